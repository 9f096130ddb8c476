/*
 * Shows a web page in a WebView and links it to native features of the app. Launch setup reads the
 * target URL from a deep link or from launch extras, then configures the WebView. Every load goes
 * through loadSettingsThenUrl, which fetches app settings through HomeApi when a token or the
 * cookie domain list is missing, and only then syncs cookies and loads the page. Pages call native
 * code through two JavaScript interfaces. The results come back as bus events: most handlers
 * compare the event's tag with webViewTag and answer a JavaScript function named in the event or
 * stored earlier, passing a JSON payload through FunctionCallback.callBack. Share fields, pending
 * file-chooser callbacks and the current url are shared across click handlers, WebView callbacks
 * and event handlers, and the scroll offset is saved per URL when the activity is destroyed and
 * restored when a page finishes.
 */
package com.pelmevex.app251437.webviewlibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.activity.photo.CaptureActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.TitledLinkItem;
import com.pelmevex.app251437.model.TagModel;
import com.pelmevex.app251437.model.paging.StringPairAlt;
import com.pelmevex.app251437.model.paging.KeyValue;
import com.pelmevex.app251437.model.paging.PlainRequest;
import com.pelmevex.app251437.model.paging.CountRequest;
import com.pelmevex.app251437.model.paging.SizeRequest;
import com.pelmevex.app251437.model.paging.SetShareInfoEvent;
import com.pelmevex.app251437.model.paging.TextRequest;
import com.pelmevex.app251437.model.paging.TokenHolder;
import com.pelmevex.app251437.model.paging.CodeHolderSimple;
import com.pelmevex.app251437.model.paging.StatusRequest;
import com.pelmevex.app251437.model.paging.SimpleRequest;
import com.pelmevex.app251437.model.paging.InputState;
import com.pelmevex.app251437.model.paging.LabeledCounter;
import com.pelmevex.app251437.model.paging.PagedRequest;
import com.pelmevex.app251437.model.paging.IndexRequest;
import com.pelmevex.app251437.model.paging.StringPair;
import com.pelmevex.app251437.model.paging.js.SetCookieEvent;
import com.pelmevex.app251437.model.paging.js.LocationRequestEvent;
import com.pelmevex.app251437.model.profile.RedPacketListEvent;
import com.pelmevex.app251437.model.reply.ReplyDetail;
import com.pelmevex.app251437.model.publish.UploadPaiSuccessEvent;
import com.pelmevex.app251437.model.publish.UploadPaiFailedEvent;
import com.pelmevex.app251437.model.publish.ForumPublishBundle;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.forum.DiscoverViewStateEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.entity.reward.AddressCancelEvent;
import com.pelmevex.app251437.js.AndroidJsUtil;
import com.pelmevex.app251437.js.FunctionCallback;
import com.pelmevex.app251437.js.WebAppInterface;
import com.pelmevex.app251437.js.system.SystemCookieUtil;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ShareHelper;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.dialog2.WebviewShareDialog;
import com.pelmevex.app251437.wedgit.dialog.PhotoDialog;
import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.squareup.okhttp.Request;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses context, loadingView, setSlidrCanBack, finishToMain and the initWindow and initAfterCreate
 * hooks, none of which are declared in this class, so they come from BaseActivity.
 */
public class SystemWebviewActivity extends BaseActivity {
    /**
     * Not bound by ButterKnife: it is looked up in initWebViews, and only when a non-empty url
     * exists, so it stays null otherwise. This is why the lifecycle methods check it for null.
     */
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    /**
     * The page to load next. Link clicks, refreshes, login and bind events, and onPageFinished all
     * rewrite it, and loadUrl decides from its prefix whether it is a web address or raw HTML.
     */
    private String url = null;
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;

    @BindView(R.id.imv_close)
    ImageButton imv_close;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    // 定位
    private com.pelmevex.app251437.service.LocationService locationService;
    private boolean findPasswordMode = false;
    @BindView(R.id.rel_top_refresh)
    RelativeLayout rel_top_refresh;
    private String pageTitle;

    /**
     * When true, the close button and back at the first page call finishToMain instead of finish.
     * It comes from isTaskRoot() for deep links and from the isGoToMain extra otherwise.
     */
    private boolean isTaskRoot = false;

    /**
     * Set by both back paths before goBack and cleared in onPageFinished once the page has a URL.
     */
    private boolean backPressed = false;
    private String fromType;

    /**
     * Used by the older single-file chooser flow, and answered in onActivityResult only for
     * request code 1.
     */
    private ValueCallback<Uri> uriFileCallback;
    /**
     * Pending callback from onShowFileChooser. It must be answered and cleared by onActivityResult
     * (codes 2 and 3), by the dialog's cancel button, or by its dismiss listener, and a new
     * chooser request cancels any earlier one first.
     */
    private ValueCallback<Uri[]> uriArrayFileCallback;

    /**
     * Identity of this page instance. The JavaScript interfaces are built with this WebView after
     * the tag is set, and most event handlers ignore events whose tag differs, so several open web
     * pages do not answer each other's events.
     */
    private String webViewTag;

    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;

    /**
     * Share data sent by the page through SetShareInfoEvent. loadGlobalAd fills only the fields
     * that are still empty, so values set by the page take priority over the defaults taken from
     * the page.
     */
    private String shareTitle, shareContent, shareImageUrl, shareLink, orderDesc;
    private Bitmap shareBitmap;
    /**
     * Together with orderId and orderDesc, this holds the order stored by ReplyDetail (score 3),
     * which the ProfileEntry handler reads and then resets to 0 and "".
     */
    private float orderCash;

    private PhotoDialog photoDialog;

    /**
     * Tells the photo dialog's dismiss listener whether to answer the pending chooser with null.
     * The dialog buttons set it false before dismissing, so the activity result, not the
     * dismissal, supplies the answer.
     */
    private boolean needSetNullCallback = true;

    /**
     * False from the start of each loadSettingsThenUrl until onPageFinished. The share icon
     * refuses to open while it is false.
     */
    private boolean pageLoaded = false;

    private boolean refreshing = false;

    /**
     * Names of JavaScript callback functions: paiCallback from StringPairAlt, forumCallback from
     * StringPair, shareCallback from SetShareInfoEvent, locationCallback from
     * LocationRequestEvent. Results of the matching native actions are sent to these names.
     */
    private String paiCallback, forumCallback, shareCallback, locationCallback;

    private int orderId;

    /**
     * Time of the last accepted refresh click, used for the one-second debounce in the refresh
     * listener.
     */
    private long lastClickTime;

    /**
     * Created on first use in loadSettingsThenUrl and reused for later settings fetches.
     */
    private HomeApi<BaseSettingEntity> settingRequest;

    private boolean firstLoad = true;

    private boolean fromMianzeNotice = false;

    private WebviewShareDialog shareWindow;

    private boolean shareFlag = false;

    private ImageActionDialog imageSaveDialog;

    /**
     * Passed unchanged as the mode argument every time the share dialog is shown.
     */
    private int shareMode = 3;

