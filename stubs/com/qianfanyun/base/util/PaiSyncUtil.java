// Stand-in for the maker's base library (com.qianfanyun.base): keeps the moment lists in step after a like, reply or delete (likes go out as PaiNewLikeEvent).
package com.qianfanyun.base.util;

import com.pelmevex.app251437.MyApplication;
import com.qianfanyun.base.entity.event.pai.PaiNewLikeEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PaiSyncUtil {
    private static final Map<Integer, Integer> addedReplies = new HashMap<>();
    private static final Set<Integer> deleted = new HashSet<>();

    public static void notifyLikeChanged(int paiId, boolean liked) {
        PaiNewLikeEvent event = new PaiNewLikeEvent();
        event.setSideId(paiId);
        event.setLike(liked);
        MyApplication.getBus().post(event);
    }

    public static void updateLikeState(int paiId, boolean liked) {
        notifyLikeChanged(paiId, liked);
    }

    public static void notifyReplyAdded(int paiId, PaiReplyEntity reply) {
        Integer n = addedReplies.get(paiId);
        addedReplies.put(paiId, n == null ? 1 : n + 1);
    }

    public static void addReply(int paiId, PaiReplyEntity reply) {
        notifyReplyAdded(paiId, reply);
    }

    /** Replies added to a moment during this session. */
    public static int getAddedReplies(int paiId) {
        Integer n = addedReplies.get(paiId);
        return n == null ? 0 : n;
    }

    public static void notifyDeleted(int paiId) {
        deleted.add(paiId);
    }

    public static boolean isDeleted(int paiId) {
        return deleted.contains(paiId);
    }
}
