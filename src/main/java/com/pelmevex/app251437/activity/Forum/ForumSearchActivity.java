/*
 * Runs a keyword search screen that pairs a per-user search history list with a WebView showing a
 * remote search page for the chosen keyword. A search from the bar saves the keyword to the local
 * table and the history adapter, then loadSearchResult either loads the configured search URL at
 * once or fetches base settings first and then loads it. Links that are not http go to system
 * intents, while http loads pass through openUrl so cookies are synced and a Referer header is
 * added. Requests from page script come back as bus events, filtered by comparing their tag to
 * pageTag, and each is answered through FunctionCallback.callBack with a callback name the page
 * supplied. clearCurrentActivity must run before loadGlobalAd, because the listeners attached
 * there need the bound views and the history adapter.
 */
package com.pelmevex.app251437.activity.Forum;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.activity.Forum.adapter.SearchHistoryAdapter;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.forum.SearchHistoryItemEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.entity.reward.AddressCancelEvent;
import com.pelmevex.app251437.js.AndroidJsUtil;
import com.pelmevex.app251437.js.CookieUtil;
import com.pelmevex.app251437.js.FunctionCallback;
import com.pelmevex.app251437.js.WebAppInterface;
import com.pelmevex.app251437.js.system.SystemCookieUtil;
import com.pelmevex.app251437.model.TitleSubtitleItem;
import com.pelmevex.app251437.model.TitledLinkItem;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.reply.ReplyDetail;
import com.pelmevex.app251437.model.publish.CodeHolder;
import com.pelmevex.app251437.model.publish.ValueHolder;
import com.pelmevex.app251437.model.publish.UploadPaiSuccessEvent;
import com.pelmevex.app251437.model.publish.ForumPublishBundle;
import com.pelmevex.app251437.model.paging.StringPairAlt;
import com.pelmevex.app251437.model.paging.PlainRequest;
import com.pelmevex.app251437.model.paging.CountRequest;
import com.pelmevex.app251437.model.paging.SizeRequest;
import com.pelmevex.app251437.model.paging.SetShareInfoEvent;
import com.pelmevex.app251437.model.paging.TextRequest;
import com.pelmevex.app251437.model.paging.TokenHolder;
import com.pelmevex.app251437.model.paging.CodeHolderSimple;
import com.pelmevex.app251437.model.paging.StatusRequest;
import com.pelmevex.app251437.model.paging.StringPair;
import com.pelmevex.app251437.model.paging.LabeledCounter;
import com.pelmevex.app251437.model.paging.PagedRequest;
import com.pelmevex.app251437.model.paging.InputState;
import com.pelmevex.app251437.model.paging.IndexRequest;
import com.pelmevex.app251437.model.paging.RefreshEvent;
import com.pelmevex.app251437.model.paging.js.SetCookieEvent;
import com.pelmevex.app251437.model.paging.js.LocationRequestEvent;
import com.pelmevex.app251437.profile.RedPacketList;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.service.LocationService;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ShareHelper;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.SearchForumBar;
import com.pelmevex.app251437.wedgit.dialog2.WebviewShareDialog;
import com.pelmevex.app251437.wedgit.dialog.PhotoDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.squareup.okhttp.Request;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen host that keeps the share data, pending payment data and per-page callback names as
 * fields, so that one bus event can set a value that a later event reads.
 */
public class ForumSearchActivity extends BaseActivity {
    /**
     * Shows the search history; it swaps visibility with the WebView as the user moves between the
     * list and the results.
     */
    @BindView(R.id.view)
    RecyclerView recyclerView;
    @BindView(R.id.webview)
    WebView system_webview;
    @BindView(R.id.search_forum_bar)
    com.pelmevex.app251437.wedgit.SearchForumBar searchForumBar;
    @BindView(R.id.rl_no_history_data)
    RelativeLayout rl_no_history_data;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * The history rows, newest first, as built by loadSearchHistory. The same list is handed to
     * historyAdapter when the adapter is created.
     */
    List<SearchHistoryItemEntity> historyList;
    SearchHistoryAdapter historyAdapter;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Single-file chooser callback, answered and cleared when onActivityResult gets request code
     * 1.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Share state. SetShareInfoEvent fills it, fillShareDefaults replaces empty values, and the
     * share events pass it to ShareHelper or to the share dialog; shareType is passed to the
     * dialog unchanged as 3.
     */
    private String shareCallbackId;
    private boolean shareCallbackValid;
    private Bitmap shareBitmap;
    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private String shareImageUrl;
    private int shareType = 3;

    private com.pelmevex.app251437.wedgit.dialog2.WebviewShareDialog shareDialog;
    /**
     * Name of the page function to call with the location result, taken from the last
     * LocationRequestEvent.
     */
    private String locationCallbackName;
    private LocationService locationService;
    /**
     * Identifies this screen instance. It becomes the WebView tag, and every tagged bus event is
     * compared against it so that events meant for another page are ignored.
     */
    private String pageTag;
    /**
     * While true, dismissing the photo dialog cancels the pending file chooser with null. Each
     * dialog button clears it first, because each button either starts a picker or answers the
     * callback itself.
     */
    private boolean needToSetNull = true;
    private PhotoDialog photoDialog;
    /**
     * Payment details stashed by a ReplyDetail event with score 3, then read and reset by the
     * ProfileEntry event whose count matches pendingOrderId.
     */
    private int pendingOrderId;
    private float pendingCash;
    private String pendingDesc;
    private boolean shareDialogClicked = false;
    /**
     * Multi-file chooser callback from onShowFileChooser. It must receive exactly one
     * onReceiveValue call; onActivityResult, the dialog cancel button or the dismiss listener
     * makes that call and then sets the field back to null.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Page callback names for picture-post and forum-post results, recorded by StringPairAlt and
     * StringPair events. They are not cleared after a result is sent, so later results go to the
     * same function.
     */
    private String paiCallbackName;

