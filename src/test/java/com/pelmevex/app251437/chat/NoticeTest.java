/*
 * Seeds the server through StandIn.post with moments, replies, likes, rewards and threads, then
 * checks the notice screens reached from rows of the chat tab. list logs in, opens the chat tab,
 * gives it time to set up its notice conversations and taps the named row. open goes one step
 * further and returns the moment id a notice leads to. unread instead puts an unread IM message
 * into a notice conversation and checks that opening the row's screen clears the count.
 */
package com.pelmevex.app251437.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.StandIn;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.MessageAtActivity;
import com.pelmevex.app251437.activity.Chat.MessageCommentActivity;
import com.pelmevex.app251437.activity.Chat.MessageLikeActivity;
import com.pelmevex.app251437.activity.Chat.WalletDetailActivity;
import com.pelmevex.app251437.activity.Forum.HomeHotActivity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The notice lists, opened from their rows in the chat tab: likes and replies of the user's moment, and moments naming him; each leads to the moment. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    static String moment(UsersEntity u, String text) throws Exception {
        // The publish reply nests the new moment's id under data.id, and replies and likes then
        // target that id.
        return StandIn.post("publish", "user_id", "" + u.getData().getUid(), "login_token", u.getData().getLogin_token(), "content", text).getJSONObject("data").getString("id");
    }

    static void reply(UsersEntity u, String id, String text) throws Exception {
        // side_id names the moment being replied to.
        StandIn.post("reply", "user_id", "" + u.getData().getUid(), "login_token", u.getData().getLogin_token(), "side_id", id, "content", text);
    }

    /** The user's notice list behind the named row of the chat tab, once it shows the text. */
    static Activity list(UsersEntity u, String row, Class<? extends Activity> screen, String text) throws Exception {
        GroupTest.logIn(u);
        // logIn already built a main screen. A second one is kept as a controller so it can be
        // paused and resumed below.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        tabs.get().findViewById(R.id.ll_chat).performClick();
        // The chat tab makes the notice conversations once connected; they show when the user comes back.
        Wait.run(1000);
        tabs.pause().resume();
        // The row is found by its label anywhere in the window's views.
        ChatUsers.tap(tabs.get().getWindow().getDecorView(), row);
        Activity list = Robolectric.buildActivity(screen, shadowOf(tabs.get()).getNextStartedActivity()).setup().get();
        Wait.until(() -> ChatUsers.find(list.findViewById(R.id.recyclerView), text) != null, 5);
        return list;
    }

    /** Taps the notice with this text in the user's list and gives the moment id it opens. */
    static String open(UsersEntity u, String row, Class<? extends Activity> screen, String text) throws Exception {
        Activity list = list(u, row, screen, text);
        ((View) ChatUsers.find(list.findViewById(R.id.recyclerView), text).getParent()).findViewById(R.id.container).performClick();
        return shadowOf(list).getNextStartedActivity().getStringExtra("id");
    }

    @Test
    public void replyToMyMoment() throws Exception {
        UsersEntity amy = ChatUsers.register("amy"), bob = ChatUsers.register("bob");
        String id = moment(amy, "Sunset at the lake");
        reply(bob, id, "nice view");
        assertEquals(id, open(amy, "评论通知", MessageCommentActivity.class, "nice view"));
    }

    /** Clearing the list hides the notices shown; a later one still comes. */
    @Test
    public void clearedNoticesGone() throws Exception {
        UsersEntity amy = ChatUsers.register("amy"), bob = ChatUsers.register("bob");
        String id = moment(amy, "Morning run");
        reply(bob, id, "looking fit");
        Activity list = list(amy, "评论通知", MessageCommentActivity.class, "looking fit");
        list.findViewById(R.id.rl_clean).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // Waiting for the success toast makes sure the clear is done before the next reply is
        // sent.
        Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5);

        reply(bob, id, "see you tomorrow");
        // This screen is built without an intent. The new reply appearing proves the list loaded,
        // so the old reply's absence shows it stays cleared.
        MessageCommentActivity again = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        Wait.until(() -> ChatUsers.find(again.findViewById(R.id.recyclerView), "see you tomorrow") != null, 5);
        assertNull(ChatUsers.find(again.findViewById(R.id.recyclerView), "looking fit"));
    }

    @Test
    public void likeOfMyMoment() throws Exception {
        UsersEntity amy = ChatUsers.register("amy"), bob = ChatUsers.register("bob");
        String id = moment(amy, "First snow");
        StandIn.post("side/like", "user_id", "" + bob.getData().getUid(), "login_token", bob.getData().getLogin_token(), "target_id", id);
        // A like notice reads as the liker's name followed by a fixed phrase, so the text to find
        // is built from bob's username.
        assertEquals(id, open(amy, "点赞通知", MessageLikeActivity.class, bob.getData().getUsername() + " 赞了你的动态"));
    }

    @Test
    public void momentNamingMe() throws Exception {
        UsersEntity amy = ChatUsers.register("amy"), bob = ChatUsers.register("bob");
        // Naming amy with @ and her username puts the moment in her mentions list, and the notice
        // shows the moment's text unchanged.
        String text = "Picnic with @" + amy.getData().getUsername();
        String id = moment(bob, text);
        assertEquals(id, open(amy, "@人通知", MessageAtActivity.class, text));
    }

    /** A notice of the account come in unread; its row in the chat tab opens the screen, which clears the count. */
    static Activity unread(UsersEntity u, String id, String row, Class<? extends Activity> screen) throws Exception {
        GroupTest.logIn(u);
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        tabs.get().findViewById(R.id.ll_chat).performClick();
        Wait.run(1000);
        // The message is made as received from the notice account id, with its from attribute set
        // to the row label. It is saved straight into the IM store, so it counts as unread without
        // a server push.
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.addBody(new EMTextMessageBody("new"));
        m.setFrom(id);
        m.setAttribute("from", row);
        EMClient.getInstance().chatManager().saveMessage(m);
        // The false argument only looks the conversation up without creating it. The assert then
        // needs the saved message to be its one unread message.
        EMConversation c = EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.Chat, false);
        assertEquals(1, c.getUnreadMsgCount());
        tabs.pause().resume();
        ChatUsers.tap(tabs.get().getWindow().getDecorView(), row);
        Intent next = shadowOf(tabs.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        // Building the screen alone clears the count, checked on the same conversation object.
        assertEquals(0, c.getUnreadMsgCount());
        return opened;
    }

    /** The wallet notice opens the wallet records: a reader's reward of the user's thread shows there. */
    @Test
    public void walletNotice() throws Exception {
        UsersEntity amy = ChatUsers.register("amy"), bob = ChatUsers.register("bob");
        String tid = StandIn.post("thread-publish", "user_id", "" + amy.getData().getUid(), "login_token", amy.getData().getLogin_token(), "fid", "1", "title", "Lake trip", "content", "[{\"inputContent\":\"Lake trip\"}]").getJSONObject("data").getString("tid");
        // Bob is given 10 gold first so he can pay the reward of 10 he sends next.
        TestApp.server.admin(st -> st.giveGold(bob.getData().getUid(), 10));
        StandIn.post("send-reward", "user_id", "" + bob.getData().getUid(), "login_token", bob.getData().getLogin_token(), "targetid", tid, "targettype", "1", "touid", "" + amy.getData().getUid(), "gold", "10");
        Activity wallet = unread(amy, "qianfan_wallet_notice", "钱包通知", WalletDetailActivity.class);
        // The reward notice text carries the amount sent, 10 here, and the row's name field must
        // show the rewarding user, bob.
        Wait.until(() -> ChatUsers.find(wallet.findViewById(R.id.recyclerView), "打赏了你10金币") != null, 5);
        View row = (View) ChatUsers.find(wallet.findViewById(R.id.recyclerView), "打赏了你10金币").getParent();
        assertEquals(bob.getData().getUsername(), ((TextView) row.findViewById(R.id.message_at_name)).getText().toString());
    }

    @Test
    public void todayHotNotice() throws Exception {
        UsersEntity amy = ChatUsers.register("amy");
        // nanoTime keeps the title unique, so the hot list is checked for this run's thread and
        // not one left by an earlier test.
        String title = "Hot today " + System.nanoTime();
        StandIn.post("thread-publish", "user_id", "" + amy.getData().getUid(), "login_token", amy.getData().getLogin_token(), "fid", "1", "title", title, "content", "[{\"inputContent\":\"" + title + "\"}]");
        // The row label comes from the app's string resource, as the chat tab shows it.
        Activity hot = unread(amy, "qianfan_daily_topic", RuntimeEnvironment.getApplication().getString(R.string.today_hot_name), HomeHotActivity.class);
        Wait.until(() -> ChatUsers.find(hot.findViewById(R.id.fl_container), title) != null, 5);
    }
}
