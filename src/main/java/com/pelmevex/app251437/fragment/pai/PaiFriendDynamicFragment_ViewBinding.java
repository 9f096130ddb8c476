/*
 * Binds the fragment's RecyclerView from the inflated layout when constructed, and unbind nulls
 * that field and drops the fragment reference.
 */
package com.pelmevex.app251437.fragment.pai;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class PaiFriendDynamicFragment_ViewBinding implements Unbinder {
  private PaiFriendDynamicFragment target;

  public PaiFriendDynamicFragment_ViewBinding(PaiFriendDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaiFriendDynamicFragment target = this.target;
    // A second unbind call fails because the reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
