/*
 * Feeds a RecyclerView from a caller-owned list of InfoFlowPaiEntity posts plus one trailing
 * footer row, choosing a picture layout (type 0), a video layout (type 11) or the footer (type 1)
 * for each position. onBindViewHolder fills each row and wires its taps to dialogs, activities and
 * network calls. The like, delete, blacklist and reply-delete callbacks then edit that same
 * entities list and notify the adapter, so a position captured by a listener refers to the list as
 * it was at bind time. The constructor registers the adapter on the application bus, which
 * delivers PaiReplyItem and FlagHolder events, and unregisterBus undoes that. The owner drives the
 * footer through setFooterState and receives retry taps as message 1 on the Handler it passed in.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app251437.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.chat.Chat_BadManEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.VideoEntity;
import com.pelmevex.app251437.model.PaiReplyItem;
import com.pelmevex.app251437.model.flags.FlagHolder;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.PaiDeleteManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.video.VideoClickListener;
import com.pelmevex.app251437.video.VideoLongClickListener;
import com.pelmevex.app251437.wedgit.AutoSudokuLinearLayout;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ConfirmDialog3;
import com.pelmevex.app251437.wedgit.PaiReplyView;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.pelmevex.app251437.wedgit.dialog.ItemLongClickDialog;
import com.pelmevex.app251437.wedgit.dialog.PaiItemDialog;
import com.pelmevex.app251437.wedgit.dialog.SimpleReplyDialog;
import com.pelmevex.app251437.wedgit.dialog2.ShareDialog;
import com.pelmevex.app251437.wedgit.listVideo.widget.ListTextureVideoView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.wangjing.expandablelayout.ExpandableTextview;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *  信息流模块adapter
 *
 */
