/*
 * Drives the app from launch the way a device would. It grants permissions, builds StartActivity
 * from a launcher intent, and then loops: it lets time pass, saves a screenshot, and builds
 * whichever activity the current screen started, until MainTabActivity is reached. On the guide
 * screen it pages to the end and taps enter. It then clicks each bottom tab in turn, checks which
 * fragment is visible, and on the home tab also checks the first column title loaded from the API
 * server. Each screenshot is drawn at 720 by 1280 and written as a PNG.
 */
package com.pelmevex.app251437;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelmevex.app251437.activity.GuideActivity;
import com.pelmevex.app251437.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: does the host's part (the user's grants, the launcher intent, time passing, the user's
 * taps), follows the screens the app starts to MainTabActivity, opens each tab once and writes a PNG
 * of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** What a user grants at the app's permission prompts. */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void startsThroughTheGuideAndOpensEachTab() throws Exception {
        // The grants go in before any activity is built, so the app's permission checks at start
        // already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity screen = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        List<String> passed = new ArrayList<>();
        // The cap of three screens stops a chain that never reaches MainTabActivity, and the
        // assertion below then lists the screens it went through. The expected path StartActivity,
        // GuideActivity, MainTabActivity leaves the loop after two rounds, with two names
        // recorded.
        while (!(screen instanceof MainTabActivity) && passed.size() < 3) {
            Wait.run(1000);
            save(screen, screen.getClass().getSimpleName());
            passed.add(screen.getClass().getSimpleName());
            if (screen instanceof GuideActivity) { // the user pages to the end and taps enter
                ViewPager pager = screen.findViewById(R.id.viewpager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                screen.findViewById(R.id.btn_enter).performClick();
            }
            // The lambda needs an effectively final copy, because screen is reassigned below.
            final Activity from = screen;
            // Peeking leaves the intent in place for getNextStartedActivity to take. The 10
            // seconds are stretched to 40 by Wait.
            Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null, 10);
            Intent next = shadowOf(from).getNextStartedActivity();
            // The next activity is built from the started intent's component class with that same
            // intent, so its extras reach it.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // The loop exits before it records the final screen, so that name is added here.
        passed.add(screen.getClass().getSimpleName());
        assertEquals(Arrays.asList("StartActivity", "GuideActivity", "MainTabActivity"), passed);

        int[] tabs = {R.id.ll_home, R.id.ll_forum, R.id.ll_pai, R.id.ll_chat, R.id.ll_discovery};
        String[] fragments = {"HomeFragment", "ForumFragment", "PaiFragment", "ChatFragment", "DiscoveryFragment"};
        // The tabs and fragments arrays pair up by index.
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i]).performClick();
            // The two seconds give the tab's requests time to be answered before the screenshot is
            // taken and the checks run.
            Wait.run(2000);
            save(screen, "MainTabActivity-" + fragments[i]);
            // The shown helper joins every visible fragment, so this check also fails when more
            // than one tab fragment is visible.
            assertEquals(fragments[i], shown((FragmentActivity) screen));
            if (i == 0) { // the home page shows the columns the server has
                TabLayout columns = screen.findViewById(R.id.tabLayout);
                assertEquals("推荐", columns.getTabAt(0).getText());
            }
        }
    }

    /** The tab fragments that are visible now. */
    private static String shown(FragmentActivity a) {
        // Names follow the fragment manager's order. If none is visible, the result is an empty
        // string.
        List<String> names = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) names.add(f.getClass().getSimpleName());
        }
        return String.join(",", names);
    }

    private static void save(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // A fixed exact size gives every screenshot the same 720 by 1280 dimensions, whatever the
        // window's own size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory. A screen saved twice under the same name
        // overwrites the earlier file.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name);
    }
}
