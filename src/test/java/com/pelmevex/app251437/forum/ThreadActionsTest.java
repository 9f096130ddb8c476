/*
 * Drives the thread page's action sheet, which opens from its share icon, and the actions behind
 * it. These are delete by the author, report, the liked-by list, jumping to a reply page, copying
 * the share link, and showing only the author's replies in either order. tapAction finds a sheet
 * row by its title string through Screens.row, so rows not yet laid out are still found. Results
 * are checked on the server through Users.post calls to thread, in the WebView's last loaded HTML,
 * or in the screens and toasts the actions produce.
 */
package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.SystemPostActivity;
import com.pelmevex.app251437.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.js.WebAppInterface;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.dialog.JumpPageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThreadActionsTest {

    /** Opens the thread page's action sheet and taps the action of that title; false when the sheet has none. */
    static boolean tapAction(SystemPostActivity a, int title) {
        // The share icon opens the sheet as a dialog, so the latest dialog is the sheet.
        a.findViewById(R.id.icon_share).performClick();
        // The row is matched by the resolved string, so the title must be the exact resource the
        // sheet uses.
        View row = Screens.row(ShadowDialog.getLatestDialog().findViewById(R.id.forum_recyclerView), a.getString(title));
        if (row != null) {
            // The click goes to the row's icon_share child, not to the row itself.
            row.findViewById(R.id.icon_share).performClick();
        }
        // Returning false lets a test assert that an action is absent for the current user.
        return row != null;
    }

    /** The author deletes the thread from its page (after confirming); the page closes and the thread is gone. */
    @Test
    public void authorDeletesThread() throws Exception {
        UserDataEntity author = Users.signIn("owner");
        String tid = RewardRankTest.tid(author);
        // A second user signs in, so the page below is seen by someone other than the author.
        Users.signIn("other");
        // A user who is not the author is offered no delete action.
        assertFalse(tapAction(ThreadDetailTest.open(tid), R.string.forum_delete));

        // saveUser makes the author current again without a fresh sign-in.
        com.pelmevex.app251437.util.UserManager.getInstance().saveUser(author);
        SystemPostActivity a = ThreadDetailTest.open(tid);
        assertTrue(tapAction(a, R.string.forum_delete));
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // The delete runs only after the OK button of the ConfirmDialog2 is clicked, and the page
        // then finishes.
        Wait.until(a::isFinishing, 5);
        // The server's text for a missing thread shows that the delete went through.
        assertEquals("帖子不存在", Users.post("thread", "{\"tid\":" + tid + "}", author).getString("text"));
    }

    /** A reader reports the thread with a reason; an empty reason is refused on the spot. */
    @Test
    public void readerReportsThread() throws Exception {
        UserDataEntity author = Users.signIn("owner");
        String tid = RewardRankTest.tid(author);
        Users.signIn("reader");
        SystemPostActivity a = ThreadDetailTest.open(tid);
        // The return value is not checked here, because the ReportActivity that starts already
        // shows the action was there.
        tapAction(a, R.string.forum_report);
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), in.getComponent().getClassName());
        ReportActivity r = Robolectric.buildActivity(ReportActivity.class, in).setup().get();
        // Committing with the reason field empty must be refused with a toast before any request
        // is sent.
        r.findViewById(R.id.rl_commit).performClick();
        assertEquals("请输入举报原因，举报原因不能为空！", ShadowToast.getTextOfLatestToast());
        // A short pause separates the refused commit from the real one.
        Wait.run(100);
        ((EditText) r.findViewById(R.id.edit_report_reason)).setText("广告");
        // With a reason entered, the commit succeeds, the report screen finishes, and the success
        // tip is shown.
        r.findViewById(R.id.rl_commit).performClick();
        Wait.until(r::isFinishing, 5);
        assertEquals(r.getString(R.string.report_success_tip), ShadowToast.getTextOfLatestToast());
    }

    /** A reader likes the thread; its "liked by" link (the page's script calls QFH5.jumpLikeList) lists them. */
    @Test
    public void listsWhoLikedTheThread() throws Exception {
        String tid = RewardRankTest.tid(Users.signIn("owner"));
        UserDataEntity fan = Users.signIn("liker");
        SystemPostActivity a = ThreadDetailTest.open(tid);
        // The page's like button sends the like, and the wait polls the server until isping reads
        // 1 for this user.
        a.findViewById(R.id.rl_forum_detail_like).performClick();
        Wait.until(() -> Users.post("thread", "{\"tid\":" + tid + "}", fan).getJSONObject("data").getJSONObject("params").getIntValue("isping") == 1, 5);
        ((WebAppInterface) shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("QFH5")).jumpLikeList(Integer.parseInt(tid));
        // The liked-by screen is built from the intent that jumpLikeList recorded.
        PaiLikeListActivity likers = Robolectric.buildActivity(PaiLikeListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The liker's name must show in some row of the list, whether or not that row is laid out.
        Wait.until(() -> Screens.row(likers.findViewById(R.id.recyclerView), fan.getUsername()) != null, 5);
    }

    /** 11 replies make 2 pages of 10; the sheet's "go to page" refuses a page the thread hasn't and shows page 2. */
    @Test
    public void jumpsToAPage() throws Exception {
        UserDataEntity author = Users.signIn("owner");
        String tid = RewardRankTest.tid(author);
        // i runs from 1 to 11, so the last reply is 第11楼 and falls alone on page 2.
        for (int i = 1; i <= 11; i++) {
            Users.post("post-publish", "{\"tid\":" + tid + ",\"content\":\"[{\\\"inputContent\\\":\\\"第" + i + "楼\\\"}]\"}", author);
        }
        SystemPostActivity a = ThreadDetailTest.open(tid);
        WebView web = a.findViewById(R.id.webview);
        // The first load shows page 1, so the 11th reply is absent.
        assertFalse(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("第11楼"));
        tapAction(a, R.string.forum_to_page);
        Wait.run(100);
        JumpPageDialog jump = (JumpPageDialog) ShadowDialog.getLatestDialog();
        // Page 3 is beyond the thread's 2 pages, and the same dialog is reused for the next input.
        jump.getPageInput().setText("3");
        jump.getConfirmButton().performClick();
        // The refusal comes as a toast, and no reload is awaited for it.
        assertEquals("请输入正确的页数", ShadowToast.getTextOfLatestToast());
        // Page 2 exists, so this confirm reloads the page.
        jump.getPageInput().setText("2");
        jump.getConfirmButton().performClick();
        // The reload is asynchronous, so the wait polls the last loaded HTML until the 11th reply
        // appears.
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("第11楼"), 5);
    }
    /** The sheet's "copy link" puts the thread's share link on the clipboard. */
    @Test
    public void copiesTheThreadsLink() throws Exception {
        UserDataEntity reader = Users.signIn("reader");
        // Here one user both posts and reads the thread.
        String tid = RewardRankTest.tid(reader);
        SystemPostActivity a = ThreadDetailTest.open(tid);
        assertTrue(tapAction(a, R.string.forum_copy_url));
        // The expected link is params.sharelink from the server's thread data for the same tid.
        String link = Users.post("thread", "{\"tid\":" + tid + "}", reader).getJSONObject("data").getJSONObject("params").getString("sharelink");
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the clipboard's primary clip holds the copied text.
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** "Only the author" shows the author's replies alone and the sheet then offers "view all"; the reply order then turns them newest first. */
    @Test
    public void showsOnlyTheAuthorInEitherOrder() throws Exception {
        UserDataEntity author = Users.signIn("owner");
        String tid = RewardRankTest.tid(author);
        UserDataEntity guest = Users.signIn("guest");
        for (String f : new String[]{"作者甲楼", "路人乙楼", "作者丙楼"}) {
            // Replies starting with 作者 are posted by the author and the middle one by guest,
            // giving author, guest, author in posting order.
            Users.post("post-publish", "{\"tid\":" + tid + ",\"content\":\"[{\\\"inputContent\\\":\\\"" + f + "\\\"}]\"}", f.startsWith("作者") ? author : guest);
        }
        SystemPostActivity a = ThreadDetailTest.open(tid);
        WebView web = a.findViewById(R.id.webview);
        // Before any filter, the guest's reply is on the page.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("路人乙楼"));
        assertTrue(tapAction(a, R.string.forum_view_author));
        // The filter reloads the page asynchronously, so the wait polls until the guest's reply
        // disappears.
        Wait.until(() -> !shadowOf(web).getLastLoadDataWithBaseURL().data.contains("路人乙楼"), 5);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("作者丙楼"));
        // The sort is tapped while the author filter is on, and the filter must stay on, since the
        // guest's reply stays absent below.
        assertTrue(tapAction(a, R.string.forum_sort_desc));
        // The sheet opened by the sort tap is still the latest dialog, and it now lists the
        // view-all row.
        assertTrue(Screens.row(ShadowDialog.getLatestDialog().findViewById(R.id.forum_recyclerView), a.getString(R.string.forum_view_all)) != null);
        // Newest first puts the author's later reply ahead of the earlier one, so the index of
        // 作者丙楼 must be lower than that of 作者甲楼.
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.indexOf("作者丙楼") < shadowOf(web).getLastLoadDataWithBaseURL().data.indexOf("作者甲楼"), 5);
        assertFalse(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("路人乙楼"));
    }
}
