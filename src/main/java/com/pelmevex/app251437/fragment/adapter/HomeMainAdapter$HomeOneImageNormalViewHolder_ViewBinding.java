/*
 * Binds nine views of a one-image item layout into a HomeMainAdapter.HomeOneImageNormalViewHolder.
 * These are an image container, title, icon, source text, view count text, image, gif icon, image
 * count text and bottom row. The constructor looks each one up by id under source with a type
 * check. unbind then clears the same nine fields and the held holder, and a second unbind throws.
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

public class HomeMainAdapter$HomeOneImageNormalViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder that is filled here. It is null only after unbind.
    */
   private HomeMainAdapter.HomeOneImageNormalViewHolder target;

   /**
    * The lookups are required and typed. If an id is missing or the view is of another class, an
    * error quoting the field description is raised at that point, leaving any earlier fields
    * already set.
    */
   public HomeMainAdapter$HomeOneImageNormalViewHolder_ViewBinding(HomeMainAdapter.HomeOneImageNormalViewHolder target, View source) {
      this.target = target;
      // rl_img is filled from id rl_image. The other fields below use ids that match their own
      // names.
      target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_img'", RelativeLayout.class);
      target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.icon_spread = Utils.findRequiredViewAsType(source, R.id.icon_spread, "field 'icon_spread'", ImageView.class);
      target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
      target.tv_view_num = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tv_view_num'", TextView.class);
      target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
      target.icon_gif = Utils.findRequiredViewAsType(source, R.id.icon_gif, "field 'icon_gif'", ImageView.class);
      target.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
      target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      HomeMainAdapter.HomeOneImageNormalViewHolder target = this.target;
      // A repeated unbind is rejected here, because target was nulled by the first call.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling the stored holder first makes the guard above fire on any later call.
         this.target = null;
         target.rl_img = null;
         target.tv_title = null;
         target.icon_spread = null;
         target.tv_source = null;
         target.tv_view_num = null;
         target.image = null;
         target.icon_gif = null;
         target.tv_image_num = null;
         target.ll_bottom = null;
      }
   }
}
