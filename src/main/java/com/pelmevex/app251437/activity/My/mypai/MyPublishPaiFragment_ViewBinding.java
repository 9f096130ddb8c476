/*
 * Binds MyPublishPaiFragment's swipe-refresh layout and RecyclerView from a root view by id,
 * failing with a message that names the field if a view is missing or of the wrong type. unbind
 * nulls both fields and the stored target, and a second call throws IllegalStateException.
 */
package com.pelmevex.app251437.activity.My.mypai;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class MyPublishPaiFragment_ViewBinding implements Unbinder {
  private MyPublishPaiFragment target;

  public MyPublishPaiFragment_ViewBinding(MyPublishPaiFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPublishPaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
