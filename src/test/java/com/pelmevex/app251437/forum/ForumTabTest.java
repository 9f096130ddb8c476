/*
 * Hosts the forum tab fragment in a bare AppCompatActivity and checks its grid. Once the server's
 * boards and the all-boards entry are shown, tapping the board named 综合讨论 must start its thread
 * list with fid 1. Tapping the all-boards entry must start the all-boards screen. click finds a
 * grid cell by its text rather than by its position.
 */
package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.ForumListActivity;
import com.pelmevex.app251437.activity.Forum.Forum_AllActivity;
import com.pelmevex.app251437.fragment.ForumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumTabTest {

    /** The forum tab shows the site's boards and the all-boards entry; each opens its screen. */
    @Test
    public void tabShowsBoards() throws Exception {
        // A plain AppCompatActivity is enough as a host, because the fragment is added into its
        // content view.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ForumFragment()).commitNow();
        View root = host.findViewById(android.R.id.content);
        // Both the server's boards and the fixed all-boards entry must be bound before any cell is
        // clicked.
        Wait.until(() -> Screens.shows(root, "综合讨论") && Screens.shows(root, "全部版块"), 5);
        GridView grid = root.findViewById(R.id.gridview);
        click(grid, "综合讨论");
        Intent board = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumListActivity.class.getName(), board.getComponent().getClassName());
        // Board 1 is the one named 综合讨论, and its id travels as a String extra.
        assertEquals("1", board.getStringExtra("fid"));
        click(grid, "全部版块");
        assertEquals(Forum_AllActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks the first direct child of the group that shows the text anywhere under it. Only
     * laid-out children are searched, so callers must wait for the content first.
     */
    static void click(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (Screens.shows(g.getChildAt(i), text)) {
                g.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no cell matches, rather than letting the click pass silently.
        throw new AssertionError("no " + text);
    }
}
