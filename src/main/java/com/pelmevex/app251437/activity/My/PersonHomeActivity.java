/*
 * Shows a user's profile page. It takes the target user id from a view link or from intent extras,
 * fetches the profile from the server, fills the header, counters, level badge, signature and
 * blacklist banner, and then builds a three-tab pager. Click listeners, attached once in
 * loadGlobalAd, handle follow and unfollow, blacklist changes, sharing, reporting, greetings, chat
 * and bursts of like taps through request objects whose callbacks update the shared userInfo and
 * then the views. State shared across callbacks lives in fields such as userInfo, followState,
 * inHerBlacklistState, isJoin and the like-tap counters, and the event bus delivers signature,
 * name, cover, remark and greeting changes. Views must be bound and the bus registered before
 * listeners are attached, and userInfo must be loaded before the pager is built.
 */
package com.pelmevex.app251437.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.easemob.utils.ChatMessageUtils;
import com.pelmevex.app251437.model.FeedbackModel;
import com.pelmevex.app251437.model.UsernameChangedEvent;
import com.pelmevex.app251437.model.AuthModel;
import com.pelmevex.app251437.model.UploadModel;
import com.pelmevex.app251437.model.ProfileModel;
import com.pelmevex.app251437.model.ListPagingState;
import com.pelmevex.app251437.model.PagingScrollState;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.ChatModel;
import com.pelmevex.app251437.model.text.TextHolder;
import com.pelmevex.app251437.model.text.ItemInfo;
import com.pelmevex.app251437.model.flags.ChatInviteEvent;
import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.entity.GroupEntity;
import com.pelmevex.app251437.entity.PrivacyEntity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.chat.Chat_BadManEntity;
import com.pelmevex.app251437.entity.my.ResultUserCheckRelationEntity;
import com.pelmevex.app251437.entity.my.ResultUserInformationEntity;
import com.pelmevex.app251437.entity.pai.PaiChatEntity;
import com.pelmevex.app251437.entity.pai.PaiHiEntity;
import com.pelmevex.app251437.fragment.person.AlbumFragment;
import com.pelmevex.app251437.fragment.person.DataListFragment;
import com.pelmevex.app251437.fragment.person.DynamicFragment;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.wedgit.LoveAnimView;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.pelmevex.app251437.wedgit.dialog.FriendRecommendDialog;
import com.pelmevex.app251437.wedgit.ConfirmDialog3;
import com.pelmevex.app251437.wedgit.dialog2.ShareDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * The activity itself is the pager's page-change listener, registered through the tab strip in
 * initViewPager, so onPageSelected runs whenever a tab is chosen.
 */
