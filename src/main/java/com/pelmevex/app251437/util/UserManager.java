/*
 * Keeps one shared UserManager whose cached UserDataEntity is filled from a database query on
 * first read and replaced through setUserData, saveUser or clearUserData. isLoggedIn and the
 * getters read through getUserData and return 0, 0L or "" when no user is present. Methods
 * synchronize on the single instance, while the cache itself is a static field.
 */
package com.pelmevex.app251437.util;

import com.activeandroid.query.a;
import com.activeandroid.query.c;
import com.pelmevex.app251437.entity.UserDataEntity;

public class UserManager {

    /**
     * Created lazily by getInstance; the private constructor keeps it the only instance.
     */
    private static UserManager instance = null;
    /**
     * Null means not loaded yet or cleared, and the next getUserData then queries again.
     */
    private static UserDataEntity cachedUserData = null;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public synchronized boolean isLoggedIn() {
        UserDataEntity userDataEntity = getUserData();
        return userDataEntity != null && userDataEntity.getUid() > 0;
    }

    private UserManager() {
    }

    public synchronized UserDataEntity getUserData() {
        UserDataEntity userDataEntity = null;
        try {
            if (cachedUserData == null) { //缓存数据为空时才去数据库查询
                // Queried only when the cache is empty; a loaded record with uid <= 0 makes this
                // call return null, yet it remains in cachedUserData for later calls.
                cachedUserData = (UserDataEntity) new c().a(UserDataEntity.class).c();
                if (cachedUserData != null && cachedUserData.getUid() <= 0) {
                    return null;
                }
            }
            userDataEntity = cachedUserData;
        } catch (Exception e) {
            e.printStackTrace();
            userDataEntity = null;
        }
        return userDataEntity;
    }

    public synchronized void setUserData(UserDataEntity userDataEntity) {
        cachedUserData = userDataEntity;
    }

    public synchronized int getUid2() {
        return getUserData() == null ? 0 : getUserData().getUid();
    }

    public synchronized String getUsername2() {
        // Appending "" turns a null field into the text "null"; only a missing user gives "".
        return getUserData() == null ? "" : getUserData().getUsername() + "";
    }

    public synchronized String getLoginToken() {
        return getUserData() == null ? "" : getUserData().getLogin_token() + "";
    }

    public synchronized String getFaceUrl() {
        return getUserData() == null ? "" : getUserData().getFaceurl() + "";
    }

    public synchronized String getPhone2() {
        return getUserData() == null ? "" : getUserData().getPhone() + "";
    }

    public synchronized int getGender2() {
        return getUserData() == null ? 0 : getUserData().getGender();
    }

    public synchronized Long getId2() {
        return getUserData() == null ? 0l : getUserData().getId();
    }

    public synchronized String getIntelCode2() {
        return getUserData() == null ? "" : getUserData().getIntelCode() + "";
    }

    public synchronized String getNickname2() {
        return getUserData() == null ? "" : getUserData().getNickname() + "";
    }

    public synchronized String getEasemob2() {
        return getUserData() == null ? "" : getUserData().getEasemob() + "";
    }

    public synchronized String getBbsCookieName() {
        return getUserData() == null ? "" : getUserData().getBbscookiename() + "";
    }

    public synchronized String getBbsCookieValue() {
        return getUserData() == null ? "" : getUserData().getBbscookievalue() + "";
    }

    public synchronized String getBbsToken() {
        return getUserData() == null ? "" : getUserData().getBbstoken() + "";
    }

    public synchronized int getCover2() {
        return getUserData() == null ? 0 : getUserData().getCover();
    }

    /**
     * 清空数据库
     */
    public synchronized void clearUserData() {
        // The a() chain runs for UserDataEntity first, then the cache is dropped so the next read
        // queries again.
        new a().a(UserDataEntity.class).b();
        UserManager.getInstance().setUserData(null);
    }

    /*************** 调用方使用的其他名称 ***************/
    public synchronized boolean isLogin() { return isLoggedIn(); }
    /** 登录账号：绑定的手机号，没有时为用户名 */
    public synchronized String getAccount() {
        // The phone is used when it is non-null and non-empty; otherwise the result is
        // getUsername2, which may be "".
        String phone = getUserData() == null ? null : getUserData().getPhone();
        return phone != null && !phone.isEmpty() ? phone : getUsername2();
    }

    /** 保存登录得到的用户：替换数据库里的用户记录并缓存 */
    public synchronized void saveUser(UserDataEntity userData) {
        // Clears first, saves, then caches last, so the next getUserData returns this object
        // without a query.
        clearUserData();
        userData.save();
        setUserData(userData);
    }

    /** 保存用户，并记下这次账号密码登录 */
    public synchronized void saveUser(android.content.Context context, UserDataEntity userData, String password) {
        saveUser(userData);
        // The password login is recorded only after the user is saved and cached.
        AccountUtil.savePasswordLogin(userData, password);
    }
}
