// Stand-in for AutoLayout's shortened AutoUtils (c.b): auto a(view) and autoSize e(view) keep sizes (no design size, scale 1).
package com.zhy.autolayout.c;

import android.view.View;

public final class b {
    private b() {
    }

    public static void a(View view) {
    }

    public static void e(View view) {
    }
}
