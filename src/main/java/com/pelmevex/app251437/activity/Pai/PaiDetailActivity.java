/*
 * Shows one post with a paged reply list and lets the user like, share, collect, report, delete
 * and reply to it. initAfterCreate reads the post id from a VIEW uri or from the extras.
 * loadGlobalAd then wires the toolbar, pull-to-refresh, list and adapter, and must run before
 * loadPaiDetails, because it creates detailApi and detailsAdapter. Each loaded page passes through
 * handleDetails: page 1 replaces the header state (side, reward, badge counts), and every page
 * appends replies. A main-looper Handler, shared with the adapter, receives numbered messages that
 * retarget the reply box, reload, toggle the like button and animate the gold icons. Reply drafts
 * are kept per reply id, and event-bus onEvent methods react to contact picks, reply deletions and
 * reload requests.
 */
package com.pelmevex.app251437.activity.Pai;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.adapter.PaiDetailsAdapter;
import com.pelmevex.app251437.activity.Pai.adapter.PaiPagerAdapter;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.DraftModel;
import com.pelmevex.app251437.model.flags.Spacer;
import com.pelmevex.app251437.model.TimeRangeModel;
import com.pelmevex.app251437.model.PointModel;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.ViewHistoryItemEntity;
import com.pelmevex.app251437.entity.gold.ResultGoldLevelEntity;
import com.pelmevex.app251437.entity.pai.PaiDetailsEntity;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.NetworkInfo2;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.PasteEditText;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.AtMentionObject;
import com.pelmevex.app251437.wedgit.dialog2.ShareDialog;
import com.pelmevex.app251437.profile.ProfileContact;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.model.reply.ReplyDetail;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for one post. Views are bound by ButterKnife in initAfterCreate, so none of the
 * bound fields can be used before that call.
 */
public class PaiDetailActivity extends BaseActivity {


    /**
     * Tapping this container either reloads page 1 or scrolls the list to the first reply,
     * depending on jumpToReply.
     */
    @BindView(R.id.pai_comment)
    RelativeLayout pai_comment;
    /**
     * The comment count badge. Several methods parse its text back into an int and write an int
     * into it, so its text has to stay a plain integer.
     */
    @BindView(R.id.pai_comment_num)
    TextView pai_comment_num;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    /**
     * The like count badge. Like the comment badge, its text is parsed as an integer by the like
     * flows and by message RELAY_ONCLICK.
     */
    @BindView(R.id.pai_zan_num)
    TextView pai_zan_num;
    @BindView(R.id.imv_like)
    ImageView imvLike;

