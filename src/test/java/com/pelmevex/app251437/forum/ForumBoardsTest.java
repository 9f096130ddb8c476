/*
 * Drives the all-boards screen against the test server. A signed-in user follows the first board
 * and taps that row, which must start the thread-list screen for board 1. A newly built all-boards
 * screen must then show a follower count of 1. The boards helper lets both screens be used only
 * after their lists have bound rows.
 */
package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.ForumListActivity;
import com.pelmevex.app251437.activity.Forum.Forum_AllActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumBoardsTest {

    /**
     * Returns the board list once some view under it shows the first board's name. The rows arrive
     * after setup, so getChildAt(0) called before this wait would find no row.
     */
    static RecyclerView boards(Forum_AllActivity a) throws Exception {
        RecyclerView list = a.findViewById(R.id.child_forum_recyclerview);
        Wait.until(() -> Screens.shows(list, "综合讨论"), 5);
        return list;
    }

    /** All boards: a user follows a board (the count shows it when the page opens again) and opens its thread list. */
    @Test
    public void followBoardAndOpenIt() throws Exception {
        Users.signIn("fan");
        Forum_AllActivity a = Robolectric.buildActivity(Forum_AllActivity.class).setup().get();
        RecyclerView list = boards(a);
        // The follow button sits inside the first row, so the follow goes to the first board
        // bound, board 1.
        list.getChildAt(0).findViewById(R.id.img_btn_follow).performClick();
        // The pause gives the follow request time to finish before the count is read on the second
        // screen.
        Wait.run(1000);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ForumListActivity.class.getName(), open.getComponent().getClassName());
        // The tapped row hands its board id to the thread list as a String extra.
        assertEquals("1", open.getStringExtra("fid"));

        // A new instance reloads the boards from the server, so its count reflects the follow and
        // not state held by the first screen.
        Forum_AllActivity again = Robolectric.buildActivity(Forum_AllActivity.class).setup().get();
        TextView fans = boards(again).getChildAt(0).findViewById(R.id.tv_forum_num);
        // One user followed, so the first row's follower count reads 1.
        assertEquals("1", fans.getText().toString());
    }
}
