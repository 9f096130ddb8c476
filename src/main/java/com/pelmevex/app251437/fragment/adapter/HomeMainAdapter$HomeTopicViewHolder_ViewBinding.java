/*
 * Binds fourteen views of a topic item into a HomeMainAdapter.HomeTopicViewHolder. These are a
 * title, icon and source text, then three image slots that each have a container, an image and a
 * gif indicator, then an image count text and the image row. The constructor resolves each view by
 * id under source with a class check. unbind nulls the same fourteen fields and releases the
 * holder, and throws if it is called twice.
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

public class HomeMainAdapter$HomeTopicViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder that receives the views. It is non-null between construction and the first unbind.
    */
   private HomeMainAdapter.HomeTopicViewHolder target;

   /**
    * Every lookup is required. A missing id or a view of another class raises an error quoting the
    * field, and fields bound before that point keep their views.
    */
   public HomeMainAdapter$HomeTopicViewHolder_ViewBinding(HomeMainAdapter.HomeTopicViewHolder target, View source) {
      this.target = target;
      target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.icon_spread = Utils.findRequiredViewAsType(source, R.id.icon_spread, "field 'icon_spread'", ImageView.class);
      target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
      // The containers here come from ids rl_image_first to rl_image_third, unlike the three-image
      // holder, whose containers come from rl_first to rl_third.
      target.rl_image_first = Utils.findRequiredViewAsType(source, R.id.rl_image_first, "field 'rl_image_first'", RelativeLayout.class);
      target.rl_image_second = Utils.findRequiredViewAsType(source, R.id.rl_image_second, "field 'rl_image_second'", RelativeLayout.class);
      target.rl_image_third = Utils.findRequiredViewAsType(source, R.id.rl_image_third, "field 'rl_image_third'", RelativeLayout.class);
      target.image_first = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'image_first'", SimpleDraweeView.class);
      target.image_second = Utils.findRequiredViewAsType(source, R.id.image_second, "field 'image_second'", SimpleDraweeView.class);
      target.image_third = Utils.findRequiredViewAsType(source, R.id.image_third, "field 'image_third'", SimpleDraweeView.class);
      // The gif indicators are SimpleDraweeView here as well, so the layout must declare that
      // class for these ids.
      target.icon_gif_first = Utils.findRequiredViewAsType(source, R.id.icon_gif_first, "field 'icon_gif_first'", SimpleDraweeView.class);
      target.icon_gif_second = Utils.findRequiredViewAsType(source, R.id.icon_gif_second, "field 'icon_gif_second'", SimpleDraweeView.class);
      target.icon_gif_third = Utils.findRequiredViewAsType(source, R.id.icon_gif_third, "field 'icon_gif_third'", SimpleDraweeView.class);
      target.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
      // ll_image is the last view bound. It must be a LinearLayout, or the typed lookup fails.
      target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      HomeMainAdapter.HomeTopicViewHolder target = this.target;
      // Throws because a previous unbind already set target to null.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Dropping the holder reference before the fields keeps any later call caught by the
         // guard.
         this.target = null;
         target.tv_title = null;
         target.icon_spread = null;
         target.tv_source = null;
         target.rl_image_first = null;
         target.rl_image_second = null;
         target.rl_image_third = null;
         target.image_first = null;
         target.image_second = null;
         target.image_third = null;
         target.icon_gif_first = null;
         target.icon_gif_second = null;
         target.icon_gif_third = null;
         target.tv_image_num = null;
         target.ll_image = null;
      }
   }
}
