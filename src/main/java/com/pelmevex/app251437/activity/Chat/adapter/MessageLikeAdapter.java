/*
 * Feeds a RecyclerView a list of like notifications followed by one extra footer row. The footer
 * shows a spinner, a load-more prompt, an end marker or a retry prompt. getItemCount adds one slot
 * for the footer, and getItemViewType gives the last position the footer type; onCreateViewHolder
 * and onBindViewHolder then split the work between message rows and that footer. The caller adds
 * pages through appendItems and sets the footer through setFooterState. Taps on the footer go back
 * to the caller as empty messages on the given Handler.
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

public class MessageLikeAdapter extends RecyclerView.Adapter {
    /**
     * Static, so all instances share it; each constructor call overwrites it with the class name
     * used for warnings.
     */
    private static String logTag;
    Context context;
    Handler handler;
    /**
     * Holds one of the footer codes handled in bindFooter, 1103 to 1106. Its initial 0 matches no
     * case, so the footer's visibilities are left untouched until a state is set.
     */
    private int footerState;

    /**
     * Stored by reference, so appendItems and clearItems also change the list the caller passed
     * in.
     */
    List<ChatMessageEntity.ChatMessageData> items;

    public MessageLikeAdapter(Context context, List<ChatMessageEntity.ChatMessageData> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
        logTag = getClass().getName();
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项是底部加载栏
        if (position < getItemCount() - 1) {
            // With 3 messages getItemCount is 4, so positions 0 to 2 get the message type 1204 and
            // position 3 gets the footer type 1203; with an empty list, position 0 is the footer.
            return 1204;
        } else {
            return 1203;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1204:
                View likeView = LayoutInflater.from(context).inflate(R.layout.item_chat_message_like, parent, false);
                com.zhy.autolayout.c.b.a(likeView);
                holder = new MyViewHolder(likeView);
                break;
            case 1203:
                View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                holder = new FooterViewHolder(footerView);
                break;
            default:
                // An unknown type only logs a warning and returns null, so getItemViewType must
                // produce 1204 or 1203.
                DebugLog.logWarning(logTag, "onCreateViewHolder,no such type");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class. A message holder uses position directly as an index into
        // items, which works because the footer is the last slot.
        if (holder instanceof MyViewHolder) {
            bindMessage((MyViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so the count is at least 1 even when items is empty.
        return items.size() + 1;
    }

    public void appendItems(List<ChatMessageEntity.ChatMessageData> items) {
        if (items.size() > 0) {
            int loc = this.items.size();
            if (loc == 0) {
                this.items.addAll(items);
                notifyDataSetChanged();
            } else {
                this.items.addAll(loc, items);
                notifyItemInserted(loc);
            }
        } else {
            // An empty page switches the footer to 1105, the state that shows tvFooterNomore.
            setFooterState(1105);
        }
    }

    public void clearItems() {
        // The footer row stays after a clear, since getItemCount still reports one.
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // Only the last row, the footer, is refreshed, which rebinds it through bindFooter with
        // the new state.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Holds one like row's views; ButterKnife.bind fills the annotated fields through
     * MessageLikeAdapter$MyViewHolder_ViewBinding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_message_header)
        SimpleDraweeView header;
        @BindView(R.id.message_like_name)
        TextView name;
        @BindView(R.id.message_like_time)
        TextView time;
        @BindView(R.id.message_like_from)
        TextView from;
        @BindView(R.id.message_like_txt)
        TextView txt;
        @BindView(R.id.message_like_img)
        SimpleDraweeView img;
        @BindView(R.id.container)
        RelativeLayout container;
        @BindView(R.id.icon_vip_like)
        ImageView vip;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Copies the entry at position into the row in this order: avatar, like text, VIP badge, name,
     * time, then either the image or the linked text, and finally the click target chosen by
     * from_type.
     */
    private void bindMessage(MyViewHolder holder, final int position) {

        // 设置头像
        if (items.get(position).getUser_icon() != null) {
            ImageUtils2.loadImage(context, holder.header, "" + items.get(position).getUser_icon());
        } else {
            DebugLog.logWarning(logTag, "没有头像");
        }

        // 设置 点赞信息
        holder.from.setText(items.get(position).getLike_str());

        // Tapping the avatar opens PersonHomeActivity with the user id as a uid string extra when
        // a user is logged in, and LoginActivity otherwise. Any exception from either start is
        // printed and swallowed.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + items.get(position).getUser_id());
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

        // Only the exact string "1" shows the VIP icon; any other value hides it with GONE.
        if (items.get(position).getUser_vip().equals("1")) {
            holder.vip.setVisibility(View.VISIBLE);
        } else {
            holder.vip.setVisibility(View.GONE);
        }

        // 设置昵称
        if (!items.get(position).getUser_name().equals("")) {
            holder.name.setText(items.get(position).getUser_name());
        } else {
            DebugLog.logWarning(logTag, "没有获取到昵称");
        }
        // 设置 时间

        if (!items.get(position).getCreated_at().equals("")) {
            holder.time.setText(items.get(position).getCreated_at());
        } else {
            DebugLog.logWarning(logTag, "没有获取到创建时间");
        }
        // 设置 图片
        if (!items.get(position).getImg().equals("")) {
            // A non-empty image URL takes priority: the image view shows it and the text view is
            // hidden, so img_text is not used for that row.
            holder.img.setVisibility(View.VISIBLE);
            holder.txt.setVisibility(View.GONE);
            holder.img.setImageURI(Uri.parse(items.get(position).getImg()));
        } else {
            if (!items.get(position).getImg_text().equals("")) {
                holder.img.setVisibility(View.GONE);
                holder.txt.setVisibility(View.VISIBLE);
                // img_text is shown only when img is empty, after passing through
                // SpannableLinkHelper.linkifyText.
                holder.txt.setText(SpannableLinkHelper.linkifyText(context, holder.txt, items.get(position).getImg_text()));
            } else {
                DebugLog.logWarning(logTag, "没有获取到图片和文字");
                holder.img.setVisibility(View.GONE);
                holder.txt.setVisibility(View.GONE);
            }
        }

        // from_type picks the screen the row opens. For 0, PaiDetailActivity opens with from_id as
        // the id extra; for 1, PostActivity opens with from_id as tid.
        switch (items.get(position).getFrom_type()) {
            case 0:
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PaiDetailActivity.class);
                        intent.putExtra("id", "" + items.get(position).getFrom_id());
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PostActivity.class);
                        intent.putExtra("tid", "" + items.get(position).getFrom_id());
                        // reply_id is added only when it is non-zero, so a value of 57 is sent as
                        // "57" and a value of 0 sends just the thread id.
                        if (items.get(position).getReply_id() != 0) {
                            intent.putExtra("reply_id", "" + items.get(position).getReply_id());
                        }
                        context.startActivity(intent);
                    }
                });
                break;
        }

    }

    /**
     * Footer row views. The load-more label text is set once at creation; bindFooter applies the
     * per-state visibility later.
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

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tvFooterLoadmore.setText("查看历史信息");
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        // Each case shows exactly one of the four footer widgets and hides the other three.
        switch (footerState) {
            // 加载中
            case 1103:
                holder.proFooter.setVisibility(View.VISIBLE);
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            // 查看更多
            case 1104:
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterLoadmore.setVisibility(View.VISIBLE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                // In state 1104, tapping the load-more label sends an empty message with what set
                // to 1104 to the handler.
                holder.tvFooterLoadmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(1104);
                    }
                });
                break;
            // 没有更多
            case 1105:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.VISIBLE);
                holder.tvFooterAgain.setVisibility(View.GONE);
                break;
            // 重新加载
            case 1106:
                holder.tvFooterLoadmore.setVisibility(View.GONE);
                holder.proFooter.setVisibility(View.GONE);
                holder.tvFooterNomore.setVisibility(View.GONE);
                holder.tvFooterAgain.setVisibility(View.VISIBLE);
                // In state 1106, tapping the retry label sends what 1103, the code of the loading
                // state, rather than 1106.
                holder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

}
