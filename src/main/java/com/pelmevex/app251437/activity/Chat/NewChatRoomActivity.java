/*
 * Shows a form for a group name and an introduction. save reads both fields but sends no request.
 * It only shows a toast: one asking for a name when the name is empty, and otherwise one saying
 * that only the server can create groups.
 */
package com.pelmevex.app251437.activity.Chat;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;

public class NewChatRoomActivity extends BaseActivity {

    private Toolbar toolbar;
    private EditText chatRoomNameEdit;
    private EditText chatRoomIntroEdit;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_chat_room);
        setSlidrCanBack();
        // View lookup must come first because loadGlobalAd passes toolbar to setupToolbar.
        clearCurrentActivity();
        loadGlobalAd();
    }

    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        chatRoomNameEdit = (EditText) findViewById(R.id.edit_chat_room_name);
        chatRoomIntroEdit = (EditText) findViewById(R.id.edit_chat_room_introduction);
    }

    private void loadGlobalAd() {
        setupToolbar(toolbar, "创建群组");
    }

    public void back(View v) {
        finish();
    }

    public void save(View v) {
        String name = chatRoomNameEdit.getText().toString();
        String intro = chatRoomIntroEdit.getText().toString();

        // TextUtils.isEmpty checks length only, so a name made of spaces passes this check.
        if (TextUtils.isEmpty(name)){
            Toast.makeText(context, "请填写群名称", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(context, "只有服务器才能创建群", Toast.LENGTH_SHORT).show();
        }
    }

}