public class PersonHomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Key for the target user id; it is read both as a query parameter of a view intent's data URI
     * and as a string extra of an ordinary launch intent.
     */
    public static final String USER_ID = "uid";
    public static final String TAG = PersonHomeActivity.class.getSimpleName();
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.icon_vip)
    ImageView icon_vip;
    @BindView(R.id.img_head)
    SimpleDraweeView img_head;
    @BindView(R.id.img_large_userface)
    SimpleDraweeView img_large_userface;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_edit_sign)
    ImageView iv_edit_sign;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.ll_follow_operation)
    LinearLayout ll_follow_operation;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.ll_person_header)
    LinearLayout ll_person_header;
    @BindView(R.id.ll_sayhi)
    LinearLayout ll_sayhi;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.ll_unfollow_operation)
    LinearLayout ll_unfollow_operation;
    @BindView(R.id.ll_userinfo_edit)
    LinearLayout ll_userinfo_edit;
    @BindView(R.id.ll_userinfo_operation)
    LinearLayout ll_userinfo_operation;
    /**
     * The signed-in user's own data from UserManager, refreshed by several bus events; it is
     * distinct from userInfo, which describes the profile being shown.
     */
    UserDataEntity userData;
    @BindView(R.id.mHeader)
    FrameLayout mHeader;
    @BindView(R.id.mPagerSlidingTabStrip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Profile of the shown user as last returned by loadUserInfo; it stays null until the first
     * successful load, so handlers that may run earlier check it first.
     */
    ResultUserInformationEntity.UserInformationEntity userInfo;
    /**
     * Signed-in user's id as a string, compared with uid to decide whether the page is the
     * viewer's own; onEvent handlers refresh it from UserManager.
     */
    String myUid;
    /**
     * Verb phrase for the current blacklist action, set by sendBlacklistRequest and joined with a
     * success or failure suffix for the toast.
     */
    String blacklistActionText = "";

    @BindView(R.id.rl_face_img)
    RelativeLayout rl_face_img;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_person_share)
    RelativeLayout rl_person_share;
    @BindView(R.id.rl_rootview)
    RelativeLayout rl_rootview;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.root)
    ScrollableLayout root_userinfo;
    @BindView(R.id.sdv_header)
    SimpleDraweeView sdv_header;
    @BindView(R.id.tv_bak_name)
    TextView tv_bak_name;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    @BindView(R.id.tv_chat_operation)
    LinearLayout tv_chat_operation;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.user_level_layout)
    UserLevelLayout userLevelLayout;
    /**
     * Built anew each time initViewPager runs; it is null until the first profile load, which the
     * scroll delegate tolerates by catching the exception.
     */
    private TabPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    /**
     * Join flag from the profile; 1 selects a different third tab title and sends the edit button
     * to EditPersonInfoActivity instead of PersonDetailActivity.
     */
    private int isJoin;
    /**
     * Twelve header backgrounds; updateHeaderImage maps a cover value of 1 to 12 onto entries 0 to
     * 11 and falls back to the first entry for anything else.
     */
    private int[] headerImageRes = new int[]{R.mipmap.bg_webp_1, R.mipmap.bg_webp_2, R.mipmap.bg_webp_3, R.mipmap.bg_webp_4, R.mipmap.bg_webp_5, R.mipmap.bg_webp_6, R.mipmap.bg_webp_7, R.mipmap.bg_webp_8, R.mipmap.bg_webp_9, R.mipmap.bg_webp_10, R.mipmap.bg_webp_11, R.mipmap.bg_webp_12};
    private ApiRequest2<ResultUserCheckRelationEntity> relationCheckRequest;
    private String uid = null;
    private int gender = 1;
    /**
     * likeTimeStart, likeTimeEnd and likeClickCount together measure a burst of like taps; the
     * ll_like listener shows how a burst is timed.
     */
    private long likeTimeStart = 0;
    private long likeTimeEnd = 0;
    private int likeClickCount = 0;
    /**
     * A single reusable task instance, so removeCallbacks can cancel a pending report before a new
     * one is posted.
     */
    private LikeReportTask likeReportTask = new LikeReportTask();
    /**
     * The three enter-from flags and activePosition come from the launching intent and choose
     * which bus state, if any, changeFollowState posts after a follow change.
     */
    private boolean enterFrom24Active = false;
    private boolean enterFromTotalActive = false;
    private boolean enterFromZanActive = false;
    /**
     * -1 when the caller supplied no list position.
     */
    private int activePosition = -1;
    /**
     * faceUrl is shown in the small head view; avatarUrl is what the full-screen viewer opens when
     * the head is tapped; both become "" when the server sends an empty value.
     */
    private String faceUrl = "";
    private String avatarUrl = "";
    private String levelName = "";
    private int userLevel;
    /**
     * The three tab fragments are created once per activity and returned by
     * TabPagerAdapter.getItem on every call, so rebuilding the adapter reuses the same instances.
     */
    private DynamicFragment dynamicFragment = new DynamicFragment();
    private DataListFragment dataListFragment = new DataListFragment();
    private AlbumFragment albumFragment = new AlbumFragment();
    /**
     * True when the page was opened from a view intent as the root of its task; onBackPressed then
     * calls finishToMain instead of finish.
     */
    private boolean isGoToMain = false;
    private boolean isResumed = true;
    /**
     * Privacy values from the profile's home_page_privacy, forwarded to the dynamic and album
     * fragments and to bus states; -1 means no privacy object was returned.
     */
    private int userListWho = -1;
    private int userListHowLong = -1;
    private ShareDialog shareDialog;
    private ProgressDialog followProgressDialog;
    private ApiRequest2<ResultUserInformationEntity> userInfoRequest;
    private ApiRequest2<SimpleReplyEntity> followRequest;
    /**
     * Remaining count from the profile, sent with each like-burst report.
     */
    private int leftXinTimes;
    private PopupWindow unfollowPopup;
    private View unfollowView;
    private FriendRecommendDialog paiHiDialog;
    private PostApi<PaiHiEntity> paiHiRequest;
    private PostApi<PaiChatEntity> paiChatRequest;
    private ProgressDialog loadingDialog;
    /**
     * Header background choice parsed from the profile's cover value; 0 or any value out of range
     * shows the first image.
     */
    private int coverIndex = 0;
    private ApiRequest<Chat_BadManEntity> blacklistRequest;
    private ProgressDialog blacklistProgressDialog;
    /**
     * Applies blacklist results on the main thread. sendBlacklistRequest posts message 1001 after
     * a one-second delay, with the toast text in obj and an int BLACK_LIST in the data bundle: 2
     * after adding, 1 after removing, -1 when the success handler threw. A failed request or a
     * non-zero ret sends no such key, so getData returns an empty bundle, getInt gives 0, and only
     * the shared tail below runs.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 1001:
                    try {
                        final Bundle bundle = msg.getData();

                        // The progress dialog shown in the request's onBefore is closed here,
                        // after the delay, rather than in the request callbacks.
                        if (blacklistProgressDialog != null && blacklistProgressDialog.isShowing()) {
                            blacklistProgressDialog.dismiss();
                        }
                        int blackList = 0;
                        if (bundle != null) {
                            blackList = bundle.getInt("BLACK_LIST");
                        }
                        // The viewer has just blocked this user: show the banner with the
                        // put-in-blacklist text and hide the greeting button.
                        if (blackList == 2) {//加入黑名单
                            ll_blacklist.setVisibility(View.VISIBLE);
                            ll_sayhi.setVisibility(View.GONE);
                            tv_black_msg.setText(getResources().getString(R.string.put_in_blacklist));
                            root_userinfo.b(true);
                        } else if (blackList == 1) {//移出黑名单
                            //根据是否被加入黑名单控制
                            if (userInfo != null) {
                                if (userInfo.getIn_her_blacklist() == 1) {
                                    ll_blacklist.setVisibility(View.VISIBLE);
                                    ll_sayhi.setVisibility(View.GONE);
                                    tv_black_msg.setText(getResources().getString(R.string.in_blacklist));
                                    root_userinfo.b(true);
                                } else {
                                    ll_blacklist.setVisibility(View.GONE);
                                    ll_sayhi.setVisibility(View.VISIBLE);
                                    root_userinfo.b(false);
                                    loadUserInfo();
                                }
                            } else {
                                ll_blacklist.setVisibility(View.GONE);
                                ll_sayhi.setVisibility(View.VISIBLE);
                                root_userinfo.b(false);
                                loadUserInfo();
                            }
                        }

                        // Runs for every outcome, including 0 and -1, and re-enables the share
                        // button that onBefore disabled.
                        if (rl_person_share != null) {
                            rl_person_share.setClickable(true);
                        }

                        // Adding to the blacklist also cleared isattention on userInfo, so this
                        // refresh shows the follow button again.
                        updateFollowButton();

                        final String content = (String) msg.obj;
                        Toast.makeText(PersonHomeActivity.this.context, content, Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Read by both blacklist menu items; while true they show a retry toast instead of sending a
     * request.
     */
    private boolean isInitializing = false;
    private ConfirmDialog3 confirmDialog;
    /**
     * Remark name for the shown user; it is also updated from TextHolder events and passed to
     * SetBakNameActivity when a remark already exists.
     */
    private String showName;
    /**
     * Copy of the profile's in_her_blacklist; when it is 1, follow and like taps only show a
     * refusal toast and the pager uses the second set of tab titles.
     */
    private int inHerBlacklistState;
    /**
     * Last selected tab, updated by onPageSelected and restored after each rebuild of the pager in
     * initViewPager.
     */
    private int currentTabIndex;
    /**
     * isBeFollowed and followState mirror the profile at load time and are passed to fragments and
     * bus states; followState also decides whether the remark item appears in the share dialog.
     */
    private int isBeFollowed;
    private int followState;

    /**
     * @Fields screenWidth : 屏幕的宽
     */
    private int screenWidth;
    /**
     * @Fields screenHeight : 屏幕的高
     */
    private int screenHeight;

    /**
     * Resolves the target uid, then binds views and creates helpers in clearCurrentActivity,
     * attaches listeners in loadGlobalAd, and only then starts the profile request. The listeners
     * and the request callbacks use bound views, so this order must hold.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personhome);
        setSlidrCanBack();

        // A view intent carries the uid as the uid query parameter of its data URI; isGoToMain is
        // set when this activity is the root of its task.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    uid = uri.getQueryParameter(USER_ID);
                    if (isTaskRoot()) {
                        isGoToMain = true;
                    } else {
                        isGoToMain = false;
                    }
                }
            } catch (Exception e) {
                uid = "";
                e.printStackTrace();
            }

            Uri uri = getIntent().getData();
            if (uri != null) {
                uid = uri.getQueryParameter(USER_ID);
                if (isTaskRoot()) {
                    isGoToMain = true;
                } else {
                    isGoToMain = false;
                }
            }
        } else {
            // Precondition: non-view launches must carry an extras bundle, because getExtras is
            // dereferenced directly; a missing uid key yields "".
            uid = getIntent().getExtras().getString(USER_ID, "");
            isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
        }
        userData = UserManager.getInstance().getUserData();
        // getUid2 is concatenated with "" so that comparisons with uid are string comparisons; a
        // uid "123" matches getUid2() returning 123.
        myUid = UserManager.getInstance().getUid2() + "";
        DebugLog.logDebugMessage("isGoToMain:" + isGoToMain);
        if (isGoToMain) {//路由进入个人主页

        }
        // A link without the query parameter yields null; normalising it to "" keeps later equals
        // calls from throwing and sends the page to the empty state.
        if (uid == null) {
            uid = "";
        }
        // isResumed starts false for the viewer's own page and true for anyone else's.
        if (uid.equals("" + myUid)) {
            isResumed = false;
        } else {
            isResumed = true;
        }

        clearCurrentActivity();
        loadGlobalAd();

        // Without a uid no request is made and the loading view shows its empty state.
        if (!StringUtils.isEmpty(uid)) {
            loadUserInfo();
        } else {
            loadingView.showEmpty(false);
        }

        /**
         * 获取屏幕的宽 高
         */
        WindowManager manage = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Display size in pixels; the like animation's start and end points are computed from
        // these values.
        screenWidth = manage.getDefaultDisplay().getWidth();
        screenHeight = manage.getDefaultDisplay().getHeight();
    }

    /**
     * Binds views with ButterKnife, registers for bus events, resets the title bar to fully
     * transparent, and creates the dialogs, popup and request objects that later methods reuse. It
     * must run before loadGlobalAd, whose listeners reference shareDialog, unfollowView and the
     * bound views.
     */
    private void clearCurrentActivity() {
        ButterKnife.bind(this);
        // The isRegistered guard avoids a second registration; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // The greeting button is hidden on the own page; onPageSelected and the blacklist handler
        // repeat this check.
        if (myUid.equals(uid)) {
            ll_sayhi.setVisibility(View.GONE);
        } else {
            ll_sayhi.setVisibility(View.VISIBLE);
        }

        // Title bar and divider start at alpha 0; only the scroll listener makes them opaque, when
        // the header is fully collapsed.
        if (rl_title != null && rl_title.getBackground() != null) {
            rl_title.getBackground().setAlpha(0);
        }

        divider_bottom.getBackground().setAlpha(0);

        tv_title_username.setVisibility(View.GONE);
        tv_title_bakname.setVisibility(View.GONE);

        followProgressDialog = new ProgressDialog(context);
        followProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        followProgressDialog.setMessage("正在关注...");

        blacklistProgressDialog = new ProgressDialog(context);
        blacklistProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        blacklistProgressDialog.setCanceledOnTouchOutside(false);

        shareDialog = new ShareDialog(context);

        userInfoRequest = new ApiRequest2<>();
        followRequest = new ApiRequest2<>();
        relationCheckRequest = new ApiRequest2<>();

        // Source flags and list position from the caller; changeFollowState uses them to post a
        // matching bus state.
        enterFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);

        /*
         * 初始化取消关注的popup
         */
        unfollowView = LayoutInflater.from(context).inflate(R.layout.item_unfollow_user,
                null);
        // A focusable popup with a transparent background that holds the single unfollow item; the
        // ll_unfollow_operation listener shows it, and tapping its view dismisses it.
        unfollowPopup = new PopupWindow(unfollowView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        unfollowPopup.setContentView(unfollowView);
        unfollowPopup.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context,
                R.color.transparent));
        unfollowPopup.setBackgroundDrawable(dw);

        // The scrollable header asks the current tab whether it can still scroll.
        // TabPagerAdapter.canScrollPage casts the fragment to CanScrollVerticallyDelegate, and any
        // exception, such as pagerAdapter still being null before the first load, answers false.
        root_userinfo.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                try {

                    return pagerAdapter.canScrollPage(mViewPager.getCurrentItem(), direction);
                } catch (Exception e) {
                    return false;
                }
            }
        });
        // The edit button's text and icon both use the vice colour; the icon is a tinted copy of
        // the edit_info drawable.
        tv_edit.setTextColor(getResources().getColor(R.color.color_vice));
        iv_edit.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap
                        .edit_info),
                ContextCompat.getColor(context, R.color.color_vice)));
    }

    /**
     * Attaches every click, scroll and dialog listener for the page. The listeners read userInfo,
     * followState, inHerBlacklistState and isJoin when clicked rather than when attached, so they
     * see the latest profile after each reload.
     */
    private void loadGlobalAd() {

        /*
         * 签名
         */
        ll_sign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the page owner can open the signature editor, and it receives the signature
                // from userData, the signed-in user's own data.
                if (userInfo != null && userInfo.getUid() == UserManager.getInstance().getUid2()) {
                    Intent intent = new Intent(PersonHomeActivity.this.context, SignatureActivity.class);
                    intent.putExtra("signature", userData
                            .getSign());
                    PersonHomeActivity.this.context.startActivity
                            (intent);
                }
            }
        });

        // Fills the share dialog from the profile on each tap, with fallbacks checked by
        // StringUtils.isEmpty in turn: the title from share_title, else a phrase built from the
        // username; the content from share_content, else the signature, else the default share
        // text.
        rl_person_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userInfo != null) {
                    String userId = userInfo.getUid() + "";

                    String title = userInfo.getShare_title() + "";
                    if (StringUtils.isEmpty(title)) {
                        title = "来自" + userInfo.getUsername() + "的个人主页";
                    }
                    String content = userInfo.getShare_content();
                    if (StringUtils.isEmpty(content)) {
                        content = userInfo.getSign() + "";
                    }
                    if (StringUtils.isEmpty(content)) {
                        content = getString(R.string.share_default_content);
                    }
                    String link = userInfo.getShare_url() + "";
                    String picUrl = userInfo.getShare_pic() + "";
                    shareDialog.showDialog(userId, title, link, content, picUrl, 2);
                    // The report item appears only on other users' pages; the remark item appears
                    // only for other users whom the viewer follows (followState 1).
                    if (UserManager.getInstance().getUid2() != userInfo.getUid()) {//如果是自己的主页就不显示检举
                        shareDialog.setReportVisibility(View.VISIBLE);
                    }
                    if ((UserManager.getInstance().getUid2() != userInfo.getUid()) && followState == 1) {
                        shareDialog.setBakNameVisibility(View.VISIBLE);
                    } else {
                        shareDialog.setBakNameVisibility(View.GONE);
                    }


                    // Logged-out viewers see the add-to-blacklist item; tapping it sends them to
                    // login.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        shareDialog.setPullIntoBlacklistVisibility(View.VISIBLE);
                        shareDialog.setPullOutBlacklistVisibility(View.GONE);
                    } else {

                        // On the own page both blacklist items are hidden and the listener returns
                        // early, so the report and remark listeners below are not attached on that
                        // path.
                        if (userId.equals(myUid)) {
                            shareDialog.setPullOutBlacklistVisibility(View.GONE);
                            shareDialog.setPullIntoBlacklistVisibility(View.GONE);
                            return;
                        }
                        // in_blacklist 1 means the viewer has already blocked this user, so only
                        // the remove item is offered.
                        if (userInfo.getIn_blacklist() == 1) {
                            //已拉黑该用户时提供移出黑名单按钮
                            shareDialog.setPullOutBlacklistVisibility(View.VISIBLE);
                            shareDialog.setPullIntoBlacklistVisibility(View.GONE);
                        } else {
                            shareDialog.setPullIntoBlacklistVisibility(View.VISIBLE);
                            shareDialog.setPullOutBlacklistVisibility(View.GONE);
                        }
                    }


                    // These listeners are reattached on every share tap, so they act on the
                    // current userInfo.
                    shareDialog.getReportLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserManager.getInstance().isLoggedIn()) {
                                Intent intent = new Intent(PersonHomeActivity.this.context, LoginActivity.class);
                                PersonHomeActivity.this.context.startActivity(intent);
                            } else {
                                if (UserManager.getInstance().getUid2() != userInfo.getUid()) {//如果是自己的主页就不显示检举
                                    Intent intent = new Intent(PersonHomeActivity.this, ReportActivity.class);
                                    intent.putExtra("user_id", userInfo.getUid());
                                    intent.putExtra("belong_type", 0);
                                    startActivity(intent);
                                    shareDialog.dismiss();
                                }
                            }
                        }
                    });

                    shareDialog.getBakNameLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserManager.getInstance().isLoggedIn()) {
                                goToLogin();
                            } else {
                                boolean isFirstEnter = false;
                                String username = "";
                                // A hidden remark label means no remark exists yet; the editor
                                // then opens in first-time mode prefilled with the username,
                                // otherwise with the current remark.
                                if (tv_bak_name.getVisibility() == View.GONE) {
                                    isFirstEnter = true;
                                    username = userInfo.getUsername();
                                } else {
                                    isFirstEnter = false;
                                    username = showName;
                                }
                                Intent intent = new Intent(PersonHomeActivity.this, SetBakNameActivity.class);
                                intent.putExtra("user_name", username);
                                intent.putExtra("user_id", userInfo.getUid());
                                intent.putExtra("first_enter", isFirstEnter);
                                startActivity(intent);
                                shareDialog.dismiss();
                            }
                        }
                    });


                }

            }
        });

        // Opens the full-screen viewer with a one-item list whose big and small URLs are both
        // avatarUrl; with no avatar the item holds "".
        img_head.setOnClickListener(new View.OnClickListener() { // 查看大图像

            @Override
            public void onClick(View v) {

                ArrayList<AttachesEntity> attachesPhotoEntities = new ArrayList<AttachesEntity>();
                AttachesEntity attachesPhotoEntity_small = new AttachesEntity();
                attachesPhotoEntity_small.setBig_url(avatarUrl);
                attachesPhotoEntity_small.setUrl(avatarUrl);
                attachesPhotoEntities.add(attachesPhotoEntity_small);

                Intent i = new Intent(PersonHomeActivity.this, PhotoSeeAndSaveActivity.class);
                i.putExtra("photo_list", attachesPhotoEntities);
                i.putExtra("view_avator", true);
                startActivity(i);
            }
        });

        // Tapping the enlarged face overlay plays the exit animation and hides the overlay; the
        // view is disabled while the animation runs.
        rl_face_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Animation animation = AnimationUtils.loadAnimation(PersonHomeActivity.this.context, R.anim.dialog_exit_anim);
                rl_face_img.startAnimation(animation);
                rl_face_img.setVisibility(View.GONE);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        rl_face_img.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rl_face_img.setEnabled(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /*
         * 编辑
         */
        ll_userinfo_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (UserManager.getInstance().isLoggedIn()) {
                    // is_join 1 opens EditPersonInfoActivity with type 3; any other value opens
                    // PersonDetailActivity.
                    if (isJoin == 1) {
                        Intent intent = new Intent(PersonHomeActivity.this.context, EditPersonInfoActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PersonHomeActivity.this.context, PersonDetailActivity.class);
                        startActivity(intent);
                    }
                } else {
                    goToLogin();
                }

            }
        });

        // Follow: a viewer blocked by this user (inHerBlacklistState 1) gets a refusal toast and
        // no request; anyone else sends changeFollowState(1).
        ll_follow_operation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (userInfo != null) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        if (inHerBlacklistState == 1) {
                            Toast.makeText(PersonHomeActivity.this, "对方拒绝了你的关注", Toast.LENGTH_LONG).show();
                        } else {
                            followProgressDialog.setMessage("正在关注...");
                            changeFollowState(1);
                        }
                    } else {
                        goToLogin();
                    }
                }

            }
        });

        // Places the unfollow popup relative to the unfollow button. The popup view is measured
        // with UNSPECIFIED specs to get its natural size. x offsets the popup from the button's
        // left edge to centre it within half the screen width: a button at x 540,
        // AppConfig.screenWidth 1080 and popup width 200 give 540 + (540 − 200) / 2 = 710. y is
        // the button's top minus the popup's height.
        ll_unfollow_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View anchor = ll_unfollow_operation;
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                unfollowView.measure(w, h);

                int popHeight = unfollowView.getMeasuredHeight();
                int popWidth = unfollowView.getMeasuredWidth();

                int pop_x = location[0] + (AppConfig.screenWidth / 2 - popWidth) / 2;
                DebugLog.logWarning("location", "location[0]===>" + location[0] + "\nlocation[1]===>" + location[1] + "\nSCREENWIDTH===>" + AppConfig.screenWidth + "\npopWindow_location_x===>" + pop_x + "\npopWindow_height===>" + popHeight + "\npopWindow_widht===>" + popWidth);
                unfollowPopup.showAtLocation(root_userinfo, Gravity.NO_GRAVITY, pop_x, location[1] - popHeight);
                unfollowPopup.showAsDropDown(ll_unfollow_operation);
            }
        });

        // Opens ChatActivity with uid, username and face URL as strings; it reads userInfo without
        // a null check, so the profile must already be loaded.
        tv_chat_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(PersonHomeActivity.this.context, ChatActivity.class);
                    intent.putExtra("uid", "" + userInfo.getUid());
                    intent.putExtra("nickname", "" + userInfo.getUsername());
                    intent.putExtra("headimagename", "" + userInfo.getFaceurl());
                    startActivity(intent);
                } else {
                    goToLogin();
                }
            }
        });

        // Tapping the popup item closes the popup and sends changeFollowState(0), with the cancel
        // message set on the progress dialog.
        unfollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userInfo != null) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        followProgressDialog.setMessage("正在取消关注...");
                        unfollowPopup.dismiss();
                        changeFollowState(0);

                    } else {
                        goToLogin();
                    }

                }
            }
        });


        // Only the signed-in owner of the page can open PersonBgActivity by tapping the header.
        mHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn() && uid.equals(UserManager.getInstance().getUid2() + "")) {
                    Intent intent = new Intent(PersonHomeActivity.this.context, PersonBgActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Adding to the blacklist asks for confirmation first; the confirm dialog is created once,
        // and its button listeners are reset on each show so they use the current userInfo.
        shareDialog.getPullIntoBlacklistLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                if (!UserManager.getInstance().isLoggedIn()) {
                    goToLogin();
                } else if (isInitializing) {
                    Toast.makeText(PersonHomeActivity.this.context, "正在初始化信息,请稍后重试", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog3(PersonHomeActivity.this.context);
                    }
                    confirmDialog.showDialog(userInfo.getUsername(), "确定", "取消");
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            sendBlacklistRequest(0, String.valueOf(userInfo.getUid()));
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
            }
        });

        // Removing from the blacklist sends the request directly, with no confirmation step.
        shareDialog.getPullOutBlacklistLayout().setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   shareDialog.dismiss();
                                                   if (!UserManager.getInstance().isLoggedIn()) {
                                                       goToLogin();
                                                   } else if (isInitializing) {
                                                       Toast.makeText(PersonHomeActivity.this.context, "正在初始化信息,请稍后重试", Toast.LENGTH_SHORT)
                                                               .show();
                                                   } else {
                                                       sendBlacklistRequest(1, String.valueOf(userInfo.getUid()));
                                                   }
                                               }
                                           }

        );

        /**
         * 滚动变化导致的 变色
         */

        root_userinfo.setOnScrollChangedListener(new OnScrollChangedListener() {
            // Maps scroll position to title-bar opacity as alpha = y / maxY × 255, truncated, so y
            // 150 of maxY 300 gives 127. Only a fully collapsed header (alpha 255) shows the
            // opaque bar, the divider, dark icons and the title names; every other value resets
            // them to transparent with white icons, so there is no gradual fade.
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                int alpha = (int) ((float) y / maxY * 255);
                if (alpha == 255) {//viewpager的位置在最顶端
                    rl_title.getBackground().setAlpha(alpha);
                    divider_bottom.setVisibility(View.VISIBLE);
                    divider_bottom.getBackground().setAlpha(alpha);
                    icon_arrow_left.setBackgroundResource(R.mipmap.icon_arrow_left);
                    icon_more.setImageResource(R.mipmap.icon_share_collapse);
                    tv_title_username.setVisibility(View.VISIBLE);
                    // The remark title is shown only when a remark text has been set.
                    if (StringUtils.isEmpty(tv_title_bakname.getText().toString())) {
                        tv_title_bakname.setVisibility(View.GONE);
                    } else {
                        tv_title_bakname.setVisibility(View.VISIBLE);
                    }
                } else {
                    rl_title.getBackground().setAlpha(0);
                    divider_bottom.getBackground().setAlpha(0);
                    divider_bottom.setVisibility(View.GONE);
                    icon_arrow_left.setBackgroundResource(R.mipmap.icon_arrow_left_expand);
                    icon_more.setImageResource(R.mipmap.icon_share_collapse_white);
                    tv_title_username.setVisibility(View.GONE);
                    tv_title_bakname.setVisibility(View.GONE);
                }
            }
        });

        // Counts a burst of like taps and reports it once, one second after the last tap, through
        // LikeReportTask. A tap at t sets likeTimeStart to t; likeTimeEnd is still 0, so the gap
        // is negative, the report is rescheduled and the count is 1. A tap at t+300 sets
        // likeTimeEnd; the gap is 300, under 1000, so the count is 2. A tap at t+700 moves start
        // to t+300 and end to t+700; the gap is 400 and the count is 3.
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (inHerBlacklistState == 1) {
                        Toast.makeText(PersonHomeActivity.this, "对方拒绝了你的喜欢", Toast.LENGTH_LONG).show();
                    } else {
                        isResumed = true;
                        // 连续点击结束一秒后再上报点击次数
                        uiHandler.postDelayed(likeReportTask, 1000);
                        if (likeTimeStart == 0) {
                            likeTimeStart = System.currentTimeMillis();
                        } else {
                            if (likeTimeEnd < likeTimeStart) {
                                likeTimeEnd = System.currentTimeMillis();
                            } else {
                                likeTimeStart = likeTimeEnd;
                                likeTimeEnd = System.currentTimeMillis();
                            }
                        }

                        if (likeTimeEnd - likeTimeStart < 1000) {
                            uiHandler.removeCallbacks(likeReportTask);
                            uiHandler.postDelayed(likeReportTask, 1000);
                            likeClickCount++;
                        } else {
                            likeClickCount++;
                        }

                        // Each tap adds a LoveAnimView to the root. It starts up to 20 px left of
                        // the horizontal centre and 130 px above the bottom, and ends up to 200 px
                        // left of centre, 600 to 1100 px above the bottom.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        LoveAnimView animView = new LoveAnimView(PersonHomeActivity.this);
                        animView.setLayoutParams(params);
                        animView.setStartPosition(new Point(screenWidth / 2 - (int) (Math.random() * 20), screenHeight - 130));
                        animView.setEndPosition(new Point(screenWidth / 2 - (int) (Math.random() * 200), screenHeight - (int) (Math.random() * 500 + 600)));//结束位置随机
                        animView.start();
                        rl_rootview.addView(animView);

                    }
                } else {
                    goToLogin();
                }
            }
        });

        try {

            // The greeting button loads recommendation data for the shown user through loadPaiHi.
            ll_sayhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo != null) {
                        int uid = userInfo.getUid();
                        loadPaiHi(uid);
                    }

                }
            });
        } catch (Exception e) {
        }

        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    /**
     * 填充用户信息
     */
    private void fillUserInfo() {
        // Copies profile fields into the header views; loadUserInfo calls it after setting
        // userInfo. An exception stops filling at that point and is only printed, so later views
        // keep their previous values.
        try {
            gender = userInfo.getGender();
            // The own page shows the edit button; other pages show the operation row, with the
            // follow button matching isattention.
            if (uid.equals(myUid)) { //自己的信息
                ll_userinfo_operation.setVisibility(View.GONE);
                ll_userinfo_edit.setVisibility(View.VISIBLE);
            } else {//其他用户的信息
                ll_userinfo_operation.setVisibility(View.VISIBLE);
                updateFollowButton();
            }

            if (userInfo.getVipid() == 0) {
                icon_vip.setVisibility(View.GONE);
            } else {
                icon_vip.setVisibility(View.VISIBLE);
            }

            faceUrl = userInfo.getFaceurl();
            avatarUrl = userInfo.getAvatar();

            if (StringUtils.isEmpty(faceUrl)) {
                faceUrl = "";
            }
            if (StringUtils.isEmpty(avatarUrl)) {
                avatarUrl = "";
            }


            // The face URI is evicted from Fresco's memory and disk caches before loading, so a
            // changed face at the same URL is fetched again.
            Uri uri = Uri.parse(faceUrl);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            imagePipeline.evictFromCache(uri);
            ImageUtils2.loadUri(img_head, uri);

            tv_fans_num.setText(userInfo.getFans() + "");//粉丝数
            tv_username.setText(userInfo.getUsername() + "");//用户名
            tv_title_username.setText(userInfo.getUsername() + "");
            String signature = userInfo.getSign();

            // With an empty signature the owner sees a prompt to write one plus the edit icon,
            // while visitors see the no-info text and no icon.
            if (StringUtils.isEmpty(signature)) {//签名为空
                if (userInfo.getUid() == UserManager.getInstance().getUid2()) {
                    signature = getString(R.string.empty_signature_tip1);
                    iv_edit_sign.setVisibility(View.VISIBLE);
                } else {
                    iv_edit_sign.setVisibility(View.GONE);//不是自己的页面，没有编辑按钮
                    signature = getString(R.string.person_no_activity_info);
                }
            } else {
                if (userInfo.getUid() == UserManager.getInstance().getUid2()) {
                    iv_edit_sign.setVisibility(View.VISIBLE);
                } else {

                    iv_edit_sign.setVisibility(View.GONE);
                }
            }

            tv_sign.setText(signature);

            tv_like_num.setText(userInfo.getLikes() + "");//赞的数量
            tv_follow_num.setText(userInfo.getFollows() + "");//关注数

            // The cover arrives as a string; a non-numeric or null value falls back to 0, which
            // updateHeaderImage shows as the first background.
            try {
                coverIndex = Integer.valueOf(userInfo.getCover());
            } catch (Exception e) {
                DebugLog.logWarning(TAG, e.getMessage());
                coverIndex = 0;
            }
            userLevelLayout.setVisibility(View.VISIBLE);
            levelName = userInfo.getU_level_name();

            if (StringUtils.isEmpty(levelName)) {
                levelName = "";
            }
            userLevel = userInfo.getU_level();
            // The level badge needs gender, levelName and userLevel, which are set above, so these
            // calls stay last.
            updateUserLevel();
            updateHeaderImage();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isattention 0 shows the follow button; any other value shows the unfollow button. It reads
     * userInfo directly, so callers must have a loaded profile.
     */
    private void updateFollowButton() {
        DebugLog.logWarning("setFollowButtonStatus", "attention===>" + userInfo.getIsattention());
        if (userInfo.getIsattention() == 0) {
            ll_follow_operation.setVisibility(View.VISIBLE);
            ll_unfollow_operation.setVisibility(View.GONE);
        } else {
            ll_follow_operation.setVisibility(View.GONE);
            ll_unfollow_operation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取用户的信息
     */
    private void loadUserInfo() {

        // With ret 0 it stores the profile, updates the remark labels, blacklist banner, privacy
        // values and header, then builds the pager. Ret 1100 shows the user-not-found empty state;
        // any other ret only hides the loading view. A network error shows the failed state, and
        // tapping it retries this method. The method also runs again after an unblock and on
        // ProfileModel and RangeModel events.
        userInfoRequest.loadUser(uid + "", new ApiCallback<ResultUserInformationEntity>() {
            @Override
            public void onSuccess(ResultUserInformationEntity result) {
                super.onSuccess(result);
                try {
                    if (result != null && result.getRet() == 0) {

                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                        userInfo = result.getData();

                        if (null != userInfo) {
                            // These fields are set before fillUserInfo and initViewPager, which
                            // read them; the field followState keeps this load-time value until
                            // the next load.
                            followState = userInfo.getIsattention();
                            isBeFollowed = userInfo.getIs_be_followed();
                            showName = userInfo.getShow_name();
                            if (!StringUtils.isEmpty(showName)) {
                                // A non-empty remark is shown in parentheses in the title bar and
                                // after the remark label under the name.
                                tv_title_bakname.setText("（" + userInfo.getShow_name() + "）");
                                tv_bak_name.setVisibility(View.VISIBLE);
                                tv_bak_name.setText(getResources().getString(R.string.text_bak_name) + userInfo.getShow_name());
                            } else {
                                tv_title_bakname.setText("");
                                tv_bak_name.setText("");
                                tv_bak_name.setVisibility(View.GONE);
                                tv_title_bakname.setVisibility(View.GONE);
                            }


                            // The viewer's own block takes precedence over being blocked by this
                            // user; both cases show the banner and hide the greeting button, with
                            // different texts.
                            if (userInfo.getIn_blacklist() == 1) {
                                //如果在黑名单中提供移出按钮
                                ll_blacklist.setVisibility(View.VISIBLE);
                                ll_sayhi.setVisibility(View.GONE);
                                tv_black_msg.setText(getResources().getString(R.string.put_in_blacklist));
                                root_userinfo.b(true);
                            } else if (userInfo.getIn_her_blacklist() == 1) {
                                ll_blacklist.setVisibility(View.VISIBLE);
                                ll_sayhi.setVisibility(View.GONE);
                                tv_black_msg.setText(getResources().getString(R.string.in_blacklist));
                                root_userinfo.b(true);
                            } else {
                                ll_blacklist.setVisibility(View.GONE);
                                root_userinfo.b(false);
                            }
                            PrivacyEntity privacyEntity = userInfo.getHome_page_privacy();
                            if (privacyEntity != null) {
                                // Privacy values are replaced only when the object is present;
                                // otherwise the previous values, or -1, stay.
                                userListWho = privacyEntity.getUser_list_who();
                                userListHowLong = privacyEntity.getUser_list_how_long();
                            }
                            fillUserInfo();

                            // isJoin and inHerBlacklistState must be set before initViewPager,
                            // which picks tab titles from them; updateUserLevel in fillUserInfo
                            // reads is_join from userInfo instead.
                            isJoin = result.getData().getIs_join();

                            leftXinTimes = userInfo.getLeft_xin_times();

                            inHerBlacklistState = result.getData().getIn_her_blacklist();

                            initViewPager(isJoin);
                        }
                    } else if (result != null && result.getRet() == 1100) {
                        if (loadingView != null) {
                            loadingView.showEmpty("对不起~该用户不存在~");
                        }
                    } else {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shows the full-page loading view before each request, including retries.
                loadingView.showLoading(false);

            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onError(Request request, final Exception e, int errorCode) {
                try {
                    loadingView.showFailed(false, errorCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadUserInfo();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Always builds three tabs, dynamic, album and a third whose title depends on state: the
     * join-specific title appears only when isJoin is 1 and inHerBlacklistState is not 1. The
     * offscreen limit of 3 keeps all pages alive, and the tab strip and page listener are attached
     * to each new adapter.
     */
    private void initViewPager(int isJoin) {
        try {
            mViewPager.setOffscreenPageLimit(3);
            tabTitles = new ArrayList<>();
            if (inHerBlacklistState == 1) {
                tabTitles.add("动态");
                tabTitles.add("相册");
                tabTitles.add("资料");
            } else {
                if (isJoin == 1) {//入圈用户
                    tabTitles.add("动态");
                    tabTitles.add("相册");
                    tabTitles.add("交友");
                } else {
                    tabTitles.add("动态");
                    tabTitles.add("相册");
                    tabTitles.add("资料");
                }

            }


            // A new adapter is created on every load, but getItem returns the same fragment
            // instances, so their state carries over.
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
            mViewPager.setAdapter(pagerAdapter);
            mPagerSlidingTabStrip.setViewPager(mViewPager);
            mPagerSlidingTabStrip.setOnPageChangeListener(this);

            // The dynamic fragment also receives the current privacy and relation values directly,
            // because getItem sets its arguments only while it is not yet added.
            if (dynamicFragment != null) {
                dynamicFragment.setUserParams(uid, userListWho, userListHowLong, followState, isBeFollowed);
            }

            // enter_type "enter_jiayou" opens the third tab and any other value the first; without
            // the extra the previous currentTabIndex is kept, so a reload returns to the tab that
            // was selected.
            if (getIntent() != null && getIntent().getStringExtra("enter_type") != null) {
                if ("enter_jiayou".equals(getIntent().getStringExtra("enter_type"))) {
                    currentTabIndex = 2;
                } else {
                    currentTabIndex = 0;
                }
            }
            mViewPager.setCurrentItem(currentTabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Starts LoginActivity with the PERSON_HOME extra set to 1.
     */
    private void goToLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        context.startActivity(intent);
    }

    /**
     * 关注功能
     */
    private void changeFollowState(final int followState) {

        followRequest.followUser(uid + "", followState, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity result) {
                super.onSuccess(result);
                if (result.getRet() == 0) {

                    // Following also clears the local in_blacklist flag.
                    if (followState == 1) {
                        userInfo.setIn_blacklist(0);
                    }
                    userInfo.setIsattention(followState);
                    updateFollowButton();

                    // The zan entry takes precedence and posts a PagingScrollState; the
                    // enter_from_24_active or enter_from_total_active entries post a
                    // ListPagingState; other entries post nothing.
                    if (enterFromZanActive) {
                        PagingScrollState scrollState = new PagingScrollState();
                        scrollState.setPosition(activePosition);
                        scrollState.setFollowState(followState);
                        scrollState.setEnterFromZan(enterFromZanActive);
                        scrollState.setIsBeFollowed(isBeFollowed);
                        scrollState.setUserListHowLong(userListHowLong);
                        scrollState.setUserListWho(userListWho);
                        MyApplication.getBus().post(scrollState);
                    } else if (enterFrom24Active || enterFromTotalActive) {
                        ListPagingState pagingState = new ListPagingState();
                        pagingState.setPosition(activePosition);
                        pagingState.setEnterFrom24Active(enterFrom24Active);
                        pagingState.setEnterFromTotalActive(enterFromTotalActive);
                        pagingState.setFollowState(followState);
                        pagingState.setIsBeFollowed(isBeFollowed);
                        pagingState.setUserListHowLong(userListHowLong);
                        pagingState.setUserListWho(userListWho);
                        MyApplication.getBus().post(pagingState);
                    }
                }


            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Follow controls are disabled during the request and re-enabled in onAfter, so
                // repeated taps cannot start overlapping requests.
                ll_follow_operation.setEnabled(false);
                ll_unfollow_operation.setEnabled(false);
                unfollowView.setEnabled(false);
                if (followProgressDialog != null) {
                    if (followProgressDialog.isShowing()) {
                        followProgressDialog.dismiss();
                    }
                    followProgressDialog.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                ll_follow_operation.setEnabled(true);
                ll_unfollow_operation.setEnabled(true);
                unfollowView.setEnabled(true);
                if (followProgressDialog != null && followProgressDialog.isShowing()) {
                    followProgressDialog.dismiss();
                }
            }

            // On error only the dialog is closed; userInfo and the button keep their previous
            // state.
            @Override
            public void onError(Request request, Exception e, int errorCode) {
                try {
                    if (followProgressDialog.isShowing()) {
                        followProgressDialog.dismiss();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });

    }

    /**
     * Refreshes userData and, on the own page, the signature text, with a fallback text when it is
     * empty.
     */
    public void onEvent(FeedbackModel event) {
        userData = UserManager.getInstance().getUserData();
        if (uid.equals(myUid)) {
            tv_sign.setText(StringUtils.isEmpty(userData.getSign()) ? "暂无签名" : userData
                    .getSign());
        }
    }

    /**
     * Refreshes gender from the signed-in user's data and redraws the level badge.
     */
    public void onEvent(ChatModel event) {
        userData = UserManager.getInstance().getUserData();

        gender = userData.getGender();

        updateUserLevel();
    }

    /**
     * Copies the nickname from UserManager into userData.
     */
    public void onEvent(UploadModel event) {
        userData.setNickname(UserManager.getInstance().getNickname2());
        if (StringUtils.isEmpty(userData.getNickname())) {
        }
    }

    /**
     * Takes the cover from the signed-in user's data and redraws the header background.
     */
    public void onEvent(AuthModel event) {
        userData = UserManager.getInstance().getUserData();
        coverIndex = userData.getCover();
        updateHeaderImage();
    }

    /**
     * Reloads the whole profile, including the pager.
     */
    public void onEvent(ProfileModel event) {
        loadUserInfo();


    }

    /**
     * Replaces only the header username; the title-bar username keeps its old text until the next
     * load.
     */
    public void onEvent(UsernameChangedEvent event) {
        tv_username.setText(event.getUsername());
    }


    private void updateHeaderImage() {
        if (coverIndex > 0 && coverIndex < 13) {
            ImageUtils2.loadUri(sdv_header, Uri.parse("res:///" + headerImageRes[coverIndex - 1]));
        } else {
            ImageUtils2.loadUri(sdv_header, Uri.parse("res:///" + headerImageRes[0]));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the bus subscription made in clearCurrentActivity.
        MyApplication.getBus().unregister(this);

        isResumed = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Makes the status bar translucent, so the header can extend beneath it.
     */
    @Override
    protected void initWindow() {
        setBarStatus(false);
        StatusBarUtil.setTranslucent(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        try {
            // On return to the own page, the face is reloaded from UserManager, so a face changed
            // elsewhere appears without refetching the profile.
            if (userData != null && UserManager.getInstance().isLoggedIn() && userInfo != null && userInfo.getUid() == UserManager.getInstance().getUid2()) {
                faceUrl = UserManager.getInstance().getFaceUrl() + "";
                userData.setFaceurl(faceUrl);
                ImageUtils2.loadImage(context, img_head, faceUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Link entries (isGoToMain) leave through finishToMain instead of finish; the title bar's back
     * button also calls this method.
     */
    @Override
    public void onBackPressed() {

        if (isGoToMain) { //路由进入个人主页
            finishToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Records the selected tab and resets the visibility of the greeting, edit and operation rows
     * for the own or another user's page; any exception closes the activity.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            currentTabIndex = position;
            if (myUid.equals(uid)) {
                ll_sayhi.setVisibility(View.GONE);
            } else {
                ll_sayhi.setVisibility(View.VISIBLE);
            }

            if (myUid.equals(uid)) {
                ll_userinfo_edit.setVisibility(View.VISIBLE);
                ll_userinfo_operation.setVisibility(View.GONE);
            } else {
                ll_userinfo_edit.setVisibility(View.GONE);
                ll_userinfo_operation.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Serves three pages by position: 0 is the dynamic fragment, 1 the album and any other the
     * data list. getItem returns the activity's single instances rather than new fragments and
     * sets fresh arguments only on a fragment that is not yet added.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // titles is the list built in initViewPager, and its size is the page count.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Position, uid, and the privacy and relation values as they stand when the
                    // pager requests the page.
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("position", position);
                    bundle1.putString("uid", uid);

                    bundle1.putInt("user_list_who", userListWho);
                    bundle1.putInt("user_list_how_long", userListHowLong);
                    bundle1.putInt("user_list_is_follow", followState);
                    bundle1.putInt("user_list_is_fan", isBeFollowed);

                    if (!dynamicFragment.isAdded()) {
                        dynamicFragment.setArguments(bundle1);
                    } else {
                        DebugLog.logDebugMessage("dynamicFragment is not add cycycy");
                    }
                    return dynamicFragment;
                case 1:
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("position", position);
                    bundle2.putString("uid", uid);

                    bundle2.putInt("user_list_who", userListWho);
                    bundle2.putInt("user_list_how_long", userListHowLong);
                    bundle2.putInt("user_list_is_follow", followState);
                    bundle2.putInt("user_list_is_fan", isBeFollowed);

                    if (!albumFragment.isAdded()) {
                        albumFragment.setArguments(bundle2);
                    }
                    return albumFragment;


                default://资料
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("position", position);
                    // The data tab receives the whole profile as a Serializable argument.
                    bundle3.putSerializable("bundle_userinfo", userInfo);

                    if (!dataListFragment.isAdded()) {
                        dataListFragment.setArguments(bundle3);
                    }
                    return dataListFragment;
            }

        }

        /**
         * Called from the scroll delegate on every scroll check; it goes through getItem, which
         * builds a new argument bundle each time, and the cast requires each page fragment to
         * implement CanScrollVerticallyDelegate.
         */
        public boolean canScrollPage(int position, int direction) {
            return ((CanScrollVerticallyDelegate) getItem(position)).canScrollVertically(direction);
        }
    }

    /**
     * 更改用户的等级显示
     */
    private void updateUserLevel() {
        try {
            String groupName = null;
            String color = null;
            GroupEntity groupEntity = userInfo.getGroup();
            if (groupEntity != null) {
                groupName = groupEntity.getGroup_name();
                color = groupEntity.getColor();

            }
            userLevelLayout.setLevel(userLevel, levelName, gender, userInfo.getIs_join(), groupName, color);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //加入和移出黑名单 type:1移出，0加入 uid:用户ID
    private void sendBlacklistRequest(final int type, final String uid) {
        if (blacklistRequest == null) {
            blacklistRequest = new ApiRequest<>();
        }
        if (type == 1) {
            blacklistActionText = "移出黑名单";
            blacklistProgressDialog.setMessage("正在移出黑名单...");
        } else if (type == 0) {
            blacklistActionText = "拉进黑名单";
            blacklistProgressDialog.setMessage("正在加入黑名单...");
        }

        blacklistRequest.reportUser(String.valueOf(type), uid, new ApiCallback<Chat_BadManEntity>() {
            @Override
            public void onSuccess(Chat_BadManEntity result) {
                super.onSuccess(result);

                Message msg = new Message();
                msg.what = 1001;
                Bundle bundle = new Bundle();
                try {
                    // Ret 0 syncs the chat blacklist through ChatUtils and updates the local
                    // userInfo flags; adding also clears isattention, so the follow button shows
                    // follow again.
                    if (result.getRet() == 0) {
                        if (type == 1) {
                            ChatUtils.removeFromBlacklist(uid);
                            userInfo.setIn_blacklist(0);
                            bundle.putInt("BLACK_LIST", 1);
                        } else if (type == 0) {
                            ChatUtils.addToBlacklist(uid);
                            userInfo.setIn_blacklist(1);
                            userInfo.setIsattention(0);
                            bundle.putInt("BLACK_LIST", 2);
                        }

                        msg.obj = blacklistActionText + "成功";

                    } else {
                        // A non-zero ret shows the server's text and leaves the flags unchanged.
                        msg.obj = "" + result.getText();

                    }
                } catch (Exception e) {
                    msg.obj = blacklistActionText + "失败";
                    bundle.putInt("BLACK_LIST", -1);
                    e.printStackTrace();
                } finally {
                    // The finally block always delivers the message, so the progress dialog is
                    // closed and the share button re-enabled.
                    msg.setData(bundle);
                    uiHandler.sendMessageDelayed(msg, 1000);
                }

            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    // The share button stays disabled until the delayed message arrives, so the
                    // blacklist menu cannot be reopened during the request.
                    rl_person_share.setClickable(false);
                    blacklistProgressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // No bundle is set, so the handler sees BLACK_LIST 0 and only shows the failure
                // text.
                Message msg = new Message();
                msg.what = 1001;

                msg.obj = PersonHomeActivity.this.context.getString(R.string.http_request_failed);
                uiHandler.sendMessageDelayed(msg, 1000);
            }
        });
    }

    /**
     * Fetches greeting candidates for the shown user. Ret 0 with data opens or refreshes the
     * recommendation dialog; ret 0 with no data shows the server's text; 1560 and 1561 are only
     * logged; other codes do nothing. The request and both dialogs are created lazily and reused.
     */
    private void loadPaiHi(int uid) {
        if (paiHiRequest == null) {
            paiHiRequest = new PostApi<>();
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setMessage("正在加载中...");
        }
        final int userId = uid;
        paiHiRequest.loadUser(uid, new ApiCallback<PaiHiEntity>() {
            @Override
            public void onSuccess(PaiHiEntity result) {
                super.onSuccess(result);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                switch (result.getRet()) {
                    case 0:
                        if (result.getData() == null || result.getData().size() <= 0) {
                            Toast.makeText(context, result.getText() + "", Toast.LENGTH_SHORT).show();
                        } else {
                            if (paiHiDialog == null) {
                                // The dialog is tagged with TAG, and onEvent(ChatInviteEvent) acts
                                // only on events carrying this tag.
                                paiHiDialog = new FriendRecommendDialog(PersonHomeActivity.this.context, TAG);
                            }
                            paiHiDialog.updateRecommendList(userId, result.getData());
                        }
                        break;
                    case 1560:    //判断总次数,当天总次数超过限定
                        Log.e(TAG, "判断总次数，当天总次数超过限定");
                        break;
                    case 1561:   //判断对某个用户总次数,当天总次数超过限定
                        Log.e(TAG, "判断对某个用户总次数，当天总次数超过限定");
                        break;

                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Refreshes myUid from UserManager and reloads the profile, so own-page checks use the current
     * id.
     */
    public void onEvent(RangeModel event) {
        DebugLog.logWarning("PersonHomeOnEvent", "LoginEvent");
        myUid = "" + UserManager.getInstance().getUid2();
        loadUserInfo();
    }

    /**
     * Updates the remark labels from the event text with the same formatting as loadUserInfo;
     * empty text hides both labels.
     */
    public void onEvent(TextHolder event) {

        showName = event.getText();
        myUid = "" + UserManager.getInstance().getUid2();

        if (!StringUtils.isEmpty(showName)) {
            tv_title_bakname.setText("（" + showName + "）");
            tv_bak_name.setVisibility(View.VISIBLE);
            tv_bak_name.setText(getResources().getString(R.string.text_bak_name) + showName);
        } else {
            tv_bak_name.setVisibility(View.GONE);
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
            tv_bak_name.setText("");
        }


    }

    /**
     * Any greeting event closes the dialog; only events tagged with this activity's TAG send the
     * invite through sendPaiChat.
     */
    public void onEvent(ChatInviteEvent event) {
        if (paiHiDialog != null) {
            if (paiHiDialog.isShowing()) {
                paiHiDialog.dismiss();
            }
        }
        DebugLog.logWarning(TAG, "PaiGreetEvent");
        if (event.getTag().equals(TAG)) {

            sendPaiChat(event.getUid(), event.getTargetUid());
        }
    }

    /**
     * Only index 3 is handled, and it sets the distance label; LikeReportTask posts index 2, which
     * this registered activity also receives and ignores.
     */
    public void onEvent(ItemInfo event) {
        switch (event.getIndex()) {
            case 3:
                tv_distance.setText(event.getLabel());
                break;
        }


    }

    /**
     * Asks the server for invite data; on ret 0 it sends the data as a chat message through
     * ChatMessageUtils and shows a success toast. onError is not overridden here.
     */
    private void sendPaiChat(final int uid, final int targetUid) {
        if (paiChatRequest == null) {
            paiChatRequest = new PostApi<>();
        }

        paiChatRequest.loadNotify(uid, targetUid, new ApiCallback<PaiChatEntity>() {
            @Override
            public void onSuccess(PaiChatEntity result) {
                super.onSuccess(result);
                if (result.getRet() == 0) {
                    ChatMessageUtils.sendPaiInvite(result.getData());
                    Toast.makeText(PersonHomeActivity.this.context, "打招呼成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    /**
     * 通过事件上报连续点击喜欢的次数
     */
    class LikeReportTask implements Runnable {
        /**
         * Posts the burst size with index 2 and leftXinTimes, then resets the count so the next
         * burst starts at 0. The task runs on uiHandler's thread, the main thread, like the click
         * listeners that change the count.
         */
        @Override
        public void run() {
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setIndex(2);
            itemInfo.setCount(likeClickCount);
            itemInfo.setSize(leftXinTimes);
            MyApplication.getBus().post(itemInfo);
            likeClickCount = 0;
        }
    }
}
