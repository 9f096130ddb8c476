package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Setting.SettingAppFontSizeActivity;
import com.pelmevex.app251437.activity.Setting.SettingNotificationActivity;
import com.pelmevex.app251437.activity.SettingActivity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Settings: text size, notification sound, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens the row's sub-screen from the settings screen as the app does. */
    static <T extends Activity> T open(int row, Class<T> screen) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void largerTextIsSavedAndAppliedToScreensOpenedAfter() {
        SettingAppFontSizeActivity font = open(R.id.setting_font, SettingAppFontSizeActivity.class);
        assertTrue(((RadioButton) font.findViewById(R.id.rb_font_standard)).isChecked());
        font.findViewById(R.id.rb_font_larger).performClick();
        font.findViewById(R.id.btn_confirm).performClick();
        assertTrue(font.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(font).getNextStartedActivity().getComponent().getClassName());

        SettingAppFontSizeActivity again = Robolectric.buildActivity(SettingAppFontSizeActivity.class).setup().get();
        assertEquals(1.16f, again.getResources().getConfiguration().fontScale, 0.001f);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_font_larger)).isChecked());
    }

    @Test
    public void notificationSoundTurnedOffStaysOffVibrationUntouched() {
        SettingNotificationActivity n = open(R.id.setting_notification, SettingNotificationActivity.class);
        ToggleButton sound = n.findViewById(R.id.btn_sound);
        assertTrue(sound.isOn());
        sound.performClick();

        SettingNotificationActivity again = Robolectric.buildActivity(SettingNotificationActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.btn_sound)).isOn());
        assertTrue(((ToggleButton) again.findViewById(R.id.btn_vibrate)).isOn());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File cached = new File(settings.getCacheDir(), "pics/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        settings.findViewById(R.id.setting_clear_cache).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        Wait.until(() -> !cached.exists() && !spinner.isShowing(), 5);
    }
}
