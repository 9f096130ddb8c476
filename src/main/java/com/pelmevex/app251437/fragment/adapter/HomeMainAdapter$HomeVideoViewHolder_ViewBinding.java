/*
 * Binds a video thumbnail SimpleDraweeView and a duration TextView from an inflated item view into
 * a HomeMainAdapter.HomeVideoViewHolder. unbind later nulls both fields.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeMainAdapter$HomeVideoViewHolder_ViewBinding implements Unbinder {
   private HomeMainAdapter.HomeVideoViewHolder target;

   public HomeMainAdapter$HomeVideoViewHolder_ViewBinding(HomeMainAdapter.HomeVideoViewHolder target, View source) {
      this.target = target;
      // Both lookups are required and typed. A missing id or a view of another class stops binding
      // with an error naming the field.
      target.sdvVideo = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdvVideo'", SimpleDraweeView.class);
      target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
   }

   @Override
   public void unbind() {
      HomeMainAdapter.HomeVideoViewHolder target = this.target;
      // A repeated unbind sees null here and throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.sdvVideo = null;
         target.tvVideoTime = null;
      }
   }
}
