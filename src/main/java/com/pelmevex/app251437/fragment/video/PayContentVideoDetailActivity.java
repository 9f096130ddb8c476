/*
 * Shows one paid video with its detail modules and comment threads, and lets the user like,
 * comment on and share it. initAfterCreate reads the video id from the Intent, wires the views,
 * then calls getData. getData fetches pages by cursor: the first page's leading head module
 * becomes the player and info panel through showVideo, and the other modules fill the
 * PayContentVideoDetailAdapter list. The fields page, cursors, loading and hasMore are shared by
 * getData, the footer listener and the scroll loader, so they must change together. A static
 * callback set by the five-argument naveToActivity receives the latest video info when the user
 * leaves in portrait.
 */
package com.pelmevex.app251437.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflowmodule.delegateadapter.PayContentVideoDetailAdapter;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app251437.util.LoginHelper;
import com.pelmevex.app251437.wedgit.playvideo.ContentPayVideoPlayView;
import com.pelmevex.app251437.wedgit.playvideo.WebViewPlayView;
import com.pelmevex.app251437.wedgit.video.VideoCommentAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowVideoEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.SkinUtil;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.StringUtils;
import com.wangjing.utilslibrary.HandlerUtil;

import com.pelmevex.app251437.wedgit.dialog.ShareDialog;

import java.util.List;

import imageloader.ImageLoader;
import imageloader.ImageOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import callback.BaseHttpCallback;

import com.pelmevex.app251437.util.UserManager;

import api.VideoService;

import retrofit2.Call;

import callback.DataCallback;

import listener.NoDoubleClickListener;

import http.HttpClient;

import loadmore.LoadMoreListener;

import player.PlayHelper;

/**
 * 付费视频内容详情页
 */
