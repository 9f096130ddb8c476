/*
 * Connects SetBakNameActivity to its layout with ButterKnife. Four views are stored in the
 * activity's fields. The cancel and finish views each get a debouncing listener that calls the
 * activity's single onClick with the clicked view. unbind nulls the fields, detaches both
 * listeners, and throws if called a second time.
 */
package com.pelmevex.app251437.activity.My;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelmevex.app251437.R;

/**
 * Binds the views declared in SetBakNameActivity by id and wires its click handler; unbind reverses it.
 */
public class SetBakNameActivity_ViewBinding implements Unbinder {
  private SetBakNameActivity target;

  /**
   * Kept apart from the activity fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View view_rl_cancel;
  private View view_tv_finish;

  public SetBakNameActivity_ViewBinding(final SetBakNameActivity target, View source) {
    this.target = target;

    View view;
    target.bak_name_toolbar = Utils.findRequiredViewAsType(source, R.id.bak_name_toolbar, "field 'bak_name_toolbar'", Toolbar.class);
    // rl_cancel is bound as a TextView, and that same view gets the click listener below.
    target.rl_cancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.et_bak_name = Utils.findRequiredViewAsType(source, R.id.et_bak_name, "field 'et_bak_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClick'");
    view_rl_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    view_tv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetBakNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bak_name_toolbar = null;
    target.rl_cancel = null;
    target.tv_finish = null;
    target.et_bak_name = null;

    view_rl_cancel.setOnClickListener(null);
    view_rl_cancel = null;
    view_tv_finish.setOnClickListener(null);
    view_tv_finish = null;
  }
}
