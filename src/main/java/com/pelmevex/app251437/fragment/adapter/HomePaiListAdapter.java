/*
 * Shows a feed of posts in a RecyclerView as cover cards, cards with text content, and one
 * trailing footer that reflects the loading state. getItemViewType picks the card kind from
 * whether a post has content, and onBindViewHolder fills the cover through Fresco, plus the
 * avatar, like count and badges. Because TopicContentHolder extends TopicHolder, a content card
 * passes through both binding blocks. A like tap plays an animation, updates the post and its
 * count locally when the animation ends, then sends the request through PostApi, restoring the
 * count text and flipping the liked flag back if the server replies with a non-zero code. The
 * footer's retry posts message 1 to the supplied handler, and onViewAttachedToWindow makes the
 * footer span every column under a StaggeredGridLayoutManager.
 */
package com.pelmevex.app251437.fragment.adapter;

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
import com.pelmevex.app251437.entity.home.HomePaiListEntity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomePaiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Placeholder colours shown while a cover loads; one is picked at random on each bind.
     */
    private static final int[] colorIds = {
            R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4, R.color.color_5,
            R.color.color_6, R.color.color_7, R.color.color_8};
    private Context context;
    private List<HomePaiListEntity> items;
    private LayoutInflater inflater;
    // 脚部状态：1 加载中，2 没有更多，3 加载失败
    private int footerState = 1;
    /**
     * Created on the first like and reused for every later like or unlike.
     */
    private PostApi<SimpleReplyEntity> replyRequest;
    /**
     * Receives message 1 when retry is tapped in a failed footer.
     */
    private Handler handler;

    public HomePaiListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types come from getItemViewType: 0 is a cover card, 2 a card with content and 1 the
        // footer, which falls to the default branch.
        switch (viewType) {
            case 0:
                viewHolder = new TopicHolder(inflater.inflate(R.layout.item_home_fragment_topic, parent, false));
                break;
            case 2:
                viewHolder = new TopicContentHolder(inflater.inflate(R.layout.item_home_fragment_topic_content, parent, false));
                break;
            default:
                viewHolder = new FooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A content card also matches the TopicHolder check below, which fills its shared cover,
        // avatar and like views.
        if (holder instanceof TopicContentHolder) {
            TopicContentHolder topicContentHolder = (TopicContentHolder) holder;
            final HomePaiListEntity entity = items.get(position);
            // The same content string is passed as both text arguments to SpannableLinkHelper
            // before display.
            topicContentHolder.contentText.setText(SpannableLinkHelper.linkifyReplyText(
                    context, topicContentHolder.contentText, items.get(position).getContent(),
                    items.get(position).getContent(), false, null, 0, 0, false));
            topicContentHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPaiDetail(entity, position);
                }
            });
        }
        if (holder instanceof TopicHolder) {
            final TopicHolder topic = (TopicHolder) holder;
            final HomePaiListEntity entity = items.get(position);
            HomePaiListEntity.CoverEntity coverEntity = items.get(position).getCover();

            GenericDraweeHierarchy hierarchy =
                    topic.coverImage.getHierarchy();
            Random random = new Random();
            // nextInt(7) returns 0 to 6, so the placeholder is one of the first seven entries of
            // colorIds.
            int number = random.nextInt(7);
            hierarchy.setPlaceholderImage(colorIds[number]);
            // Width over height of the source image; a 600 by 800 cover gives 0.75.
            float coverRealScale = coverEntity.getWidth() * 1.0f / coverEntity.getHeight();

            // Column width in pixels: screen width minus 35 dp of spacing, halved for two columns.
            float coverViewScale = 1.0f * ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(context, 35.0f)) / 2);
            // The width-to-height ratio a card would have at 116 dp tall, used as an upper bound
            // so no cover is shorter than 116 dp.
            float coverViewScale3 = coverViewScale / ScreenUtil.dpToPx(context, 116.0f);
            // Takes the smaller ratio; with a 500 px column and 116 dp at 348 px the bound is
            // about 1.44, so a 1600 by 900 cover (1.78) is capped to 1.44 while a 600 by 800 cover
            // keeps 0.75.
            float coverViewScale2 = coverRealScale > coverViewScale3 ? coverViewScale3 : coverRealScale;
            // The 0.33 floor keeps very tall images at most about three times the column width in
            // height.
            if (coverViewScale2 < 0.33f) coverViewScale2 = 0.33f;
            topic.coverImage.setAspectRatio(coverViewScale2);

            // Decoding is resized to column width by the derived height, for example 500 by about
            // 666 px at ratio 0.75; concatenating with "" turns a null URL into the text "null"
            // instead of passing null to Uri.parse.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("" + entity.getCover().getUrl()))
                    .setResizeOptions(new ResizeOptions((int) coverViewScale, (int) (coverViewScale / coverViewScale2)))
                    .setImageDecodeOptions(new ImageDecodeOptionsBuilder().setDecodePreviewFrame(true).build())
                    .build();


            com.facebook.drawee.controller.AbstractDraweeController mAbstractDraweeController = com.facebook.drawee.backends.pipeline.Fresco.getDraweeControllerBuilderSupplier().get().setImageRequest(imageRequest)
                    .build();
            topic.coverImage.setController(mAbstractDraweeController);


            ImageUtils2.loadUri(topic.avatarImage, Uri.parse("" + entity.getAvatar()));
            topic.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    // The user id is passed as a string extra.
                    intent.putExtra("uid", "" + entity.getUser_id());
                    context.startActivity(intent);
                }
            });
            topic.nameText.setText("" + entity.getNickname());
            // The like count is kept as text; the like handler only adjusts it when it contains no
            // "w".
            topic.likeCountText.setText(entity.getLike_num());
            // 0 means not liked; any other value shows the tinted pressed icon.
            if (entity.getIs_liked() == 0) {
                topic.likeIcon.setImageResource(R.mipmap.icon_home_like_white);
            } else {
                topic.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
            }
            // Only 1 shows the meet icon; INVISIBLE keeps its space so the card layout does not
            // shift.
            if (entity.getIs_join_meet() == 1) {
                // 显示约见图标
                topic.friendIcon.setVisibility(View.VISIBLE);
            } else {
                topic.friendIcon.setVisibility(View.INVISIBLE);
            }
            // Side type 2 shows the cover's attach time in the video label; other types hide it
            // but keep its space.
            if (entity.getSide_type() == 2) {
                topic.videoText.setVisibility(View.VISIBLE);
                topic.videoText.setText(entity.getCover().getAttach_time());
            } else {
                topic.videoText.setVisibility(View.INVISIBLE);
            }

            topic.likeLayout.setVisibility(View.VISIBLE);
            topic.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are blocked at once so repeated taps are ignored; the request's
                    // onAfter restores clickability on the logged-in path, and the login branch
                    // restores it right away.
                    topic.likeLayout.setClickable(false);
                    if (UserManager.getInstance().isLoggedIn()) {
                        if (!ScreenUtil.isFastClick()) {
                            topic.likeLayout.setEnabled(false);
                            // The liked flag is captured at tap time, so the end callback toggles
                            // from that value even if the post changes meanwhile.
                            final int is_liked = entity.getIs_liked();
                            new AnimatorInflater();

                            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);

                            set.setTarget(topic.likeIcon);
                            set.start();
                            set.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Local changes wait until the animation ends, so the count
                                    // and icon update after the bounce rather than before it.
                                    super.onAnimationEnd(animation);
                                    // Kept so a refused request can put the original text back.
                                    String previous_like_num = entity.getLike_num();
                                    try {
                                        // Counts containing "w" are left as shown; "12" becomes
                                        // "13" on a like and "11" on an unlike, and a parse
                                        // failure is only printed while the icon and flag below
                                        // still toggle.
                                        if (!entity.getLike_num().contains("w")) {
                                            int like_num = Integer.parseInt(entity.getLike_num());
                                            if (is_liked == 1) {
                                                like_num--;
                                            } else if (is_liked == 0) {
                                                like_num++;
                                            }
                                            entity.setLike_num("" + like_num);
                                            topic.likeCountText.setText("" + like_num);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Flips the icon and the post's liked flag; a value other than
                                    // 0 or 1 leaves both unchanged.
                                    if (is_liked == 1) {
                                        topic.likeIcon.setImageResource(R.mipmap.icon_home_like_white);
                                        entity.setIs_liked(0);
                                    } else if (is_liked == 0) {
                                        topic.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                        entity.setIs_liked(1);
                                    }
                                    // The request goes out after the local update, so the screen
                                    // already shows the new state while it is in flight.
                                    requestLike(entity.getId(), topic.likeLayout, topic.likeCountText, previous_like_num, position);
                                }
                            });
                            // Enabled again as soon as the animation starts, without waiting for
                            // its end; the request callbacks disable and re-enable it around the
                            // network call.
                            topic.likeLayout.setEnabled(true);
                        }
                    } else {
                        // Not logged in: opens the login screen and restores clickability at once
                        // since no request follows.
                        context.startActivity(new Intent(context, LoginActivity.class));
                        topic.likeLayout.setClickable(true);
                    }
                }
            });
            topic.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPaiDetail(entity, position);
                }
            });
        } else if (holder instanceof FooterHolder) {
            final FooterHolder footerHolder = (FooterHolder) holder;
            // Each state sets all three footer views because footers are recycled; an unknown
            // state leaves them as they were.
            switch (footerState) {
                case 1:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // The retry listener is attached in every state, but the text is only visible in state
            // 3.
            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    private void openPaiDetail(HomePaiListEntity entity, int position) {
        Intent intent = new Intent(context, PaiDetailActivity.class);
        // The post id goes as a string together with the card's position in this adapter.
        intent.putExtra("id", "" + entity.getId());
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        // The last position is always the footer; with 4 posts, positions 0 to 3 are cards and
        // position 4 is type 1.
        if (position + 1 == getItemCount()) {
            type = 1;
        } else {
            // Null or empty content gives a cover card (0); anything else gives a content card
            // (2).
            if (TextUtils.isEmpty(items.get(position).getContent())) {
                type = 0;
            } else { // 有内容
                type = 2;
            }
        }
        return type;
    }

    private void requestLike(int showId, final LinearLayout likeLayout, final TextView likeCountText, final String previous_like_num, final int position) {
        if (replyRequest == null) {
            replyRequest = new PostApi<>();
        }
        // The same call is sent for both liking and unliking, carrying the post id as a string and
        // the fixed argument 2.
        replyRequest.loadSidePosition("" + showId, 2, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity data) {
                handleReply(data);

            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
                // The like button stays disabled while the request is in flight.
                likeLayout.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after the request finishes, ending the lock taken when the like was tapped.
                likeLayout.setEnabled(true);
                likeLayout.setClickable(true);
            }

            public void handleReply(SimpleReplyEntity data) {
                super.onSuccess(data);
                // A non-zero ret restores the count text saved before the tap and flips the post's
                // liked flag back, looking the post up by the position captured at bind time.
                if (data.getRet() != 0) {
                    likeCountText.setText(previous_like_num);
                    if (items.get(position).getIs_liked() == 1) {
                        items.get(position).setIs_liked(0);
                    } else {
                        items.get(position).setIs_liked(1);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty feed still shows the footer.
        return items.size() + 1;
    }

    public void appendItems(List<HomePaiListEntity> items) {
        this.items.addAll(items);
        // The whole list is refreshed rather than only the inserted range.
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // Only the footer row is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    public void clearItems() {
        // The list is emptied without any notify call, so the screen changes only on the next
        // notify, such as the one in appendItems.
        items.clear();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position is used to decide whether this holder is the footer.
        if (isStaggeredItem(holder)) applyFullSpan(holder, holder.getLayoutPosition());
    }

    /**
     * 判断Item是否为瀑布流，当Item为瀑布流的时候，此方法返回true，否则为false
     */
    private boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        // True only when the item's layout params come from a StaggeredGridLayoutManager.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            return true;
        }
        return false;
    }

    /**
     * 将脚部设置为瀑布流满屏显示
     */
    protected void applyFullSpan(RecyclerView.ViewHolder holder, int position) {
        // Only the footer spans all columns; the cast holds because isStaggeredItem was checked
        // first.
        if (getItemViewType(position) == 1) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            p.setFullSpan(true);
        }
    }

    /**
     * Views shared by cover cards and content cards; TopicContentHolder adds to this set.
     */
    static class TopicHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView coverImage;
        SimpleDraweeView avatarImage;
        TextView nameText;
        LinearLayout likeLayout;
        ImageView likeIcon;
        ImageView friendIcon;
        TextView videoText;
        TextView likeCountText;

        public TopicHolder(View itemView) {
            super(itemView);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            likeIcon = (ImageView) itemView.findViewById(R.id.imv_zan);
            friendIcon = (ImageView) itemView.findViewById(R.id.iv_friend);
            videoText = (TextView) itemView.findViewById(R.id.tv_video);
            likeCountText = (TextView) itemView.findViewById(R.id.tv_zan_num);
        }
    }

    /**
     * Adds the content text and the whole row view, which serves as the click target that opens
     * the detail screen.
     */
    static class TopicContentHolder extends TopicHolder {
        TextView contentText;
        View contentView;

        public TopicContentHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        TextView noMoreText;
        ProgressBar progressBar;
        TextView againText;
        LinearLayout footerLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
}