public class PayContentVideoDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PayContentVideoDetailAdapter adapter;
    /**
     * Paging cursor sent with every getVideoDetail call. It starts at "0" and is replaced by the
     * server's value after each successful response, so any reset must set it back to "0" together
     * with page.
     */
    private String cursors = "0";
    /**
     * Set in showVideo from the first head item. It stays null until the first page loads, and it
     * is the value handed to the back-press callback.
     */
    private ContentPayVideoInfo videoInfo;
    private ContentPayVideoPlayView playView;
    private WebViewPlayView webPlayView;
    private String videoId;
    private VideoCommentView commentDialog;
    private RLinearLayout commentLayout;
    private RelativeLayout commentIconLayout;
    /**
     * Runnable posted once by startHeartbeat, kept so onDestroy can remove it if it has not run
     * yet.
     */
    private Runnable refreshRunnable;
    private TextView commentCountView;
    private TextView bottomCommentCountView;
    private TextView praiseCountView;
    /**
     * Tinted liked icon, built on first use in updatePraiseView and reused for both praise icons
     * afterwards.
     */
    private Drawable praiseDrawable;
    private ImageView praiseIcon;
    private ImageView bottomPraiseIcon;
    private RelativeLayout shareLayout;
    /**
     * Share data from the first page's ext block. showShareDialog reads it, and the share buttons
     * are wired only when it is non-null.
     */
    private ForumPlateShareEntity shareEntity;
    private ShareDialog shareDialog;
    private RImageView avatarView;
    private TextView titleView;
    private TextView viewCountView;
    private TextView descriptionView;
    private LinearLayout commentContainer;
    private LinearLayout praiseContainer;
    private RelativeLayout bottomPraiseContainer;
    /**
     * Read from the Intent. Together with callBack, it decides whether onBackPressed reports
     * videoInfo.
     */
    private boolean needCallBack = false;
    /**
     * Last playback position from the Intent, defaulting to 0. It is copied into videoInfo so the
     * native player can resume there.
     */
    private long currentProgress;
    /**
     * Enabled only when the native player is shown, and disabled for a web link and in onDestroy.
     */
    private PlayHelper playHelper;

    /**
     * Static because an Intent cannot carry the listener. Only one pending listener exists at a
     * time: a later launch overwrites it, and onBackPressed clears it after calling it.
     */
    private static DataCallback<ContentPayVideoInfo> callBack = null;

    /**
     * Number of the next page to load. 1 means the next response is handled as the first page,
     * with the head modules and video info.
     */
    private int page = 1;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * True while a getData request is in flight and cleared in onAfter. The scroll loader reads it
     * through isLoading.
     */
    private boolean loading = false;


    /**
     * Set to false when a page returns no feed items. The scroll loader reads it through hasMore.
     */
    private boolean hasMore = true;

    /**
     * Reads videoId, currentProgress and needCallBack from the Intent and binds the views. It sets
     * up the adapter on a VirtualLayoutManager and registers on the app bus so onEvent receives
     * reply events. It then shows the loading view, requests the first page and schedules the view
     * report. showVideo calls playHelper, so playHelper must exist by the time the first response
     * is handled.
     */
    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_view);
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        videoId = getIntent().getStringExtra("videoId");
        currentProgress = getIntent().getLongExtra("currentProgress", 0);
        needCallBack = getIntent().getBooleanExtra("needCallBack", false);
        titleView = (TextView) findViewById(R.id.tv_title);
        viewCountView = (TextView) findViewById(R.id.tv_view_count);
        descriptionView = (TextView) findViewById(R.id.tv_jianjian_title);
        commentCountView = (TextView) findViewById(R.id.tv_comment_number);
        praiseCountView = (TextView) findViewById(R.id.tv_praise_number);
        playView = findViewById(R.id.play_video);
        webPlayView = findViewById(R.id.web_play_view);
        commentContainer = (LinearLayout) findViewById(R.id.ll_comment);
        praiseContainer = (LinearLayout) findViewById(R.id.ll_praise);
        bottomPraiseContainer = (RelativeLayout) findViewById(R.id.rl_bottom_praise);
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        bottomPraiseIcon = (ImageView) findViewById(R.id.iv_bottom_praise);
        recyclerView = findViewById(R.id.rv_list);
        commentLayout = findViewById(R.id.rl_comment);
        commentIconLayout = findViewById(R.id.rl_comment_icon);
        bottomCommentCountView = findViewById(R.id.tv_bottom_comments_num);
        shareLayout = findViewById(R.id.rl_share);
        avatarView = findViewById(R.id.iv_avatar);
        ImageLoader.INSTANCE.load(avatarView, UserManager.getInstance().getFaceUrl(), ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).size(200, 200).circle(true).build());
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration makes item change updates redraw without the default change
            // animation.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter = new PayContentVideoDetailAdapter(this, recyclerView.getRecycledViewPool(), layoutManager, videoId);
        recyclerView.setAdapter(adapter);

        // Footer clicks: state 1106 re-requests the current cursor. State 1109 starts over from
        // page 1 with cursor "0", clears the list and shows the loading view. State 1108 opens the
        // reply box for a top-level comment. Other states do nothing.
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                if (footerState == 1106) {
                    getData();
                } else if (footerState == 1109) {
                    page = 1;
                    cursors = "0";
                    adapter.cleanDataWithNotify();
                    getData();
                    loadingView.showLoading(false);
                } else if (footerState == 1108) {
                    showBottomReplyView();
                }
            }
        });
        // The loader reads loading and hasMore through isLoading and hasMore, the same fields
        // getData updates. On loadMore it sets footer state 1103 and fetches the next cursor.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {
            @Override
            public void loadMore() {
                adapter.setFooterState(1103);
                getData();
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public boolean isRefreshing() {
                return false;
            }

            @Override
            public int getPreloadCount() {
                return 0;
            }

        }));
        // commentLayout opens the reply box, while commentIconLayout scrolls the list to the
        // comment section instead.
        commentLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomReplyView();
            }
        });
        commentIconLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                adapter.scrollToComment();
            }
        });
        loadingView.showLoading(true);
        getData();
        startHeartbeat();
        playHelper = new PlayHelper(this);
    }


    /**
     * 直接跳转此页面，不返回callback
     */
    public static void naveToActivity(Context context, String videoId) {
        // Launches with no progress and no callback. needCallBack then defaults to false, so
        // nothing is reported back.
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * @param videoId         视频id
     * @param currentProgress  上次播放进度
     * @param needCallBack 是否回调视频最新的信息
     */
    public static void naveToActivity(Context context, String videoId, long currentProgress, boolean needCallBack, DataCallback<ContentPayVideoInfo> callBack) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("currentProgress", currentProgress);
        intent.putExtra("needCallBack", needCallBack);
        PayContentVideoDetailActivity.callBack = callBack;
        context.startActivity(intent);
    }

    /**
     * Does nothing if the head item list is empty; otherwise the first item is the paid video
     * info. A non-empty url selects the web player and disables playHelper. Otherwise the native
     * player gets the item and videoId, and playHelper is enabled. Only one of the two players is
     * made visible here. The comment and like buttons are bound only in this method, so they stay
     * inactive until the first page arrives.
     */
    private void showVideo(InfoFlowVideoEntity infoFlowVideoEntity) {
        if (infoFlowVideoEntity.getItems().size() > 0) {
            videoInfo = (ContentPayVideoInfo) infoFlowVideoEntity.getItems().get(0);
            videoInfo.setCurrentProgress(currentProgress);
            // Url 播放外链
            if (!StringUtils.isEmpty(videoInfo.getUrl())) {
                webPlayView.setVisibility(View.VISIBLE);
                webPlayView.setData(videoInfo.getUrl());
                playHelper.disable();
            } else { // Id 播放自家服务器的资源
                playView.setVisibility(View.VISIBLE);
                playView.setVideoData(videoInfo, videoId);
                playHelper.enable();
            }
            titleView.setText(videoInfo.getTitle());
            // A view count of "0" shows the label 播放 instead of a number. Any other string is
            // shown as it is.
            if (!videoInfo.getView_num().equals("0")) {
                viewCountView.setText("" + videoInfo.getView_num());
            } else {
                viewCountView.setText("播放");
            }
            descriptionView.setText(videoInfo.getDescription());
            updateCommentCount("" + videoInfo.getReply_num());
            updatePraiseView(videoInfo);
            commentContainer.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showBottomReplyView();
                }
            });
            praiseContainer.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    likeVideo(videoInfo);
                }
            });
            bottomPraiseContainer.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    likeVideo(videoInfo);
                }
            });
        }
    }

    /**
     * Sends a praise request for videoId parsed as an Integer. On success it marks the video
     * liked, takes like_num from the response and redraws both icons and the count. It sets liked
     * to true and never back to false. Non-success return codes and failures leave the view
     * unchanged.
     */
    private void likeVideo(ContentPayVideoInfo videoInfo) {
        HttpClient.getInstance().create(VideoService.class)
                .praise(0, Integer.valueOf(videoId))
                .enqueue(new BaseHttpCallback<BaseResponseEntity<PraiseResult>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onSuc(BaseResponseEntity<PraiseResult> entity) {
                        videoInfo.setIs_like(true);
                        videoInfo.setLike_num(entity.getData().getLike_num());
                        updatePraiseView(videoInfo);
                    }

                    @Override
                    public void onOtherRet(BaseResponseEntity<PraiseResult> entity, int ret) {

                    }

                    @Override
                    public void onFail(Call<BaseResponseEntity<PraiseResult>> call, Throwable t, int code) {

                    }
                });
    }

    @Override
    public void initWindow() {

    }

    /**
     * Installs a click handler on the loading view's failure state that captures code. On page 1
     * the click shows the failed view with that code. On later pages it sets footer state 1106,
     * which the footer listener turns into a retry, and hides the loading view. Exceptions while
     * installing are printed and swallowed.
     */
    private void setFailedRetry(int code) {
        try {
            loadingView.setOnFailedClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (page == 1) {
                        loadingView.showFailed(code);
                    } else {
                        adapter.setFooterState(1106);
                        loadingView.dismissLoadingView();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A value of "0" shows the label 评论 on the top count and leaves the bottom count empty. Any
     * other value appears on both, so "12" shows as 12 in each.
     */
    private void updateCommentCount(String reply_num) {
        if (!reply_num.equals("0")) {
            commentCountView.setText("" + reply_num);
            bottomCommentCountView.setText("" + reply_num);
        } else {
            commentCountView.setText("评论");
            bottomCommentCountView.setText("");
        }
    }

    /**
     * The liked state uses the main theme colour for the icons and count text, and the tinted
     * drawable is created only once. The unliked state uses the plain icon with #222222 text. A
     * like count of "0" shows 点赞 instead of the number.
     */
    private void updatePraiseView(ContentPayVideoInfo videoInfo) {
        if (videoInfo.getIs_like()) {
            if (praiseDrawable == null) {
                praiseDrawable = ContextCompat.getDrawable(context, R.mipmap.praise_icon_selected);
                praiseDrawable = DrawableUtils.tintDrawable(praiseDrawable, ConfigHelper.getColorMainInt(context));
            }
            praiseIcon.setImageDrawable(praiseDrawable);
            bottomPraiseIcon.setImageDrawable(praiseDrawable);
            praiseCountView.setTextColor(ConfigHelper.getColorMainInt(context));
        } else {
            praiseIcon.setImageResource(R.mipmap.praise_icon);
            bottomPraiseIcon.setImageResource(R.mipmap.praise_icon);
            praiseCountView.setTextColor(Color.parseColor("#222222"));
        }
        if (!videoInfo.getLike_num().equals("0")) {
            praiseCountView.setText("" + videoInfo.getLike_num());
        } else {
            praiseCountView.setText("点赞");
        }
    }

    /**
     * Records the new orientation and re-adapts the skin. It then refreshes the whole list,
     * because item layouts may depend on width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        orientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
        SkinUtil.adapt(this);
        adapter.notifyDataSetChanged();
        // Only the native player is told about rotation, and only while it is visible. The web
        // player gets no call here.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (playView.getVisibility() == View.VISIBLE) {
                playView.onLandscape();
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (playView.getVisibility() == View.VISIBLE) {
                playView.onPortrait();
            }
        }
    }

    /**
     * Does nothing for logged-out users. Otherwise it posts a single view report for videoId on
     * HandlerUtil after 15000 ms and ignores the response. The Runnable does not repost itself, so
     * each screen opening sends at most one report, and none if onDestroy removes it first.
     */
    private void startHeartbeat() {
        if (!UserManager.getInstance().isLogin())
            return;
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                HttpClient.getInstance().create(VideoService.class)
                        .reportView(Integer.valueOf(videoId))
                        .enqueue(new BaseHttpCallback<BaseResponseEntity<Void>>() {
                            @Override
                            public void onAfter() {

                            }

                            @Override
                            public void onSuc(BaseResponseEntity<Void> entity) {

                            }

                            @Override
                            public void onOtherRet(BaseResponseEntity<Void> entity, int ret) {

                            }

                            @Override
                            public void onFail(Call<BaseResponseEntity<Void>> call, Throwable t, int code) {

                            }
                        });
            }
        };
        HandlerUtil.getInstance().postDelayed(refreshRunnable, 15000);
    }

    /**
     * Fetches one page for videoId at the current cursor. On page 1, the first head entry is
     * parsed into the video for showVideo and removed, so the rest become list modules. Hot
     * replies and the feed each get a title row, and share data is wired. Later pages only append
     * feed items. In both cases cursors then takes the server's cursor.
     */
    private void getData() {
        loading = true;
        HttpClient.getInstance().create(VideoService.class).getVideoDetail(videoId, cursors)
                .enqueue(new BaseHttpCallback<BaseResponseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {
                        loading = false;
                    }

                    @Override
                    public void onSuc(BaseResponseEntity<ModuleDataEntity.DataEntity> entity) {
                        loadingView.dismissLoadingView();
                        // Example: on opening, page is 1 and the cursor is "0". A response with
                        // feed items adds them, sets page to 2 and stores the returned cursor, so
                        // the next scroll continues from there. An empty feed sets footer state
                        // 1108 and hasMore to false.
                        if (page == 1) {
                            List<ModuleItemEntity> headers = entity.getData().getHead();
                            if (headers.size() > 0) {
                                InfoFlowVideoEntity infoFlowVideoEntity = getInfoFlowEntity(headers.get(0).getData(), InfoFlowVideoEntity.class);
                                showVideo(infoFlowVideoEntity);
                                headers.remove(0);
                            }
                            adapter.addData(headers);
                            List<ModuleItemEntity> hotComments = entity.getData().getExt() != null
                                    ? entity.getData().getExt().getHot_reply() : null;
                            if (hotComments != null && hotComments.size() > 0) {
                                ModuleItemEntity moduleItemEntity = new ModuleItemEntity();
                                moduleItemEntity.setLine(0);
                                moduleItemEntity.setType(999999);
                                InfoFlowTitleModelEntity infoFlowTitleModelEntity = new InfoFlowTitleModelEntity();
                                infoFlowTitleModelEntity.title = "热门评论";
                                moduleItemEntity.setData(infoFlowTitleModelEntity);
                                hotComments.add(0, moduleItemEntity);
                                adapter.addData(hotComments);
                            }
                            List<ModuleItemEntity> bottomComments = entity.getData().getFeed();
                            if (bottomComments != null && bottomComments.size() > 0) {
                                ModuleItemEntity moduleItemEntity = new ModuleItemEntity();
                                moduleItemEntity.setLine(0);
                                moduleItemEntity.setType(999999);
                                InfoFlowTitleModelEntity infoFlowTitleModelEntity = new InfoFlowTitleModelEntity();
                                infoFlowTitleModelEntity.title = "全部评论";
                                moduleItemEntity.setData(infoFlowTitleModelEntity);
                                bottomComments.add(0, moduleItemEntity);
                                adapter.addData(bottomComments);
                                page++;
                                hasMore = true;
                                adapter.setFooterState(1104);
                            } else {
                                // A first page without comments gets footer state 1108. A click on
                                // that footer opens the reply box.
                                adapter.setFooterState(1108);
                                hasMore = false;
                            }
                            if (entity.getData().getExt() != null) {
                                shareEntity = entity.getData().getExt().getShare();
                                if (shareEntity != null) {
                                    // The share entry points on both players and the bottom share
                                    // button are bound only when share data exists.
                                    playView.setShareIconVisiable(new DataCallback<Object>() {
                                        @Override
                                        public void getData(Object data) {
                                            showShareDialog();
                                        }
                                    });
                                    webPlayView.setShareIconVisiable(new DataCallback<Object>() {
                                        @Override
                                        public void getData(Object data) {
                                            showShareDialog();
                                        }
                                    });
                                    shareLayout.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            showShareDialog();
                                        }
                                    });
                                }
                            }
                        } else {
                            List<ModuleItemEntity> feed = entity.getData().getFeed();
                            if (feed != null && feed.size() > 0) {
                                adapter.addData(feed);
                                hasMore = true;
                                page++;
                            } else {
                                hasMore = false;
                                // A later empty page switches the footer to 1105 and stops further
                                // scroll loads.
                                adapter.setFooterState(1105);
                            }
                        }
                        // Runs for both branches, so the next call always uses the cursor from the
                        // latest response.
                        cursors = entity.getData().getCursors();
                    }

                    // Non-success return codes and network failures both go to setFailedRetry with
                    // their code.
                    @Override
                    public void onOtherRet(BaseResponseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        setFailedRetry(ret);
                    }

                    @Override
                    public void onFail(Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                        setFailedRetry(code);
                    }
                });
    }

    /**
     * Converts an untyped module payload: it casts data to a fastjson JSONObject, serialises it
     * and parses the text into clazz. If data is not a JSONObject, the cast fails and null is
     * returned. Parse errors are not caught here.
     */
    public static <T> T getInfoFlowEntity(Object data, Class clazz) {
        try {
            JSONObject jsonObject = (JSONObject) data;
            return (T) JSON.parseObject(jsonObject.toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending view report and disables playHelper before the base teardown.
        HandlerUtil.getInstance().remove(refreshRunnable);
        playHelper.disable();
        super.onDestroy();
    }

    /**
     * Bus event handler. It opens the reply box only for "comment" events on this video, replying
     * to the event's reply id and user name.
     */
    public void onEvent(ReplyInfoEvent event) {
        if (event.getSideId() == Integer.valueOf(videoId) && "comment".equals(event.getType())) {
            showReplyView(event.getSideId(), event.getReplyId(), event.getReplyUsername());
        }
    }

    /**
     * A logged-in user gets a reply box for the video itself with reply id 0, which the success
     * listener treats as a top-level comment. Anyone else is sent to login.
     */
    public void showBottomReplyView() {
        if (UserManager.getInstance().isLogin()) {
            showReplyView(Integer.valueOf(videoId), 0, "楼主");
        } else {
            LoginHelper.toLogin(context);
        }
    }

    /**
     * Returns early when FaceAuthLimitUtil reports a limit. Otherwise it opens a new
     * VideoCommentView and registers what happens after a successful post.
     */
    public void showReplyView(int sideId, int replyId, String replyUsername) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        commentDialog = new VideoCommentView();
        commentDialog.setType(1);
        commentDialog.showReply(getSupportFragmentManager(), sideId, replyId, replyUsername, "", false, 0);
        commentDialog.setOnReplySuccessListener(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity entity) {
                // A positive replyId is a reply to an existing comment. Each comment adapter whose
                // reply id matches has reply_num raised by one, so "4" becomes "5". The new reply
                // joins the inline preview only while the preview holds fewer than 3 items. A
                // reply with attachments gets [图片] appended to its text unless the text already
                // contains it.
                if (replyId > 0) {
                    List<VideoCommentAdapter> commentAdapters = adapter.findAdaptersByType(VideoCommentAdapter.class);
                    for (VideoCommentAdapter commentAdapter : commentAdapters) {
                        PaiReplyEntity item = commentAdapter.getReplyEntity();
                        if (item.getId() == replyId) {
                            List<PaiReplyEntity> items = item.getItems();
                            item.setReply_num("" + (Integer.valueOf(item.getReply_num()) + 1));
                            if (items.size() < 3) {
                                PaiReplyEntity paiReply = entity.getReply().getData();
                                if (paiReply.getAttaches() != null && paiReply.getAttaches().size() > 0 && !paiReply.getContent().contains("[图片]")) {
                                    paiReply.setContent(paiReply.getContent() + "[图片]");
                                }
                                items.add(paiReply);
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A top-level comment goes to the adapter. A footer state of 1108 from an
                    // empty first page switches to 1105.
                    adapter.addReply(entity.getReply());
                    if (adapter.getFooterState() == 1108) {
                        adapter.setFooterState(1105);
                    }
                }
                // The count shown comes from the server's reply_num, not from a local increment.
                updateCommentCount("" + entity.getReply_num());
                return Unit.INSTANCE;
            }
        });
    }


    /**
     * Builds the ShareDialog once and reuses it. Each call fills it from the current shareEntity,
     * which getData sets before wiring any share button.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(context, 8).build();
        }
        ShareEntity shareInfoEntity = new ShareEntity(videoId + "", shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(), shareEntity.getImage(),
                8, 0, 0, 1, shareEntity.getDirect());
        LocalShareEntity localShareEntity = new LocalShareEntity(shareEntity.getUrl(), null);
        shareDialog.setShareData(shareInfoEntity, localShareEntity, null);
    }

    @Override
    public void onBackPressed() {
        // While the native player is visible in landscape, back only requests portrait on the top
        // activity and the activity stays open. Otherwise the activity finishes. If needCallBack
        // is set and a callback exists, the callback receives videoInfo, which is null if the
        // first page never loaded. The static reference is then cleared, so the callback fires
        // once.
        if (playView.getVisibility() == View.VISIBLE && !playView.isPortrait()) {
            ActivityStack.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
            if (callBack != null && needCallBack) {
                callBack.getData(videoInfo);
                callBack = null;
            }
        }
    }
}
