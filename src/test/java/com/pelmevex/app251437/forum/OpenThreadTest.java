package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.Forum.SystemPostActivity;
import com.pelmevex.app251437.activity.Forum.X5PostActivity;
import com.pelmevex.app251437.util.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenThreadTest {

    /**
     * Builds PostActivity with the given intent, waits for it to finish, and returns the activity
     * it started, or null if none.
     */
    static Intent opened(Intent in) throws Exception {
        PostActivity p = Robolectric.buildActivity(PostActivity.class, in).setup().get();
        // The router finishes only after the site's settings arrive, so finishing marks that the
        // next activity has been chosen.
        Wait.until(p::isFinishing, 5);
        return shadowOf(p).getNextStartedActivity();
    }

    /** A thread opened from a list, or from a link from outside, waits for the site's settings, then opens the thread's page. */
    @Test
    public void opensTheThreadsPage() throws Exception {
        // The thread posted here is titled 好文, the text the pages below must show.
        String tid = RewardRankTest.tid(Users.signIn("poster"));
        Intent fromList = opened(new Intent().putExtra("tid", tid));
        assertEquals(SystemPostActivity.class.getName(), fromList.getComponent().getClassName());
        assertEquals(tid, fromList.getStringExtra("tid"));

        // The link carries the tid as a query parameter instead of an extra, yet it must lead to
        // the same page.
        Intent fromLink = opened(new Intent(Intent.ACTION_VIEW, Uri.parse("app://thread?tid=" + tid)));
        assertEquals(SystemPostActivity.class.getName(), fromLink.getComponent().getClassName());
        SystemPostActivity page = Robolectric.buildActivity(SystemPostActivity.class, fromLink).setup().get();
        WebView web = page.findViewById(R.id.webview);
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5);
        // The loaded HTML containing the title shows that the page resolved the tid taken from the
        // link.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("好文"));
    }

    /** With the site's X5 web core on (settings fetched anew, as at a start), the thread opens on the X5 page, which shows it. */
    @Test
    public void opensTheX5PageWhenTheSiteUsesIt() throws Exception {
        String tid = RewardRankTest.tid(Users.signIn("poster"));
        // The server change is made through the admin hook, so it reaches the app the same way
        // real settings do.
        TestApp.server.admin(st -> st.setting("use_x5_core", 1));
        // Clearing the cached settings makes the router fetch them again, so it sees use_x5_core
        // as 1.
        ConfigManager.getInstance().setSettingData(null);
        try {
            Intent x5 = opened(new Intent().putExtra("tid", tid));
            assertEquals(X5PostActivity.class.getName(), x5.getComponent().getClassName());
            X5PostActivity page = Robolectric.buildActivity(X5PostActivity.class, x5).setup().get();
            // getView returns the platform WebView inside the X5 view, which lets its Robolectric
            // shadow be read.
            WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getView();
            Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("好文"));
        } finally {
            TestApp.server.admin(st -> st.setting("use_x5_core", 0));
            ConfigManager.getInstance().setSettingData(null);
        }
    }
}
