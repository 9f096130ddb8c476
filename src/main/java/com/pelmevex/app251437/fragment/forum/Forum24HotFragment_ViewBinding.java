/*
 * Binds Forum24HotFragment's rv_content field to the RecyclerView with id rv_content in the given
 * layout, and unbind sets it back to null. unbind forgets the target before clearing, so calling
 * it twice throws IllegalStateException.
 */
package com.pelmevex.app251437.fragment.forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class Forum24HotFragment_ViewBinding implements Unbinder {
  private Forum24HotFragment target;

  public Forum24HotFragment_ViewBinding(Forum24HotFragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Forum24HotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
