package com.pelmevex.app251437.activity.Chat.adapter;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.FullyLinearLayoutManager;
import com.pelmevex.app251437.wedgit.MaxWidthRecyclerView;
import com.qianfanyun.base.BaseView;

/**
 * Adapter for the chat screen. Each message kind has its own holder below, and each holder looks
 * up its child views once at creation so binding can reuse them. The static holders keep no
 * reference to the adapter. The inner, non-static ones (those without "static") each hold a hidden
 * reference to the adapter instance that created them.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";

    public static final int VALUE_THREE = 3;

    /**
     * Holder for a file message the local user sent. Besides the file name, size and state, it
     * carries the send status, ack and delivered labels, a progress bar and a percentage label for
     * the upload.
     */
    public static class SentFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public LinearLayout fileContainer;
        public TextView fileNameText;
        public TextView fileSizeText;
        public TextView fileStateText;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public TextView percentageText;

        public LinearLayout gifLayout;
        public ImageView gifImage;


        /**
         * findViewById returns null when the inflated layout has no view with that id, so any
         * field here may be null for a layout that lacks it. Check before use when one holder
         * serves several layouts.
         */
        public SentFileViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            fileContainer = itemView.findViewById(R.id.ll_file_container);
            fileNameText = itemView.findViewById(R.id.tv_file_name);
            fileSizeText = itemView.findViewById(R.id.tv_file_size);
            fileStateText = itemView.findViewById(R.id.tv_file_state);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            percentageText = itemView.findViewById(R.id.percentage);

            gifLayout = itemView.findViewById(R.id.fl_gif);
            gifImage = itemView.findViewById(R.id.sdv_gif);

        }
    }


    /**
     * Holder for a file message from the other side. It has a sender-name label but no ack,
     * delivered or status fields, because those only belong to outgoing messages.
     */
    public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public TextView receiveNameText;
        public ImageView userHeadImage;
        public LinearLayout fileContainer;
        public TextView fileNameText;
        public TextView fileSizeText;
        public TextView fileStateText;
        public ProgressBar sendingProgress;
        public ImageView gifImage;

        public ReceivedFileViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            fileContainer = itemView.findViewById(R.id.ll_file_container);
            fileNameText = itemView.findViewById(R.id.tv_file_name);
            fileSizeText = itemView.findViewById(R.id.tv_file_size);
            fileStateText = itemView.findViewById(R.id.tv_file_state);
            sendingProgress = itemView.findViewById(R.id.pb_sending);

            gifImage = itemView.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * Span for clickable text that keeps the link colour of the paint but draws no underline. It
     * is an inner class, so each instance holds a reference to the enclosing adapter.
     */
    public class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // 使用链接颜色
            ds.setColor(ds.linkColor);
            // 去掉下划线
            ds.setUnderlineText(false);
        }

        /**
         * A click on this span performs no action.
         */
        @Override
        public void onClick(View widget) {
        }
    }


    /**
     * Holder built on BaseView rather than directly on RecyclerView.ViewHolder. It holds a time
     * label and a recall label.
     */
    public class RecallTimeViewHolder extends BaseView {
        public TextView timeText;
        public TextView recallText;

        public RecallTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            recallText = itemView.findViewById(R.id.tv_recall);

        }
    }

    /**
     * Holder for a sent video: a thumbnail and cover image, size and length labels, a play or
     * status button, and upload progress shown both as a bar and as a percentage text.
     */
    public static class SentVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButtonImage;
        public ImageView coverImage;
        public ProgressBar progressBar;
        public TextView percentageText;

        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;

        /**
         * Ids such as msg_status, tv_ack and tv_delivered are shared by several holders. A layout
         * used with this holder must define them under exactly these ids, or the fields stay null.
         */
        public SentVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            contentImage = itemView.findViewById(R.id.chatting_content_iv);
            sizeText = itemView.findViewById(R.id.chatting_size_iv);
            lengthText = itemView.findViewById(R.id.chatting_length_iv);
            statusButtonImage = itemView.findViewById(R.id.chatting_status_btn);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            coverImage = itemView.findViewById(R.id.sdv_cover);

        }
    }

    /**
     * Holder for a received video. It has no progress or delivery fields because only the sender
     * tracks upload state.
     */
    public static class ReceivedVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView receiveNameText;
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButtonImage;
        public ImageView coverImage;

        public ReceivedVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            contentImage = itemView.findViewById(R.id.chatting_content_iv);
            sizeText = itemView.findViewById(R.id.chatting_size_iv);
            lengthText = itemView.findViewById(R.id.chatting_length_iv);
            statusButtonImage = itemView.findViewById(R.id.chatting_status_btn);
            coverImage = itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * Holder for a sent voice message. voiceLayout is the tap target and voiceImage shows the
     * voice icon; lengthText shows the clip length.
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;

        public SentVoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            voiceLayout = itemView.findViewById(R.id.ll_voice);
            voiceImage = itemView.findViewById(R.id.iv_voice);
            lengthText = itemView.findViewById(R.id.tv_length);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);

        }
    }

    /**
     * Holder for a received voice message. unreadImage is the marker for a clip that has not been
     * played.
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public TextView receiveNameText;
        public ImageView userHeadImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView unreadImage;
        public ProgressBar sendingProgress;

        public ItemVoice_ReceivedViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            voiceLayout = itemView.findViewById(R.id.ll_voice);
            voiceImage = itemView.findViewById(R.id.iv_voice);
            lengthText = itemView.findViewById(R.id.tv_length);
            unreadImage = itemView.findViewById(R.id.iv_unread_voice);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Static BaseView holder with a single tips label.
     */
    public static class MeetTipsViewHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Holder for a sent pair card. It shows both users' head images, age, height and a
     * description, plus the usual outgoing status views. It is an inner class, so it keeps a
     * reference to the adapter.
     */
    public class SentCmdPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView myHeaderImage;
        public ImageView heHeaderImage;
        public TextView ageText;
        public TextView heightText;
        public TextView pairDescText;
        public RelativeLayout pictureLayout;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;

        public ProgressBar sendingProgress;


        public View dividerLine;

        public SentCmdPairViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            myHeaderImage = itemView.findViewById(R.id.smv_my_header);
            heHeaderImage = itemView.findViewById(R.id.smv_he_header);
            ageText = itemView.findViewById(R.id.tv_age);
            heightText = itemView.findViewById(R.id.tv_height);
            pairDescText = itemView.findViewById(R.id.tv_pair_des);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            dividerLine = itemView.findViewById(R.id.line1);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Received counterpart of the pair card, without the outgoing status and progress views.
     */
    public class ReceivedCmdPairViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView myHeaderImage;
        public ImageView heHeaderImage;
        public TextView ageText;
        public TextView heightText;
        public TextView pairDescText;
        public RelativeLayout pictureLayout;


        public View dividerLine;

        public ReceivedCmdPairViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            myHeaderImage = itemView.findViewById(R.id.smv_my_header);
            heHeaderImage = itemView.findViewById(R.id.smv_he_header);
            ageText = itemView.findViewById(R.id.tv_age);
            dividerLine = itemView.findViewById(R.id.line1);
            heightText = itemView.findViewById(R.id.tv_height);
            pairDescText = itemView.findViewById(R.id.tv_pair_des);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Holder for a received greeting with a picture. The progress bar and percentage label follow
     * the picture loading. viewButton is a VariableStateButton, so its look depends on its state.
     */
    public class ReceivedCmdGreetViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView pictureImage;
        public TextView nameText;
        public TextView contentText;
        public VariableStateButton viewButton;
        public ProgressBar progressBar;
        public TextView percentageText;
        public RelativeLayout pictureLayout;

        public ReceivedCmdGreetViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            pictureImage = itemView.findViewById(R.id.iv_receive_Picture);
            nameText = itemView.findViewById(R.id.tv_name);
            contentText = itemView.findViewById(R.id.tv_content);
            viewButton = itemView.findViewById(R.id.bt_view);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            pictureLayout = itemView.findViewById(R.id.row_recv_pic);
        }
    }

    /**
     * Sent greeting holder. It mirrors the received one and adds the status, ack and delivered
     * views.
     */
    public class SayHiSentViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public ImageView pictureImage;
        public ProgressBar progressBar;
        public TextView percentageText;
        public TextView contentText;
        public VariableStateButton viewButton;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public RelativeLayout pictureLayout;

        public SayHiSentViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            pictureImage = itemView.findViewById(R.id.iv_send_Picture);
            contentText = itemView.findViewById(R.id.tv_content);
            viewButton = itemView.findViewById(R.id.bt_view);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            pictureLayout = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * Holder for a received classify card: image, text and the clickable row layout.
     */
    public static class ReceivedClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView avatar;
        public ImageView classifyImage;
        public TextView contentText;
        public LinearLayout classifyLayout;

        public ReceivedClassifyViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            classifyImage = itemView.findViewById(R.id.sdv_classify);
            contentText = itemView.findViewById(R.id.tv_content);
            classifyLayout = itemView.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * Sent classify card, with the outgoing status and progress views added.
     */
    public static class SendClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public LinearLayout classifyLayout;
        public ImageView classifyImage;
        public TextView contentText;

        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;

        public SendClassifyViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            classifyLayout = itemView.findViewById(R.id.row_sent_classify);
            classifyImage = itemView.findViewById(R.id.sdv_classify);
            contentText = itemView.findViewById(R.id.tv_content);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
        }
    }

    /**
     * Holder for a locally shown classify info card. It has a send button the user taps to send
     * it, and the same status views as sent messages.
     */
    public static class LocalClassifyInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;

        public ImageView contentImage;
        public TextView contentText;
        public Button sendButton;

        public LocalClassifyInfoViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            contentImage = itemView.findViewById(R.id.imageView);
            contentText = itemView.findViewById(R.id.tv_content);
            sendButton = itemView.findViewById(R.id.btn_send);
        }
    }

    /**
     * Holder whose content is itself a RecyclerView. It has a top image, two title lines and a
     * nested item list.
     */
    public class MixedPushViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView topImage; //图片
        public TextView topInnerTitleText; //标题1
        public TextView topOuterTitleText; //标题2
        public RecyclerView itemList; //内容
        public MixedItemAdapter mixedAdapter; //内容适配器


        public MixedPushViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.tv_timestamp);
            topImage = itemView.findViewById(R.id.sdv_top);
            topInnerTitleText = itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitleText = itemView.findViewById(R.id.tv_top_outer_title);
            // The inner list and its adapter are set up once per holder. Binding should only
            // replace the adapter's data, not create a new adapter for every item.
            itemList = itemView.findViewById(R.id.recyclerView);
            itemList.setLayoutManager(new LinearLayoutManager(getAppContext()));
            mixedAdapter = new MixedItemAdapter(getAppContext());
            // The divider decoration is added here, once. Adding it again during binding would
            // stack extra dividers on every rebind of a recycled holder.
            itemList.addItemDecoration(new MixedItemAdapter.ItemDivider(getAppContext()));
            // Nested scrolling is turned off so the inner list does not take scroll gestures from
            // the outer chat list.
            itemList.setNestedScrollingEnabled(false);
            // The layout manager is set first, because a RecyclerView with no layout manager lays
            // out no items.
            itemList.setAdapter(mixedAdapter);

        }

        public MixedItemAdapter getMixedAdapter() {
            return this.mixedAdapter;
        }
    }

    /**
     * Holder for a template push message: title, date, a nested list of template rows, content
     * text and a detail row.
     */
    public class PushTemplateViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public TextView titleText;
        public TextView dateText;
        public RecyclerView templateList;
        public TextView contentText;
        public RelativeLayout detailLayout;
        public View dividerView;

        /**
         * final, so the adapter is fixed for the life of the holder. Binding updates its data
         * only.
         */
        public final TemplateItemAdapter templateAdapter;

        public PushTemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.tv_timestamp);
            titleText = itemView.findViewById(R.id.tv_title);
            dateText = itemView.findViewById(R.id.tv_date);
            templateList = itemView.findViewById(R.id.recyclerView);
            contentText = itemView.findViewById(R.id.tv_content);
            detailLayout = itemView.findViewById(R.id.rl_detail);
            dividerView = itemView.findViewById(R.id.divider);

            // This list uses FullyLinearLayoutManager instead of the plain LinearLayoutManager
            // used by the mixed push holder. Nested scrolling is disabled so the outer chat list
            // keeps the scroll.
            templateList.setLayoutManager(new FullyLinearLayoutManager(getAppContext()));
            templateList.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(getAppContext());
            templateList.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return this.templateAdapter;
        }
    }

    /**
     * Keyword-reply holder built on BaseView. Its views are looked up through getView rather than
     * findViewById.
     */
    public class KeyWordReplyViewHolder extends BaseView {
        public TextView timestampText;
        public ImageView userHeadImage;
        public TextView receiveNameText;
        public RelativeLayout pictureLayout;
        public LinearLayout messageLayout;

        public MaxWidthRecyclerView keyWordList;
        public LinearLayoutManager keyWordLayoutManager;
        public KeyWordReplyAdapter keyWordAdapter;

        public KeyWordReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            timestampText = getView(R.id.timestamp);
            userHeadImage = getView(R.id.iv_userhead);
            receiveNameText = getView(R.id.tv_receive_name);
            pictureLayout = getView(R.id.row_recv_pic);
            messageLayout = getView(R.id.ll_received_message);


            // The keyword list is a MaxWidthRecyclerView. It gets its own layout manager and
            // adapter once at creation, and the manager is kept in a field so callers can reach it
            // later.
            keyWordList = getView(R.id.rlv_keyword_list);
            keyWordLayoutManager = new LinearLayoutManager(getAppContext());
            keyWordList.setLayoutManager(keyWordLayoutManager);
            keyWordAdapter = new KeyWordReplyAdapter(getAppContext());
            keyWordList.setAdapter(keyWordAdapter);


        }
    }


}
