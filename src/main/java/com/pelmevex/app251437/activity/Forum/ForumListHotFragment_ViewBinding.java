/*
 * Finds the swipe-refresh layout and the recycler view in a root view and assigns them to a
 * ForumListHotFragment's fields; unbind sets those fields back to null.
 */
package com.pelmevex.app251437.activity.Forum;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class ForumListHotFragment_ViewBinding implements Unbinder {
  private ForumListHotFragment target;

  public ForumListHotFragment_ViewBinding(ForumListHotFragment target, View source) {
    this.target = target;

    // If a required view is missing, the error raised names the field using the description
    // string.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForumListHotFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
    target.recyclerView = null;
  }
}
