/*
 * Shows the declaration passed in; on save it posts the trimmed text on the app bus and finishes
 * without a result code. The text travels in the nickname field of ProfileInfo, and level 10 tells
 * subscribers what it is. An empty text is posted as well.
 */
package com.pelmevex.app251437.activity.My;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.profile.ProfileInfo;

/**
 * Edits the dating declaration given in "DECLARATION"; the new text goes back to the profile
 * editor as a level-10 ProfileInfo event.
 */
public class DeclarationActivity extends BaseActivity {

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_declaration);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "交友宣言");
        final EditText declarationEdit = (EditText) findViewById(R.id.et_declaration);
        // A missing extra gives null, which leaves the field empty.
        declarationEdit.setText(getIntent().getStringExtra("DECLARATION"));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileInfo info = new ProfileInfo();
                info.setLevel(10);
                info.setNickname(declarationEdit.getText().toString().trim());
                MyApplication.getBus().post(info);
                finish();
            }
        });
    }
}
