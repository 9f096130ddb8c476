/*
 * Drives a vertical feed of video posts mixed with ad slots in a RecyclerView, picking the holder
 * from each entity's type (501 for ads, 127 for videos). onBindViewHolder runs each video holder
 * through a fixed chain of bind methods for the author, text, location, topic, reward and
 * interaction widgets. Attaching a holder to the window re-binds its follow button, then, after
 * layout, sizes the video container and loads the cover; ad holders load their ad on attach and
 * release the ad manager on detach. Like and follow taps change the shared entity list and the
 * holder's widgets, either before or after the server reply. Logged-out taps set loginPending or
 * loginRequested for the host to read until resetLoginFlags clears them.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.RankListActivity;
import com.pelmevex.app251437.activity.Forum.SystemPostActivity;
import com.pelmevex.app251437.activity.GiftListActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.RewardActivity;
import com.pelmevex.app251437.activity.adapter.LeaderboardAdapter;
import com.pelmevex.app251437.entity.live.userBean;
import com.pelmevex.app251437.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app251437.util.LoginHelper;
import com.pelmevex.app251437.webviewlibrary.WebViewHelper;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.VideoLikeView;
import com.pelmevex.app251437.wedgit.previewredpacket.CircleTaskProgress;
import com.pelmevex.app251437.wedgit.video.ExpandTextView;
import com.pelmevex.app251437.wedgit.video.JsCommentListView;
import com.pelmevex.app251437.wedgit.video.VideoCommentListView;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.pelmevex.app251437.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.pelmevex.app251437.entity.reward.RewardDataEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PaiSyncUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.DrawableUtils;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.pelmevex.app251437.util.ActivityStack;
import com.wangjing.utilslibrary.ColorUtil;
import com.wangjing.utilslibrary.LogUtils;
import com.pelmevex.app251437.util.StringUtils;

import helper.LikeHelper;
import dialog.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import math.MathUtil;

import map.MapUtil;

import api.ForumApi;
import api.ThreadApi;
import api.UserApi;

import imageloader.ImageLoader;
import callback.BaseHttpCallback;
import report.ReportHelper;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ConfigManager;
import callback.DataCallback;
import video.VideoPlayer;
import ad.AdListener;
import ad.AdManager;
import http.HttpClient;

/**
 * Uses the raw Adapter type, so onBindViewHolder and the attach and detach callbacks tell the two
 * holder classes apart with instanceof checks and casts.
 */
