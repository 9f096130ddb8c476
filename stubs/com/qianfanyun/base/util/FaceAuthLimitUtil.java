// Stand-in for the maker's base library (com.qianfanyun.base): face verification limits; no face service is linked, so no action is limited.
package com.qianfanyun.base.util;

public class FaceAuthLimitUtil {
    public static final FaceAuthLimitUtil INSTANCE = new FaceAuthLimitUtil();
    public static final FaceAuthLimitUtil Companion = INSTANCE;
    public static final FaceAuthLimitUtil a = INSTANCE;

    /** Whether the action (0 publish, 1 reply) needs a face check first. */
    public boolean isLimited(int action) {
        return false;
    }

    public boolean check(int action) {
        return isLimited(action);
    }

    public boolean g(int action) {
        return isLimited(action);
    }
}
