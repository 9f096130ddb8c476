/*
 * Hosts a web page in an X5 WebView inside a fragment and connects it to native features. initData
 * reads the arguments, sets up the toolbar and registers this fragment on the application bus,
 * then configures the WebView. Every page load goes through loadSettingData: it fetches site
 * settings first when tokens or allowed cookie domains are missing, then syncs cookies and loads
 * currentUrl. Pages reach native code through two JavaScript interfaces, and the results come back
 * as bus events. Most handlers match an event to this instance by instanceTag and answer through
 * FunctionCallback or a javascript: URL. File-chooser callbacks wait in fields until an activity
 * result or the photo dialog settles them.
 */
package com.pelmevex.app251437.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app251437.activity.photo.CaptureActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.model.TitledLinkItem;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.TitleSubtitleItem;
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
import com.pelmevex.app251437.model.paging.PlainRequest;
import com.pelmevex.app251437.model.paging.SetShareInfoEvent;
import com.pelmevex.app251437.model.paging.SimpleRequest;
import com.pelmevex.app251437.model.paging.SizeRequest;
import com.pelmevex.app251437.model.paging.StringPair;
import com.pelmevex.app251437.model.paging.StringPairAlt;
import com.pelmevex.app251437.model.paging.TextRequest;
import com.pelmevex.app251437.model.paging.TokenHolder;
import com.pelmevex.app251437.model.paging.js.LocationRequestEvent;
import com.pelmevex.app251437.model.paging.js.SetCookieEvent;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.entity.reward.AddressCancelEvent;
import com.pelmevex.app251437.js.AndroidJsUtil;
import com.pelmevex.app251437.js.CookieUtil;
import com.pelmevex.app251437.js.FunctionCallback;
import com.pelmevex.app251437.js.WebAppInterface;
import com.pelmevex.app251437.service.LocationService;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ShareHelper;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.WebSettingsUtil;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.DoubleTapTextView;
import com.pelmevex.app251437.wedgit.dialog2.WebviewShareDialog;
import com.pelmevex.app251437.wedgit.dialog.PhotoDialog;
import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ButterKnife fills the annotated view fields from the layout returned by getLayoutId. Those views
 * are used by initData and the callbacks below, so nothing here may touch them before the base
 * class has bound the layout.
 */
