/*
 * Follows the forgotten-password path opened from the change-password screen. The find screen asks
 * for a code for the account's phone. The code the API server recorded is typed in with a new
 * password. Once submitted, the app logs out, and the server accepts only the new password.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Setting.ChangePasswordActivity;
import com.pelmevex.app251437.activity.Setting.FindPasswordActivity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    /** A user who forgot the old password sets a new one with the SMS code sent to the account's phone. */
    @Test
    public void resetBySmsToOwnPhone() throws Exception {
        Accounts.register("finn", "lost1234", "13800000501");
        Accounts.logIn("finn", "lost1234");
        // The site settings are loaded and awaited first, so the screens below open with them in
        // place.
        ConfigManager.getInstance().loadSettingData();
        Wait.until(() -> ConfigManager.getInstance().getBaseSettingData() != null, 5);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        change.findViewById(R.id.ll_find_password).performClick();
        FindPasswordActivity find = RegisterTest.next(change, FindPasswordActivity.class);
        // Lets the find screen settle before its code button is tapped.
        Wait.run(500);
        find.findViewById(R.id.btn_code).performClick();
        Wait.until(() -> TestApp.server.getSmsCode("13800000501") != null, 5);
        ((EditText) find.findViewById(R.id.et_verify_code)).setText(TestApp.server.getSmsCode("13800000501"));
        ((EditText) find.findViewById(R.id.et_password_new)).setText("found123");
        ((EditText) find.findViewById(R.id.et_password_again)).setText("found123");
        find.findViewById(R.id.btn_next).performClick();
        // A successful reset logs the app out, just as a password change does.
        Wait.until(() -> !UserManager.getInstance().isLoggedIn(), 5);
        assertNotEquals(0, Accounts.logIn("finn", "lost1234").getRet());
        assertEquals(0, Accounts.logIn("finn", "found123").getRet());
    }
}
