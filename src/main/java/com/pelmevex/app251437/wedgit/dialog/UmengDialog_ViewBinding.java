/*
 * Assigns UmengDialog's title, content, cancel and sure fields from the given view, matching each
 * by id and type, and clears them on unbind; UmengDialog's constructor needs these fields set
 * before it attaches its button listeners.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class UmengDialog_ViewBinding implements Unbinder {
  private UmengDialog target;

  /**
   * findRequiredViewAsType throws IllegalStateException when a view with the id is absent, so a
   * layout missing one of these ids fails at binding time.
   */
  public UmengDialog_ViewBinding(UmengDialog target, View source) {
    this.target = target;

    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    target.dialog_content = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialog_content'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  public void unbind() {
    UmengDialog target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_title = null;
    target.dialog_content = null;
    target.btnCancel = null;
    target.btnSure = null;
  }
}
