/*
 * Lists notification messages about posts. Each row shows the sender's avatar and name, the post
 * cover, an optional reply target, a time, and either a like icon or the linkified reply text, and
 * a footer row ends the list. Tapping the avatar opens PersonHomeActivity for the sender's uid,
 * and tapping the row opens PaiDetailActivity for the message's belong id. Retry in the footer
 * sends message 1 to the Handler. Callers append pages with addMessages, reset with clearMessages,
 * read the first entry with getFirstMessage and set the footer state, and each redraws the whole
 * list.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.entity.my.TipMessageEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TipMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TipMessageEntity> messages;
    private LayoutInflater inflater;
    private Context context;
    private Handler handler;
    /**
     * 1 means loading, 2 no more and 3 retry. The initial -1, like any other value, hides the
     * footer.
     */
    private int footerState = -1;

    public TipMessageAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        messages = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View convertView = null;

        // Type 0 is a message row and type 1 the footer. Any other type would return null, but
        // getItemViewType only produces these two.
        if (viewType == 0) {
            convertView = inflater.inflate(R.layout.item_pai_message_detail, parent, false);
            viewHolder = new TipMessageViewHolder(convertView);
        } else if (viewType == 1) {
            convertView = inflater.inflate(R.layout.item_footer, parent, false);
            viewHolder = new TipFooterViewHolder(convertView);
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TipMessageViewHolder) {
            TipMessageViewHolder realHolder = (TipMessageViewHolder) holder;
            // Position is below messages.size() here, because the last position is taken by the
            // footer.
            final TipMessageEntity message = messages.get(position);
            Uri headImgUri = Uri.parse(message.getFriend_icon());
            // The avatar is loaded from the icon string with "" prepended, so the loader is given
            // a String.
            ImageUtils2.loadImage(context, realHolder.avatarImage, "" + message.getFriend_icon());
            realHolder.replyAuthorText.setText("" + message.getFriend_name());

            // Opens the sender's home page, passing friend_id as a string "uid" extra.
            realHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + message.getFriend_id());
                    context.startActivity(intent);
                }
            });

            // The cover is set visible on every bind, so a recycled row never stays hidden.
            realHolder.coverImage.setVisibility(View.VISIBLE);
            // Prefixing with "" turns a null cover into the text "null", so the contains checks
            // below never get null.
            String coverImg = "" + message.getCover();
            // Covers whose URL contains .gif or .webp get the badge and have /format/jpg appended.
            // For example, a URL ending a.webp becomes a.webp/format/jpg. Every other cover is
            // used unchanged with the badge hidden.
            if (coverImg.contains(".gif") || coverImg.contains(".webp")) {
                realHolder.gifBadge.setVisibility(View.VISIBLE);
                coverImg += "/format/jpg";
            } else {
                realHolder.gifBadge.setVisibility(View.GONE);
            }

            Uri coverImgUri = Uri.parse(coverImg);
            realHolder.coverImage.setImageURI(coverImgUri);

            String replyName = message.getReply_username();
            // With no reply target, both the reply label and the name are hidden; otherwise both
            // show, with the name filled in.
            if (StringUtils.isEmpty(replyName)) {
                realHolder.replyText.setVisibility(View.GONE);
                realHolder.replyerText.setVisibility(View.GONE);
            } else {
                realHolder.replyerText.setText(replyName);
                realHolder.replyerText.setVisibility(View.VISIBLE);
                realHolder.replyText.setVisibility(View.VISIBLE);
            }

            realHolder.replyTimeText.setText("" + message.getTime());
            // Belong types "0" and "2" show the like icon and hide the text. Any other value,
            // including null, shows the linkified content, because equals on the literal tolerates
            // null.
            if ("0".equals(message.getBelong_type()) || "2".equals(message.getBelong_type())) {

                realHolder.likeImage.setVisibility(View.VISIBLE);
                realHolder.replyContentText.setVisibility(View.GONE);
            } else {
                realHolder.likeImage.setVisibility(View.GONE);
                realHolder.replyContentText.setVisibility(View.VISIBLE);
                realHolder.replyContentText.setText(SpannableLinkHelper.linkifyText(context, realHolder.replyContentText, "" + message.getContent()));
            }

            // The row tap passes belong_id as a string "id" extra to the detail screen.
            realHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaiDetailActivity.class);
                    intent.putExtra("id", "" + message.getBelong_id());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof TipFooterViewHolder) {
            TipFooterViewHolder footerViewHolder = (TipFooterViewHolder) holder;

            // Reset to visible before the switch, so that only the default branch hides the
            // footer.
            footerViewHolder.footerView.setVisibility(View.VISIBLE);
            switch (footerState) {
                case 1:
                    footerViewHolder.loadingBar.setVisibility(View.VISIBLE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    footerViewHolder.loadingBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.GONE);
                    footerViewHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerViewHolder.loadingBar.setVisibility(View.GONE);
                    footerViewHolder.retryText.setVisibility(View.VISIBLE);
                    footerViewHolder.noMoreText.setVisibility(View.GONE);
                    break;
                default:
                    footerViewHolder.footerView.setVisibility(View.GONE);
                    break;
            }

            // Attached in every state, although the retry text is only shown in state 3.
            footerViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The final position is the footer. With no messages, position 0 is the footer.
        if (position + 1 == getItemCount())
            return 1;
        return 0;
    }

    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    /**
     * Every state change rebinds all rows, not only the footer.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    /**
     * New messages go after the existing ones. A null list makes addAll throw.
     */
    public void addMessages(List<TipMessageEntity> list) {
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the newest-appended page's first entry only if the caller appends in that order;
     * otherwise it is simply index 0. It throws IndexOutOfBoundsException when no messages are
     * loaded, because the footer is not in the list.
     */
    public TipMessageEntity getFirstMessage() {
        return messages.get(0);
    }

    /**
     * Leaves only the footer row.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches every view a message row binds, including the root used for the row tap.
     */
    public static class TipMessageViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatarImage;
        TextView replyAuthorText;
        TextView replyText;
        TextView replyerText;
        TextView replyContentText;
        TextView replyTimeText;
        ImageView likeImage;
        SimpleDraweeView coverImage;
        ImageView gifBadge;
        View rootView;

        public TipMessageViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            avatarImage = (SimpleDraweeView) convertView.findViewById(R.id.friend_head);
            replyAuthorText = (TextView) convertView.findViewById(R.id.tv_reply_author);
            replyText = (TextView) convertView.findViewById(R.id.tv_reply);
            replyerText = (TextView) convertView.findViewById(R.id.tv_replyer);
            replyContentText = (TextView) convertView.findViewById(R.id.tv_reply_content);
            replyTimeText = (TextView) convertView.findViewById(R.id.tv_reply_time);
            likeImage = (ImageView) convertView.findViewById(R.id.img__like);
            coverImage = (SimpleDraweeView) convertView.findViewById(R.id.img);
            gifBadge = (ImageView) convertView.findViewById(R.id.img_gif);
        }
    }

    /**
     * Footer views whose visibility follows the footer state.
     */
    public class TipFooterViewHolder extends RecyclerView.ViewHolder {

        View footerView;
        ProgressBar loadingBar;
        TextView noMoreText;
        TextView retryText;

        public TipFooterViewHolder(View convertView) {
            super(convertView);
            footerView = convertView;
            loadingBar = (ProgressBar) convertView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) convertView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) convertView.findViewById(R.id.tv_footer_again);
        }
    }
}
