/*
 * Drives a third-party login through a ShareSDK platform chosen by name, then signs the user into
 * the app. authorize() registers a listener and asks the platform for user info; each outcome is
 * posted to handleMessage as message 2 (cancel), 3 (error) or 4 (success, with a Bundle of account
 * fields). On success the Bundle goes either to a handler set through setCallbackHandler or to
 * handleLoginResult, which calls the account API and then finishes the activity or opens a
 * bind-phone or fill-info screen. A progress dialog is shown from construction and dismissed on
 * each outcome.
 */
package com.pelmevex.app251437.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelmevex.app251437.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app251437.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.UsersEntity;
import com.mob.tools.utils.UIHandler;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map.Entry;

/**
 * 处理第三方登录
 */
public class ThirdLoginHelper implements Handler.Callback {

    /**
     * Must be an Activity: handleMessage and handleResult both cast it.
     */
    private Context context;
    /**
     * Finished after a ret 0 login; the ret 1008 path finishes context instead.
     */
    private Activity activity;
    private Platform platform;
    private boolean ssoEnabled = false; //是否有sso(single sign on)
    /**
     * Chosen in handleLoginResult from the platform name, then sent to the API, saved with the
     * login and passed to the next screen.
     */
    private String loginType = "";
    /**
     * When non-null, success messages are forwarded here and handleLoginResult is skipped.
     */
    private Handler callbackHandler;
    private ProgressDialog progressDialog;
    private AccountApi<UsersEntity> loginRequest;

    /**
     * The dialog is shown at once with an empty message, so it is already up before authorize() is
     * called.
     */
    public ThirdLoginHelper(String platName, Context context, boolean ssoEnabled, Activity activity) {
        this.platform = ShareSDK.getPlatform(platName);
        this.context = context;
        this.activity = activity;
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.loginRequest = new AccountApi<>();
        this.ssoEnabled = ssoEnabled;
        showProgress("");
    }


    public void authorize() {
        // Only callbacks for ACTION_USER_INFOR produce a message; errors and cancels for other
        // actions are only logged or dropped.
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Log.e("onError", "授权操作遇到错误" + arg2.getMessage());
                // 3. in case of errors
                arg2.printStackTrace();
                if (arg1 == Platform.ACTION_USER_INFOR) {
                    UIHandler.sendEmptyMessage(3, ThirdLoginHelper.this);
                }
            }

            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                DebugLog.logWarning("setPlatformActionListener", "onComplete");
                //如果获取用户信息成功，发送消息
                if (action == Platform.ACTION_USER_INFOR) {
                    DebugLog.logWarning("action==>", "");
                    Message msg = new Message();
                    msg.what = 4;
                    Bundle bundle = new Bundle();
                    bundle.putString("third_login_type", platform.getName());
                    DebugLog.logWarning("plat==>", "" + platform.getName());
                    bundle.putString("third_login_open_id", platform.getDb().getUserId());
                    DebugLog.logWarning("", "" + platform.getDb().getUserId());
                    bundle.putString("third_login_username", platform.getDb().getUserName());
                    DebugLog.logWarning("name==>", "" + platform.getDb().getUserName());
                    //其他平台头像从platform.getDb().getUserIcon()获得，QQ从返回数据的figureurl_qq_2获得
                    if (platform.getName().equals(QQ.NAME)) {
                        bundle.putString("third_login_usericon", (String) res.get("figureurl_qq_2"));
                    } else {
                        bundle.putString("third_login_usericon", platform.getDb().getUserIcon());
                    }
                    DebugLog.logWarning("user_icon==>", "" + platform.getDb().getUserIcon());

                    // Lists every response entry as key-tab-value lines, used only for the debug
                    // log.
                    StringBuffer buffer = new StringBuffer();
                    for (Entry<String, Object> entry : res.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        buffer.append(key + "\t" + value + "\n");
                    }
                    DebugLog.logWarning("onComplete----map===>", buffer.toString());
                    String unionid = "";
                    String name = "";
                    String gender = "";
                    // A non-String value under one of these keys throws ClassCastException; the
                    // catch still lets the message go out, but the Bundle then lacks the keys not
                    // yet put.
                    try {
                        unionid = (String) res.get("unionid");
                        name = (String) res.get("nickname");
                        gender = (String) res.get("gender");
                        if (StringUtils.isEmpty(unionid)) {
                            unionid = "";
                        }
                        if (StringUtils.isEmpty(name)) {
                            name = "";
                        }
                        if (StringUtils.isEmpty(gender)) {
                            gender = "";
                        }
                        bundle.putString("third_login_unionId", unionid);
                        bundle.putString("third_login_nickname", name);
                        bundle.putString("third_login_gender", gender);
                        DebugLog.logWarning("third_login_unionId", "===>" + unionid);
                        DebugLog.logWarning("third_login_nickname", "===>" + name);
                        DebugLog.logWarning("third_login_gender", "===>" + gender);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The Bundle travels in msg.obj and is cast back in case 4 of handleMessage.
                    msg.obj = bundle;
                    UIHandler.sendMessage(msg, ThirdLoginHelper.this);
                }
            }

