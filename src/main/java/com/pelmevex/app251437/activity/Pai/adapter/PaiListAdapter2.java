/*
 * Feeds a RecyclerView of posts plus one trailing footer row that shows loading, no-more or retry
 * state. Items with empty content become cover cards and the rest become text cards. Cards load a
 * cover whose aspect ratio is clamped, an avatar, a nickname, a like count and icon, and meet and
 * video badges. Tapping a card opens the detail screen, and tapping the avatar opens the user's
 * home screen. A like updates the UI first: when the click animation ends, the entity's flag and
 * count are flipped locally and requestLike sends the request, which reverts the flag and count
 * text if ret is non-zero. The list passed to the constructor is held by reference, so clearItems
 * and insertItems change the caller's list.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app251437.entity.pai.Pai_WeekorMonthHotEntity.DataEntity;
import com.pelmevex.app251437.entity.pai.Pai_WeekorMonthHotEntity.DataEntity.CoverEntity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.Random;

public class PaiListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private Handler handler;
    private List<Pai_WeekorMonthHotEntity.DataEntity> dataList;
    private PostApi<SimpleReplyEntity> requester;
    /**
     * Footer mode read by the footer branch of onBindViewHolder: 1 shows the progress bar, 2 the
     * no-more text and 3 the retry text. Any other value leaves the footer views as they were. It
     * starts at 1, so the footer first shows progress.
     */
    private int footerState = 1;
    /**
     * Placeholder colour resources; one is picked at random each time a card is bound, so a card's
     * placeholder colour can change when it is rebound.
     */
    private static final int[] colorIds = new int[]{R.color.color_1, R.color.color_2, R.color.color_3,
            R.color.color_4, R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8};

    /**
     * The handler receives message 1 when the footer's retry text is tapped. A single PostApi is
     * created here and reused for every like request.
     */
    public PaiListAdapter2(Context context, List<Pai_WeekorMonthHotEntity.DataEntity> dataList, Handler handler) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
        this.handler = handler;
        requester = new PostApi<>();
    }

    @Override
    public int getItemCount() {
        // One row more than the data for the footer, so an empty list still yields one row, the
        // footer.
        return dataList.size() + 1;
    }

    /**
     * Clears the caller's list as well; afterwards only the footer row remains.
     */
    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 1). Data items with null or empty content are
        // cover cards (type 0), and all others are text cards (type 2). Example with 3 items:
        // position 3 gives 3 + 1 == 4 == getItemCount, so it is type 1, while positions 0 to 2 are
        // decided by their content.
        return ((position + 1) == getItemCount()) ? 1 : (TextUtils.isEmpty(dataList.get(position).getContent()) ? 0 : 2);
    }

    public void insertItems(List<Pai_WeekorMonthHotEntity.DataEntity> list, int start) {
        // Items go in at list index start - 1, so start must lie between 1 and size + 1, or addAll
        // throws IndexOutOfBoundsException. Example: start 1 puts the new items at the front.
        dataList.addAll(start - 1, list);
        notifyItemInserted(start);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 gets the cover layout and type 2 the text layout; any other type, which in
        // practice is 1, gets the footer layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_home_fragment_topic, parent, false);
            return new PaiTopicHolder(view);
        } else if (viewType == 2) {
            return new PaiContentHolder(inflater.inflate(R.layout.item_home_fragment_topic_content, parent, false));
        } else {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            viewHolder = new PaiFooterHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // PaiContentHolder extends PaiTopicHolder, so a text card passes both instanceof checks.
        // It gets its text bound here and then also receives all the cover, avatar, badge and like
        // binding in the block below.
        if (holder instanceof PaiContentHolder) {
            final PaiContentHolder contentHolder = (PaiContentHolder) holder;
            final DataEntity contentEntity = dataList.get(position);
            contentHolder.contentText.setText(SpannableLinkHelper.linkifyAtMentions(context, contentHolder.contentText,
                    "" + dataList.get(position).getContent(), false, true));
            contentHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is what the detail screen receives.
                    openDetail(contentEntity.getId(), position);
                }
            });
        }
        if (holder instanceof PaiTopicHolder) {
            final PaiTopicHolder topicHolder = (PaiTopicHolder) holder;
            final DataEntity entity = dataList.get(position);
            CoverEntity coverEntity = dataList.get(position).getCover();
            // 设置默认色块
            GenericDraweeHierarchy hierarchy = topicHolder.cover.getHierarchy();
            int index = new Random().nextInt(7);
            hierarchy.setPlaceholderImage(colorIds[index]);
            // Width over height, then clamped between 0.33 and maxRatio. Example at density 3 on a
            // 1080 px wide screen: maxWidth = (1080 - 105) / 2 = 487 and maxRatio = 487 / 348 ≈
            // 1.40. A 1920x1080 cover (1.78) is therefore drawn at 1.40, and a 100x400 cover
            // (0.25) is raised to 0.33. A zero height with a positive width gives Infinity, which
            // is clamped to maxRatio.
            float ratio = coverEntity.getWidth() * 1f / coverEntity.getHeight();
            // Half of the screen width after subtracting 35dp, using integer division.
            int maxWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 35.0F)) / 2;
            float maxRatio = maxWidth * 1f / ScreenUtil.dp2px(context, 116.0F);
            if (ratio > maxRatio) ratio = maxRatio;
            float minRatio = 0.33f;

            if (ratio < minRatio) ratio = minRatio;
            topicHolder.cover.setAspectRatio(ratio);
            // Prefixing "" turns a null URL into the text "null" rather than throwing.
            topicHolder.cover.setImageURI(Uri.parse("" + entity.getCover().getUrl()));
            // 头像设置
            ImageUtils2.loadUri(topicHolder.avatar, Uri.parse("" + entity.getAvatar()));
            topicHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + entity.getUser_id());
                    context.startActivity(intent);

                }
            });
            // 昵称
            topicHolder.nickname.setText("" + entity.getNickname());
            topicHolder.likeNum.setText("" + entity.getLike_num());
            //是否点赞
            if (entity.getIs_liked() == 0) {
                topicHolder.likeIcon.setImageResource(R.mipmap.icon_home_like_white);
            } else {
                topicHolder.likeIcon.setImageDrawable(
                        DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
            }

            // 设置交友标识
            if (entity.getIs_join_meet() == 1) {
                topicHolder.meetIcon.setVisibility(View.VISIBLE);
            } else {
                topicHolder.meetIcon.setVisibility(View.INVISIBLE);
            }

            // 设置视频角标
            if (entity.getSide_type() == 2) {
                topicHolder.videoTag.setVisibility(View.VISIBLE);
                topicHolder.videoTag.setText(entity.getCover().getAttach_time());
            } else {
                topicHolder.videoTag.setVisibility(View.INVISIBLE);
            }

            // 设置点赞
            topicHolder.likeLayout.setVisibility(View.VISIBLE);
            topicHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks repeat taps. Clickability is restored in the request's onAfter, or
                    // right away in the not-logged-in branch.
                    topicHolder.likeLayout.setClickable(false);
                    if (UserManager.getInstance().isLoggedIn()) {
                        // When isFastClick reports a rapid repeat, the animation and the request
                        // are both skipped.
                        if (!ScreenUtil.isFastClick()) {
                            topicHolder.likeLayout.setEnabled(false);
                            // The like state is captured at tap time, so onAnimationEnd computes
                            // the change from this value even though it runs later.
                            final int isLike = entity.getIs_liked();
                            AnimatorInflater inflater = new AnimatorInflater();
                            AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
                            animator.setTarget(topicHolder.likeIcon);
                            animator.start();
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Kept so that requestLike can put the old text back if the
                                    // server rejects the like.
                                    String oldLikeNum = entity.getLike_num();
                                    try {
                                        // Counts containing "w" are left unchanged; only plain
                                        // integers are adjusted. Example: "12" becomes "13" on a
                                        // like, while "1.2w" stays as it is. If parsing fails, the
                                        // exception is caught, the count stays, and the icon and
                                        // flag below still flip.
                                        if (!entity.getLike_num().contains("w")) {
                                            int likeNum = Integer.parseInt(entity.getLike_num());
                                            if (isLike == 1) {
                                                likeNum--;
                                            } else if (isLike == 0) {
                                                likeNum++;
                                            }
                                            entity.setLike_num("" + likeNum);
                                            topicHolder.likeNum.setText("" + likeNum);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                /* UI直接响应 */
                                    if (isLike == 1) {
                                        topicHolder.likeIcon.setImageResource(R.mipmap.icon_home_like_white);
                                        entity.setIs_liked(0);
                                    } else if (isLike == 0) {
                                        topicHolder.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(
                                                ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                        entity.setIs_liked(1);
                                    }
                                    // The request is sent only once the animation has ended.
                                    requestLike(entity.getId(), topicHolder.likeLayout, topicHolder.likeNum, oldLikeNum, position);
                                }
                            });
                            topicHolder.likeLayout.setEnabled(true);
                        }
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        topicHolder.likeLayout.setClickable(true);
                    }
                }
            });

            // 设置点击事件
            topicHolder.cover.setClickable(true);
            topicHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(entity.getId(), position);
                }
            });
        } else if (holder instanceof PaiFooterHolder) {
            PaiFooterHolder footerHolder = (PaiFooterHolder) holder;
            switch (footerState) {
                case 1:// 上拉加载更多
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:// 如果没有更多了
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:// 重新加载
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
            }
            // Posting message 1 is the footer's only action; what it triggers is up to the handler
            // passed to the constructor.
            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * The id is sent as a String extra while the position is sent as an int extra.
     */
    private void openDetail(int id, int position) {
        Intent intent = new Intent(context, PaiDetailActivity.class);
        intent.putExtra("id", "" + id);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    /**
     * Stores the mode read by the footer branch of onBindViewHolder and asks for the footer row to
     * be redrawn.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(getItemCount());
    }

    /**
     * Views of a cover card, looked up by id once per holder and reused on every rebind.
     */
    static class PaiTopicHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView cover;
        SimpleDraweeView avatar;
        TextView nickname;
        LinearLayout likeLayout;
        ImageView likeIcon;
        ImageView meetIcon;
        TextView videoTag;
        TextView likeNum;

        public PaiTopicHolder(View itemView) {
            super(itemView);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            nickname = (TextView) itemView.findViewById(R.id.tv_name);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            likeIcon = (ImageView) itemView.findViewById(R.id.imv_zan);
            meetIcon = (ImageView) itemView.findViewById(R.id.iv_friend);
            videoTag = (TextView) itemView.findViewById(R.id.tv_video);
            likeNum = (TextView) itemView.findViewById(R.id.tv_zan_num);
        }
    }

    /**
     * Also inherits every cover-card field. contentView is the whole row and serves as the tap
     * target that opens the detail screen.
     */
    static class PaiContentHolder extends PaiTopicHolder {
        View contentView;
        TextView contentText;


        public PaiContentHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    static class PaiFooterHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        TextView againText;
        ProgressBar progressBar;
        LinearLayout footerLayout;

        public PaiFooterHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * onBefore disables the like layout for the duration of the request, and onAfter enables it
     * and makes it clickable again. On a non-zero ret, the count text returns to oldLikeNum and
     * the flag of the item at the bound position is flipped back from its current value.
     */
    private void requestLike(int id, LinearLayout likeLayout, TextView likeNum, String oldLikeNum, final int position) {
        requester.loadSidePosition("" + id, 2, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                onLikeResult((SimpleReplyEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                likeLayout.setEnabled(false);

            }

            @Override
            public void onAfter() {
                super.onAfter();
                likeLayout.setEnabled(true);
                likeLayout.setClickable(true);
            }

            public void onLikeResult(SimpleReplyEntity response) {
                super.onSuccess(response);
                if (response.getRet() != 0) {
                    // 恢复之前的状态
                    likeNum.setText(oldLikeNum);
                    if (dataList.get(position).getIs_liked() == 1) {
                        dataList.get(position).setIs_liked(0);
                    } else {
                        dataList.get(position).setIs_liked(1);
                    }
                }
            }
        });
    }

    /**
     * Sets the flag to isLike, then moves a plain count by +1 for 1 or by -1 for 0, and rebinds
     * the row. Example: "5" with isLike 1 becomes "6". Counts containing "w", and any other isLike
     * value, leave the count unchanged.
     */
    public void updateLikeState(int position, int isLike) {
        DataEntity entity = dataList.get(position);
        entity.setIs_liked(isLike);
        try {
            if (!entity.getLike_num().contains("w")) {
                int likeNum = Integer.parseInt(entity.getLike_num());
                if (isLike == 1) {
                    likeNum++;
                } else if (isLike == 0) {
                    likeNum--;
                }
                entity.setLike_num("" + likeNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyItemChanged(position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // In a StaggeredGridLayoutManager, this lets the footer stretch across all spans; other
        // layout managers are left alone.
        if (isStaggered(holder)) {
            setFullSpan(holder, holder.getLayoutPosition());
        }
    }

    private boolean isStaggered(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        return lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /**
     * Only the footer type (1) is given full span; cards keep a single span.
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        int footerType = 1;
        if (type == footerType) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
        }
    }
}
