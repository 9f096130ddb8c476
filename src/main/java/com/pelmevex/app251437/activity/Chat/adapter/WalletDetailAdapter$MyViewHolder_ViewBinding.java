/*
 * Fills the seven view fields of WalletDetailAdapter.MyViewHolder from the row view passed in and
 * clears them on unbind. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WalletDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WalletDetailAdapter.MyViewHolder target;

  /**
   * Every view must exist under its id with the declared type, or findRequiredViewAsType throws
   * with the field name in its message; bindItem relies on all seven being set.
   */
  public WalletDetailAdapter$MyViewHolder_ViewBinding(WalletDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.chat_message_header, "field 'header'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.message_at_name, "field 'name'", TextView.class);
    target.replay = Utils.findRequiredViewAsType(source, R.id.message_at_replay, "field 'replay'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.message_like_time, "field 'time'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.message_like_txt, "field 'txt'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.message_like_img, "field 'img'", SimpleDraweeView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Works only once: target is nulled before the fields, so a repeated call throws
    // IllegalStateException.
    WalletDetailAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.name = null;
    target.replay = null;
    target.time = null;
    target.txt = null;
    target.img = null;
    target.container = null;
  }
}
