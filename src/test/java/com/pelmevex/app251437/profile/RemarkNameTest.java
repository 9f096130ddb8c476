/*
 * Sets a remark name for another user from that user's home page. The viewer follows first, then
 * opens the share dialog's remark row, which must start SetBakNameActivity. That screen is built
 * from the intent, prefilled with the user's name, and saved with a new name. The remark must be
 * visible on the home page already open and on one opened afresh.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.My.SetBakNameActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.wedgit.dialog2.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A remark name for a followed user, set from the user's page: shown there at once and when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class RemarkNameTest {

    @Test
    public void remarkNameSetFromHomePage() throws Exception {
        UserDataEntity b = Accounts.login("rob");
        Accounts.login("rae");
        PersonHomeActivity home = FollowTest.openHome(b);
        // Follows first and waits for the unfollow button before the remark option is opened.
        home.findViewById(R.id.ll_follow_operation).performClick();
        Wait.until(() -> home.findViewById(R.id.ll_unfollow_operation).getVisibility() == View.VISIBLE, 5);
        home.findViewById(R.id.rl_person_share).performClick();
        ((ShareDialog) ShadowDialog.getLatestDialog()).getBakNameLayout().performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SetBakNameActivity.class.getName(), next.getComponent().getClassName());
        SetBakNameActivity edit = Robolectric.buildActivity(SetBakNameActivity.class, next).setup().get();
        // Before any edit, the field holds the followed user's username.
        assertEquals(b.getUsername(), ((EditText) edit.findViewById(R.id.et_bak_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_bak_name)).setText("老同学");
        edit.findViewById(R.id.tv_finish).performClick();
        Wait.until(edit::isFinishing, 5);
        TextView shown = home.findViewById(R.id.tv_bak_name);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // Only the end of the text is checked, so the shown remark may carry text before the name.
        assertEquals(true, shown.getText().toString().endsWith("老同学"));

        TextView again = FollowTest.openHome(b).findViewById(R.id.tv_bak_name);
        assertEquals(View.VISIBLE, again.getVisibility());
        assertEquals(true, again.getText().toString().endsWith("老同学"));
    }
}
