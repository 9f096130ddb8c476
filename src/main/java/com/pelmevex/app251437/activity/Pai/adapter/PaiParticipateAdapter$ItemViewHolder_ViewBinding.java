/*
 * Binds the avatar, VIP icon, name, level layout and sign text of a participant row into its
 * holder, and clears them on unbind. unbind nulls the holder reference first in its else branch,
 * so a second call throws.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class PaiParticipateAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   private PaiParticipateAdapter.ItemViewHolder target;

   public PaiParticipateAdapter$ItemViewHolder_ViewBinding(PaiParticipateAdapter.ItemViewHolder target, View source) {
      this.target = target;
      // Lookups throw when an id is missing or the view is of another class. The quoted field name
      // is used in that message.
      target.simpleDraweeViewHead = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView_head_nearby, "field 'simpleDraweeViewHead'", SimpleDraweeView.class);
      target.iconVip = Utils.findRequiredViewAsType(source, R.id.icon_vip_nearby, "field 'iconVip'", ImageView.class);
      target.name = Utils.findRequiredViewAsType(source, R.id.name_nearby, "field 'name'", TextView.class);
      // The level layout and the number text come from ids whose names differ from the field
      // names, so a layout change must keep these ids.
      target.userLevelLayout = Utils.findRequiredViewAsType(source, R.id.sex_nearby, "field 'userLevelLayout'", UserLevelLayout.class);
      target.number = Utils.findRequiredViewAsType(source, R.id.sign_message, "field 'number'", TextView.class);
   }

   @Override
   public void unbind() {
      PaiParticipateAdapter.ItemViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.simpleDraweeViewHead = null;
         target.iconVip = null;
         target.name = null;
         target.userLevelLayout = null;
         target.number = null;
      }
   }
}
