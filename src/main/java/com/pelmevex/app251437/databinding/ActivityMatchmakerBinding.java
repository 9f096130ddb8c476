/*
 * Binds activity_matchmaker: a back ImageView, a TextView for the account text and an ImageView
 * for the code image, all under a LinearLayout root. bind resolves them in that order by id and
 * either returns a complete binding or throws. The inflate methods only add inflation and optional
 * attachment in front of bind.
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

/**
 * Binding for R.layout.activity_matchmaker: back button, the matchmaker WeChat account and QR code.
 */
public final class ActivityMatchmakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the id btn_back, whereas several other layouts here use iv_back for their back button, so
   * the field names differ between bindings.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvWxAccount;

  @NonNull
  public final ImageView ivCodeMatchmaker;

  private ActivityMatchmakerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvWxAccount, @NonNull ImageView ivCodeMatchmaker) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvWxAccount = tvWxAccount;
    this.ivCodeMatchmaker = ivCodeMatchmaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent-derived layout params are applied at inflation and addView then reuses them, so the
    // root keeps the sizes declared in XML when attached.
    View root = inflater.inflate(R.layout.activity_matchmaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchmakerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_wx_account;
      TextView tvWxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWxAccount == null) {
        break missingId;
      }

      id = R.id.iv_code_matchmaker;
      ImageView ivCodeMatchmaker = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeMatchmaker == null) {
        break missingId;
      }

      return new ActivityMatchmakerBinding((LinearLayout) rootView, btnBack, tvWxAccount, ivCodeMatchmaker);
    }
    // Only reached after a break, when id holds the first of btn_back, tv_wx_account or
    // iv_code_matchmaker that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
