/*
 * Checks blocking from the chat detail page. The chat helper logs a user in and opens a chat with
 * a peer, optionally sending a text, so the test can switch between the two users on one device.
 * After the first user blocks the second from the detail page, a message the second sent before
 * the block shows in the chat, while one sent after it does not.
 */
package com.pelmevex.app251437.chat;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.Chat.ChatDetailActivity;
import com.pelmevex.app251437.entity.UsersEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user blocks another from the chat's detail page; the blocked user's later messages don't reach him. */
@RunWith(RobolectricTestRunner.class)
public class ChatBlockTest {

    static ChatActivity chat(UsersEntity me, UsersEntity peer, String text) throws Exception {
        GroupTest.logIn(me);
        // The peer's uid goes in as a string extra and the peer's username as the nickname.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", "" + peer.getData().getUid()).putExtra("nickname", peer.getData().getUsername())).setup().get();
        if (text != null) {
            ((EditText) chat.findViewById(R.id.et_content)).setText(text);
            chat.findViewById(R.id.btn_send).performClick();
        }
        return chat;
    }

    @Test
    public void blockedSenderNotDelivered() throws Exception {
        UsersEntity alice = ChatUsers.register("alice"), bob = ChatUsers.register("bob");
        chat(bob, alice, "hello alice");
        // With null text the chat is only opened, to reach its detail button.
        ChatActivity chat = chat(alice, bob, null);
        chat.findViewById(R.id.rl_detail).performClick();
        // The detail page is built from the intent the chat screen started when its detail button
        // was tapped.
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.rel_black).performClick();
        // The block switch's on image becoming visible marks the block as applied before the
        // sender writes again.
        Wait.until(() -> detail.findViewById(R.id.imv_open).getVisibility() == View.VISIBLE, 5);

        chat(bob, alice, "are you there");
        ChatActivity read = chat(alice, bob, null);
        // Waiting for the earlier message first proves the list has loaded, so the later message's
        // absence means it was held back.
        Wait.until(() -> ChatUsers.find(read.findViewById(R.id.recyclerView), "hello alice") != null, 5);
        assertNull(ChatUsers.find(read.findViewById(R.id.recyclerView), "are you there"));
    }
}
