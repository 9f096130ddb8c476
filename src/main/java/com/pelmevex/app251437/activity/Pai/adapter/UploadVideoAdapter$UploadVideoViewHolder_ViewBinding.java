/*
 * Binds the cover, duration, state, size and progress views of an upload row into its holder, and
 * clears them again. The constructor fills the holder's fields, and unbind nulls them and its own
 * holder reference, so unbind can succeed only once.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UploadVideoAdapter$UploadVideoViewHolder_ViewBinding implements Unbinder {
   private UploadVideoAdapter.UploadVideoViewHolder target;

   public UploadVideoAdapter$UploadVideoViewHolder_ViewBinding(UploadVideoAdapter.UploadVideoViewHolder target, View source) {
      this.target = target;
      // A missing id or a view of another class makes the lookup throw, citing the quoted field
      // name.
      target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
      target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
      target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
      target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
      target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
   }

   @Override
   public void unbind() {
      UploadVideoAdapter.UploadVideoViewHolder target = this.target;
      // Calling unbind again finds the reference null and throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.sdvCover = null;
         target.tvDuration = null;
         target.tvState = null;
         target.tvSize = null;
         target.progressbar = null;
      }
   }
}
