// Stand-in for the Easemob IM SDK's EMPushManager: push settings (no push service here), kept on this device.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMPushManager {
    private final Set<String> noPushGroups = new LinkedHashSet<>();
    private String nickname;

    /**
     * Does nothing here; the SDK fetches the push settings from its server.
     */
    public void getPushConfigsFromServer() {
    }

    public boolean updatePushNickname(String nickname) {
        // The nickname is only kept on this device and true is returned every time; the SDK sends
        // the nickname to its server.
        this.nickname = nickname;
        return true;
    }

    public synchronized List<String> getNoPushGroups() {
        return new ArrayList<>(noPushGroups);
    }

    public synchronized void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        EMClient.me();
        if (noPush) {
            noPushGroups.addAll(groupIds);
        } else {
            noPushGroups.removeAll(groupIds);
        }
    }
}
