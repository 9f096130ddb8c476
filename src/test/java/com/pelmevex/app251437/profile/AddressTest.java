/*
 * Tests adding a shipping address from the account settings, with the region picked one level at a
 * time from the server's list. started() clicks a view, checks which screen it opened for a
 * result, and builds that screen. pass() hands a finished screen's result back to the screen that
 * started it. Because started() only peeks at the request, pass() can take that same request
 * later. row() binds the region list's rows to find one by its exact name.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.wallet.AddShippingAddressActivity;
import com.pelmevex.app251437.activity.My.wallet.AddressProvinceActivity;
import com.pelmevex.app251437.activity.My.wallet.ManageShippingAddressActivity;
import com.pelmevex.app251437.activity.Setting.SettingAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A shipping address added from the account settings, its region picked level by level from the server's list. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addedAddressIsListed() throws Exception {
        // The prefix gives the new user a unique name, and the user is made current.
        Accounts.login("adr");
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class).setup().get();
        // Each screen in the chain is opened for a result, and the whole chain runs settings, then
        // manage, then add, then region.
        ManageShippingAddressActivity manage = started(account, R.id.ll_manage_address, ManageShippingAddressActivity.class);
        AddShippingAddressActivity add = started(manage, R.id.btn_add, AddShippingAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000001");
        ((EditText) add.findViewById(R.id.et_detail)).setText("文三路1号");
        // The region picker fills its list from the server, one level at a time.
        AddressProvinceActivity region = started(add, R.id.ll_area, AddressProvinceActivity.class);
        // Each click replaces the list with the next level (province, then city, then district),
        // so the test waits for each name before clicking it.
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            Wait.until(() -> row(region.findViewById(R.id.recyclerView), name) != null, 5);
            row(region.findViewById(R.id.recyclerView), name).performClick();
        }
        // The picker finishes after the last level is chosen.
        Wait.until(region::isFinishing, 5);
        pass(region, add);
        // The three chosen names are joined with single spaces.
        assertEquals("浙江省 杭州市 西湖区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        add.findViewById(R.id.btn_save).performClick();
        // The add screen finishes after the save succeeds.
        Wait.until(add::isFinishing, 5);
        // Passing the result back makes the manage screen reload its list.
        pass(add, manage);
        // The test waits on the address line first, so the name check that follows runs against a
        // loaded list.
        Wait.until(() -> Views.listed(manage.findViewById(R.id.recyclerView), "文三路1号") != null, 5);
        assertNotNull(Views.listed(manage.findViewById(R.id.recyclerView), "张三"));
    }

    /** Clicks the view and starts the screen it opened for a result. */
    static <T extends Activity> T started(Activity from, int view, Class<T> type) {
        from.findViewById(view).performClick();
        // Peeking leaves the request queued, so pass() can take the same request when the result
        // comes back.
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        // The test fails here if the click opened a different screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    static void pass(Activity done, Activity to) {
        // This takes the oldest pending request from the parent, which is the one that started the
        // finished screen.
        ShadowActivity.IntentForResult req = shadowOf(to).getNextStartedActivityForResult();
        // The child's result code and data go back as the reply to that request.
        shadowOf(to).receiveResult(req.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** The row of the region list with this name, bound as the adapter binds it. */
    @SuppressWarnings("unchecked")
    static android.view.View row(RecyclerView list, String name) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(i));
            a.onBindViewHolder(h, i);
            // The name must match the row's tv_name exactly, so names that only contain it do not
            // match.
            if (name.contentEquals(((TextView) h.itemView.findViewById(R.id.tv_name)).getText())) {
                return h.itemView;
            }
        }
        // null while the level has not loaded, which keeps the calling wait polling.
        return null;
    }
}