    @BindView(R.id.relative_share)
    RelativeLayout relative_share;
    @BindView(R.id.rl_pai_detail_like)
    RelativeLayout rl_pai_detail_like;
    @BindView(R.id.btn_finish)
    RelativeLayout btn_finish;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.emoji_viewpager)
    ViewPager emojiViewpager;
    @BindView(R.id.lin_face)
    LinearLayout linFace;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.reply_et)
    PasteEditText etReplay;
    @BindView(R.id.img_keboard)
    ImageView imgKeboard;
    @BindView(R.id.imv_at)
    ImageView imvAt;
    @BindView(R.id.imv_write_comment)
    ImageView imvWriteComment;
    @BindView(R.id.btn_null_replay)
    TextView btnReplay;
    @BindView(R.id.lin_replay)
    LinearLayout linReplay;
    @BindView(R.id.recy_list_detail)
    RecyclerView recyclerView;

    /**
     * Four gold icons. gold1, gold3 and gold4 are rotated by 90, 180 and 270 degrees at startup.
     * Message 2050 shows all four, and message 2051 flies each one to a target view.
     */
    @BindView(R.id.pai_gold_1)
    ImageView gold1;
    @BindView(R.id.pai_gold_2)
    ImageView gold2;
    @BindView(R.id.pai_gold_3)
    ImageView gold3;
    @BindView(R.id.pai_gold_4)
    ImageView gold4;

    /**
     * Kept as a field because the scroll listener and the comment-badge click both query item
     * positions through it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created in loadGlobalAd. It stays null when the post id is empty, because loadGlobalAd is
     * then skipped.
     */
    private PostApi<PaiDetailsEntity> detailApi;
    private PostApi<com.pelmevex.app251437.entity.pai.SimpleReplyEntity> replyApi;
    /**
     * The same list instance is handed to the adapter's constructor, which makes it the adapter's
     * starting reply list.
     */
    private List<PaiDetailsEntity.DataEntity.RepliesEntity> replies;
    /**
     * Starts as an empty placeholder so the adapter has a non-null object. It is replaced by the
     * server's object on every page 1 load and pushed to the adapter with setSide.
     */
    private PaiDetailsEntity.DataEntity.SideEntity side;
    /**
     * Same placeholder pattern as side: it is replaced on each page 1 load and passed to the
     * adapter with setReward.
     */
    private PaiDetailsEntity.DataEntity.RewardEntity reward;
    private PaiDetailsAdapter detailsAdapter;
    /**
     * Name of the reply being answered. It is shown as the input hint and copied into the locally
     * built reply. resetBottom sets it back to empty.
     */
    private String replyUserName = "";
    /**
     * replyId is the reply being answered, 0 meaning the post itself, and it is also the key into
     * replyDrafts. toReplyId is stored as the reply_user_id of the locally built reply.
     */
    private int replyId, toReplyId = 0;
    private String paiId = null;
    /**
     * One-based page number. Refresh, message 17 and reloadFromStart reset it to 1, and the scroll
     * listener increments it.
     */
    private int page = 1;
    /**
     * Starts as true so the scroll listener cannot request a page before the first load succeeds.
     * It is set back to true just before each next-page request, so repeated idle events cannot
     * stack up duplicate loads.
     */
    private boolean noMoreData = true;
    private Handler handler;
    private ShowFaceRunnable showFaceTask;
    private PaiPagerAdapter faceAdapter;
    private ReplyTextWatcher replyWatcher;

    private LocationHelper locationHelper;

    /**
     * Created at startup, started by clearCurrentActivity, and stopped and nulled in onDestroy.
     */
    private LocationClient locationClient;

    //是否来自十大
    private boolean fromHotFragment;

    /**
     * List position this post came from, with -1 when no extra is given. It is echoed back in the
     * PointModel and TimeRangeModel bus events.
     */
    private int position;

    /**
     * Both stay null until a location callback arrives with code 61 or 161. sendReply passes them
     * through String.valueOf, which turns a null Double into the text null.
     */
    private Double latitude, longitude;

    /**
     * True only when the post was opened from a VIEW uri while this activity was the task root. It
     * selects finishToMain on back and the MainTabActivity route after a delete.
     */
    private boolean returnToMain = false;

    /**
     * Set when the screen is opened for a specific reply. handleDetails uses it to decide where to
     * scroll after a load, and the comment-badge click uses it to decide between reloading and
     * scrolling.
     */
    private boolean jumpToReply = false;

    /**
     * Used for both the delete and the collect requests.
     */
    private PostApi<SimpleReplyEntity> sideRequestApi;

    //存储回复草稿
    private Map<Integer, String> replyDrafts = new HashMap<>();

    /**
     * Posted with a delay after a contact pick or a DraftModel event, so the keyboard reopens once
     * focus has settled.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            showKeyboard();
        }
    };
    //用于跟踪@事件的开关，true表示可以触发，false表示不能触发
    private boolean ignoreAtTrigger = true;

    /**
     * Message what values handled by the shared handler. The adapter receives the same handler, so
     * these numbers and the literal cases 17 and 2048 to 2052 form a contract with it.
     */
    public static final int TRYAGAIN = 1;
    public static final int RELAY_ONCLICK = 2;

    /**
     * Bundle keys read from RELAY_ONCLICK message data. ID is also the uri query parameter and the
     * extras key that carry the post id.
     */
    public static final String USER_NAME = "user_name";
    public static final String REPLY_ID = "replay_id";
    public static final String TO_REPLY_ID = "to_replay_id";
    public static final String ID = "id";
    public static final String DEFAULT_USERNAME = "";
    public static final String SOURCE_FROM_HOT_FRAGMENT = "source_from_hot_fragment";
    public static final String POSITION = "position";
    /**
     * When non-zero, loads start at this reply. While it is non-zero the footer is pinned to state
     * 4 and scroll paging is disabled, until a refresh, message 17 or reloadFromStart sets it back
     * to 0.
     */
    private int fromReplyId = 0;//指定从哪一个回复进入查看某个PAI的详情

    /**
     * Only ever cleared in this code. When it is true, the next scroll event nudges the list up by
     * 50dp.
     */
    private boolean scrollPending = false;

    @Override
    protected void initWindow() {
    }

    /**
     * Binds views, registers on the event bus, builds the message handler and gold icons, resolves
     * the post id and source flags from the intent, and starts the first load only when an id was
     * found.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_podetail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the onEvent methods receive posts for
        // as long as the activity exists.
        MyApplication.getBus().register(this);
        replies = new ArrayList<>();
        side = new PaiDetailsEntity.DataEntity.SideEntity();
        reward = new PaiDetailsEntity.DataEntity.RewardEntity();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TRYAGAIN:
                        loadPaiDetails();
                        break;
                    case RELAY_ONCLICK:
                        // Saves the text still in the open reply box under the old target before
                        // replyId is overwritten, so switching targets keeps both drafts.
                        if (linReplay.getVisibility() == View.VISIBLE) {
                            replyDrafts.put(replyId, etReplay.getText().toString());
                        }
                        Bundle data = msg.getData();
                        replyUserName = data.getString(USER_NAME);
                        replyId = data.getInt(REPLY_ID, 0);
                        toReplyId = data.getInt(TO_REPLY_ID, 0);
                        etReplay.setHint(replyUserName + ":");

                        // The badge is re-parsed and re-applied to recompute visibility: a count
                        // above zero shows the badge and repositions it, zero or less hides it. A
                        // non-integer text would make parseInt throw here.
                        int initCount = Integer.parseInt(pai_comment_num.getText().toString());
                        if (initCount > 0) {
                            pai_comment_num.setVisibility(View.VISIBLE);
                            pai_comment_num.setText(String.valueOf(initCount));
                            positionCountBadges();
                        } else {
                            pai_comment_num.setVisibility(View.INVISIBLE);
                            pai_comment_num.setText(String.valueOf(initCount));
                        }

                        int init_count_zan = Integer.parseInt(pai_zan_num.getText().toString());
                        if (init_count_zan <= 0) {
                            pai_zan_num.setVisibility(View.INVISIBLE);
                            pai_zan_num.setText(String.valueOf(init_count_zan));
                        } else {
                            pai_zan_num.setText(String.valueOf(init_count_zan));
                            pai_zan_num.setVisibility(View.VISIBLE);
                            positionCountBadges();
                        }

                        // Swaps the action bar for the reply bar, then focuses the input and
                        // raises the keyboard.
                        linBottom.setVisibility(View.GONE);
                        linReplay.setVisibility(View.VISIBLE);
                        etReplay.requestFocus();
                        showKeyboard();
                        // Restores the target's draft and puts the cursor at its end. A draft of
                        // exactly "@" first clears ignoreAtTrigger, so restoring it does not
                        // launch the contact picker.
                        if (replyDrafts.containsKey(replyId)) {
                            if ("@".equals(replyDrafts.get(replyId))) {
                                ignoreAtTrigger = false;
                            } else {
                                ignoreAtTrigger = true;
                            }
                            etReplay.setText(replyDrafts.get(replyId));
                            etReplay.setSelection(replyDrafts.get(replyId).length());
                        } else {
                            etReplay.setText("");
                        }
                        break;
                    // Reloads from page 1 with fromReplyId cleared, so replies load in the default
                    // order again.
                    case 17:
                        //将fromreplyID归0，使得加载的评论重后面开始加载
                        fromReplyId = 0;
                        page = 1;
                        loadPaiDetails();
                        break;
                    // Messages 2048 and 2049 enable and disable the like button. The view is
                    // null-checked before use.
                    case 2048:
                        if (rl_pai_detail_like != null)
                            rl_pai_detail_like.setEnabled(true);
                        break;
                    case 2049:
                        if (rl_pai_detail_like != null)
                            rl_pai_detail_like.setEnabled(false);
                        break;
                    case 2050:
                        gold1.setVisibility(View.VISIBLE);
                        gold2.setVisibility(View.VISIBLE);
                        gold3.setVisibility(View.VISIBLE);
                        gold4.setVisibility(View.VISIBLE);
                        break;
                    // msg.obj must be the ImageView target. All four gold icons fly to its center
                    // at the same time.
                    case 2051:
                        ImageView gold = (ImageView) msg.obj;
                        animateToTarget(gold1, gold);
                        animateToTarget(gold2, gold);
                        animateToTarget(gold3, gold);
                        animateToTarget(gold4, gold);
                        break;
                    // Opens the reply box aimed at the post itself rather than at a reply.
                    case 2052:
                        openReplyBox();
                        break;

                }
            }
        };
        replyApi = new PostApi<>();

        ImageUtils2.rotateImageView(gold1, 90);
        ImageUtils2.rotateImageView(gold3, 180);
        ImageUtils2.rotateImageView(gold4, 270);

        faceAdapter = new PaiPagerAdapter(getSupportFragmentManager());
        emojiViewpager.setAdapter(faceAdapter);
        circleIndicator.setViewPager(emojiViewpager);

        locationHelper = new LocationHelper();
        locationClient = new LocationClient(this);
        //接收推送的地址
        String action = getIntent().getAction();
        position = getIntent().getIntExtra(POSITION, -1);
        //是不是来自十大
        fromHotFragment = getIntent().getBooleanExtra(SOURCE_FROM_HOT_FRAGMENT, false);


        try {
            if (Intent.ACTION_VIEW.equals(action)) {
                Intent intent = getIntent();
                //解析推送过来的数据
                Uri uri = intent.getData();
                // returnToMain is set only on this uri path, and only when nothing sits below this
                // activity in the task.
                if (uri != null) {
                    paiId = uri.getQueryParameter(ID);
                    if (isTaskRoot()) {
                        returnToMain = true;
                    } else {
                        returnToMain = false;
                    }
                }
            } else {
                // If there are no extras, the calls here throw. The catch below then leaves paiId
                // empty, and the empty screen is shown.
                Bundle bundle = getIntent().getExtras();
                returnToMain = bundle.getBoolean("", false);
                paiId = getIntent().getExtras().getString(ID, DEFAULT_USERNAME);
            }
        } catch (Exception e) {
            paiId = DEFAULT_USERNAME;
            e.printStackTrace();
        }

        // A non-zero id switches into from-reply mode: jumpToReply becomes true and loads start at
        // that reply.
        fromReplyId = getIntent().getIntExtra("from_reply_id", 0);

        if (fromReplyId != 0) {
            jumpToReply = true;
        } else {
            jumpToReply = false;
        }

        if (returnToMain) {
        }

        // With no id, nothing else is set up and no request is made. Only the empty state is
        // shown.
        if (StringUtils.isEmpty(paiId)) {
            loadingView.showEmpty();
        } else {
            loadingView.showLoading(true);
            // Must precede loadPaiDetails, because it creates detailApi, sideRequestApi and
            // detailsAdapter.
            loadGlobalAd();
            bindBottomListeners();
            loadPaiDetails();
        }
    }

    /**
     * Starts a location request and stores latitude and longitude only when the result code is 61
     * or 161. Any other code, or an exception, leaves the previous values, which may still be
     * null.
     */
    private void clearCurrentActivity() {
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity baiduEntity) {
                try {
                    if (baiduEntity.getErrorCode() == 61 || baiduEntity.getErrorCode() == 161) {
                        latitude = baiduEntity.getLatitude();
                        longitude = baiduEntity.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets up the toolbar, pull-to-refresh, the paging scroll listener, the adapter and its like
     * listener, and the click handlers.
     */
    private void loadGlobalAd() {
        setSlidrCanBackIsGoMain(returnToMain);
        replyWatcher = new ReplyTextWatcher();
        bindClickListeners();
        detailApi = new PostApi<>();
        sideRequestApi = new PostApi<>();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Kept hidden until a page 1 load succeeds, because the share dialog reads fields of side.
        rl_share.setVisibility(View.INVISIBLE);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh always restarts from page 1 in default mode. onAfter stops the spinner.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                fromReplyId = 0;
                loadPaiDetails();
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);//improve the performance
        // Pages forward when scrolling settles on the last item.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded on every scroll event because onScrollStateChanged does not compute it
                // itself.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                //用于修改跳转到回复项目之后recycleView位置的修改
                if (scrollPending) {
                    scrollPending = false;
                    if (recyclerView != null)
                        recyclerView.scrollBy(0, 0 - ScreenUtil.dpToPx(context, 50.0f));
                }
                scrollPending = false;

                super.onScrolled(recyclerView, dx, dy);
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // All four conditions must hold. For example, with 12 adapter items and last
                // visible position 11, we have 11 + 1 == 12, so the next page loads, provided
                // noMoreData is false and fromReplyId is 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == detailsAdapter.getItemCount()
                        && !noMoreData && fromReplyId == 0) {
                    // Footer state 4, set in from-reply mode, blocks paging even when the other
                    // checks pass.
                    if (detailsAdapter.getFooterState() != 4) {
                        // Set before the request, so later idle events are ignored until
                        // handleDetails clears it on a non-empty page.
                        noMoreData = true;
                        page++;
                        loadPaiDetails();
                        DebugLog.logDebug("onScrollStateChanged==》", "");
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The adapter receives the placeholder reward and side plus the shared handler, which it
        // uses to post the numbered messages handled above.
        detailsAdapter = new PaiDetailsAdapter(this, getSupportFragmentManager(), reward, side, replies, handler);
        recyclerView.setAdapter(detailsAdapter);

        // Callbacks for likes started from inside the list. The bottom like icon and its badge
        // follow the same state as the button path.
        detailsAdapter.setLikeListener(new PaiDetailsAdapter.LikeListener() {
            @Override
            public void onLikeStart() {
                imvLike.setEnabled(false);
                detailsAdapter.setLikeLocked(true);
            }

            @Override
            public void onLikeUpdate(int is_like) {
                side.setIs_liked(is_like);
                int currentCount = Integer.parseInt(pai_zan_num.getText().toString());
                if (is_like == 1) {
                    currentCount++;
                } else {
                    currentCount--;
                }
                if (currentCount <= 0) {
                    pai_zan_num.setVisibility(View.INVISIBLE);
                    pai_zan_num.setText(String.valueOf(currentCount));
                } else {
                    pai_zan_num.setText(String.valueOf(currentCount));
                    pai_zan_num.setVisibility(View.VISIBLE);
                    positionCountBadges();
                }
                refreshLikeIcon();
            }

            @Override
            public void onLikeSaved(int is_like) {
                DebugLog.logDebug("", "is_like: " + is_like);
                PointModel pointModel = new PointModel(position, is_like);
                pointModel.setSelected(fromHotFragment);
                MyApplication.getBus().post(pointModel);

                side.setIs_liked(is_like);
                refreshLikeIcon();
            }

            @Override
            public void onLikeEnd() {
                if (imvLike != null) {
                    imvLike.setEnabled(true);
                    detailsAdapter.setLikeLocked(false);
                }
            }
        });
    }

    /**
     * Places both badges relative to their icons once the next layout pass has measured them. Each
     * listener removes itself, so every call repositions once.
     */
    private void positionCountBadges() {
        pai_comment_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pai_comment_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // X is the icon's right edge minus 40% of the badge width. For example, right edge
                // 200 and width 25 give 200 - 10 = 190.
                pai_comment_num.setX(imvComment.getRight()
                        - pai_comment_num.getWidth() / 2.5f);

                // Integer division: a height of 30 gives -30 / 4 = -7, which lifts the badge 7px.
                pai_comment_num.setTranslationY(-pai_comment_num.getHeight() / 4);
            }
        });
        pai_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pai_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                pai_zan_num.setX(imvLike.getRight()
                        - pai_zan_num.getWidth() / 2.5f);
                DebugLog.logDebugMessage("" + pai_zan_num.getX() + "" + pai_zan_num.getTranslationX() + "width===>" + pai_zan_num.getWidth());
                // Aligns the like badge vertically with the comment badge. This reads the comment
                // badge's Y as it stands when this listener runs.
                pai_zan_num.setY(pai_comment_num.getY());
            }
        });
    }

    private void bindClickListeners() {
        imvWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests location first, so coordinates may be ready by the time sendReply reads
                // them.
                clearCurrentActivity();
                openReplyBox();
            }
        });

        relative_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        pai_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In from-reply mode this reloads page 1 without clearing fromReplyId. Otherwise
                // it scrolls to the adapter's first reply with a 50dp offset.
                if (jumpToReply) {
                    page = 1;
                    loadPaiDetails();
                } else {
                    int position = detailsAdapter.getRepliesStartPosition();
                    layoutManager.scrollToPositionWithOffset(position, ScreenUtil.dpToPx(context, 50.0f));
                }

            }
        });

        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the emoji panel 300ms later, giving the keyboard time to hide. onDestroy
                // cancels this task.
                showFaceTask = new ShowFaceRunnable();
                handler.postDelayed(showFaceTask, 300);
                imgFace.setVisibility(View.GONE);
                imgKeboard.setVisibility(View.VISIBLE);
                hideKeyboard();

            }
        });

        //点赞
        rl_pai_detail_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Logged-out users are sent to login. Logged-in taps within a second of the
                // previous tap are dropped.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (isFastDoubleClick()) {
                        return;
                    }

                    // Locks the button and the adapter's likes before the click animation. The
                    // count and state change only when the animation ends.
                    rl_pai_detail_like.setEnabled(false);
                    detailsAdapter.setLikeLocked(true);
                    AnimatorSet setAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
                    setAnimator.setTarget(imvLike);
                    setAnimator.start();
                    setAnimator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            rl_pai_detail_like.setEnabled(false);
                            detailsAdapter.setLikeLocked(true);

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            int currentCount = 0, submitLike = 0;
                            try {

                                // An empty badge text counts as 0.
                                currentCount = StringUtils.isEmpty(pai_zan_num.getText().toString()) ? 0 : Integer.parseInt(pai_zan_num.getText().toString());

                                // submitLike holds the state before the toggle: 1 if it was liked,
                                // 0 if not. For example, liked with count 5 gives side 0, count 4,
                                // submitLike 1. A value other than 0 or 1 changes nothing and
                                // sends 0.
                                if (side.getIs_liked() == 1) {
                                    side.setIs_liked(0);
                                    currentCount--;
                                    submitLike = 1;
                                } else if (side.getIs_liked() == 0) {
                                    side.setIs_liked(1);
                                    currentCount++;
                                    submitLike = 0;
                                }
                                if (currentCount <= 0) {
                                    pai_zan_num.setVisibility(View.INVISIBLE);
                                    pai_zan_num.setText(String.valueOf(currentCount));
                                } else {
                                    pai_zan_num.setText(String.valueOf(currentCount));
                                    pai_zan_num.setVisibility(View.VISIBLE);
                                    positionCountBadges();
                                }
                                refreshLikeIcon();
                                detailsAdapter.setLikeLocked(false);

                                DebugLog.logDebug("onAnimationEnd", "isLike: " + submitLike + "" + currentCount);
                                // The button view is handed to the adapter, which is where the
                                // like request is sent.
                                detailsAdapter.submitLike(submitLike, side.getId() + "", 1, rl_pai_detail_like);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }

            }
        });

        // Disabled before sending to block a second send. handleReply enables it again.
        btnReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is only whitespace counts as empty and shows a toast instead of
                // sending.
                if (!etReplay.getText().toString().trim().isEmpty()) {
                    btnReplay.setEnabled(false);
                    sendReply();
                } else {
                    Toast.makeText(PaiDetailActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Clicking or focusing the input always returns to keyboard mode: the emoji panel hides
        // and the face icon shows.
        etReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFace.setVisibility(View.VISIBLE);
                imgKeboard.setVisibility(View.GONE);
                linFace.setVisibility(View.GONE);
            }
        });
        etReplay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imgFace.setVisibility(View.VISIBLE);
                    imgKeboard.setVisibility(View.GONE);
                    linFace.setVisibility(View.GONE);
                }
            }
        });
        imgKeboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgFace.setVisibility(View.VISIBLE);
                imgKeboard.setVisibility(View.GONE);
                linFace.setVisibility(View.GONE);
                showKeyboard();

            }
        });
        // Any touch on the list saves the current draft and collapses the reply bar, but keeps
        // replyId, so reopening restores the same target. Returning false lets the list still
        // scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                replyDrafts.put(replyId, etReplay.getText().toString());
                resetBottom(false);
                return false;
            }
        });

        etReplay.addTextChangedListener(replyWatcher);

    }

    /**
     * Aims the reply box at the post itself. It requires login, and it returns early when
     * ScreenUtil.checkBindStatus(context, 3) is false. The current text is saved under the old
     * replyId before replyId is set to 0.
     */
    private void openReplyBox() {
        if (UserManager.getInstance().isLoggedIn()) {
            if (!ScreenUtil.checkBindStatus(context, 3)) {
                return;
            }
            replyDrafts.remove(replyId);
            replyDrafts.put(replyId, etReplay.getText().toString());
            //指定回复楼主
            replyId = 0;
            linBottom.setVisibility(View.GONE);
            linReplay.setVisibility(View.VISIBLE);
            etReplay.requestFocus();
            showKeyboard();

            // Restores the post-level draft with the same single-"@" rule as message
            // RELAY_ONCLICK, or clears the input when there is none.
            if (replyDrafts.containsKey(replyId)) {
                if ("@".equals(replyDrafts.get(replyId))) {
                    ignoreAtTrigger = false;
                } else {
                    ignoreAtTrigger = true;
                }
                etReplay.setText(replyDrafts.get(replyId));
                etReplay.setSelection(replyDrafts.get(replyId).toString().length());
            } else {
                etReplay.setText("");
            }

        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Wires back, the second share entry and the @ button. The picker is tagged with this class
     * name, and onEvent(ProfileContact) checks that tag when the pick comes back.
     */
    private void bindBottomListeners() {
        btn_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard();
                onBackPressed();
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showShareDialog();

            }
        });

        imvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openContactSelectorDefault(context, PaiDetailActivity.this.getClass().getName());
            }
        });
    }

    /**
     * Requests one page using the values of page, paiId and fromReplyId at the moment of the call.
     * Callers set these first.
     */
    private void loadPaiDetails() {
        /*加载回复*/
        detailApi.loadReply(page, paiId, fromReplyId, new ApiCallback<PaiDetailsEntity>() {

            @Override
            public void onSuccess(PaiDetailsEntity response) {
                handleDetails((PaiDetailsEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                try {
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {

                // A page 1 failure shows the failure view with a retry action. A later-page
                // failure is only logged, and noMoreData stays true from the request, so paging
                // resumes only after a reload.
                try {
                    rl_share.setVisibility(View.INVISIBLE);
                    if (page == 1) {
                        if (loadingView.isShowing()) {
                            loadingView.dismissLoadingView();
                        }
                        loadingView.showFailed(statusCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPaiDetails();
                            }
                        });
                    } else {
                        DebugLog.logDebug("onError", "page: " + page);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Result code 0 fills the screen. Codes 1202 to 1205 show the server's text. Anything
            // else sets footer 3, and on page 1 also shows the failure view.
            public void handleDetails(PaiDetailsEntity entity) {
                super.onSuccess(entity);
                try {
                    loadingView.dismissLoadingView();
                    if (entity.getRet() == 0) {
                        if (loadingView.isShowing()) {
                            loadingView.dismissLoadingView();
                        }
                        int dataSize = entity.getData().getReplies().size();
                        // Only page 1 rebuilds the header: replies are cleared, side and reward
                        // are replaced, and the badges are rewritten from the response.
                        if (page == 1) {
                            detailsAdapter.clearReplies();
                            side = entity.getData().getSide();
                            reward = entity.getData().getReward_block();
                            reward.setOpen_reword_block(entity.getData().getShow_reward_block());

                            // Visibility depends on whether this page has replies, but the text is
                            // the total replies_count.
                            if (entity.getData().getReplies().size() == 0) {
                                pai_comment_num.setVisibility(View.INVISIBLE);
                                pai_comment_num.setText(String.valueOf(entity.getData().getReplies_count()));
                            } else {
                                pai_comment_num.setVisibility(View.VISIBLE);
                                pai_comment_num.setText(String.valueOf(entity.getData().getReplies_count()));
                                positionCountBadges();
                            }

                            // A like count of 0 hides the badge; any other value is shown and
                            // repositioned.
                            if (entity.getData().getSide().getLike_num() == 0) {
                                pai_zan_num.setVisibility(View.INVISIBLE);
                                pai_zan_num.setText(String.valueOf(entity.getData().getSide().getLike_num()));
                            } else {
                                pai_zan_num.setText(String.valueOf(entity.getData().getSide().getLike_num()));
                                pai_zan_num.setVisibility(View.VISIBLE);
                                positionCountBadges();
                            }
                            rl_share.setVisibility(View.VISIBLE);

                            detailsAdapter.setSide(side);
                            detailsAdapter.setReward(reward);
                            refreshLikeIcon();
                            side.setReplies_count(entity.getData().getReplies_count());
                            // Stores replies_count on side first, so the history record gets the
                            // total.
                            saveViewHistory(side);
                        }

                        // Footer states override each other in order. Page 1 with 3 replies ends
                        // at 2, page 1 with 0 replies ends at 5, and page 2 with 10 replies ends
                        // at 1.
                        if (dataSize > 0) { //更新page、loading标签
                            noMoreData = false;
                            detailsAdapter.setFooterState(1);
                        } else {
                            noMoreData = true;
                            detailsAdapter.setFooterState(2);
                        }

                        if (dataSize < 5) {//加载数量小于5，没有更多数据
                            detailsAdapter.setFooterState(2);
                        }

                        if (page == 1 && dataSize == 0) {//第一次加载，数据为0
                            detailsAdapter.setFooterState(5);
                        }

                        // Appends at the adapter's current item count.
                        detailsAdapter.addReplies(entity.getData().getReplies(), detailsAdapter.getItemCount());
                        rl_share.setVisibility(View.VISIBLE);
                        linBottom.setVisibility(View.VISIBLE);
                        linReplay.setVisibility(View.GONE);

                        //判断是否是从某条回复进入的
                        if (fromReplyId != 0) {
                            detailsAdapter.setFooterState(4);//此时数据全部加载完毕
                            if (jumpToReply) {
                                recyclerView.scrollToPosition(detailsAdapter.getItemCount() - 1);
                            }
                        } else {
                            if (jumpToReply) {
                                recyclerView.scrollToPosition(3);
                                jumpToReply = false;
                            }
                        }
                    } else if (entity.getRet() == 1202 || entity.getRet() == 1203 || entity.getRet() == 1204 || entity.getRet() == 1205) {
                        if (loadingView.isShowing()) {
                            loadingView.dismissLoadingView();
                        }
                        rl_share.setVisibility(View.INVISIBLE);
                        loadingView.showMessage(true, entity.getText());
                    } else {
                        if (loadingView.isShowing()) {
                            loadingView.dismissLoadingView();
                        }

                        rl_share.setVisibility(View.INVISIBLE);
                        detailsAdapter.setFooterState(3);
                        if (page == 1) {
                            rl_share.setVisibility(View.INVISIBLE);
                            loadingView.showFailed(entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadPaiDetails();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logDebug("", e.toString());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Writes a history record of type 0 with the post's content, counts, author, time and the
     * current user id, persisted through the entity's save().
     */
    private void saveViewHistory(PaiDetailsEntity.DataEntity.SideEntity side) {
        ViewHistoryItemEntity viewHistoryEntity = new ViewHistoryItemEntity();
        viewHistoryEntity.setContent(side.getContent());
        viewHistoryEntity.setNum_like(side.getLike_num());
        viewHistoryEntity.setNum_replay(side.getReplies_count());
        viewHistoryEntity.setSide_id(side.getId());
        viewHistoryEntity.setTime(side.getCreated_at());
        viewHistoryEntity.setUser_name(side.getNickname());
        viewHistoryEntity.setUid(UserManager.getInstance().getUid2());
        viewHistoryEntity.setType(0);
        viewHistoryEntity.save();
    }

    /**
     * Only 0 and 1 change the icon. Liked uses the selected drawable tinted with
     * color_pai_zan_tint, and any other value leaves the icon as it is.
     */
    private void refreshLikeIcon() {
        try {
            if (side.getIs_liked() == 0) {
                imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
            } else if (side.getIs_liked() == 1) {
                imvLike.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_like_selected),
                        ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the share dialog from side. The text comes from the header row when it is bound at
     * adapter position 0, and from side.getContent() otherwise. Delete is shown only to a
     * logged-in author.
     */
    private void showShareDialog() {
        try {
            PaiDetailsAdapter.HeaderHolder headerViewHolder = (PaiDetailsAdapter.HeaderHolder) recyclerView.findViewHolderForAdapterPosition(0);
            String shareId = side.getId() + "";
            String shareTitle = side.getNickname() + "" + context.getString(R.string.pai_name);

            String shareContent = headerViewHolder != null && headerViewHolder.tvContent != null ?
                    headerViewHolder.tvContent.getText().toString() : side.getContent();

            String shareUrl = side.getShare_url();
            String shareImg = side.getShare_img();
            final ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.showDialog(shareId, shareTitle, shareUrl, shareContent, shareImg, 1);
            shareDialog.setCollectState(side.getIs_collected());
            shareDialog.setCollectVisibility(View.VISIBLE);
            shareDialog.setReportVisibility(View.VISIBLE);
            shareDialog.setBakNameVisibility(View.GONE);
            //如果是当前登录用户发的帖子则可以删除
            if (UserManager.getInstance().isLoggedIn() &&
                    side.getUser_id() == UserManager.getInstance().getUid2()) {
                shareDialog.setDeleteVisibility(View.VISIBLE);
            } else {
                shareDialog.setDeleteVisibility(View.GONE);
            }

            // Toggles collection, then closes the dialog. The request's result updates side.
            shareDialog.getCollectLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleCollect();
                    shareDialog.dismiss();
                }
            });


            // Reporting requires login. The extras identify the author and the post.
            shareDialog.getReportLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                    hideKeyboard();
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(PaiDetailActivity.this.context, ReportActivity.class);
                        intent.putExtra("user_id", side.getUser_id());
                        intent.putExtra("belong_type", 2);
                        intent.putExtra("type", 1);
                        intent.putExtra("belong_id", side.getId());
                        PaiDetailActivity.this.context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(PaiDetailActivity.this.context, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });


            // Deletion waits for the confirm dialog. Cancel only dismisses it.
            shareDialog.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*点击了删除按钮*/
                    final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                    confirmDialog.showInfo("", "", "");
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletePai();
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void deletePai() {
        // On result code 0, posts a TimeRangeModel carrying fromHotFragment, the list position and
        // the post id, then leaves. It goes to MainTabActivity first when returnToMain is set.
        sideRequestApi.deleteSide(side.getId(), new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                handleSimpleReply((SimpleReplyEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            public void handleSimpleReply(SimpleReplyEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    //发送一个事件，通知PAi首页删除这一项的PAI

                    TimeRangeModel timeRangeModel = new TimeRangeModel();
                    timeRangeModel.setEnabled(fromHotFragment);
                    timeRangeModel.setStart(position);
                    timeRangeModel.setEnd(side.getId());
                    MyApplication.getBus().post(timeRangeModel);

                    if (!returnToMain) {
                        finish();
                    } else {
                        Intent intent = new Intent(PaiDetailActivity.this, MainTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }

        });
    }


    private void toggleCollect() {
        // On result code 0, flips side's collected flag between 0 and 1. onAfter resets the
        // adapter's header state to 0 whether the request succeeded or failed.
        sideRequestApi.collectSide(side.getId() + "", new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                handleSimpleReply((SimpleReplyEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                detailsAdapter.setHeaderState(0);
            }

            public void handleSimpleReply(SimpleReplyEntity entity) {
                super.onSuccess(entity);
                try {
                    if (entity.getRet() == 0) {
                        if (side.getIs_collected() == 0) {
                            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            side.setIs_collected(1);
                        } else if (side.getIs_collected() == 1) {
                            side.setIs_collected(0);
                            Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Sends the reply to the current target. paiId must parse as an int or this throws. The
     * coordinates, network details and mention user ids go with the content.
     */
    private void sendReply() {
        replyApi.reply(Integer.parseInt(paiId), replyId, etReplay.getAbbContent(),
                1, String.valueOf(latitude), String.valueOf(longitude), NetworkInfo2.getIpAddress(),
                NetworkInfo2.getMacAddress(), MyApplication.getNetworkName(), "310", etReplay.getAtUid(), new ApiCallback<com.pelmevex.app251437.entity.pai.SimpleReplyEntity>() {
                    @Override
                    public void onSuccess(com.pelmevex.app251437.entity.pai.SimpleReplyEntity response) {
                        handleReply((com.pelmevex.app251437.entity.pai.SimpleReplyEntity) response);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Request request, Exception e, int statusCode) {
                        Toast.makeText(PaiDetailActivity.this, "", Toast.LENGTH_SHORT).show();
                        DebugLog.logVerbose("replay", "sendReplyError");
                    }

                    // On result code 0, shows the reply at once by building a local entry from the
                    // stored user and level data, then bumps the comment badge and resets the bar.
                    public void handleReply(com.pelmevex.app251437.entity.pai.SimpleReplyEntity entity) {
                        super.onSuccess(entity);
                        try {
                            if (entity.getRet() == 0) {


                                if (MyApplication.getInstance().getHasaffair() == 0) {
                                    Toast.makeText(PaiDetailActivity.this, "", Toast.LENGTH_SHORT).show();
                                }

                                DebugLog.logVerbose("replay", entity.toString());

                                PaiDetailsEntity.DataEntity.RepliesEntity repliesEntity = new PaiDetailsEntity.DataEntity.RepliesEntity();

                                ResultGoldLevelEntity.GoldLevelEntity gold = MyApplication.
                                        getInstance().getGoldLevelEntity();

                                UserDataEntity userData = UserManager.getInstance().getUserData();

                                repliesEntity.setId(entity.getData().getId());
                                repliesEntity.setAvatar(userData.getFaceurl());
                                repliesEntity.setContent(etReplay.getAbbContent());
                                repliesEntity.setNickname(userData.getUsername());

                                repliesEntity.setIs_join_meet(MyApplication.getInstance().getIsJoinMeet());
                                repliesEntity.setLv_name(gold.getU_level_name());
                                // The level number arrives as a string and is parsed here.
                                repliesEntity.setLv(Integer.valueOf(gold.getU_level_num()));
                                repliesEntity.setGender(UserManager.getInstance().getGender2());

                                repliesEntity.setU_level(gold.getU_level());

                                // Marks the entry as built locally rather than loaded from the
                                // server.
                                repliesEntity.setIsMock(2);


                                if (!replyUserName.equals("")) {
                                    repliesEntity.setReply_nickname(replyUserName);
                                } else {
                                    repliesEntity.setReply_nickname("");
                                }
                                repliesEntity.setUser_id(UserManager.getInstance().getUid2());
                                repliesEntity.setReply_user_id(toReplyId);//被回复人的用户id
                                repliesEntity.setCreated_at("刚刚");

                                detailsAdapter.addReply(repliesEntity);
                                // An empty badge counts as 0. The badge is always shown afterward.
                                int count = StringUtils.isEmpty(pai_comment_num.getText().toString()) ? 0 : Integer.parseInt(pai_comment_num.getText().toString());
                                count++;
                                pai_comment_num.setVisibility(View.VISIBLE);
                                pai_comment_num.setText(String.valueOf(count));
                                positionCountBadges();

                                // The draft is removed before resetBottom(true), because that call
                                // sets replyId to 0 and the key would be lost.
                                replyDrafts.remove(replyId);
                                resetBottom(true);
                                etReplay.setText("");
                                // Only default mode sets footer 2. From-reply mode keeps footer 4.
                                if (fromReplyId == 0) {//默认情况
                                    detailsAdapter.setFooterState(2);
                                }

                            }
                            // Runs for any result code, so the send button is usable again and the
                            // keyboard closes even when the server rejects the reply.
                            btnReplay.setEnabled(true);
                            hideKeyboard();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    /**
     * Collapses the reply bar back to the action bar and clears the hint and replyUserName. Only a
     * true argument also sends replyId back to 0.
     */
    public void resetBottom(boolean resetReplay) {
        try {
            linReplay.setVisibility(View.GONE);
            linFace.setVisibility(View.GONE);
            imgFace.setVisibility(View.VISIBLE);
            imgKeboard.setVisibility(View.GONE);

            hideKeyboard();
            if (resetReplay) {
                replyId = 0;
            }
            replyUserName = "";
            linBottom.setVisibility(View.VISIBLE);
            etReplay.setHint("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the toolbar's window token; any view attached to this window would serve.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED keeps the keyboard up even though it was not requested by a user tap on the
     * input.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etReplay, InputMethodManager.SHOW_FORCED);
    }

    //动画效果
    private void animateToTarget(final View view, View target) {
        int[] targetLocation = new int[2];
        int[] animatedViewLocation = new int[2];
        target.getLocationOnScreen(targetLocation);
        view.getLocationOnScreen(animatedViewLocation);
        Log.d("position", "targetX:" + targetLocation[0]);
        Log.d("position", "targetY:" + targetLocation[1]);
        Log.d("position", "" + animatedViewLocation[0]);
        Log.d("position", "" + animatedViewLocation[1]);
        final ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "TranslateX", 0,
                targetLocation[0] + ImageUtils2.getMeasuredWidthOf(target) / 2.0f - ImageUtils2.getMeasuredWidthOf(view) / 2.0f - animatedViewLocation[0]);
        translateX.setDuration(600);
        translateX.setInterpolator(new LinearInterpolator());
        // The update listener applies the animated value through setTranslationX.
        translateX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (Float) animation.getAnimatedValue();
                view.setTranslationX(x);
            }
        });
        translateX.start();
        translateX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationX(0);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setTranslationX(0);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        final ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "TranslateY", 0,
                targetLocation[1] + ImageUtils2.getMeasuredHeightOf(target) / 2.0f - ImageUtils2.getMeasuredHeightOf(view) / 2.0f - animatedViewLocation[1]);
        translateY.setDuration(600);
        translateY.setInterpolator(new LinearInterpolator());
        // Same pattern on the vertical axis, driven through setTranslationY.
        translateY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (Float) animation.getAnimatedValue();
                view.setTranslationY(y);
            }
        });
        translateY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationY(0);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setTranslationX(0);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translateY.start();
    }


    /**
     * Opens the contact picker when a single "@" is typed, and enables or styles the send button
     * depending on whether the input is empty.
     */
    class ReplyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            // When ignoreAtTrigger is false, one change is skipped and the flag is set back to
            // true, so a restored "@" draft does not reopen the picker.
            if (ignoreAtTrigger) {
                // Only a one-character insertion whose character at start is "@" counts. A paste
                // or a deletion does not trigger the picker.
                if (!StringUtils.isEmpty(input) && start >= 0 && start < etReplay.getText().length()
                        && input.charAt(start) == '@' && count == 1) {
                    IntentHelper.openContactSelectorDefault(PaiDetailActivity.this.context, PaiDetailActivity.this.getClass().getName());
                }
            } else {
                ignoreAtTrigger = true;
            }


        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty input disables and greys the send button; any text enables it with the
            // active background.
            if (StringUtils.isEmpty(s.toString())) {
                if (btnReplay != null) {
                    btnReplay.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    btnReplay.setEnabled(false);
                    btnReplay.setBackgroundResource(R.drawable.bg_pai_detail_coner);
                }
            } else {
                if (btnReplay != null) {
                    btnReplay.setTextColor(ContextCompat.getColor(context, R.color.white));
                    btnReplay.setBackgroundResource(R.drawable.shape_can_send_btn);
                    btnReplay.setEnabled(true);
                }
            }
        }
    }

    /**
     * Full restart in default mode with the loading view shown, used by the two reload events.
     */
    private void reloadFromStart() {
        page = 1;
        fromReplyId = 0;
        loadingView.showLoading();
        loadPaiDetails();
    }


    /**
     * A deleted reply lowers the badge by one. Zero hides it, and any other value, even a negative
     * one, keeps it visible. For example, 1 becomes 0 and the badge hides.
     */
    public void onEvent(Spacer spacer) {
        //当我删除了一个PAI回复之后，需要把这个数量-1
        int initCount = StringUtils.isEmpty(pai_comment_num.getText().toString()) ? 0 : Integer.parseInt(pai_comment_num.getText().toString());
        initCount -= 1;
        if (initCount != 0) {
            pai_comment_num.setVisibility(View.VISIBLE);
            pai_comment_num.setText(String.valueOf(initCount));
            positionCountBadges();
        } else {
            pai_comment_num.setVisibility(View.INVISIBLE);
            pai_comment_num.setText(String.valueOf(initCount));
        }

    }

    /**
     * Handles only picks whose alias ends with this class name. A typed "@" just before the cursor
     * is removed first, so the inserted mention object does not double it. The keyboard reopens
     * after 300ms.
     */
    public void onEvent(ProfileContact entity) {
        if (this.getClass().getName().endsWith(entity.getAlias())) {
            int selectionStart = etReplay.getSelectionStart() - 1;
            String content = etReplay.getText().toString();
            if (selectionStart >= 0 && selectionStart < content.length()
                    && content.charAt(selectionStart) == '@') {
                etReplay.getText().delete(selectionStart, selectionStart + 1);
            }

            AtMentionObject atMentionObject = new AtMentionObject();
            atMentionObject.setSymbol("@");
            atMentionObject.setNickname(entity.getContact().getNickname());
            atMentionObject.setUserId(entity.getContact().getUser_id());
            etReplay.setObject(atMentionObject);
            handler.postDelayed(refreshRunnable, 300);
            linFace.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the emoji panel and reopens the keyboard after 200ms.
     */
    public void onEvent(DraftModel model) {
        linFace.setVisibility(View.GONE);
        handler.postDelayed(refreshRunnable, 200);
    }

    /**
     * Only position 9000 triggers a reload.
     */
    public void onEvent(ProfileEntry profileEntry) {
        if (profileEntry.getPosition() == 9000) {
            reloadFromStart();
        }
    }

    /**
     * Reloads only for index 2, position 1 and score 4 together.
     */
    public void onEvent(ReplyDetail replyRemove) {
        if (replyRemove.getIndex() == 2 && replyRemove.getPosition() == 1 && replyRemove.getScore() == 4) {
            reloadFromStart();
        }


    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus and cancels the face-panel task and the adapter's refresh
        // runnable on the shared handler, then stops location.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(showFaceTask);
            if (detailsAdapter != null) {
                handler.removeCallbacks(detailsAdapter.getRefreshRunnable());
            }
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * Posted with a delay by the face icon click so the panel opens after the keyboard hides.
     */
    class ShowFaceRunnable implements Runnable {
        @Override
        public void run() {
            linFace.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Updates lastClickTime on every call, even a rejected one. Taps at t, t+600 and t+1500 return
     * false, true and true, because each gap is measured from the previous tap.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;

        //两次时间间隔不超过1秒就返回 true
        if (timeD <= 1000L) {
            return true;
        }

        return false;
    }

    /**
     * Starts at 0, so the first call sees a large gap and is accepted.
     */
    private long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        // Opened from a task-root uri, back goes to the main screen through the base class.
        // Otherwise it simply finishes.
        if (returnToMain) {
            finishToMain();
        } else {
            finish();
        }
    }
}
