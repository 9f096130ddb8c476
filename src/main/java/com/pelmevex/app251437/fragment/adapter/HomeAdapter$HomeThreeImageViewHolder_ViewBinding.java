/*
 * Attaches the eleven view fields of a HomeAdapter.HomeThreeImageViewHolder to a source view and
 * releases them on unbind(). The fields come in first, second and third sets of image, gif marker
 * and container, plus a row container and an image count. Every lookup runs in the constructor and
 * throws on a missing id or wrong class; unbind() nulls the same fields in the same order and
 * throws if the binding is already cleared.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$HomeThreeImageViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeThreeImageViewHolder holder;

  public HomeAdapter$HomeThreeImageViewHolder_ViewBinding(
      HomeAdapter.HomeThreeImageViewHolder holder, View source) {
    this.holder = holder;

    holder.image_first = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'image_first'", SimpleDraweeView.class);
    holder.image_second = Utils.findRequiredViewAsType(source, R.id.image_second, "field 'image_second'", SimpleDraweeView.class);
    holder.image_third = Utils.findRequiredViewAsType(source, R.id.image_third, "field 'image_third'", SimpleDraweeView.class);
    // The icon_gif views are cast to SimpleDraweeView, not ImageView, so the layout must declare
    // that class for all three.
    holder.icon_gif_first = Utils.findRequiredViewAsType(source, R.id.icon_gif_first, "field 'icon_gif_first'", SimpleDraweeView.class);
    holder.icon_gif_second = Utils.findRequiredViewAsType(source, R.id.icon_gif_second, "field 'icon_gif_second'", SimpleDraweeView.class);
    holder.icon_gif_third = Utils.findRequiredViewAsType(source, R.id.icon_gif_third, "field 'icon_gif_third'", SimpleDraweeView.class);
    // These containers use ids rl_first, rl_second and rl_third, unlike the rl_image_* ids that
    // the topic holder uses for fields of the same names.
    holder.rl_image_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_image_first'", RelativeLayout.class);
    holder.rl_image_second = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rl_image_second'", RelativeLayout.class);
    holder.rl_image_third = Utils.findRequiredViewAsType(source, R.id.rl_third, "field 'rl_image_third'", RelativeLayout.class);
    holder.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    holder.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HomeThreeImageViewHolder holder = this.holder;
    // A cleared binding is refused here; the fields are nulled only on the first call.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image_first = null;
    holder.image_second = null;
    holder.image_third = null;
    holder.icon_gif_first = null;
    holder.icon_gif_second = null;
    holder.icon_gif_third = null;
    holder.rl_image_first = null;
    holder.rl_image_second = null;
    holder.rl_image_third = null;
    holder.ll_image = null;
    holder.tv_image_num = null;
  }
}
