/*
 * Connects AddGroupCheckActivity's annotated fields to views in a given view tree and routes
 * clicks on the applicant name, reject and agree views to its onClick. The constructor looks up
 * every view by id and casts it to the field's type. unbind reverses that work: it nulls the
 * activity's fields and detaches the three click listeners set here.
 */
package com.pelmevex.app251437.activity.Chat;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class AddGroupCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddGroupCheckActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View applyNameView;

  private View rejectView;

  private View agreeView;

  public AddGroupCheckActivity_ViewBinding(final AddGroupCheckActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception naming the field, rather than
    // leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are found and cast in two steps so the same instance can be kept for
    // removing its listener later.
    View applyNameViewClick = Utils.findRequiredView(source, R.id.tv_apply_name, "field 'tv_apply_name' and method 'onClick'");
    target.tv_apply_name = Utils.castView(applyNameViewClick, R.id.tv_apply_name, "field 'tv_apply_name'", TextView.class);
    applyNameView = applyNameViewClick;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap reaches onClick once.
    applyNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_apply_reason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tv_apply_reason'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", RelativeLayout.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    View rejectViewClick = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'onClick'");
    target.btn_reject = Utils.castView(rejectViewClick, R.id.btn_reject, "field 'btn_reject'", TextView.class);
    rejectView = rejectViewClick;
    rejectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View agreeViewClick = Utils.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onClick'");
    target.btn_agree = Utils.castView(agreeViewClick, R.id.btn_agree, "field 'btn_agree'", TextView.class);
    agreeView = agreeViewClick;
    agreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_apply_result = Utils.findRequiredViewAsType(source, R.id.tv_apply_result, "field 'tv_apply_result'", TextView.class);
  }

  @Override
  public void unbind() {
    AddGroupCheckActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_apply_name = null;
    target.tv_group_name = null;
    target.tv_apply_time = null;
    target.tv_apply_reason = null;
    target.btn_back = null;
    target.ll_check = null;
    target.btn_reject = null;
    target.btn_agree = null;
    target.tv_apply_result = null;

    // Removing the listeners stops them from calling into the activity after unbinding.
    applyNameView.setOnClickListener(null);
    applyNameView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
