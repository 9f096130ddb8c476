package com.pelmevex.app251437.easemob;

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
        EaseUser getUserInfo(String username);
    }

    /** 未读数与通知：刷新未读数时在事件总线上发出 ContactHolder，主页据此更新角标 */
    public static class UnreadNotifier {

        public void refreshUnreadCount() {
            MyApplication.getBus().post(new ContactHolder());
        }

        public void notifyUnreadChanged() {
            refreshUnreadCount();
        }

        /** 清掉通知栏里的消息通知 */
        public void reset() {
            NotificationManager manager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
    }

    private static EaseManager instance;
    private final UnreadNotifier notifier = new UnreadNotifier();
    private UserProfileProvider userProfileProvider;

    public static synchronized EaseManager getInstance() {
        if (instance == null) {
            instance = new EaseManager();
        }
        return instance;
    }

    public UserProfileProvider getUserProfileProvider() { return userProfileProvider; }
    public void setUserProfileProvider(UserProfileProvider provider) { this.userProfileProvider = provider; }

    public UnreadNotifier getNotifier() { return notifier; }
    public UnreadNotifier getUnreadNotifier() { return notifier; }
    public UnreadNotifier getConversationHelper() { return notifier; }
    public UnreadNotifier getMessageHelper() { return notifier; }
}
