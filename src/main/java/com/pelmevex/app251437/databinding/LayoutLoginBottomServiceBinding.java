/*
 * Binds the login screen's bottom strip of privacy-selection image, description text and two state
 * buttons to typed fields. inflate creates the tree from R.layout.layout_login_bottom_service and
 * bind verifies the four children in order. A complete tree yields a binding with all fields
 * non-null; the first absent child stops the checks and raises a NullPointerException naming it.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;

public final class LayoutLoginBottomServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectPrivacyLogin;

  @NonNull
  public final TextView tvDesPrivacy;

  @NonNull
  public final VariableStateButton tvPrivacy;

  @NonNull
  public final VariableStateButton tvService;

  public LayoutLoginBottomServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectPrivacyLogin, @NonNull TextView tvDesPrivacy,
      @NonNull VariableStateButton tvPrivacy, @NonNull VariableStateButton tvService) {
    this.rootView = rootView;
    this.ivSelectPrivacyLogin = ivSelectPrivacyLogin;
    this.tvDesPrivacy = tvDesPrivacy;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBottomServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBottomServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation so the view is added at most once, by the explicit
    // addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_login_bottom_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBottomServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break always leaves it naming the first child
    // that was not found. The later children are then not checked.
    missingId: {
      id = R.id.iv_select_privacy_login;
      ImageView ivSelectPrivacyLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPrivacyLogin == null) {
        break missingId;
      }

      id = R.id.tv_des_privacy;
      TextView tvDesPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvDesPrivacy == null) {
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

      // Every child has been found by this point. The cast throws a ClassCastException if the
      // layout root is not a LinearLayout.
      return new LayoutLoginBottomServiceBinding((LinearLayout) rootView, ivSelectPrivacyLogin,
          tvDesPrivacy, tvPrivacy, tvService);
    }
    // Example: with tv_privacy missing, the third check breaks, id holds R.id.tv_privacy, and the
    // message ends with its full resource name in package:id/tv_privacy form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
