/*
 * Fills the recycler view and swipe-refresh fields of MyReplyPaiFragment from the given root view;
 * unbind nulls both fields and this binding's target reference. Because target is cleared first,
 * calling unbind twice throws instead of repeating the work.
 */
package com.pelmevex.app251437.activity.My.mypai;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelmevex.app251437.R;

/**
 * Binds the views declared in MyReplyPaiFragment by id; unbind reverses it.
 */
public class MyReplyPaiFragment_ViewBinding implements Unbinder {
  private MyReplyPaiFragment target;

  public MyReplyPaiFragment_ViewBinding(MyReplyPaiFragment target, View source) {
    this.target = target;

    // Both lookups require the id to exist with the matching view type, or binding fails with an
    // error naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyReplyPaiFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds these views.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
