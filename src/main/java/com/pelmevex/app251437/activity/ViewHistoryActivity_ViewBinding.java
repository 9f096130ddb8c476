/*
 * Assigns ViewHistoryActivity's four view fields from a view tree and clears them again on unbind.
 * Each lookup is required, so a missing id or a wrong view type throws instead of leaving a field
 * null. No click listeners are set here; the activity sets its own.
 */
package com.pelmevex.app251437.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class ViewHistoryActivity_ViewBinding implements Unbinder {
  private ViewHistoryActivity target;

  public ViewHistoryActivity_ViewBinding(ViewHistoryActivity target, View source) {
    this.target = target;

    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rl_clear_msg = Utils.findRequiredViewAsType(source, R.id.rl_clear_msg, "field 'rl_clear_msg'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field toolbar is bound to the layout id tool_bar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ViewHistoryActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.rl_clear_msg = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}
