/*
 * Binds a three-image layout into a HomeMainAdapter.HomeThreeImageViewHolder. For each of the
 * three slots it finds an image, a gif indicator and a container, and it also finds the row that
 * holds them and an image count text. Every view is found by id under source with a class check.
 * unbind clears all eleven fields and the held holder, and throws if repeated.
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

public class HomeMainAdapter$HomeThreeImageViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder receiving the views. It is set in the constructor and nulled by the first unbind.
    */
   private HomeMainAdapter.HomeThreeImageViewHolder target;

   public HomeMainAdapter$HomeThreeImageViewHolder_ViewBinding(HomeMainAdapter.HomeThreeImageViewHolder target, View source) {
      this.target = target;
      target.image_first = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'image_first'", SimpleDraweeView.class);
      target.image_second = Utils.findRequiredViewAsType(source, R.id.image_second, "field 'image_second'", SimpleDraweeView.class);
      target.image_third = Utils.findRequiredViewAsType(source, R.id.image_third, "field 'image_third'", SimpleDraweeView.class);
      // The three gif indicators are typed as SimpleDraweeView, so the layout elements with these
      // ids must be that class and not a plain ImageView.
      target.icon_gif_first = Utils.findRequiredViewAsType(source, R.id.icon_gif_first, "field 'icon_gif_first'", SimpleDraweeView.class);
      target.icon_gif_second = Utils.findRequiredViewAsType(source, R.id.icon_gif_second, "field 'icon_gif_second'", SimpleDraweeView.class);
      target.icon_gif_third = Utils.findRequiredViewAsType(source, R.id.icon_gif_third, "field 'icon_gif_third'", SimpleDraweeView.class);
      // The three container fields take ids rl_first, rl_second and rl_third, which differ from
      // the field names. The description string follows the field, not the id.
      target.rl_image_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_image_first'", RelativeLayout.class);
      target.rl_image_second = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rl_image_second'", RelativeLayout.class);
      target.rl_image_third = Utils.findRequiredViewAsType(source, R.id.rl_third, "field 'rl_image_third'", RelativeLayout.class);
      // ll_image must be a LinearLayout, and tv_image_num must be a TextView, or the typed lookup
      // fails.
      target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
      target.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
   }

   @Override
   public void unbind() {
      HomeMainAdapter.HomeThreeImageViewHolder target = this.target;
      // Throws when bindings were already cleared by an earlier unbind.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Dropped before the fields, so a later call is caught by the check above.
         this.target = null;
         target.image_first = null;
         target.image_second = null;
         target.image_third = null;
         target.icon_gif_first = null;
         target.icon_gif_second = null;
         target.icon_gif_third = null;
         target.rl_image_first = null;
         target.rl_image_second = null;
         target.rl_image_third = null;
         target.ll_image = null;
         target.tv_image_num = null;
      }
   }
}
