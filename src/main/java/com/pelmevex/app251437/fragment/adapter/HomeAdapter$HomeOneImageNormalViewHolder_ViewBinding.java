/*
 * Attaches nine views of a HomeAdapter.HomeOneImageNormalViewHolder to a source view by id and
 * detaches them on unbind(). The constructor finishes every lookup before returning, so a missing
 * or mistyped view is reported as soon as the holder is bound. unbind() clears its own reference
 * first, then sets each field to null; it throws if the binding was already cleared.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$HomeOneImageNormalViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeOneImageNormalViewHolder holder;

  public HomeAdapter$HomeOneImageNormalViewHolder_ViewBinding(
      HomeAdapter.HomeOneImageNormalViewHolder holder, View source) {
    this.holder = holder;

    // Field rl_img reads the view with id rl_image; the two names differ, so search by id when
    // changing the layout.
    holder.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_img'", RelativeLayout.class);
    holder.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    holder.icon_spread = Utils.findRequiredViewAsType(source, R.id.icon_spread, "field 'icon_spread'", ImageView.class);
    holder.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    holder.tv_view_num = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tv_view_num'", TextView.class);
    // The image view must be a SimpleDraweeView, while icon_gif below is a plain ImageView.
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    holder.icon_gif = Utils.findRequiredViewAsType(source, R.id.icon_gif, "field 'icon_gif'", ImageView.class);
    holder.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
    holder.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HomeOneImageNormalViewHolder holder = this.holder;
    // Null means unbind() already ran; it is refused instead of clearing the fields a second time.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.rl_img = null;
    holder.tv_title = null;
    holder.icon_spread = null;
    holder.tv_source = null;
    holder.tv_view_num = null;
    holder.image = null;
    holder.icon_gif = null;
    holder.tv_image_num = null;
    holder.ll_bottom = null;
  }
}