public class InfoFlowPaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once from the constructor's context and used by onCreateViewHolder to inflate all
     * three row layouts with the RecyclerView as parent but without attaching, which RecyclerView
     * requires.
     */
    private LayoutInflater mInflater;
    // 布局所在上下文
    private Context mContext;
    /**
     * The caller's list object itself, not a copy: every removal or insertion made here (delete,
     * blacklist, addEntities, new replies) is also seen by the caller, and any change the caller
     * makes must be followed by a notify call on this adapter.
     */
    private List<InfoFlowPaiEntity> entities;
    /**
     * Supplied by the owner; the footer's retry text sends it an empty message with what = 1, so
     * the owner's handleMessage decides what loading happens next.
     */
    private Handler mHandler;
    // 点赞请求Api
    private PostApi<SimpleReplyEntity> likeRequest;
    // expandable textView状态维护
    private SparseBooleanArray expandedStates;
    // fragment manager
    private android.support.v4.app.FragmentManager fragmentManager;
    // progress dialog
    private ProgressDialog progressDialog;
    /**
     * Created lazily on the first blacklist confirmation and then reused; its confirm and cancel
     * listeners are reassigned on every prompt so they capture the user id of the current post.
     */
    private ConfirmDialog3 confirmDialog;

    // 更多dialog
    private PaiItemDialog moreDialog;

    // 底部状态
    private int footerState = 1;
    /**
     * Created on first use inside addToBlacklist and kept for later blacklist calls.
     */
    private ApiRequest<Chat_BadManEntity> blacklistRequest;
    // 删除handler
    private PaiDeleteManager deleteHelper;
    // 删除api
    private PostApi<SimpleReplyEntity> deleteRequest;

    // 分享dialog
    private ShareDialog shareDialog = null;

    // 是否自动播放
    private boolean autoPlay = true;

    // videoView对象集合
    private Set<ListTextureVideoView> videoViews = new HashSet<>();

    // 临时entity
    private InfoFlowPaiEntity tempEntity;

    // 构造函数
    public InfoFlowPaiAdapter(Context context, List<InfoFlowPaiEntity> entities, Handler handler, android.support.v4.app.FragmentManager fm) {
        // Inflater, context, list, handler, like API and expand-state map must all be set before
        // the first bind, because onBindViewHolder and its listeners read them directly.
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // Stores the reference; see the field note on why edits here and in the caller must stay
        // paired with notify calls.
        this.entities = entities;
        mHandler = handler;
        likeRequest = new PostApi<>();
        // Keyed by adapter position, so each post's expanded or collapsed text survives its view
        // holder being recycled and rebound.
        expandedStates = new SparseBooleanArray();
        this.fragmentManager = fm;

        // After this the bus holds a reference to the adapter and delivers onEventMainThread and
        // onEvent; it stays registered until unregisterBus is called.
        MyApplication.getBus().register(this);
        // One spinner dialog shared by addToBlacklist and deletePai; its message starts as "adding
        // to blacklist" and deletePai replaces it with "deleting".
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加入黑名单...");

        deleteRequest = new PostApi<>();
        // A single share dialog reused by every video row; each video bind reassigns its report
        // and delete listeners.
        shareDialog = new ShareDialog(context);
        // Starts from the saved video setting; onEvent overwrites it when a FlagHolder event
        // arrives.
        autoPlay = SettingsManager.getInstance().isVideoEnabled();

        // The delete manager has to exist before setupDeleteCallback, which registers a callback
        // on it.
        deleteHelper = new PaiDeleteManager(context);
        setupDeleteCallback();
    }

    /**
     * Counterpart of the registration in the constructor; after this call the adapter no longer
     * receives PaiReplyItem or FlagHolder events.
     */
    public void unregisterBus() {
        MyApplication.getBus().unregister(this);
    }

    // 删除成功后移除对应position
    private void setupDeleteCallback() {
        // PaiDeleteManager reports success with the position it was handed by deletePai in the
        // share-dialog paths, and the callback removes that index from entities.
        deleteHelper.setDeleteCallback(new PaiDeleteManager.DeleteCallback() {
            @Override
            public void onDeleted(int position) {
                // 提示给用户
                String hint = "删除" + mContext.getString(R.string.pai_name) + "成功";
                // The hint is "deleted" plus the post-type name from string resources plus
                // "successfully".
                Toast.makeText(mContext, hint, Toast.LENGTH_SHORT).show();
                // 去掉该对象并刷新对应position
                entities.remove(position);
                // Tells RecyclerView only this row went away, so later rows shift up without a
                // full rebind; their captured positions stay as they were until they are rebound.
                notifyItemRemoved(position);

            }
        });
    }

    // 是否底部布局使用
    @Override
    public int getItemViewType(int position) {
        // The footer sits after the last entity: with 3 entities getItemCount is 4, so position 3
        // returns 1 and positions 0 to 2 are looked up in the list.
        if (position + 1 == getItemCount()) {
            return 1;
        } else {
            // A post counts as a video only if it has a video object, a non-empty URL and a
            // non-zero width; bindVideo divides by that width when sizing the player box.
            if (entities.get(position).getVideo() != null && !TextUtils.isEmpty(entities.get(position).getVideo().getUrl())
                    && entities.get(position).getVideo().getWidth() != 0) {
                // 11 selects VideoViewHolder in onCreateViewHolder.
                return 11;
            } else {
                // 0 selects the picture layout (PaiViewHolder).
                return 0;
            }
        }
    }

    // 列表大小+1，包括底部
    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still yields a count of 1 and shows only
        // the footer.
        return entities.size() + 1;
    }

    /**
     * hotPosition is one-based: hotPosition 3 inserts the new entities starting at list index 2,
     * and hotPosition 0 gives index -1, which addAll rejects with an IndexOutOfBoundsException.
     */
    public void addEntities(List<InfoFlowPaiEntity> muEntities, int hotPosition) {
        entities.addAll(hotPosition -1, muEntities);
        // Announces only the inserted range, so rows above keep their views and rows below shift
        // down by muEntities.size().
        notifyItemRangeInserted(hotPosition - 1, muEntities.size());
    }

    // 清空所有的数据,刷新列表
    public void clearEntities() {
        // Empties the shared list in place; getItemCount then returns 1, so only the footer
        // remains.
        entities.clear();
        // A full refresh is used because every entity row disappears at once.
        notifyDataSetChanged();
    }

    /**
     * View types come from getItemViewType: 0 is the picture row, 11 the video row, and every
     * other value falls through to the footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the picture layout that holds the AutoSudokuLinearLayout photo grid.
        if (viewType == 0) {
            // 普通布局
            View view = mInflater.inflate(R.layout.item_pai_tag_newfragmentadapter, parent, false);
            RecyclerView.ViewHolder holder = new PaiViewHolder(view);
            return holder;
        } else if (viewType == 11) {
            // 视频布局
            View view = mInflater.inflate(R.layout.item_pai_recommend_video, parent, false);
            // The video layout adds a cover image, a play icon and a sized video box on top of the
            // common post fields.
            RecyclerView.ViewHolder holder = new VideoViewHolder(view);
            return holder;
        } else {
            // 底部布局
            View view = mInflater.inflate(R.layout.item_footer, parent, false);
            // Reached for type 1 and any unexpected type.
            RecyclerView.ViewHolder holder = new FooterViewHolder(view);
            return holder;
        }
    }

    // 视频列表item持有者
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        private String placeholder = "";

        /**
         * Divider view found by id view_divider; the bind code shown does not change it.
         */
        View dividerView;

        RelativeLayout rootLayout;

        // 用户头像
        SimpleDraweeView headView;

        /**
         * Shown when the entity's vip value is 1 and hidden otherwise.
         */
        ImageView vipIcon;

        /**
         * Tapping it only shows a short toast.
         */
        ImageView belowIcon;

        TextView nameText;

        /**
         * Receives level, level name, gender, meet flag, group name and group colour from the
         * entity in one setLevel call.
         */
        UserLevelLayout levelView;

        LinearLayout moreLayout;


        // 时间
        TextView timeText;
        // 牌说原因
        TextView reasonText;
        // 文本内容
        ExpandableTextview expandTextView;
        // textView
        TextView expandableText;

        // 地址布局
        LinearLayout addressLayout;
        TextView addressText;

        /// 点赞
        ImageView zanImage;
        // 分享
        TextView shareText;

        /**
         * Clickable container of the like icon; the like handler disables it during the animation
         * and the request to block repeated taps.
         */
        LinearLayout zanOperation;

        // 回复
        TextView replyText;

        /**
         * Row of liker avatars with the like count; hidden when the entity has no likes.
         */
        LinearLayout zanLayout;

        /**
         * Eight avatar slots, filled in order from the likes list; at most eight are ever shown.
         */
        SimpleDraweeView headOne;
        SimpleDraweeView headTwo;
        SimpleDraweeView headThree;
        SimpleDraweeView headFour;
        SimpleDraweeView headFive;
        SimpleDraweeView headSix;
        SimpleDraweeView headSeven;
        SimpleDraweeView headEight;
        TextView zanNumText;

        // 横线
        View divider;

        /**
         * Container for up to four reply lines, hidden when there are no replies.
         */
        LinearLayout replyLayout;
        // 回复人
        TextView replyNameOne;
        TextView replyNameTwo;
        TextView replyNameThree;
        TextView replyNameFour;

        // 横线2
        View divider2;
        // 查看全部回复
        TextView replyNumText;

        // 视频封面
        SimpleDraweeView coverImage;

        // 视频布局
        RelativeLayout videoLayout;
        // 播放图标
        ImageView playIcon;

        /**
         * Looks up every child view once when the holder is created, so binds reuse these
         * references instead of searching the tree each time.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            dividerView = (View) itemView.findViewById(R.id.view_divider);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rel_root);
            // 用户头像
            headView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView_head);
            vipIcon = (ImageView) itemView.findViewById(R.id.imv_vip);
            belowIcon = (ImageView) itemView.findViewById(R.id.imv_below);


            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            levelView = (UserLevelLayout) itemView.findViewById(R.id.level_view);

            moreLayout = (LinearLayout) itemView.findViewById(R.id.linear_pai_more);
            // 时间
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            // 牌说原因
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            // 文本内容
            expandTextView = (ExpandableTextview) itemView.findViewById(R.id.expand_text_view);

            expandableText = (TextView) itemView.findViewById(R.id.expandable_text);

            // 地址布局
            addressLayout = (LinearLayout) itemView.findViewById(R.id.ll_address);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);

            /// 点赞
            zanImage = (ImageView) itemView.findViewById(R.id.img_zan);
            // 分享
            shareText = (TextView) itemView.findViewById(R.id.tv_share);

            zanOperation = (LinearLayout) itemView.findViewById(R.id.ll_zan_operation);

            // 回复
            replyText = (TextView) itemView.findViewById(R.id.tv_pinglun);

            zanLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan);

            // The eight liker avatar views, in the order the bind switch fills them.
            headOne = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_one);
            headTwo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_two);
            headThree = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_three);
            headFour = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_four);
            headFive = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_five);
            headSix = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_six);
            headSeven = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_seven);
            headEight = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_eight);
            zanNumText = (TextView) itemView.findViewById(R.id.tv_zan_num);

            // 横线
            divider = (View) itemView.findViewById(R.id.divier);

            // The four reply TextViews below are filled by bindFirstVideoReply through
            // bindFourthVideoReply.
            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_pinglun);
            // 回复人
            replyNameOne = (TextView) itemView.findViewById(R.id.tv_pinglun_name_one);
            replyNameTwo = (TextView) itemView.findViewById(R.id.tv_pinglun_name_two);
            replyNameThree = (TextView) itemView.findViewById(R.id.tv_pinglun_name_three);
            replyNameFour = (TextView) itemView.findViewById(R.id.tv_pinglun_name_four);

            // 横线2
            divider2 = (View) itemView.findViewById(R.id.divier2);
            // 查看全部回复
            replyNumText = (TextView) itemView.findViewById(R.id.tv_pinglun_num);

            // 视频封面
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
            // 视频布局
            videoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            // 播放图标
            playIcon = (ImageView) itemView.findViewById(R.id.imv_play);
        }

        /**
         * Sizes the video box from the clip's aspect ratio, loads the cover and attaches play and
         * long-press listeners; width must be non-zero, which getItemViewType ensures before a row
         * gets this holder.
         */
        public void bindVideo(String url, String coverUrl, int width, int height) {
            // 设置布局高度
            AutoLinearLayout.LayoutParams lp = (AutoLinearLayout.LayoutParams) videoLayout.getLayoutParams();
            // Landscape clips get the wider dimension; portrait and square ones (width equal to
            // height goes here too) get the narrower one.
            if (width > height) {
                lp.width = ((int) ScreenUtil.getDimension(R.dimen.list_video_long_width));
                // Height keeps the clip's ratio: for a 1280x720 clip and a 600-pixel box, 600 *
                // (720 / 1280) = 337 after truncation to int.
                lp.height = (int) (lp.width * ((float) height / width));
            } else {
                lp.width = ((int) ScreenUtil.getDimension(R.dimen.list_video_small_width));
                // Same ratio rule with the small width: a 720x1280 clip in a 300-pixel box becomes
                // 300 * (1280 / 720) = 533 pixels tall.
                lp.height = (int) (lp.width * ((float) height / width));
            }
            DebugLog.logDebugMessage("lp width===>" + lp.width +"lp height====>" + lp.height);
            // Reassigning the params is what makes the recycled holder re-measure; mutating lp
            // alone would not trigger a new layout.
            videoLayout.setLayoutParams(lp);
            // 加载视频封面
            loadImage(coverImage, coverUrl);
            // Cover and play icon are made visible on each bind since a recycled holder may carry
            // other state.
            coverImage.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            // 绑定点击事件
            coverImage.setOnClickListener(new VideoClickListener(mContext, url, coverUrl, width, height));
            // 绑定长按事件
            coverImage.setOnLongClickListener(new VideoLongClickListener(mContext, url, coverUrl, width, height));
        }
    }

    // 普通speak ViewHolder
    static class PaiViewHolder extends RecyclerView.ViewHolder {
        /**
         * Whole-card container; tapping it opens PaiDetailActivity for the post.
         */
        RelativeLayout rootLayout;
        // 用户头像
        SimpleDraweeView headView;

        ImageView vipIcon;

        TextView nameText;

        UserLevelLayout levelView;
        // 时间
        TextView timeText;
        // 牌说原因
        TextView reasonText;
        // 文本内容
        ExpandableTextview expandTextView;
        // textView
        TextView expandableText;

        /**
         * The "more" button that opens showMoreDialog for the post.
         */
        LinearLayout moreLayout;

        // 发表图片列表
        AutoSudokuLinearLayout photoLayout;

        // 地址布局
        LinearLayout addressLayout;
        TextView addressText;

        /// 点赞
        ImageView zanImage;
        // 分享
        TextView shareText;
        // 回复
        TextView replyText;

        /**
         * Clickable like area; its enabled state is toggled while the like animation runs.
         */
        LinearLayout zanOperation;

        LinearLayout zanLayout;

        /**
         * Avatar slots one to eight, hidden on each bind and re-shown according to the likes
         * count.
         */
        SimpleDraweeView headOne;
        SimpleDraweeView headTwo;
        SimpleDraweeView headThree;
        SimpleDraweeView headFour;
        SimpleDraweeView headFive;
        SimpleDraweeView headSix;
        SimpleDraweeView headSeven;
        SimpleDraweeView headEight;
        TextView zanNumText;

        // 横线
        View divider;

        /**
         * Holds up to four reply lines filled by bindFirstReply to bindFourthReply.
         */
        LinearLayout replyLayout;
        // 回复人
        TextView replyNameOne;
        TextView replyNameTwo;
        TextView replyNameThree;
        TextView replyNameFour;

        // 横线2
        View divider2;
        // 查看全部回复
        TextView replyNumText;


        /**
         * Resolves every child once; PaiViewHolder differs from VideoViewHolder by the photo grid
         * and by having no below icon, cover or play views.
         */
        public PaiViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rel_root);
            // 用户头像
            headView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView_head);
            vipIcon = (ImageView) itemView.findViewById(R.id.imv_vip);

            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            levelView = (UserLevelLayout) itemView.findViewById(R.id.level_view);
            // 时间
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            // 牌说原因
            reasonText = (TextView) itemView.findViewById(R.id.tv_reason);
            // 文本内容
            expandTextView = (ExpandableTextview) itemView.findViewById(R.id.expand_text_view);

            expandableText = (TextView) itemView.findViewById(R.id.expandable_text);

            moreLayout = (LinearLayout) itemView.findViewById(R.id.linear_pai_more);

            // 图片列表
            photoLayout = (AutoSudokuLinearLayout) itemView.findViewById(R.id.ll_photo);
            // 地址布局
            addressLayout = (LinearLayout) itemView.findViewById(R.id.ll_address);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);

            /// 点赞
            zanImage = (ImageView) itemView.findViewById(R.id.img_zan);
            // 分享
            shareText = (TextView) itemView.findViewById(R.id.tv_share);

            zanOperation = (LinearLayout) itemView.findViewById(R.id.ll_zan_operation);

            // 回复
            replyText = (TextView) itemView.findViewById(R.id.tv_pinglun);

            zanLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan);

            headOne = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_one);
            headTwo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_two);
            headThree = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_three);
            headFour = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_four);
            headFive = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_five);
            headSix = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_six);
            headSeven = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_seven);
            headEight = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head_eight);
            zanNumText = (TextView) itemView.findViewById(R.id.tv_zan_num);

            // 横线
            divider = (View) itemView.findViewById(R.id.divier);

            replyLayout = (LinearLayout) itemView.findViewById(R.id.ll_pinglun);
            // 回复人
            replyNameOne = (TextView) itemView.findViewById(R.id.tv_pinglun_name_one);
            replyNameTwo = (TextView) itemView.findViewById(R.id.tv_pinglun_name_two);
            replyNameThree = (TextView) itemView.findViewById(R.id.tv_pinglun_name_three);
            replyNameFour = (TextView) itemView.findViewById(R.id.tv_pinglun_name_four);

            // 横线2
            divider2 = (View) itemView.findViewById(R.id.divier2);
            // 查看全部回复
            replyNumText = (TextView) itemView.findViewById(R.id.tv_pinglun_num);

        }
    }

    // 底部FooterViewHolder
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        // 全部显示完成
        TextView noMoreText;
        // 重新加载
        TextView againText;
        // 进度条
        ProgressBar progressBar;

        /**
         * Outer footer container; its background is set to white on every footer bind.
         */
        LinearLayout footerLayout;

        /**
         * Finds the three mutually exclusive footer views: progress bar, "no more" text and retry
         * text.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            againText = (TextView) itemView.findViewById(R.id.tv_footer_again);

            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    // 设置底部状态（1为正在加载中 2为全部加载完成 3为点击重新加载）
    public void setFooterState(int state) {
        // Stores the state read by the footer bind; values other than 1, 2 or 3 leave the footer
        // views as they were last shown.
        footerState = state;
        // Only the footer row is rebound: with 10 entities the count is 11 and position 10 is
        // refreshed.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branch on holder class rather than view type; the holder was created from
        // getItemViewType, so both agree.
        if (holder instanceof FooterViewHolder) {
            // 底部布局
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Set on every bind so a recycled footer is white regardless of earlier state.
            footerHolder.footerLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // Exactly one of progress, "no more" and retry is visible per state; any other value
            // skips the switch and keeps the previous visibility.
            switch (footerState) {
                case 1:
                    // 正在加载中
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
                case 2:
                    // 全部加载完成
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.GONE);
                    footerHolder.noMoreText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // 重新加载
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.againText.setVisibility(View.VISIBLE);
                    footerHolder.noMoreText.setVisibility(View.GONE);
                    break;
            }

            // 点击重新加载
            footerHolder.againText.setOnClickListener(new View.OnClickListener() {
                // The retry listener is rebound on every footer bind; it only signals the owner's
                // handler and changes no footer state itself, so the owner is expected to call
                // setFooterState.
                @Override
                public void onClick(View v) {
                    // 点击后应该再次加载后续数据
                    mHandler.sendEmptyMessage(1);

                }
            });

        } else if (holder instanceof VideoViewHolder) {
            // 取出entity
            final VideoEntity video = entities.get(position).getVideo();
            // Both the video object and the entity are read from the list by the current position;
            // getItemViewType has already checked that the video and its URL exist.
            final InfoFlowPaiEntity entity = entities.get(position);
            // 绑定视频view
            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // The cover URL is taken from the first attachment, so a video post is expected to
            // carry at least one attachment; an empty list would throw here, and this branch has
            // no try block.
            videoHolder.bindVideo(video.getUrl(), entity.getAttaches().get(0).getUrl(), video.getWidth(), video.getHeight());

            // Only the value 1 shows the VIP badge; any other value hides it, which also clears a
            // badge left by a recycled holder.
            if(entity.getVip() == 1){
                videoHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                videoHolder.vipIcon.setVisibility(View.GONE);
            }

            // 头像加载
            ImageUtils2.loadUri(videoHolder.headView, Uri.parse(entity.getAvatar() + ""));
            // Opens the poster's personal page; the user id is passed as a string extra named uid.
            videoHolder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.getUser_id() + "");
                    mContext.startActivity(intent);
                }
            });

            // 下拉图标
            videoHolder.belowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Placeholder feedback only: the toast text says the dropdown was tapped.
                    Toast.makeText(mContext, "点击下拉展示啦", Toast.LENGTH_SHORT).show();
                }
            });

            // 用户名
            videoHolder.nameText.setText(entity.getNickname() + "");
            // 性别获取
            int gender = 0;
            try {
                gender = entity.getGender();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 文本内容
            if (StringUtils.isEmpty(entity.getContent())) {
                videoHolder.expandTextView.setVisibility(View.GONE);
            } else {
                videoHolder.expandTextView.setVisibility(View.VISIBLE);
                // The expandable text receives linkified content (tags, module origin and author
                // id are passed to the helper) along with expandedStates and the position, so its
                // expanded state is restored for this post after recycling.
                videoHolder.expandTextView.setText(SpannableLinkHelper.linkifyReplyText(mContext, videoHolder.expandableText,
                        "" + entity.getContent(), "" + entity.getContent(), true, entity.getTags(), entity.getModule_from(), entity.getUser_id(), true), expandedStates, position);
            }

            // level View
            videoHolder.levelView.setLevel(entity.getU_level(), entity.getLv_name(), entity.getGender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());

            // 显示更多
            videoHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the text currently shown in the expandable view, not the raw entity
                    // content, so copy in the more dialog copies what is on screen.
                    showMoreDialog(videoHolder.expandTextView.getText().toString(), entity.getId(), entity.getUser_id(), position, entity.getNickname());

                }
            });

            // 点赞图
            if (entity.getIs_liked() == 1) {
                // Liked state (1) shows the pressed icon tinted with the like colour.
                videoHolder.zanImage.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
            } else if (entity.getIs_liked() == 0) {
                // Only 0 sets the plain icon; any other value leaves whatever drawable the
                // recycled holder already had.
                videoHolder.zanImage.setImageResource(R.mipmap.icon_pai_zan);
            }

            // 设置时间
            videoHolder.timeText.setText(entity.getCreated_at() + "");

            // 原因
            if (StringUtils.isEmpty(entity.getReason())) {
                // Hidden when the reason is empty, so recycled rows do not keep an old reason.
                videoHolder.reasonText.setVisibility(View.GONE);
            } else {
                videoHolder.reasonText.setVisibility(View.VISIBLE);
                videoHolder.reasonText.setText(entity.getReason() + "");
            }


            // 复制功能
            videoHolder.expandableText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The view is tagged "yc" before the copy dialog opens; the tag is set on
                    // every long press.
                    v.setTag("yc");
                    new ItemLongClickDialog(mContext, videoHolder.expandTextView.getText().toString()).show();
                    // Returning true consumes the long press, so no click is delivered on release.
                    return true;
                }
            });

            // 地址
            if (StringUtils.isEmpty(entity.getAddress())) {
                // Posts without an address hide the whole address row, including its click target.
                videoHolder.addressLayout.setVisibility(View.GONE);
            } else {
                videoHolder.addressLayout.setVisibility(View.VISIBLE);
                videoHolder.addressText.setText(entity.getAddress() + "");
                videoHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 启动附近界面
                        Intent intent = new Intent(mContext, Pai_NearDynamicActivity.class);
                        // The near-dynamic screen gets the post id as an int extra side_id and the
                        // address text.
                        intent.putExtra("side_id", entity.getId());
                        intent.putExtra("address", entity.getAddress() + "");
                        mContext.startActivity(intent);
                    }
                });
            }

            videoHolder.shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share id is the post id as a string; a null share URL or image becomes
                    // the text "null" through the "" concatenation.
                    String id = entity.getId()+"";
                    String comeFrom = "来自" + entity.getNickname() + "的" + mContext.getString(R.string.pai_name);
                    // The shared words are the text currently shown in the expandable view.
                    String shareWord = videoHolder.expandTextView.getText().toString()+ "";
                    String url =entity.getShare_url() + "";
                    String picUrl =entity.getShare_img()+ "";
                    // The final argument 1 is passed through unchanged to ShareDialog.
                    shareDialog.showDialog(id, comeFrom, url, shareWord, picUrl, 1);
                    // The report entry is shown for every post in the video share dialog.
                    shareDialog.setReportVisibility(View.VISIBLE);
                    // Delete is offered only when someone is logged in and their id from getUid2
                    // equals the post author's id.
                    if(UserManager.getInstance().isLoggedIn()
                            && UserManager.getInstance().getUid2() == entity.getUser_id()){
                        shareDialog.setDeleteVisibility(View.VISIBLE);
                    } else {
                        shareDialog.setDeleteVisibility(View.GONE);
                    }
                }
            });

            // 举报
            shareDialog.getReportLayout().setOnClickListener(new View.OnClickListener() {
                // Dismisses the share dialog first, then sends a logged-out user to login, or a
                // logged-in one to ReportActivity with the author id, belong_type 2, type 1 and
                // the post id as belong_id.
                @Override
                public void onClick(View v) {
                    // 分享dialog消失
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                    if (!UserManager.getInstance().isLoggedIn()) {
                        // 登录
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // 举报界面
                        Intent intent = new Intent(mContext, ReportActivity.class);
                        intent.putExtra("user_id", entity.getUser_id());
                        intent.putExtra("belong_type", 2);
                        intent.putExtra("type", 1);
                        intent.putExtra("belong_id", entity.getId());
                        mContext.startActivity(intent);
                    }
                }
            });

            // 删除-dialog
            shareDialog.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
                                                                 // A ConfirmDialog2 asks for confirmation; nothing is
                                                                 // sent until its confirm button is pressed.
                                                                 @Override
                                                                 public void onClick(View v) {

                                                                     final ConfirmDialog2 deleteConfirm = new ConfirmDialog2(mContext);
                                                                     deleteConfirm.showInfo("确定删除此内容？", "确定", "取消");
                                                                     deleteConfirm.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View v) {
                                                                             // The share dialog is closed before deletion starts
                                                                             // so it does not stay over the list.
                                                                             if(shareDialog != null && shareDialog.isShowing()){
                                                                                 shareDialog.dismiss();
                                                                             }
                                                                             // Deletion goes through PaiDeleteManager with the
                                                                             // bound position; on success its callback from
                                                                             // setupDeleteCallback removes that index and
                                                                             // animates the removal.
                                                                             deleteHelper.deletePai(entity.getId(), position);
                                                                             deleteConfirm.dismiss();

                                                                         }
                                                                     });

                                                                     deleteConfirm.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View v) {
                                                                             deleteConfirm.dismiss();
                                                                         }
                                                                     });
                                                                 }
                                                             }
            );


            // Re-enables the like area on each bind because a recycled holder may still be
            // disabled from an earlier like request.
            videoHolder.zanOperation.setEnabled(true);
            // 点赞操作
            videoHolder.zanOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        // Blocks further taps until the animation ends and the request is under
                        // way.
                        videoHolder.zanOperation.setClickable(false);

                        // A fresh AnimatorSet is inflated per tap and targeted at the like icon,
                        // so taps on different rows animate independently.
                        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
                        animatorSet.setTarget(videoHolder.zanImage);
                        animatorSet.start();
                        // The end callback fires after the animation runs, so the icon swap and
                        // the network request happen after the bounce finishes.
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The icon is flipped to the opposite of the stored state before
                                // the request; the entity itself is not changed until the server
                                // answers.
                                if (entity.getIs_liked() == 1) {
                                    videoHolder.zanImage.setImageResource(R.mipmap.icon_pai_zan);
                                } else if (entity.getIs_liked() == 0) {
                                    videoHolder.zanImage.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                                }
                                // The pre-tap state is captured so updateLikeState knows whether
                                // to add or remove a like, e.g. 1 means the user is unliking.
                                int isLiked = entity.getIs_liked();
                                // Clickable is restored here, but requestLike disables the area
                                // again in onBefore until onAfter.
                                videoHolder.zanOperation.setClickable(true);

                                // requestLike rebinds this row when the request ends, which
                                // redraws the icon from the entity state.
                                requestLike(position, entity.getId(), videoHolder.zanOperation, isLiked);
                            }
                        });

                    } else {
                        // 登录
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

            // 回复
            videoHolder.replyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only logged-in users reach the reply composer; others are sent to
                    // LoginActivity.
                    if (UserManager.getInstance().isLoggedIn()) {
                        // checkPermission with code 3 gates the composer; if it returns false
                        // nothing opens.
                        if (ScreenUtil.checkPermission(mContext, 3)) {
                            PaiReplyView replyView = new PaiReplyView();
                            // Opens the reply composer for the whole post, using the reply
                            // button's window token and this adapter as the last argument.
                            replyView.showReply(fragmentManager, entity, videoHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                        }
                    } else {
                        // 登录
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

            // 点赞列表
            int likeSize = 0;
            // A null likes list throws here and is caught, leaving likeSize at 0 so the like row
            // stays hidden.
            try {
                likeSize = entity.getLikes().size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tapping the like row opens the full like list; here side_id is the post id as a
            // string.
            videoHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 启动点赞列表界面
                    Intent intent = new Intent(mContext, PaiLikeListActivity.class);
                    intent.putExtra("side_id", entity.getId() + "");
                    mContext.startActivity(intent);
                }
            });

            // 初始化隐藏点赞布局
            videoHolder.zanLayout.setVisibility(View.GONE);
            // All eight avatars are hidden first so a recycled holder shows no avatars from a
            // previous post before the switch re-shows the right number.
            videoHolder.headOne.setVisibility(View.GONE);
            videoHolder.headTwo.setVisibility(View.GONE);
            videoHolder.headThree.setVisibility(View.GONE);
            videoHolder.headFour.setVisibility(View.GONE);
            videoHolder.headFive.setVisibility(View.GONE);
            videoHolder.headSix.setVisibility(View.GONE);
            videoHolder.headSeven.setVisibility(View.GONE);
            videoHolder.headEight.setVisibility(View.GONE);
            // The count text uses like_num from the server, not the list size: like_num 25 with 8
            // avatars still reads "25赞".
            videoHolder.zanNumText.setText(entity.getLike_num() + "赞");
            // 设置显示
            switch (likeSize) {
                // No likes leaves the avatar row hidden.
                case 0:
                    videoHolder.zanLayout.setVisibility(View.GONE);
                    break;
                // One like shows slot one with the first liker's avatar; each later case adds one
                // more slot in list order.
                case 1:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.headOne.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    break;
                case 2:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.headOne.setVisibility(View.VISIBLE);
                    videoHolder.headTwo.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    break;
                case 3:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.headOne.setVisibility(View.VISIBLE);
                    videoHolder.headTwo.setVisibility(View.VISIBLE);
                    videoHolder.headThree.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    break;
                case 4:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.headOne.setVisibility(View.VISIBLE);
                    videoHolder.headTwo.setVisibility(View.VISIBLE);
                    videoHolder.headThree.setVisibility(View.VISIBLE);
                    videoHolder.headFour.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    break;
                case 5:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.headOne.setVisibility(View.VISIBLE);
                    videoHolder.headTwo.setVisibility(View.VISIBLE);
                    videoHolder.headThree.setVisibility(View.VISIBLE);
                    videoHolder.headFour.setVisibility(View.VISIBLE);
                    videoHolder.headFive.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headFive, Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    break;
                case 6:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.headOne.setVisibility(View.VISIBLE);
                    videoHolder.headTwo.setVisibility(View.VISIBLE);
                    videoHolder.headThree.setVisibility(View.VISIBLE);
                    videoHolder.headFour.setVisibility(View.VISIBLE);
                    videoHolder.headFive.setVisibility(View.VISIBLE);
                    videoHolder.headSix.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headFive, Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headSix, Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    break;
                case 7:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.headOne.setVisibility(View.VISIBLE);
                    videoHolder.headTwo.setVisibility(View.VISIBLE);
                    videoHolder.headThree.setVisibility(View.VISIBLE);
                    videoHolder.headFour.setVisibility(View.VISIBLE);
                    videoHolder.headFive.setVisibility(View.VISIBLE);
                    videoHolder.headSix.setVisibility(View.VISIBLE);
                    videoHolder.headSeven.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headFive, Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headSix, Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headSeven, Uri.parse(entity.getLikes().get(6).getAvatar() + ""));
                    break;
                // Eight or more likes show exactly the first eight: with 12 likes, indices 0 to 7
                // are loaded and the rest are only counted in the text.
                default:
                    videoHolder.zanLayout.setVisibility(View.VISIBLE);
                    videoHolder.headOne.setVisibility(View.VISIBLE);
                    videoHolder.headTwo.setVisibility(View.VISIBLE);
                    videoHolder.headThree.setVisibility(View.VISIBLE);
                    videoHolder.headFour.setVisibility(View.VISIBLE);
                    videoHolder.headFive.setVisibility(View.VISIBLE);
                    videoHolder.headSix.setVisibility(View.VISIBLE);
                    videoHolder.headSeven.setVisibility(View.VISIBLE);
                    videoHolder.headEight.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(videoHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headFive, Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headSix, Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headSeven, Uri.parse(entity.getLikes().get(6).getAvatar() + ""));
                    ImageUtils2.loadUri(videoHolder.headEight, Uri.parse(entity.getLikes().get(7).getAvatar() + ""));
                    break;
            }

            // 对应回复列表
            // 获取回复数大小
            int repliesSize = 0;
            // reply_num is the server's total count, used below to decide whether the "see all"
            // link appears; a failure in the getter leaves it at 0.
            try {
                repliesSize = entity.getReply_num();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 隐藏回复层
            videoHolder.divider.setVisibility(View.GONE);
            // The reply block and "see all" row start hidden on every bind and are re-shown only
            // when there is something to show.
            videoHolder.replyLayout.setVisibility(View.GONE);

            // 查看全部回复-横分隔线
            videoHolder.divider2.setVisibility(View.GONE);
            videoHolder.replyNumText.setVisibility(View.GONE);


            // Counts the replies held locally; a null replies list would throw here since this
            // branch has no enclosing try.
            int tempRepliesSize = entity.getReplies().size();
            // tempSize小于等于4条，直接展示entity，大于4条，展示最后4条
            if (tempRepliesSize <= 4) {
                // With four or fewer replies the entity itself is used, so reply indices match the
                // full list.
                tempEntity = entity;
            } else if (tempRepliesSize > 4) {
                // With more than four, a substitute entity holding only the last four replies is
                // built; only its replies are set.
                tempEntity = new InfoFlowPaiEntity();
                // 构建集合
                List<InfoFlowPaiEntity.Reply> replies = new ArrayList<>();
                // 循环从后往前获取
                for (int i = 4; i > 0; i--) {
                    // i runs 4, 3, 2, 1, so with 6 replies the indices added are 2, 3, 4 and 5,
                    // oldest first.
                    replies.add(entity.getReplies().get(tempRepliesSize - i));
                }
                // tempEntity is a field shared by all binds, but each binder receives it as an
                // argument, so its listeners capture the object current at bind time.
                tempEntity.setReplies(replies);
            }

            // 设置显示
            videoHolder.replyNameOne.setVisibility(View.GONE);
            videoHolder.replyNameTwo.setVisibility(View.GONE);
            videoHolder.replyNameThree.setVisibility(View.GONE);
            videoHolder.replyNameFour.setVisibility(View.GONE);
            // 设置显示
            switch (tempRepliesSize) {
                // No replies keeps the block hidden.
                case 0:
                    break;
                // Each case binds as many reply lines as replies exist, up to four, and shows the
                // divider and reply container.
                case 1:
                    videoHolder.divider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstVideoReply(videoHolder, tempEntity, position);
                    break;
                case 2:
                    videoHolder.divider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstVideoReply(videoHolder, tempEntity, position);

                    // 第二条回复
                    bindSecondVideoReply(videoHolder, tempEntity, position);
                    break;
                case 3:
                    videoHolder.divider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstVideoReply(videoHolder, tempEntity, position);

                    // 第二条回复
                    bindSecondVideoReply(videoHolder, tempEntity, position);

                    // 第三条回复
                    bindThirdVideoReply(videoHolder, tempEntity, position);
                    break;
                case 4:
                    videoHolder.divider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstVideoReply(videoHolder, tempEntity, position);

                    // 第二条回复
                    bindSecondVideoReply(videoHolder, tempEntity, position);

                    // 第三条回复
                    bindThirdVideoReply(videoHolder, tempEntity, position);

                    // 第四条回复
                    bindFourthVideoReply(videoHolder, tempEntity, position);
                    break;
                // More than four local replies: tempEntity holds exactly four, so all four binders
                // run.
                default:
                    videoHolder.divider.setVisibility(View.VISIBLE);
                    videoHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstVideoReply(videoHolder, tempEntity, position);

                    // 第二条回复
                    bindSecondVideoReply(videoHolder, tempEntity, position);

                    // 第三条回复
                    bindThirdVideoReply(videoHolder, tempEntity, position);

                    // 第四条回复
                    bindFourthVideoReply(videoHolder, tempEntity, position);
                    break;
            }

            // 显示全部回复
            if (repliesSize > 4) {
                // "See all" appears when the server total exceeds four, e.g. reply_num 9 with 4
                // shown gives "查看全部(9)".
                videoHolder.divider2.setVisibility(View.VISIBLE);
                videoHolder.replyNumText.setVisibility(View.VISIBLE);
                videoHolder.replyNumText.setText("查看全部(" + entity.getReply_num() + ")");
                // Opens the detail screen through openPaiDetail, which also passes this position.
                videoHolder.replyNumText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 启动pai-detail的activity
                        openPaiDetail(entity.getId() + "", position);
                    }
                });
            }

            // 设置item点击事件
            videoHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                // The card tap opens detail with only the id extra, without the position that
                // openPaiDetail adds.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PaiDetailActivity.class);
                    intent.putExtra("id", entity.getId() + "");
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof PaiViewHolder) {
            // 普通布局
            try {

            // The whole picture-row bind runs inside a try block: an exception anywhere (for
            // example a null replies list) is printed and the rest of the row stays as the
            // recycled holder left it.
            PaiViewHolder paiHolder = (PaiViewHolder) holder;

            // 取出model
            final InfoFlowPaiEntity entity = entities.get(position);

            // Same VIP rule as the video row: only 1 shows the badge.
            if(entity.getVip() == 1){
                paiHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                paiHolder.vipIcon.setVisibility(View.GONE);
            }

            // 头像加载
            ImageUtils2.loadUri(paiHolder.headView, Uri.parse(entity.getAvatar() + ""));
            paiHolder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    intent.putExtra("uid", entity.getUser_id() + "");
                    mContext.startActivity(intent);
                }
            });

            // 用户名
            paiHolder.nameText.setText(entity.getNickname() + "");

            // 显示更多
            paiHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the displayed text, the post and author ids, this position and the
                    // nickname to the more dialog.
                    showMoreDialog(paiHolder.expandTextView.getText().toString(), entity.getId(), entity.getUser_id(), position, entity.getNickname());

                }
            });

            // 性别获取
            int gender = 0;
            try {
                gender = entity.getGender();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // level View
            paiHolder.levelView.setLevel(entity.getU_level(), entity.getLv_name(), entity.getGender(), entity.getIs_join_meet(), entity.getGroup_name(), entity.getGroup_color());

            // 点赞图
            if (entity.getIs_liked() == 1) {
                // Value 1 shows the tinted pressed icon; unlike the video row, every other value
                // falls to the plain icon.
                paiHolder.zanImage.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_small_pressed),
                        ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
            } else {
                paiHolder.zanImage.setImageResource(R.mipmap.icon_pai_zan);
            }

            // 设置时间
            paiHolder.timeText.setText(entity.getCreated_at() + "");

            // 原因
            if (StringUtils.isEmpty(entity.getReason())) {
                paiHolder.reasonText.setVisibility(View.GONE);
            } else {
                paiHolder.reasonText.setVisibility(View.VISIBLE);
                paiHolder.reasonText.setText(entity.getReason() + "");
            }

            // 文本内容
            if (StringUtils.isEmpty(entity.getContent())) {
                // Empty content hides the expandable text entirely.
                paiHolder.expandTextView.setVisibility(View.GONE);
            } else {
                paiHolder.expandTextView.setVisibility(View.VISIBLE);

                // Linkifies the content and restores its expanded state from expandedStates for
                // this position.
                paiHolder.expandTextView.setText(SpannableLinkHelper.linkifyReplyText(mContext, paiHolder.expandableText,
                        "" + entity.getContent(), "" + entity.getContent(), true, entity.getTags(), entity.getModule_from(), entity.getUser_id(), true), expandedStates, position);

            }

            paiHolder.expandableText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Tags the view "yc" before opening the copy dialog with the shown text.
                    v.setTag("yc");
                    new ItemLongClickDialog(mContext, paiHolder.expandTextView.getText().toString()).show();
                    // Returning false leaves the long press unconsumed, so on release the click
                    // listener below may also run and open the detail screen.
                    return false;
                }
            });

            // A plain tap on the text opens the detail screen with the id and this position.
            paiHolder.expandableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 启动pai-detail的activity
                    openPaiDetail(entity.getId() + "", position);
                }
            });


            // 加入图片列表
            paiHolder.photoLayout.setAttaches(entity.getAttaches(), true, mContext);

            int imgSize = 0;
            if (entity.getAttaches() != null) {
                imgSize = entity.getAttaches().size();
            }


            // 地址
            if (StringUtils.isEmpty(entity.getAddress())) {
                // Address handling matches the video row: hidden when empty, otherwise a tap opens
                // the nearby screen.
                paiHolder.addressLayout.setVisibility(View.GONE);
            } else {
                paiHolder.addressLayout.setVisibility(View.VISIBLE);
                paiHolder.addressText.setText(entity.getAddress() + "");
                paiHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 启动附近界面
                        Intent intent = new Intent(mContext, Pai_NearDynamicActivity.class);
                        intent.putExtra("side_id", entity.getId());
                        intent.putExtra("address", entity.getAddress() + "");
                        mContext.startActivity(intent);
                    }
                });
            }

            // 分享操作
            paiHolder.shareText.setOnClickListener(new View.OnClickListener() {
                // A new ShareDialog is built per tap here, so its report and delete listeners
                // capture this row's entity and dialog.
                @Override
                public void onClick(View v) {
                    String comeFrom = "来自" + entity.getNickname() + "的" + mContext.getString(R.string.pai_name);
                    ShareDialog dialog = new ShareDialog(mContext);
                    // The shared words are the raw entity content (not the shown text), with the
                    // share URL and image; nulls become "null".
                    dialog.showDialog(entity.getId() + "", comeFrom, entity.getShare_url() + "", entity.getContent() + "", entity.getShare_img() + "", 1);
                    // The report entry is always offered in this dialog.
                    dialog.setReportVisibility(View.VISIBLE);
                    dialog.getReportLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 分享dialog消失
                            if (dialog != null && dialog.isShowing()) {
                                // The dialog is dismissed before login or report opens.
                                dialog.dismiss();
                            }
                            if (!UserManager.getInstance().isLoggedIn()) {
                                // 登录
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                // 举报界面
                                Intent intent = new Intent(mContext, ReportActivity.class);
                                // Report extras are the author id, belong_type 2, type 1 and the
                                // post id as belong_id, all as ints.
                                intent.putExtra("user_id", entity.getUser_id());
                                intent.putExtra("belong_type", 2);
                                intent.putExtra("type", 1);
                                intent.putExtra("belong_id", entity.getId());
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    // Delete shows only when logged in and the author id equals getUid2.
                    if(UserManager.getInstance().isLoggedIn() && entity.getUser_id() == UserManager.getInstance().getUid2()){
                        dialog.setDeleteVisibility(View.VISIBLE);
                    } else {
                        dialog.setDeleteVisibility(View.GONE);
                    }
                    dialog.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Deletion waits for a second confirmation in ConfirmDialog2.
                            final ConfirmDialog2 deleteConfirm = new ConfirmDialog2(mContext);
                            deleteConfirm.showInfo("确定删除此内容？", "确定", "取消");
                            deleteConfirm.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The share dialog is closed first, then PaiDeleteManager
                                    // deletes by id and reports the position back to the callback
                                    // in setupDeleteCallback.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    deleteHelper.deletePai(entity.getId(), position);
                                    deleteConfirm.dismiss();
                                }
                            });

                            deleteConfirm.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteConfirm.dismiss();
                                }
                            });
                        }
                    });
                }
            });

            // 点赞操作
            paiHolder.zanOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        // A fresh AnimatorSet is inflated per tap and targeted at this row's like
                        // icon.
                        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
                        animatorSet.setTarget(paiHolder.zanImage);
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The like area is disabled while the animation runs to stop
                                // repeated taps.
                                paiHolder.zanOperation.setEnabled(false);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Re-enabled when the animation ends; requestLike disables it
                                // again in onBefore until the request finishes.
                                paiHolder.zanOperation.setEnabled(true);
                                // Captures the pre-tap state so updateLikeState moves the count in
                                // the right direction.
                                int isLiked = entity.getIs_liked();

                                // Optimistic icon flip: liked shows plain, anything else shows the
                                // tinted icon; the entity is updated only on a successful
                                // response.
                                if (entity.getIs_liked() == 1) {
                                    paiHolder.zanImage.setImageResource(R.mipmap.icon_pai_zan);
                                } else {
                                    paiHolder.zanImage.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                                }

                                // When the request ends the row is rebound, so after a failed
                                // request the icon returns to the unchanged entity state.
                                requestLike(position, entity.getId(), paiHolder.zanOperation, isLiked);
                            }
                        });

                    } else {
                        // 登录
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

            // 回复
            paiHolder.replyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replying needs a logged-in user and a passing checkPermission with code 3.
                    if (UserManager.getInstance().isLoggedIn()) {
                        if (ScreenUtil.checkPermission(mContext, 3)) {
                            PaiReplyView replyView = new PaiReplyView();
                            // Opens the composer for the post as a whole, not for a specific
                            // reply.
                            replyView.showReply(fragmentManager, entity, paiHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                        }
                    } else {
                        // 登录
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

            // 点赞列表
            int likeSize = 0;
            // A null likes list is caught and counts as zero likes.
            try {
                likeSize = entity.getLikes().size();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 初始化隐藏点赞布局
            paiHolder.zanLayout.setVisibility(View.GONE);
            // Hides all avatar slots before re-showing as many as there are likes.
            paiHolder.headOne.setVisibility(View.GONE);
            paiHolder.headTwo.setVisibility(View.GONE);
            paiHolder.headThree.setVisibility(View.GONE);
            paiHolder.headFour.setVisibility(View.GONE);
            paiHolder.headFive.setVisibility(View.GONE);
            paiHolder.headSix.setVisibility(View.GONE);
            paiHolder.headSeven.setVisibility(View.GONE);
            paiHolder.headEight.setVisibility(View.GONE);
            // Text comes from like_num, independent of the avatar count.
            paiHolder.zanNumText.setText(entity.getLike_num() + "赞");
            // 设置显示
            switch (likeSize) {
                // Zero likes keeps the row hidden.
                case 0:
                    paiHolder.zanLayout.setVisibility(View.GONE);
                    break;
                // Slots are filled in likes-list order; each case shows one more avatar than the
                // last.
                case 1:
                    paiHolder.zanLayout.setVisibility(View.VISIBLE);
                    paiHolder.headOne.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(paiHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    break;
                case 2:
                    paiHolder.zanLayout.setVisibility(View.VISIBLE);
                    paiHolder.headOne.setVisibility(View.VISIBLE);
                    paiHolder.headTwo.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(paiHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    break;
                case 3:
                    paiHolder.zanLayout.setVisibility(View.VISIBLE);
                    paiHolder.headOne.setVisibility(View.VISIBLE);
                    paiHolder.headTwo.setVisibility(View.VISIBLE);
                    paiHolder.headThree.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(paiHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    break;
                case 4:
                    paiHolder.zanLayout.setVisibility(View.VISIBLE);
                    paiHolder.headOne.setVisibility(View.VISIBLE);
                    paiHolder.headTwo.setVisibility(View.VISIBLE);
                    paiHolder.headThree.setVisibility(View.VISIBLE);
                    paiHolder.headFour.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(paiHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    break;
                case 5:
                    paiHolder.zanLayout.setVisibility(View.VISIBLE);
                    paiHolder.headOne.setVisibility(View.VISIBLE);
                    paiHolder.headTwo.setVisibility(View.VISIBLE);
                    paiHolder.headThree.setVisibility(View.VISIBLE);
                    paiHolder.headFour.setVisibility(View.VISIBLE);
                    paiHolder.headFive.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(paiHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headFive, Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    break;
                case 6:
                    paiHolder.zanLayout.setVisibility(View.VISIBLE);
                    paiHolder.headOne.setVisibility(View.VISIBLE);
                    paiHolder.headTwo.setVisibility(View.VISIBLE);
                    paiHolder.headThree.setVisibility(View.VISIBLE);
                    paiHolder.headFour.setVisibility(View.VISIBLE);
                    paiHolder.headFive.setVisibility(View.VISIBLE);
                    paiHolder.headSix.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(paiHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headFive, Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headSix, Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    break;
                case 7:
                    paiHolder.zanLayout.setVisibility(View.VISIBLE);
                    paiHolder.headOne.setVisibility(View.VISIBLE);
                    paiHolder.headTwo.setVisibility(View.VISIBLE);
                    paiHolder.headThree.setVisibility(View.VISIBLE);
                    paiHolder.headFour.setVisibility(View.VISIBLE);
                    paiHolder.headFive.setVisibility(View.VISIBLE);
                    paiHolder.headSix.setVisibility(View.VISIBLE);
                    paiHolder.headSeven.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(paiHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headFive, Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headSix, Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headSeven, Uri.parse(entity.getLikes().get(6).getAvatar() + ""));
                    break;
                // Eight or more likes show the first eight avatars only.
                default:
                    paiHolder.zanLayout.setVisibility(View.VISIBLE);
                    paiHolder.headOne.setVisibility(View.VISIBLE);
                    paiHolder.headTwo.setVisibility(View.VISIBLE);
                    paiHolder.headThree.setVisibility(View.VISIBLE);
                    paiHolder.headFour.setVisibility(View.VISIBLE);
                    paiHolder.headFive.setVisibility(View.VISIBLE);
                    paiHolder.headSix.setVisibility(View.VISIBLE);
                    paiHolder.headSeven.setVisibility(View.VISIBLE);
                    paiHolder.headEight.setVisibility(View.VISIBLE);
                    ImageUtils2.loadUri(paiHolder.headOne, Uri.parse(entity.getLikes().get(0).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headTwo, Uri.parse(entity.getLikes().get(1).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headThree, Uri.parse(entity.getLikes().get(2).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headFour, Uri.parse(entity.getLikes().get(3).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headFive, Uri.parse(entity.getLikes().get(4).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headSix, Uri.parse(entity.getLikes().get(5).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headSeven, Uri.parse(entity.getLikes().get(6).getAvatar() + ""));
                    ImageUtils2.loadUri(paiHolder.headEight, Uri.parse(entity.getLikes().get(7).getAvatar() + ""));
                    break;
            }

            // 点赞列表
            paiHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
                // Opens the like list with side_id as a string.
                @Override
                public void onClick(View v) {
                    // 启动点赞列表界面
                    Intent intent = new Intent(mContext, PaiLikeListActivity.class);
                    intent.putExtra("side_id", entity.getId() + "");
                    mContext.startActivity(intent);
                }
            });

            // 对应回复列表
            // 获取回复数大小
            int repliesSize = 0;
            // Server total of replies, compared against four for the "see all" link.
            try {
                repliesSize = entity.getReply_num();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 隐藏回复层
            paiHolder.divider.setVisibility(View.GONE);
            // The reply block and its divider start hidden every bind.
            paiHolder.replyLayout.setVisibility(View.GONE);

            // 查看全部回复-横分隔线
            paiHolder.divider2.setVisibility(View.GONE);
            paiHolder.replyNumText.setVisibility(View.GONE);


            // A null replies list throws here and is caught by the surrounding try.
            int tempRepliesSize = entity.getReplies().size();
            // tempSize小于等于4条，直接展示entity，大于4条，展示最后4条
            if (tempRepliesSize <= 4) {
                // Four or fewer: the real entity is used so reply indices line up.
                tempEntity = entity;
            } else if (tempRepliesSize > 4) {
                // More than four: a substitute entity carries only the last four replies.
                tempEntity = new InfoFlowPaiEntity();
                // 构建集合
                List<InfoFlowPaiEntity.Reply> replies = new ArrayList<>();
                // 循环从后往前获取
                for (int i = 4; i > 0; i--) {
                    // For 7 replies this adds indices 3, 4, 5 and 6.
                    replies.add(entity.getReplies().get(tempRepliesSize - i));
                }
                tempEntity.setReplies(replies);
            }

            // 设置显示
            paiHolder.replyNameOne.setVisibility(View.GONE);
            // All four reply lines are hidden before the switch re-shows the ones it binds.
            paiHolder.replyNameTwo.setVisibility(View.GONE);
            paiHolder.replyNameThree.setVisibility(View.GONE);
            paiHolder.replyNameFour.setVisibility(View.GONE);
            // 设置显示
            switch (tempRepliesSize) {
                // No local replies: nothing shown.
                case 0:
                    break;
                // One to four replies bind that many lines.
                case 1:
                    paiHolder.divider.setVisibility(View.VISIBLE);
                    paiHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstReply(paiHolder, tempEntity, position);
                    break;
                case 2:
                    paiHolder.divider.setVisibility(View.VISIBLE);
                    paiHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstReply(paiHolder, tempEntity, position);

                    // 第二条回复
                    bindSecondReply(paiHolder, tempEntity, position);
                    break;
                case 3:
                    paiHolder.divider.setVisibility(View.VISIBLE);
                    paiHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstReply(paiHolder, tempEntity, position);

                    // 第二条回复
                    bindSecondReply(paiHolder, tempEntity, position);

                    // 第三条回复
                    bindThirdReply(paiHolder, tempEntity, position);
                    break;
                case 4:
                    paiHolder.divider.setVisibility(View.VISIBLE);
                    paiHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstReply(paiHolder, tempEntity, position);

                    // 第二条回复
                    bindSecondReply(paiHolder, tempEntity, position);

                    // 第三条回复
                    bindThirdReply(paiHolder, tempEntity, position);

                    // 第四条回复
                    bindFourthReply(paiHolder, tempEntity, position);
                    break;
                // More than four: tempEntity holds four replies, so all four lines are bound.
                default:
                    paiHolder.divider.setVisibility(View.VISIBLE);
                    paiHolder.replyLayout.setVisibility(View.VISIBLE);

                    // 第一条回复
                    bindFirstReply(paiHolder, tempEntity, position);

                    // 第二条回复
                    bindSecondReply(paiHolder, tempEntity, position);

                    // 第三条回复
                    bindThirdReply(paiHolder, tempEntity, position);

                    // 第四条回复
                    bindFourthReply(paiHolder, tempEntity, position);
                    break;
            }

            // 显示全部回复
            if (repliesSize > 4) {
                // Shown only when reply_num exceeds four.
                paiHolder.divider2.setVisibility(View.VISIBLE);
                paiHolder.replyNumText.setVisibility(View.VISIBLE);
                paiHolder.replyNumText.setText("查看全部(" + entity.getReply_num() + ")");
                // Opens detail with the id and this position.
                paiHolder.replyNumText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 启动pai-detail的activity
                        openPaiDetail(entity.getId() + "", position);
                    }
                });
            }

            // 设置item点击事件
            paiHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                // The card tap opens detail with only the id extra.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PaiDetailActivity.class);
                    intent.putExtra("id", entity.getId() + "");
                    mContext.startActivity(intent);
                }
            });
            } catch (Exception e){
                // Any failure in the picture-row bind is only printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Builds a new PaiItemDialog per call and keeps it in moreDialog so its action callbacks can
     * dismiss it.
     */
    private void showMoreDialog(final String content, final int id, final int userId, final int position, final String nickName) {
        moreDialog = new PaiItemDialog(mContext);
        // isSelf lets the dialog configure itself for the author; the admin flag comes from the
        // application object.
        boolean isSelf = userId == UserManager.getInstance().getUid2();
        moreDialog.configure(isSelf, MyApplication.getInstance().getIsAdmin(), new PaiItemDialog.PaiItemActionListener() {
            @Override
            public void onShare() {
                // 分享
                String shareUrl = ApiUrls.shareBaseUrl + "?id=" + id;
                // Shares by opening a web URL built from shareBaseUrl with "?id=" and the post id,
                // e.g. id 42 yields the base followed by "?id=42".
                IntentHelper.openWebUrl(mContext, shareUrl, null);
                moreDialog.dismiss();
            }

            @Override
            public void onCopy() {
                // 复制
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the passed text (the on-screen text) with clipboard label
                // "onItemLongClick".
                clipboard.setPrimaryClip(ClipData.newPlainText("onItemLongClick", content));
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                moreDialog.dismiss();
            }

            @Override
            public void onBlacklist() {
                //加入黑名单
                if (!UserManager.getInstance().isLoggedIn()) {
                    // A logged-out user is sent to login and the dialog closes.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    moreDialog.dismiss();
                } else {
                    // Blacklisting oneself is refused with a toast.
                    if (userId == UserManager.getInstance().getUid2()) {
                        Toast.makeText(mContext, "不能把自己加入黑名单哦", Toast.LENGTH_SHORT).show();
                        moreDialog.dismiss();
                    } else {
                        // The confirm dialog is built once and reused; its buttons are rebound
                        // below so they act on the current user id.
                        if (confirmDialog == null) {
                            confirmDialog = new ConfirmDialog3(mContext);
                        }
                        // The confirm dialog shows the target's nickname.
                        confirmDialog.showInfo(nickName, "确定", "取消");
                        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // addToBlacklist is asynchronous: this immediate
                                // notifyDataSetChanged changes nothing yet, and the posts are
                                // removed later in its success callback, which notifies again.
                                addToBlacklist(String.valueOf(userId));
                                notifyDataSetChanged();
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        // The more dialog is closed before the confirmation appears.
                        moreDialog.dismiss();
                        confirmDialog.show();
                    }

                }
            }

            @Override
            public void onDelete() {
                // 删除
                final ConfirmDialog2 deleteConfirm = new ConfirmDialog2(mContext);
                deleteConfirm.showInfo("确定删除此内容？", "确定", "取消");
                deleteConfirm.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more dialog is closed before the request; deletePai shows the
                        // progress dialog itself.
                        moreDialog.dismiss();
                        deletePai(id);
                        deleteConfirm.dismiss();
                    }
                });

                deleteConfirm.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteConfirm.dismiss();
                    }
                });
            }

            @Override
            public void onReport() {
                // 举报
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Reporting one's own post is refused with a toast.
                    if (userId == UserManager.getInstance().getUid2()) {
                        Toast.makeText(mContext, "不能举报自己哦", Toast.LENGTH_SHORT).show();
                    } else {
                        // Report extras mirror the share-dialog report: author id, belong_type 2,
                        // type 1, post id.
                        Intent intent = new Intent(mContext, ReportActivity.class);
                        intent.putExtra("user_id", userId);
                        intent.putExtra("belong_type", 2);
                        intent.putExtra("type", 1);
                        intent.putExtra("belong_id", id);
                        moreDialog.dismiss();
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        // Shown after configuration so all callbacks are in place.
        moreDialog.show();
    }

    // 请求点赞
    private void requestLike(int position, int id, LinearLayout zanLayout, int isLiked) {
        // The same like call is made whether the user is liking or unliking; the id is sent as a
        // string with 2 as the second argument.
        likeRequest.like("" + id, 2, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                super.onSuccess(response);
                // Local state changes only when ret is 0; any other result leaves the entity
                // untouched.
                if (response.getRet() == 0) {
                    // 改变likeStatus
                    updateLikeState(isLiked, position);
                }
            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
                // The like area stays disabled for the duration of the request.
                zanLayout.setEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after success or failure, so the area is always re-enabled once the request
                // ends.
                zanLayout.setEnabled(true);
                // Rebinding this one row redraws the icon and avatars from the entity, which
                // undoes the optimistic icon if the entity was not updated.
                InfoFlowPaiAdapter.this.notifyItemRangeChanged(position, 1);
            }
        });
    }

    // 改变对应entity中的点赞状态和likeNum
    public void updateLikeState(int isLiked, int position) {
        // Applies a confirmed like or unlike to the entity at position; values other than 0 or 1
        // change nothing.
        InfoFlowPaiEntity entity = entities.get(position);
        int likeNum = entity.getLike_num();
        if (isLiked == 1) {
            // Unlike: like_num drops by one, e.g. 5 becomes 4, and is_liked becomes 0.
            likeNum = likeNum - 1;
            entity.setLike_num(likeNum);
            entity.setIs_liked(0);
            // Removes the first like whose user id equals the current user, then returns; if none
            // matches the count still drops.
            for (int i = 0; i < entity.getLikes().size(); i++) {
                if (entity.getLikes().get(i).getUser_id() == UserManager.getInstance().getUid2()) {
                    entity.getLikes().remove(i);
                    return;
                }
            }
        } else if (isLiked == 0) {
            // Like: like_num rises by one and is_liked becomes 1.
            likeNum = likeNum + 1;
            entity.setLike_num(likeNum);
            entity.setIs_liked(1);
            // A Like for the current user is built from getUid2 and the face URL ("null" if that
            // is null).
            InfoFlowPaiEntity.Like like = new InfoFlowPaiEntity.Like();
            like.setUser_id(UserManager.getInstance().getUid2());
            like.setAvatar(UserManager.getInstance().getFaceUrl() + "");
            // Inserted at index 0 so the user's avatar fills the first slot on the next bind.
            entity.getLikes().add(0, like);
        }
    }

    // 添加完回复后，增加回复并刷新对应position
    public void onEventMainThread(PaiReplyItem item) {
        // Only events whose index is 2 are handled; the event's floor is used as the entity
        // position in this list.
        if (item.getIndex() == 2) {
            // 获取回复列表，增加回复
            entities.get(item.getFloor()).getReplies().add(item.getReply());
            // Appending the reply and raising reply_num keep the local list and the total in step,
            // e.g. 3 becomes 4.
            int repliesNum = entities.get(item.getFloor()).getReply_num() + 1;
            // On rebind, five or more local replies make the row show the last four.
            entities.get(item.getFloor()).setReply_num(repliesNum);
            // 刷新对应position
            notifyItemChanged(item.getFloor());
        }
    }

    // 查看牌子详情
    private void openPaiDetail(String id, int position) {
        // Opens the detail screen with the id as a string and the adapter position as an int
        // extra.
        Intent intent = new Intent(mContext, PaiDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    // 删除回复的操作
    private void deleteReply(int replyId, int position, final SimpleReplyDialog dialog, final int index) {
        // A new PostApi is created for each deletion; loadItem is called with the reply id, and
        // its response type is the pai SimpleReplyEntity rather than the one imported.
        new PostApi<com.pelmevex.app251437.entity.pai.SimpleReplyEntity>().loadItem(replyId, new ApiCallback<com.pelmevex.app251437.entity.pai.SimpleReplyEntity>() {
            @Override
            public void onSuccess(com.pelmevex.app251437.entity.pai.SimpleReplyEntity response) {
                super.onSuccess(response);
                // On ret 0 the reply at index in the full replies list of the entity at position
                // is removed and reply_num drops by one.
                if (response.getRet() == 0) {
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    entities.get(position).getReplies().remove(index);
                    entities.get(position).setReply_num(entities.get(position).getReply_num() - 1);
                    // Only this row is rebound so the reply lines and "see all" link are
                    // recalculated.
                    notifyItemChanged(position);
                }

            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The reply dialog closes after the request ends, whether it succeeded or not.
                dialog.dismiss();
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int id) {
                // A network failure only shows "delete failed".
                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 绑定第一条回复
     */
    private void bindFirstReply(final PaiViewHolder paiHolder, final InfoFlowPaiEntity entity, final int position) {
        // entity may be the substitute holding the last four replies, so index 0 here is the
        // oldest shown reply.
        InfoFlowPaiEntity.Reply reply = entity.getReplies().get(0);
        TextView textView = paiHolder.replyNameOne;
        textView.setVisibility(View.VISIBLE);
        // Without a reply-to nickname the line shows the plain named form; otherwise the helper
        // renders the reply-to form with both users' ids.
        if (StringUtils.isEmpty(reply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(mContext, textView, reply.getNickname(), reply.getContent(), reply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(mContext, textView, reply.getNickname(), reply.getReply_nickname(), reply.getContent(), reply.getUser_id(),
                    reply.getReply_user_id(), true);
        }

        // Tapping the line opens the composer aimed at reply 0 of the passed entity.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkPermission(mContext, 3)) {
                        PaiReplyView replyView = new PaiReplyView();
                        replyView.showReply(fragmentManager, entity, 0, paiHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    // 启动登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        // Maps the shown line to its index in the full list: with 6 replies the first line is
        // index 6 - 4 = 2, matching the substitute's first item.
        int replySize = entities.get(position).getReplies().size();
        if (replySize > 4) {
            replySize = replySize - 4;
        } else {
            // With four or fewer replies the shown list is the full list, so the first line is
            // index 0.
            replySize = 0;
        }
        // The long-press listener keeps that full-list index so deleteReply removes the right
        // reply.
        textView.setOnLongClickListener(new ReplyLongClickListener(reply, position, replySize));
    }

    /**
     * 绑定第二条回复
     */
    private void bindSecondReply(final PaiViewHolder paiHolder, final InfoFlowPaiEntity entity, final int position) {
        // Second shown reply, taken from the passed entity.
        InfoFlowPaiEntity.Reply reply = entity.getReplies().get(1);
        TextView textView = paiHolder.replyNameTwo;
        textView.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(reply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(mContext, textView, reply.getNickname(), reply.getContent(), reply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(mContext, textView, reply.getNickname(), reply.getReply_nickname(), reply.getContent(), reply.getUser_id(),
                    reply.getReply_user_id(), true);
        }

        // Full-list index of the second line: n - 3 when there are more than four (n = 7 gives 4),
        // otherwise 1.
        int replySize = entities.get(position).getReplies().size();
        if (replySize > 4) {
            replySize = replySize - 3;
        } else {
            replySize = 1;
        }
        // Long press carries this reply, the row position and the computed index.
        textView.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(1), position, replySize));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkPermission(mContext, 3)) {
                        PaiReplyView replyView = new PaiReplyView();
                        // Opens the composer aimed at reply 1 of the passed entity.
                        replyView.showReply(fragmentManager, entity, 1, paiHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }

                } else {
                    // 启动登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 绑定第三条回复
     */
    private void bindThirdReply(final PaiViewHolder paiHolder, final InfoFlowPaiEntity entity, final int position) {
        // Third shown reply.
        InfoFlowPaiEntity.Reply reply = entity.getReplies().get(2);
        TextView textView = paiHolder.replyNameThree;
        textView.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(reply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(mContext, textView, reply.getNickname(), reply.getContent(), reply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(mContext, textView, reply.getNickname(), reply.getReply_nickname(), reply.getContent(), reply.getUser_id(),
                    reply.getReply_user_id(), true);
        }

        // Full-list index: n - 2 when more than four (n = 7 gives 5), otherwise 2.
        int replySize = entities.get(position).getReplies().size();
        if (replySize > 4) {
            replySize = replySize - 2;
        } else {
            replySize = 2;
        }
        textView.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(2), position, replySize));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkPermission(mContext, 3)) {
                        PaiReplyView replyView = new PaiReplyView();
                        // Composer aimed at reply 2.
                        replyView.showReply(fragmentManager, entity, 2, paiHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }

                } else {
                    // 启动登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 绑定第四条回复
     */
    private void bindFourthReply(final PaiViewHolder paiHolder, final InfoFlowPaiEntity entity, final int position) {
        // Fourth shown reply, the newest when more than four exist.
        InfoFlowPaiEntity.Reply reply = entity.getReplies().get(3);
        TextView textView = paiHolder.replyNameFour;
        textView.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(reply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(mContext, textView, reply.getNickname(), reply.getContent(), reply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(mContext, textView, reply.getNickname(), reply.getReply_nickname(), reply.getContent(), reply.getUser_id(),
                    reply.getReply_user_id(), true);
        }

        // Full-list index: n - 1 when more than four (n = 7 gives 6, the last), otherwise 3.
        int replySize = entities.get(position).getReplies().size();
        if (replySize > 4) {
            replySize = replySize - 1;
        } else {
            replySize = 3;
        }
        textView.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(3), position, replySize));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复
                if (UserManager.getInstance().isLoggedIn()) {

                    if (ScreenUtil.checkPermission(mContext, 3)) {
                        PaiReplyView replyView = new PaiReplyView();
                        // Composer aimed at reply 3.
                        replyView.showReply(fragmentManager, entity, 3, paiHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    // 启动登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    // 长按监听
    private class ReplyLongClickListener implements View.OnLongClickListener {
        /**
         * The reply shown on the long-pressed line.
         */
        InfoFlowPaiEntity.Reply reply;
        /**
         * Adapter position of the post at bind time, used for the report extra and for deletion.
         */
        int position;
        // 第几条回复，删除时，精准删除某条回复
        int index;

        /**
         * index is the reply's position in the full replies list, computed by the bind methods.
         */
        public ReplyLongClickListener(InfoFlowPaiEntity.Reply reply, int position, int index) {
            this.reply = reply;
            this.position = position;
            this.index = index;
        }

        @Override
        public boolean onLongClick(View v) {
            // 标记点击
            v.setTag(v);
            // Replies by someone else get copy and report; the user's own replies get copy and
            // delete.
            if (reply.getUser_id() != UserManager.getInstance().getUid2()) {
                // 不是自己
                final SimpleReplyDialog dialog = new SimpleReplyDialog(mContext, reply.getId());
                // Copies the reply content with label "reply" and closes the dialog.
                dialog.setCopyListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 复制
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("reply", reply.getContent()));
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                dialog.setReportListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The report entry closes the dialog, then requires login.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ReportActivity.class);
                            // Reply reports send string extras ("2", "2"), take user_id from the
                            // reply's reply_user_id and add the reply id as extend_id.
                            intent.putExtra("user_id", reply.getReply_user_id());
                            intent.putExtra("belong_type", "2");
                            intent.putExtra("type", "2");
                            intent.putExtra("belong_id", entities.get(position).getId());
                            intent.putExtra("extend_id", reply.getId());
                            mContext.startActivity(intent);
                        }
                    }
                });
                dialog.show();
            } else {
                //是自己
                final SimpleReplyDialog dialog = new SimpleReplyDialog(mContext, reply.getId());
                dialog.setCopyListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 复制
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("reply", reply.getContent()));
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                dialog.getReportView().setText("删除");
                dialog.getReportView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion uses the stored full-list index and lets deleteReply close the
                        // dialog when the request ends.
                        deleteReply(reply.getId(), position, dialog, index);
                    }
                });
                dialog.show();
            }
            // Returning true consumes the long press so no click fires on release.
            return true;
        }
    }


    /**
     * 绑定第一条回复
     */
    private void bindFirstVideoReply(final VideoViewHolder videoHolder, final InfoFlowPaiEntity entity, final int position) {
        // Video-row counterpart of bindFirstReply; entity may be the substitute with four replies.
        InfoFlowPaiEntity.Reply reply = entity.getReplies().get(0);
        TextView textView = videoHolder.replyNameOne;
        textView.setVisibility(View.VISIBLE);
        // Chooses the plain or reply-to rendering by whether a reply-to nickname is present.
        if (StringUtils.isEmpty(reply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(mContext, textView, reply.getNickname(), reply.getContent(), reply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(mContext, textView, reply.getNickname(), reply.getReply_nickname(), reply.getContent(), reply.getUser_id(),
                    reply.getReply_user_id(), true);
        }
        // Tapping opens the composer aimed at reply 0, using the video row's reply button token.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkPermission(mContext, 3)) {
                        PaiReplyView replyView = new PaiReplyView();
                        replyView.showReply(fragmentManager, entity, 0, videoHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    // 启动登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        // Full-list index: with 5 replies the first shown line is 5 - 4 = 1; with four or fewer it
        // is 0.
        int replySize = entities.get(position).getReplies().size();
        if (replySize > 4) {
            replySize = replySize - 4;
        } else {
            replySize = 0;
        }
        // Long press keeps that index for deleteReply.
        textView.setOnLongClickListener(new ReplyLongClickListener(reply, position, replySize));
    }

    /**
     * 绑定第二条回复
     */
    private void bindSecondVideoReply(final VideoViewHolder videoHolder, final InfoFlowPaiEntity entity, final int position) {
        // Second shown reply on a video row.
        InfoFlowPaiEntity.Reply reply = entity.getReplies().get(1);
        TextView textView = videoHolder.replyNameTwo;
        textView.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(reply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(mContext, textView, reply.getNickname(), reply.getContent(), reply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(mContext, textView, reply.getNickname(), reply.getReply_nickname(), reply.getContent(), reply.getUser_id(),
                    reply.getReply_user_id(), true);
        }

        // Index n - 3 above four replies (5 gives 2), else 1.
        int replySize = entities.get(position).getReplies().size();
        if (replySize > 4) {
            replySize = replySize - 3;
        } else {
            replySize = 1;
        }
        textView.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(1), position, replySize));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkPermission(mContext, 3)) {
                        PaiReplyView replyView = new PaiReplyView();
                        // Composer aimed at reply 1.
                        replyView.showReply(fragmentManager, entity, 1, videoHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }

                } else {
                    // 启动登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * 绑定第三条回复
     */
    private void bindThirdVideoReply(final VideoViewHolder videoHolder, final InfoFlowPaiEntity entity, final int position) {
        // Third shown reply on a video row.
        InfoFlowPaiEntity.Reply reply = entity.getReplies().get(2);
        TextView textView = videoHolder.replyNameThree;
        textView.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(reply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(mContext, textView, reply.getNickname(), reply.getContent(), reply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(mContext, textView, reply.getNickname(), reply.getReply_nickname(), reply.getContent(), reply.getUser_id(),
                    reply.getReply_user_id(), true);
        }

        // Index n - 2 above four replies (5 gives 3), else 2.
        int replySize = entities.get(position).getReplies().size();
        if (replySize > 4) {
            replySize = replySize - 2;
        } else {
            replySize = 2;
        }
        textView.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(2), position, replySize));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkPermission(mContext, 3)) {
                        PaiReplyView replyView = new PaiReplyView();
                        // Composer aimed at reply 2.
                        replyView.showReply(fragmentManager, entity, 2, videoHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }

                } else {
                    // 启动登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * 绑定第四条回复
     */
    private void bindFourthVideoReply(final VideoViewHolder videoHolder, final InfoFlowPaiEntity entity, final int position) {
        // Fourth shown reply on a video row.
        InfoFlowPaiEntity.Reply reply = entity.getReplies().get(3);
        TextView textView = videoHolder.replyNameFour;
        textView.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(reply.getReply_nickname())) {
            SpannableLinkHelper.setNamedText(mContext, textView, reply.getNickname(), reply.getContent(), reply.getUser_id(), true);
        } else {
            SpannableLinkHelper.setReplyToText(mContext, textView, reply.getNickname(), reply.getReply_nickname(), reply.getContent(), reply.getUser_id(),
                    reply.getReply_user_id(), true);
        }

        // Index n - 1 above four replies (5 gives 4, the newest), else 3.
        int replySize = entities.get(position).getReplies().size();
        if (replySize > 4) {
            replySize = replySize - 1;
        } else {
            replySize = 3;
        }
        textView.setOnLongClickListener(new ReplyLongClickListener(entity.getReplies().get(3), position, replySize));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复
                if (UserManager.getInstance().isLoggedIn()) {

                    if (ScreenUtil.checkPermission(mContext, 3)) {
                        PaiReplyView replyView = new PaiReplyView();
                        // Composer aimed at reply 3.
                        replyView.showReply(fragmentManager, entity, 3, videoHolder.replyText.getWindowToken(), InfoFlowPaiAdapter.this);
                    }
                } else {
                    // 启动登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    // 加入黑名单
    private void addToBlacklist(final String userId) {
        // The request object is made once and reused for later blacklist calls.
        if (blacklistRequest == null) {
            blacklistRequest = new ApiRequest<>();
        }
        // Sends "0" and the target's user id; the spinner shows in onBefore and hides in onAfter.
        blacklistRequest.reportUser("0", userId, new ApiCallback<Chat_BadManEntity>() {
            @Override
            public void onSuccess(Chat_BadManEntity response) {
                super.onSuccess(response);
                try {
                    // Local changes happen only when ret is 0.
                    if (response.getRet() == 0) {
                        // 本地移除该用户的内容
                        for (int i = entities.size() - 1; i >= 0; i--) {
                            // userId came from String.valueOf of an int, so parseInt turns it back
                            // into the same number.
                            if (entities.get(i).getUser_id() == Integer.parseInt(userId)) {
                                entities.remove(i);
                            }
                        }
                        // A full refresh because removals may be scattered through the list.
                        notifyDataSetChanged();

                        // Also adds the user to the chat blacklist through ChatUtils before the
                        // success toast.
                        ChatUtils.addToBlacklist(userId);
                        Toast.makeText(mContext, "加入黑名单成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
                // Any exception while showing the spinner is printed and ignored.
                try {
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Dismissed only if showing; errors are printed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int id) {
                try {
                    // Network failure shows "network error, blacklist failed"; the list is
                    // unchanged.
                    Toast.makeText(mContext, "网络错误，加入黑名单失败", Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes by post id through loadSideById, then removes matching entries and refreshes the
     * whole list.
     */
    private void deletePai(int id) {
        deleteRequest.loadSideById(id, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                super.onSuccess(response);
                // The spinner is closed in onSuccess; onAfter does nothing.
                progressDialog.dismiss();
                if (response.getRet() == 0) {
                    // Removes entries whose id equals the deleted id.
                    for (int i = 0; i < entities.size(); i++) {
                        if (entities.get(i).getId() == id) {
                            entities.remove(i);
                        }
                    }
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
                // The shared spinner's message is replaced with "deleting" before showing.
                progressDialog.setMessage("正在删除中...");
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    /**
     * Fresco request with ResizeOptions 500x500, which bounds the decoded size of the cover; a
     * null url becomes "null" through the concatenation.
     */
    private void loadImage(SimpleDraweeView imageView, String url) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(toUri("" + url))
                .setResizeOptions(new ResizeOptions(500, 500))
                .build();

        // The view's current controller is passed as the old one so Fresco can reuse it when the
        // row is rebound.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setImageRequest(request)
                .build();

        imageView.setController(controller);
    }

    /**
     * Local paths under /storage/ become file URIs with the package name as authority and the path
     * passed through escapeHash.
     */
    private Uri toUri(String text) {
        Uri uri;
        // startsWith is checked first, so a local .gif path still becomes a file URI.
        if (text.startsWith("/storage/"))
            uri = Uri.parse("file://" + mContext.getPackageName() + "/" + ImageUtils2.escapeHash(text));
        else if (text.contains(".gif"))
            uri = Uri.parse(text + "/format/jpg");
        else
            uri = Uri.parse("" + text);
        // Any text containing ".gif" gets "/format/jpg" appended, e.g. "a.gif" becomes
        // "a.gif/format/jpg"; other text is parsed unchanged.
        return uri;
    }

    // 更新是否自动播放
    public void onEvent(FlagHolder flagHolder) {
        // Bus handler for FlagHolder: replaces autoPlay with the event's enabled flag.
        autoPlay = flagHolder.isEnabled();
    }
}
