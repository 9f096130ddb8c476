/*
 * Shows a web page in an X5 WebView and links it to the native app. The URL comes from a deep-link
 * or an intent extra. The view is configured, base settings are fetched when tokens are missing,
 * and then the page loads. Two JavaScript interface objects are exposed to the page. The onEvent
 * handlers, registered on the app bus in initViews, match each event to this screen by webViewTag
 * and answer the page through FunctionCallback. Share, order, file-chooser and location state live
 * in fields between the event or callback that sets them and the one that uses them.
 */
package com.pelmevex.app251437.webviewlibrary;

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
import com.pelmevex.app251437.activity.photo.CaptureActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.forum.DiscoverViewStateEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.entity.reward.AddressCancelEvent;
import com.pelmevex.app251437.js.AndroidJsUtil;
import com.pelmevex.app251437.js.CookieUtil;
import com.pelmevex.app251437.js.FunctionCallback;
import com.pelmevex.app251437.js.WebAppInterface;
import com.pelmevex.app251437.model.TagModel;
import com.pelmevex.app251437.model.TitledLinkItem;
import com.pelmevex.app251437.model.TitleSubtitleItem;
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
import com.pelmevex.app251437.model.paging.StatusRequest;
import com.pelmevex.app251437.model.paging.StringPair;
import com.pelmevex.app251437.model.paging.StringPairAlt;
import com.pelmevex.app251437.model.paging.TextRequest;
import com.pelmevex.app251437.model.paging.TokenHolder;
import com.pelmevex.app251437.model.paging.js.LocationRequestEvent;
import com.pelmevex.app251437.model.paging.js.SetCookieEvent;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.profile.RedPacketList;
import com.pelmevex.app251437.model.publish.CodeHolder;
import com.pelmevex.app251437.model.publish.ForumPublishBundle;
import com.pelmevex.app251437.model.publish.UploadPaiSuccessEvent;
import com.pelmevex.app251437.model.publish.ValueHolder;
import com.pelmevex.app251437.model.reply.ReplyDetail;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.service.LocationService;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ShareHelper;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.WebSettingsUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.dialog2.WebviewShareDialog;
import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app251437.wedgit.dialog.PhotoDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.squareup.okhttp.Request;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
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
 * Members used here but not declared, such as context, loadingView, setSlidrCanBack and
 * finishToMain, are inherited from BaseActivity.
 */
public class X5WebviewActivity extends BaseActivity {
	private String webViewTag;
	/**
	 * Title shown in tv_title. It starts from the title extra and can be replaced by the page's
	 * received title or by a TextRequest event.
	 */
	private String pageTitle;
	@BindView(R.id.icon_share)
	RelativeLayout icon_share;
	@BindView(R.id.imv_close)
	ImageButton imv_close;
	/**
	 * Looked up by id in initViews rather than bound by ButterKnife, so it stays null when the URL
	 * was empty and initViews never ran; the lifecycle methods check for null for that reason.
	 */
	WebView webView;
	Toolbar toolbar;
	@BindView(R.id.progressbar)
	ProgressBar progressbar;
	@BindView(R.id.rel_root)
	LinearLayout rel_root;
	@BindView(R.id.rel_top_refresh)
	RelativeLayout rel_top_refresh;
	@BindView(R.id.rl_finish)
	RelativeLayout rl_finish;
	@BindView(R.id.tv_title)
	TextView tv_title;

	/**
	 * Read from the intent; when true, initViews hides both the share and refresh buttons.
	 */
	private boolean fromMianzeNotice = false;
	/**
	 * Target of the next load. It is replaced by intercepted http links and manual refreshes, and
	 * set to the page's real URL after each finished load; loadPage and the scroll-state methods
	 * read it.
	 */
	private String url = null;
	/**
	 * Set before a manual reload and cleared again in onPageFinished.
	 */
	private boolean needRefresh = false;
	private PhotoDialog photoDialog;
	private WebviewShareDialog shareDialog;
	/**
	 * When true, closing goes through finishToMain instead of finish. It comes from the deep-link
	 * task-root check or the isGoToMain extra.
	 */
	private boolean isTaskRootMode = false;
	private boolean firstLoad = true;
	/**
	 * Set by the back button and the back area, and cleared by the next finished page that has a
	 * URL.
	 */
	private boolean backPressedFlag = false;
	/**
	 * Decides whether dismissing photoDialog answers the pending file callback with null. Dialog
	 * actions that open another screen clear it so the callback waits for onActivityResult
	 * instead.
	 */
	private boolean needToSetNull = true;
	/**
	 * False from requestSettingAndLoad until onPageFinished; the share button refuses to open
	 * while it is false.
	 */
	private boolean pageLoaded = false;
	private LocationService locationService;
	/**
	 * Time of the last accepted refresh tap, used to throttle refreshes to one per second.
	 */
	private long lastRefreshTime;
	/**
	 * Pending single-Uri file callback from openFileChooser2. It is answered once in
	 * onActivityResult with request code 1, then nulled.
	 */
	private ValueCallback<Uri> uploadMessage;
	/**
	 * Pending Uri-array file callback from onShowFileChooser. Each exit path answers it once and
	 * nulls it, so the page is never left waiting.
	 */
	private ValueCallback<Uri[]> uploadMessageAboveL;
	/**
	 * orderCash, orderId and orderDesc hold a pending order stored by a ReplyDetail event with
	 * score 3. A ProfileEntry whose count equals orderId consumes them and resets them to zero or
	 * empty.
	 */
	private float orderCash;
	private int orderId;
	private String orderDesc;
	/**
	 * Callback name the page registered through a StringPair event; forum publish results are
	 * reported to it.
	 */
	private String forumCallbackId;
	/**
	 * Callback name the page registered through a StringPairAlt event; UploadPaiSuccessEvent and
	 * ValueHolder results are reported to it.
	 */
	private String paiCallbackId;
	private boolean findPasswordFlag = false;
	private String shareTitle;
	private String shareContent;
	/**
	 * Set from SetShareInfoEvent; share success or failure is reported to shareCallbackId only
	 * while it is true.
	 */
	private boolean shareCallbackEnabled;
	private String shareCallbackId;
	private String shareLink;
	private String fromType;
	/**
	 * Share mode passed unchanged to the share dialog.
	 */
	private int shareMode = 3;
	private String shareImageUrl;
	private Bitmap shareBitmap;
	/**
	 * Page function name from the last LocationRequestEvent; the location listener calls QF.<name>
	 * with the result.
	 */
	private String locationCallbackName;
	private HomeApi<BaseSettingEntity> settingLoader;
	private ImageActionDialog longPressDialog;

