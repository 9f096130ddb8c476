// Stand-in for the Easemob IM SDK's EMClient: the on-device IM client (login state, managers, listeners).
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<EMClientListener> clientListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Any non-empty name and password succeed at once on the calling thread, unlike Easemob, which
     * checks them with its server asynchronously.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(202, "user name or password is empty");
            return;
        }
        currentUser = username;
        for (EMConnectionListener l : connectionListeners) {
            l.onConnected();
        }
        callback.onSuccess();
    }

    /**
     * unbindToken is ignored here; Easemob uses it to unbind the device's push token.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
        if (currentUser != null) {
            listener.onConnected();
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addClientListener(EMClientListener listener) {
        clientListeners.add(listener);
    }

    public void removeClientListener(EMClientListener listener) {
        clientListeners.remove(listener);
    }

    static String me() throws com.hyphenate.exceptions.HyphenateException {
        String user = INSTANCE.currentUser;
        if (user == null) {
            throw new com.hyphenate.exceptions.HyphenateException(201, "not logged in");
        }
        return user;
    }
}
