/*
 * Plays out group join requests, with the owner and an applicant taking turns on one device. ask
 * takes the applicant from the group list through the group's confirm page to the request form.
 * review logs the owner in and opens the request from the group notices, and input finds the text
 * field inside a dialog. In one test the owner agrees, and the applicant's group then opens as a
 * chat. In the other the owner refuses with a reason, which the applicant then finds in the
 * notices.
 */
package com.pelmevex.app251437.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.AddGroupCheckActivity;
import com.pelmevex.app251437.activity.Chat.ApplyAddGroupActivity;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Chat.GroupInformActivity;
import com.pelmevex.app251437.activity.Chat.GroupsActivity;
import com.pelmevex.app251437.activity.Chat.JoinGroupConfirmActivity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.InputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Asking to join a group from the group list, and the owner agreeing or refusing in the group notices. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    /** The user asks to join the named group: group list, its confirm page, join, the reason. */
    static void ask(UsersEntity user, String name, String reason) throws Exception {
        GroupTest.logIn(user);
        GroupsActivity list = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        // ChatUsers.tap waits for the group name to show in the list and clicks its nearest
        // clickable parent.
        ChatUsers.tap(list.findViewById(R.id.recyclerView), name);
        JoinGroupConfirmActivity confirm = Robolectric.buildActivity(JoinGroupConfirmActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The confirm page loads the group, so the join button is only clicked once the page shows
        // the right name.
        Wait.until(() -> name.equals(GroupTest.text(confirm, R.id.tv_group_name)), 5);
        confirm.findViewById(R.id.btn_join).performClick();
        // peekNextStartedActivity checks for the started activity without consuming it, so the
        // next line can still take it.
        Wait.until(() -> shadowOf(confirm).peekNextStartedActivity() != null, 5);
        ApplyAddGroupActivity apply = Robolectric.buildActivity(ApplyAddGroupActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        ((EditText) apply.findViewById(R.id.et_reason)).setText(reason);
        apply.findViewById(R.id.btn_commit).performClick();
        Wait.until(apply::isFinishing, 5);
    }

    /** The owner opens the newest request from the group notices. */
    static AddGroupCheckActivity review(UsersEntity owner, String name, String reason) throws Exception {
        GroupTest.logIn(owner);
        GroupInformActivity notices = Robolectric.buildActivity(GroupInformActivity.class).setup().get();
        // The notice is found by group name, and tapping it starts the request check screen.
        ChatUsers.tap(notices.findViewById(R.id.rv_content), name);
        AddGroupCheckActivity check = Robolectric.buildActivity(AddGroupCheckActivity.class, shadowOf(notices).getNextStartedActivity()).setup().get();
        // The reason label may carry text before the reason, so only its end is compared.
        Wait.until(() -> GroupTest.text(check, R.id.tv_apply_reason).endsWith(reason), 5);
        return check;
    }

    static EditText input(android.view.View v) {
        // Depth-first: children are searched before the view itself and the first EditText found
        // is returned, or null when there is none.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText e = input(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return v instanceof EditText ? (EditText) v : null;
    }

    @Test
    public void ownerAgrees() throws Exception {
        UsersEntity owner = ChatUsers.register("owner"), amy = ChatUsers.register("amy");
        // The owner logs in and creates the group before the applicant asks.
        GroupTest.logIn(owner);
        GroupTest.createGroup("Bakers");
        ask(amy, "Bakers", "I walk a lot");
        AddGroupCheckActivity check = review(owner, "Bakers", "I walk a lot");
        check.findViewById(R.id.btn_agree).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        Wait.until(check::isFinishing, 5);

        GroupTest.logIn(amy);
        // Once accepted, the intent for opening the group must point at ChatActivity.
        assertEquals(ChatActivity.class.getName(), GroupMemberTest.opened("Bakers").getComponent().getClassName());
    }

    /** A refused applicant reads the owner's reason in the notices and may ask again from there. */
    @Test
    public void ownerRefuses() throws Exception {
        UsersEntity owner = ChatUsers.register("owner"), amy = ChatUsers.register("amy");
        GroupTest.logIn(owner);
        GroupTest.createGroup("Walkers");
        ask(amy, "Walkers", "let me in");
        AddGroupCheckActivity check = review(owner, "Walkers", "let me in");
        check.findViewById(R.id.btn_reject).performClick();
        // The reject tap opens an input dialog for the reason.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        // The reason goes into the first text field found in the dialog's window.
        input(dialog.getWindow().getDecorView()).setText("members only");
        dialog.getConfirmButton().performClick();
        Wait.until(check::isFinishing, 5);

        GroupTest.logIn(amy);
        GroupInformActivity notices = Robolectric.buildActivity(GroupInformActivity.class).setup().get();
        // The applicant's notice shows a fixed text followed by the owner's reason.
        ChatUsers.tap(notices.findViewById(R.id.rv_content), "群主拒绝了你的入群申请：members only");
        Wait.until(() -> shadowOf(notices).peekNextStartedActivity() != null, 5);
        // Tapping the refusal must start the request form again, which is checked by class-name
        // suffix.
        assertTrue(shadowOf(notices).getNextStartedActivity().getComponent().getClassName().endsWith("ApplyAddGroupActivity"));
    }
}
