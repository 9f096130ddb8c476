// Stand-in for the maker's IM library (com.qianfan.qfim): the outcome of sending a message.
package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

public class MessageManager {
    public interface MessageCallback {
        void onSuccess(QfMessage message);

        void onFailure(QfMessage message, int code, String text);
    }
}
