/*
 * Drives a RecyclerView of at-messages with one footer row after them that shows the load state.
 * The item count is the list size plus one, so the last position is always the footer and the
 * others map one to one onto the list. addMessages appends each new page and switches the footer
 * to no-more when a page is empty; setFooterState redraws only the footer. Tapping retry on the
 * error footer sends 1103 through the handler so its owner can load again. Message rows show
 * avatar, name, time, reply text and either an image or image text, and taps open a profile, login
 * or detail screen.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MessageAtAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Static, so each new adapter overwrites it with its runtime class name.
     */
    private static String logTag;
    // footer states: 1103 loading, 1104 load more, 1105 no more, 1106 load error
    private int footerState = 1103;
    /**
     * The caller's list itself, not a copy; addMessages and clear change it in place.
     */
    List<ChatMessageEntity.ChatMessageData> messages;
    /**
     * Receives 1103 when the retry footer is tapped.
     */
    Handler handler;

    public MessageAtAdapter(Context context, List<ChatMessageEntity.ChatMessageData> messages, Handler handler) {
        this.context = context;
        this.messages = messages;
        this.handler = handler;
        logTag = this.getClass().getName();
    }


    @Override
    public int getItemViewType(int position) {
        // 1204: message item, 1203: footer
        if (position < getItemCount() - 1) {
            return 1204;
        } else {
            return 1203;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1203:
                view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                holder = new FooterViewHolder(view);
                break;
            case 1204:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_message_at, parent, false);
                holder = new MyViewHolder(view);
                break;
            default:
                DebugLog.logWarning(logTag, "onCreateViewHolder,no such type");
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class rather than on the view type code.
        if (holder instanceof MyViewHolder) {
            bindMessageViewHolder((MyViewHolder)holder,position);
        }else if (holder instanceof FooterViewHolder) {
            bindFooterViewHolder((FooterViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {

        return messages.size()+1;
    }

    public void addMessages(List<ChatMessageEntity.ChatMessageData> messages) {
        // An empty page means no more messages, so only the footer changes state.
        if (messages.size() > 0) {
            int curSize = this.messages.size();
            // From an empty list, a full refresh is done; otherwise new items go in before the
            // footer, e.g. 10 held plus 5 new inserts positions 10 to 14 and the footer moves to
            // 15.
            if (curSize == 0) {
                this.messages.addAll(messages);
                notifyDataSetChanged();
            } else {
                this.messages.addAll(curSize, messages);
                notifyItemRangeInserted(curSize, messages.size());
            }
        } else {
            setFooterState(1105);
        }
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is always the last position, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }
    public void clear(){
        messages.clear();
        notifyDataSetChanged();
    }
    public int getLastId(){
        // Throws on an empty list, since the index becomes -1.
        return messages.get(messages.size()-1).getId();
    }
    /**
     * The click listeners capture position and read the message from the list when clicked, not
     * when bound.
     */
    private void bindMessageViewHolder(MyViewHolder holder,final int position){
        if (messages.get(position).getUser_icon()!=null){
            ImageUtils2.loadImage(context, holder.header, messages.get(position).getUser_icon());
        }else{
            DebugLog.logWarning(logTag,"没有头像");
        }
        // Set again on every bind because holders are recycled between rows.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Logged-in users go to the author's home page with the id passed as a string;
                    // others go to login. Exceptions are printed and swallowed.
                    if (UserManager.getInstance()
                            .isLoggedIn()) {
                        Intent intent = new Intent(context,PersonHomeActivity.class);
                        intent.putExtra("uid", ""+messages.get(position).getUser_id());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // When empty, the name is not set and only a warning is logged.
        if (!messages.get(position).getUser_name().equals("")){
            holder.name.setText(messages.get(position).getUser_name());
        }else{
            DebugLog.logWarning(logTag,"没有获取到昵称");
        }
        if (!messages.get(position).getCreated_at().equals("")){
            holder.time.setText(messages.get(position).getCreated_at());
        }else{
            DebugLog.logWarning(logTag,"没有获取到创建时间");
        }
        if (!messages.get(position).getContent().equals("")){
            // The content is passed twice, once as given and once concatenated into a new String.
            SpannableStringBuilder builder = SpannableLinkHelper.linkifyReplyText(context, holder.replay, messages.get(position).getContent(),
                    ""+messages.get(position).getContent(), false, null, 0, 0, false);
            holder.replay.setText(builder);
        }else{
            holder.replay.setText("回复内容为空");
            DebugLog.logWarning(logTag,"没有获取到回复内容");
        }
        // An image takes precedence over image text; with neither, both views are hidden.
        if (!messages.get(position).getImg().equals("")){
            holder.img.setVisibility(View.VISIBLE);
            holder.txt.setVisibility(View.GONE);
            holder.img.setImageURI(Uri.parse(messages.get(position).getImg()));
        }else{
            if (!messages.get(position).getImg_text().equals("")){
                holder.img.setVisibility(View.GONE);
                holder.txt.setVisibility(View.VISIBLE);
                holder.txt.setText(messages.get(position).getImg_text());
            }else{
                DebugLog.logWarning(logTag,"没有获取到图片和文字");
                holder.img.setVisibility(View.GONE);
                holder.txt.setVisibility(View.GONE);
            }
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 opens PaiDetailActivity with the reply id as a raw extra; type 1 opens
                // PostActivity with both ids as strings; other types do nothing.
                switch (messages.get(position).getFrom_type()){
                    case 0:
                        Intent intent = new Intent(context,PaiDetailActivity.class);
                        intent.putExtra("id",""+messages.get(position).getFrom_id());
                        intent.putExtra("from_reply_id",messages.get(position).getReply_id());
                        context.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(context, PostActivity.class);
                        intent1.putExtra("tid",""+messages.get(position).getFrom_id());
                        intent1.putExtra("reply_id",""+messages.get(position).getReply_id());
                        context.startActivity(intent1);
                        break;
                }
            }
        });

    }

    private void bindFooterViewHolder(FooterViewHolder holder) {

        // Each known state shows exactly one of the four footer views; any other value leaves
        // their visibility as it was.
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
                // The retry listener is attached only while the footer is in the error state.
                holder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // asks the owner to load more again
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;

        }
    }


    /**
     * Fields are package-private so the binding class can assign them; ButterKnife.bind fills them
     * in the constructor.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @butterknife.BindView(R.id.pro_footer)
        ProgressBar proFooter;
        @butterknife.BindView(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @butterknife.BindView(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @butterknife.BindView(R.id.ll_footer)
        LinearLayout llFooter;
        @butterknife.BindView(R.id.tv_footer_loadmore)
        TextView tvFooterLoadmore;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * One at-message row; views are bound once per inflated layout and reused across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.chat_message_header)
        SimpleDraweeView header;
        @BindView(R.id.message_at_name)
        TextView name;
        @BindView(R.id.message_at_replay)
        TextView replay;
        @BindView(R.id.message_like_time)
        TextView time;
        @BindView(R.id.message_like_txt)
        TextView txt;
        @BindView(R.id.message_like_img)
        SimpleDraweeView img;
        @BindView(R.id.container)
        RelativeLayout container;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);
        }
    }
}
