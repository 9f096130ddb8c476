package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.wallet.MyWalletDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet page shows what the server holds for the user; without paying on the site only gold shows. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsGoldOnlyWhenPayingIsOff() throws Exception {
        Accounts.login("wal");
        MyWalletDetailActivity w = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        TextView title = w.findViewById(R.id.tv_gold_title);
        Wait.until(() -> "金币".contentEquals(title.getText()), 5);
        assertEquals("0", ((TextView) w.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals(View.GONE, w.findViewById(R.id.rl_balance).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.btn_purchase).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_tips).getVisibility());
    }

    @Test
    public void walletAsksToLogInFirst() {
        MyWalletDetailActivity w = Robolectric.buildActivity(MyWalletDetailActivity.class).setup().get();
        assertTrue(w.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }
}
