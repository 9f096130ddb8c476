/*
 * Sends form POSTs through CaptchaLoader for API subclasses. request and requestWithTag wrap the
 * caller's JSON under "params", create a nonce and a millisecond timestamp, sign them, and add
 * device, screen, version and theme fields. Logged-in users also send user_id and login_token and
 * are signed with getUserSign and their uid; everyone else is signed with getSign. requestWithTag
 * also passes a tag to CaptchaLoader. requestWithParams posts only the fields the caller supplies,
 * without wrapping or signing. Every constructor call configures the one static OkHttpClient
 * shared by all instances.
 */
package com.pelmevex.app251437.base;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.NetworkInfo2;
import com.pelmevex.app251437.util.SignUtil;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.OkHttpClient;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class BaseApi<T> {

    /**
     * OkHttpClient单例
     */
    private static OkHttpClient httpClient = null;


    /**
     * Each new instance fetches the client from CaptchaLoader into the shared static field again
     * and reapplies the settings below, so all instances end up with the same configuration.
     */
    public BaseApi() {

        if (null == httpClient) {
            httpClient = CaptchaLoader.getOkHttpClient();
        }
        httpClient = CaptchaLoader.getOkHttpClient();
        // Connect, write and read timeouts are each 60 seconds.
        httpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        httpClient.setWriteTimeout(60, TimeUnit.SECONDS);
        httpClient.setReadTimeout(60, TimeUnit.SECONDS);

        httpClient.setRetryOnConnectionFailure(true);



    }

    /**
     * Both branches send the same nonce, timestamp and wrapped JSON that were passed to the sign
     * call, so any change to one of those sent values must be matched in the signing arguments.
     */
    protected void request(final String url,final JSONObject dataJson, final com.pelmevex.app251437.api2.ApiCallback<T> apiCallback) {


        // A random UUID with its four dashes removed leaves 32 hex characters.
        String nonce = UUID.randomUUID().toString();
        nonce = nonce.replaceAll("-", "");
        // Milliseconds, not truncated to seconds, both for signing and in the timestamp field.
        long timestamp = System.currentTimeMillis();
        // The signature and the data field both use this wrapped object, not the caller's
        // dataJson.
        JSONObject paramsJson = wrapParams(dataJson);
        CaptchaLoader.FormParam form_screen_height;
        // Only URLs containing ApiUrls.REAL_HEIGHT_URL get the device's real screen height; all
        // other URLs get AppConfig.screenHeight.
        if (url.contains(ApiUrls.REAL_HEIGHT_URL)){
            int height = MyApplication.getInstance().getScreenRealHeight();
            // A real height of 0 or less, for example when it has not been measured, falls back to
            // AppConfig.screenHeight.
            if (height <= 0) height = AppConfig.screenHeight;
            form_screen_height = new CaptchaLoader.FormParam(
                    "screen_height", "" + height);
        } else {
            form_screen_height = new CaptchaLoader.FormParam(
                    "screen_height", "" + AppConfig.screenHeight);
        }


        if (UserManager.getInstance().isLoggedIn()) {
            // The logged-in form adds user_id and login_token and signs with the uid. Each "" +
            // value turns a null into the text "null" rather than leaving the field out.
            CaptchaLoader.post(url,
                    new CaptchaLoader.FormParam[]{
                            new CaptchaLoader.FormParam(
                                    "user_id", "" + UserManager.getInstance().getUid2()),
                            new CaptchaLoader.FormParam(
                                    "login_token",
                                    "" + UserManager.getInstance().getLoginToken()),
                            new CaptchaLoader.FormParam(
                                    "nonce", nonce),
                            new CaptchaLoader.FormParam(
                                    "codeSign",
                                    SignUtil.getUserSign(nonce, paramsJson,
                                            "" + UserManager.getInstance().getUid2(), timestamp)
                            ),
                            new CaptchaLoader.FormParam(
                                    "timestamp", "" + timestamp),
                            new CaptchaLoader.FormParam(
                                    "data", "" + paramsJson.toString()),
                            new CaptchaLoader.FormParam(
                                    "version", "" + AppConfig.versionName),
                            new CaptchaLoader.FormParam(
                                    "product_version","310"),
                            new CaptchaLoader.FormParam(
                                    "platform", NetworkInfo2.getPlatform()),
                            new CaptchaLoader.FormParam(
                                    "network", "" + MyApplication.getNetworkType()),
                            new CaptchaLoader.FormParam(
                                    "device", "" + MyApplication.getDeviceId_2()),
                            new CaptchaLoader.FormParam(
                                    "access_token", "" + AppConfig.deviceId),
                            new CaptchaLoader.FormParam(
                                    "screen_width", "" + AppConfig.screenWidth),
                            form_screen_height,
                            new CaptchaLoader.FormParam(
                                    "bbsnopic", "" + MyApplication.isForumNoIMG()),
                            new CaptchaLoader.FormParam(
                                    "system", "2"),
                            new CaptchaLoader.FormParam(
                                    "system_version", "" + android.os.Build.VERSION.SDK_INT),
                            new CaptchaLoader.FormParam(
                                    "theme", "" + AppConfig.themeName)
                    }, apiCallback
            );
        } else {
            // The anonymous form omits user_id and login_token and signs with getSign, which takes
            // no uid; the remaining fields match the logged-in branch.
            CaptchaLoader.post(url,
                    new CaptchaLoader.FormParam[]{
                            new CaptchaLoader.FormParam(
                                    "nonce", nonce),
                            new CaptchaLoader.FormParam(
                                    "codeSign",SignUtil.getSign(nonce, paramsJson, timestamp)
                            ),
                            new CaptchaLoader.FormParam(
                                    "timestamp", "" + timestamp),
                            new CaptchaLoader.FormParam(
                                    "data", "" + paramsJson.toString()),
                            new CaptchaLoader.FormParam(
                                    "version", "" + AppConfig.versionName),
                            new CaptchaLoader.FormParam(
                                    "product_version","310"),
                            new CaptchaLoader.FormParam(
                                    "platform", NetworkInfo2.getPlatform()),
                            new CaptchaLoader.FormParam(
                                    "network", "" + MyApplication.getNetworkType()),
                            new CaptchaLoader.FormParam(
                                    "device", "" + MyApplication.getDeviceId_2()),
                            new CaptchaLoader.FormParam(
                                    "access_token", "" + AppConfig.deviceId),
                            new CaptchaLoader.FormParam(
                                    "screen_width", "" + AppConfig.screenWidth),
                            form_screen_height,
                            new CaptchaLoader.FormParam(
                                    "bbsnopic", "" + MyApplication.isForumNoIMG()),
                            new CaptchaLoader.FormParam(
                                    "system", "2"),
                            new CaptchaLoader.FormParam(
                                    "system_version", "" + android.os.Build.VERSION.SDK_INT),
                            new CaptchaLoader.FormParam(
                                    "theme", "" + AppConfig.themeName)
                    }, apiCallback
            );
        }


    }

    //request增加tag字段
    protected void  requestWithTag(final String url, final JSONObject dataJson, final String tag, final com.pelmevex.app251437.api2.ApiCallback<T> apiCallback) {

        DebugLog.logDebug("BaseApi", url);

        // Same 32-character nonce as in request, built in one step.
        final String nonce = UUID.randomUUID().toString().replaceAll("-", "");

        // Wrapped before signing, as in request; the same object is signed and sent.
        JSONObject newDataJson = wrapParams(dataJson);
        final long timestamp = System.currentTimeMillis();

        CaptchaLoader.FormParam form_screen_height;
        // Same screen-height choice and fallback as in request.
        if (url.contains(ApiUrls.REAL_HEIGHT_URL)){
            int height = MyApplication.getInstance().getScreenRealHeight();
            if (height <= 0) height = AppConfig.screenHeight;
            form_screen_height = new CaptchaLoader.FormParam(
                    "screen_height", "" + height);
        } else {
            form_screen_height = new CaptchaLoader.FormParam(
                    "screen_height", "" + AppConfig.screenHeight);
        }

        if (UserManager.getInstance().isLoggedIn()) {
            // Same fields as request's logged-in branch; the tag goes to CaptchaLoader.postWithTag
            // as its last argument.
            CaptchaLoader.postWithTag(url,
                    new CaptchaLoader.FormParam[]{
                            new CaptchaLoader.FormParam(
                                    "user_id", "" + UserManager.getInstance().getUid2()),
                            new CaptchaLoader.FormParam(
                                    "login_token",
                                    "" + UserManager.getInstance().getLoginToken()),
                            new CaptchaLoader.FormParam(
                                    "nonce", nonce),
                            new CaptchaLoader.FormParam(
                                    "timestamp", "" + timestamp),
                            new CaptchaLoader.FormParam(
                                    "codeSign",
                                    SignUtil.getUserSign(nonce, newDataJson,
                                            "" + UserManager.getInstance().getUid2(), timestamp)
                            ),
                            new CaptchaLoader.FormParam(
                                    "data", "" + newDataJson.toString()),
                            new CaptchaLoader.FormParam(
                                    "version", "" + AppConfig.versionName),
                            new CaptchaLoader.FormParam(
                                    "product_version","310"),
                            new CaptchaLoader.FormParam(
                                    "platform", NetworkInfo2.getPlatform()),
                            new CaptchaLoader.FormParam(
                                    "network", "" + MyApplication.getNetworkType()),
                            new CaptchaLoader.FormParam(
                                    "device", "" + MyApplication.getDeviceId_2()),
                            new CaptchaLoader.FormParam(
                                    "access_token", "" + AppConfig.deviceId),
                            new CaptchaLoader.FormParam(
                                    "screen_width", "" + AppConfig.screenWidth),
                            form_screen_height,
                            new CaptchaLoader.FormParam(
                                    "bbsnopic", "" + MyApplication.isForumNoIMG()),
                            new CaptchaLoader.FormParam(
                                    "system", "2"),
                            new CaptchaLoader.FormParam(
                                    "system_version", "" + android.os.Build.VERSION.SDK_INT),
                            new CaptchaLoader.FormParam(
                                    "theme", "" + AppConfig.themeName)
                    }, apiCallback,
                    tag
            );
        } else {
            // Anonymous form, identical to request's except that the tag is passed on.
            CaptchaLoader.postWithTag(url,
                    new CaptchaLoader.FormParam[]{
                            new CaptchaLoader.FormParam(
                                    "nonce", nonce),
                            new CaptchaLoader.FormParam(
                                    "codeSign",
                                    SignUtil.getSign(nonce, newDataJson, timestamp)
                            ),
                            new CaptchaLoader.FormParam(
                                    "timestamp", "" + timestamp),
                            new CaptchaLoader.FormParam(
                                    "data", "" + newDataJson.toString()),
                            new CaptchaLoader.FormParam(
                                    "version", "" + AppConfig.versionName),
                            new CaptchaLoader.FormParam(
                                    "product_version","310"),
                            new CaptchaLoader.FormParam(
                                    "platform", NetworkInfo2.getPlatform()),
                            new CaptchaLoader.FormParam(
                                    "network", "" + MyApplication.getNetworkType()),
                            new CaptchaLoader.FormParam(
                                    "device", "" + MyApplication.getDeviceId_2()),
                            new CaptchaLoader.FormParam(
                                    "access_token", "" + AppConfig.deviceId),
                            new CaptchaLoader.FormParam(
                                    "screen_width", "" + AppConfig.screenWidth),
                            form_screen_height,
                            new CaptchaLoader.FormParam(
                                    "bbsnopic", "" + MyApplication.isForumNoIMG()),
                            new CaptchaLoader.FormParam(
                                    "system", "2"),
                            new CaptchaLoader.FormParam(
                                    "system_version", "" + android.os.Build.VERSION.SDK_INT),
                            new CaptchaLoader.FormParam(
                                    "theme", "" + AppConfig.themeName)
                    }, apiCallback,
                    tag
            );
        }




    }

    /**
     * Sends exactly the nine caller-given fields: no nonce, timestamp, signature or data wrapping,
     * and no device fields are added automatically.
     */
    protected void requestWithParams(final String url,
                                     final String user_id,
                                     final String login_token,
                                     final String device,
                                     final String system,
                                     final String screen_width,
                                     final String useragent,
                                     final String network,
                                     final String product_version,
                                     final String theme,
                                     final com.pelmevex.app251437.api2.ApiCallback<T> apiCallback) {
        // Null arguments are sent as the text "null" because of the "" + concatenation.
        CaptchaLoader.post(url,
                new CaptchaLoader.FormParam[]{
                        new CaptchaLoader.FormParam(
                                "user_id", "" + user_id),
                        new CaptchaLoader.FormParam(
                                "login_token", "" + login_token),
                        new CaptchaLoader.FormParam(
                                "device", "" + device),
                        new CaptchaLoader.FormParam(
                                "system", "" + system),
                        new CaptchaLoader.FormParam(
                                "screen_width", "" + screen_width),
                        new CaptchaLoader.FormParam(
                                "useragent", "" + useragent),
                        new CaptchaLoader.FormParam(
                                "network", "" + network),
                        new CaptchaLoader.FormParam(
                                "product_version", "" + product_version),
                        new CaptchaLoader.FormParam(
                                "theme", "" + theme)
                }, apiCallback
        );
    }

    /**
     * 对数据进行封装
     */
    protected JSONObject wrapParams(JSONObject data) {
        JSONObject newJsonObject = new JSONObject();
        try {
            // For example, {"page":1} becomes {"params":{"page":1}}.
            newJsonObject.put("params", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If put throws, the exception is printed and an object without "params" is returned.
        return newJsonObject;
    }

}
