/*
 * Binds ReportActivity's views from an inflated layout and sends clicks on the finish and commit
 * rows to its onClick. The constructor resolves every view at once and keeps both clickable views
 * so that unbind can detach their listeners. unbind then clears the activity's fields and can
 * succeed only once.
 */
package com.pelmevex.app251437.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View rlFinishView;
  /**
   * The commit row has no field on the activity, so this reference is what lets unbind remove its
   * listener.
   */
  private View rlCommitView;

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.edit_reportReason = Utils.findRequiredViewAsType(source, R.id.edit_report_reason, "field 'edit_reportReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    rlFinishView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
    rlCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // The target is copied to a local and the field is nulled first, so a second unbind fails fast
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit_reportReason = null;
    target.rl_finish = null;

    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    rlCommitView.setOnClickListener(null);
    rlCommitView = null;
  }
}
