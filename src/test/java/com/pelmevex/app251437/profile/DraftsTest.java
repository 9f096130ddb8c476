/*
 * Seeds the local draft store through DraftService for two accounts, then checks the second
 * account's drafts screen. The list must hold only that user's two drafts, with the newest at
 * position 0. The clean button and its confirm dialog must delete that user's drafts in the
 * database, while the other account's draft stays.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.MyDraftActivity;
import com.pelmevex.app251437.activity.My.adapter.MyDraftAdapter;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Drafts kept in the local database: the drafts page lists the user's own, newest first, and empties them all. */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {

    @Test
    public void draftsListedThenCleared() throws Exception {
        String other = String.valueOf(Accounts.login("oth").getUid());
        // This draft belongs to another account and is saved first. The drafts screen must leave
        // it out, and the clean action must keep it.
        DraftService.saveDraft(other, "not mine", "", "", 0, "", "", "", 1, 0, null, 0, "", "", "", false, false);
        String me = String.valueOf(Accounts.login("drf").getUid());
        DraftService.saveDraft(me, "first title", "", "", 0, "", "", "forum A", 1, 0, null, 0, "", "", "", false, false);
        // Keeps the two saves apart in time, so the newest-first order checked at position 0
        // doesn't hang on both saves getting the same moment.
        Thread.sleep(5);
        DraftService.saveDraft(me, "", "only content", "", 0, "", "", "forum B", 1, 0, null, 0, "", "", "", false, false);

        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        Wait.run(100);
        View root = drafts.getWindow().getDecorView();
        assertNotNull(Views.withText(root, "only content"));
        assertNotNull(Views.withText(root, "first title"));
        assertNull(Views.withText(root, "not mine"));
        // The swipe list wraps the page's adapter. getOriginAdapter returns the MyDraftAdapter,
        // which is used to count and read the rows.
        MyDraftAdapter list = (MyDraftAdapter) ((SwipeMenuRecyclerView) drafts.findViewById(R.id.recyclerView)).getOriginAdapter();
        assertEquals(2, list.getItemCount());
        assertEquals("only content", list.getItem(0).getContent());

        drafts.findViewById(R.id.tv_clean).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        Wait.run(100);
        assertNull(Views.withText(root, "first title"));
        // Both checks go to the database rather than the screen: the user's drafts are gone, and
        // the other account's single draft is still there.
        assertEquals(0, DraftService.getDraftsByUser(me).size());
        assertEquals(1, DraftService.getDraftsByUser(other).size());
    }
}
