/*
 * Writes login, token, device and app-version cookies into the SDK WebView's cookie store for a
 * page whose host passes an allow-list, and can wipe that store. syncBBSCookie extracts the page
 * host and asks isInWhiteList, which reads the allowed domains from ConfigManager and matches each
 * through isHostInDomain. It then skips all work if a non-empty third_app_token cookie already
 * exists for that host. Otherwise it writes one of three cookie sets: a split pair of forum
 * cookies, a single forum cookie, or a logged-out set. Each set is flushed with
 * CookieSyncManager.sync(), and every cookie is scoped to the exact host with Path=/.
 */
package com.pelmevex.app251437.js;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

/**
 * cookie管理类
 */

public class CookieUtil {

    /**
     * 同步论坛的cookie 到sdkwebview 中去
     */
    public static void syncBBSCookie(Context context, String current_url, WebView webView) {
        // Builders for the three cookie strings of the split-pair case; they stay null in the
        // other branches.
        String cookie_name = null;
        String cookie_value = null;
        String cookie_str = null;
        String two_cookies_str = null;
        String three_cookie_str = null;
        // Holds the page host, not the full URL. It stays empty if parsing fails, but
        // isInWhiteList parses the same string and then returns false, so no cookie is ever set
        // for an empty host.
        String url = "";
        DebugLog.logDebug("cokkiess","开始设置cookies ");
        try {
            // getHost keeps only the host name, so a port or path in current_url never reaches the
            // cookie domain.
            url = new URL(current_url).getHost();
            DebugLog.logDebug("域名==》", url+"");
        } catch (MalformedURLException e) {
            e.printStackTrace();

        }
        // Nothing is written unless the host matches an allowed domain.
        if (isInWhiteList(current_url)) {
            // createInstance runs before CookieSyncManager.getInstance() is used for the final
            // sync in each branch.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            //判断cookie是否已经存在
            boolean isHasThirdAppToken = !TextUtils.isEmpty(cookieManager.getCookie(url)) && cookieManager.getCookie(url).contains("third_app_token") && !cookieManager.getCookie(url).contains("third_app_token=;");
            // A third_app_token cookie counts as present only when the host's cookie string
            // contains the name and not the empty form third_app_token=;. Writing that token in
            // every branch below is what makes later calls for the same host skip.
            if(isHasThirdAppToken){
                DebugLog.logDebug("SystemCookieUtil","cookie已经存在--》"+url);
            }else {
                // User data decides between the two forum-cookie branches and the logged-out
                // branch.
                if (UserManager.getInstance().getUserData() != null) {
                    try {
                        // Concatenating with an empty string turns a null name or value into the
                        // text null instead of throwing.
                        cookie_name = UserManager.getInstance().getBbsCookieName() + "";
                        cookie_value = UserManager.getInstance().getBbsCookieValue() + "";
                        // The separator is the two characters slash and t, not a tab character.
                        String[] split_name = cookie_name.split("/t");
                        String[] split_value = cookie_value.split("/t");
                        //两个cookie名时，第二个cookie的值由剩余部分重新拼接
                        if (split_name.length == 2 && split_value.length >= 2) {
                            String split_str = split_value[1];
                            if (split_value.length > 2) {
                                for (int i = 2; i < split_value.length; i++) {
                                    split_str = split_str + "/t" + split_value[i];
                                }
                            }

                            //第一个cookie
                            cookie_str = split_name[0] + "=" + split_value[0] + ";" + "domain=" + url + ";" + "Path=/";
                            //第二个cookie
                            try {
                                // Only the second value is URL-encoded; the first is written as it
                                // is.
                                two_cookies_str = split_name[1] + "=" + URLEncoder.encode(split_str, "UTF-8") + ";" + "domain=" + url + ";" + "Path=/";
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            //第三个
                            three_cookie_str = "qianfan_deviceid=" + MyApplication.getDeviceId_2() + ";" + "domain=" + url + ";" + "Path=/";

                            DebugLog.logDebug("Cookie", "cookieStr------>" + split_name[0]);
                            DebugLog.logDebug("Cookie", "two_cookies_str------>" + split_name[1]);
                            DebugLog.logDebug("Cookie", "three_cookie_str------>" + three_cookie_str);
                            // Third-party and general cookie acceptance are switched on before any
                            // setCookie call.
                            cookieManager.setAcceptThirdPartyCookies(webView, true);
                            cookieManager.setAcceptCookie(true);
                            cookieManager.setCookie(url, three_cookie_str);
                            cookieManager.setCookie(url, two_cookies_str);
                            cookieManager.setCookie(url, cookie_str);



                            //设置第三方登录token
                            String third_app_token = "third_app_token=" + ConfigManager.getInstance().getThirdAppToken() + ";domain=" + url + ";Path=/";
                            // The token comes from ConfigManager rather than from the user data.
                            cookieManager.setCookie(url, third_app_token);
                            //设置wap登录的token
                            String wap_token = "wap_token=" + ConfigManager.getInstance().getWapToken() + ";domain=" + url + ";Path=/";
                            cookieManager.setCookie(url, wap_token);
                            // 传入app 的 版本号
                            cookieManager.setCookie(url, "qianfan_appversion=" + AppConfig.versionName + ";domain=" + url + ";Path=/");
                            // The app code cookie is a fixed literal, unlike the version name
                            // taken from AppConfig.
                            cookieManager.setCookie(url, "qianfan_appcode=3.1.0;domain=" + url + ";Path=/");

                            // sync() flushes the cookies set above; the same flush ends each
                            // branch.
                            CookieSyncManager.getInstance().sync();

                            DebugLog.logDebug("Cookie","cookie ------>"+url);

                        } else {
                            // Fallback when the name does not split into exactly two parts or the
                            // value has fewer than two. The whole name and the whole URL-encoded
                            // value form one cookie, e.g. name sid with value a b becomes sid=a+b.
                            cookieManager.setAcceptThirdPartyCookies(webView, true);
                            cookieManager.setAcceptCookie(true);
                            String cookie_value_str = "";

                            try {
                                cookie_value_str = cookie_name + "=" + URLEncoder.encode(cookie_value, "UTF-8") + ";" + "domain=" + url + ";" + "Path=/";
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // If encoding failed, cookie_value_str stays empty and that empty
                            // string is passed to setCookie.
                            cookieManager.setCookie(url, cookie_value_str);
                            cookieManager.setCookie(url, "qianfan_deviceid=" + MyApplication.getDeviceId_2() + ";" + "domain=" + url + ";" + "Path=/");
                            //设置第三方登录token
                            String third_app_token = "third_app_token=" + ConfigManager.getInstance().getThirdAppToken() + ";domain=" + url + ";Path=/";
                            cookieManager.setCookie(url, third_app_token);
                            //设置wap登录的token
                            String wap_token = "wap_token=" + ConfigManager.getInstance().getWapToken() + ";domain=" + url + ";Path=/";
                            cookieManager.setCookie(url, wap_token);

                            // 传入app 的 版本号
                            cookieManager.setCookie(url, "qianfan_appversion=" + AppConfig.versionName + ";domain=" + url + ";Path=/");
                            cookieManager.setCookie(url, "qianfan_appcode=3.1.0;domain=" + url + ";Path=/");

                            CookieSyncManager.getInstance().sync();
                            DebugLog.logDebug("Cookie","cookie2 ------>"+url);
                        }
                    } catch (Exception e) {
                        // Any failure while building or setting cookies is only printed, and
                        // cookies already set before it stay in place.
                        e.printStackTrace();
                    }
                } else {
                    //添加没有登录的device_id
                    try {
                        // Logged-out visitors still get the device id, both tokens and the version
                        // cookies, just no forum login cookie.
                        String device_info = "qianfan_deviceid=" + MyApplication.getDeviceId_2() + ";" + "domain=" + url + ";" + "Path=/";
                        cookieManager.setAcceptThirdPartyCookies(webView, true);
                        cookieManager.setAcceptCookie(true);
                        cookieManager.setCookie(url, "third_app_token=" + ConfigManager.getInstance().getThirdAppToken() + ";domain=" + url + ";Path=/");
                        cookieManager.setCookie(url, "wap_token=" + ConfigManager.getInstance().getWapToken() + ";domain=" + url + ";Path=/");

                        cookieManager.setCookie(url, "qianfan_appversion=" + AppConfig.versionName + ";domain=" + url + ";Path=/");
                        cookieManager.setCookie(url, "qianfan_appcode=3.1.0;domain=" + url + ";Path=/");
                        cookieManager.setCookie(url, device_info);

                        CookieSyncManager.getInstance().sync();
                        DebugLog.logDebug("Cookie","没有登录==》"+url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 判断当前url在不在白名单
     */
    public static boolean isInWhiteList(String iconUrl){

        // A missing or empty allow-list rejects every URL.
        if(getAllowdomainsIsEmpty()|| StringUtils.isEmpty(iconUrl)){
            DebugLog.logDebug("isInWhiteList","当前白名单列表为空，或者url为空==》"+iconUrl);
            return false;
        } else {
            String host = null;
            try {
                host = new URL(iconUrl).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // A malformed URL leaves host null, which is rejected here.
            if (StringUtils.isEmpty(host)) {
                DebugLog.logDebug("isInWhiteList","当前url不在白名单==》"+iconUrl);
                return false;
            }
            // Lower-casing with Locale.ROOT keeps the comparison independent of the device
            // language.
            host = host.toLowerCase(Locale.ROOT);
            // The list is fetched from ConfigManager again on each iteration, and null entries are
            // skipped.
            for (int i = 0; i < ConfigManager.getInstance().getAllowDomains().size(); i++) {
                String domainName = ConfigManager.getInstance().getAllowDomains().get(i);
                if (domainName == null) {
                    continue;
                }
                // Wildcards are simply removed, so *.a.b becomes .a.b and then matches through the
                // leading-dot rule in isHostInDomain.
                if (domainName.contains("*")) {
                    domainName = domainName.replace("*", "");
                }
                if (isHostInDomain(host, domainName)) {
                    return true;
                }
            }
        }

        DebugLog.logDebug("isInWhiteList","当前url不在白名单==》"+iconUrl);
        return false;
    }


    /**
     * Matches a host against one allowed domain. A leading dot is dropped, then the host must
     * equal the domain or end with a dot plus the domain, so a.b matches sub.a.b but not xa.b. An
     * entry that is blank after trimming, such as a lone *, matches every host.
     */
    private static boolean isHostInDomain(String host, String domainName) {
        String domain = domainName.trim().toLowerCase(Locale.ROOT);
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        if (domain.isEmpty()) {
            return true;
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * 判断列表是否为空
     */
    public static  boolean getAllowdomainsIsEmpty(){
        List<String> allowDomains = ConfigManager.getInstance().getAllowDomains();
        // Null and empty lists both count as empty.
        return (null==allowDomains || allowDomains.isEmpty())?true:false;
    }

    /**
     * 将cookie所有cookie都清除掉
     */
    public static void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);  //清除cookie的第一步
        CookieManager cookieManager = CookieManager.getInstance(); //清除cookie的第二步
        cookieManager.removeAllCookie(); //清除所有cookie
        // Session cookies are removed after the full wipe, and the final sync persists the cleared
        // state.
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();  //清除cookie的最后一步
    }
}
