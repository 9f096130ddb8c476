/*
 * Exercises the system WebView thread page from a reader's side. open builds the page for a tid
 * and returns once the WebView has received its HTML, and RewardRankTest and ThreadActionsTest
 * reuse it. One test replies through PostPublicActivity, likes and collects the thread, and
 * confirms both on the server through the thread call. It then reopens the page to see the reply,
 * a reply count of 1 and a disabled like button. The other shows that a guest is sent to log-in
 * for reply and like, and that an empty reply is refused while its screen stays open.
 */
package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.PostPublicActivity;
import com.pelmevex.app251437.activity.Forum.SystemPostActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThreadDetailTest {

    /**
     * The tid is passed as a String extra, and the HTML arrives asynchronously. Callers that read
     * getLastLoadDataWithBaseURL depend on the wait below.
     */
    static SystemPostActivity open(String tid) throws Exception {
        SystemPostActivity a = Robolectric.buildActivity(SystemPostActivity.class,
                new Intent().putExtra("tid", tid)).setup().get();
        WebView web = a.findViewById(R.id.webview);
        // Without this wait, getLastLoadDataWithBaseURL would be null and the callers' .data reads
        // would fail.
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5);
        return a;
    }

    /** A reader opens a thread, replies to it, likes and collects it; the thread shows them afterwards. */
    @Test
    public void replyLikeAndCollect() throws Exception {
        UserDataEntity author = Users.signIn("author");
        // The tid comes back as a string inside data in the publish response.
        String tid = Users.post("thread-publish", "{\"fid\":1,\"title\":\"求助帖\",\"content\":\"[{\\\"inputContent\\\":\\\"请教一下\\\"}]\"}", author)
                .getJSONObject("data").getString("tid");
        UserDataEntity reader = Users.signIn("reader");
        SystemPostActivity a = open(tid);
        // The title in the loaded HTML shows that the page fetched this thread.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("求助帖"));

        // A signed-in reader's write-comment tap starts the reply screen instead of the login
        // screen.
        a.findViewById(R.id.img_write_comment).performClick();
        Intent replyIntent = shadowOf(a).getNextStartedActivity();
        // The reply screen is built from the intent the tap recorded, since started activities are
        // not launched.
        PostPublicActivity reply = Robolectric.buildActivity(PostPublicActivity.class, replyIntent).setup().get();
        // The first row of the content list holds the text input, filled the same way as in the
        // publish form.
        RecyclerView rows = reply.findViewById(R.id.rv_add_content);
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_input_content)).setText("我来回答");
        reply.findViewById(R.id.tv_forum_publish).performClick();
        // The reply screen finishing marks a sent reply.
        Wait.until(reply::isFinishing, 5);

        // Like and collect are tapped back to back, and their requests may finish in either order.
        a.findViewById(R.id.rl_forum_detail_like).performClick();
        a.findViewById(R.id.rl_collect).performClick();
        // The wait polls the server until both isfavor and isping read 1 for the reader.
        Wait.until(() -> {
            JSONObject p = Users.post("thread", "{\"tid\":" + tid + "}", reader).getJSONObject("data").getJSONObject("params");
            return p.getIntValue("isfavor") == 1 && p.getIntValue("isping") == 1;
        }, 5);

        SystemPostActivity again = open(tid);
        // The extra pause lets the counter and button state settle after the HTML load that open
        // waits for.
        Wait.run(300);
        assertTrue(shadowOf((WebView) again.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("我来回答"));
        // Only the reader's one reply exists, so the count reads 1.
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_reply_num)).getText().toString());
        // For a thread the reader already liked, the like button is disabled.
        assertFalse(again.findViewById(R.id.rl_forum_detail_like).isEnabled());
    }

    /** Without log-in, replying and liking lead to the log-in screen; an empty reply is refused. */
    @Test
    public void refusesGuestsAndEmptyReplies() throws Exception {
        UserDataEntity author = Users.signIn("author");
        String tid = Users.post("thread-publish", "{\"fid\":1,\"title\":\"公告\",\"content\":\"[{\\\"inputContent\\\":\\\"内容\\\"}]\"}", author)
                .getJSONObject("data").getString("tid");
        // clearUserData leaves no signed-in user, so the page is viewed as a guest.
        UserManager.getInstance().clearUserData();
        SystemPostActivity a = open(tid);
        // The write-comment tap by a guest leads to the login screen instead of the reply screen.
        a.findViewById(R.id.img_write_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The like tap by a guest also starts a login screen, and each getNextStartedActivity
        // takes one recorded start.
        a.findViewById(R.id.rl_forum_detail_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The user signs in while the page stays open, and the same tap now starts the reply
        // screen.
        Users.signIn("reader");
        a.findViewById(R.id.img_write_comment).performClick();
        PostPublicActivity reply = Robolectric.buildActivity(PostPublicActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Publishing with nothing typed must be refused with a toast.
        reply.findViewById(R.id.tv_forum_publish).performClick();
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        // After a pause the reply screen must still be open, since nothing was sent.
        Wait.run(300);
        assertFalse(reply.isFinishing());
    }
}
