/*
 * Writes session cookies into the shared WebView CookieManager for URLs whose host matches the
 * configured allow list, and clears all WebView cookies on a background thread. syncBBSCookie
 * first checks the URL with isInWhiteList, which uses getAllowdomainsIsEmpty, getUrlHost and
 * isHostInDomain. It then writes cookies only when no non-empty third_app_token cookie is present
 * for the host. The cookie set depends on whether UserManager holds user data and on the shape of
 * the stored cookie name and value. removeCookie starts a new RemoveCookiesThread on each call.
 */
package com.pelmevex.app251437.js.system;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class SystemCookieUtil {

	/**
	 * 同步一下cookie
	 */
	public static synchronized void syncBBSCookie(Context context, String url, WebView webview) {
		DebugLog.logWarning("cokkiess", "开始设置cookies ");
		// The host stays empty if the URL is malformed, but isInWhiteList parses the same URL and
		// returns false then, so an empty domain never reaches setCookie.
		String domain = "";
		try {
			URL dUrl = new URL(url);
			domain = dUrl.getHost();
			DebugLog.logWarning("域名==》", "" + domain);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		boolean isInWhiteList = isInWhiteList(url);
		if (isInWhiteList) {
			CookieManager cookieManager = CookieManager.getInstance();
			// An existing third_app_token with a non-empty value skips all writes;
			// "third_app_token=;" counts as absent, so cookies are rewritten.
			if (!TextUtils.isEmpty(cookieManager.getCookie(domain)) && cookieManager.getCookie(domain).contains("third_app_token") && !cookieManager.getCookie(domain).contains("third_app_token=;")) {
				DebugLog.logWarning("SystemCookieUtil", "cookie已经存在--》" + cookieManager.getCookie(domain));

			} else {
				// Before API 21 the CookieSyncManager instance must exist here, because the sync
				// calls further down use getInstance().
				if (Build.VERSION.SDK_INT < 21) {
					CookieSyncManager.createInstance(context);
					CookieSyncManager.getInstance().startSync();
				}
				if (Build.VERSION.SDK_INT >= 21) {
					cookieManager.setAcceptThirdPartyCookies(webview, true);
				}
				cookieManager.setAcceptCookie(true);
				if(UserManager.getInstance().getUserData()!=null){
					try{
						String nameC = ""+UserManager.getInstance().getBbsCookieName();
						String valueC = ""+UserManager.getInstance().getBbsCookieValue();
						// The stored name and value may each hold two parts joined by the
						// two-character sequence "/t".
						String[] name = nameC.split("/t");
						String[] value = valueC.split("/t");
						// The two-cookie form needs exactly two names and at least two value
						// parts; anything else falls to the single-cookie branch.
						if(name.length==2 && value.length>=2){
							// Extra parts are joined back so a second value that itself contains
							// "/t" survives. For example, value "a/tb/tc" gives value[0] "a" and
							// cookies "b/tc".
							String cookies = value[1];
                            if (value.length > 2) {
								for (int i = 2; i < value.length; i++) {
									cookies = cookies + "/t" + value[i];
								}
							}
							String cookieStr = name[0] + "=" + value[0] +";domain="+domain+";Path=/";
							String two_cookies_str = null;
							try {
								// Only the second value is URL-encoded, so "b/tc" is stored as
								// "b%2Ftc"; the first value goes in raw.
								two_cookies_str = name[1] + "="+ URLEncoder.encode(cookies, "UTF-8") + ";domain="+domain+";Path=/";
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}

							String three_cookie_str = "qianfan_deviceid=" + MyApplication.getDeviceId_2() + ";domain="+domain+";Path=/";


							DebugLog.logWarning("Cookie","cookieStr------>"+cookieStr);
							DebugLog.logWarning("Cookie","two_cookies_str------>"+two_cookies_str);
							DebugLog.logWarning("Cookie","three_cookie_str------>"+three_cookie_str);
							cookieManager.setCookie(domain, three_cookie_str);
							cookieManager.setCookie(domain, two_cookies_str);
							cookieManager.setCookie(domain, cookieStr);
							cookieManager.setCookie(domain,"third_app_token=" + ConfigManager.getInstance().getThirdAppToken() + ";domain="+domain+";Path=/");
							cookieManager.setCookie(domain,"wap_token=" + ConfigManager.getInstance().getWapToken() + ";domain="+domain+";Path=/");
							cookieManager.setCookie(domain, "qianfan_appversion="+ AppConfig.versionName+";domain="+domain+";Path=/");
							cookieManager.setCookie(domain, "qianfan_appcode=3.1.0;domain="+domain+";Path=/");

							// Persists the cookies just written, with flush on API 21+ and the
							// legacy sync manager below that.
							if (Build.VERSION.SDK_INT >= 21) {
								cookieManager.flush();
							}else{
								CookieSyncManager.getInstance().sync();
							}
							DebugLog.logWarning("Cookie","cookie ------>"+cookieManager.getCookie(domain));


						}else{
							// The whole stored name becomes one cookie name and the whole stored
							// value is URL-encoded as its value.
							String cookieStr ="";
							try {
								cookieStr = nameC + "=" + URLEncoder.encode(valueC, "UTF-8") + ";domain="+domain+";Path=/";
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							cookieManager.setCookie(domain, cookieStr);
							cookieManager.setCookie(domain, "qianfan_deviceid=" + MyApplication.getDeviceId_2() + ";domain="+domain+";Path=/");
							cookieManager.setCookie(domain,"third_app_token=" + ConfigManager.getInstance().getThirdAppToken() + ";domain="+domain+";Path=/");
							cookieManager.setCookie(domain,"wap_token=" + ConfigManager.getInstance().getWapToken() + ";domain="+domain+";Path=/");
							cookieManager.setCookie(domain, "qianfan_appversion=" + AppConfig.versionName+";domain="+domain+";Path=/");
							cookieManager.setCookie(domain, "qianfan_appcode=3.1.0;domain="+domain+";Path=/");

							if (Build.VERSION.SDK_INT < 21) {
								CookieSyncManager.getInstance().sync();
							}
							DebugLog.logWarning("Cookie","cookie2 ------>"+cookieManager.getCookie(domain));
						}
					}catch (Exception e){
						e.printStackTrace();
					}

				}else{

					try {
						//添加设备id
						String device_id_str = "qianfan_deviceid=" + MyApplication.getDeviceId_2() + ";domain="+domain+";Path=/";
						cookieManager.setCookie(domain,"third_app_token=" + ConfigManager.getInstance().getThirdAppToken() + ";domain="+domain+";Path=/");
						cookieManager.setCookie(domain,"wap_token=" + ConfigManager.getInstance().getWapToken() + ";domain="+domain+";Path=/");
						cookieManager.setCookie(domain, "qianfan_appversion=" + AppConfig.versionName+";domain="+domain+";Path=/");
						cookieManager.setCookie(domain, "qianfan_appcode=3.1.0;domain="+domain+";Path=/");

						cookieManager.setCookie(domain, device_id_str);
						if (Build.VERSION.SDK_INT >= 21) {
							cookieManager.flush();
						}
						if (Build.VERSION.SDK_INT < 21) {
							CookieSyncManager.getInstance().sync();
						}

						DebugLog.logWarning("Cookie","没有登录==》"+cookieManager.getCookie(domain));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * 判断该域名是否在列表中
	 */
	public static boolean isInWhiteList(String url) {
		// Returns false when the allow list is null or empty, when the URL is empty, or when its
		// host can't be parsed.
		if (!getAllowdomainsIsEmpty() && !StringUtils.isEmpty(url)) {
			String host = getUrlHost(url);
			if (!StringUtils.isEmpty(host)) {
				// Host and allow entries are both lowercased with Locale.US, so matching ignores
				// case.
				host = host.toLowerCase(Locale.US);
				for (int i = 0; i < ConfigManager.getInstance().getAllowDomains().size(); i++) {
					String allowUrl = ConfigManager.getInstance().getAllowDomains().get(i);
					if (allowUrl == null) {
						continue;
					}
					// A wildcard entry such as "*.example.com" becomes ".example.com".
					// isHostInDomain then strips the leading dot, so it matches example.com and
					// any subdomain.
					if (allowUrl.contains("*")) {
						allowUrl = allowUrl.replace("*", "");
					}
					if (isHostInDomain(host, allowUrl)) {
						return true;
					}
				}
			}
			DebugLog.logWarning("isInWhiteList", "当前url不在白名单==》" + url);
			return false;
		}
		DebugLog.logWarning("isInWhiteList", "当前白名单列表为空，或者url为空==》" + url);
		return false;
	}

	/**
	 * Returns null instead of throwing when the URL is malformed; callers treat null as no match.
	 */
	private static String getUrlHost(String url) {
		try {
			return new URL(url).getHost();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	private static boolean isHostInDomain(String host, String allowUrl) {
		String allowHost = allowUrl.trim();
		if (allowHost.contains("://")) {
			allowHost = getUrlHost(allowHost);
			if (allowHost == null) {
				return false;
			}
		}
		int slash = allowHost.indexOf('/');
		if (slash >= 0) {
			allowHost = allowHost.substring(0, slash);
		}
		while (allowHost.startsWith(".")) {
			allowHost = allowHost.substring(1);
		}
		if (allowHost.isEmpty()) {
			return false;
		}
		allowHost = allowHost.toLowerCase(Locale.US);
		// The "." prefix on the suffix test keeps "notexample.com" from matching "example.com".
		return host.equals(allowHost) || host.endsWith("." + allowHost);
	}

	/**
	 * 判断集合是否为空
	 */
	public static boolean getAllowdomainsIsEmpty() {
		// A null list and an empty list are treated the same.
		List<String> allowList = ConfigManager.getInstance().getAllowDomains();
		if (allowList == null) {
			return true;
		} else if (allowList.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * 删除系统cookie
	 */
	public static void removeCookie(){
		removeCookie(com.pelmevex.app251437.MyApplication.getInstance());
	}

	/**
	 * The lock covers only creating and starting the thread; the clearing itself runs
	 * unsynchronized on that thread.
	 */
	public static synchronized void removeCookie(Context context){
		RemoveCookiesThread thread = new RemoveCookiesThread(context);
		thread.start();
	}
	//清除cookie（在子线程中操作）
	private static class RemoveCookiesThread extends Thread{

		Context mContext;

		public RemoveCookiesThread(Context context){
			this.mContext = context;
		}


		@Override
		public void run() {
			try {
				// Looper.prepare gives this thread a Looper before CookieManager is touched.
				// Looper.loop at the end then blocks the thread in its message loop.
				Looper.prepare();
				CookieManager cookieManager = CookieManager.getInstance();
				CookieSyncManager.createInstance(mContext);
				cookieManager.removeAllCookie();
				cookieManager.removeSessionCookie();
				if (Build.VERSION.SDK_INT >= 21) {
					// Passing null means no callback is notified when the asynchronous removal
					// finishes.
					cookieManager.removeAllCookies(null);
				}else{
					cookieManager.removeAllCookie();
				}
				CookieSyncManager.getInstance().sync();
				if (Build.VERSION.SDK_INT >= 21) {
					cookieManager.flush();
				}
				Looper.loop();
			}catch (Exception e){
				e.printStackTrace();
			}
		}

	}

}
