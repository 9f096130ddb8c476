/*
 * Binds each view field of a ForumHomePlateAdapter.PlateOneImageViewHolder to a child of the
 * source view, looked up by resource id, and later clears those fields. The constructor does all
 * nine lookups at once, so a layout that lacks any id fails at binding time rather than at first
 * use. unbind() reverses this once: it drops its own reference, then nulls every field.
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

public class ForumHomePlateAdapter$PlateOneImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value here is how a second unbind() call
   * is detected.
   */
  private ForumHomePlateAdapter.PlateOneImageViewHolder holder;

  public ForumHomePlateAdapter$PlateOneImageViewHolder_ViewBinding(
      ForumHomePlateAdapter.PlateOneImageViewHolder holder, View source) {
    // Stored before the lookups so unbind() can later reach the same holder whose fields were
    // filled.
    this.holder = holder;

    holder.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field names differ from the ids: tv_author reads id tv_source and tv_comments_num reads
    // id tv_view_num, so a renamed id must be changed here, not under the field's name.
    holder.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_author'", TextView.class);
    holder.tv_comments_num = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tv_comments_num'", TextView.class);
    holder.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    holder.tv_image_num = Utils.findRequiredViewAsType(source, R.id.tv_image_num, "field 'tv_image_num'", TextView.class);
    holder.icon_spread = Utils.findRequiredViewAsType(source, R.id.icon_spread, "field 'icon_spread'", ImageView.class);
    holder.icon_gif = Utils.findRequiredViewAsType(source, R.id.icon_gif, "field 'icon_gif'", ImageView.class);
    holder.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    holder.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForumHomePlateAdapter.PlateOneImageViewHolder holder = this.holder;
    // Repeat calls are rejected rather than ignored, so each binding may be unbound at most once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_title = null;
    holder.tv_author = null;
    holder.tv_comments_num = null;
    holder.image = null;
    holder.tv_image_num = null;
    holder.icon_spread = null;
    holder.icon_gif = null;
    holder.ll_bottom = null;
    holder.rlImage = null;
  }
}