public class WebViewFragment extends BaseFragment2 {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_title)
    DoubleTapTextView tvTitle;
    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdv_icon;
    @BindView(R.id.wb_live)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Callback for the single-file chooser path (openFileChooser). While it is non-null,
     * openChooser refuses a second chooser. onActivityResult with request code 1 delivers the
     * result and clears it.
     */
    private ValueCallback<Uri> uploadMessage;							// 表单的数据信息
    /**
     * Callback for the multi-file chooser path (onShowFileChooser). It is answered exactly once,
     * with a Uri array or null, by onActivityResult (codes 2 and 3), by the cancel button or by
     * the dialog's dismiss listener. Each of these clears it so it is not answered twice.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;					// 表单的数据信息
    private boolean needsReload = false;
    /**
     * When true, dismissing the photo dialog answers uploadMessageAboveL with null. Each dialog
     * button sets it false first, so the dismiss that follows a button press does not cancel a
     * pick that is still waiting for an activity result.
     */
    private boolean isNeedToSetNull = true;
    private WebviewShareDialog shareMenu;
    /**
     * Set by the share menu's refresh button before reloading. onPageFinished clears it again.
     */
    private boolean reloadAfterShare = false;
    private HomeApi<BaseSettingEntity> settingLoader;
    private String currentUrl = "";
    private String title = "";
    private String defaultTitle = "";
    /**
     * Per-instance identifier: the creation time in milliseconds followed by the title, so
     * 123456789 and "News" give "123456789News". It is stored as the WebView's tag, and events
     * carry it back so that only the fragment that started a request answers it.
     */
    private String instanceTag = "";
    private ImageActionDialog longPressMenuDialog;
    private boolean isImmersive = false;
    private boolean shareEnabled = false;
    private PhotoDialog photoDialog;
    /**
     * The pending order set (cash, id, description) is stored by the ReplyDetail handler (index 3,
     * position 1, score 3). It is read and reset by the ProfileEntry handler when that event's
     * count equals pendingOrderId.
     */
    private float pendingCash;
    private int pendingOrderId;
    private String pendingDesc;
    private boolean showToolbar;
    private LocationService locationService;

    /**
     * isHome is stored under the immersive key and showStatusBar under "show_toolbar".
     * initArguments reads both back, and "show_toolbar" decides whether the toolbar is shown.
     */
    public static final WebViewFragment newInstance(String url,String title, boolean showStatusBar,boolean isHome) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title",title);
        bundle.putBoolean(PlaceholderDrawables.BundleKeys.IMMERSIVE, isHome);
        bundle.putBoolean("show_toolbar",showStatusBar);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 125 only opens CaptureActivity (type 0) when the first permission in the
        // result was granted. An empty or denied result shows a toast instead.
        if (requestCode == 125) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getContext(),CaptureActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initData() {
        // Order matters. initArguments sets context, title, currentUrl and instanceTag, which the
        // toolbar setup reads. initToolbarAndEvents creates longPressMenuDialog, which the
        // long-press listener installed by initWebView uses.
        initArguments();
        initToolbarAndEvents();
        initWebView();
    }

    public void loadData() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void refresh() {

    }

    private void initArguments() {
        // Every later step that needs a Context uses this field, so it must be assigned before the
        // toolbar and the WebView are set up.
        context = getActivity();
        Bundle bundle = getArguments();
        currentUrl = bundle.getString("url");
        title = bundle.getString("title");
        isImmersive = bundle.getBoolean(PlaceholderDrawables.BundleKeys.IMMERSIVE, false);
        showToolbar = bundle.getBoolean("show_toolbar");
        // The initial title is kept as a fallback, which onReceivedTitle shows when a page reports
        // no title.
        defaultTitle = title;
        instanceTag = System.currentTimeMillis() + title;
    }

    private void initWebView() {
        shareMenu=new WebviewShareDialog(context);
        settingLoader = new HomeApi<>();
        WebSettings wSet = webView.getSettings();
        // With the is_pw flag set and the page host containing the configured site domain, the
        // user agent is replaced by AppConfig.userAgent. In every other case AppConfig.userAgent
        // is appended after a semicolon, so a default agent "UA" becomes "UA;" followed by it. A
        // malformed URL yields host "" in getHost4.
        if (ScreenUtil.getBoolean(R.string.is_pw)) {
            if (getHost4(currentUrl).contains("" + ScreenUtil.getString(R.string.site_domain))){
                wSet.setUserAgentString(AppConfig.userAgent);
            } else{
                wSet.setUserAgentString(wSet.getUserAgentString() + ";" + AppConfig.userAgent);
            }
        } else {
            wSet.setUserAgentString(wSet.getUserAgentString() + ";" + AppConfig.userAgent);
        }
        DebugLog.logWarning("USERAGENT","useragent==>"+wSet.getUserAgentString());
        //使webview支持https和http混合内容
        wSet.setMixedContentMode(0);
        wSet.setJavaScriptEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        wSet.setAllowFileAccess(true);
        // File URLs may be loaded, but scripts on file pages may not read other files or other
        // origins.
        wSet.setAllowFileAccessFromFileURLs(false);
        wSet.setAllowUniversalAccessFromFileURLs(false);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setUseWideViewPort(true);
        wSet.setSupportMultipleWindows(false);
        wSet.setAppCacheEnabled(true);
        wSet.setDatabaseEnabled(true);
        wSet.setDomStorageEnabled(true);
        wSet.setGeolocationEnabled(true);
        // The app cache, the database and the geolocation store live in private app directories
        // created by getDir, and the cache size is left unbounded.
        wSet.setAppCacheMaxSize(Long.MAX_VALUE);
        wSet.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        wSet.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
        wSet.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        WebSettingsUtil.applyDefaults(wSet);
        wSet.setPluginState(WebSettings.PluginState.ON_DEMAND);
        wSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages are always fetched from the network and never served from the HTTP cache.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Two separate WebAppInterface instances are exposed under two script names, so pages can
        // use either object. onDestroy removes both names before the WebView is destroyed.
        webView.addJavascriptInterface(new WebAppInterface(getActivity(), webView, true), "QFNew");
        webView.addJavascriptInterface(new WebAppInterface(getActivity(), webView, true), "QFH5");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                DebugLog.logWarning("shouldOverrideUrlLoading",""+url);
                if (url.startsWith("tel:")){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }else if (url.startsWith(getString(R.string.app_name_pinyin))){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ComponentName cn = intent.resolveActivity(context.getPackageManager());
                    if (cn!= null){
                        startActivity(intent);
                    }
                }else if (url.startsWith("http") || url.startsWith("https")) {
                    currentUrl = url;
                    loadSettingData();
                } else {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            ComponentName cn = intent.resolveActivity(context.getPackageManager());
                            if (cn!= null){
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
            }

            @Override
            public void onDetectedBlankScreen(String url, int blankType) {
                super.onDetectedBlankScreen(url, blankType);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Cookies are synced for each resource URL the page requests, before the default
                // handling decides the response. The request-object variant below does the same.
                CookieUtil.syncBBSCookie(getActivity(), "" + url,view);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                CookieUtil.syncBBSCookie(getActivity(), "" + request.getUrl().toString(),view);
                return super.shouldInterceptRequest(view, request);
            }
            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler handler, SslError sslError) {
                // Cancelling the handler stops the load of any page that has a certificate error.
                handler.cancel();
            }
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap icon) {
                super.onPageStarted(webView, url, icon);
            }
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // After each page finishes, the Android bridge script is injected first and then
                // QFH5ready is called if the page defines it, so the page's ready hook can rely on
                // the bridge already being present.
                FunctionCallback.loadJavaScript(webView, AndroidJsUtil.getAndroidJs(context));
                FunctionCallback.loadJavaScript(webView, "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                if (!TextUtils.isEmpty(webView.getUrl())) {
                    // currentUrl follows the last finished URL, which lets login, share and
                    // refresh handlers reload the page the user is actually on.
                    currentUrl = webView.getUrl();
                }
                if (needsReload && webView.getUrl() != null) {
                    needsReload = false;
                }
                if (reloadAfterShare){
                    reloadAfterShare = false;
                }
            }
        });
        webView.setWebChromeClient(new WebViewChromeClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever external activity handles the URL. If nothing
                // resolves, the download is ignored.
                Uri uri = Uri.parse(""+url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ComponentName cn = intent.resolveActivity(context.getPackageManager());
                if (cn!= null){
                    startActivity(intent);
                }
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only long presses on images open the image action menu, with the image URL from
                // getExtra. Returning false leaves the default long-press handling in place.
                WebView.HitTestResult result = webView.getHitTestResult();
                DebugLog.logDebugMessage("长按事件触发,type=====>"+result.getType()+"extra=====>"+result.getExtra());
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    longPressMenuDialog.showImageActions(result.getExtra());
                }
                return false;
            }
        });
        // First load of the page; it waits for settings to load when they are not available yet.
        loadSettingData();
    }

    /**
     * Returns only the host part of the URL, with no scheme, port or path. A malformed URL is
     * logged and gives "".
     */
    private String getHost4(String urlString){
        String host="";
        try {
            URL url = new URL(urlString);
            host=url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * The fast path needs a third-app token, a wap token and a non-empty list of allowed cookie
     * domains. If any is missing, base settings are loaded first and the page is loaded only after
     * a successful reply.
     */
    private void loadSettingData(){
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getThirdAppToken()) && !TextUtils.isEmpty(ConfigManager.getInstance().getWapToken()) && !CookieUtil.getAllowdomainsIsEmpty()){
            syncCookieAndLoad();
        }else{
            if (settingLoader == null) {
                settingLoader = new HomeApi<>();
            }
            settingLoader.loadHomeDefault(new ApiCallback<BaseSettingEntity>() {
                @Override
                public void onError(Request request, Exception e, int resultCode) {
                    // On a network error the loading view shows the failure code and a retry
                    // button that runs this method again.
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                        loadingView.showFailed(resultCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadSettingData();
                            }
                        });
                    }
                }
                @Override
                public void onSuccess(BaseSettingEntity result) {
                    super.onSuccess(result);
                    // Only ret 0 counts as success. The settings are stored in ConfigManager
                    // before cookies are synced and the page is loaded. Any other ret value shows
                    // the failure view with that code and a retry button.
                    if (result.getRet() == 0){
                        try {
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                            }
                            ConfigManager.getInstance().setSettingData(result.getData());
                            syncCookieAndLoad();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(result.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadSettingData();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing when currentUrl is empty. Values starting with http, https or file load as
     * URLs. Anything else is treated as raw HTML markup and loaded through loadData after 300 ms.
     */
    private void syncCookieAndLoad() {
        if (!StringUtils.isEmpty(currentUrl)) {
            CookieUtil.syncBBSCookie(context, "" + currentUrl,webView);
            if (currentUrl.startsWith("http") || currentUrl.startsWith("https") || currentUrl.startsWith("file")) {
                loadUrlWithReferer("" + currentUrl);
            } else {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadData(currentUrl, "text/html; charset=UTF-8", null);
                    }
                }, 300);
            }
        }
    }

    private void loadUrlWithReferer(String currentUrl) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The Referer is the page currently shown. Because of the string concatenation, a WebView
        // that has not loaded anything yet sends the text "null".
        extraHeaders.put("Referer", "" + webView.getUrl());
        webView.loadUrl("" + currentUrl, extraHeaders);
    }

    private void initToolbarAndEvents() {
        try {
            // Registration makes the onEvent methods below receive bus events. onDestroy
            // unregisters. A failure here is logged and the rest of the toolbar setup still runs.
            MyApplication.getBus().register(this);
            webView.setTag(instanceTag);
            if (isImmersive) {
            }
            refreshIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(showToolbar){
            tool_bar.setVisibility(View.VISIBLE);
        }else{
            tool_bar.setVisibility(View.GONE);
        }
        // Tapping the avatar casts the host activity to MainTabActivity, so this fragment must be
        // hosted by that activity.
        sdv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainTabActivity)getActivity()).showshawdon();
            }
        });
        // A long press opens account management only for a logged-in user. It always returns true,
        // so no click follows.
        sdv_icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(UserManager.getInstance().isLoggedIn()){
                    Intent intent=new Intent(context, ManagerAccountActivity.class);
                    context.startActivity(intent);
                }
                return true;
            }
        });
        // A double tap on the title calls onLoadStart.
        tvTitle.setOnDoubleTapCallback(
                new DoubleTapTextView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap4() {
                onLoadStart();
            }
        });
        tvTitle.setText(title);
        // Must be created before initWebView installs the long-press listener that uses it.
        longPressMenuDialog=new ImageActionDialog(getContext());
    }

    public void onEventMainThread(CouponModel event) {
        String uri="res://"+getActivity().getPackageName()+"/2131493231";
        ImageUtils2.loadUri(sdv_icon, Uri.parse(uri));
    }
    /**
     * Logged-in users see their face image with no tint. Otherwise the packaged icon is shown,
     * tinted with the top-icon colour. It runs at setup and on every onResume, so login changes
     * show up when the user returns.
     */
    private void refreshIcon(){
        if(UserManager.getInstance().isLoggedIn()){
            if(sdv_icon==null){
                DebugLog.logWarning("DiscoverFragment_setIcon","setIcon is null");
            }else{
                DebugLog.logWarning("DiscoverFragment_setIcon","setIcon not null");
                try {
                    ImageUtils2.loadUri(sdv_icon, Uri.parse("" + UserManager.getInstance().getFaceUrl()));
                    sdv_icon.setColorFilter(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            if(sdv_icon!=null){
                String uri="res://"+getActivity().getPackageName()+"/2131493231";
                sdv_icon.setColorFilter(ContextCompat.getColor(context,R.color.color_top_icon_tint));
                ImageUtils2.loadUri(sdv_icon, Uri.parse(uri));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 belongs to openChooser. A cancelled result or a missing intent delivers
        // null, and the callback is always cleared so a new chooser can open.
        if(requestCode==1) {
            if (null == uploadMessage) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null: intent.getData();
            uploadMessage.onReceiveValue(result);
            DebugLog.logWarning("onActivityResult==>",""+result);
            uploadMessage = null;
        }else{
            // Without a pending multi-file callback the result is not for this page and goes to
            // the base class.
            if (uploadMessageAboveL == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] results = null;
            // Anything other than RESULT_OK delivers null. Code 3 (video screen) reads a file path
            // from the "photo" extra. Code 2 (photo picker) takes the first entry of the shared
            // selection list and compresses it. Both are turned into content URIs.
            if (resultCode == Activity.RESULT_OK) {
                if(requestCode==3){
                    if (intent != null) {
                        String dataString = intent.getStringExtra("photo");
                        if (!dataString.equals("")) {
                            results = new Uri[] {fileToContentUri(getContext(),new File(dataString))};
                        }
                    }
                }else if(requestCode==2) {
                    if (MyApplication.getmSeletedImg().size() > 0) {
                        String imagePath = (String) MyApplication.getmSeletedImg().get(0);
                        if (!imagePath.equals("")) {
                            imagePath=ImageUtils.compressImage(imagePath);
                            results = new Uri[]{fileToContentUri(getContext(), new File(imagePath))};
                        }
                    }
                }
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    public Uri fileToContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {filePath}, null);
        Uri baseUri;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            baseUri = Uri.parse("content://media/external/images/media");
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

    @Override
    public void onResume() {
        // Restores the timers and the script settings that onPause and onStop turned off, then
        // refreshes the avatar in case the login state changed.
        if (webView != null){
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        refreshIcon();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (webView != null){
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (webView != null){
            // Scripts are disabled while the fragment is stopped. onResume enables them again.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering first stops bus events from reaching a WebView that is about to be
            // destroyed.
            if (MyApplication.getBus().isRegistered(WebViewFragment.this)) {
                MyApplication.getBus().unregister(WebViewFragment.this);
            }
            if (webView != null) {
                // Both script interfaces are removed and child views cleared before destroy. Any
                // exception is logged so super.onDestroy still runs.
                webView.removeJavascriptInterface("QFNew");
                webView.removeJavascriptInterface("QFH5");
                webView.removeAllViews();
            }
            if (webView != null){
               webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * A refresh request for this instance reloads the current page through the settings and cookie
     * path.
     */
    public void onEvent(SimpleRequest event){
        if (instanceTag.equals(event.getTag())) {
            DebugLog.logWarning("onEvent","收到QfH5_RefreshEvent");
            loadSettingData();
        }
    }

    public void onEvent (ProfileEntry event) {
        if (instanceTag.equals(event.getName())) {
            // When the event's count matches the stored pending order, position 9000 answers code
            // 1 with order_id, the stored cash, gold 0 and the stored description. Any other
            // position answers with the event's position as code and its title as the error. The
            // pending order is then reset either way.
            if (pendingOrderId == event.getCount()) {
                if (event.getPosition() == 9000) {
                    JSONObject obj = new JSONObject();
                    obj.put("order_id", event.getCount());
                    obj.put("cash", pendingCash);
                    obj.put("gold", 0);
                    obj.put("desc", pendingDesc);
                    FunctionCallback.callBack(webView, 1, obj.toString(), event.getDescription());
                } else {
                    JSONObject obj = new JSONObject();
                    obj.put("error", event.getTitle());
                    FunctionCallback.callBack(webView, event.getPosition(), obj.toString(), event.getDescription());
                }
                pendingOrderId = 0;
                pendingDesc = "";
                pendingCash = 0f;
            } else {
                // With no matching pending order, position 9000 answers code 1 with only order_id,
                // posted after 200 ms on the main-looper handler. Other positions answer the error
                // immediately.
                if (event.getPosition() == 9000) {
                    locationHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject obj = new JSONObject();
                            obj.put("order_id", event.getCount());
                            FunctionCallback.callBack(webView, 1, obj.toString(), event.getDescription());
                        }
                    }, 200);
                } else {
                    JSONObject obj = new JSONObject();
                    obj.put("error", event.getTitle());
                    FunctionCallback.callBack(webView, event.getPosition(), obj.toString(), event.getDescription());
                }
            }
        }
    }

    public void onEvent (AddressCancelEvent event) {
        // Answers the named page function with code 0 and id 0.
        if (instanceTag.equals(event.getTag())) {
            JSONObject obj = new JSONObject();
            obj.put("id", 0);
            FunctionCallback.callBack(webView, 0, obj.toString(), event.getFunctionName());
        }
    }

    public void onEvent(TitledLinkItem event) {
        DebugLog.logWarning("onCaptureEvent","收到了onCaptureEvent"+event.getLink());
        if (instanceTag.equals(event.getTitle())) {
            // The fixed sentinel link string means the scan was cancelled, which is answered with
            // code 2 and an error. Any other link is the scanned content, answered with code 1.
            // The function name comes from the subtitle.
            if (!event.getLink().equals("qianfan##1024")){
                JSONObject obj = new JSONObject();
                obj.put("content",event.getLink());
                FunctionCallback.callBack(webView, 1, obj.toString(), event.getSubtitle());
            }else{
                JSONObject obj = new JSONObject();
                obj.put("error", "取消了扫一扫");
                FunctionCallback.callBack(webView, 2, obj.toString(), event.getSubtitle());
            }
        }
    }

    public void onEvent(InputState event) {
        if (instanceTag.equals(event.getText())) {
            JSONObject obj = new JSONObject();
            // On success the page receives uid, username, face URL, device id and phone as strings
            // with code 1, and the page is then reloaded so it picks up the new session. On
            // failure it receives code 0 and an error.
            if (event.isEnabled()) {
                DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind success");
                String uid="" + UserManager.getInstance().getUid2();
                String etUserName="" + UserManager.getInstance().getUsername2();
                String face="" + UserManager.getInstance().getFaceUrl();
                String deviceid="" + ScreenUtil.getDeviceId();
                String phone=""+UserManager.getInstance().getPhone2();
                obj.put("uid",uid);
                obj.put("etUserName",etUserName);
                obj.put("face",face);
                obj.put("deviceid",deviceid);
                obj.put("phone",phone);
                FunctionCallback.callBack(webView, 1, obj.toString(), event.getHint());
                loadSettingData();
            } else {
                obj.put("error", "绑定手机失败");
                FunctionCallback.callBack(webView, 0, obj.toString(), event.getHint());
                DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind fail");
            }
        }
    }

    public void onEvent(ReplyDetail event) {
        if (event.getName().equals(instanceTag)) {
            // Only index 3 is handled. Position 1 with score 4 replies rewardstep straight away.
            // Position 1 with score 3 only stores the order (level as id, rating as cash, note as
            // description) for the later ProfileEntry event. Position 2 replies the remark as an
            // error with code 2.
            if (event.getIndex() == 3) {
                if (event.getPosition() == 1) {
                    if (event.getScore() == 4) {
                        JSONObject obj = new JSONObject();
                        obj.put("rewardstep", event.getRating());
                        FunctionCallback.callBack(webView, 1, obj.toString(), event.getText());
                    }else if(event.getScore()==3){
                        pendingOrderId=event.getLevel();
                        pendingCash=event.getRating();
                        pendingDesc=event.getNote();
                    }
                } else if (event.getPosition() == 2) {
                    JSONObject obj = new JSONObject();
                    obj.put("error", "" + event.getRemark());
                    FunctionCallback.callBack(webView, 2, obj.toString(), event.getText());
                }
            }
        }
    }

    public void onEvent(LabeledCounter event) {
        if (instanceTag.equals(event.getName())) {
            JSONObject obj = new JSONObject();
            // Replies code 1 with the event's count as id to the function named by its label.
            obj.put("id", event.getCount());
            FunctionCallback.callBack(webView, 1, obj.toString(),event.getLabel());
        }
    }

    public void onEvent(UploadPaiSuccessEvent event) {
        // No tag check is made: every instance holding a callback set by StringPairAlt answers,
        // with the upload id as sid and the current uid.
        if (!TextUtils.isEmpty(pendingPaiCallback)) {
            String sid=""+event.getId();
            String uid= ""+UserManager.getInstance().getUid2();
            JSONObject obj = new JSONObject();
            obj.put("sid", sid);
            obj.put("uid",uid);
            FunctionCallback.callBack(webView, 1, obj.toString(),pendingPaiCallback);
            DebugLog.logWarning("UploadPaiSuccessEvent","webview本地圈发布成功");
        }
    }

    public void onEvent(ValueHolder event) {
        // The failure reply uses code 0 and the localised name of the upload type followed by a
        // fixed failure text.
        if (!TextUtils.isEmpty(pendingPaiCallback)) {
            JSONObject obj = new JSONObject();
            String msg = context.getString(R.string.pai_name) + "发布失败";
            obj.put("error", "" + msg);
            FunctionCallback.callBack(webView, 0, obj.toJSONString(), pendingPaiCallback);
            DebugLog.logWarning("UploadPaiFailedEvent","本地圈发布失败");
        }
    }

    public void onEvent(StringPairAlt event) {
        if (instanceTag.equals(event.getSecond())) {
            // Stores the page function that upload success and failure events answer. It stays set
            // after an answer, so later uploads also reply to it.
            pendingPaiCallback=event.getFirst();
        }
    }

    private String pendingPaiCallback;
    /**
     * No tag check is made, so the latest share info reaches every registered instance.
     * shareEnabled decides whether the share success and failure events call back to the page.
     */
    public void onEvent(SetShareInfoEvent event) {
        shareTitle=""+event.getTitle();
        shareImageUrl=""+event.getImageUrl();
        shareLink=""+event.getLink();
        shareContent=""+event.getContent();
        shareEnabled=event.isShareEnabled();
        shareCallback=event.getCallback();
        DebugLog.logWarning("QfH5_SetShareInfoEvent","title: " + shareTitle + "; shareImageUrl: " + shareImageUrl + "; shareLink: " + shareLink + "; content: " + shareContent );
    }

    public void onEvent(final TextRequest event) {
        try {
            // Sets both the share title and the visible title. A missing tag is caught and logged.
            if (event.getTag().equals(instanceTag)) {
                shareTitle= "" + event.getKeyword();
                tvTitle.setText("" + shareTitle);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onEvent(CountRequest event) {
        if (event.getTag().equals(instanceTag)) {
            DebugLog.logWarning("webviewActivity","QfH5_OpenShareEvent===>platform: " + event.getCount());
            // Codes 1 to 5 choose the share target in the order of the switch cases. Any other
            // code builds the helper but shares nothing.
            fillShareDefaults();
            ShareHelper shareHelper = new ShareHelper(context, "0", "" + shareTitle, "" + shareLink, "" + shareContent, "" + shareImageUrl, 3);
            // The screenshot of the root layout is captured once and reused for every later share
            // from this instance.
            if (shareScreenshot == null){
                shareScreenshot = ImageUtils.getViewBitmap(ll_root);
            }
            shareHelper.setBitmap(shareScreenshot);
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
     * Fills gaps from the page: the link falls back to the current URL, the title to a fixed
     * default, and the content to the title. Called before each share so shareHelper and the
     * dialog never get empty required fields.
     */
    private void fillShareDefaults() {
        if (StringUtils.isEmpty(shareLink)){
            shareLink = webView.getUrl();
        }
        if (StringUtils.isEmpty(shareTitle)){
            shareTitle = "详情";
        }
        if (StringUtils.isEmpty(shareContent)){
            shareContent = "" + shareTitle;
        }
        if (StringUtils.isEmpty(shareImageUrl)){
            shareImageUrl = "";
        }
        if (shareScreenshot == null){
            shareScreenshot = ImageUtils.getViewBitmap(ll_root);
        }
    }

    public void onEvent(IndexRequest event) {
        DebugLog.logWarning("webviewActivity","QfH5_SetOutOpenEvent===>hide:" + event.getIndex());
        // No tag check is made. Index 1 calls refreshItems on the share menu, and any other value
        // calls updateItems.
        if( event.getIndex()==1){
            DebugLog.logWarning("webviewActivity","QfH5_SetOutOpenEvent===>hide");
            shareMenu.refreshItems();
        }else {
            DebugLog.logWarning("webviewActivity","QfH5_SetOutOpenEvent===>show");
            shareMenu.updateItems();
        }
    }

    public void onEvent(SizeRequest event) {
        if (event.getTag().equals(instanceTag)) {
            DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getSize());
            // For this instance only: size 1 calls clearItems on the share menu, and any other
            // value calls resetItems.
            if(event.getSize()==1){
                DebugLog.logWarning("webviewActivity","QfH5_SetSharableEvent===>hide");
                shareMenu.clearItems();
            }else {
                DebugLog.logWarning("webviewActivity","QfH5_SetSharableEvent===>show");
                shareMenu.resetItems();
            }
        }
    }

    /**
     * Every instance with a WebView reloads on this event, so cookies for the new session are
     * synced into all open pages.
     */
    public void onEvent (RangeModel event) {
        DebugLog.logWarning("onEvent","收到LoginEvent");
        if(webView!=null){
            loadSettingData();
            DebugLog.logWarning("onEvent","执行完了刷新reload");
        }
    }

    public void onEvent(TitleSubtitleItem event) {
        if (event.getSubtitle().equals(instanceTag)) {
            DebugLog.logWarning("onEvent","收到WebviewLoginEvent");
            if(webView!=null){
                // A logged-in user reloads the page currently shown, not the first URL. Otherwise
                // the page function named by the title receives code 0 and an error, for example
                // title cb gives javascript:cb(0,{"error":...});.
                if(UserManager.getInstance().isLoggedIn()){
                    if(!StringUtils.isEmpty(webView.getUrl())){
                        currentUrl = webView.getUrl();
                    }
                    loadSettingData();
                    DebugLog.logWarning("onEvent","执行完了刷新reload");
                }else {
                    if(!TextUtils.isEmpty(event.getTitle())){
                        JSONObject obj = new JSONObject();
                        obj.put("error", "登录失败");
                        String callBackLoaderBuilder = "javascript:" + event.getTitle() + "(" + 0 + "," + obj.toString() + ");";
                        webView.loadUrl(callBackLoaderBuilder);
                    }
                }
            }
        }
    }

    public void onEvent (SetCookieEvent event) {
        try {
            if (event.getTag().equals(instanceTag)) {
                // Writes the page-supplied cookie through ScreenUtil, but only for the instance
                // that asked.
                ScreenUtil.setCookie(context, event.getCookie());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onEvent(RedPacketList event) {
        try {
            List<RedPacketJsEntity> redPackets = event.getRedPackets();
            // No tag check is made. The list is serialised to a JSON array and sent with code 0 to
            // the function named by the token.
            FunctionCallback.callBack(webView, 0, JSONArray.toJSON(redPackets).toString(), event.getToken());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onEvent(LocationRequestEvent event){
        if (event.getTag().equals(instanceTag)) {
            // Without location permission the request is ignored and the page gets no reply. The
            // application's location service is fetched once and the listener registered once;
            // later requests only restart it and replace the stored callback name.
            if (PermissionUtil.hasLocationPermission(getActivity())) {
                try {
                    locationCallback = event.getCallback();
                    if (locationService == null) {
                        locationService = ((MyApplication) getActivity().getApplication()).locationService;
                        locationService.registerListener(locationListener);
                        locationService.updateOption(locationService.getDefaultOption());
                    }
                    locationService.start();
                } catch (Exception e) {
                    Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Runs on the main looper because WebView calls must happen there. Message 3 carries a
     * javascript: URL from the location listener, and the payment branch above also posts delayed
     * work here.
     */
    private Handler locationHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {  //消息处理
            switch (msg.what){
                case 3:
                    String locationUrl=(String) msg.obj;
                    DebugLog.logWarning("location_handler","locationUrl; "+locationUrl);
                    webView.loadUrl(locationUrl);
                    DebugLog.logDebugMessage(currentUrl+"===>webview.loadUrl");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private String locationCallback;

    /**
     * Stops the service after the first usable fix, so each start yields one answer. A null
     * location or a server-error type produces no reply at all.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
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
                    sb.append(location.getSatelliteNumber());// 卫星数量
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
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
                if(locationService!=null){
                    locationService.stop();
                }
                JSONObject obj=new JSONObject();
                JSONObject jsonObject=new JSONObject();
                // A longitude of 0 or Double.MIN_VALUE counts as no fix and yields ret "0" with
                // empty data plus a toast. Otherwise ret "1" is sent with lat, lon and address as
                // strings.
                if(location.getLongitude()!=Double.MIN_VALUE&&location.getLongitude()!=0){
                    Log.e("GPS","latitude==>"+location.getLatitude()+"\nlongitude==>"+location.getLongitude());
                    obj.put("lat", ""+location.getLatitude());
                    obj.put("lon",""+location.getLongitude());
                    obj.put("address", ""+location.getAddress());
                    jsonObject.put("data",obj);
                    jsonObject.put("ret","1");
                }else{
                    jsonObject.put("data",obj);
                    jsonObject.put("ret","0");
                    Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
                }
                if(locationCallback!=null) {
                    // For a callback named cb this builds javascript:QF.cb({...}) and loads it 300
                    // ms later through locationHandler.
                    String locationUrl = "javascript:QF." + locationCallback + "(" + jsonObject.toString() + ")";
                    DebugLog.logWarning("webview_getLocation", "location url: " + locationUrl);
                    Message message = new Message();
                    message.what = 3;
                    message.obj = locationUrl;
                    locationHandler.sendMessageDelayed(message, 300);
                }

            }
        }
    };

    private String shareTitle,shareImageUrl,shareLink,shareContent,shareCallback;
    /**
     * Passed unchanged as the mode argument of the share dialog.
     */
    private int shareMode=3;
    private Bitmap shareScreenshot;

    /**
     * Created lazily the first time a page opens the multi-file chooser, then reused.
     */
    private void initPhotoDialog() {
        photoDialog = new PhotoDialog(getContext());
        photoDialog.setListener(new PhotoDialog.PhotoListener() {
            @Override
            public void onRecordVideoClick(View view) {
                // The video option opens RecordVideoActivity for request code 3, and the photo
                // option opens PhotoActivity for code 2 with a limit of one image.
                // onActivityResult answers the page once the screen returns.
                isNeedToSetNull =false;
                    Intent intent=new Intent(getContext(), RecordVideoActivity.class);
                    intent.putExtra("is_record_video",false);
                    intent.putExtra("type_webview",1);
                startActivityForResult(intent,3);
                photoDialog.dismiss();
            }

            @Override
            public void onPhotoClick(View view) {
                isNeedToSetNull =false;
                Intent intent=new Intent(getContext(), PhotoActivity.class);
                intent.putExtra("show_take_photo", false);
                intent.putExtra("PHOTO_NUM", 1);
                startActivityForResult(intent,2);
                photoDialog.dismiss();
            }

            @Override
            public void onCancelClick(View view) {
                // Cancel answers the page with null right away and clears the callback, so the
                // following dismiss finds nothing to cancel.
                isNeedToSetNull =false;
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                photoDialog.dismiss();
            }
        });
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + isNeedToSetNull);
                // A dismiss that no button caused (back key or touch outside) leaves
                // isNeedToSetNull true and so cancels the pending pick.
                if (uploadMessageAboveL != null && isNeedToSetNull) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        });
    }

    public void onEvent(PlainRequest event){
        // Shows the share dialog for this instance. Its refresh button saves the scroll offset,
        // closes the dialog and reloads the page currently shown.
        if (event.getTag().equals(instanceTag)) {
            try {
                fillShareDefaults();
                if(shareMenu==null) {
                    shareMenu = new WebviewShareDialog(context);
                }
                shareMenu.showDialog(null, "" + webView.getUrl(), title, shareLink, shareContent, shareImageUrl, shareMode,shareScreenshot);
                shareMenu.getRefreshLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsManager.getInstance().saveWebScrollY(webView.getScrollY());
                        reloadAfterShare = true;
                        shareMenu.dismiss();
                        currentUrl = "" + webView.getUrl();
                        loadSettingData();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void onEvent(final CodeHolderSimple event) {
        // The success reply waits 500 ms and is sent only if a share callback name exists and the
        // page enabled sharing callbacks.
        if (!StringUtils.isEmpty(shareCallback) && webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        DebugLog.logWarning("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getCode());
                        JSONObject obj = new JSONObject();
                        obj.put("type", event.getCode());
                        if (shareEnabled) {
                            FunctionCallback.callBack(webView, 1, obj.toString(), shareCallback);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    public void onEvent(final TokenHolder event) {
        // The failure reply uses the same 500 ms delay and the same conditions, with code 0 and
        // the reason as the error.
        if (!StringUtils.isEmpty(shareCallback) && webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logWarning("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getToken());
                    JSONObject obj = new JSONObject();
                    obj.put("error", "" + event.getToken());
                    if (shareEnabled) {
                        FunctionCallback.callBack(webView, 0, obj.toString(), shareCallback);
                    }
                }
            }, 500);
        }
    }

    /**
     * Page function for forum post results. StringPair sets it, and CodeHolder and
     * ForumPublishBundle answer it.
     */
    private String pendingForumCallback;

    public void onEvent(CodeHolder event) {
        if (!TextUtils.isEmpty(pendingForumCallback)) {
            JSONObject obj = new JSONObject();
            obj.put("error", "帖子发布失败");
            // Failure is reported with code 2 to every instance holding a forum callback, without
            // a tag check.
            FunctionCallback.callBack(webView, 2, obj.toString(), pendingForumCallback);
            DebugLog.logWarning("UploadForumFailedlEvent","帖子发布失败");
        }
    }

    public void onEvent(ForumPublishBundle event) {
        if(!TextUtils.isEmpty(pendingForumCallback)){
            // The event's name, title and content become tid, fid and post title, and the current
            // uid is added.
            String tid=""+event.getName();
            String fid=""+event.getTitle();
            String title=""+event.getContent();
            String uid= ""+UserManager.getInstance().getUid2();
            JSONObject obj = new JSONObject();
            obj.put("tid", tid);
            obj.put("fid", fid);
            obj.put("title",title);
            obj.put("uid",uid);
            FunctionCallback.callBack(webView, 1, obj.toString(),pendingForumCallback);
            DebugLog.logWarning("UploadPublishForumSuccessEvent","webview帖子发布成功");
        }
    }

    public void onEvent(StringPair event) {
        if (instanceTag.equals(event.getSecond())) {
            pendingForumCallback=event.getFirst();
        }
    }

    /**
     * Chrome client for page UI requests: popups, geolocation prompts, file choosers, progress,
     * titles, alerts and full-screen custom views.
     */
    public class WebViewChromeClient extends WebChromeClient {
        View customView;
        IX5WebChromeClient.CustomViewCallback customViewCallback;

        View customViewContainer;
        public WebViewChromeClient() {
            super();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,Message resultMsg) {
            DebugLog.logWarning("onCreateWindow","执行了onCreateWindow");
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setSupportMultipleWindows(false);
            view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Grants location to any origin without asking, and the grant is not remembered.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            DebugLog.logWarning("onShowFileChooser==>","执行了");
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = filePathCallback;
            isNeedToSetNull = true;
            if (photoDialog == null) {
                initPhotoDialog();
            }
            photoDialog.show();
            isNeedToSetNull = true;
            MyApplication.getmSeletedImg().clear();
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            Log.i("ChromeClient", "openFileChooser enter");
            openChooser(uploadFile, acceptType);
        }

        /**
         * Ignores a request while another single-file chooser is pending. Otherwise it opens the
         * system picker for any openable file type with request code 1.
         */
        public void openChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            if (null != uploadMessage) return;
            uploadMessage = uploadFile;
            DebugLog.logWarning("openFileChooser==>","执行了");
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "choose files"), 1);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            DebugLog.logDebugMessage(currentUrl+"progress===>"+newProgress);
            if (progressbar != null) {
                // Progress is shown in coarse steps: 45 shows 80, 85 shows 90 and 95 shows 100.
                // The bar hides only when progress is exactly 100.
                if(newProgress<=80){
                    progressbar.setProgress(80);
                }else if(newProgress<=90){
                    progressbar.setProgress(90);
                }else{
                    progressbar.setProgress(100);
                }
                if (newProgress == 100) {
                    progressbar.setVisibility (View.GONE);
                } else{
                    progressbar.setVisibility (View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            DebugLog.logDebug("onReceivedTitle", ""+title);
            // A non-empty page title replaces the title field and the toolbar text. Otherwise the
            // toolbar falls back to the title passed in the arguments.
            if(!StringUtils.isEmpty(title) && tvTitle != null){
                WebViewFragment.this.title = "" + title;
                tvTitle.setText(WebViewFragment.this.title);
            }else{
                if(StringUtils.isEmpty(WebViewFragment.this.title)){
                    WebViewFragment.this.title = defaultTitle;
                }
                tvTitle.setText(defaultTitle);
            }
            super.onReceivedTitle(view,title);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url,String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
            DebugLog.logWarning("onJsAlert","onJsAlert");
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("好", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create();
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // Swaps the WebView found inside the supplied view for the full-screen view in the
            // same parent, keeping both views and the callback so onHideCustomView can undo the
            // swap.
            WebView myNormalView = (WebView) view.findViewById(R.id.wb_live);
            ViewGroup parent = (ViewGroup) myNormalView.getParent();
            parent.removeView(myNormalView);
            parent.addView(view);
            customView = view;
            customViewContainer = myNormalView;
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // Tells the engine the custom view is gone, then puts the saved WebView back in the
            // parent in place of the custom view.
            if(customViewCallback != null){
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (customView != null){
                ViewGroup parent = (ViewGroup)customView.getParent();
                parent.removeView(customView);
                parent.addView(customViewContainer);
            }
        }
    }
}
