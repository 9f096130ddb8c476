/*
 * Tests the hot lists of moments under a paused looper. The first test seeds two moments by one
 * author and likes the older one twice through the server. It then checks that the week list ranks
 * it above the newer one, that a like tapped in the list shows as 1 on a rebuilt list, and that
 * tapping the liked moment opens its detail. The second test seeds one liked and one unliked
 * moment and checks that the pai tab's hot bar lists only the liked author and opens that moment.
 * It also checks that the bar's header opens the week list.
 */
package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app251437.entity.UserDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaiHotTest {
    /** The week's hot list ranks the moments by their likes (an older, liked one above a newer one), takes a like and opens a moment. */
    @Test
    public void weekListRanksByLikesAndOpensOne() throws Exception {
        UserDataEntity mona = PaiUser.register("mona", "13800000031");
        String loved = PaiUser.publish(mona, "loved one");
        PaiUser.publish(mona, "quiet one");
        // Two more users register and like the older moment through side/like, leaving it with two
        // likes and the newer one with none.
        for (String[] u : new String[][]{{"nina", "13800000032"}, {"otto", "13800000033"}}) {
            UserDataEntity fan = PaiUser.register(u[0], u[1]);
            PaiUser.post("side/like", "user_id", "" + fan.getUid(), "login_token", fan.getLogin_token(), "target_id", loved, "type", "2");
        }
        PaiUser.login("pete", "13800000034");
        Pai_WeekorMonthHotActivity a = Robolectric.buildActivity(Pai_WeekorMonthHotActivity.class, new Intent()).setup().get();
        // Built from an empty intent, the screen shows the week title, so the week list is what
        // opens by default.
        assertNotNull(PaiScreens.text(a.getWindow().getDecorView(), "本周热门"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Wait.until(() -> PaiScreens.row(list, "quiet one") >= 0, 5);
        // row returns an adapter position, negative when the text is absent, so a smaller index
        // means higher in the list; here 0 likes rank below 2.
        assertTrue(PaiScreens.row(list, "loved one") < PaiScreens.row(list, "quiet one"));
        View quiet = PaiScreens.bound(list, PaiScreens.row(list, "quiet one"));
        // The quiet moment gets one like from inside the list; a rebuilt list must then show 1 for
        // it.
        quiet.findViewById(R.id.ll_zan).performClick(); // a like from the list sticks: the list read again counts it
        Wait.run(1000);
        // A new activity reads the list from the server again, so the count reflects what was
        // stored and not what the old row drew locally.
        RecyclerView again = Robolectric.buildActivity(Pai_WeekorMonthHotActivity.class, new Intent()).setup().get().findViewById(R.id.recyclerView);
        Wait.until(() -> PaiScreens.row(again, "quiet one") >= 0, 5);
        assertEquals("1", ((TextView) PaiScreens.bound(again, PaiScreens.row(again, "quiet one")).findViewById(R.id.tv_zan_num)).getText().toString());

        // The first activity's list is still used after the second was built; clicking the loved
        // moment's text starts its detail.
        PaiScreens.click(PaiScreens.text(list, "loved one"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(loved, next.getStringExtra("id"));
    }

    /** The pai tab's bar shows today's liked moments (an unliked one stays out) and opens one; its header opens the week's list. */
    @Test
    public void todayBarShowsLikedMoments() throws Exception {
        String liked = PaiUser.publish(PaiUser.register("quentin", "13800000071"), "sunrise");
        PaiUser.publish(PaiUser.register("ursula", "13800000072"), "sunset");
        UserDataEntity vera = PaiUser.register("vera", "13800000073");
        PaiUser.post("side/like", "user_id", "" + vera.getUid(), "login_token", vera.getLogin_token(), "target_id", liked, "type", "2");
        PaiUser.login("walt", "13800000074");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup().get();
        Wait.run(500);
        main.findViewById(R.id.ll_pai).performClick();
        Wait.run(1000);
        main.findViewById(R.id.ll_pai).performClick(); // the tab again reloads (the first answer can come before its views exist)
        // The bar may not exist until the tab's views are made, so the null check comes before the
        // text search inside the wait.
        Wait.until(() -> main.findViewById(R.id.rv_hot) != null && PaiScreens.text(main.findViewById(R.id.rv_hot), "quentin") != null, 5);
        View bar = main.findViewById(R.id.rv_hot);
        // The unliked author's name must be absent from the bar.
        assertNull(PaiScreens.text(bar, "ursula"));
        PaiScreens.click(PaiScreens.text(bar, "quentin"));
        assertEquals(liked, shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        // The header is a separate view from the bar's rows, and tapping it starts the week list.
        main.findViewById(R.id.rl_day_hot_top).performClick();
        assertEquals(Pai_WeekorMonthHotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
