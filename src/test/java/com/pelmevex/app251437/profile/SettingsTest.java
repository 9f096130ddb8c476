/*
 * Covers several settings screens, most of them reached through open, which clicks a row on the
 * settings screen and builds whatever screen that row starts. Each test changes one setting and
 * then builds a new screen to see that the change was kept. Cache clearing is checked on files
 * instead. The reward test turns rewards on with the test server's admin hook and turns them off
 * again in finally.
 */
package com.pelmevex.app251437.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.TestApp;
import com.pelmevex.app251437.Wait;
import com.pelmevex.app251437.activity.Setting.SettingAppFontSizeActivity;
import com.pelmevex.app251437.activity.Setting.SettingEMChatActivity;
import com.pelmevex.app251437.activity.Setting.SettingNotificationActivity;
import com.pelmevex.app251437.activity.Setting.SettingRewardActivity;
import com.pelmevex.app251437.activity.Setting.SettingVideoActivity;
import com.pelmevex.app251437.activity.SettingActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.SettingsManager;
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
        // Fails early if the row starts a screen other than the expected one. The returned screen
        // is built from the very intent the row started.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void largerTextIsSavedAndAppliedToScreensOpenedAfter() {
        SettingAppFontSizeActivity font = open(R.id.setting_font, SettingAppFontSizeActivity.class);
        assertTrue(((RadioButton) font.findViewById(R.id.rb_font_standard)).isChecked());
        font.findViewById(R.id.rb_font_larger).performClick();
        // Confirming must finish the font screen and start MainTabActivity.
        font.findViewById(R.id.btn_confirm).performClick();
        assertTrue(font.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(font).getNextStartedActivity().getComponent().getClassName());

        SettingAppFontSizeActivity again = Robolectric.buildActivity(SettingAppFontSizeActivity.class).setup().get();
        // The larger option is read back as a font scale of 1.16 in the new screen's
        // configuration, and its radio button is checked again.
        assertEquals(1.16f, again.getResources().getConfiguration().fontScale, 0.001f);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_font_larger)).isChecked());
    }

    @Test
    public void notificationSoundTurnedOffStaysOffVibrationUntouched() {
        SettingNotificationActivity n = open(R.id.setting_notification, SettingNotificationActivity.class);
        ToggleButton sound = n.findViewById(R.id.btn_sound);
        assertTrue(sound.isOn());
        // Only the sound switch is clicked. The new screen must show sound off and vibration still
        // on.
        sound.performClick();

        SettingNotificationActivity again = Robolectric.buildActivity(SettingNotificationActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.btn_sound)).isOn());
        assertTrue(((ToggleButton) again.findViewById(R.id.btn_vibrate)).isOn());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The file sits one folder deep under the cache directory, so clearing must remove nested
        // content, not just top-level files.
        File cached = new File(settings.getCacheDir(), "pics/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        settings.findViewById(R.id.setting_clear_cache).performClick();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // Right after the OK button, the latest dialog is the progress spinner, already showing.
        // The wait needs both the file gone and the spinner dismissed.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        Wait.until(() -> !cached.exists() && !spinner.isShowing(), 5);
    }

    @Test
    public void videoAutoPlayTurnedOffStaysOff() {
        SettingVideoActivity v = open(R.id.rl_setting_video, SettingVideoActivity.class);
        ToggleButton play = v.findViewById(R.id.setting_video_togglebutton);
        assertTrue(play.isOn());
        play.performClick();
        // The switch must already be off in SettingsManager, before any new screen reads it.
        assertFalse(SettingsManager.getInstance().isVideoEnabled());
        SettingVideoActivity again = Robolectric.buildActivity(SettingVideoActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.setting_video_togglebutton)).isOn());
    }

    /** The message notice kinds come from the server; one silenced is kept there for the user. */
    @Test
    public void messageNoticeSilencedIsKeptByTheServer() throws Exception {
        Accounts.login("msg");
        SettingEMChatActivity m = open(R.id.setting_message, SettingEMChatActivity.class);
        // The notice rows come from the server, so the test waits until the 点赞 (likes) row is
        // bound before using its switch.
        Wait.until(() -> noticeSwitch(m, "点赞") != null, 5);
        ToggleButton like = noticeSwitch(m, "点赞");
        assertTrue(like.isOn());
        like.performClick();
        // The pause gives the change time to reach the server before a new screen loads the rows
        // again. 私信 (private messages) must stay on.
        Wait.run(500);
        SettingEMChatActivity again = Robolectric.buildActivity(SettingEMChatActivity.class).setup().get();
        Wait.until(() -> noticeSwitch(again, "点赞") != null, 5);
        assertFalse(noticeSwitch(again, "点赞").isOn());
        assertTrue(noticeSwitch(again, "私信").isOn());
    }

    /** Where rewards are on, the words shown to those who reward the user are saved; the server gives them to rewarders. */
    @Test
    public void rewardWordsSavedForRewarders() throws Exception {
        UserDataEntity me = Accounts.login("rwd");
        // The test server's open_reward setting is set to 1. The app then reloads its config and
        // waits until it reports 1 before the reward row is opened.
        TestApp.server.admin(s -> s.setting("open_reward", 1));
        try {
            ConfigManager.getInstance().loadSettingData();
            Wait.until(() -> ConfigManager.getInstance().getOpenReward() == 1, 5);
            SettingRewardActivity words = open(R.id.rl_setting_reward, SettingRewardActivity.class);
            ((EditText) words.findViewById(R.id.et_reward_text)).setText(" 谢谢老板 ");
            words.findViewById(R.id.btn_save).performClick();
            Wait.until(words::isFinishing, 5);
            // The words are typed with spaces around them and must come back trimmed as
            // default_desc in the user object from user-reward.
            assertEquals("谢谢老板", Accounts.post("user-reward", "uid", String.valueOf(me.getUid()))
                    .getJSONObject("data").getJSONObject("user").getString("default_desc"));
        } finally {
            // Runs in finally, so open_reward is back to 0 for later tests even when an assertion
            // fails.
            TestApp.server.admin(s -> s.setting("open_reward", 0));
        }
    }

    /** The switch of the notice row with this name, as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    private static ToggleButton noticeSwitch(SettingEMChatActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Each row is created and bound by hand, so rows are found even if the list has laid
            // none out. The method returns null when the list is still empty or no title matches,
            // and the waits use that as not loaded yet.
            RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(i));
            a.onBindViewHolder(h, i);
            if (name.contentEquals(((TextView) h.itemView.findViewById(R.id.setting_title)).getText())) {
                return h.itemView.findViewById(R.id.setting_togglebutton);
            }
        }
        return null;
    }
}
