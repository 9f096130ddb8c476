// Stand-in for the maker's base library (com.qianfanyun.base): real-name check before an action: passes for a signed-in user.
package com.qianfanyun.base.util;

import android.content.Context;

import com.pelmevex.app251437.util.UserManager;

public class AuthUtil {
    public static boolean a(Context context, int type) {
        return UserManager.getInstance().isLoggedIn();
    }
}