public class NewDetailVideoAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Backing list for every position-based method. getData returns this same instance, so a
     * caller that changes it must also send the matching notify call itself.
     */
    public List<PaiNewDetailEntity> entities = new ArrayList<>();

    /**
     * Attached to each share layout during bind. Holders bound before setClickListener runs keep
     * the listener they had until they are bound again.
     */
    public View.OnClickListener clickListener;
    /**
     * Read only in the VideoViewHolder constructor to choose the pile layout's left margin. Later
     * visibility changes do not move holders that already exist.
     */
    public CircleTaskProgress taskProgress;
    /**
     * Replaced on each native comment input opened by showCommentInput, so it only refers to the
     * most recent one. replyView and replyConfig below work the same way for the web-based input.
     */
    public VideoCommentView commentView;
    public JsReplyView replyView;
    public ReplyConfig replyConfig;
    /**
     * Passed to VideoCommentListView.show when the native comment list opens.
     */
    public int tabType;
    public RecyclerView recyclerView;
    /**
     * Receives the adapter position captured at bind time when an ad fails to load.
     */
    public AdLoadFailListener listener;
    public FragmentManager fragmentManager;
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Tinted like icon, built lazily on the first liked item and then shared by every holder in
     * bindLikeButton. toggleLike and the rollback in sendLikeRequest build fresh tinted drawables
     * instead.
     */
    public Drawable likeDrawable;
    /**
     * Created on the first follow request and reused by all later ones. Only its message changes
     * between calls.
     */
    public ProgressDialog progressDialog;
    public GestureDetector gestureDetector;
    /**
     * A single params object that every holder's spaceView shares. Its height is set once in the
     * constructor.
     */
    public LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Chooses which toast the placeholder overlay shows when tapped. setPublishFailed is the only
     * writer, and it only sets the flag to true.
     */
    public boolean publishFailed = false;
    /**
     * Passed to JsCommentListView when a post has a reply_url.
     */
    public String userUrl;

    /**
     * True after a logged-out tap on a follow button.
     */
    public boolean isLoginPending() {
        return loginPending;
    }

    /**
     * True after a logged-out tap on the like icon.
     */
    public boolean isLoginRequested() {
        return loginRequested;
    }

    public boolean loginPending = false;
    public boolean loginRequested = false;
    /**
     * Replaced on every bindRewardList call, so it always points at the reward adapter of the
     * holder bound most recently. bindRewardAvatars writes into this field, which is why it runs
     * only after the new adapter has been assigned.
     */
    public LeaderboardAdapter rewardAdapter;

    /**
     * The context inflates layouts and opens pages, activity supplies screen size and lifecycle
     * checks, fragmentManager hosts the dialogs, and listener receives ad load failures.
     */
    public NewDetailVideoAdapter(Context context, RecyclerView recyclerView, CircleTaskProgress taskProgress, Activity activity
            , FragmentManager fragmentManager, AdLoadFailListener listener) {
        this.context = context;
        this.taskProgress = taskProgress;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The shared spacer is twice the bottom bar height. For example, a bar of 48 px gives a 96
        // px spacer.
        itemLayoutParams.height = ScreenUtil.getBottomBarHeight(activity) * 2;
    }

    /**
     * Replaces the whole list with one entry and does a full refresh, so every visible holder is
     * bound again.
     */
    public void setSingleEntity(PaiNewDetailEntity entity) {
        entities.clear();
        entities.add(entity);
        notifyDataSetChanged();
    }

    /**
     * Clears the list and copies the new entries in. A full notifyDataSetChanged follows because
     * any position may have changed.
     */
    public void setData(List<PaiNewDetailEntity> newEntitys) {
        entities.clear();
        entities.addAll(newEntitys);
        notifyDataSetChanged();
    }

    /**
     * Reads the old size before appending so the insert range starts at the first new index. For
     * example, 5 existing items plus 3 new ones notifies positions 5 to 7.
     */
    public void addData(List<PaiNewDetailEntity> newEntitys) {
        int currentListSize = entities.size();
        entities.addAll(newEntitys);
        notifyItemRangeInserted(currentListSize, newEntitys.size());
    }

    public List<PaiNewDetailEntity> getData() {
        return entities;
    }

    public PaiNewDetailEntity getItem(int position) {
        return entities.get(position);
    }

    /**
     * Linear scan that returns the first matching index, or -1 when no entry has that target id.
     */
    public int findPositionByTargetId(int targetId) {
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getTarget_id() == targetId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads only the first attachment. It returns an empty string when there are none, and it
     * throws for a position outside the list.
     */
    public String getPlayUrl(int position) {
        List<CommonAttachEntity> attachEntities = entities.get(position).getAttaches();
        if (attachEntities != null && attachEntities.size() != 0) {
            return attachEntities.get(0).getPlay_url();
        } else {
            return "";
        }

    }

    /**
     * Height of the first attachment, or 0 when the post has none.
     */
    public int getAttachHeight(int position) {
        List<CommonAttachEntity> attachEntities = entities.get(position).getAttaches();
        if (attachEntities != null && attachEntities.size() != 0) {
            return attachEntities.get(0).getHeight();
        } else {
            return 0;
        }
    }

    /**
     * Width of the first attachment, or 0 when the post has none.
     */
    public int getAttachWidth(int position) {
        List<CommonAttachEntity> attachEntities = entities.get(position).getAttaches();
        if (attachEntities != null && attachEntities.size() != 0) {
            return attachEntities.get(0).getWidth();
        } else {
            return 0;
        }
    }


    /**
     * Any exception, such as a missing author, is printed and swallowed, and an empty string is
     * returned.
     */
    public String getAuthorDirect(int position) {
        String direct = "";
        try {
            direct = entities.get(position).getAuthor().getDirect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return direct;
    }

    /**
     * The entity's own type selects the layout. 127, the video layout, is the fallback when the
     * entry at that position is null.
     */
    @Override
    public int getItemViewType(int position) {
        if (entities != null && entities.get(position) != null) {
            return entities.get(position).getType();
        } else {
            return 127;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view types 501 and 127 are mapped to a holder here.
        switch (viewType) {
            case 501:
                return new GdtViewHolder(inflater.inflate(R.layout.layout_video_detail_ad, parent, false));
            case 127:
                return new VideoViewHolder(inflater.inflate(R.layout.item_pai_detail_video_list, parent, false));
        }
        return null;
    }

    /**
     * The entity is stored on the holder first because onViewAttachedToWindow later reads it from
     * there instead of from the list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            final PaiNewDetailEntity entity = entities.get(position);
            viewHolder.setEntity(entity);
            //target_id <= 0时，加载异常提示
            if (entity.getTarget_id() <= 0) {
                // 拦截器异常状态展示
                bindInterceptorStub(viewHolder);
                // Items without a valid target id hide their decor, and toggleLike also returns
                // early for such ids, so no interaction request is sent for them.
                viewHolder.decorLayout.setVisibility(View.GONE);
            } else {
                // 拦截器隐藏状态
                hideInterceptor(viewHolder);
                viewHolder.decorLayout.setVisibility(View.VISIBLE);
            }
            // The bind order matters in one place: bindRewardList replaces rewardAdapter and then
            // fills it. Each step only writes the widgets it owns.
            bindDoubleTapLike(viewHolder, entity);
            bindInteractions(viewHolder, entity);
            bindItem(viewHolder, entity);
            bindRewardButton(viewHolder, entity);
            bindRewardList(viewHolder, entity);
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder viewHolder = (GdtViewHolder) holder;
            // The ad entity and position are kept on the holder because the ad loads in
            // onViewAttachedToWindow, not here.
            viewHolder.setAdEntity(entities.get(position).getGdtAdEntity());
            viewHolder.setAdPosition(position);
        }
    }


    /**
     * Creates a new detector per bind so its callbacks capture this holder and entity. It is
     * installed on the video view only when the post has at least one attachment.
     */
    public final void bindDoubleTapLike(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        if (entity.getAttaches() != null && entity.getAttaches().size() > 0) {
            GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true on down keeps the detector receiving the rest of the gesture.
                    // Without it, single and double taps would never be reported.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Reads the fragment's static play state. 3 starts playback and shows the play
                    // icon, 4 pauses and hides it, and any other value leaves playback alone.
                    int playState = NewDetailVideoFragment.playState;
                    if (playState == 3) {
                        VideoPlayer.INSTANCE.start();
                        viewHolder.playIcon.setVisibility(View.VISIBLE);
                    } else if (playState == 4) {
                        VideoPlayer.INSTANCE.pause();
                        viewHolder.playIcon.setVisibility(View.GONE);
                    }
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Double tap does nothing unless liking is enabled. Logged-out users are sent
                    // to login instead of seeing the animation.
                    if (entity.likeEnable()) {
                        if (viewHolder.likeHintStub != null) {
                            viewHolder.likeHintStub.setVisibility(View.GONE);
                        }
                        if (UserManager.getInstance().isLogin()) {
                            // Centres the animation on the finger. For example, a touch at x = 300
                            // on a 100 px wide view puts the view at x = 250.
                            viewHolder.videoLikeView.setX(e.getX() - viewHolder.videoLikeView.getWidth() / 2);
                            viewHolder.videoLikeView.setY(e.getY() - viewHolder.videoLikeView.getHeight() / 2);
                            viewHolder.videoLikeView.showLikeAnimation();
                            // Only sends a like when the post is not liked yet and the icon is
                            // enabled. A double tap therefore never unlikes, and it never starts a
                            // second request while one is running, because the icon stays disabled
                            // until onAfter.
                            if (entity.getIs_liked() == 0 && viewHolder.likeIcon.isEnabled()) {
                                toggleLike(entity, viewHolder, false);
                            }
                        } else {
                            LoginHelper.toLogin(context);
                        }
                    }

                    return super.onDoubleTap(e);
                }
            });
            // Returns whatever the detector returns. Because onDown always answers true, the video
            // view consumes every gesture that starts on it.
            viewHolder.videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });
        }
    }


    public final void bindInteractions(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        //评论
        bindCommentButton(viewHolder, entity);
        //点赞
        bindLikeButton(viewHolder, entity);
        //分享
        bindShareButton(viewHolder);
        // Any nonzero has_package value shows the red packet icon.
        bindRedPacket(viewHolder, entity.getHas_package());
    }

    public void bindRedPacket(VideoViewHolder viewHolder, int hasRedPacket) {
        if (hasRedPacket != 0) {
            viewHolder.redPacketIcon.setVisibility(View.VISIBLE);
            viewHolder.redPacketIcon.setImageResource(R.mipmap.icon_pai_red_packet);
        } else {
            viewHolder.redPacketIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the static post info. The follow button is bound here and again on every attach.
     */
    public final void bindItem(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        bindLocation(viewHolder, entity);
        bindContent(viewHolder, entity);
        //头像
        bindAvatar(viewHolder, entity);
        bindUsername(viewHolder, entity);
        bindIpLocation(viewHolder, entity);
        bindFollowButton(viewHolder, entity);
        bindTopic(viewHolder, entity);
    }

    public final void bindLocation(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {

        // A null location hides the label. Otherwise the label shows the location string and opens
        // a map at its coordinates when tapped.
        if (entity.getLocation() == null) {
            viewHolder.locationText.setVisibility(View.GONE);
        } else {
            viewHolder.locationText.setVisibility(View.VISIBLE);
            viewHolder.locationText.setText("" + entity.getLocation().getString());
            viewHolder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Latitude and longitude are passed as strings built by concatenation. The map
                    // result callback ignores the returned data.
                    MapUtil.MapAddressHelper.showAddress(context, "" + entity.getLocation().getLat(), "" + entity.getLocation().getLng(), entity.getLocation().getString(), true, new DataCallback<MapAddressResultData>() {
                        @Override
                        public void getData(MapAddressResultData data) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Hidden when is_followed is -1 or 1, or when the author is the current user by getUid2. Only
     * visibility and the click listener change here; the text and colours are set by
     * updateFollowState.
     */
    public final void bindFollowButton(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        if (entity.getAuthor().getIs_followed() == -1 || entity.getAuthor().getIs_followed() == 1 || entity.getAuthor().getUser_id() == UserManager.getInstance().getUid2()) {
            viewHolder.followButton.setVisibility(View.GONE);
            viewHolder.followBgButton.setVisibility(View.GONE);
        } else {
            viewHolder.followButton.setVisibility(View.VISIBLE);
            viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        toggleFollow(entity, viewHolder);
                    } else {
                        LoginHelper.toLogin(context);
                        // Records the login detour so the host can refresh follow state once the
                        // user comes back.
                        loginPending = true;
                    }
                }
            });
        }
    }

    /**
     * An empty or null IP location hides the label.
     */
    public final void bindIpLocation(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        String ipLocation = entity.getIp_location();
        if (TextUtils.isEmpty(ipLocation)) {
            viewHolder.ipAddressText.setVisibility(View.GONE);
        } else {
            viewHolder.ipAddressText.setVisibility(View.VISIBLE);
            viewHolder.ipAddressText.setText(ipLocation);
        }
    }

    /**
     * Only the first tag is shown, and tapping it opens that tag's direct link.
     */
    public final void bindTopic(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        if (entity.getTags() != null && entity.getTags().size() > 0) {
            final TopicEntity.DataEntity topic = entity.getTags().get(0);
            viewHolder.topicLayout.setVisibility(View.VISIBLE);
            viewHolder.topicText.setText("" + topic.getName());

            viewHolder.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenUtil.openDirect(context, topic.getDirect(), false);
                }
            });
        } else {
            viewHolder.topicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar image and tap target both come from the post's author.
     */
    public final void bindAvatar(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        ImageLoader.INSTANCE.loadAvatar(viewHolder.avatar, entity.getAuthor().getAvatar());
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.openDirect(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    /**
     * Caps the text at 290 dp wide. The last flag lets the text expand in place only for
     * target_type 2, whose expanded state is saved on the entity so a rebind restores it.
     */
    public final void bindContent(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        if (StringUtils.isEmpty(entity.getContent())) {
            viewHolder.contentText.setVisibility(View.GONE);
        } else {
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.contentText.setExpandableText(SpannableLinkHelper.getContentSpannable(context, viewHolder.contentText, "" + entity.getContent(), true, entity.getTags(), entity.getFrom(), 1, entity.getAuthor().getUser_id(), true, R.color.white_ffffff, false), ScreenUtil.dp2px(context, 290),
                    entity.isExpand(), entity.getTarget_type() == 2);
            viewHolder.contentText.setExpandListener(new ExpandTextView.ExpandListener() {
                @Override
                public void onCollapse(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(false);
                    }
                }

                @Override
                public void onExpand(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(true);
                    } else {
                        // For other target types, expanding closes any open SystemPostActivity and
                        // opens the thread by a deep link. For example, target id 123 becomes
                        // "<scheme>://thread/?tid=123&replyid=0", where the scheme is the
                        // app_name_pinyin string.
                        ActivityStack.finishActivity(SystemPostActivity.class);
                        ScreenUtil.openDirect(context, (context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0"), false);
                    }
                }
            });
            // For target_type 1, a tap anywhere on the text also opens the thread.
            if (entity.getTarget_type() == 1) {
                viewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStack.finishActivity(SystemPostActivity.class);
                        ScreenUtil.openDirect(context, (context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0"), false);
                    }
                });
            }
        }
    }

    /**
     * Prefixes the username with "@". Tapping it opens the author's direct link, the same as the
     * avatar.
     */
    public final void bindUsername(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        viewHolder.usernameText.setText("@" + entity.getAuthor().getUsername());
        viewHolder.usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.openDirect(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    /**
     * Uses a reversed horizontal layout and a new LeaderboardAdapter on every bind. The shown
     * count comes from reward_str when it parses; an empty string keeps 0, and a non-numeric value
     * falls back to the reward_list size.
     */
    public final void bindRewardList(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        int rewardNum = 0;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true);
        layoutManager.setStackFromEnd(false);
        viewHolder.rewardList.setLayoutManager(layoutManager);
        rewardAdapter = new LeaderboardAdapter(context, new HashMap<>(), true);
        viewHolder.rewardList.setAdapter(rewardAdapter);
        try {
            if (!TextUtils.isEmpty(entity.getReward_str())) {
                rewardNum = Integer.parseInt(entity.getReward_str());
            }
        } catch (Exception e) {
            if (entity.getReward_list() != null) {
                rewardNum = entity.getReward_list().size();
            }
        }
        bindRewardAvatars(entity.getReward_list(), rewardNum);
        // 跳转到打赏列表
        rewardAdapter.setOnMoreClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (entity.getReward_mode() == 1) {
                    Intent intent = new Intent(context, RankListActivity.class);
                    intent.putExtra("tid", entity.getTarget_id());
                    RewardDataEntity data = new RewardDataEntity();
                    data.setToUid(entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        data.setTargetType(1);
                        intent.putExtra("type", 1);
                    } else {
                        data.setTargetType(2);
                        intent.putExtra("type", 2);
                    }
                    data.setTargetLink("");
                    data.setTargetTid(entity.getTarget_id());
                    data.setTargetSource(0);
                    data.setNeedUrl(true);
                    intent.putExtra("data", data);
                    context.startActivity(intent);
                } else if (entity.getReward_mode() == 2) {
                    Intent giftIntent = new Intent(context, GiftListActivity.class);
                    giftIntent.putExtra("target_id", entity.getTarget_id());
                    giftIntent.putExtra("author_id", entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        giftIntent.putExtra("from_type", 1);
                    } else {
                        giftIntent.putExtra("from_type", 2);
                    }
                    activity.startActivityForResult(giftIntent, 564);
                }
                return null;
            }
        });
    }

    /**
     * "Say something" opens the input box. The reply icon opens the comment list, native when
     * reply_url is empty and web-based otherwise. Every success path adds exactly one to reply_num
     * and refreshes the count.
     */
    public final void bindCommentButton(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        viewHolder.saySomethingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentInput(viewHolder, entity, false);
            }
        });
        viewHolder.replyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(entity.getReply_url())) {
                    // Kept on the holder and cleared in onViewDetachedFromWindow when the item
                    // leaves the screen.
                    viewHolder.commentListView = new VideoCommentListView();
                    viewHolder.commentListView.setReplyListener(new VideoCommentListView.ReplyListener() {

                        @Override
                        public void onReplySuccess(PaiReplyCallBackEntity response) {
                            int reply_num = entity.getReply_num();
                            reply_num += 1;
                            entity.setReply_num(reply_num);
                            viewHolder.updateReplyCount("" + reply_num);
                        }
                    });
                    viewHolder.commentListView.show(context, fragmentManager, entity.getTarget_id(), entity.getReply_num(), tabType, entity.getContent(),
                            entity.getReply_anonymous_type(), entity.getAuthor().getUsername() + "(楼主)");
                } else {
                    // Fast repeated taps are dropped so a second web comment list does not open on
                    // top of the first.
                    if (!ScreenUtil.isFastClick()) {
                        JsCommentListView jsCommentListView = new JsCommentListView(context, fragmentManager, entity.getReply_num(), entity.getTarget_id(),
                                userUrl, entity.getReply_url());
                        jsCommentListView.setForumId(entity.getForum_id());
                        LogUtils.d("小视频帖子实体" + JSON.toJSONString(entity));
                        jsCommentListView.setOnReplyCallback(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                int reply_num = entity.getReply_num();
                                reply_num += 1;
                                entity.setReply_num(reply_num);
                                viewHolder.updateReplyCount("" + reply_num);
                                return null;
                            }
                        });
                        jsCommentListView.show();
                    }
                }
            }
        });
        // Sets the count label from the entity each bind, so a recycled holder never keeps the
        // previous post's count.
        viewHolder.updateReplyCount("" + entity.getReply_num());
    }

    /**
     * Liked posts get the cached tinted icon and others the white one, so the icon always matches
     * is_liked after a rebind.
     */
    public final void bindLikeButton(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {


        if (entity.getIs_liked() == 1) {
            if (likeDrawable == null) {
                likeDrawable = DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                        ConfigHelper.getColorMainInt(context));
            }
            viewHolder.likeIcon.setImageDrawable(likeDrawable);
        } else {
            viewHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
        }
        viewHolder.updateLikeCount("" + entity.getLike_num());

        viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks further taps until sendLikeRequest's onAfter restores clickability. The
                // logged-out path restores it right away.
                viewHolder.likeIcon.setClickable(false);
                if (UserManager.getInstance().isLogin()) {
                    if (!ScreenUtil.isFastClick()) {
                        toggleLike(entity, viewHolder, false);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    viewHolder.likeIcon.setClickable(true);
                    // Lets the host know a login page was opened from a like tap.
                    loginRequested = true;
                }
            }
        });
        // Uses INVISIBLE rather than GONE so the side column keeps its layout. The same likeEnable
        // flag also hides the reply icon and count below.
        if (!entity.likeEnable()) {
            viewHolder.likeIcon.setVisibility(View.INVISIBLE);
            viewHolder.likeCountText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.likeCountText.setVisibility(View.VISIBLE);
            viewHolder.likeIcon.setVisibility(View.VISIBLE);
        }
        if (!entity.likeEnable()) {
            viewHolder.replyIcon.setVisibility(View.INVISIBLE);
            viewHolder.replyCountText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.replyIcon.setVisibility(View.VISIBLE);
            viewHolder.replyCountText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Every item shares the listener given to setClickListener, or none if it was never set.
     */
    public final void bindShareButton(VideoViewHolder viewHolder) {
        viewHolder.shareLayout.setOnClickListener(clickListener);
    }

    /**
     * reward_mode 1 shows the reward icon and opens RewardActivity, 2 shows the gift icon and
     * opens a GiftDialog, and any other value hides the icon. Both modes refuse when the author is
     * the current user and send logged-out users to login.
     */
    public final void bindRewardButton(VideoViewHolder viewHolder, PaiNewDetailEntity entity) {
        if (entity.getReward_mode() == 1) {
            viewHolder.giftIcon.setVisibility(View.VISIBLE);
            viewHolder.giftIcon.setImageResource(R.mipmap.video_send_reward);
            viewHolder.giftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        CommonUserEntity authorEntity = entity.getAuthor();
                        if (authorEntity.getUser_id() == UserManager.getInstance().getUid2()) {
                            Toast.makeText(context, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                        } else {
                            RewardDataEntity data = new RewardDataEntity();
                            data.setToUid(authorEntity.getUser_id());
                            if (entity.getTarget_type() == 1) {
                                data.setTargetType(1);
                            } else {
                                data.setTargetType(2);
                            }
                            data.setTargetLink("");
                            data.setTargetTid(entity.getTarget_id());
                            data.setTargetSource(0);
                            data.setNeedUrl(true);
                            Intent intent = new Intent(context, RewardActivity.class);
                            intent.putExtra("data", data);
                            context.startActivity(intent);
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        } else if (entity.getReward_mode() == 2) {
            viewHolder.giftIcon.setVisibility(View.VISIBLE);
            viewHolder.giftIcon.setImageResource(R.mipmap.video_send_gift);
            viewHolder.giftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        if (UserManager.getInstance().getUid2() == entity.getAuthor().getUser_id()) {
                            Toast.makeText(context, "不能给自己送礼哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            GiftDialog giftDialog = new GiftDialog();
                            GiftSourceEntity source = new GiftSourceEntity();
                            source.setTargetId(entity.getTarget_id());
                            source.setToUid(entity.getAuthor().getUser_id());
                            if (entity.getTarget_type() == 1) {
                                source.setType(1);
                            } else {
                                source.setType(2);
                            }
                            giftDialog.show(fragmentManager, source);
                        }
                    } else {
                        LoginHelper.toLogin(context);
                    }
                }
            });
        } else {
            viewHolder.giftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Copies at most the first 3 rewarders into userBean rows and then appends one all-null row.
     * For example, 5 rewarders give 3 avatars plus that row, together with rewardNum. A null or
     * empty list leaves the fresh adapter empty.
     */
    public void bindRewardAvatars(List<CommonUserEntity> reward_list, int rewardNum) {
        if (reward_list != null && reward_list.size() > 0) {
            int s = reward_list.size();
            if (reward_list.size() > 3) {
                s = 3;
            }
            List<userBean> userlist = new ArrayList<>();
            for (int i = 0; i < s; i++) {
                CommonUserEntity data = reward_list.get(i);
                userlist.add(new userBean(data.getUser_id(), data.getUser_id(), data.getAvatar(), null, null, null, null, null, null, null, null));
            }
            userlist.add(new userBean(null, null, null, null, null, null, null, null, null, null, null));

            rewardAdapter.setUserList(userlist, rewardNum);
        }
    }

    /**
     * Runs each time a holder comes on screen. It re-reads follow state in case toggleFollow
     * changed the same author elsewhere.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            //再次绑定关注控件
            bindFollowButton(viewHolder, viewHolder.entity);
            List<CommonAttachEntity> attachEntities = viewHolder.entity.getAttaches();
            if (attachEntities == null || attachEntities.size() == 0) {
                // Posts with no attachment skip the margin and cover work.
                return;
            }
            CommonAttachEntity attachEntity = attachEntities.get(0);
            adjustBottomMargin(viewHolder, attachEntity);
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder viewHolder = (GdtViewHolder) holder;
            GdtAdEntity gdtAdEntity = viewHolder.getAdEntity();
            // Ads load on every attach, not on bind, and detach releases them.
            loadAdView(viewHolder, gdtAdEntity.getAndroid_ad_id(), viewHolder.getAdPosition());
        }
    }

    /**
     * 调整视频容器底部间距并加载封面
     */
    public final void adjustBottomMargin(final VideoViewHolder viewHolder, final CommonAttachEntity attachEntity) {
        // Deferred with post so the container, the bottom layout and the RecyclerView have real
        // sizes when they are measured.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.videoContainer.getLayoutParams();
                // The bottom margin equals the bottom layout's height on tall lists (height over
                // width of 2 or more) or on large screens, and 0 otherwise. For example, a
                // 1080x2340 list (about 2.17) gets the margin, while 1080x1920 (about 1.78) does
                // not.
                int bottomMargin = (isRecyclerViewTall()
                        || ScreenUtil.isLargeScreen(context)) ?
                        viewHolder.bottomLayout.getHeight() : 0;

                // Layout params are reassigned only when the margin actually changes, which avoids
                // an extra layout pass on every attach.
                if (params.bottomMargin != bottomMargin) {
                    params.bottomMargin = bottomMargin;
                    viewHolder.videoContainer.setLayoutParams(params);
                }
                // 加载封面
                loadCover(viewHolder, attachEntity,
                        recyclerView.getWidth(),
                        recyclerView.getHeight() - bottomMargin
                );
            }
        });
    }

    /**
     * Float division, so a zero width does not throw. Before layout, 0/0 gives NaN and the check
     * returns false.
     */
    public final boolean isRecyclerViewTall() {
        float areaLimit = 2f;
        float area = (float) recyclerView.getHeight() / recyclerView.getWidth();
        return area >= areaLimit;
    }

    /**
     * 加载封面
     */
    public final void loadCover(final VideoViewHolder viewHolder, CommonAttachEntity attachEntity, int containWidth, int containHeight) {
        if (ScreenUtil.isLargeScreen(context)) {
            viewHolder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            if (attachEntity.getWidth() >= attachEntity.getHeight()) {
                viewHolder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                int width = ScreenUtil.getScreenWidth(activity);
                int h = ScreenUtil.getScreenHeight(activity) - ScreenUtil.dp2px(context, 85);
                // For example, with a 1080 px screen and a 720x1280 video, assuming the division
                // gives 1.5, coverH is 1920. At density 3 the bottom allowance is 96 px and the
                // limit is 2340 - 255 = 2085, so 2016 fits and FIT_CENTER is used.
                Double coverH = MathUtil.INSTANCE.divide(width, attachEntity.getWidth(), 1) * attachEntity.getHeight();
                int bottomH = ScreenUtil.dp2px(context, 32);
                if (coverH + bottomH < h) {
                    viewHolder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    viewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
        try {
            // Skips image loading once the activity is destroyed. Any exception from the loader is
            // printed and ignored.
            if (!activity.isDestroyed()) {
                ImageLoader.INSTANCE.display(viewHolder.cover, "" + attachEntity.getThumb_url());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog once and reuses it, changing only the message on each call.
     */
    public final void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtil.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public final void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // Drops the native comment list reference when the item scrolls away.
            viewHolder.commentListView = null;
        } else if (holder instanceof GdtViewHolder) {
            // Releases the ad manager as a whole when any ad holder detaches.
            AdManager.getInstance().release();
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Clears the container first so a recycled holder does not show the previous ad. The
     * container's root is only made visible once the ad reports onShow.
     */
    public final void loadAdView(GdtViewHolder gdtViewHolder, String adId, final int position) {
        gdtViewHolder.adContainer.removeAllViews();
        AdManager.getInstance().loadAd(context, adId, gdtViewHolder.adContainer, new AdListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void loadFail() {
                // Reports the position stored at bind time, which may be stale if items were
                // inserted or removed since then.
                listener.onLoadFail(position);
            }

            @Override
            public void onShow() {
                gdtViewHolder.adRootContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick() {

            }
        });
    }

    /**
     * The inflate listener must be set before setVisibility, because making an uninflated ViewStub
     * visible inflates it and fires the listener at that moment. On later calls the stub forwards
     * visibility to the view it inflated.
     */
    public final void bindInterceptorStub(VideoViewHolder holder) {
        holder.interceptorStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast text is chosen at tap time from publishFailed, so
                        // setPublishFailed affects overlays that are already shown.
                        if (publishFailed) {
                            Toast.makeText(context, "发布失败，请前往草稿箱查看", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        holder.interceptorStub.setVisibility(View.VISIBLE);
    }

    /**
     * The null check covers layouts that have no interceptor stub.
     */
    public final void hideInterceptor(VideoViewHolder holder) {
        if (holder.interceptorStub != null) {
            holder.interceptorStub.setVisibility(View.GONE);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inner, non-static holder that reads the adapter's context, shared spacer params and task
     * progress widget while it is being constructed.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout videoContainer;
        public ProgressBar loadingBar;
        public ImageView cover;
        public AliyunRenderView videoView;
        public ConstraintLayout decorLayout;
        public ImageView likeIcon;
        public TextView likeCountText;
        public ImageView replyIcon;
        public TextView replyCountText;
        public RelativeLayout shareLayout;
        public RTextView locationText;
        public ExpandTextView contentText;
        public ImageView avatar;
        public TextView usernameText;
        public VariableStateButton followButton;
        public VariableStateButton followBgButton;
        public LinearLayout topicLayout;
        public TextView topicText;
        public ImageView giftIcon;
        public PaiNewDetailEntity entity;
        public VideoCommentListView commentListView;
        public RecyclerView rewardList;
        public ImageView playIcon;
        public VideoLikeView videoLikeView;
        public ImageView redPacketIcon;
        public ViewStub interceptorStub;
        public ViewStub scrollHintStub;
        public LinearLayout pileLayout;
        public TextView ipAddressText;
        public ViewStub likeHintStub;
        public LinearLayout infoLayout;
        public LinearLayout optionListLayout;
        public AppCompatSeekBar seekBar;
        public RelativeLayout bottomLayout;
        public TextView durationText;
        public TextView saySomethingText;
        public View spaceView;

        public void setEntity(PaiNewDetailEntity entity) {
            this.entity = entity;
        }

        public VideoViewHolder(View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.sdv_cover);
            videoContainer = itemView.findViewById(R.id.fl_video_container);
            loadingBar = itemView.findViewById(R.id.progressBar_loading);
            videoView = itemView.findViewById(R.id.videoView);
            // Keeps the screen on while the video surface is shown.
            videoView.setKeepScreenOn(true);
            decorLayout = itemView.findViewById(R.id.cl_decor);
            likeIcon = itemView.findViewById(R.id.imv_like);
            likeCountText = itemView.findViewById(R.id.tv_like_num);
            replyIcon = itemView.findViewById(R.id.imv_reply);
            replyCountText = itemView.findViewById(R.id.tv_reply_num);
            shareLayout = itemView.findViewById(R.id.imv_share);
            locationText = itemView.findViewById(R.id.tv_location);
            contentText = itemView.findViewById(R.id.tv_content);
            avatar = itemView.findViewById(R.id.ca_avatar);
            usernameText = itemView.findViewById(R.id.tv_username);
            followButton = itemView.findViewById(R.id.btn_follow);
            followBgButton = itemView.findViewById(R.id.btn_follow_bg);
            topicLayout = itemView.findViewById(R.id.ll_topic);
            topicText = itemView.findViewById(R.id.tv_topic);
            giftIcon = itemView.findViewById(R.id.imv_gift);
            rewardList = itemView.findViewById(R.id.rv_reward_list_player);
            playIcon = itemView.findViewById(R.id.imv_play);
            videoLikeView = itemView.findViewById(R.id.videoLikeView);
            redPacketIcon = itemView.findViewById(R.id.imv_red_packet);
            interceptorStub = itemView.findViewById(R.id.stub_interceptor);
            scrollHintStub = itemView.findViewById(R.id.stub_scroll_hint);
            pileLayout = itemView.findViewById(R.id.pileLayout);
            ipAddressText = itemView.findViewById(R.id.tv_ip_address);
            likeHintStub = itemView.findViewById(R.id.stub_like_hint);
            infoLayout = itemView.findViewById(R.id.ll_info);
            optionListLayout = itemView.findViewById(R.id.layout_option_list_player);
            seekBar = itemView.findViewById(R.id.seek_list_player);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            durationText = itemView.findViewById(R.id.duration_list_player);
            saySomethingText = itemView.findViewById(R.id.ll_say_something);
            // A comment hint from config replaces the default hint string when it is not empty.
            if (TextUtils.isEmpty(ConfigManager.getInstance().getCommentHint())) {
                saySomethingText.setText(R.string.video_comment_hint);
            } else {
                saySomethingText.setText(ConfigManager.getInstance().getCommentHint());
            }

            spaceView = itemView.findViewById(R.id.space_video_list);
            // Every holder's spacer shares the adapter's single params object.
            spaceView.setLayoutParams(itemLayoutParams);
            // 根据任务进度控件是否显示调整pile的左边距
            ConstraintLayout.LayoutParams pileParams = (ConstraintLayout.LayoutParams) pileLayout.getLayoutParams();
            if (taskProgress.getVisibility() == View.GONE) {
                pileParams.leftMargin = ScreenUtil.dp2px(context, 44);
            } else {
                pileParams.leftMargin = ScreenUtil.dp2px(context, 105);
            }
            pileLayout.setLayoutParams(pileParams);
        }

        /**
         * State 1 shows the followed text on the main colour at 60% alpha and reveals the
         * background button. Any other state shows the follow text on the full main colour. When
         * canClick is false, as toggleFollow passes, the current click listener is left in place.
         */
        public void updateFollowState(final int followState, boolean canClick, final PaiNewDetailEntity entity, final VideoViewHolder viewHolder) {
            followButton.setVisibility(View.VISIBLE);
            if (followState == 1) {
                followButton.setText("已关注");
                followButton.setBgColor(ColorUtil.INSTANCE.withAlpha(ConfigHelper.getColorMainInt(context), 0.6f));
                followBgButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setText("关注");
                followButton.setBgColor(ConfigHelper.getColorMainInt(context));
                followBgButton.setVisibility(View.GONE);
            }
            if (canClick) {
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin()) {
                            toggleFollow(entity, viewHolder);
                        } else {
                            LoginHelper.toLogin(context);
                            loginPending = true;
                        }
                    }
                });
            }
        }

        /**
         * Shows the placeholder label for "0" and for any string that does not parse as an int,
         * such as an empty string. Every other value is shown as given.
         */
        public void updateLikeCount(String likeCount) {
            try {
                if (Integer.parseInt(likeCount) == 0) {
                    likeCountText.setText("点赞");
                } else {
                    likeCountText.setText("" + likeCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                likeCountText.setText("点赞");
            }
        }

        /**
         * Same rule as updateLikeCount, applied to the reply label.
         */
        public void updateReplyCount(String replyCount) {
            try {
                if (Integer.parseInt(replyCount) == 0) {
                    replyCountText.setText("评论");
                } else {
                    replyCountText.setText(replyCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                replyCountText.setText("评论");
            }
        }
    }

    /**
     * Holds the ad entity and its position between bind and attach, because the ad loads in
     * onViewAttachedToWindow.
     */
    public class GdtViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public FrameLayout adRootContainer;
        public GdtAdEntity adEntity;
        public int position;

        public GdtViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.fl_video_detail_ad);
            adRootContainer = itemView.findViewById(R.id.root_video_detail_ad);
        }

        public GdtAdEntity getAdEntity() {
            return adEntity;
        }

        public void setAdEntity(GdtAdEntity adEntity) {
            this.adEntity = adEntity;
        }

        public int getAdPosition() {
            return position;
        }

        public void setAdPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Implemented by the host so it can react to an ad slot that failed to load.
     */
    public interface AdLoadFailListener {
        void onLoadFail(int position);
    }


    /**
     * Called by toggleLike after it has already flipped is_liked, so thumbsUpType holds the new
     * state. str_num is the count from before the toggle, used to restore it. Thread posts
     * (target_type 1) go to ThreadApi.thumbsUp, and the others go to ForumApi.like with the reset
     * flag as 1 or 0.
     */
    public final void sendLikeRequest(PaiNewDetailEntity entity, final VideoViewHolder viewHolder, final String str_num, boolean reset_like_num) {
        final int thumbsUpType = entity.getIs_liked();
        // The icon stays disabled until onAfter, which also stops double tap from starting an
        // overlapping request.
        viewHolder.likeIcon.setEnabled(false);
        if (entity.getTarget_type() == 1) {
            HttpClient.getInstance().create(ThreadApi.class).thumbsUp(thumbsUpType, entity.getAuthor().getUser_id() + "", entity.getTarget_id() + "", "" + entity.getContent(), 3)
                    .enqueue(new BaseHttpCallback<BaseResponseEntity<ThumbsUpEntity>>() {
                        @Override
                        public void onSuc(BaseResponseEntity<ThumbsUpEntity> entity1) {
                            if (entity.getTarget_type() == 1) {
                                PaiSyncUtil.updateLikeState(entity.getTarget_id(), thumbsUpType == 1);
                            } else {
                                if (reset_like_num) {
                                    if (entity1.getData() != null) {
                                        viewHolder.updateLikeCount(str_num);
                                        int like_num = Integer.parseInt(str_num);
                                        entity.setLike_num(like_num < 0 ? 0 : like_num);
                                    }
                                } else {
                                    PaiSyncUtil.updateLikeState(entity.getTarget_id(), thumbsUpType == 1);
                                }
                            }
                            // The report uses code 1 when thumbsUpType is 0 and code 2 otherwise,
                            // with the current user's id and the target id.
                            if (thumbsUpType == 0) {
                                ReportHelper.getInstance().reportLike(String.valueOf(UserManager.getInstance().getUid2()),
                                        String.valueOf(entity.getTarget_id()), entity.getContent(), 1);
                            } else {
                                ReportHelper.getInstance().reportLike(String.valueOf(UserManager.getInstance().getUid2()),
                                        String.valueOf(entity.getTarget_id()), entity.getContent(), 2);
                            }
                            if (thumbsUpType == 1) {
                                LikeHelper.onCancelLike(entity1.getData());
                            }
                        }

                        @Override
                        public void onFail(retrofit2.Call<BaseResponseEntity<ThumbsUpEntity>> call, Throwable t, int has_load) {

                        }

                        @Override
                        public void onOtherRet(BaseResponseEntity<ThumbsUpEntity> entity1, int ret) {
                            // A non-success return restores the pre-toggle count, clamped at 0,
                            // and flips is_liked and the icon back. This undoes the change
                            // toggleLike made.
                            viewHolder.updateLikeCount(str_num);
                            int like_num = Integer.parseInt(str_num);
                            entity.setLike_num(like_num < 0 ? 0 : like_num);
                            if (entity.getIs_liked() == 1) {
                                entity.setIs_liked(0);
                                viewHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                            } else {
                                entity.setIs_liked(1);
                                viewHolder.likeIcon.setImageDrawable(
                                        DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                                                ConfigHelper.getColorMainInt(context)));
                            }
                        }

                        @Override
                        public void onAfter() {
                            // Runs after every outcome, so the icon becomes enabled and clickable
                            // again whatever the reply.
                            viewHolder.likeIcon.setEnabled(true);
                            viewHolder.likeIcon.setClickable(true);
                        }
                    });
        } else {
            // Other target types use the forum like endpoint. The is_post flag from toggleLike
            // becomes its second argument as 1 or 0.
            HttpClient.getInstance().create(ForumApi.class).like(entity.getTarget_id() + "", reset_like_num ? 1 : 0, 1)
                    .enqueue(new BaseHttpCallback<BaseResponseEntity<Void>>() {
                        @Override
                        public void onSuc(BaseResponseEntity<Void> entity1) {
                            if (entity.getTarget_type() == 1) {
                                PaiSyncUtil.updateLikeState(entity.getTarget_id(), thumbsUpType == 1);
                            } else {
                                if (reset_like_num) {
                                    if (entity1.getData() != null) {
                                        viewHolder.updateLikeCount(str_num);
                                        int like_num = Integer.parseInt(str_num);
                                        entity.setLike_num(like_num < 0 ? 0 : like_num);
                                    }
                                } else {
                                    PaiSyncUtil.updateLikeState(entity.getTarget_id(), thumbsUpType == 1);
                                }
                            }
                            if (thumbsUpType == 0) {
                                ReportHelper.getInstance().reportLike(String.valueOf(UserManager.getInstance().getUid2()),
                                        String.valueOf(entity.getTarget_id()), entity.getContent(), 1);
                            } else {
                                ReportHelper.getInstance().reportLike(String.valueOf(UserManager.getInstance().getUid2()),
                                        String.valueOf(entity.getTarget_id()), entity.getContent(), 2);
                            }
                        }

                        @Override
                        public void onFail(retrofit2.Call<BaseResponseEntity<Void>> call, Throwable t, int has_load) {

                        }

                        @Override
                        public void onOtherRet(BaseResponseEntity<Void> entity1, int ret) {
                            // Same rollback as the thread branch: the count goes back to str_num
                            // and the like state and icon are flipped back.
                            viewHolder.updateLikeCount(str_num);
                            int like_num = Integer.parseInt(str_num);
                            entity.setLike_num(like_num < 0 ? 0 : like_num);
                            if (entity.getIs_liked() == 1) {
                                entity.setIs_liked(0);
                                viewHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                            } else {
                                entity.setIs_liked(1);
                                viewHolder.likeIcon.setImageDrawable(
                                        DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                                                ConfigHelper.getColorMainInt(context)));
                            }
                        }

                        @Override
                        public void onAfter() {
                            viewHolder.likeIcon.setEnabled(true);
                            viewHolder.likeIcon.setClickable(true);
                        }
                    });
        }
    }

    /**
     * Does nothing for target ids of 0 or below. Otherwise it plays the click animation, then in
     * onAnimationEnd updates the count, the icon and is_liked before calling sendLikeRequest.
     */
    public void toggleLike(PaiNewDetailEntity entity, final VideoViewHolder viewHolder, final boolean is_post) {
        if (entity.getTarget_id() <= 0) {
            return;
        }
        // Snapshot of the count before the change, which sendLikeRequest uses to roll back.
        final String str_num = "" + entity.getLike_num();
        viewHolder.likeIcon.setEnabled(false);
        int thumbsUpType = entity.getIs_liked();
        final int thumbsUpTypeTobe;
        // Holds is_liked as it was before this toggle.
        thumbsUpTypeTobe = thumbsUpType;

        //点赞点击动画
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
        animatorSet.setTarget(viewHolder.likeIcon);
        animatorSet.start();
        // The listener is added after start(), but onAnimationEnd still fires because the set
        // finishes later.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    if (!("" + entity.getLike_num()).contains("w")) {
                        //根据当前状态加/减次数
                        int like_num = entity.getLike_num();
                        // A liked post loses one like and an unliked one gains one, clamped at 0.
                        // For example, 10 becomes 9 when unliking, and 0 stays 0.
                        if (thumbsUpTypeTobe == 1) {
                            like_num--;
                        } else if (thumbsUpTypeTobe == 0) {
                            like_num++;
                        }

                        like_num = like_num < 0 ? 0 : like_num;
                        entity.setLike_num(like_num);
                        viewHolder.updateLikeCount(like_num + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The like state is flipped before sendLikeRequest so the request reads the new
                // value.
                if (thumbsUpTypeTobe == 1) {
                    viewHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                    entity.setIs_liked(0);
                } else if (thumbsUpTypeTobe == 0) {
                    viewHolder.likeIcon.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                            ConfigHelper.getColorMainInt(context)));
                    entity.setIs_liked(1);
                }
                sendLikeRequest(entity, viewHolder, str_num, is_post);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * Sends follow type 1 when the author is not followed and 0 otherwise, with a progress dialog
     * open during the request. The button stays disabled until onAfter.
     */
    public void toggleFollow(final PaiNewDetailEntity entity, final VideoViewHolder viewHolder) {
        //关注按钮设置为不能点击
        viewHolder.followButton.setEnabled(false);
        int followType = 0;
        if (entity.getAuthor().getIs_followed() == 0) {
            followType = 1;
            showProgressDialog("关注中...");
        } else {
            showProgressDialog("取关中...");
        }
        HttpClient.getInstance().create(UserApi.class).followUser(entity.getAuthor().getUser_id() + "", followType).enqueue(new BaseHttpCallback<BaseResponseEntity<String>>() {
            @Override
            public void onSuc(BaseResponseEntity<String> entity1) {
                // Only ret 0 changes the state. is_followed is read before it is overwritten, so
                // the toast and UI match the action taken.
                if (entity1.getRet() == 0) {
                    if (entity.getAuthor().getIs_followed() == 0) {
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        viewHolder.updateFollowState(1, false, null, null);
                        entity.getAuthor().setIs_followed(1);
                    } else {
                        Toast.makeText(context, "取关成功", Toast.LENGTH_SHORT).show();
                        viewHolder.updateFollowState(0, false, null, null);
                        entity.getAuthor().setIs_followed(0);
                    }
                    // Copies the new follow state to every loaded post by the same author, so
                    // their buttons hide or show correctly when their holders attach again.
                    int userId = entity.getAuthor().getUser_id();
                    for (int i = 0; i < entities.size(); i++) {
                        PaiNewDetailEntity item = entities.get(i);
                        if (item.getAuthor() != null && item.getAuthor().getUser_id() == userId) {
                            if (entity.getAuthor().getIs_followed() == 1) {
                                item.getAuthor().setIs_followed(1);
                            } else {
                                item.getAuthor().setIs_followed(0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseResponseEntity<String>> call, Throwable t, int has_load) {

            }

            @Override
            public void onOtherRet(BaseResponseEntity<String> entity1, int ret) {

            }

            @Override
            public void onAfter() {
                // Runs after any outcome to re-enable the button and close the dialog.
                if (viewHolder.followButton != null) {
                    viewHolder.followButton.setEnabled(true);
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Requires login, and returns early when FaceAuthLimitUtil.check(1) is true. An empty
     * reply_url opens the native input; otherwise a web-based JsReplyView is configured and shown.
     */
    public final void showCommentInput(VideoViewHolder viewHolder, PaiNewDetailEntity entity, boolean is_post) {
        if (UserManager.getInstance().isLogin()) {
            if (FaceAuthLimitUtil.INSTANCE.check(1)) {
                return;
            }
            if (TextUtils.isEmpty(entity.getReply_url())) {
                commentView = new VideoCommentView();
                commentView.show(fragmentManager, entity.getTarget_id(), 0, entity.getAuthor().getUsername() + "(楼主)",
                        entity.getContent(), is_post, entity.getReply_anonymous_type());
                commentView.setOnReplyListener(new Function1<PaiReplyCallBackEntity, Unit>() {
                    @Override
                    public Unit invoke(PaiReplyCallBackEntity paiReplyCallBackEntity) {
                        // The count is bumped locally by one rather than refetched.
                        int reply_num = entity.getReply_num();
                        reply_num += 1;
                        viewHolder.updateReplyCount("" + reply_num);
                        entity.setReply_num(reply_num);
                        // Also records the new reply through PaiSyncUtil, keyed by target_id.
                        PaiSyncUtil.addReply(entity.getTarget_id(), paiReplyCallBackEntity.getReply().getData());
                        return null;
                    }
                });
            } else {
                replyView = new JsReplyView();
                replyConfig = new ReplyConfig();
                replyConfig.page_title_pre = "回复 ";
                replyConfig.page_title_after = entity.getAuthor().getUsername() + "(楼主)";
                // The placeholder follows the same config-or-default rule used for the holder's
                // comment hint.
                if (TextUtils.isEmpty(ConfigManager.getInstance().getCommentHint())) {
                    replyConfig.contentPlaceholder = context.getResources().getString(R.string.video_comment_hint);
                } else {
                    replyConfig.contentPlaceholder = ConfigManager.getInstance().getCommentHint();
                }
                replyConfig.hideUser = entity.getReply_anonymous_type();
                replyConfig.login = 0;
                replyConfig.content = 1;
                replyConfig.style = 0;
                replyConfig.emoticon = 1;
                replyConfig.at = 1;
                replyConfig.attach = 3;
                replyConfig.filter_type = 1;
                replyConfig.callBackName = "";
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                // Sets up the web reply with the forum id, target id, author uid and post content,
                // plus the request headers built by WebViewHelper.
                replyView.setup(fragmentManager, replyConfig, WebViewHelper.buildHeaders(context), true, 0, entity.getForum_id(),
                        entity.getTarget_id(), "0", entity.getAuthor().getUid() + "", "0", entity.getContent(), null);
                replyView.setReplyCallback(new JsReplyView.ReplyCallback() {
                    @Override
                    public void onReplySuccess(PaiReplyCallBackEntity data) {
                        // Increments reply_num by one on success, as the native path does.
                        int reply_num = entity.getReply_num();
                        reply_num += 1;
                        viewHolder.updateReplyCount("" + reply_num);
                        entity.setReply_num(reply_num);
                    }
                });
            }
        } else {
            LoginHelper.toLogin(context);
        }
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }


    /**
     * Negative positions are ignored. A position past the end throws from List.remove.
     */
    public void removeItem(int currentPosition) {
        if (currentPosition >= 0) {
            entities.remove(currentPosition);
            notifyItemRemoved(currentPosition);
        }
    }

    /**
     * Removes only the first matching entry. An unknown id does nothing.
     */
    public void removeItemByTargetId(int targetId) {
        int position = findPositionByTargetId(targetId);
        if (position >= 0) {
            entities.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Called by the host once it has handled a login detour, so the flags do not trigger again.
     */
    public void resetLoginFlags() {
        loginPending = false;
        loginRequested = false;
    }

    /**
     * One-way switch that makes every placeholder overlay show the failed toast on tap.
     */
    public void setPublishFailed() {
        publishFailed = true;
    }
}
