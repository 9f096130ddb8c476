package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Pai.PaiMyTopicActivity;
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
        PaiUser.publish(PaiUser.register("hank", "13800000008"), "rainy #walk# day");
        PaiUser.login("iris", "13800000009");
        PaiTagActivity tag = open("#walk#");
        Wait.until(() -> PaiScreens.text(tag.getWindow().getDecorView(), "rainy") != null, 5);
        tag.findViewById(R.id.rl_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_follow).performClick();
        Wait.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5);

        PaiMyTopicActivity mine = Robolectric.buildActivity(PaiMyTopicActivity.class, new Intent()).setup().get();
        Wait.until(() -> PaiScreens.text(mine.getWindow().getDecorView(), "walk") != null, 5);
        PaiScreens.click(PaiScreens.text(mine.getWindow().getDecorView(), "walk"));
        assertEquals(1, shadowOf(mine).getNextStartedActivity().getIntExtra("pai_follow_topic", 0));
    }

    /** A topic the server doesn't know shows its message and leaves sharing off. */
    @Test
    public void unknownTopicShowsMessage() throws Exception {
        PaiUser.login("jack", "13800000010");
        PaiTagActivity tag = open("nowhere");
        Wait.until(() -> PaiScreens.text(tag.getWindow().getDecorView(), "话题不存在") != null, 5);
        assertFalse(tag.findViewById(R.id.rl_share).isEnabled());
    }

    static PaiTagActivity open(String name) throws Exception {
        PaiTagActivity tag = Robolectric.buildActivity(PaiTagActivity.class,
                new Intent().putExtra(PaiTagActivity.TAG_ID, "").putExtra(PaiTagActivity.TAG_NAME, name)).setup().get();
        PaiScreens.pull(tag.findViewById(R.id.swiperefreshlayout));
        return tag;
    }
}
