package com.pelmevex.app251437.profile;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.SetPrivateInfoActivity;
import com.pelmevex.app251437.entity.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "Only followed users" set in the privacy screen: someone who doesn't follow sees the tip on my home page instead of my posts. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void followersOnlyHidesPostsFromOthers() throws Exception {
        UserDataEntity me = Accounts.login("prv");
        SetPrivateInfoActivity set = Robolectric.buildActivity(SetPrivateInfoActivity.class).setup().get();
        set.findViewById(R.id.tv_follow).performClick();
        Wait.run(500);

        Accounts.login("vis");
        String tip = set.getString(R.string.check_no_follow);
        android.view.View home = FollowTest.openHome(me).getWindow().getDecorView();
        Wait.until(() -> Views.withText(home, tip) != null, 5);
    }
}
