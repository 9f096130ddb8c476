/*
 * Shows one forum thread as server-built HTML in a WebView and links that page to native features.
 * The thread id comes from a view link or from intent extras. loadPostSettings makes sure app
 * settings exist, then loadPostData fetches the HTML and thread parameters, and onPageFinished
 * injects the bridge script and restores the scroll offset. The page reaches native code through
 * JavaScript interfaces that post bus events. The onEvent handlers, most filtered by the
 * per-instance sessionKey, open screens, send like, follow, favourite and share requests, and
 * answer through named JavaScript callbacks. Paging, sort and filter fields are shared state, and
 * any change to them is applied by calling loadPostSettings again.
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
import android.net.http.SslError;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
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
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api.ThreadApi2;
import com.pelmevex.app251437.activity.Forum.adapter.ForumPagerAdapter2;
import com.pelmevex.app251437.activity.Forum.adapter.PostAlbumAdapter;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.activity.WebviewActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.pelmevex.app251437.model.DimensionModel;
import com.pelmevex.app251437.model.ShareModel;
import com.pelmevex.app251437.model.TitledLinkItem;
import com.pelmevex.app251437.event.WebviewLoginEvent;
import com.pelmevex.app251437.model.request.BlankRequest;
import com.pelmevex.app251437.event.forum.CloseRequest;
import com.pelmevex.app251437.model.request.DefaultRequest;
import com.pelmevex.app251437.model.request.IndexedRequest;
import com.pelmevex.app251437.model.request.KeywordRequest;
import com.pelmevex.app251437.model.request.NumberTitleRequest;
import com.pelmevex.app251437.model.request.PairRequest;
import com.pelmevex.app251437.model.request.ProfileRequest;
import com.pelmevex.app251437.model.request.QuadStringRequest;
import com.pelmevex.app251437.model.request.RangeRequest;
import com.pelmevex.app251437.model.request.ReplySuccessEvent;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.profile.RedPacketList;
import com.pelmevex.app251437.model.reply.ReplyDetail;
import com.pelmevex.app251437.model.publish.CodeHolder;
import com.pelmevex.app251437.model.publish.ForumPublishBundle;
import com.pelmevex.app251437.model.publish.UploadPaiSuccessEvent;
import com.pelmevex.app251437.model.publish.ValueHolder;
import com.pelmevex.app251437.model.paging.CodeHolderSimple;
import com.pelmevex.app251437.model.paging.CountRequest;
import com.pelmevex.app251437.model.paging.IndexRequest;
import com.pelmevex.app251437.model.paging.InputState;
import com.pelmevex.app251437.model.paging.LabeledCounter;
import com.pelmevex.app251437.model.paging.PagedRequest;
import com.pelmevex.app251437.model.paging.PlainRequest;
import com.pelmevex.app251437.model.paging.SetShareInfoEvent;
import com.pelmevex.app251437.model.paging.SimpleRequest;
import com.pelmevex.app251437.model.paging.SizeRequest;
import com.pelmevex.app251437.model.paging.StringPair;
import com.pelmevex.app251437.model.paging.StringPairAlt;
import com.pelmevex.app251437.model.paging.TextRequest;
import com.pelmevex.app251437.model.paging.TokenHolder;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.ViewHistoryItemEntity;
import com.pelmevex.app251437.entity.forum.ForumShareEntity;
import com.pelmevex.app251437.entity.forum.ForumViewStateEntity;
import com.pelmevex.app251437.entity.forum.PostStringEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.js.AndroidJsUtil;
import com.pelmevex.app251437.js.FunctionCallback;
import com.pelmevex.app251437.js.WapAppInterface;
import com.pelmevex.app251437.js.WebAppInterface;
import com.pelmevex.app251437.js.system.SystemCookieUtil;
import com.pelmevex.app251437.scanner.util.BitmapUtil;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.util.ActivityStack2;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ShareHelper;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.dialog2.ForumShareDialog;
import com.pelmevex.app251437.wedgit.dialog.PhotoDialog;
import com.pelmevex.app251437.wedgit.dialog.RewardDialog;
import com.pelmevex.app251437.wedgit.dialog.JumpPageDialog;
import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app251437.wedgit.dialog.PageSelectPopup;
import com.qianfan.DisplayRules;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for one thread. It is registered on the application bus in initViews, so its public
 * onEvent methods receive bus events, and it is unregistered in onDestroy.
 */
public class SystemPostActivity extends BaseActivity {

    /**
     * Reply total kept as text from the thread parameters. It is parsed with Integer.parseInt to
     * compute the page count and is incremented after a successful reply, so it must hold digits
     * once parameters have loaded.
     */
    private String replyCount;

    /**
     * Set from the toComment extra or by the comment button. When true at page finish, the page's
     * client_view_reply function is called once and the flag is cleared.
     */
    private boolean scrollToComment = false;

