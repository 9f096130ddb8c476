// Stand-in for the Umeng push SDK's PushAgent: there is no push service here, so registering, switching push on or off and aliases fail ("push service not available"); the notification sound and vibration settings are kept.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final String NOT_AVAILABLE = "push service not available";
    private static PushAgent instance;
    private int playSound;
    private int playVibrate;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /**
     * Fails before returning in this stub, whereas Umeng's PushAgent answers later, once its push
     * service has replied.
     */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void disable(IUmengCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, NOT_AVAILABLE);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, NOT_AVAILABLE);
    }

    public void setResourcePackageName(String packageName) {
    }

    /**
     * Ignored in this stub, whereas Umeng uses it to choose whether notifications show while the
     * app is in the foreground.
     */
    public void setNotificaitonOnForeground(boolean show) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setNotificationPlaySound(int mode) {
        playSound = mode;
    }

    public int getNotificationPlaySound() {
        return playSound;
    }

    public void setNotificationPlayVibrate(int mode) {
        playVibrate = mode;
    }

    public int getNotificationPlayVibrate() {
        return playVibrate;
    }
}
