/*
 * Tests following between two accounts from the home page and the friends screens. It also
 * provides openHome, which the other profile tests use to open any user's home page. The account
 * logged in last acts as the viewer. Fan counts are checked on newly opened pages, so the numbers
 * come from the server and not from the page that was clicked.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.My.myFriends.MyFriendActivity;
import com.pelmevex.app251437.entity.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A follows B from B's home page: A's follows list shows B, B's page counts one fan more. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void followFromHomePage() throws Exception {
        UserDataEntity b = Accounts.login("bob");
        UserDataEntity a = Accounts.login("amy");
        PersonHomeActivity home = openHome(b);
        // bob starts with no fans. The follow button gives way to the unfollow one once the follow
        // has gone through.
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_fans_num)).getText().toString());
        home.findViewById(R.id.ll_follow_operation).performClick();
        Wait.until(() -> home.findViewById(R.id.ll_unfollow_operation).getVisibility() == View.VISIBLE, 5);

        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        Wait.until(() -> Views.withText(friends.getWindow().getDecorView(), b.getUsername()) != null, 5);

        PersonHomeActivity again = openHome(b);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_fans_num)).getText().toString());
    }

    /** B sees A among its fans; A stops following through the page's popup and B counts no fan again. */
    @Test
    public void fansListAndUnfollow() throws Exception {
        UserDataEntity b = Accounts.login("bea");
        UserDataEntity a = Accounts.login("ann");
        // The follow is made through the server API as ann, with bea as follower_id and follow set
        // to 1. This leaves only the fans list and the unfollow to be exercised on screen.
        Accounts.post("user/follow", "user_id", String.valueOf(a.getUid()), "login_token", a.getLogin_token(),
                "follower_id", String.valueOf(b.getUid()), "follow", "1");
        // Logs in again as bea, so the friends screen opened with toFans lists bea's fans.
        Accounts.login(b);
        MyFriendActivity fans = Robolectric.buildActivity(MyFriendActivity.class, new Intent().putExtra("toFans", true)).setup().get();
        Wait.until(() -> Views.withText(fans.getWindow().getDecorView(), a.getUsername()) != null, 5);

        Accounts.login(a);
        PersonHomeActivity home = openHome(b);
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_fans_num)).getText().toString());
        home.findViewById(R.id.ll_unfollow_operation).performClick();
        // Unfollowing asks first in a popup window. Clicking that popup's content view must bring
        // the follow button back.
        Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().performClick();
        Wait.until(() -> home.findViewById(R.id.ll_follow_operation).getVisibility() == View.VISIBLE, 5);
        assertEquals("0", ((TextView) openHome(b).findViewById(R.id.tv_fans_num)).getText().toString());
    }

    /**
     * Opens u's home page and returns only once it shows u's username, so callers can read its
     * views straight away.
     */
    static PersonHomeActivity openHome(UserDataEntity u) throws Exception {
        Intent i = new Intent().putExtra("uid", String.valueOf(u.getUid()));
        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class, i).setup().get();
        // by text: the tabs' list footer (item_footer) holds a tv_username too, found first by id
        Wait.until(() -> Views.withText(home.getWindow().getDecorView(), u.getUsername()) != null, 5);
        return home;
    }
}
