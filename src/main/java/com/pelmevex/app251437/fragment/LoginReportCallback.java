/*
 * Finishes a one-click mobile login once a logout attempt reports back. onSuccess and onFailure
 * both record the login type "Mobile" for the new user id and then call
 * OneClickLoginFragment.onLoginSuccess with the fragment and phone taken from the
 * UserLoginCallback, so the login completes whatever the logout result.
 */
package com.pelmevex.app251437.fragment;

import com.pelmevex.app251437.util.UserAccountUtil;
import com.pelmevex.app251437.entity.UserDataEntity;

public class LoginReportCallback implements UserAccountUtil.SyncCallback {
    private final UserLoginCallback callback;
    private final UserDataEntity userData;

    public LoginReportCallback(UserLoginCallback callback, UserDataEntity userData) {
        this.callback = callback;
        this.userData = userData;
    }

    @Override
    public void onFailure(String message) {
        UserAccountUtil.saveLoginType("Mobile", userData.getUser_id());
        OneClickLoginFragment.onLoginSuccess(callback.fragment, userData, callback.phone);
    }

    /**
     * Nothing needs doing when the logout starts.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        UserAccountUtil.saveLoginType("Mobile", userData.getUser_id());
        OneClickLoginFragment.onLoginSuccess(callback.fragment, userData, callback.phone);
    }
}
