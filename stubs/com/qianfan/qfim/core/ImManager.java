// Stand-in for the maker's IM library (com.qianfan.qfim): sends messages. No IM service is linked, so a message is kept in its conversation and marked sent.
package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

public class ImManager {
    public static final ImManager Companion = new ImManager();

    public interface MessageCallback extends MessageManager.MessageCallback {
    }

    public interface SendCallback extends MessageManager.MessageCallback {
    }

    public static ImManager getInstance() {
        return Companion;
    }

    private void send(int conversationType, QfMessage message, MessageManager.MessageCallback callback) {
        message.setDirect(1);
        message.setChat_type(conversationType);
        if (message.getConversation_id() != null) {
            ConversationManager.INSTANCE.getConversation(message.getConversation_id(), conversationType).addMessage(message);
        }
        message.reportProgress(100);
        message.setSend_status(2);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void sendText(int conversationType, QfMessage message, MessageManager.MessageCallback callback) {
        message.setType(QfMessage.TYPE_TEXT);
        send(conversationType, message, callback);
    }

    public void sendImage(int conversationType, QfMessage message, MessageManager.MessageCallback callback) {
        message.setType(QfMessage.TYPE_IMAGE);
        send(conversationType, message, callback);
    }

    public void sendVoice(int conversationType, QfMessage message, MessageManager.MessageCallback callback) {
        message.setType(QfMessage.TYPE_VOICE);
        send(conversationType, message, callback);
    }

    public void sendVideo(int conversationType, QfMessage message, MessageManager.MessageCallback callback) {
        message.setType(QfMessage.TYPE_VIDEO);
        send(conversationType, message, callback);
    }

    public void sendFile(int conversationType, QfMessage message, MessageManager.MessageCallback callback) {
        message.setType(QfMessage.TYPE_FILE);
        send(conversationType, message, callback);
    }
}
