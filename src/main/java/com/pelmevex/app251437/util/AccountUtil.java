/*
 * Keeps a local table of UserLoginEntity rows, keyed by uid, so the device can list past accounts
 * and log back into them. It also runs the login and logout flows that update this table. Each
 * save method builds a row with a login type (0 plain record, 1 password, 2 SMS, 3 third party)
 * and passes it to saveLoginEntity, which updates the row with the same uid or inserts a new one.
 * loginByRecord reads that type back to choose a flow: the password and third-party flows call the
 * server, log out any current session through logout2, then resave the row and reset session state
 * in onLoginSuccess. logout2 stamps the row's logout time, and isLoginExpired measures that time
 * to refuse stale rows.
 */
package com.pelmevex.app251437.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.login.LoginSmsActivity;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.pelmevex.app251437.entity.login.UserStatusEntity;
import com.pelmevex.app251437.js.CookieUtil;
import com.pelmevex.app251437.js.system.SystemCookieUtil;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.PositionModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.dialog.SingleButtonDialog;
import com.hyphenate.EMCallBack;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

public class AccountUtil {

    

    /**
     * Writes login type 0, which loginByRecord answers by opening the login screen instead of
     * logging in; no password is set on the new entity.
     */
    public static void saveLoginRecord(UserDataEntity userDataEntity) {
        UserLoginEntity loginEntity = new UserLoginEntity();
        loginEntity.setLoginType(0);
        loginEntity.setUserName(userDataEntity.getUsername());
        loginEntity.setLoginTime(System.currentTimeMillis());
        loginEntity.setPhone(userDataEntity.getPhone());
        loginEntity.setAvatar(userDataEntity.getFaceurl());
        loginEntity.setUid(userDataEntity.getUid());
        loginEntity.setWrong(false);
        saveLoginEntity(loginEntity);
    }

    /**
     * Writes a type 1 row holding the password that loginWithPassword later sends back to the
     * server. It runs after each successful password login, so the fresh login time moves the
     * account to the top of getPasswordLoginList.
     */
    public static void savePasswordLogin(UserDataEntity userDataEntity, String password) {
        UserLoginEntity loginEntity = new UserLoginEntity();
        loginEntity.setLoginType(1);
        loginEntity.setUserName(userDataEntity.getUsername());
        loginEntity.setUserPassword(password);
        loginEntity.setLoginTime(System.currentTimeMillis());
        loginEntity.setPhone(userDataEntity.getPhone());
        loginEntity.setAvatar(userDataEntity.getFaceurl());
        loginEntity.setUid(userDataEntity.getUid());
        loginEntity.setWrong(false);
        saveLoginEntity(loginEntity);
    }

    /**
     * Writes a type 2 row; the phone comes from the argument rather than from the user data. The
     * password is set to an empty string, so updating an existing row replaces any password saved
     * earlier.
     */
    public static void saveSmsLogin(UserDataEntity userDataEntity, String phone) {
        UserLoginEntity loginEntity = new UserLoginEntity();
        loginEntity.setLoginType(2);
        loginEntity.setUserPassword("");
        loginEntity.setUserName(userDataEntity.getUsername());
        loginEntity.setLoginTime(System.currentTimeMillis());
        loginEntity.setAvatar(userDataEntity.getFaceurl());
        loginEntity.setPhone(phone);
        loginEntity.setUid(userDataEntity.getUid());
        saveLoginEntity(loginEntity);
    }


