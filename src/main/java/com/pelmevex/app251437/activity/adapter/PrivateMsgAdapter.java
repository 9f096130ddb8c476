/*
 * Shows a private-message conversation in a RecyclerView over a list the caller supplies. Each
 * message is laid out as sent or received by comparing its author id with the logged-in user's id,
 * and one footer row follows the messages. The list is held by reference, so addMessages,
 * clearMessages and the caller's own changes all act on the same list. Message bodies and time
 * labels pass through SpannableLinkHelper before display, and avatars load through ImageUtils2.
 * The footer's retry text sends message 1 to the supplied Handler.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.my.RequestPrivateMsgContentEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PrivateMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Used for avatar loading and for building linkified text.
     */
    private Context context;
    /**
     * 1 - loading<br>
     * 2 - no more<br>
     * 3 - retry again
     */
    private int footerState = 1;

    /**
     * Shared with the caller rather than copied. It must be non-null, because getItemCount reads
     * its size.
     */
    private List<RequestPrivateMsgContentEntity.PrivateMsgContentEntity> messages;
    private Handler handler;

    public PrivateMsgAdapter(Context context, List<RequestPrivateMsgContentEntity.PrivateMsgContentEntity> list, Handler handler) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
        this.messages = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first because messages has no entry at the last position. For
        // example, with 3 messages, positions 0 to 2 are messages and position 3 is the footer of
        // type 2.
        if (position + 1 == getItemCount()) return 2;
        RequestPrivateMsgContentEntity.PrivateMsgContentEntity privateEntity = messages.get(position);
        int authorUid = privateEntity.getAuthorid();
        // Messages written by the logged-in user get type 0, the sent layout, and all others get
        // type 1, the received layout.
        if (authorUid == UserManager.getInstance().getUid2())
            return 0;
        else
            return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View convertView = null;
        // Any type other than 0 or 1 gets the footer layout, which here is inflated against the
        // parent.
        if (viewType == 0) {
            convertView = inflater.inflate(R.layout.private_msg_history_send, parent, false);
            viewHolder = new SendMessageViewHolder(convertView);
        } else if (viewType == 1) {
            convertView = inflater.inflate(R.layout.private_msg_history_received, parent, false);
            viewHolder = new ReceivedMessageViewHolder(convertView);
        } else {
            convertView = inflater.inflate(R.layout.item_footer, parent, false);
            viewHolder = new PrivateMsgFooterViewHolder(convertView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SendMessageViewHolder) {
            SendMessageViewHolder sendHolder = (SendMessageViewHolder) holder;
            RequestPrivateMsgContentEntity.PrivateMsgContentEntity privateEntity = messages.get(position);
            ImageUtils2.loadImage(context, sendHolder.iconImage, privateEntity.getIcon());
            // The helper builds a spannable from the raw message for the content view, and that
            // spannable replaces the plain text.
            SpannableStringBuilder textSpannable = SpannableLinkHelper.linkifyText(context, sendHolder.contentText, privateEntity.getMessage());
            sendHolder.contentText.setText(textSpannable);
            String time = privateEntity.getFriendlyDate();
            // An empty or null time hides the label, so a recycled holder does not keep an older
            // message's time.
            if (!android.text.TextUtils.isEmpty(time)) {
                textSpannable = SpannableLinkHelper.linkifyText(context, sendHolder.contentText, time);
                sendHolder.timeText.setText(textSpannable);
                sendHolder.timeText.setVisibility(View.VISIBLE);
            } else {
                sendHolder.timeText.setVisibility(View.GONE);
            }
        } else if (holder instanceof ReceivedMessageViewHolder) {
            ReceivedMessageViewHolder receivedHolder = (ReceivedMessageViewHolder) holder;
            RequestPrivateMsgContentEntity.PrivateMsgContentEntity privateEntity = messages.get(position);
            // The received path prefixes the icon with "", so the loader always gets a String.
            ImageUtils2.loadImage(context, receivedHolder.iconImage, "" + privateEntity.getIcon());
            SpannableStringBuilder textSpannable = SpannableLinkHelper.linkifyText(context, receivedHolder.contentText, privateEntity.getMessage());
            receivedHolder.contentText.setText(textSpannable);
            String time = privateEntity.getFriendlyDate();
            if (!android.text.TextUtils.isEmpty(time)) {
                // The time is linkified against the time view itself, whereas the sent branch
                // passes the content view.
                textSpannable = SpannableLinkHelper.linkifyText(context, receivedHolder.timeText, time);
                receivedHolder.timeText.setText(textSpannable);
                receivedHolder.timeText.setVisibility(View.VISIBLE);
            } else {
                receivedHolder.timeText.setVisibility(View.GONE);
            }
        } else {
            //footer

            switch (footerState) {
                case 1:
                    ((PrivateMsgFooterViewHolder) holder).loadingBar.setVisibility(View.VISIBLE);
                    ((PrivateMsgFooterViewHolder) holder).retryText.setVisibility(View.GONE);
                    ((PrivateMsgFooterViewHolder) holder).noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    ((PrivateMsgFooterViewHolder) holder).loadingBar.setVisibility(View.GONE);
                    ((PrivateMsgFooterViewHolder) holder).retryText.setVisibility(View.GONE);
                    ((PrivateMsgFooterViewHolder) holder).noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ((PrivateMsgFooterViewHolder) holder).loadingBar.setVisibility(View.GONE);
                    ((PrivateMsgFooterViewHolder) holder).retryText.setVisibility(View.VISIBLE);
                    ((PrivateMsgFooterViewHolder) holder).noMoreText.setVisibility(View.GONE);
                    break;
            }

            ((PrivateMsgFooterViewHolder) holder).retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message 1 asks the owning handler to retry; the adapter does not reload on
                    // its own.
                    handler.sendEmptyMessage(1);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    /**
     * Inserts the new messages into the shared list starting at index previousSize - 1, ahead of
     * the element already there, and notifies one insertion at previousSize. previousSize must be
     * between 1 and messages.size() + 1, or addAll throws IndexOutOfBoundsException. For example,
     * a previousSize of 1 puts the new messages in front of all existing ones.
     */
    public void addMessages(List<RequestPrivateMsgContentEntity.PrivateMsgContentEntity> list, int previousSize) {
        messages.addAll(previousSize - 1, list);
        notifyItemInserted(previousSize);
    }

    /**
     * Clears the caller's list too, since it is the same object, leaving only the footer.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Stores the state that the footer branch of onBindViewHolder reads the next time the footer
     * binds.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount());
    }

    /**
     * Views for a message the logged-in user sent: its time, avatar and content.
     */
    public class SendMessageViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        SimpleDraweeView iconImage;
        TextView contentText;

        public SendMessageViewHolder(View convertView) {
            super(convertView);
            timeText = (TextView) convertView.findViewById(R.id.pmsg_time_send);
            iconImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img_icon_send);
            contentText = (TextView) convertView.findViewById(R.id.pmsg_tv_content_send);
        }
    }

    /**
     * Views for a message from the other party, with the same three roles as the sent holder.
     */
    public class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iconImage;
        TextView timeText;
        TextView contentText;

        public ReceivedMessageViewHolder(View convertView) {
            super(convertView);
            iconImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img_icon_received);
            timeText = (TextView) convertView.findViewById(R.id.pmsg_time_received);
            contentText = (TextView) convertView.findViewById(R.id.pmsg_tv_content_received);
        }
    }

    /**
     * The footer's spinner, no-more text and retry text, toggled by the footer states.
     */
    public class PrivateMsgFooterViewHolder extends RecyclerView.ViewHolder {

        View footerView;
        ProgressBar loadingBar;
        TextView noMoreText;
        TextView retryText;

        public PrivateMsgFooterViewHolder(View convertView) {
            super(convertView);
            footerView = convertView;
            loadingBar = (ProgressBar) convertView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) convertView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) convertView.findViewById(R.id.tv_footer_again);
        }

    }
}
