/*
 * Binds one post's detail screen into a RecyclerView whose rows are the post header, an optional
 * reward block, one row per reply, and a single footer. Every position is derived from
 * getRepliesStartPosition, so getItemCount, getItemViewType and onBindViewHolder must agree on
 * whether the reward row is present. The adapter loads no data itself. The host pushes side,
 * reward, replies and footer state in through the setters, and the adapter answers only through
 * messages on the shared Handler and the LikeListener callbacks. submitLike is the one network
 * call, and it ends by posting refreshRunnable half a second later.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app251437.activity.Pai.RewardActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.pai.PaiDetailsEntity;
import com.pelmevex.app251437.entity.reward.RewardDataEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * One Pai post: the post itself (header), the reward block when the post shows one, the replies and
 * a footer. Footer states: 1 loading, 2 no more, 3 failed (tap: TRYAGAIN), 4 only part of the
 * replies shown (tap: message 17 reloads from the start), 5 no replies yet (tap: message 2052 opens
 * the reply box). A tap on a reply sends RELAY_ONCLICK with the name and ids to answer.
 */
public class PaiDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type keys returned by getItemViewType and switched on in onCreateViewHolder; the four
     * values must stay distinct.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_REWARD = 1;
    private static final int TYPE_REPLY = 2;
    private static final int TYPE_FOOTER = 3;

    private final Context context;
    private final LayoutInflater inflater;
    private final Handler handler;
    /**
     * The caller's list is kept by reference, so clearReplies, addReplies and addReply change the
     * caller's list as well.
     */
    private final List<PaiDetailsEntity.DataEntity.RepliesEntity> replies;
    /**
     * When null, or when its open flag is not 1, the reward row is left out and replies move up
     * one position.
     */
    private PaiDetailsEntity.DataEntity.RewardEntity reward;
    /**
     * Read without a null check by bindHeader and the reward button, so it must be set before the
     * header row is bound.
     */
    private PaiDetailsEntity.DataEntity.SideEntity side;
    /**
     * Read when the footer is bound and again inside its click listener, so a tap acts on the
     * state at tap time, not at bind time.
     */
    private int footerState = 1;
    private boolean likeLocked;
    private LikeListener likeListener;
    /**
     * One shared instance, handed out by getRefreshRunnable, so the object posted in submitLike
     * can later be matched with Handler.removeCallbacks.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(2048);
        }
    };

    /**
     * submitLike calls onLikeStart before the request, then onLikeSaved or onLikeUpdate from the
     * result, and onLikeEnd from onAfter.
     */
    public interface LikeListener {
        void onLikeStart();

        /**
         * On a failed like, this receives the opposite of the value that was requested, so the
         * shown count can be turned back.
         */
        void onLikeUpdate(int is_like);

        void onLikeSaved(int is_like);

        void onLikeEnd();
    }

    /**
     * The fragmentManager argument is not kept; the replies list becomes the adapter's backing
     * list.
     */
    public PaiDetailsAdapter(Context context, FragmentManager fragmentManager,
                             PaiDetailsEntity.DataEntity.RewardEntity reward,
                             PaiDetailsEntity.DataEntity.SideEntity side,
                             List<PaiDetailsEntity.DataEntity.RepliesEntity> replies, Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.reward = reward;
        this.side = side;
        this.replies = replies;
        this.handler = handler;
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLikeLocked(boolean likeLocked) {
        this.likeLocked = likeLocked;
    }

    public Runnable getRefreshRunnable() {
        return refreshRunnable;
    }

    /**
     * Rebinds every row, because the header reads all of its fields from side.
     */
    public void setSide(PaiDetailsEntity.DataEntity.SideEntity side) {
        this.side = side;
        notifyDataSetChanged();
    }

    /**
     * Can add or remove the reward row, which shifts every reply and the footer by one, so the
     * whole list is refreshed.
     */
    public void setReward(PaiDetailsEntity.DataEntity.RewardEntity reward) {
        this.reward = reward;
        notifyDataSetChanged();
    }

    /**
     * Redraws the post row after its state (e.g. collected) changed.
     */
    public void setHeaderState(int state) {
        notifyItemChanged(0);
    }

    /**
     * Example: reward present with open_reword_block 2 gives false, so the layout is the same as
     * with no reward at all.
     */
    private boolean showReward() {
        return reward != null && reward.getOpen_reword_block() == 1;
    }

    /**
     * First reply position: 2 when the reward row sits at 1, otherwise 1, right after the header
     * at 0.
     */
    public int getRepliesStartPosition() {
        return showReward() ? 2 : 1;
    }

    public void clearReplies() {
        replies.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the end; the position argument does not affect where replies go, and the whole
     * list is refreshed.
     */
    public void addReplies(List<PaiDetailsEntity.DataEntity.RepliesEntity> newReplies, int position) {
        replies.addAll(newReplies);
        notifyDataSetChanged();
    }

    public void addReply(PaiDetailsEntity.DataEntity.RepliesEntity reply) {
        replies.add(reply);
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * The footer is always the last position, so only that row is rebound to show the new state.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Sends a like (isLike 1) or an unlike (0) of post sideId and reports it to the LikeListener;
     * when the server refuses, the count shown is turned back. The like button (likeView) is
     * disabled until shortly after the answer.
     */
    public void submitLike(final int isLike, String sideId, int type, final View likeView) {
        if (likeListener != null) {
            likeListener.onLikeStart();
        }
        // Message 2049 is sent at once, before the request starts.
        handler.sendEmptyMessage(2049);
        // The request carries only sideId and type; isLike is used only to choose what the
        // listener is told afterwards.
        new PostApi<SimpleReplyEntity>().loadSidePosition(sideId, type, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onAfter() {
                if (likeListener != null) {
                    likeListener.onLikeEnd();
                }
                // Whatever the outcome, message 2048 follows 500 ms after the call finishes.
                handler.postDelayed(refreshRunnable, 500);
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int code) {
                if (likeListener != null) {
                    // Network failure: the listener gets the reverse of isLike, for example 1
                    // becomes 0.
                    likeListener.onLikeUpdate(isLike == 1 ? 0 : 1);
                }
            }

            @Override
            public void onSuccess(SimpleReplyEntity response) {
                if (likeListener == null) {
                    return;
                }
                // ret 0 means the server accepted the change; any other value is treated like a
                // failure and reverts the count.
                if (response.getRet() == 0) {
                    likeListener.onLikeSaved(isLike);
                } else {
                    likeListener.onLikeUpdate(isLike == 1 ? 0 : 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: reward shown and 3 replies give 2 + 3 + 1 = 6 rows, with the footer at position
        // 5. With no replies, only header (and reward) plus footer remain.
        return getRepliesStartPosition() + replies.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order: position 0 is always the header, position 1 is the reward only when
        // showReward holds, and the last position is the footer. Every other position is a reply.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == 1 && showReward()) {
            return TYPE_REWARD;
        }
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_REPLY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.item_pai_detail_header, parent, false));
            case TYPE_REWARD:
                return new RewardViewHolder(inflater.inflate(R.layout.item_pai_detail_reward, parent, false));
            case TYPE_REPLY:
                return new ReplyHolder(inflater.inflate(R.layout.item_pai_detail_reply, parent, false));
            default:
                // ViewHolder is abstract, so the footer uses an empty anonymous subclass;
                // bindFooter looks up its views by id on each bind.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_footer, parent, false)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder);
        } else if (holder instanceof RewardViewHolder) {
            bindReward((RewardViewHolder) holder);
        } else if (holder instanceof ReplyHolder) {
            // Example: with the reward shown, position 2 maps to replies.get(0).
            bindReply((ReplyHolder) holder, replies.get(position - getRepliesStartPosition()));
        } else {
            bindFooter(holder.itemView);
        }
    }

    private void openUser(int uid) {
        Intent intent = new Intent(context, PersonHomeActivity.class);
        // The uid goes out as a String extra, built by concatenation.
        intent.putExtra("uid", "" + uid);
        context.startActivity(intent);
    }

    private void bindHeader(HeaderHolder holder) {
        // The concatenation passes the text "null" rather than a null reference when the avatar is
        // missing.
        ImageUtils2.loadImage(context, holder.avatarImage, "" + side.getAvatar());
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUser(side.getUser_id());
            }
        });
        holder.nameText.setText(side.getNickname());
        holder.timeText.setText(side.getCreated_at());
        holder.tvContent.setText(side.getContent());
        // Holders are recycled, so earlier images are removed first; without this, each rebind
        // would stack another set of pictures.
        holder.imagesLayout.removeAllViews();
        if (side.getAttaches() != null) {
            for (PaiDetailsEntity.DataEntity.SideEntity.AttachesEntity attach : side.getAttaches()) {
                SimpleDraweeView image = (SimpleDraweeView) inflater.inflate(R.layout.item_pai_detail_image, holder.imagesLayout, false);
                ImageUtils2.loadImage(context, image, "" + attach.getUrl());
                holder.imagesLayout.addView(image);
            }
        }
        // TextUtils.isEmpty also treats null as empty, so a post without an address hides the row.
        if (TextUtils.isEmpty(side.getAddress())) {
            holder.addressText.setVisibility(View.GONE);
        } else {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(side.getAddress());
            holder.addressText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Pai_NearDynamicActivity.class);
                    intent.putExtra("side_id", side.getId());
                    intent.putExtra("address", side.getAddress());
                    context.startActivity(intent);
                }
            });
        }
    }

    private void bindReward(RewardViewHolder holder) {
        holder.tvDes.setText(reward.getDesc());
        // With a count of 0, the no-reward text and icon are shown instead; the count text is
        // still set while hidden.
        boolean rewarded = reward.getReward_num() > 0;
        holder.tvRewardInfo.setVisibility(rewarded ? View.VISIBLE : View.GONE);
        holder.tvRewardInfo.setText(reward.getReward_num() + "人打赏");
        holder.tvNoReward.setVisibility(rewarded ? View.GONE : View.VISIBLE);
        holder.imvMoneyNoReward.setVisibility(rewarded ? View.GONE : View.VISIBLE);
        holder.btnReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callers who are not logged in are sent to LoginActivity, and no reward screen
                // opens.
                if (!UserManager.getInstance().isLoggedIn()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                RewardDataEntity data = new RewardDataEntity();
                data.setToUid(side.getUser_id());
                data.setUserName(side.getNickname());
                data.setFaceUrl(side.getAvatar());
                data.setDesc(reward.getDesc());
                data.setTargetType(2);
                data.setTargetTid(side.getId());
                data.setTargetLink(side.getShare_url());
                data.setGoldStep(reward.getGold_step());
                data.setOpenGold(true);
                Intent intent = new Intent(context, RewardActivity.class);
                intent.putExtra("data", data);
                context.startActivity(intent);
            }
        });
    }

    private void bindReply(ReplyHolder holder, final PaiDetailsEntity.DataEntity.RepliesEntity reply) {
        ImageUtils2.loadImage(context, holder.avatarImage, "" + reply.getAvatar());
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUser(reply.getUser_id());
            }
        });
        holder.nameText.setText(reply.getNickname());
        holder.timeText.setText(reply.getCreated_at());
        // When the reply answers someone, the content is prefixed with that person's nickname, for
        // example 回复 Ann：hi.
        holder.contentText.setText(TextUtils.isEmpty(reply.getReply_nickname())
                ? reply.getContent() : "回复 " + reply.getReply_nickname() + "：" + reply.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REPLY_ID carries the reply's own id and TO_REPLY_ID its author's user id; the
                // host reads both from the message Bundle.
                Message message = handler.obtainMessage(PaiDetailActivity.RELAY_ONCLICK);
                Bundle data = new Bundle();
                data.putString(PaiDetailActivity.USER_NAME, reply.getNickname());
                data.putInt(PaiDetailActivity.REPLY_ID, reply.getId());
                data.putInt(PaiDetailActivity.TO_REPLY_ID, reply.getUser_id());
                message.setData(data);
                handler.sendMessage(message);
            }
        });
    }

    private void bindFooter(View footer) {
        // Only state 1 shows the progress view. States 2 and 5 share the no-more text with
        // different wording, and states 3 and 4 share the retry text.
        footer.findViewById(R.id.pro_footer).setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
        TextView noMoreText = (TextView) footer.findViewById(R.id.tv_footer_nomore);
        noMoreText.setVisibility(footerState == 2 || footerState == 5 ? View.VISIBLE : View.GONE);
        noMoreText.setText(footerState == 5 ? "还没有评论，快来抢沙发吧" : "没有更多了");
        TextView againText = (TextView) footer.findViewById(R.id.tv_footer_again);
        againText.setVisibility(footerState == 3 || footerState == 4 ? View.VISIBLE : View.GONE);
        againText.setText(footerState == 4 ? "查看全部评论" : "加载失败，点击重试");
        // One listener serves both texts. Taps in states 1 and 2 send nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerState == 3) {
                    handler.sendEmptyMessage(PaiDetailActivity.TRYAGAIN);
                } else if (footerState == 4) {
                    handler.sendEmptyMessage(17);
                } else if (footerState == 5) {
                    handler.sendEmptyMessage(2052);
                }
            }
        };
        againText.setOnClickListener(listener);
        noMoreText.setOnClickListener(listener);
    }

    /**
     * Views are looked up by id once, when the holder is created, and reused on every bind.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarImage;
        TextView nameText;
        TextView timeText;
        public TextView tvContent;
        LinearLayout imagesLayout;
        TextView addressText;

        HeaderHolder(View view) {
            super(view);
            avatarImage = (SimpleDraweeView) view.findViewById(R.id.sdv_avatar);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            imagesLayout = (LinearLayout) view.findViewById(R.id.ll_images);
            addressText = (TextView) view.findViewById(R.id.tv_address);
        }
    }

    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.btn_reward)
        Button btnReward;
        @BindView(R.id.tv_reward_info)
        TextView tvRewardInfo;
        @BindView(R.id.imv_money_no_reward)
        ImageView imvMoneyNoReward;
        @BindView(R.id.ll_reward_face_container)
        ViewStub llRewardFaceContainer;
        @BindView(R.id.tv_no_reward)
        TextView tvNoReward;

        RewardViewHolder(View view) {
            super(view);
            // ButterKnife fills the @BindView fields from this view, so they stay null until this
            // line runs.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the reply row's views, looked up once per holder.
     */
    static class ReplyHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarImage;
        TextView nameText;
        TextView timeText;
        TextView contentText;

        ReplyHolder(View view) {
            super(view);
            avatarImage = (SimpleDraweeView) view.findViewById(R.id.sdv_avatar);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
