/*
 * Covers posting a thread from the publish form. The form is opened for board 1 and filled with a
 * title and the first content row. The publish tap must start the upload service and the board's
 * thread list. Robolectric only records started services and activities, so the test runs the
 * recorded service and builds the recorded list itself, then finds the new thread in the list's
 * pager. A second test walks the refusals in order: no log-in, blank title, empty content, and
 * last a board id the server rejects.
 */
package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.ForumListActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumPublishTest {

    /**
     * Builds the form with the fid and fname extras it reads, then pauses through Wait.run(500) so
     * the form's setup settles. PublishBoardTest reuses this opener.
     */
    static ForumPublishActivity open() throws Exception {
        // Board 1 with this name is the default board, the same pair that PublishFromTabTest
        // expects.
        Intent in = new Intent().putExtra("fid", "1").putExtra("fname", "综合讨论");
        ForumPublishActivity a = Robolectric.buildActivity(ForumPublishActivity.class, in).setup().get();
        Wait.run(500);
        return a;
    }

    /**
     * Sets the title field and the content field of the first row in the content list. The row
     * must already be laid out, because getChildAt returns null for a child that is not there.
     */
    static void fill(Activity a, String title, String content) {
        ((EditText) a.findViewById(R.id.forum_publish_et_title)).setText(title);
        // The content list holds input rows. Only row 0 is filled here.
        RecyclerView rows = a.findViewById(R.id.rv_add_content);
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_input_content)).setText(content);
    }

    @Test
    public void publishedThreadShowsInItsBoard() throws Exception {
        Users.signIn("poster");
        ForumPublishActivity a = open();
        fill(a, "第一帖", "大家好，这是内容");
        a.findViewById(R.id.tv_forum_publish).performClick();
        // The upload intent is taken from the application, since the service is started on the
        // application's context and not on the activity's shadow.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpLoadService.class.getName(), upload.getComponent().getClassName());
        // The form opens the board's thread list right after handing the post to the service,
        // before the upload has run.
        Intent board = shadowOf(a).getNextStartedActivity();
        assertEquals(ForumListActivity.class.getName(), board.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1 with the recorded intent, so the
        // upload that the tap only requested actually runs.
        Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);
        Wait.run(1500);
        ForumListActivity list = Robolectric.buildActivity(ForumListActivity.class, board).setup().get();
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The new thread is awaited on the pager's second page after the upload. The check scans
        // every view in the pager, not only that page.
        Wait.until(() -> Screens.shows(list.findViewById(R.id.viewpager), "第一帖"), 5);
    }

    /** The screen refuses a post without log-in, title or text; the server refuses one to an unknown board. */
    @Test
    public void refusesIncompletePosts() throws Exception {
        ConfigManager.getInstance().loadSettingData(); // as at start: the site's rules (a title is required)
        // The wait keeps the title check below from running before the settings have arrived.
        Wait.until(() -> ConfigManager.getInstance().getBaseSettingData() != null, 5);
        ForumPublishActivity a = open();
        fill(a, "标题", "内容");
        a.findViewById(R.id.tv_forum_publish).performClick();
        // With no user signed in, the tap must show login_first and start the login screen even
        // though title and content are both filled.
        assertEquals(a.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Users.signIn("writer");
        // A title of one space must be refused just like a missing one.
        fill(a, " ", "内容");
        a.findViewById(R.id.tv_forum_publish).performClick();
        assertEquals(a.getString(R.string.forum_title_msg), ShadowToast.getTextOfLatestToast());
        fill(a, "标题", "");
        a.findViewById(R.id.tv_forum_publish).performClick();
        assertEquals("帖子内容不能为空！", ShadowToast.getTextOfLatestToast());
        // None of the three refused taps may start the upload service. getNextStartedService
        // returns null when nothing was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Board 999 passes the form's own checks, so the refusal can only come from the server
        // when the upload runs.
        Intent in = new Intent().putExtra("fid", "999").putExtra("fname", "无");
        ForumPublishActivity b = Robolectric.buildActivity(ForumPublishActivity.class, in).setup().get();
        Wait.run(500);
        fill(b, "标题", "内容");
        b.findViewById(R.id.tv_forum_publish).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UpLoadService.class, upload).create().startCommand(0, 1);
        // The server's refusal reaches the user as a toast after the service's request returns,
        // hence the polling wait.
        Wait.until(() -> "版块不存在".equals(ShadowToast.getTextOfLatestToast()), 5);
    }
}
