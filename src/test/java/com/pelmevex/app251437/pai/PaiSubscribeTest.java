/*
 * Tests the active-users list: a user who posted today appears in the first tab, and following
 * that user changes what the row's button does. row() waits for the user's name in the view pager,
 * then climbs from the name to the enclosing row that holds the follow button.
 */
package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Pai.PaiSubscribeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaiSubscribeTest {
    /** The active-users list shows who posted today; following one there sticks: the list shown again offers a chat with them instead. */
    @Test
    public void activeUserListedAndFollowed() throws Exception {
        // kate publishes but is never made current, and her post is what puts her among today's
        // active users.
        PaiUser.publish(PaiUser.register("kate", "13800000011"), "kate posts");
        PaiUser.login("liam", "13800000012");
        View row = row(Robolectric.buildActivity(PaiSubscribeActivity.class, new Intent()).setup().get());
        row.findViewById(R.id.follow_participate).performClick();
        // The expected toast text confirms that the follow request succeeded.
        Wait.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5);

        // A fresh screen fetches the list again, so the button's new behaviour must come from the
        // server.
        PaiSubscribeActivity again = Robolectric.buildActivity(PaiSubscribeActivity.class, new Intent()).setup().get();
        row(again).findViewById(R.id.follow_participate).performClick();
        // The same button now starts ChatActivity instead of following.
        assertEquals(ChatActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** kate's row in the first (24h) tab, bound as its list binds it. */
    static View row(PaiSubscribeActivity a) throws Exception {
        // The text is searched inside the view pager only, which keeps the search to the tabs'
        // lists.
        Wait.until(() -> PaiScreens.text(a.findViewById(R.id.viewpager), "kate") != null, 5);
        View v = PaiScreens.text(a.findViewById(R.id.viewpager), "kate");
        while (v.findViewById(R.id.follow_participate) == null) v = (View) v.getParent();
        return v;
    }
}
