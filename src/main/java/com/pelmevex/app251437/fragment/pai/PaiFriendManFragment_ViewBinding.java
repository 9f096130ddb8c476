/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the inflated view by ID and assigns
 * them to its fields; unbind sets both fields back to null.
 */
package com.pelmevex.app251437.fragment.pai;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class PaiFriendManFragment_ViewBinding implements Unbinder {
  private PaiFriendManFragment fragment;

  public PaiFriendManFragment_ViewBinding(PaiFriendManFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PaiFriendManFragment fragment = this.fragment;
    // A second call throws, so the fields are cleared once; after this the fragment's callbacks
    // see null views.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.swipeRefreshLayout = null;
  }
}
