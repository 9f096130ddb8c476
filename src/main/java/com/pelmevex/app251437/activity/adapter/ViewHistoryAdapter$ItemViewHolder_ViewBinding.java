/*
 * Assigns the six views of a viewing-history row to a ViewHistoryAdapter.ItemViewHolder and nulls
 * them again on unbind(). Every lookup is typed and required, so a missing id or a wrong view
 * class throws while the holder is being built.
 */
package com.pelmevex.app251437.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class ViewHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ViewHistoryAdapter.ItemViewHolder target;

  public ViewHistoryAdapter$ItemViewHolder_ViewBinding(ViewHistoryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.numLike = Utils.findRequiredViewAsType(source, R.id.num_like, "field 'numLike'", TextView.class);
    target.numComment = Utils.findRequiredViewAsType(source, R.id.num_comment, "field 'numComment'", TextView.class);
    // container is the view that ViewHistoryAdapter gives the click listener.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewHistoryAdapter.ItemViewHolder target = this.target;
    // Throws on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.userName = null;
    target.time = null;
    target.numLike = null;
    target.numComment = null;
    target.container = null;
  }
}
