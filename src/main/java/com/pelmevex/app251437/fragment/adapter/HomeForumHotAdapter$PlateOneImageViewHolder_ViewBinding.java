/*
 * Takes one inflated forum item view, finds nine child views in it by resource id, and stores them
 * in the fields of a HomeForumHotAdapter.PlateOneImageViewHolder. The holder's text views, image,
 * icons and layout containers are then ready for use. unbind later sets each of those fields to
 * null and drops the stored holder. The constructor must run first, and unbind may run only once
 * for each instance.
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

public class HomeForumHotAdapter$PlateOneImageViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder being filled. The constructor sets it and unbind clears it, so a null here means the
    * bindings are already gone.
    */
   private HomeForumHotAdapter.PlateOneImageViewHolder target;

   /**
    * Each lookup is required. If the layout under source lacks the id, or the view there is not of
    * the given class, the library raises an error that quotes the description string, so a layout
    * mismatch fails at bind time rather than later.
    */
   public HomeForumHotAdapter$PlateOneImageViewHolder_ViewBinding(HomeForumHotAdapter.PlateOneImageViewHolder target, View source) {
      this.target = target;
      target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      // The author field takes the view with id tv_source, and the next line puts tv_view_num into
      // tv_comments_num, so field names and layout ids differ here.
      target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_author'", TextView.class);
      target.tv_comments_num = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tv_comments_num'", TextView.class);
      target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
      target.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
      target.icon_spread = Utils.findRequiredViewAsType(source, R.id.icon_spread, "field 'icon_spread'", ImageView.class);
      target.icon_gif = Utils.findRequiredViewAsType(source, R.id.icon_gif, "field 'icon_gif'", ImageView.class);
      target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
      target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      HomeForumHotAdapter.PlateOneImageViewHolder target = this.target;
      // A second call finds target already null and throws instead of doing nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Cleared before the fields so the guard above trips on any later call.
         this.target = null;
         target.tv_title = null;
         target.tv_author = null;
         target.tv_comments_num = null;
         target.image = null;
         target.tv_image_num = null;
         target.icon_spread = null;
         target.icon_gif = null;
         target.ll_bottom = null;
         target.rlImage = null;
      }
   }
}
