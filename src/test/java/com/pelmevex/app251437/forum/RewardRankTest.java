/*
 * Covers rewarding a thread with gold. rewardFromPage opens a thread page and calls the QFH5
 * JavaScript interface's reward method directly, as the page's script would. It then builds the
 * reward screen from the intent that call starts. tid posts a thread through the API and is reused
 * by other tests. One test has two users give 10 and 20 gold and checks that the ranking puts the
 * larger first. The other checks the refusal of a self-reward and of a reward above one's gold.
 */
package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.RankListActivity;
import com.pelmevex.app251437.activity.Forum.SystemPostActivity;
import com.pelmevex.app251437.activity.Pai.RewardActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.js.WebAppInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardRankTest {

    /** The thread page's reward button (its script calls QFH5.reward) opens the reward screen; returns it. */
    static RewardActivity rewardFromPage(String tid, UserDataEntity author) throws Exception {
        // The page comes from ThreadDetailTest.open, so its WebView has already loaded when the
        // interface is used.
        SystemPostActivity a = ThreadDetailTest.open(tid);
        // The interface is looked up on the shadow WebView under the name QFH5, the name the
        // page's script uses.
        WebAppInterface js = (WebAppInterface) shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("QFH5");
        // Two gold steps are offered, 10 and 20. The tests tap the step at index 1, so they give
        // 20. The tid must be numeric, since it is parsed to an int.
        js.reward(author.getUid(), author.getUsername(), "", "赏", "谢谢", "", "", Integer.parseInt(tid), 0, 1,
                new String[]{"10", "20"}, new String[0], "cb");
        // The reward call starts the reward screen for the current user, or starts nothing when it
        // is refused.
        Intent next = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started, as for a reward to oneself.
        return next == null ? null : Robolectric.buildActivity(RewardActivity.class, next).setup().get();
    }

    /**
     * Posts a thread titled 好文 to board 1 as the given author and returns the tid from the
     * response's data object.
     */
    static String tid(UserDataEntity author) throws Exception {
        return Users.post("thread-publish", "{\"fid\":1,\"title\":\"好文\",\"content\":\"[{\\\"inputContent\\\":\\\"正文\\\"}]\"}", author)
                .getJSONObject("data").getString("tid");
    }

    /** Readers reward a thread with gold; its reward ranking lists them, most gold first. */
    @Test
    public void rewardsRankOnTheThreadsList() throws Exception {
        UserDataEntity author = Users.signIn("writer");
        String tid = tid(author);
        UserDataEntity small = Users.signIn("small");
        // giveGold funds small on the server so that its 10-gold reward below can go through.
        TestApp.server.admin(st -> st.giveGold(small.getUid(), 10));
        // small's reward goes through the API, not the screen, so only big's reward uses the UI.
        Users.post("send-reward", "{\"targetid\":" + tid + ",\"targettype\":1,\"touid\":" + author.getUid() + ",\"gold\":10}", small);
        UserDataEntity big = Users.signIn("big");
        // 30 gold covers the 20 step that big picks below.
        TestApp.server.admin(st -> st.giveGold(big.getUid(), 30));

        // The last signIn leaves big as the current user, so big is the one giving the reward.
        RewardActivity reward = rewardFromPage(tid, author);
        ((ViewGroup) reward.findViewById(R.id.ll_gold_steps)).getChildAt(1).performClick();
        // The reward screen finishing marks an accepted reward.
        Wait.until(reward::isFinishing, 5);

        // The tid extra is an int here, unlike the String tid the thread pages take.
        RankListActivity rank = Robolectric.buildActivity(RankListActivity.class,
                new Intent().putExtra("tid", Integer.parseInt(tid)).putExtra("type", 1)).setup().get();
        TextView first = rank.findViewById(R.id.tv_no1_title);
        Wait.until(() -> first.getText().length() > 0, 5);
        assertEquals(big.getUsername(), first.getText().toString());
        // big gave 20 and small gave 10, so big ranks first with 20 and small second.
        assertEquals("20", ((TextView) rank.findViewById(R.id.tv_no1_follow)).getText().toString());
        assertEquals(small.getUsername(), ((TextView) rank.findViewById(R.id.tv_no2_title)).getText().toString());
    }

    /** No reward to oneself; a reward above one's gold is refused and the screen stays. */
    @Test
    public void refusesSelfAndBeyondGold() throws Exception {
        UserDataEntity author = Users.signIn("writer");
        String tid = tid(author);
        // Rewarding one's own thread starts no screen, so the helper returns null and only a toast
        // is shown.
        assertNull(rewardFromPage(tid, author));
        assertEquals("不能给自己打赏哦", ShadowToast.getTextOfLatestToast());

        UserDataEntity poor = Users.signIn("poor");
        // 15 gold is above the 10 step but below the 20 step, so tapping index 1 must be refused.
        TestApp.server.admin(st -> st.giveGold(poor.getUid(), 15));
        RewardActivity reward = rewardFromPage(tid, author);
        ((ViewGroup) reward.findViewById(R.id.ll_gold_steps)).getChildAt(1).performClick();
        Wait.until(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()), 5);
        // A refused reward leaves the screen open so a smaller step can still be picked.
        assertFalse(reward.isFinishing());
    }
}
