// Stand-in for the Easemob IM SDK's EMContactManager: each user's blacklist on this device; a blacklisted sender's messages are not delivered.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    private Set<String> blackList(String user) {
        Set<String> s = blackLists.get(user);
        if (s == null) {
            blackLists.put(user, s = new LinkedHashSet<>());
        }
        return s;
    }

    public synchronized List<String> getBlackListUsernames() {
        String me = EMClient.getInstance().getCurrentUser();
        return me == null ? new ArrayList<String>() : new ArrayList<>(blackList(me));
    }

    /**
     * The both argument is ignored and nothing can fail here, since the name only goes into this
     * device's list; the SDK sends the change to its server and reports a failure as a
     * HyphenateException.
     */
    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        blackList(EMClient.me()).add(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        blackList(EMClient.me()).remove(username);
    }

    synchronized boolean blocks(String user, String sender) {
        Set<String> s = blackLists.get(user);
        return s != null && s.contains(sender);
    }
}
