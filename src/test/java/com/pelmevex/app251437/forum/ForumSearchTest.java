/*
 * Checks the forum search screen. A blank query is refused with a toast, and a real query makes
 * the screen's WebView load the server's wap search page for the keyword. The shadow WebView
 * fetches nothing, so the test reads that URL itself. It checks that the page lists the thread
 * posted beforehand and leaves out a title the keyword does not match.
 */
package com.pelmevex.app251437.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Forum.ForumSearchActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.wedgit.SearchForumBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ForumSearchTest {

    /** Searching a word opens the site's search page for it, which lists the thread holding it; a blank search is refused. */
    @Test
    public void searchFindsThread() throws Exception {
        UserDataEntity u = Users.signIn("searcher");
        // The content field is itself a JSON string of content rows, hence the double-escaped
        // quotes inside the outer JSON.
        Users.post("thread-publish", "{\"fid\":1,\"title\":\"二手自行车转让\",\"content\":\"[{\\\"inputContent\\\":\\\"九成新\\\"}]\"}", u);
        ForumSearchActivity a = Robolectric.buildActivity(ForumSearchActivity.class).setup().get();
        SearchForumBar bar = a.findViewById(R.id.search_forum_Bar);
        WebView web = a.findViewById(R.id.system_webview);
        EditText input = bar.getSearchEditText();
        input.setText(" ");
        // onEditorAction with IME_ACTION_SEARCH simulates the keyboard's search key, which is what
        // submits the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容……", ShadowToast.getTextOfLatestToast());

        input.setText("自行车");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The URL is loaded asynchronously after the search action, so the test polls until the
        // shadow records one.
        Wait.until(() -> shadowOf(web).getLastLoadedUrl() != null, 5);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the prefix is compared, because the keyword follows in whatever encoding the screen
        // applies.
        assertTrue(url, url.startsWith(com.pelmevex.app251437.TestApp.server.getBaseUrl() + "v3_1/wap/search?keyword="));
        // The page is fetched directly from the test server, since Robolectric's WebView does not
        // load pages.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("二手自行车转让"));
        // This title is not in the keyword, so its absence shows the page filters and does not
        // list every thread.
        assertFalse(page.contains("求助帖"));
    }
}
