/*
 * Tests the profile cover picker end to end. Clicking the header on the user's own home page must
 * start the picker, and the picker is then built from that very intent. Picking a cover must mark
 * it as chosen and leave the first cover unmarked. The choice is read back from the server's user
 * record.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.PersonBgActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.entity.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The header cover picked from one's own home page: marked as chosen, and the server shows it to others. */
@RunWith(RobolectricTestRunner.class)
public class CoverTest {

    @Test
    public void coverPickedFromOwnHomePage() throws Exception {
        UserDataEntity me = Accounts.login("cov");
        PersonHomeActivity home = FollowTest.openHome(me);
        home.findViewById(R.id.mHeader).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonBgActivity.class.getName(), next.getComponent().getClassName());
        PersonBgActivity pick = Robolectric.buildActivity(PersonBgActivity.class, next).setup().get();
        // Position 4 is picked. The final assertion expects the server to report this cover as
        // "5", one more than the zero-based position.
        cover(pick, 4).itemView.performClick();
        // cover() binds a new holder on every poll, so the wait sees the adapter's current
        // selection, not the holder that was clicked.
        Wait.until(() -> cover(pick, 4).itemView.findViewById(R.id.img_select).getVisibility() == View.VISIBLE, 5);
        assertEquals(View.GONE, cover(pick, 0).itemView.findViewById(R.id.img_select).getVisibility());
        assertEquals("5", Accounts.post("user", "uid", String.valueOf(me.getUid())).getJSONObject("data").getString("cover"));
    }

    /** The cover at this position as the picker's adapter binds it. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder cover(PersonBgActivity pick, int position) {
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        // The holder is created and bound by hand rather than taken from the list. This works even
        // when the RecyclerView has laid out no rows.
        RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(position));
        a.onBindViewHolder(h, position);
        return h;
    }
}
