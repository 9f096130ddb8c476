// Stand-in for AutoLayout's shortened AutoLayoutConifg (b.a): c() is the instance, b() asks for the device's full size (nothing to scale: sizes are kept).
package com.zhy.autolayout.b;

public final class a {
    private static final a INSTANCE = new a();

    private a() {
    }

    public static a c() {
        return INSTANCE;
    }

    public void b() {
    }
}
