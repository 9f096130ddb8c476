/*
 * Edits the signature from the user's own home page. The click must start SignatureActivity, which
 * is built from that intent, given padded text and saved. The home page that was already open must
 * show the trimmed text once the editor finishes. A home page opened afterwards must show it too,
 * read back from the server.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.My.SignatureActivity;
import com.pelmevex.app251437.entity.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The signature edited from one's home page is saved: the page shows it, and so does a reload. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {

    @Test
    public void signatureSavedAndShownAfterReload() throws Exception {
        UserDataEntity me = Accounts.login("sig");
        PersonHomeActivity home = FollowTest.openHome(me);
        home.findViewById(R.id.ll_sign).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), edit.getComponent().getClassName());
        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class, edit).setup().get();
        ((EditText) sign.findViewById(R.id.et_signature)).setText("  hello from the test ");
        sign.findViewById(R.id.btn_save).performClick();
        // The editor finishing is the sign that the save is done. The check reads the home page
        // opened before the edit, so that page must have updated itself without a reload.
        Wait.until(sign::isFinishing, 5);
        assertEquals("hello from the test", ((TextView) home.findViewById(R.id.tv_sign)).getText().toString());

        PersonHomeActivity again = FollowTest.openHome(me);
        assertEquals("hello from the test", ((TextView) again.findViewById(R.id.tv_sign)).getText().toString());
    }
}
