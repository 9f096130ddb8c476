/*
 * Checks the discover tab. A module with one icon entrance is added on the test server, and the
 * main screen switches to the discover tab. Tapping that entrance must start an activity whose url
 * extra is the entrance's direct address.
 */
package com.pelmevex.app251437.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discover tab shows the modules the site sets up; an icon entrance opens its address. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Test
    public void showsSiteModulesAndOpensEntrance() throws Exception {
        String name = "活动报名" + System.nanoTime() % 10000;
        // This is built on the server's base URL, and the final assertion compares this exact
        // string with the started intent's url extra.
        String direct = TestApp.server.getBaseUrl() + "v3_1/wap/activity?id=7";
        TestApp.server.admin(s -> s.addDiscoverModule(201, JSON.parseObject("{\"show_title\":1,\"title\":\"常用入口\",\"item_per_row\":4,"
                + "\"row_num\":2,\"icon_style\":0,\"items\":[{\"id\":7,\"title\":\"" + name + "\",\"icon\":\"\",\"direct\":\"" + direct + "\"}]}")));
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.ll_discovery).performClick();
        View root = main.getWindow().getDecorView();
        // The module list arrives later, so the row is polled for; Site.row binds RecyclerView
        // rows through their adapters, so an entrance inside a list is found even before it is
        // drawn.
        Wait.until(() -> Site.row(root, name) != null, 10);
        Site.row(root, name).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(direct, opened.getStringExtra("url"));
    }
}
