/*
 * Fills the fourteen view fields of a HomeAdapter.HomeTopicViewHolder from a source view and
 * clears them on unbind(). Besides title, source and spread icon, it binds three numbered sets of
 * container, image and gif marker, a row container and an image count. The constructor performs
 * every lookup up front and throws on any missing or mistyped id. unbind() drops its reference
 * before nulling fields, and a second call throws.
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

public class HomeAdapter$HomeTopicViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeTopicViewHolder holder;

  public HomeAdapter$HomeTopicViewHolder_ViewBinding(
      HomeAdapter.HomeTopicViewHolder holder, View source) {
    this.holder = holder;

    holder.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    holder.icon_spread = Utils.findRequiredViewAsType(source, R.id.icon_spread, "field 'icon_spread'", ImageView.class);
    holder.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    // Here the container ids are rl_image_first, rl_image_second and rl_image_third, the same as
    // the field names; the three-image holder binds fields of these names to different ids.
    holder.rl_image_first = Utils.findRequiredViewAsType(source, R.id.rl_image_first, "field 'rl_image_first'", RelativeLayout.class);
    holder.rl_image_second = Utils.findRequiredViewAsType(source, R.id.rl_image_second, "field 'rl_image_second'", RelativeLayout.class);
    holder.rl_image_third = Utils.findRequiredViewAsType(source, R.id.rl_image_third, "field 'rl_image_third'", RelativeLayout.class);
    holder.image_first = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'image_first'", SimpleDraweeView.class);
    holder.image_second = Utils.findRequiredViewAsType(source, R.id.image_second, "field 'image_second'", SimpleDraweeView.class);
    holder.image_third = Utils.findRequiredViewAsType(source, R.id.image_third, "field 'image_third'", SimpleDraweeView.class);
    // As in the three-image holder, the gif markers are SimpleDraweeView, so the layout cannot
    // declare them as ImageView.
    holder.icon_gif_first = Utils.findRequiredViewAsType(source, R.id.icon_gif_first, "field 'icon_gif_first'", SimpleDraweeView.class);
    holder.icon_gif_second = Utils.findRequiredViewAsType(source, R.id.icon_gif_second, "field 'icon_gif_second'", SimpleDraweeView.class);
    holder.icon_gif_third = Utils.findRequiredViewAsType(source, R.id.icon_gif_third, "field 'icon_gif_third'", SimpleDraweeView.class);
    holder.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
    holder.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HomeTopicViewHolder holder = this.holder;
    // Unbinding twice throws rather than silently doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_title = null;
    holder.icon_spread = null;
    holder.tv_source = null;
    holder.rl_image_first = null;
    holder.rl_image_second = null;
    holder.rl_image_third = null;
    holder.image_first = null;
    holder.image_second = null;
    holder.image_third = null;
    holder.icon_gif_first = null;
    holder.icon_gif_second = null;
    holder.icon_gif_third = null;
    holder.tv_image_num = null;
    holder.ll_image = null;
  }
}
