/*
 * Holds the group helpers the other chat tests reuse and checks the owner's view of a group. logIn
 * signs a registered user in and waits for the IM client to report them, and createGroup sends the
 * create request directly. openGroup walks My groups, the group chat and its detail button to a
 * loaded GroupDetailActivity. The tests cover the description, publishing an announcement, a
 * non-owner's refused edit, the group list and its search, and a group hidden from search.
 */
package com.pelmevex.app251437.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.pelmevex.app251437.activity.Chat.GroupAnnouncementEditActivity;
import com.pelmevex.app251437.activity.Chat.GroupDetailActivity;
import com.pelmevex.app251437.activity.Chat.GroupsActivity;
import com.pelmevex.app251437.activity.Chat.MyGroupActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Groups: the owner's new group in My groups, its page (opened from the group chat) and its announcement. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /** Logs the user in (and into IM, as the main screen does). */
    static void logIn(final UsersEntity u) throws Exception {
        ChatUsers.login(u);
        // Building the main screen starts the IM login, and the wait compares the IM client's
        // current user with the uid as a string.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Wait.until(() -> ("" + u.getData().getUid()).equals(EMClient.getInstance().getCurrentUser()), 5);
    }

    /** The app's create request, as its upload service sends it once the cover is uploaded. */
    static void createGroup(String name) throws Exception {
        // Uses a fixed cover string, since the request goes out without the upload service.
        createGroup(name, "cover.jpg");
    }

    static void createGroup(String name, String cover) throws Exception {
        // ret starts at -1 so the wait can tell "no reply yet" from the success value 0. A failed
        // or missing reply leaves it unchanged and the wait unmet.
        final int[] ret = {-1};
        new ApiRequest<BaseResultEntity>().createGroup(name, cover, "weekend walks", new ApiCallback<BaseResultEntity>() {
            public void onSuccess(BaseResultEntity e) {
                ret[0] = e.getRet();
            }
        });
        Wait.until(() -> ret[0] == 0, 5);
    }

    static void publish(GroupAnnouncementEditActivity edit, String text) {
        ((EditText) edit.findViewById(R.id.et_notice)).setText(text);
        // Commit raises a confirm dialog, and only its confirm button sends the text. The caller
        // decides how to tell whether it was accepted.
        edit.findViewById(R.id.btn_commit).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
    }

    /** The group's page as the owner reaches it: My groups, the group chat, its detail button. */
    static GroupDetailActivity openGroup(String name) throws Exception {
        MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        Wait.until(() -> ChatUsers.find(groups.findViewById(R.id.recyclerView), name) != null, 5);
        ((View) ChatUsers.find(groups.findViewById(R.id.recyclerView), name).getParent()).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        chat.findViewById(R.id.rl_detail).performClick();
        GroupDetailActivity page = Robolectric.buildActivity(GroupDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The name loads after setup, so the wait hands callers a page that is already filled.
        Wait.until(() -> name.equals(text(page, R.id.tv_group_name)), 5);
        return page;
    }

    @Test
    public void newGroupListedAndAnnouncementShown() throws Exception {
        logIn(ChatUsers.register("owner"));
        createGroup("Hikers");
        GroupDetailActivity page = openGroup("Hikers");
        assertEquals("weekend walks", text(page, R.id.tv_description));

        page.findViewById(R.id.ll_announcement_empty).performClick();
        GroupAnnouncementEditActivity edit = Robolectric.buildActivity(GroupAnnouncementEditActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        publish(edit, "Meet at nine");
        Wait.until(edit::isFinishing, 5);
        // The same intent rebuilds the page, so the announcement is read back from a fresh load
        // rather than from the editor.
        GroupDetailActivity again = Robolectric.buildActivity(GroupDetailActivity.class, page.getIntent()).setup().get();
        Wait.until(() -> "Meet at nine".equals(text(again, R.id.tv_notice)), 5);
    }

    /** Only the owner may change the announcement: the server refuses another user, whose editor stays open. */
    @Test
    public void othersCannotPublishAnnouncement() throws Exception {
        logIn(ChatUsers.register("owner"));
        createGroup("Readers");
        GroupDetailActivity page = openGroup("Readers");
        page.findViewById(R.id.ll_announcement_empty).performClick();
        // The editor's intent is taken while the owner is logged in. The editor is built after
        // switching users, so the publish request goes out with the other user's login.
        Intent editIntent = shadowOf(page).getNextStartedActivity();

        logIn(ChatUsers.register("other"));
        GroupAnnouncementEditActivity edit = Robolectric.buildActivity(GroupAnnouncementEditActivity.class, editIntent).setup().get();
        publish(edit, "Spam");
        // A refusal leaves nothing to wait for, so the test pauses for a fixed time before
        // checking that the editor did not close.
        Wait.run(1000);
        assertFalse(edit.isFinishing());
    }

    /** Everyone sees the groups in the group list; a search keeps those whose name holds the words. */
    @Test
    public void groupListAndSearch() throws Exception {
        logIn(ChatUsers.register("owner"));
        createGroup("Hikers north");
        createGroup("Chess club");
        GroupsActivity list = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        // Waiting for the later group and then asserting the earlier one proves both are listed
        // once loading is done.
        Wait.until(() -> ChatUsers.find(list.findViewById(R.id.recyclerView), "Chess club") != null, 5);
        assertNotNull(ChatUsers.find(list.findViewById(R.id.recyclerView), "Hikers north"));

        list.findViewById(R.id.rl_search_group).performClick();
        ((EditText) list.findViewById(R.id.et_search)).setText("Chess");
        // Hikers north dropping out shows that the search filters by name instead of listing every
        // group.
        Wait.until(() -> ChatUsers.find(list.findViewById(R.id.search_recyclerView), "Chess club") != null, 5);
        assertNull(ChatUsers.find(list.findViewById(R.id.search_recyclerView), "Hikers north"));
    }

    /** The owner turns off "can be found": a search no longer lists the group. */
    @Test
    public void hiddenGroupNotSearched() throws Exception {
        logIn(ChatUsers.register("owner"));
        createGroup("Secret garden");
        createGroup("Secret society");
        GroupDetailActivity page = openGroup("Secret garden");
        // Tapping the toggle sends the change. Rebuilding the page reads the switch back from a
        // fresh load, where it must be off.
        page.findViewById(R.id.btn_can_search).performClick();
        GroupDetailActivity again = Robolectric.buildActivity(GroupDetailActivity.class, page.getIntent()).setup().get();
        Wait.until(() -> "Secret garden".equals(text(again, R.id.tv_group_name)), 5);
        assertFalse(((ToggleButton) again.findViewById(R.id.btn_can_search)).isOn());

        GroupsActivity list = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        list.findViewById(R.id.rl_search_group).performClick();
        ((EditText) list.findViewById(R.id.et_search)).setText("Secret");
        // Secret society matches the same word, so its presence shows the search ran and the
        // hidden group's absence is not an empty result.
        Wait.until(() -> ChatUsers.find(list.findViewById(R.id.search_recyclerView), "Secret society") != null, 5);
        assertNull(ChatUsers.find(list.findViewById(R.id.search_recyclerView), "Secret garden"));
    }

    /**
     * Expects a TextView under that id. A wrong id or view type throws instead of returning text.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
