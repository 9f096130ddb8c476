/*
 * Publishes a thread as a new user on the test server and opens the main screen. It waits until
 * the home tab's feed shows a row with that title, taps it, and checks that the started intent's
 * url points at that thread's view page.
 */
package com.pelmevex.app251437.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's first column: its info flow lists the threads the server has, newest first, and opens one. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void columnFeedListsNewThreadAndOpensIt() throws Exception {
        String title = "首页新帖" + System.nanoTime();
        String tid = Site.thread(Site.user(), title).getString("tid");
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        Wait.until(() -> Site.row(root, title) != null, 10);
        Site.row(root, title).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Only the suffix is compared, so the base address in front of it does not matter; the url
        // itself is the failure message.
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").endsWith("view-thread?tid=" + tid));
    }
}
