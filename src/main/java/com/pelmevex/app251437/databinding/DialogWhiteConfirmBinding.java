/*
 * Binds the confirm dialog's title, avatar, user name, account, page name and description views,
 * plus its two VariableStateButton actions. bind resolves the eight ids in order and either
 * returns a binding with every field set or throws, naming the first missing id.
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

/**
 * Binding for R.layout.dialog_white_confirm: the user info a web page asks to use, with cancel / allow.
 */
public final class DialogWhiteConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imvAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvH5Name;

  @NonNull
  public final TextView tvDes;

  /**
   * VariableStateButton is a project widget. The lookup succeeds only if the element with this id
   * is that class or a subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final VariableStateButton btnCancel;

  @NonNull
  public final VariableStateButton btnOk;

  /**
   * Several parameters share the TextView type. Swapping, say, tvUserName and tvAccount in the
   * call from bind would compile and put each text in the other's view.
   */
  private DialogWhiteConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView imvAvatar, @NonNull TextView tvUserName, @NonNull TextView tvAccount, @NonNull TextView tvH5Name, @NonNull TextView tvDes, @NonNull VariableStateButton btnCancel, @NonNull VariableStateButton btnOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.imvAvatar = imvAvatar;
    this.tvUserName = tvUserName;
    this.tvAccount = tvAccount;
    this.tvH5Name = tvH5Name;
    this.tvDes = tvDes;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added with parent.addView after inflating, so attachToParent true requires a
   * non-null parent. With false, the parent only supplies layout params.
   */
  @NonNull
  public static DialogWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_white_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhiteConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so the first absent id in this order is the one reported.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.imv_avatar;
      ImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_h5_name;
      TextView tvH5Name = ViewBindings.findChildViewById(rootView, id);
      if (tvH5Name == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // Looked up only within rootView, so generic ids such as btn_cancel resolve to this dialog's
      // button even if other layouts reuse the same id.
      VariableStateButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      VariableStateButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new DialogWhiteConfirmBinding((LinearLayout) rootView, tvTitle, imvAvatar, tvUserName, tvAccount, tvH5Name, tvDes, btnCancel, btnOk);
    }
    // For a missing btn_ok, the message ends in id/btn_ok, preceded by the resource package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
