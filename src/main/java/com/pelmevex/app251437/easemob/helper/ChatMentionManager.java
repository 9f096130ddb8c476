package com.pelmevex.app251437.easemob.helper;


/**
 * @ 提醒
 */
public class ChatMentionManager {
}
