/*
 * Shows a web page inside a fragment. The page is either a URL or raw HTML passed as arguments,
 * and it loads with an app-specific user agent, cookie sync and two JavaScript bridges. Every load
 * goes through loadAppSettings. That method loads the page straight away when site settings are
 * already cached, and otherwise fetches them through HomeApi first. Native results meant for the
 * page arrive as bus events: payment, scan, login, share, publish, location and file choice. Most
 * handlers first compare the event's tag with this instance's webViewTag, then answer a named
 * JavaScript function through FunctionCallback. Fields hold pending callback names, reward details
 * and share data from the event that sets them until the event that uses them.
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
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.DomainLoader;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.activity.photo.CaptureActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.model.TitledLinkItem;
import com.pelmevex.app251437.model.TitleSubtitleItem;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.paging.CodeHolderSimple;
import com.pelmevex.app251437.model.paging.CountRequest;
import com.pelmevex.app251437.model.paging.IndexRequest;
import com.pelmevex.app251437.model.paging.InputState;
import com.pelmevex.app251437.model.paging.LabeledCounter;
import com.pelmevex.app251437.model.paging.SetShareInfoEvent;
import com.pelmevex.app251437.model.paging.ShareHelperRequest;
import com.pelmevex.app251437.model.paging.SimpleRequest;
import com.pelmevex.app251437.model.paging.SizeRequest;
import com.pelmevex.app251437.model.paging.StringPair;
import com.pelmevex.app251437.model.paging.StringPairAlt;
import com.pelmevex.app251437.model.paging.TextRequest;
import com.pelmevex.app251437.model.paging.TokenHolder;
import com.pelmevex.app251437.model.paging.js.LocationRequestEvent;
import com.pelmevex.app251437.model.paging.js.SetCookieEvent;
import com.pelmevex.app251437.model.reply.ReplyDetail;
import com.pelmevex.app251437.model.publish.CodeHolder;
import com.pelmevex.app251437.model.publish.ForumPublishBundle;
import com.pelmevex.app251437.model.publish.UploadPaiSuccessEvent;
import com.pelmevex.app251437.model.publish.ValueHolder;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.profile.RedPacketList;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.entity.reward.AddressCancelEvent;
import com.pelmevex.app251437.entity.webview.DomainEntity;
import com.pelmevex.app251437.js.AndroidJsUtil;
import com.pelmevex.app251437.js.FunctionCallback;
import com.pelmevex.app251437.js.WebAppInterface;
import com.pelmevex.app251437.js.system.SystemCookieUtil;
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

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment whose views are bound from fragment_system_webview. It is registered on the application
 * bus from initToolbar until onDestroy, so its onEvent methods receive events while it lives.
 */
public class SystemWebViewFragment extends BaseFragment2 {

