// Stand-in for the maker's base library (com.qianfanyun.base): opens a chat red packet; red packets are a pay service, so it is kept and not opened.
package com.qianfanyun.base.util;

import android.util.Log;

import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;

public class RedPacketUtil {
    private static ChatRedPacketEntity last;

    public static void openRedPacket(ChatRedPacketEntity entity) {
        last = entity;
        Log.d("RedPacketUtil", "red packet " + entity.getPid() + " status " + entity.getStatus());
    }

    public static ChatRedPacketEntity getLast() {
        return last;
    }
}
