/*
 * Binds the rv_content RecyclerView of ForumLatestPublishFragment from its inflated view and
 * clears it again on unbind.
 */
package com.pelmevex.app251437.fragment.forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class ForumLatestPublishFragment_ViewBinding implements Unbinder {
  private ForumLatestPublishFragment target;

  public ForumLatestPublishFragment_ViewBinding(ForumLatestPublishFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a RecyclerView.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  /**
   * Works once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ForumLatestPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
