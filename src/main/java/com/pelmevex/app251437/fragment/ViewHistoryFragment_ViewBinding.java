/*
 * Butter Knife binding for ViewHistoryFragment. The constructor looks up the required recyclerView
 * inside the given view and assigns it to the fragment, and unbind() sets that field back to null.
 */
package com.pelmevex.app251437.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class ViewHistoryFragment_ViewBinding implements Unbinder {
  public ViewHistoryFragment target;

  @UiThread
  public ViewHistoryFragment_ViewBinding(ViewHistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHistoryFragment target = this.target;
    // A second unbind() fails fast, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
