/*
 * Robolectric tests of the nearby screens: moments listed around a place, and people listed around
 * the device. The device's place comes from the "baidu.location" system property, which each test
 * sets before building a screen and the @After method clears. Users are registered and made
 * current through PaiUser, and whoever UserManager last saved is the user the app acts as. Lists
 * are read by binding their rows through the adapter, and loaded() finds the people list anywhere
 * in a view tree and reports whether its footer shows that the reply has arrived.
 */
package com.pelmevex.app251437.pai;

import static org.junit.Assert.assertEquals;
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
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * In paused looper mode, main-thread work queues up instead of running inline, so each check that
 * depends on a reply sits inside a Wait.until with a limit of 5 rather than being asserted at
 * once.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaiNearTest {
    @After
    public void noPlace() {
        // Without this, the place set by one test would carry into the next test in the same JVM,
        // including tests that expect no place at all.
        System.clearProperty("baidu.location");
    }

    /** A moment's address in its detail opens the moments posted near it; far ones stay out. Without a moment, the device's place is the centre. */
    @Test
    public void momentsNearPlaceListed() throws Exception {
        // mia is only registered and never made current, so the moments below are posted by
        // someone other than the viewer.
        UserDataEntity mia = PaiUser.register("mia", "13800000013");
        String lake = PaiUser.publish(mia, "at the lake", "30.2500", "120.1500", "West Lake");
        // This moment is 0.005 degrees of latitude and 0.005 of longitude from the lake (30.2550 -
        // 30.2500 and 120.1500 - 120.1450), close enough to count as near.
        PaiUser.publish(mia, "by the bridge", "30.2550", "120.1450", "Broken Bridge");
        // This one is about 9.65 degrees of latitude away (39.9000 - 30.2500), far outside any
        // nearby radius.
        PaiUser.publish(mia, "far north", "39.9000", "116.4000", "Old Palace");
        // noah becomes the current user, and he is the one who views mia's moments.
        PaiUser.login("noah", "13800000014");
        // The "id" extra is the moment id that publish returned for the lake moment.
        PaiDetailActivity d = Robolectric.buildActivity(PaiDetailActivity.class, new Intent().putExtra("id", lake)).setup().get();
        Wait.until(() -> PaiScreens.text(d.getWindow().getDecorView(), "West Lake") != null, 5);
        // The address text is clickable, and clicking it starts the nearby-moments screen centred
        // on that moment's place.
        PaiScreens.text(d.getWindow().getDecorView(), "West Lake").performClick();
        // Robolectric records started activities without launching them, so the screen is built by
        // hand from the recorded intent.
        View near = Robolectric.buildActivity(Pai_NearDynamicActivity.class, shadowOf(d).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        Wait.until(() -> PaiScreens.text(near, "by the bridge") != null, 5);
        // This absence check only counts because the wait above has already shown that the list
        // loaded.
        assertNull(PaiScreens.text(near, "far north"));

        // The place is 0.001 degrees from the far moment, and this value carries a third field
        // after latitude and longitude.
        System.setProperty("baidu.location", "39.9010,116.4010,Beijing");
        // An intent with no moment makes the screen fall back to the device's place.
        View here = Robolectric.buildActivity(Pai_NearDynamicActivity.class, new Intent()).setup().get().getWindow().getDecorView();
        Wait.until(() -> PaiScreens.text(here, "far north") != null, 5);
        // The lake moment, about 9.65 degrees south, is now the one left out.
        assertNull(PaiScreens.text(here, "at the lake"));
    }

    /** The people tab lists the users last seen near the device's place, not those far away. */
    @Test
    public void peopleNearListed() throws Exception {
        // After the loop this holds the last screen built, which is paul's.
        View near = null;
        // olivia and paul are 0.001 degrees apart in each coordinate, and quinn is about 9.65
        // degrees north of both.
        for (String[] u : new String[][]{{"olivia", "13800000015", "30.2500,120.1500"}, {"quinn", "13800000016", "39.9000,116.4000"},
                {"paul", "13800000017", "30.2510,120.1510"}}) {
            PaiUser.login(u[0], u[1]);
            // The property is set after login but before the screen is built, so the screen
            // reports this user's own place.
            System.setProperty("baidu.location", u[2]);
            // The value is also copied into screen, an effectively final local the lambda can
            // capture, because near changes on each pass.
            View screen = near = Robolectric.buildActivity(PaiNearActivity.class, new Intent()).setup().get().getWindow().getDecorView();
            Wait.until(() -> loaded(screen), 5); // the stand-in has this user's place
        }
        // This copy exists only so that the lambda below can capture it.
        View shown = near;
        // paul is the viewer, so olivia appears, and once she is listed the list has loaded and
        // quinn's absence means something.
        Wait.until(() -> PaiScreens.text(shown, "olivia") != null, 5);
        assertNull(PaiScreens.text(shown, "quinn"));
    }

    /** Clearing one's place (confirmed) leaves the screen, and the others' people lists no longer show one. */
    @Test
    public void clearedPlaceHidesUser() throws Exception {
        // rita and sam share one place, so each is near the other.
        System.setProperty("baidu.location", "31.2300,121.4700");
        UserDataEntity rita = PaiUser.login("rita", "13800000041");
        View ritaNear = Robolectric.buildActivity(PaiNearActivity.class, new Intent()).setup().get().getWindow().getDecorView();
        // Opening the screen and waiting for it to load records rita's place with the server.
        Wait.until(() -> loaded(ritaNear), 5);
        UserDataEntity sam = PaiUser.login("sam", "13800000042");
        View samNear = Robolectric.buildActivity(PaiNearActivity.class, new Intent()).setup().get().getWindow().getDecorView();
        // sam's screen proves that rita is listed before she clears her place.
        Wait.until(() -> PaiScreens.text(samNear, "rita") != null, 5);

        // rita is made current again with saveUser, because login would register her phone a
        // second time.
        UserManager.getInstance().saveUser(rita);
        PaiNearActivity a = Robolectric.buildActivity(PaiNearActivity.class, new Intent()).setup().get();
        Wait.until(() -> loaded(a.getWindow().getDecorView()), 5);
        // The clear button only opens a confirmation dialog, and nothing is cleared until its
        // confirm button is clicked.
        a.findViewById(R.id.iv_clear_address).performClick();
        ((ConfirmDialog4) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        // The screen finishes itself once the clear request succeeds.
        Wait.until(a::isFinishing, 5);
        assertEquals("清除地理位置成功", ShadowToast.getTextOfLatestToast());

        UserManager.getInstance().saveUser(sam);
        // A new screen is built so that the list is fetched again after rita's place was cleared.
        View again = Robolectric.buildActivity(PaiNearActivity.class, new Intent()).setup().get().getWindow().getDecorView();
        // The test waits on loaded() rather than on rita's absence, because she is also absent
        // before the reply arrives.
        Wait.until(() -> loaded(again), 5);
        assertNull(PaiScreens.text(again, "rita"));
    }

    /** The people tab's filter for women lists the women near and leaves the men out. */
    @Test
    public void peopleFilteredByGender() throws Exception {
        // Every user in this test shares the place, so only gender can separate them.
        System.setProperty("baidu.location", "22.5400,114.0500");
        // The third field is the gender code sent in the profile update, and the female filter is
        // expected to keep wanda (2) and drop xavier (1).
        for (String[] u : new String[][]{{"wanda", "13800000043", "2"}, {"xavier", "13800000044", "1"}}) {
            UserDataEntity user = PaiUser.login(u[0], u[1]);
            // PaiUser.post throws an AssertionError when the reply's "ret" is not 0, so a rejected
            // profile update fails the test here.
            PaiUser.post("update-profile", "user_id", "" + user.getUid(), "login_token", user.getLogin_token(), "data", "{\"params\":{\"gender\":" + u[2] + "}}");
            View screen = Robolectric.buildActivity(PaiNearActivity.class, new Intent()).setup().get().getWindow().getDecorView();
            Wait.until(() -> loaded(screen), 5);
        }
        // yara is a third user, so the viewer is neither of the two being filtered.
        PaiUser.login("yara", "13800000045");
        PaiNearActivity a = Robolectric.buildActivity(PaiNearActivity.class, new Intent()).setup().get();
        View shown = a.getWindow().getDecorView();
        // Both must be listed before filtering, so that xavier's later disappearance can only come
        // from the filter.
        Wait.until(() -> PaiScreens.text(shown, "xavier") != null && PaiScreens.text(shown, "wanda") != null, 5);
        a.findViewById(R.id.iv_filter).performClick();
        // The filter is a dialog, so its buttons are found in the dialog's own window.
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        filter.findViewById(R.id.lin_female).performClick();
        Wait.run(100); // the dialog takes one tap at a time
        filter.findViewById(R.id.lin_confirm).performClick();
        // The wait also requires wanda to stay, so an empty list cannot satisfy it.
        Wait.until(() -> PaiScreens.text(shown, "xavier") == null && PaiScreens.text(shown, "wanda") != null, 5);
    }

    /** The people list has had its answer: its footer (the last row) says there is no more. */
    static boolean loaded(View v) {
        // The people list is recognised by its adapter type, so the search works wherever the list
        // sits in the layout.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ChatNearbyAdapter) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = ((RecyclerView) v).getAdapter();
            // The last row is the footer, and it is created and bound directly because the host
            // gives the list no height to lay rows out in.
            RecyclerView.ViewHolder h = a.onCreateViewHolder((RecyclerView) v, a.getItemViewType(a.getItemCount() - 1));
            a.onBindViewHolder(h, a.getItemCount() - 1);
            // A visible "no more" footer means the request has come back.
            return h.itemView.findViewById(R.id.tv_footer_nomore).getVisibility() == View.VISIBLE;
        }
        // Otherwise the search goes depth-first through the children, and the loop condition skips
        // any view that is not a group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (loaded(((ViewGroup) v).getChildAt(i))) return true;
        }
        // The result is false while no people list exists yet, so the calling wait keeps polling.
        return false;
    }
}
