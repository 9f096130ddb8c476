/*
 * Binds the fragment's recyclerView field from the inflated layout and clears it again on unbind,
 * holding the fragment only in between.
 */
package com.pelmevex.app251437.fragment.pai;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class PaiLastedDynamicFragment_ViewBinding implements Unbinder {
  private PaiLastedDynamicFragment target;

  public PaiLastedDynamicFragment_ViewBinding(PaiLastedDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaiLastedDynamicFragment target = this.target;
    // A second unbind throws, because the fragment reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
