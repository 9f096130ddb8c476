/*
 * Connects a PostAlbumAdapter item holder to its row. The constructor looks up the photo view and
 * delete icon by id and assigns them, and unbind nulls both again.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostAlbumAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PostAlbumAdapter.ItemViewHolder target;

  public PostAlbumAdapter$ItemViewHolder_ViewBinding(PostAlbumAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class aborts construction.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'image'", SimpleDraweeView.class);
    target.icon_pic_del = Utils.findRequiredViewAsType(source, R.id.icon_pic_del, "field 'icon_pic_del'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PostAlbumAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.icon_pic_del = null;
  }
}
