/*
 * Drives the saved-accounts screen under Robolectric. tap builds the screen and clicks either the
 * row for a user name or the add-account row. addAccount uses that add row to log a second user in
 * through the log-in screen while the first is still logged in. One test switches back to a saved
 * account. The other changes a saved account's password on the server first, so switching back to
 * it fails and leads to the log-in screen.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.dialog.SingleButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ManagerAccountTest {

    /** Opens the account list and taps the row with this name (null: the add-account row). */
    private static ManagerAccountActivity tap(String name) {
        ManagerAccountActivity screen = Robolectric.buildActivity(ManagerAccountActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Only rows currently attached as children of the RecyclerView are searched, so a name
        // whose row is not laid out is not found and the method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView user = row.findViewById(R.id.tv_username);
            // With null, a row matches if it holds the add-account view; otherwise it matches if
            // its username text equals the name, and rows without a username view are skipped.
            if (name == null ? row.findViewById(R.id.ll_add_account) != null : user != null && name.equals(user.getText().toString())) {
                // The click goes to the matching row's own clickable child rather than to the row
                // view itself.
                row.findViewById(name == null ? R.id.ll_add_account : R.id.rl_choose_account).performClick();
                return screen;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    /** Adds an account from the list's add row: the log-in screen, while another user is logged in. */
    private static void addAccount(String name, String password) throws Exception {
        // RegisterTest.next waits for the activity the list screen started, checks that it is
        // LoginActivity and builds it from that intent.
        LoginActivity login = RegisterTest.next(tap(null), LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The method returns only once the user manager reports the new name, so the caller sees
        // the second user as current.
        Wait.until(() -> name.equals(UserManager.getInstance().getUsername2()), 5);
    }

    @Test
    public void switchToSavedAccount() throws Exception {
        Accounts.register("amy", "pass1234", "13800000701");
        Accounts.register("ben", "pass1234", "13800000702");
        Accounts.logIn("amy", "pass1234");
        addAccount("ben", "pass1234");
        // Tapping the saved first account switches to it, and the uid is then compared with the
        // one the server holds for that name.
        tap("amy");
        int amy = TestApp.server.getUid("amy");
        Wait.until(() -> UserManager.getInstance().getUid2() == amy, 5);
        assertEquals("amy", UserManager.getInstance().getUsername2());
    }

    /** A saved account whose password was changed elsewhere asks to log in again, and the current user stays. */
    @Test
    public void changedPasswordAsksToLogInAgain() throws Exception {
        Accounts.register("cid", "pass1234", "13800000703");
        Accounts.register("dot", "pass1234", "13800000704");
        Accounts.logIn("cid", "pass1234");
        AtomicReference<BaseResultEntity> changed = new AtomicReference<>();
        // The password is changed on the server while the first user is logged in, so that
        // account's saved credentials no longer match; the callback only stores the reply.
        new ApiClient<BaseResultEntity>().changePassword("pass1234", "other123", new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity r) {
                changed.set(r);
            }
        });
        // The change must be answered before the second account is added, or the switch below
        // could still succeed.
        Wait.until(() -> changed.get() != null, 5);
        addAccount("dot", "pass1234");
        ManagerAccountActivity screen = tap("cid");
        // The failed switch shows a single-button dialog; the test waits until that dialog type is
        // the latest and showing, so it does not read an older dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog && ShadowDialog.getLatestDialog().isShowing(), 5);
        assertEquals("账号或密码错误，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // The second account stays current after the failed switch.
        assertEquals("dot", UserManager.getInstance().getUsername2());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Accepting the dialog starts the log-in screen, which must come with the stale account's
        // name already filled in.
        LoginActivity login = RegisterTest.next(screen, LoginActivity.class);
        assertEquals("cid", ((TextView) login.findViewById(R.id.username)).getText().toString());
    }
}
