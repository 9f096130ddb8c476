/*
 * A lazily created singleton gives access to the user profile provider, an unread notifier and a
 * list of open chat screens. UnreadNotifier posts a ContactHolder event on the application bus and
 * can clear this app's notifications; logout delegates to EMClient. Callers must pair pushActivity
 * with popActivity, because hasForegroundActivity only reports whether that list is non-empty.
 */
package com.pelmevex.app251437.easemob;

import com.hyphenate.chat.EMClient;
import com.hyphenate.EMCallBack;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.contact.ContactHolder;
import com.pelmevex.app251437.easemob.domain.EaseUser;

/**
 * 聊天的公共入口：用户资料的提供者，以及未读数变化与通知栏的处理
 */
public class EaseManager {

    /** 按环信用户名给出用户资料 */
    public interface UserProfileProvider {
        /**
         * The provider stays null until setUserProfileProvider is called, so callers of
         * getUserProfileProvider must handle null.
         */
        EaseUser getUserInfo(String username);
    }

    /** 未读数与通知：刷新未读数时在事件总线上发出 ContactHolder，主页据此更新角标 */
    public static class UnreadNotifier {

        public void refreshUnreadCount() {
            MyApplication.getBus().post(new ContactHolder());
        }

        /** 清掉通知栏里的消息通知 */
        public void reset() {
            NotificationManager manager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // cancelAll removes every notification this app has posted, not only chat ones.
                manager.cancelAll();
            }
        }
    }

    private static EaseManager instance;
    private final UnreadNotifier notifier = new UnreadNotifier();
    private UserProfileProvider userProfileProvider;

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized EaseManager getInstance() {
        if (instance == null) {
            instance = new EaseManager();
        }
        return instance;
    }

    public UserProfileProvider getUserProfileProvider() { return userProfileProvider; }
    public void setUserProfileProvider(UserProfileProvider provider) { this.userProfileProvider = provider; }

    public UnreadNotifier getNotifier() { return notifier; }

    private Context appContext;
    private final java.util.List<Activity> activities = new java.util.ArrayList<>();

    public void init(Context context) {
        // Keeps the application context when one exists, falling back to the given context only
        // when it is null.
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** 退出聊天账号；unbindToken 为是否解绑推送 */
    public void logout(boolean unbindToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, callback);
    }

    /** 前台的聊天相关页面（有页面在前台时不发通知栏提醒） */
    public void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            // The newest screen goes to index 0, and an activity already present is not added
            // again, so a single popActivity removes it.
            activities.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean hasForegroundActivity() {
        return !activities.isEmpty();
    }
}