    /**
     * Main-looper handler for messages from the location listener. what 3 arrives 300 ms after a
     * location fix; it logs the message text and reloads the current url with a Referer header.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    DebugLog.logDebug("location_handler", "locationUrl; " + (String) msg.obj);
                    loadUrlWithReferer();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Window setup. requestWindowFeature has to run before any content view is set, and
     * FLAG_HARDWARE_ACCELERATED only exists from Honeycomb on. The try block stops a failure in
     * that flag from aborting startup.
     */
    @Override
    protected void initWindow() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 是否去掉原来 Activity 的标题栏
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out url, pageTitle and isTaskRoot from the launching intent. It then either forwards
     * an app-scheme URL to another activity or builds the WebView, and it turns off the loading
     * view when no URL is left.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_system_webview);

        // Must follow setContentView so that the @BindView fields find their views.
        ButterKnife.bind(this);

        setSlidrCanBack();

        String action = getIntent().getAction();

        imageSaveDialog = new ImageActionDialog(context);

        // 当程序从浏览器被打开
        if (Intent.ACTION_VIEW.equals(action)) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    if (uri.toString().contains(getResources().getString(R.string.app_name_pinyin) + "://webview/?url=")) {
                        url = "" + uri.toString().replace(getResources().getString(R.string.app_name_pinyin) + "://webview/?url=", "");
                    } else {
                        url = null;
                    }
                    if (isTaskRoot()) {
                        isTaskRoot = true;
                    } else {
                        isTaskRoot = false;
                    }
                } else {
                    url = getIntent().getStringExtra("url") + "";
                    pageTitle = getIntent().getStringExtra("title") + "";
                }

            } catch (Exception e) {
                // Any failure while reading the deep link leaves url empty, so the empty-url
                // branch below turns off the loading view instead of building the WebView.
                url = "";
                e.printStackTrace();
            }
        } else {
            // Normal launch, typically from jump(), which puts url, title, isGoToMain and
            // FROM_TYPE in the extras.
            isTaskRoot = getIntent().getBooleanExtra("isGoToMain", false);
            url = getIntent().getExtras().getString("url", "") + "";
            pageTitle = getIntent().getStringExtra("title") + "";
        }

        // A target that itself starts with the app scheme is handed to whatever activity resolves
        // it, and this screen finishes. When nothing resolves it, finish is not called.
        if (!StringUtils.isEmpty(url) && url.startsWith(getString(R.string.app_name_pinyin))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                finish();
            }
        } else {
            findPasswordMode = getIntent().getBooleanExtra("type_find_password", false);
            fromMianzeNotice = getIntent().getBooleanExtra("webview_from_mianze_notice", false);
            fromType = getIntent().getStringExtra("FROM_TYPE");
            // The WebView and its settings are set up only for a non-empty url. Bus registration
            // happens inside initWebViews, so a page with no URL never receives events.
            if (!StringUtils.isEmpty(url)) {
                initWebViews();
                initWebSettings();
            } else {
                loadingView.setLoading(false);
            }
        }
    }

    /**
     * 分享、刷新决策树
     */
    private void clearCurrentActivity() {

        // Wires the toolbar buttons: share, close, back and refresh. The dialog is created here
        // once, and the share click creates it again only if it is null.
        shareWindow = new WebviewShareDialog(this);

        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing needs a finished page, because the defaults and the snapshot in
                // loadGlobalAd come from the loaded content.
                if(!pageLoaded) {
                    Toast.makeText(context,"数据还没加载完成，请稍后重试~", Toast.LENGTH_SHORT).show();
                    return;
                }

                loadGlobalAd();

                if (shareWindow == null)
                    shareWindow = new WebviewShareDialog(context);

                shareWindow.showDialog(null, webView.getUrl() + "", shareTitle, shareLink, shareContent, shareImageUrl, shareMode, shareBitmap);

                // The refresh entry in the share dialog is rebound each time the dialog opens. It
                // saves the scroll offset, marks refreshing, closes the dialog and reloads the
                // WebView's current URL through the settings check.
                shareWindow.getRefreshLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsManager.getInstance().saveWebScrollY(webView.getScrollY());
                        refreshing = true;
                        shareWindow.dismiss();
                        url = webView.getUrl() + "";
                        loadSettingsThenUrl();
                    }
                });
            }
        });

        imv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the whole page regardless of WebView history.
                if (isTaskRoot) {
                    finishToMain();
                } else {
                    finish();
                }

            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same steps as onBackPressed: go back in WebView history when possible, otherwise
                // leave. Going back shows the close button because history now exists, and posts
                // an empty TagModel on the bus.
                backPressed = true;

                if (webView != null && webView.canGoBack()) {
                    webView.goBack();

                    imv_close.setVisibility(View.VISIBLE);

                    MyApplication.getBus().post(new TagModel());

                } else {
                    if (isTaskRoot) {
                        finishToMain();
                    } else {
                        finish();
                    }
                }

            }
        });

        rel_top_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //投机取巧，防止快速点击
                if ((System.currentTimeMillis() - lastClickTime) > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    SettingsManager.getInstance().saveWebScrollY(webView.getScrollY());
                    refreshing = true;
                    url = webView.getUrl() + "";
                    loadSettingsThenUrl();
                }
            }
        });
    }

    /**
     * Fills the share fields that are still empty: link from the WebView's URL, title and content
     * from the toolbar title, image URL as "", and the bitmap as a snapshot of rel_root. Nothing
     * here clears shareBitmap, so the first snapshot is reused by later shares.
     */
    private void loadGlobalAd() {

        if(StringUtils.isEmpty(shareLink)) {
            shareLink = webView.getUrl();
        }

        if(StringUtils.isEmpty(shareTitle)) {
            shareTitle = tv_title.getText().toString() + "";
        }

        if (StringUtils.isEmpty(shareContent)) {
            shareContent = tv_title.getText().toString() + "";
        }

        if (StringUtils.isEmpty(shareImageUrl)) {
            shareImageUrl = "";
        }

        if (shareBitmap == null) {
            shareBitmap = ImageUtils.getViewBitmap(rel_root);
        }
    }

    /**
     * Needs the ButterKnife-bound views and a non-empty url. It looks up the WebView and toolbar,
     * registers for bus events once (the isRegistered check prevents a second registration), sets
     * the title and icon visibility, and wires the button listeners.
     */
    private void initWebViews() {
        webView = (WebView) findViewById(R.id.webview);
        toolbar = (Toolbar) findViewById(R.id.webview_tool_bar);

        setSupportActionBar(toolbar);

        rel_root.setFitsSystemWindows(true);

        toolbar.setContentInsetsAbsolute(0, 0);

        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        if (!StringUtils.isEmpty(pageTitle)) {
            tv_title.setText("" + pageTitle);
        } else {
            tv_title.setText("");
        }

        // The close button stays hidden until a back navigation inside the WebView shows it.
        imv_close.setVisibility(View.GONE);

        if (findPasswordMode) {
            icon_share.setVisibility(View.GONE);
        } else {
            icon_share.setVisibility(View.VISIBLE);
        }

        // A page opened from the notice hides both share and refresh.
        if (fromMianzeNotice) {
            icon_share.setVisibility(View.GONE);
            rel_top_refresh.setVisibility(View.GONE);
        } else {
            icon_share.setVisibility(View.VISIBLE);
        }

        clearCurrentActivity();
    }

    /**
     * Order matters here. The tag is set before the JavaScript interfaces are built around this
     * WebView, the clients are installed before anything loads, and loadSettingsThenUrl runs last,
     * so the first request already uses the user agent, cookies and handlers.
     */
    private void initWebSettings() {
        // The current time in milliseconds with the URL appended; for example, 1234 and
        // "page.html" give "1234page.html". This keeps two instances with the same URL distinct.
        webViewTag = System.currentTimeMillis() + url;
        webView.setTag(webViewTag);

        // 获取webview的设置
        WebSettings webSettings = webView.getSettings();
        // MIXED_CONTENT_ALWAYS_ALLOW exists from Lollipop on, and with it an https page can load
        // http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // When the is_pw flag is set and the URL's host contains site_domain, the default user
        // agent is replaced by AppConfig.userAgent. In every other case, including a URL that
        // getHost3 cannot parse, AppConfig.userAgent is appended to the default after "; ".
        if (ScreenUtil.getBoolean(R.string.is_pw)) {
            String urlL = getHost3("" + url);
            if (urlL.contains("" + ScreenUtil.getString(R.string.site_domain))) {
                webSettings.setUserAgentString(AppConfig.userAgent);
            } else {
                webSettings.setUserAgentString(webSettings.getUserAgentString() + "; " + AppConfig.userAgent);
            }
        } else {
            webSettings.setUserAgentString(webSettings.getUserAgentString() + "; " + AppConfig.userAgent);
        }

        // The settings below enable JavaScript, DOM storage and the database. Text zoom is the
        // saved "font" factor times 100 and truncated to int, so the default 1 gives 100 and 1.2
        // gives 120.
        DebugLog.logDebug("USERAGENT", "useragent==>" + webSettings.getUserAgentString());

        // 是否允许执行 JavaScript 脚本
        webSettings.setJavaScriptEnabled(true);
        //设置页面是否支持JavaScript弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置WebView的字体大小
        webSettings.setTextZoom((int) (SettingsManager.getInstance().getFloat("font", 1f) * 100));
        //设置是否允许手机从file://url访问文件
        webSettings.setAllowFileAccess(true);
        // These two setters exist from API 16. Setting both to false stops pages loaded from file
        // URLs from reading other files or other origins.
        if (Build.VERSION.SDK_INT >= 16) {
            //设置是否允许H5通过file://URL的访问手机中的文件----put with care!!
            webSettings.setAllowFileAccessFromFileURLs(false);
            //设置是否允许H5不通过源站跨域访问任何来源的文件（包括手机和远程）----same
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setSupportMultipleWindows(false); // 多窗口

        //启用应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置数据库
        webSettings.setDatabaseEnabled(true);
        //设置DOM储存API
        webSettings.setDomStorageEnabled(true);
        // 支持地理位置
        webSettings.setGeolocationEnabled(true);

        // Application cache, databases and geolocation data go into private directories from
        // getDir, and the cache size has no practical limit.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置缓存路径
        webSettings.setAppCachePath(getDir("appcache", this.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(getDir("databases", this.MODE_PRIVATE).getPath());

        webSettings.setGeolocationDatabasePath(getDir("geolocation", this.MODE_PRIVATE).getPath());

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // LOAD_NO_CACHE makes every load go to the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //WebView添加javascript接口
        webView.addJavascriptInterface(new WebAppInterface(this, webView, true), "QFNew");
        // Each of the two names QFNew and QFH5 gets its own WebAppInterface built on this activity
        // and WebView. onDestroy removes both names before the WebView is destroyed.
        webView.addJavascriptInterface(new WebAppInterface(this, webView, true), "QFH5");

        initWebViewClient();
        webView.setWebChromeClient(new CustomWebChromeClient());

        // Downloads are not handled in the app: the URL is passed to an ACTION_VIEW intent, and
        // nothing happens when no app can open it.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                Uri uri = Uri.parse("" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        //添加长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image hit types open the save dialog, with the image URL from getExtra().
                // Returning false lets the default long-press handling run as well.
                WebView.HitTestResult result = webView.getHitTestResult();

                DebugLog.logDebugMessage("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                // 判断点中的 type
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    imageSaveDialog.showImageActions(result.getExtra());
                }
                return false;
            }
        });

        loadSettingsThenUrl();
    }

    /**
     * Every link is decided here, and both overloads return true in every branch, so the WebView
     * never follows a link on its own. tel: opens the dialer, the app scheme goes to a resolving
     * activity, http(s) is reloaded through loadSettingsThenUrl so settings and cookies are in
     * place, and any other scheme goes to an ACTION_VIEW intent.
     */
    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            // Request-based overload, which the WebView calls on API 24 and later.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                //Button跳转
                DebugLog.logDebug("aaaa", "" + request.getUrl().toString());

                String targetUrl = "" + request.getUrl().toString();

                if (targetUrl.startsWith("tel:")) {
                    Uri uri = Uri.parse(targetUrl);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (targetUrl.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if(targetUrl.startsWith("http")|| targetUrl.startsWith("https")) {
                    // Storing the target in url makes loadUrl sync cookies for it. The Referer
                    // header is the page the click came from, because the WebView still shows that
                    // page.
                    url = targetUrl;
                    loadSettingsThenUrl();
                } else {
                    try{
                        if (!TextUtils.isEmpty(targetUrl)) {
                            Uri uri = Uri.parse(targetUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            // String overload, which the WebView calls before API 24. Its routing is identical to
            // the overload above; url here is the parameter, so the field is written through
            // SystemWebviewActivity.this.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                //Button跳转
                DebugLog.logDebug("bbbbb", "" + url);
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if(url.startsWith("http")|| url.startsWith("https")) {
                    SystemWebviewActivity.this.url = url;
                    loadSettingsThenUrl();
                } else {
                    try{
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            // shouldInterceptRequest runs off the UI thread, so the cookie sync is posted to the
            // UI thread. Below API 21 only this String overload applies, and the version checks in
            // the two overloads make each request sync once. Returning super's result lets the
            // WebView load the resource normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                if (Build.VERSION.SDK_INT < 21) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemCookieUtil.syncBBSCookie(SystemWebviewActivity.this, url + "", SystemWebviewActivity.this.webView);
                        }
                    });
                }
                return super.shouldInterceptRequest(view, url);
            }

            // From API 21 this request overload is used, with the same cookie sync for every
            // resource URL.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                DebugLog.logDebug("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                if (Build.VERSION.SDK_INT >= 21) {
                    final String requestUrl;
                    requestUrl = request.getUrl().toString() + "";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemCookieUtil.syncBBSCookie(SystemWebviewActivity.this, requestUrl, SystemWebviewActivity.this.webView);
                        }
                    });
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            // Runs once a load ends. It marks the page as loaded, which enables sharing, injects
            // the helper script from AndroidJsUtil, and then calls QFH5ready only if the page
            // defines it. The field url follows the final address, for example after a redirect,
            // so refresh and the saved scroll offset use it.
            @Override
            public void onPageFinished(WebView matrix, String str) {
                super.onPageFinished(matrix, str);

                DebugLog.logDebug("onPageFinished", "onPageFinished");

                firstLoad = false;

                pageLoaded = true;

                // 加载完之后执行相应的JS方法
                FunctionCallback.loadJavaScript(matrix, AndroidJsUtil.getAndroidJs(context));

                // 加载完调用JS方法
                FunctionCallback.loadJavaScript(matrix, "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");

                if (!TextUtils.isEmpty(matrix.getUrl())) {
                    url = matrix.getUrl();
                }

                if (backPressed && matrix.getUrl() != null) {
                    backPressed = false;
                }

                if (refreshing) {
                    refreshing = false;
                }

                // scrollBy is relative, so on a fresh page at offset 0 the view ends up at the
                // saved offset for this url, or stays at 0 if none was saved.
                matrix.scrollBy(0, getSavedScrollY());

            }
        });
    }

    /**
     * Gate for every load. When the third-party token, the WAP token and the cookie domain list
     * are all present, it loads at once. Otherwise it fetches the default settings first, stores
     * them on success (ret 0) and then loads. On a network error or a non-zero ret it shows the
     * failed view, whose click listener calls this method again.
     */
    private void loadSettingsThenUrl() {

        pageLoaded = false;

        // trim() means a token made only of spaces counts as missing and triggers a settings
        // fetch.
        if(!TextUtils.isEmpty(ConfigManager.getInstance().getThirdAppToken().trim())
                && !TextUtils.isEmpty(ConfigManager.getInstance().getWapToken().trim())
                && !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            loadUrl();
        } else {
            // One HomeApi instance is kept and reused by later retries.
            if(settingRequest == null)
                settingRequest = new HomeApi<>();
            settingRequest.loadHomeDefault(new ApiCallback<BaseSettingEntity>() {
                @Override
                public void onSuccess(BaseSettingEntity data) {
                    handleSetting((BaseSettingEntity) data);
                }

                @Override
                public void onError(Request request, Exception ex, int errorCode) {
                    if(loadingView != null) {
                        loadingView.dismissLoadingView();
                        loadingView.showFailed(errorCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadSettingsThenUrl();
                            }
                        });
                    }
                }

                // ret 0 is success. Any other ret is passed to showFailed as the error code. An
                // exception while saving settings or loading is only printed, so the failed view
                // is not shown in that case.
                public void handleSetting(BaseSettingEntity t) {
                    super.onSuccess(t);
                    if(t.getRet() == 0) {
                        try {
                            ConfigManager.getInstance().setSettingData(t.getData());
                            loadUrl();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        if(loadingView != null) {
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(t.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadSettingsThenUrl();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Cookies for url are synced before the request so that it carries them. Addresses starting
     * with http, https or file load with a Referer header. Anything else is treated as an HTML
     * document and rendered by loadData after 300 ms; for example, url "<p>hi</p>" shows that
     * paragraph.
     */
    private void loadUrl() {
        SystemCookieUtil.syncBBSCookie(context, url, webView);
        DebugLog.logDebug("loadUrl", "url==>" + url);
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file")) {

            loadUrlWithReferer();

        } else {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadData(url,
                            "text/html; charset=UTF-8", null);
                }
            }, 300);
        }
    }

    /**
     * Answers the file chooser. Code 1 serves the single-Uri callback. For the array callback,
     * code 3 (video screen) reads the "photo" path extra and code 2 (photo picker) compresses the
     * first selected image, and either path becomes a MediaStore content Uri. A cancelled or empty
     * result sends null, which the WebView treats as no file. Each callback is cleared after it is
     * answered, and results arriving with no pending array callback go to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (uriFileCallback != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                uriFileCallback.onReceiveValue(result);
                DebugLog.logDebug("onActivityResult==>", "" + result);
                uriFileCallback = null;
            }
        } else {
            if (uriArrayFileCallback != null) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == 3) {
                        if (data != null) {
                            String path = data.getStringExtra("photo");
                            if (!path.equals("")) {
                                results = new Uri[]{getImageContentUri(context, new File(path))};
                            }
                        }
                    } else if (requestCode == 2) {

                        // The photo picker returns through MyApplication.getmSeletedImg rather
                        // than the intent. onShowFileChooser clears that list first, so only the
                        // new selection is read here.
                        if (MyApplication.getmSeletedImg().size() > 0) {
                            String path = (String) MyApplication.getmSeletedImg().get(0);
                            if (!path.equals("")) {
                                String realPath = ImageUtils.compressImage(path);
                                results = new Uri[]{getImageContentUri(context, new File(realPath))};
                            }
                        }
                    }
                }
                uriArrayFileCallback.onReceiveValue(results);
                uriArrayFileCallback = null;
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Returns the host part of a URL, or an empty string when java.net.URL cannot parse it; for
     * example, "page.html" has no protocol, so the result is "".
     */
    private String getHost3(String urlS) {
        String str = "";
        URL urlL = null;
        try {
            urlL = new URL(urlS);
            str = urlL.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * resumeTimers and pauseTimers act on every WebView in the process, so these two calls are
     * kept in pairs across the activity lifecycle.
     */
    @Override
    protected void onResume() {
        if (webView != null) {
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    /**
     * Unregisters the location listener and stops the service, so no fix is delivered while the
     * page is not visible.
     */
    @Override
    protected void onStop() {
        if (null != locationService) {
            locationService.unregisterListener(locationListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
        super.onStop();
    }

    /**
     * Teardown order: reset the shared scroll value, remove the window's views, unregister from
     * the bus, save this page's scroll offset, remove the JavaScript interfaces, detach the
     * WebView and destroy it. All of it runs in one try block, so an exception at any step skips
     * the remaining steps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            SettingsManager.getInstance().saveWebScrollY(0);
            ((ViewGroup) this.getWindow().getDecorView()).removeAllViews();
            MyApplication.getBus().unregister(this);
            saveScrollState();
            if (rel_root != null && webView != null) {
                webView.removeJavascriptInterface("QFNew");
                webView.removeJavascriptInterface("QFH5");
                webView.setVisibility(View.GONE);
                rel_root.removeView(webView);
            }
            if (webView != null) {
                webView.removeAllViews();
            }
            if (webView != null) {
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page asked for a reload, which goes through the settings check for the current url.
     */
    public void onEvent(SimpleRequest event) {
        DebugLog.logDebug("onEvent", "收到QfH5_RefreshEvent");
        if (webViewTag.equals(event.getTag())) {
            loadSettingsThenUrl();
        }
    }

    /**
     * Status 1 hides the refresh button, and any other status shows it.
     */
    public void onEvent(StatusRequest event) {
        if (webViewTag.equals(event.getTag())) {
            if (rel_top_refresh == null) {
                return;
            }

            if (event.getStatus() == 1) {
                rel_top_refresh.setVisibility(View.GONE);
            } else {
                rel_top_refresh.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Payment result. getName is the tag, getCount the order id, getPosition the status and
     * getDescription the callback name. If the order matches the one stored from ReplyDetail,
     * status 9000 sends status 1 with order_id, cash, gold 0 and desc, any other status is passed
     * on with the error title, and the stored order is reset. If it does not match, 9000 sends
     * only order_id after 200 ms.
     */
    public void onEvent(final com.pelmevex.app251437.profile.ProfileEntry event) {

        if (webViewTag.equals(event.getName())) {
            if (orderId == event.getCount()) {
                if (event.getPosition() == 9000) {
                    JSONObject resultJson = new JSONObject();
                    resultJson.put("order_id", event.getCount());
                    resultJson.put("cash", orderCash);
                    resultJson.put("gold", 0);
                    resultJson.put("desc", orderDesc);
                    FunctionCallback.callBack(webView, 1, resultJson.toString(), event.getDescription());
                } else {
                    JSONObject resultJson = new JSONObject();
                    resultJson.put("error", event.getTitle());
                    FunctionCallback.callBack(webView, event.getPosition(), resultJson.toString(), event.getDescription());
                }
                orderId = 0;
                orderDesc = "";
                orderCash = 0;
            } else {
                if (event.getPosition() == 9000) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject resultJson = new JSONObject();
                            resultJson.put("order_id", event.getCount());
                            FunctionCallback.callBack(webView, 1, resultJson.toString(), event.getDescription());
                        }
                    }, 200);
                } else {
                    JSONObject resultJson = new JSONObject();
                    resultJson.put("error", event.getTitle());
                    FunctionCallback.callBack(webView, event.getPosition(), resultJson.toString(), event.getDescription());
                }
            }
        }
    }

    /**
     * A cancelled address selection answers the page with status 0 and id 0.
     */
    public void onEvent(AddressCancelEvent event) {
        if (webViewTag.equals(event.getTag())) {
            JSONObject resultJson = new JSONObject();
            resultJson.put("id", 0);
            FunctionCallback.callBack(webView, 0, resultJson.toString(), event.getFunctionName());
        }
    }

    /**
     * Scan result. getTitle is the tag, getLink the content and getSubtitle the callback name. The
     * fixed marker string compared here means the scan was cancelled, and it is answered with
     * status 2 and an error instead of content.
     */
    public void onEvent(TitledLinkItem event) {
        DebugLog.logDebug("onCaptureEvent", "收到了onCaptureEvent" + event.getLink());
        if (webViewTag.equals(event.getTitle())) {
            if (!event.getLink().equals("qianfan##1024")) {
                JSONObject resultJson = new JSONObject();
                resultJson.put("content", event.getLink());
                FunctionCallback.callBack(webView, 1, resultJson.toString(), event.getSubtitle());
            } else {
                JSONObject resultJson = new JSONObject();
                resultJson.put("error", "取消了扫一扫");
                FunctionCallback.callBack(webView, 2, resultJson.toString(), event.getSubtitle());
            }
        }
    }

    /**
     * Phone binding result. getText is the tag and getHint the callback name. On success the page
     * receives the current user's uid, name, face, device id and phone with status 1, and the
     * current page is reloaded so it sees the new state. On failure only status 0 and an error are
     * sent.
     */
    public void onEvent(InputState event) {
        if (webViewTag.equals(event.getText())) {
            JSONObject resultJson = new JSONObject();
            if (event.isEnabled()) {
                DebugLog.logDebug("QfH5_JumpBindMobileEvent", "bind success");


                String uid = UserManager.getInstance().getUid2() + "";
                String etUserName = UserManager.getInstance().getUsername2() + "";
                String avatar = UserManager.getInstance().getFaceUrl() + "";
                String deviceid = ScreenUtil.getDeviceId() + "";
                String phone = UserManager.getInstance().getPhone2() + "";

                resultJson.put("uid", uid);
                resultJson.put("etUserName", etUserName);
                resultJson.put("face", avatar);
                resultJson.put("deviceid", deviceid);
                resultJson.put("phone", phone);

                FunctionCallback.callBack(webView, 1, resultJson.toString(), event.getHint());

                if (!StringUtils.isEmpty(webView.getUrl())) {
                    url = webView.getUrl();
                }
                loadSettingsThenUrl();

            } else {
                resultJson.put("error", "绑定手机失败");
                FunctionCallback.callBack(webView, 0, resultJson.toString(), event.getHint());
                DebugLog.logDebug("QfH5_JumpBindMobileEvent", "bind fail");
            }
        }
    }

    /**
     * A cancelled post is reported without a tag check, whenever forumCallback is set. Status 0
     * goes to the function named by getValue.
     */
    public void onEvent(final KeyValue event) {
        try {
            if (!TextUtils.isEmpty(forumCallback)) {
                JSONObject resultJson = new JSONObject();
                resultJson.put("error", "取消发布帖子");
                FunctionCallback.callBack(webView, 0, resultJson.toString(), event.getValue());
                DebugLog.logDebug("QfH5_JumpPostThread_CancelEvent", "取消发布帖子");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handled only for this tag with index 3. Position 1 with score 4 sends the rewardstep value.
     * Position 1 with score 3 sends nothing and stores order id, cash and description for the
     * later payment event. Position 2 sends its remark as an error with status 2.
     */
    public void onEvent(ReplyDetail event) {
        if (event.getName().equals(webViewTag) && event.getIndex() == 3) {
            if (event.getPosition() == 1) {
                if (event.getScore() == 4) {
                    JSONObject resultJson = new JSONObject();
                    resultJson.put("rewardstep", event.getRating());
                    FunctionCallback.callBack(webView, 1, resultJson.toString(), event.getText());
                } else if (event.getScore() == 3) {
                    orderId = event.getLevel();
                    orderCash = event.getRating();
                    orderDesc = event.getNote();
                }
            } else if (event.getPosition() == 2) {
                JSONObject resultJson = new JSONObject();
                resultJson.put("error", event.getRemark() + "");
                FunctionCallback.callBack(webView, 2, resultJson.toString(), event.getText());
            }

        }
    }

    /**
     * Sends the count as id with status 1 to the function named by getLabel.
     */
    public void onEvent(LabeledCounter data) {
        if (webViewTag.equals(data.getName())) {
            JSONObject resultJson = new JSONObject();
            resultJson.put("id", data.getCount());
            FunctionCallback.callBack(webView, 1, resultJson.toString(), data.getLabel());
        }
    }

    /**
     * Checks no tag and relies on paiCallback, which only StringPairAlt with this instance's tag
     * sets. The new item's sid and the current uid are sent with status 1.
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        if (!TextUtils.isEmpty(paiCallback)) {
            // 发布成功后，取出sid，uid
            String sid = event.getId() + "";
            String uid = UserManager.getInstance().getUid2() + "";

            JSONObject resultJson = new JSONObject();
            resultJson.put("sid", sid);
            resultJson.put("uid", uid);

            FunctionCallback.callBack(webView, 1, resultJson.toString(), paiCallback);

            DebugLog.logDebug("UploadPaiSuccessEvent", "webview本地圈发布成功");
        }
    }

    /**
     * Sends status 0 and an error built from the pai_name string to paiCallback.
     */
    public void onEvent(UploadPaiFailedEvent data) {
        if (!TextUtils.isEmpty(paiCallback)) {
            String error = context.getString(R.string.pai_name) + "发布失败";

            JSONObject resultJson = new JSONObject();
            resultJson.put("error", error + "");

            FunctionCallback.callBack(webView, 0, resultJson.toJSONString(), paiCallback);
            DebugLog.logDebug("UploadPaiFailedEvent", "本地圈发布失败");
        }
    }

    /**
     * First is the callback name and second is the tag; the name is stored for the publish success
     * and failure events above.
     */
    public void onEvent(StringPairAlt stringPairAlt) {
        if (webViewTag.equals(stringPairAlt.getSecond())) {
            paiCallback = stringPairAlt.getFirst();
        }
    }

    /**
     * Replaces every share field and sets shareFlag and shareCallback. shareFlag decides whether
     * the share success and failure events later answer shareCallback.
     */
    public void onEvent(SetShareInfoEvent data) {
        if (data.getTag().equals(webViewTag)) {
            shareTitle = data.getTitle() + "";
            shareImageUrl = data.getImageUrl() + "";
            shareLink = data.getLink() + "";
            shareContent = data.getContent() + "";
            shareFlag = data.getShareFlag();
            shareCallback = data.getShareCallback();
            DebugLog.logDebug("QfH5_SetShareInfoEvent", "shareTitle: " + shareTitle + "; shareImageUrl: " + shareImageUrl + "; shareLink: " + shareLink + "; content: " + shareContent);
        }
    }

    /**
     * Only a page size of 1 changes anything: page 1 hides the share icon, and any other page
     * shows it.
     */
    public void onEvent(PagedRequest event) {

        if (event.getTag().equals(webViewTag)) {
            DebugLog.logDebug("webview", "hideMenuEvent===>>hideMenu_value: " + event.getPage());

            if (event.getPageSize() == 1) {
                if (event.getPage() == 1) {
                    icon_share.setVisibility(View.GONE);
                } else {
                    icon_share.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The page sets the toolbar title. pageTitle is also what onReceivedTitle compares against.
     */
    public void onEvent(TextRequest textRequest) {
        if (textRequest.getTag().equals(webViewTag)) {
            try {
                pageTitle = textRequest.getKeyword() + "";
                tv_title.setText("" + pageTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shares directly without the dialog. Defaults are filled first, and counts 1 to 5 each call
     * one ShareHelper target, while any other count builds the helper but shares nothing.
     */
    public void onEvent(CountRequest event) {
        if (event.getTag().equals(webViewTag)) {
            DebugLog.logDebug("webviewActivity", "QfH5_OpenShareEvent===>platform: " + event.getCount());

            loadGlobalAd();

            ShareHelper shareHelper = new ShareHelper(context, "0", shareTitle + "", shareLink + "", shareContent + "",
                    shareImageUrl + "", 3);

            if(shareBitmap == null)
                shareBitmap = ImageUtils.getViewBitmap(rel_root);

            shareHelper.setBitmap(shareBitmap);

            switch (event.getCount()) {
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
            }
        }
    }

    /**
     * Opens the same share dialog as the share icon, without the pageLoaded check, and binds its
     * refresh entry the same way.
     */
    public void onEvent(PlainRequest data) {
        if (data.getTag().equals(webViewTag)) {
            try {
                loadGlobalAd();
                shareWindow.showDialog(null, webView.getUrl() + "", shareTitle, shareLink, shareContent, shareImageUrl, shareMode, shareBitmap);
                shareWindow.getRefreshLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsManager.getInstance().saveWebScrollY(webView.getScrollY());
                        refreshing = true;
                        shareWindow.dismiss();
                        url = webView.getUrl() + "";
                        loadSettingsThenUrl();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Index 1 calls refreshItems and any other value calls updateItems on the share dialog.
     */
    public void onEvent(IndexRequest data) {
        if (data.getTag().equals(webViewTag)) {
            DebugLog.logDebug("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + data.getIndex());
            if (data.getIndex() == 1) {
                DebugLog.logDebug("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
                shareWindow.refreshItems();
            } else {
                DebugLog.logDebug("webviewActivity", "QfH5_SetOutOpenEvent===>show");
                shareWindow.updateItems();
            }
        }
    }

    /**
     * Size 1 clears the dialog's share items and hides its copy-link row, and any other size
     * restores both.
     */
    public void onEvent(SizeRequest data) {
        if (data.getTag().equals(webViewTag)) {
            DebugLog.logDebug("webviewActivity", "QfH5_SetSharableEvent===>hide:" + data.getSize());
            if (data.getSize() == 1) {
                DebugLog.logDebug("webviewActivity", "QfH5_SetSharableEvent===>hide");
                shareWindow.clearItems();
                shareWindow.getCopyUrlLayout().setVisibility(View.GONE);

            } else {
                DebugLog.logDebug("webviewActivity", "QfH5_SetSharableEvent===>show");
                shareWindow.resetItems();
                shareWindow.getCopyUrlLayout().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Login result. getSubtitle is the tag and getTitle the callback name. When the user is now
     * logged in, the current page reloads. Otherwise a javascript: URL calls the old page's
     * callback directly; for title "cb" this is "javascript:cb(0,{...});".
     */
    public void onEvent(com.pelmevex.app251437.model.TitleSubtitleItem titleSubtitleItem) {
        if (titleSubtitleItem.getSubtitle().equals(webViewTag)) {
            DebugLog.logDebug("onEvent", "收到WebviewLoginEvent");
            if (webView != null) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!StringUtils.isEmpty(webView.getUrl())) {
                        url = webView.getUrl();
                    }
                    loadSettingsThenUrl();
                    DebugLog.logDebug("onEvent", "执行完了刷新reload");
                } else {
                    // 登录失败
                    if (!TextUtils.isEmpty(titleSubtitleItem.getTitle())) {
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("error", "登录失败");

                        String jsCallBack = "javascript:"
                                + titleSubtitleItem.getTitle()
                                + "(0," + resultJson.toString() + ");";

                        // 此时web还没刷新，上一页回调接口还在，需要登录失败回调
                        webView.loadUrl(jsCallBack);
                    }
                }
            }
        }
    }

    /**
     * Share success, with no tag check. After 500 ms, status 1 with the share type goes to
     * shareCallback, but only when the page enabled shareFlag.
     */
    public void onEvent(final CodeHolderSimple data) {
        if (!StringUtils.isEmpty(shareCallback) && webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        DebugLog.logDebug("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + data.getCode());
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("type", data.getCode());

                        if (shareFlag) {
                            FunctionCallback.callBack(webView, 1, resultJson.toString(), shareCallback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    /**
     * Share failure, with the same 500 ms delay and shareFlag rule, sending status 0 and the
     * reason.
     */
    public void onEvent(final TokenHolder data) {
        if (!StringUtils.isEmpty(shareCallback) && webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logDebug("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + data.getToken());

                    JSONObject resultJson = new JSONObject();
                    resultJson.put("error", data.getToken() + "");
                    if (shareFlag) {
                        FunctionCallback.callBack(webView, 0, resultJson.toString(), shareCallback);
                    }
                }
            }, 500);
        }
    }

    /**
     * Stores a cookie sent by the page through ScreenUtil.setCookie.
     */
    public void onEvent(SetCookieEvent event) {
        try {
            if (event.getTag().equals(webViewTag)) {
                ScreenUtil.setCookie(context, event.getCookie());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for this tag and only when PermissionUtil reports location permission. On the
     * first request the app-wide location service is fetched and gets this listener and its
     * option; every request then calls start. The fix is answered through locationCallback.
     */
    public void onEvent(LocationRequestEvent event) {
        if (event.getTag().equals(webViewTag)
                && PermissionUtil.checkLocationPermission(this)) {
            try {

                locationCallback = event.getCallback();

                // -----------location config ------------
                if (locationService == null) {
                    locationService = ((MyApplication) getApplication()).locationService;
                    //获取locationservice实例，建议应用中只初始化1个location实例，然后使用，可以参考其他示例的activity，都是通过此种方式获取locationservice实例的

                    locationService.registerListener(locationListener);

                    //注册监听
                    locationService.updateOption(locationService.getLocationOption());
                }

                locationService.start();
            } catch (Exception e) {
                Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks no tag: the red-packet list is converted to a JSON array and sent with status 0 to
     * the function named in the event.
     */
    public void onEvent(RedPacketListEvent event) {
        try {
            List<RedPacketJsEntity> list = event.getList();
            FunctionCallback.callBack(webView, 0, JSONArray.toJSON(list).toString(), event.getFunctionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /****
     *
     * 定位结果回调，重写onReceiveLocation方法
     *
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        // One-shot handler for a location fix. Server errors are ignored, so the page gets no
        // answer in that case. Any other result stops the service, and the result is sent to the
        // page through the handler.
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                /**
                 * 时间也可以使用systemClock.elapsedRealtime()方法 获取的是自从开机以来，每次回调的时间；
                 * 也可以使用location.getTime()方法 获取的是上一次定位的时间；
                 */
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    // 运营商信息
                    if (location.hasAltitude()) {// *****如果有海拔高度*****
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 单位：米
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }

                // 停止定位
                if (locationService != null) {
                    // Stopping after the first fix means each page request produces one result.
                    locationService.stop();
                }

                // The page receives {"data":{"lat","lon","address"},"ret":"1"} with string values,
                // or empty data with ret "0".
                JSONObject callBackJson = new JSONObject();
                JSONObject jsonData = new JSONObject();

                // A longitude equal to Double.MIN_VALUE (4.9E-324) or to 0 is treated as no fix:
                // ret "0" is sent and a failure toast is shown.
                if (location.getLongitude() != 4.9E-324 && location.getLongitude() != 0) {
                    Log.e("GPS", "latitude==>" + location.getLatitude() + "\n" +
                            "longitude==>" + location.getLongitude());
                    jsonData.put("lat", location.getLatitude() + "");
                    jsonData.put("lon", location.getLongitude() + "");
                    jsonData.put("address", location.getAddress() + "");
                    callBackJson.put("data", jsonData);
                    callBackJson.put("ret", "1");
                } else {
                    callBackJson.put("data", jsonData);
                    callBackJson.put("ret", "0");
                    Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
                }

                if (locationCallback != null) {

                    // Built as javascript:QF.<callback>(json) and posted as message 3 with a 300
                    // ms delay to the handler.
                    String locationUrl = "javascript:QF." +
                            locationCallback +
                            "(" +
                            callBackJson.toString() +
                            ")";

                    DebugLog.logDebug("webview_getLocation", "location url: " + locationUrl);

                    Message message = new Message();
                    message.what = 3;
                    message.obj = locationUrl;
                    handler.sendMessageDelayed(message, 300);
                }
            }
        }
    };


    /**
     * Goes back in WebView history when possible and shows the close button. Otherwise it leaves
     * through finishToMain or finish. If anything throws, it falls back to finish.
     */
    @Override
    public void onBackPressed() {

        backPressed = true;
        try {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                imv_close.setVisibility(View.VISIBLE);

                MyApplication.getBus().post(new TagModel());

            } else {
                if (isTaskRoot) {
                    finishToMain();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Request code 125 opens the scanner (CaptureActivity with type 1) only when the first
     * permission was granted. The length check covers an interrupted request, which returns empty
     * arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 125:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Chrome client for window creation, geolocation, file choosing, progress, titles, alerts and
     * full-screen video. It reads and writes the activity's fields directly.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        /**
         * Saved in onShowCustomView so that onHideCustomView can notify the WebView that
         * full-screen content is gone.
         */
        CustomViewCallback customViewCallback;

        /**
         * Puts the WebView it was called with into the transport and sends the result message.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            DebugLog.logDebug("onCreateWindow", "执行了onCreateWindow");
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        /**
         * Every origin is granted location access at once. retain is false, so the grant is not
         * stored for later requests.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 基本定位
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * A chooser still pending is answered with null first, so it ends before the new callback
         * replaces it. The dialog is built once and reused. needSetNullCallback is reset to true
         * so that a dismissal without a button cancels, the picker list is cleared for a fresh
         * selection, and returning true tells the WebView the app handles the request.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            DebugLog.logDebug("onShowFileChooser==>", "执行了");
            if (uriArrayFileCallback != null) {
                uriArrayFileCallback.onReceiveValue(null);
            }
            uriArrayFileCallback = filePathCallback;
            needSetNullCallback = true;
            if (photoDialog == null) {
                initFileChooseDialog();
            }
            photoDialog.show();
            needSetNullCallback = true;
            MyApplication.getmSeletedImg().clear();
            return true;
        }

        /**
         * The bar shows while progress is below 100 and hides at 100.
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            try {
                if (progressbar != null) {
                    progressbar.setProgress(newProgress);

                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows the page's title when it is non-empty and the current URL does not contain the
         * present pageTitle. Otherwise it shows the fixed fallback text, which it also stores in
         * pageTitle when that is empty. Any exception only keeps the title unchanged.
         */
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            DebugLog.logWarning("onReceivedTitle", "" + s);
            try {
                if (!StringUtils.isEmpty(s) && tv_title != null && !webView.getUrl().contains(pageTitle)) {
                    pageTitle = s + "";
                    tv_title.setText(pageTitle);
                } else {
                    if (StringUtils.isEmpty(pageTitle)) {
                        pageTitle = "详情";
                    }
                    tv_title.setText("详情");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onReceivedTitle(webView, s);
        }

        /**
         * JavaScript alerts become a native dialog that cannot be cancelled, so pressing its
         * button is the only way to confirm the result and let the page continue. Returning true
         * stops the WebView from showing its own dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {

            DebugLog.logDebug("onJsAlert", "onJsAlert");
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SystemWebviewActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("好", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.create();
                alertDialogBuilder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * Full-screen video: the WebView is hidden and the video view goes into video_fullView
         * until onHideCustomView.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            webView.setVisibility(View.GONE);
            video_fullView.setVisibility(View.VISIBLE);
            video_fullView.addView(view);

            customViewCallback = callback;

            super.onShowCustomView(view, callback);
        }

        /**
         * Reverses onShowCustomView: notifies the stored callback, shows the WebView again and
         * empties and hides the full-screen container.
         */
        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            webView.setVisibility(View.VISIBLE);
            video_fullView.removeAllViews();
            video_fullView.setVisibility(View.GONE);
            super.onHideCustomView();
        }
    }

    /**
     * Maps a file path to a MediaStore image Uri. When a row with that DATA path exists, its id is
     * appended to the media base Uri, so id 42 gives a Uri ending in /42. Otherwise an existing
     * file is inserted and the new row's Uri is returned, and a missing file gives null.
     */
    public android.net.Uri getImageContentUri(android.content.Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Builds the chooser dialog. Video opens RecordVideoActivity (result code 3), photo opens
     * PhotoActivity limited to one picture (code 2), and cancel answers the pending callback with
     * null. Each button clears needSetNullCallback before dismiss, so the dismiss listener leaves
     * the callback to the activity result.
     */
    public void initFileChooseDialog() {
        photoDialog = new PhotoDialog(context);
        photoDialog.setListener(new PhotoDialog.PhotoListener() {
            @Override
            public void onVideoClick(View view) {
                needSetNullCallback = false;
                Intent intent = new Intent(SystemWebviewActivity.this, RecordVideoActivity.class);
                intent.putExtra("is_record_video", false);
                intent.putExtra("type_webview", 1);
                startActivityForResult(intent, 3);
                photoDialog.dismiss();
            }

            @Override
            public void onPhotoClick(View view) {
                needSetNullCallback = false;
                Intent intent = new Intent(SystemWebviewActivity.this, PhotoActivity.class);
                intent.putExtra("show_take_photo", false);
                intent.putExtra("PHOTO_NUM", 1);
                startActivityForResult(intent, 2);
                photoDialog.dismiss();
            }

            @Override
            public void onCancelClick(View view) {
                needSetNullCallback = false;
                if (uriArrayFileCallback != null) {
                    uriArrayFileCallback.onReceiveValue(null);
                    uriArrayFileCallback = null;
                }
                photoDialog.dismiss();
            }
        });
        // Dismissal by back or by touching outside keeps needSetNullCallback true, so the pending
        // chooser is answered with null and the page can open the chooser again.
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + needSetNullCallback);
                if (uriArrayFileCallback != null && needSetNullCallback) {
                    uriArrayFileCallback.onReceiveValue(null);
                    uriArrayFileCallback = null;
                }
            }
        });
    }

    /**
     * Keeps one saved row per url through DraftService: it creates one with the current scroll
     * offset and 1 when none exists, and otherwise updates and saves the existing row.
     */
    private void saveScrollState() {
        com.pelmevex.app251437.entity.forum.DiscoverViewStateEntity viewStateEntity = com.pelmevex.app251437.service.DraftService.getDiscoverViewState(url);
        if (viewStateEntity == null) {
            com.pelmevex.app251437.service.DraftService.saveDiscoverViewState(url, webView.getScrollY(), 1);
        } else {
            viewStateEntity.setScrollY(webView.getScrollY());
            viewStateEntity.save();
        }
    }

    /**
     * Returns 0 when this url has no saved row, so onPageFinished then does not scroll.
     */
    private int getSavedScrollY() {
        com.pelmevex.app251437.entity.forum.DiscoverViewStateEntity viewStateEntity = com.pelmevex.app251437.service.DraftService.getDiscoverViewState(url);
        return viewStateEntity == null ? 0 : viewStateEntity.getScrollY();
    }


    /**
     * 设置referer
     */
    private void loadUrlWithReferer() {
        // The Referer is the URL the WebView currently shows, so a followed link reports the page
        // it came from.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", webView.getUrl() + "");
        webView.loadUrl(url + "", extraHeaders);
    }

    /**
     * Post failure, sent with status 2 to forumCallback when it is set, without a tag check.
     */
    public void onEvent(com.pelmevex.app251437.model.publish.CodeHolder data) {
        if (!TextUtils.isEmpty(forumCallback)) {
            // 帖子发布失败
            JSONObject resultJson = new JSONObject();
            resultJson.put("error", "帖子发布失败");

            FunctionCallback.callBack(webView, 2, resultJson.toString(), forumCallback);
            DebugLog.logDebug("UploadForumFailedlEvent", "帖子发布失败");
        }
    }

    /**
     * Post success, sent to forumCallback with status 1: getName is the tid, getTitle the fid,
     * getContent the title, and uid is the current user.
     */
    public void onEvent(ForumPublishBundle data) {
        if (!TextUtils.isEmpty(forumCallback)) {
            // 发帖成功后，取出tid，fid，uid
            String tid = data.getName() + "";
            String fid = data.getTitle() + "";
            String title = data.getContent() + "";
            String uid = UserManager.getInstance().getUid2() + "";

            JSONObject resultJson = new JSONObject();
            resultJson.put("tid", tid);
            resultJson.put("fid", fid);
            resultJson.put("title", title);
            resultJson.put("uid", uid);

            FunctionCallback.callBack(webView, 1, resultJson.toString(), forumCallback);

            DebugLog.logDebug("UploadPublishForumSuccessEvent", "webview帖子发布成功");
        }
    }

    /**
     * First is the callback name and second is the tag. The stored forumCallback is used by the
     * post success, failure and cancel handlers.
     */
    public void onEvent(StringPair stringPair) {
        if (webViewTag.equals(stringPair.getSecond())) {
            forumCallback = stringPair.getFirst();
        }
    }

    /** 打开网页 */
    public static void jump(Context context, String url) {
        // Opens the page with no title, no return to main and an empty fromType. The other flags
        // are not stored by the full overload.
        jump(context, url, "", false, false, false, 0, false, "");
    }

    /**
     * 打开网页：url、标题；goToMain 为 true 时返回回到首页；fromType 记在 "FROM_TYPE"。
     * 其余开关（分享、菜单、显示方式）本页按页面配置决定，这里不使用。
     */
    public static void jump(Context context, String url, String title, boolean goToMain, boolean showShare,
                            boolean showMenu, int style, boolean fullScreen, String fromType) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isGoToMain", goToMain);
        intent.putExtra("FROM_TYPE", fromType);
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
