/*
 * Checks the change-password screen. A valid change logs the app out, and from then on the server
 * accepts only the new password. Each refused attempt, whether stopped by the screen or by the
 * server, leaves the user logged in and the old password still working.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Setting.ChangePasswordActivity;
import com.pelmevex.app251437.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void newPasswordReplacesOld() throws Exception {
        Accounts.register("chang", "old12345", "13800000301");
        Accounts.logIn("chang", "old12345");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_password_old)).setText("old12345");
        ((EditText) screen.findViewById(R.id.et_password_new)).setText("new12345");
        ((EditText) screen.findViewById(R.id.et_password_again)).setText("new12345");
        screen.findViewById(R.id.btn_next).performClick();
        // the app logs out after a change: the user logs in again
        Wait.until(() -> !UserManager.getInstance().isLoggedIn(), 5);
        // Accounts.logIn leaves the app logged out when the server refuses, which the next line
        // relies on.
        assertNotEquals(0, Accounts.logIn("chang", "old12345").getRet());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(0, Accounts.logIn("chang", "new12345").getRet());
    }

    /** Changes the client refuses (digits only, copies that differ) and one the server refuses (wrong old password). */
    @Test
    public void refusedChangesKeepOldPassword() throws Exception {
        Accounts.register("cora", "old12345", "13800000302");
        Accounts.logIn("cora", "old12345");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Each row holds the old password, the new one, the repeat, and the text the screen should
        // show. The first row is refused for digits only, and the second because the two copies
        // differ. The third has a null text: the server refuses the wrong old password, and its
        // message is not checked.
        String[][] tries = {{"old12345", "12345678", "12345678", screen.getString(R.string.password_style_msg)},
                {"old12345", "new12345", "new54321", "两次密码输入不一致"}, {"bad12345", "new12345", "new12345", null}};
        for (String[] t : tries) {
            ((EditText) screen.findViewById(R.id.et_password_old)).setText(t[0]);
            ((EditText) screen.findViewById(R.id.et_password_new)).setText(t[1]);
            ((EditText) screen.findViewById(R.id.et_password_again)).setText(t[2]);
            screen.findViewById(R.id.btn_next).performClick();
            // Screen-side refusals are checked right after the click, with no wait.
            if (t[3] != null) {
                assertTrue(t[3], LoginTest.hasText(screen.getWindow().getDecorView(), t[3]));
            }
        }
        // Gives the server time to answer the wrong-old-password try before the checks that
        // nothing changed.
        Wait.run(1000);
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals(0, Accounts.logIn("cora", "old12345").getRet());
    }
}
