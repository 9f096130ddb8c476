/*
 * Edits the nickname and gender on the user's info screen and reads both back from the server. The
 * nickname dialog must reject blank text with a toast and stay open, and it must save padded text
 * trimmed. For gender, the dialog's cancel button is the choice expected to store gender 2. The
 * test waits for that value in UserManager's user data before asking the server.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.PersonDetailActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog;
import com.pelmevex.app251437.wedgit.dialog.RemarkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My info page: nickname (not empty) and gender are saved at the server. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    @Test
    public void nicknameAndGenderSaved() throws Exception {
        UserDataEntity me = Accounts.login("nick");
        PersonDetailActivity d = Robolectric.buildActivity(PersonDetailActivity.class).setup().get();
        // Waits until the screen shows the logged-in username, so the clicks that follow act on a
        // loaded page.
        Wait.until(() -> me.getUsername().contentEquals(((TextView) d.findViewById(R.id.tv_username)).getText()), 5);

        d.findViewById(R.id.nickname_view).performClick();
        RemarkDialog nick = (RemarkDialog) ShadowDialog.getLatestDialog();
        // Three spaces only. This must be rejected with the 昵称不能为空 toast (nickname cannot be
        // empty), with the dialog still showing.
        nick.getRemarkEdit().setText("   ");
        nick.getConfirmButton().performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isShowing());
        nick.getRemarkEdit().setText(" Nicky ");
        nick.getConfirmButton().performClick();
        TextView shown = d.findViewById(R.id.tv_nickname);
        Wait.until(() -> "Nicky".contentEquals(shown.getText()), 5);

        d.findViewById(R.id.gender_view).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getCancelButton().performClick();
        // Cancel in the gender dialog is the choice expected to leave gender 2 in UserManager's
        // user data.
        Wait.until(() -> UserManager.getInstance().getUserData().getGender() == 2, 5);

        JSONObject saved = Accounts.post("user/information", "uid", String.valueOf(me.getUid())).getJSONObject("data");
        assertEquals("Nicky", saved.getString("nickname"));
        assertEquals(2, saved.getIntValue("gender"));
    }
}
