/*
 * Runs the app's main screen: a bottom bar of up to five tabs, each backed by a fragment, and a
 * slide-out side drawer showing the user's profile, gold, level, sign-in, drafts, wallet and
 * links. A normal start builds the views from the resource arrays tab_arrays and
 * tab_publish_button_arrays, then starts a chain of requests. The login-status check leads either
 * to the token-expired path or to base settings, gold level and chat-server login, while the
 * start-ad and version checks run beside it. State shared across methods includes currentTab and
 * tabFragments, which use positions among the visible tabs, the unreadBadge view, and the
 * accountRemoved and isConflict flags; these two flags are saved in instance state so a recreated
 * activity goes to login. Event-bus onEvent handlers and chat SDK listeners refresh parts of the
 * UI, and incoming intents are handled in initAfterCreate and onNewIntent.
 */
package com.pelmevex.app251437;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.pelmevex.app251437.easemob.EaseManager;
import com.pelmevex.app251437.activity.Chat.RadarActivity;
import com.pelmevex.app251437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.MyCollectionActivity;
import com.pelmevex.app251437.activity.My.MyDraftActivity;
import com.pelmevex.app251437.activity.My.PersonDetailActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.My.RedPacketListActivity;
import com.pelmevex.app251437.activity.My.myFriends.MyFriendActivity;
import com.pelmevex.app251437.activity.My.myforums.MyForumActivity;
import com.pelmevex.app251437.activity.My.mypai.MyPaiActivity;
import com.pelmevex.app251437.activity.My.privateMessage.MyPrivateMsgActivity;
import com.pelmevex.app251437.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiNearActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.SettingActivity;
import com.pelmevex.app251437.activity.photo.CaptureActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api.SystemApi;
import com.pelmevex.app251437.api.UserApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.entity.CheckVersionEntity;
import com.pelmevex.app251437.entity.PosEntity;
import com.pelmevex.app251437.entity.ResultCallback;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.gold.ResultGoldLevelEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.entity.home.StartAdEntity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.pelmevex.app251437.entity.login.UserStatusEntity;
import com.pelmevex.app251437.entity.my.JoinMeetEntity;
import com.pelmevex.app251437.entity.my.MyDraftEntity;
import com.pelmevex.app251437.fragment.ChatFragment;
import com.pelmevex.app251437.fragment.HomeFragment;
import com.pelmevex.app251437.js.AndroidJsUtil;
import com.pelmevex.app251437.js.CookieUtil;
import com.pelmevex.app251437.js.system.SystemCookieUtil;
import com.pelmevex.app251437.model.ChatModel;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.FeedbackModel;
import com.pelmevex.app251437.model.NoticeModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.SettingsModel;
import com.pelmevex.app251437.model.TextItem;
import com.pelmevex.app251437.model.ToggleState;
import com.pelmevex.app251437.model.UploadModel;
import com.pelmevex.app251437.model.UsernameChangedEvent;
import com.pelmevex.app251437.contact.ContactHolder;
import com.pelmevex.app251437.profile.ProfileVisibility;
import com.pelmevex.app251437.model.publish.Signal;
import com.pelmevex.app251437.model.reply.EmptyPayload;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.pos.PosLauncher;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.pelmevex.app251437.wedgit.DragLayout;
import com.pelmevex.app251437.wedgit.PublishChoiceDialog;
import com.pelmevex.app251437.wedgit.TabFragmentFactory;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import com.pelmevex.app251437.wedgit.dialog.DownloadDialog;
import com.pelmevex.app251437.wedgit.dialog.NotificationCloseDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.sdu.didi.openapi.DIOpenSDK;
import com.squareup.okhttp.Request;
import com.umeng.message.UTrack;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Implements View.OnClickListener so one onClick switch handles the bottom tabs, the publish
 * buttons and most drawer rows. The settings row is the exception and has its own listener. The
 * inherited context field is used throughout as the Context for dialogs, toasts and colors.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MainTabActivity.class.getSimpleName();

    public static int EMOJI_TAB_CONTENT = 0;
    /**
     * Public so other code can reach the drawer; showshawdon and closeshawdon open and close it
     * with a null check.
     */
    public DragLayout dragLayout;
    private RelativeLayout homeTabLayout;
    private RelativeLayout forumTabLayout;
    private RelativeLayout paiTabLayout;
    private RelativeLayout chatTabLayout;
    private RelativeLayout discoveryTabLayout;
    private ImageView homeTabIcon;
    private ImageView forumTabIcon;
    private ImageView paiTabIcon;
    private ImageView chatTabIcon;
    private ImageView discoveryTabIcon;
    private TextView homeTabText;
    private TextView forumTabText;
    private TextView paiTabText;
    private TextView chatTabText;
    private TextView discoveryTabText;
    private LinearLayout userInfoLayout;
    private TextView settingText;
    private TextView fansText;
    private TextView localCircleText;
    private TextView myForumText;
    private TextView collectText;
    private TextView privateMsgText;
    private View privateMsgDivider;
    private SimpleDraweeView headImage;
    private TextView usernameText;
    private UserLevelLayout userLevelView;
    private TextView signatureText;
    private LinearLayout tryLayout;
    private TextView jinbiText;
    private TextView jinbiNumText;
    private TextView userLevelText;
    private TextView userLevelNumText;
    private LinearLayout jinbiLayout;
    private LinearLayout userLevelLayout;
    private LinearLayout signLayout;
    private TextView signTitleText;
    private TextView signDaysText;
    private TextView shoppingMallText;
    private RelativeLayout redPacketLayout;
    private TextView inviteFriendText;
    private RelativeLayout backLayout;
    private ImageView vipIcon;
    private TextView userHomepageText;
    private LinearLayout leftTabLayout;
    private LinearLayout draftLayout;
    private TextView draftUnreadText, draftReadText;
    private ImageView draftIcon;
    private LinearLayout walletLayout;
    private TextView walletNumText;
    private TextView walletText;
    private View walletDivider;
    private LinearLayout h5BlockLayout;
    private View myForumDivider;
    private View myPaiDivider;
    private View redPacketDivider;
    private ImageView redPacketPointIcon;
    private RelativeLayout topBarLayout;
    private View topTryDivider;
    private View tryLeftDivider;
    private View tryRightDivider;
    private View topFirstDivider;
    private View topSecondDivider;
    /**
     * Copy of the gold and level data held by the application object, refreshed by
     * refreshGoldInfo. The gold, level and sign-in rows read their web URLs from it, and it stays
     * null until a gold-level request has succeeded.
     */
    private ResultGoldLevelEntity.GoldLevelEntity goldLevel;
    /**
     * Created lazily by loadGoldLevel and then reused for later requests.
     */
    private UserApi<ResultGoldLevelEntity> goldLevelRequest = null;
    private UserApi<JoinMeetEntity> joinMeetRequest = new UserApi<>();
    private AccountApi<UserStatusEntity> userStatusRequest;
    private SystemApi<CheckVersionEntity> versionRequest;
    /**
     * apkUrl, apkContent and hasNewVersion are filled by a successful version check. The back-key
     * handler reads hasNewVersion to offer the update dialog once before the normal exit flow.
     */
    private String apkUrl = null;
    private String apkContent = null;
    private boolean hasNewVersion = false;
    /**
     * Level number parsed in refreshGoldInfo; it keeps the parsed value even when it falls outside
     * the 1 to 20 range shown on screen.
     */
    private int userLevelNum = 0;
    private String userLevelName = "";
    private HomeApi<BaseSettingEntity> settingRequest;
    /**
     * Set once the account-removed dialog has been shown. onSaveInstanceState stores it, so a
     * recreated activity logs out of chat and opens the login screen instead of rebuilding the
     * tabs.
     */
    private boolean accountRemoved = false;
    private int deepShareType = 0;
    /**
     * Last join status reported by requestJoinMeet; the settings row passes it to SettingActivity
     * as IS_JOIN_MEET.
     */
    private int joinMeetState;
    /**
     * Recomputed by showUpdateDialog each time; true only when the first file in the APK folder
     * carries a version greater than the installed versionName.
     */
    private boolean localApkNewer = false;
    /**
     * Handles the push-alias messages 1577 and 1578 and delayed UI work. Because MainHandler holds
     * the activity only weakly, its queued messages are dropped once the activity has been
     * collected.
     */
    private MainHandler mainHandler = new MainHandler(this);

    /**
     * Lets callers see whether the account-removed dialog has already been shown in this instance.
     */
    public boolean getCurrentAccountRemoved() {
        return accountRemoved;
    }

    @Override
    protected void initWindow() {

    }

    /**
     * Chooses between three restore paths and the normal start, keyed by the two flags written in
     * onSaveInstanceState. On a normal start the order matters: setContentView must come before
     * findViews, and findViews before setupTabVisibility. setupTabVisibility must run before
     * initTabFragments, because tab visibility drives adjustTabIndex and decides which view
     * becomes unreadBadge.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {

        // The light-mode call is made first; then the configured mode is applied. statusBarLight
        // stores the negated return value, so it is true when that call reports it could not
        // change the status bar, and setupClickListeners then paints the drawer black.
        StatusBarUtil.setStatusBarLightMode(this);
        setBarStatus(false);

        if (ScreenUtil.getBoolean(R.bool.is_maintab_status_dark_mode)) {
            statusBarLight = !StatusBarUtil.setStatusBarDarkMode(this);
        } else {
            statusBarLight = !StatusBarUtil.setStatusBarLightMode(this);
        }

        // Marks that the app is no longer in its cold-start phase once this screen is created.
        MyApplication.getInstance().setColdStart(false);
        // Restored after the account-removed dialog was shown: log out of the chat client and go
        // to login, without inflating any views.
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
            EaseManager.getInstance().logout(true, null);
            finish();
            startActivity(new Intent(this, LoginActivity.class));

        } else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));

        } else if (savedInstanceState != null) {
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            DebugLog.logDebugMessage("应用在后台时被清，重新启动");
        } else {
            DebugLog.logDebugMessage("应用正常启动");

            // Fresh start, which is the only path that inflates the layout and wires up the
            // screen.
            setIsShowLoadingView(false);
            setContentView(R.layout.activity_maintab);

            // The real screen height is measured only once per process; later creations reuse the
            // stored value as long as it is positive.
            if (MyApplication.getInstance().getScreenRealHeight() <= 0) {
                MyApplication.getInstance().setScreenRealHeight(ScreenUtil.getScreenRealHeight(getWindowManager()));
            }
            // Registered before any request is sent, so events posted from request callbacks reach
            // the onEvent handlers below. It is unregistered in onDestroy.
            MyApplication.getBus().register(this);

            handleIntentExtras();

            findViews();

            setupTabVisibility();

            initDragLayout();

            setupClickListeners();
            DebugLog.logDebugMessage("MainTabInit initViews" + System.currentTimeMillis());
            // At most one of the two dialogs is shown per start, and the conflict dialog takes
            // precedence. The Showing flags keep a dialog that is already open from being shown a
            // second time.
            if (getIntent().getBooleanExtra("conflict", false) && !conflictShowing) {
                showConflictDialog();
            } else if (getIntent().getBooleanExtra("account_removed", false) && !removedShowing) {
                showAccountRemovedDialog();
            }

            initTabFragments();
            DebugLog.logDebugMessage("MainTabInit initFragment" + System.currentTimeMillis());
            refreshUserInfo();

            // Argument 1 here, whereas the exit and account-removed paths pass 0. The callback
            // either runs the token-expired path or goes on to gold level, base settings and chat
            // login.
            checkLoginStatus(1);

            sendTabMessages();

            requestStartAd();

            checkAppVersion();
            DebugLog.logDebugMessage("MainTabInit end" + System.currentTimeMillis());

            // The notification prompt is delayed by 1000 ms, which keeps it from appearing while
            // the first tab is still being laid out.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNotificationDialog();
                }
            }, 1000);

            // Added only here and removed in onStop.
            EMClient.getInstance().addClientListener(clientListener);

            // The DIOpenSDK call is made only when the configured key string is non-empty;
            // otherwise a toast asks for the key to be filled in the config.
            if (!ScreenUtil.getString(R.string.didi_app_key).equals("")) {
                DIOpenSDK.a(MainTabActivity.this,
                        ScreenUtil.getString(R.string.didi_app_key),
                        ScreenUtil.getString(R.string.didi_message_secret));
            } else {
                Toast.makeText(MainTabActivity.this, "请在config文件中填写滴滴打车key", Toast.LENGTH_SHORT).show();
            }
            // Runs last, so a view intent with host pos or didi is handled after the views and the
            // fragments exist.
            handleViewIntent();
        }
    }

    /**
     * Reads launch extras: deepshare_type, a direct target passed to ScreenUtil.openDirect
     * together with need_login, and should_chat. should_chat switches to the tab whose type in
     * tab_arrays is 4, the same type that receives the unread badge in setupTabVisibility.
     */
    private void handleIntentExtras() {
        if (getIntent() == null) return;
        //是否深度分享跳转
        deepShareType = getIntent().getIntExtra("deepshare_type", 0);

        String direct = getIntent().getStringExtra("direct");
        if (!TextUtils.isEmpty(direct)) {
            ScreenUtil.openDirect(this, direct, getIntent().getBooleanExtra("need_login", false));
        }
        //聊天返回会话列表
        if (getIntent().getBooleanExtra("should_chat", false)) {

            // The 1500 ms delay gives initTabFragments time to run first. The loop takes the first
            // array position holding 4 and falls back to position 0 when none does.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] tabs = getResources().getIntArray(R.array.tab_arrays);
                    int index = 0;
                    for (int i = 0; i < tabs.length; i++) {
                        if (tabs[i] == 4) {
                            index = i;
                            break;
                        }
                    }
                    switchTab(index, index);
                }
            }, 1500);
        }
    }

    /**
     * Shows the prompt to enable notifications at most once every two weeks while they stay
     * disabled. The first time they are seen disabled, only the time is recorded. Later calls
     * compare against that time, and the dialog appears once TWO_WEEKS_MILLIS have passed.
     */
    private void showNotificationDialog() {
        if (!ScreenUtil.isNotificationEnabled(context)) {

            boolean isLastCompute = false;

            long lastTime = SettingsManager.getInstance().getLong("notificationTime");

            if (lastTime == 0) {

                SettingsManager.getInstance().putLong("notificationTime", System.currentTimeMillis());
            } else {

                long currentTime = System.currentTimeMillis();

                // Worked case: stored time T. A call at T + 13 days gives false and leaves T
                // stored; a call at T + 14 days gives true, shows the dialog and stores the new
                // time.
                isLastCompute = currentTime - TWO_WEEKS_MILLIS >= lastTime;

                if (isLastCompute) {

                    SettingsManager.getInstance().putLong("notificationTime", currentTime);
                }
            }
            if (isLastCompute) {
                //提示去开启系统通知栏
                new NotificationCloseDialog(context).show();
            }
        } else {
            // Resetting to 0 while notifications are enabled means that a later disable starts a
            // fresh two-week wait, beginning with a silent first record.
            SettingsManager.getInstance().putLong("notificationTime", 0L);
        }
    }

    /**
     * Publish buttons that sit over the five tab slots. updateTabSelection shows one in place of
     * the selected tab's label when tab_publish_button_arrays gives that slot a positive value.
     */
    private ImageView tabIcon1;
    private ImageView tabIcon2;
    private ImageView tabIcon3;
    private ImageView tabIcon4;
    private ImageView tabIcon5;
    /**
     * Caches every view reference used by the rest of the class, so it must run after
     * setContentView and before any method that touches these fields.
     */
    private void findViews() {
        homeTabIcon = (ImageView) findViewById(R.id.imv_home);
        homeTabText = (TextView) findViewById(R.id.tv_home);
        homeTabLayout = (RelativeLayout) findViewById(R.id.ll_home);
        forumTabIcon = (ImageView) findViewById(R.id.imv_forum);
        forumTabText = (TextView) findViewById(R.id.tv_forum);
        forumTabLayout = (RelativeLayout) findViewById(R.id.ll_forum);
        paiTabIcon = (ImageView) findViewById(R.id.imv_pai);
        paiTabText = (TextView) findViewById(R.id.tv_pai);
        paiTabLayout = (RelativeLayout) findViewById(R.id.ll_pai);
        chatTabIcon = (ImageView) findViewById(R.id.imv_chat);
        chatTabText = (TextView) findViewById(R.id.tv_chat);
        chatTabLayout = (RelativeLayout) findViewById(R.id.ll_chat);
        discoveryTabIcon = (ImageView) findViewById(R.id.imv_discovery);
        discoveryTabText = (TextView) findViewById(R.id.tv_discovery);
        discoveryTabLayout = (RelativeLayout) findViewById(R.id.ll_discovery);

        userInfoLayout = (LinearLayout) findViewById(R.id.ll_left_userinfo);
        settingText = (TextView) findViewById(R.id.tv_setting);
        fansText = (TextView) findViewById(R.id.tv_fans);
        localCircleText = (TextView) findViewById(R.id.tv_local_circle);
        myForumText = (TextView) findViewById(R.id.tv_myforum);
        collectText = (TextView) findViewById(R.id.tv_collect);
        privateMsgText = (TextView) findViewById(R.id.tv_private_msg);
        privateMsgDivider = (View) findViewById(R.id.view_private_msg);

        headImage = (SimpleDraweeView) findViewById(R.id.img_head);
        usernameText = (TextView) findViewById(R.id.tv_username);
        userLevelView = (UserLevelLayout) findViewById(R.id.user_level);
        signatureText = (TextView) findViewById(R.id.tv_signature);
        tryLayout = (LinearLayout) findViewById(R.id.ll_try);

        jinbiText = (TextView) findViewById(R.id.tv_jinbi);
        jinbiNumText = (TextView) findViewById(R.id.tv_jinbi_num);
        userLevelText = (TextView) findViewById(R.id.tv_user_level);
        userLevelNumText = (TextView) findViewById(R.id.tv_user_level_num);
        jinbiLayout = (LinearLayout) findViewById(R.id.ll_jinbi);
        userLevelLayout = (LinearLayout) findViewById(R.id.ll_user_level);
        signLayout = (LinearLayout) findViewById(R.id.ll_sign);
        signTitleText = (TextView) findViewById(R.id.tv_sign_title);
        signDaysText = (TextView) findViewById(R.id.tv_sign_days);

        shoppingMallText = (TextView) findViewById(R.id.tv_shopping_mall);
        redPacketLayout = (RelativeLayout) findViewById(R.id.rl_red_packet);
        inviteFriendText = (TextView) findViewById(R.id.tv_invite_friend);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        vipIcon = (ImageView) findViewById(R.id.icon_vip);
        userHomepageText = (TextView) findViewById(R.id.tv_user_homepage);
        leftTabLayout = (LinearLayout) findViewById(R.id.ll_left_tab);
        draftLayout = (LinearLayout) findViewById(R.id.ll_draft);
        draftUnreadText = (TextView) findViewById(R.id.tv_draft_unread);
        draftReadText = (TextView) findViewById(R.id.tv_draft_read);
        draftIcon = (ImageView) findViewById(R.id.iv_draft);

        walletLayout = (LinearLayout) findViewById(R.id.ll_wallet);
        walletNumText = (TextView) findViewById(R.id.tv_wallet_num);
        walletText = (TextView) findViewById(R.id.tv_wallet);
        walletDivider = (View) findViewById(R.id.view_wallet);

        h5BlockLayout = (LinearLayout) findViewById(R.id.ll_h5_block);
        redPacketDivider = findViewById(R.id.divider_red_packet);
        topBarLayout = (RelativeLayout) findViewById(R.id.rl_top_bar);
        topTryDivider = (View) findViewById(R.id.view_top_try_horizontal);
        tryLeftDivider = (View) findViewById(R.id.view_try_vertical_left);
        tryRightDivider = (View) findViewById(R.id.view_try_vertical_right);
        topFirstDivider = (View) findViewById(R.id.view_top_horizontal_first);
        topSecondDivider = (View) findViewById(R.id.view_top_horizontal_second);
        tabIcon1 = (ImageView) findViewById(R.id.imv_tab_1);
        tabIcon2 = (ImageView) findViewById(R.id.imv_tab_2);
        tabIcon3 = (ImageView) findViewById(R.id.imv_tab_3);
        tabIcon4 = (ImageView) findViewById(R.id.imv_tab_4);
        tabIcon5 = (ImageView) findViewById(R.id.imv_tab_5);
        myForumDivider = (View) findViewById(R.id.divider_myforum);
        myPaiDivider = (View) findViewById(R.id.divider_mypai);
        redPacketPointIcon = (ImageView) findViewById(R.id.imv_red_packet_point);
    }

    //处理外部链接拉起
    private void handleViewIntent() {
        if (getIntent() == null) {
            return;
        }
        String action = getIntent().getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = getIntent().getData();
            if (uri != null && uri.getHost() != null) {
                if (uri.getHost().equals("pos")) {
                    // Below API 23 no runtime permission exists, so the launch is immediate. From
                    // API 23 on, the launch happens only when PermissionUtil reports the location
                    // permission as already granted; a grant reported later under request code 124
                    // launches it from onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        PosLauncher.getInstance().launch(this);
                    } else {//检查权限
                        if (PermissionUtil.checkLocationPermission(this)) {
                            PosLauncher.getInstance().launch(this);
                        }
                    }
                } else if (uri.getHost().equals("didi")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        DIOpenSDK.a(context, new HashMap<String, String>());
                    } else {//检查权限
                        // Request code 128 matches the didi branch in onRequestPermissionsResult,
                        // which makes the same DIOpenSDK call once the permission is granted.
                        if (PermissionUtil.checkPermissionForRequest(this, 128)) {
                            DIOpenSDK.a(context, new HashMap<String, String>());
                        }
                    }
                }
            }
        }
    }

    /**
     * Sent on each onResume while logged in. Only a response with ret 0 updates joinMeetState and
     * the application-wide copy; any other result keeps the previous value.
     */
    private void requestJoinMeet() {
        joinMeetRequest.getJoinMeetStatus(UserManager.getInstance().getUid2(), new ApiCallback<JoinMeetEntity>() {
            @Override
            public void onSuccess(JoinMeetEntity o) {
                handleJoinMeet((JoinMeetEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // onSuccess forwards to this helper, which also calls the base callback's onSuccess
            // before reading the entity.
            public void handleJoinMeet(JoinMeetEntity meetEntity) {
                super.onSuccess(meetEntity);

                if (meetEntity.getRet() == 0) {
                    joinMeetState = meetEntity.getData();
                    MyApplication.getInstance().setIsJoinMeet(joinMeetState);
                }
            }
        });
    }

    /**
     * Message 1578 registers a device-group push alias and 1577 registers the user-id alias;
     * MainHandler handles both.
     */
    private void sendTabMessages() {
        mainHandler.sendEmptyMessage(1578);
        mainHandler.sendEmptyMessage(1577);
    }

    /**
     * Stores the two flags that initAfterCreate checks on recreation, so a screen that had shown
     * either dialog goes to login instead of rebuilding.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", accountRemoved);
        super.onSaveInstanceState(outState);
    }

    /**
     * 登录环信
     */
    private void loginEaseMob() {
        if (UserManager.getInstance().isLoggedIn()) {
            if (ChatUtils.canLogin(this)) {
                // Both values are built by string concatenation, so numeric ids become their
                // decimal text.
                String currentUsername = "" + UserManager.getInstance().getUid2();
                String currentPassword = "" + UserManager.getInstance().getEasemob2();
                DebugLog.logWarning(TAG, "uid==>" + currentUsername);
                if (TextUtils.isEmpty(currentUsername)) {
                    Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(currentPassword)) {
                    Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The application-wide flag keeps repeated triggers from RangeModel, NoticeModel
                // and checkLoginStatus from starting parallel logins.
                if (!MyApplication.getInstance().isEaseLogin()) {
                    EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            DebugLog.logWarning(TAG, "环信登录成功");
                            try {
                                // The flag is set before the loading steps, so updateUnreadLabel
                                // can count unread messages as soon as conversations are loaded.
                                MyApplication.getInstance().setEaseLogin(true);

                                // ** manually load all local groups and conversation
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();

                                // After loading the local groups and conversations, the push
                                // settings are fetched from the server; getUnreadMsgCountTotal
                                // later reads the no-push group list from them.
                                EMClient.getInstance().pushManager().getPushConfigsFromServer();
                                // 注册连接监听
                                registerConnectionListener();
                                // The push aliases are registered again now that a chat session
                                // exists, repeating sendTabMessages.
                                mainHandler.sendEmptyMessage(1578);
                                mainHandler.sendEmptyMessage(1577);
                                //解除所有群组的免打扰设置，每个用户只执行一次
                                if (!SettingsManager.getInstance().getBoolean("unblockGroup" + UserManager.getInstance().getUid2())) {
                                    SettingsManager.getInstance().putBoolean("unblockGroup" + UserManager.getInstance().getUid2(), true);
                                    List<EMGroup> blockGroups = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                                    for (EMGroup emGroup : blockGroups) {
                                        if (emGroup.isMsgBlocked()) {
                                            EMClient.getInstance().groupManager().unblockGroupMessage(emGroup.getGroupId());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception during this setup logs the chat client out and
                                // returns before the nickname and badge steps, leaving the
                                // application flag as set above.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EaseManager.getInstance().logout(true, null);
                                        Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            }
                            //更新提示通知的个人推送
                            if (!EMClient.getInstance().pushManager().updatePushNickname("" + UserManager.getInstance().getUsername2())) {
                                DebugLog.logWarning(TAG, "update current user nick fail==>" + "username=>" + UserManager.getInstance().getUsername2());
                            }
                            //获取未读消息的总数
                            final int unreadTotal = getUnreadMsgCountTotal();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (unreadBadge != null) {
                                        if (unreadTotal > 0) {
                                            unreadBadge.setText(String.valueOf(unreadTotal));
                                            unreadBadge.setVisibility(View.VISIBLE);
                                        } else {
                                            unreadBadge.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String message) {
                            // Resets the application flag so that the next event or status check
                            // can try to log in again.
                            DebugLog.logWarning(TAG, "" + message);

                            MyApplication.getInstance().setEaseLogin(false);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (context != null) {
                                        Toast.makeText(context, "", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                }
            }
        } else {
            DebugLog.logWarning(TAG, "未登录，暂不连接聊天服务器");
        }
    }

    /**
     * Each call creates a new listener and adds it to the client; the field keeps only the latest
     * one.
     */
    private void registerConnectionListener() {
        connectionListener = new ConnectionStateListener();
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Clears both cookie stores, replaces the stored intent and then dispatches it. Dialog flags
     * come first, pos and didi URIs return early, and the tab switches are otherwise chosen by the
     * extras. Any exception along the way is caught and printed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CookieUtil.removeCookie(this);//销毁压缩包里面的Cookie
        SystemCookieUtil.removeCookie(this);//销毁系统cookie
        // setIntent is called so that later getIntent calls, including the restart branch below,
        // see this intent and not the one that created the activity.
        setIntent(intent);
        try {
            DebugLog.logWarning(TAG, "");
            deepShareType = getIntent().getIntExtra("deepshare_type", 0);

            if (intent.getBooleanExtra("conflict", false) && !conflictShowing) {
                DebugLog.logWarning("onNewIntent", "执行了账号在异地登录");
                showConflictDialog();
            } else if (intent.getBooleanExtra("account_removed", false) && !removedShowing) {
                showAccountRemovedDialog();
            }

            // A view link with host pos or didi is handled exactly as in handleViewIntent and then
            // returns, so no tab switch or restart follows.
            Uri uri = intent.getData();
            if (uri != null && uri.getHost() != null) {
                if (uri.getHost().equals("pos")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        PosLauncher.getInstance().launch(this);
                    } else {
                        if (PermissionUtil.checkLocationPermission(this)) {
                            PosLauncher.getInstance().launch(this);
                        }
                    }
                    return;
                } else if (uri.getHost().equals("didi")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        DIOpenSDK.a(context, new HashMap<String, String>());
                    } else {
                        if (PermissionUtil.checkPermissionForRequest(this, 128)) {
                            DIOpenSDK.a(context, new HashMap<String, String>());
                        }
                    }
                    return;
                }
            }

            // Closes the drawer and opens login 600 ms later; the delay lets the drawer's close
            // animation start first.
            if (intent.getBooleanExtra("should_login", false)) {
                dragLayout.close();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent loginIntent = new Intent(MainTabActivity.this, LoginActivity.class);
                        context.startActivity(loginIntent);
                    }
                }, 10 * 60);
            }

            // toggle_pai moves to position 2 after 500 ms and, through the else, skips the chat,
            // default-tab and restart handling.
            if (intent.getBooleanExtra("toggle_pai", false)) {
                DebugLog.logWarning("onNewIntent", "toggle_pai");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchTab(2, 2);
                    }
                }, 500);
            } else {
                // The drawer is closed only when it is open. The chat tab position is found the
                // same way as in handleIntentExtras.
                if (intent.getBooleanExtra("should_chat", false)) {
                    DebugLog.logWarning("onNewIntent", "should_chat");
                    if (dragOpened) {
                        dragLayout.close();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int[] tabs = getResources().getIntArray(R.array.tab_arrays);
                            int index = 0;
                            for (int i = 0; i < tabs.length; i++) {
                                if (tabs[i] == 4) {
                                    index = i;
                                    break;
                                }
                            }
                            switchTab(index, index);
                        }
                    }, 1500);
                } else if (intent.getData() == null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switchTab(0, 0);
                        }
                    }, 1500);
                } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            switchTab(0, 0);
                        }
                    });
                }

                // Finishes and starts the same intent again, which recreates the whole screen.
                if (intent.getBooleanExtra("restart", false)) {
                    Intent mIntent = getIntent();
                    finish();
                    startActivity(mIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to fragment position index without touching the publish buttons; textIndex alone
     * decides which tab gets the pressed colors. When the target is already the current tab
     * nothing is paused or shown, and only the colors are reapplied.
     */
    private void switchTab(int index, int textIndex) {
        try {
            if (currentTab != index) {
                // A fragment already added is shown after the current one gets onPause; one not
                // yet added is added, which also hides the others.
                if (tabFragments.get(index).isAdded()) {
                    tabFragments.get(currentTab).onPause();
                    showFragment(index);
                } else {
                    addFragment(index);
                }
                currentTab = index;
            }
            updateTabColors(textIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the draft indicator in the drawer from DraftService counts, which are read only while
     * logged in. Unread cloud drafts win and show the combined total. Example: 2 unread and 3 read
     * show 5 in the unread style; 0 unread and 3 read show 3 in the read style; none shows the
     * plain icon.
     */
    public void initDraftNumber() {
        int cloudDraftNum = 0;
        int localDraftNum = 0;
        if (UserManager.getInstance().isLoggedIn()) {
            List<MyDraftEntity> cloudDraftList = DraftService.getUnreadDrafts();
            if (cloudDraftList != null && cloudDraftList.size() != 0) {
                cloudDraftNum += cloudDraftList.size();
            }
            List<MyDraftEntity> localList = DraftService.getReadDrafts();
            if (localList != null && localList.size() != 0) {
                localDraftNum += localList.size();
            }
        }
        if (cloudDraftNum > 0) {
            draftIcon.setVisibility(View.GONE);
            draftReadText.setVisibility(View.GONE);
            draftUnreadText.setVisibility(View.VISIBLE);
            draftUnreadText.setText(String.valueOf(cloudDraftNum + localDraftNum));
        } else {
            if (localDraftNum > 0) {
                draftIcon.setVisibility(View.GONE);
                draftUnreadText.setVisibility(View.GONE);
                draftReadText.setVisibility(View.VISIBLE);
                draftReadText.setText(String.valueOf(localDraftNum));
            } else {
                draftIcon.setVisibility(View.VISIBLE);
                draftUnreadText.setVisibility(View.GONE);
                draftReadText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Kept in step by the drag listener; the back key and the should_chat intent close the drawer
     * only when this is true.
     */
    private boolean dragOpened = false;

    /**
     * Wires the side drawer; the listener keeps dragOpened and the status-bar mode in step with
     * the drawer's state.
     */
    private void initDragLayout() {
        dragLayout = (DragLayout) findViewById(R.id.dl);
        dragLayout.setDragListener(new DragLayout.DragListener() {

            @Override
            public void onOpen() {
                dragOpened = true;
                // The open drawer always uses the light status-bar mode, whatever the main screen
                // is configured for.
                StatusBarUtil.setStatusBarLightMode(MainTabActivity.this);
            }

            @Override
            public void onClose() {
                dragOpened = false;
                // On close the configured mode comes back, matching the choice made in
                // initAfterCreate.
                if (ScreenUtil.getBoolean(R.bool.is_maintab_status_dark_mode)) {
                    StatusBarUtil.setStatusBarDarkMode(MainTabActivity.this);
                } else {
                    StatusBarUtil.setStatusBarLightMode(MainTabActivity.this);
                }
                // Marks the current fragment as visible to the user again after the drawer covered
                // it, but only if it is attached.
                if (tabFragments.get(currentTab).isAdded()) {
                    tabFragments.get(currentTab).setUserVisibleHint(true);
                }
            }

            @Override
            public void onDrag(float percent) {
            }
        });
    }

    /**
     * Reads the platform's status_bar_height dimension and falls back to 25 dp converted to pixels
     * when the resource id is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
            DebugLog.logWarning("WangJ", "" + result);
        } else {
            result = ScreenUtil.dp2px(this, 25.0F);
        }
        return result;
    }

    /**
     * Besides setting listeners, pads the drawer top by the status-bar height on API 19 and later,
     * so the drawer content sits below a translucent status bar.
     */
    private void setupClickListeners() {
        //状态栏透明和间距处理
        if (Build.VERSION.SDK_INT >= 19) {
            //Android4.4以上版本才有沉浸式状态栏
            leftTabLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        // True here means the status-bar mode call in initAfterCreate reported failure, so the
        // drawer gets an opaque black background.
        if (statusBarLight) {
            leftTabLayout.setBackgroundColor(0xFF000000);
        }
        homeTabLayout.setOnClickListener(this);
        forumTabLayout.setOnClickListener(this);
        paiTabLayout.setOnClickListener(this);
        chatTabLayout.setOnClickListener(this);
        discoveryTabLayout.setOnClickListener(this);

        userInfoLayout.setOnClickListener(this);
        settingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled on the first tap so a quick second tap cannot open SettingActivity
                // twice; onResume enables it again.
                settingText.setClickable(false);
                Intent intent = new Intent(MainTabActivity.this, SettingActivity.class);
                intent.putExtra("IS_JOIN_MEET", joinMeetState);
                startActivity(intent);
            }
        });
        fansText.setOnClickListener(this);
        localCircleText.setOnClickListener(this);
        myForumText.setOnClickListener(this);
        collectText.setOnClickListener(this);
        privateMsgText.setOnClickListener(this);
        jinbiLayout.setOnClickListener(this);
        userLevelLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        shoppingMallText.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);
        inviteFriendText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        userHomepageText.setOnClickListener(this);
        draftLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        tabIcon1.setOnClickListener(this);
        tabIcon2.setOnClickListener(this);
        tabIcon3.setOnClickListener(this);
        tabIcon4.setOnClickListener(this);
        tabIcon5.setOnClickListener(this);
    }

    /**
     * Loops over tab_arrays and handles positions 0 to 4 only. A value greater than 0 shows the
     * tab; 4 also picks that tab's badge view as unreadBadge, and the last such tab wins. The
     * publish button for a shown tab starts INVISIBLE, with its icon chosen by
     * tab_publish_button_arrays: 1 gives the forum icon and any other positive value the pai icon.
     */
    private void setupTabVisibility() {
        int[] tabs = getResources().getIntArray(R.array.tab_arrays);

        for (int i = 0; i < tabs.length; i++) {
            switch (i) {
                case 0:
                    if (tabs[0] > 0) {
                        homeTabLayout.setVisibility(View.VISIBLE);
                        if (tabs[0] == 4) {
                            unreadBadge = (TextView) findViewById(R.id.unread_msg_number_1);
                        }
                        if (getTabs_publish()[0] > 0) {
                            if (getTabs_publish()[0] == 1) {
                                tabIcon1.setImageResource(R.mipmap.icon_bottom_forum_publish);
                            } else {
                                tabIcon1.setImageResource(R.mipmap.icon_bottom_pai_publish);
                            }
                        }
                        tabIcon1.setVisibility(View.INVISIBLE);
                    } else {
                        homeTabLayout.setVisibility(View.GONE);
                        tabIcon1.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (tabs[1] > 0) {
                        forumTabLayout.setVisibility(View.VISIBLE);
                        if (tabs[1] == 4) {
                            unreadBadge = (TextView) findViewById(R.id.unread_msg_number_2);
                        }
                        if (getTabs_publish()[1] > 0) {
                            if (getTabs_publish()[1] == 1) {
                                tabIcon2.setImageResource(R.mipmap.icon_bottom_forum_publish);
                            } else {
                                tabIcon2.setImageResource(R.mipmap.icon_bottom_pai_publish);
                            }
                        }
                        tabIcon2.setVisibility(View.INVISIBLE);
                    } else {
                        forumTabLayout.setVisibility(View.GONE);
                        tabIcon2.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (tabs[2] > 0) {
                        paiTabLayout.setVisibility(View.VISIBLE);
                        if (tabs[2] == 4) {
                            unreadBadge = (TextView) findViewById(R.id.unread_msg_number_3);
                        }
                        if (getTabs_publish()[2] > 0) {
                            if (getTabs_publish()[2] == 1) {
                                tabIcon3.setImageResource(R.mipmap.icon_bottom_forum_publish);
                            } else {
                                tabIcon3.setImageResource(R.mipmap.icon_bottom_pai_publish);
                            }
                        }
                        tabIcon3.setVisibility(View.INVISIBLE);
                    } else {
                        paiTabLayout.setVisibility(View.GONE);
                        tabIcon3.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (tabs[3] > 0) {
                        chatTabLayout.setVisibility(View.VISIBLE);
                        if (tabs[3] == 4) {
                            unreadBadge = (TextView) findViewById(R.id.unread_msg_number_4);
                        }
                        if (getTabs_publish()[3] > 0) {
                            if (getTabs_publish()[3] == 1) {
                                tabIcon4.setImageResource(R.mipmap.icon_bottom_forum_publish);
                            } else {
                                tabIcon4.setImageResource(R.mipmap.icon_bottom_pai_publish);
                            }
                        }
                        tabIcon4.setVisibility(View.INVISIBLE);
                    } else {
                        chatTabLayout.setVisibility(View.GONE);
                        tabIcon4.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (tabs[4] > 0) {
                        discoveryTabLayout.setVisibility(View.VISIBLE);
                        if (tabs[4] == 4) {
                            unreadBadge = (TextView) findViewById(R.id.unread_msg_number_5);
                        }
                        if (getTabs_publish()[4] > 0) {
                            if (getTabs_publish()[4] == 1) {
                                tabIcon5.setImageResource(R.mipmap.icon_bottom_forum_publish);
                            } else {
                                tabIcon5.setImageResource(R.mipmap.icon_bottom_pai_publish);
                            }
                        }
                        tabIcon5.setVisibility(View.INVISIBLE);
                    } else {
                        discoveryTabLayout.setVisibility(View.GONE);
                        tabIcon5.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Support fragment manager used for every add, show and hide commit; it is assigned in
     * initTabFragments.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds one fragment per tab for which TabFragmentFactory returned one, in tab_arrays order.
     * currentTab and the index passed to selectTab and switchTab point into this list.
     */
    private List<BaseFragment> tabFragments = null;

    /**
     * Rebuilds the fragment list from tab_arrays and opens position 0. Because currentTab is
     * already 0, selectTab takes its reselect branch, which records a click time and calls
     * onTabReselected on the first fragment. It then applies colors, and updateTabSelection maps
     * the position to its layout slot.
     */
    private void initTabFragments() {
        try {
            fragmentManager = getSupportFragmentManager();

            if (tabFragments == null) {
                tabFragments = new ArrayList<>();
            }
            tabFragments.clear();

            int[] tabs = getResources().getIntArray(R.array.tab_arrays);
            if (tabs != null && tabs.length > 0) {
                for (int i = 0; i < tabs.length; i++) {
                    int tab = tabs[i];
                    // Null results are skipped, so a type without a fragment leaves no gap in the
                    // list.
                    BaseFragment2 fragment = TabFragmentFactory.create(context, tab, i);
                    if (fragment != null) {
                        tabFragments.add(fragment);
                    }
                }
            }
            //初始化首页
            currentTab = 0;
            addFragment(currentTab);
            selectTab(currentTab, false);
            int index = adjustTabIndex(currentTab);
            updateTabSelection(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commitAllowingStateLoss lets the transaction go through even when state has already been
     * saved. showFragment then hides every other fragment.
     */
    private void addFragment(int index) {
        fragmentManager.beginTransaction().add(R.id.fl_maintab, tabFragments.get(index)).commitAllowingStateLoss();
        showFragment(index);
    }

    /**
     * Calls onResume directly on the shown fragment, because hide and show transactions do not
     * resume it. Each fragment gets its own show or hide transaction.
     */
    private void showFragment(int index) {
        for (int i = 0; i < tabFragments.size(); i++) {
            if (i == index) {

                tabFragments.get(i).onResume();
                fragmentManager.beginTransaction().show(tabFragments.get(i)).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(tabFragments.get(i)).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Position in tabFragments of the tab on screen; it is set by initTabFragments, selectTab and
     * switchTab.
     */
    private int currentTab;
    /**
     * One timestamp shared by every drawer row guarded by isFastDoubleClick, so a tap on one row
     * also blocks another row for the next second.
     */
    long lastFastClickTime = 0;
    /**
     * lastTabClickTime and currentTabClickTime hold the last two reselect times of the current
     * tab, used by selectTab to tell a single reselect from a quick double tap.
     */
    long lastTabClickTime = 0;
    long currentTabClickTime = 0;

    /**
     * Returns true when called within 1000 ms of the previous call and always stores the new time.
     * Example: calls at 0, 800 and 2000 ms give false, true and false, because the 800 ms call
     * moved the reference point.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastFastClickTime;
        lastFastClickTime = time;
        return timeD <= 1000;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Publish buttons: value 1 in tab_publish_button_arrays opens forum publishing
            // directly, value 2 opens the two-choice dialog, and any other value does nothing on
            // tap.
            case R.id.imv_tab_2:
                if (getTabs_publish()[1] == 1) {
                    openForumPublish();
                } else if (getTabs_publish()[1] == 2) {
                    showPublishDialog();
                }
                break;
            case R.id.imv_tab_3:
                if (getTabs_publish()[2] == 1) {
                    openForumPublish();
                } else if (getTabs_publish()[2] == 2) {
                    showPublishDialog();
                }
                break;
            case R.id.imv_tab_4:
                if (getTabs_publish()[3] == 1) {
                    openForumPublish();
                } else if (getTabs_publish()[3] == 2) {
                    showPublishDialog();
                }
                break;
            case R.id.imv_tab_5:
                if (getTabs_publish()[4] == 1) {
                    openForumPublish();
                } else if (getTabs_publish()[4] == 2) {
                    showPublishDialog();
                }
                break;
            case R.id.imv_tab_1:
                if (getTabs_publish()[0] == 1) {
                    openForumPublish();
                } else if (getTabs_publish()[0] == 2) {
                    showPublishDialog();
                }
                break;
            case R.id.ll_home:  // 首页
                selectTab(0, false);
                break;
            // Tab layouts map to positions among the visible tabs: the forum tab is position 1
            // only when the home tab is visible, otherwise position 0.
            case R.id.ll_forum:
                if (homeTabLayout.getVisibility() == View.VISIBLE)
                    selectTab(1, false);
                else
                    selectTab(0, false);
                break;
            case R.id.ll_pai:
                // realIndex counts the visible tabs to the left of this one. Example: home visible
                // and forum hidden give realIndex 1, which matches the fragment list because it
                // skips hidden tabs.
                int realIndex = 0;
                if (homeTabLayout.getVisibility() == View.VISIBLE) {
                    realIndex++;
                }
                if (forumTabLayout.getVisibility() == View.VISIBLE) {
                    realIndex++;
                }
                selectTab(realIndex, false);
                break;
            case R.id.ll_chat:
                realIndex = 0;
                if (homeTabLayout.getVisibility() == View.VISIBLE) {
                    realIndex++;
                }
                if (forumTabLayout.getVisibility() == View.VISIBLE) {
                    realIndex++;
                }
                if (paiTabLayout.getVisibility() == View.VISIBLE) {
                    realIndex++;
                }
                selectTab(realIndex, false);
                break;
            case R.id.ll_discovery:
                realIndex = 0;
                if (homeTabLayout.getVisibility() == View.VISIBLE) {
                    realIndex++;
                }
                if (forumTabLayout.getVisibility() == View.VISIBLE) {
                    realIndex++;
                }
                if (paiTabLayout.getVisibility() == View.VISIBLE) {
                    realIndex++;
                }
                if (chatTabLayout.getVisibility() == View.VISIBLE) {
                    realIndex++;
                }
                selectTab(realIndex, false);
                break;
            case R.id.ll_left_userinfo:
                // Disabled until onResume, so a double tap cannot open the profile or login screen
                // twice.
                userInfoLayout.setClickable(false);
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, PersonDetailActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_fans:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, MyFriendActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_local_circle:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, MyPaiActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_myforum:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, MyForumActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_collect:
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent collectionIntent = new Intent(this, MyCollectionActivity.class);
                    collectionIntent.putExtra("uid", "" + UserManager.getInstance().getUid2());
                    startActivity(collectionIntent);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_private_msg:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, MyPrivateMsgActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.ll_jinbi:
                if (isFastDoubleClick()) {
                    return;
                }
                // Without gold-level data there is no URL, so the tap is ignored; this also
                // happens right after logout.
                if (goldLevel == null) {
                    return;
                }
                String jinbiUrl = "" + goldLevel.getGold_url();
                if (!StringUtils.isEmpty(jinbiUrl)) {
                    IntentHelper.openWebUrl(context, jinbiUrl, null);
                }
                break;
            case R.id.ll_user_level:
                if (isFastDoubleClick()) {
                    return;
                }
                if (goldLevel == null) {
                    return;
                }
                String levelUrl = "" + goldLevel.getLevel_url();
                if (!StringUtils.isEmpty(levelUrl)) {
                    IntentHelper.openWebUrl(context, levelUrl, null);
                }
                break;
            case R.id.ll_sign:
                if (isFastDoubleClick()) {
                    return;
                }
                // ScreenUtil.checkBindStatus with argument 4 must pass before the sign-in page
                // opens; a failed check leaves the tap unhandled here.
                if (!ScreenUtil.checkBindStatus(MainTabActivity.this, 4)) {
                    return;
                }
                String signUrl = "" + goldLevel.getAssign_url();
                if (!StringUtils.isEmpty(signUrl)) {
                    IntentHelper.openWebUrl(context, signUrl, null);
                }
                break;
            case R.id.tv_shopping_mall:
                if (isFastDoubleClick()) {
                    return;
                }
                String shopUrl = "" + ConfigManager.getInstance().getMallUrl();
                if (!StringUtils.isEmpty(shopUrl)) {
                    IntentHelper.openWebUrl(context, shopUrl, null);
                }
                break;
            case R.id.rl_red_packet:
                if (isFastDoubleClick()) {
                    return;
                }
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, RedPacketListActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_invite_friend:
                if (isFastDoubleClick()) {
                    return;
                }

                String inviteUrl = "" + ConfigManager.getInstance().getInviteUrl();
                if (!StringUtils.isEmpty(inviteUrl)) {
                    IntentHelper.openWebUrl(context, inviteUrl, null);
                }
                break;
            case R.id.rl_back:
                dragLayout.close();
                break;
            case R.id.tv_user_homepage:
                if (isFastDoubleClick()) {
                    return;
                }
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid2());
                    startActivity(intent);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.ll_draft:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, MyDraftActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.ll_wallet:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, MyWalletDetailActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * With needLogin true and no login, only the login screen opens. Otherwise it switches to
     * position index, or treats a tap on the current tab as a reselect, and then recolors the tab
     * texts. Unlike switchTab, a real switch also moves the publish button to the new tab.
     */
    private void selectTab(int index, boolean needLogin) {
        if (needLogin && !UserManager.getInstance().isLoggedIn()) {
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
        } else {
            if (currentTab != index) {
                if (tabFragments.get(index).isAdded()) {
                    tabFragments.get(currentTab).onPause();
                    showFragment(index);
                } else {
                    addFragment(index);
                }
                currentTab = index;
                int adjustIndex = adjustTabIndex(index);
                updateTabSelection(adjustIndex);
            } else {
                // Reselect handling: a second reselect within 1000 ms cancels the pair. Example:
                // taps at 5000 and 5400 ms call onTabReselected at 5000, then the 5400 tap resets
                // both times to 0 without a call, so a tap at 5600 calls it again.
                lastTabClickTime = currentTabClickTime;
                currentTabClickTime = System.currentTimeMillis();
                if (currentTabClickTime - lastTabClickTime < 1000) {
                    currentTabClickTime = lastTabClickTime = 0;
                } else {
                    tabFragments.get(index).onTabReselected();
                }
            }
            updateTabColors(index);
        }
    }

    /**
     * Requires login. The first choice records video and the second opens PaiPublishActivity; each
     * dismisses the dialog only after ScreenUtil.checkBindStatus with argument 2 passes, so a
     * failed check leaves the dialog open.
     */
    private void showPublishDialog() {
        if (!UserManager.getInstance().isLoggedIn()) {
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
            return;
        }
        final PublishChoiceDialog dialog = new PublishChoiceDialog(this);
        //第一个点击方法
        dialog.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ScreenUtil.checkBindStatus(MainTabActivity.this, 2)) {
                    return;
                }
                requestRecordPermissions();
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ScreenUtil.checkBindStatus(MainTabActivity.this, 2)) {
                    return;
                }
                Intent intent = new Intent(MainTabActivity.this, PaiPublishActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Forum publishing goes through ScreenUtil.startForumPublish.
     */
    private void openForumPublish() {
        ScreenUtil.startForumPublish(this);
    }

    /**
     * Puts every visible tab back to showing its text with its publish button INVISIBLE. Hidden
     * tabs are left GONE.
     */
    private void resetTabIcons() {
        if (homeTabLayout.getVisibility() == View.VISIBLE) {
            tabIcon1.setVisibility(View.INVISIBLE);
            homeTabText.setVisibility(View.VISIBLE);
        }
        if (forumTabLayout.getVisibility() == View.VISIBLE) {
            tabIcon2.setVisibility(View.INVISIBLE);
            forumTabText.setVisibility(View.VISIBLE);
        }
        if (paiTabLayout.getVisibility() == View.VISIBLE) {
            tabIcon3.setVisibility(View.INVISIBLE);
            paiTabText.setVisibility(View.VISIBLE);
        }
        if (chatTabLayout.getVisibility() == View.VISIBLE) {
            tabIcon4.setVisibility(View.INVISIBLE);
            chatTabText.setVisibility(View.VISIBLE);
        }
        if (discoveryTabLayout.getVisibility() == View.VISIBLE) {
            tabIcon5.setVisibility(View.INVISIBLE);
            discoveryTabText.setVisibility(View.VISIBLE);
        }

    }

    private int[] tabPublishArray;

    /**
     * Reads tab_publish_button_arrays once and caches it; callers index it by tab slot 0 to 4.
     */
    public int[] getTabs_publish() {
        if (tabPublishArray == null) {
            tabPublishArray = getResources().getIntArray(R.array.tab_publish_button_arrays);
        }
        return tabPublishArray;
    }


    /**
     * Takes a layout slot, not a list position, so callers convert with adjustTabIndex first.
     * Example: slot 2 with publish value 2 shows the third publish button in place of the pai
     * text; a value of 0 leaves all texts showing.
     */
    private void updateTabSelection(int index) {
        resetTabIcons();
        if (getTabs_publish()[index] <= 0) {
            return;
        }
        switch (index) {

            case 0:
                tabIcon1.setVisibility(View.VISIBLE);
                homeTabText.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tabIcon2.setVisibility(View.VISIBLE);
                forumTabText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tabIcon3.setVisibility(View.VISIBLE);
                paiTabText.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tabIcon4.setVisibility(View.VISIBLE);
                chatTabText.setVisibility(View.INVISIBLE);
                break;
            case 4:
                tabIcon5.setVisibility(View.VISIBLE);
                discoveryTabText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens LoginActivity; used by every drawer row that needs a logged-in user.
     */
    private void gotoLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
    }

    /**
     * Converts a position among visible tabs into a layout slot by stepping past each GONE tab at
     * or before it. Example: home hidden and forum hidden, index 0 goes to 1 after the home check
     * and to 2 after the forum check, which is the pai slot.
     */
    private int adjustTabIndex(int index) {
        int adjustIndex = index;
        if (homeTabLayout.getVisibility() == View.GONE) {
            if (adjustIndex >= 0) {
                adjustIndex++;
            }
        }
        if (forumTabLayout.getVisibility() == View.GONE) {
            if (adjustIndex >= 1) {
                adjustIndex++;
            }
        }
        if (paiTabLayout.getVisibility() == View.GONE) {
            if (adjustIndex >= 2) {
                adjustIndex++;
            }
        }
        if (chatTabLayout.getVisibility() == View.GONE) {
            if (adjustIndex >= 3) {
                adjustIndex++;
            }
        }
        return adjustIndex;
    }

    // 设置下底部菜单的颜色
    private void updateTabColors(int index) {
        try {
            int adjustIndex = adjustTabIndex(index);
            homeTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font_unpress));
            forumTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font_unpress));
            paiTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font_unpress));
            chatTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font_unpress));
            discoveryTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font_unpress));

            // When is_bottom_icon_tint is set, one icon set is recolored with tintDrawable;
            // otherwise the separate pressed and unpressed images are used as they are.
            if (ScreenUtil.getBoolean(R.bool.is_bottom_icon_tint)) {
                homeTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_1_unpress), ContextCompat.getColor(this, R.color.color_bottom_font_unpress)));
                forumTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_2_unpress), ContextCompat.getColor(this, R.color.color_bottom_font_unpress)));
                paiTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_3_unpress), ContextCompat.getColor(this, R.color.color_bottom_font_unpress)));
                chatTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_4_unpress), ContextCompat.getColor(this, R.color.color_bottom_font_unpress)));
                discoveryTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_5_unpress), ContextCompat.getColor(this, R.color.color_bottom_font_unpress)));

                switch (adjustIndex) {
                    case 0:
                        homeTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        homeTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_1_press), ContextCompat.getColor(this, R.color.color_bottom_tint)));
                        break;
                    case 1:
                        forumTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        forumTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_2_press), ContextCompat.getColor(this, R.color.color_bottom_tint)));
                        break;
                    case 2:
                        paiTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        paiTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_3_press), ContextCompat.getColor(this, R.color.color_bottom_tint)));
                        break;
                    case 3:
                        chatTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        chatTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_4_press), ContextCompat.getColor(this, R.color.color_bottom_tint)));
                        break;
                    case 4:
                        discoveryTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        discoveryTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_5_press), ContextCompat.getColor(this, R.color.color_bottom_tint)));
                        break;
                    default:
                        homeTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        homeTabIcon.setImageDrawable(tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_1_press), ContextCompat.getColor(this, R.color.color_bottom_tint)));
                        break;
                }
            } else {
                homeTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_1_unpress));
                forumTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_2_unpress));
                paiTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_3_unpress));
                chatTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_4_unpress));
                discoveryTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_5_unpress));

                switch (adjustIndex) {
                    case 0:
                        homeTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        homeTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_1_press));
                        break;
                    case 1:
                        forumTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        forumTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_2_press));
                        break;
                    case 2:
                        paiTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        paiTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_3_press));
                        break;
                    case 3:
                        chatTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        chatTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_4_press));
                        break;
                    case 4:
                        discoveryTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        discoveryTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_5_press));
                        break;
                    default:
                        homeTabText.setTextColor(ContextCompat.getColor(context, R.color.color_bottom_font));
                        homeTabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_tab_1_press));
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while recoloring finishes the activity.
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Full refresh after this event: gold level, drawer user info, chat login and base settings.
     * showAccountRemovedDialog posts this event while this activity is registered for it.
     */
    public void onEvent(RangeModel model) {
        loadGoldLevel();
        refreshUserInfo();
        loginEaseMob();
        requestBaseSetting();
    }

    /**
     * Registered for CouponModel but does nothing here; the logout paths post this event.
     */
    public void onEvent(CouponModel model) {
    }

    public void onEvent(NoticeModel model) {
        loginEaseMob();
    }

    public void onEvent(UsernameChangedEvent event) {
        usernameText.setText(event.getName());
    }

    /**
     * Requests gold and level data only while logged in. A ret of 0 stores the data in the
     * application object and posts a ProfileVisibility event for the red-packet dot.
     * refreshGoldInfo then redraws the drawer from the stored copy. Errors are only logged.
     */
    private void loadGoldLevel() {

        if (UserManager.getInstance().isLoggedIn()) {
            String uid = "" + UserManager.getInstance().getUid2();
            String username = "" + UserManager.getInstance().getUsername2();
            if (goldLevelRequest == null) {
                goldLevelRequest = new UserApi<>();
            }
            goldLevelRequest.getGoldLevel(uid, username, new ApiCallback<ResultGoldLevelEntity>() {
                @Override
                public void onSuccess(ResultGoldLevelEntity o) {
                    handleGoldLevel((ResultGoldLevelEntity) o);
                }

                @Override
                public void onError(Request request, Exception e, int error) {
                    DebugLog.logWarning("RequestGoldLevel_Error", "request_goldLevel_error...");
                }

                public void handleGoldLevel(ResultGoldLevelEntity entity) {
                    super.onSuccess(entity);

                    try {
                        if (entity.getRet() == 0) {
                            if (entity.getData() != null) {
                                MyApplication.getInstance().setGoldLevelEntity(entity.getData());
                                ProfileVisibility visibility = new ProfileVisibility();
                                // The red-dot flag comes from has_new_envelope and reaches
                                // onEvent(ProfileVisibility) through the bus.
                                visibility.setVisible(entity.getData().isHas_new_envelope());
                                MyApplication.getBus().post(visibility);
                            }
                            // Runs for every ret 0 response, even without data; refreshGoldInfo
                            // then sees whatever the application still holds.
                            refreshGoldInfo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Fills the drawer header from the stored user data, or shows the login prompt when logged
     * out. Both variants run through runOnUiThread, so event callbacks may call this from other
     * threads. The private-message row follows the isshow_private_msg string resource.
     */
    private void refreshUserInfo() {
        try {
            if (UserManager.getInstance().isLoggedIn()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserDataEntity userDataEntity = UserManager.getInstance().getUserData();
                        Uri uri = Uri.parse(userDataEntity.getFaceurl());
                        ImageUtils2.loadUri(headImage, uri);
                        usernameText.setText(userDataEntity.getUsername());
                        if (StringUtils.isEmpty(userDataEntity.getSign())) {
                            signatureText.setText(getString(R.string.empty_signature_tip));
                        } else {
                            signatureText.setText(userDataEntity.getSign());
                        }
                        if (userDataEntity.getVipid() > 0) {
                            vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            vipIcon.setVisibility(View.GONE);
                        }
                        // tryLayout is shown here and refreshGoldInfo may hide it again when no
                        // gold data exists or the config hides it.
                        tryLayout.setVisibility(View.VISIBLE);
                        try {
                            refreshGoldInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String uriStr = "res://" + getString(R.string.package_name) + "";
                            Uri uri = Uri.parse(uriStr);
                            ImageUtils2.loadUri(headImage, uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        usernameText.setText(context.getResources().getString(R.string.click_for_login));
                        signatureText.setText(context.getResources().getString(R.string.login_for_more_operation));
                        tryLayout.setVisibility(View.GONE);
                        vipIcon.setVisibility(View.GONE);
                        userLevelView.setVisibility(View.GONE);
                    }
                });
            }
            // Queues a layout request on the username view through uiHandler after the text
            // changes above.
            uiHandler.sendEmptyMessage(1001);

            // The row is shown only when the string resource is exactly true.
            if (getString(R.string.isshow_private_msg).equals("true")) {
                privateMsgText.setVisibility(View.VISIBLE);
                privateMsgDivider.setVisibility(View.VISIBLE);
            } else {
                privateMsgText.setVisibility(View.GONE);
                privateMsgDivider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only message 1001, which re-lays out the username view. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    try {
                        if (usernameText != null) {
                            usernameText.requestLayout();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Redraws the gold, level, sign-in and wallet rows from the application's gold-level data. A
     * null entity or a hide-gold-level value of 1 hides the whole block and returns early. Empty
     * strings are replaced with defaults so setText never receives null from these fields.
     */
    private void refreshGoldInfo() {
        String imageLevelNum = null;
        try {
            goldLevel = MyApplication.getInstance().getGoldLevelEntity();

            //没有金币等级数据或配置为隐藏时不显示
            if (goldLevel == null || ConfigManager.getInstance().getHideGoldLevel() == 1) {
                tryLayout.setVisibility(View.GONE);
                return;
            }

            // The wallet balance also comes from gold-level data, so it updates together with the
            // gold count.
            walletNumText.setText(goldLevel.getBalance());
            walletText.setText("");

            tryLayout.setVisibility(View.VISIBLE);

            // 金币
            String goldName = goldLevel.getGold_name();
            String goldCount = goldLevel.getGold_num();

            if (StringUtils.isEmpty(goldName)) {
                goldName = "";
            }

            // An empty gold count shows 0 instead of a blank.
            if (StringUtils.isEmpty(goldCount)) {
                goldCount = "0";
            }

            jinbiText.setText(goldName);
            jinbiNumText.setText(goldCount);

            // 等级
            String levelName = goldLevel.getLevel_name();
            if (StringUtils.isEmpty(levelName)) {
                levelName = "";
            }
            userLevelText.setText(levelName);

            // 签到
            String signName = goldLevel.getAssign_name();
            String signSuffix = goldLevel.getAssign_str();
            if (StringUtils.isEmpty(signName)) {
                signName = "";
            }
            if (StringUtils.isEmpty(signSuffix)) {
                signSuffix = "";
            }
            signTitleText.setText(signName);
            signDaysText.setText(signSuffix);

            if (goldLevel.getIs_assign() == 0) {//未签到
                signTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_ea6665));
            } else {//已经签到
                signTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }

            userLevelView.setVisibility(View.VISIBLE);
            imageLevelNum = goldLevel.getU_level_num();
            userLevelName = goldLevel.getU_level_name();
            if (StringUtils.isEmpty(userLevelName)) {
                userLevelName = "";
            }
            if (StringUtils.isEmpty(imageLevelNum)) {
                imageLevelNum = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only 1 to 20 are displayed. Example: "7" shows 7, "25" shows 0 while userLevelNum keeps
        // 25, and a non-numeric or missing value shows 0 and resets userLevelNum to 0.
        try {
            userLevelNum = Integer.valueOf(imageLevelNum);
            if (userLevelNum > 0 && userLevelNum < 21) {
                userLevelNumText.setText(imageLevelNum);
            } else {
                userLevelNumText.setText("0");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            userLevelNum = 0;
            userLevelNumText.setText("0");
            DebugLog.logWarning("ValueOfUserLevelNum_Str_Error", "user_level_num_str===>" + imageLevelNum);
        }
        // The level badge gets the raw u_level, the level name and the user's gender.
        userLevelView.setLevel(goldLevel.getU_level(), userLevelName, UserManager.getInstance().getGender2());
    }

    /**
     * Feedback events only redraw the drawer header.
     */
    public void onEvent(FeedbackModel model) {
        refreshUserInfo();
    }

    /**
     * Chat events reload gold and level data.
     */
    public void onEvent(ChatModel model) {
        loadGoldLevel();
    }

    /**
     * Upload events replace the drawer name with the stored nickname.
     */
    public void onEvent(UploadModel model) {
        usernameText.setText(UserManager.getInstance().getNickname2());
    }

    /**
     * Settings events redraw the gold block from the data the application already holds, without a
     * request.
     */
    public void onEvent(SettingsModel settingsModel) {
        try {
            refreshGoldInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An EmptyPayload event also reloads gold and level data.
     */
    public void onEvent(EmptyPayload payload) {
        loadGoldLevel();
    }

    /**
     * Opens the side drawer if it has been set up.
     */
    public void showshawdon() {
        if (dragLayout != null) {
            dragLayout.open();
        }
    }

    /**
     * Closes the side drawer if it has been set up.
     */
    public void closeshawdon() {
        if (dragLayout != null) {
            dragLayout.close();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Version name from the last successful version check; used as the file-name part and
     * directory check for the downloaded APK.
     */
    private String apkVersionName;

    /**
     * Refreshes everything that may have changed while other screens were in front: join status,
     * drafts, clickability, the unread badge and the drawer header. It also registers the chat
     * message listener that onStop removes, and calls super last.
     */
    @Override
    protected void onResume() {
        if (UserManager.getInstance().isLoggedIn()) {
            requestJoinMeet();
        }
        initDraftNumber();
        try {
            // Undoes the tap guards set in the settings and user-info click handlers.
            if (!settingText.isClickable()) {
                settingText.setClickable(true);
            }
            userInfoLayout.setClickable(true);
            updateUnreadLabel();
            // Registers this activity with EaseManager and resets its notifier while the screen is
            // in front; onStop pops it again.
            EaseManager.getInstance().pushActivity(this);
            EaseManager.getInstance().getNotifier().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Divider colors are reapplied on each resume.
        topFirstDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e4e4e4));
        topSecondDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5f5f5));
        walletDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_default_divder));

        topTryDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_default_divder));
        tryLeftDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_default_divder));
        tryRightDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_default_divder));

        refreshUserInfo();
        super.onResume();
    }

    /**
     * Requests a fresh start ad, so the next cold start can use new ad settings. It then removes
     * the message and client listeners and unregisters from EaseManager. Exceptions are only
     * printed so that super.onStop still runs.
     */
    @Override
    protected void onStop() {
        try {
            requestStartAd();
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            EMClient.getInstance().removeClientListener(clientListener);
            EaseManager.getInstance().popActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Unregisters from the event bus; an exception while unregistering finishes the activity
     * before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        try {
            MyApplication.getBus().unregister(this);
        } catch (Exception e) {
            finish();
        }
        super.onDestroy();
    }

    /**
     * 刷新未读消息数
     */
    private void refreshUnreadUI() {
        DebugLog.logWarning("refreshUI", "refreshUI");
        if (UserManager.getInstance().isLoggedIn()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUnreadLabel();
                    if (tabFragments != null && tabFragments.get(currentTab) instanceof ChatFragment) {
                        ChatFragment hf = (ChatFragment) tabFragments.get(currentTab);
                        if (hf != null) {
                            hf.refreshChatList();
                        }
                    }
                }
            });
        }
    }

    /**
     * 消息监听
     */
    EMMessageListener messageListener = new EMMessageListener() {

        // Only received, command and recalled messages change the unread count here; read,
        // delivered and changed events are ignored. The listener is attached in onResume and
        // detached in onStop, so messages arriving while another screen is in front do not reach
        // it.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshUnreadUI();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshUnreadUI();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
            refreshUnreadUI();
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object change) {

        }
    };

    /**
     * Badge TextView of the tab whose type in tab_arrays is 4, chosen in setupTabVisibility; it
     * stays null when no tab has that type.
     */
    TextView unreadBadge;

    /**
     * Shows the unread total only while logged into both the account and the chat server and the
     * total is positive. Otherwise the badge becomes INVISIBLE, keeping its layout space.
     */
    public void updateUnreadLabel() {
        DebugLog.logWarning(TAG, "执行了updateUnreadLabel");
        try {
            if (unreadBadge != null) {
                if (UserManager.getInstance().isLoggedIn() && MyApplication.getInstance().isEaseLogin()) {
                    final int unreadTotal = getUnreadMsgCountTotal();
                    if (unreadTotal > 0) {
                        unreadBadge.setText(String.valueOf(unreadTotal));
                        unreadBadge.setVisibility(View.VISIBLE);
                    } else {
                        unreadBadge.setVisibility(View.INVISIBLE);
                    }
                } else {
                    unreadBadge.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未读消息总数
     */
    public int getUnreadMsgCountTotal() {
        // Subtracts from the SDK's unread total every conversation whose last message comes from
        // the notice user or is addressed to a group listed as no-push. Example: a total of 10, a
        // notice conversation with 3 unread and a muted group with 2 unread give 5.
        int unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMessageCount();
        int exceptCountTotal = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            //通知提示可能在sdk中收到，但不需要加到总的未读总数中来
            if (conversation.getLastMessage() != null && !TextUtils.isEmpty(conversation.getLastMessage().getUserName()) && conversation.getLastMessage().getUserName().equals("notice")) {
                exceptCountTotal += conversation.getUnreadMsgCount();
            }
            if (conversation.getLastMessage() != null &&
                    EMClient.getInstance().pushManager().getNoPushGroups().contains(conversation.getLastMessage().getTo())) {
                //如果消息来自于群消息，区分群组是否免打扰
                exceptCountTotal += conversation.getUnreadMsgCount();
            }
        }
        return unreadMsgCountTotal - exceptCountTotal;
    }

    /**
     * Latest listener added by registerConnectionListener; null until a chat login succeeds.
     */
    private ConnectionStateListener connectionListener = null;

    /**
     * Refreshes the unread UI after the SDK reports a successful 2.x to 3.x data upgrade.
     */
    EMClientListener clientListener = new EMClientListener() {
        @Override
        public void onMigrate2x(boolean success) {
            DebugLog.logWarning(TAG, "onUpgradeFrom 2.x to 3.x " + (success ? "success" : "fail"));
            if (success) {
                refreshUnreadUI();
            }
        }
    };

    // 账号在别处登录
    public boolean isConflict = false;
    // 冲突对话框是否正在显示
    private boolean conflictShowing;

    /**
     * Handles a login from another device. The push alias for the current uid is deleted only
     * while a uid is set. Under the conflictShowing guard it clears drafts, login data, stored
     * users and the chat session and shows a non-cancelable dialog. One button opens login; the
     * other tries to log in again from the stored login record.
     */
    private void showConflictDialog() {
        DebugLog.logWarning("showConflictDialog", "执行了showConflictDialog");
        // The uid is captured before the user data is cleared below, so the confirm button can
        // still look up the record for that account.
        final int uid = UserManager.getInstance().getUid2();
        if (UserManager.getInstance().getUid2() != 0) {
            CookieUtil.removeCookie(this);//销毁压缩包里面的Cookie
            SystemCookieUtil.removeCookie(this);//销毁系统cookie
            try {
                //友盟推送删除别名信息
                MyApplication.getInstance().getmPushAgent().deleteAlias("" + UserManager.getInstance().getUid2(), "kUMessageAliasTypeUserId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        if (!isSuccess) {
                            if (message != null) {
                                Log.e(TAG, "removeAlias--->" + message);
                            }
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
        // Prevents a second run while the dialog is up; either button clears the flag again.
        if (!conflictShowing) {
            conflictShowing = true;//只允许执行一次
            DraftService.clearDrafts();
            // 销毁数据
            ConfigManager.getInstance().clearLoginData();
            MyApplication.getInstance().getParentForumsList().clear();
            MyApplication.getBus().post(new CouponModel());

            AccountUtil.deleteLoginRecord(uid); // 销毁用户额数据

            EaseManager.getInstance().logout(true, null);
            // The stored users are deleted and memory state cleared only when the table actually
            // holds rows; then the drawer switches to its logged-out look.
            Select select = new Select();
            List<UserDataEntity> select1 = select.from(UserDataEntity.class).b();
            if (select1.size() > 0) {
                Delete delete = new Delete();
                delete.from(UserDataEntity.class).b();
                // 彻底清空数据库中数据
                UserManager.getInstance().clearUserData();
                MyApplication.getInstance().getParentForumsList().clear();
                refreshUserInfo();
            }

            getResources().getString(R.string.Logoff_notification);
            if (!isFinishing()) {
                try {
                    // The second text is the current time from DateUtil.
                    final ConfirmDialog4 dialog = new ConfirmDialog4(context);
                    dialog.setTexts("", "" + DateUtil.getCurrentTime() + "", "", "");
                    dialog.getContentView().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_content));
                    dialog.getCancelButton().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                    // Cancel closes the dialog, refreshes the badge and opens login.
                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                            updateUnreadLabel();
                            conflictShowing = false;
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    });
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.getConfirmButton().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                    // Confirm closes the dialog right away and shows a spinner while
                    // AccountUtil.loginByRecord runs. Any of its three outcomes dismisses the
                    // spinner; without a stored record, a toast appears and login opens.
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            conflictShowing = false;

                            final UserLoginEntity entity = AccountUtil.getLoginRecord(uid);

                            if (entity != null) {
                                progressDialog.show();

                                AccountUtil.loginByRecord(context, entity, new AccountUtil.LoginCallback() {
                                    @Override
                                    public void onSuccess2() {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onSmsRedirect() {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onError2(String error) {
                                        progressDialog.dismiss();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "自动登录失败,请重新登录", Toast.LENGTH_SHORT).show();
                                        context.startActivity(new Intent(context, LoginActivity.class));
                                    }
                                });
                            }
                            dialog.dismiss();
                        }
                    });


                    // The dialog cannot be dismissed with back, so one of the two buttons must be
                    // used. isConflict is saved in onSaveInstanceState and sends a recreated
                    // screen to login.
                    dialog.setCancelable(false);
                    dialog.show();
                    isConflict = true;
                } catch (Exception e) {
                    com.hyphenate.util.d.b(TAG, "---------color conflictBuilder error" + e.getMessage());
                }
            }

        }

    }

    /**
     * 帐号被移除的dialog
     */
    private AlertDialog.Builder removedDialogBuilder;
    /**
     * token失效的diaog
     */
    private AlertDialog.Builder tokenDialogBuilder;
    /**
     * True while the account-removed dialog is open; initAfterCreate and onNewIntent check it so
     * they do not open the dialog again while it is showing.
     */
    private boolean removedShowing;

    /**
     * Handles a removed account: deletes the push alias and rechecks login status when a uid
     * exists. The first time in this instance it clears local data, logs out of chat, posts
     * RangeModel and CouponModel and shows a dialog.
     */
    private void showAccountRemovedDialog() {
        DebugLog.logWarning("showAccountRemovedDialog", "执行了showAccountRemovedDialog");
        if (UserManager.getInstance().getUid2() != 0) {
            CookieUtil.removeCookie(MainTabActivity.this);//销毁压缩包里面的Cookie
            SystemCookieUtil.removeCookie(MainTabActivity.this);//销毁系统cookie
            try {
                //友盟推送删除别名信息
                MyApplication.getInstance().getmPushAgent().deleteAlias("" + UserManager.getInstance().getUid2(), "kUMessageAliasTypeUserId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        if (!isSuccess) {
                            if (message != null) {
                                Log.e(TAG, "removeAlias--->" + message);
                            }
                        }
                    }
                });
            } catch (Exception e) {
            }
            //获取用户状态
            checkLoginStatus(0);
        }


        // Guarded by accountRemoved and not removedShowing, so the cleanup and dialog happen at
        // most once per activity instance.
        if (!accountRemoved) {

            removedShowing = true;
            //清空草稿箱
            DraftService.clearDrafts();
            // 销毁数据
            ConfigManager.getInstance().clearLoginData();
            MyApplication.getInstance().getParentForumsList().clear();
            // This activity's own onEvent(RangeModel) handler is registered, so the post also
            // triggers its gold-level, user-info, chat-login and base-settings refresh.
            MyApplication.getBus().post(new RangeModel());
            MyApplication.getBus().post(new CouponModel());

            EaseManager.getInstance().logout(true, null);
            Select select = new Select();
            List<UserDataEntity> select1 = select.from(UserDataEntity.class).b();
            if (select1.size() > 0) {
                // 彻底清空数据库中数据
                UserManager.getInstance().clearUserData();
                MyApplication.getInstance().getParentForumsList().clear();
                refreshUserInfo();
            }

            String st5 = getResources().getString(R.string.Remove_the_notification);
            if (!isFinishing()) {
                try {
                    // The builder is created lazily and set back to null when OK is pressed, so
                    // the next dialog starts from a new builder.
                    if (removedDialogBuilder == null)
                        removedDialogBuilder = new AlertDialog.Builder(this);
                    removedDialogBuilder.setTitle(st5);
                    removedDialogBuilder.setMessage(R.string.em_user_remove);
                    removedDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateUnreadLabel();
                            dialog.dismiss();
                            removedShowing = false;
                            removedDialogBuilder = null;

                        }
                    });
                    removedDialogBuilder.setCancelable(false);
                    removedDialogBuilder.create().show();
                    // Set only after the dialog is shown; if showing throws, the flag stays false
                    // and a later call runs the cleanup again.
                    accountRemoved = true;
                } catch (Exception e) {
                    com.hyphenate.util.d.b(TAG, "---------color userRemovedBuilder error" + e.getMessage());
                }
            }
        }
    }

    /**
     * Clears login data in ConfigManager and then loads the home base settings. A ret of 0 with
     * data stores feature switches in SettingsManager and ConfigManager, and sets drawer rows for
     * search, wallet, red packets, mall name and the shop section. It then refreshes the launcher
     * shortcuts and fetches the script bundle for the reported version. Every caller sends this
     * request again.
     */
    private void requestBaseSetting() {
        ConfigManager.getInstance().clearLoginData();
        settingRequest = new HomeApi<>();
        settingRequest.loadHomeDefault(new ApiCallback<BaseSettingEntity>() {
            @Override
            public void onSuccess(BaseSettingEntity o) {
                handleBaseSetting((BaseSettingEntity) o);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleBaseSetting(BaseSettingEntity entity) {
                super.onSuccess(entity);
                try {
                    if (entity.getRet() == 0) {
                        if (entity.getData() != null) {
                            //设置happydns的开关
                            if (entity.getData().getOpen_happy_dns() == 0) {//关闭
                                SettingsManager.getInstance().setHappyDns(false);
                            } else {//开启
                                SettingsManager.getInstance().setHappyDns(true);
                            }

                            //是否使用腾讯x5内核 0不使用 1使用
                            if (entity.getData().getUse_x5_core() == 1) {//启用
                                SettingsManager.getInstance().setUseX5Core(true);
                            } else {//关闭
                                SettingsManager.getInstance().setUseX5Core(false);
                            }

                            ConfigManager.getInstance().setSettingData(entity.getData());

                            MyApplication.getInstance().setIsAdmin(entity.getData().getIs_admin());

                            // Search becomes available only after a 2500 ms delay, whereas an
                            // empty search URL turns it off at once.
                            if (!StringUtils.isEmpty(entity.getData().getSearch_url())) {
                                //如果搜索不为空，可以显示搜索框
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SettingsManager.getInstance().setHasSearch(true);
                                        MyApplication.getInstance().setIsHasSearch(1);
                                    }
                                }, 2500);
                            } else {
                                MyApplication.getInstance().setIsHasSearch(0);
                                SettingsManager.getInstance().setHasSearch(false);
                            }
                            //是否开启支付，显示钱包
                            if (entity.getData() != null && entity.getData().getOpen_pay() > 0) {
                                // The wallet row appears for any positive open_pay; the red-packet
                                // row only for exactly 1.
                                walletLayout.setVisibility(View.VISIBLE);
                                walletDivider.setVisibility(View.VISIBLE);
                            } else {
                                walletLayout.setVisibility(View.GONE);

                            }
                            if (entity.getData() != null && entity.getData().getOpen_envelope() == 1) {//显示红包
                                redPacketLayout.setVisibility(View.VISIBLE);
                                redPacketDivider.setVisibility(View.VISIBLE);
                            } else {
                                redPacketLayout.setVisibility(View.GONE);
                                redPacketDivider.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(entity.getData().getMall_name())) {
                                shoppingMallText.setText(entity.getData().getMall_name());
                            }

                            //是否隐藏商城相关项
                            if (entity.getData().getIs_need_hide() == 1) {
                                // Runs after the wallet decision above, so is_need_hide of 1 hides
                                // the wallet even when payment is open.
                                hideShopViews();
                            }
                            // Shortcuts are rebuilt on each settings load because the nearby
                            // target depends on the radar setting just stored.
                            setupShortcuts();

                            // The version is stored before the download check; downloadJsFile
                            // fetches the file only when it is missing locally.
                            SettingsManager.getInstance().putString("js_version", entity.getData().getJs_version());
                            downloadJsFile("" + entity.getData().getJs_version(), "" + entity.getData().getJs_android_url());
                        }
                    } else {
                        DebugLog.logWarning("getBaseSetting", "getBaseSetting失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts a background download into AppConfig.androidJsDir only when version and URL are
     * non-empty, the version resolves to a path inside that folder and no file with that name
     * exists yet.
     */
    private void downloadJsFile(String version, String url) {
        //文件不存在本地，重新去下载
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(url) && isInsideDir(AppConfig.androidJsDir, version)) {
            String filePath = AppConfig.androidJsDir + version;
            boolean isFileExisted = FileUtils.exists(filePath);
            if (!isFileExisted) {
                new DownloadFileTask().execute(new String[]{version, url});
            }
        }

    }

    /**
     * Canonicalizes both paths and accepts the name only if the result lies strictly under the
     * folder. Example: folder /data/js with name 12 gives /data/js/12 and passes; name ../other
     * gives /data/other and fails, and so does a name that resolves to the folder itself. An
     * IOException counts as outside.
     */
    private boolean isInsideDir(String dir, String name) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Raw AsyncTask whose first parameter is the version, used as the file name, and whose second
     * is the URL; the download runs in doInBackground.
     */
    class DownloadFileTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadFile((String[]) params);
        }

        /**
         * Always returns true whatever AndroidJsUtil.downLoadFile does; nothing reads the result.
         */
        protected Boolean downloadFile(String... param) {
            AndroidJsUtil.downLoadFile("" + AppConfig.androidJsDir, "" + param[0], param[1]);
            return true;
        }
    }

    /**
     * Hides the H5 block and the wallet row with its divider; used when the base settings ask to
     * hide shop items.
     */
    private void hideShopViews() {
        h5BlockLayout.setVisibility(View.GONE);
        walletLayout.setVisibility(View.GONE);
        walletDivider.setVisibility(View.GONE);
    }

    /**
     * Time of the last back press that showed the press-again toast; the next press within 2000 ms
     * exits.
     */
    private long lastBackTime;
    private ConfirmDialog2 exitDialog;

    /**
     * Back handling in priority order: a home fragment that can go back gets a click_back event.
     * Then an open drawer closes, and a chat fragment with chats reloads. An exit dialog that is
     * showing finishes the activity, and a pending new version shows the update dialog once. Only
     * then comes the two-press exit. Every back press is consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tabFragments != null && tabFragments.get(currentTab) instanceof HomeFragment) {
                HomeFragment hf = (HomeFragment) tabFragments.get(currentTab);
                if (hf != null && hf.canGoBack()) {
                    MyApplication.getBus().post(new TextItem("click_back"));
                    return true;
                }
            }

            if (dragOpened) {
                dragLayout.close();
            } else if (tabFragments != null && tabFragments.get(currentTab) != null && tabFragments.get(currentTab) instanceof ChatFragment && ((ChatFragment) tabFragments.get(currentTab)).hasChats()) {
                ChatFragment hf = (ChatFragment) tabFragments.get(currentTab);
                if (hf != null && hf.hasChats()) {
                    hf.reloadAll();
                }
            } else if (exitDialog != null && exitDialog.isShowing()) {
                finish();
            } else if (hasNewVersion) {
                // hasNewVersion is cleared first, so the update dialog interrupts exit only once.
                hasNewVersion = false;
                showUpdateDialog();
            } else if (System.currentTimeMillis() - lastBackTime > 2000L) {
                lastBackTime = System.currentTimeMillis();
                MyApplication.getInstance().setOpenApp(true);
                Toast.makeText(this, R.string.back_again, Toast.LENGTH_SHORT).show();
            } else {
                // The login status is reported with argument 0 before the activity finishes.
                checkLoginStatus(0);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the start-ad list and stores one randomly chosen entry in SettingsManager for the
     * next launch. An empty or missing list clears the attach URL, full-screen and ad flags so no
     * old ad is reused. A nonzero ret or an error changes nothing.
     */
    private void requestStartAd() {
        SystemApi<StartAdEntity> startAdRequest = new SystemApi<>();
        startAdRequest.loadSystemConfig(new ApiCallback<StartAdEntity>() {

            @Override
            public void onSuccess(StartAdEntity o) {
                handleStartAd((StartAdEntity) o);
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
            public void onError(Request request, Exception e, int error) {
                DebugLog.logWarning("cacheAd", "");
            }

            public void handleStartAd(StartAdEntity entity) {
                super.onSuccess(entity);

                try {
                    if (entity.getRet() == 0) {
                        try {
                            DebugLog.logWarning("cacheAd", "cacheAd请求广告接口成功" + entity.toString());

                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                int maxRandomNum = entity.getData().size();
                                // Random.nextInt(size) picks each entry with equal chance; the
                                // list is known to be non-empty here.
                                int selectedItemIndex = new Random().nextInt(maxRandomNum);

                                StartAdEntity.StartAdDataEntity item = entity.getData().get(selectedItemIndex);
                                DebugLog.logWarning("cacheAd", "当前存储的广告==》\n" + item.toString());

                                SettingsManager.getInstance().setAdDirect(item.getDirect());
                                SettingsManager.getInstance().setAdAttachUrl(item.getAttach_url());
                                SettingsManager.getInstance().setAdShowTime(item.getShow_time());
                                SettingsManager.getInstance().setAdFullScreen(item.getIs_full_screen());
                                SettingsManager.getInstance().setIsAd(item.getIs_ad());
                                SettingsManager.getInstance().setAdStartTime(item.getStart_time());
                                SettingsManager.getInstance().setAdEndTime(item.getEnd_time());
                                SettingsManager.getInstance().setAdType(item.getType());
                                // Types 0 and 1 are handled the same way: a throwaway
                                // SimpleDraweeView is given the attachment URI and is never
                                // attached to the layout.
                                switch (item.getType()) {
                                    case 0:
                                        //缓存到本地
                                        SimpleDraweeView temp = new SimpleDraweeView(MainTabActivity.this);
                                        temp.setImageURI(Uri.parse("" + item.getAttach_url()));
                                        break;
                                    case 1:
                                        SimpleDraweeView temp1 = new SimpleDraweeView(MainTabActivity.this);
                                        temp1.setImageURI(Uri.parse("" + item.getAttach_url()));
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                SettingsManager.getInstance().setAdAttachUrl("");
                                SettingsManager.getInstance().setAdFullScreen(0);
                                SettingsManager.getInstance().setIsAd(0);

                                DebugLog.logWarning("cacheAd", "response.getDatas()==null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DebugLog.logWarning("cacheAd", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The avatar URL may stay the same when the picture changes, so the URI is evicted from the
     * memory, disk and combined caches before the head image is loaded again.
     */
    public void onEvent(Signal event) {
        if (UserManager.getInstance().isLoggedIn()) {
            Uri uri = Uri.parse(UserManager.getInstance().getFaceUrl());
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            imagePipeline.evictFromCache(uri);
            ImageUtils2.loadUri(headImage, Uri.parse("" + UserManager.getInstance().getFaceUrl()));
        }
    }

    /**
     * Contact events only refresh the unread badge.
     */
    public void onEvent(ContactHolder holder) {
        updateUnreadLabel();
    }

    /**
     * Shows or hides the red dot on the red-packet row; loadGoldLevel posts this event from
     * has_new_envelope.
     */
    public void onEvent(ProfileVisibility event) {
        if (event.isVisible()) {
            redPacketPointIcon.setVisibility(View.VISIBLE);
        } else {
            redPacketPointIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the negated result of the status-bar mode call made in initAfterCreate; true means
     * that call reported failure.
     */
    private boolean statusBarLight = true;

    /**
     * Runs at most once per calendar day, because shouldShowUpdateDialog records the date on the
     * first call. A ret of 0 stores the URL, content and version and sets hasNewVersion. The APK
     * download starts only when the URL contains .apk, the version is a valid name inside the APK
     * folder and isApkNewer agrees.
     */
    private void checkAppVersion() {
        if (!shouldShowUpdateDialog()) {
            return;
        }
        if (versionRequest == null) {
            versionRequest = new SystemApi<>();
        }
        // Sends the fixed first argument together with the versionName resource and the installed
        // versionCode.
        versionRequest.checkVersion("310", ScreenUtil.getString(R.string.versionName), getVersionCode(), new ApiCallback<CheckVersionEntity>() {

            @Override
            public void onSuccess(CheckVersionEntity o) {
                handleCheckVersion((CheckVersionEntity) o);
            }

            public void handleCheckVersion(CheckVersionEntity entity) {
                super.onSuccess(entity);

                if (entity != null) {
                    try {
                        if (entity.getRet() == 0) {
                            apkUrl = "" + entity.getData().getUrl();
                            apkContent = "" + entity.getData().getContent();
                            apkVersionName = "" + entity.getData().getVersion_name();
                            // hasNewVersion is set for every ret 0 response, even when no download
                            // starts, so the back key then offers the update dialog.
                            hasNewVersion = true;

                            if (!TextUtils.isEmpty(apkUrl) && apkUrl.contains(".apk") && isInsideDir(AppConfig.apkDir, apkVersionName) && isApkNewer(apkVersionName)) {
                                startDownloadApk();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 是否显示更新提示窗口
     */
    private boolean shouldShowUpdateDialog() {
        // Returns true and stores today's date when no date is stored or the stored date is not
        // today; returns false when a check already happened today. Example: first call of a day
        // stores that date and returns true, later calls that day return false.
        boolean result = true;
        String timeSaved = SettingsManager.getInstance().getString("key_time_download_show", "");
        if (TextUtils.isEmpty(timeSaved)) {
            result = true;
            String currentTime = DateUtil.formatCurrentTime("yyyy-MM-dd");
            SettingsManager.getInstance().putString("key_time_download_show", currentTime);
        } else {
            if (DateUtil.isToday(timeSaved)) {
                result = false;
            } else {
                String currentTime = DateUtil.formatCurrentTime("yyyy-MM-dd");
                SettingsManager.getInstance().putString("key_time_download_show", currentTime);
            }
        }

        return result;
    }

    /**
     * 判断是否有更新的安装包
     */
    private boolean isApkNewer(String netVersion) {
        // Compares the server version with the first file in the APK folder, whose name must look
        // like prefix_version.apk, and records that file's path in localApkPath. A missing or
        // empty folder counts as newer. The comparison is String.compareTo. Example: app_3.2.apk
        // yields 3.2, and server version 3.3 returns true. Any exception returns false.
        try {
            File filePath = new File(AppConfig.apkDir);
            if (!filePath.exists()) {
                return true;
            }
            File[] fileList = filePath.listFiles();
            if (fileList.length <= 0) {
                return true;
            }
            localApkPath = fileList[0].getPath();
            DebugLog.logInfoMessage("loaclAppPath:" + localApkPath);
            String localVersion = fileList[0].getName().split("_")[1].split(".apk")[0];
            if (!StringUtils.isEmpty(netVersion)) {
                int compareResult = netVersion.compareTo(localVersion);
                if (compareResult > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Downloads only over Wi-Fi. It first deletes every earlier package and clears the downloaded
     * flag. On success it records the path, sets the flag and shows the install dialog; on failure
     * it deletes the folder's contents again. Without Wi-Fi, existing packages are deleted and
     * nothing is fetched.
     */
    private void startDownloadApk() {
        //判断现在是否为wifi连接
        if (isWifiConnected()) {
            //移除之前所有的安装包
            deleteDownloadedApks();
            SettingsManager.getInstance().setApkDownloaded(false);
            if (!StringUtils.isEmpty(apkUrl)) {
                // The call is kept in downloadCall so a ToggleState event can cancel it.
                downloadCall = CaptchaLoader.getInstance().downloadFile(apkUrl, MyApplication.getInstance().getResources().getString(R.string.app_name_pinyin), apkVersionName, AppConfig.apkDir, new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e, int error) {
                        deleteDownloadedApks();
                    }

                    @Override
                    public void onSuccess(String o) {
                        try {
                            DebugLog.logInfoMessage("response : " + o.toString());
                            String result = o.toString();

                            // The success result is used as the local APK path, which
                            // showUpdateDialog later offers for installation.
                            localApkPath = o.toString();
                            SettingsManager.getInstance().setApkDownloaded(true);
                            new DownloadDialog(context).showInstall(apkContent, result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            deleteDownloadedApks();
        }
    }

    /**
     * 判断是否为wifi网络
     */
    private boolean isWifiConnected() {
        // Returns true when any network the ConnectivityManager lists has type name WIFI and is
        // connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Latest APK download call; a ToggleState event cancels it before starting a new check or when
     * updates are switched off.
     */
    private com.squareup.okhttp.Call downloadCall;
    /**
     * Path of the known local package, set by isApkNewer or by a finished download and read by
     * showUpdateDialog.
     */
    private String localApkPath;

    /**
     * Reports the status with the given argument and reacts to the answer. A ret of 0 with
     * login_status 0 means the session expired: login data and the chat flag are cleared, the
     * token dialog appears if a user is still stored, and base settings are reloaded. Any other
     * answer loads gold level, base settings and chat login. Exceptions in the callback, such as
     * missing data, are only printed.
     */
    private void checkLoginStatus(int isBack) {
        if (userStatusRequest == null) {
            userStatusRequest = new AccountApi<>();
        }
        userStatusRequest.updateStatus(isBack, new ApiCallback<UserStatusEntity>() {
            @Override
            public void onSuccess(UserStatusEntity o) {
                handleUserStatus((UserStatusEntity) o);
            }

            public void handleUserStatus(UserStatusEntity result) {
                super.onSuccess(result);

                try {
                    // A nonzero ret does not count as expired and takes the normal refresh path.
                    if (result.getRet() == 0 && result.getData().getLogin_status() == 0) {
                        Log.e(TAG, "登录状态过期");
                        // 销毁数据
                        ConfigManager.getInstance().clearLoginData();
                        MyApplication.getInstance().setEaseLogin(false);
                        if (UserManager.getInstance().isLoggedIn()) {
                            showTokenConflictDialog();
                        }
                        requestBaseSetting();
                    } else {
                        loadGoldLevel();
                        requestBaseSetting();
                        loginEaseMob();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 弹出版本更新对话框，本地已有更新的安装包时直接提示安装
    private void showUpdateDialog() {
        // Decides between the install and download dialogs. localApkNewer is true only when the
        // first file in the APK folder holds a version greater than the installed versionName and
        // localApkPath is known. Example: installed 3.1 and file app_3.2.apk give install; a
        // missing folder gives download.
        String currentVersion = getVersionName();
        File file = new File(AppConfig.apkDir);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length > 0) {
                String localVersion = files[0].getName().split("_")[1].split(".apk")[0];
                if (!StringUtils.isEmpty(localVersion)) {
                    if (localVersion.compareTo(currentVersion) > 0) {
                        localApkNewer = true;
                    } else {
                        localApkNewer = false;
                    }
                }
            } else {
                localApkNewer = false;
            }
        } else {
            localApkNewer = false;
        }
        DownloadDialog downloadDialog = new DownloadDialog(context);
        if (localApkNewer && !StringUtils.isEmpty(localApkPath)) {
            downloadDialog.showInstall(apkContent, localApkPath);
        } else {
            downloadDialog.showDownload(apkContent, localApkPath);
        }
    }

    /**
     * Installed versionCode as text, falling back to the versionCode string resource if the
     * package lookup fails.
     */
    private String getVersionCode() {
        String versionCode;
        try {
            versionCode = "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = "" + ScreenUtil.getString(R.string.versionCode);
        }
        return versionCode;
    }

    /**
     * Installed versionName as text, with the versionName string resource as fallback.
     */
    private String getVersionName() {
        String versionName;
        try {
            versionName = "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "" + ScreenUtil.getString(R.string.versionName);
        }
        return versionName;
    }

    /**
     * Handles an expired token: clears login and forum data, posts CouponModel and logs out of
     * chat. When the user table has rows it deletes the login record and user data and redraws the
     * drawer. It then shows a non-cancelable dialog whose OK clears both cookie stores and
     * refreshes the badge and drawer.
     */
    private void showTokenConflictDialog() {
        try {
            // 销毁数据
            ConfigManager.getInstance().clearLoginData();
            MyApplication.getInstance().getParentForumsList().clear();
            MyApplication.getBus().post(new CouponModel());

            EaseManager.getInstance().logout(true, null);
            Select select = new Select();
            List<UserDataEntity> select1 = select.from(UserDataEntity.class).b();
            if (select1.size() > 0) {
                // 销毁用户的相关数据
                AccountUtil.deleteLoginRecord(UserManager.getInstance().getUid2());
                // 彻底清空数据库中数据
                UserManager.getInstance().clearUserData();
                MyApplication.getInstance().getParentForumsList().clear();
                refreshUserInfo();
            }

            String st5 = getResources().getString(R.string.token_notification);
            if (!isFinishing()) {
                try {
                    if (tokenDialogBuilder == null)
                        tokenDialogBuilder = new AlertDialog.Builder(this);
                    tokenDialogBuilder.setTitle(st5);
                    tokenDialogBuilder.setMessage(R.string.token_conflict);
                    tokenDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CookieUtil.removeCookie(context);//销毁压缩包里面的Cookie
                            SystemCookieUtil.removeCookie(context);//销毁系统cookie
                            updateUnreadLabel();
                            refreshUserInfo();
                            dialog.dismiss();
                            // Setting the builder back to null lets the next expiry build a new
                            // dialog.
                            tokenDialogBuilder = null;
                        }
                    });
                    tokenDialogBuilder.setCancelable(false);
                    tokenDialogBuilder.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 1000 × 3600 × 24 × 14 = 1,209,600,000 ms, the wait between notification prompts in
     * showNotificationDialog.
     */
    private static final long TWO_WEEKS_MILLIS = 1000L * 3600 * 24 * 14;//两周的毫秒

    /**
     * Static nested class, so queued messages hold the activity only through a weak reference.
     */
    static class MainHandler extends Handler {
        private WeakReference<MainTabActivity> activityRef;

        public MainHandler(MainTabActivity activity) {
            activityRef = new WeakReference<MainTabActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainTabActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1578:
                    // The device-group alias is the absolute value of the device hash modulo 10,
                    // so it is always 0 to 9. Example: a hash of -23 gives -3 and then 3.
                    MyApplication.getInstance().getmPushAgent().addAlias(("" + Math.abs(ScreenUtil.getDeviceHash() % 10)), "groupid", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            if (!isSuccess) {
                                if (message != null) {
                                    Log.e(TAG, "addAlias--->" + message);
                                }
                            }
                        }
                    });
                    DebugLog.logWarning("", "" + Math.abs(ScreenUtil.getDeviceHash() % 10));
                    break;
                case 1577:
                    //设置推送别名
                    if (UserManager.getInstance().isLoggedIn()) {
                        // The user-id alias is registered only while logged in; the conflict and
                        // removal paths delete the same alias type.
                        MyApplication.getInstance().getmPushAgent().addAlias(("" + UserManager.getInstance().getUid2()), "kUMessageAliasTypeUserId", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                if (!isSuccess) {
                                    if (message != null) {
                                        Log.e(TAG, "addAlias--->" + message);
                                    }
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns a tinted copy with bounds 0 to 28 pixels. Taking a new drawable from the constant
     * state and mutating it keeps the tint from changing other users of the same image resource.
     * When there is no constant state, the given drawable itself is wrapped.
     */
    private Drawable tintDrawable(Drawable drawable, int color) {
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable d = null;
        if (state != null) {
            d = state.newDrawable();
        } else {
            d = drawable;
        }
        Drawable wrappedDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(d).mutate();
        wrappedDrawable.setBounds(0, 0, 28, 28);
        android.support.v4.graphics.drawable.DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Launches the POS flow from the activity in front when the application reports one, otherwise
     * from this activity.
     */
    public void onEvent(PosEntity posEntity) {
        if (MyApplication.getInstance().getCurrentActivity() != null) {
            PosLauncher.getInstance().launch(MyApplication.getInstance().getCurrentActivity());
        } else {
            PosLauncher.getInstance().launch(this);
        }
    }

    /**
     * Routes results by request code: 124 launches the POS flow and 128 makes the DIOpenSDK call,
     * each only when the first result is granted and otherwise showing a toast. Code 0 is the
     * video-recording request from requestRecordPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PosLauncher.getInstance().launch(this);
            } else {
                Toast.makeText(this, "没有定位权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 128) {//对滴滴的授权处理
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DIOpenSDK.a(context, new HashMap<String, String>());
            } else {
                Toast.makeText(this, "没有定位权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
        // Succeeds only when every result is granted, and an empty result array counts as failure.
        // Example: camera granted and audio denied stop at the denied entry and show the failure
        // toast.
        if (requestCode == 0) {
            boolean success = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    success = false;
                    break;
                } else {
                    success = true;
                }
            }
            if (success) {//权限允许
                Intent intent = new Intent(MainTabActivity.this, RecordVideoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(this, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 录制视频所需权限
    private String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Permissions still missing for video recording; rebuilt on each requestRecordPermissions
     * call.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    //检查权限后进入录制页面
    private void requestRecordPermissions() {
        pendingPermissions.clear();
        // From API 23 on, only the missing permissions are requested, under code 0, and the
        // recorder opens at once when none are missing. Below API 23 it opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < cameraPermissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(this, cameraPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(cameraPermissions[i]);
                }
            }
            if (pendingPermissions.size() == 0) {//有权限
                Intent intent = new Intent(MainTabActivity.this, RecordVideoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {//申请权限
                requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), 0);
            }
        } else {//系统低于6.0直接执行
            Intent intent = new Intent(MainTabActivity.this, RecordVideoActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    /**
     * For request code 100 with data, shows the returned errInfo text as a toast whenever it is
     * non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调处理
        if (requestCode == 100 && data != null) {
            String errInfo = data.getStringExtra("errInfo");
            String errCode = data.getStringExtra("errCode");
            if (!TextUtils.isEmpty(errInfo)) {
                if (errCode.equals("0000")) {
                    //成功
                }
                Toast.makeText(this, errInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * When enabled, cancels any running download and checks the version again, still subject to
     * the once-a-day limit. When disabled, cancels the download and deletes the package files
     * unless a download has finished.
     */
    public void onEvent(ToggleState event) {
        if (event.isEnabled()) {
            //去查询最新版本
            DebugLog.logInfoMessage("");
            if (downloadCall != null) {
                downloadCall.cancel();
            }
            checkAppVersion();
        } else {
            DebugLog.logInfoMessage("");
            //取消下载
            if (downloadCall != null) {
                //停止下载
                downloadCall.cancel();
                DebugLog.logInfoMessage("");
            }
            if (!SettingsManager.getInstance().isApkDownloaded()) {
                deleteDownloadedApks();
            }
        }
    }

    //删除已下载的安装包
    private void deleteDownloadedApks() {
        // Deletes each file directly inside the APK folder; any exception is swallowed.
        try {
            File file = new File(AppConfig.apkDir);
            if (file.exists()) {
                File[] files = file.listFiles();
                for (File file1 : files) {
                    file1.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both callbacks are empty, so registering this listener has no effect on the UI.
     */
    public class ConnectionStateListener implements EMConnectionListener {

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
        }

    }

    /**
     * On API 25 and later, replaces the dynamic launcher shortcuts with four entries: forum
     * publishing, pai publishing, nearby and QR scanning. Each has its own id and action string.
     * Nothing happens on older systems.
     */
    private void setupShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager manger = getSystemService(ShortcutManager.class);

            ShortcutInfo publishForumShortcut = new ShortcutInfo.Builder(this, "forumPublish")
                    .setShortLabel("")
                    .setIcon(Icon.createWithResource(this, R.mipmap.icon_shortcut_post))
                    .setIntents(new Intent[]{
                            new Intent("publishForum", Uri.EMPTY, this, ForumPublishActivity.class)
                    })
                    .build();

            ShortcutInfo publishPaiShortcut = new ShortcutInfo.Builder(this, "publishPai")
                    .setShortLabel("")
                    .setIcon(Icon.createWithResource(this, R.mipmap.icon_shortcut_pai))
                    .setIntents(new Intent[]{
                            new Intent("publishPai", Uri.EMPTY, this, PaiPublishActivity.class)
                    })
                    .build();

            Intent nearbyIntent;
            // The nearby shortcut opens the radar screen when ConfigManager reports the radar
            // open, otherwise the nearby pai list.
            if (ConfigManager.getInstance().isOpenRadar()) {
                nearbyIntent = new Intent("nearby", Uri.EMPTY, this, RadarActivity.class);
            } else {
                nearbyIntent = new Intent("nearby", Uri.EMPTY, this, PaiNearActivity.class);
            }

            ShortcutInfo nearbyShortcut = new ShortcutInfo.Builder(this, "nearby")
                    .setShortLabel("")
                    .setIcon(Icon.createWithResource(this, R.mipmap.icon_shortcut_nearby))
                    .setIntents(new Intent[]{
                            nearbyIntent
                    })
                    .build();

            ShortcutInfo qrCodeShortcut = new ShortcutInfo.Builder(this, "QrCode")
                    .setShortLabel("")
                    .setIcon(Icon.createWithResource(this, R.mipmap.icon_shortcut_scan))
                    .setIntents(new Intent[]{
                            new Intent("QrCode", Uri.EMPTY, this, CaptureActivity.class)
                    })
                    .build();
            List<ShortcutInfo> shortcuts = new ArrayList<>();
            shortcuts.add(publishForumShortcut);
            shortcuts.add(publishPaiShortcut);
            shortcuts.add(nearbyShortcut);
            shortcuts.add(qrCodeShortcut);
            // setDynamicShortcuts replaces any earlier set, so calling this again after each
            // settings load does not add duplicates.
            if (manger != null) {
                manger.setDynamicShortcuts(shortcuts);
            }

        }
    }
}
