package com.pelmevex.app251437.profile;


/**
 * 红包事件
 */
public class RedPacketList {
}
