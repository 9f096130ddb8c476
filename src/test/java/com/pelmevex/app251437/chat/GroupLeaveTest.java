/*
 * Drives a group page's exit button under Robolectric: a member who joined through the
 * request-and-review flow leaves, and an owner removes a whole group. The exit helper checks the
 * button's label, confirms the dialog and waits for the page to close. Each test then loads a
 * fresh page or list and asserts that the person or group is gone.
 */
package com.pelmevex.app251437.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.GroupDetailActivity;
import com.pelmevex.app251437.activity.Chat.GroupsActivity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The exit button of a group's page: a member leaves the group, the owner dissolves it. */
@RunWith(RobolectricTestRunner.class)
public class GroupLeaveTest {

    /**
     * Checking the label first pins the role the page was opened in, since the same button reads
     * differently for a member and for the owner.
     */
    static void exit(GroupDetailActivity page, String label) throws Exception {
        assertEquals(label, GroupTest.text(page, R.id.btn_exit_group));
        page.findViewById(R.id.btn_exit_group).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        Wait.until(page::isFinishing, 5);
    }

    @Test
    public void memberQuits() throws Exception {
        UsersEntity owner = ChatUsers.register("owner"), amy = ChatUsers.register("amy");
        GroupTest.logIn(owner);
        GroupTest.createGroup("Swimmers");
        GroupJoinTest.ask(amy, "Swimmers", "hi");
        GroupJoinTest.review(owner, "Swimmers", "hi").findViewById(R.id.btn_agree).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        // A fixed pause lets the approval reach the server before amy logs in, since nothing on
        // screen signals it.
        Wait.run(1000);

        GroupTest.logIn(amy);
        exit(GroupTest.openGroup("Swimmers"), "删除并退出");
        GroupTest.logIn(owner);
        GroupDetailActivity page = GroupTest.openGroup("Swimmers");
        assertNull(ChatUsers.find(page.findViewById(R.id.recyclerView), amy.getData().getUsername()));
    }

    @Test
    public void ownerDissolves() throws Exception {
        GroupTest.logIn(ChatUsers.register("owner"));
        GroupTest.createGroup("Rowers");
        GroupTest.createGroup("Chess club");
        exit(GroupTest.openGroup("Rowers"), "解散群聊");
        GroupsActivity list = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        // Waiting for the other group first proves the list has loaded, so the dissolved group's
        // absence is not just a list still filling.
        Wait.until(() -> ChatUsers.find(list.findViewById(R.id.recyclerView), "Chess club") != null, 5);
        assertNull(ChatUsers.find(list.findViewById(R.id.recyclerView), "Rowers"));
    }
}
