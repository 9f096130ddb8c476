/*
 * Builds the message settings screen: a list with an empty adapter is shown at once, then one
 * request loads the settings and hands them to the adapter.
 */
package com.pelmevex.app251437.activity.Setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Setting.adapter.SettingEMChatAdapter;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.my.SettingEMChatEntity;

/**
 * Message notification settings: one switch per kind of message, each saved as it is flipped.
 */
public class SettingEMChatActivity extends BaseActivity {

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_emchat);
        setSlidrCanBack();
        setupToolbarWithBack((Toolbar) findViewById(R.id.toolbar), "消息设置", false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created empty and attached before the request, so the list exists while the data loads.
        final SettingEMChatAdapter adapter = new SettingEMChatAdapter(this);
        recyclerView.setAdapter(adapter);
        new ApiRequest2<SettingEMChatEntity>().loadSettings(new ApiCallback<SettingEMChatEntity>() {
            @Override
            public void onSuccess(SettingEMChatEntity response) {
                // Only a non-null reply with ret 0 fills the list; any other reply leaves it
                // empty, and no message is shown.
                if (response != null && response.getRet() == 0) {
                    adapter.addData(response.getData());
                }
            }
        });
    }
}
