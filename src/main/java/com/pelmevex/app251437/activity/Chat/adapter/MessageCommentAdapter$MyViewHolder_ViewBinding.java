/*
 * Binds the eight views of a comment row into a MyViewHolder and clears them again. The
 * constructor resolves each view from the row by id with a required, typed lookup. A layout that
 * lacks one of these ids, or holds a view of another class there, fails during construction rather
 * than at first use. unbind nulls the holder reference first and then each field, so the row's
 * views can be released. Calling it twice throws.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageCommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MessageCommentAdapter.MyViewHolder target;

  public MessageCommentAdapter$MyViewHolder_ViewBinding(MessageCommentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // header and img are both bound as SimpleDraweeView, which lets the adapter pass them image
    // URIs directly.
    target.header = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chat_message_header, "field 'header'", SimpleDraweeView.class);
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.message_comment_name, "field 'name'", TextView.class);
    target.time = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.message_like_time, "field 'time'", TextView.class);
    target.txt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.message_like_txt, "field 'txt'", TextView.class);
    target.img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.message_like_img, "field 'img'", SimpleDraweeView.class);
    target.container = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.replay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.message_comment_replay, "field 'replay'", TextView.class);
    target.vip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon_vip_comment, "field 'vip'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageCommentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means any later unbind call hits the null check
    // above.
    this.target = null;

    target.header = null;
    target.name = null;
    target.time = null;
    target.txt = null;
    target.img = null;
    target.container = null;
    target.replay = null;
    target.vip = null;
  }
}