    /**
     * Bound by ButterKnife, which needs these fields to be non-private. They are read in
     * initViews, so they must be bound before it runs.
     */
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.sdvImage)
    SimpleDraweeView sdv_icon;
    @BindView(R.id.btn_scan)
    SimpleDraweeView btn_scan;
    @BindView(R.id.toolbar)
    Toolbar tool_bar;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvTitle)
    DoubleTapTextView tvTitle;
    /**
     * Fetches site settings when ConfigManager lacks them. It is created in setupWebView and
     * created again lazily in loadAppSettings if still null.
     */
    private HomeApi<BaseSettingEntity> settingLoader;
    private DomainLoader<DomainEntity> domainLoader;
    /**
     * Holds the URL, or raw HTML, that loadPageUrl loads next. It is overwritten by link clicks,
     * onPageFinished, login and refresh events, so a reload always uses the latest address.
     */
    private String currentUrl = "";
    /**
     * Cleared in onPageFinished once the view reports a URL.
     */
    private boolean pageLoading = false;
    private PhotoDialog photoDialog;
    /**
     * Tells the photo dialog's dismiss listener whether to answer filePathCallback with null.
     * onShowFileChooser sets it to true. Each dialog button sets it to false before dismissing, so
     * a dismiss caused by a button does not cancel the request that button is handling.
     */
    private boolean needNullCallback = true;
    /**
     * Set when the share dialog's refresh entry is tapped, and cleared again in onPageFinished.
     */
    private boolean refreshPending = false;
    /**
     * Pending reward payment saved by a step-3 ReplyDetail event. ProfileEntry compares its order
     * id against this value, then resets the three fields to 0, "" and 0.
     */
    private int payOrderId;
    private float rewardCash;
    private String rewardDesc;
    /**
     * Share data set by SetShareInfoEvent or TextRequest. prepareShareInfo fills in defaults
     * before any share.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareLink;
    /**
     * The share result callback fires only when this flag is true and shareCallbackId is not
     * empty.
     */
    private boolean shareCallbackEnabled = false;
    private String shareCallbackId;
    /**
     * JavaScript callback name for a local-post publish, registered by StringPairAlt. It is not
     * cleared after use, so later publish results go to the same function.
     */
    private String paiCallbackId;
    /**
     * JavaScript callback name for forum publishing, registered by StringPair and kept after use
     * in the same way.
     */
    private String forumCallbackId;
    private WebviewShareDialog shareDialog;
    /**
     * Title currently shown. originalTitle keeps the argument title so onReceivedTitle can fall
     * back to it when a page has no title.
     */
    private String pageTitle = "";
    private String originalTitle = "";
    /**
     * Identifies this fragment instance in bus events. readArguments builds it from the current
     * time in milliseconds plus the title; a time of 1000 and the title "News" give "1000News".
     */
    private String webViewTag = "";
    private boolean showScanButton = false;
    /**
     * Single-Uri file callback, answered and cleared for request code 1 in onActivityResult.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Screenshot of ll_root. It is captured on the first share and reused for every later share
     * from this fragment.
     */
    private Bitmap shareScreenshot;
    /**
     * Multi-Uri callback from onShowFileChooser. It must be answered once, with Uris or null,
     * before the page can open another chooser. onActivityResult, the cancel button or the dismiss
     * listener answers it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Shared location service taken from the application on the first LocationRequestEvent.
     * locationCallbackName holds the page function that receives the result.
     */
    private LocationService locationService;
    private String locationCallbackName;
    /**
     * Bound to the main looper, so the javascript: URL carried in a message with what 3 is loaded
     * on the UI thread. ProfileEntry also uses this handler for a delayed post.
     */
    private Handler locationHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    String locationUrl = (String) msg.obj;
                    DebugLog.logWarning("location_handler", "locationUrl; " + locationUrl);
                    webView.loadUrl(locationUrl);
                    DebugLog.logDebugMessage(currentUrl + "===>webview.loadUrl");
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run too. The empty anonymous subclass
            // leaves that method as the default.
            return false;
        }
    }) {
    };
    /**
     * Style value passed to the share dialog's showDialog.
     */
    private int shareStyle = 3;
    /**
     * Answers a page's location request once. It builds a text description of the fix, stops the
     * service and then sends {ret, data} to the QF function named in locationCallbackName.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        public void onReceiveLocation(BDLocation location) {
            // Null results and server-error results are ignored entirely, so the page gets no
            // callback for them and the service keeps running.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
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
                // Appends each POI name followed by a semicolon; an empty or missing POI list adds
                // nothing.
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                // Extra detail depends on the location type: speed, satellites, altitude and GPS
                // status for GPS fixes; optional altitude and operator for network fixes; only a
                // description for offline fixes.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// *****如果有海拔高度*****
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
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
                // Stopping after the first usable result makes each request one-shot. The next
                // LocationRequestEvent starts the service again.
                if (locationService != null) {
                    locationService.stop();
                }
                JSONObject resultObj = new JSONObject();
                JSONObject dataObj = new JSONObject();
                // A longitude equal to Double.MIN_VALUE or 0 is treated as no fix. The page then
                // gets ret "0" with an empty data object, and a toast is shown.
                if (location.getLongitude() == Double.MIN_VALUE || location.getLongitude() == 0d) {
                    resultObj.put("data", dataObj);
                    resultObj.put("ret", "0");
                    Toast.makeText(activity, "定位失败", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("GPS", "latitude==>" + location.getLatitude() + "\nlongitude==>" + location.getLongitude());
                    // Coordinates are sent as strings, for example
                    // {"ret":"1","data":{"lat":"30.5","lon":"114.3","address":"..."}}.
                    dataObj.put("lat", "" + location.getLatitude());
                    dataObj.put("lon", "" + location.getLongitude());
                    dataObj.put("address", "" + location.getAddress());
                    resultObj.put("data", dataObj);
                    resultObj.put("ret", "1");
                }

                // Without a registered callback name, the result is dropped after the service
                // stops.
                if (locationCallbackName != null) {
                    // With the callback name "onLoc", the URL becomes javascript:QF.onLoc({...}),
                    // which calls that function on the page's QF object.
                    String locationUrl = "javascript:QF." + locationCallbackName + "(" + resultObj.toString() + ")";
                    DebugLog.logWarning("webview_getLocation", "location url: " + locationUrl);
                    Message message = new Message();
                    message.what = 3;
                    message.obj = locationUrl;
                    // Posted with a 300 ms delay to locationHandler, whose what-3 case loads the
                    // URL on the main thread.
                    locationHandler.sendMessageDelayed(message, 300);
                }
            }
        }
    };
    private boolean showToolbar;

    /**
     * Packs the four arguments under the keys that readArguments reads back. A fragment made any
     * other way has no arguments, and readArguments needs them.
     */
    public static final SystemWebViewFragment newInstance(String url, String title, boolean showToolbar, boolean showScanButton) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean(PlaceholderDrawables.WebviewKeys.SHOW_SCAN, showScanButton);
        bundle.putBoolean("show_toolbar", showToolbar);
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 作为页面根内容使用（不带扫码按钮） */
    public static SystemWebViewFragment newRootInstance(String url, String title, boolean showToolbar) {
        return newInstance(url, title, showToolbar, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_system_webview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles only request code 125. If the first permission is granted, it opens CaptureActivity
     * with type 0, as the scan button does; otherwise it shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 125) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * readArguments must run first: it sets activity, currentUrl, the flags and webViewTag, which
     * initToolbar and setupWebView both read.
     */
    @Override
    protected void initViews() {
        readArguments();
        initToolbar();
        setupWebView();
    }

    /**
     * Besides reading arguments, this wires the scan button. The button opens the capture screen
     * only when checkCameraPermission returns true.
     */
    private void readArguments() {
        activity = getActivity();
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtil.checkCameraPermission(getContext(), SystemWebViewFragment.this)) {
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }
        });
        Bundle arguments = getArguments();
        // getArguments is assumed non-null, which holds only for instances made through
        // newInstance.
        currentUrl = arguments.getString("url");
        pageTitle = arguments.getString("title");
        // Both flags default to false when absent; getBoolean without a default also returns
        // false.
        showScanButton = arguments.getBoolean(PlaceholderDrawables.WebviewKeys.SHOW_SCAN, false);
        showToolbar = arguments.getBoolean("show_toolbar");
        originalTitle = pageTitle;
        webViewTag = System.currentTimeMillis() + pageTitle;
    }

    /** 云游戏页面：网页全屏播放（媒体无需手势即可播放，保持屏幕常亮） */
    private boolean cloudGameMode;

    /**
     * May be called before the views are bound. The flag is then applied later when setupWebView
     * calls applyCloudGameMode.
     */
    public void setCloudGameMode(boolean cloudGameMode) {
        this.cloudGameMode = cloudGameMode;
        if (webView != null) {
            applyCloudGameMode();
        }
    }

    private void applyCloudGameMode() {
        // Turning the mode off returns here, so settings applied earlier stay in place.
        if (!cloudGameMode) {
            return;
        }
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setKeepScreenOn(true);
    }

    /** 返回键：网页能后退时后退并返回 true，否则返回 false（由页面自己关闭） */
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Configures the WebView before anything loads: share dialog, cloud mode, loaders, settings,
     * bridges, clients and listeners. The first loadAppSettings call comes last, so the first page
     * sees the full setup.
     */
    private void setupWebView() {
        shareDialog = new WebviewShareDialog(activity);
        applyCloudGameMode();
        domainLoader = new DomainLoader<>();
        settingLoader = new HomeApi<>();
        WebSettings settings = webView.getSettings();
        // When the is_pw flag is set, pages whose host contains site_domain get the app user agent
        // alone, and all other pages get the default agent, a semicolon, then the app agent. With
        // domain "site.com", host "bbs.site.com" counts as on-site.
        boolean isPw = ScreenUtil.getBoolean(R.string.is_pw);
        if (isPw) {
            // 本站域名只使用应用的UA
            boolean isCms = getHost2(currentUrl).contains(ScreenUtil.getString(R.string.site_domain) + "");
            if (isCms) {
                settings.setUserAgentString(AppConfig.userAgent);
            } else {
                settings.setUserAgentString(settings.getUserAgentString() + ";" + AppConfig.userAgent);
            }
        } else {
            settings.setUserAgentString(settings.getUserAgentString() + ";" + AppConfig.userAgent);
        }
        // 允许混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        DebugLog.logWarning("USERAGENT", "useragent==>" + settings.getUserAgentString());
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Together with the app cache, database and geolocation paths below, this keeps web
        // storage under the app's private directories.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(activity.getDir("appcache", 0).getPath());
        settings.setDatabasePath(activity.getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(activity.getDir("geolocation", 0).getPath());
        // The saved "font" factor becomes a percentage: 1.2 gives 120, and a missing value gives
        // 1, so 100.
        settings.setTextZoom((int) (SettingsManager.getInstance().getFloat("font", 1f) * 100));
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The same bridge class is exposed under the two names QFNew and QFH5. onDestroy removes
        // both.
        webView.addJavascriptInterface(new WebAppInterface(getActivity(), webView, true), "QFNew");
        webView.addJavascriptInterface(new WebAppInterface(getActivity(), webView, true), "QFH5");
        webView.setWebViewClient(new WebViewClient() {



            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            DebugLog.logWarning("aaaa",""+request.getUrl().toString());
                String url = ""+request.getUrl().toString();

                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }else if(!url.startsWith("http")&&!url.startsWith("https")){

                    // Parsing or starting the activity can throw; the error is logged and the link
                    // is dropped.
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Stored before reloading, because loadPageUrl reads currentUrl rather than
                    // taking a parameter.
                    currentUrl = url;
                    loadAppSettings();
                }

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.logWarning("bbbbb",""+url);
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }else if(!url.startsWith("http")&&!url.startsWith("https")){

                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    currentUrl = url;
                    loadAppSettings();
                }

                return true;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
                if (Build.VERSION.SDK_INT < 21) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemCookieUtil.syncBBSCookie(activity, url + "", webView);
                        }
                    });
                }
                return super.shouldInterceptRequest(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                DebugLog.logWarning("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                if (Build.VERSION.SDK_INT >= 21) {
                    final String url = request.getUrl().toString() + "";
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemCookieUtil.syncBBSCookie(activity, url, webView);
                        }
                    });
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels on any SSL error, which stops that load.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                FunctionCallback.loadJavaScript(view, AndroidJsUtil.getAndroidJs(activity));
                FunctionCallback.loadJavaScript(view, "if(typeof(QFH5ready) != " + "\"undefined\"" + "){QFH5ready();}");
                if (!TextUtils.isEmpty(view.getUrl())) {
                    currentUrl = view.getUrl();
                }
                if (pageLoading && view.getUrl() != null) {
                    pageLoading = false;
                }
                if(refreshPending){
                    refreshPending = false;
                }
            }
        });
        webView.setWebChromeClient(new CustomWebChromeClient());
        // Downloads are not saved here; the URL is handed to whichever external app can view it,
        // and is ignored if none can.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse("" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    startActivity(intent);
                }

            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For an image, getExtra holds the image URL, which goes to the action dialog.
                // False is returned in both cases, so the WebView's own long-press handling still
                // runs.
                WebView.HitTestResult result = webView.getHitTestResult();
                DebugLog.logDebugMessage("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    imageDialog.showImageActions(result.getExtra());
                    return false;
                }
                return false;
            }
        });
        // First load of the page passed in the arguments.
        loadAppSettings();
    }

    /**
     * Returns "" when the URL cannot be parsed, for example raw HTML content.
     */
    private String getHost2(String url) {
        String host = "";
        try {
            host = (new URL(url)).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * Single entry point for every load and reload. When the site domain and the cookie allow-list
     * are already known, it loads at once. Otherwise it fetches settings, stores them and loads on
     * success. On failure it shows the loading view's error state with a retry that runs this
     * method again.
     */
    private void loadAppSettings() {
        // 获取config
        if (
                !TextUtils.isEmpty(ConfigManager.getInstance().getSiteDomain()) &&
                        !TextUtils.isEmpty(ConfigManager.getInstance().getSiteDomain()) &&
                        !SystemCookieUtil.getAllowdomainsIsEmpty()) {
            loadPageUrl();
        } else {
            // Recreated here because a bus event can trigger a reload before setupWebView has
            // created the loader.
            if (settingLoader == null) {
                settingLoader = new HomeApi<>();
            }
            settingLoader.loadHomeSettings(new ApiCallback<BaseSettingEntity>() {
                @Override
                public void onSuccess(BaseSettingEntity result) {
                    handleSettingSuccess((BaseSettingEntity) result);
                }

                @Override
                public void onError(Request request, Exception e, final int errorCode) {
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                        loadingView.showFailed(errorCode);

                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadAppSettings();
                            }
                        });
                    }
                }

                // ret 0 marks success: settings are cached in ConfigManager before loadPageUrl, so
                // later loads skip the fetch. Exceptions during this are logged and the page is
                // not loaded.
                public void handleSettingSuccess(BaseSettingEntity result) {
                    super.onSuccess(result);
                    int ret = result.getRet();
                    if (ret == 0) {
                        try {
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                            }
                            ConfigManager.getInstance().setSettingData(result.getData());
                            loadPageUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(ret);

                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadAppSettings();
                                }
                            });
                        }
                    }
                }
            });
        }
    }


    /**
     * Loads nothing when currentUrl is empty. Cookies are synced first so the first request
     * carries them. Strings starting with http or file are loaded as URLs; anything else is
     * treated as HTML and loaded after a 300 ms delay, so "<p>Hi</p>" is rendered as markup.
     */
    private void loadPageUrl() {
        if (StringUtils.isEmpty(currentUrl)) {
            return;
        }

        SystemCookieUtil.syncBBSCookie(getActivity(), currentUrl + "", webView);
        if (currentUrl.startsWith("http") || currentUrl.startsWith("https") || currentUrl.startsWith("file")) {
            loadUrlWithReferer(currentUrl + "");
        } else {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadData(currentUrl, "text/html; charset=UTF-8", null);
                }
            }, 300);
        }
    }

    /**
     * Sends the page currently shown as the Referer header of the next load.
     */
    private void loadUrlWithReferer(String loadUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("Referer", webView.getUrl() + "");
        webView.loadUrl(loadUrl + "", map);
    }

    /**
     * Handles windows, permissions, file choosing, progress, title, JavaScript dialogs and
     * fullscreen views. The three fields let onHideCustomView restore the WebView swapped out by
     * onShowCustomView.
     */
    public class CustomWebChromeClient extends WebChromeClient {

        View originalView;
        View customView;
        CustomViewCallback customViewCallback;

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            DebugLog.logWarning("onCreateWindow", "执行了onCreateWindow");
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //创建一个动作选择器
            DebugLog.logWarning("onShowFileChooser==>", "执行了");
            if (SystemWebViewFragment.this.filePathCallback != null) {
                SystemWebViewFragment.this.filePathCallback.onReceiveValue(null);
            }
            SystemWebViewFragment.this.filePathCallback = filePathCallback;
            needNullCallback = true;
            if (photoDialog == null)
                createPhotoDialog();
            photoDialog.show();
            needNullCallback = true;
            MyApplication.getmSeletedImg().clear();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            DebugLog.logDebugMessage(currentUrl + "progress===>" + newProgress);
            if (progressbar != null) {
                if (newProgress <= 80) {
                    progressbar.setProgress(80);
                } else if (newProgress <= 90) {
                    progressbar.setProgress(90);
                } else {
                    progressbar.setProgress(100);
                }
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            DebugLog.logDebug("onReceivedTitle", "" + title);
            if (!StringUtils.isEmpty(title) && tvTitle != null) {
                pageTitle = "" + title;
                tvTitle.setText(pageTitle);
            } else {
                if (StringUtils.isEmpty(pageTitle)) {
                    pageTitle = originalTitle;
                }
                tvTitle.setText(originalTitle);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            DebugLog.logWarning("onJsAlert", "onJsAlert");
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("好", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
        public void onShowCustomView(View view, CustomViewCallback callback) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            originalView = webView;
            parent.removeView(webView);
            parent.addView(view);

            customView = view;
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (customView != null) {
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(originalView);
            }
        }
    }

    /**
     * Registers on the bus (onDestroy unregisters) and tags the WebView with webViewTag. It sets
     * scan button and toolbar visibility from the arguments, and creates imageDialog, which the
     * long-press listener added later in setupWebView uses.
     */
    private void initToolbar() {
        try {
            MyApplication.getBus().register(this);
            webView.setTag(webViewTag);
            if (showScanButton) {
                btn_scan.setVisibility(View.VISIBLE);
            } else {
                btn_scan.setVisibility(View.GONE);
            }
            updateIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (showToolbar) {
            tool_bar.setVisibility(View.VISIBLE);
        } else {
            tool_bar.setVisibility(View.GONE);
        }
        sdv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainTabActivity) getActivity()).showshawdon();
            }
        });
        tvTitle.setOnDoubleTapListener(new DoubleTapTextView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                // onEmptyClick has an empty body in this class, so a double tap on the title
                // currently does nothing.
                onEmptyClick();
            }
        });
        tvTitle.setText(pageTitle);

        imageDialog = new ImageActionDialog(getContext());
    }

    /**
     * Resets the avatar to the bundled resource link that updateIcon uses for logged-out users,
     * without applying the tint.
     */
    public void onEventMainThread(CouponModel couponModel) {
        String resLink = "res://" + getActivity().getPackageName() + "/2131493231";
        ImageUtils2.loadUri(sdv_icon, Uri.parse(resLink));
    }

    /**
     * Runs at init and on every onResume, so a login or logout elsewhere shows when the fragment
     * returns. Logged-in users see their face URL untinted; others see the tinted bundled icon.
     */
    private void updateIcon() {
        if (UserManager.getInstance().isLogin()) {
            if (sdv_icon == null) {
                DebugLog.logWarning("DiscoverFragment_setIcon", "setIcon is null");
            } else {
                DebugLog.logWarning("DiscoverFragment_setIcon", "setIcon not null");
                try {
                    ImageUtils2.loadUri(sdv_icon, Uri.parse("" + UserManager.getInstance().getFaceUrl()));
                    sdv_icon.setColorFilter(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (sdv_icon != null) {
                String resLink = "res://" + getActivity().getPackageName() + "/2131493231";
                sdv_icon.setColorFilter(ContextCompat.getColor(activity, R.color.color_top_icon_tint));
                ImageUtils2.loadUri(sdv_icon, Uri.parse(resLink));
            }
        }
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (fileCallback != null) {
                // Null when the activity returned no data or did not finish with RESULT_OK.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                fileCallback.onReceiveValue(result);
                DebugLog.logWarning("onActivityResult==>", "" + result);
                fileCallback = null;
            }
            return;
        } else if (filePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Stays null unless the result is OK and a non-empty path was found.
        Uri results[] = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                if (data != null) {
                    String paramsPath = data.getStringExtra("photo");
                    if (!paramsPath.equals("")) {
                        results = new Uri[]{getMediaUri(getContext(), new File(paramsPath))};
                    }
                }
            } else if (requestCode == 2) {
                if (MyApplication.getmSeletedImg().size() > 0) {
                    String imgUrl = MyApplication.getmSeletedImg().get(0);
                    if (!imgUrl.equals("")) {
                        String path = ImageUtils.getImagePath(imgUrl);
                        results = new Uri[]{getMediaUri(getContext(), new File(path))};
                    }
                }
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    public Uri getMediaUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            uri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues value = new ContentValues();
                value.put(MediaStore.Images.Media.DATA, filePath);
                uri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
            }
        }
        return uri;
    }


    @Override
    public void onResume() {
        if (webView != null) {
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        updateIcon();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            if (MyApplication.getBus().isRegistered(this)) {
                MyApplication.getBus().unregister(this);
            }
            if (webView != null) {
                webView.removeJavascriptInterface("QFNew");
                webView.removeJavascriptInterface("QFH5");
                webView.removeAllViews();
            }
            if (webView != null) {
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * A tagged refresh request reloads currentUrl through the usual settings check.
     */
    public void onEvent(SimpleRequest entity){
        if(webViewTag.equals(entity.getTag())){
            DebugLog.logWarning("onEvent", "收到QfH5_RefreshEvent");
            loadAppSettings();
        }
    }

    /**
     * Payment result for this instance. If the order matches the reward saved at ReplyDetail step
     * 3, result code 9000 answers code 1 with order_id, cash, gold 0 and desc; any other code is
     * passed through with the error message. The saved reward is then cleared. For other orders,
     * 9000 answers with only order_id after 200 ms.
     */
    public void onEvent(ProfileEntry entry) {
        if (webViewTag.equals(entry.getTag())) {
            if (payOrderId == entry.getOrderId()) {
                if (entry.getResultCode() == 9000) {
                    JSONObject rewardObj = new JSONObject();
                    rewardObj.put("order_id", entry.getOrderId());
                    rewardObj.put("cash", rewardCash);
                    rewardObj.put("gold", 0);
                    rewardObj.put("desc", rewardDesc);
                    FunctionCallback.callBack(webView, 1, rewardObj.toString(), entry.getFunctionName());
                } else {
                    JSONObject errorObj = new JSONObject();
                    errorObj.put("error", entry.getErrorMessage());
                    FunctionCallback.callBack(webView, entry.getResultCode(), errorObj.toString(), entry.getFunctionName());
                }
                payOrderId = 0;
                rewardDesc = "";
                rewardCash = 0;
            } else {
                if (entry.getResultCode() == 9000) {
                    locationHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject obj = new JSONObject();
                            obj.put("order_id", entry.getOrderId());
                            FunctionCallback.callBack(webView, 1, obj.toString(), entry.getFunctionName());
                        }
                    }, 200);
                } else {
                    JSONObject errorObj = new JSONObject();
                    errorObj.put("error", entry.getErrorMessage());
                    FunctionCallback.callBack(webView, entry.getResultCode(), errorObj.toString(), entry.getFunctionName());
                }
            }
        }
    }

    /**
     * Reports code 0 with id 0 to the named function when this instance's address selection is
     * cancelled.
     */
    public void onEvent(AddressCancelEvent event) {
        if (webViewTag.equals(event.getTag())) {
            JSONObject obj = new JSONObject();
            obj.put("id", 0);
            FunctionCallback.callBack(webView, 0, obj.toString(), event.getFunctionName());
        }
    }

    /**
     * Scan result for this instance. A fixed marker string means the user cancelled and is
     * reported as code 2 with an error; any other content is sent as code 1.
     */
    public void onEvent(TitledLinkItem item) {
        DebugLog.logWarning("onCaptureEvent", "收到了onCaptureEvent" + item.getContent());
        if (webViewTag.equals(item.getTag())) {
            String content = item.getContent();
            if (!content.equals("qianfan##1024")) {
                JSONObject obj = new JSONObject();
                obj.put("content", content);
                FunctionCallback.callBack(webView, 1, obj.toString(), item.getFunctionName());
            } else {
                JSONObject obj = new JSONObject();
                obj.put("error", "取消了扫一扫");
                FunctionCallback.callBack(webView, 2, obj.toString(), item.getFunctionName());
            }
        }
    }

    /**
     * Phone-binding result. On success the page receives code 1 with uid, name, avatar, device id
     * and phone, and the page is then reloaded so it sees the new state. On failure it receives
     * code 0 with an error.
     */
    public void onEvent(InputState stateEntity) {
        if (webViewTag.equals(stateEntity.getTag())) {
            final JSONObject obj = new JSONObject();
            if (stateEntity.isSuccess()) {
                DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind success");
                String userId = "" + UserManager.getInstance().getUid2();
                String userName = "" + UserManager.getInstance().getUsername2();
                String avatar = "" + UserManager.getInstance().getFaceUrl();
                String deviceId = "" + ScreenUtil.getDeviceId();
                String mobile = "" + UserManager.getInstance().getPhone2();
                obj.put("uid", userId);
                obj.put("etUserName", userName);
                obj.put("face", avatar);
                obj.put("deviceid", deviceId);
                obj.put("phone", mobile);
                FunctionCallback.callBack(webView, 1, obj.toString(), stateEntity.getFunctionName());
                loadAppSettings();
            } else {
                obj.put("error", "绑定手机失败");
                FunctionCallback.callBack(webView, 0, obj.toString(), stateEntity.getFunctionName());
                DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind fail");
            }
        }
    }

    /**
     * Reward flow events of type 3. Status 1 at step 4 reports the amount as rewardstep, and
     * status 1 at step 3 saves order, amount and description for the matching ProfileEntry. Status
     * 2 reports the error as code 2.
     */
    public void onEvent(ReplyDetail entity) {
        if (entity.getTag().equals(webViewTag) && entity.getType() == 3) {
            if (entity.getStatus() == 1) {
                if (entity.getStep() == 4) {
                    JSONObject payObj = new JSONObject();
                    payObj.put("rewardstep", entity.getAmount());
                    FunctionCallback.callBack(webView, 1, payObj.toString(), entity.getFunctionName());
                } else if (entity.getStep() == 3) {
                    payOrderId = entity.getOrderId();
                    rewardCash = entity.getAmount();
                    rewardDesc = entity.getDescription();
                }
            } else if (entity.getStatus() == 2) {
                JSONObject payObj = new JSONObject();
                payObj.put("error", "" + entity.getErrorMessage());
                FunctionCallback.callBack(webView, 2, payObj.toString(), entity.getFunctionName());
            }
        }
    }

    /**
     * Reports the counter's id as code 1 to the named function.
     */
    public void onEvent(LabeledCounter entity) {
        if (webViewTag.equals(entity.getTag())) {
            JSONObject obj = new JSONObject();
            obj.put("id", entity.getId());
            FunctionCallback.callBack(webView, 1, obj.toString(), entity.getFunctionName());
        }
    }

    /**
     * Not filtered by tag: every live instance that registered a publish callback reports the new
     * post's sid and the user's uid as code 1.
     */
    public void onEvent(UploadPaiSuccessEvent successEvent) {
        if (!TextUtils.isEmpty(paiCallbackId)) {
            String sid = successEvent.getSid() + "";
            String uid = UserManager.getInstance().getUid2() + "";
            JSONObject dataObj = new JSONObject();
            dataObj.put("sid", sid);
            dataObj.put("uid", uid);
            FunctionCallback.callBack(webView, 1, dataObj.toString(), paiCallbackId);
            DebugLog.logWarning("UploadPaiSuccessEvent", "webview本地圈发布成功");
        }
    }

    /**
     * Publish failure, also unfiltered by tag. The page receives code 0 with the configured
     * pai_name followed by the Chinese "publish failed" text.
     */
    public void onEvent(ValueHolder valueHolder) {
        if (!TextUtils.isEmpty(paiCallbackId)) {
            JSONObject errorObj = new JSONObject();
            String errorMsg = activity.getString(R.string.pai_name) + "发布失败";
            errorObj.put("error", errorMsg + "");
            FunctionCallback.callBack(webView, 0, errorObj.toJSONString(), paiCallbackId);
            DebugLog.logWarning("UploadPaiFailedEvent", "本地圈发布失败");
        }
    }
    /**
     * Records which page function receives later publish results for this instance.
     */
    public void onEvent(StringPairAlt pai) {
        if (webViewTag.equals(pai.getTag())) {
            paiCallbackId = pai.getFunctionName();
        }
    }

    /**
     * Not filtered by tag, so every live instance takes the latest share data and callback
     * settings.
     */
    public void onEvent(SetShareInfoEvent event) {
        shareTitle = event.getTitle() + "";
        shareImageUrl = event.getImageUrl() + "";
        shareLink = event.getLink() + "";
        shareContent = event.getContent() + "";
        shareCallbackEnabled = event.isNeedCallback();
        shareCallbackId = event.getFunctionName();
        DebugLog.logWarning("QfH5_SetShareInfoEvent", "title: " + shareTitle + "; shareImageUrl: " + shareImageUrl + "; shareLink: " + shareLink + "; content: " + shareContent);
    }

    /**
     * Sets the share title and shows it in the toolbar. Exceptions, including a missing tag, are
     * logged.
     */
    public void onEvent(TextRequest textRequest) {
        try {
            if (textRequest.getTag().equals(webViewTag)) {
                shareTitle = textRequest.getTitle() + "";
                tvTitle.setText("" + shareTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Direct share to one platform: 1 Qzone, 2 QfWeibo, 3 WeChat moments, 4 WeChat, 5 Weibo. Other
     * values do nothing. The page title, not shareTitle, is passed as the share title.
     */
    public void onEvent(CountRequest hiddenRequest) {
        if (hiddenRequest.getTag().equals(webViewTag)) {
            DebugLog.logWarning("webviewActivity", "QfH5_OpenShareEvent===>platform: " + hiddenRequest.getPlatform());
            prepareShareInfo();
            ShareHelper shareHelper = new ShareHelper(activity, "0", pageTitle + "", shareLink + "", shareContent + "", shareImageUrl + "", 3);
            if (shareScreenshot == null) {
                shareScreenshot = ImageUtils.getViewBitmap(ll_root);
            }
            shareHelper.setBitmap(shareScreenshot);
            switch (hiddenRequest.getPlatform()) {
                case 1:
                    shareHelper.shareToQzone();
                    break;
                case 2:
                    shareHelper.shareToQfWeibo();
                    break;
                case 3:
                    shareHelper.shareToWechatMoments();
                    break;
                case 4:
                    shareHelper.shareToWechat();
                    break;
                case 5:
                    shareHelper.shareToWeibo();
                    break;
            }
        }
    }

    /**
     * Fills gaps before sharing. A missing link becomes the current URL, a missing title becomes
     * the default "details" text, and missing content copies the title, so title "A" with no
     * content shares content "A". The screenshot is taken only once.
     */
    private void prepareShareInfo() {
        if (StringUtils.isEmpty(shareLink)) {
            shareLink = webView.getUrl();
        }
        if (StringUtils.isEmpty(shareTitle)) {
            //标题为空时设为“详情”
            shareTitle = "详情";
        }
        if (StringUtils.isEmpty(shareContent)) {
            shareContent = shareTitle + "";
        }
        if (StringUtils.isEmpty(shareImageUrl)) {
            shareImageUrl = "";
        }
        if (shareScreenshot == null) {
            shareScreenshot = ImageUtils.getViewBitmap(ll_root);
        }
    }

    /**
     * Login result for this instance. If the user is now logged in, the current page is reloaded.
     * Otherwise a named function is called directly; for "cb" the script is
     * javascript:cb(0,{"error":...});.
     */
    public void onEvent(TitleSubtitleItem item) {
        if (item.getTag().equals(webViewTag)) {
            DebugLog.logWarning("onEvent", "收到WebviewLoginEvent");
            if (webView != null) {
                if (UserManager.getInstance().isLogin()) {
                    if (!StringUtils.isEmpty(webView.getUrl())) {
                        currentUrl = webView.getUrl();
                    }
                    loadAppSettings();
                    DebugLog.logWarning("onEvent", "执行完了刷新reload");
                } else {
                    if (!TextUtils.isEmpty(item.getFunctionName())) {
                        JSONObject loginObj = new JSONObject();
                        loginObj.put("error", "登录失败");
                        String loginScript = "javascript:" + item.getFunctionName() + "(0," + loginObj.toString() + ");";
                        webView.loadUrl(loginScript);
                    }
                }
            }
        }
    }

    /**
     * Stores a cookie supplied by this instance's page.
     */
    public void onEvent(SetCookieEvent entity) {
        try {
            if (entity.getTag().equals(webViewTag)) {
                ScreenUtil.setCookie(activity, entity.getCookie());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not filtered by tag. The red packet list is converted to a JSON array and sent with code 0;
     * conversion errors are logged.
     */
    public void onEvent(RedPacketList event) {
        try {
            List<RedPacketJsEntity> redPacketEntities = event.getRedPackets();
            JSONArray result = (JSONArray) JSONArray.toJSON(redPacketEntities);
            FunctionCallback.callBack(webView, 0, result.toString(), event.getFunctionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only runs when the tag matches and checkLocationPermission returns true. The listener is
     * registered on the shared service once, the first time; each request restarts the service,
     * and the listener stops it after one result.
     */
    public void onEvent(LocationRequestEvent event) {
        String webTag = event.getTag();
        if (webTag.equals(webViewTag)) {
            if (PermissionUtil.checkLocationPermission(getActivity())) {
                try {
                    locationCallbackName = event.getFunctionName();
                    //百度定位
                    if (locationService == null) {
                        locationService = ((MyApplication) getActivity().getApplication()).locationService;
                        locationService.registerListener(locationListener);
                        locationService.updateOption(locationService.getDefaultOption());
                    }
                    locationService.start();
                } catch (Exception e) {
                    Toast.makeText(activity, "定位失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Created in initToolbar and shown from the WebView long-press listener for images.
     */
    private ImageActionDialog imageDialog;

    /**
     * Camera opens RecordVideoActivity in photo mode (request 3) and album opens PhotoActivity for
     * one photo (request 2); both leave the callback for onActivityResult. Cancel answers null
     * immediately. Each button clears needNullCallback before dismissing, so only a dismiss by
     * back or outside tap, with the flag still true, makes the dismiss listener answer null.
     */
    private void createPhotoDialog() {
        photoDialog = new PhotoDialog(getContext());
        photoDialog.setListener(new PhotoDialog.PhotoListener() {
            @Override
            public void onCameraClick(View view) {
                needNullCallback = false;
                Intent intent = new Intent(getContext(), RecordVideoActivity.class);
                intent.putExtra("is_record_video", false);
                intent.putExtra("type_webview", 1);
                startActivityForResult(intent, 3);
                photoDialog.dismiss();
            }

            @Override
            public void onAlbumClick(View view) {
                needNullCallback = false;
                Intent intent = new Intent(getContext(), PhotoActivity.class);
                intent.putExtra("show_take_photo", false);
                intent.putExtra("PHOTO_NUM", 1);
                startActivityForResult(intent, 2);
                photoDialog.dismiss();
            }

            @Override
            public void onCancelClick(View view) {
                needNullCallback = false;
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                photoDialog.dismiss();
            }
        });
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + needNullCallback);
                if (filePathCallback != null) {
                    if (needNullCallback) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            }
        });
    }

    /**
     * Opens the share dialog with filled-in share data. Its refresh entry saves the scroll
     * position, marks refreshPending and reloads the page at the current URL.
     */
    public void onEvent(ShareHelperRequest shareRequest) {
        if (shareRequest.getTag().equals(webViewTag)) {
            try {
                prepareShareInfo();
                if (shareDialog == null) {
                    shareDialog = new WebviewShareDialog(activity);
                }
                shareDialog.showDialog(null, webView.getUrl() + "", pageTitle, shareLink, shareContent, shareImageUrl, shareStyle, shareScreenshot);
                shareDialog.getRefreshLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsManager.getInstance().saveWebScrollY(webView.getScrollY());
                        refreshPending = true;
                        shareDialog.dismiss();
                        currentUrl = webView.getUrl() + "";
                        loadAppSettings();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hide flag 1 clears the share dialog's items; any other value restores them.
     */
    public void onEvent(SizeRequest request) {
        if (request.getTag().equals(webViewTag)) {
            DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>hide:" + request.getHideFlag());
            if (request.getHideFlag() == 1) {
                DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>hide");
                shareDialog.clearItems();
            } else {
                DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>show");
                shareDialog.resetItems();
            }
        }
    }

    /**
     * Hide flag 1 calls refreshItems; any other value restores the default items.
     */
    public void onEvent(IndexRequest request) {
        if (request.getTag().equals(webViewTag)) {
            DebugLog.logWarning("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + request.getHideFlag());
            if (request.getHideFlag() == 1) {
                DebugLog.logWarning("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
                shareDialog.refreshItems();
            } else {
                DebugLog.logWarning("webviewActivity", "QfH5_SetOutOpenEvent===>show");
                shareDialog.resetItems();
            }
        }
    }

    /**
     * Share success, not filtered by tag. After 500 ms the share type is sent as code 1, and only
     * when the last share info asked for a callback.
     */
    public void onEvent(final CodeHolderSimple event) {
        if (!StringUtils.isEmpty(shareCallbackId)) {
            if (webView != null) {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DebugLog.logWarning("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getType());
                            JSONObject successObj = new JSONObject();
                            successObj.put("type", event.getType());
                            if (shareCallbackEnabled) {
                                FunctionCallback.callBack(webView, 1, successObj.toString(), shareCallbackId);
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
     * Share failure, answered after 500 ms with code 0 and the reason, under the same callback
     * conditions as success.
     */
    public void onEvent(final TokenHolder event) {
        if (!StringUtils.isEmpty(shareCallbackId)) {
            if (webView != null) {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.logWarning("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getReason());
                        JSONObject failedObj = new JSONObject();
                        failedObj.put("error", event.getReason() + "");
                        if (shareCallbackEnabled) {
                            FunctionCallback.callBack(webView, 0, failedObj.toString(), shareCallbackId);
                        }
                    }
                }, 500);
            }
        }
    }


    /**
     * Forum publish failure, sent as code 2 to the registered forum callback of every live
     * instance that has one.
     */
    public void onEvent(CodeHolder event) {
        if (!TextUtils.isEmpty(forumCallbackId)) {
            JSONObject errorObj = new JSONObject();
            errorObj.put("error", "帖子发布失败");
            FunctionCallback.callBack(webView, 2, errorObj.toString(), forumCallbackId);
            DebugLog.logWarning("UploadForumFailedlEvent", "帖子发布失败");
        }
    }

    /**
     * Forum publish success, sent as code 1 with tid, fid, the post content as title, and the
     * user's uid.
     */
    public void onEvent(ForumPublishBundle publishSuccessEvent) {
        if (!TextUtils.isEmpty(forumCallbackId)) {
            String tid = publishSuccessEvent.getTid() + "";
            String fid = publishSuccessEvent.getFid() + "";
            String title = publishSuccessEvent.getContent() + "";
            String uid = UserManager.getInstance().getUid2() + "";
            JSONObject dataObj = new JSONObject();
            dataObj.put("tid", tid);
            dataObj.put("fid", fid);
            dataObj.put("title", title);
            dataObj.put("uid", uid);
            FunctionCallback.callBack(webView, 1, dataObj.toString(), forumCallbackId);
            DebugLog.logWarning("UploadPublishForumSuccessEvent", "webview帖子发布成功");
        }
    }
    /**
     * Records which page function receives later forum publish results for this instance.
     */
    public void onEvent(StringPair forum) {
        if (webViewTag.equals(forum.getTag())) {
            forumCallbackId = forum.getFunctionName();
        }
    }
}
