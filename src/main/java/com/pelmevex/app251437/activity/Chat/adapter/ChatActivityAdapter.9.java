package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import callback.DataCallback;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.wangjing.utilslibrary.ClickUtil;
import map.helper.MapAddressHelper;

import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * 聊天室Adapter
 */

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";
    /**
     * Timers are keyed by a string. Hashtable synchronizes each call, so puts and removes from
     * timer threads and the UI thread do not corrupt the map. It rejects null keys and null
     * values, so every key and timer stored here must be non-null.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    /**
     * The hosting activity is held for the adapter's lifetime, so the adapter should not outlive
     * that screen.
     */
    public final Activity activity;

    public static class GroupHintViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, noticeText;

        /**
         * Hint and notice rows read the same two ids, so one layout shape can back either holder;
         * only the view type decides which holder is built.
         */
        public GroupHintViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            noticeText = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, noticeText;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            noticeText = itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Received rows carry a name field next to the avatar so group chats can show who sent each
     * message; sent rows have no name but add status, ack and delivered views for the sender's own
     * messages.
     */
    public static class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, nameText, contentText;
        public ImageView avatarImage;
        public RelativeLayout pictureLayout;
        public LinearLayout messageLayout;

        public ReceivedMessageViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
        }
    }

    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView timeText, contentText;

        public ReceivedTextViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }


    public static class ReceivedPlainTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView timeText, contentText;

        public ReceivedPlainTextViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }


    /**
     * Plain sent text and status-tracked sent text bind the same five ids, so the same layout fits
     * both holders.
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView timeText, contentText, ackText;
        public ImageView statusImage;

        public SentTextViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);
            avatarImage = itemView.findViewById(R.id.iv_userhead);
            contentText = itemView.findViewById(R.id.tv_chatcontent);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

    public static class SentTextStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView timeText, contentText, ackText;
        public ImageView statusImage;

        public SentTextStatusViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * This holder adds a failure icon and a progress bar next to the ack and delivered labels, so
     * one row can switch between sending, failed and delivered states.
     */
    public static class SendFailViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage, failImage;
        public TextView timeText, contentText, ackText, deliveredText;
        public ProgressBar progressBar;

        public SendFailViewHolder(View itemView) {
            super(itemView);
            // Sent-side holders such as this one look up tv_time and sdv_head, while received-side
            // holders use timestamp and iv_userhead. A layout passed in must contain the ids its
            // holder expects; findViewById returns null for a missing id and the field stays null
            // until something dereferences it.
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            avatarImage = (ImageView) itemView.findViewById(R.id.sdv_head);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            failImage = (ImageView) itemView.findViewById(R.id.imv_send_fail);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * The progress bar and percentage text belong to a picture download, so the row can show
     * loading before the image is ready.
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, timeText, percentText;
        public ImageView avatar, pictureImage;
        public ProgressBar progressBar;

        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            pictureImage = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentText = itemView.findViewById(R.id.percentage);
        }
    }

    /**
     * Both the whole message block and the picture area are kept, so each can be sized or hidden
     * apart from the other.
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, percentageText, ackText, deliveredText;
        public ImageView avatarImage, pictureImage, statusImage;
        public ProgressBar progressBar;
        public LinearLayout contentLayout, pictureLayout;

        public SentPictureViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_sent_message);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            avatarImage = (ImageView) itemView.findViewById(R.id.sdv_head);
            pictureLayout = itemView.findViewById(R.id.rl_picture);
            pictureImage = (ImageView) itemView.findViewById(R.id.iv_sendPicture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * The location layout is the tap target that a LocationClickListener is meant for; the text
     * view shows the address label.
     */
    public static class SentLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, locationText, ackText, deliveredText;
        public ImageView avatarImage, statusImage;
        public ProgressBar progressBar;
        public RelativeLayout locationLayout;

        public SentLocationViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            avatarImage = (ImageView) itemView.findViewById(R.id.sdv_head);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    public static class ReceivedLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, timeText, locationText;
        public ImageView avatar;
        public RelativeLayout locationLayout;

        public ReceivedLocationViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * 点击位置消息，打开该地址
     */
    public class LocationClickListener implements View.OnClickListener {

        /**
         * The field is named after its type, so inside this class LatLng as an expression means
         * this field, and the type name only resolves where a type is expected. It must be
         * non-null before a click, or reading latitude in onClick throws.
         */
        public LatLng LatLng;
        public String address;

        /**
         * Both values are kept as given and read only when the view is clicked, so one listener
         * per location message holds that message's coordinates.
         */
        public LocationClickListener(LatLng LatLng, String address) {
            this.LatLng = LatLng;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // A second tap inside the fast-click window is dropped here, so a double tap on a
            // location bubble starts only one reverse-geocode request and opens the address once.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Latitude and longitude are turned into strings by concatenating with an empty
            // string, so they reach the helper in Java's default double format; the stored address
            // text and the true flag are passed along unchanged. The result callback does nothing
            // with the returned data, so any visible outcome comes from the helper itself.
            MapAddressHelper.reverseGeocode(getAppContext(), LatLng.latitude + "", LatLng.longitude + "", address, true, new DataCallback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData resultData) {

                }
            });
        }
    }

    /**
     * Callback for a piece of text the user chose from an address; the text is handed over as is.
     */
    public interface AddressSelectListener {

        void onTextSelected(String text);

    }

    //分享用户
    public static class SentChatShareUserViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, ackText, deliveredText, msgText, userNameText;
        public ImageView avatarImage, statusImage, pictureAvatar;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;

        public SentChatShareUserViewHolder(View itemView) {
            super(itemView);
            msgText = (TextView) itemView.findViewById(R.id.tv_msg);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            pictureAvatar = itemView.findViewById(R.id.smv_avatar);
            userNameText = itemView.findViewById(R.id.tv_user_name);
        }
    }


    /**
     * Two image views are bound here: avatar is the sender's head, and avatarImage is the shared
     * user's picture inside the card.
     */
    public static class ReceivedChatShareUserViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, nameText, msgText, userNameText;
        public LinearLayout cardRow;
        public ImageView avatarImage, avatar;

        public ReceivedChatShareUserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_userhead);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.smv_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            cardRow = itemView.findViewById(R.id.row_recv_pic);
            msgText = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Share rows show a title, a content line and an image for the shared item.
     */
    public static class SentChatShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, ackText, deliveredText, shareTitleText, shareContentText;
        public ImageView avatarImage, statusImage, shareImage;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;

        public SentChatShareViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            shareTitleText = itemView.findViewById(R.id.tv_share_title);
            shareContentText = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    public static class ReceivedChatShareViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, shareTitleText, shareContentText, nameText;
        public LinearLayout pictureLayout;
        public ImageView avatarImage, shareImage;

        public ReceivedChatShareViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            // Received share and packet rows use row_rec_pic, while received message and gift rows
            // use row_recv_pic; the two ids are not the same.
            pictureLayout = itemView.findViewById(R.id.row_rec_pic);
            shareTitleText = itemView.findViewById(R.id.tv_share_title);
            shareContentText = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    //发红包 收红包
    public static class SentPacketViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, ackText, deliveredText, msgText, statusText;
        public ImageView avatarImage, statusImage;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public ConstraintLayout packetLayout;

        public SentPacketViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            msgText = itemView.findViewById(R.id.tv_msg);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }


    public static class ReceivedPacketViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, nameText, msgText, statusText;
        public ConstraintLayout packetLayout;
        public LinearLayout pictureLayout;
        public ImageView avatarImage;

        public ReceivedPacketViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = itemView.findViewById(R.id.iv_userhead);
            nameText = itemView.findViewById(R.id.tv_receive_name);
            msgText = itemView.findViewById(R.id.tv_msg);
            pictureLayout = itemView.findViewById(R.id.row_rec_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    /**
     * The gift row shows name, heat and value labels; the send-more label and the detail line sit
     * under the gift.
     */
    public static class SentGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, ackText, deliveredText, giftNameText, giftHotText, sendMoreText, giftValueText;
        public ImageView avatarImage, statusImage, pictureImage;
        public ProgressBar progressBar;
        public LinearLayout pictureLayout;
        public View detailLine;

        public SentGiftViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            pictureImage = itemView.findViewById(R.id.iv_send_Picture);
            giftNameText = itemView.findViewById(R.id.tv_gift_name);
            giftHotText = itemView.findViewById(R.id.tv_gift_hot);
            giftValueText = itemView.findViewById(R.id.tv_gift_value);
            sendMoreText = itemView.findViewById(R.id.tv_send_more);
            detailLine = itemView.findViewById(R.id.detail_line);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);

        }
    }

    /**
     * The received gift row adds a detail label and a buy-gift area in a FrameLayout, so the
     * receiver can follow up from the message.
     */
    public static class ReceivedGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, nameText, contentText, detailText, buyGiftText, giftNameText, giftHotText, giftValueText;
        public ImageView avatarImage, pictureImage;
        public LinearLayout pictureLayout, messageLayout;
        public View detailLine;
        public FrameLayout buyGiftLayout;

        public ReceivedGiftViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.timestamp);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_userhead);
            nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            pictureImage = itemView.findViewById(R.id.iv_receive_Picture);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
            giftNameText = itemView.findViewById(R.id.tv_gift_name);
            giftHotText = itemView.findViewById(R.id.tv_gift_hot);
            giftValueText = itemView.findViewById(R.id.tv_gift_value);
            detailText = itemView.findViewById(R.id.tv_detail);
            buyGiftText = itemView.findViewById(R.id.tv_buy_gift);
            detailLine = itemView.findViewById(R.id.detail_line);
            buyGiftLayout = itemView.findViewById(R.id.fl_buy_gift);
        }
    }


}
