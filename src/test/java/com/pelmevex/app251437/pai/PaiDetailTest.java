/*
 * Tests the moment detail screen under Robolectric's paused looper, where queued work runs only
 * when the Wait helpers let time pass. The first test follows a moment from the pai tab's feed
 * into its detail and likes and comments there. It then confirms, on a second detail screen and on
 * the like list, that the server kept both. The second test checks that an empty comment is
 * refused with a toast and that an unknown id shows the deleted message. Each test publishes as
 * one user and then signs a second user in before any screen is built.
 */
package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiLikeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaiDetailTest {
    /** From the feed to the moment's detail: a like and a comment show there, and the stand-in keeps them (detail again, like list). */
    @Test
    public void likeAndCommentShowInDetailAndLikeList() throws Exception {
        // One user registers and publishes, then another signs in, so the like and the comment
        // below come from someone other than the author.
        String id = PaiUser.publish(PaiUser.register("bob", "13800000002"), "bob's moment");
        PaiUser.login("carol", "13800000003");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get();
        // Gives the main screen's startup 500 ms before the tab is tapped.
        Wait.run(500);
        main.findViewById(R.id.ll_pai).performClick();
        Wait.run(1000);
        main.findViewById(R.id.ll_pai).performClick(); // the tab again reloads its feed (the first page can come before the tab's pages exist)
        Wait.until(() -> PaiScreens.text(main.getWindow().getDecorView(), "bob's moment") != null, 5);
        PaiScreens.text(main.getWindow().getDecorView(), "bob's moment").performClick(); // the moment's text in the feed
        // Robolectric does not launch started activities, so the intent queued by the feed tap is
        // built into a detail screen by hand.
        PaiDetailActivity a = Robolectric.buildActivity(PaiDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = a.getWindow().getDecorView();
        Wait.until(() -> PaiScreens.text(root, "bob's moment") != null, 5);

        a.findViewById(R.id.rl_pai_detail_like).performClick();
        TextView likes = a.findViewById(R.id.pai_zan_num);
        // Both the count and the re-enabled like button are awaited, so the like request has
        // finished before the comment is sent.
        Wait.until(() -> "1".equals(likes.getText().toString()) && a.findViewById(R.id.rl_pai_detail_like).isEnabled(), 5);

        a.findViewById(R.id.imv_write_comment).performClick();
        ((TextView) a.findViewById(R.id.reply_et)).setText("nice one");
        a.findViewById(R.id.btn_null_replay).performClick();
        TextView comments = a.findViewById(R.id.pai_comment_num);
        Wait.until(() -> "1".equals(comments.getText().toString()), 5);
        assertNotNull(PaiScreens.text(root, "nice one"));

        // what the stand-in stored: a new detail screen and the like list read it back
        PaiDetailActivity again = Robolectric.buildActivity(PaiDetailActivity.class, a.getIntent()).setup().get();
        Wait.until(() -> PaiScreens.text(again.getWindow().getDecorView(), "nice one") != null, 5);
        assertEquals("1", ((TextView) again.findViewById(R.id.pai_zan_num)).getText().toString());
        // The like list is keyed by side_id, the same moment id published above; the liker's name
        // showing there proves the like was stored.
        PaiLikeListActivity list = Robolectric.buildActivity(PaiLikeListActivity.class,
                new Intent().putExtra("side_id", id)).setup().get();
        Wait.until(() -> PaiScreens.text(list.getWindow().getDecorView(), "carol") != null, 5);
    }

    /** An empty comment is refused on the screen; a moment the stand-in no longer has shows its message. */
    @Test
    public void emptyCommentAndGoneMomentRefused() throws Exception {
        String id = PaiUser.publish(PaiUser.register("erin", "13800000005"), "erin's moment");
        PaiUser.login("frank", "13800000006");
        PaiDetailActivity a = Robolectric.buildActivity(PaiDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        Wait.until(() -> PaiScreens.text(a.getWindow().getDecorView(), "erin's moment") != null, 5);
        a.findViewById(R.id.imv_write_comment).performClick();
        a.findViewById(R.id.btn_null_replay).performClick();
        // The refusal shows only as a toast; no comment is posted.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());

        // 999 is taken as an id the server has no moment for.
        PaiDetailActivity gone = Robolectric.buildActivity(PaiDetailActivity.class, new Intent().putExtra("id", "999")).setup().get();
        Wait.until(() -> PaiScreens.text(gone.getWindow().getDecorView(), "该动态已被删除") != null, 5);
    }
}
