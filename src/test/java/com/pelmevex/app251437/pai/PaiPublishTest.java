/*
 * Tests publishing a text moment from the pai tab, both when it succeeds and when it is refused.
 * openPublisher, which PaiTopicTest also uses, clicks the tab, long-presses the pai icon in
 * whichever fragment shows it, and builds the publisher from the intent that the press started. A
 * successful publish starts UpLoadService, and because Robolectric records started services
 * without running them, the test builds that service from the recorded intent and handles it in
 * line.
 */
package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.service.UpLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The waits are needed because main-thread work only runs when the paused looper is allowed to
 * advance.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaiPublishTest {
    /** The pai tab's long press opens the text publisher; the moment goes out through the upload service and shows in the feed. */
    @Test
    public void textMomentShowsInFeed() throws Exception {
        PaiUser.login("alice", "13800000001");
        // The controller is kept so that the publisher's intent back to the main screen can be
        // delivered later with newIntent.
        ActivityController<MainTabActivity> mc = Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup();
        MainTabActivity main = mc.get();
        PaiPublishActivity p = openPublisher(main);
        ((TextView) p.findViewById(R.id.pai_publish_et_input)).setText("first moment");
        // Publishing does not send the moment itself; it starts the upload service with the
        // content.
        p.findViewById(R.id.btn_publish).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The upload runs synchronously here, so the moment exists on the server before the feed
        // reloads.
        Robolectric.buildIntentService(UpLoadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        mc.newIntent(shadowOf(p).getNextStartedActivity()); // back to the main screen (single task)
        Wait.run(1000);
        main.findViewById(R.id.ll_pai).performClick(); // the pai tab again: reload
        // The wait covers the feed's reload request after the tab click.
        Wait.until(() -> PaiScreens.text(main.getWindow().getDecorView(), "first moment") != null, 5);
    }

    /** Publishing with no text and no picture is refused on the screen: nothing is sent. */
    @Test
    public void emptyMomentRefused() throws Exception {
        PaiUser.login("dave", "13800000004");
        PaiPublishActivity p = openPublisher(Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get());
        // With no text and no picture, the publisher must refuse before it starts anything.
        p.findViewById(R.id.btn_publish).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // A null here means no upload service was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The publisher stays open so that the user can add content.
        assertFalse(p.isFinishing());
    }

    /**
     * The fixed waits let the tab and its fragment settle before the next step, because the long
     * press needs the fragment's view to exist.
     */
    static PaiPublishActivity openPublisher(MainTabActivity main) throws Exception {
        Wait.run(500);
        main.findViewById(R.id.ll_pai).performClick();
        Wait.run(1000);
        // Every fragment is checked because the test does not know which one holds the pai icon,
        // and each fragment that has it gets the long press.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.imv_pai) != null) {
                f.getView().findViewById(R.id.imv_pai).performLongClick();
            }
        }
        // The publisher is built from the intent that the long press started.
        PaiPublishActivity p = Robolectric.buildActivity(PaiPublishActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Wait.run(1000);
        return p;
    }
}
