/*
 * Drives the home screen's channel panel against the test server. A column is created through the
 * server's admin hook, picked from the panel's other-columns list and later deleted in edit mode.
 * After each change, the tab strip's labels are read both on the open screen and on a freshly
 * built main activity, which shows the choice outlives the activity. The two helpers build and
 * wait for the main screen and read its tab titles, and every assertion and restart goes through
 * them.
 */
package com.pelmevex.app251437.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home channel panel: a column of the site's others is added to the tabs and removed again, and the choice is kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class ColumnsTest {

    @Test
    public void addsAndRemovesColumnKeptOnRestart() throws Exception {
        // The nanoTime suffix, 0 to 9999, gives each run its own column name, so the text searches
        // below match only this column's row.
        String name = "同城" + System.nanoTime() % 10000;
        TestApp.server.admin(s -> s.addColumn(name, 1, "", false, false));
        Activity main = home();
        main.findViewById(R.id.crossButton).performClick();
        // laidOut measures the panel 720 wide at full height so its rows exist before the text
        // search walks them.
        Site.text(Site.laidOut(main.findViewById(R.id.rl_channel)), name).performClick(); // in the other columns
        assertEquals("[推荐, " + name + "]", tabs(main).toString());

        main = home(); // kept: shown without asking the server again
        assertEquals("[推荐, " + name + "]", tabs(main).toString());
        main.findViewById(R.id.crossButton).performClick();
        main.findViewById(R.id.btn_edit).performClick();
        // Only the my-columns list is searched, and the delete icon is found through the name's
        // parent because it sits in the same row as the name.
        View row = (View) Site.text(Site.laidOut(main.findViewById(R.id.rl_channel)).findViewById(R.id.rv_my_column), name).getParent();
        row.findViewById(R.id.iv_delete).performClick();
        assertEquals("[推荐]", tabs(main).toString());
        assertEquals("[推荐]", tabs(home()).toString());
        // Once removed, the column is back in the other-columns list, where it can be picked
        // again.
        assertNotNull(Site.text(Site.laidOut(main.findViewById(R.id.rl_channel)).findViewById(R.id.rv_other_column), name));
    }

    private static Activity home() throws Exception {
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The tabs fill in after setup, so the helper polls until the strip has at least one tab,
        // bounded by Wait.until's limit of 10.
        Wait.until(() -> !tabs(main).isEmpty(), 10);
        return main;
    }

    private static List<String> tabs(Activity main) {
        TabLayout t = main.findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < t.getTabCount(); i++) names.add(String.valueOf(t.getTabAt(i).getText()));
        return names;
    }
}