    /**
     * Only the first loadPostData call shows the full loading view; later reloads rely on the
     * progress bar and the pull-to-refresh header.
     */
    private boolean firstLoad = true;
    /**
     * The stored scroll offset is applied only on the first page finish of this instance; later
     * page finishes skip that step.
     */
    private boolean restoreScroll = true;
    /**
     * False from page start until page finish; set true only after the bridge script and hooks
     * have been injected.
     */
    private boolean pageLoaded = false;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.img_write_comment)
    ImageView imgWriteComment;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rotate_header_web_view_frame)
    PtrClassicFrameLayout rotate_header_web_view_frame;
    @BindView(R.id.cover)
    View cover;

    /**
     * Created lazily on the first settings fetch and reused for retries.
     */
    private HomeApi<BaseSettingEntity> settingRequester;
    /**
     * Sort, order and filter codes sent with each thread request. resetPageState restores 0, 2 and
     * 0, and the share dialog listener and DimensionModel events change them.
     */
    private int sortType = 0;
    private int orderType = 2;
    private int filterType = 0;


    /**
     * Request code for the album picker. onActivityResult refreshes albumAdapter from the
     * application-wide selected-image list for this code and for 720.
     */
    public static final int REQUEST_CODE_PHOTO = 520;

    /**
     * Static, so one requester is shared by every open instance of this screen and outlives any
     * single one.
     */
    private static ThreadApi2<PostStringEntity> postRequester;
    private String threadId = null;
    private String threadTitle;
    private String shareImage;
    private String shareLink;
    private String shareContent;
    /**
     * isFavor and isPing use 1 for set and 0 for not set. forumId stays 0 until thread parameters
     * arrive, and several actions refuse to run while it is 0.
     */
    private int isFavor;
    private int forumId;
    private int authorId;
    private int isPing;
    /**
     * Shared by the favourite and follow requests; whichever dialog was assigned last is the one
     * dismissed in their onAfter callbacks.
     */
    private ProgressDialog progressDialog;
    private int canDelete;
    private ForumShareDialog shareDialog;
    /**
     * Reply to open the thread at, where "0" means none. It is sent with each thread request and
     * reset to "0" when the user picks a page.
     */
    private String replyId = "0";
    private ForumShareEntity shareEntity;
    private ImageActionDialog imageActionDialog;

    /**
     * requestWindowFeature only works before setContentView, so this setup has to run ahead of
     * initAfterCreate. It sets a translucent format, no title bar and, from API 11, hardware
     * acceleration for the window.
     */
    @Override
    protected void initWindow() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * A VIEW intent supplies tid and replyid as query parameters; other launches pass tid,
     * reply_id, target_page, point, toComment and isGoToMain extras. Views, bus registration and
     * the WebView setup happen only when the thread id is non-empty, so an empty id leaves the
     * layout without content.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_systempost);
        ButterKnife.bind(this);
        rewardDialog = new RewardDialog();
        imageActionDialog = new ImageActionDialog(context);
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // 判断activity是否是task的root
                    if (isTaskRoot()) {
                        // When a link started this screen as the root of its own task, back goes
                        // through finishToMain instead of a plain finish.
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                    // String concatenation turns a missing query parameter into the text "null"
                    // rather than a null reference.
                    threadId = "" + uri.getQueryParameter("tid");
                    replyId = "" + uri.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed read leaves an empty id, which skips all setup below.
                    threadId = "";
                }
            }
        } else {
            try {
                threadId = "" + getIntent().getExtras().getString("tid", "");
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                // target_page defaults to 1 and point to 0; both are sent to the server with every
                // thread request.
                currentPage = getIntent().getExtras().getInt("target_page", 1);
                scrollPoint = getIntent().getExtras().getInt("point", 0);
                scrollToComment = getIntent().getExtras().getBoolean("toComment", false);
                DebugLog.logWarning("reply_id", "" + replyId);
                DebugLog.logWarning("reply_id", "reply_id==>" + replyId);
                goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webView = (WebView) this.findViewById(R.id.webview);
        if (!StringUtils.isEmpty(threadId)) {
            // Per-instance key made of the current time in milliseconds followed by the thread id;
            // for example 12345 and tid 42 give "1234542". Bus handlers compare event keys with
            // it, so events raised by another open post screen are ignored.
            sessionKey = System.currentTimeMillis() + threadId;
            // initViews registers on the bus and builds the dialogs before loadGlobalAd starts the
            // first load, whose callbacks use those views.
            initViews();
            loadGlobalAd();
        }
    }

    /**
     * Builds the photo dialog used by the WebView file chooser. Each choice clears
     * needNullCallback first, so the dismiss listener leaves the pending file callback for
     * onActivityResult to answer. Cancelling answers null directly.
     */
    private void clearCurrentActivity() {
        photoDialog = new PhotoDialog(context);
        photoDialog.setListener(new PhotoDialog.PhotoListener() {
            @Override
            public void onRecordVideo(View v) {
                needNullCallback = false;
                Intent intent = new Intent(SystemPostActivity.this, RecordVideoActivity.class);
                intent.putExtra("is_record_video", false);
                intent.putExtra("type_webview", 1);
                // Request code 3: onActivityResult reads the "photo" path extra from this result.
                startActivityForResult(intent, 3);
                photoDialog.dismiss();
            }

            @Override
            public void onChoosePhoto(View v) {
                needNullCallback = false;
                Intent intent = new Intent(SystemPostActivity.this, PhotoActivity.class);
                intent.putExtra("show_take_photo", false);
                intent.putExtra("PHOTO_NUM", 1);
                // Request code 2 with PHOTO_NUM 1: onActivityResult takes the first entry of the
                // application-wide selected-image list.
                startActivityForResult(intent, 2);
                photoDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                needNullCallback = false;
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                photoDialog.dismiss();
            }
        });
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + needNullCallback);
                // Dismissing by back or by an outside touch leaves needNullCallback true, so the
                // page is told no file was chosen. A WebView file callback must be answered before
                // the page's file input can open the chooser again.
                if (fileCallback != null && needNullCallback) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
        });
    }

    /**
     * 初始化webview,建立起native和js的通信
     */
    private void loadGlobalAd() {
        // The WebView carries sessionKey as its tag. The rest of this method configures settings,
        // bridges and clients, then starts loading through loadPostSettings.
        webView.setTag(sessionKey);
        // Copies login cookies for the site domain before any page loads; the leading dot makes
        // them apply to subdomains as well.
        SystemCookieUtil.syncBBSCookie(this, "." + ScreenUtil.getString(R.string.site_domain), webView);
        WebSettings webSettings = webView.getSettings();
        DebugLog.logWarning("initWebview", "系统UA==》" + webSettings.getUserAgentString());
        DebugLog.logWarning("initWebview", "设置的UA==》" + AppConfig.userAgent);
        // The app's agent string is appended to the system one after "; ", so the system agent
        // stays at the front.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "; " + AppConfig.userAgent);
        DebugLog.logWarning("initWebview", "最终UA=》" + webSettings.getUserAgentString());
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 mixed content is blocked by default; compatibility mode lets a secure
            // page load some plain-http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        float fontSize = SettingsManager.getInstance().getFloat("font", 1.0f);
        // The font setting is a scale factor: 1.0 maps to 100 percent text zoom and 1.2 to 120.
        webSettings.setTextZoom((int) (fontSize * 100));
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 16) {
            // File access stays on for the page, but scripts in file URLs may not read other files
            // or other origins.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        // 缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes the WebView fetch resources from the network instead of its HTTP
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缓存层
        webView.setDrawingCacheEnabled(true);

        // android 与 js交互
        webView.addJavascriptInterface(new WebAppInterface(this, webView, false,
                threadId), "QFNew");

        // A second instance of the same bridge class is exposed as QFH5 next to QFNew; onDestroy
        // removes both of these names.
        webView.addJavascriptInterface(new WebAppInterface(this, webView, false,
                threadId), "QFH5");
        // QFNewPost uses a different bridge class that is built from the activity and the WebView
        // only.
        webView.addJavascriptInterface(new WapAppInterface(this, webView), "QFNewPost");

        // Every link tap is handled natively and true is returned, so the WebView never navigates
        // away from the loaded thread by itself.
        webView.setWebViewClient(new WebViewClient() {
            // Callback used before API 24. tel links open the dialer. Links in the app's own
            // scheme (string app_name_pinyin) and any other scheme open only when some activity
            // can handle them. Web links open in WebviewActivity as a new task.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.logWarning("bbbbb", "" + url);
                if (url.startsWith("tel:")) {
                    // 如果是电话号码
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    // 如果是普通的http链接
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("url", "" + url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            // API 24 and later call this variant instead. Its web-link branch reloads the thread
            // through loadPostSettings rather than opening WebviewActivity; the other schemes
            // behave as in the older callback.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                DebugLog.logWarning("aaaa", "" + request.getUrl().toString());
                String url = "" + request.getUrl().toString();
                if (url.startsWith("tel:")) {
                    // 如果是电话号码
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    loadPostSettings();
                }
                else {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            // Runs on a WebView worker thread for each resource, so the cookie sync is posted to
            // the UI thread. The base request variant delegates to this URL variant, and the
            // version checks in both keep each request from being synced twice.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, "" + url, webView);
                        }
                    });
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                DebugLog.logWarning("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final String url = "" + request.getUrl().toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url, webView);
                        }
                    });
                }
                return super.shouldInterceptRequest(view, request);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // Sharing is disabled while a page loads and is enabled again in
                    // onPageFinished.
                    pageLoaded = false;
                    if(icon_share!=null){
                        icon_share.setEnabled(false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injects the bridge script, then calls the page's tell_client_params and
                // QFH5ready hooks only if they are defined, so pages without them raise no script
                // error.
                try {
                    FunctionCallback
                            .loadJavaScript(view, AndroidJsUtil.getAndroidJs(context));

                    FunctionCallback
                            .loadJavaScript(view, AndroidJsUtil.getAndroidJs(context));
                    FunctionCallback.loadJavaScript(view,
                            "if(typeof(tell_client_params) != \"undefined\"){tell_client_params();}");
                    FunctionCallback.loadJavaScript(view,
                            "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                    // Ends any pull-to-refresh animation now that the page has rendered.
                    rotate_header_web_view_frame.refreshComplete();
                    pageLoaded = true;
                    icon_share.setEnabled(true);
                    if(scrollToComment){
                        scrollToComment = false;
                        FunctionCallback
                                .loadJavaScript(view,
                                        "if(typeof(client_view_reply) != \"undefined\"){client_view_reply();}");
                    }

                    // Reads the offset saved by saveViewState for this thread (0 if none) and
                    // scrolls by it once.
                    int scrollY = readScrollY();
                    DebugLog.logDebugMessage("webview scrollY:"+scrollY);
                    if(restoreScroll){
                        view.scrollBy(0,scrollY);
                        restoreScroll = false;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        webView.setWebChromeClient(new CustomWebChromeClient());
        // Long-pressing an image, plain or inside a link, offers image actions for its URL.
        // Returning false lets the WebView's own long-press handling still run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                DebugLog.logDebugMessage("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    imageActionDialog.showImageActions(result.getExtra());
                }
                return false;
            }
        });

        loadPostSettings();
    }
    /**
     * 获取论坛头贴相关信息
     */
    private void loadPostSettings() {

        // Fetches the thread straight away when both stored tokens and the allowed-domain list are
        // present. Otherwise it first loads the home settings, stores them in ConfigManager and
        // then fetches. Each failure shows the loading view's failed state with a retry that calls
        // this method again.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getThirdAppToken()) && !TextUtils
                .isEmpty(ConfigManager.getInstance().getWapToken())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            loadPostData();
        } else {
            if (settingRequester == null) {
                settingRequester = new HomeApi<>();
            }
            settingRequester.loadHomeDefault(new ApiCallback<BaseSettingEntity>() {
                @Override
                public void onSuccess(BaseSettingEntity data) {
                    handleSetting((BaseSettingEntity) data);
                }

                @Override
                public void onError(Request request, Exception e, int errorCode) {
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                        loadingView.showFailed(errorCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPostSettings();
                            }
                        });
                    }
                }

                // Called from onSuccess, where ret 0 means the settings are usable. An exception
                // while storing them is only printed, and the thread is then not requested.
                public void handleSetting(BaseSettingEntity entity) {
                    super.onSuccess(entity);
                    if (entity.getRet() == 0) {
                        try {
                            ConfigManager.getInstance().setSettingData(entity.getData());
                            loadPostData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadPostSettings();
                                }
                            });
                        }
                    }
                }
            });
        }

    }
    /**
     * 获得帖子数据
     */
    private void loadPostData() {
        // Requests the thread HTML and parameters with the login token (empty when logged out),
        // device and network data, sort, order, filter, reply id, page, scroll point and admin
        // flag, all as strings. Refresh, page selection, share dialog actions and page events all
        // reload through this method.
        try {
            String token = "";
            if (UserManager.getInstance().isLogin()) {
                token = UserManager.getInstance().getLoginToken();
            }
            if (postRequester == null) {
                postRequester = new ThreadApi2<>();
            }
            if (firstLoad) {
                if (loadingView != null) {
                    loadingView.showLoading(true);
                }
                firstLoad = false;
            }

            int isAdmin = 0;
            if (MyApplication.getInstance().getIsAdmin()) {
                isAdmin = 1;
            }

            postRequester.loadThread("" + threadId, "" + UserManager.getInstance().getUid2(), token,
                    MyApplication.getDeviceId_2(), "2",
                    "" + ScreenUtil.getMetaData(context, AppConfig.META_KEY), AppConfig.userAgent, ""
                            + MyApplication.getNetworkType(), "310", AppConfig.SITE_KEY, ""
                            + sortType, "" + orderType, "" + filterType, "" + replyId, ""
                            + currentPage, ""
                            + scrollPoint, "" + isAdmin, new ApiCallback<PostStringEntity>() {
                        @Override
                        public void onSuccess(PostStringEntity data) {
                            handlePostData((PostStringEntity) data);
                        }

                        public void handlePostData(final PostStringEntity entity) {

                            // Only ret 0 with non-empty HTML updates the page and the controls;
                            // other replies just close the loading view.
                            if (entity.getRet() == 0) {
                                if (!TextUtils.isEmpty(entity.getData().getData())) {
                                    // Uses the API base URL as the document's origin, so relative
                                    // links and same-origin rules resolve against the site rather
                                    // than an empty origin.
                                    webView.loadDataWithBaseURL("" + ApiUrls.BASE_URL, ""
                                                    + entity.getData().getData(), "text/html",
                                            "utf-8", null);
                                    PostStringEntity.Data.Params params = entity.getData().getParams();

                                    // A deleted thread hides sharing, favourite and the bottom
                                    // bar.
                                    if (params.getIs_delete() == 1) {
                                        icon_share.setVisibility(View.GONE);
                                        rlCollect.setVisibility(View.GONE);
                                        ll_bottom.setVisibility(View.GONE);
                                    } else {
                                        icon_share.setVisibility(View.VISIBLE);
                                        rlCollect.setVisibility(View.VISIBLE);
                                        ll_bottom.setVisibility(View.VISIBLE);
                                    }

                                    // Parameters are applied only when they belong to the thread
                                    // this screen asked for, compared as strings.
                                    if (SystemPostActivity.this.threadId
                                            .equals("" + params.getTid())) {
                                        SystemPostActivity.this.threadId = "" + params.getTid();
                                        forumId = params.getFid();
                                        authorId = params.getTouid();
                                        threadTitle = params.getThreadTitle();
                                        isPing = params.getIsping();
                                        isFavor = params.getIsfavor();
                                        shareLink = params.getSharelink();
                                        shareImage = params.getShareimg();
                                        shareContent = params.getSharecontent();
                                        replyCount = "" + params.getReplies();
                                        canDelete = params.getIs_can_del();
                                        //数据写入数据库
                                        saveViewHistory(params);
                                        // While a scroll to comments is pending, the flag is
                                        // cleared and the reply badge is left as it is. Otherwise
                                        // a count of 0 hides the badge with INVISIBLE, so the
                                        // layout keeps its space.
                                        if(scrollToComment){
                                            scrollToComment = false;
                                        }else if (!TextUtils.isEmpty(replyCount)
                                                && !replyCount.equals("0")) {
                                            tv_reply_num.setVisibility(View.VISIBLE);
                                            tv_reply_num.setText("" + replyCount);
                                            adjustCounterPositions();
                                        } else {
                                            tv_reply_num.setVisibility(View.INVISIBLE);
                                        }

                                        // Ten replies per page; for example, 25 replies give 3
                                        // pages.
                                        totalPages = computeTotalPages(Integer.parseInt(replyCount));

                                        DebugLog.logWarning("Client_get_paramsEvent", "totalPages==>"
                                                + totalPages);
                                        // isping 1 shows the tinted liked icon and disables the
                                        // like button, and 0 restores the plain icon. Other values
                                        // leave both unchanged.
                                        if (isPing == 1) {
                                            rl_forum_detail_like.setEnabled(false);
                                            likeImage
                                                    .setImageDrawable(DrawableUtils.tintDrawable(ContextCompat
                                                            .getDrawable(SystemPostActivity.this.context,
                                                                    R.mipmap.ic_forum_like_selected),
                                                            ContextCompat.getColor(SystemPostActivity.this.context,
                                                                    R.color.color_pai_zan_tint)));

                                        } else if (isPing == 0) {
                                            rl_forum_detail_like.setEnabled(true);
                                            likeImage
                                                    .setImageResource(R.mipmap.ic_forum_like_unselected);
                                        }


                                        updatePageIndicator(totalPages, currentPage);

                                        rlCollect.setVisibility(View.VISIBLE);
                                        // Favourite icon: the tinted selected image when isfavor
                                        // is 1, otherwise the grey unselected image.
                                        if (isFavor == 1) {
                                            imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(
                                                    SystemPostActivity.this.context, R.mipmap.ic_forum_collection_selected),
                                                    ContextCompat.getColor(SystemPostActivity.this.context, R.color.color_pai_zan_tint)));
                                        } else {
                                            imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(
                                                    SystemPostActivity.this.context, R.mipmap.ic_forum_collection_unselected),
                                                    ContextCompat.getColor(SystemPostActivity.this.context, R.color.color_666666)));
                                        }
                                    }
                                }
                                DebugLog.logWarning("onResponse", ""
                                        + entity.getData().getData());
                            }
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e, final int errorCode) {
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                                loadingView.showFailed(errorCode);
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
     * True when back should go through finishToMain. It is set from the isGoToMain extra, or when
     * a link launched this screen as its task root.
     */
    private boolean goToMain = false;

    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    /**
     * Found again by id in initViews. It is the same view as imvLike and is the target of the like
     * animation and the icon changes.
     */
    ImageView likeImage;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_page)
    TextView tvPage;
    /**
     * Looked up by id in initAfterCreate rather than bound, so it exists even when the thread id
     * is empty.
     */
    WebView webView;

    /**
     * JavaScript callback named by the page in its share info. Share errors and share results are
     * reported to it.
     */
    String shareFunctionName;
    /**
     * Pending WebView file chooser callback. It must receive exactly one value, the chosen file or
     * null, and is cleared afterwards.
     */
    private ValueCallback<Uri[]> fileCallback;
    private RewardDialog rewardDialog;
    private PhotoDialog photoDialog;
    // 选择文件的弹窗关闭时是否需要回传null
    private boolean needNullCallback = true;
    /**
     * Once the comment button has asked the page to scroll to replies, progress updates no longer
     * change the bar, the bottom bar or the refresh header.
     */
    private boolean hideProgress = false;
    private String sessionKey;
    /**
     * Sets up the toolbar, page selector, pull-to-refresh, favourite and share buttons and the bus
     * registration, then the bottom bar and click handlers. It must run before loadGlobalAd,
     * because the loading callbacks use these views and dialogs.
     */
    private void initViews() {
        setSlidrCanBackIsGoMain(goToMain);
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);// 去掉左右的留白
        likeImage = (ImageView) findViewById(R.id.imv_like);
        pagePopupDialog = new PageSelectPopup(context);
        pageJumpDialog = new JumpPageDialog(context);
        //下拉刷新
        StoreHouseHeader header = new StoreHouseHeader(this);
        // The pull-to-refresh header draws the post_string resource as its animated text, with 20
        // dp of padding above and below.
        header.setPadding(0, ScreenUtil.dp2px(this, 20.0f), 0, ScreenUtil.dp2px(this, 20.0f));
        header.initWithString(ScreenUtil.getString(R.string.post_string));
        rotate_header_web_view_frame.setDurationToCloseHeader(500);
        rotate_header_web_view_frame.setHeaderView(header);
        rotate_header_web_view_frame.addPtrUIHandler(header);
        rotate_header_web_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_web_view_frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh can start only while the page is at the top; 1 px of slack allows for
                // rounding.
                return webView.getScrollY() <= 1;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ll_bottom.setVisibility(View.VISIBLE);
                // 记录滚动位置
                saveViewState();
                // 重置状态
                resetPageState();
                // 刷新页面
                loadPostSettings();
            }
        });

        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page selector opens under the toolbar with the current page and total.
                pagePopupDialog.showAtAnchor(totalPages, currentPage, toolbar);
            }
        });
        pagePopupDialog.setPageSelectListener(new PageSelectPopup.PageSelectListener() {
            // The dim cover and the arrow icon follow the popup: fade out with a down arrow on
            // dismiss, fade in with an up arrow on show. setBounds is needed because
            // setCompoundDrawables does not size the drawable.
            @Override
            public void onPopupDismissed() {
                cover.startAnimation(pagePopupDialog.createFadeOutAnimation(context));
                cover.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_forum_drop_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onPopupShown() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(pagePopupDialog.createFadeInAnimation(context));
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_forum_drop_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, drawable, null);
            }

            @Override
            public void onPageSelected(int page) {
                // Choosing a page clears replyId, so the server opens that page instead of jumping
                // back to a reply.
                currentPage = page;
                replyId = "0";
                loadPostSettings();
            }
        });

        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog shown here is dismissed in toggleFavorite's onAfter, and the
                // request asks for the opposite of the current isFavor. threadId must be numeric,
                // or parseInt throws on the UI thread.
                if (isFavor == 1) {
                    progressDialog = ProgressDialog.show(context, null, "正在取消收藏...");
                    toggleFavorite(Integer.parseInt(threadId), 0);
                } else {
                    progressDialog = ProgressDialog.show(context, null, "正在收藏...");
                    toggleFavorite(Integer.parseInt(threadId), 1);
                }
            }
        });

        tabAdapter = new ForumPagerAdapter2(getSupportFragmentManager());

        // From here on the public onEvent methods receive bus events; onDestroy unregisters.
        MyApplication.getBus().register(this);


        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        initBottomActions();
        initClickListeners();
    }


    /**
     * Needs forumId, which stays 0 until thread parameters load; until then a short toast asks the
     * user to wait. The first call past that check builds the share entity, with a snapshot of the
     * WebView's drawing cache as its image, and the dialog with its listener. Later calls show
     * that same dialog.
     */
    public void showShareDialog() {
        if (forumId == 0) {
            Toast.makeText(context, "加载中，请稍后操作...", 0).show();
        }
        else if (shareEntity == null) {
            shareEntity = new ForumShareEntity(
                    threadId, ""
                    + threadTitle, "" + shareLink, "" + shareContent, ""
                    + shareImage, 0, canDelete, forumId);
            DebugLog.logWarning("PostActivity", "" + shareEntity);
            shareEntity.setBitmap(webView.getDrawingCache());
            shareEntity.setIsCollect(isFavor);
            shareEntity.setAuthorId(authorId);
            shareDialog = new ForumShareDialog(context, shareEntity);
            shareDialog.setListener(new ForumShareDialog.Listener() {
                @Override
                public void onRefresh() {
                    // Resets paging and saves the scroll offset before reloading the thread.
                    resetPageState();
                    saveViewState();
                    loadPostSettings();
                }

                @Override
                public void onShareSelected(int state) {
                    // The state value becomes sortType, and paging restarts at page 1.
                    sortType = state;
                    currentPage = 1;
                    loadPostSettings();
                }

                @Override
                public void onReportSelected(int state) {
                    // Filter 1 also forces order 2 before reloading from page 1.
                    filterType = state;
                    if (filterType == 1) {
                        orderType = 2;
                    }
                    currentPage = 1;
                    loadPostSettings();
                }

                @Override
                public void onCollect() {
                    // Opens the page jump dialog with an empty input, the current position such as
                    // "当前2/5页" for page 2 of 5, and the soft keyboard shown.
                    pageJumpDialog.getPageInput().setText(null);

                    String currentPageText = "当前" + currentPage + "/" + totalPages
                            + "页";
                    pageJumpDialog.getCurrentPageText().setText(currentPageText);
                    pageJumpDialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    pageJumpDialog.show();
                }

                @Override
                public void onFollowSelected(int state) {
                    // Updates the favourite state and icon locally; no request is sent here.
                    isFavor = state;
                    if (shareEntity != null) {
                        shareEntity.setIsCollect(state);
                    }

                    if (isFavor == 1) {
                        imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(
                                context, R.mipmap.ic_forum_collection_selected),
                                ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                    } else {
                        imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(
                                context, R.mipmap.ic_forum_collection_unselected),
                                ContextCompat.getColor(context, R.color.color_666666)));
                    }
                }

                @Override
                public void onDelete() {
                    // Closes the screen when the dialog reports deletion.
                    finish();
                }
            });
        } else {
            shareDialog.show();
        }

    }

    // 底部栏
    private PostAlbumAdapter albumAdapter;
    private StaggeredGridLayoutManager gridLayoutManager;

    /**
     * Prepares the album adapter and a four-column vertical grid manager, then wires the share and
     * comment buttons.
     */
    private void initBottomActions() {
        // 图片列表
        gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager
                .VERTICAL);
        albumAdapter = new PostAlbumAdapter(this);

        post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened at a specific reply, the comment button starts a fresh instance of
                // this screen for the whole thread with toComment set. Otherwise it asks the
                // current page to scroll to its replies and stops progress updates from touching
                // the bars.
                if(!TextUtils.isEmpty(replyId)&&!replyId.equals("0")){
                    if (webView != null) {
                        Intent intent = new Intent(SystemPostActivity.this,SystemPostActivity.class);
                        intent.putExtra("tid","" + threadId);
                        intent.putExtra("toComment",true);
                        startActivity(intent);
                    }
                }else{
                    if (webView != null) {
                    scrollToComment = true;
                    hideProgress = true;
                    webView.loadUrl("javascript:client_view_reply();");
                    }
                }

            }
        });

    }


    // 论坛点赞
    private ForumPagerAdapter2 tabAdapter;
    private ApiRequest2<SimpleReplyEntity> followRequester = new ApiRequest2<SimpleReplyEntity>();
    /**
     * Used for both likes and favourites.
     */
    private ThreadApi<SimpleReplyEntity> likeRequester = new ThreadApi<SimpleReplyEntity>();
    /**
     * Shared guard for like and follow requests. It is set in onBefore and cleared in onAfter, and
     * a new like or follow is ignored while it is true.
     */
    private boolean requesting = false;
    /**
     * Chooses the reply target for ReplySuccessEvent: true after replying to a floor through
     * QuadStringRequest, false after replying to the thread itself.
     */
    private boolean replyToThread = true;
    /**
     * Floor id from the last floor reply; it is sent to the page when replyToThread is true.
     */
    private String replyTarget = "";
    private String replyName = "";
    private boolean pendingFlag = false;

    /**
     * Wires the write-comment, like and page-jump buttons. Writing needs a login, loaded
     * parameters and a passing ScreenUtil.checkBindStatus(context, 3). The editor then opens as a
     * reply to the thread author, labelled 楼主.
     */
    private void initClickListeners() {
        imgWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within a second of the previous tap are ignored.
                if (!isFastDoubleClick()) {
                    if (UserManager.getInstance().isLogin()) {
                        if (forumId == 0) {
                            Toast.makeText(context, "加载中，请稍后操作...",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Marks the next reply as a reply to the thread, so ReplySuccessEvent
                        // sends target "0".
                        replyToThread = false;
                        if (ScreenUtil.checkBindStatus(context, 3)) {
                            Intent intent = new Intent(SystemPostActivity.this,
                                    PostPublicActivity.class);
                            intent.putExtra("t_id", threadId);
                            intent.putExtra("p_id", "0");
                            intent.putExtra("fid", "" + forumId);
                            intent.putExtra("replyId",
                                    Integer.toString(authorId));
                            intent.putExtra("r_Id",
                                    Integer.toString(authorId));
                            intent.putExtra("r_Name", "楼主");
                            intent.putExtra("threadtitle", ""
                                    + threadTitle);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(
                                SystemPostActivity.this, LoginActivity.class));
                    }
                }
            }
        });

        rl_forum_detail_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button tap is not a page request, so sendLike will call client_ping_thread
                // instead of a named callback.
                pendingLike = false;
                if (UserManager.getInstance().isLogin()) {
                    if (forumId == 0) {
                        Toast.makeText(context, "加载中，请稍后操作...",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The button is disabled while the animation runs. At its end the icon is set
                    // to liked before the server answers, and the like is sent; a rejected reply
                    // restores the plain icon in sendLike.
                    AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
                    set.setTarget(likeImage);
                    set.start();
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            rl_forum_detail_like.setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                rl_forum_detail_like.setEnabled(true);
                                likeImage
                                        .setImageDrawable(DrawableUtils.tintDrawable(ContextCompat
                                                        .getDrawable(context, R.mipmap.ic_forum_like_selected),
                                                ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                                sendLike(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        pageJumpDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input shows the first toast. Text that does not parse leaves page 0, which
                // fails the range check and shows the second toast. For example, with 3 pages "5"
                // is rejected and "2" loads page 2.
                String input = pageJumpDialog.getPageInput().getText()
                        .toString();
                if (StringUtils.isEmpty(input.trim())) {
                    Toast.makeText(SystemPostActivity.this, "请输入需要跳转的页数",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                int page = 0;
                try {
                    page = Integer.valueOf(input);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (page < 1 || page > totalPages) {
                    Toast.makeText(SystemPostActivity.this, "请输入正确的页数",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                currentPage = page;
                // The keyboard is hidden before dismissing, while the input still has a window
                // token.
                hideKeyboard();
                pageJumpDialog.dismiss();
                loadPostSettings();
            }
        });

        pageJumpDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                pageJumpDialog.dismiss();
            }
        });

    }

    /**
     * Login requested by the page: the subtitle carries the session key and the title names the
     * JavaScript callback. When the user is logged in, the thread reloads. Otherwise the callback
     * receives 0 and an error object.
     */
    public void onEvent(WebviewLoginEvent event) {
        if (event.getSubtitle().equals(sessionKey)) {
            DebugLog.logWarning("onEvent", "收到WebviewLoginEvent");
            if (webView != null) {
                if (UserManager.getInstance().isLogin()) {
                    loadPostSettings();// 刷新页面
                    DebugLog.logWarning("onEvent", "执行完了刷新reload");
                } else {
                    if (!TextUtils.isEmpty(event.getTitle())) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error",
                                "登录失败");
                        // Builds a call such as cb(0,{"error":"..."}) and runs it as a javascript:
                        // URL.
                        String url = "javascript:"
                                + event.getTitle()
                                + "(0,"
                                + jsonObject.toString()
                                + ");";
                        webView.loadUrl(url);
                    }
                }
            }
        }
    }

    /**
     * Phone binding result for the page: text is the session key and hint is the callback name.
     * Success sends code 1 with the user's id, name, avatar, device id and phone, then reloads the
     * thread. Failure sends code 0 with an error.
     */
    public void onEvent(InputState event) {
        if (sessionKey.equals(event.getText())) {
            JSONObject jsonObject = new JSONObject();
            if (event.isEnabled()) {
                DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind success");
                String uid = "" + UserManager.getInstance().getUid2();
                String user = "" + UserManager.getInstance().getUsername2();
                String icon = "" + UserManager.getInstance().getFaceUrl();
                String imei = "" + ScreenUtil.getDeviceId();
                String phone = "" + UserManager.getInstance().getPhone2();
                jsonObject.put("uid", uid);
                jsonObject.put("etUserName", user);
                jsonObject.put("face", icon);
                jsonObject.put("deviceid", imei);
                jsonObject.put("phone", phone);
                FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getHint());

                loadPostSettings();
            } else {
                jsonObject.put("error", "绑定手机失败");
                FunctionCallback.callBack(webView, 0, jsonObject.toString(), event.getHint());
                DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind fail");
            }
        }
    }

    /**
     * Positions the reply and like badges after the next layout, once their sizes are known. Each
     * listener removes itself, so it runs once per call. x is the icon's right edge minus
     * width/2.2; for example, right 120 px and width 22 px give 110 px.
     */
    private void adjustCounterPositions() {
        tv_reply_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_reply_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tv_reply_num.setX(imvComment.getRight() - tv_reply_num.getWidth() / 2.2f);
                // Lifts the reply badge by a quarter of its height; a badge 16 px tall moves up 4
                // px.
                tv_reply_num.setTranslationY(-tv_reply_num.getHeight() / 4);
            }
        });

        post_zan_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                post_zan_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                post_zan_num.setX(imvLike.getRight() - post_zan_num.getWidth() / 2.2f);
                DebugLog.logDebugMessage("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>" + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                // The like badge takes the reply badge's current vertical position.
                post_zan_num.setY(tv_reply_num.getY());
            }
        });
    }

    // ------------------------------------------分页-------------------------------------------
    private PageSelectPopup pagePopupDialog;
    /**
     * Page numbers are 1-based, and totalPages is at least 1. scrollPoint comes from the point
     * extra and goes with each thread request.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private int scrollPoint = 0;

    /**
     * Returns to page 1 with default sort 0, order 2 and filter 0, and pushes sort and filter into
     * the share dialog if one exists. replyId and scrollPoint are left as they are.
     */
    private void resetPageState() {
        currentPage = 1;
        sortType = 0;
        orderType = 2;
        filterType = 0;
        currentPage = 1;
        totalPages = 1;
        if (shareDialog != null) {
            shareDialog.setShareState(sortType, filterType);
        }
    }

    /**
     * 防止快速点击
     */
    private long lastClickTime = 0L;

    /**
     * Returns true when this tap comes within 1000 ms of the previous one. The time is recorded on
     * every call, even rejected ones, so with taps at 0, 800 and 1600 ms only the first is
     * accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 1000) {
            return true;
        }
        return false;
    }

    /**
     * Refreshes the album for picker codes 520 and 720. If a file chooser is waiting, it then
     * delivers the result: code 3 uses the "photo" path extra, and code 2 uses the first selected
     * image after compression, each turned into a MediaStore content URI. Any other outcome,
     * including cancel, answers null, and the callback is then cleared.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                albumAdapter.replacePhotos(MyApplication.getmSeletedImg());
                break;
            case 720:
                albumAdapter.replacePhotos(MyApplication.getmSeletedImg());
                break;
            default:
                break;
        }

        if (fileCallback == null) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            Uri[] result = null;
            if (resultCode == RESULT_OK) {
                if (requestCode == 3) {
                    if (intent != null) {
                        String photoPath = intent.getStringExtra("photo");
                        if (photoPath.equals("")) {
                            result = null;
                        } else {
                            result = new Uri[]{getImageContentUri(context, new File(photoPath))};
                        }
                    } else {
                        result = null;
                    }
                } else if (requestCode == 2) {
                    if (MyApplication.getmSeletedImg().size() > 0) {
                        String photoPath = MyApplication.getmSeletedImg().get(0);
                        if (photoPath.equals("")) {
                            result = null;
                        } else {
                            photoPath = com.pelmevex.app251437.util.ImageUtils.compressImage(photoPath);
                            result = new Uri[]{getImageContentUri(context, new File(photoPath))};
                        }
                    } else {
                        result = null;
                    }
                }
            }
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
    }

    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images
                        .Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath},
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Hides the keyboard from the focused view's window. With nothing focused, it uses the page
     * jump input's window token instead.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                imm.hideSoftInputFromWindow(pageJumpDialog.getPageInput().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Created in initViews; the share dialog's onCollect callback and the jump dialog's buttons
     * use it.
     */
    JumpPageDialog pageJumpDialog;

    /**
     * Scan result for the page: the title is the session key and the subtitle is the callback
     * name. A normal result returns code 1 with the content, while the fixed link value checked
     * below returns code 2 with a cancel error.
     */
    public void onEvent(TitledLinkItem event) {
        DebugLog.logWarning("onCaptureEvent", "收到了onCaptureEvent"+event.getLink());
        if (sessionKey.equals(event.getTitle())) {
            if (!event.getLink().equals("qianfan##1024")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", event.getLink());
                FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getSubtitle());
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error", "取消了扫一扫");
                FunctionCallback.callBack(webView, 2, jsonObject.toString(), event.getSubtitle());
            }
        }
    }

    /**
     * Only the rl_finish view is handled here; it behaves like the back key.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Page request to reply to the thread. It uses the same checks and editor launch as the
     * write-comment button, but without the double-tap guard.
     */
    public void onEvent(BlankRequest event) {
        if (event.getKey().equals(sessionKey)) {
            if (UserManager.getInstance().isLogin()) {
                replyToThread = false;
                if (forumId == 0) {
                    Toast.makeText(context, "加载中，请稍后操作...", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (ScreenUtil.checkBindStatus(context, 3)) {
                    Intent intent = new Intent(SystemPostActivity.this,
                            PostPublicActivity.class);
                    intent.putExtra("t_id", threadId);
                    intent.putExtra("p_id", "0");
                    intent.putExtra("fid", "" + forumId);
                    intent.putExtra("replyId", Integer.toString(authorId));
                    intent.putExtra("r_Id", Integer.toString(authorId));
                    intent.putExtra("r_Name", "楼主");
                    intent.putExtra("threadtitle", "" + threadTitle);
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(this,
                        LoginActivity.class));
            }
        }
    }

    /**
     * Ceiling of replies / 10, with a minimum of 1: 0 gives 1, 10 gives 1, 11 gives 2 and 25 gives
     * 3.
     */
    private int computeTotalPages(int replyCount) {
        int total = 1;
        if (replyCount != 0) {
            total = replyCount / 10 + (replyCount % 10 > 0 ? 1 : 0);
        }
        return total;
    }

    /**
     * Shows the indicator as current/total, for example "2/5".
     */
    private void updatePageIndicator(int totalPages, int currentPage) {
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(currentPage + "/" + totalPages);
        tvPage.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the event's count to the page as {"id": count} with code 1, through the callback
     * named by the label.
     */
    public void onEvent(LabeledCounter event) {
        if (sessionKey.equals(event.getName())) {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", event.getCount());
            FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getLabel());

        }
    }

    /**
     * Totals reported by the page: start becomes totalPages and end the like count. A like count
     * of 0 hides the like badge; any other value shows it and repositions both badges.
     */
    public void onEvent(RangeRequest event) {
        try {
            if (event.getKey().equals(sessionKey)) {
                totalPages = event.getStart();
                DebugLog.logDebugMessage("Client_get_totalpageEvent========>totalPages:" + event.getStart());
                if (event.getEnd() == 0) {
                    post_zan_num.setVisibility(View.GONE);
                } else {
                    post_zan_num.setVisibility(View.VISIBLE);
                    post_zan_num.setText("" + event.getEnd());
                    adjustCounterPositions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onEvent(TextRequest event) {
        if (!event.getKey().equals(sessionKey)) {
            return;
        }
    }

    /**
     * Asks the page to run client_reward_jump. Any ShareModel event triggers it, with no session
     * key check.
     */
    private void triggerRewardJump() {
        webView.loadUrl("javascript:client_reward_jump()");
    }

    /**
     * Records the view in local history: current user, thread id, title and reply count, with type
     * 1 and -1 as the like count. This runs on every successful load whose parameters match the
     * thread.
     */
    private void saveViewHistory(PostStringEntity.Data.Params params) {
        ViewHistoryItemEntity entity = new ViewHistoryItemEntity();
        entity.setUid(UserManager.getInstance().getUid2());
        entity.setSide_id(params.getTid());
        entity.setContent(params.getThreadTitle());
        entity.setNum_replay(params.getReplies());
        entity.setType(1);
        entity.setNum_like(-1);
        entity.save();
    }


    /**
     * True when the like came from the page through KeywordRequest, which also names a callback;
     * false for the native button.
     */
    boolean pendingLike = false;

    /**
     * Like requested by the page; the keyword is the JavaScript callback to notify with the user's
     * id, name and avatar.
     */
    public void onEvent(KeywordRequest event) {
        if (event.getKey().equals(sessionKey)) {
            pendingLike = true;
            sendLike("" + event.getKeyword());
        }
    }

    /**
     * Reply text after ReplySuccessEvent has converted it to page markup.
     */
    private String pendingComment;

    public void onEvent(ShareModel event) {
        triggerRewardJump();
    }

    /**
     * Sends a like for the thread and its author unless a like or follow request is already
     * running. On ret 0 the button stays disabled and the badge rises by one from its shown text,
     * so "7" becomes 8 and empty counts as 0. Then the named callback or client_ping_thread tells
     * the page. Any other ret restores the plain icon and enables the button.
     */
    private void sendLike(final String jsCallbackName) {
        if (!requesting) {
            likeRequester.replyToUser("" + authorId, "" + threadId,
                    threadTitle, 3, new ApiCallback<SimpleReplyEntity>() {

                        @Override
                        public void onSuccess(SimpleReplyEntity data) {
                            handleLikeResult((SimpleReplyEntity) data);
                        }

                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            try {
                                requesting = true;
                                rl_forum_detail_like.setEnabled(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            try {
                                requesting = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // On network failure only the button is re-enabled; the icon set at the
                        // end of the click animation stays.
                        @Override
                        public void onError(Request request, Exception e, int statusCode) {
                            try {
                                if (rl_forum_detail_like != null) {
                                    rl_forum_detail_like.setEnabled(true);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        public void handleLikeResult(SimpleReplyEntity entity) {
                            super.onSuccess(entity);

                            try {
                                if (entity.getRet() == 0) {
                                    rl_forum_detail_like.setEnabled(false);
                                    final String uid = "" + UserManager.getInstance().getUid2();
                                    final String user = "" + UserManager.getInstance().getUsername2();
                                    final String icon = "" + UserManager.getInstance().getFaceUrl();
                                    int count = 0;
                                    if (!StringUtils.isEmpty(
                                            post_zan_num.getText()
                                                    .toString())) {
                                        count = Integer
                                                .parseInt(post_zan_num.getText()
                                                        .toString());
                                    }
                                    count += 1;
                                    post_zan_num.setVisibility(View.VISIBLE);
                                    post_zan_num.setText(String.valueOf(count));
                                    adjustCounterPositions();

                                    if (pendingLike) {
                                        likeImage
                                                .setImageDrawable(DrawableUtils.tintDrawable(ContextCompat
                                                                .getDrawable(context,
                                                                        R.mipmap.ic_forum_like_selected),
                                                        ContextCompat
                                                                .getColor(context,
                                                                        R.color.color_pai_zan_tint)));
                                        FunctionCallback.loadJavaScript(webView,
                                                jsCallbackName + "(" + uid + "," + user + "," + icon + ");");
                                    } else {
                                        webView.loadUrl("javascript:client_ping_thread("
                                                + uid + ",\"" + user + "\",\""
                                                + icon + "\")");

                                    }


                                } else {
                                    likeImage.setImageResource(R.mipmap.ic_forum_like_unselected);
                                    rl_forum_detail_like.setEnabled(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                DebugLog.logWarning("requestPingForum", "点赞：" + e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Follow toggle from the page. Number 1 means the author is followed now, so 0 is sent; any
     * other number sends 1. On success the callback named by the title receives the sent state,
     * and a toast reports the outcome.
     */
    public void onEvent(NumberTitleRequest event) {
        int followState = 1;
        if (event.getKey().equals(sessionKey)) {
            if (event.getNumber() == 1) {
                followState = 0;
            }
            if (!requesting) {
                final int a = followState;
                followRequester.followUser("" + authorId, followState,
                        new ApiCallback<SimpleReplyEntity>() {

                            @Override
                            public void onSuccess(SimpleReplyEntity data) {
                                handleFollowResult((SimpleReplyEntity) data);
                            }

                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                                try {
                                    requesting = true;
                                    if (a == 1) {
                                        progressDialog = ProgressDialog.show(context, null, "正在关注用户...");
                                    } else if (a == 0) {
                                        progressDialog = ProgressDialog
                                                .show(context, null, "正在取消关注用户...");
                                    }
                                    progressDialog.show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                try {
                                    // Clearing the guard and dismissing the dialog are posted to
                                    // the UI thread, and the dismissal is skipped while the
                                    // activity is finishing.
                                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            requesting = false;
                                            if (!isFinishing() && progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            public void handleFollowResult(SimpleReplyEntity entity) {
                                super.onSuccess(entity);

                                if (entity.getRet() == 0) {
                                    FunctionCallback.loadJavaScript(webView,
                                            event.getTitle() + "("
                                                    + a + ");");
                                    if (a == 1) {
                                        Toast.makeText(SystemPostActivity.this, "关注用户成功",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(SystemPostActivity.this, "取消关注用户成功",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
            }
        }
    }


    /**
     * Shows a new reply in the page without reloading. Single quotes are escaped, and each emoji
     * token such as [s:12] with a known image becomes an inline 24×24 base64 PNG img tag; line
     * breaks are dropped once any token is replaced. client_comment_user then gets the target ("0"
     * for a thread reply), avatar, name and markup. The reply count, badge and page count follow,
     * so 20 replies become 21 and 3 pages.
     */
    public void onEvent(ReplySuccessEvent event) {
        try {
            String replyTarget = replyToThread ? this.replyTarget : "0";
            pendingComment = ("" + event.getContent()).replace("'", "\\'");
            Pattern pattern = Pattern.compile("\\[s:[0-9]+\\]");
            Matcher matcher = pattern.matcher(pendingComment);
            while (matcher.find()) {
                String result = matcher.group();
                EmojiItem item = DisplayRules.getEmojiFromName(result);
                if (item != null) {
                    int resId = item.getResId();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                    String imgTag = "<img src='data:image/png;base64," + BitmapUtil.bitmapToBase64(bitmap) + "' width='24' height='24' />";
                    pendingComment = pendingComment.replace(result, imgTag);
                    pendingComment = pendingComment.replace("\n", "").replace("\r", "");
                }
            }
            String url = "javascript:client_comment_user(\"" + replyTarget + "\"" + ",\"" + UserManager.getInstance().getFaceUrl() + "\",\"" + UserManager.getInstance().getUsername2() + "\"," + pendingComment + ")";
            DebugLog.logWarning("ForumReplySuccessEvent", "url: " + url);
            // evaluateJavascript exists from API 19; older versions run the same call as a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        DebugLog.logWarning("onReceiveValue", "s==>" + s);
                    }
                });
            } else {
                webView.loadUrl(url);
            }
            int count = Integer.parseInt(replyCount) + 1;
            replyCount = "" + count;
            tv_reply_num.setText(String.valueOf(count));
            tv_reply_num.setVisibility(View.VISIBLE);
            adjustCounterPositions();
            totalPages = computeTotalPages(count);
            updatePageIndicator(totalPages, currentPage);
            if (event.getStatus() == 0) {
                Toast.makeText(context, "回帖成功", Toast.LENGTH_LONG).show();
            }
            // Clears the shared selected-image list and the album, so the next reply starts empty.
            MyApplication.getmSeletedImg().clear();
            albumAdapter.clearPhotos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Report request from the page: first is the user id and second the extended id, and both are
     * parsed as integers along with threadId. Logged-out users are sent to login instead.
     */
    public void onEvent(PairRequest event) {
        if (event.getKey().equals(sessionKey)) {
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("user_id", Integer.valueOf(event.getFirst()));
                intent.putExtra("belong_type", 1);
                intent.putExtra("type", 2);
                intent.putExtra("belong_id", Integer.valueOf(threadId));
                intent.putExtra("extend_id", Integer.valueOf(event.getSecond()));
                startActivity(intent);
            }
        }
    }

    /**
     * The page reports its current page. It is taken only while currentPage does not exceed
     * totalPages, and the indicator is then redrawn.
     */
    public void onEvent(IndexedRequest event) {
        try {
            if (event.getKey().equals(sessionKey)) {
                if (currentPage <= totalPages) {
                    currentPage = event.getIndex();
                }
                if (tvPage != null) {
                    tvPage.setText(currentPage + "/" + totalPages);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to a floor: first is the floor id, and second, third and fourth go into the r_Id,
     * r_Name and r_hint_Name extras. After the editor launches, the floor id is kept so
     * ReplySuccessEvent can target it.
     */
    public void onEvent(QuadStringRequest event) {
        if (event.getKey().equals(sessionKey)) {
            if (forumId == 0) {
                Toast.makeText(context, "加载中，请稍后操作...", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (ScreenUtil.checkBindStatus(context, 3)) {
                Intent intent = new Intent(this, PostPublicActivity.class);
                intent.putExtra("t_id", threadId);
                intent.putExtra("p_id", "" + event.getFirst());
                intent.putExtra("fid", "" + forumId);
                intent.putExtra("replyId", Integer.toString(authorId));
                intent.putExtra("r_Id", event.getSecond());
                intent.putExtra("r_Name", event.getThird());
                intent.putExtra("r_hint_Name", event.getFourth());
                intent.putExtra("threadtitle", threadTitle);
                startActivity(intent);
                replyToThread = true;
                replyTarget = event.getFirst();
            }
        }
    }

    /**
     * Opens RankListActivity for this thread, or tid 0 when the id is empty, with type 1 and the
     * event's type as the header title.
     */
    public void onEvent(ProfileRequest event) {
        if (event.getKey().equals(sessionKey)) {
            DebugLog.logVerbose("jdoe", "postActivity rewardlist");
            event.getPage();
            event.getName();
            String headerTitle = event.getType();
            Intent intent = new Intent(this, RankListActivity.class);
            intent.putExtra("tid", StringUtils.isEmpty(threadId) ? 0
                    : Integer.valueOf(threadId).intValue());
            intent.putExtra("type", 1);
            intent.putExtra("type_header", headerTitle);
            startActivity(intent);
        }
    }

    /**
     * Reload requested by the page, starting from page 1 with default sort, order and filter.
     */
    public void onEvent(SimpleRequest event) {
        if (sessionKey.equals(event.getKey())) {
            resetPageState();
            loadPostSettings();
        }
    }

    /**
     * Share request from the page: the count picks the target, and 1 to 5 each call one
     * ShareHelper method with the thread's share fields and a WebView snapshot. Any other value
     * reports an error to the page's share callback, if one was named.
     */
    public void onEvent(CountRequest event) {
        if (event.getKey().equals(sessionKey)) {
            final int platform = event.getCount();
            DebugLog.logWarning("PostActivity", "QfH5_OpenShareEvent===>platform: "
                    + platform);
            ShareHelper shareHelper = new ShareHelper(context, ""
                    + threadId, "" + threadTitle, ""
                    + shareLink, "" + shareContent, ""
                    + shareImage, 3);
            shareHelper.setBitmap(webView.getDrawingCache());
            switch (platform) {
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
                default:
                    if (!StringUtils.isEmpty(shareFunctionName)) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error", "" + "分享平台错误，platforum:0不存在");
                        FunctionCallback.callBack(webView, 0, jsonObject.toString(),
                                shareFunctionName);
                    }
                    break;
            }
        }
    }

    private boolean fromNewJs;
    /**
     * Share data from the page replaces the title and share fields taken from the thread
     * parameters. It also names the callback for share results, and fromNewJs decides whether
     * result events are reported.
     */
    public void onEvent(SetShareInfoEvent event) {
        if (event.getKey().equals(sessionKey)) {
            threadTitle = "" + event.getTitle();
            shareLink = "" + event.getLink();
            shareImage = "" + event.getImage();
            shareContent = "" + event.getContent();
            fromNewJs = event.isFromNewJs();
            shareFunctionName = event.getFunctionName();
            DebugLog.logWarning("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: "
                    + threadTitle + "; shareLink : "
                    + shareLink + ": sahreimg: "
                    + shareImage + "; sharecontent: "
                    + shareContent + "; fromNewJs: "
                    + fromNewJs + "; shareFunctionName: "
                    + shareFunctionName);

        }
    }

    /**
     * Share success: 500 ms later the page's share callback gets code 1 with the result type, but
     * only when the share info came with fromNewJs set. There is no session key check, so every
     * registered instance with a callback name reports it.
     */
    public void onEvent(final CodeHolderSimple codeEvent) {
        if (!StringUtils.isEmpty(shareFunctionName)) {
            if (webView == null) {
                return;
            }
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        DebugLog.logWarning("webviewActivity",
                                "QfH5_ShareSuccessEvent===>type: "
                                        + codeEvent.getCode());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", codeEvent.getCode());
                        if (fromNewJs) {
                            FunctionCallback.callBack(webView, 1,
                                    jsonObject.toString(), shareFunctionName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }, 500);
        }

    }

    /**
     * Share failure: same delay and conditions, reporting code 0 with the reason as the error.
     */
    public void onEvent(final TokenHolder tokenEvent) {
        if (!StringUtils.isEmpty(shareFunctionName)) {
            if (webView == null) {
                return;
            }
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logWarning("webviewActivity",
                            "QfH5_ShareFailedEvent===>failedReason: "
                                    + tokenEvent.getToken());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + tokenEvent.getToken());
                    if (fromNewJs) {
                        FunctionCallback.callBack(webView, 0,
                                jsonObject.toString(), shareFunctionName);
                    }
                }
            }, 500);

        }

    }

    /**
     * The page controls sharing visibility. With pageSize 2, page 1 hides the share and favourite
     * buttons and any other page shows them; other sizes change nothing.
     */
    public void onEvent(PagedRequest event) {
        if (event.getKey().equals(sessionKey)) {
            if (event.getPageSize() == 2) {
                if (event.getPage() == 1) {
                    icon_share.setVisibility(View.GONE);
                    rlCollect.setVisibility(View.GONE);
                } else {
                    icon_share.setVisibility(View.VISIBLE);
                    rlCollect.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Switches share dialog state: size 1 calls refresh, anything else calls reset. shareDialog is
     * assigned only in showShareDialog, so it must have been built before this event.
     */
    public void onEvent(SizeRequest event) {
        if (event.getKey().equals(sessionKey)) {
            DebugLog.logWarning("webviewActivity",
                    "QfH5_SetSharableEvent===>hide:"
                            + event.getSize());
            if (event.getSize() == 1) {
                DebugLog.logWarning("webviewActivity",
                        "QfH5_SetSharableEvent===>hide");
                shareDialog.refresh();
            } else {
                DebugLog.logWarning("webviewActivity",
                        "QfH5_SetSharableEvent===>show");
                shareDialog.reset();
            }
        }
    }

    /**
     * Same pattern for the dialog's share items: index 1 refreshes them and any other value clears
     * them.
     */
    public void onEvent(IndexRequest event) {
        if (event.getKey().equals(sessionKey)) {
            DebugLog.logWarning("webviewActivity",
                    "QfH5_SetOutOpenEvent===>hide:"
                            + event.getIndex());
            if (event.getIndex() == 1) {
                DebugLog.logWarning("webviewActivity",
                        "QfH5_SetOutOpenEvent===>hide");
                shareDialog.refreshShareItems();
            } else {
                DebugLog.logWarning("webviewActivity",
                        "QfH5_SetOutOpenEvent===>show");
                shareDialog.clearShareItems();
            }
        }
    }
    /**
     * Reward stored by ReplyDetail with score 3 and matched later by ProfileEntry.
     */
    private int rewardId;
    private float rewardGold;
    private String rewardDesc;
    @Deprecated
    public void onEvent(DefaultRequest event) {
    }

    /**
     * The page asks to close; jumpType 1 first starts the main tab screen in a new task.
     */
    public void onEvent(CloseRequest event) {
        if (event.getKey().equals(sessionKey)) {
            if (event.getJumpType() == 1) {
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Reward result from the page, acted on only for index 1. Position 1 with score 4 returns code
     * 1 with zero order id and cash, the rating as gold and the reply content as desc. Score 3
     * stores id, gold and note for ProfileEntry. Position 2 returns code 2 with the remark as the
     * error.
     */
    public void onEvent(ReplyDetail event) {
        if (event.getKey().equals(sessionKey)) {
            if (event.getIndex() == 1) {
                if (event.getPosition() == 1) {
                    if (event.getScore() == 4) {
                        try {
                            String message = event.getReply().getContent();
                            if (StringUtils.isEmpty(message)) {
                                message = event.getReply().getContent();
                                if (StringUtils.isEmpty(message)) {
                                    message = "";
                                }
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("order_id", 0);
                            jsonObject.put("cash", 0);
                            jsonObject.put("gold", event.getRating());
                            jsonObject.put("desc", message);
                            FunctionCallback.callBack(webView, 1,
                                    jsonObject.toString(), event.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (event.getScore() == 3) {
                        rewardId = event.getLevel();
                        rewardGold = event.getRating();
                        rewardDesc = event.getNote();
                    }
                } else if (event.getPosition() == 2) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + event.getRemark());
                    FunctionCallback.callBack(webView, 2,
                            jsonObject.toString(), event.getText());
                }
            }
        }
    }

    /**
     * Gives each red packet a link in the app's own scheme that opens this thread; tid 42 yields
     * "<scheme>://thread/?tid=42". The list then goes back as a JSON array with code 0 to the
     * callback named by the token. There is no session key check.
     */
    public void onEvent(RedPacketList event) {
        try {
            final List<RedPacketJsEntity> redpackets = event.getRedPackets();
            for (RedPacketJsEntity redpacket : redpackets) {
                redpacket.setScheme(ScreenUtil.getString(R.string.app_name_pinyin)
                        + "://thread/?tid=" + threadId);
            }
            FunctionCallback.callBack(webView, 0,
                    JSONArray.toJSON(redpackets).toString(), event.getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the favourite state select (1 add, 0 remove) for the thread. On ret 0 the result flips
     * isFavor from its current value, then updates the share entity, the dialog items, the icon
     * and a toast. A non-zero ret changes nothing.
     */
    private void toggleFavorite(int threadId, final int select) {
        likeRequester.setThreadCollect(threadId, select, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity data) {
                handleCollectResult((SimpleReplyEntity) data);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Expects progressDialog to have been created by the favourite click before this
                // request starts.
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                SystemPostActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }

            public void handleCollectResult(SimpleReplyEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    if (isFavor == 0) {
                        isFavor = 1;
                        if (shareEntity != null) {
                            shareEntity.setIsCollect(1);
                        }
                        if (shareDialog != null) {
                            shareDialog.refreshForumItems();
                        }

                        imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(
                                context, R.mipmap.ic_forum_collection_selected),
                                ContextCompat.getColor(context, R.color.color_pai_zan_tint)));
                        Toast.makeText(SystemPostActivity.this, "收藏成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        isFavor = 0;
                        if (shareEntity != null) {
                            shareEntity.setIsCollect(0);
                        }
                        if (shareDialog != null) {
                            shareDialog.refreshForumItems();
                        }
                        imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(
                                context, R.mipmap.ic_forum_collection_unselected),
                                ContextCompat.getColor(context, R.color.color_666666)));
                        Toast.makeText(SystemPostActivity.this, "取消收藏成功",
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        // Timers are paused in onPause and resumed here; both calls act on every WebView in the
        // process, not only this one.
        if (webView != null) {
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    /**
     * Saves the scroll offset for this thread, clears the shared image selection and leaves the
     * bus. It then tears down the WebView: bridges removed, view hidden and emptied, destroyed and
     * detached from rel_root. Errors are only printed, so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            saveViewState();
            MyApplication.removemSeletedImg();
            MyApplication.getBus().unregister(this);
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            if (webView != null) {
                webView.removeJavascriptInterface("QFNew");
                webView.removeJavascriptInterface("QFH5");
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
            }

            if (webView != null) {
                webView.destroy();
            }
            if(webView!=null){
                rel_root.removeView(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Stores the WebView's scroll offset for this thread in the draft store, creating the record
     * with 1 as its third value on the first save. threadId must be numeric.
     */
    private void saveViewState() {
        ForumViewStateEntity viewState = DraftService.getForumViewState(Integer.parseInt(threadId));
        if (viewState == null) {
            DraftService.saveForumViewState(Integer.parseInt(threadId), webView.getScrollY(), 1);
        } else {
            viewState.setScrollY(webView.getScrollY());
            viewState.save();
        }
    }

    /**
     * Saved offset for this thread, or 0 when nothing is stored.
     */
    private int readScrollY(){
        ForumViewStateEntity viewState = DraftService.getForumViewState(Integer.parseInt(threadId));
        if(viewState==null){
            return 0;
        }else{
            return viewState.getScrollY();
        }
    }

    /**
     * Matches a reward result by position 9000 and the stored rewardId. It then calls
     * client_reward_success with the user's id, name and avatar, the value 2, and the stored gold
     * and description.
     */
    public void onEvent(ProfileEntry event) {
        if (event.getPosition() == 9000 && rewardId == event.getCount()) {
            String url = "javascript:client_reward_success("
                    + UserManager.getInstance().getUid2() + ",\"" + UserManager.getInstance().getUsername2()
                    + "\",\"" + UserManager.getInstance().getFaceUrl() + "\"," + 2
                    + "," + rewardGold + ",\"" + rewardDesc + "\")";
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }


    /**
     * The page sets sort, order and filter from width, height and padding and syncs the share
     * dialog; no reload happens here. shareDialog must already exist.
     */
    public void onEvent(DimensionModel dimensionModel) {
        if (dimensionModel.getKey().equals(sessionKey)) {
            sortType = dimensionModel.getWidth();
            orderType = dimensionModel.getHeight();
            filterType = dimensionModel.getPadding();
            shareDialog.setShareState(sortType, filterType);
        }
    }


    /**
     * Back leaves through finishToMain when goToMain is set. Otherwise the main tab screen is
     * started first if ActivityStack2 holds none, so closing this screen leaves it behind.
     */
    @Override
    public void onBackPressed() {
        if (goToMain) {
            finishToMain();
        } else {
            if (!ActivityStack2.getInstance().containsMainTab()) {
                Intent intent = new Intent(context, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * The page asks for the share dialog; this does the same as tapping the share button.
     */
    public void onEvent(PlainRequest event) {
        if (event.getKey().equals(sessionKey)) {
            try {
                showShareDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback name set by StringPairAlt and used to report upload results from
     * UploadPaiSuccessEvent and ValueHolder.
     */
    private String uploadPaiCallback;

    /**
     * Upload success: once a callback name is stored, returns code 1 with sid and user id. There
     * is no session key check.
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        if (!TextUtils.isEmpty(uploadPaiCallback)) {
            String pid = "" + event.getSid();
            String uid = "" + UserManager.getInstance().getUid2();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sid", pid);
            jsonObject.put("uid", uid);
            FunctionCallback.callBack(webView, 1, jsonObject.toString(), uploadPaiCallback);
            DebugLog.logWarning("UploadPaiSuccessEvent", "webview本地圈发布成功");
        }
    }

    /**
     * Upload failure: code 0, with the pai_name resource followed by a failure suffix as the
     * error.
     */
    public void onEvent(ValueHolder event) {
        if (!TextUtils.isEmpty(uploadPaiCallback)) {
            JSONObject jsonObject = new JSONObject();
            String a = context.getString(R.string.pai_name) + "发布失败";
            jsonObject.put("error", "" + a);
            FunctionCallback.callBack(webView, 0, jsonObject.toJSONString(), uploadPaiCallback);
            DebugLog.logWarning("UploadPaiFailedEvent", "本地圈发布失败");
        }
    }

    public void onEvent(StringPairAlt event) {
        if (sessionKey.equals(event.getKey())) {
            uploadPaiCallback = event.getCallbackName();
        }
    }


    /**
     * Callback name set by StringPair and used by CodeHolder (failure, code 2) and
     * ForumPublishBundle (success, code 1).
     */
    private String uploadForumCallback;

    public void onEvent(StringPair event) {
        if (sessionKey.equals(event.getKey())) {
            uploadForumCallback = event.getCallbackName();
        }
    }

    public void onEvent(CodeHolder event) {
        if (!TextUtils.isEmpty(uploadForumCallback)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "帖子发布失败");
            FunctionCallback.callBack(webView, 2, jsonObject.toString(), uploadForumCallback);
            DebugLog.logWarning("UploadForumFailedlEvent", "帖子发布失败");
        }
    }

    /**
     * Publish success: the event's name, type and content are sent as tid, fid and title, together
     * with the user id.
     */
    public void onEvent(ForumPublishBundle event) {
        if (!TextUtils.isEmpty(uploadForumCallback)) {
            String tid = "" + event.getName();
            String fid = "" + event.getType();
            String title = "" + event.getContent();
            String uid = "" + UserManager.getInstance().getUid2();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tid", tid);
            jsonObject.put("fid", fid);
            jsonObject.put("title", title);
            jsonObject.put("uid", uid);
            FunctionCallback.callBack(webView, 1, jsonObject.toString(), uploadForumCallback);
            DebugLog.logWarning("UploadPublishForumSuccessEvent", "webview帖子发布成功");
        }
    }

    /**
     * Chrome client for new-window requests, fullscreen video, progress, file choosing and alerts;
     * it reads and writes the activity's fields directly.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        CustomViewCallback customViewCallback;

        /**
         * Hands the same WebView back as the new window, so the requested content loads in place.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {
            DebugLog.logWarning("onCreateWindow", "执行了onCreateWindow");
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        /**
         * Fullscreen video: the WebView is hidden and the video view placed in video_fullView. The
         * callback is kept so onHideCustomView can report the exit.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            webView.setVisibility(View.GONE);
            video_fullView.setVisibility(View.VISIBLE);
            video_fullView.addView(view);
            this.customViewCallback = customViewCallback;
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null)
                customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
            video_fullView.removeAllViews();
            video_fullView.setVisibility(View.GONE);
            super.onHideCustomView();
        }

        /**
         * Unless hideProgress is set, the bar mirrors load progress. At 100 the bar hides, the
         * bottom bar appears and any refresh animation ends.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                if (hideProgress == false) {
                    if (progressbar != null) {
                        progressbar.setProgress(newProgress);
                    }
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
         * Any earlier pending callback is answered with null before the new one is stored, since
         * each must be answered once. The photo dialog is built on first use, and the shared
         * selected-image list is cleared so onActivityResult reads only the new pick. Returning
         * true tells the WebView this app shows the chooser.
         */
        @Override
        public boolean onShowFileChooser(
                WebView webView,
                ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            DebugLog.logWarning("onShowFileChooser==>", "执行了");
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = filePathCallback;
            needNullCallback = true;
            if (photoDialog == null) {
                clearCurrentActivity();
            }
            photoDialog.show();
            needNullCallback = true;
            MyApplication.getmSeletedImg().clear();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * JavaScript alerts show as a non-cancellable native dialog. The page waits until the
         * button confirms the result, and returning true tells the WebView the alert is handled.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            DebugLog.logWarning("onJsAlert", "onJsAlert");
            AlertDialog.Builder b2 = new AlertDialog.Builder(SystemPostActivity.this)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("好", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            b2.setCancelable(false);
            b2.create();
            b2.show();
            return true;
        }
    }

}
