/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id in the inflated view and
 * assigns them to its fields. unbind sets both fields back to null.
 */
package com.pelmevex.app251437.fragment.pai;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class PaiFriendGoddessFragment_ViewBinding implements Unbinder {
  private PaiFriendGoddessFragment target;

  public PaiFriendGoddessFragment_ViewBinding(PaiFriendGoddessFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PaiFriendGoddessFragment target = this.target;
    // Because target is cleared, a second unbind call throws instead of running again.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
