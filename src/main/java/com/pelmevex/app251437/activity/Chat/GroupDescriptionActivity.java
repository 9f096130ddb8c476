/*
 * Lets the user edit a group description and return it to the calling screen as an activity
 * result. No request is made here. The text goes back under the "groupDescription" extra. A
 * counter shows the current length over 300. The confirm button starts disabled and turns on only
 * when the user changes the text to something non-empty. Leaving after edits asks for confirmation
 * first.
 */
package com.pelmevex.app251437.activity.Chat;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

public class GroupDescriptionActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private Button confirmButton;

    private EditText descEdit;

    private TextView countText;

    private ConfirmDialog2 confirmDialog;

    private boolean edited;

    private String groupId;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_description);
        setSlidrCanBack();
        initView();
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupId");
            String description = getIntent().getStringExtra("description");
            if (!TextUtils.isEmpty(description)) {
                descEdit.setText(description);
                // The counter is set here for the prefill because the watcher that normally
                // updates it is attached later.
                countText.setText(description.length() + "/300");
            }
        }
        // Runs after the prefill. It disables confirm, so a prefilled description cannot be
        // confirmed until the text is changed.
        loadGlobalAd();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        confirmButton = (Button) findViewById(R.id.btn_sure);
        descEdit = (EditText) findViewById(R.id.et_group_description);
        countText = (TextView) findViewById(R.id.tv_description_num);
    }

    private void loadGlobalAd() {
        setupToolbar(toolbar, "群介绍");
        confirmButton.setOnClickListener(this);

        setConfirmEnabled(false);
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                edited = true;
                // A length of 0 disables confirm, and any other length enables it.
                if (s.length() == 0) {
                    setConfirmEnabled(false);
                } else {
                    setConfirmEnabled(true);
                }
                // Shows the character count against 300. For example, "hello" shows "5/300".
                // Nothing here stops longer input.
                countText.setText(s.toString().length() + "/300");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                String description = descEdit.getText().toString();
                // Checks emptiness again at click time and shows a toast instead of returning.
                if (!TextUtils.isEmpty(description)) {
                    // putExtra changes the launching intent itself, so the result carries every
                    // original extra plus "groupDescription".
                    setResult(RESULT_OK, getIntent().putExtra("groupDescription", description));
                    finish();
                } else {
                    Toast.makeText(context, "请输入群介绍", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void setConfirmEnabled(boolean flag) {
        if (flag) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1.0f);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.6f);
        }
    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // As in the announcement editor, edited is cleared before prompting, so a repeated back
        // press exits directly. Confirm keeps editing, and cancel leaves without returning a
        // result.
        if (edited) {
            edited = false;
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog2(context);
            }
            confirmDialog.showInfo("退出此次编辑？", "继续编辑", "退出");
            confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

}
