/*
 * Fills RewardListDialog's recyclerView and swipeRefreshLayout fields from the inflated view, and
 * unbind sets them back to null so the dialog's view fields read as null afterwards.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class RewardListDialog_ViewBinding implements Unbinder {
  private RewardListDialog target;

  public RewardListDialog_ViewBinding(RewardListDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RewardListDialog target = this.target;
    // unbind works once: the target reference is dropped first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
