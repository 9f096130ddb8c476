/*
 * Lets the user pick one of four text scales, stored as the float setting "font". On open, the
 * radio button whose scale lies within 0.01 of the stored value is checked. On confirm, the
 * checked scale is saved, MainTabActivity is started with CLEAR_TOP and a "restart" extra, and
 * this screen finishes.
 */
package com.pelmevex.app251437.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.SettingsManager;

/**
 * Text size of the whole app: standard, large, larger, largest (the "font" scale 1.00, 1.08, 1.16,
 * 1.24 that BaseActivity applies); a change restarts the main screen so every page takes it.
 */
public class SettingAppFontSizeActivity extends BaseActivity {

    /**
     * Parallel to OPTIONS: index i of each belongs to the same choice.
     */
    private static final float[] SCALES = {1.00f, 1.08f, 1.16f, 1.24f};
    private static final int[] OPTIONS = {R.id.rb_font_standard, R.id.rb_font_large, R.id.rb_font_larger, R.id.rb_font_largest};

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_font_size);
        setSlidrCanBack();
        setupToolbarWithBack((Toolbar) findViewById(R.id.toolbar), "字体大小", false);
        final RadioGroup group = (RadioGroup) findViewById(R.id.rg_font_size);
        // With nothing stored, 1f matches the standard option.
        float current = SettingsManager.getInstance().getFloat("font", 1f);
        for (int i = 0; i < SCALES.length; i++) {
            // Compared with a tolerance because these are floats; for example, a stored 1.08
            // checks index 1. A value near none of the four leaves all unchecked.
            if (Math.abs(SCALES[i] - current) < 0.01f) {
                group.check(OPTIONS[i]);
            }
        }
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, the id is -1, so nothing is saved, but the restart below
                // still happens.
                for (int i = 0; i < OPTIONS.length; i++) {
                    if (group.getCheckedRadioButtonId() == OPTIONS[i]) {
                        SettingsManager.getInstance().putFloat("font", SCALES[i]);
                    }
                }
                Intent intent = new Intent(SettingAppFontSizeActivity.this, MainTabActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainTabActivity in the task,
                // so the user lands back on the main screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
                finish();
            }
        });
    }
}
