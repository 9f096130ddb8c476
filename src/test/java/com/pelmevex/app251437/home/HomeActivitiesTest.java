/*
 * Seeds two activities on the test server: one that ended an hour ago and one running from ten
 * minutes ago until an hour ahead. It then opens the activities list and checks each row's state
 * label. Tapping the running row's layout must start a page whose url extra is the running
 * activity's address.
 */
package com.pelmevex.app251437.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.HomeActivityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The site's activities list: a running one invites to join and opens its page, an ended one says so. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivitiesTest {

    @Test
    public void listsActivitiesByStateAndOpensOne() throws Exception {
        // Start and end times are seconds since the epoch; n suffixes both names so this run's
        // rows are told apart.
        long now = System.currentTimeMillis() / 1000, n = System.nanoTime() % 10000;
        String running = "跑步节" + n, ended = "读书会" + n, url = TestApp.server.getBaseUrl() + "v3_1/wap/activity?id=" + n;
        TestApp.server.admin(s -> {
            // The ended activity's address is the url plus a trailing 0, so the final assertion
            // proves it was the running row that opened.
            s.addActivity(ended, url + "0", now - 7200, now - 3600);
            s.addActivity(running, url, now - 600, now + 3600);
        });
        Activity list = Robolectric.buildActivity(HomeActivityActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        Wait.until(() -> Site.row(root, ended) != null, 10);
        assertNotNull(Site.text(Site.row(root, ended), "已结束"));
        View row = Site.row(root, running);
        assertNotNull(Site.text(row, "立即参加"));
        row.findViewById(R.id.ll_layout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(url, opened.getStringExtra("url"));
    }
}
