// Stand-in for the maker's IM library (com.qianfan.qfim): recalling a sent message (it becomes a recall notice, status 1).
package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

public class QfImCore {
    public static final QfImCore INSTANCE = new QfImCore();
    public static final int STATUS_RECALLED = 1;

    public void recallChatMessage(QfMessage message) {
        message.setStatus(STATUS_RECALLED);
    }

    public void recallGroupMessage(QfMessage message) {
        message.setStatus(STATUS_RECALLED);
    }
}
