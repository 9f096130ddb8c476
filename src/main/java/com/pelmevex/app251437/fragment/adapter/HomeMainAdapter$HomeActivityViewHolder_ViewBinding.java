/*
 * Binds the title text, icon, source text and SimpleDraweeView image of a
 * HomeMainAdapter.HomeActivityViewHolder from an inflated item view. unbind later nulls those four
 * fields and releases the holder.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeMainAdapter$HomeActivityViewHolder_ViewBinding implements Unbinder {
   private HomeMainAdapter.HomeActivityViewHolder target;

   /**
    * Every lookup searches under source, so it must be the item root or an ancestor of all four
    * ids. A missing id stops binding with an error that names the field.
    */
   public HomeMainAdapter$HomeActivityViewHolder_ViewBinding(HomeMainAdapter.HomeActivityViewHolder target, View source) {
      this.target = target;
      target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.icon_spread = Utils.findRequiredViewAsType(source, R.id.icon_spread, "field 'icon_spread'", ImageView.class);
      target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
      target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
   }

   @Override
   public void unbind() {
      HomeMainAdapter.HomeActivityViewHolder target = this.target;
      // Throws on a second call, because the first call already set target to null.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tv_title = null;
         target.icon_spread = null;
         target.tv_source = null;
         target.image = null;
      }
   }
}
