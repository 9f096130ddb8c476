/*
 * Shows a list of comment messages in a RecyclerView, with one extra footer row after the last
 * message that reflects the loading state. getItemCount adds one to the list size, and
 * getItemViewType marks only the last position as the footer. onCreateViewHolder and
 * onBindViewHolder use that to split rows into comment and footer holders. The caller supplies the
 * list, which appendMessages and clearMessages change in place, and a Handler that receives footer
 * taps as empty messages. setFooterState chooses which footer view shows and redraws only the
 * footer row.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.entity.chat.ChatMessageEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MessageCommentAdapter extends RecyclerView.Adapter {

    /**
     * logTag is static and every constructor resets it to this class's name; it is used only as
     * the tag for warning logs.
     */
    private static String logTag;
    /**
     * This holds the caller's list itself, as assigned in the constructor, so appends and clears
     * here change the caller's list too.
     */
    List<ChatMessageEntity.ChatMessageData> messages;
    Context context;
    /**
     * footerState starts at 0, which matches no case in bindFooter, so the footer keeps its
     * layout's default visibility until setFooterState is called.
     */
    private int footerState;
    /**
     * The footer's tap listeners send empty messages to this handler: 1104 from the load-more text
     * and 1103 from the retry text.
     */
    Handler handler;

    public MessageCommentAdapter(Context context, List<ChatMessageEntity.ChatMessageData> messages, Handler handler) {
        this.context = context;
        this.messages = messages;
        this.handler = handler;
        logTag = this.getClass().getName();
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 messages, getItemCount is 4: positions 0 to 2 get comment type 1204 and position
        // 3 gets footer type 1203. With an empty list, the only row is the footer at position 0.
        if (position < getItemCount() - 1) {
            return 1204;
        } else {
            return 1203;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1203:
                view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                holder = new FooterViewHolder(view);
                break;
            case 1204:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_comment, parent, false);
                com.zhy.autolayout.c.b.a(view);
                holder = new MyViewHolder(view);
                break;
            // Any other type only logs a warning and returns null, but getItemViewType yields just
            // the two codes handled above.
            default:
                DebugLog.logWarning(logTag, "onCreateViewHolder,no such type");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw, so holders arrive as the base type and are routed by their class.
        if (holder instanceof MyViewHolder) {
            bindComment((MyViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, which exists even when messages is empty.
        return messages.size() +1;
    }

    /**
     * 添加
     */
    public void appendMessages(List<ChatMessageEntity.ChatMessageData> append){
        // An empty page counts as the end of the data, and the footer switches to state 1105,
        // which shows only the no-more text.
        if(append.size()>0){
            int lastPosition = messages.size();
            // An empty list gets a full refresh. Otherwise the new items go in at lastPosition,
            // where the footer was, which pushes the footer down.
            if(lastPosition==0){
                messages.addAll(append);
                notifyDataSetChanged();
            }else{
                messages.addAll(lastPosition,append);
                notifyItemInserted(lastPosition);
            }
        } else {
            setFooterState(1105);
        }
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so call it only after at least one
     * message has been loaded.
     */
    public int getLastId() {
        return messages.get(messages.size() - 1).getId();
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    public List<ChatMessageEntity.ChatMessageData> getMessages(){
        return messages;
    }

    /**
     * Only the footer position is redrawn, so comment rows are not rebound when the state changes.
     */
    public void setFooterState(int footerState){
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }


    /**
     * 评论条目
     */
    private void bindComment(MyViewHolder holder, final int position){
        // The position is used directly as the list index, because the footer sits after every
        // message.
        final ChatMessageEntity.ChatMessageData data = messages.get(position);
        if (data.getUser_icon() != null) {
            ImageUtils2.loadImage(context, holder.header, data.getUser_icon());
        } else {
            DebugLog.logWarning(logTag, "没有头像");
        }
        // A new listener is set on each bind and captures this row's data, so a recycled holder
        // opens the user it currently shows.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A logged-out user is sent to login. Otherwise the user id goes to the
                    // profile screen as the string extra "uid".
                    if (!UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + data.getUser_id());
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only the exact string "1" shows the badge; any other value hides it.
        if (data.getUser_vip().equals("1")) {
            holder.vip.setVisibility(View.VISIBLE);
        } else {
            holder.vip.setVisibility(View.GONE);
        }
        // If the name or time is empty, only a warning is logged and the TextView is left
        // unchanged.
        if (!data.getUser_name().equals("")) {
            holder.name.setText(data.getUser_name());
        } else {
            DebugLog.logWarning(logTag, "没有获取到昵称");
        }
        if (!data.getCreated_at().equals("")) {
            holder.time.setText(data.getCreated_at());
        } else {
            DebugLog.logWarning(logTag, "没有获取到创建时间");
        }
        if (!data.getContent().equals("")) {
            // Content passes through linkifyAtMentions before display; empty content shows fixed
            // placeholder text instead.
            holder.replay.setText(SpannableLinkHelper.linkifyAtMentions(context, holder.replay, "" + data.getContent(), false, true));
        } else {
            holder.replay.setText("回复内容为空");
            DebugLog.logWarning(logTag, "没有获取到回复内容");
        }
        // The image wins over image text. A non-empty img shows the picture and hides txt.
        // img_text is shown only when img is empty, and when both are empty both views are hidden.
        if (!data.getImg().equals("")){
            holder.img.setVisibility(View.VISIBLE);
            holder.txt.setVisibility(View.GONE);
            holder.img.setImageURI(Uri.parse(data.getImg()));
        }else if (!data.getImg_text().equals("")){
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.VISIBLE);
            holder.txt.setText(SpannableLinkHelper.linkifyAtPhone(context, holder.txt, data.getImg_text()));
        } else {
            DebugLog.logWarning(logTag, "没有获取到图片和文字");
            holder.img.setVisibility(View.GONE);
            holder.txt.setVisibility(View.GONE);
        }
        // from_type 0 opens PaiDetailActivity, and 1 opens PostActivity with "tid" and "reply_id"
        // as strings. Other values set no listener here.
        switch (data.getFrom_type()){
            case 0:
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PaiDetailActivity.class);
                        intent.putExtra("id", ""+data.getFrom_id());
                        // Here reply_id is put unconverted, while the type 1 branch turns it into
                        // a string.
                        intent.putExtra("from_reply_id", data.getReply_id());
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PostActivity.class);
                        intent.putExtra("tid", ""+data.getFrom_id());
                        intent.putExtra("reply_id", ""+data.getReply_id());
                        context.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 底部
     */
    private void bindFooter(FooterViewHolder holder) {
        // Each known state makes exactly one of the four views visible: 1103 the progress bar,
        // 1104 load-more, 1105 no-more, and 1106 retry. Any other value changes nothing.
        switch (footerState) {
            case 1103:
                holder.proFooter.setVisibility(View.VISIBLE);
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1104:
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                holder.tvFooterLoadmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only sends a message; this adapter does not change footerState
                        // itself, so the receiver must call setFooterState.
                        handler.sendEmptyMessage(1104);
                    }
                });
                break;
            case 1105:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case 1106:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry sends 1103, the same code that bindFooter uses for the loading
                        // state.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding, so a missing view
     * fails inside the constructor.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @BindView(R.id.ll_footer)
        LinearLayout llFooter;
        @BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadmore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Replaces the load-more label from the layout with fixed text each time a footer
            // holder is created.
            tvFooterLoadmore.setText("查看历史信息");
        }
    }


    /**
     * Holder for comment rows. Its fields are filled by ButterKnife.bind and then set anew on
     * every bindComment call.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_message_header)
        SimpleDraweeView header;
        @BindView(R.id.message_comment_name)
        TextView name;
        @BindView(R.id.message_like_time)
        TextView time;
        @BindView(R.id.message_like_txt)
        TextView txt;
        @BindView(R.id.message_like_img)
        SimpleDraweeView img;
        @BindView(R.id.container)
        RelativeLayout container;
        @BindView(R.id.message_comment_replay)
        TextView replay;
        @BindView(R.id.icon_vip_comment)
        ImageView vip;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
