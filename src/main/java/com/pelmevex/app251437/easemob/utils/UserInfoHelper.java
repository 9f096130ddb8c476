/*
 * Looks up a user's profile through the provider EaseManager held when this class was first
 * loaded, returning null when there was none.
 */
package com.pelmevex.app251437.easemob.utils;

import com.pelmevex.app251437.easemob.EaseManager;
import com.pelmevex.app251437.easemob.domain.EaseUser;

public class UserInfoHelper {

    static EaseManager.UserProfileProvider cachedProvider = EaseManager.getInstance().getUserProfileProvider();

    public static EaseUser getUser(String username) {
        if (cachedProvider != null) {
            return cachedProvider.getUserInfo(username);
        }
        return null;
    }
}
