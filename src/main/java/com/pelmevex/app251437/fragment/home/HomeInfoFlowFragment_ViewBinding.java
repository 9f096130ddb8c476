/*
 * Looks up HomeInfoFlowFragment's swipe-refresh layout and RecyclerView by id in the inflated view
 * and assigns them to its fields, failing if either is missing or of the wrong type. unbind sets
 * both fields back to null.
 */
package com.pelmevex.app251437.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class HomeInfoFlowFragment_ViewBinding implements Unbinder {
  private HomeInfoFlowFragment target;

  public HomeInfoFlowFragment_ViewBinding(HomeInfoFlowFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeInfoFlowFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
