// Stand-in for the maker's IM library (com.qianfan.qfim): content of a text message.
package com.qianfan.qfim.db.dbhelper.model.im.content;

import java.io.Serializable;

public class QfTextMessageContent implements Serializable {
    private String messageText;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
