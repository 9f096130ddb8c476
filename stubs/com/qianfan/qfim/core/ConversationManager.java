// Stand-in for the maker's IM library (com.qianfan.qfim): the conversations of this session, kept in memory (no IM service is linked).
package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.HashMap;
import java.util.Map;

public class ConversationManager {
    public static final ConversationManager INSTANCE = new ConversationManager();
    private final Map<String, QfConversation> conversations = new HashMap<>();

    public synchronized QfConversation getConversation(String id, int type) {
        String key = type + ":" + id;
        QfConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new QfConversation(id, type);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Removes the message from whichever conversation holds it. */
    public synchronized boolean removeMessage(QfMessage message) {
        for (QfConversation conversation : conversations.values()) {
            if (conversation.removeMessage(message)) {
                return true;
            }
        }
        return false;
    }
}
