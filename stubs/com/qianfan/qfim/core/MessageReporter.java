// Stand-in for the maker's IM library (com.qianfan.qfim): read receipts of received messages.
package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.HashSet;
import java.util.Set;

public class MessageReporter {
    public static final MessageReporter INSTANCE = new MessageReporter();
    private final Set<String> read = new HashSet<>();

    public synchronized void reportRead(QfMessage message) {
        read.add(message.getId());
    }

    public synchronized boolean isRead(QfMessage message) {
        return read.contains(message.getId());
    }
}
