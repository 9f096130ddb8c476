/*
 * Binds the title, source text, spread icon and image of a HomeAdapter.HomeActivityViewHolder from
 * its source view, and nulls the same four fields on unbind(). Each lookup throws at construction
 * if its id is missing or of the wrong type, and unbind() throws if called a second time.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$HomeActivityViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeActivityViewHolder holder;

  public HomeAdapter$HomeActivityViewHolder_ViewBinding(
      HomeAdapter.HomeActivityViewHolder holder, View source) {
    this.holder = holder;

    holder.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    holder.icon_spread = Utils.findRequiredViewAsType(source, R.id.icon_spread, "field 'icon_spread'", ImageView.class);
    holder.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    // Cast to the image library's SimpleDraweeView, so a plain ImageView under this id would fail
    // the lookup.
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HomeActivityViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_title = null;
    holder.icon_spread = null;
    holder.tv_source = null;
    holder.image = null;
  }
}
