/*
 * Lets the user edit the reward text and sends it with RewardApi when save is tapped. The server's
 * reply decides whether the screen closes or shows the server's message.
 */
package com.pelmevex.app251437.activity.Setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.RewardApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;

/**
 * Reward settings: the words shown to people who reward the user's posts.
 */
public class SettingRewardActivity extends BaseActivity {

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_reward);
        setSlidrCanBack();
        setupToolbarWithBack((Toolbar) findViewById(R.id.toolbar), "打赏设置", false);
        final EditText textEdit = (EditText) findViewById(R.id.et_reward_text);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before sending, so an input of only spaces goes out as an
                // empty string; nothing checks it locally first.
                new RewardApi<SimpleReplyEntity>().setRewardText(textEdit.getText().toString().trim(), new ApiCallback<SimpleReplyEntity>() {
                    @Override
                    public void onSuccess(SimpleReplyEntity response) {
                        // A ret of 0 means success, which shows a toast and closes the screen. Any
                        // other ret keeps the screen open and shows the server's text, and a null
                        // response does nothing at all.
                        if (response != null && response.getRet() == 0) {
                            Toast.makeText(SettingRewardActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (response != null) {
                            Toast.makeText(SettingRewardActivity.this, "" + response.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
