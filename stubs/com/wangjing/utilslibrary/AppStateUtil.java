// Stand-in for the maker's utility library (com.wangjing): whether a user is signed in.
package com.wangjing.utilslibrary;

import com.pelmevex.app251437.util.UserManager;

public class AppStateUtil {
    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }
}
