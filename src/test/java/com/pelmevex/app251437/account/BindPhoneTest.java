/*
 * Walks the phone change from the account settings. The settings screen shows the registered phone
 * masked. The verify screen proves the old number with the code the API server recorded for it,
 * and the bind screen enters a new number and proves it the same way. Afterwards the app's kept
 * user has the new number, and the server lets the user log in by the new number but not the old
 * one.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.BindPhoneActivity;
import com.pelmevex.app251437.activity.My.VerifyBindPhoneActivity;
import com.pelmevex.app251437.activity.Setting.SettingAccountActivity;
import com.pelmevex.app251437.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    /** Account settings: the bound phone is proved by SMS, then a new number replaces it. */
    @Test
    public void changeBoundPhone() throws Exception {
        Accounts.register("bing", "pass1234", "13800000601");
        Accounts.logIn("bing", "pass1234");
        SettingAccountActivity settings = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        // The middle four digits are masked: 13800000601 shows as 138****0601.
        assertEquals("138****0601", ((TextView) settings.findViewById(R.id.tv_mobile)).getText().toString());
        settings.findViewById(R.id.ll_bind_mobile).performClick();

        VerifyBindPhoneActivity verify = RegisterTest.next(settings, VerifyBindPhoneActivity.class);
        verify.findViewById(R.id.tv_get_code).performClick();
        // getSmsCode stays null until the app's code request reaches the server, so this waits for
        // that request.
        Wait.until(() -> TestApp.server.getSmsCode("13800000601") != null, 5);
        ((EditText) verify.findViewById(R.id.et_code)).setText(TestApp.server.getSmsCode("13800000601"));
        verify.findViewById(R.id.btn_next).performClick();

        BindPhoneActivity bind = RegisterTest.next(verify, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000602");
        bind.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> TestApp.server.getSmsCode("13800000602") != null, 5);
        ((EditText) bind.findViewById(R.id.et_code)).setText(TestApp.server.getSmsCode("13800000602"));
        bind.findViewById(R.id.btn_commit).performClick();
        // The bind screen finishes only after the server accepts the new number.
        Wait.until(bind::isFinishing, 5);
        assertEquals("13800000602", UserManager.getInstance().getPhone2());
        // the server keeps the new number: it logs the user in, the old one no longer does
        assertTrue(Accounts.logIn("13800000601", "pass1234").getRet() != 0);
        assertEquals(0, Accounts.logIn("13800000602", "pass1234").getRet());
    }
}
