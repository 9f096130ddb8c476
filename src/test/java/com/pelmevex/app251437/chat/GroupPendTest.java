/*
 * Turns on the server's group review, creates a group that therefore stays pending, and walks the
 * owner through its pending page. Tapping the group in My groups opens that page, and its name row
 * opens the rename screen. Resubmitting hands the work to the upload service. The end check is the
 * group showing under its new name in My groups.
 */
package com.pelmevex.app251437.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.GroupNameActivity;
import com.pelmevex.app251437.activity.Chat.GroupsPendActivity;
import com.pelmevex.app251437.activity.Chat.MyGroupActivity;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A group waiting for the site's review: the owner renames it on its pending page and sends it again. */
@RunWith(RobolectricTestRunner.class)
public class GroupPendTest {

    @Test
    public void renamePendingGroup() throws Exception {
        GroupTest.logIn(ChatUsers.register("owner"));
        TestApp.server.admin(s -> s.setting("group_verify", 1));
        try {
            GroupTest.createGroup("Draft club", "http://img.example/draft.jpg");
        } finally {
            // The finally switches review back off even if creation fails, so groups made by later
            // requests to the shared server are not held for review.
            TestApp.server.admin(s -> s.setting("group_verify", 0));
        }
        MyGroupActivity mine = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        ChatUsers.tap(mine.findViewById(R.id.recyclerView), "Draft club");
        Intent pending = shadowOf(mine).getNextStartedActivity();
        GroupsPendActivity pend = Robolectric.buildActivity(GroupsPendActivity.class, pending).setup().get();
        Wait.until(() -> "Draft club".equals(GroupTest.text(pend, R.id.tv_name)), 5);

        pend.findViewById(R.id.ll_group_name).performClick();
        Intent named = shadowOf(pend).getNextStartedActivity();
        GroupNameActivity name = Robolectric.buildActivity(GroupNameActivity.class, named).setup().get();
        ((EditText) name.findViewById(R.id.et_group_name)).setText("Reading club");
        name.findViewById(R.id.btn_sure).performClick();
        // Robolectric does not deliver activity results itself, so the rename screen's result code
        // and intent are passed back to the pending page by hand.
        shadowOf(pend).receiveResult(named, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        pend.findViewById(R.id.btn_recommit).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // Started services are only recorded, so the upload service is built from the recorded
        // intent and given one start command to do the resubmission.
        Robolectric.buildService(UpLoadService.class, shadowOf(pend).getNextStartedService()).create().startCommand(0, 1);
        Wait.until(pend::isFinishing, 5);

        MyGroupActivity after = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        Wait.until(() -> ChatUsers.find(after.findViewById(R.id.recyclerView), "Reading club") != null, 5);
    }
}
