/*
 * Gives typed references to the views of the activity_pay_dating layout. A caller either inflates
 * the layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind resolves each of the forty-five child views by resource ID
 * and stops at the first one it cannot find. Only when all are found does it call the constructor,
 * so every field of a returned binding is non-null. The root must be a FrameLayout, and because
 * the fields are final, a binding stays tied to the one view tree it was built from.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CustomRecyclerView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

public final class ActivityPayDatingBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. bind obtains it by casting the view it was
   * given, so the layout file must keep a FrameLayout at its root.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as RImageView rather than ImageView, so the view with ID iv_avatar_pay_dating must be
   * that class or a subclass. The generic lookup in bind casts to this type and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final RImageView avatarImage;

  @NonNull
  public final ImageView openPayImage;

  @NonNull
  public final ImageView timeVipPayImage;

  @NonNull
  public final ImageView yearVipPayImage;

  /**
   * Like the other R-prefixed fields, the layout must declare this exact class or a subclass for
   * ll_des_timevip, or the cast in bind fails.
   */
  @NonNull
  public final RLinearLayout timeVipDescLayout;

  @NonNull
  public final RLinearLayout yearVipDescLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout timeVipPayLayout;

  @NonNull
  public final LinearLayout timeVipPriceLayout;

  @NonNull
  public final LinearLayout vipPayLayout;

  @NonNull
  public final LinearLayout yearVipPayLayout;

  @NonNull
  public final LinearLayout yearVipPriceLayout;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout monthCardLayout;

  @NonNull
  public final RelativeLayout quarterCardLayout;

  @NonNull
  public final RelativeLayout time10CardLayout;

  @NonNull
  public final RelativeLayout time5CardLayout;

  @NonNull
  public final RelativeLayout timeCardLayout;

  @NonNull
  public final RelativeLayout yearCardLayout;

  /**
   * Typed as CustomRecyclerView, so rv_yearvip_detail in the layout must be that class or a
   * subclass. A plain RecyclerView there would compile but make bind throw ClassCastException at
   * runtime.
   */
  @NonNull
  public final CustomRecyclerView yearVipDetailList;

  /**
   * Field names do not mirror the resource IDs; this one is bound from title_pay_dating. R.id
   * references appear only in bind, so renaming an ID in the layout means changing just the
   * matching line there.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView currentValidityTimeText;

  @NonNull
  public final TextView monthCardAveragePriceText;

  @NonNull
  public final TextView monthCardNameText;

  @NonNull
  public final TextView monthCardPriceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView cardPrivilegesNumText;

  @NonNull
  public final TextView quarterCardAveragePriceText;

  @NonNull
  public final TextView quarterCardNameText;

  @NonNull
  public final TextView quarterCardPriceText;

  @NonNull
  public final TextView time10AveragePriceText;

  @NonNull
  public final TextView time10CardNameText;

  @NonNull
  public final TextView time10PriceText;

  @NonNull
  public final TextView time5AveragePriceText;

  @NonNull
  public final TextView time5CardNameText;

  @NonNull
  public final TextView time5PriceText;

  @NonNull
  public final TextView timeAveragePriceText;

  @NonNull
  public final TextView timeCardNameText;

  @NonNull
  public final TextView timePriceText;

  @NonNull
  public final TextView timeVipPayText;

  @NonNull
  public final TextView yearCardAveragePriceText;

  @NonNull
  public final TextView yearCardNameText;

  @NonNull
  public final TextView yearCardPriceText;

  @NonNull
  public final TextView yearVipPayText;

  /**
   * Stores already resolved views without checking them; bind passes its arguments in exactly this
   * order. Most parameters share a type, so reordering them here without reordering bind's call
   * would still compile but would put the wrong view in a field, for example a name label into a
   * price field.
   */
  public ActivityPayDatingBinding(@NonNull FrameLayout rootView, @NonNull RImageView avatarImage,
      @NonNull ImageView openPayImage, @NonNull ImageView timeVipPayImage,
      @NonNull ImageView yearVipPayImage, @NonNull RLinearLayout timeVipDescLayout,
      @NonNull RLinearLayout yearVipDescLayout, @NonNull LinearLayout menuLayout,
      @NonNull LinearLayout timeVipPayLayout, @NonNull LinearLayout timeVipPriceLayout,
      @NonNull LinearLayout vipPayLayout, @NonNull LinearLayout yearVipPayLayout,
      @NonNull LinearLayout yearVipPriceLayout, @NonNull RelativeLayout backLayout,
      @NonNull RelativeLayout monthCardLayout, @NonNull RelativeLayout quarterCardLayout,
      @NonNull RelativeLayout time10CardLayout, @NonNull RelativeLayout time5CardLayout,
      @NonNull RelativeLayout timeCardLayout, @NonNull RelativeLayout yearCardLayout,
      @NonNull CustomRecyclerView yearVipDetailList, @NonNull TextView titleText,
      @NonNull TextView agreementText, @NonNull TextView currentValidityTimeText,
      @NonNull TextView monthCardAveragePriceText, @NonNull TextView monthCardNameText,
      @NonNull TextView monthCardPriceText, @NonNull TextView nameText,
      @NonNull TextView cardPrivilegesNumText, @NonNull TextView quarterCardAveragePriceText,
      @NonNull TextView quarterCardNameText, @NonNull TextView quarterCardPriceText,
      @NonNull TextView time10AveragePriceText, @NonNull TextView time10CardNameText,
      @NonNull TextView time10PriceText, @NonNull TextView time5AveragePriceText,
      @NonNull TextView time5CardNameText, @NonNull TextView time5PriceText,
      @NonNull TextView timeAveragePriceText, @NonNull TextView timeCardNameText,
      @NonNull TextView timePriceText, @NonNull TextView timeVipPayText,
      @NonNull TextView yearCardAveragePriceText, @NonNull TextView yearCardNameText,
      @NonNull TextView yearCardPriceText, @NonNull TextView yearVipPayText) {
    // Each assignment copies one argument reference into its same-named field, with no validation.
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.openPayImage = openPayImage;
    this.timeVipPayImage = timeVipPayImage;
    this.yearVipPayImage = yearVipPayImage;
    this.timeVipDescLayout = timeVipDescLayout;
    this.yearVipDescLayout = yearVipDescLayout;
    this.menuLayout = menuLayout;
    this.timeVipPayLayout = timeVipPayLayout;
    this.timeVipPriceLayout = timeVipPriceLayout;
    this.vipPayLayout = vipPayLayout;
    this.yearVipPayLayout = yearVipPayLayout;
    this.yearVipPriceLayout = yearVipPriceLayout;
    this.backLayout = backLayout;
    this.monthCardLayout = monthCardLayout;
    this.quarterCardLayout = quarterCardLayout;
    this.time10CardLayout = time10CardLayout;
    this.time5CardLayout = time5CardLayout;
    this.timeCardLayout = timeCardLayout;
    this.yearCardLayout = yearCardLayout;
    this.yearVipDetailList = yearVipDetailList;
    this.titleText = titleText;
    this.agreementText = agreementText;
    this.currentValidityTimeText = currentValidityTimeText;
    this.monthCardAveragePriceText = monthCardAveragePriceText;
    this.monthCardNameText = monthCardNameText;
    this.monthCardPriceText = monthCardPriceText;
    this.nameText = nameText;
    this.cardPrivilegesNumText = cardPrivilegesNumText;
    this.quarterCardAveragePriceText = quarterCardAveragePriceText;
    this.quarterCardNameText = quarterCardNameText;
    this.quarterCardPriceText = quarterCardPriceText;
    this.time10AveragePriceText = time10AveragePriceText;
    this.time10CardNameText = time10CardNameText;
    this.time10PriceText = time10PriceText;
    this.time5AveragePriceText = time5AveragePriceText;
    this.time5CardNameText = time5CardNameText;
    this.time5PriceText = time5PriceText;
    this.timeAveragePriceText = timeAveragePriceText;
    this.timeCardNameText = timeCardNameText;
    this.timePriceText = timePriceText;
    this.timeVipPayText = timeVipPayText;
    this.yearCardAveragePriceText = yearCardAveragePriceText;
    this.yearCardNameText = yearCardNameText;
    this.yearCardPriceText = yearCardPriceText;
    this.yearVipPayText = yearVipPayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type rather than View, so callers can use the root's FrameLayout API
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no layout params from a container and is not attached
    // anywhere. The caller must set it as content or add it to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root, and attachment
   * happens separately below. attachToParent true requires a non-null parent, because
   * parent.addView is then called on it.
   */
  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself instead of parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_pay_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Does not inflate anything. It works on any view whose tree already holds the layout's
   * children, such as one inflated elsewhere. Children are searched below rootView by ID, and each
   * result is cast to the type of its variable.
   */
  @NonNull
  public static ActivityPayDatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is the single exit for failures. Every failed lookup breaks out to the
    // error code after it, while the successful path returns from inside, so the code after the
    // block runs only when some view is missing.
    missingId: {
      // id is overwritten before each lookup, so at a break it still holds the ID that failed. For
      // example, if iv_avatar_pay_dating is found but iv_openpay_dating is not, the break at the
      // second check leaves id set to iv_openpay_dating.
      id = R.id.iv_avatar_pay_dating;
      RImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_openpay_dating;
      ImageView openPayImage = ViewBindings.findChildViewById(rootView, id);
      if (openPayImage == null) {
        break missingId;
      }

      id = R.id.iv_timevip_pay_dating;
      ImageView timeVipPayImage = ViewBindings.findChildViewById(rootView, id);
      if (timeVipPayImage == null) {
        break missingId;
      }

      id = R.id.iv_yearvip_pay_dating;
      ImageView yearVipPayImage = ViewBindings.findChildViewById(rootView, id);
      if (yearVipPayImage == null) {
        break missingId;
      }

      id = R.id.ll_des_timevip;
      RLinearLayout timeVipDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeVipDescLayout == null) {
        break missingId;
      }

      id = R.id.ll_des_yearvip;
      RLinearLayout yearVipDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearVipDescLayout == null) {
        break missingId;
      }

      id = R.id.ll_menu_pay_dating;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.ll_timevip_pay_dating;
      LinearLayout timeVipPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeVipPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_timevip_price_dating;
      LinearLayout timeVipPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeVipPriceLayout == null) {
        break missingId;
      }

      id = R.id.ll_vip_pay_dating;
      LinearLayout vipPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_pay_dating;
      LinearLayout yearVipPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearVipPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_price_dating;
      LinearLayout yearVipPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearVipPriceLayout == null) {
        break missingId;
      }

      id = R.id.rl_back_pay_dating;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.rl_month_card;
      RelativeLayout monthCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthCardLayout == null) {
        break missingId;
      }

      id = R.id.rl_quarter_card;
      RelativeLayout quarterCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (quarterCardLayout == null) {
        break missingId;
      }

      id = R.id.rl_time10_card;
      RelativeLayout time10CardLayout = ViewBindings.findChildViewById(rootView, id);
      if (time10CardLayout == null) {
        break missingId;
      }

      id = R.id.rl_time5_card;
      RelativeLayout time5CardLayout = ViewBindings.findChildViewById(rootView, id);
      if (time5CardLayout == null) {
        break missingId;
      }

      id = R.id.rl_time_card;
      RelativeLayout timeCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeCardLayout == null) {
        break missingId;
      }

      id = R.id.rl_year_card;
      RelativeLayout yearCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearCardLayout == null) {
        break missingId;
      }

      // The assignment target is CustomRecyclerView, so a view of another class under this ID
      // throws ClassCastException here instead of taking the missing-view path.
      id = R.id.rv_yearvip_detail;
      CustomRecyclerView yearVipDetailList = ViewBindings.findChildViewById(rootView, id);
      if (yearVipDetailList == null) {
        break missingId;
      }

      id = R.id.title_pay_dating;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_agreement_vip;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_current_validity_time;
      TextView currentValidityTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentValidityTimeText == null) {
        break missingId;
      }

      id = R.id.tv_monthCard_monthlyAverage_price;
      TextView monthCardAveragePriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthCardAveragePriceText == null) {
        break missingId;
      }

      id = R.id.tv_month_card_name;
      TextView monthCardNameText = ViewBindings.findChildViewById(rootView, id);
      if (monthCardNameText == null) {
        break missingId;
      }

      id = R.id.tv_monthCard_price;
      TextView monthCardPriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthCardPriceText == null) {
        break missingId;
      }

      id = R.id.tv_name_pay_dating;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The lookup order follows the field order, so when several views are missing, the one
      // checked earliest is the one reported.
      id = R.id.tv_num_card_pay_privileges;
      TextView cardPrivilegesNumText = ViewBindings.findChildViewById(rootView, id);
      if (cardPrivilegesNumText == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_monthlyAverage_price;
      TextView quarterCardAveragePriceText = ViewBindings.findChildViewById(rootView, id);
      if (quarterCardAveragePriceText == null) {
        break missingId;
      }

      id = R.id.tv_quarter_card_name;
      TextView quarterCardNameText = ViewBindings.findChildViewById(rootView, id);
      if (quarterCardNameText == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_price;
      TextView quarterCardPriceText = ViewBindings.findChildViewById(rootView, id);
      if (quarterCardPriceText == null) {
        break missingId;
      }

      id = R.id.tv_time10_average_price;
      TextView time10AveragePriceText = ViewBindings.findChildViewById(rootView, id);
      if (time10AveragePriceText == null) {
        break missingId;
      }

      id = R.id.tv_time10_card_name;
      TextView time10CardNameText = ViewBindings.findChildViewById(rootView, id);
      if (time10CardNameText == null) {
        break missingId;
      }

      id = R.id.tv_time10_price;
      TextView time10PriceText = ViewBindings.findChildViewById(rootView, id);
      if (time10PriceText == null) {
        break missingId;
      }

      id = R.id.tv_time5_average_price;
      TextView time5AveragePriceText = ViewBindings.findChildViewById(rootView, id);
      if (time5AveragePriceText == null) {
        break missingId;
      }

      id = R.id.tv_time5_card_name;
      TextView time5CardNameText = ViewBindings.findChildViewById(rootView, id);
      if (time5CardNameText == null) {
        break missingId;
      }

      id = R.id.tv_time5_price;
      TextView time5PriceText = ViewBindings.findChildViewById(rootView, id);
      if (time5PriceText == null) {
        break missingId;
      }

      id = R.id.tv_time_average_price;
      TextView timeAveragePriceText = ViewBindings.findChildViewById(rootView, id);
      if (timeAveragePriceText == null) {
        break missingId;
      }

      id = R.id.tv_time_card_name;
      TextView timeCardNameText = ViewBindings.findChildViewById(rootView, id);
      if (timeCardNameText == null) {
        break missingId;
      }

      id = R.id.tv_time_price;
      TextView timePriceText = ViewBindings.findChildViewById(rootView, id);
      if (timePriceText == null) {
        break missingId;
      }

      id = R.id.tv_timevip_pay_dating;
      TextView timeVipPayText = ViewBindings.findChildViewById(rootView, id);
      if (timeVipPayText == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_monthlyAverage_price;
      TextView yearCardAveragePriceText = ViewBindings.findChildViewById(rootView, id);
      if (yearCardAveragePriceText == null) {
        break missingId;
      }

      id = R.id.tv_year_card_name;
      TextView yearCardNameText = ViewBindings.findChildViewById(rootView, id);
      if (yearCardNameText == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_price;
      TextView yearCardPriceText = ViewBindings.findChildViewById(rootView, id);
      if (yearCardPriceText == null) {
        break missingId;
      }

      // This is the last lookup. Adding a required view means a new block here, a new field and
      // constructor parameter, and a new argument at the matching position in the call below.
      id = R.id.tv_yearvip_pay_dating;
      TextView yearVipPayText = ViewBindings.findChildViewById(rootView, id);
      if (yearVipPayText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a FrameLayout, even though all children were found.
      return new ActivityPayDatingBinding((FrameLayout) rootView, avatarImage, openPayImage,
          timeVipPayImage, yearVipPayImage, timeVipDescLayout, yearVipDescLayout, menuLayout,
          timeVipPayLayout, timeVipPriceLayout, vipPayLayout, yearVipPayLayout, yearVipPriceLayout,
          backLayout, monthCardLayout, quarterCardLayout, time10CardLayout, time5CardLayout,
          timeCardLayout, yearCardLayout, yearVipDetailList, titleText, agreementText,
          currentValidityTimeText, monthCardAveragePriceText, monthCardNameText, monthCardPriceText,
          nameText, cardPrivilegesNumText, quarterCardAveragePriceText, quarterCardNameText,
          quarterCardPriceText, time10AveragePriceText, time10CardNameText, time10PriceText,
          time5AveragePriceText, time5CardNameText, time5PriceText, timeAveragePriceText,
          timeCardNameText, timePriceText, timeVipPayText, yearCardAveragePriceText,
          yearCardNameText, yearCardPriceText, yearVipPayText);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. The
    // local variable may reuse the block label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException, so that is the type a caller must catch
    // to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
