/*
 * Runs the add-and-remove cycle of a group member from the owner's group page. The owner first
 * follows bob, then opens the add screen from the member grid, picks him and sends a message in
 * the group chat. Bob must then see that message in the group chat. The owner then removes him
 * through the delete screen. Robolectric only records started activities, so each screen is built
 * by hand from the intent the previous one started.
 */
package com.pelmevex.app251437.chat;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Chat.GroupDetailActivity;
import com.pelmevex.app251437.activity.Chat.GroupMemberAddActivity;
import com.pelmevex.app251437.activity.Chat.GroupMemberDeleteActivity;
import com.pelmevex.app251437.activity.Chat.MyGroupActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The owner adds a followed user to the group from its page, the new member gets the group chat; the owner removes the member again. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberTest {

    /**
     * The add and delete screens both list users under listview and submit with tv_add. This waits
     * for the name to load, taps its row (the parent of the matched view) and submits.
     */
    static void pick(android.app.Activity screen, String name) throws Exception {
        Wait.until(() -> ChatUsers.find(screen.findViewById(R.id.listview), name) != null, 5);
        ((View) ChatUsers.find(screen.findViewById(R.id.listview), name).getParent()).performClick();
        screen.findViewById(R.id.tv_add).performClick();
    }

    /** The tile at this position of the member grid on the group page (members, then add, then delete). */
    static void tile(GroupDetailActivity page, int position) {
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.recyclerView);
        ChatUsers.find(grid, "");
        // Positions count members first. With only the owner, position 1 is the add tile. Once bob
        // has joined, members fill 0 and 1, add is 2 and delete is 3.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void addedMemberChatsUntilRemoved() throws Exception {
        final UsersEntity owner = ChatUsers.register("owner"), bob = ChatUsers.register("bob");
        GroupTest.logIn(owner);
        // A one-element array lets the anonymous callback store the result. -1 means no reply yet,
        // and the wait needs ret 0 before the group is made.
        final int[] followed = {-1};
        new ApiRequest2<BaseResultEntity>().followUser("" + bob.getData().getUid(), 1, new ApiCallback<BaseResultEntity>() {
            public void onSuccess(BaseResultEntity e) {
                followed[0] = e.getRet();
            }
        });
        Wait.until(() -> followed[0] == 0, 5);
        GroupTest.createGroup("Cyclists");
        GroupDetailActivity page = GroupTest.openGroup("Cyclists");
        tile(page, 1);
        GroupMemberAddActivity add = Robolectric.buildActivity(GroupMemberAddActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        pick(add, bob.getData().getUsername());
        Wait.until(add::isFinishing, 5);
        Wait.until(() -> ChatUsers.find(page.findViewById(R.id.recyclerView), bob.getData().getUsername()) != null, 5);

        // Intent.putExtra changes and returns the page's own intent, so the chat opens on the
        // group id taken from the eid extra with chatType 2. The page's intent keeps these extras
        // afterwards.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, page.getIntent().putExtra("uid", page.getIntent().getStringExtra("eid")).putExtra("chatType", 2)).setup().get();
        ((android.widget.EditText) chat.findViewById(R.id.et_content)).setText("ride at seven");
        chat.findViewById(R.id.btn_send).performClick();

        GroupTest.logIn(bob);
        ChatActivity bobChat = Robolectric.buildActivity(ChatActivity.class, opened("Cyclists")).setup().get();
        // The owner's message showing in bob's copy of the chat shows that the add also gave him
        // the group chat.
        Wait.until(() -> ChatUsers.find(bobChat.findViewById(R.id.recyclerView), "ride at seven") != null, 5);

        GroupTest.logIn(owner);
        GroupDetailActivity again = GroupTest.openGroup("Cyclists");
        tile(again, 3);
        GroupMemberDeleteActivity delete = Robolectric.buildActivity(GroupMemberDeleteActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        pick(delete, bob.getData().getUsername());
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        Wait.until(delete::isFinishing, 5);
        // The open page drops bob by itself. Reopening below checks that the removal holds on a
        // fresh load too.
        Wait.until(() -> ChatUsers.find(again.findViewById(R.id.recyclerView), bob.getData().getUsername()) == null, 5);
        GroupDetailActivity reloaded = GroupTest.openGroup("Cyclists");
        assertNull(ChatUsers.find(reloaded.findViewById(R.id.recyclerView), bob.getData().getUsername()));
    }

    /** The chat a tap on the group in My groups opens. */
    static android.content.Intent opened(String name) throws Exception {
        MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        Wait.until(() -> ChatUsers.find(groups.findViewById(R.id.recyclerView), name) != null, 5);
        ((View) ChatUsers.find(groups.findViewById(R.id.recyclerView), name).getParent()).performClick();
        // Unlike openGroup, this stops at the intent, so the caller builds the chat as whichever
        // user is logged in.
        return shadowOf(groups).getNextStartedActivity();
    }
}