    /**
     * Writes a type 3 row holding the provider name with openId and unionId, the three values
     * loginWithThirdParty replays to the server; the password is set to an empty string.
     */
    public static void saveThirdPartyLogin(UserDataEntity userDataEntity, String thirdLoginType, String openId, String unionId) {
        UserLoginEntity loginEntity = new UserLoginEntity();
        loginEntity.setUserName(userDataEntity.getUsername());
        loginEntity.setLoginTime(System.currentTimeMillis());
        loginEntity.setUserPassword("");
        loginEntity.setLoginType(3);
        loginEntity.setOpenId(openId);
        loginEntity.setUnionId(unionId);
        loginEntity.setThirdLoginType(thirdLoginType);
        loginEntity.setAvatar(userDataEntity.getFaceurl());
        loginEntity.setPhone(userDataEntity.getPhone());
        loginEntity.setUid(userDataEntity.getUid());
        saveLoginEntity(loginEntity);
    }
    /**
     * Upserts by uid: when a row for the uid exists, it copies the shared fields plus the ones the
     * switch lists for the new login type and saves that row; otherwise it inserts the given
     * entity as is. Fields outside the switch, such as the wrong flag and the logout time, keep
     * their stored values. Logging in with a different type also leaves the old type's extra
     * columns in place: an openId survives a later type 1 save.
     */
    private static void saveLoginEntity(UserLoginEntity entity) {
        UserLoginEntity entitySave = new Select().from(UserLoginEntity.class).where("uid = ?", entity.getUid()).executeSingle();
        if (entitySave != null) {
            entitySave.setLoginType(entity.getLoginType());
            entitySave.setUserName(entity.getUserName());
            entitySave.setLoginTime(entity.getLoginTime());
            entitySave.setAvatar(entity.getAvatar());
            entitySave.setPhone(entity.getPhone());
            switch (entity.getLoginType()) {
                case 1:
                    entitySave.setUserPassword(entity.getUserPassword());
                    break;
                case 2:
                    entitySave.setPhone(entity.getPhone());
                    entitySave.setUserPassword(entity.getUserPassword());
                    break;
                case 3:
                    entitySave.setThirdLoginType(entity.getThirdLoginType());
                    entitySave.setOpenId(entity.getOpenId());
                    entitySave.setUnionId(entity.getUnionId());
                    entitySave.setUserPassword(entity.getUserPassword());
                    break;
                // Type 0 lands here; it only logs, so the row keeps its stored password and
                // third-party ids while the shared fields above are still updated.
                default:
                    DebugLog.logInfoMessage("未设置登录类型");
            }
            entitySave.save();
        } else {
            entity.save();
        }
    }

    /**
     * Returns true only when no row has this username and the device already holds 100 or more
     * rows, and in that case it shows the limit dialog first; a known username, or a new one under
     * the limit, returns false.
     */
    public static boolean isNewUsername(Context context, String username) {
        UserLoginEntity entitySave = new Select().from(UserLoginEntity.class).where("username = ?", username).executeSingle();
        if (entitySave == null) {
            return showLimitDialogIfFull(context);
        }
        return false;
    }

    /**
     * Same rule as isNewUsername, with one where clause each for openId, unionId and provider
     * type.
     */
    public static boolean isNewThirdPartyAccount(Context context, String openId, String unionId, String thirdLoginType) {
        UserLoginEntity entitySave = new Select().from(UserLoginEntity.class).where("openid = ?", openId).where("unionid = ?", unionId).where("thirdlogintype = ?", thirdLoginType).executeSingle();
        if (entitySave == null) {
            return showLimitDialogIfFull(context);
        }
        return false;
    }

    /**
     * Same rule as isNewUsername, matched on the phone column.
     */
    public static boolean isNewPhone(Context context, String phone) {
        UserLoginEntity entitySave = new Select().from(UserLoginEntity.class).where("phone = ?", phone).executeSingle();
        if (entitySave == null) {
            return showLimitDialogIfFull(context);
        }
        return false;
    }

