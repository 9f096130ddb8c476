/*
 * Tests logging out from the settings screen under Robolectric. A registered user is logged in,
 * and the settings row is tapped. Its confirm dialog is accepted, and the test waits for the
 * screen to finish. It then checks that the user is no longer logged in and that the device's
 * login record for that uid now carries a logout time.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.SettingActivity;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void settingsLogOut() throws Exception {
        Accounts.register("lou", "abc12345", "13800000401");
        Accounts.logIn("lou", "abc12345");
        // The uid is read while the user is still logged in, so the login record can be looked up
        // by it after the logout.
        int uid = UserManager.getInstance().getUid2();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With a user logged in, the row must show the logout label before it is tapped.
        assertEquals("退出当前帐号", ((TextView) settings.findViewById(R.id.tv_setting_login_or_logout)).getText().toString());
        settings.findViewById(R.id.rl_setting_login_or_logout).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // The settings screen finishing marks the logout as done, so the checks below only run
        // after it.
        Wait.until(settings::isFinishing, 5);
        assertFalse(UserManager.getInstance().isLoggedIn());
        // the account stays on the device's list, marked as logged out
        assertTrue(AccountUtil.getLoginRecord(uid).getLogoutTime() > 0);
    }
}
