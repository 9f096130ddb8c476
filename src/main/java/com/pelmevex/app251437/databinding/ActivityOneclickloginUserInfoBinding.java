package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.ClearableEditText;

/**
 * View binding for R.layout.activity_oneclicklogin_user_info; all twelve child views are required,
 * so bind fails fast on the first absent one.
 */
public final class ActivityOneclickloginUserInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final VariableStateButton btnNextOneclickUserinfo;

  @NonNull
  public final ClearableEditText etUsernameOneclickUserinfo;

  @NonNull
  public final ImageView iconRegistBaomiOneclickUserinfo;

  @NonNull
  public final ImageView iconRegistFemaleOneclickUserinfo;

  @NonNull
  public final ImageView iconRegistMaleOneclickUserinfo;

  @NonNull
  public final RelativeLayout rlFinishOneclickUserinfo;

  @NonNull
  public final TextView tvBaomiLabelOneclickUserinfo;

  @NonNull
  public final TextView tvFemaleLabelOneclickUserinfo;

  @NonNull
  public final TextView tvMaleLabelOneclickUserinfo;

  @NonNull
  public final TextView tvPhoneOneclickUserinfo;

  @NonNull
  public final TextView tvUsernameOneclickUserinfo;

  @NonNull
  public final View vUsernameDividerOneclickUserinfo;

  public ActivityOneclickloginUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull VariableStateButton btnNextOneclickUserinfo,
      @NonNull ClearableEditText etUsernameOneclickUserinfo,
      @NonNull ImageView iconRegistBaomiOneclickUserinfo,
      @NonNull ImageView iconRegistFemaleOneclickUserinfo,
      @NonNull ImageView iconRegistMaleOneclickUserinfo,
      @NonNull RelativeLayout rlFinishOneclickUserinfo,
      @NonNull TextView tvBaomiLabelOneclickUserinfo,
      @NonNull TextView tvFemaleLabelOneclickUserinfo, @NonNull TextView tvMaleLabelOneclickUserinfo,
      @NonNull TextView tvPhoneOneclickUserinfo, @NonNull TextView tvUsernameOneclickUserinfo,
      @NonNull View vUsernameDividerOneclickUserinfo) {
    this.rootView = rootView;
    this.btnNextOneclickUserinfo = btnNextOneclickUserinfo;
    this.etUsernameOneclickUserinfo = etUsernameOneclickUserinfo;
    this.iconRegistBaomiOneclickUserinfo = iconRegistBaomiOneclickUserinfo;
    this.iconRegistFemaleOneclickUserinfo = iconRegistFemaleOneclickUserinfo;
    this.iconRegistMaleOneclickUserinfo = iconRegistMaleOneclickUserinfo;
    this.rlFinishOneclickUserinfo = rlFinishOneclickUserinfo;
    this.tvBaomiLabelOneclickUserinfo = tvBaomiLabelOneclickUserinfo;
    this.tvFemaleLabelOneclickUserinfo = tvFemaleLabelOneclickUserinfo;
    this.tvMaleLabelOneclickUserinfo = tvMaleLabelOneclickUserinfo;
    this.tvPhoneOneclickUserinfo = tvPhoneOneclickUserinfo;
    this.tvUsernameOneclickUserinfo = tvUsernameOneclickUserinfo;
    this.vUsernameDividerOneclickUserinfo = vUsernameDividerOneclickUserinfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneclickloginUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneclickloginUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned root equal to the inflated layout
    // itself; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_oneclicklogin_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneclickloginUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several views are missing,
    // only the earliest in this sequence is reported.
    missingId: {
      id = R.id.btn_next_oneclick_userinfo;
      // findChildViewById is generic, so a view whose class differs from VariableStateButton
      // surfaces as a ClassCastException at this assignment, not as a missing ID.
      VariableStateButton btnNextOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.et_username_oneclick_userinfo;
      // Same rule as above: the layout must declare this ID with a ClearableEditText or a subclass
      // of it.
      ClearableEditText etUsernameOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (etUsernameOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.icon_regist_baomi_oneclick_userinfo;
      ImageView iconRegistBaomiOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (iconRegistBaomiOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.icon_regist_female_oneclick_userinfo;
      ImageView iconRegistFemaleOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (iconRegistFemaleOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.icon_regist_male_oneclick_userinfo;
      ImageView iconRegistMaleOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (iconRegistMaleOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.rl_finish_oneclick_userinfo;
      RelativeLayout rlFinishOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.tv_baomi_label_oneclick_userinfo;
      TextView tvBaomiLabelOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBaomiLabelOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.tv_female_label_oneclick_userinfo;
      TextView tvFemaleLabelOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFemaleLabelOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.tv_male_label_oneclick_userinfo;
      TextView tvMaleLabelOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMaleLabelOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.tv_phone_oneclick_userinfo;
      TextView tvPhoneOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.tv_username_oneclick_userinfo;
      TextView tvUsernameOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameOneclickUserinfo == null) {
        break missingId;
      }

      id = R.id.v_username_divider_oneclick_userinfo;
      // Typed as plain View, so any widget carrying this ID is accepted.
      View vUsernameDividerOneclickUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (vUsernameDividerOneclickUserinfo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; changing the layout's top-level element requires this
      // class to change with it.
      return new ActivityOneclickloginUserInfoBinding((RelativeLayout) rootView,
          btnNextOneclickUserinfo, etUsernameOneclickUserinfo, iconRegistBaomiOneclickUserinfo,
          iconRegistFemaleOneclickUserinfo, iconRegistMaleOneclickUserinfo, rlFinishOneclickUserinfo,
          tvBaomiLabelOneclickUserinfo, tvFemaleLabelOneclickUserinfo, tvMaleLabelOneclickUserinfo,
          tvPhoneOneclickUserinfo, tvUsernameOneclickUserinfo, vUsernameDividerOneclickUserinfo);
    }
    // The name is looked up only after a failure, so successful binds never touch resource names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
