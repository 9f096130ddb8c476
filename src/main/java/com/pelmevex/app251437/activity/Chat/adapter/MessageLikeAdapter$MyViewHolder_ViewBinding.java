/*
 * Fills the eight view fields of a MessageLikeAdapter.MyViewHolder from one inflated like-message
 * row, and clears them later. The constructor resolves each id under the source view and requires
 * the view to exist and match the field's class, including the two SimpleDraweeView image fields.
 * unbind detaches the holder and nulls each field, so the holder stops keeping the row's views
 * reachable.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageLikeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MessageLikeAdapter.MyViewHolder target;

    /**
     * The class passed for each lookup must match the holder field's declared type, so changing a
     * field's type in the holder needs the same change here.
     */
    public MessageLikeAdapter$MyViewHolder_ViewBinding(MessageLikeAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.chat_message_header, "field 'header'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.message_like_name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.message_like_time, "field 'time'", TextView.class);
        target.from = Utils.findRequiredViewAsType(source, R.id.message_like_from, "field 'from'", TextView.class);
        target.txt = Utils.findRequiredViewAsType(source, R.id.message_like_txt, "field 'txt'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.message_like_img, "field 'img'", SimpleDraweeView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.vip = Utils.findRequiredViewAsType(source, R.id.icon_vip_like, "field 'vip'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageLikeAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated unbind hits the null check
        // above and throws instead of running twice.
        this.target = null;

        target.header = null;
        target.name = null;
        target.time = null;
        target.from = null;
        target.txt = null;
        target.img = null;
        target.container = null;
        target.vip = null;
    }
}
