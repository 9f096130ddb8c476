/*
 * Shows one forum thread as server-rendered HTML inside an X5 WebView, with a native toolbar and
 * bottom bar for paging, liking, collecting, sharing and replying. initAfterCreate reads the
 * thread id and paging position from a VIEW link or from extras. initViews wires the native
 * controls and registers on the app bus; loadGlobalAd then configures the WebView and calls
 * loadSetting, which makes sure site configuration is present before loadPostData fetches the HTML
 * and fills the thread fields from the returned params. Every reload (pull to refresh, page jump,
 * sort or filter change) goes through loadSetting and reads the shared paging fields currentPage,
 * totalPages, orderType, orderSort, filterType and replyId. Page scripts reach the app through the
 * registered JavaScript interfaces and bus events; handlers whose events carry a key act only when
 * it equals this instance's webviewKey, and they answer through FunctionCallback or javascript:
 * URLs.
 */
package com.pelmevex.app251437.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api.ThreadApi2;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.activity.Forum.adapter.PostAlbumAdapter;
import com.pelmevex.app251437.activity.Forum.adapter.ForumPagerAdapter2;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.pelmevex.app251437.model.DimensionModel;
import com.pelmevex.app251437.model.ShareModel;
import com.pelmevex.app251437.model.TitleSubtitleItem;
import com.pelmevex.app251437.model.TitledLinkItem;
import com.pelmevex.app251437.model.gift.RewardEvent;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.model.pay.RedPacketRequest;
import com.pelmevex.app251437.model.publish.CodeHolder;
import com.pelmevex.app251437.model.publish.ForumPublishBundle;
import com.pelmevex.app251437.model.publish.UploadPaiSuccessEvent;
import com.pelmevex.app251437.model.publish.ValueHolder;
import com.pelmevex.app251437.model.request.BlankRequest;
import com.pelmevex.app251437.model.request.CountRequest;
import com.pelmevex.app251437.model.request.DefaultRequest;
import com.pelmevex.app251437.model.request.IndexedRequest;
import com.pelmevex.app251437.model.request.LikeRequest;
import com.pelmevex.app251437.model.request.NumberTitleRequest;
import com.pelmevex.app251437.model.request.QuadStringRequest;
import com.pelmevex.app251437.model.request.RangeRequest;
import com.pelmevex.app251437.model.request.ProfileRequest;
import com.pelmevex.app251437.model.request.ReplySuccessEvent;
import com.pelmevex.app251437.model.request.ReportRequest;
import com.pelmevex.app251437.model.paging.IndexRequest;
import com.pelmevex.app251437.model.paging.LabeledCounter;
import com.pelmevex.app251437.model.paging.OpenShareRequest;
import com.pelmevex.app251437.model.paging.PlainRequest;
import com.pelmevex.app251437.model.paging.SetShareInfoEvent;
import com.pelmevex.app251437.model.paging.ShareVisibilityRequest;
import com.pelmevex.app251437.model.paging.SimpleRequest;
import com.pelmevex.app251437.model.paging.SizeRequest;
import com.pelmevex.app251437.model.paging.StringPair;
import com.pelmevex.app251437.model.paging.StringPairAlt;
import com.pelmevex.app251437.model.paging.TextRequest;
import com.pelmevex.app251437.model.paging.TokenHolder;
import com.pelmevex.app251437.model.paging.CodeHolderSimple;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.ViewHistoryItemEntity;
import com.pelmevex.app251437.entity.forum.ForumShareEntity;
import com.pelmevex.app251437.entity.forum.ForumViewStateEntity;
import com.pelmevex.app251437.entity.forum.PostStringEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.js.AndroidJsUtil;
import com.pelmevex.app251437.js.CookieUtil;
import com.pelmevex.app251437.js.FunctionCallback;
import com.pelmevex.app251437.js.WapAppInterface;
import com.pelmevex.app251437.js.WebAppInterface;
import com.pelmevex.app251437.scanner.util.BitmapUtil;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.ShareHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.WebSettingsUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.dialog2.ForumShareDialog;
import com.pelmevex.app251437.wedgit.dialog.PhotoDialog;
import com.pelmevex.app251437.wedgit.dialog.JumpPageDialog;
import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app251437.wedgit.dialog.PageSelectPopup;
import com.qianfan.DisplayRules;
import com.squareup.okhttp.Request;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every public onEvent overload below is a bus subscriber, active from registration in initViews
 * until onDestroy unregisters it; several of them read or rewrite the same paging and share fields
 * that the toolbar and share dialog use.
 */
public class X5PostActivity extends BaseActivity {
    /**
     * onActivityResult treats this code and 720 the same way: both reload albumAdapter from the
     * app-wide selected-image list held by MyApplication.
     */
    public static final int REQUEST_CODE_PHOTO = 520;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;

    /**
     * Looked up with findViewById rather than bound, and CustomChromeClient later detaches it from
     * its parent to show a fullscreen video view in its place.
     */
    WebView webView;
    /**
     * Parsed with Integer.parseInt for collecting, saving scroll state and reporting, so those
     * paths throw unless it holds digits. Because it is built as "" + value, a VIEW link without a
     * tid parameter yields the literal text "null".
     */
    private String threadId = null;

    /**
     * Shared by the collect and follow flows; each caller creates a new dialog into this field
     * before its request starts, so only the most recent one is dismissed in onAfter.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.tvPage)
    TextView tvPage;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.cover)
    View cover;

    @BindView(R.id.imgWriteComment)
    ImageView imgWriteComment;

    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.rlCollect)
    RelativeLayout rlCollect;
    @BindView(R.id.imvCollect)
    ImageView imvCollect;
    @BindView(R.id.imvComment)
    ImageView imvComment;

    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.imvLike)
    ImageView imvLike;

    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout rotate_header_web_view_frame;
    /**
     * Created on the first share action and then reused; only its collect flag is updated
     * afterwards, through setIsCollect.
     */
    private ForumShareEntity shareEntity;
    private ForumShareDialog shareDialog;
    private JumpPageDialog jumpPageDialog;
    private ImageActionDialog contextMenuDialog;

    // 赞请求工具
    private ThreadApi<SimpleReplyEntity> likeRequest = new ThreadApi<>();
    /**
     * Used only for following or unfollowing the thread author from a page event; liking and
     * collecting go through likeRequest instead.
     */
    private ApiRequest2<SimpleReplyEntity> forumCollectRequest = new ApiRequest2<>();
    /**
     * Created lazily the first time loadSetting finds configuration or tokens missing, and reused
     * for every retry after that.
     */
    private HomeApi<BaseSettingEntity> settingLoader;

    /**
     * Set in onBefore and cleared in onAfter of both the like and the follow requests, so while
     * either request is in flight a new like or follow is dropped.
     */
    private boolean isRequesting = false;
    /**
     * Chooses the cid that ReplySuccessEvent passes to the page: replyPrefix when true, "0" when
     * false. Replying to the thread itself sets it false; replying to a floor from the page sets
     * it true.
     */
    private boolean needRefresh = true;
    /**
     * Holds the floor id taken from the last QuadStringRequest, so the page can attach the new
     * comment under that floor.
     */
    private String replyPrefix = "";
    private String emptyText = "";
    private boolean is_source=false;
    /**
     * Decides whether onBackPressed opens the main screen through finishToMain or simply finishes.
     */
    private boolean isGoToMain = false;
    /**
     * Asks for the reply section once the page is shown. It is set from the toComment extra or the
     * comment button, and whichever of loadPostData or onPageFinished reads it first clears it.
     */
    private boolean isToComment = false;
    /**
     * Ensures the full loading view appears only for the first loadPostData call; later reloads
     * rely on the progress bar and the pull-to-refresh header.
     */
    private boolean firstLoad = true;

