/*
 * Binds the two SimpleDraweeView fields of a HomeAdapter.HomeOneLongImageViewHolder, image_large
 * and image_banner, from a source view by id, and nulls both on unbind(), which refuses a second
 * call.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$HomeOneLongImageViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeOneLongImageViewHolder holder;

  public HomeAdapter$HomeOneLongImageViewHolder_ViewBinding(
      HomeAdapter.HomeOneLongImageViewHolder holder, View source) {
    this.holder = holder;

    holder.image_large = Utils.findRequiredViewAsType(source, R.id.image_large, "field 'image_large'", SimpleDraweeView.class);
    // Both ids must be in the same layout; a missing one throws even if only one image is shown.
    holder.image_banner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'image_banner'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HomeOneLongImageViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image_large = null;
    holder.image_banner = null;
  }
}
