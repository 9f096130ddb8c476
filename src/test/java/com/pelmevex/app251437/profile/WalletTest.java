/*
 * Robolectric tests drive the wallet screens against the test server and check what they show.
 * Each test signs in a fresh account through Accounts.login, except the one that checks the log-in
 * redirect. Tests that need paying turn the site's open_pay setting on through the server's admin
 * hook and always turn it off again in finally. A screen started by a tap is not launched by
 * Robolectric, so the test builds the next activity from the Intent that was captured. Server
 * answers arrive later, so each assertion waits by polling the screen or the server first.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.activity.My.wallet.MyWalletPurchaseActivity;
import com.pelmevex.app251437.activity.My.wallet.MyWalletRechargeActivity;
import com.pelmevex.app251437.activity.My.wallet.PayActivity;
import com.pelmevex.app251437.activity.Setting.SetPayPasswordActivity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.wallet.MyWalletDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet page shows what the server holds for the user; without paying on the site only gold shows. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsGoldOnlyWhenPayingIsOff() throws Exception {
        Accounts.login("wal");
        // A new activity reads the wallet from the server only after setup, so the fields hold
        // their first values until the reply arrives.
        MyWalletDetailActivity w = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        TextView title = w.findViewById(R.id.tv_gold_title);
        // The title text is the sign that the server's reply has been applied, so the checks below
        // see loaded data rather than the empty layout.
        Wait.until(() -> "金币".contentEquals(title.getText()), 5);
        assertEquals("0", ((TextView) w.findViewById(R.id.tv_gold)).getText().toString());
        // With open_pay at 0, the balance row, the purchase button and the tips row all stay
        // hidden.
        assertEquals(View.GONE, w.findViewById(R.id.rl_balance).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.btn_purchase).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_tips).getVisibility());
    }

    @Test
    public void walletAsksToLogInFirst() {
        // No Accounts.login call comes before this, so the screen finds no signed-in user.
        MyWalletDetailActivity w = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        assertTrue(w.isFinishing());
        // The redirect is read from the Intent the closing wallet started, because Robolectric
        // records the start instead of performing it.
        assertEquals(LoginActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    /** Where paying is on, the wallet asks for a pay password; set by an SMS code to the own phone, the request is gone. */
    @Test
    public void payPasswordSetFromTheWalletTip() throws Exception {
        UserDataEntity u = Accounts.login("pwd");
        // admin blocks until the change has run on the server's single serving thread, so the
        // wallet built next already sees paying on.
        TestApp.server.admin(s -> s.setting("open_pay", 1));
        try {
            MyWalletDetailActivity w = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
            // The tip is complete only once its text ends with the action part, which means the
            // pay-password state has arrived.
            Wait.until(() -> ((TextView) w.findViewById(R.id.tv_tips)).getText().toString().endsWith("去设置"), 5);
            assertEquals(View.VISIBLE, w.findViewById(R.id.ll_tips).getVisibility());
            SetPayPasswordActivity set = AddressTest.started(w, R.id.ll_tips, SetPayPasswordActivity.class);
            Wait.run(300);
            set.findViewById(R.id.btn_code).performClick();
            // getSmsCode returns null until a code has been sent to that phone, so this polls
            // until the request made by the tap has been served.
            Wait.until(() -> TestApp.server.getSmsCode(u.getPhone()) != null, 5);
            ((EditText) set.findViewById(R.id.et_verify_code)).setText(TestApp.server.getSmsCode(u.getPhone()));
            ((EditText) set.findViewById(R.id.et_password_new)).setText("246810");
            ((EditText) set.findViewById(R.id.et_password_again)).setText("246810");
            set.findViewById(R.id.btn_next).performClick();
            // The password screen finishes only after the server accepts the code and the matching
            // password pair.
            Wait.until(set::isFinishing, 5);
            AddressTest.pass(set, w);
            assertEquals(View.GONE, w.findViewById(R.id.ll_tips).getVisibility());

            // A freshly built wallet shows that the tip stays gone once the state is read from the
            // server again, not only on the old screen.
            MyWalletDetailActivity again = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
            Wait.until(() -> "金币".contentEquals(((TextView) again.findViewById(R.id.tv_gold_title)).getText()), 5);
            assertEquals(View.GONE, again.findViewById(R.id.ll_tips).getVisibility());
        } finally {
            // The server is shared by every test, and the gold-only test fails if paying is left
            // on.
            TestApp.server.admin(s -> s.setting("open_pay", 0));
        }
    }

    /** A recharge makes an order to pay; Alipay (a stand-in here) leaves it unpaid, so the balance stays; leaving the pay screen cancels the order. */
    @Test
    public void rechargeLeftUnpaidAddsNothing() throws Exception {
        UserDataEntity u = Accounts.login("rch");
        TestApp.server.admin(s -> s.setting("open_pay", 1));
        try {
            MyWalletDetailActivity w = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
            // A new account's balance shows as 0.00 once the server has replied.
            Wait.until(() -> "0.00".contentEquals(((TextView) w.findViewById(R.id.tv_balance)).getText()), 5);
            w.findViewById(R.id.btn_recharge).performClick();
            Intent next = shadowOf(w).getNextStartedActivity();
            MyWalletRechargeActivity recharge = Robolectric.buildActivity(MyWalletRechargeActivity.class, next).setup().get();
            ((EditText) recharge.findViewById(R.id.et_recharge)).setText("10");
            recharge.findViewById(R.id.btn_next).performClick();
            Intent[] order = new Intent[1];
            // The one-slot array lets the lambda store the Intent it finds, since a lambda can
            // only capture effectively final locals.
            Wait.until(() -> (order[0] = shadowOf(recharge).getNextStartedActivity()) != null, 5);
            PayActivity pay = Robolectric.buildActivity(PayActivity.class, order[0]).setup().get();
            RecyclerView rows = pay.findViewById(R.id.recyclerView);
            // An order of 10 shows on the pay screen as 10.00.
            Wait.until(() -> Views.listed(rows, "10.00") != null, 5);

            RecyclerView.ViewHolder button = rows.getAdapter().createViewHolder(rows, 4);
            // The row at the last position is built and bound by hand, so its pay button can be
            // tapped without a laid-out list.
            rows.getAdapter().bindViewHolder(button, rows.getAdapter().getItemCount() - 1);
            button.itemView.findViewById(R.id.btn_pay).performClick();
            Wait.run(1500);
            // Paying did not complete, so the pay screen stays open.
            assertTrue(!pay.isFinishing());
            MyWalletDetailActivity again = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
            // A second wallet reads the balance from the server again and shows the unpaid order
            // added nothing.
            Wait.until(() -> "0.00".contentEquals(((TextView) again.findViewById(R.id.tv_balance)).getText()), 5);

            pay.onBackPressed();
            ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
            assertTrue(pay.isFinishing());
            String id = String.valueOf(order[0].getIntExtra("pay_info", 0));
            // The order id comes from the pay_info extra. The wait ends when the server's lookup
            // of that id answers a nonzero ret after the cancel.
            Wait.until(() -> Accounts.post("item-by-id-client", "id", id, "login_token", u.getLogin_token()).getIntValue("ret") != 0, 5);
        } finally {
            TestApp.server.admin(s -> s.setting("open_pay", 0));
        }
    }

    /** Gold bought at the site's price: the screen prices the count, and the order to pay is for that sum. */
    @Test
    public void goldPurchasePricedBySite() throws Exception {
        Accounts.login("gld");
        TestApp.server.admin(s -> s.setting("open_pay", 1));
        try {
            MyWalletDetailActivity w = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
            Wait.until(() -> "0.00".contentEquals(((TextView) w.findViewById(R.id.tv_balance)).getText()), 5);
            w.findViewById(R.id.btn_purchase).performClick();
            MyWalletPurchaseActivity buy = Robolectric.buildActivity(MyWalletPurchaseActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
            // At 1 yuan for 10 gold, a count of 30 is priced 30 / 10 = 3.00 yuan.
            assertEquals("1元=10金币", ((TextView) buy.findViewById(R.id.tv_gold)).getText().toString());
            ((EditText) buy.findViewById(R.id.et_num)).setText("30");
            assertEquals("3.00元", ((TextView) buy.findViewById(R.id.tv_money)).getText().toString());
            Wait.run(600); // taps closer than 500 ms are taken for one
            buy.findViewById(R.id.btn_next).performClick();
            Intent[] order = new Intent[1];
            Wait.until(() -> (order[0] = shadowOf(buy).getNextStartedActivity()) != null, 5);
            PayActivity pay = Robolectric.buildActivity(PayActivity.class, order[0]).setup().get();
            // The row named after the gold purchase shows that the order has loaded, so the sum
            // can then be checked.
            Wait.until(() -> Views.listed(pay.findViewById(R.id.recyclerView), "购买金币") != null, 5);
            assertTrue(Views.listed(pay.findViewById(R.id.recyclerView), "3.00") != null);
        } finally {
            TestApp.server.admin(s -> s.setting("open_pay", 0));
        }
    }
}
