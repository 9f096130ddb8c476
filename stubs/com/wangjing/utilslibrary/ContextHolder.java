// Stand-in for the maker's utility library (com.wangjing): the application context, reachable from anywhere.
package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.res.Resources;

import com.pelmevex.app251437.MyApplication;

public class ContextHolder {
    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }
}
