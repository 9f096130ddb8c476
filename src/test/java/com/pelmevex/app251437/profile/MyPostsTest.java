/*
 * Posts through the server API as two accounts, then opens the user's moments screen and threads
 * screen. The other account's moment gives the user something to reply to. The moments screen must
 * list both the user's own moment and that reply, and the threads screen must list the thread.
 * Views.listed is used because it also searches list rows as their adapters bind them.
 */
package com.pelmevex.app251437.profile;

import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.myforums.MyForumActivity;
import com.pelmevex.app251437.activity.My.mypai.MyPaiActivity;
import com.pelmevex.app251437.entity.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My moments, the moments I replied to and my threads are listed from what the server stored. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    @Test
    public void myMomentsRepliesAndThreadsListed() throws Exception {
        UserDataEntity other = Accounts.login("oth");
        String theirs = Accounts.post("publish", "user_id", "" + other.getUid(), "login_token", other.getLogin_token(),
                "content", "their moment").getJSONObject("data").getString("id");
        UserDataEntity me = Accounts.login("own");
        // The user_id and login_token pairs, reused for each of the user's three posts.
        String[] auth = {"user_id", "" + me.getUid(), "login_token", me.getLogin_token()};
        Accounts.post("publish", auth[0], auth[1], auth[2], auth[3], "content", "my own moment");
        // side_id takes the other account's moment id. This reply is the second entry the moments
        // screen must list.
        Accounts.post("reply", auth[0], auth[1], auth[2], auth[3], "side_id", theirs, "content", "my reply there");
        Accounts.post("thread-publish", auth[0], auth[1], auth[2], auth[3], "fid", "1", "title", "my thread",
                "content", "[{\"inputContent\":\"body\"}]");

        MyPaiActivity pai = Robolectric.buildActivity(MyPaiActivity.class).setup().get();
        // Both texts must be found in the same poll, since the wait ends only when the moment and
        // the reply are listed together.
        Wait.until(() -> Views.listed(pai.getWindow().getDecorView(), "my own moment") != null
                && Views.listed(pai.getWindow().getDecorView(), "my reply there") != null, 5);
        MyForumActivity forum = Robolectric.buildActivity(MyForumActivity.class).setup().get();
        Wait.until(() -> Views.listed(forum.getWindow().getDecorView(), "my thread") != null, 5);
    }
}