    private String postCallbackId;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Hardware acceleration is requested at window level only on API 11 and above, the first
        // level that has the flag.
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        MyApplication.getBus().register(this);
        clearCurrentActivity();
        loadGlobalAd();
    }

    private void clearCurrentActivity() {
        setContentView(R.layout.activity_forum_search);
        ButterKnife.bind(this);
        setSlidrCanBack();
        ll_root.setFitsSystemWindows(true);
        ll_root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // An empty or null history shows the placeholder and hides the list; otherwise the list is
        // shown. The WebView starts hidden in both cases and appears only when a search runs.
        historyList = loadSearchHistory();
        if (historyList == null || historyList.size() == 0) {
            rl_no_history_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rl_no_history_data.setVisibility(View.GONE);
        }
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        system_webview.setVisibility(View.GONE);
        // Joins the current time in milliseconds with the search URL, for example 12345 and
        // "/search" give "12345/search", so two screens opened for the same URL still get
        // different tags. It is set before initWebView, which copies it onto the WebView.
        pageTag = System.currentTimeMillis() + ConfigManager.getInstance().getSearchUrl();
        initWebView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(historyAdapter);
        searchForumBar.setActivity(this);
        shareDialog = new com.pelmevex.app251437.wedgit.dialog2.WebviewShareDialog(this);
        // Gives the search box focus at once so the user can start typing without tapping it
        // first.
        EditText search_editText = searchForumBar.getSearchEditText();
        if (search_editText != null) {
            search_editText.setFocusable(true);
            search_editText.setFocusableInTouchMode(true);
            search_editText.requestFocus();
            search_editText.findFocus();
        }
    }

    /**
     * Attaches every listener: the bar's back button, the search actions and history clicks. It
     * needs the views and the adapter that clearCurrentActivity creates.
     */
    private void loadGlobalAd() {
        searchForumBar.setOnSearchBackListener(new SearchForumBar.OnSearchBackListener() {
            @Override
            public void onSearchBack() {
                // Moves back in the WebView's own history. onPageFinished shows this button only
                // while canGoBack is true.
                system_webview.goBack();
            }
        });
        searchForumBar.setOnSearchListener(new SearchForumBar.OnSearchListener() {
            @Override
            public void onTextChanged(String keyword) {

            }

            @Override
            public void onSearch(String keyword) {
                hideKeyboard(recyclerView);
                // A keyword made only of spaces, such as "   ", trims to empty and gets a toast
                // instead of a search. Any other keyword is saved and searched exactly as typed,
                // untrimmed.
                if (keyword.trim().isEmpty()) {
                    Toast.makeText(ForumSearchActivity.this, "请输入搜索内容……", Toast.LENGTH_SHORT).show();
                } else {
                    //保存搜索记录到表中
                    saveSearchHistory(keyword);
                    //加载搜索结果
                    loadSearchResult(keyword);
                }
            }

            @Override
            public void onCancelSearch() {
                // Cancelling returns to the history list and scrolls it to the top, where the
                // newest keyword sits. Any exception is swallowed so that cancelling never ends
                // the screen.
                try {
                    system_webview.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                }
            }
        });
        // A history tap fills the bar and searches, but does not call saveSearchHistory, so
        // repeating an old keyword adds no new row.
        historyAdapter.setListener(new SearchHistoryAdapter.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(SearchHistoryItemEntity item) {
                searchForumBar.setSearchText(item.getKeyword());
                hideKeyboard(recyclerView);
                loadSearchResult(item.getKeyword());
            }
        });
    }

    @Override
    protected void initWindow() {
        // Status bar light mode is applied below API 21 and from API 23 upward; API 21 and 22 keep
        // the default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBarStatus(false);
            com.pelmevex.app251437.util.StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    private void saveSearchHistory(String keyword) {
        // Counts rows for the user with a fresh query each time. At 10 or more it removes adapter
        // position 9, the oldest of the first ten in the newest-first list, before saving, so the
        // list shown does not grow past ten. For example, with ten saved keywords, a new search
        // removes the tenth and adds the new one.
        if (loadSearchHistory().size() >= 10) {
            historyAdapter.removeHistoryAt(9);
        }
        SearchHistoryItemEntity entity = new SearchHistoryItemEntity();
        entity.setKeyword(keyword);
        // The row is stamped with the current user's id, which is the filter loadSearchHistory
        // uses, so each user sees only their own keywords.
        entity.setUid(UserManager.getInstance().getUid2());
        entity.save();
        historyAdapter.addHistory(entity);
    }

    private List<SearchHistoryItemEntity> loadSearchHistory() {
        // The query has no ordering clause. The loop below reverses whatever order it returns, so
        // [a, b, c] becomes [c, b, a]. The result is always a new list, which is empty when the
        // user has no rows.
        List<SearchHistoryItemEntity> historyList = new Select().from(SearchHistoryItemEntity.class).where("uid=?", UserManager.getInstance().getUid2()).execute();
        List<SearchHistoryItemEntity> returnList = new ArrayList<>();
        for (int i = historyList.size() - 1; i >= 0; i--) {
            returnList.add(historyList.get(i));
        }
        return returnList;
    }

    private void hideKeyboard(View v) {
        // Uses the context field from the base activity. Passing the list's window token closes
        // the keyboard for the whole window, whichever view has focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);    //强制隐藏键盘
    }

    private void initWebView() {
        // The tag ties this WebView to pageTag, the same value the tagged bus events are checked
        // against.
        system_webview.setTag(pageTag);

        WebSettings webSettings = system_webview.getSettings();

        // When the is_pw flag is set, the WebView's default agent is replaced by the app agent.
        // Otherwise the app agent is appended, giving "<default agent>;<app agent>".
        String userAgentString = ScreenUtil.getBoolean(R.string.is_pw) ? AppConfig.userAgent : (webSettings.getUserAgentString() + ";" + AppConfig.userAgent);
        webSettings.setUserAgentString(userAgentString);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The saved font factor becomes a percentage, for example 1.2 gives a text zoom of 120.
        // The factor defaults to 1.0, which gives 100 when nothing is stored.
        webSettings.setTextZoom((int) (SettingsManager.getInstance().getFloat("font", 1.0f) * 100));
        webSettings.setAllowFileAccess(true);
        // File URLs may not read other files or other origins on API 16 and above, where these two
        // settings first exist.
        if (Build.VERSION.SDK_INT >= 16){
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);
        // The app cache, database and geolocation stores each get their own private app directory.
        // LOAD_NO_CACHE below still makes every page load come from the network.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Page script can reach the app under two global names, QFNew and QFH5, each backed by its
        // own WebAppInterface. onDestroy removes both names before destroying the WebView.
        system_webview.addJavascriptInterface(new WebAppInterface(this, system_webview, true), "QFNew");
        system_webview.addJavascriptInterface(new WebAppInterface(this, system_webview, true), "QFH5");
        system_webview.setWebViewClient(new WebViewClient() {
            // Handles every navigation itself and always returns true, so the WebView never
            // follows a link on its own. tel: opens the dialer, the app's own scheme prefix and
            // unknown schemes open a matching app if one resolves, and http(s) goes through
            // openUrl so cookies and the Referer header are applied.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                //自己捕获请求进行处理  返回true  不进行url请求
                DebugLog.logWarning("aaaa", "" + request.getUrl().toString());
                String url = "" + request.getUrl().toString();

                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    openUrl(url);
                } else {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                            if (viewIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(viewIntent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.logWarning("bbbbb", "" + url);

                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    openUrl(url);
                } else {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                            if (viewIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(viewIntent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String currentUrl = "" + url;
                            SystemCookieUtil.syncBBSCookie(context, currentUrl, system_webview);
                        }
                    });
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
                DebugLog.logWarning("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final String url = "" + request.getUrl().toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SystemCookieUtil.syncBBSCookie(context, url, system_webview);
                        }
                    });
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so a page with a bad certificate stays
                // blank instead of loading.
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView webview, String url) {
                // Each finished page gets the app script injected, and then QFH5ready is called
                // only if the page defines it, so pages without the hook raise no script error.
                // The bar's back button then follows canGoBack.
                super.onPageFinished(webview, url);
                // 注入JS
                FunctionCallback.loadJavaScript(webview, AndroidJsUtil.getAndroidJs(context));
                // 代码调用JS中的JS方法
                FunctionCallback.loadJavaScript(webview, "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");

                boolean isCanBack = webview.canGoBack();
                if (searchForumBar != null) {
                    searchForumBar.setSearchBack(isCanBack);
                }
            }
        });

        system_webview.setWebChromeClient(new ForumWebChromeClient());
    }

    private void loadSearchResult(final String keyword) {
        // Offline, the failure view is shown with code 9999, and its retry button calls this
        // method again with the same keyword, so retries repeat until the network returns.
        if (!ChatUtils.isNetworkAvailable(this)) {
            loadingView.showFailed(true, 9999);
            loadingView.setBackgroundColor(getResources().getColor(R.color.white));
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingView.showLoading(true);
                    loadingView.setBackgroundColor(getResources().getColor(R.color.white));
                    loadSearchResult(keyword);
                }
            });
        } else {
            // The list is hidden before the URL is known, so the WebView stays in front even while
            // base settings are still being fetched.
            recyclerView.setVisibility(View.GONE);
            system_webview.setVisibility(View.VISIBLE);
            final String baseUrl = ConfigManager.getInstance().getSearchUrl();
            // Loads at once only when the search URL, both tokens and the allowed cookie domains
            // are all present; if any is missing, the base settings are fetched first.
            if (baseUrl != null
                    && !StringUtils.isEmpty(baseUrl)
                    && !TextUtils.isEmpty(ConfigManager.getInstance().getThirdAppToken())
                    && !TextUtils.isEmpty(ConfigManager.getInstance().getWapToken())
                    && !CookieUtil.getAllowdomainsIsEmpty()) {
                // Adds keyword as a new parameter, using & when the URL already has a query. For
                // example, "/search?x=1" with "red shoes" gives "/search?x=1&keyword=red+shoes",
                // and "/search" gives "/search?keyword=red+shoes". This path calls loadUrl
                // directly, so unlike openUrl it adds no cookie sync and no Referer header.
                if (baseUrl.contains("?")) {
                    system_webview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            system_webview.loadUrl(baseUrl + "&keyword=" + URLEncoder.encode(keyword));
                        }
                    }, 100);
                } else {
                    system_webview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            system_webview.loadUrl(baseUrl + "?keyword=" + URLEncoder.encode(keyword));
                        }
                    }, 100);
                }
            } else {
                // The settings request is answered on onSuccess, which passes the entity on to
                // onBaseSettingLoaded. A request error shows the failure view with the request's
                // code, and its retry repeats the whole search.
                new HomeApi<BaseSettingEntity>().loadHomeDefault(new ApiCallback<BaseSettingEntity>() {
                    @Override
                    public void onSuccess(BaseSettingEntity baseSettingEntity) {
                        onBaseSettingLoaded((BaseSettingEntity) baseSettingEntity);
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
                    public void onError(Request request, Exception e, int requestCode) {
                        loadingView.showFailed(true, requestCode);
                        loadingView.setBackgroundColor(getResources().getColor(R.color.white));
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.showLoading(true);
                                loadingView.setBackgroundColor(getResources().getColor(R.color.white));
                                loadSearchResult(keyword);
                            }
                        });
                    }

                    public void onBaseSettingLoaded(BaseSettingEntity object) {
                        // The retrieved settings are saved to ConfigManager before loading, so the
                        // next search can take the direct path. A non-zero ret only logs, leaving
                        // the WebView empty; any exception, such as a null search URL failing on
                        // contains, ends the activity.
                        super.onSuccess(object);
                        try {
                            BaseSettingEntity entity = object;
                            if (entity.getRet() == 0) {
                                if (entity.getData() != null) {
                                    String baseUrl = entity.getData().getSearch_url();
                                    ConfigManager.getInstance().setSettingData(entity.getData());
                                    if (baseUrl.contains("?")) {
                                        openUrl(baseUrl + "&keyword=" + URLEncoder.encode(keyword));
                                    } else {
                                        openUrl(baseUrl + "?keyword=" + URLEncoder.encode(keyword));
                                    }
                                }
                            } else {
                                DebugLog.logWarning("getBaseSetting", "getBaseSetting失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }
                    }
                });
            }
        }
    }

    private void openUrl(String url) {

        // Cookies are synced before the load starts so the request carries them. The Referer sent
        // is the URL itself.
        SystemCookieUtil.syncBBSCookie(this, url, system_webview);

        loadUrlWithReferer(url);

        return;
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onResume() {
        // Restores the script settings that onStop turned off and resumes timers. pauseTimers and
        // resumeTimers act on every WebView in the process, not just this one.
        if (system_webview != null) {
            system_webview.resumeTimers();
            system_webview.getSettings().setJavaScriptEnabled(true);
            system_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (system_webview != null) {
            system_webview.pauseTimers();
        }
    }

    @Override
    protected void onStop() {
        if (system_webview != null) {
            // Script is turned off while the screen is not visible, and location updates stop so
            // no callback arrives for a hidden page.
            system_webview.getSettings().setJavaScriptEnabled(false);
            system_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }
        if (locationService != null) {
            locationService.unregisterListener(locationListener);
            locationService.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the window's views, leaves the bus and removes the script interfaces before
        // destroying the WebView. The whole cleanup is inside one try, so an exception skips the
        // steps after it.
        super.onDestroy();
        try {
            ((ViewGroup) this.getWindow().getDecorView()).removeAllViews();
            MyApplication.getBus().unregister(this);
            if (system_webview != null) {
                system_webview.removeJavascriptInterface("QFNew");
                system_webview.removeJavascriptInterface("QFH5");
                system_webview.removeAllViews();
            }
            if (system_webview != null) {
                system_webview.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 1 answers the single-file callback with the returned data, or with null when the
        // result was not OK or had no intent; it then clears the callback.
        if (requestCode == 1) {
            if (null == uploadMessage) {
                return;
            }
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            DebugLog.logWarning("onActivityResult==>", "" + result);
            uploadMessage = null;
        } else if (uploadMessageArray == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        } else {
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK) {
                // Code 3 is the camera screen from initFileChooseDialog and returns its file path
                // in the photo extra. An empty path sends null.
                if (requestCode == 3) {
                    if (intent != null) {
                        String imgPath = intent.getStringExtra("photo");
                        if (!imgPath.equals("")) {
                            uris = new Uri[]{getImageContentUri(context, new File(imgPath))};
                        } else {
                            uris = null;
                        }

                    }
                } else {
                    if (requestCode == 2) {
                        // Code 2 is the album picker. Its choice is the first entry of the
                        // app-wide selected image list, which onShowFileChooser clears, and the
                        // picture is compressed before its content URI is built.
                        if (MyApplication.getmSeletedImg().size() > 0) {
                            String imgPath = MyApplication.getmSeletedImg().get(0);
                            if (!imgPath.equals("")) {
                                String path = ImageUtils.compressImage(imgPath);
                                uris = new Uri[]{getImageContentUri(context, new File(path))};
                            } else {
                                uris = null;
                            }
                        }
                    } else {
                        uris = null;
                    }
                }
            }
            uploadMessageArray.onReceiveValue(uris);
            uploadMessageArray = null;
        }
    }

    /**
     * 登录成功，刷新页面；登录取消，继续执行JS代码
     */
    public void onEvent(TitleSubtitleItem event) {
        // Acts only on login results for this page. If logged in, the current URL is reloaded
        // through openUrl to pick up the new cookies. If not, the script function named in the
        // title is called directly, for example title "cb" gives
        // javascript:cb(0,{"error":"登录失败"});.
        if (event.getSubtitle().equals(pageTag)) {
            DebugLog.logWarning("onEvent", "收到WebviewLoginEvent");

            if (system_webview != null) {
                if (UserManager.getInstance().isLoggedIn()) {

                    openUrl(system_webview.getUrl());

                    DebugLog.logWarning("onEvent", "执行完了刷新reload");
                } else {
                    if (!TextUtils.isEmpty(event.getTitle())) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("error", "登录失败");

                        String jsUrl = "javascript:" + event.getTitle() + "(" + 0 + "," + jsonObject.toString() + ");";

                        system_webview.loadUrl(jsUrl);
                    }
                }
            }
        }
    }

    public void onEvent(RefreshEvent event) {
        DebugLog.logWarning("onEvent", "收到QfH5_RefreshEvent");
        // A refresh request for this page reruns the search with the bar's current text, not with
        // a reload of the current URL.
        if (pageTag.equals(event.getTag())) {
            loadSearchResult(searchForumBar.getSearchText());
        }
    }

    public void onEvent(StatusRequest event) {
        if (pageTag.equals(event.getTag())) {

        }
    }

    public void onEvent(RangeModel event) {
        // Not tag-filtered, so this event from any screen reruns this page's search with the bar's
        // current text while the WebView exists.
        DebugLog.logWarning("onEvent", "收到LoginEvent");

        if (system_webview != null) {

            loadSearchResult(searchForumBar.getSearchText());

            DebugLog.logWarning("onEvent", "执行完了刷新reload");
        }
    }

    /**
     * Runs on the main looper so openUrl touches the WebView on the UI thread. Message 3 carries a
     * javascript URL built by the location listener; any other message is ignored. ProfileEntry
     * also uses this handler for its delayed callback.
     */
    private Handler locationUrlHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            String url = "";
            switch (msg.what) {
                case 3:
                    url = (String) msg.obj;
                    DebugLog.logWarning("location_handler", "locationUrl; " + url);
                    openUrl(url);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    public void onEvent(ProfileEntry event) {
        // A payment result whose count matches the stashed order id gets the full answer. Position
        // 9000 sends status 1 with order_id, cash, gold 0 and desc; any other position sends its
        // title as the error, with the position as the status. For example, pending id 42 and an
        // event with count 42 at 9000 gives {"order_id":42,"cash":…,"gold":0,"desc":…}.
        if (pageTag.equals(event.getName())) {
            if (pendingOrderId == event.getCount()) {
                if (event.getPosition() == 9000) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", event.getCount());
                    jsonObject.put("cash", pendingCash);
                    jsonObject.put("gold", 0);
                    jsonObject.put("desc", pendingDesc);
                    FunctionCallback.callBack(system_webview, 1, jsonObject.toString(), event.getDescription());
                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", event.getTitle());
                    FunctionCallback.callBack(system_webview, event.getPosition(), jsonObject.toString(), event.getDescription());
                }
                // The reset lets a repeat event for the same order fall to the other branch.
                // Because the reset value is 0, an event whose count is 0 takes the matching
                // branch.
                pendingOrderId = 0;
                pendingDesc = "";
                pendingCash = 0.0f;
            } else {
                // Results for any other order send only the order id, and at position 9000 that
                // callback is delayed 200 ms on locationUrlHandler. Other positions send the error
                // at once.
                if (event.getPosition() == 9000) {

                    locationUrlHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("order_id", event.getCount());
                            FunctionCallback.callBack(system_webview, 1, jsonObject.toString(), event.getDescription());
                        }
                    }, 200);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", event.getTitle());
                    FunctionCallback.callBack(system_webview, event.getPosition(), jsonObject.toString(), event.getDescription());
                }
            }
        }
    }

    public void onEvent(AddressCancelEvent event) {
        // An address pick that was cancelled answers the page with status 0 and id 0.
        if (pageTag.equals(event.getTag())) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", 0);
            FunctionCallback.callBack(system_webview, 0, jsonObject.toString(), event.getFunctionName());
        }
    }

    public void onEvent(final TitledLinkItem event) {
        DebugLog.logWarning("onCaptureEvent", "收到了onCaptureEvent" + event.getLink());
        if (pageTag.equals(event.getTitle())) {
            // Any link other than the fixed sentinel value is a scan result and is sent as content
            // with status 1. The sentinel sends status 2 with a cancel error. The callback name
            // comes from the subtitle.
            if (!event.getLink().equals("qianfan##1024")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", event.getLink());
                FunctionCallback.callBack(system_webview, 1, jsonObject.toString(), event.getSubtitle());
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error", "取消了扫一扫");
                FunctionCallback.callBack(system_webview, 2, jsonObject.toString(), event.getSubtitle());
            }
        }
    }

    public void onEvent(InputState event) {
        if (pageTag.equals(event.getText())) {
            JSONObject jsonObject = new JSONObject();
            // After a phone bind succeeds, the page gets uid, user name, avatar, device id and
            // phone with status 1 and is then reloaded through openUrl. Each value is prefixed
            // with "" so a null becomes the text "null". A failed bind sends status 0 only.
            if (event.isEnabled()) {
                DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind success");
                String userId = "" + UserManager.getInstance().getUid2();
                String userName = "" + UserManager.getInstance().getUsername2();
                String avatar = "" + UserManager.getInstance().getFaceUrl();
                String deviceId = "" + com.pelmevex.app251437.util.ScreenUtil.getDeviceId();
                String phone = "" + UserManager.getInstance().getPhone2();
                jsonObject.put("uid", userId);
                jsonObject.put("etUserName", userName);
                jsonObject.put("face", avatar);
                jsonObject.put("deviceid", deviceId);
                jsonObject.put("phone", phone);
                FunctionCallback.callBack(system_webview, 1, jsonObject.toString(), event.getHint());
                openUrl(system_webview.getUrl());
            } else {
                jsonObject.put("error", "绑定手机失败");
                FunctionCallback.callBack(system_webview, 0, jsonObject.toString(), event.getHint());
                DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind fail");
            }
        }
    }

    public void onEvent(ReplyDetail event) {
        // Only index 3 is handled. Position 1 with score 4 sends rewardstep straight to the page,
        // while score 3 only stashes the order id, amount and note for ProfileEntry, with no
        // callback. Position 2 sends the remark as an error with status 2.
        if (event.getName().equals(pageTag) && event.getIndex() == 3) {
            if (event.getPosition() == 1) {
                if (event.getScore() == 4) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("rewardstep", event.getRating());
                    FunctionCallback.callBack(system_webview, 1, jsonObject.toString(), event.getText());
                } else if (event.getScore() == 3) {
                    pendingOrderId = event.getLevel();
                    pendingCash = event.getRating();
                    pendingDesc = event.getNote();
                }
            } else if (event.getPosition() == 2) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("error", "" + event.getRemark());
                FunctionCallback.callBack(system_webview, 2, jsonObject.toString(), event.getText());
            }
        }
    }

    public void onEvent(LabeledCounter event) {
        // Returns the event's count to the page as id, using the label as the callback name.
        if (pageTag.equals(event.getName())) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", event.getCount());
            FunctionCallback.callBack(system_webview, 1, jsonObject.toString(), event.getLabel());
        }
    }

    public void onEvent(UploadPaiSuccessEvent event) {
        // Not tag-filtered: any success is reported once a page has registered a picture-post
        // callback. The failure handler below uses the same name.
        if (!TextUtils.isEmpty(paiCallbackName)) {
            String sid = "" + event.getId();
            String uid = "" + UserManager.getInstance().getUid2();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sid", sid);
            jsonObject.put("uid", uid);

            FunctionCallback.callBack(system_webview, 1, jsonObject.toString(), paiCallbackName);

            DebugLog.logWarning("UploadPaiSuccessEvent", "webview本地圈发布成功");
        }
    }

    public void onEvent(ValueHolder event) {
        if (!TextUtils.isEmpty(paiCallbackName)) {
            JSONObject jsonObject = new JSONObject();
            // The error text is the pai_name string from resources followed by a fixed failure
            // suffix.
            String paiName = context.getString(com.pelmevex.app251437.R.string.pai_name) + "发布失败";
            jsonObject.put("error", "" + paiName);
            FunctionCallback.callBack(system_webview, 0, jsonObject.toJSONString(), paiCallbackName);

            DebugLog.logWarning("UploadPaiFailedEvent", "本地圈发布失败");
        }
    }

    public void onEvent(StringPairAlt event) {
        // Only a registration tagged for this page replaces paiCallbackName; the first value is
        // the function name.
        if (pageTag.equals(event.getSecond())) {
            paiCallbackName = event.getFirst();
        }
    }

    public void onEvent(SetShareInfoEvent event) {
        if (event.getTag().equals(pageTag)) {
            // Each value is prefixed with "", so a null becomes the text "null" and not null. The
            // callback flag decides whether CodeHolderSimple and TokenHolder report share results
            // to the page at all.
            shareTitle = "" + event.getTitle();
            shareImageUrl = "" + event.getImageUrl();
            shareLink = "" + event.getLink();
            shareContent = "" + event.getContent();
            shareCallbackValid = event.isCallbackEnabled();
            shareCallbackId = event.getCallbackName();

            DebugLog.logWarning("QfH5_SetShareInfoEvent", "title: " + shareTitle
                    + "; shareImageUrl: " + shareImageUrl
                    + "; shareLink: " + shareLink
                    + "; content: " + shareContent);
        }
    }

    public void onEvent(PagedRequest event) {
        if (event.getTag().equals(pageTag)) {
        }
    }

    public void onEvent(TextRequest event) {
        if (event.getKeyword().equals(pageTag)) {
        }
    }

    public void onEvent(RedPacketList event) {
        try {
            // Not tag-filtered. The list is serialised to a JSON array and sent with status 0 to
            // the function named by the token; any failure is only logged.
            List<RedPacketJsEntity> redpacketList = event.getRedPackets();
            FunctionCallback.callBack(system_webview, 0, JSONArray.toJSON(redpacketList).toString(), event.getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(final CountRequest event) {
        if (event.getTag().equals(pageTag)) {
            DebugLog.logWarning("webviewActivity", "QfH5_OpenShareEvent===>platform: " + event.getCount());
            // Defaults are filled first, so the bitmap check below only captures again if the
            // first capture returned null. Counts 1 to 5 each pick one ShareHelper method, for
            // example 3 calls shareToQq. Any other count sends an error with status 0, and only if
            // a share callback name was set.
            fillShareDefaults();
            ShareHelper shareHelper = new ShareHelper(context, "0", "" + shareTitle, "" + shareLink,
                    "" + shareContent, "" + shareImageUrl, 3);
            if (shareBitmap == null) {
                shareBitmap = com.pelmevex.app251437.util.ImageUtils.captureWebView(system_webview);
            }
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
                default:
                    if (!StringUtils.isEmpty(shareCallbackId)) {
                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                        jsonObject.put("error", "" + "分享平台错误，platforum:0不存在");
                        FunctionCallback.callBack(system_webview, 0, jsonObject.toString(), shareCallbackId);
                    }
                    break;
            }
        }
    }

    public void onEvent(PlainRequest event) {
        if (event.getTag().equals(pageTag)) {
            try {
                fillShareDefaults();
                // Opens the share dialog with the current URL and share data. Its refresh item
                // saves the scroll position, closes the dialog and reruns the search with the
                // bar's text.
                shareDialog.showDialog(null, system_webview.getUrl(), shareTitle, shareLink,
                        shareContent, shareImageUrl, shareType, shareBitmap);
                shareDialog.getRefreshLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //刷新功能
                        SettingsManager.getInstance().saveWebScrollY(system_webview.getScrollY());
                        shareDialogClicked = true;
                        shareDialog.dismiss();
                        loadSearchResult(searchForumBar.getSearchText());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onEvent(IndexRequest event) {
        if (event.getTag().equals(pageTag)) {
            DebugLog.logWarning("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getIndex());
            // Index 1 calls refreshItems on the share dialog; any other value calls updateItems.
            if (event.getIndex() == 1) {
                DebugLog.logWarning("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
                shareDialog.refreshItems();
            } else {
                DebugLog.logWarning("webviewActivity", "QfH5_SetOutOpenEvent===>show");
                shareDialog.updateItems();
            }
        }
    }

    public void onEvent(SizeRequest event) {
        if (event.getTag().equals(pageTag)) {
            DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getSize());
            // Size 1 clears the dialog's items and hides the copy-link row; any other value
            // restores both.
            if (event.getSize() == 1) {
                DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>hide");
                shareDialog.clearItems();
                shareDialog.getCopyUrlLayout().setVisibility(View.GONE);
            } else {
                DebugLog.logWarning("webviewActivity", "QfH5_SetSharableEvent===>show");
                shareDialog.resetItems();
                shareDialog.getCopyUrlLayout().setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(CodeHolderSimple event) {
        // Runs only when a share callback name exists. The success answer is sent 500 ms later and
        // only if the share info enabled callbacks; the event's code is returned as type.
        if (!StringUtils.isEmpty(shareCallbackId) && system_webview != null) {
            system_webview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        DebugLog.logWarning("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getCode());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", event.getCode());
                        if (shareCallbackValid) {
                            FunctionCallback.callBack(system_webview, 1, jsonObject.toString(), shareCallbackId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    public void onEvent(final TokenHolder event) {
        // The failure report follows the same rules as success, after a 500 ms delay with status
        // 0, and sends the token as the error text.
        if (!StringUtils.isEmpty(shareCallbackId) && system_webview != null) {
            system_webview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logWarning("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getToken());
                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    jsonObject.put("error", "" + event.getToken());
                    if (shareCallbackValid) {
                        FunctionCallback.callBack(system_webview, 0, jsonObject.toString(), shareCallbackId);
                    }
                }
            }, 500);
        }
    }

    public void onEvent(SetCookieEvent event) {
        try {
            // Sets a cookie value from page script, for this page only. Errors are logged and not
            // reported back.
            if (event.getTag().equals(pageTag)) {
                com.pelmevex.app251437.util.ScreenUtil.setCookie(context, event.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(LocationRequestEvent event) {
        if (event.getTag().equals(pageTag)) {
            // Does nothing without location permission. The first request takes the application's
            // shared service, registers the listener and applies the default option; every
            // request, including later ones, calls start. Any exception shows a location-failure
            // toast.
            if (PermissionUtil.checkLocationPermission(this)) {
                try {
                    locationCallbackName = event.getCallbackName();
                    if (locationService == null) {
                        locationService = ((MyApplication) getApplication()).locationService;
                        //注册监听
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

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a server error type is dropped with no page callback, so the page
            // waits without an answer in those cases.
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
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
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

                // One fix is enough, so the service stops after the first usable result.
                if (locationService != null) {
                    locationService.stop();
                }

                JSONObject jsonObject = new JSONObject();
                JSONObject dataJson = new JSONObject();
                // A longitude equal to Double.MIN_VALUE or 0 counts as no fix. Otherwise lat, lon
                // and address are sent as strings with ret "1"; a failure sends empty data with
                // ret "0" and a toast.
                if (location.getLongitude() != Double.MIN_VALUE && location.getLongitude() != 0d) {
                    Log.e("GPS", "latitude==>" + location.getLatitude() + "\nlongitude==>" + location.getLongitude());
                    dataJson.put("lat", "" + location.getLatitude());
                    dataJson.put("lon", "" + location.getLongitude());
                    dataJson.put("address", "" + location.getAddress());
                    jsonObject.put("data", dataJson);
                    jsonObject.put("ret", "1");
                } else {
                    jsonObject.put("data", dataJson);
                    jsonObject.put("ret", "0");
                    Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
                }

                // Builds "javascript:QF.<name>(<json>)", for example name "onLoc" gives
                // javascript:QF.onLoc({...}), and posts it as message 3 after 300 ms, so the
                // handler loads it through openUrl on the main thread.
                if (locationCallbackName != null) {
                    String locationUrl = "javascript:QF." + locationCallbackName + "(" + jsonObject.toString() + ")";
                    DebugLog.logWarning("webview_getLocation", "location url: " + locationUrl);
                    Message message = new Message();
                    message.what = 3;
                    message.obj = locationUrl;
                    locationUrlHandler.sendMessageDelayed(message, 300);
                }
            }
        }
    };

    private void loadUrlWithReferer(String url) {
        // Sends the URL as its own Referer header. Prefixing with "" turns a null URL into the
        // text "null" instead of failing.
        Map extraHeaders = new HashMap();

        extraHeaders.put("Referer", "" + url);

        system_webview.loadUrl("" + url, extraHeaders);
    }

    // 分享信息为空时填入默认值，并在需要时截取网页图片
    private void fillShareDefaults() {
        // The values are stored back into the fields, so defaults stay for later share events. The
        // captured bitmap is kept for the screen's lifetime and reused even after the page
        // changes.
        if (StringUtils.isEmpty(shareLink)) {
            shareLink = system_webview.getUrl();
        }
        if (StringUtils.isEmpty(shareTitle)) {
            shareTitle = "搜索";
        }
        if (StringUtils.isEmpty(shareContent)) {
            shareContent = "搜索";
        }
        if (StringUtils.isEmpty(shareImageUrl)) {
            shareImageUrl = "";
        }
        if (shareBitmap == null) {
            shareBitmap = ImageUtils.captureWebView(system_webview);
        }
    }

    public void initFileChooseDialog() {
        // Request codes 2 and 3 match the branches in onActivityResult. Each button clears
        // needToSetNull before the dialog is dismissed, so the dismiss listener does not cancel a
        // chooser that a picker is about to answer.
        photoDialog = new PhotoDialog(context);
        photoDialog.setListener(new PhotoDialog.PhotoListener() {
            @Override
            public void onChooseFromAlbum(View v) {
                needToSetNull = false;
                Intent intent = new Intent(ForumSearchActivity.this, PhotoActivity.class);
                intent.putExtra("show_take_photo", false);
                intent.putExtra("PHOTO_NUM", 1);
                startActivityForResult(intent, 2);

                photoDialog.dismiss();
            }

            @Override
            public void onTakePhoto(View v) {
                needToSetNull = false;
                Intent i = new Intent(ForumSearchActivity.this, RecordVideoActivity.class);
                i.putExtra("is_record_video", false);
                i.putExtra("type_webview", 1);
                startActivityForResult(i, 3);

                photoDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                needToSetNull = false;
                // Cancel answers the chooser with null right away and clears it, so the dismiss
                // that follows finds nothing to answer.
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }
                photoDialog.dismiss();
            }
        });

        //设置dialog隐藏时的监听
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("setOnDismissListener", "isNeedToSetNull:" + needToSetNull);
                // Runs on any dismiss. When no button was used, as after a back press or an
                // outside tap, the flag is still true and the chooser gets null.
                if (uploadMessageArray != null && needToSetNull) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }
            }
        });
    }

    public Uri getImageContentUri(Context context, File imageFile) {
        // Looks up the file's MediaStore row by path and builds a content URI from its id. A file
        // that is not indexed but exists is inserted and the new row's URI returned; a missing
        // file gives null, which the chooser receives as the selection.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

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

    public class ForumWebChromeClient extends WebChromeClient {

        View customView;
        /**
         * The full-screen view and callback from onShowCustomView, kept so onHideCustomView can
         * undo the swap.
         */
        CustomViewCallback customViewCallback;

        @Override
        public boolean onCreateWindow(WebView view,
                                      boolean isDialog,
                                      boolean isUserGesture,
                                      Message resultMsg) {
            DebugLog.logWarning("onCreateWindow", "执行了onCreateWindow");
            // The same WebView is handed back as the new window, so a request for a new window
            // loads in place.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            //带权限
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // For Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            DebugLog.logWarning("onShowFileChooser==>", "执行了");
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
            }
            uploadMessageArray = filePathCallback;
            needToSetNull = true;
            if (photoDialog == null) {
                initFileChooseDialog();
            }
            photoDialog.show();
            needToSetNull = true;
            MyApplication.getmSeletedImg().clear();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                if (progressbar != null) {
                    // Steps the bar to three levels: 0 to 80 shows 80, 81 to 90 shows 90, and
                    // above that 100. For example, 45 shows 80 and stays visible. Only exactly 100
                    // hides the bar and tells the search bar that loading has finished.
                    if (newProgress <= 80) {
                        progressbar.setProgress(80);
                    } else if (newProgress <= 90) {
                        progressbar.setProgress(90);
                    } else {
                        progressbar.setProgress(100);
                    }
                    if (newProgress == 100) {
                        progressbar.setVisibility(View.GONE);
                        searchForumBar.finishLoading();
                    } else {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            DebugLog.logDebug("onReceivedTitle", "" + title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            DebugLog.logWarning("onJsAlert", "onJsAlert");
            try {
                // Shows the page alert in a dialog that cannot be cancelled, so the user must
                // press the button, which confirms the result. Returning true keeps the WebView
                // from showing its own alert.
                AlertDialog.Builder b2 = new AlertDialog.Builder(ForumSearchActivity.this)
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
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;// 让webview不再处理
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Puts the full-screen view in the WebView's place in the same parent;
            // onHideCustomView tells the callback it was hidden and puts the WebView back.
            ViewGroup parent = (ViewGroup) system_webview.getParent();
            parent.removeView(system_webview);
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
                parent.addView(system_webview);
            }
        }
    }

    public void onEvent(CodeHolder event) {
        // A failed forum post is reported with status 2 to the callback name recorded by
        // StringPair.
        if (!TextUtils.isEmpty(postCallbackId)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "帖子发布失败");
            FunctionCallback.callBack(system_webview, 2, jsonObject.toString(), postCallbackId);
            DebugLog.logWarning("UploadForumFailedlEvent", "帖子发布失败");
        }
    }

    public void onEvent(ForumPublishBundle event) {
        if (!TextUtils.isEmpty(postCallbackId)) {
            String tid = "" + event.getName();//帖子id
            String fid = "" + event.getTitle();//帖子所在的板块id
            // The event's content is sent under the JSON key title, beside tid, fid and the
            // current user's uid, with status 1.
            String content = "" + event.getContent();
            String uid = "" + UserManager.getInstance().getUid2();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tid", tid);
            jsonObject.put("fid", fid);
            jsonObject.put("title", content);
            jsonObject.put("uid", uid);

            FunctionCallback.callBack(system_webview, 1, jsonObject.toString(), postCallbackId);
            DebugLog.logWarning("UploadPublishForumSuccessEvent", "webview帖子发布成功");
        }
    }

    public void onEvent(StringPair event) {
        // Only a registration tagged for this page replaces postCallbackId; the first value is the
        // page function name.
        if (pageTag.equals(event.getSecond())) {
            postCallbackId = event.getFirst();
        }
    }

}
