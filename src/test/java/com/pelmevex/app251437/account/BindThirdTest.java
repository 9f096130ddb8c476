/*
 * Covers linking a WeChat sign-in to a site account. Sign-in is driven by ThirdLoginTest.signIn,
 * and each following screen is taken with RegisterTest.next. The tests cover four flows: linking
 * an existing account by its password from the fill-info screen; the phone-first mode, switched on
 * through the server's admin setting; binding from account settings by posting the sign-in event
 * on the app bus, then unbinding; and refusing to unbind when WeChat is the account's only way in.
 * Each test uses its own open id, name and phone, because one API server serves every test in the
 * run.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.BindPhoneActivity;
import com.pelmevex.app251437.activity.Setting.SettingAccountActivity;
import com.pelmevex.app251437.activity.login.BindAccountActivity;
import com.pelmevex.app251437.activity.login.RegistUploadAvatarActivity;
import com.pelmevex.app251437.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app251437.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app251437.model.paging.login.WebLoginEvent;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.wechat.friends.Wechat;

/** Sign-in service accounts linked to a site account: at the first sign-in, or from the account settings. */
@RunWith(RobolectricTestRunner.class)
public class BindThirdTest {

    /** A new WeChat user links an existing account by its password; the next WeChat sign-in logs into it. */
    @Test
    public void signInLinksExistingAccount() throws Exception {
        Accounts.register("linda", "abc12345", "13800000901");
        // The uid is read from the server, so the waits below can compare the app's kept user with
        // it.
        int uid = TestApp.server.getUid("linda");
        // A fresh open id with no linked account leads to the fill-info screen.
        ThirdLoginFillUserInfoActivity fill = RegisterTest.next(ThirdLoginTest.signIn("wx-open-9").get(), ThirdLoginFillUserInfoActivity.class);
        fill.findViewById(R.id.tv_bind_account).performClick();
        BindAccountActivity bind = RegisterTest.next(fill, BindAccountActivity.class);
        ((EditText) bind.findViewById(R.id.edit_username)).setText("linda");
        ((EditText) bind.findViewById(R.id.edit_password)).setText("abc12345");
        bind.findViewById(R.id.btn_login).performClick();
        // A matching uid shows the link and the login went through. The screen finishing is
        // awaited separately.
        Wait.until(() -> UserManager.getInstance().getUid2() == uid, 5);
        Wait.until(bind::isFinishing, 5);

        // Forgets the user locally, so the second sign-in with the same open id must reach the
        // same uid on its own.
        UserManager.getInstance().setUserData(null);
        LoginActivity again = ThirdLoginTest.signIn("wx-open-9").get();
        Wait.until(() -> UserManager.getInstance().getUid2() == uid, 5);
        Wait.until(again::isFinishing, 5);
    }

    /** Where the site asks for a phone first, the new user proves one by SMS, then registers with it. */
    @Test
    public void phoneFirstThenRegisters() throws Exception {
        // Bind type 1 makes the server ask for a phone first. The finally block puts it back to 0
        // so later tests get the default flow. The app sees the change only after loadSettingData
        // reloads its settings.
        TestApp.server.admin(s -> s.setting("third_login_bind_type", 1));
        try {
            ConfigManager.getInstance().loadSettingData();
            Wait.until(() -> ConfigManager.getInstance().getThirdLoginBindType() == 1, 5);
            ThirdLoginBindPhoneActivity phone = RegisterTest.next(ThirdLoginTest.signIn("wx-open-8").get(), ThirdLoginBindPhoneActivity.class);
            ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000902");
            phone.findViewById(R.id.tv_get_message).performClick();
            Wait.until(() -> TestApp.server.getSmsCode("13800000902") != null, 5);
            Wait.run(200); // the reply handled, and ButterKnife's click debounce let go
            ((EditText) phone.findViewById(R.id.et_check_sms)).setText(TestApp.server.getSmsCode("13800000902"));
            phone.findViewById(R.id.btn_next).performClick();

            ThirdLoginFillUserInfoActivity fill = RegisterTest.next(phone, ThirdLoginFillUserInfoActivity.class);
            // In this mode the option to link an existing account is hidden.
            assertEquals(View.GONE, fill.findViewById(R.id.tv_bind_account).getVisibility());
            ((EditText) fill.findViewById(R.id.et_username)).setText("weixin8");
            fill.findViewById(R.id.btn_next).performClick();
            RegisterTest.next(fill, RegistUploadAvatarActivity.class);
            // Registration ends on the avatar screen. By then the kept user is the new account,
            // with the proved phone.
            assertEquals(TestApp.server.getUid("weixin8"), UserManager.getInstance().getUid2());
            assertEquals("13800000902", UserManager.getInstance().getPhone2());
        } finally {
            TestApp.server.admin(s -> s.setting("third_login_bind_type", 0));
        }
    }

