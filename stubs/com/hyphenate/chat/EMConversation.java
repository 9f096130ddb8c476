// Stand-in for the Easemob IM SDK's EMConversation: the messages kept with one peer or group, in time order.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    synchronized void insert(EMMessage m) {
        if (messages.contains(m)) {
            return;
        }
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > m.getMsgTime()) {
            i--;
        }
        messages.add(i, m);
    }

    public String conversationId() {
        return id;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    /**
     * Returns every message the conversation holds; the SDK returns only the messages loaded into
     * memory, which loadMoreMsgFromDB adds to.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** Returns up to pageSize messages before startMsgId (before the end when it is null). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        // Only slices the list already held, so nothing is read from a database and nothing is
        // added to memory.
        int end = messages.size();
        for (int i = 0; startMsgId != null && i < messages.size(); i++) {
            if (startMsgId.equals(messages.get(i).getMsgId())) {
                end = i;
            }
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            if (m.isUnread()) {
                n++;
            }
        }
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) {
            m.setUnread(false);
        }
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) {
                if (markAsRead) {
                    m.setUnread(false);
                }
                return m;
            }
        }
        return null;
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage m = getMessage(msgId, false);
        messages.remove(m);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }
}
