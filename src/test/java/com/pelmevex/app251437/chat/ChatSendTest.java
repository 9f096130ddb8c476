/*
 * Sends a text between two users who take turns logging in on one device, and follows it through
 * the IM client and the chat tab. The main tab screen stays alive across the account switches.
 * After each switch the test waits until EMClient reports the new user's uid before looking at the
 * screen. Conversation rows are found by the peer's username through ChatUsers.find, and each
 * row's last-message text and unread badge are checked.
 */
package com.pelmevex.app251437.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.entity.UsersEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A logs in (the app then logs into IM), sends B a text; B logs in on this device, sees it unread in the chat tab, reads and answers it; A sees the answer. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    @Test
    public void textReachesPeerWithUnreadCount() throws Exception {
        final UsersEntity a = ChatUsers.register("alice"), b = ChatUsers.register("bob");
        ChatUsers.login(a);
        // The tab screen is kept as a controller so it can be paused while the answering chat is
        // open and resumed afterwards.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = tabs.get();
        // EMClient's current user is the uid as a string, so a match shows the app has logged into
        // IM as the first user.
        Wait.until(() -> ("" + a.getData().getUid()).equals(EMClient.getInstance().getCurrentUser()), 5);

        Intent intent = new Intent().putExtra("uid", "" + b.getData().getUid()).putExtra("nickname", b.getData().getUsername());
        ActivityController<ChatActivity> sending = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = sending.get();
        ((EditText) chat.findViewById(R.id.et_content)).setText("hello bob");
        chat.findViewById(R.id.btn_send).performClick();
        // The text showing in the chat's own list is taken as sent, and the chat screen is then
        // destroyed before switching user.
        Wait.until(() -> ChatUsers.find(chat.findViewById(R.id.recyclerView), "hello bob") != null, 5);
        sending.pause().stop().destroy();

        ChatUsers.login(b);
        Wait.until(() -> ("" + b.getData().getUid()).equals(EMClient.getInstance().getCurrentUser()), 5);
        // Opening the chat tab lists conversations, and the sender's username shows once the
        // conversation is loaded.
        main.findViewById(R.id.ll_chat).performClick();
        Wait.until(() -> ChatUsers.find(main.getWindow().getDecorView(), a.getData().getUsername()) != null, 5);
        // The username text sits directly inside the row view, so its parent is the row whose
        // content and badge are read.
        View row = (View) ChatUsers.find(main.getWindow().getDecorView(), a.getData().getUsername()).getParent();
        assertEquals("hello bob", ((TextView) row.findViewById(R.id.tv_content)).getText().toString().trim());
        // One unread message, so the badge reads 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());

        // B opens the chat from the row (read now) and answers; A logs in again and reads the answer.
        row.performClick();
        // The tab screen is paused while the chat is in front, as it would be on a device.
        tabs.pause();
        // The chat is built from the intent the row started, so it opens on the same peer.
        ChatActivity answer = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Wait.until(() -> ChatUsers.find(answer.findViewById(R.id.recyclerView), "hello bob") != null, 5);
        ((EditText) answer.findViewById(R.id.et_content)).setText("hi alice");
        answer.findViewById(R.id.btn_send).performClick();
        // After resuming, the row must show the answer as the last message and no visible badge,
        // since the reader wrote it.
        tabs.resume();
        Wait.until(() -> ChatUsers.find(main.getWindow().getDecorView(), a.getData().getUsername()) != null, 5);
        View read = (View) ChatUsers.find(main.getWindow().getDecorView(), a.getData().getUsername()).getParent();
        assertEquals("hi alice", ((TextView) read.findViewById(R.id.tv_content)).getText().toString().trim());
        // isShown is false when the badge or any parent is not visible.
        assertFalse(read.findViewById(R.id.tv_unread).isShown());

        ChatUsers.login(a);
        // Back as the first user, the row for the second user must show the answer with one
        // unread.
        Wait.until(() -> ("" + a.getData().getUid()).equals(EMClient.getInstance().getCurrentUser()), 5);
        Wait.until(() -> ChatUsers.find(main.getWindow().getDecorView(), b.getData().getUsername()) != null, 5);
        View answered = (View) ChatUsers.find(main.getWindow().getDecorView(), b.getData().getUsername()).getParent();
        assertEquals("hi alice", ((TextView) answered.findViewById(R.id.tv_content)).getText().toString().trim());
        assertEquals("1", ((TextView) answered.findViewById(R.id.tv_unread)).getText().toString());
    }
}
