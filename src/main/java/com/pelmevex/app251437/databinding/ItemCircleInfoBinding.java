/*
 * Binds the item_circle_info layout: a FrameLayout root holding fourteen required children,
 * including an ExpandableTextview, a RecyclerView, an RImageView, several RelativeLayouts and
 * TextViews. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * every child by id from the root in a fixed order and throws on the first missing one, so a
 * constructed binding never holds a null view. The class only hands out references; filling the
 * texts, images or the RecyclerView is left to whoever holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.wangjing.expandablelayout.ExpandableTextview;

public final class ItemCircleInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bgIcon;

  @NonNull
  public final TextView expandCollapse;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final ExpandableTextview expandTextview;

  @NonNull
  public final RImageView heardIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView otherZhibu;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Only the view reference is bound here; no adapter or layout manager is set.
   */
  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvGuanli;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYueshu;

  public ItemCircleInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgIcon,
      @NonNull TextView expandCollapse, @NonNull TextView expandableText,
      @NonNull ExpandableTextview expandTextview, @NonNull RImageView heardIcon,
      @NonNull LinearLayout llContent, @NonNull TextView otherZhibu, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvMember, @NonNull TextView tvGuanli, @NonNull TextView tvTitle,
      @NonNull TextView tvYueshu) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.expandTextview = expandTextview;
    this.heardIcon = heardIcon;
    this.llContent = llContent;
    this.otherZhibu = otherZhibu;
    this.rlBack = rlBack;
    this.rlBg = rlBg;
    this.rlBody = rlBody;
    this.rlTop = rlTop;
    this.rvMember = rvMember;
    this.tvGuanli = tvGuanli;
    this.tvTitle = tvTitle;
    this.tvYueshu = tvYueshu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ItemCircleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_circle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Fourteen lookups follow, each setting id first, so the message after the block names exactly
    // the child that failed.
    missingId: {
      id = R.id.bg_icon;
      ImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      // expand_collapse and expandable_text are searched from the root like every other child, so
      // they only need to exist somewhere under it, even if they sit inside the ExpandableTextview
      // found next.
      id = R.id.expand_collapse;
      TextView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.expandtextview;
      // A view under this id that is not an ExpandableTextview fails with ClassCastException at
      // this assignment instead of being reported as missing.
      ExpandableTextview expandTextview = ViewBindings.findChildViewById(rootView, id);
      if (expandTextview == null) {
        break missingId;
      }

      id = R.id.heard_icon;
      RImageView heardIcon = ViewBindings.findChildViewById(rootView, id);
      if (heardIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The lookup order only matters for the error. For example, if ll_content and tv_title are
      // both absent, the message names ll_content because it is checked first.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.other_zhibu;
      TextView otherZhibu = ViewBindings.findChildViewById(rootView, id);
      if (otherZhibu == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_body;
      RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_member;
      // The generic return type is cast to RecyclerView here; an id pointing to another view class
      // fails with ClassCastException rather than the missing-view message.
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tv_guanli;
      TextView tvGuanli = ViewBindings.findChildViewById(rootView, id);
      if (tvGuanli == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yueshu;
      TextView tvYueshu = ViewBindings.findChildViewById(rootView, id);
      if (tvYueshu == null) {
        break missingId;
      }

      // The root type is checked only at this cast, after all fourteen children are found. A root
      // that is not a FrameLayout then fails with ClassCastException.
      return new ItemCircleInfoBinding((FrameLayout) rootView, bgIcon, expandCollapse,
          expandableText, expandTextview, heardIcon, llContent, otherZhibu, rlBack, rlBg, rlBody,
          rlTop, rvMember, tvGuanli, tvTitle, tvYueshu);
    }
    // Reached only through a break, so id is the first id whose lookup returned null, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
