/*
 * Tests what a moment's detail screen lets a user do beyond liking: answer another user's comment,
 * delete the moment as its author, and report it as someone else. The shared detail helper builds
 * the screen for a moment id and waits for a given text. Each test therefore starts from a loaded
 * screen and can reuse the helper to check what the server returns afterwards. Dialogs are reached
 * through Robolectric's latest-dialog shadow, and started screens through the shadow's
 * next-started intent.
 */
package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaiMomentTest {
    /** A moment's detail screen, shown. */
    static PaiDetailActivity detail(String id, String shows) throws Exception {
        // The helper returns only after the given text appears, so a caller can pass text that
        // shows only once a change has reached the server.
        PaiDetailActivity a = Robolectric.buildActivity(PaiDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        Wait.until(() -> PaiScreens.text(a.getWindow().getDecorView(), shows) != null, 5);
        return a;
    }

    /** A comment clicked in the detail is answered: the answer names whom it answers, there and when read again. */
    @Test
    public void replyToCommentNamesItsAuthor() throws Exception {
        String id = PaiUser.publish(PaiUser.register("gail", "13800000021"), "gail's moment");
        UserDataEntity hugo = PaiUser.register("hugo", "13800000022");
        // The comment is posted straight to the server by another user, so the detail opens with
        // someone else's comment to answer.
        PaiUser.post("reply", "user_id", "" + hugo.getUid(), "login_token", hugo.getLogin_token(), "side_id", id, "reply_id", "0", "content", "first!");
        PaiUser.login("ines", "13800000023");
        Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup(); // the app's start, which reads the user's level
        // The wait makes sure the level read at startup is loaded before the detail is shown.
        Wait.until(() -> MyApplication.getInstance().getGoldLevelEntity() != null, 5);
        PaiDetailActivity a = detail(id, "first!");
        PaiScreens.click(PaiScreens.text(a.getWindow().getDecorView(), "first!"));
        Wait.run(100);
        // Tapping a comment addresses the reply: the input's hint becomes that comment author's
        // name followed by a colon.
        assertEquals("hugo:", ((TextView) a.findViewById(R.id.reply_et)).getHint().toString());
        ((TextView) a.findViewById(R.id.reply_et)).setText("welcome");
        a.findViewById(R.id.btn_null_replay).performClick();
        // The shown answer is prefixed with the name of the author it answers.
        Wait.until(() -> PaiScreens.text(a.getWindow().getDecorView(), "回复 hugo：welcome") != null, 5);
        // A fresh detail screen must show the same line, so the answer was stored along with whom
        // it answers.
        detail(id, "回复 hugo：welcome");
    }

    /** The owner deletes a moment from its menu: the screen closes and the moment is gone at the server. */
    @Test
    public void ownMomentDeleted() throws Exception {
        // login both signs this user in and returns it, so the signed-in user owns the moment the
        // screen shows.
        String id = PaiUser.publish(PaiUser.login("jules", "13800000024"), "jules's moment");
        PaiDetailActivity a = detail(id, "jules's moment");
        a.findViewById(R.id.rl_share).performClick();
        // The share button opens a menu dialog; its delete row opens a confirmation dialog, whose
        // confirm button sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        // The detail finishes itself once the delete is done, and a new detail for the same id
        // must then show the deleted message.
        Wait.until(a::isFinishing, 5);
        detail(id, "该动态已被删除");
    }

    /** Another's moment offers no delete but a report; a reason is needed, and the report sent closes the screen. */
    @Test
    public void othersMomentReported() throws Exception {
        String id = PaiUser.publish(PaiUser.register("kira", "13800000025"), "kira's moment");
        PaiUser.login("lars", "13800000026");
        PaiDetailActivity a = detail(id, "kira's moment");
        a.findViewById(R.id.rl_share).performClick();
        // The menu's root view is kept so its rows can still be read after the report screen is
        // started.
        View menu = ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).getRootView();
        // Delete is hidden for a moment the signed-in user did not write.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_delete).getVisibility());
        menu.findViewById(R.id.ll_report).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        // Committing without a reason is refused by a toast, and the screen stays open.
        r.findViewById(R.id.rl_commit).performClick();
        assertEquals("请输入举报原因，举报原因不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) r.findViewById(R.id.edit_report_reason)).setText("spam"); // the field the screen reads
        Wait.run(100); // a second tap is taken once the first is done
        r.findViewById(R.id.rl_commit).performClick();
        Wait.until(r::isFinishing, 5);
        // The success toast contains the string resource's text, showing the report was accepted.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(r.getString(R.string.report_success_tip)));
    }
}
