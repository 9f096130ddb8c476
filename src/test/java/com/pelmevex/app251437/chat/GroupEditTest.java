/*
 * Checks that a group's owner can rename the group and change its description. The test creates
 * the group through GroupTest, opens its page and edits both fields on the edit screen before
 * committing. It then reopens the group under its new name and reads the description. The commit
 * is carried out by UpLoadService, which the test starts by hand from the service intent the edit
 * screen started.
 */
package com.pelmevex.app251437.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.GroupDetailActivity;
import com.pelmevex.app251437.activity.Chat.GroupEditInfoActivity;
import com.pelmevex.app251437.service.UpLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The owner renames the group and rewrites its description from its page (the cover kept: no upload). */
@RunWith(RobolectricTestRunner.class)
public class GroupEditTest {

    @Test
    public void ownerRenamesGroup() throws Exception {
        GroupTest.logIn(ChatUsers.register("owner"));
        GroupTest.createGroup("Runners", "http://img.example/run.jpg");
        GroupDetailActivity page = GroupTest.openGroup("Runners");
        page.findViewById(R.id.btn_edit).performClick();
        GroupEditInfoActivity edit = Robolectric.buildActivity(GroupEditInfoActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_group_name)).setText("Runners club");
        ((EditText) edit.findViewById(R.id.et_group_description)).setText("Sunday long runs");
        edit.findViewById(R.id.btn_commit).performClick();
        // Robolectric only records a started service, so the service is built from that intent and
        // given one start command by hand.
        Robolectric.buildService(UpLoadService.class, shadowOf(edit).getNextStartedService()).create().startCommand(0, 1);
        // The edit screen finishing marks the save as done.
        Wait.until(edit::isFinishing, 5);

        // Finding the group under its new name shows the rename took effect, and its page must
        // hold the new description.
        assertEquals("Sunday long runs", GroupTest.text(GroupTest.openGroup("Runners club"), R.id.tv_description));
    }
}
