// Stand-in for the maker's base library (com.qianfanyun.base): action log of the app (kept in the debug log).
package com.qianfanyun.base.util;

import android.util.Log;

public class ActionLogger {
    private static ActionLogger instance;

    public static synchronized ActionLogger getInstance() {
        if (instance == null) {
            instance = new ActionLogger();
        }
        return instance;
    }

    public void log(String action) {
        Log.i("ActionLogger", action);
    }
}
