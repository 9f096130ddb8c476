/*
 * Attaches two SimpleDraweeView images, a large one and a banner, from an inflated item view to a
 * HomeMainAdapter.HomeOneLongImageViewHolder. unbind later nulls both fields and forgets the
 * holder.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeMainAdapter$HomeOneLongImageViewHolder_ViewBinding implements Unbinder {
   private HomeMainAdapter.HomeOneLongImageViewHolder target;

   public HomeMainAdapter$HomeOneLongImageViewHolder_ViewBinding(HomeMainAdapter.HomeOneLongImageViewHolder target, View source) {
      // Both views are required and must be SimpleDraweeView instances. A missing id or a view of
      // another class fails here with an error that names the field.
      this.target = target;
      target.image_large = Utils.findRequiredViewAsType(source, R.id.image_large, "field 'image_large'", SimpleDraweeView.class);
      target.image_banner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'image_banner'", SimpleDraweeView.class);
   }

   @Override
   public void unbind() {
      HomeMainAdapter.HomeOneLongImageViewHolder target = this.target;
      // Only one unbind is allowed. The second call sees null and throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.image_large = null;
         target.image_banner = null;
      }
   }
}
