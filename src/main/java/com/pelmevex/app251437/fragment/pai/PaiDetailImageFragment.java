/*
 * Shows one image post's detail screen: a reply list laid out by a VirtualLayoutManager and
 * PaiNewDetailAdapter, above a bottom bar with like, comment, share and red packet controls and an
 * optional publishing status. init reads the arguments written by newInstance. It either seeds the
 * adapter from the passed payload or, when there are no arguments, calls loadDetail. loadDetail
 * replaces the whole list and rebinds detailEntity, while loadMoreFeed appends reply pages using
 * page and cursor. detailEntity, redPackage, replyId and the adapter's footer state are shared by
 * the click handlers, the network callbacks and the bus events, which reload or patch counts in
 * place. Screenshot listening starts in onResume and stops in onPause, and onDestroy unregisters
 * from the bus, releases views and reports reading statistics.
 */
package com.pelmevex.app251437.fragment.pai;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import androidx.core.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.MyDraftActivity;
import com.pelmevex.app251437.activity.Pai.adapter.PaiNewDetailAdapter;
import com.pelmevex.app251437.wedgit.PostAwardTip;
import com.pelmevex.app251437.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app251437.wedgit.postview.NewSharePosterView;
import com.qianfan.module.adapter.a_123.PaiReplyAdapter;
import com.qianfan.module.adapter.a_501.InfoFlowGdtAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiDeleteReplyEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.packet.PackageConfigEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.pelmevex.app251437.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiRedPackageEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.pelmevex.app251437.util.DrawableUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.FaceAuthUtil;
import com.qianfanyun.base.util.PaiSyncUtil;
import com.qianfanyun.base.util.ReplyTaskUtil;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.base.util.UmengAnalyticsUtil;
import com.qianfanyun.base.util.ViewReleaseUtil;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.PaiReplyView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.pelmevex.app251437.util.ScreenUtil;
import com.wangjing.utilslibrary.LogUtils;
import com.pelmevex.app251437.util.StringUtils;

import com.pelmevex.app251437.wedgit.dialog.ShareDialog;

import event.PaiLikeEvent;

import java.util.List;

import callback.BaseHttpCallback;

import com.pelmevex.app251437.util.UserManager;

import api.PacketService;
import api.PaiService;

import publish.PublishSuccessEvent;

import retrofit2.Call;

import com.pelmevex.app251437.util.ConfigManager;

import listener.ShareListener;

import screenshot.ScreenShotListenManager;

import http.HttpClient;

/**
 * The fragment relies on mContext, mRootView and mLoadingView inherited from BaseFragment, and
 * Butter Knife binds the annotated views below from the layout returned by getLayoutId.
 */