    /**
     * requestWindowFeature must run before any content view is set, which is why these window
     * flags live in initWindow rather than in initAfterCreate.
     */
    @Override
    protected void initWindow() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Hardware acceleration is only requested on HONEYCOMB and newer, the first platform
            // level that defines this window flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * Two entry paths exist: a VIEW intent carries tid and replyid as URI query parameters, while
     * an internal launch carries tid, reply_id, target_page, point, toComment and isGoToMain as
     * extras. Nothing else is set up unless a non-empty thread id results.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_x5post);
        ButterKnife.bind(this);

        // Built before any page loads because the WebView long-press listener uses it to offer
        // actions on a pressed image.
        this.contextMenuDialog = new ImageActionDialog(context);

        // 获取传递的参数
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // When a link opened this screen as the first activity of its task, there is
                    // nothing beneath it, so back is routed to the main screen instead of just
                    // closing.
                    if (isTaskRoot()){
                        isGoToMain = true;
                    }else{
                        isGoToMain = false;
                    }
                    // String concatenation turns a missing query parameter into the text "null";
                    // replyId therefore becomes "null" rather than "0" when no replyid is present.
                    threadId = "" + uri.getQueryParameter("tid");
                    replyId = "" + uri.getQueryParameter("replyid");

                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty id makes the isEmpty check below skip all view and WebView setup.
                    threadId = "";
                }
            }
        } else {
            try {
                // Intent.getExtras returns null when no extras were passed; the resulting
                // exception is caught and the fields keep their declared defaults.
                threadId = "" + getIntent().getExtras().getString("tid", "");
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                // target_page defaults to the first page and point to 0; both are sent unchanged
                // with the thread request.
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                point = getIntent().getExtras().getInt("point", 0);
                isToComment = getIntent().getExtras().getBoolean("toComment",false);
                DebugLog.logWarning("reply_id", "" + replyId);
                DebugLog.logWarning("reply_id", "reply_id==>" + replyId);
                isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

      webView = (WebView) findViewById(R.id.webview);
        if (isGoToMain) {
        }

        // The key is the current time in milliseconds followed by the thread id, for example 5000
        // and "42" give "500042", so two open instances of this screen can tell their own bus
        // events apart.
        if (!StringUtils.isEmpty(threadId)) {
            webviewKey = System.currentTimeMillis() + threadId;
            // initViews runs first because it binds likeImageView, creates the page dialogs and
            // registers on the bus, all of which the load callbacks and event handlers started by
            // loadGlobalAd depend on.
            initViews();
            loadGlobalAd();

        }
    }

    /**
     * Builds the dialog shown for a page file input. Choosing camera or gallery sets needReset
     * false so the dismiss listener leaves fileChooserCallback pending for onActivityResult; any
     * other dismissal leaves needReset true and answers the WebView with null.
     */
    private void clearCurrentActivity() {
        photoDialog = new PhotoDialog(context);
        photoDialog.setListener(new PhotoDialog.PhotoListener() {
            @Override
            public void onTakePhoto(View v) {
                needReset = false;
                Intent intent = new Intent(X5PostActivity.this,
                        RecordVideoActivity.class);
                intent.putExtra("is_record_video", false);
                intent.putExtra("type_webview", 1);
                // Request code 3 matches the onActivityResult branch that reads the captured file
                // path from the "photo" extra.
                startActivityForResult(intent, 3);
                photoDialog.dismiss();
            }

            @Override
            public void onSelectPhoto(View v) {
                needReset = false;
                Intent intent = new Intent(X5PostActivity.this,
                        PhotoActivity.class);
                intent.putExtra("show_take_photo", false);
                intent.putExtra("PHOTO_NUM", 1);
                // Request code 2 matches the onActivityResult branch that takes the first entry of
                // the shared selected-image list; PHOTO_NUM 1 asks the picker for a single image.
                startActivityForResult(intent, 2);
                photoDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
               needReset = false;
                // The pending callback is answered with null and then cleared so it is never
                // answered twice.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                photoDialog.dismiss();
            }
        });
        // Catches dismissals that did not go through the three buttons above, such as back or a
        // touch outside, which leave needReset at true.
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + needReset);
                if (fileChooserCallback != null) {
                    if (needReset) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
            }
        });
    }

    /**
     * Prepares the WebView: tags it with webviewKey, syncs cookies, sets the user agent and
     * settings, registers the JavaScript bridges and the client, chrome and long-press handlers,
     * then starts the first load through loadSetting.
     */
    private void loadGlobalAd() {

        webView.setTag(webviewKey);
        // The leading dot makes the synced cookies apply to the site domain and all of its
        // subdomains.
        CookieUtil.syncBBSCookie(this, "." + ScreenUtil
                .getString(R.string.site_domain), webView);

        WebSettings webSettings = webView.getSettings();
        DebugLog.logWarning("initWebview", "系统UA==》" + webSettings.getUserAgentString());
        DebugLog.logWarning("initWebview", "设置的UA==》" + AppConfig.userAgent);
        // The app user agent is appended after a semicolon, so the system string stays intact and
        // the server can also see the app identifier.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";" + AppConfig.userAgent);
        // 允许混合内容
        webSettings.setMixedContentMode(0);
        // 是否允许js执行
        webSettings.setJavaScriptEnabled(true);
        // 设置JS可以开启新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The explicit settings below run after these defaults, so where both set the same option
        // the value below is the one that stays.
        WebSettingsUtil.applyDefaults(webSettings);
        // 是否允许webview访问文件
        webSettings.setAllowFileAccess(true);
        // General file access stays enabled, but pages loaded from file URLs cannot read other
        // file URLs or reach other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 设置优化
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 动态显示缩放控件
        webSettings.setBuiltInZoomControls(true);
        // With wide viewport and overview mode together, the page is laid out at its own declared
        // width and then zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        // 禁用多个窗口
        webSettings.setSupportMultipleWindows(false);
        // 适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 支持缓存
        webSettings.setAppCacheEnabled(true);
        // 允许缓存到数据库
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 地理相关
        webSettings.setGeolocationEnabled(true);
        // 缓存大小
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 播放的相关状态
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Every load goes to the network, whatever the app-cache and database options above allow.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // x5内核WebView里面Video控件的播放参数
        Bundle data = new Bundle();
        // The video options are passed through the X5 extension only when that extension object
        // exists; otherwise the bundle is dropped.
        data.putBoolean("standardFullScreen", false);
        data.putBoolean("supportLiteWnd", false);
        // 竖屏显示
        data.putInt("DefaultVideoScreen", 1);
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        // Keeps a drawing cache so getDrawingCache can return a snapshot, used as the share image
        // by showShareDialog and by the OpenShareRequest handler.
        webView.getView().setDrawingCacheEnabled(true);

        // The same bridge class is registered under two names so page scripts written against
        // either name reach it; onDestroy removes these two names.
        webView.addJavascriptInterface(new WebAppInterface(this, webView, false, threadId), "QFNew");
        webView.addJavascriptInterface(new WebAppInterface(this, webView, false, threadId), "QFH5");

        webView.addJavascriptInterface(new WapAppInterface(this, webView), "QFNewPost");

        // Page navigation: URLs using the app's own scheme leave the WebView as VIEW intents,
        // every other URL loads in place, and cookies are resynced before each resource request.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL starting with the app_name_pinyin string is launched only if some activity
                // resolves it and is otherwise dropped; returning true in every case means the
                // WebView never navigates by itself.
                if (url.startsWith(getString(R.string.app_name_pinyin))){
                    Intent intent_ = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent_.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent_);
                    }
                }else{
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, com.tencent.smtt.export.external.interfaces.HttpAuthHandler httpAuthHandler, String s, String s1) {
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
            }

            @Override
            public void onDetectedBlankScreen(String url, int blankScreenType) {
                super.onDetectedBlankScreen(url, blankScreenType);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // Cookies are resynced for each requested URL before the default handling
                // continues, so sub-requests go out with the current login cookies.
                CookieUtil.syncBBSCookie(X5PostActivity.this, "" + s, X5PostActivity.this.webView);
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Same resync for the overload that receives a request object; the URL is turned
                // into text first.
                CookieUtil.syncBBSCookie(X5PostActivity.this, "" + request.getUrl().toString(), webView);
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书有误时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

                super.onPageStarted(webView, s, bitmap);
                // The share icon stays disabled from page start until onPageFinished enables it
                // again.
                try {
                    isPageFinished = false;
                    if (icon_share != null){
                        icon_share.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    // Injects the Android helper script, then calls the page hooks only when the
                    // page defines them; the typeof guard prevents script errors on pages without
                    // those functions.
                    FunctionCallback.loadJavaScript(webView, AndroidJsUtil.getAndroidJs(context));
                    FunctionCallback.loadJavaScript(webView, AndroidJsUtil.getAndroidJs(context));
                    FunctionCallback.loadJavaScript(webView, "if(typeof(tell_client_params) != \"undefined\"){tell_client_params();}");
                    FunctionCallback.loadJavaScript(webView, "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");

                    // Ends a pull-to-refresh gesture once the new content has loaded.
                    rotate_header_web_view_frame.refreshComplete();

                    isPageFinished = true;
                    icon_share.setEnabled(true);

                    // Cleared before the call so that later reloads of this same activity do not
                    // jump to the replies again.
                    if (isToComment) {
                        isToComment = false;
                        FunctionCallback.loadJavaScript(webView, "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                    }
                    // The saved offset comes from DraftService for this thread and is applied only
                    // on the first finished page, because the flag is cleared afterwards. scrollBy
                    // is relative: a saved value of 1200 moves a fresh page from 0 to 1200.
                    int pTop = loadScrollState();
                    DebugLog.logDebugMessage("webview scrollY:" + pTop);
                    if (isWebviewHasOnceScrollTop) {
                        webView.getView().scrollBy(0, pTop);
                        isWebviewHasOnceScrollTop = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new CustomChromeClient());
        // Long presses on images open the image action dialog.
        webView.setOnLongClickListener(new View.OnLongClickListener()//长按监听事件
        {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                DebugLog.logDebugMessage("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                // Types 5 and 8 are the WebView hit-test types for an image and an image inside a
                // link; getExtra then holds the image URL.
                if (result.getType() == 5 || result.getType() == 8) {
                    contextMenuDialog.showImageActions(result.getExtra());
                }
                // Returning false lets the WebView continue its own long-press handling after the
                // dialog is shown.
                return false;
            }
        });
        // Starts the first content load; the same method also serves every later reload.
        loadSetting();
    }

    /**
     * 加载全局配置信息
     */
    private void loadSetting() {
        // The configuration request is skipped only when the third-party token, the wap token and
        // the allowed-domain list are all present; otherwise the site configuration is fetched and
        // stored before the thread is loaded.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getThirdAppToken()) && !TextUtils.isEmpty(ConfigManager.getInstance().getWapToken()) && !CookieUtil.getAllowdomainsIsEmpty()) {
            // 加载详情
            loadPostData();
        } else {
            if (settingLoader == null) {
                settingLoader = new HomeApi<>();
            }
            // A failure on either path shows the failed state with a retry action that calls
            // loadSetting again.
            settingLoader.loadHomeDefault(new ApiCallback<BaseSettingEntity>() {
                @Override
                public void onSuccess(BaseSettingEntity response) {
                    handleSettingResult((BaseSettingEntity) response);
                }

                // A return code of 0 means success: the settings are stored in ConfigManager
                // before loadPostData runs, since the request reads values from that
                // configuration.
                public void handleSettingResult(BaseSettingEntity response) {
                    super.onSuccess(response);
                    if (response.getRet() == 0) {
                        try {
                            // 存储站点配置
                            ConfigManager.getInstance().setSettingData(response.getData());
                            // 加载详情
                            loadPostData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-zero return code is passed to the failed view, and retrying
                        // repeats the whole configuration step.
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(response.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadSetting();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Request request, Exception e, int ret) {
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                        loadingView.showFailed(ret);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadSetting();
                            }
                        });
                    }
                }

            });
        }
    }

    /**
     * 加载内容
     */
    private static ThreadApi2<PostStringEntity> ppp;

    /**
     * Sends the thread request with the login token (empty when logged out), device and app
     * identifiers and the paging fields orderType, orderSort, filterType, replyId, currentPage and
     * point. The returned HTML is loaded into the WebView and its params update the native bar and
     * share data.
     */
    private void loadPostData() {
        try {
                String token_p = "";
                // A logged-out user sends an empty token, so the server renders the guest view of
                // the thread.
                if (UserManager.getInstance().isLoggedIn()) {
                    token_p = UserManager.getInstance().getLoginToken();
                }
                if(ppp==null){
                    ppp = new ThreadApi2<PostStringEntity>();
                }
                // Only the first call shows the full loading view; the flag stays false for the
                // rest of this activity's life.
                if (firstLoad) {
                    if (loadingView != null) {
                        loadingView.showLoading(true);
                    }
                    firstLoad = false;
                }
                // Admins send 1 so the server also returns deleted content; everyone else sends 0.
                int is_view_delete = 0;
                if (MyApplication.getInstance().getIsAdmin()) {
                    is_view_delete = 1;
                }
        // Values arrive as strings built by concatenation, so a null field such as replyId is sent
        // as the text "null".
        ppp.loadThread(""+threadId,""+UserManager.getInstance().getUid2(), token_p,MyApplication.getDeviceId_2()
        ,"2",""+ ScreenUtil.getMetaData(context,AppConfig.META_KEY),AppConfig.userAgent
        ,""+MyApplication.getNetworkType(),"310",AppConfig.SITE_KEY,""+orderType,""+orderSort,""+filterType,""+replyId,""+currentPage,point+"",is_view_delete+""
        ,new ApiCallback<PostStringEntity>() {
            @Override
            public void onSuccess(PostStringEntity response) {
                handlePostData((PostStringEntity) response);
            }

            public void handlePostData(PostStringEntity response) {
                if (response.getRet() == 0) {  //成功
                    // An empty HTML body loads nothing and updates no fields, but the loading view
                    // is still dismissed below.
                    if (!TextUtils.isEmpty(response.getData().getData())) {
                        // Using BASE_URL as the base lets relative links and resources in the
                        // returned HTML resolve against the API host.
                        webView.loadDataWithBaseURL("" + ApiUrls.BASE_URL, "" + response.getData().getData(), "text/html", "utf-8", null);

                        PostStringEntity.Data.Params params = response.getData().getParams();
                        // A deleted thread hides sharing, collecting and the bottom bar; any other
                        // value shows them again, which matters when a reload follows an earlier
                        // deleted state.
                        if(params.getIs_delete()==1){
                            icon_share.setVisibility(View.GONE);
                            rlCollect.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        }else{
                            icon_share.setVisibility(View.VISIBLE);
                            rlCollect.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                        }

                        // Thread fields update only when the returned tid matches the requested
                        // one; for example threadId "42" and tid 42 compare as "42" equals "42".
                        if (X5PostActivity.this.threadId.equals("" + params.getTid())) {
                            X5PostActivity.this.threadId = "" + params.getTid();
                            forumId = params.getFid();
                            authorId = params.getTouid();
                            threadTitle = params.getThreadTitle();
                            isPing = params.getIsping();
                            isCollect = params.getIsfavor();
                            shareLink = params.getSharelink();
                            shareImage = params.getShareimg();
                            shareContent = params.getSharecontent();
                            replyCount = "" + params.getReplies();
                            canDelete = params.getIs_can_del();

                            // A view-history row is saved on every successful load, including
                            // refreshes and page changes.
                            saveViewHistory(params);
                            if (isToComment){
                                isToComment=false;
                            }else{
                                // A count of "0" or an empty count hides the badge while keeping
                                // its space; any other count is shown and repositioned next to the
                                // comment icon.
                                if(!TextUtils.isEmpty(replyCount)&&!replyCount.equals("0")){
                                    tv_reply_num.setVisibility(View.VISIBLE);
                                    tv_reply_num.setText(""+replyCount);
                                    layoutReplyCounters();
                                }else{
                                    tv_reply_num.setVisibility(View.INVISIBLE);
                                }
                            }
                            // Pages hold ten replies each, so 25 replies give 3 pages; parseInt
                            // fails here if the server sends a non-numeric reply count.
                            totalPages = computePageCount(Integer.parseInt(replyCount));
                            DebugLog.logWarning("Client_get_paramsEvent", "totalPages==>" + totalPages);
                            // isPing 1 means the user has already liked: the button is disabled
                            // and shows the tinted icon. Values other than 0 and 1 leave both as
                            // they were.
                            if (isPing == 1) {
                                rl_forum_detail_like.setEnabled(false);
                                likeImageView.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                            } else if (isPing == 0) {
                                rl_forum_detail_like.setEnabled(true);
                                likeImageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            updatePageText(totalPages, currentPage);
                            rlCollect.setVisibility(View.VISIBLE);
                            // The collect icon is tinted when collected and gray otherwise; this
                            // is the same state the collect button toggles.
                            if (isCollect == 1) {
                                imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                            } else {
                                imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(context, R.color.color_666666)));
                            }
                        }
                    }
                    DebugLog.logWarning("onResponse", "" + response.getData().getData());
                }
                // Dismissed after any response, success or not, so a non-zero return code leaves
                // the WebView as it was rather than showing a failure.
                if (loadingView != null) {
                    loadingView.dismissLoadingView();
                }
            }

            // Retrying from a network error repeats only the thread request and does not reload
            // the configuration.
            @Override
            public void onError(Request request, Exception e, int ret) {
                if (loadingView != null) {
                    loadingView.dismissLoadingView();
                    loadingView.showFailed(ret);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadPostData();
                        }
                    });
                }
            }
        });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化View
     */
    private ImageView likeImageView;

    /**
     * Sets up the toolbar, the pull-to-refresh header, the page popup and jump dialog, the collect
     * and share buttons, and registers this activity on the bus.
     */
    private void initViews() {
        setSlidrCanBack();

        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);// 预留toolbar位置
        toolbar.setContentInsetsAbsolute(0, 0);
        likeImageView = (ImageView) findViewById(R.id.imv_like);
        pageSelectDialog = new PageSelectPopup(context);
        jumpPageDialog = new JumpPageDialog(context);

        // Twenty dp of padding above and below gives the pull-to-refresh text header room to
        // animate.
        final StoreHouseHeader header = new StoreHouseHeader(this);
        header.setPadding(0, ScreenUtil.dp2px(this, 20.0F), 0, ScreenUtil.dp2px(this, 20.0F));
        // 下拉刷新文案自定义
        String post_string = ScreenUtil.getString(R.string.post_string);
        header.initWithString(post_string);

        // The header closes over 500 milliseconds after a refresh completes.
        rotate_header_web_view_frame.setDurationToCloseHeader(500);
        rotate_header_web_view_frame.setHeaderView(header);
        rotate_header_web_view_frame.addPtrUIHandler(header);
        rotate_header_web_view_frame.setLastUpdateTimeRelateObject(this);

        // Pull-to-refresh is handled natively around the WebView rather than by the page.
        rotate_header_web_view_frame.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header1) {

                // Refresh may start only when the page is scrolled to the top, with one pixel of
                // tolerance; further down the gesture scrolls the page instead.
                return webView.getView().getScrollY() <= 1;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ll_bottom.setVisibility(View.VISIBLE);
                saveScrollState();
                resetPaging();
                loadSetting();
            }
        });

        // Opens the page popup under the toolbar showing the total page count and the current
        // page.
        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageSelectDialog.showAtAnchor(totalPages, currentPage, toolbar);
            }
        });
        pageSelectDialog.setPageSelectListener(new PageSelectPopup.PageSelectListener() {
            @Override
            public void onDismiss() {
                // The dim cover fades out and the title arrow points down again when the popup
                // closes; onShow does the reverse.
                cover.startAnimation(pageSelectDialog.createFadeOutAnimation(context));
                cover.setVisibility(View.GONE);
                // 对应中间的下拉箭头要改变为向下
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(pageSelectDialog.createFadeInAnimation(context));
                // 对应中间的下拉箭头要改变为向上
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_forum_drop_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onPageSelected(int toPage) {
                currentPage = toPage;
                replyId = "0";
                loadSetting();
            }
        });
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCollect 1 sends type 0 to remove the collect; any other value sends 1 to add
                // it. Integer.parseInt fails if threadId holds no digits.
                if (isCollect == 1) {
                    progressDialog = ProgressDialog.show(context, null, "正在取消收藏...");
                    collectPost(Integer.parseInt(threadId), 0);
                } else {
                    progressDialog = ProgressDialog.show(context, null, "正在收藏...");
                    collectPost(Integer.parseInt(threadId), 1);
                }
            }
        });

        pagerAdapter = new ForumPagerAdapter2(getSupportFragmentManager());
        // Registration happens only here, so the onEvent handlers run only after webviewKey has
        // been set; onDestroy unregisters.
        MyApplication.getBus().register(this);
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        initShareAndComment();
        initClickListeners();
    }

    /**
     * Opens the share and tools dialog built from the thread data. The first call builds the share
     * entity and dialog; show() is called on the dialog in the branch where it already exists.
     */
    public void showShareDialog() {
        // forumId stays 0 until thread params arrive, so 0 is used throughout as the
        // not-yet-loaded check.
        if (forumId == 0) {
            // 加载中，先不处理
            Toast.makeText(context, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
        } else {
            // The entity takes copies of the current title, link, content and image strings; later
            // changes to those fields do not reach it.
            if (shareEntity == null) {
                // 创建一个持有分享信息的对象
                shareEntity = new ForumShareEntity(threadId, "" + threadTitle,
                        "" + shareLink, "" + shareContent, "" + shareImage,
                        0, canDelete, forumId);
                DebugLog.logWarning("PostActivity", "" + shareEntity);
                // The WebView drawing cache enabled in loadGlobalAd provides the snapshot bitmap
                // attached to the share data.
                shareEntity.setBitmap(webView.getDrawingCache());
                shareEntity.setIsCollect(isCollect);
                shareEntity.setAuthorId(authorId);
                // 创建一个dialog
                shareDialog = new ForumShareDialog(context, shareEntity);
                // The dialog's callbacks rewrite the paging fields and reload; onCollect opens the
                // jump-to-page dialog, and onFollowSelected updates the collect flag and icon.
                shareDialog.setListener(new ForumShareDialog.Listener() {
                    @Override
                    public void onRefresh() {
                        resetPaging();
                        saveScrollState();
                        loadSetting();
                    }

                    @Override
                    public void onShareSelected(int index) {
                        orderType  = index;
                        currentPage = 1;
                        loadSetting();
                    }

                    @Override
                    public void onReportSelected(int index) {
                        filterType = index;
                        // Filter 1 always pairs with sort order 2; both changes restart at page
                        // one.
                        if (filterType == 1) {
                            orderSort = 2;
                        }
                        currentPage = 1;
                        loadSetting();
                    }

                    @Override
                    public void onCollect() {
                        // The input is cleared and the text shows current and total pages, for
                        // example page 2 of 5 gives "当前2/5页"; the keyboard is requested visible
                        // with the dialog.
                        jumpPageDialog.getPageInput().setText(null);
                        String content = "当前" + currentPage + "/" + totalPages + "页";
                        jumpPageDialog.getCurrentPageText().setText(content);
                        jumpPageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        jumpPageDialog.show();
                    }

                    // Keeps isCollect, the share entity and the icon in agreement with the state
                    // the dialog reports.
                    @Override
                    public void onFollowSelected(int toCollect) {
                        // 更新是否收藏的标志位
                        isCollect = toCollect;
                        if (shareEntity != null) {
                            shareEntity.setIsCollect(toCollect);
                        }
                        if (isCollect == 1) {
                            imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                        } else {
                            imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(context, R.color.color_666666)));
                        }
                    }

                    // Closes this screen once the dialog reports a delete.
                    @Override
                    public void onDelete() {
                        finish();
                    }
                });
            } else {
                shareDialog.show();
            }
        }
    }

    /**
     * 用来显示分享和回复的按钮
     */
    private StaggeredGridLayoutManager layoutManager;
    private PostAlbumAdapter albumAdapter;

    /**
     * Wires the share and comment buttons of the bottom bar; the album adapter created here is
     * refreshed by photo results and cleared after a reply succeeds.
     */
    private void initShareAndComment() {
        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        albumAdapter = new PostAlbumAdapter(this);

        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no specific reply targeted, the loaded page already holds the whole thread,
                // so the page is asked to show its replies. hideProgress is set true here and
                // nothing resets it, so progress updates stay hidden afterwards.
                if (TextUtils.isEmpty(replyId) || replyId.equals("0")){
                    if (webView != null) {
                        isToComment = true;
                        hideProgress = true;
                        webView.loadUrl("javascript:client_view_reply();");
                    }
                }else{
                    if (webView != null) {
                        // When this screen was opened at a specific reply, a new instance of this
                        // activity loads the same thread from its start with toComment set.
                        Intent intent = new Intent(X5PostActivity.this, X5PostActivity.class);
                        intent.putExtra("tid",""+threadId);
                        intent.putExtra("toComment",true);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * rewardGold, rewardDesc and rewardId are stored from a type 3 RewardEvent and read later by
     * the ProfileEntry handler to report a finished reward to the page.
     */
    private float rewardGold;
    private String rewardDesc;
    private int rewardId;

    /**
     * 初始化View继续监听事件
     */
    private void initClickListeners() {
        // Replying to the thread itself requires login and loaded params; a logged-out user is
        // sent to the login screen.
        imgWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps less than one second apart are ignored.
                if (isFastDoubleClick())
                    return;
                if (UserManager.getInstance().isLoggedIn()) {
                    if (forumId == 0) {
                        // 加载中，先不处理
                        Toast.makeText(context, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                    } else {
                        // Marks the reply as addressed to the thread, so ReplySuccessEvent later
                        // sends cid "0".
                        needRefresh = false;
                        // The reply screen opens only when checkBindStatus returns true for the
                        // value 3.
                        if (ScreenUtil.checkBindStatus(context, 3)) {
                            // 跳入回帖页面
                            Intent intent = new Intent(X5PostActivity.this,
                                    PostPublicActivity.class);
                            intent.putExtra("t_id", threadId);
                            intent.putExtra("p_id", "0");
                            intent.putExtra("fid", "" + forumId);
                            // Both replyId and r_Id carry the author id, with r_Name set to "楼主",
                            // so the reply screen addresses the thread starter.
                            intent.putExtra("replyId", Integer
                                    .toString(authorId));
                            intent.putExtra("r_Id", Integer.toString(authorId));
                            intent.putExtra("r_Name", "楼主");
                            intent.putExtra("threadtitle", ""+threadTitle);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(X5PostActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // A native tap sets isLikeAction false, so a successful like notifies the page through
        // client_ping_thread rather than through a page-supplied callback name.
        rl_forum_detail_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点到的都是点赞
                isLikeAction = false;
                if (UserManager.getInstance().isLoggedIn()) {
                    if (forumId == 0) {
                        // 加载中，先不处理
                        Toast.makeText(context, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                    } else {
                        // The button animation runs first; the like request is sent only when the
                        // animation ends.
                        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
                        animatorSet.setTarget(likeImageView);
                        animatorSet.start();
                        // The button is disabled while the animation runs so a second tap cannot
                        // start another like.
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                rl_forum_detail_like.setEnabled(false);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The liked icon is shown before the server answers; a non-zero
                                // return in handleLikeResult restores the unliked icon.
                                try {
                                    rl_forum_detail_like.setEnabled(true);
                                    likeImageView.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                    X5PostActivity.this.requestLike((String) null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Validates the typed page against 1 to totalPages before reloading; with 3 pages, "2" is
        // accepted and "5" is rejected.
        jumpPageDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = jumpPageDialog.getPageInput().getText()
                        .toString();
                if (StringUtils.isEmpty(content.trim())) {
                    Toast.makeText(X5PostActivity.this, "请输入需要跳转的页数",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Text that is not a number leaves page at 0, which then fails the range check
                    // and shows the invalid-page message.
                    int page = 0;
                    try {
                        page = Integer.valueOf(content);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (page >= 1 && page <= totalPages) {
                        currentPage = page;
                        hideKeyboard();
                        jumpPageDialog.dismiss();
                        loadSetting();
                    } else {
                        Toast.makeText(X5PostActivity.this, "请输入正确的页数",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Cancel only hides the keyboard and closes the dialog; the paging fields are left
        // unchanged.
        jumpPageDialog.getCancelButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        jumpPageDialog.dismiss();
                    }
                });
    }

    /**
     * Positions the reply and like badges after the next layout pass, when their widths are known.
     */
    private void layoutReplyCounters() {
        // layout the comments and likes counter
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Each listener removes itself on its first call, so every call to this
                        // method repositions once.
                        tv_reply_num.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        // The badge is placed at the icon's right edge minus its width divided by
                        // 2.2; an icon ending at 100 px and a 22 px badge give x = 90.
                        tv_reply_num.setX(imvComment.getRight()
                                - tv_reply_num.getWidth() / 2.2f);
                        // Shifted up by a quarter of its own height, so it overlaps the top of the
                        // icon.
                        tv_reply_num
                                .setTranslationY(-tv_reply_num.getHeight() / 4);
                    }
                });

        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        post_zan_num.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        // The like badge follows the same horizontal rule against the like icon.
                        post_zan_num.setX(imvLike.getRight()
                                - post_zan_num.getWidth() / 2.2f);
                        DebugLog.logDebugMessage("post_zan_num_x===>" + post_zan_num.getX() +"post_zan_num_trans===>"+ post_zan_num.getTranslationX() +"width===>" + post_zan_num.getWidth());
                        // The like badge takes the reply badge's Y so both sit on one line.
                        post_zan_num.setY(tv_reply_num.getY());
                    }
                });
    }

    /**
     * Page-requested login result: when the subtitle matches this instance's key, a logged-in user
     * triggers a reload.
     */
    public void onEvent(final TitleSubtitleItem item) {
        if (item.getSubtitle().equals(webviewKey)) {
            DebugLog.logWarning("onEvent", "收到WebviewLoginEvent");
            if (webView != null) {
                if (UserManager.getInstance().isLoggedIn()) {
                    loadSetting();
                    DebugLog.logWarning("onEvent", "执行完了刷新reload");
                } else {
                    // When login did not happen, the title names the page function to call, which
                    // receives 0 and an error object.
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error", "登录失败");
                        String func = "javascript:" + item.getTitle() + "(0," + jsonObject.toString() + ");";
                        webView.loadUrl(func);
                    }
                }
            }
        }
    }

    /**
     * Restores page one, sort 2, filter 0 and one total page, the same values as the field
     * defaults.
     */
    private void resetPaging() {
        currentPage = 1;
        orderType = 0;
        orderSort = 2;
        filterType = 0;
        currentPage = 1;
        totalPages = 1;
        // Keeps the dialog's sort and filter selection in agreement with the reset values.
        if (shareDialog != null) {
            shareDialog.setShareState(orderType, filterType);
        }
    }

    private long lastClickTime = 0;

    /**
     * The first tap always passes because lastClickTime starts at 0. The time is saved on every
     * call, even a rejected one, so taps at 0, 800 and 1500 ms pass only the first: 800 and 700 ms
     * since the previous tap are both within a second.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000;
    }

    /**
     * Refreshes the album for the photo request codes, then answers a pending page file request,
     * if there is one, with the chosen image's content URI or with null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes reload the adapter from the same shared selection list.
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                albumAdapter.replacePhotos(MyApplication
                        .getmSeletedImg());
                break;
            case 720:
                albumAdapter.replacePhotos(MyApplication
                        .getmSeletedImg());
                break;
        }

        // Without a pending file request there is nothing more to answer.
        if (fileChooserCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // results stays null when the user cancelled, when the request code is neither 2 nor 3, or
        // when no path came back; null tells the WebView that nothing was chosen.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // Code 3 is the capture started from the photo dialog, which returns the saved file
            // path in the "photo" extra.
            if (requestCode == 3) {
                if (data != null) {
                    String path = data.getStringExtra("photo");
                    if (!path.equals("")) {
                        // 表示拍照成功,需要处理当前文件
                        results = new Uri[]{getImageContentUri(context,
                                new File(path))};
                    }
                }
            } else if (requestCode == 2) {
                // Code 2 is the gallery pick: the first selected path is compressed before its
                // content URI is sent to the page.
                if (MyApplication.getmSeletedImg().size() > 0) {
                    String path = (String) MyApplication.getmSeletedImg().get(0);
                    if (!path.equals("")) {
                        // 我们对当前文件进行压缩
                        String newPath = ImageUtils.compressImage(path);
                        // The compressed copy's path is what gets converted and returned.
                        results = new Uri[]{getImageContentUri(context,
                                new File(newPath))};
                    }
                }
            }
        }

        // The callback is answered exactly once and then cleared, so the page can open another
        // chooser.
        fileChooserCallback.onReceiveValue(results);
        fileChooserCallback = null;
    }

    /**
     * Convert a file to a content URI.
     *
     * @param context Context to resolve the file with
     * @param file    The file to convert
     * @return A Uri with the content:// schema
     */
    public Uri getImageContentUri(Context context, java.io.File file) {
        final String filePath = file.getAbsolutePath();

        // Looks for an existing MediaStore image row with this exact absolute path.
        final Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));

            final Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        }

        // With no row but an existing file, a new row is inserted and the URI returned by the
        // insert is used.
        if (file.exists()) {
            final android.content.ContentValues values = new android.content.ContentValues();
            values.put(android.provider.MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // Neither a row nor a file: the page receives no URI for this file.
        return null;
    }

    /**
     * Hides the soft keyboard opened for the jump-page dialog.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view's window token is used when something has focus; otherwise the dialog's
        // input field provides the token.
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                imm.hideSoftInputFromWindow(jumpPageDialog.getPageInput()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * Once true, onProgressChanged ignores every progress update for the rest of this activity's
     * life.
     */
    private boolean hideProgress = false;

    /**
     * Reports a scan result to the page through the callback named in the subtitle.
     */
    public void onEvent(TitledLinkItem item) {
        DebugLog.logWarning("onCaptureEvent", "收到了onCaptureEvent" + item.getLink());
        if (webviewKey.equals(item.getTitle())) {
            // The fixed marker link means the scan was cancelled and is reported as an error with
            // status 2; any other link is returned as content with status 1.
            if (!item.getLink().equals("qianfan##1024")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", item.getLink());
                FunctionCallback.callBack(webView, 1, jsonObject.toString(), item.getSubtitle());
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error", "取消了扫一扫");
                FunctionCallback.callBack(webView, 2, jsonObject.toString(), item.getSubtitle());
            }
        }
    }

    /**
     * The toolbar back button follows the same path as the system back key.
     */
    @OnClick({R.id.rl_finish,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
        }
    }

    /**
     * Set once in initAfterCreate before any handler can run; it is also the WebView's tag.
     */
    private String webviewKey;

    private boolean isPageFinished = false;

    /**
     * Page-initiated reply to the thread: the same login, loaded and bind checks as the
     * write-comment button, then the reply screen addressed to the thread starter.
     */
    public void onEvent(BlankRequest request) {
        if (request.getKey().equals(webviewKey)) {
            if (UserManager.getInstance().isLoggedIn()) {
                // Like the button path, this marks the coming reply as addressed to the thread.
                needRefresh = false;
                if (forumId == 0) {
                    // 加载中，先不处理
                    Toast.makeText(context, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
                } else {

                    if (ScreenUtil.checkBindStatus(context, 3)) {
                        // 跳入回帖页面
                        Intent intent = new Intent(X5PostActivity.this,
                                PostPublicActivity.class);
                        intent.putExtra("t_id", threadId);
                        intent.putExtra("p_id", "0");
                        intent.putExtra("fid", "" + forumId);
                        intent.putExtra("replyId", Integer
                                .toString(authorId));
                        intent.putExtra("r_Id", Integer.toString(authorId));
                        intent.putExtra("r_Name", "楼主");
                        intent.putExtra("threadtitle", ""+threadTitle);
                        startActivity(intent);
                    }
                }
            } else {
                Intent intent = new Intent(X5PostActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * True when the like was started by the page, so the result goes back to the callback name the
     * page supplied.
     */
    private boolean isLikeAction = false;

    /**
     * "0" means no specific reply is targeted; a VIEW link without replyid leaves the text "null"
     * here.
     */
    private String replyId = "0";

    private String commentText;

    /**
     * Taken from the point extra and sent unchanged with every thread request.
     */
    private int point = 0;

    /**
     * Set by SetShareInfoEvent; share results and platform errors are reported to the page
     * function it names.
     */
    private String shareCallbackId;

    /**
     * Restores what onPause and onStop switched off: the WebView timers and JavaScript.
     */
    @Override
    protected void onResume() {

        // Timers and JavaScript are turned back on before super.onResume.
        if (webView != null) {
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // JavaScript is switched off while the screen is not visible, so page scripts stop running
        // until onResume.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not only this one; onResume resumes them.
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    /**
     * Saves the scroll position and releases the WebView; everything runs inside one try block, so
     * a failure in an early step skips the steps after it.
     */
    @Override
    protected void onDestroy() {
        try {
            // Saved first, while the WebView still reports its scroll offset.
            saveScrollState();
            // Clears the app-wide selection list so a later screen does not inherit this one's
            // picked images.
            MyApplication.removemSeletedImg();
            // Matches the registration in initViews; after this no event reaches this instance.
            MyApplication.getBus().unregister(this);
            ViewGroup root = (ViewGroup) getWindow().getDecorView();
            // All views are removed from the decor view before the WebView is torn down.
            root.removeAllViews();

            // The two bridge names registered in loadGlobalAd are removed before the WebView is
            // destroyed.
            if (webView != null) {
                webView.removeJavascriptInterface("QFNew");
                webView.removeJavascriptInterface("QFH5");
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
            }

            if (webView != null) {
                webView.destroy();
            }
            if (webView != null) {
                rel_root.removeView(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 保存滚动位置到数据库里面.
     */
    private void saveScrollState() {
        // One saved row per thread id: an existing row has its offset updated, otherwise a new row
        // is created with this offset and the value 1.
        ForumViewStateEntity entity = DraftService.getForumViewState(Integer.parseInt(threadId));
        if (entity == null) {
            DraftService.saveForumViewState(Integer.parseInt(threadId),
                    webView.getWebScrollY(), 1);
        } else {
            entity.setScrollY(webView.getWebScrollY());
            entity.save();
        }
    }

    private int loadScrollState() {
        int scrollState = 0;
        // Returns 0 when no row exists for this thread, which leaves the page at its top.
        ForumViewStateEntity entity = DraftService.getForumViewState(Integer.parseInt(threadId));
        if (entity == null) {
            scrollState = 0;
        } else {
            scrollState = entity.getScrollY();
        }
        return scrollState;
    }

    /**
     * Reports a finished reward to the page, acting only for position 9000 and a count equal to
     * the rewardId stored by the last type 3 RewardEvent.
     */
    public void onEvent(ProfileEntry entry) {
        if (entry.getPosition() == 9000) {
            if (rewardId == entry.getCount()) {
                // Passes the user id, name and avatar, the value 2, and the stored gold and
                // description to client_reward_success.
                String func = "javascript:client_reward_success("+ UserManager.getInstance().getUid2() +",\""+ UserManager.getInstance().getUsername2() + "\",\""+ UserManager.getInstance().getFaceUrl() + "\","+2+"," + rewardGold + ",\"" + rewardDesc + "\")";
                if (webView != null) {
                    webView.loadUrl(func);
                }
            }
        }
    }


    /**
     * orderType, orderSort and filterType are sent with every thread request and are set by the
     * share dialog, by DimensionModel events and by resetPaging.
     */
    private int orderType = 0;
    /**
     * 2 is the default sort, the same value resetPaging restores.
     */
    private int orderSort = 2;
    private int filterType = 0;
    /**
     * currentPage is one-based and is sent with every thread request.
     */
    private int currentPage = 1;
    /**
     * Never below 1, since computePageCount returns at least 1; RangeRequest may still set it to
     * any value the page sends.
     */
    private int totalPages = 1;
    private String replyCount;
    private String threadTitle, shareLink, shareImage, shareContent;
    /**
     * forumId stays 0 until the thread params arrive; share, reply and like actions check it to
     * refuse work before loading finishes.
     */
    private int forumId;
    private int authorId;
    private int canDelete;
    private int isPing;
    /**
     * 1 means collected; collect results flip it, and the dialog and the thread load can set it
     * directly.
     */
    private int isCollect;
    /**
     * True while a page file request is waiting and the photo dialog was not closed through camera
     * or gallery, so its dismissal answers the request with null.
     */
    private boolean needReset = true;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private PageSelectPopup pageSelectDialog;

    /**
     * Lets the saved scroll offset be applied only on the first finished page load.
     */
    private boolean isWebviewHasOnceScrollTop = true;

    /**
     * Lets the page set the sort and filter: width carries orderType, height orderSort and padding
     * filterType; the share dialog is then updated to match.
     */
    public void onEvent(DimensionModel event) {
        if (event.getKey().equals(webviewKey)) {
            orderType = event.getWidth();
            orderSort = event.getHeight();
            filterType = event.getPadding();
            shareDialog.setShareState(orderType, filterType);
        }
    }

    /**
     * With isGoToMain set, back goes through finishToMain so the user lands in the app instead of
     * leaving it.
     */
    @Override
    public void onBackPressed() {
        if (isGoToMain) {
            finishToMain();
        } else {
            finish();
        }
    }

    /**
     * Page-requested share; the same forumId check as the native share button applies.
     */
    public void onEvent(PlainRequest event) {
        if (event.getKey().equals(webviewKey)) {
            try {
                showShareDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public void onEvent(DefaultRequest event) {

    }

    /**
     * A count of 1 opens the main tab screen in a new task before this screen closes; any other
     * count just closes it.
     */
    public void onEvent(CountRequest countRequest) {
        if (countRequest.getKey().equals(webviewKey)) {
            if (countRequest.getCount() == 1) {
                Intent intent = new Intent(X5PostActivity.this,
                        MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Handles reward results for this instance, acting only for source 1; status 1 is success and
     * status 2 is failure.
     */
    public void onEvent(RewardEvent event) {
        if (event.getKey().equals(webviewKey) && event.getSource() == 1) {
            // Type 4 answers the page right away; type 3 only stores its values until the
            // ProfileEntry event confirms the reward.
            if (event.getStatus() == 1) {
                // The success object always sends order_id and cash as 0, with the gold amount and
                // the gift content, or an empty string when the content is empty.
                if (event.getType() == 4) {
                    try {
                        String content = event.getGift().getContent();
                        if (StringUtils.isEmpty(content)) {
                            content = event.getGift().getContent();
                            if (StringUtils.isEmpty(content)) {
                                content = "";
                            }
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("order_id", Integer.valueOf(0));
                        jsonObject.put("cash", Integer.valueOf(0));
                        jsonObject.put("gold", Float.valueOf(event.getGold()));
                        jsonObject.put("desc", content);
                        FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getCallbackName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getType() == 3) {
                    // Stored for the ProfileEntry handler, which compares its count with rewardId.
                    rewardId = event.getRewardId();
                    rewardGold = event.getGold();
                    rewardDesc = event.getDesc();
                }
            } else if (event.getStatus() == 2) {
                // The failure message is sent to the page callback with status 2.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error", "" + event.getError());
                FunctionCallback.callBack(webView, 2, jsonObject.toString(), event.getCallbackName());
            }
        }
    }

    /**
     * Fills the red packet entries for the page and returns them as a JSON array to the named
     * callback with status 0.
     */
    public void onEvent(RedPacketRequest event) {
        try {
            List<RedPacketJsEntity> list = event.getList();
            for (RedPacketJsEntity entity : list) {
                // Each entry gets a link back to this thread in the app's own scheme, built from
                // app_name_pinyin and the thread id.
                entity.setScheme(ScreenUtil.getString(R.string.app_name_pinyin) + "://thread/?tid=" + threadId);
            }
            // A failure while building the list is caught and logged, and the page then receives
            // no answer.
            FunctionCallback.callBack(webView, 0, JSONArray.toJSON(list).toString(), event.getCallbackName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the collect change for the thread, where type 1 collects and 0 removes the collect.
     * The caller creates progressDialog before this runs.
     */
    private void collectPost(int tid, int type) {
        // Collecting goes through the same ThreadApi instance as liking.
        likeRequest.setThreadCollect(tid, type, new ApiCallback<SimpleReplyEntity>() {

            @Override
            public void onSuccess(SimpleReplyEntity response) {
                handleCollectResult((SimpleReplyEntity) response);
            }

            // Shows the dialog the caller created when the request actually starts.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progressDialog.show();
            }

            // The dismissal is posted to the UI thread and skipped once the activity is finishing.
            @Override
            public void onAfter() {
                super.onAfter();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isFinishing() && progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // On return code 0 the local flag is flipped from its current value rather than set
            // from type, and the share entity, the dialog and the icon follow; a non-zero code
            // changes nothing.
            public void handleCollectResult(SimpleReplyEntity response) {
                super.onSuccess(response);
                if (response.getRet() == 0) {
                    // 0 becomes 1 with the tinted icon and a success toast; any other value
                    // becomes 0 with the gray icon.
                    if (isCollect == 0) {
                        isCollect = 1;
                        if (shareEntity != null) {
                            shareEntity.setIsCollect(1);
                        }
                        if (shareDialog != null) {
                            shareDialog.refreshCollectState();
                        }
                        imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                        Toast.makeText(X5PostActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        isCollect = 0;
                        if (shareEntity != null) {
                            shareEntity.setIsCollect(0);
                        }
                        if (shareDialog != null) {
                            shareDialog.refreshCollectState();
                        }
                        imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(context, R.color.color_666666)));
                        Toast.makeText(X5PostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Set by StringPairAlt; local-post results are reported to the page only while it is
     * non-empty.
     */
    private String paiCallbackId;

    /**
     * 本地圈发布成功
     *
     * @param event
     */
    public void onEvent(final UploadPaiSuccessEvent event) {
        // Sends the new item's id and the current user id to the page with status 1.
        if (!TextUtils.isEmpty(paiCallbackId)) {
            String sid = "" + event.getId();
            String uid = "" + UserManager.getInstance().getUid2();
            JSONObject json = new JSONObject();
            json.put("sid", sid);
            json.put("uid", uid);
            FunctionCallback.callBack(webView, 1, json.toString(), paiCallbackId);
            DebugLog.logWarning("UploadPaiSuccessEvent", "webview本地圈发布成功");
        }
    }

    /**
     * 本地圈发布失败
     *
     * @param event
     */
    public void onEvent(final ValueHolder event) {
        // Failure is reported with status 0 and a message built from the pai_name string.
        if (!TextUtils.isEmpty(paiCallbackId)) {
            JSONObject json = new JSONObject();
            String message = context.getString(R.string.pai_name) + "发布失败";
            json.put("error", "" + message);
            FunctionCallback.callBack(webView, 0, json.toJSONString(), paiCallbackId);
            DebugLog.logWarning("UploadPaiFailedEvent", "本地圈发布失败");
        }
    }

    /**
     * Records the page callback for later local-post results of this instance.
     */
    public void onEvent(StringPairAlt event) {
        if (webviewKey.equals(event.getKey())) {
            paiCallbackId = event.getFirst();
        }
    }

    /**
     * Set by StringPair; thread publish results are reported to the page only while it is
     * non-empty.
     */
    private String forumCallbackId;

    /**
     * Publish failure goes to the page with status 2.
     */
    public void onEvent(CodeHolder event) {
        if (!TextUtils.isEmpty(forumCallbackId)) {
            JSONObject json = new JSONObject();
            json.put("error", "帖子发布失败");
            FunctionCallback.callBack(webView, 2, json.toString(), forumCallbackId);
            DebugLog.logWarning("UploadForumFailedlEvent", "帖子发布失败");
        }
    }

    /**
     * 帖子发布成功
     *
     * @param event
     */
    public void onEvent(final ForumPublishBundle event) {
        // The event's name, title and content are read as tid, fid and title, then sent with the
        // current user id and status 1.
        if (!TextUtils.isEmpty(forumCallbackId)) {
            String tid = "" + event.getName();
            String fid = "" + event.getTitle();
            String title = "" + event.getContent();
            String uid = "" + UserManager.getInstance().getUid2();
            JSONObject json = new JSONObject();
            json.put("tid", tid);
            json.put("fid", fid);
            json.put("title", title);
            json.put("uid", uid);
            FunctionCallback.callBack(webView, 1, json.toString(), forumCallbackId);
            DebugLog.logWarning("UploadPublishForumSuccessEvent", "webview帖子发布成功");
        }
    }

    /**
     * Records the page callback for later thread publish results.
     */
    public void onEvent(StringPair event) {
        if (webviewKey.equals(event.getKey())) {
            forumCallbackId = event.getValue();
        }
    }

    /**
     * Page-requested reload: paging goes back to defaults before loading again.
     */
    public void onEvent(SimpleRequest event) {
        if (webviewKey.equals(event.getKey())) {
            resetPaging();
            loadSetting();
        }
    }

    /**
     * Any ShareModel event asks this page to jump to its reward section.
     */
    public void onEvent(ShareModel shareModel) {
        jumpToReward();
    }

    /**
     * Page-initiated like: the event's callback name receives the result.
     */
    public void onEvent(LikeRequest event) {
        if (event.getKey().equals(webviewKey)) {
            isLikeAction = true;
            requestLike("" + event.getCallbackName());
        }
    }

    /**
     * 请求点赞
     *
     * @param functionName 回调函数名
     */
    private void requestLike(String functionName) {
        // Does nothing while a like or follow request is pending; otherwise sends the like for the
        // thread's author and title with the value 3.
        if (isRequesting) {
            return;
        }
        likeRequest.replyToUser("" + authorId,
                "" + threadId, threadTitle, 3, new ApiCallback<SimpleReplyEntity>() {

                    @Override
                    public void onSuccess(SimpleReplyEntity response) {
                        handleLikeResult((SimpleReplyEntity) response);
                    }

                    // The flag and the disabled button are set only when the request actually
                    // starts.
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        try {
                            isRequesting = true;
                            rl_forum_detail_like.setEnabled(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Clearing the flag here lets the next like or follow go out whether this
                    // request succeeded or failed.
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            isRequesting = false;
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    // A network failure only re-enables the button; the liked icon shown after the
                    // animation is left unchanged.
                    @Override
                    public void onError(Request request, Exception e, int ret) {
                        try {
                            if (rl_forum_detail_like != null){
                                rl_forum_detail_like.setEnabled(true);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    // On return code 0 the like button stays disabled, the like badge goes up by
                    // one, and the page is told who liked; any other code restores the unliked
                    // icon and re-enables the button.
                    public void handleLikeResult(SimpleReplyEntity response) {
                        super.onSuccess(response);

                        try {
                            if (response.getRet() == 0) {
                                rl_forum_detail_like.setEnabled(false);
                                String uid = "" + UserManager.getInstance().getUid2();
                                String username = "" + UserManager.getInstance().getUsername2();
                                String faceurl = "" + UserManager.getInstance().getFaceUrl();
                                // An empty badge counts as 0, so the first like shows 1; a badge
                                // showing 7 becomes 8.
                                int count = 0;
                                if(!StringUtils.isEmpty(post_zan_num.getText().toString())){
                                    count = Integer.parseInt(post_zan_num.getText().toString());
                                }
                                count++;
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(String.valueOf(count));
                                layoutReplyCounters();
                                // Page-started likes call the page's own function; native likes
                                // call client_ping_thread. The native path passes a null name,
                                // which this branch never uses.
                                if (isLikeAction) {
                                    likeImageView.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_forum_like_selected), ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                    FunctionCallback.loadJavaScript(webView, functionName + "(" + uid + ",\"" + username + "\",\"" + faceurl + "\");");
                                } else {
                                    webView.loadUrl("javascript:client_ping_thread(" + uid + ",\"" + username + "\",\"" + faceurl + "\")");
                                }
                            } else {
                                likeImageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                                rl_forum_detail_like.setEnabled(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DebugLog.logWarning("requestPingForum", "点赞：" + e.toString());
                        }
                    }
                });
    }

    private ForumPagerAdapter2 pagerAdapter;

    /**
     * Page-initiated follow of the thread author; the event's title names the page function that
     * receives the new state.
     */
    public void onEvent(NumberTitleRequest event) {
        if (event.getKey().equals(webviewKey)) {
            // A number of 1 means already followed, so 0 is sent to unfollow; any other number
            // sends 1 to follow.
            final int collect = event.getNumber() != 1 ? 1 : 0;
            // 请求关注用户
            if (!isRequesting) {

                // Only one follow or like request runs at a time; a follow arriving while one is
                // pending is dropped.
                forumCollectRequest.followUser(authorId
                        + "", collect, new ApiCallback<SimpleReplyEntity>() {

                    @Override
                    public void onSuccess(SimpleReplyEntity response) {
                        handleFollowResult((SimpleReplyEntity) response);
                    }

                    // A new progress dialog whose text depends on the direction replaces the
                    // shared field before the request starts.
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        try {
                            isRequesting = true;
                            if (collect == 1) {
                                progressDialog = ProgressDialog.show(
                                        context, null, "正在关注用户...");
                            } else if (collect == 0) {
                                progressDialog = ProgressDialog.show(
                                        context, null, "正在取消关注用户...");
                            }
                            progressDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    isRequesting = false;
                                    if (!isFinishing() && progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    public void handleFollowResult(SimpleReplyEntity response) {
                        super.onSuccess(response);
                        if (response.getRet() == 0) {
                            // The page function receives 1 after a follow and 0 after an unfollow.
                            FunctionCallback.loadJavaScript(webView, event.getTitle() + "(" + collect + ");");
                            if (collect == 1) {
                                Toast.makeText(X5PostActivity.this, "关注用户成功",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(X5PostActivity.this, "取消关注用户成功",
                                        Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Inserts the user's new reply into the page and raises the reply count and page total; this
     * runs for every reply success event without a key check.
     */
    public void onEvent(ReplySuccessEvent event) {
        try {
            String cid;
            // needRefresh chooses the target: the floor id from replyPrefix for a floor reply, or
            // "0" for a reply to the thread.
            cid = needRefresh ? "" + replyPrefix : "0";
            commentText = "" + event.getContent();
            // Single quotes are escaped before the text is placed inside the JavaScript call.
            commentText = commentText.replace("'", "\\'");

            // Emoji codes such as [s:12] are replaced by inline 24 by 24 images encoded as base64
            // data URIs.
            Pattern pattern = Pattern.compile("\\[s:[0-9]+\\]");
            Matcher matcher = pattern.matcher(commentText);

            while (matcher.find()) {
                String emojiCode = matcher.group();
                EmojiItem emojiItem = DisplayRules.getEmojiFromName(emojiCode);
                if (emojiItem != null) {
                    int resId = emojiItem.getResId();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    // Codes unknown to DisplayRules stay as plain text.
                    String text = "<img src='data:image/png;base64," + BitmapUtil.bitmapToBase64(bitmap) + "' width='24' height='24' />";
                    commentText = commentText.replace(emojiCode, text);
                    // Line breaks are removed only when at least one emoji was replaced.
                    commentText = commentText.replace("\n", "").replace("\r", "");
                }
            }
            String faceurl = "" + UserManager.getInstance().getFaceUrl();
            String user_name = "" + UserManager.getInstance().getUsername2();
            // The comment text is appended after the three quoted strings without quotes of its
            // own.
            String url = "javascript:client_comment_user(\""+cid+"\",\""+faceurl+"\",\""+user_name+"\","+commentText+")";
            DebugLog.logWarning("ForumReplySuccessEvent",
                    "url: " + url);
            // replyCount is null before the first load, so parseInt throws and the catch skips the
            // rest, including the page update.
            int count = Integer.parseInt(replyCount);
            count++;
            replyCount = count + "";
            tv_reply_num.setText(String.valueOf(count));
            tv_reply_num.setVisibility(View.VISIBLE);
            layoutReplyCounters();
            // 10 replies become 11, which needs 2 pages, and the page label is refreshed.
            totalPages = computePageCount(count);
            updatePageText(totalPages, currentPage);

            // The result value is only logged.
            webView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    DebugLog.logWarning("onReceiveValue", "s==>" + s);
                }
            });

            if (event.getStatus() == 0) {
                Toast.makeText(context, "回帖成功", Toast.LENGTH_LONG).show();
            }
            // Clears the shared selection and the album so the next reply starts with no photos.
            MyApplication.getmSeletedImg().clear();
            albumAdapter.clearPhotos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the report screen for a user within this thread, or the login screen first when logged
     * out.
     */
    public void onEvent(ReportRequest event) {
        if (event.getKey().equals(webviewKey)) {
            if (!UserManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(X5PostActivity.this, ReportActivity.class);
                // Integer.valueOf throws if the user id, thread id or extend id is not numeric.
                intent.putExtra("user_id", Integer.valueOf(event.getUserId()));
                intent.putExtra("belong_type", 1);
                intent.putExtra("type", 2);
                intent.putExtra("belong_id", Integer.valueOf(threadId));
                intent.putExtra("extend_id", Integer.valueOf(event.getExtendId()));
                startActivity(intent);
            }
        }
    }


    /**
     * Stores a history row for the thread with its title and reply count; the like count is stored
     * as -1.
     */
    private void saveViewHistory(PostStringEntity.Data.Params params) {
        ViewHistoryItemEntity item = new ViewHistoryItemEntity();
        item.setUid(UserManager.getInstance().getUid2());
        item.setSide_id(params.getTid());
        item.setContent(params.getThreadTitle());
        item.setNum_replay(params.getReplies());
        item.setType(1);
        item.setNum_like(-1);
        item.save();
    }

    /**
     * Page-initiated reply to a specific floor after the usual loaded and bind checks.
     */
    public void onEvent(QuadStringRequest event) {
        if (event.getKey().equals(webviewKey)) {
            if (forumId == 0) {
                // 加载中，先不处理
                Toast.makeText(context, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            } else {
                if (ScreenUtil.checkBindStatus(context, 3)) {
                    // 跳入回帖页面
                    Intent intent = new Intent(X5PostActivity.this,
                            PostPublicActivity.class);
                    intent.putExtra("t_id", threadId);
                    // p_id is the floor id, r_Id and r_Name the replied user, r_hint_Name the hint
                    // text from the fourth value.
                    intent.putExtra("p_id", event.getFirst() + "");
                    intent.putExtra("fid", "" + forumId);
                    intent.putExtra("replyId", Integer.toString(authorId));
                    intent.putExtra("r_Id", event.getSecond());
                    intent.putExtra("r_Name", event.getThird());
                    intent.putExtra("r_hint_Name", event.getFourth());
                    intent.putExtra("threadtitle", threadTitle);
                    startActivity(intent);
                    // Set so the coming ReplySuccessEvent passes this floor id to the page as cid.
                    needRefresh = true;
                    replyPrefix = event.getFirst();
                }
            }
        }
    }

    /**
     * Opens the reward ranking for this thread.
     */
    public void onEvent(ProfileRequest event) {
        if (event.getKey().equals(webviewKey)) {
            DebugLog.logVerbose("dev_user", "postActivity rewardlist");
            // The page number and name are read and then discarded; only the type value goes on,
            // as type_header.
            event.getPage();
            event.getName();
            String user_name = event.getType();

            // 跳入打赏排行榜页面
            Intent intent = new Intent(X5PostActivity.this, RankListActivity.class);
            // An empty thread id is sent as 0; otherwise a non-numeric id makes Integer.valueOf
            // throw.
            intent.putExtra("tid", StringUtils.isEmpty(threadId) ? 0 : Integer
                    .valueOf(threadId).intValue());
            intent.putExtra("type", 1);

            intent.putExtra("type_header", user_name);
            startActivity(intent);
        }
    }

    /**
     * Shares straight to one platform chosen by the page, using the current share fields and the
     * WebView snapshot.
     */
    public void onEvent(OpenShareRequest openShareRequest) {
        if (openShareRequest.getKey().equals(webviewKey)) {
            DebugLog.logWarning("PostActivity", "QfH5_OpenShareEvent===>platform: " + openShareRequest.getPlatform());
            // The share data uses the value 3 as its last argument and is created anew for each
            // request.
            ShareHelper shareHelper = new ShareHelper(context,
                    "" + threadId, "" + threadTitle, "" + shareLink,
                    "" + shareContent, "" + shareImage, 3);
            shareHelper.setBitmap(webView.getDrawingCache());
            // Platform codes 1 to 5 each map to one ShareHelper method.
            switch (openShareRequest.getPlatform()) {
                case 1:
                    shareHelper.shareToWechat();
                    break;
                case 2:
                    shareHelper.shareToWechatMoments();
                    break;
                case 3:
                    shareHelper.shareToQq();
                    break;
                case 4:
                    shareHelper.shareToQzone();
                    break;
                case 5:
                    shareHelper.shareToWeibo();
                    break;
                // Any other code is reported to the page as an error with status 0 when a share
                // callback is registered; the message always contains 0 rather than the code
                // received.
                default:
                    if (!StringUtils.isEmpty(shareCallbackId)) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error", ""  + (""
                                + "分享平台错误，platforum:" + 0 + "不存在"));
                        FunctionCallback.callBack(webView, 0, jsonObject.toString(), shareCallbackId);
                    }
                    break;
            }
        }
    }

    /**
     * Share results reach the page only when its last SetShareInfoEvent asked for a callback.
     */
    private boolean shareCallbackValid = false;

    /**
     * Lets the page replace the share title, link, image and content used by later shares.
     */
    public void onEvent(SetShareInfoEvent event) {
        if (event.getKey().equals(webviewKey)) {
            threadTitle = "" + event.getTitle();
            shareLink = "" + event.getLink();
            shareImage = "" + event.getImage();
            shareContent = "" + event.getContent();
            // Also selects whether, and to which function, share results are reported.
            shareCallbackValid = event.isNeedCallback();
            shareCallbackId = event.getCallbackName();
            DebugLog.logWarning("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: " + threadTitle + "; "
                    + "shareLink : " + shareLink + ": "
                    + "sahreimg: " + shareImage + "; "
                    + "sharecontent: " + shareContent);
        }
    }

    /**
     * Share success: after 500 ms the share type is sent to the page with status 1, and only if a
     * callback was requested.
     */
    public void onEvent(CodeHolderSimple event) {
        if (!StringUtils.isEmpty(shareCallbackId)) {
            if (webView != null) {
                // Posting through the WebView runs the callback on the UI thread after the delay.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DebugLog.logWarning("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getCode());
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", event.getCode());
                            // shareCallbackValid is read when the delayed task runs, so a
                            // SetShareInfoEvent arriving within those 500 ms still decides.
                            if (shareCallbackValid) {
                                FunctionCallback.callBack(webView, 1, jsonObject.toString(), shareCallbackId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Share failure: after 500 ms the failure reason is sent with status 0, again only if a
     * callback was requested.
     */
    public void onEvent(TokenHolder event) {
        if (!StringUtils.isEmpty(shareCallbackId)) {
            if (webView != null) {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.logWarning("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getToken());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error", "" + event.getToken());

                        if (shareCallbackValid) {
                            FunctionCallback.callBack(webView, 0, jsonObject.toString(), shareCallbackId);
                        }
                    }
                }, 500);
            }
        }
    }


    /**
     * Lets the page switch the share dialog's state: size 1 calls refresh, any other value calls
     * reset.
     */
    public void onEvent(SizeRequest sizeRequest) {
        if (sizeRequest.getKey().equals(webviewKey)) {
            DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>hide:" + sizeRequest.getSize());
            if (sizeRequest.getSize() == 1) {
                DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>hide");
                shareDialog.refresh();
            } else {
                DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>show");
                shareDialog.reset();
            }
        }
    }

    /**
     * Index 1 calls refreshShareItems on the share dialog; any other value calls clearShareItems.
     */
    public void onEvent(IndexRequest indexRequest) {
        if (indexRequest.getKey().equals(webviewKey)) {
            DebugLog.logWarning("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + indexRequest.getIndex());
            if (indexRequest.getIndex() == 1) {
                DebugLog.logWarning("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
                shareDialog.refreshShareItems();
            } else {
                DebugLog.logWarning("webviewActivity", "QfH5_SetOutOpenEvent===>show");
                shareDialog.clearShareItems();
            }
        }
    }


    /**
     * Only type 2 requests act: hide 1 hides both the share icon and the collect button, any other
     * value shows both.
     */
    public void onEvent(ShareVisibilityRequest event) {
        if (event.getKey().equals(webviewKey) && event.getType() == 2) {
            if (event.getHide() == 1) {
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates the page label when the page reports which page the user is reading.
     */
    public void onEvent(IndexedRequest event) {
        if (event.getKey().equals(webviewKey)) {
            // The check compares the current page before assignment, so the new index itself is
            // not limited; with 3 pages, index 5 shows "5/3".
            if(currentPage<=totalPages) {
                currentPage = event.getIndex();
            }
            tvPage.setText(currentPage + "/" + totalPages);
        }
    }

    /**
     * Ten floors per page, rounded up, and never fewer than one page: 0 gives 1, 10 gives 1, 11
     * gives 2.
     */
    private int computePageCount(int totalFloorCount) {
        int pageCount = 1;

        if (totalFloorCount == 0) {
            pageCount = 1;
        } else {
            pageCount = (totalFloorCount / 10);

            if (totalFloorCount % 10 > 0) {
                pageCount += 1;
            }
        }
        return pageCount;
    }

    /**
     * Shows the label as current/total, for example "2/5".
     */
    private void updatePageText(int totalPages, int currentPage) {
        // 更新页码text
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(currentPage + "/" + totalPages);
        tvPage.setVisibility(View.VISIBLE);
    }

    /**
     * Sends an id back to the page callback named by the label, with status 1.
     */
    public void onEvent(LabeledCounter labeledCounter) {
        if (webviewKey.equals(labeledCounter.getName())) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", Integer.valueOf(labeledCounter.getCount()));
            FunctionCallback.callBack(webView, 1, jsonObject.toString(), labeledCounter.getLabel());
        }
    }

    /**
     * Lets the page set the total page count and the like count.
     */
    public void onEvent(RangeRequest event) {
        try {
            if (event.getKey().equals(webviewKey)) {
                // The page's value replaces totalPages directly, without going through
                // computePageCount.
                totalPages = event.getStart();
                DebugLog.logDebugMessage("Client_get_totalpageEvent========>totalPages:" + event.getStart());
                // A like count of 0 hides the badge; other values show and reposition it.
                if(event.getEnd()==0){
                    post_zan_num.setVisibility(View.GONE);
                }else{
                    post_zan_num.setVisibility(View.VISIBLE);
                    post_zan_num.setText(""+event.getEnd());
                    layoutReplyCounters();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no effect for any key.
     */
    public void onEvent(TextRequest event) {
        if (!event.getKey().equals(webviewKey)) {
        }
    }

    /**
     * Calls client_reward_jump on the loaded page.
     */
    private void jumpToReward() {
        String function = "javascript:client_reward_jump()";
        webView.loadUrl(function);
    }


    /**
     * Handles the WebView's browser-level requests: progress, fullscreen video, file inputs,
     * alerts and new windows.
     */
    public class CustomChromeClient extends WebChromeClient {

        /**
         * customView, customViewCallback and originalView hold the fullscreen state between
         * onShowCustomView and onHideCustomView.
         */
        private View customView;
        private IX5WebChromeClient.CustomViewCallback customViewCallback;
        private View originalView;

        /**
         * 当WebView进度改变时更新窗口进度
         *
         * @param view    WebView
         * @param newProgress 新的进度
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar only ever shows 80, 90 or 100: 35 shows 80, 85 shows 90, 95 shows 100.
            // Reaching 100 hides it, shows the bottom bar and ends any pull-to-refresh.
            try {
                if (!hideProgress) {
                    if (progressbar != null) {
                        if (newProgress <= 80) {
                            progressbar.setProgress(80);
                        } else if (newProgress <= 90) {
                            progressbar.setProgress(90);
                        } else {
                            progressbar.setProgress(100);
                        }
                    }

                    // Bars stay visible for any value below 100; this also runs only while
                    // hideProgress is false.
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                        linBottom.setVisibility(View.VISIBLE);
                        rotate_header_web_view_frame.refreshComplete();
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * 當 User WebView 要顯示自定義View時就會被呼叫。該方法通常用於執行自定全屏播放視頻.
         *
         * @param view     自定義的View。例如包含視頻的View。
         * @param callback 告訴主人視圖取消時。
         */
        @Override
        public void onShowCustomView(View view,
                                     com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback callback) {
            // The WebView is removed from its parent and the video view added in its place; both
            // are kept so onHideCustomView can swap them back.
            WebView webView = (WebView) findViewById(R.id.webview);
            ViewParent parent = webView.getParent();
            ViewGroup rootView = (ViewGroup) parent;
            rootView.removeView(webView);
            rootView.addView(view);
            customView = view;
            originalView = webView;
            customViewCallback = callback;
        }

        /**
         * 当User WebView 要隐藏自定义View时就会被呼叫，恢复原来的WebView。
         */
        @Override
        public void onHideCustomView() {
            // The callback is told the view is gone before the swap back, then cleared so it is
            // called only once.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }

            // The WebView is re-added to the parent that held the video view.
            if (customView != null) {
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(originalView);
            }
        }


        //<input type=”file” accept=”*”> 是未指定格式
        //一般表单的范例
        //<input type=”file” accept=”image/*” capture=”camera”> 表示打开摄像头并可进行拍摄
        //<input type=”file” accept=”image/*” capture=”camcorder”> 表示打开摄像头并可录制视频
        //<input type=”file” accept=”audio/*” capture=”microphone”> 表示打开录音机进行录音
        //<input type=”file” accept=”video/*” capture> 表示为打开摄像机功能，可拍摄视频，也可录音
        //<input type=”file” accept=”audio/*”> 表示音频文件，可从文件选择也可打开录音机录音
        //<input type=”file” accept=”video/*”> 表示视频文件，可从文件选择也可打开录音机录音
        //<input type=”file” accept=”image/*”> 表示相册图片文件选择或者拍照
        //<input type=”file” accept=”application/*”> 表示为选择文档(.doc)或者(.pdf)
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String s1) {
            // Opens a generic chooser for any file type with request code 0; uploadMsg is passed
            // to super but not stored here.
            Log.i("ChromeClient", "openFileChooser enter");
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "choose files"), 0);
            super.openFileChooser(uploadMsg, acceptType, s1);

        }

        /**
         * Newer file input path, served through the photo dialog and finished in onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                         WebChromeClient.FileChooserParams params) {
            DebugLog.logWarning("onShowFileChooser==>", "执行了");
            // A previous request still waiting is answered with null first, so only one request is
            // pending at a time.
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = callback;
            needReset = true;
            // The dialog is built on first use and reused afterwards.
            if (photoDialog == null) {
                clearCurrentActivity();
            }
            photoDialog.show();
            needReset = true;
            // The shared selection is emptied so the gallery branch of onActivityResult reads only
            // this pick.
            MyApplication.getmSeletedImg().clear();
            // Returning true tells the WebView this activity will answer the callback.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, com.tencent.smtt.export.external.interfaces.JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, com.tencent.smtt.export.external.interfaces.JsResult jsResult) {
            return super.onJsBeforeUnload(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final com.tencent.smtt.export.external.interfaces.JsResult result) {
            DebugLog.logWarning("onJsAlert", "onJsAlert");
            // The dialog cannot be cancelled and result.confirm runs only from the button, so the
            // page's alert call stays open until the user taps it.
            AlertDialog.Builder builder = new AlertDialog.Builder(X5PostActivity.this).setTitle("提示").setMessage(message).setPositiveButton("好", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            builder.show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, com.tencent.smtt.export.external.interfaces.JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        /**
         * The transport receives this same WebView, so content meant for a new window opens here.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            DebugLog.logWarning("onCreateWindow", "执行了onCreateWindow");
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    /**
     * At most one pending file request; it is always answered through onReceiveValue and then
     * cleared.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Created by clearCurrentActivity the first time a page file input is shown.
     */
    private PhotoDialog photoDialog;
}
