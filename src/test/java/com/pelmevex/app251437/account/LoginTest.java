/*
 * Logs in through the app's own screens against the API server. A password login sets the kept
 * user and token, and the main tab then shows the name. A wrong password shows the server's text
 * while the screen stays open and the user stays logged out. An SMS login uses the code the server
 * recorded for the phone. The hasText helper is also used by other tests to find shown text.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.login.LoginSmsActivity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Builds a fresh login screen, types the details and clicks, but does not wait. Each caller
     * waits for the outcome it expects.
     */
    private static LoginActivity typeAndLogIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void passwordLogInShowsUserOnMainTab() throws Exception {
        Accounts.register("logan", "pass1234", "13800000101");
        LoginActivity login = typeAndLogIn("logan", "pass1234");
        Wait.until(() -> UserManager.getInstance().isLoggedIn(), 5);
        // The kept uid must be the server's own uid for that name.
        assertEquals(TestApp.server.getUid("logan"), UserManager.getInstance().getUid2());
        assertFalse(UserManager.getInstance().getLoginToken().isEmpty());
        // the screen closes onto the main tab (started unless one is already open)
        Wait.until(login::isFinishing, 5);
        // The main tab is built after the login, so its header reads the kept user.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals("logan", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerTextAndStaysLoggedOut() throws Exception {
        Accounts.register("wren", "pass1234", "13800000102");
        LoginActivity login = typeAndLogIn("wren", "pass9999");
        Wait.until(() -> hasText(login.getWindow().getDecorView(), "密码错误"), 5);
        assertFalse(UserManager.getInstance().isLoggedIn());
        // A refused login leaves the screen open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsLogIn() throws Exception {
        Accounts.register("sims", "pass1234", "13800000103");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for the site settings before the SMS option is tapped.
        Wait.until(() -> ConfigManager.getInstance().getBaseSettingData() != null, 5);
        login.findViewById(R.id.tv_sms_login).performClick();
        LoginSmsActivity sms = RegisterTest.next(login, LoginSmsActivity.class);
        ((EditText) sms.findViewById(R.id.et_phone)).setText("13800000103");
        sms.findViewById(R.id.tv_get_message).performClick();
        Wait.until(() -> TestApp.server.getSmsCode("13800000103") != null, 5);
        ((EditText) sms.findViewById(R.id.et_check_sms)).setText(TestApp.server.getSmsCode("13800000103"));
        sms.findViewById(R.id.btn_login).performClick();
        Wait.until(() -> UserManager.getInstance().isLoggedIn(), 5);
        // Logging in by phone gives the account that registered with that phone.
        assertEquals("sims", UserManager.getInstance().getUsername2());
        assertTrue(sms.isFinishing());
    }

    /**
     * Searches depth first and stops at the first match. A view that is not shown, including one
     * under a hidden parent, never matches. The text must be equal, not merely contained.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