	/**
	 * Main-looper handler. Message what 3 carries a javascript: URL built by the location
	 * listener, and loading it here puts the WebView call on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				String locationUrl = (String) msg.obj;
				DebugLog.logWarning("location_handler",
						"locationUrl; " + locationUrl);
				// hands the location result to the page's JS callback
				webView.loadUrl(locationUrl);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Window setup: translucent pixel format, no title bar, and hardware acceleration on API 11
	 * and above. A failure while setting the flag is only printed, so creation continues.
	 */
	@Override
	protected void initWindow() {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow()
						.setFlags(
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initAfterCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_x5webview);
		ButterKnife.bind(this);
		setSlidrCanBack();
		String action = getIntent().getAction();
		longPressDialog = new ImageActionDialog(context);
		if (Intent.ACTION_VIEW.equals(action)) {
			try {
				Uri uri = getIntent().getData();
				if (uri != null) {
					if (uri.toString().contains(
							getResources().getString(R.string.app_name_pinyin)
									+ "://webview/?url=")) {
						url = ""
								+ uri.toString().replace(
										getResources().getString(
												R.string.app_name_pinyin)
												+ "://webview/?url=", "");
					} else {
						url = null;
					}
					// A deep-link that starts a new task marks task-root mode, so closing returns
					// to the main screen instead of leaving an empty task.
					if (isTaskRoot()) {
						isTaskRootMode = true;
					} else {
						isTaskRootMode = false;
					}
				} else {
					url = "" + getIntent().getStringExtra("url");
					pageTitle="" + getIntent().getStringExtra("title");
				}

			} catch (Exception e) {
				url = "";
				e.printStackTrace();
			}

		} else {
			isTaskRootMode = getIntent().getBooleanExtra("isGoToMain", false);
			url = "" + getIntent().getStringExtra("url");
			pageTitle="" + getIntent().getStringExtra("title");
		}
		// A URL in the app's own scheme is re-sent as a VIEW intent, and this screen finishes only
		// when some activity resolves it. In that branch no views or web view are set up.
		if (!StringUtils.isEmpty(url) && url.startsWith(getString(R.string.app_name_pinyin))) {
			Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			if (mIntent.resolveActivity(getPackageManager()) != null) {
				startActivity(mIntent);
				finish();
			}
		} else {
			findPasswordFlag = getIntent().getBooleanExtra("type_find_password",
					false);
			fromMianzeNotice = getIntent().getBooleanExtra(
					"webview_from_mianze_notice", false);
			fromType = getIntent().getStringExtra("FROM_TYPE");
			// initViews must run before initWebView because it assigns webView and toolbar, which
			// initWebView configures.
			if (!StringUtils.isEmpty(url)) {
				initViews();
				initWebView();
			} else {
				loadingView.showEmpty(false);
			}
		}

	}

