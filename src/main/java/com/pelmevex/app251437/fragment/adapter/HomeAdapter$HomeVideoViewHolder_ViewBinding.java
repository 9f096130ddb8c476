/*
 * Binds the video cover image and the duration text of a HomeAdapter.HomeVideoViewHolder from a
 * source view by id, and nulls both on unbind(). Lookups throw at construction if a view is
 * missing or of another class, and a repeat unbind() throws.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$HomeVideoViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeVideoViewHolder holder;

  public HomeAdapter$HomeVideoViewHolder_ViewBinding(HomeAdapter.HomeVideoViewHolder holder,
      View source) {
    this.holder = holder;

    holder.sdvVideo = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdvVideo'", SimpleDraweeView.class);
    // tvVideoTime must be a TextView or a subclass of it.
    holder.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HomeVideoViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.sdvVideo = null;
    holder.tvVideoTime = null;
  }
}
