/*
 * Checks the account cancellation screen against the API server. A logged-in user ticks the terms
 * and applies, gets a dialog titled as under review, and is logged out once the dialog is closed
 * and the screen finishes. After logging in again, a second application is answered by a dialog
 * whose content says a request is already pending.
 */
package com.pelmevex.app251437.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Setting.AccountLogoutActivity;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.dialog.SingleButtonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountLogoutTest {

    /** Agrees to the terms and applies; returns the dialog the screen answers with. */
    private static Dialog apply(AccountLogoutActivity screen) throws Exception {
        // This waits for the terms text loaded from the server, so the clicks happen on a filled
        // screen.
        Wait.until(() -> ((TextView) screen.findViewById(R.id.tv_con)).getText().toString().startsWith("注销后"), 5);
        // The wait below needs a new SingleButtonDialog. A dialog left over from an earlier apply
        // in the same test would otherwise pass at once.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.iv_check).performClick();
        screen.findViewById(R.id.applyBtn_logout).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog && ShadowDialog.getLatestDialog() != before, 5);
        return ShadowDialog.getLatestDialog();
    }

    /** The application is taken for review and the user is logged out; a second one is refused while it is pending. */
    @Test
    public void applyLogsOutThenPending() throws Exception {
        Accounts.register("dell", "pass1234", "13800000801");
        Accounts.logIn("dell", "pass1234");
        AccountLogoutActivity screen = Robolectric.buildActivity(AccountLogoutActivity.class).setup().get();
        Dialog done = apply(screen);
        assertEquals("审核中", ((TextView) done.findViewById(R.id.title)).getText().toString());
        done.findViewById(R.id.ok).performClick();
        // The logout is checked only after the ok click has finished the screen.
        Wait.until(screen::isFinishing, 5);
        assertFalse(UserManager.getInstance().isLoggedIn());

        // The second round starts from a logged-in state again, because the first round logged the
        // user out.
        Accounts.logIn("dell", "pass1234");
        Dialog again = apply(Robolectric.buildActivity(AccountLogoutActivity.class).setup().get());
        assertEquals("注销申请审核中", ((TextView) again.findViewById(R.id.content)).getText().toString());
    }
}
