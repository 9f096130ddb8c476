/*
 * Exposes a JavaScript bridge that lets pages in either a platform WebView or a Tencent X5 WebView
 * drive native screens, dialogs, orders, sharing and login. A constructor binds the hosting
 * activity to one of the two view kinds, and getSysWebViewIsNull then decides which view to read
 * the tag, URL or callback target from. The bridge methods hop onto the UI thread and pass
 * isInWhiteList. They then start an activity, post an event on the application bus carrying the
 * view's tag, or answer the page through FunctionCallback.callBack with a status number, a JSON
 * string and a page-supplied function name. needCheckHost controls whether the URL check applies,
 * and together with the optional thread id mTid it also shapes the reward and red-packet data.
 */
package com.pelmevex.app251437.js;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Chat.JoinGroupConfirmActivity;
import com.pelmevex.app251437.activity.Forum.ForumListActivity;
import com.pelmevex.app251437.activity.Forum.Forum_AllActivity;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.Forum.SelectTypeActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.BindPhoneActivity;
import com.pelmevex.app251437.activity.My.PersonDetailActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.My.RedPacketListActivity;
import com.pelmevex.app251437.activity.My.wallet.MyShippingAddressActivity;
import com.pelmevex.app251437.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app251437.activity.My.wallet.PayActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.activity.Pai.PaiTopicActivity;
import com.pelmevex.app251437.activity.Pai.RewardActivity;
import com.pelmevex.app251437.activity.photo.CaptureActivity;
import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api.RewardApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.model.UsernameChangedEvent;
import com.pelmevex.app251437.model.paging.StringPairAlt;
import com.pelmevex.app251437.model.paging.StringPair;
import com.pelmevex.app251437.model.paging.PagedRequest;
import com.pelmevex.app251437.model.paging.PlainRequest;
import com.pelmevex.app251437.model.paging.CountRequest;
import com.pelmevex.app251437.model.paging.SimpleRequest;
import com.pelmevex.app251437.model.paging.IndexRequest;
import com.pelmevex.app251437.model.paging.SizeRequest;
import com.pelmevex.app251437.model.paging.SetShareInfoEvent;
import com.pelmevex.app251437.model.paging.TextRequest;
import com.pelmevex.app251437.model.paging.StatusRequest;
import com.pelmevex.app251437.model.paging.login.WebLoginEvent;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.JsRewardEntity;
import com.pelmevex.app251437.entity.PosEntity;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.pelmevex.app251437.entity.reward.RewardDataEntity;
import com.pelmevex.app251437.entity.reward.RewardInfoEntity;
import com.pelmevex.app251437.entity.wallet.CreateOrderEntity;
import com.pelmevex.app251437.js.system.SystemCookieUtil;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.wedgit.dialog.RedPacketDialog.OpenRedPacketDialog;
import com.pelmevex.app251437.wedgit.dialog.PhoneIdentifyDialog;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class WebAppInterface {
    private static final String TAG = WebAppInterface.class.getSimpleName();
    /**
     * The hosting activity. It is the Context for intents, toasts and dialogs, the dispatcher onto
     * the UI thread, and the screen that close and provideLogin finish.
     */
    private Activity activity;
    /**
     * Set only by the platform-WebView constructors. When it is non-null it is preferred over
     * x5_WebView in every view access, including the whitelist check.
     */
    private WebView sys_webView;
    /**
     * Read only when sys_webView is null, so any path that reaches it relies on an X5 constructor
     * having supplied it.
     */
    private com.tencent.smtt.sdk.WebView x5_WebView;
    /**
     * When false, isInWhiteList passes every call. It also picks reward target type 3 (true) or 1
     * (false), the second PagedRequest value in setMenu, and whether red-packet schemes point at
     * the page URL or at the thread in mTid.
     */
    private boolean needCheckHost;
    /**
     * Thread id string, set only by the four-argument constructors and otherwise null. reward
     * parses it into the target tid, and openPacket embeds it in the scheme; both uses first test
     * it with StringUtils.isEmpty.
     */
    private String mTid;

    /**
     * Delegates the activity, view and host-check setup to the three-argument constructor, then
     * records the thread id used by reward and openPacket.
     */
    public WebAppInterface(Activity activity, WebView webView, boolean needCheckHost, String tid) {
        this(activity, webView, needCheckHost);
        mTid = tid;
    }

    /**
     * X5 counterpart of the constructor above; it also stores the thread id after delegating.
     */
    public WebAppInterface(Activity activity, com.tencent.smtt.sdk.WebView x5_WebView, boolean needCheckHost, String tid) {
        this(activity, x5_WebView, needCheckHost);
        mTid = tid;
    }

    /**
     * Sets only sys_webView. x5_WebView stays null, so getSysWebViewIsNull returns false for the
     * life of this instance when a view was passed.
     */
    public WebAppInterface(Activity activity, WebView webView, boolean needCheckHost) {
        this.activity = activity;
        this.sys_webView = webView;
        this.needCheckHost = needCheckHost;
    }

    /**
     * Sets only x5_WebView. sys_webView stays null, which routes every tag, URL, reload and
     * callback access through the X5 branches.
     */
    public WebAppInterface(Activity activity, com.tencent.smtt.sdk.WebView x5_WebView, boolean needCheckHost) {
        this.activity = activity;
        this.x5_WebView = x5_WebView;
        this.needCheckHost = needCheckHost;
    }

    /**
     * The one switch between the two view kinds: true means use x5_WebView. Methods repeat an
     * if/else on this result because reload, getUrl and FunctionCallback.callBack are called on
     * the concrete view class.
     */
    private boolean getSysWebViewIsNull() {
        return sys_webView == null;
    }

    /**
     * 重新刷新WebView
     */
    @JavascriptInterface
    public void refresh(final int refreshcookie) {
        // Methods annotated @JavascriptInterface run on a background bridge thread. WebView calls,
        // toasts and activity work belong on the UI thread, so the body is posted with
        // runOnUiThread, and the script call returns before any of the work has run.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.logWarning(TAG, "收到refresh");
                // A page that fails the host check gets nothing: no reload, no event and no error
                // reply.
                if (isInWhiteList()) {
                    // Only 1 and 0 are handled; any other value is logged on receipt and otherwise
                    // ignored.
                    if (refreshcookie == 1) {
                        DebugLog.logWarning("refresh", "刷新cookie");
                        // Stored login data is cleared before the SimpleRequest is posted, so the
                        // cleared state is already in place when the event is dispatched.
                        ConfigManager.getInstance().clearLoginData();
                        SimpleRequest simpleRequest = new SimpleRequest();
                        // The tag is cast instead of passed through toString, so a missing tag is
                        // handed on as null rather than throwing here.
                        if (getSysWebViewIsNull()) {
                            simpleRequest.setTag((String) x5_WebView.getTag());
                        } else {
                            simpleRequest.setTag((String) sys_webView.getTag());
                        }
                        // The event carries the calling view's tag, which identifies the
                        // originating WebView to whatever receives it.
                        MyApplication.getBus().post(simpleRequest);
                    } else if (refreshcookie == 0) {
                        // Value 0 only reloads the current page in the wrapped view and leaves
                        // stored login data untouched.
                        if (getSysWebViewIsNull()) {
                            x5_WebView.reload();
                        } else {
                            sys_webView.reload();
                        }
                    }

                }
            }
        });
    }

    /**
     * 判断登录 如果未登录通过intent的“functionName”参数传递回调的方法名称
     */
    @JavascriptInterface
    public void jumpLogin(final String functionName) {
        // When nobody is logged in, opens the login screen with the callback name and the view
        // tag. When a user is already logged in, it answers the page at once with status 2 and an
        // error object and does not navigate.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到jumpLogin");
                    if (!UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // Intent extras are matched by exact key, so this key, which openPacket
                        // also sets, has to stay identical wherever it is read.
                        intent.putExtra("isNeedCakkback", true);
                        // Appending "" turns a null function name into the text "null", so the
                        // extra is never null.
                        intent.putExtra("functionName", functionName + "");
                        if (getSysWebViewIsNull()) {
                            // toString needs the view to carry a tag; the same "" suffix keeps the
                            // extra non-null.
                            intent.putExtra("tag", x5_WebView.getTag().toString() + "");
                        } else {
                            intent.putExtra("tag", sys_webView.getTag().toString() + "");
                        }
                        activity.startActivity(intent);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Status 2 with an {"error": ...} object is the usual refusal shape in
                            // this file; here it tells the page a user is already logged in.
                            jsonObject.put("error", "您已登录……");
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 2, jsonObject.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 2, jsonObject.toString(), functionName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 已登录时进入绑定手机号页面，通过intent的“functionName”参数传递回调的方法名称
     */
    @JavascriptInterface
    public void jumpBindMobile(final String functionName) {
        // Mirror image of jumpLogin. Binding a phone needs an existing login, so a logged-in user
        // gets the bind screen with callback extras, and a logged-out user gets a status-2 reply.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到jumpBindMobile");
                        if (UserManager.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(activity, BindPhoneActivity.class);
                            // The boolean marks the bind screen as started from a web page, next
                            // to the callback name and view tag set below.
                            intent.putExtra("webview_bind_phone", true);
                            intent.putExtra("functionName", functionName + "");
                            if (getSysWebViewIsNull()) {
                                intent.putExtra("tag", x5_WebView.getTag().toString() + "");
                            } else {
                                intent.putExtra("tag", sys_webView.getTag().toString() + "");
                            }
                            activity.startActivity(intent);
                        } else {
                            // Unlike jumpLogin, this refusal is built inside the outer try, so any
                            // exception in building it is logged by the catch below.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("error", "您还未登录哦……");
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 2, jsonObject.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 2, jsonObject.toString(), functionName);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 进入论坛帖子
     *
     * @param tid 帖子ID
     */
    @JavascriptInterface
    public void jumpThread(final int tid) {
        // Opens a forum post by id. The int is sent as a String extra, so 12345 becomes "12345",
        // and the receiver has to read it with getStringExtra.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpThread ==>" + tid);
                        Intent intent = new Intent(activity, PostActivity.class);
                        intent.putExtra("tid", tid + "");
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 进入论坛列表
     *
     * @param fid 论坛ID
     */
    @JavascriptInterface
    public void jumpThreadList(final int fid) {
        // Same pattern as jumpThread for a forum list: the forum id travels as the String extra
        // "fid".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpThreadList ==>" + fid);
                        Intent intent = new Intent(activity, ForumListActivity.class);
                        intent.putExtra("fid", fid + "");
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 跳转论坛分区
     */
    @JavascriptInterface
    public void jumpForum() {
        // Opens the all-forums screen. It takes no arguments and needs no login.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpForum");
                        final Intent intent = new Intent(activity, Forum_AllActivity.class);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发布论坛
     */
    @JavascriptInterface
    public void jumpPostThread(final int fid, final String fname, final String fieldid, final String functionName) {
        // Publishing needs a login. A logged-out user is sent to the plain login screen and the
        // page gets no reply. A logged-in user has the callback pair announced on the bus, and
        // then the type-selection screen opens.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpPostThread");
                        if (UserManager.getInstance().isLoggedIn()) {
                            String tag;
                            if (getSysWebViewIsNull()) {
                                tag = x5_WebView.getTag().toString() + "";
                            } else {
                                tag = sys_webView.getTag().toString() + "";
                            }
                            // The same callback name and tag also go into the intent below, so
                            // both bus subscribers and the started screen receive them.
                            MyApplication.getBus().post(new StringPair(functionName, tag));
                            Intent intent = new Intent(activity, SelectTypeActivity.class);
                            intent.putExtra("webview_publish_forum", true);
                            // fid is turned into a String like the other ids; an omitted fname
                            // arrives as "null".
                            intent.putExtra("fid", fid + "");
                            intent.putExtra("fname", fname + "");
                            intent.putExtra("functionName", functionName + "");
                            if (getSysWebViewIsNull()) {
                                intent.putExtra("tag", x5_WebView.getTag().toString() + "");
                            } else {
                                intent.putExtra("tag", sys_webView.getTag().toString() + "");
                            }
                            activity.startActivity(intent);
                        } else {
                            // A plain login intent, without the isNeedCakkback, functionName or
                            // tag extras that jumpLogin sets.
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 进入拍客作品
     */
    @JavascriptInterface
    public void jumpSide(final int sid) {
        // Opens a Pai detail screen. The id goes under the key "id" as a String.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpSide");
                        Intent intent = new Intent(activity, PaiDetailActivity.class);
                        intent.putExtra("id", sid + "");
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 进入拍客标签页
     */
    @JavascriptInterface
    public void jumpSideList(final int tid, final String name) {
        // Both the tag id and the tag name are sent as Strings, and a null name arrives as "null".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpSideList");
                        Intent intent = new Intent(activity, PaiTagActivity.class);
                        intent.putExtra("tag_id", "" + tid);
                        intent.putExtra("tag_name", "" + name);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 进入拍客话题页
     */
    @JavascriptInterface
    public void jumpTopic() {
        // Opens the topic screen with no extras and no login check.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpTopic");
                        Intent intent = new Intent(activity, PaiTopicActivity.class);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发布拍客
     */
    @JavascriptInterface
    public void jumpPostSide(final String content, final String functionName) {
        // Like jumpPostThread, but the callback pair is posted as a StringPairAlt. The publish
        // screen receives only the prefilled content and a flag, not the callback name or tag.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpPostSide");
                        if (UserManager.getInstance().isLoggedIn()) {
                            String tag;
                            if (getSysWebViewIsNull()) {
                                tag = x5_WebView.getTag().toString() + "";
                            } else {
                                tag = sys_webView.getTag().toString() + "";
                            }
                            // The pair is posted before startActivity, so the callback name and
                            // tag are sent out before the publish screen is requested.
                            MyApplication.getBus().post(new StringPairAlt(functionName, tag));
                            Intent intent = new Intent(activity, PaiPublishActivity.class);
                            intent.putExtra("webview_publish_pai", true);
                            // The "" prefix keeps the extra non-null, so omitted content arrives
                            // as the text "null".
                            intent.putExtra("content", "" + content);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 进入个人主页
     */
    @JavascriptInterface
    public void jumpUser(final int uid) {
        // Opens a user's home page. The uid int becomes the String extra "uid", and no login is
        // required.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpUser");
                        Intent intent = new Intent(activity, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + uid);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 对话
     */
    @JavascriptInterface
    public void jumpTalk(final int uid, final String username, final String avatar) {
        // Chat needs a login. When logged out, a toast is shown and the page receives no callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpTalk");
                        if (UserManager.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(activity, ChatActivity.class);
                            intent.putExtra("uid", uid + "");
                            // The nickname and avatar come from the page unchecked; they are
                            // converted to text, so missing values become "null".
                            intent.putExtra("nickname", username + "");
                            intent.putExtra("headimagename", avatar + "");
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, "您还没登录哦……", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 进入扫描二维码页面
     */
    @JavascriptInterface
    public void jumpScan(final String functionName) {
        // Opens the QR scanner in callback mode. It is gated by a permission check, and the page
        // is not told when that check fails.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpScan");
                        // The permission check runs against MyApplication's current activity, not
                        // against this.activity.
                        if (PermissionUtil.checkPermission(MyApplication.getInstance().getCurrentActivity())) {
                            Intent intent = new Intent(activity, CaptureActivity.class);
                            // The int extra type is 1 here. The tag extra below has no "" suffix,
                            // so it is the raw toString of the view tag.
                            intent.putExtra("type", 1);
                            if (getSysWebViewIsNull()) {
                                intent.putExtra("tag", x5_WebView.getTag().toString());
                            } else {
                                intent.putExtra("tag", sys_webView.getTag().toString());
                            }
                            intent.putExtra("functionName", "" + functionName);
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 用外部浏览器打开url
     */
    @JavascriptInterface
    public void outOpen(final String url) {
        // Hands the URL to whatever app handles ACTION_VIEW for it, outside this app.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 outOpen");
                        // An empty or null URL is only logged.
                        if (!StringUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // resolveActivity returns null when no installed app can handle the
                            // URI. Skipping startActivity then avoids ActivityNotFoundException,
                            // and the call ends silently.
                            if(intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        } else {
                            DebugLog.logWarning("outOpen", "参数不能为空哦……");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调起分享sdk
     *
     * @param platform 分享的平台
     */
    @JavascriptInterface
    public void openShare(final int platform) {
        // Posts a CountRequest holding the platform number and the view tag. This code does not
        // interpret the number; the receiver of the event does.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 openShare platform==>" + platform);
                        // The platform value is passed through unvalidated, so any int the page
                        // sends reaches the event.
                        CountRequest countRequest = new CountRequest(platform);
                        if (getSysWebViewIsNull()) {
                            countRequest.setTag((String) x5_WebView.getTag());
                        } else {
                            countRequest.setTag((String) sys_webView.getTag());
                        }
                        MyApplication.getBus().post(countRequest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * h5调起分享弹窗
     */
    @JavascriptInterface
    public void openShareDialog() {
        // Requests the share dialog through a PlainRequest that carries only the view tag.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 openShareDialog");
                        PlainRequest plainRequest = new PlainRequest();
                        if (getSysWebViewIsNull()) {
                            plainRequest.setTag((String) x5_WebView.getTag());
                        } else {
                            plainRequest.setTag((String) sys_webView.getTag());
                        }
                        MyApplication.getBus().post(plainRequest);
                        DebugLog.logWarning("openShareDialog", "收到openShareDialog");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打开其他app
     */
    @JavascriptInterface
    public void openApp(final String packagename) {
        // Launches another installed app by package name through its launcher intent.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 openApp");
                        if (!StringUtils.isEmpty(packagename)) {
                            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packagename);
                            // getLaunchIntentForPackage yields null when the package is not
                            // installed or has no launchable activity, and a toast reports that
                            // case.
                            if (intent == null) {
                                Toast.makeText(activity, "App Not Found!", Toast.LENGTH_SHORT).show();
                            } else {
                                // FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
                                // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED lets an existing task of that
                                // app be reset to its launch state when the system decides it
                                // should.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                activity.startActivity(intent);
                            }
                        } else {
                            DebugLog.logWarning("openApp", "参数不能为空哦……");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 进入发短信界面
     */
    @JavascriptInterface
    public void sendSMS(final String phone, final String text, String callBack) {
        // Opens the SMS composer filled in with the number and text. The message is not sent from
        // here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 sendSMS");
                        // Only the text is required. A null or empty phone still opens the
                        // composer, with whatever follows "smsto:".
                        if (!StringUtils.isEmpty(text)) {
                            // ACTION_SENDTO with an smsto: URI targets messaging apps, and
                            // "sms_body" is the conventional extra for the prefilled message.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                            intent.putExtra("sms_body", text);
                            activity.startActivity(intent);
                        } else {
                            DebugLog.logWarning("sendSMS", "参数不能为空哦……");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查看图片 可左右滑动
     */
    @JavascriptInterface
    public void viewImages(final int position, final String[] jsonArray) {
        // Opens the swipeable image viewer over the given image strings, starting at position.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 viewImages");
                        ArrayList<String> imageList = new ArrayList<>();
                        // A null or empty array opens nothing and sends no reply.
                        if (jsonArray != null && jsonArray.length > 0) {
                            for (int i = 0; i < jsonArray.length; i++) {
                                // Each element is copied as text. A null entry throws here, the
                                // catch below logs it, and no viewer opens.
                                imageList.add(jsonArray[i].toString() + "");
                            }
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("photo_list", imageList);
                            // position is passed unchanged and is not checked against the list
                            // size here.
                            bundle.putInt("position", position);
                            Intent intent = new Intent(activity, PhotoSeeAndSaveChatActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置分享信息
     *
     * @param title        分享标题
     * @param image        分享图片链接
     * @param description  分享描述
     * @param url          分享链接
     * @param functionName 回调
     */
    @JavascriptInterface
    public void setShareInfo(final String title, final String image, final String description, final String url, final String functionName) {
        // Collects the page's share settings into one SetShareInfoEvent along with the view tag
        // and callback name.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 setShareInfo");
                        SetShareInfoEvent setShareInfoEvent;
                        String tag;
                        if (getSysWebViewIsNull()) {
                            tag = x5_WebView.getTag().toString();
                        } else {
                            tag = sys_webView.getTag().toString();
                        }
                        // The four text fields get a "" prefix, so a missing one becomes "null",
                        // while functionName is passed exactly as received.
                        setShareInfoEvent = new SetShareInfoEvent(tag, functionName, "" + title, "" + image, "" + description, "" + url);
                        MyApplication.getBus().post(setShareInfoEvent);
                        DebugLog.logWarning("setShareInfo", "title  " + title + "\nimage  " + image + "\ndescription  " + description + "\nurl  " + url + "\njsCallbackName  " + functionName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 设置右上角菜单按钮
     *
     * @param hide 1隐藏，其他为不隐藏
     */

    @JavascriptInterface
    public void setMenu(final int hide) {
        // Posts a PagedRequest with the hide flag and a second value of 2 for pages exempt from
        // the host check, or 1 for checked pages.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 setMenu");
                        String tag;
                        if (getSysWebViewIsNull()) {
                            tag = x5_WebView.getTag().toString() + "";
                        } else {
                            tag = sys_webView.getTag().toString() + "";
                        }
                        // Both branches post an identical request, and only the log line differs.
                        // For example, hide 1 on a checked page gives PagedRequest(1, 1), and hide
                        // 0 on an unchecked page gives PagedRequest(0, 2).
                        if (hide == 1) {
                            PagedRequest pagedRequest = new PagedRequest(hide, !needCheckHost ? 2 : 1);
                            pagedRequest.setTag(tag);
                            MyApplication.getBus().post(pagedRequest);
                            DebugLog.logWarning("setMenu", "隐藏WebView右上角菜单按钮");
                        } else {
                            PagedRequest pagedRequest = new PagedRequest(hide, !needCheckHost ? 2 : 1);
                            pagedRequest.setTag(tag);
                            MyApplication.getBus().post(pagedRequest);
                            DebugLog.logWarning("setMenu", "不隐藏WebView右上角菜单按钮");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置分享按钮
     *
     * @param hide 1隐藏（同时隐藏复制链接地址），其他为不隐藏
     */

    @JavascriptInterface
    public void setSharable(final int hide) {
        // Same shape as setMenu, but the SizeRequest holds only the hide value.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 setSharable");
                        String tag;
                        if (getSysWebViewIsNull()) {
                            tag = x5_WebView.getTag().toString() + "";
                        } else {
                            tag = sys_webView.getTag().toString() + "";
                        }
                        // hide 1 and any other value build the same event here; only the log text
                        // changes, and the receiver decides what the value means.
                        if (hide == 1) {
                            SizeRequest sizeRequest = new SizeRequest(hide);
                            sizeRequest.setTag(tag);
                            MyApplication.getBus().post(sizeRequest);
                            DebugLog.logWarning("setSharable", "隐藏分享按钮（同时隐藏复制链接地址）");
                        } else {
                            SizeRequest sizeRequest = new SizeRequest(hide);
                            sizeRequest.setTag(tag);
                            MyApplication.getBus().post(sizeRequest);
                            DebugLog.logWarning("setSharable", "不隐藏分享按钮（同时隐藏复制链接地址）");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置外部浏览器打开按钮
     *
     * @param hide 1隐藏，其他为不隐藏
     */

    @JavascriptInterface
    public void setOutOpen(final int hide) {
        // Posts an IndexRequest with the hide value for the external-browser button.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 setOutOpen");
                        String tag;
                        if (getSysWebViewIsNull()) {
                            tag = x5_WebView.getTag().toString() + "";
                        } else {
                            tag = sys_webView.getTag().toString() + "";
                        }
                        // As in setSharable, the two branches differ only in their log message.
                        if (hide == 1) {
                            IndexRequest indexRequest = new IndexRequest(hide);
                            indexRequest.setTag(tag);
                            MyApplication.getBus().post(indexRequest);
                            DebugLog.logWarning("setOutOpen", "隐藏外部浏览器打开按钮）");
                        } else {
                            IndexRequest indexRequest = new IndexRequest(hide);
                            indexRequest.setTag(tag);
                            MyApplication.getBus().post(indexRequest);
                            DebugLog.logWarning("setOutOpen", "不隐藏外部浏览器打开按钮");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关闭当前webview 使用finish()方法
     * 什么也不用传
     */
    @JavascriptInterface
    public void close() {
        // Finishes the hosting activity, which takes this WebView off screen with it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 close");
                        if (activity instanceof Activity) {
                            // finish ends the whole activity, not just the page, so any other
                            // content it holds also closes.
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取地理位置信息
     */
    @JavascriptInterface
    public void getLocation(final String functionName) {
        // Starts a fresh Baidu LocationClient for the request and answers the page from its
        // location callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 getLocation");
                        // A new client is created for each call, with the activity as its Context.
                        final LocationClient locationClient = new LocationClient(activity);
                        // The result arrives asynchronously through LocationHelper's callback. The
                        // page gets status 1 with latitude, longitude and address, or status 2
                        // with an error object.
                        new LocationHelper().startLocation(locationClient, new LocationHelper.LocationCallback() {
                            @Override
                            public void response(BaiduEntity baiduEntity) {
                                // 161、66、65、61 为百度定位成功的返回码
                                if (baiduEntity.getErrorCode() == 161 || baiduEntity.getErrorCode() == 66 || baiduEntity.getErrorCode() == 65 || baiduEntity.getErrorCode() == 61) {
                                    JSONObject jsonObject = new JSONObject();
                                    // Each value is turned into text, so a latitude of 31.2 is
                                    // sent as "31.2" and a missing address as "null".
                                    jsonObject.put("latitude", "" + baiduEntity.getLatitude());
                                    jsonObject.put("longitude", "" + baiduEntity.getLongitude());
                                    jsonObject.put("address", "" + baiduEntity.getAddress());
                                    if (getSysWebViewIsNull()) {
                                        FunctionCallback.callBack(x5_WebView, 1, jsonObject.toString(), functionName);
                                    } else {
                                        FunctionCallback.callBack(sys_webView, 1, jsonObject.toString(), functionName);
                                    }
                                } else {
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("error", "定位失败");
                                    if (getSysWebViewIsNull()) {
                                        FunctionCallback.callBack(x5_WebView, 2, jsonObject1.toString(), functionName);
                                    } else {
                                        FunctionCallback.callBack(sys_webView, 2, jsonObject1.toString(), functionName);
                                    }
                                }
                                // The client is stopped after the first response, success or not,
                                // which ends location updates for this request.
                                locationClient.stop();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo(final String functionName) {
        // Returns the logged-in user's fields to the page with status 1, or status 2 with an error
        // object when nobody is logged in.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 getUserInfo");
                        if (UserManager.getInstance().isLoggedIn()) {
                            DebugLog.logWarning("getUserInfo", "获取当前用户信息");
                            JSONObject jsonObject = new JSONObject();
                            // Every value is concatenated with "", so a uid of 42 goes out as "42"
                            // and a missing phone as "null".
                            jsonObject.put("uid", "" + UserManager.getInstance().getUid2());
                            jsonObject.put("username", "" + UserManager.getInstance().getUsername2());
                            jsonObject.put("face", "" + UserManager.getInstance().getFaceUrl());
                            // The device id comes from ScreenUtil.getDeviceId, the same source
                            // getDeviceId below reports.
                            jsonObject.put("deviceid", "" + ScreenUtil.getDeviceId());
                            jsonObject.put("phone", "" + UserManager.getInstance().getPhone2());
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 1, jsonObject.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 1, jsonObject.toString(), functionName);
                            }
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("error", "您还未登录哦……");
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 2, jsonObject.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 2, jsonObject.toString(), functionName);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取设备信息
     */
    @JavascriptInterface
    public void getDeviceId(final String functionName) {
        // Replies with the device id under "deviceid" and status 1, or with an error object and
        // status 0 when the id text is empty.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 getDeviceId");
                        String deviceId = ScreenUtil.getDeviceId() + "";
                        if (!StringUtils.isEmpty(deviceId)) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("deviceid", deviceId + "");
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 1, jsonObject.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 1, jsonObject.toString(), functionName);
                            }
                        } else {
                            // This failure uses status 0, whereas most refusals in this file use
                            // 2.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("error", "获取设备号失败！");
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 0, jsonObject.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 0, jsonObject.toString(), functionName);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 进入个人中心设置页
     */
    @JavascriptInterface
    public void jumpProfile() {
        // A logged-in user goes to the profile detail screen and anyone else to login. The page
        // gets no reply.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpProfile");
                        if (UserManager.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(activity, PersonDetailActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新金币
     */
    @JavascriptInterface
    public void shouldUpdateGoldLevel() {
        // Asks MyApplication.updatePersonMessage to refresh the user's data. The page passes
        // nothing and gets nothing back.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 shouldUpdateGoldLevel");
                        MyApplication.getInstance().updatePersonMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打赏
     */
    @JavascriptInterface
    public void reward(final int fuid, final String username, final String usericon, final String rewarerdesc, final String rewardestholder,
                       final String target, final String des, final int targetid, final int allowcash, final int allowgold, final String[] rewardstep, final String[] cashstep, final String functionid) {
        // Builds reward settings from values the page sends directly and opens the reward screen.
        // Unlike jumpReward, it makes no network request first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 reward ");
                        if (UserManager.getInstance().isLoggedIn()) {
                            // The string steps are parsed to floats, so ["1","5.5"] becomes {1.0,
                            // 5.5}. A non-numeric entry throws NumberFormatException, the catch
                            // below logs it, and nothing opens.
                            float[] pintRewardStep = new float[rewardstep.length];
                            for (int i = 0; i < rewardstep.length; i++) {
                                pintRewardStep[i] = Float.parseFloat(rewardstep[i]);
                            }
                            float[] pintCashStep = new float[cashstep.length];
                            for (int i = 0; i < cashstep.length; i++) {
                                pintCashStep[i] = Float.parseFloat(cashstep[i]);
                            }
                            // Rewarding oneself is refused with a toast and a status-0 callback
                            // whose JSON nests the error, as {"data":{"error":...}}, unlike the
                            // flat error objects elsewhere.
                            if (fuid == UserManager.getInstance().getUid2()) {
                                Toast.makeText(activity, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                                JSONObject jsonObject = new JSONObject();
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("error", "不能给自己打赏");
                                jsonObject.put("data", jsonObject1);
                                if (getSysWebViewIsNull()) {
                                    FunctionCallback.callBack(x5_WebView, 0, jsonObject.toString(), "" + functionid);
                                } else {
                                    FunctionCallback.callBack(sys_webView, 0, jsonObject.toString(), "" + functionid);
                                }
                            } else {
                                if (UserManager.getInstance().isLoggedIn()) {
                                    RewardDataEntity data = new RewardDataEntity();
                                    data.setFaceUrl(usericon + "");
                                    data.setDesc(rewarerdesc);
                                    data.setToUid(fuid);
                                    // The target link is always empty for rewards started from a
                                    // page.
                                    data.setTargetLink("");
                                    data.setUserName(username);
                                    // Checked pages mark the target as type 3 and unchecked pages
                                    // as type 1; jumpReward uses the same mapping.
                                    if (needCheckHost) {
                                        data.setTargetType(3);
                                    } else {
                                        data.setTargetType(1);
                                    }
                                    // The tid exists only when a four-argument constructor was
                                    // used. Integer.parseInt throws on non-numeric text, and the
                                    // catch then abandons the whole reward.
                                    if (!StringUtils.isEmpty(mTid)) {
                                        data.setTargetTid(Integer.parseInt(mTid));
                                    }
                                    data.setGoldStep(pintRewardStep);
                                    data.setCashStep(pintCashStep);
                                    data.setDefaultReply(rewardestholder);
                                    data.setTargetSource(0);
                                    // Only the value 1 turns gold or cash on; 0, 2 or any other
                                    // number turns it off.
                                    data.setOpenGold(allowgold == 1);
                                    data.setOpenCash(allowcash == 1);
                                    String tag;
                                    if (getSysWebViewIsNull()) {
                                        tag = x5_WebView.getTag().toString() + "";
                                    } else {
                                        tag = sys_webView.getTag().toString() + "";
                                    }
                                    // putExtra accepts the RewardDataEntity, so it is Serializable
                                    // or Parcelable. The tag and callback id go along as String
                                    // extras.
                                    Intent intent = new Intent(activity, RewardActivity.class);
                                    intent.putExtra("tag", tag);
                                    intent.putExtra("functionName", "" + functionid);
                                    intent.putExtra("data", data);
                                    activity.startActivity(intent);
                                } else {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                }
                            }
                        } else {
                            // A logged-out user is sent to login with no callback extras, so the
                            // reward request is simply dropped.
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });

    }

    /**
     * 解析json后拉取打赏配置，再打开打赏页面
     */
    @JavascriptInterface
    public void jumpReward(final String json, final String functionid) {
        // Parses the page's JSON, fetches the recipient's reward settings from the server, and
        // reconciles them with the requested reward type. It opens the reward screen only when
        // every check passes.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpReward json==>" + json);
                        if (UserManager.getInstance().isLoggedIn()) {
                            // fastjson maps the page JSON onto JsRewardEntity. Malformed JSON
                            // throws here, the catch logs it, and no request is made.
                            final JsRewardEntity jsRewardEntity = JSON.parseObject(json, JsRewardEntity.class);
                            // The callbacks below run later, after run() has returned, so the
                            // surrounding try/catch no longer covers them.
                            new RewardApi<RewardInfoEntity>().loadUserReward(jsRewardEntity.getUid(), new ApiCallback<RewardInfoEntity>() {
                                @Override
                                public void onBefore(Request request) {
                                    super.onBefore(request);
                                }

                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                }

                                @Override
                                public void onSuccess(RewardInfoEntity rewardInfoEntity) {
                                    super.onSuccess(rewardInfoEntity);
                                    // Only ret 0 is handled; any other value ends here with no
                                    // toast or page reply from this code.
                                    if (rewardInfoEntity.getRet() == 0) {
                                        RewardInfoEntity.DataEntity.RewradUserInfoEntity user = rewardInfoEntity.getData().getUser();
                                        RewardInfoEntity.DataEntity.RewardOtherInfoEntity reward = rewardInfoEntity.getData().getReward();
                                        // Page-supplied text wins, and the server default is used
                                        // only when the page sends none. For example, an empty
                                        // desc with a default_desc of "Thanks" gives "Thanks".
                                        String rewarerdesc = StringUtils.isEmpty(jsRewardEntity.getDesc()) ? user.getDefault_desc() + "" : jsRewardEntity.getDesc() + "";
                                        // Unlike the line above, no "" is appended, so a null
                                        // server placeholder stays null.
                                        String rewardestholder = StringUtils.isEmpty(jsRewardEntity.getDescplaceholder()) ? user.getDefault_placeholder_desc() : jsRewardEntity.getDescplaceholder();
                                        int allowcash; //是否允许现金打赏（1允许，其他不允许）
                                        int allowgold;//是否允许金币打赏（1允许，其他不允许）
                                        // The server's is_open values are reduced to 1 or 0 before
                                        // they are matched against the requested type.
                                        if (reward.getGold().getIs_open() == 1) {
                                            allowgold = 1;
                                        } else {
                                            allowgold = 0;
                                        }
                                        if (reward.getCash().getIs_open() == 1) {
                                            allowcash = 1;
                                        } else {
                                            allowcash = 0;
                                        }

                                        // reward_type 1 asks for gold, 2 for cash and 3 for both.
                                        // A requested channel the server has not opened aborts
                                        // with a toast. For example, type 3 with gold open and
                                        // cash closed shows the cash toast and returns.
                                        switch (jsRewardEntity.getReward_type()) {
                                            case 1://金币
                                                // In gold-only mode, cash is forced off even when
                                                // the server allows it.
                                                if (allowgold == 1) {
                                                    allowgold = 1;
                                                    allowcash = 0;
                                                } else {
                                                    Toast.makeText(activity, "不支持金币打赏", Toast.LENGTH_SHORT).show();
                                                    // return leaves onSuccess, so the reward screen
                                                    // never opens and the page is not called back.
                                                    return;
                                                }
                                                break;
                                            case 2://现金
                                                if (allowcash == 1) {
                                                    allowgold = 0;
                                                    allowcash = 1;
                                                } else {
                                                    Toast.makeText(activity, "不支持现金打赏", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                break;
                                            // Type 3 needs both channels open. With only one open
                                            // it still refuses, and the toast names the missing
                                            // channel.
                                            case 3: //金币和现金
                                                if (allowgold == 0 && allowcash == 0) {
                                                    Toast.makeText(activity, "未开启打赏功能", Toast.LENGTH_SHORT).show();
                                                    return;
                                                } else {
                                                    if (allowgold == 1) {
                                                        if (allowcash == 1) {
                                                            allowgold = 1;
                                                            allowcash = 1;
                                                        } else {
                                                            Toast.makeText(activity, "不支持现金打赏", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                    } else {
                                                        Toast.makeText(activity, "不支持金币打赏", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                }
                                                break;
                                            // Any reward_type other than 1, 2 or 3 is refused with
                                            // a toast.
                                            default://其他错误
                                                Toast.makeText(activity, "不支持的打赏类型", Toast.LENGTH_SHORT).show();
                                                return;
                                        }
                                        // The self-reward check runs only after the network round
                                        // trip, and here it shows a toast without any callback to
                                        // the page.
                                        if (jsRewardEntity.getUid() == UserManager.getInstance().getUid2()) {
                                            Toast.makeText(activity, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else {
                                            if (UserManager.getInstance().isLoggedIn()) {
                                                RewardDataEntity data = new RewardDataEntity();
                                                data.setFaceUrl(user.getAvatar() + "");
                                                data.setDesc(rewarerdesc);
                                                data.setToUid(jsRewardEntity.getUid());
                                                data.setTargetLink("");
                                                data.setUserName(user.getUsername() + "");

                                                if (needCheckHost) {
                                                    data.setTargetType(3);
                                                } else {
                                                    data.setTargetType(1);
                                                }

                                                // Here the target id comes from the page JSON,
                                                // whereas reward takes it from mTid.
                                                data.setTargetTid(jsRewardEntity.getTarget_id());
                                                // Here the step amounts come from the server's
                                                // settings rather than from the page as in reward.
                                                data.setGoldStep(reward.getGold().getStep());
                                                data.setCashStep(reward.getCash().getStep());
                                                data.setDefaultReply(rewardestholder);
                                                data.setTargetSource(0);
                                                data.setOpenGold(allowgold == 1);
                                                data.setOpenCash(allowcash == 1);
                                                String tag;
                                                if (getSysWebViewIsNull()) {
                                                    tag = x5_WebView.getTag().toString() + "";
                                                } else {
                                                    tag = sys_webView.getTag().toString() + "";
                                                }
                                                Intent intent = new Intent(activity, RewardActivity.class);
                                                intent.putExtra("tag", tag);
                                                intent.putExtra("functionName", "" + functionid);
                                                intent.putExtra("data", data);
                                                activity.startActivity(intent);
                                            } else {
                                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Toast提示
     */
    @JavascriptInterface
    public void toast(final int ret, final String text, final int duration) {
        // Shows a native toast styled by ret: 1 for success, 2 for failure, and any other value as
        // a plain message.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 toast");
                        // A duration of 2 maps to dur 1; every other value, including 1, maps to
                        // 0.
                        int dur = 0;
                        if (duration == 2) {
                            dur = 1;
                        }
                        switch (ret) {
                            case 1://成功
                                MyApplication.getInstance().ToastSuccess(text, dur);
                                break;
                            case 2://失败
                                MyApplication.getInstance().ToastFail(text, dur);
                                break;
                            default://其他值为普通提示
                                MyApplication.getInstance().Toast(text, dur);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置手势下拉刷新
     */
    @JavascriptInterface
    public void setRefresh(final int refresh) {
        // Posts a StatusRequest holding the page's pull-to-refresh value and the view tag.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 setRefresh");
                        StatusRequest statusRequest = new StatusRequest(refresh);
                        // Same view choice as elsewhere, written as a single conditional
                        // expression.
                        statusRequest.setTag(getSysWebViewIsNull() ? x5_WebView.getTag().toString() + "" : sys_webView.getTag().toString() + "");
                        MyApplication.getBus().post(statusRequest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 超越滚动设置，目前只记录日志
     */
    @JavascriptInterface
    public void allowOverScroll(final int onOff) {
        // The onOff value is accepted, but only the log line runs for it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 allowOverScroll");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置标题
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        // Sets the native title through a TextRequest. An empty or null title is ignored, so the
        // current title stays.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 setTitle");
                        if (!StringUtils.isEmpty(title)) {
                            String tag;
                            if (getSysWebViewIsNull()) {
                                tag = x5_WebView.getTag().toString() + "";
                            } else {
                                tag = sys_webView.getTag().toString() + "";
                            }
                            TextRequest textRequest = new TextRequest("" + title);
                            textRequest.setTag(tag);
                            MyApplication.getBus().post(textRequest);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 跳转好友页面，type只支持17和18
     */
    @JavascriptInterface
    public void jumpFriendContainer(final int type) {
        // Opens the friend container for types 17 and 18 only; any other value shows a toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 jumpFriendContainer");
                    try {
                        // Both cases pass the same nulls and 0; only the type number differs.
                        switch (type) {
                            case 17:
                                ScreenUtil.startFriendContainer(activity, 17, null, null, null, 0);
                                break;
                            case 18:
                                ScreenUtil.startFriendContainer(activity, 18, null, null, null, 0);
                                break;
                            default:
                                Toast.makeText(activity, "跳转类型错误", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 打开新的webview页面
     */
    @JavascriptInterface
    public void jumpNewWebview(final String url) {
        // Opens the URL in a new in-app web screen through IntentHelper.openWebUrl. An empty or
        // null URL shows a toast instead.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpNewWebview");
                        if (!TextUtils.isEmpty(url)) {
                            IntentHelper.openWebUrl(activity, url, null);
                        } else {
                            Toast.makeText(activity, "链接不能为空哦！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 支付订单
     */
    @JavascriptInterface
    public void jumpPayOrder(final int orderId, final String functionName) {
        // Opens the payment screen for an existing order id. A logged-out caller gets status 0
        // with an error object.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 jumpPayOrder  orderId==>" + orderId);
                    try {
                        if (UserManager.getInstance().isLoggedIn()) {
                            String tag;
                            if (getSysWebViewIsNull()) {
                                tag = x5_WebView.getTag().toString() + "";
                            } else {
                                tag = sys_webView.getTag().toString() + "";
                            }
                            Intent intent = new Intent(activity, PayActivity.class);
                            intent.putExtra("tag", tag);
                            intent.putExtra("functionName", "" + functionName);
                            // The order id goes under "pay_info", the same key that jumpPay and
                            // jumpPayQF fill from the server's order id.
                            intent.putExtra("pay_info", orderId);
                            // from_js marks the payment screen as started by a page; jumpAddress
                            // sets the same flag for its screen.
                            intent.putExtra("from_js", true);
                            activity.startActivity(intent);
                        } else {
                            JSONObject object = new JSONObject();
                            object.put("error", "用户未登录");
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 0, object.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 0, object.toString(), functionName);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 创建订单，通过回调返回order_id
     */
    @JavascriptInterface
    public void createOrder(final int type, final String item, final int send_type, final String address, final int allow_pay_type, final String functionName) {
        // Creates an order on the server and returns its id to the page. No payment screen opens.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 createOrder");
                        // The dialog is built before the request and is shown only once the
                        // request begins, in onBefore.
                        final ProgressDialog dialog = new ProgressDialog(activity);
                        dialog.setTitle("正在生成订单");
                        if (UserManager.getInstance().isLoggedIn()) {
                            // The fifth argument is fixed at 0 here and in jumpPay, while
                            // jumpPayQF passes 1 and a fixed 0 in place of allow_pay_type.
                            new ApiClient<CreateOrderEntity>().submitOrder(type, item, send_type, address, 0, allow_pay_type, new ApiCallback<CreateOrderEntity>() {
                                @Override
                                public void onBefore(Request request) {
                                    super.onBefore(request);
                                    dialog.show();
                                }

                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    // Dismissal is in onAfter, not in onSuccess, so it does not
                                    // depend on the success branch running.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onSuccess(CreateOrderEntity createOrderEntity) {
                                    super.onSuccess(createOrderEntity);
                                    // ret 0 sends {"order_id": ...} with status 1. Any other ret
                                    // sends a fixed error with status 2 and drops the server's
                                    // message, which Order forwards instead.
                                    if (createOrderEntity.getRet() == 0) {
                                        //创建订单成功
                                        JSONObject object1 = new JSONObject();
                                        object1.put("order_id",createOrderEntity.getData().getOrder_id());
                                        if (getSysWebViewIsNull()) {
                                            FunctionCallback.callBack(x5_WebView, 1, object1.toString(), functionName);
                                        } else {
                                            FunctionCallback.callBack(sys_webView, 1, object1.toString(), functionName);
                                        }
                                    } else {
                                        //创建订单失败
                                        JSONObject object = new JSONObject();
                                        object.put("error", "创建订单失败");
                                        if (getSysWebViewIsNull()) {
                                            FunctionCallback.callBack(x5_WebView, 2, object.toString(), functionName);
                                        } else {
                                            FunctionCallback.callBack(sys_webView, 2, object.toString(), functionName);
                                        }
                                    }
                                }
                            });
                        } else {
                            // A logged-out caller gets status 2 here, while jumpPayOrder uses 0
                            // for the same case.
                            JSONObject object = new JSONObject();
                            object.put("error", "用户未登录");
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 2, object.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 2, object.toString(), functionName);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 创建订单后跳转到支付页面
     */
    @JavascriptInterface
    public void jumpPay(final int type, final String item, final int send_type, final String address, final int allow_pay_type, final String functionName) {
        // Creates an order like createOrder, but on success opens the payment screen with the new
        // order id instead of replying to the page.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isInWhiteList()) {
                        DebugLog.logWarning(TAG, "收到 jumpPay");
                        final ProgressDialog dialog = new ProgressDialog(activity);
                        dialog.setTitle("正在生成订单");
                        if (UserManager.getInstance().isLoggedIn()) {
                            new ApiClient<CreateOrderEntity>().submitOrder(type, item, send_type, address, 0, allow_pay_type, new ApiCallback<CreateOrderEntity>() {
                                @Override
                                public void onBefore(Request request) {
                                    super.onBefore(request);
                                    dialog.show();
                                }

                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onSuccess(CreateOrderEntity createOrderEntity) {
                                    super.onSuccess(createOrderEntity);
                                    // Failure still answers the page with status 2, while success
                                    // hands the callback name on to the payment screen.
                                    if (createOrderEntity.getRet() == 0) {
                                        //创建订单成功
                                        String tag;
                                        if (getSysWebViewIsNull()) {
                                            tag = x5_WebView.getTag().toString() + "";
                                        } else {
                                            tag = sys_webView.getTag().toString() + "";
                                        }
                                        Intent intent = new Intent(activity, PayActivity.class);
                                        intent.putExtra("tag", tag);
                                        intent.putExtra("functionName", "" + functionName);
                                        intent.putExtra("from_js", true);
                                        // The server's order id becomes the "pay_info" extra that
                                        // jumpPayOrder fills with the id sent by the page.
                                        intent.putExtra("pay_info", createOrderEntity.getData().getOrder_id());
                                        activity.startActivity(intent);
                                    } else {
                                        //创建订单失败
                                        JSONObject object = new JSONObject();
                                        object.put("error", "创建订单失败");
                                        if (getSysWebViewIsNull()) {
                                            FunctionCallback.callBack(x5_WebView, 2, object.toString(), functionName);
                                        } else {
                                            FunctionCallback.callBack(sys_webView, 2, object.toString(), functionName);
                                        }
                                    }
                                }
                            });
                        } else {
                            JSONObject object = new JSONObject();
                            object.put("error", "用户未登录");
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 2, object.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 2, object.toString(), functionName);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建订单后跳转到支付页面
     */
    @JavascriptInterface
    public void jumpPayQF(final int type, final String item, final int send_type, final String address, final String functionName) {
        // Variant of jumpPay without allow_pay_type. It calls submitOrder with 1 and 0 in the last
        // two numeric positions.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 jumpPayQF");
                    try {
                        final  ProgressDialog dialog = new ProgressDialog(activity);
                        dialog.setTitle("正在生成订单");
                        if (UserManager.getInstance().isLoggedIn()) {
                            new ApiClient<CreateOrderEntity>().submitOrder(type, item, send_type, address, 1, 0, new ApiCallback<CreateOrderEntity>() {
                                @Override
                                public void onBefore(Request request) {
                                    super.onBefore(request);
                                    dialog.show();
                                }

                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onSuccess(CreateOrderEntity createOrderEntity) {
                                    super.onSuccess(createOrderEntity);
                                    if (createOrderEntity.getRet() == 0) {
                                        //创建订单成功
                                        String tag;
                                        if (getSysWebViewIsNull()) {
                                            tag = x5_WebView.getTag().toString() + "";
                                        } else {
                                            tag = sys_webView.getTag().toString() + "";
                                        }
                                        Intent intent = new Intent(activity, PayActivity.class);
                                        intent.putExtra("tag", tag);
                                        intent.putExtra("functionName", "" + functionName);
                                        intent.putExtra("pay_info", createOrderEntity.getData().getOrder_id());
                                        intent.putExtra("from_js", true);
                                        activity.startActivity(intent);
                                    } else {
                                        //创建订单失败
                                        JSONObject object = new JSONObject();
                                        object.put("error", "创建订单失败");
                                        if (getSysWebViewIsNull()) {
                                            FunctionCallback.callBack(x5_WebView, 2, object.toString(), functionName);
                                        } else {
                                            FunctionCallback.callBack(sys_webView, 2, object.toString(), functionName);
                                        }
                                    }
                                }
                            });
                        } else {
                            JSONObject object = new JSONObject();
                            object.put("error", "用户未登录");
                            if (getSysWebViewIsNull()) {
                                FunctionCallback.callBack(x5_WebView, 2, object.toString(), functionName);
                            } else {
                                FunctionCallback.callBack(sys_webView, 2, object.toString(), functionName);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Opens the shipping-address screen in from_js mode with the callback name and view tag. A
     * logged-out user goes to login and the page gets no reply.
     */
    @JavascriptInterface
    public void jumpAddress(final String functionName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 jumpAddress");
                    try {
                        if (UserManager.getInstance().isLoggedIn()) {
                            String tag;
                            if (getSysWebViewIsNull()) {
                                tag = x5_WebView.getTag().toString() + "";
                            } else {
                                tag = sys_webView.getTag().toString() + "";
                            }
                            final Intent intent = new Intent(activity, MyShippingAddressActivity.class);
                            intent.putExtra("from_js", true);
                            intent.putExtra("tag", tag);
                            intent.putExtra("functionName", "" + functionName);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 调用此方法修改完昵称后需要把newname和renameCard传过来
     */
    @JavascriptInterface
    public void afterChangeName(final String newName, final String renameCard) {
        // Applies a nickname change made in the page to the locally stored user data and announces
        // it on the bus.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 afterChangeName");
                    try {
                        if (UserManager.getInstance().isLoggedIn()) {
                            // The same new name is stored as both username and nickname, and the
                            // rename card value goes along with it.
                            UserDataEntity model = UserManager.getInstance().getUserData();
                            model.setUsername(newName);
                            model.setNickname(newName);
                            model.setRename_card(renameCard);
                            UserManager.getInstance().getUserData().setUsername(newName);
                            // save persists the changed user model through ActiveAndroid.
                            model.save();//修改用户信息
                            //修改数据库

                            UserLoginEntity loginEntity = (UserLoginEntity) new Select()
                                    .from(UserLoginEntity.class)
                                    .where("uid = ?",model.getUid())
                                    .executeSingle();
                            // A login record for this uid may not exist; only an existing one is
                            // updated.
                            if(loginEntity != null){
                                loginEntity.setUserName(newName);
                                loginEntity.save();
                            }

                            // The event is posted after both stores are updated, so anything
                            // reading storage in response already sees the new name.
                            MyApplication.getBus().post(new UsernameChangedEvent(newName,renameCard));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 进入我的钱包
     */
    @JavascriptInterface
    public void jumpMyPackage() {
        // Opens the wallet only for a logged-in user. Anyone else gets no screen and no login
        // prompt.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 jumpMyPackage");
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(activity, MyWalletDetailActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * 弹出电话号码对话框
     */
    @JavascriptInterface
    public void jumpTel(final String TelNum)
    {
        // Shows PhoneIdentifyDialog with the given number; a null number is shown as "null".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning(TAG,"收到 jumpTel");
                    new PhoneIdentifyDialog(activity).showPhone(""+TelNum);
                }
            }
        });

    }

    /**
     * 发送PosEntity事件
     */
    @JavascriptInterface
    public void jumpPos()
    {
        // Posts an empty PosEntity event. The page passes nothing and receives nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 jumpPos");
                    MyApplication.getBus().post(new PosEntity());
                }
            }
        });

    }


    /**
     * 进入点赞列表
     */
    @JavascriptInterface
    public void jumpLikeList(final int tid)
    {
        // Opens the like list for a Pai item, with list_type fixed at 2.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 jumpLikeList");
                    Intent intent = new Intent(activity, PaiLikeListActivity.class);
                    // The id from the page is sent as the String extra "side_id".
                    intent.putExtra("side_id", "" + tid);
                    intent.putExtra("list_type", 2);
                    activity.startActivity(intent);
                }
            }
        });

    }

    /**
     * Opens the group join confirmation for gid, which is sent as an int extra. There is no login
     * check.
     */
    @JavascriptInterface
    public void jumpGroup(final int gid)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 jumpGroup");
                    Intent intent = new Intent(activity, JoinGroupConfirmActivity.class);
                    intent.putExtra("gid", gid);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 根据json创建订单
     * 成功时回调中返回order_id，失败时返回接口的text
     */
    @JavascriptInterface
    public void Order(final String orderData,final String functionName)
    {
        // Sends the page's order JSON to the server unchanged and replies with the new order id or
        // with the server's own error text.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 Order");
                    // A logged-out caller is sent to login and gets no callback.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        new ApiClient<CreateOrderEntity>().uploadJson(orderData, new ApiCallback<CreateOrderEntity>() {
                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                            }

                            // A request failure reaches the page as status 2 with a fixed
                            // network-error message.
                            @Override
                            public void onError(Request request, Exception e, int id) {
                                super.onError(request, e, id);
                                JSONObject object = new JSONObject();
                                object.put("error", "网络错误");
                                if (getSysWebViewIsNull()) {
                                    FunctionCallback.callBack(x5_WebView, 2, object.toString(), functionName);
                                } else {
                                    FunctionCallback.callBack(sys_webView, 2, object.toString(), functionName);
                                }
                            }

                            @Override
                            public void onSuccess(CreateOrderEntity createOrderEntity) {
                                super.onSuccess(createOrderEntity);
                                JSONObject object = new JSONObject();
                                // ret 0 is success. Any other value forwards the server's text, so
                                // a failing ret with text "sold out" gives {"error":"sold out"}
                                // and status 2.
                                switch (createOrderEntity.getRet()) {
                                    case 0://成功
                                        object.put("order_id", createOrderEntity.getData().getOrder_id());
                                        if (getSysWebViewIsNull()) {
                                            FunctionCallback.callBack(x5_WebView, 1, object.toString(), functionName);
                                        } else {
                                            FunctionCallback.callBack(sys_webView, 1, object.toString(), functionName);
                                        }
                                        break;
                                    default://其他做错误处理
                                        object.put("error", "" + createOrderEntity.getText());
                                        if (getSysWebViewIsNull()) {
                                            FunctionCallback.callBack(x5_WebView, 2, object.toString(), functionName);
                                        } else {
                                            FunctionCallback.callBack(sys_webView, 2, object.toString(), functionName);
                                        }
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        });
    }



    /**
     * 进入红包列表
     */
    @JavascriptInterface
    public void jumpEnvelopeList () {
        // A logged-in user goes to the red-packet list and anyone else to login.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning(TAG, "收到 jumpEnvelopeList");
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(activity, RedPacketListActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
        });

    }


    /**
     * 提供登录数据
     */
    @JavascriptInterface
    public void provideLogin(final String loginType,final String openId,final String unionId,final String nickname)
    {
        // Receives third-party login ids gathered by the page, posts a WebLoginEvent tagged
        // "webview", and then closes the activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isInWhiteList()) {
                    DebugLog.logWarning("privodeLogin", "收到privodeLogin==>loginType==>" + loginType + "\nopenid==>" + openId + "\nunionid==>" + unionId + "\nnickname==>" + nickname);
                    // "qq" and "wechat" map to their ShareSDK platforms. Any other loginType, not
                    // only a Weibo one, is treated as Sina Weibo.
                    if (loginType.equals("qq")) {
                        MyApplication.getBus().post(new WebLoginEvent(QQ.NAME, "qq", "" + openId, "" + unionId, "" + nickname, "webview"));
                    } else if (loginType.equals("wechat")) {
                        MyApplication.getBus().post(new WebLoginEvent(Wechat.NAME, "wechat", "" + openId, "" + unionId, "" + nickname, "webview"));
                    } else {
                        MyApplication.getBus().post(new WebLoginEvent(SinaWeibo.NAME, "sinaweibo", "" + openId, "" + unionId, "" + nickname, "webview"));
                    }
                    // The activity finishes right after the post, so it does not stay around to
                    // handle the login itself.
                    if (activity instanceof Activity) {
                        activity.finish();
                    }
                }
            }
        });
    }


    /**
     * 打开红包弹窗
     *
     * @param json 红包的json数组，解析为RedPacketJsEntity列表
     */
    @JavascriptInterface
    public void openPacket(final String json, final String functionName) {
        // Parses a JSON array of red packets, gives each one a deep link back to its source when
        // possible, and shows them in OpenRedPacketDialog.
        activity.runOnUiThread(new Runnable() {


            @Override
            public void run() {
                if(isInWhiteList() ){
                    DebugLog.logWarning(TAG, "收到openPacket");
                    DebugLog.logWarning("openPacket==>", "json==>" + json + "\nfunctionName==>" + functionName);
                    if (UserManager.getInstance().isLoggedIn()) {
                        try {
                            // fastjson parses the array into entities. Malformed JSON throws, the
                            // catch logs it, and no dialog is shown.
                            List<RedPacketJsEntity> rewardList = JSONArray.parseArray(json, RedPacketJsEntity.class);
                            if (rewardList != null) {
                                // On checked pages each packet links to the current page URL. On
                                // unchecked pages it links to the thread in mTid, and the scheme
                                // is left as parsed when mTid is empty.
                                if (needCheckHost) {
                                    String url;
                                    if(getSysWebViewIsNull()){
                                        url = x5_WebView.getUrl()+"";
                                    }else{
                                        url = sys_webView.getUrl()+"";
                                    }
                                    for (RedPacketJsEntity entity : rewardList) {
                                        entity.setScheme(ScreenUtil.getString(R.string.app_name_pinyin) + "://webview/?url=" + url);
                                    }
                                } else {
                                    if (!StringUtils.isEmpty(mTid)) {
                                        for (RedPacketJsEntity entity : rewardList) {
                                            entity.setScheme(ScreenUtil.getString(R.string.app_name_pinyin) + "://thread/?tid=" + mTid);
                                        }
                                    }
                                }
                            }
                            // The dialog is attached to the FragmentManager of MyApplication's
                            // current activity, which is not necessarily this.activity.
                            new OpenRedPacketDialog().showPacketsWithTag(rewardList, MyApplication.getInstance().getCurrentActivity().getSupportFragmentManager(), "list", true, functionName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Login opens with the callback flag but, unlike jumpLogin, without the
                        // functionName or tag extras.
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("isNeedCakkback", true);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Gate that the bridge methods test before acting. Pages exempt from the host check always
     * pass, and checked pages pass only when SystemCookieUtil accepts the view's current URL.
     */
    private boolean isInWhiteList() {
        // The platform view is tested first and X5 otherwise. The "" prefix turns a null URL into
        // the text "null" before it is checked.
        return !needCheckHost || (sys_webView != null ? SystemCookieUtil.isInWhiteList("" + sys_webView.getUrl()) : SystemCookieUtil.isInWhiteList("" + x5_WebView.getUrl()));
    }
}
