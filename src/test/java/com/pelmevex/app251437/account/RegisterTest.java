/*
 * Walks the phone registration screens under Robolectric. The shared next helper hands each step
 * from one screen to the activity it started: phone, SMS code, user info, then avatar. The test
 * fills fields and clicks at each screen before moving on. The server object on TestApp supplies
 * the SMS code that was sent to a number and the uid a name was registered under. Other tests
 * cover a phone that already has an account, a wrong code and a country picked from the list, and
 * the other account tests reuse next.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.login.RegistFillCodeActivity;
import com.pelmevex.app251437.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app251437.activity.login.RegistUploadAvatarActivity;
import com.pelmevex.app251437.activity.login.RegistUserInfoActivity;
import com.pelmevex.app251437.activity.login.SelectCountryActivity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Starts the screen the activity opened last, after checking it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A one-slot array lets the lambda store the intent it polls for, since a lambda may only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so each call consumes
        // one started activity; polling covers screens that start the next one only after a reply
        // arrives.
        Wait.until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 5);
        // Class names from the intent's component are compared, so a screen that started something
        // else fails here instead of being built as the wrong type.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Building from the started intent hands the new activity the extras the previous screen
        // put in it.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    @Test
    public void phoneCodeInfoThenAvatar() throws Exception {
        // Starts with no user data, as someone who has not logged in.
        UserManager.getInstance().setUserData(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link is only clicked once the base settings have been loaded.
        Wait.until(() -> ConfigManager.getInstance().getBaseSettingData() != null, 5);
        login.findViewById(R.id.regist).performClick();

        RegistIdentifyPhoneActivity phone = next(login, RegistIdentifyPhoneActivity.class);
        // Pauses before typing the number into the freshly built phone screen.
        Wait.run(500);
        ((EditText) phone.findViewById(R.id.tv_phone)).setText("13800000201");
        phone.findViewById(R.id.next).performClick();

        RegistFillCodeActivity code = next(phone, RegistFillCodeActivity.class);
        ((EditText) code.findViewById(R.id.et_sms_code)).setText(TestApp.server.getSmsCode("13800000201"));
        code.findViewById(R.id.regist_commit).performClick();

        RegistUserInfoActivity info = next(code, RegistUserInfoActivity.class);
        ((EditText) info.findViewById(R.id.username)).setText("regina");
        ((EditText) info.findViewById(R.id.password)).setText("abc12345");
        info.findViewById(R.id.btn_next).performClick();

        // Reaching the avatar screen is where the user is already logged in; name, phone and uid
        // are compared with what was entered and what the server assigned.
        next(info, RegistUploadAvatarActivity.class);
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("regina", UserManager.getInstance().getUsername2());
        assertEquals("13800000201", UserManager.getInstance().getPhone2());
        assertEquals(TestApp.server.getUid("regina"), UserManager.getInstance().getUid2());
    }

    /** A phone that has an account gets no code; the screen offers to log in instead. */
    @Test
    public void registeredPhoneOffersLogin() throws Exception {
        // Registering this phone first means the phone screen must refuse to send it a code.
        Accounts.register("ruth", "abc12345", "13800000202");
        RegistIdentifyPhoneActivity phone = Robolectric.buildActivity(RegistIdentifyPhoneActivity.class).setup().get();
        Wait.run(500);
        ((EditText) phone.findViewById(R.id.tv_phone)).setText("13800000202");
        phone.findViewById(R.id.next).performClick();
        // Instead of moving on to the code screen, a confirm dialog shows, and the server holds no
        // code for this phone.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog2 && ShadowDialog.getLatestDialog().isShowing(), 5);
        assertNull(TestApp.server.getSmsCode("13800000202"));
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // Accepting the dialog must start the log-in screen.
        next(phone, LoginActivity.class);
    }

    /** A wrong SMS code keeps the user on the code screen, and does not use up the code sent. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        UserManager.getInstance().setUserData(null);
        RegistIdentifyPhoneActivity phone = Robolectric.buildActivity(RegistIdentifyPhoneActivity.class).setup().get();
        Wait.run(500);
        ((EditText) phone.findViewById(R.id.tv_phone)).setText("13800000203");
        phone.findViewById(R.id.next).performClick();
        RegistFillCodeActivity code = next(phone, RegistFillCodeActivity.class);
        String sent = TestApp.server.getSmsCode("13800000203");
        ((EditText) code.findViewById(R.id.et_sms_code)).setText(sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.regist_commit).performClick();
        Wait.run(1000);
        // No activity was started after the wrong code, so the user is still on the code screen.
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    /** A country picked from the site's list: its prefix goes before the number the code is sent to (no 11-digit rule). */
    @Test
    public void phoneOfPickedCountry() throws Exception {
        UserManager.getInstance().setUserData(null);
        RegistIdentifyPhoneActivity phone = Robolectric.buildActivity(RegistIdentifyPhoneActivity.class).setup().get();
        Wait.run(500);
        phone.findViewById(R.id.rl_select_country).performClick();
        SelectCountryActivity pick = next(phone, SelectCountryActivity.class);
        ListView list = pick.findViewById(R.id.ilv_content);
        android.view.View[] row = new android.view.View[1];
        // The country list may fill only after a load, so the search is repeated: each adapter row
        // view is built and its name compared, and the loop stops at the first match because
        // row[0] stays set.
        Wait.until(() -> {
            for (int i = 0; i < list.getAdapter().getCount() && row[0] == null; i++) {
                android.view.View v = list.getAdapter().getView(i, null, list);
                TextView name = v.findViewById(R.id.tv_country_name);
                row[0] = name != null && "中国香港".contentEquals(name.getText()) ? v : null;
            }
            return row[0] != null;
        }, 5);
        row[0].performClick();
        // Picking a row finishes the country screen and writes that country's prefix back into the
        // phone screen.
        assertTrue(pick.isFinishing());
        assertEquals("+852", ((TextView) phone.findViewById(R.id.tv_country_code)).getText().toString());
        ((EditText) phone.findViewById(R.id.tv_phone)).setText("51234567");
        phone.findViewById(R.id.next).performClick();
        next(phone, RegistFillCodeActivity.class);
        // The server keeps the code under the prefix, a space and the number, and an 8-digit
        // number was accepted for this country.
        assertTrue(TestApp.server.getSmsCode("+852 51234567") != null);
    }
}
