/*
 * Two cases on the special-topic screen. The first builds a topic on the test server that holds a
 * freshly published thread. It checks that the screen shows the topic's description and opens the
 * thread's view page by url. The second opens an id the server does not have and waits for the
 * screen's not-found text.
 */
package com.pelmevex.app251437.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.HomeSpecialTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A special topic lists the threads the site gathered in it and opens one; a topic that is gone says so. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {

    @Test
    public void listsGatheredThreadsAndOpensOne() throws Exception {
        String title = "专题里的帖子" + System.nanoTime();
        int tid = Site.thread(Site.user(), title).getIntValue("tid");
        // A one-element array lets the admin lambda hand back the new topic id, since a lambda
        // cannot assign a local variable.
        int[] sid = new int[1];
        TestApp.server.admin(s -> sid[0] = s.addSpecialTopic("春季出游", "出游攻略合集", Collections.singletonList(tid)));
        Activity topic = Robolectric.buildActivity(HomeSpecialTopicActivity.class, new Intent().putExtra("sid", sid[0])).setup().get();
        View root = topic.getWindow().getDecorView();
        Wait.until(() -> Site.row(root, title) != null, 10);
        assertNotNull(Site.text(root, "出游攻略合集"));
        Site.row(root, title).performClick();
        Intent opened = shadowOf(topic).getNextStartedActivity();
        // The full url is compared here: the base URL, then the view-thread path and the integer
        // tid.
        assertEquals(TestApp.server.getBaseUrl() + "v3_1/wap/view-thread?tid=" + tid, opened.getStringExtra("url"));
    }

    @Test
    public void goneTopicSaysSo() throws Exception {
        // 99999 is taken as an id with no topic; the test needs the screen to show the not-found
        // text within the wait.
        Activity topic = Robolectric.buildActivity(HomeSpecialTopicActivity.class, new Intent().putExtra("sid", 99999)).setup().get();
        View root = topic.getWindow().getDecorView();
        Wait.until(() -> Site.text(root, "专题不存在") != null, 10);
    }
}
