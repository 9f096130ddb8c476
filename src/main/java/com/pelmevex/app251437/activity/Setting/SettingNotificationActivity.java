/*
 * Shows two toggles for notification sound and vibration and starts each from the value stored in
 * SettingsManager. Every later change goes straight to MyApplication, which applies it, so the
 * screen keeps no state of its own.
 */
package com.pelmevex.app251437.activity.Setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.wedgit.ToggleButton;

/**
 * Push notification settings: sound and vibration, saved and applied to the push agent at once.
 */
public class SettingNotificationActivity extends BaseActivity {

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_notification);
        setSlidrCanBack();
        setupToolbarWithBack((Toolbar) findViewById(R.id.toolbar), "通知设置", false);
        ToggleButton soundButton = (ToggleButton) findViewById(R.id.btn_sound);
        ToggleButton vibrateButton = (ToggleButton) findViewById(R.id.btn_vibrate);
        // The stored values are applied before any listener is attached, so setting the starting
        // positions never reaches enableNotificationSound or enableNotificationVibrate.
        if (SettingsManager.getInstance().isNotificationSoundEnabled()) {
            soundButton.setOn();
        } else {
            soundButton.setOff();
        }
        if (SettingsManager.getInstance().isNotificationVibrateEnabled()) {
            vibrateButton.setOn();
        } else {
            vibrateButton.setOff();
        }
        soundButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // Each flip is passed on at once with its new value; there is no save button and
                // no local copy to keep in step.
                MyApplication.getInstance().enableNotificationSound(on);
            }
        });
        vibrateButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                MyApplication.getInstance().enableNotificationVibrate(on);
            }
        });
    }
}