    /** The account settings bind WeChat from its sign-in page (shown again when reopened) and unbind it after a confirmation: WeChat then signs in no one. */
    @Test
    public void settingsBindThenUnbindWechat() throws Exception {
        Accounts.register("wendy", "abc12345", "13800000903");
        Accounts.logIn("wendy", "abc12345");
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        TextView wx = account.findViewById(R.id.tv_bind_wx);
        // Lets the looper run before the event is posted, so the screen's start-up work is done
        // first.
        Wait.run(300);
        // Posts the result the sign-in page would send, with WeChat's platform name and the open
        // id wx-open-7.
        MyApplication.getBus().post(new WebLoginEvent(Wechat.NAME, "wechat", "wx-open-7", "u-7", "微信昵称", "from_acc_set"));
        Wait.until(() -> "已绑".contentEquals(wx.getText()), 5);

        // A newly built screen must also show the item as bound, so the bound state is read back
        // from the server, not kept only in the first screen.
        SettingAccountActivity reopened = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        TextView wx2 = reopened.findViewById(R.id.tv_bind_wx);
        Wait.until(() -> "已绑".contentEquals(wx2.getText()), 5);
        reopened.findViewById(R.id.ll_bind_wx).performClick();
        // Clicking a bound item opens a confirmation first, and unbinding proceeds only through
        // its ok button.
        ConfirmDialog4 confirm = (ConfirmDialog4) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getOkButton().performClick();
        Wait.until(() -> "绑定".contentEquals(wx2.getText()), 5);

        // After the unbind, the same open id leads to fill-info again, so it no longer signs
        // anyone in.
        UserManager.getInstance().setUserData(null);
        RegisterTest.next(ThirdLoginTest.signIn("wx-open-7").get(), ThirdLoginFillUserInfoActivity.class);
    }

    /** A user who signed up by WeChat alone (no phone) cannot unbind it: the screen sends to phone binding instead. */
    @Test
    public void onlySignInNeedsPhoneBeforeUnbind() throws Exception {
        // This account is created by WeChat sign-in alone, with no phone given at any step.
        ThirdLoginFillUserInfoActivity fill = RegisterTest.next(ThirdLoginTest.signIn("wx-open-6").get(), ThirdLoginFillUserInfoActivity.class);
        ((EditText) fill.findViewById(R.id.et_username)).setText("weixin6");
        fill.findViewById(R.id.btn_next).performClick();
        RegisterTest.next(fill, RegistUploadAvatarActivity.class);
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        TextView wx = account.findViewById(R.id.tv_bind_wx);
        Wait.until(() -> "已绑".contentEquals(wx.getText()), 5);
        account.findViewById(R.id.ll_bind_wx).performClick();
        ((ConfirmDialog4) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // Confirming opens phone binding instead of unbinding, and the label stays bound.
        RegisterTest.next(account, BindPhoneActivity.class);
        assertEquals("已绑", wx.getText().toString());
    }
}
