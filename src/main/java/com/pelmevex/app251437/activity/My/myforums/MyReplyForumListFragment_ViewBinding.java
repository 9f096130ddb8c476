/*
 * Binds MyReplyForumListFragment's swipe-refresh layout and RecyclerView from a root view by id,
 * failing with a message that names the field if a view is missing or of the wrong type. unbind
 * nulls both fields and drops the stored target.
 */
package com.pelmevex.app251437.activity.My.myforums;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class MyReplyForumListFragment_ViewBinding implements Unbinder {
  private MyReplyForumListFragment target;

  public MyReplyForumListFragment_ViewBinding(MyReplyForumListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyReplyForumListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
