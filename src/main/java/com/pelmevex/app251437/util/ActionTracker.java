/*
 * Lazily created singleton that counts clicks per integer id in a private SharedPreferences file,
 * with each id's decimal string as the key.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmevex.app251437.MyApplication;

/**
 * 信息流条目的点击统计：按条目 id 累计点击次数（保存在本地）
 */
public class ActionTracker {

    private static ActionTracker instance;
    private final SharedPreferences prefs;

    private ActionTracker() {
        // Requires MyApplication to be initialised before the first getInstance call.
        prefs = MyApplication.getInstance().getSharedPreferences("action_tracker", Context.MODE_PRIVATE);
    }

    public static synchronized ActionTracker getInstance() {
        if (instance == null) {
            instance = new ActionTracker();
        }
        return instance;
    }

    public void track(int id) {
        String key = String.valueOf(id);
        // Reads the current count (0 if absent) and writes count + 1; apply saves asynchronously.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public int getClickCount(int id) {
        return prefs.getInt(String.valueOf(id), 0);
    }
}
