/*
 * Wires a ForumPublishPhotoAdapter item holder to its inflated row. The constructor finds the
 * photo view and the delete icon by id and stores them on the holder, and unbind later nulls both
 * so the holder drops its view references.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ForumPublishPhotoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ForumPublishPhotoAdapter.ItemViewHolder target;

  public ForumPublishPhotoAdapter$ItemViewHolder_ViewBinding(ForumPublishPhotoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class makes construction fail.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'image'", SimpleDraweeView.class);
    target.icon_pic_del = Utils.findRequiredViewAsType(source, R.id.icon_pic_del, "field 'icon_pic_del'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ForumPublishPhotoAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.icon_pic_del = null;
  }
}
