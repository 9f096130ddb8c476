// Stand-in for the maker's base library (com.qianfanyun.base): counts finished reply tasks (task centre).
package com.qianfanyun.base.util;

import android.content.Context;

public class ReplyTaskUtil {
    public static final ReplyTaskUtil INSTANCE = new ReplyTaskUtil();
    private int replies;

    public void onReply(Context context, int type) {
        replies++;
    }

    public int getReplies() {
        return replies;
    }
}
