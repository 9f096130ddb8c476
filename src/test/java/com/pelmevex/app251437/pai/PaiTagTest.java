/*
 * Tests the topic screen opened by name: its moments, following it, the message for an unknown
 * topic, and its participants list. open() builds the screen with an empty topic id and the name,
 * then pulls to refresh, because the first load can come back before the list pages exist on the
 * test host.
 */
package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app251437.activity.Pai.PaiParticipateListActivity;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaiTagTest {
    /** A topic opened by its name (as a #topic# link does) lists its moments; following it from the share menu lists it among the user's topics. */
    @Test
    public void topicByNameListsMomentsAndFollowIsListed() throws Exception {
        // A word between # marks inside the text makes the moment part of that topic.
        PaiUser.publish(PaiUser.register("hank", "13800000008"), "rainy #walk# day");
        PaiUser.login("iris", "13800000009");
        // The name is passed with its # marks, as a link in a moment's text would pass it.
        PaiTagActivity tag = open("#walk#");
        Wait.until(() -> PaiScreens.text(tag.getWindow().getDecorView(), "rainy") != null, 5);
        tag.findViewById(R.id.rl_share).performClick();
        // Follow sits in the share menu, which is a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_follow).performClick();
        Wait.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5);

        // My Topics is a separate screen that reloads from the server, so the followed topic is
        // shown there only if the follow stuck.
        PaiMyTopicActivity mine = Robolectric.buildActivity(PaiMyTopicActivity.class, new Intent()).setup().get();
        Wait.until(() -> PaiScreens.text(mine.getWindow().getDecorView(), "walk") != null, 5);
        PaiScreens.click(PaiScreens.text(mine.getWindow().getDecorView(), "walk"));
        // The default of 0 makes the assertion fail if the extra is missing, and 1 marks the topic
        // as followed.
        assertEquals(1, shadowOf(mine).getNextStartedActivity().getIntExtra("pai_follow_topic", 0));
    }

    /** A topic the server doesn't know shows its message and leaves sharing off. */
    @Test
    public void unknownTopicShowsMessage() throws Exception {
        PaiUser.login("jack", "13800000010");
        PaiTagActivity tag = open("nowhere");
        // The server's message for an unknown topic is shown as text on the screen.
        Wait.until(() -> PaiScreens.text(tag.getWindow().getDecorView(), "话题不存在") != null, 5);
        // Sharing stays disabled because there is no topic to share.
        assertFalse(tag.findViewById(R.id.rl_share).isEnabled());
    }

    /** The topic's participants row opens the list of the users who posted in it; one who didn't stays out. */
    @Test
    public void participantsListed() throws Exception {
        // kayla and luca both post in the topic, so both should be listed as participants.
        PaiUser.publish(PaiUser.register("kayla", "13800000051"), "#kayak# at dawn");
        PaiUser.publish(PaiUser.register("luca", "13800000052"), "#kayak# at dusk");
        // milo posts, but without the topic, so he must not be listed.
        PaiUser.publish(PaiUser.register("milo", "13800000053"), "no topic here");
        PaiUser.login("nell", "13800000054");
        PaiTagActivity tag = open("#kayak#");
        // The test waits for the later moment, which shows the topic's list has loaded.
        Wait.until(() -> PaiScreens.text(tag.getWindow().getDecorView(), "at dusk") != null, 5);
        tag.findViewById(R.id.ll_participants).performClick();
        // The participants screen is built from the intent that the row click started.
        View list = Robolectric.buildActivity(PaiParticipateListActivity.class, shadowOf(tag).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        Wait.until(() -> PaiScreens.text(list, "kayla") != null && PaiScreens.text(list, "luca") != null, 5);
        // This absence check follows the wait that found both participants, so the list has
        // loaded.
        assertNull(PaiScreens.text(list, "milo"));
    }

    static PaiTagActivity open(String name) throws Exception {
        // An empty TAG_ID leaves the topic to be found by its name alone.
        PaiTagActivity tag = Robolectric.buildActivity(PaiTagActivity.class,
                new Intent().putExtra(PaiTagActivity.TAG_ID, "").putExtra(PaiTagActivity.TAG_NAME, name)).setup().get();
        PaiScreens.pull(tag.findViewById(R.id.swiperefreshlayout));
        return tag;
    }
}
