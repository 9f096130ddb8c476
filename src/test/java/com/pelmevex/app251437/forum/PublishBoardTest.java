/*
 * Checks changing the target board from the publish form. A new board is added on the server, and
 * the board title on the form opens the board picker. Picking the new board's row closes the
 * picker and renames the form's board title. Publishing then hands the new board's fid to the
 * thread list.
 */
package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app251437.activity.Forum.ForumPublishSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishBoardTest {

    /** While writing, the user taps the board's name, picks another board, and the thread goes there. */
    @Test
    public void publishesInTheChosenBoard() throws Exception {
        // System.nanoTime makes the name unique, so the row lookup cannot match a board added by
        // another test.
        String name = "二手交易" + System.nanoTime();
        // A one-element array lets the admin lambda store the new board's id, since a lambda
        // cannot assign a local variable.
        int[] fid = new int[1];
        TestApp.server.admin(st -> fid[0] = st.addForum(name));
        Users.signIn("seller");
        ForumPublishActivity a = ForumPublishTest.open();
        // The board title on the form is clickable and opens the picker.
        a.findViewById(R.id.publish_forum_title).performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(ForumPublishSelectActivity.class.getName(), in.getComponent().getClassName());

        ForumPublishSelectActivity pick = Robolectric.buildActivity(ForumPublishSelectActivity.class, in).setup().get();
        RecyclerView boards = pick.findViewById(R.id.child_forum_recyclerview);
        // Screens.row binds rows off-screen, so the new board is found even if it lies beyond the
        // visible part of the list.
        Wait.until(() -> Screens.row(boards, name) != null, 5);
        Screens.row(boards, name).performClick();
        Wait.until(pick::isFinishing, 5);
        // The pause lets the picked board reach the form after the picker finishes.
        Wait.run(200);
        assertEquals(name, ((TextView) a.findViewById(R.id.publish_forum_title)).getText().toString());

        ForumPublishTest.fill(a, "出售旧书", "九成新");
        a.findViewById(R.id.tv_forum_publish).performClick();
        // The next started activity is the thread list opened by the publish tap, and its fid must
        // be the added board's id.
        assertEquals(String.valueOf(fid[0]), shadowOf(a).getNextStartedActivity().getStringExtra("fid"));
    }
}