public class PaiDetailImageFragment extends BaseFragment {
    /**
     * Like icon; refreshLikeIcon switches its drawable and it is the target of the like-click
     * animator.
     */
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.pai_share)
    RelativeLayout relativeShare;
    @BindView(R.id.pai_comment)
    RelativeLayout paiComment;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_write_comment)
    LinearLayout ll_write_comment;
    /**
     * Like count badge. onLikeClick and the sendLike failure callbacks parse its text back as the
     * current count, so every writer puts a plain integer into it, even when the badge is hidden.
     */
    @BindView(R.id.pai_zan_num)
    TextView paiZanNum;
    /**
     * Comment count badge, placed beside imvComment by adjustCountPositions whenever a positive
     * count is shown.
     */
    @BindView(R.id.pai_comment_num)
    TextView paiCommentNum;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_red_packet)
    RelativeLayout rlRedPacket;
    @BindView(R.id.rl_pai_detail_like)
    RelativeLayout rlPaiDetailLike;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.v_status_bar)
    View v_status_bar;
    @BindView(R.id.recyclerView)
    RecyclerView rv_content;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Hint bubble shown by updateRedPacket the first time an active red packet is seen, then
     * hidden again after five seconds.
     */
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    /**
     * Animated publishing status line driven by publishAnimator; the publish success and failure
     * events hide it.
     */
    @BindView(R.id.tv_publish_status)
    TextView tv_publish_status;
    /**
     * Stub for the overlay that showPublishStatus inflates while a post is still being published.
     */
    @BindView(R.id.vb_transparent)
    ViewStub vb_transparent;
    private VirtualLayoutManager layoutManager;
    /**
     * Latest full detail payload. It comes from the arguments first and is replaced by every
     * successful loadDetail.
     */
    private ModuleDataEntity.DataEntity initData;
    private PaiNewDetailAdapter adapter;
    /**
     * Parsed post built by bindDetail from the first feed item. Most handlers read it without a
     * null check, so they rely on bindDetail having parsed it first.
     */
    private PaiNewDetailEntity detailEntity;
    /**
     * Suffixes cycled by publishAnimator, indexed by the animated value modulo the array length.
     */
    private String[] publishDots = new String[]{".", "..", "..."};
    private String publishStatusText = "发布中";
    private ValueAnimator publishAnimator;
    private FrameLayout transparentLayout;
    private Activity activity;
    /**
     * Set by the publish events; decides whether tapping the overlay offers the draft box or only
     * shows a toast.
     */
    private boolean publishFailed;
    private boolean showUpload;

    private int paiId;
    /**
     * Non-zero when the detail is loaded around one reply. Message 17, resetAndReload and
     * PaiDetailRefreshEvent set it back to 0.
     */
    private int replyId = 0;
    /**
     * Reply page number. The scroll listener increments it before each loadMoreFeed, and the
     * pull-to-refresh and reward reloads reset it to 1.
     */
    private int page = 1;
    /**
     * Paging cursor from the server. It is taken from getCursors of the detail payload and of each
     * non-empty reply page.
     */
    private String cursor = "0";
    /**
     * Written only by updateFooterState; the scroll listener reads it before starting a load-more.
     */
    private boolean hasMoreData;
    private boolean fromHotFragment = false;
    /**
     * Starts as an empty entity rather than null, and bindDetail replaces it only when the post
     * carries a packet, so shareDetail can read its id and status at any time.
     */
    private PaiRedPackageEntity redPackage = new PaiRedPackageEntity();

    /**
     * Set in init; reportDetailStats subtracts it from the current time for both the millisecond
     * and second durations.
     */
    private long startTime;//阅读开始时间
    /**
     * True when a reply id was passed in; scrollToReplyPosition uses it to jump to the end of the
     * list.
     */
    private boolean needScrollToReply = false;
    /**
     * Keeps the share red packet hint to a single showing per fragment instance, however often
     * updateRedPacket runs.
     */
    private boolean redPacketTipShown = false;
    /**
     * Caller's list position, echoed back in PaiLikeEvent so the originating list can update that
     * row.
     */
    private int position = -1;
    private String pageTitle = "详情";
    /**
     * Guard against overlapping load-more requests; loadMoreFeed's onAfter clears it.
     */
    private boolean loadingMore = false;
    private ShareDialog shareDialog;
    private ShareEntity shareEntity;
    private PaiReplyView replyView;
    /**
     * Main-looper handler. Message 1 reloads the detail, 17 clears replyId and then reloads, and
     * 0x804 opens the reply dialog. updateRedPacket also posts the delayed hint-hiding runnable
     * here.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadDetail();
                    break;
                // Sent by the footer in state 1109 and by the comment button while replyId is set.
                // Clearing replyId first makes the reload fetch the post without a focused reply.
                case 17:
                    replyId = 0;
                    loadDetail();
                    break;
                // The footer listener sends this as 0x0804, which is the same value.
                case 0x804:
                    showReplyDialog();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set only by the package config request in onShareClick (true when share_status is 1); it is
     * consulted only for the send-red-packet entry.
     */
    private boolean shareEnabled = false;
    /**
     * Tracks whether screenshotListener is listening, so onResume starts it at most once and
     * onPause stops it only when it is active.
     */
    private boolean screenshotRegistered = false;
    private ScreenShotListenManager screenshotListener;
    /**
     * True only when the toComment argument is exactly "1"; scrollToReplyPosition then jumps to
     * the reply section.
     */
    private boolean scrollToComment;

    /**
     * The bundle keys must match those read in init; the id travels as a string and is parsed to
     * an int there.
     */
    public static PaiDetailImageFragment newInstance(ModuleDataEntity.DataEntity initData, String id, int replyId, int position, boolean fromHotFragment, boolean showUpload, String pageTitle, String toComment) {
        PaiDetailImageFragment fragment = new PaiDetailImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INIT_DATA", initData);
        bundle.putString("ID", id);
        bundle.putInt("REPLY_ID", replyId);
        bundle.putInt("position", position);
        bundle.putBoolean("source_from_hot_fragment", fromHotFragment);
        bundle.putBoolean("SHOW_UPLOAD", showUpload);
        bundle.putString("pagettitle", pageTitle);
        bundle.putString("toComment", toComment);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定模块数据
     *
     * @param dataEntity
     */
    private void bindDetail(ModuleDataEntity.DataEntity dataEntity) {
        // Any exception during parsing is printed and swallowed, so the views keep whatever state
        // they had reached when it was thrown.
        try {
            // Only the first feed item is treated as the post. An empty feed leaves detailEntity
            // and the bar untouched.
            if (dataEntity.getFeed().size() > 0 && dataEntity.getFeed().get(0).getData() != null) {
                detailEntity = BaseQfDelegateAdapter.getInfoFlowEntity(dataEntity.getFeed().get(0).getData(), PaiNewDetailEntity.class);
                // A post without a packet keeps the previous redPackage value instead of resetting
                // it.
                if (detailEntity.getRedpackage() != null) {
                    redPackage = detailEntity.getRedpackage();
                }
                // The parsed id overwrites the id from the arguments, so later requests and event
                // id checks use the server's value.
                paiId = detailEntity.getId();
                // With reply_ban 1 the comment button is hidden and the write bar is disabled and
                // shows the configured ban tip; any other value restores both and the default
                // hint.
                if (detailEntity.getReply_ban() == 1) { //禁止回复
                    paiComment.setVisibility(View.GONE);
                    ll_write_comment.setEnabled(false);
                    tv_tips.setText(ConfigManager.getInstance().getReplyBanTip());
                } else {
                    paiComment.setVisibility(View.VISIBLE);
                    ll_write_comment.setEnabled(true);
                    tv_tips.setText("说点什么吧...");
                }
                // 点赞的喜欢
                if (!detailEntity.likeEnable()) {
                    rlPaiDetailLike.setVisibility(View.GONE);
                } else {
                    rlPaiDetailLike.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next reply page for paiId using the current page and cursor, and appends the
     * result. A page of 10 or more items keeps hasMoreData true with footer 1104; a shorter page
     * ends paging.
     */
    private void loadMoreFeed() {
        HttpClient.getInstance().create(PaiService.class)
                .getReplyList(String.valueOf(paiId), page, cursor, 0)
                .enqueue(new BaseHttpCallback<BaseResponseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseResponseEntity<ModuleDataEntity.DataEntity> entity) {
                        if (entity.getData() != null) {
                            List<ModuleItemEntity> feed = entity.getData().getFeed();
                            if ((feed != null) && (feed.size() > 0)) {
                                // Example: a page of 7 items sets 1105 here, and updateFooterState
                                // then sets hasMoreData to false and 1105 again.
                                if (feed.size() < 10) {
                                    adapter.setFooterState(1105);
                                }
                                // replyNum is -1, so for a non-empty page updateFooterState never
                                // picks 1108; that state is kept for the first load with no
                                // replies.
                                updateFooterState(feed, -1);
                                // The cursor advances only for non-empty pages; an empty page
                                // leaves it and only sets the footer.
                                cursor = entity.getData().getCursors();
                                ModuleDataEntity.DataEntity dataEntity = entity.getData();
                                adapter.addData(dataEntity);
                            } else {
                                adapter.setFooterState(1105);
                            }
                        }
                    }

                    @Override
                    public void onFail(Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errType) {

                    }

                    @Override
                    public void onOtherRet(BaseResponseEntity<ModuleDataEntity.DataEntity> dataEntity, int errType) {
                        adapter.setFooterState(1105);
                    }

                    @Override
                    public void onAfter() {
                        loadingMore = false;
                    }
                });
    }

    /**
     * Hides the soft keyboard for the fragment's window, using the toolbar's window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);    //强制隐藏键盘
    }

    /**
     * is_liked 0 shows the plain icon and 1 shows the selected icon tinted with the theme's main
     * color. Any other value leaves the icon unchanged, and an exception such as a null
     * detailEntity is printed and ignored.
     */
    private void refreshLikeIcon() {
        try {
            if (detailEntity.getIs_liked() == 0) {
                //取消赞
                imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
            } else if (detailEntity.getIs_liked() == 1) {
                //点赞
                imvLike.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_like_selected),
                        ConfigHelper.getColorMainInt(mContext)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A like count of zero hides the badge without touching its text; a positive count writes it
     * and re-runs badge positioning.
     */
    private void refreshLikeViews() {
        refreshLikeIcon();
        if (detailEntity.getLike_num() == 0) {
            paiZanNum.setVisibility(View.INVISIBLE);
        } else {
            paiZanNum.setText(String.valueOf(detailEntity.getLike_num()));
            paiZanNum.setVisibility(View.VISIBLE);
            adjustCountPositions();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_detail_image;
    }

    /**
     * Registers for bus events, sizes the status bar spacer and reads the arguments. It then
     * builds the list and, when a payload was passed, binds it directly instead of requesting it.
     */
    @Override
    public void init() {
        startTime = System.currentTimeMillis();
        // The hosting context must be an Activity; the keyboard, back press and status bar code
        // use this cast.
        activity = (Activity) mContext;
        // The check prevents a second registration if init runs again on the same instance.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        //设置透明状态栏的高度
        LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getStatusBarHeight(activity));
        // The spacer gets exactly the status bar height, so the toolbar content starts below the
        // status bar.
        v_status_bar.setLayoutParams(linparams);
        // Title taps are passed to scrollListToTop, which scrolls only on a double tap.
        tvTitle.setOnClickListener(v -> scrollListToTop());
        if (ThemeUtil.isDarkTheme()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        // Without arguments, paiId and replyId are still 0 when loadDetail is called.
        if (getArguments() != null) {
            initData = (ModuleDataEntity.DataEntity) getArguments().getSerializable("INIT_DATA");
            String paidId = getArguments().getString("ID");
            replyId = getArguments().getInt("REPLY_ID");
            position = getArguments().getInt("position");
            fromHotFragment = getArguments().getBoolean("source_from_hot_fragment");
            showUpload = getArguments().getBoolean("SHOW_UPLOAD");
            pageTitle = getArguments().getString("pagettitle");
            // getString defaults to "0" when the key is missing, and only "1" enables the scroll.
            scrollToComment = "1".equals(getArguments().getString("toComment", "0"));
            // An empty id becomes 0; a non-numeric id makes Integer.valueOf throw
            // NumberFormatException.
            paiId = StringUtils.isEmpty(paidId) ? 0 : Integer.valueOf(paidId);
            if (replyId != 0)
                needScrollToReply = true;
            else
                needScrollToReply = false;
            // SHOW_UPLOAD false just hides the status text; true starts the dots animation and
            // inflates the overlay.
            showPublishStatus(showUpload);
        } else {
            loadDetail();
        }
        toolbar.setContentInsetsAbsolute(0, 0);
        // Sharing stays hidden until detail data is bound; both this seeding path and loadDetail's
        // onSuc make it visible.
        rlShare.setVisibility(View.INVISIBLE);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The layout manager is created first because the adapter constructor and ModuleDivider
        // both depend on the list setup.
        layoutManager = new VirtualLayoutManager(mContext);
        rv_content.setLayoutManager(layoutManager);
        //关闭条目变更动画
        if (rv_content.getItemAnimator() != null) {
            rv_content.getItemAnimator().setChangeDuration(0);
        }
        adapter = new PaiNewDetailAdapter(mContext, getChildFragmentManager(), rv_content.getRecycledViewPool(), layoutManager);
        rv_content.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));
        rv_content.setAdapter(adapter);
        adapter.setFootEmptyText("没有更多回复");
        // Same steps as loadDetail's onSuc, plus the initial scroll. bindDetail must run before
        // updateRedPacket and the count updates, because it fills redPackage and detailEntity.
        if (initData != null) {
            cursor = initData.getCursors();
            adapter.cleanData();
            adapter.addData(initData);
            bindDetail(initData);
            // Example: with no ext block the reply count stays 0, so a foot list of 3 items gives
            // footer 1108.
            int reply = 0;
            if (initData.getExt() != null) {
                reply = initData.getExt().getReply_num();
            }
            rlShare.setVisibility(View.VISIBLE);
            // The reply footer state comes from the foot list and the total reply count, not from
            // the feed.
            updateFooterState(initData.getFoot(), reply);
            updateRedPacket(redPackage);
            updateZanCount(detailEntity.getLike_num());
            refreshLikeViews();
            scrollToReplyPosition();
            updateCommentCount(detailEntity.getReply_num());
        }
        setPageTitle(tvTitle, pageTitle);
        initListeners();
        // init sends this page event with "0", and onDestroy sends it again with "1" for the same
        // id and title.
        tracker.ContentTracker.getInstance().trackPageEvent(String.valueOf(UserManager.getInstance().getUid2()), String.valueOf(paiId),
                pageTitle, "", "0");
        // Resizes the like, comment and share buttons from the screen width.
        adjustButtonWidths();
    }

    /**
     * Status null or 0 hides the packet button and hint, status 2 shows the empty packet icon, and
     * any other status shows the full icon. Example: the first time status 1 is seen while the
     * share red packet setting is 0, the hint appears for 5000 ms.
     */
    private void updateRedPacket(PaiRedPackageEntity redPackageEntity) {
        if (redPackageEntity == null || redPackageEntity.getStatus() == 0) {
            rlRedPacket.setVisibility(View.GONE);
            share_tip.setVisibility(View.GONE);
        } else if (redPackageEntity.getStatus() == 2) {
            share_tip.setVisibility(View.GONE);
            rlRedPacket.setVisibility(View.VISIBLE);
            imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
        } else {
            if (!redPacketTipShown && ConfigManager.getInstance().getShareRedPacketStatus() == 0) {
                redPacketTipShown = true;
                share_tip.setText("分享领红包");
                share_tip.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        share_tip.setVisibility(View.GONE);
                    }
                }, 5000L);
            } else {
                share_tip.setVisibility(View.GONE);
            }

            rlRedPacket.setVisibility(View.VISIBLE);
            imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
        }
    }

    /**
     * Wires pull-to-refresh, bottom-of-list paging and footer taps to the loaders and the reply
     * dialog.
     */
    private void initListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ad views are detached from their parents before the adapter is cleared and
                // refilled by loadDetail.
                releaseGdtViews(adapter);
                page = 1;
                loadDetail();
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracked in onScrolled so onScrollStateChanged can tell whether the footer row is on
            // screen when scrolling stops.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Example: with 25 items and the last visible position 24, 24 + 1 equals 25, so
                // the list is at its end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    // Load-more needs remaining pages, no request in flight and a footer state
                    // other than 1110.
                    if (hasMoreData && !loadingMore && adapter.getFooterState() != 1110) {
                        loadingMore = true;
                        // The page is incremented before the request starts.
                        page++;
                        loadMoreFeed();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        // Footer 1108 opens the reply dialog through the handler; footer 1109 clears the reply
        // focus and reloads the full post.
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int status) {
                switch (status) {
                    case 1108:
                        handler.sendEmptyMessage(0x0804);
                        break;
                    case 1109:
                        handler.sendEmptyMessage(17);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * While a reply is focused, the full detail is reloaded. Otherwise, with needScrollToReply
     * still set, the detail is loaded again; in the remaining case the list jumps to the reply
     * section.
     */
    private void onCommentClick() {
        if (replyId > 0) {
            handler.sendEmptyMessage(17);
        } else {
            if (needScrollToReply) {
                loadDetail();
            } else {
                int pos = adapter.getReplyPosition();
                // The reply section's first row is placed 50dp below the top of the list.
                layoutManager.scrollToPositionWithOffset(pos, ScreenUtil.dp2px(
                        mContext, 50F));
            }
        }
    }

    /**
     * Nothing opens on a fast repeat click, when the user is logged out (the login screen is
     * started instead), or when either face authentication check rejects the action.
     */
    private void showReplyDialog() {
        if (ScreenUtil.isFastClick()) return;
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (!FaceAuthUtil.check(mContext, 3))
            return;
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) return;
        // One reply view is kept and reused for each later opening.
        if (replyView == null) {
            replyView = new PaiReplyView();
        }
        replyView.show(getChildFragmentManager(), paiId);
        // The listener is set again on each opening and replaces the previous one.
        replyView.setOnReplyListener(new PaiReplyView.OnReplyListener() {
            @Override
            public void onReply(PaiReplyCallBackEntity paiReplyCallBackEntity) {
                // After the user's own reply, the footer moves to 1105 and the reply is added to
                // the list. The sync utility is notified, and the count goes up by one.
                adapter.setFooterState(1105);
                adapter.addReply(paiReplyCallBackEntity.getReply());
                PaiReplyEntity data = paiReplyCallBackEntity.getReply().getData();
                PaiSyncUtil.notifyReplyAdded(paiId, data);
                detailEntity.setReply_num(detailEntity.getReply_num() + 1);
                updateCommentCount(detailEntity.getReply_num());
                ReplyTaskUtil.INSTANCE.onReply(mContext, 1);
            }
        });
    }

    /**
     * Zero or negative counts hide the badge; the text is still written.
     */
    private void updateCommentCount(int replyCount) {
        if (replyCount > 0) {
            paiCommentNum.setVisibility(View.VISIBLE);
            paiCommentNum.setText(String.valueOf(replyCount));
            adjustCountPositions();
        } else {
            paiCommentNum.setVisibility(View.INVISIBLE);
            paiCommentNum.setText(String.valueOf(replyCount));
        }
    }

    /**
     * Shows the full loading view; loadDetail's onAfter dismisses it.
     */
    private void resetAndReload() {
        replyId = 0;
        mLoadingView.showLoading();
        loadDetail();
    }

    /**
     * Nothing happens without share data. The first share request fetches the package config, and
     * onAfter then builds the dialog and shares. Later taps reuse that dialog, so its menu flags
     * stay as they were when it was first built.
     */
    private void onShareClick() {
        if (detailEntity.getShare() != null) {
            if (shareDialog != null) {
                shareDetail();
            } else {
                HttpClient.getInstance().create(PacketService.class)
                        .getPackageConfig(0)
                        .enqueue(new BaseHttpCallback<BaseResponseEntity<PackageConfigEntity>>() {
                            @Override
                            public void onSuc(BaseResponseEntity<PackageConfigEntity> entity) {
                                PackageConfigEntity packageConfigEntity = entity.getData();
                                if (packageConfigEntity != null) {
                                    // A missing config entity leaves shareEnabled at its previous
                                    // value, false by default.
                                    if (packageConfigEntity.share_status == 1) {
                                        shareEnabled = true;
                                    } else {
                                        shareEnabled = false;
                                    }
                                }
                            }

                            @Override
                            public void onFail(Call<BaseResponseEntity<PackageConfigEntity>> call, Throwable t, int errType) {
                            }

                            @Override
                            public void onOtherRet(BaseResponseEntity<PackageConfigEntity> data, int ret) {
                            }

                            @Override
                            public void onAfter() {
                                // Delete is offered only to the logged-in author when the author
                                // delete switch is 1. Send red packet also needs the send switch
                                // at 1, no packet or status 0, and shareEnabled. Showing the
                                // packet entry needs a non-zero packet status.
                                shareDialog = new ShareDialog.Builder(mContext, 1)
                                        .showCollect(true).showReport(true).showPoster(ConfigManager.getInstance().getPosterSwitch()).showShareReward(ConfigManager.getInstance().getShareRewardStatus() != 0)
                                        .showDelete(((UserManager.getInstance().isLogin() && detailEntity.getAuthor().getUid() == UserManager.getInstance().getUid2())) && ConfigManager.getInstance().getAuthorDeleteSwitch() == 1)
                                        .showSendRedPacket((UserManager.getInstance().isLogin() && detailEntity.getAuthor().getUid() == UserManager.getInstance().getUid2())
                                                && (ConfigManager.getInstance().getSendRedPacketSwitch() == 1) && (redPackage == null || redPackage.getStatus() == 0)
                                                && shareEnabled)
                                        .showRedPacket((redPackage != null && redPackage.getStatus() != 0)).build();
                                shareDialog.setShareListener(new ShareListener() {

                                    @Override
                                    public void onCollect(int collect) {
                                        super.onCollect(collect);
                                        // The new collect state is written back so the next
                                        // shareDetail passes it to LocalShareEntity.
                                        detailEntity.setIs_collected(collect);
                                    }

                                    @Override
                                    public void onDelete() {
                                        super.onDelete();
                                        // Other screens are told the post is gone before this
                                        // screen closes through a back press.
                                        PaiSyncUtil.notifyDeleted(detailEntity.getId());
                                        ((Activity) mContext).onBackPressed();
                                    }

                                    @Override
                                    public void onPoster() {
                                        super.onPoster();
                                        showSharePoster();
                                    }
                                });
                                shareDetail();
                            }
                        });
            }
        }
    }

    /**
     * Builds the share and local entities from detailEntity and redPackage and hands them to the
     * dialog. An empty share title falls back to the author name joined with the configured pai
     * name. shareEntity stays null until this runs the first time.
     */
    private void shareDetail() {
        String id = detailEntity.getId() + "";
        String title = TextUtils.isEmpty(detailEntity.getShare().getTitle()) ? "来自" + detailEntity.getAuthor().getUsername() + "的" + ConfigHelper.getPaiName(mContext) : detailEntity.getShare().getTitle();
        String msg = StringUtils.isEmpty(adapter.getContentText()) ? adapter.getContentText() : detailEntity.getContent();
        String shareUrl = detailEntity.getShare().getUrl();
        String shareIcon = detailEntity.getShare().getImage();
        shareEntity = new ShareEntity(id, title, shareUrl, msg, shareIcon, 1, redPackage.getId(), redPackage.getStatus(), 1,
                detailEntity.getShare().getDirect());
        shareEntity.setWxParams(detailEntity.getShare().getWxMiniProgram());
        // The local entity carries the collect state and the report target: the author uid, report
        // type 1 and the post id.
        LocalShareEntity localShareEntity = new LocalShareEntity(id, shareUrl, 1, redPackage.getId(), redPackage.getStatus(), detailEntity.getIs_collected(), null);
        localShareEntity.setReportUid(detailEntity.getAuthor().getUid());
        localShareEntity.setReportType(1);
        localShareEntity.setReportBelongId(detailEntity.getId());
        localShareEntity.settTitle(detailEntity.getShare().getTitle());
        shareDialog.setShareData(shareEntity, localShareEntity, null);
    }

    /**
     * Reachable only through the dialog's poster action, after shareDetail has set shareEntity.
     */
    private void showSharePoster() {
        NewSharePosterView sharePosterView = new NewSharePosterView();
        sharePosterView.setData(adapter.getPosterData(), shareEntity,
                ConfigManager.getInstance().getPosterConfig());
        sharePosterView.show((BaseActivity) getActivity());
    }

    /**
     * Listening starts here and is stopped in onPause, so screenshots are caught only while the
     * fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerScreenshot();
    }

    private void registerScreenshot() {
        // A manager is obtained on every call, but the listener is set and started only when none
        // is active.
        screenshotListener = ScreenShotListenManager.newInstance(mContext);
        if (!screenshotRegistered && screenshotListener != null) {
            screenshotListener.setListener(path -> {
                CropScreenShareDialog dialog = new CropScreenShareDialog();
                // The crop-and-share dialog opens on the topmost activity with the current
                // shareEntity, which is null until the first share.
                dialog.show((BaseActivity) com.pelmevex.app251437.util.ActivityStack.getTopActivity(), path, shareEntity);
            });
            screenshotListener.startListen();
            screenshotRegistered = true;
        }
    }

    /**
     * Keyboard hiding and screenshot stopping both happen when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        unregisterScreenshot();
    }

    /**
     * Public so callers outside the fragment can also stop screenshot listening.
     */
    public void unregisterScreenshot() {
        if (screenshotRegistered && screenshotListener != null) {
            screenshotListener.stopListen();
            screenshotRegistered = false;
        }
    }

    /**
     * Only the zero test uses the argument; the text shown is read from detailEntity.
     */
    private void updateZanCount(int likeNum) {
        if (likeNum == 0) {
            paiZanNum.setVisibility(View.INVISIBLE);
            paiZanNum.setText(String.valueOf(detailEntity.getLike_num()));
        } else {
            paiZanNum.setText(String.valueOf(detailEntity.getLike_num()));
            paiZanNum.setVisibility(View.VISIBLE);
            adjustCountPositions();
        }
    }

    /**
     * The login check comes before the fast-click check, and the button is disabled while the
     * animation runs. When it ends, the like state and badge flip right away and sendLike gets the
     * state from before the tap.
     */
    private void onLikeClick() {
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        if (ScreenUtil.isFastClick()) return;
        rlPaiDetailLike.setEnabled(false);
        adapter.notifyLikeChanged(detailEntity);
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,
                R.animator.btn_like_click);
        animator.setTarget(imvLike);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    // Empty badge text counts as 0. Example: badge "5" with is_liked 1 gives
                    // isLike 1, sets is_liked to 0 and leaves zanCount at 4.
                    int zanCount = 0;
                    if (StringUtils.isEmpty(paiZanNum.getText().toString())) {
                    } else {
                        zanCount = Integer.parseInt(paiZanNum.getText().toString());
                    }
                    int isLike = 0;
                    if (detailEntity.getIs_liked() == 1) {
                        isLike = 1;
                        detailEntity.setIs_liked(0);
                        zanCount--;
                    } else if (detailEntity.getIs_liked() == 0) {
                        detailEntity.setIs_liked(1);
                        zanCount++;
                    }
                    // A count of zero or below hides the badge, but its text is still written.
                    if (zanCount <= 0) {
                        paiZanNum.setVisibility(View.INVISIBLE);
                        paiZanNum.setText(String.valueOf(zanCount));
                    } else {
                        paiZanNum.setText(String.valueOf(zanCount));
                        paiZanNum.setVisibility(View.VISIBLE);
                        adjustCountPositions();
                    }
                    refreshLikeIcon();
                    adapter.notifyLikeChanged(detailEntity);
                    LogUtils.e("onAnimationEnd", "isLike: " + isLike + ",zan_num:" + zanCount);
                    // isLike is the state before the tap: 1 means the user is unliking and 0 means
                    // liking.
                    sendLike(isLike);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rlPaiDetailLike.setEnabled(false);
                adapter.notifyLikeChanged(detailEntity);
            }
        });
    }

    /**
     * On success the server-confirmed change is applied to like_num and liked_users, a
     * PaiLikeEvent is posted for list screens and the sync utility is told. On failure the
     * optimistic flip from onLikeClick is undone.
     */
    private void sendLike(int isLike) {
        rlPaiDetailLike.setEnabled(false);
        adapter.notifyLikeChanged(detailEntity);
        HttpClient.getInstance().create(PaiService.class)
                .likePai(detailEntity.getId() + "", 0, 1)
                .enqueue(new BaseHttpCallback<BaseResponseEntity<Void>>() {

                    @Override
                    public void onSuc(BaseResponseEntity<Void> entity) {
                        // Example: like_num 5 and isLike 0 give like_num 6 and is_liked 1, with
                        // the current user placed first in liked_users.
                        int likeNum = detailEntity.getLike_num();
                        if (isLike == 1) {
                            detailEntity.setIs_liked(0);
                            detailEntity.setLike_num(likeNum - 1);
                            // Only the first entry matching the current uid is removed.
                            for (int i = 0; i < detailEntity.getLiked_users().size(); i++) {
                                if (detailEntity.getLiked_users().get(i).getUid() == UserManager.getInstance().getUid2()) {
                                    detailEntity.getLiked_users().remove(i);
                                    break;
                                }
                            }
                            tracker.ContentTracker.getInstance().trackLikeEvent(String.valueOf(UserManager.getInstance().getUid2()),
                                    String.valueOf(detailEntity.getId()), detailEntity.getContent(), 1);
                        } else if (isLike == 0) {
                            detailEntity.setLike_num(likeNum + 1);
                            detailEntity.setIs_liked(1);
                            CommonUserEntity user = new CommonUserEntity();
                            user.setUid(UserManager.getInstance().getUid2());
                            user.setUsername(UserManager.getInstance().getUsername2() + "");
                            detailEntity.getLiked_users().add(0, user);
                            tracker.ContentTracker.getInstance().trackLikeEvent(String.valueOf(UserManager.getInstance().getUid2()),
                                    String.valueOf(detailEntity.getId()), detailEntity.getContent(), 2);
                        }
                        // position and fromHotFragment come from the arguments, so the list that
                        // opened this screen can update its row.
                        PaiLikeEvent likeEvent = new PaiLikeEvent(position,
                                detailEntity.getIs_liked());
                        likeEvent.setFromHotFragment(fromHotFragment);
                        MyApplication.getBus().post(likeEvent);
                        detailEntity.setIs_liked(detailEntity
                                .getIs_liked());
                        refreshLikeIcon();
                        PaiSyncUtil.notifyLikeChanged(paiId, detailEntity.getIs_liked() == 1);
                    }

                    // Restores is_liked to its pre-tap value and reverses the badge change.
                    // Example: unliking moved the badge from 5 to 4, so here it goes back to 5.
                    @Override
                    public void onFail(Call<BaseResponseEntity<Void>> call, Throwable t, int errType) {
                        //失败取消赞
                        //恢复详情
                        detailEntity.setIs_liked(isLike);
                        int zanCount = Integer.parseInt(paiZanNum.getText().toString());
                        if (isLike == 1) {
                            zanCount++;
                        } else {
                            zanCount--;
                        }
                        if (zanCount <= 0) {
                            paiZanNum.setVisibility(View.INVISIBLE);
                            paiZanNum.setText(String.valueOf(zanCount));
                        } else {
                            paiZanNum.setText(String.valueOf(zanCount));
                            paiZanNum.setVisibility(View.VISIBLE);
                            adjustCountPositions();
                        }
                        refreshLikeIcon();
                    }

                    // Same rollback as onFail, applied when the server returns a non-success code.
                    @Override
                    public void onOtherRet(BaseResponseEntity<Void> dataEntity, int errType) {
                        //失败取消赞
                        //恢复详情
                        detailEntity.setIs_liked(isLike);
                        int zanCount = Integer.parseInt(paiZanNum.getText().toString());
                        if (isLike == 1) {
                            zanCount++;
                        } else {
                            zanCount--;
                        }
                        if (zanCount <= 0) {
                            paiZanNum.setVisibility(View.INVISIBLE);
                            paiZanNum.setText(String.valueOf(zanCount));
                        } else {
                            paiZanNum.setText(String.valueOf(zanCount));
                            paiZanNum.setVisibility(View.VISIBLE);
                            adjustCountPositions();
                        }
                        refreshLikeIcon();
                    }

                    // Re-enables the like button that onLikeClick and sendLike disabled.
                    @Override
                    public void onAfter() {
                        rlPaiDetailLike.setEnabled(true);
                        adapter.notifyLikeChanged(detailEntity);
                    }
                });
    }

    /**
     * A null or empty list gives 1108 with no more pages. Fewer than 10 items give 1108 when
     * replyNum is 0, otherwise 1105, with no more pages. 10 or more give 1104 with more pages.
     * Example: 3 items and replyNum 12 give 1105.
     */
    private void updateFooterState(List<ModuleItemEntity> feed, int replyNum) {
        if (feed != null && feed.size() > 0) {
            if (feed.size() < 10) {
                if (replyNum == 0) {
                    hasMoreData = false;
                    adapter.setFooterState(1108);
                } else {
                    hasMoreData = false;
                    adapter.setFooterState(1105);
                }
            } else {
                hasMoreData = true;
                adapter.setFooterState(1104);
            }
        } else {
            hasMoreData = false;
            adapter.setFooterState(1108);
        }
    }

    /**
     * Fetches the post for paiId and replyId and rebuilds the whole list. onFail shows the failed
     * view with a retry, and onAfter stops refreshing, dismisses loading and applies the pending
     * scroll.
     */
    private void loadDetail() {
        HttpClient.getInstance().create(PaiService.class)
                .getPaiDetail(paiId, replyId)
                .enqueue(new BaseHttpCallback<BaseResponseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseResponseEntity<ModuleDataEntity.DataEntity> entity) {
                        if (entity.getData() != null) {
                            rlShare.setVisibility(View.VISIBLE);
                            initData = entity.getData();
                            if (initData != null) {
                                cursor = initData.getCursors();
                                List<ModuleItemEntity> feed = initData.getFoot();
                                updateFooterState(feed, initData.getExt().getReply_num());
                                // Clearing before adding makes a reload replace the list instead
                                // of appending to it.
                                adapter.cleanData();
                                adapter.addData(initData);
                                bindDetail(initData);
                                // Runs after bindDetail so the packet button reflects the packet
                                // from this response.
                                updateRedPacket(redPackage);
                                updateZanCount(detailEntity.getLike_num());
                                refreshLikeViews();
                                updateCommentCount(detailEntity.getReply_num());
                            }
                        }
                    }

                    @Override
                    public void onFail(Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errType) {
                        try {
                            rlShare.setVisibility(View.INVISIBLE);
                            swiperefreshlayout.setRefreshing(false);
                            // The retry repeats the same request with the current paiId and
                            // replyId.
                            mLoadingView.showFailed(errType);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadDetail();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseResponseEntity<ModuleDataEntity.DataEntity> dataEntity, int errType) {
                        // For ret codes 1202 to 1205 the server's text is shown as a message;
                        // other codes only dismiss the loading view and hide sharing.
                        if (dataEntity.getRet() == 1202 || dataEntity.getRet() == 1203 || dataEntity.getRet() == 1204 || dataEntity.getRet() == 1205) {
                            if (mLoadingView.isShowing()) {
                                mLoadingView.dismissLoadingView();
                            }
                            rlShare.setVisibility(View.INVISIBLE);
                            mLoadingView.showMessage(true, dataEntity.getText());
                        } else {
                            if (mLoadingView.isShowing()) {
                                mLoadingView.dismissLoadingView();
                            }
                            rlShare.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAfter() {
                        swiperefreshlayout.setRefreshing(false);
                        mLoadingView.dismissLoadingView();
                        // The scroll also runs after failed loads, against whatever the adapter
                        // currently holds.
                        scrollToReplyPosition();
                    }
                });
    }

    /**
     * While replyId is set, the footer becomes 1109 and the list jumps to its last item;
     * needScrollToReply is not cleared there. Once message 17 clears replyId, the next load jumps
     * to the end once and clears the flag.
     */
    private void scrollToReplyPosition() {
        if (replyId != 0) {
            adapter.setFooterState(1109);
            if (needScrollToReply)
                rv_content.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            if (needScrollToReply) {
                rv_content.scrollToPosition(adapter.getItemCount() - 1);
                needScrollToReply = false;
            }
        }

        // scrollToComment is not reset, so every completed load jumps back to the first
        // PaiReplyAdapter position.
        if (scrollToComment) {
            int replyPosition = adapter.findAdapterPositionByType(PaiReplyAdapter.class);
            rv_content.scrollToPosition(replyPosition);
        }
    }

    /**
     * Both badges are positioned in one-shot global layout listeners, after they have been
     * measured with their new text. Example: an icon right edge of 120 and a badge width of 30
     * give x = 120 - 30 / 2.5 = 108. A badge height of 42 gives translationY -10, through integer
     * division.
     */
    private void adjustCountPositions() {
        paiCommentNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes each call position the badge once; each later
                // call adds a new pair of listeners.
                paiCommentNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paiCommentNum.setX(imvComment.getRight() - paiCommentNum.getWidth() / 2.5F);
                paiCommentNum.setTranslationY(-paiCommentNum.getHeight() / 4);
            }
        });
        paiZanNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                paiZanNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paiZanNum.setX(imvLike.getRight() - paiZanNum.getWidth() / 2.5F);
                LogUtils.print("pai_zan_num_x===>" + paiZanNum.getX() + "pai_zan_num_trans===>" + paiZanNum.getTranslationX() + "width===>" + paiZanNum.getWidth());
                // The like badge copies the comment badge's y at the moment its listener runs, so
                // both badges line up.
                paiZanNum.setY(paiCommentNum.getY());
            }
        });
    }

    /**
     * 显示发布中状态
     */
    private void showPublishStatus(boolean show) {
        // Animates 0 to 3 over one second, repeating forever. Values 0, 1, 2, 3 append ".", "..",
        // "..." and "." again, since 3 % 3 is 0. The animator is created once and restarted on
        // later calls.
        if (show) {
            tv_publish_status.setVisibility(View.VISIBLE);
            if (publishAnimator == null) {
                publishAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
                publishAnimator.setRepeatCount(ValueAnimator.INFINITE);
                publishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int value = (int) valueAnimator.getAnimatedValue();
                        tv_publish_status.setText(publishStatusText + publishDots[value % publishDots.length]);
                    }
                });
            }
            publishAnimator.start();

            // A ViewStub can be inflated only once; here it runs only from init.
            vb_transparent.inflate();
            // The overlay is looked up by id after inflation; the click handler is attached only
            // when it is found.
            transparentLayout = mRootView.findViewById(R.id.ll_transparent);
            if (transparentLayout != null) {
                transparentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a failed publish the tap offers to open the draft box; otherwise a
                        // long toast says publishing is still in progress.
                        if (publishFailed) {
                            ConfirmDialog2 dialog = new ConfirmDialog2(mContext);
                            dialog.showInfo("内容发送失败，您可前往草稿箱查看", "去草稿箱", "取消");
                            dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, MyDraftActivity.class);
                                    intent.putExtra("tabIndex", 2);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(mContext, "正在发布中，请稍后点击", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else {
            tv_publish_status.setVisibility(View.GONE);
        }
    }

    /**
     * Both share ids take the same path, including the fast-click guard and keyboard hiding.
     */
    @OnClick({R.id.btn_finish, R.id.pai_share, R.id.pai_comment, R.id.rl_share, R.id.rl_pai_detail_like, R.id.ll_write_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                hideKeyboard();
                activity.onBackPressed();
                break;
            case R.id.pai_comment:
                onCommentClick();
                break;
            case R.id.pai_share:
            case R.id.rl_share:
                if (ScreenUtil.isFastClick())
                    return;
                hideKeyboard();
                onShareClick();
                break;
            case R.id.rl_pai_detail_like:
                onLikeClick();
                break;
            case R.id.ll_write_comment:
                showReplyDialog();
                break;
        }
    }

    /**
     * Sends the closing page event, releases the view nested two levels inside the first list
     * item, detaches ad views, leaves the bus, cancels the publish animator and reports reading
     * statistics.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tracker.ContentTracker.getInstance().trackPageEvent(String.valueOf(UserManager.getInstance().getUid2()),
                String.valueOf(paiId), pageTitle, "", "1");
        if (layoutManager != null) {
            // Walks position 0, then its first child, then that child's first child; only that
            // innermost view is released.
            View firstView = layoutManager.findViewByPosition(0);
            if (firstView != null && firstView instanceof ViewGroup) {
                ViewGroup parentLayout = (ViewGroup) firstView;
                if (parentLayout.getChildCount() > 0) {
                    View rootView = parentLayout.getChildAt(0);
                    if (rootView instanceof ViewGroup) {
                        ViewGroup rootLayout = (ViewGroup) rootView;
                        if (rootLayout.getChildCount() > 0) {
                            ViewReleaseUtil.release(rootLayout.getChildAt(0));
                        }
                    }
                }
            }
        }
        releaseGdtViews(adapter);
        MyApplication.getBus().unregister(this);
        if (publishAnimator != null) {
            publishAnimator.cancel();
        }
        reportDetailStats();
    }

    /**
     * Topics are joined as "#name# " pairs; example: topics A and B give "#A# #B# ". Both
     * durations use the same start time; example: 65300 ms gives 65 seconds by long division.
     */
    private void reportDetailStats() {
        UmengContentDetailEntity entity = new UmengContentDetailEntity();
        UserManager u = UserManager.getInstance();
        entity.setUM_Key_Content_id(String.valueOf(paiId));
        if (u.isLogin()) {
            entity.setUM_Key_User_ID(u.getUid2());
            // A logged-in user is reported with a fixed level of "0"; logged-out users get neither
            // field.
            entity.setUM_Key_User_Level("0");
        }
        entity.setUM_Key_Content_Type("圈子");
        StringBuilder stringBuilder = new StringBuilder();
        if (detailEntity != null && detailEntity.getTopics() != null) {
            for (TopicEntity.DataEntity entity1 : detailEntity.getTopics()) {
                stringBuilder.append("#").append(entity1.getName()).append("# ");
            }
        }
        entity.setUM_Key_Content_talk(stringBuilder.toString());
        entity.setUM_Key_Content_details(detailEntity.getContent());
        entity.setUM_Key_Content_picnum(detailEntity.getAttaches().size());
        entity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime);
        entity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime) / 1000);
        UmengAnalyticsUtil.reportContentDetail(mContext, entity);
    }

    /**
     * 刷新评论
     *
     * @param event
     */
    public void onEvent(ReplyInfoEvent event) {
        // Only events for this post count, and nothing changes while the face authentication limit
        // applies.
        if (event.getSideId() == paiId) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) return;
            detailEntity.setReply_num(detailEntity.getReply_num() + 1);
            updateCommentCount(detailEntity.getReply_num());
            ReplyTaskUtil.INSTANCE.onReply(mContext, 1);
        }
    }

    /**
     * 发布成功
     *
     * @param event
     */
    public void onEvent(PublishSuccessEvent event) {
        // The UI changes are run on the activity's UI thread. Hiding the overlay stops its clicks
        // from showing the publishing toast.
        publishFailed = false;
        if (publishAnimator != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publishAnimator.cancel();
                    tv_publish_status.setVisibility(View.GONE);
                }
            });
        }
        LogUtils.d("发布成功");
        if (transparentLayout != null)
            transparentLayout.setVisibility(View.GONE);
    }

    /**
     * 发布失败
     *
     * @param event
     */
    public void onEvent(publish.PublishFailEvent event) {
        LogUtils.d("发布失败");
        // The overlay stays visible, so its next tap offers the draft box instead of the toast.
        publishFailed = true;
        if (publishAnimator != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publishAnimator.cancel();
                    tv_publish_status.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Replaces the list with the event's payload without a network request and clears replyId, so
     * later comment taps use the scroll or reload branches.
     */
    public void onEvent(publish.PaiDetailRefreshEvent event) {
        adapter.cleanData();
        adapter.addData(event.getData());
        bindDetail(event.getData());
        replyId = 0;
    }

    /**
     * 删除回复
     *
     * @param event
     */
    public void onEvent(PaiDeleteReplyEvent event) {
        //删除回复
        detailEntity.setReply_num(detailEntity.getReply_num() - Integer.valueOf(event.getpaiReplyEntity().getReply_num()) - 1);
        // The total drops by the deleted reply's own nested reply count plus one for the reply
        // itself. Example: 20 total with a reply holding 3 sub-replies leaves 16.
        updateCommentCount(detailEntity.getReply_num());
        adapter.deleteReply(event.getDeleteAdapter(), event.getpaiReplyEntity().getId());
        // When no replies remain, the footer goes to 1108, whose tap opens the reply dialog.
        if (adapter.getReplyList().size() == 0) {
            adapter.setFooterState(1108);
        }
    }

    /**
     * Only a successful gift result reloads, with the loading view shown and the reply focus
     * cleared.
     */
    public void onEvent(GiftResultEvent event) {
        if (event.getIsSuccess() == 1) {
            resetAndReload();
        }
    }

    /**
     * Reloads only for pai-type packets whose id matches this post.
     */
    public void onEvent(event.RedPacketEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI) {
            if (paiId == event.getId()) {
                resetAndReload();
            }
        }
    }

    /**
     * Same filter as the sent-packet event, applied to packet receipts.
     */
    public void onEvent(RedPacketReceiveEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI) {
            if (paiId == event.getId()) {
                resetAndReload();
            }
        }
    }

    /**
     * Ignored when logged out. Otherwise ads are detached and the detail reloads from page 1,
     * keeping replyId and showing no loading view.
     */
    public void onEvent(RewardSuccessEvent event) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        if (event == null) return;

        releaseGdtViews(adapter);

        page = 1;
        loadDetail();
    }

    /**
     * Any InfoFlowGdtAdapter whose ad entity holds a view group with a parent has that group
     * detached and the entity's reference cleared. Groups without a parent are left in place.
     */
    public void releaseGdtViews(PaiNewDetailAdapter adapter) {
        if (null == adapter || null == adapter.getAdapters()) {
            return;
        }
        for (int i = 0; i < adapter.getAdapters().size(); i++) {
            if (adapter.getAdapters().get(i) instanceof InfoFlowGdtAdapter) {
                InfoFlowGdtAdapter infoFlowGdtAdapter = (InfoFlowGdtAdapter) adapter.getAdapters().get(i);
                if (null != infoFlowGdtAdapter && null != infoFlowGdtAdapter.getAdEntity() && null != infoFlowGdtAdapter.getAdEntity().getViewGroup()) {
                    ViewGroup viewGroup = infoFlowGdtAdapter.getAdEntity().getViewGroup();
                    if (null != viewGroup && ViewReleaseUtil.hasParent(viewGroup)) {
                        ViewReleaseUtil.removeFromParent(viewGroup);
                        infoFlowGdtAdapter.getAdEntity().setViewGroup(null);
                    }
                }
            }
        }
    }

    /**
     * Scrolls smoothly to the top only when ScreenUtil reports a double tap within 1000 ms.
     */
    private void scrollListToTop() {
        if (ScreenUtil.isDoubleClick(1000L))
            rv_content.smoothScrollToPosition(0);
    }

    /**
     * 调整底部按钮宽度
     */
    private void adjustButtonWidths() {
        // Example: a 1080-pixel screen gives 1080 / 7.22 = 149.6, truncated to 149 pixels for each
        // of the three buttons.
        float deviceWidth = ScreenUtil.getScreenWidth(getActivity());
        int width = (int) (deviceWidth / 7.22f);

        ViewGroup.LayoutParams likeParams = rlPaiDetailLike.getLayoutParams();
        likeParams.width = width;
        rlPaiDetailLike.setLayoutParams(likeParams);

        ViewGroup.LayoutParams commentParams = paiComment.getLayoutParams();
        commentParams.width = width;
        paiComment.setLayoutParams(commentParams);

        ViewGroup.LayoutParams shareParams = relativeShare.getLayoutParams();
        shareParams.width = width;
        relativeShare.setLayoutParams(shareParams);
    }
}
