// Stand-in for the maker's IM library (com.qianfan.qfim): the outcome of sending a message.
package com.qianfan.qfim.core;

public class MessageSender {
    public interface SendCallback extends MessageManager.MessageCallback {
    }
}
