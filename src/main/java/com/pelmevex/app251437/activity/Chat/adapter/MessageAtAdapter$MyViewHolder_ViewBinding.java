/*
 * Finds the seven views of one at-message row and assigns them to the fields of a
 * MessageAtAdapter.MyViewHolder, and nulls those fields again on unbind. The constructor runs the
 * lookups; unbind may be called only once, because the second call throws an
 * IllegalStateException.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageAtAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MessageAtAdapter.MyViewHolder target;

  public MessageAtAdapter$MyViewHolder_ViewBinding(MessageAtAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the quoted field name is
    // used in the message.
    target.header = Utils.findRequiredViewAsType(source, R.id.chat_message_header, "field 'header'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.message_at_name, "field 'name'", TextView.class);
    target.replay = Utils.findRequiredViewAsType(source, R.id.message_at_replay, "field 'replay'", TextView.class);
    // The row reuses ids with the message_like prefix for its time, text and image views.
    target.time = Utils.findRequiredViewAsType(source, R.id.message_like_time, "field 'time'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.message_like_txt, "field 'txt'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.message_like_img, "field 'img'", SimpleDraweeView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageAtAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind hit the check above.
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
