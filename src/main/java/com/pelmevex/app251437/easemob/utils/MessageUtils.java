/*
 * Hands the limited-version check for a chat message to ChatUtils and returns that answer
 * unchanged.
 */
package com.pelmevex.app251437.easemob.utils;

import com.hyphenate.chat.EMMessage;

/**
 * 聊天消息
 */
public class MessageUtils {

    /** 是否是当前版本不支持显示的消息 */
    public static boolean isLimitedMessage(EMMessage message) {
        return ChatUtils.isLimitedVersion(message);
    }
}
