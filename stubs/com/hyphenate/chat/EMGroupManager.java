// Stand-in for the Easemob IM SDK's EMGroupManager: creates and keeps chat groups and their members on this device.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin
    }

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastId;

    /** Everything is kept in memory, so there is nothing to load. */
    public void loadAllGroups() {
    }

    public synchronized EMGroup createGroup(String groupName, String desc, String[] members, String reason, EMGroupOptions options) throws HyphenateException {
        String me = EMClient.me();
        if (members.length + 1 > options.maxUsers) {
            throw new HyphenateException(604, "too many members");
        }
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        EMGroup g = new EMGroup(String.valueOf(lastId), groupName);
        g.members.add(me);
        for (String m : members) {
            if (!g.members.contains(m)) {
                g.members.add(m);
            }
        }
        groups.put(g.getGroupId(), g);
        return g;
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String me = EMClient.me();
        List<EMGroup> joined = new ArrayList<>();
        for (EMGroup g : groups.values()) {
            if (g.members.contains(me)) {
                joined.add(g);
            }
        }
        return joined;
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMGroup g = groups.get(groupId);
        if (g == null) {
            throw new HyphenateException(600, "group " + groupId + " not found");
        }
        return g;
    }

    public synchronized void unblockGroupMessage(String groupId) throws HyphenateException {
        getGroupFromServer(groupId).msgBlocked = false;
    }

    /** The app server's side of the IM service: adds members to a group. */
    public synchronized void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        EMGroup g = getGroupFromServer(groupId);
        for (String m : newMembers) {
            if (!g.members.contains(m)) {
                g.members.add(m);
            }
        }
    }

    /** The app server's side of the IM service: takes a member out of a group. */
    public synchronized void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        getGroupFromServer(groupId).members.remove(username);
    }

    synchronized List<String> members(String groupId) {
        EMGroup g = groups.get(groupId);
        return g == null ? new ArrayList<String>() : new ArrayList<>(g.members);
    }
}
