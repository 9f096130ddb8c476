/*
 * Publishes a thread through a new user and opens the hot list directly, with isGoToMain set to
 * false. It then checks that tapping the thread's row starts the post screen with that thread's
 * tid.
 */
package com.pelmevex.app251437.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.HomeHotActivity;
import com.pelmevex.app251437.activity.Forum.PostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Today's hot list (as the start page's ad or a push opens it): lists the site's threads and opens one. */
@RunWith(RobolectricTestRunner.class)
public class HomeHotTest {

    @Test
    public void listsThreadsAndOpensOne() throws Exception {
        String title = "今日热帖" + System.nanoTime();
        String tid = Site.thread(Site.user(), title).getString("tid");
        // The isGoToMain extra is set explicitly to false; the test drives only the list itself.
        Activity hot = Robolectric.buildActivity(HomeHotActivity.class, new Intent().putExtra("isGoToMain", false)).setup().get();
        View root = hot.getWindow().getDecorView();
        Wait.until(() -> Site.row(root, title) != null, 10);
        Site.row(root, title).performClick();
        Intent opened = shadowOf(hot).getNextStartedActivity();
        // Unlike the home feed, this list opens the post screen, so it is checked by class name
        // and tid extra rather than by url.
        assertEquals(PostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tid, opened.getStringExtra("tid"));
    }
}
