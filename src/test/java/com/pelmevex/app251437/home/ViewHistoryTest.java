/*
 * Publishes a moment as a new user and opens its detail screen once, so the app records the view.
 * It then opens the history screen and checks that the row for that moment starts the detail
 * screen again with the same id.
 */
package com.pelmevex.app251437.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.ViewHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A moment once viewed is listed in the viewing history (kept in the app's database) and opens again from there. */
@RunWith(RobolectricTestRunner.class)
public class ViewHistoryTest {

    @Test
    public void viewedMomentIsListedAndOpens() throws Exception {
        String[] u = Site.user();
        String text = "看过的动态" + System.nanoTime();
        String id = Site.post("publish", u[0], u[1], u[2], u[3], "content", text).getJSONObject("data").getString("id");
        Activity detail = Robolectric.buildActivity(PaiDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        View page = detail.getWindow().getDecorView();
        // The history screen is opened only after the detail shows the moment's text, so the view
        // has completed before the history is read.
        Wait.until(() -> Site.row(page, text) != null, 10);

        Activity history = Robolectric.buildActivity(ViewHistoryActivity.class).setup().get();
        // There is no wait here, because the history is read from the app's own database and the
        // row is expected at once.
        View row = Site.row(history.getWindow().getDecorView(), text);
        row.findViewById(R.id.container).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("id"));
    }
}
