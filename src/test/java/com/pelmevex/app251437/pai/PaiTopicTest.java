/*
 * Tests topics end to end: a topic chosen while publishing ends up in the topic list and on the
 * topic's screen, and the new-topics screen orders topics newest first. The publish path reuses
 * PaiPublishTest.openPublisher, passes the chooser's result back by hand, and runs the upload
 * service in line. Lists are read by binding their rows through PaiScreens, because the host gives
 * them no height.
 */
package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Pai.PaiNewTopicActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.activity.Pai.PaiTopicActivity;
import com.pelmevex.app251437.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.service.UpLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaiTopicTest {
    /** A topic typed in the topic chooser goes into the moment; the topic list shows it, and the topic's screen lists the moment. */
    @Test
    public void momentWithTopicListedUnderTopic() throws Exception {
        PaiUser.login("gina", "13800000007");
        PaiPublishActivity p = PaiPublishTest.openPublisher(Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get());
        ((TextView) p.findViewById(R.id.pai_publish_et_input)).setText("sunny day ");
        // The topic button starts the chooser for a result, so the request is read with
        // getNextStartedActivityForResult.
        p.findViewById(R.id.tv_topic).performClick();
        Intent chooser = shadowOf(p).getNextStartedActivityForResult().intent;
        Pai_Publish_ChooseTopicActivity c = Robolectric.buildActivity(Pai_Publish_ChooseTopicActivity.class, chooser).setup().get();
        ((TextView) c.findViewById(R.id.et_search)).setText("travel");
        c.findViewById(R.id.btn_sure).performClick();
        // The chooser's result is delivered back to the publisher under the same request, as the
        // platform would do.
        shadowOf(p).receiveResult(chooser, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        p.findViewById(R.id.btn_publish).performClick();
        // The upload service is run synchronously, so the moment and its topic exist before the
        // topic list loads.
        Robolectric.buildIntentService(UpLoadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().handleIntent();

        PaiTopicActivity topics = Robolectric.buildActivity(PaiTopicActivity.class, new Intent()).setup().get();
        // The topic list shows the name with its # marks.
        Wait.until(() -> PaiScreens.text(topics.getWindow().getDecorView(), "#travel#") != null, 5);
        // click climbs from the text to the row that handles clicks.
        PaiScreens.click(PaiScreens.text(topics.getWindow().getDecorView(), "#travel#"));
        PaiTagActivity tag = Robolectric.buildActivity(PaiTagActivity.class, shadowOf(topics).getNextStartedActivity()).setup().get();
        // A pull to refresh is needed because the first load can arrive before the list pages
        // exist.
        PaiScreens.pull(tag.findViewById(R.id.swiperefreshlayout));
        Wait.until(() -> PaiScreens.text(tag.getWindow().getDecorView(), "sunny day") != null, 5);
        // The title view is checked on its own, so a match elsewhere on the screen cannot satisfy
        // it.
        assertNotNull(PaiScreens.text(tag.findViewById(R.id.tv_topic_title), "travel"));
    }

    /** The topics screen's "new topics" entry lists the topics newest first and opens one. */
    @Test
    public void newTopicsListedNewestFirst() throws Exception {
        UserDataEntity olga = PaiUser.register("olga", "13800000061");
        // elder is published first, so it is the older of the two topics.
        PaiUser.publish(olga, "#elder# first");
        PaiUser.publish(olga, "#younger# second");
        PaiUser.login("piet", "13800000062");
        PaiTopicActivity topics = Robolectric.buildActivity(PaiTopicActivity.class, new Intent()).setup().get();
        // The entry to the new-topics screen is inside the first row of the topic list, which is
        // bound by hand.
        PaiScreens.bound(topics.findViewById(R.id.recyclerView), 0).findViewById(R.id.rel_newtopic).performClick();
        PaiNewTopicActivity fresh = Robolectric.buildActivity(PaiNewTopicActivity.class, shadowOf(topics).getNextStartedActivity()).setup().get();
        RecyclerView list = fresh.findViewById(R.id.recyclerView);
        // -1 means not found, so the wait lasts until elder's row has been bound.
        Wait.until(() -> PaiScreens.row(list, "elder") >= 0, 5);
        // A lower row index means nearer the top, so younger must come before elder.
        assertTrue(PaiScreens.row(list, "younger") < PaiScreens.row(list, "elder"));
        PaiScreens.click(PaiScreens.text(list, "younger"));
        // Clicking a topic row opens that topic's screen.
        assertEquals(PaiTagActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }
}
