/*
 * Checks the forum tab's publish button. With a user signed in and the site's settings loaded, it
 * starts SelectTypeActivity. That screen finishes on its own and starts the publish form for board
 * 1 with the default board's name. The test builds the selection screen from the recorded intent,
 * since Robolectric does not launch started activities.
 */
package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app251437.activity.Forum.SelectTypeActivity;
import com.pelmevex.app251437.fragment.ForumFragment;
import com.pelmevex.app251437.util.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishFromTabTest {

    /** The forum tab's publish button (the site publishes through the board's categories) opens the default board's form once its rules say it has none. */
    @Test
    public void publishButtonOpensTheDefaultBoardsForm() throws Exception {
        Users.signIn("writer");
        // The settings are loaded and awaited before the tab is built, as at app start.
        ConfigManager.getInstance().loadSettingData();
        Wait.until(() -> ConfigManager.getInstance().getBaseSettingData() != null, 5);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ForumFragment()).commitNow();
        // The tab is never waited on here, because the publish button works before the boards
        // arrive.
        host.findViewById(R.id.imv_publish).performClick();
        Intent in = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectTypeActivity.class.getName(), in.getComponent().getClassName());

        SelectTypeActivity select = Robolectric.buildActivity(SelectTypeActivity.class, in).setup().get();
        // The selection screen finishes once the board's rules arrive and offer no category to
        // pick.
        Wait.until(select::isFinishing, 5);
        Intent form = shadowOf(select).getNextStartedActivity();
        assertEquals(ForumPublishActivity.class.getName(), form.getComponent().getClassName());
        // Board 1 is the default board, passed with its name as fname.
        assertEquals("1", form.getStringExtra("fid"));
        assertEquals("综合讨论", form.getStringExtra("fname"));
    }
}