	/**
	 * Wires the share, close, back and refresh buttons. It also creates shareDialog, which the
	 * share-related events later reuse.
	 */
	private void bindListeners() {
		shareDialog = new WebviewShareDialog(this);
		icon_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sharing is blocked until onPageFinished sets pageLoaded, because
				// prepareShareInfo falls back to the loaded page's URL, title and snapshot.
				if (!pageLoaded) {
					Toast.makeText(context, "数据还没加载完成，请稍后重试~", Toast.LENGTH_SHORT)
							.show();
				} else {
					prepareShareInfo();
					shareDialog
					.showDialog(null, ""
									+webView.getUrl(), shareTitle,
							shareLink, shareContent, shareImageUrl, shareMode,
							shareBitmap);
					// The dialog's refresh item saves the scroll offset, reloads the URL currently
					// shown and closes the dialog, the same as the top refresh button.
					shareDialog.getRefreshLayout().setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									SettingsManager.getInstance()
											.saveWebScrollY(
													webView.getWebScrollY());
									needRefresh = true;
									shareDialog.dismiss();
									url = "" + webView.getUrl();
									loadPage();
								}
							});
				}
			}
		});
		// Closes the screen directly, skipping any WebView history.
		imv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isTaskRootMode) {
					finishToMain();
				} else {
					finish();
				}
			}
		});

		// Same flow as onBackPressed: step back in WebView history when possible, otherwise close
		// the screen.
		rl_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backPressedFlag = true;
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
					// After any history step the close button appears, so the user can leave in
					// one tap instead of walking back page by page.
					imv_close.setVisibility(View.VISIBLE);
					MyApplication.getBus().post(new TagModel());
				} else {
					if (isTaskRootMode) {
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
				// Taps within 1000 ms of the last accepted refresh are ignored. With the last
				// refresh at 5000, a tap at 5800 is dropped and a tap at 6100 reloads.
				if (System.currentTimeMillis() - lastRefreshTime > 1000) {
					lastRefreshTime = System.currentTimeMillis();
					// Stores the current scroll offset in SettingsManager before the reload resets
					// the view.
					SettingsManager.getInstance().saveWebScrollY(
							webView.getWebScrollY());
					needRefresh = true;
					url = "" + webView.getUrl();
					loadPage();
				}
			}
		});
	}

	/**
	 * Fills only fields still empty, so values the page set through SetShareInfoEvent win. The
	 * visible title doubles as the content text, and the root-layout snapshot is taken once and
	 * then reused for later shares.
	 */
	private void prepareShareInfo() {
		if (StringUtils.isEmpty(shareLink)) {
			shareLink = webView.getUrl();
		}
		if (StringUtils.isEmpty(shareTitle)) {
			shareTitle = "" + tv_title.getText().toString();
		}
		if (StringUtils.isEmpty(shareContent)) {
			shareContent = "" + tv_title.getText().toString();
		}
		if (StringUtils.isEmpty(shareImageUrl)) {
			shareImageUrl = "";
		}
		if (shareBitmap == null) {
			shareBitmap = ImageUtils.getViewBitmap(rel_root);
		}
	}

	/**
	 * Looks up the WebView and toolbar, sets the toolbar as action bar, and registers on the bus.
	 * The isRegistered guard prevents a second registration, so each event is delivered once.
	 */
	private void initViews() {
		webView = (WebView) findViewById(R.id.x5_webview);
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

		imv_close.setVisibility(View.GONE);
		if (findPasswordFlag) {
			icon_share.setVisibility(View.GONE);
		} else {
			icon_share.setVisibility(View.VISIBLE);
		}
		// This block runs after the find-password check, so it sets the share button's visibility
		// last.
		if (fromMianzeNotice) {
			icon_share.setVisibility(View.GONE);
			rel_top_refresh.setVisibility(View.GONE);
		} else {
			icon_share.setVisibility(View.VISIBLE);
		}
		bindListeners();
	}

	/**
	 * Creates the tag first so any event raised by the page can be matched, then configures
	 * settings, clients and listeners, and finally starts the first load.
	 */
	private void initWebView() {
		settingLoader = new HomeApi<>();
		webViewTag = System.currentTimeMillis() + url;

		webView.setTag(webViewTag);
		WebSettings webSettings = webView.getSettings();

		WebView.setWebContentsDebuggingEnabled(false);
		// When the is_pw resource is true and the URL host contains site_domain, the user agent is
		// replaced by AppConfig.userAgent. In all other cases the app agent is appended after a
		// semicolon, so a default agent UA becomes UA;<app agent>.
		if(ScreenUtil.getBoolean(R.string.is_pw)){
			if(getHost5("" + url).contains(
					"" + ScreenUtil.getString(R.string.site_domain))) {
				webSettings.setUserAgentString(AppConfig.userAgent);
			}else{
				webSettings.setUserAgentString(webSettings.getUserAgentString()+";"+AppConfig.userAgent);
			}
		}else{
			webSettings.setUserAgentString(webSettings.getUserAgentString()+";"+ AppConfig.userAgent);
		}
		DebugLog.logWarning("USERAGENT", "useragent==>" + webSettings.getUserAgentString());
		//设置在https请求网页里面嵌套显示http请求的网页
		webSettings.setMixedContentMode(0);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		WebSettingsUtil.applyDefaults(webSettings);
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// Cache, database and geolocation stores live in private app directories from getDir with
		// mode 0.
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setAppCachePath(getDir("appcache", 0).getPath());
		webSettings.setDatabasePath(getDir("databases", 0).getPath());
		webSettings.setGeolocationDatabasePath(getDir("geolocation", 0)
				.getPath());
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Every load bypasses the cache, so refreshes always fetch from the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The same interface class is exposed under two names, so pages calling either name reach
		// the app.
		webView.addJavascriptInterface(
				new WebAppInterface(this, webView, true), "QFNew");
		webView.addJavascriptInterface(
				new WebAppInterface(this, webView, true), "QFH5");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				DebugLog.logWarning("shouldOverrideUrlLoading", url + "");
				if (url.startsWith("tel:")) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
				} else if (url.startsWith(getString(R.string.app_name_pinyin))) {
					Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					if (mIntent.resolveActivity(getPackageManager()) != null) {
						startActivity(mIntent);
					}
				} else if (url.startsWith("http") || url.startsWith("https")) {
					// The activity is named explicitly because the url parameter hides the field.
					X5WebviewActivity.this.url = url;
					requestSettingAndLoad();
				} else{
					try {
						if (!TextUtils.isEmpty(url)){
							Uri uri = Uri.parse(url );
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							if (intent.resolveActivity(getPackageManager()) != null){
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
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

				// Answers HTTP auth challenges with credentials the WebView has already stored.
				handler.useHttpAuthUsernamePassword();  //设置此handler可使用HttpAuth这种方式的认证请求的附带参数

				DebugLog.logDebugMessage("onReceivedHttpAuthRequest====>"+host);

			}

			@Override
			public void onDetectedBlankScreen(String url, int blankScreenType){
				super.onDetectedBlankScreen(url,blankScreenType);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView webView,
															  String url) {
				CookieUtil.syncBBSCookie(X5WebviewActivity.this,
						"" + url, X5WebviewActivity.this.webView);
				return super.shouldInterceptRequest(webView, url);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(
					WebView view, WebResourceRequest request) {
				CookieUtil.syncBBSCookie(X5WebviewActivity.this,
						"" + request.getUrl().toString(), webView);
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public void onReceivedSslError(WebView view,
										   SslErrorHandler handler, SslError error) {
				// Cancels the load on any SSL error, so such a page does not display.
				handler.cancel();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, final String url) {
				super.onPageFinished(view, url);
				firstLoad = false;
				pageLoaded = true;
				FunctionCallback.loadJavaScript(view,
						AndroidJsUtil.getAndroidJs(context));
				FunctionCallback.loadJavaScript(view,
						"if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
				if (!TextUtils.isEmpty(view.getUrl())) {
					X5WebviewActivity.this.url = view.getUrl();
				}
				if (backPressedFlag && view.getUrl() != null) {
					backPressedFlag = false;
				}
				if (needRefresh) {
					needRefresh = false;
				}
				int savedY = getSavedScrollY();
				// scrollBy moves relative to the current position; a fresh page starts at 0, so
				// this lands on the saved offset.
				view.getView().scrollBy(0, savedY);


			}
		});

		webView.setWebChromeClient(new X5ChromeClient());

		// Downloads are not handled in place; the URL is passed to any external app that can view
		// it.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {

				Uri mUri = Uri.parse("" + url);
				Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
				if (mIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(mIntent);
				}

			}
		});

		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				// For image and image-link hit types, the image action dialog opens with the image
				// URL from getExtra.
				WebView.HitTestResult result = webView.getHitTestResult();
				DebugLog.logDebugMessage("长按事件触发,type=====>" + result.getType()
						+ "extra=====>" + result.getExtra());
				if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
					longPressDialog.showImageActions(result.getExtra());
				}
				// Returning false lets the default long-press handling continue after the dialog
				// is shown.
				return false;
			}

		});
		requestSettingAndLoad();
	}

	/**
	 * Clears pageLoaded, then loads at once when both tokens are present and the allowed-domain
	 * list is not empty. Otherwise it fetches the home settings, stores them and loads. A network
	 * failure shows the failed view, whose retry calls this method again.
	 */
	private void requestSettingAndLoad() {
		pageLoaded = false;
		if (!TextUtils.isEmpty(ConfigManager.getInstance().getThirdAppToken())
				&& !TextUtils.isEmpty(ConfigManager.getInstance().getWapToken())&&!CookieUtil.getAllowdomainsIsEmpty()) {
			loadPage();
		} else {
			if (settingLoader == null) {
				settingLoader = new HomeApi<>();
			}
			settingLoader.loadHomeDefault(new ApiCallback<BaseSettingEntity>() {

				@Override
				public void onSuccess(BaseSettingEntity result) {
					handleSettings((BaseSettingEntity) result);
				}

				@Override
				public void onError(Request call, Exception e, int id) {
					if (loadingView != null) {
						loadingView.dismissLoadingView();
						loadingView.showFailed(id);
						loadingView
								.setOnFailedClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										requestSettingAndLoad();
									}
								});
					}
				}
			
				// A ret of 0 means success; any other ret is shown as the failure id, with the
				// same retry.
				public void handleSettings(BaseSettingEntity obj) {
					super.onSuccess(obj);
					if (obj.getRet() == 0) {
						try {
							ConfigManager.getInstance().setSettingData(obj.getData());
							loadPage();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (loadingView != null) {
							loadingView.dismissLoadingView();
							loadingView.showFailed(obj.getRet());
							loadingView
									.setOnFailedClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											requestSettingAndLoad();
										}
									});
						}
					}
			
				}
			
			});
		}

	}

	/**
	 * Syncs cookies for the target before loading. Values starting with http or file load as a URL
	 * with a Referer header; anything else is treated as HTML markup, so url <p>hi</p> renders
	 * that paragraph.
	 */
	private void loadPage() {
		CookieUtil.syncBBSCookie(context, "" + url, webView);
		DebugLog.logWarning("loadUrl", "url==>" + url);
		if(url.startsWith("http")||url.startsWith("https")||url.startsWith("file")){
			loadUrlWithReferer();
		}else{
			// Markup is loaded after a 300 ms delay posted on the view itself, with no encoding
			// argument because the MIME type already names UTF-8.
			webView.postDelayed(new Runnable() {
				@Override
				public void run() {
					webView.loadData(url,"text/html; charset=UTF-8", null);
				}
			},300);
		}
	}

	/**
	 * Request code 1 belongs to openFileChooser2 and answers the single-Uri callback. Codes 2
	 * (photo picker) and 3 (video recorder) answer the array callback. A cancelled result, empty
	 * data or an unknown code answers null, and each callback is cleared after its one answer.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (uploadMessage != null) {
				Uri result = data == null || resultCode != RESULT_OK ? null
						: data.getData();
				uploadMessage.onReceiveValue(result);
				DebugLog.logWarning("onActivityResult==>", "" + result);
				uploadMessage = null;
			}
		} else {
			// With no pending array callback, the result belongs to something else and goes to the
			// base class.
			if (uploadMessageAboveL == null) {
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
			Uri[] results = null;
			if (resultCode == RESULT_OK) {
				if (requestCode == 3) {
					// The recorder returns a file path in the photo extra; an empty path counts as
					// no selection.
					if (null == data
							|| data.getStringExtra("photo").equals("")) {
						results = null;
					} else {
						String filePicName = data.getStringExtra("photo");
						results = new Uri[] { getImageContentUri(context,
								new File(filePicName)) };
					}
				} else if (requestCode == 2) {
					// The picker leaves its choice in the app-wide selected list, cleared in
					// onShowFileChooser. The first entry is compressed and its path turned into a
					// media Uri.
					if (MyApplication.getmSeletedImg().size() <= 0
							|| MyApplication.getmSeletedImg().get(0)
							.equals("")) {
						results = null;
					} else {
						String filePicName = MyApplication.getmSeletedImg().get(
								0);
						String mPicPath = ImageUtils
								.compressImage(filePicName);
						results = new Uri[] { getImageContentUri(context,
								new File(mPicPath)) };
					}
				} else {
					results = null;
				}
			} else {
				results = null;
			}
			uploadMessageAboveL.onReceiveValue(results);
			uploadMessageAboveL = null;
		}
	}

	private String getHost5(String url) {
		URL aURL = null;
		String host = "";
		try {
			aURL = new URL(url);
			host = aURL.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return host;
	}

	/**
	 * Chrome client for file choosing, progress, titles, alerts and fullscreen content. customView
	 * and customViewCallback hold the fullscreen view between onShowCustomView and
	 * onHideCustomView.
	 */
	public class X5ChromeClient extends WebChromeClient {
		View customView;
		IX5WebChromeClient.CustomViewCallback customViewCallback;

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadFile,
				String acceptType, String capture) {
			Log.i("ChromeClient", "openFileChooser enter");
			openFileChooser2(uploadFile, acceptType);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String arg0,
				GeolocationPermissionsCallback arg1) {
			// Grants location to every origin for this request only: allow true, retain false.
			arg1.invoke(arg0, true, false);
			super.onGeolocationPermissionsShowPrompt(arg0, arg1);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			DebugLog.logWarning("onCreateWindow", "执行了onCreateWindow");
			// New-window requests reuse this same WebView through the transport message, so pages
			// never open a second view.
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(view);
			resultMsg.sendToTarget();
			return super
					.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		@Override
		public boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			DebugLog.logWarning("onShowFileChooser==>", "执行了");

			// An earlier pending callback is answered with null first, so no earlier request is
			// left waiting.
			if (uploadMessageAboveL != null) {
				uploadMessageAboveL.onReceiveValue(null);

			}

			uploadMessageAboveL = filePathCallback;

			needToSetNull = true;
			if (photoDialog == null) {
				initFileChooseDialog();
			}
			// The dialog is created once and then reused. Clearing the app-wide selection
			// afterwards makes onActivityResult read only the new pick. Returning true tells the
			// WebView that this code will answer the callback.
			photoDialog.show();
			needToSetNull = true;
			MyApplication.getmSeletedImg().clear();
			return true;
		}

		public void openFileChooser2(ValueCallback<Uri> uploadFile,
				String acceptType) {
			// Ignored while a single-file request is already pending; otherwise it opens a system
			// chooser for any openable type with request code 1.
			if (uploadMessage == null) {
				uploadMessage = uploadFile;
				DebugLog.logWarning("openFileChooser==>", "执行了");
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(Intent.createChooser(i, "choose files"),
						1);
			}
		}

		@Override
		public void onProgressChanged(WebView webView, int newProgress) {
			try {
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
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onProgressChanged(webView, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			DebugLog.logDebug("onReceivedTitle", "" + title);
			try {
				// The page title is used only when it is not empty and the current URL does not
				// contain the present pageTitle. Otherwise the fixed fallback label is shown, and
				// it is also stored when pageTitle was empty.
				if (!StringUtils.isEmpty(title) && tv_title != null && !view.getUrl().contains(pageTitle)) {
					pageTitle="" + title;
					tv_title.setText("" + pageTitle);
				} else {
					if(StringUtils.isEmpty(pageTitle)){
						pageTitle="详情";
					}
					tv_title.setText("详情");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onReceivedTitle(view, title);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message,
				final JsResult result) {
			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsAlert(WebView webView, String url, String message,
				final JsResult result) {
			DebugLog.logWarning("onJsAlert", "onJsAlert");

			try {
				AlertDialog.Builder b = new AlertDialog.Builder(
						X5WebviewActivity.this).setTitle("提示")
						.setMessage(message)
						.setPositiveButton("好", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						});
				b.setCancelable(false);
				b.create();
				b.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}

		@Override
		public void onShowCustomView(View view,
				IX5WebChromeClient.CustomViewCallback customViewCallback) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeView(webView);
			parent.addView(view);
			this.customView = view;
			this.customViewCallback = customViewCallback;
		}

		@Override
		public void onHideCustomView() {
			// Tells the WebView the custom view is gone before putting the WebView back where the
			// custom view was.
			if (customViewCallback != null) {
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			}
			if (customView != null) {
				ViewGroup parent = (ViewGroup) customView.getParent();
				parent.removeView(customView);
				parent.addView(webView);
			}
		}
	}

	@Override
	protected void onResume() {
		if (webView != null) {
			webView.resumeTimers();
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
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
	
	@Override
	protected void onStop() {
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(false);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		}
		if (locationService != null) {
			locationService.unregisterListener(locationListener); // 注销掉监听
			locationService.stop(); // 停止定位服务
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			SettingsManager.getInstance().saveWebScrollY(0);
			((ViewGroup) getWindow().getDecorView()).removeAllViews();
			MyApplication.getBus().unregister(this);
			saveScrollState();
			if (rel_root != null && webView != null) {
				webView.removeJavascriptInterface("QFH5");
				webView.removeJavascriptInterface("QFNew");
				webView.setVisibility(View.GONE);
				rel_root.removeView(webView);
			}
			if(webView!=null){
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
	 * Reloads through the settings path when the page asks for a refresh of this screen.
	 */
	public void onEvent(SimpleRequest event) {
		DebugLog.logWarning("onEvent", "收到QfH5_RefreshEvent");
		if (webViewTag.equals(event.getTag())) {
			requestSettingAndLoad();
		}
	}

	/**
	 * Status 1 hides the top refresh button; any other status shows it.
	 */
	public void onEvent(StatusRequest event) {
		if (webViewTag.equals(event.getTag()) && rel_top_refresh != null) {
			if (event.getStatus() == 1) {
				rel_top_refresh.setVisibility(View.GONE);
			} else {
				rel_top_refresh.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * When the entry's count equals the pending orderId, position 9000 answers with code 1 and the
	 * order id, stored cash, gold 0 and description. Any other position answers with that position
	 * and the title as the error, and the pending order is cleared. For a non-matching order, 9000
	 * answers code 1 with only order_id after 200 ms. With orderId 42 stored, entry count 42 at
	 * 9000 returns {"order_id":42,...}.
	 */
	public void onEvent(final ProfileEntry entry) {
		if (webViewTag.equals(entry.getName())) {
			if (orderId == entry.getCount()) {
				if (entry.getPosition() == 9000) {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("order_id", entry.getCount());
					jsonObj.put("cash", orderCash);
					jsonObj.put("gold", 0);
					jsonObj.put("desc", orderDesc);
					FunctionCallback.callBack(webView, 1, jsonObj.toString(),
							entry.getDescription());
				} else {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("error", entry.getTitle());
					FunctionCallback.callBack(webView, entry.getPosition(),
							jsonObj.toString(), entry.getDescription());
				}
				orderId = 0;
				orderDesc = "";
				orderCash = 0;
			} else {
				if (entry.getPosition() == 9000) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							JSONObject jsonObj = new JSONObject();
							jsonObj.put("order_id", entry.getCount());
							FunctionCallback.callBack(webView, 1,
									jsonObj.toString(), entry.getDescription());
						}
					}, 200);
				} else {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("error", entry.getTitle());
					FunctionCallback.callBack(webView, entry.getPosition(),
							jsonObj.toString(), entry.getDescription());
				}
			}
		}
	}

	/**
	 * Answers the named function with code 0 and id 0.
	 */
	public void onEvent(final AddressCancelEvent event) {
		if (webViewTag.equals(event.getTag())) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("id", 0);
			FunctionCallback.callBack(webView, 0, jsonObj.toString(),
					event.getFunctionName());
		}
	}

	public void onEvent(final TitledLinkItem item) {
		DebugLog.logWarning("onCaptureEvent", "收到了onCaptureEvent"
				+ item.getLink());
		// A link equal to the fixed marker string is answered with code 2 and an error; any other
		// link is returned as content with code 1.
		if (webViewTag.equals(item.getTitle())) {
			if (!item.getLink().equals("qianfan##1024")) {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("content", item.getLink());
				FunctionCallback.callBack(webView, 1, jsonObj.toString(),
						item.getSubtitle());
			} else {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("error", "取消了扫一扫");
				FunctionCallback.callBack(webView, 2, jsonObj.toString(),
						item.getSubtitle());
			}
		}
	}

	public void onEvent(InputState inputState) {
		if (webViewTag.equals(inputState.getText())) {
			JSONObject jsonObj = new JSONObject();
			// On success it returns the user's id, name, face URL, device id and phone with code
			// 1, then reloads so the page sees the new session. On failure it answers code 0 with
			// an error.
			if (inputState.isEnabled()) {
				DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind success");
				String uid = "" + UserManager.getInstance().getUid2();
				String etUserName = "" + UserManager.getInstance().getUsername2();
				String face = "" + UserManager.getInstance().getFaceUrl();
				String device = "" + ScreenUtil.getDeviceId();
				String phone = "" + UserManager.getInstance().getPhone2();
				jsonObj.put("uid", uid);
				jsonObj.put("etUserName", etUserName);
				jsonObj.put("face", face);
				jsonObj.put("deviceid", device);
				jsonObj.put("phone", phone);
				FunctionCallback.callBack(webView, 1, jsonObj.toString(),
						inputState.getHint());
				requestSettingAndLoad();
			} else {
				jsonObj.put("error", "绑定手机失败");
				FunctionCallback.callBack(webView, 0, jsonObj.toString(),
						inputState.getHint());
				DebugLog.logWarning("QfH5_JumpBindMobileEvent", "bind fail");
			}
		}
	}

	public void onEvent(ReplyDetail event) {
		// Handles only index 3. Position 1 with score 4 returns rewardstep with code 1; position 1
		// with score 3 stores the pending order for a later ProfileEntry; position 2 returns the
		// remark as an error with code 2.
		if (event.getName().equals(webViewTag) && event.getIndex() == 3) {
			if (event.getPosition() == 1) {
				if (event.getScore() == 4) {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("rewardstep", event.getRating());
					FunctionCallback.callBack(webView, 1, jsonObj.toString(),
							event.getText());
				} else if (event.getScore() == 3) {
					orderId = event.getLevel();
					orderCash = event.getRating();
					orderDesc = event.getNote();
				}
			} else if (event.getPosition() == 2) {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("error", "" + event.getRemark());
				FunctionCallback.callBack(webView, 2, jsonObj.toString(),
						event.getText());
			}
		}
	}

	public void onEvent(LabeledCounter event) {
		// Returns the count as id with code 1 to the function named by the label.
		if (webViewTag.equals(event.getName())) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("id", event.getCount());
			FunctionCallback.callBack(webView, 1, jsonObj.toString(),
					event.getLabel());
		}
	}

	public void onEvent(UploadPaiSuccessEvent event) {
		// Has no tag check, so any open screen with paiCallbackId set reports the new sid and uid
		// with code 1.
		if (!TextUtils.isEmpty(paiCallbackId)) {
			String sid = "" + event.getId();
			String uid = "" + UserManager.getInstance().getUid2();
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("sid", sid);
			jsonObj.put("uid", uid);
			FunctionCallback.callBack(webView, 1, jsonObj.toString(),
					paiCallbackId);
			DebugLog.logWarning("UploadPaiSuccessEvent", "webview本地圈发布成功");
		}
	}

	public void onEvent(ValueHolder event) {
		// Failure counterpart of UploadPaiSuccessEvent, answered with code 0 and an error built
		// from the pai_name resource.
		if (!TextUtils.isEmpty(paiCallbackId)) {
			JSONObject jsonObj = new JSONObject();
			String error = context.getString(R.string.pai_name) + "发布失败";
			jsonObj.put("error", "" + error);
			FunctionCallback.callBack(webView, 0, jsonObj.toJSONString(),
					paiCallbackId);
			DebugLog.logWarning("UploadPaiFailedEvent", "本地圈发布失败");
		}
	}

	public void onEvent(StringPairAlt event) {
		// Records the callback that later publish results go to.
		if (webViewTag.equals(event.getSecond())) {
			paiCallbackId = event.getFirst();
		}
	}

	public void onEvent(SetShareInfoEvent event) {
		// Each value is joined to an empty string, so a null arrives as the text null;
		// prepareShareInfo then sees that text as already filled.
		if (event.getTag().equals(webViewTag)) {
			shareTitle = "" + event.getShareTitle();
			shareImageUrl = "" + event.getShareImageUrl();
			shareLink = "" + event.getShareLink();
			shareContent = "" + event.getShareContent();

			shareCallbackEnabled = event.isShareCallbackEnabled();
			shareCallbackId = event.getShareCallbackId();

			DebugLog.logWarning("QfH5_SetShareInfoEvent", "shareTitle: "
					+ shareTitle + "; shareImageUrl: " + shareImageUrl
					+ "; shareLink: " + shareLink + "; content: "
					+ shareContent);
		}
	}

	public void onEvent(PagedRequest event) {
		if (event.getTag().equals(webViewTag)) {
			DebugLog.logWarning("webview", "hideMenuEvent===>>hideMenu_value: "
					+ event.getPage());
			// Acts only when pageSize is 1; page 1 hides the share button and any other page shows
			// it.
			if (event.getPageSize() == 1) {
				if (event.getPage() == 1) {
					icon_share.setVisibility(View.GONE);
				} else {
					icon_share.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void onEvent(TextRequest event) {
		if (event.getTag().equals(webViewTag)) {
			try {
				// Also updates pageTitle, which onReceivedTitle compares against the URL.
				pageTitle="" + event.getKeyword();
				tv_title.setText("" + pageTitle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onEvent(CountRequest event) {
		if (event.getTag().equals(webViewTag)) {
			DebugLog.logWarning("webviewActivity",
					"QfH5_OpenShareEvent===>platform: " + event.getCount());
			// Shares straight to one platform without the dialog. Counts 1 to 5 each pick one
			// ShareHelper method; any other count reports an error with code 0 when
			// shareCallbackId is set.
			prepareShareInfo();
			ShareHelper shareHelp = new ShareHelper(context, 0 + "", ""
					+ shareTitle, "" + shareLink, "" + shareContent, ""
					+ shareImageUrl, 3);
			if (shareBitmap == null) {
				shareBitmap = ImageUtils.getViewBitmap(rel_root);
			}
			shareHelp.setBitmap(shareBitmap);
			switch (event.getCount()) {
			case 1:
				shareHelp.shareToWechat();
				break;
			case 2:
				shareHelp.shareToWechatMoments();
				break;
			case 3:
				shareHelp.shareToQq();
				break;
			case 4:
				shareHelp.shareToQzone();
				break;
			case 5:
				shareHelp.shareToWeibo();
				break;
			default:
				if (!StringUtils.isEmpty(shareCallbackId)) {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put(
							"error",
							""
									+ ""
									+ "分享平台错误，platforum:"
									+ 0
									+ "不存在");
					FunctionCallback.callBack(webView, 0, jsonObj.toString(),
							shareCallbackId);
				}
				break;
			}
		}
	}

	/**
	 * Opens the same share dialog as the share button, but without the pageLoaded check.
	 */
	public void onEvent(PlainRequest event) {
		if (event.getTag().equals(webViewTag)) {
			try {
				prepareShareInfo();
				shareDialog
						.showDialog(null, ""
										+ webView.getUrl(), shareTitle,
								shareLink, shareContent, shareImageUrl,
								shareMode, shareBitmap);
				shareDialog.getRefreshLayout().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SettingsManager.getInstance().saveWebScrollY(
										webView.getWebScrollY());
								needRefresh = true;
								shareDialog.dismiss();
								url = "" + webView.getUrl();
								loadPage();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onEvent(IndexRequest event) {
		if (event.getTag().equals(webViewTag)) {
			DebugLog.logWarning("webviewActivity",
					"QfH5_SetOutOpenEvent===>hide:" + event.getIndex());
			// Index 1 calls refreshItems on the share dialog; any other value calls updateItems.
			if (event.getIndex() == 1) {
				DebugLog.logWarning("webviewActivity",
						"QfH5_SetOutOpenEvent===>hide");
				shareDialog.refreshItems();
			} else {
				DebugLog.logWarning("webviewActivity",
						"QfH5_SetOutOpenEvent===>show");
				shareDialog.updateItems();
			}
		}
	}

	public void onEvent(SizeRequest event) {
		if (event.getTag().equals(webViewTag)) {
			DebugLog.logWarning("webviewActivity",
					"QfH5_SetSharableEvent===>hide:" + event.getSize());
			// Size 1 clears the dialog items and hides the copy-URL row; any other size restores
			// both.
			if (event.getSize() == 1) {
				DebugLog.logWarning("webviewActivity",
						"QfH5_SetSharableEvent===>hide");
				shareDialog.clearItems();
				shareDialog.getCopyUrlLayout().setVisibility(View.GONE);
			} else {
				DebugLog.logWarning("webviewActivity",
						"QfH5_SetSharableEvent===>show");
				shareDialog.resetItems();
				shareDialog.getCopyUrlLayout().setVisibility(View.VISIBLE);
			}
		}
	}

	public void onEvent(TitleSubtitleItem event) {
		// When logged in, it reloads the page now shown through the settings path so new cookies
		// apply. Otherwise, if a callback name is given, it calls it directly; with title cb the
		// result is javascript:cb(0,{"error":...});.
		if (event.getSubtitle().equals(webViewTag)) {
			DebugLog.logWarning("onEvent", "收到WebviewLoginEvent");
			if (webView != null) {
				if (UserManager.getInstance().isLoggedIn()) {
					if (!StringUtils.isEmpty(webView.getUrl())) {
						url = webView.getUrl();
					}
					requestSettingAndLoad();
					DebugLog.logWarning("onEvent", "执行完了刷新reload");
				} else {
					if (!TextUtils.isEmpty(event.getTitle())) {
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("error", "登录失败");
						String jsCallback = "javascript:" + event.getTitle()
								+ "(0," + jsonObj.toString() + ");";
						webView.loadUrl(jsCallback);
					}
				}
			}
		}
	}

	/**
	 * Has no tag check. After 500 ms it reports the share type with code 1, but only while
	 * shareCallbackEnabled is true.
	 */
	public void onEvent(final CodeHolderSimple event) {
		if (!StringUtils.isEmpty(shareCallbackId) && webView != null) {
			webView.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						DebugLog.logWarning("webviewActivity",
								"QfH5_ShareSuccessEvent===>type: "
										+ event.getCode());
						JSONObject data = new JSONObject();
						data.put("type", event.getCode());
						if (shareCallbackEnabled) {
							FunctionCallback.callBack(webView, 1,
									data.toString(), shareCallbackId);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 500);

		}
	}

	/**
	 * Failure counterpart of CodeHolderSimple, reporting the token text as the error with code 0
	 * after 500 ms.
	 */
	public void onEvent(final TokenHolder event) {
		if (!StringUtils.isEmpty(shareCallbackId) && webView != null) {
			webView.postDelayed(new Runnable() {
				@Override
				public void run() {
					DebugLog.logWarning("webviewActivity",
							"QfH5_ShareFailedEvent===>failedReason: "
									+ event.getToken());
					JSONObject data = new JSONObject();
					data.put("error", "" + event.getToken());
					if (shareCallbackEnabled) {
						FunctionCallback.callBack(webView, 0, data.toString(),
								shareCallbackId);
					}
				}
			}, 500);
		}
	}

	public void onEvent(SetCookieEvent event) {
		try {
			// A missing tag makes equals throw; the catch prints it and the cookie is not set.
			if (event.getTag().equals(webViewTag)) {
				ScreenUtil.setCookie(context, event.getCookie());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onEvent(LocationRequestEvent event) {
		if (event.getTag().equals(webViewTag)) {
			// Without location permission nothing happens and the page gets no answer. The app's
			// location service is attached once, its listener registered with default options, and
			// then started on each request.
			if (PermissionUtil.checkLocationPermission(this)) {
				try {
					locationCallbackName = event.getCallbackName();
					if (locationService == null) {
						locationService = ((MyApplication) getApplication()).locationService;
						locationService.registerListener(locationListener);
						locationService.updateOption(locationService
								.getDefaultOption());
					}
					locationService.start();
				} catch (Exception e) {
					Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT)
							.show();
				}
            }
		}
	}

	public void onEvent(RedPacketList event) {
		try {
			// Has no tag check; the list is serialised as a JSON array and sent with code 0 to the
			// function named by the token.
			List<RedPacketJsEntity> redList = event.getRedPackets();
			FunctionCallback.callBack(webView, 0, JSONArray.toJSON(redList).toString(),
					event.getToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles each location fix. Null fixes and type 167 are ignored; any other fix stops the
	 * service, so one request yields one answer.
	 */
	private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (null != location && location.getLocType() != 167) {

				StringBuffer sb = new StringBuffer(256);
				sb.append("time : ");
				sb.append(location.getTime());
				sb.append("\nlocType : ");// 定位类型
				sb.append(location.getLocType());
				sb.append("\nlocType description : ");// 对应的定位类型说明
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
				sb.append("\nUserIndoorState: ");// 用户室内外判断结果
				sb.append(location.getUserIndoorState());
				sb.append("\nDirection(not all devices have value): ");
				sb.append(location.getDirection());// 方向
				sb.append("\nlocationdescribe: ");
				sb.append(location.getLocationDescribe());// 位置语义化信息
				sb.append("\nPoi: ");// POI信息
				if (location.getPoiList() != null
						&& !location.getPoiList().isEmpty()) {
					for (int i = 0; i < location.getPoiList().size(); i++) {
						Poi poi = location.getPoiList().get(i);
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
					sb.append(location.getGpsAccuracyStatus());// gps质量判断
					sb.append("\ndescribe : ");
					sb.append("gps定位成功");
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
					if (location.hasAltitude()) {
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
				if (null != locationService) {
					locationService.stop();
				}
				JSONObject mData = new JSONObject();
				JSONObject json = new JSONObject();
				double gpsLongitude = location.getLongitude();
				// A longitude equal to Double.MIN_VALUE or 0 counts as no fix: ret is 0 with empty
				// data, and a failure toast is shown. Otherwise lat, lon and address are sent as
				// strings with ret 1.
				if (gpsLongitude != Double.MIN_VALUE && gpsLongitude != 0) {
					Log.e("GPS", "latitude==>" + location.getLatitude()
							+ "\nlongitude==>" + location.getLongitude());
					mData.put("lat", "" + location.getLatitude());
					mData.put("lon", "" + location.getLongitude());
					mData.put("address", "" + location.getAddress());
					json.put("data", mData);
					json.put("ret", "1");
				} else {
					json.put("data", mData);
					json.put("ret", "0");
					Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
				}
				// With callback loc the result is javascript:QF.loc({"data":{...},"ret":"1"}),
				// handed to the main-looper handler, which loads it after 300 ms.
				if (locationCallbackName != null) {
					String locationUrl = "javascript:"
							+ ("QF." + locationCallbackName + "("
									+ json.toString() + ")");
					DebugLog.logWarning("webview_getLocation", "location url: "
							+ locationUrl);

					Message msg = new Message();
					msg.what = 3;
					msg.obj = locationUrl;
					handler.sendMessageDelayed(msg, 300);

				}
			}
		}

	};

	/**
	 * Steps back in history when possible, otherwise closes the screen in the way isTaskRootMode
	 * selects. Any exception falls back to a plain finish.
	 */
	@Override
	public void onBackPressed() {
		backPressedFlag = true;
		try {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				imv_close.setVisibility(View.VISIBLE);
				MyApplication.getBus().post(new TagModel());
			} else {
				if (isTaskRootMode) {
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

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 125: a grant opens CaptureActivity with type 1, and a denial shows a toast.
		if (requestCode == 125) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent(X5WebviewActivity.this, CaptureActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			} else {
				Toast.makeText(X5WebviewActivity.this, "没有权限无法进行操作哦",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ", new String[] { filePath },
				null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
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
	 * Video and photo actions clear needToSetNull before opening their screens, so the dismiss
	 * that follows keeps the callback for onActivityResult. Cancel answers null itself. Any other
	 * dismissal, such as back or an outside tap, still has the flag set, so onDismiss answers
	 * null.
	 */
	public void initFileChooseDialog() {
		photoDialog = new PhotoDialog(context);
		photoDialog
				.setListener(new PhotoDialog.PhotoListener() {
					@Override
					public void onRecordVideo(View v) {
						needToSetNull = false;
						Intent intent = new Intent(X5WebviewActivity.this,
								RecordVideoActivity.class);
						intent.putExtra("is_record_video", false);
						intent.putExtra("type_webview", 1);
						startActivityForResult(intent, 3);
						photoDialog.dismiss();
					}

					@Override
					public void onPickPhoto(View v) {
						needToSetNull = false;
						Intent intent = new Intent(X5WebviewActivity.this,
								PhotoActivity.class);
						intent.putExtra("show_take_photo", false);
						intent.putExtra("PHOTO_NUM", 1);
						startActivityForResult(intent, 2);
						photoDialog.dismiss();
					}

					@Override
					public void onCancel(View v) {
						needToSetNull = false;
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
				Log.e("setOnDismissListener", "isNeedToSetNull:"
						+ needToSetNull);
				if (uploadMessageAboveL != null && needToSetNull) {
					uploadMessageAboveL.onReceiveValue(null);
					uploadMessageAboveL = null;
				}
			}
		});
	}

	/**
	 * Stores the WebView's scroll offset under the current URL, creating the entry on first use
	 * and updating it afterwards.
	 */
	private void saveScrollState(){
		DiscoverViewStateEntity entity = DraftService.getDiscoverViewState(url);
		if (entity == null) {
			DraftService.saveDiscoverViewState(url, webView.getWebScrollY(), 1);
		} else {
			entity.setScrollY(webView.getWebScrollY());
			entity.save();
		}
	}
	/**
	 * Returns the offset stored for the current URL, or 0 when none was saved.
	 */
	private int getSavedScrollY() {
		DiscoverViewStateEntity entity = DraftService.getDiscoverViewState(url);
		if (entity == null) {
			return 0;
		} else {
			return entity.getScrollY();
		}
	}

	/**
	 * Sends the page being left as the Referer, then loads the stored url.
	 */
	private void loadUrlWithReferer(){
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Referer","" + webView.getUrl());
		webView.loadUrl("" + url, extraHeaders);
	}

	public void onEvent(CodeHolder event) {
		// Reports a forum publish failure with code 2 to the registered callback, if there is one.
		if (!TextUtils.isEmpty(forumCallbackId)) {
			JSONObject json = new JSONObject();
			String error = "帖子发布失败";
			json.put("error", error);
			FunctionCallback.callBack(webView, 2, json.toString(), forumCallbackId);
			DebugLog.logWarning("UploadForumFailedlEvent", "帖子发布失败");
		}
	}

	public void onEvent(ForumPublishBundle event) {
		// Maps the event's name to tid, its title to fid and its content to the title key, adds
		// the user id, and answers with code 1.
		if (!TextUtils.isEmpty(forumCallbackId)) {
			String tid = "" + event.getName();
			String fid = "" + event.getTitle();
			String message = "" + event.getContent();
			String uid = "" + UserManager.getInstance().getUid2();
			JSONObject json = new JSONObject();
			json.put("tid", tid);
			json.put("fid", fid);
			json.put("title", message);
			json.put("uid", uid);
			FunctionCallback.callBack(webView, 1, json.toString(), forumCallbackId);
			DebugLog.logWarning("UploadPublishForumSuccessEvent", "webview帖子发布成功");
		}
	}

	public void onEvent(StringPair event) {
		// Records the callback that later forum publish results go to.
		if (webViewTag.equals(event.getSecond())) {
			forumCallbackId = event.getFirst();
		}
	}
}
