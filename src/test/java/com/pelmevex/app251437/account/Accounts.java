/*
 * Runs account steps directly through AccountApi instead of through screens. Each step blocks in
 * Wait.until until its callback fills an AtomicReference. Registration goes through the code
 * check, a verify with the code the API server recorded for the phone, and then the form, and
 * leaves the app logged out. Logging in also saves the login as the app does, but only when the
 * server answers with ret 0.
 */
package com.pelmevex.app251437.account;

import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Account steps through the app's own AccountApi against the API stand-in. */
final class Accounts {
    private Accounts() {
    }

    /** Registers a user by phone (code sent, checked, then the form), as the registration screens do; the app stays logged out. */
    static void register(String name, String password, String phone) throws Exception {
        // Forgets the kept user, so registration runs logged out and the app ends logged out.
        UserManager.getInstance().setUserData(null);
        AtomicReference<Object> reply = new AtomicReference<>();
        new AccountApi<SimpleReplyEntity>().checkVerifyCode(0, phone, "", callback(reply));
        Wait.until(() -> reply.get() != null, 5);
        // The same reference is reused, so it is cleared and the next wait sees only the verify
        // reply.
        reply.set(null);
        // The code is read from the server, as a user would read the SMS.
        new AccountApi<SimpleReplyEntity>().verifyCode(phone, TestApp.server.getSmsCode(phone), null, callback(reply));
        Wait.until(() -> reply.get() != null, 5);
        AtomicReference<UsersEntity> user = new AtomicReference<>();
        new AccountApi<UsersEntity>().register(0, "", "", name, password, phone, 1, "", "", new ApiCallback<UsersEntity>() {
            @Override
            public void onSuccess(UsersEntity r) {
                user.set(r);
            }
        });
        Wait.until(() -> user.get() != null, 5);
        // A nonzero ret is the server refusing, and its text becomes the assertion message.
        if (user.get().getRet() != 0) {
            throw new AssertionError(user.get().getText());
        }
    }

    /** Logs in with the password as the log-in screen does (request, saved record, saved user); returns the server's reply. */
    static UsersEntity logIn(String name, String password) throws Exception {
        AtomicReference<UsersEntity> user = new AtomicReference<>();
        new AccountApi<UsersEntity>().login(name, password, new ApiCallback<UsersEntity>() {
            @Override
            public void onSuccess(UsersEntity r) {
                user.set(r);
            }
        });
        Wait.until(() -> user.get() != null, 5);
        // Only a successful reply is saved. A refused reply is returned as is, so callers can
        // assert its ret while the app's login state stays unchanged.
        if (user.get().getRet() == 0) {
            AccountUtil.savePasswordLogin(user.get().getData(), password);
            AccountUtil.onLoginSuccess(RuntimeEnvironment.getApplication(), user.get());
        }
        return user.get();
    }

    /**
     * Stores any reply as it arrives, without checking its ret; only the arrival is waited on.
     */
    private static ApiCallback<SimpleReplyEntity> callback(AtomicReference<Object> reply) {
        return new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity r) {
                reply.set(r);
            }
        };
    }
}