    /**
     * Shows a one-button notice and returns true once the row count reaches 100; otherwise it
     * returns false without any UI. For example, 99 rows returns false and 100 returns true; the
     * OK listener only dismisses the dialog.
     */
    public static boolean showLimitDialogIfFull(final Context context) {
        if (isAccountLimitReached()) {
            final SingleButtonDialog dialog = SingleButtonDialog.show(context)
                    .setTitle("账号上限提示")
                    .setContent("每台设备最多可同时绑定100个账号")
                    .setContentColor(ContextCompat.getColor(context, R.color.color_account_dialog_content))
                    .setOkText("确定")
                    .setOkTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Loads every row just to count them; a failed read yields an empty list, which never reaches
     * the limit.
     */
    private static boolean isAccountLimitReached() {
        return getAllLoginRecords().size() >= 100;
    }

    /**
     * Returns password rows only (type 1), newest login first.
     */
    public static List<UserLoginEntity> getPasswordLoginList() {
        return new Select().from(UserLoginEntity.class).where("logintype = ?", 1).orderBy("logintime desc").execute();
    }

    /**
     * A uid with no row is ignored.
     */
    public static void deleteLoginRecord(int uid) {
        UserLoginEntity entitySave = new Select().from(UserLoginEntity.class).where("uid = ?", uid).executeSingle();
        if (entitySave != null) {
            entitySave.delete();
        }
    }

    /**
     * Any query exception is printed and replaced by an empty list, so callers get a list even
     * when the read fails.
     */
    public static List<UserLoginEntity> getAllLoginRecords() {
        List<UserLoginEntity> userLoginEntities;
        try {
            userLoginEntities = new Select().from(UserLoginEntity.class).orderBy("logintime desc").execute();
        } catch (Exception e) {
            e.printStackTrace();
            userLoginEntities = new ArrayList<UserLoginEntity>();
        }
        return userLoginEntities;
    }

    /**
     * Routes a saved row by its login type. Type 0 opens the login screen with check_login false
     * and reports nothing to the callback; types 1 and 3 log in again through the server; type 2
     * notifies the callback and then asks the user to repeat the SMS login. Types 1 and 3 check
     * the callback for null, but type 2 calls it directly, so it must be non-null for SMS rows.
     * Unknown types are only logged.
     */
    public static void loginByRecord(final Context context, final UserLoginEntity loginRecord, final LoginCallback callback) {
        switch (loginRecord.getLoginType()) {
            case 0:
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("check_login", false);
                context.startActivity(intent);
                break;
            case 1:
                loginWithPassword(context, loginRecord, callback);
                break;
            case 2:
                callback.onSmsRedirect();
                showSmsLoginDialog(context, loginRecord.getPhone());
                break;
            case 3:
                loginWithThirdParty(context, loginRecord, callback);
                break;
            default:
                DebugLog.logDebugMessage("不支持的登录类型");
        }
    }

    /**
     * Has three outcomes, checked in this order. A row whose last logout is past the expiry window
     * fails at once, and its dialog sends the user to the login screen with the username filled
     * in. A row already marked wrong fails the same way without a network call. Otherwise the
     * saved username and password go to the server. The callback may be null and is checked before
     * each use.
     */
    private static void loginWithPassword(final Context context, final UserLoginEntity loginRecord, final LoginCallback callback) {
        if (isLoginExpired(loginRecord.getLogoutTime())) {
            if (callback != null) {
                callback.onError2("");
            }
            final SingleButtonDialog dialog = SingleButtonDialog.show(context);
            dialog.setTitle("安全提示").setContent("账号信息已失效，请重新登录")
                    .setContentColor(ContextCompat.getColor(context, R.color.color_account_dialog_content)).setOkText("确定")
                    .setOkTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
            dialog.show();
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("username", loginRecord.getUserName());
                    intent.putExtra("check_login", false);
                    context.startActivity(intent);
                }
            });
        } else if (!loginRecord.isWrong()) {
            AccountApi<UsersEntity> request = new AccountApi<>();
            request.login(loginRecord.getUserName(), loginRecord.getUserPassword(), new ApiCallback<UsersEntity>() {
                @Override
                public void onSuccess(UsersEntity result) {
                    handleLoginResult((UsersEntity) result);
                }

                @Override
                public void onBefore(com.squareup.okhttp.Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(com.squareup.okhttp.Request request, Exception exception, int actionId) {
                    super.onError(request, exception, actionId);
                    if (callback != null) {
                        callback.onError2("网络出错");
                    }
                }

                // Ret 0 is handled as success: any session is logged out, then the row is resaved
                // (refreshing its login time) and onLoginSuccess applies the new user. Ret 2 marks
                // the row wrong and shows the credentials dialog. Any other code passes the server
                // text to onError2.
                public void handleLoginResult(final UsersEntity entity) {
                    super.onSuccess(entity);
                    if (entity.getRet() == 0) {
                        // logout2 runs here even when nobody is logged in, unlike the third-party
                        // flow. Both of its outcomes continue to the same save-and-apply steps, so
                        // a failed logout does not block the new login.
                        logout2(context, new LogoutCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess3() {
                                savePasswordLogin(entity.getData(), loginRecord.getUserPassword());
                                onLoginSuccess(context, entity);
                                if(callback != null){
                                    callback.onSuccess2();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                savePasswordLogin(entity.getData(), loginRecord.getUserPassword());
                                onLoginSuccess(context, entity);
                                if(callback != null){
                                    callback.onSuccess2();
                                }
                            }
                        });
                    } else if (entity.getRet() == 2) {
                        // The flag is set on the passed object, with no save call here. While that
                        // same object is reused, the next loginWithPassword call skips the server
                        // and goes straight to the error dialog.
                        loginRecord.setWrong(true);
                        final SingleButtonDialog dialog = SingleButtonDialog.show(context);
                        dialog.setTitle("安全提示").setContent("账号或密码错误，请重新登录")
                                .setContentColor(ContextCompat.getColor(context, R.color.color_account_dialog_content)).setOkText("确定")
                                .setOkTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("username", loginRecord.getUserName());
                                intent.putExtra("check_login", false);
                                context.startActivity(intent);
                            }
                        });
                        if (callback != null) {
                            callback.onError2("");
                        }

                    } else {
                        if (callback != null) {
                            callback.onError2(entity.getText());
                        }
                    }
                }
            });
        } else {
            // Reached when an earlier ret 2 marked the row wrong; it shows the same dialog as that
            // case without contacting the server.
            final SingleButtonDialog dialog = SingleButtonDialog.show(context);
            dialog.setTitle("安全提示").setContent("账号或密码错误，请重新登录")
                    .setContentColor(ContextCompat.getColor(context, R.color.color_account_dialog_content)).setOkText("确定")
                    .setOkTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
            dialog.show();
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("username", loginRecord.getUserName());
                    intent.putExtra("check_login", false);
                    context.startActivity(intent);
                }
            });
            if (callback != null) {
                callback.onError2("");
            }
        }
    }

    /**
     * Tapping OK opens the SMS login screen prefilled with the saved phone; nothing is sent to the
     * server from here.
     */
    private static void showSmsLoginDialog(final Context context, final String phone) {
        final SingleButtonDialog dialog = SingleButtonDialog.show(context);
        dialog.setTitle("安全提示").setContent("此账号为短信快捷登录，为保护信息安全，请重新登录")
                .setContentColor(ContextCompat.getColor(context, R.color.color_account_dialog_content)).setOkText("确定")
                .setOkTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
        dialog.show();
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginSmsActivity.class);
                intent.putExtra("phone", phone);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    /**
     * Uses the same expiry check as the password flow, returning early after the dialog is set up.
     * Otherwise it replays the stored provider, openId and unionId to the server.
     */
    private static void loginWithThirdParty(final Context context, final UserLoginEntity loginRecord, final LoginCallback callback) {
        if (isLoginExpired(loginRecord.getLogoutTime())) {
            if (callback != null) {
                callback.onError2("");
            }
            final SingleButtonDialog dialog = SingleButtonDialog.show(context);
            dialog.setTitle("安全提示").setContent("账号信息已失效，请重新登录")
                    .setContentColor(ContextCompat.getColor(context, R.color.color_account_dialog_content)).setOkText("确定")
                    .setOkTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
            dialog.show();
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("username", loginRecord.getUserName());
                    intent.putExtra("check_login", false);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
            return;
        }
        final AccountApi<UsersEntity> accountApi = new AccountApi<>();
        // The ids are captured in final locals when the request is made, so the async callbacks
        // save the same values that were sent.
        final String openId = loginRecord.getOpenId(), thirdLoginType = loginRecord.getThirdLoginType(), unionId = loginRecord.getUnionId();
        accountApi.loginWithThirdParty(openId, thirdLoginType, unionId, new ApiCallback<UsersEntity>() {
            @Override
            public void onSuccess(UsersEntity result) {
                handleLoginResult((UsersEntity) result);
            }

            public void handleLoginResult(final UsersEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    // Logout runs only when a session exists; with nobody logged in, the row is
                    // saved and onLoginSuccess applied right away. Either logout outcome leads to
                    // the same save.
                    if (UserManager.getInstance().isLoggedIn()) {
                        logout2(context, new LogoutCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess3() {
                                saveThirdPartyLogin(entity.getData(), thirdLoginType, openId, unionId);
                                onLoginSuccess(context, entity);
                                if(callback != null){
                                    callback.onSuccess2();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                saveThirdPartyLogin(entity.getData(), thirdLoginType, openId, unionId);
                                onLoginSuccess(context, entity);
                                if (callback != null) {
                                    callback.onSuccess2();
                                }
                            }
                        });
                    } else {
                        saveThirdPartyLogin(entity.getData(), thirdLoginType, openId, unionId);
                        onLoginSuccess(context, entity);
                        if (callback != null) {
                            callback.onSuccess2();
                        }
                    }
                } else {
                    // The "" prefix turns a null server text into the string "null" before it
                    // reaches the toast.
                    Toast.makeText(context, "" + entity.getText(), Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onError2(entity.getText());
                    }
                }
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception exception, int actionId) {
                super.onError(request, exception, actionId);
                if (callback != null) {
                    callback.onError2("网络请求失败");
                }
            }
        });
    }

    /**
     * Reports the result of loginByRecord. onSuccess2 comes after the new session is saved and
     * applied. onError2 may carry an empty message when a dialog already explains the failure.
     * onSmsRedirect comes before the SMS prompt.
     */
    public interface LoginCallback {
        void onSuccess2();

        void onError2(String error);

        void onSmsRedirect();
    }

    /**
     * onStart runs synchronously before the logout request. Then comes onSuccess3 once local
     * session data is cleared, or onFailure when the messaging logout reports an error.
     */
    public interface LogoutCallback {
        void onStart();

        void onSuccess3();

        void onFailure(String error);
    }

    /**
     * When the messaging logout reports an error, only onFailure is called and no local state is
     * cleared; the clearing steps below run only in onSuccess.
     */
    public static void logout2(final Context context, final LogoutCallback callback) {
        callback.onStart();
        MyApplication.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                try {

                    CookieUtil.removeCookie(context);
                    SystemCookieUtil.removeCookie(context);
                    /**
                     * 删除alias
                     */
                    try {
                        // Alias removal errors are only logged or swallowed, so they never stop
                        // the rest of the logout.
                        MyApplication.getInstance().getmPushAgent().deleteAlias(UserManager.getInstance().getUid2() + "", "kUMessageAliasTypeUserId", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                if (!b && s != null) {
                                    Log.e("accountManager", "removeAlias--->" + s);
                                }
                            }
                        });

                    } catch (Exception e) {
                    }

                    // Sends a status update with value 1 without waiting for its result.
                    fetchUserStatus(0);
                    // Must run before clearUserData, because this uid, like the alias above, is
                    // read from UserManager. The time stamped here is what isLoginExpired measures
                    // on the next login by this row.
                    markLoggedOut(UserManager.getInstance().getUid2());
                    UserManager.getInstance().clearUserData();
                    ConfigManager.getInstance().clearLoginData();
                    MyApplication.getInstance().getParentForumsList().clear();
                    MyApplication.getBus().post(new CouponModel());


                    MyApplication.mTags.clear();
                    MyApplication.getInstance().setEaseLogin(false);
                    // Reached only after every step above has finished without throwing.
                    callback.onSuccess3();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int pro, String status) { }

            @Override
            public void onError(int code, String message) {
                callback.onFailure("退出登录失败");
            }
        });



    }

    /**
     * Stamps the current time as the logout time; a uid with no row changes nothing.
     */
    public static void markLoggedOut(int uid) {
        UserLoginEntity entitySave = new Select().from(UserLoginEntity.class).where("uid = ?", uid).executeSingle();
        if (entitySave != null) {
            entitySave.setLogoutTime(System.currentTimeMillis());
            entitySave.save();
        }
    }

    public static UserLoginEntity getLoginRecord(int uid) {
        UserLoginEntity entitySave = new Select().from(UserLoginEntity.class).where("uid = ?", uid).executeSingle();
        return entitySave;
    }

    /**
     * Converts the time since logout to days with DateUtil.millisToDays, truncates it to int and
     * compares it with DateUtil.days(90). Only strictly more days counts as expired, so a gap
     * equal to the limit still passes.
     */
    private static boolean isLoginExpired(long logoutTime) {
        int lastDay = (int) DateUtil.millisToDays(System.currentTimeMillis() - logoutTime),
                maxDay = DateUtil.days(90);
        return lastDay > maxDay;
    }

    /**
     * A uid with no saved row counts as invalid, as does one past the expiry window.
     */
    public static boolean isLoginInvalid(int uid) {
        UserLoginEntity loginRecord = getLoginRecord(uid);
        return loginRecord == null || isLoginExpired(loginRecord.getLogoutTime());
    }

    /**
     * Sends the status update with value 1; its result reaches only the base ApiCallback.
     */
    private static void fetchUserStatus(final int emName) {
        AccountApi<UserStatusEntity> request = new AccountApi<>();
        request.updateStatus(1, new ApiCallback<UserStatusEntity>() {
            @Override
            public void onSuccess(UserStatusEntity result) {
                handleStatus((UserStatusEntity) result);
            }

            public void handleStatus(UserStatusEntity entity) {
                super.onSuccess(entity);
            }
        });
    }

    /**
     * Clears the earlier account's login config, cookies, forum list and user data before saving
     * the new user's data entity, so the new user is stored on an empty session. Then it posts a
     * RangeModel on the app bus with max set to the uid and min set to has_received.
     */
    public static void onLoginSuccess(Context context, UsersEntity mUsersEntity) {
        ConfigManager.getInstance().clearLoginData();
        CookieUtil.removeCookie(context);
        SystemCookieUtil.removeCookie(context);
        MyApplication.getInstance().getParentForumsList().clear();
        UserManager.getInstance().clearUserData();
        mUsersEntity.getData().save();
        RangeModel rangeModel = new RangeModel();
        rangeModel.setMax(mUsersEntity.getData().getUid());
        rangeModel.setMin(mUsersEntity.getData().getHas_received());
        MyApplication.getBus().post(rangeModel);
    }

    //更新账号列表中头像
    public static void refreshAvatar() {
        // Acts only when a user is logged in and a saved row exists for them. The PositionModel
        // posted on the bus carries the uid in its position field.
        if(UserManager.getInstance().isLoggedIn()){
            UserLoginEntity loginRecord = getLoginRecord(UserManager.getInstance().getUid2());
            if(loginRecord != null){//确保老用户存在
                loginRecord.setAvatar(UserManager.getInstance().getFaceUrl());
                loginRecord.save();
                PositionModel mes = new PositionModel();
                mes.setPosition(UserManager.getInstance().getUid2());
                MyApplication.getBus().post(mes);
            }
        }
    }

    /**
     * Both buttons of the confirm dialog run logout2; the confirm button also opens the login
     * screen afterwards. The nickname is read before logout2, because logout clears the user data
     * it comes from.
     */
    public static void logoutWithDialog(final Context context, String title) {
        //保证退出后的表单输入
        final String username = UserManager.getInstance().getNickname2();
        //退出系统弹窗提示
        final Handler handler = new Handler();
        // The spinner and the handler are shared by both buttons' callbacks. new Handler() binds
        // to the calling thread's Looper, so call this method on a thread that has one; the
        // delayed dismissals run on that thread.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("注销中...");

        final ConfirmDialog2 dialog = new ConfirmDialog2(context);
        dialog.showInfo(title, "取消", "去登录");
        dialog.getContentView().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_content));
        dialog.getCancelButton().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
        // This button also logs out, and its callbacks only close the spinner after 1000 ms,
        // whatever the outcome.
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AccountUtil.logout2(context, new AccountUtil.LogoutCallback() {
                    @Override
                    public void onStart() {
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess3() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailure(String error) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        }, 1000);
                    }
                });
            }
        });
        dialog.getConfirmButton().setTextColor(ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
        // On either logout outcome, waits 1000 ms, closes the spinner and opens LoginActivity with
        // the saved nickname and check_login false.
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                AccountUtil.logout2(context, new LogoutCallback() {
                    @Override
                    public void onStart() {
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess3() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("username", username);
                                intent.putExtra("check_login", false);
                                context.startActivity(intent);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFailure(String error) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("username", username);
                                intent.putExtra("check_login", false);
                                context.startActivity(intent);
                            }
                        }, 1000);
                    }
                });
            }
        });
    }

}
