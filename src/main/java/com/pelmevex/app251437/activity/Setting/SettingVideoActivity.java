/*
 * Shows a single toggle for the video setting. The toggle starts from the value saved in
 * SettingsManager, and each flip writes the new value back there. Each flip also posts a
 * FlagHolder carrying the new state on the application bus, so other subscribers learn of the
 * change. The layout must be inflated and its views bound before any helper runs, because every
 * helper uses the bound fields.
 */
package com.pelmevex.app251437.activity.Setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.flags.FlagHolder;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.wedgit.ToggleButton;

public class SettingVideoActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.setting_video_togglebutton)
    ToggleButton btn_video;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // Inflating comes first because ButterKnife.bind on the next line looks the views up in
        // this layout, and the three helpers after it dereference the bound fields.
        setContentView(R.layout.activity_setting_video);
        ButterKnife.bind(this);
        setSlidrCanBack();
        loadGlobalAd();
        setupListeners();
        clearCurrentActivity();
    }

    private void clearCurrentActivity() {
        // Copies the stored flag onto the toggle: true shows it on, false shows it off.
        boolean videoenabled = SettingsManager.getInstance().isVideoEnabled();
        if (videoenabled){
            btn_video.setOn();
        }else{
            btn_video.setOff();
        }
    }

    private void loadGlobalAd() {
        // Installs the toolbar as the action bar with zero content insets and hides the title
        // text.
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 初始化监听方法
     */
    private void setupListeners() {
        rl_finish.setOnClickListener(this);
        btn_video.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                // The choice is saved before it is broadcast, so a subscriber that reads
                // SettingsManager when the FlagHolder arrives already sees the new value.
                SettingsManager.getInstance().setVideoEnabled(on);
                FlagHolder flagHolder = new FlagHolder();
                flagHolder.setEnabled(on);
                MyApplication.getBus().post(flagHolder);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
