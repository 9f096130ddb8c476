package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.R;

import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Chat.adapter.ChatNearbyAdapter;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.Pai.PaiNearActivity;
import com.pelmevex.app251437.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app251437.entity.UserDataEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaiNearTest {
    @After
    public void noPlace() {
        System.clearProperty("baidu.location");
    }

    /** A moment's address in its detail opens the moments posted near it; far ones stay out. Without a moment, the device's place is the centre. */
    @Test
    public void momentsNearPlaceListed() throws Exception {
        UserDataEntity mia = PaiUser.register("mia", "13800000013");
        String lake = PaiUser.publish(mia, "at the lake", "30.2500", "120.1500", "West Lake");
        PaiUser.publish(mia, "by the bridge", "30.2550", "120.1450", "Broken Bridge");
        PaiUser.publish(mia, "far north", "39.9000", "116.4000", "Old Palace");
        PaiUser.login("noah", "13800000014");
        PaiDetailActivity d = Robolectric.buildActivity(PaiDetailActivity.class, new Intent().putExtra("id", lake)).setup().get();
        Wait.until(() -> PaiScreens.text(d.getWindow().getDecorView(), "West Lake") != null, 5);
        PaiScreens.text(d.getWindow().getDecorView(), "West Lake").performClick();
        View near = Robolectric.buildActivity(Pai_NearDynamicActivity.class, shadowOf(d).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        Wait.until(() -> PaiScreens.text(near, "by the bridge") != null, 5);
        assertNull(PaiScreens.text(near, "far north"));

        System.setProperty("baidu.location", "39.9010,116.4010,Beijing");
        View here = Robolectric.buildActivity(Pai_NearDynamicActivity.class, new Intent()).setup().get().getWindow().getDecorView();
        Wait.until(() -> PaiScreens.text(here, "far north") != null, 5);
        assertNull(PaiScreens.text(here, "at the lake"));
    }

    /** The people tab lists the users last seen near the device's place, not those far away. */
    @Test
    public void peopleNearListed() throws Exception {
        View near = null;
        for (String[] u : new String[][]{{"olivia", "13800000015", "30.2500,120.1500"}, {"quinn", "13800000016", "39.9000,116.4000"},
                {"paul", "13800000017", "30.2510,120.1510"}}) {
            PaiUser.login(u[0], u[1]);
            System.setProperty("baidu.location", u[2]);
            View screen = near = Robolectric.buildActivity(PaiNearActivity.class, new Intent()).setup().get().getWindow().getDecorView();
            Wait.until(() -> loaded(screen), 5); // the stand-in has this user's place
        }
        View shown = near;
        Wait.until(() -> PaiScreens.text(shown, "olivia") != null, 5);
        assertNull(PaiScreens.text(shown, "quinn"));
    }

    /** The people list has had its answer: its footer (the last row) says there is no more. */
    static boolean loaded(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ChatNearbyAdapter) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = ((RecyclerView) v).getAdapter();
            RecyclerView.ViewHolder h = a.onCreateViewHolder((RecyclerView) v, a.getItemViewType(a.getItemCount() - 1));
            a.onBindViewHolder(h, a.getItemCount() - 1);
            return h.itemView.findViewById(R.id.tv_footer_nomore).getVisibility() == View.VISIBLE;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (loaded(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }
}
