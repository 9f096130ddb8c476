/*
 * Passes a dating chat entry unchanged to ChatUtils.sendSayHiMessage and adds nothing of its own.
 */
package com.pelmevex.app251437.easemob.utils;

import com.pelmevex.app251437.entity.pai.PaiChatEntity;

/**
 * 聊天消息
 */
public class ChatMessageUtils {

    /** 发送打招呼消息 */
    public static void sendPaiInvite(PaiChatEntity.PaiChatData data) {
        ChatUtils.sendSayHiMessage(data);
    }
}
