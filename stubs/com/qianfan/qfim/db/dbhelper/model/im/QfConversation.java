// Stand-in for the maker's IM library (com.qianfan.qfim): a conversation (type 1 one-to-one, 2 group) and its messages, oldest first.
package com.qianfan.qfim.db.dbhelper.model.im;

import java.util.ArrayList;
import java.util.List;

public class QfConversation {
    private final String id;
    private final int type;
    private final List<QfMessage> messages = new ArrayList<>();
    private int unread;

    public QfConversation(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public synchronized List<QfMessage> getMessageList() {
        return new ArrayList<>(messages);
    }

    public synchronized void addMessage(QfMessage message) {
        message.setConversation_id(id);
        messages.add(message);
        if (message.getDirect() == 0) {
            unread++;
        }
    }

    public synchronized boolean removeMessage(QfMessage message) {
        return messages.remove(message);
    }

    public int getUnreadCount() {
        return unread;
    }

    /** Marks every message read by the given user. */
    public synchronized void markAllMessageRead(String uid) {
        unread = 0;
    }
}
