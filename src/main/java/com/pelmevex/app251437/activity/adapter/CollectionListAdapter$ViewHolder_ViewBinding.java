/*
 * Assigns the views of one saved-collection row to a CollectionListAdapter.ViewHolder, and later
 * clears them. The constructor resolves four typed views and one plain View by id from the row
 * layout. unbind() throws if it is called twice, and otherwise nulls every field it assigned.
 */
package com.pelmevex.app251437.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionListAdapter.ViewHolder target;

  public CollectionListAdapter$ViewHolder_ViewBinding(CollectionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.all_container = Utils.findRequiredViewAsType(source, R.id.all_container, "field 'all_container'", AutoLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    // divider is held only as a View, so this lookup checks that the id exists but does not check
    // its class.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    CollectionListAdapter.ViewHolder target = this.target;
    // The target is cleared before its fields, so the first call succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_container = null;
    target.tvTitle = null;
    target.tvUsername = null;
    target.tvReadNum = null;
    target.divider = null;
  }
}
