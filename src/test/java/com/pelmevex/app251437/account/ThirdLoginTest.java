/*
 * Tests signing in through WeChat under Robolectric without the real sign-in. signIn builds the
 * log-in screen and posts a WebLoginEvent on the application bus carrying the given openId, as if
 * the sign-in page had answered. The first sign-in with an openId leads to the fill-in screen and
 * registers a user. A later sign-in with the same openId logs that user in directly and finishes
 * the log-in screen.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.login.RegistUploadAvatarActivity;
import com.pelmevex.app251437.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app251437.model.paging.login.WebLoginEvent;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    /** The log-in screen as the sign-in service's web page answers it with this openId. */
    static ActivityController<LoginActivity> signIn(String openId) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The event is posted only after the screen has been set up, and the other values in it
        // are built from the openId.
        MyApplication.getBus().post(new WebLoginEvent(Wechat.NAME, Wechat.NAME, openId, "u-" + openId, "微信昵称", "from_login"));
        return login;
    }

    /** A new WeChat user picks a name and is registered; the next WeChat sign-in logs the same user in. */
    @Test
    public void newUserRegistersThenSignsInDirectly() throws Exception {
        UserManager.getInstance().setUserData(null);
        ActivityController<LoginActivity> first = signIn("wx-open-1");
        // An unknown openId sends the user to the fill-in screen to choose a name.
        ThirdLoginFillUserInfoActivity fill = RegisterTest.next(first.get(), ThirdLoginFillUserInfoActivity.class);
        ((EditText) fill.findViewById(R.id.et_username)).setText("weixin1");
        fill.findViewById(R.id.btn_next).performClick();
        RegisterTest.next(fill, RegistUploadAvatarActivity.class);
        int uid = TestApp.server.getUid("weixin1");
        assertEquals(uid, UserManager.getInstance().getUid2());
        // The login record saved for the new uid must carry login type 3.
        assertEquals(3, AccountUtil.getLoginRecord(uid).getLoginType());
        // The first log-in screen is destroyed so it is gone when the second event is posted.
        first.pause().stop().destroy();

        // User data is cleared again, so only the openId can lead back to the registered user.
        UserManager.getInstance().setUserData(null);
        LoginActivity second = signIn("wx-open-1").get();
        // No fill-in screen is expected this time: the current uid becomes the registered one, and
        // the log-in screen finishes.
        Wait.until(() -> UserManager.getInstance().getUid2() == uid, 5);
        Wait.until(second::isFinishing, 5);
    }
}
