/*
 * Binds the dialog's three views from its inflated layout to its fields and clears them again on
 * unbind, in the manner of ButterKnife. findRequiredViewAsType fails the constructor if an id is
 * absent or the view has the wrong type, so the layout must contain all three.
 */
package com.pelmevex.app251437.wedgit.dialog.RedPacketDialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class CheckCodeDialog_ViewBinding implements Unbinder {
  private CheckCodeDialog target;

  public CheckCodeDialog_ViewBinding(CheckCodeDialog target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckCodeDialog target = this.target;
    // Because target is nulled on the first unbind, a second unbind throws here and does not clear
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvConfirm = null;
    target.imvClose = null;
  }
}
