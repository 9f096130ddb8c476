/*
 * Wraps the fragment_login_wx layout, whose root is a FrameLayout, as one object holding the root
 * and twelve final child-view fields. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by resource id in a fixed order and calls the constructor only
 * when all of them are found. So a binding is either fully populated or bind has thrown, and no
 * field changes afterwards.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;

public final class FragmentLoginWxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VariableStateButton btnLogin;

  @NonNull
  public final ImageView givBg;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivSelectPrivacyLoginwx;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final VariableStateButton tvLoginMore;

  @NonNull
  public final VariableStateButton tvPrivacy;

  @NonNull
  public final VariableStateButton tvService;

  public FragmentLoginWxBinding(@NonNull FrameLayout rootView, @NonNull VariableStateButton btnLogin,
      @NonNull ImageView givBg, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull ImageView ivImg,
      @NonNull ImageView ivSelectPrivacyLoginwx, @NonNull RelativeLayout rlFinish,
      @NonNull VariableStateButton tvLoginMore, @NonNull VariableStateButton tvPrivacy,
      @NonNull VariableStateButton tvService) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.givBg = givBg;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivImg = ivImg;
    this.ivSelectPrivacyLoginwx = ivSelectPrivacyLoginwx;
    this.rlFinish = rlFinish;
    this.tvLoginMore = tvLoginMore;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container, so
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. parent still supplies layout params for the
    // root, and because the inflater does not attach, it returns the layout root rather than
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_login_wx, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWxBinding bind(@NonNull View rootView) {
    int id;
    // This labelled block is the single exit for failure. Each missing view breaks out to the
    // throw below, while success returns from inside, so code after the block runs only when a
    // lookup returned null.
    missingId: {
      id = R.id.btn_login;
      // Lookups stop at the first missing view, and id still names it. For example, if btn_login
      // and giv_bg resolve but guideline1 does not, id stays R.id.guideline1 and no later view is
      // searched.
      VariableStateButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.giv_bg;
      ImageView givBg = ViewBindings.findChildViewById(rootView, id);
      if (givBg == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_select_privacy_loginwx;
      ImageView ivSelectPrivacyLoginwx = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPrivacyLoginwx == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tv_login_more;
      VariableStateButton tvLoginMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMore == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      VariableStateButton tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      VariableStateButton tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup succeeds, so a root of another type
      // fails here with ClassCastException.
      return new FragmentLoginWxBinding((FrameLayout) rootView, btnLogin, givBg, guideline1,
          guideline2, guideline3, guideline4, ivImg, ivSelectPrivacyLoginwx, rlFinish, tvLoginMore,
          tvPrivacy, tvService);
    }
    // getResourceName gives the id's package:type/entry name, so the message ends in a form like
    // <package>:id/guideline1 rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