            public void onCancel(Platform arg0, int arg1) {
                DebugLog.logWarning("onCancel", "授权操作取消");
                // 4.if cancel
                if (arg1 == Platform.ACTION_USER_INFOR) {
                    UIHandler.sendEmptyMessage(2, ThirdLoginHelper.this);
                }
            }
        });
        // 5.SSO authorize
        platform.SSOSetting(ssoEnabled);
        // 6.show login page
        platform.showUser(null);

    }

    /**
     * Cancel and error show a toast; success continues the login. Every case, unknown codes
     * included, ends with removeAccount(true) on the platform, and the method returns false in all
     * cases.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {// 取消
                dismissProgress();
                Toast.makeText(context, "授权操作已取消", Toast.LENGTH_SHORT).show();
                platform.removeAccount(true);
            }
            break;
            case 3: {// 错误
                dismissProgress();
                Toast.makeText(context, "授权操作遇到错误", Toast.LENGTH_SHORT).show();
                platform.removeAccount(true);
            }
            break;
            case 4: {// 成功
                if (callbackHandler == null) {
                    // Skips the login when the hosting activity is already finishing, so no dialog
                    // or new screen is started from it.
                    if (!((Activity) context).isFinishing()) {
                        showProgress("授权成功，正在登录...");
                        handleLoginResult((Bundle) msg.obj);
                    }
                } else {
                    dismissProgress();
                    // The caller's handler receives the same Message with the Bundle in obj and
                    // carries out the login itself.
                    callbackHandler.sendMessage(msg);
                }
                platform.removeAccount(true);
            }
            break;
            default: {
                platform.removeAccount(true);
            }
            break;
        }
        return false;
    }

    private void showProgress(String msg) {
        // Dismissing first means each call starts from a hidden dialog and shows it again with the
        // new message.
        dismissProgress();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reads the Bundle built in onComplete, picks loginType from the platform name and asks
     * AccountUtil whether this openId and unionId pair is new; the login API is called only for an
     * account that is not new.
     */
    private void handleLoginResult(Bundle data) {
        String type = data.getString("third_login_type");
        final String openId = data.getString("third_login_open_id");
        final String unionId = data.getString("third_login_unionId");
        final String username = data.getString("third_login_username");
        final String nickName = data.getString("third_login_nickname");
        final String gender = data.getString("third_login_gender");
        final String usericon = data.getString("third_login_usericon");
        DebugLog.logWarning("ThirdPlatLogin", "nickname===>" + nickName);
        if (QQ.NAME.equals(type)) {
            loginType = "";
        } else if (Wechat.NAME.equals(type)) {
            loginType = "";
        } else if (SinaWeibo.NAME.equals(type)) {
            loginType = "";
        }
        //判断是否是新的第三方帐号
        boolean isNewAccount = AccountUtil.isNewThirdPartyAccount(context, openId, unionId, loginType);

        if (isNewAccount) {
            // For a new account the only step taken here is hiding the dialog.
            dismissProgress();
        } else {
            // onAfter hides the dialog whatever the result, and onSuccess hands the entity to
            // handleResult.
            loginRequest.loginWithThirdParty(openId, loginType, unionId, new ApiCallback<UsersEntity>() {
                @Override
                public void onSuccess(UsersEntity response) {
                    handleResult((UsersEntity) response);
                }

                @Override
                public void onError(Request request, Exception e, int errCode) {

                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    ThirdLoginHelper.this.dismissProgress();
                }

                public void handleResult(final UsersEntity entity) {
                    super.onSuccess(entity);
                    // Only ret 0 and 1008 are acted on; any other code leaves just the dialog
                    // dismissal done in onAfter.
                    int ret = entity.getRet();
                    if (ret == 0) {   //登录成功

                        boolean isLoggedin = UserManager.getInstance().isLoggedIn();
                        //已登录时先退出原有帐号
                        if (isLoggedin) {
                            // The current user is logged out first; saving the new login, calling
                            // onLoginSuccess and finishing the activity run on both logout success
                            // and logout failure.
                            AccountUtil.logout2(context, new AccountUtil.LogoutCallback() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess3() {
                                    AccountUtil.saveThirdPartyLogin(entity.getData(), loginType, openId, unionId);
                                    AccountUtil.onLoginSuccess(context, entity);
                                    activity.finish();
                                }

                                @Override
                                public void onFailure(String error) {
                                    AccountUtil.saveThirdPartyLogin(entity.getData(), loginType, openId, unionId);
                                    AccountUtil.onLoginSuccess(context, entity);
                                    activity.finish();
                                }
                            });
                        } else {
                            AccountUtil.saveThirdPartyLogin(entity.getData(), loginType, openId, unionId);
                            AccountUtil.onLoginSuccess(context, entity);
                            activity.finish();
                        }
                    } else if (ret == 1008) {       //第三方帐号未绑定，首次登录，提交用户信息

                        Activity currentActivity = (Activity) context;
                        Intent intent = null;
                        // A config value of 1 leads to phone binding; any other value leads to the
                        // profile form.
                        if (ConfigManager.getInstance().getBindPhoneType() == 1) {     //绑定手机号
                            intent = new Intent(context, ThirdLoginBindPhoneActivity.class);
                        } else {                                                  //填写用户信息
                            intent = new Intent(context, ThirdLoginFillUserInfoActivity.class);
                        }
                        // Extras reuse the Bundle key names, but third_login_type now carries
                        // loginType instead of the platform name.
                        intent.putExtra("third_login_open_id", openId);
                        intent.putExtra("third_login_type", loginType);
                        intent.putExtra("third_login_username", username);
                        intent.putExtra("third_login_unionId", unionId);
                        intent.putExtra("third_login_nickname", nickName);
                        intent.putExtra("third_login_gender", gender);
                        intent.putExtra("third_login_usericon", usericon);
                        currentActivity.startActivity(intent);
                        // Finishes the context activity, not the activity field that the ret 0
                        // path finishes.
                        currentActivity.finish();
                    }
                }
            });
        }
    }

    /**
     * Takes effect only if set before the success message reaches handleMessage.
     */
    public void setCallbackHandler(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

}
