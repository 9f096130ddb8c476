/*
 * Edits a group name and hands it back to the caller. The incoming name prefills the box and an
 * "n/16" counter. A text watcher keeps the counter current, enables the confirm button only for
 * non-empty text, and marks the screen as edited. Confirm returns the name as RESULT_OK data,
 * while back asks for confirmation once something has been typed.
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

public class GroupNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private TextView countText;
    private Button confirmButton;
    private boolean hasEdited;
    private ConfirmDialog2 exitDialog;
    private Toolbar toolBarView;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_name);
        setSlidrCanBack();
        clearCurrentActivity();
        if (getIntent() != null) {
            String groupName = getIntent().getStringExtra("groupName");
            // This runs before loadGlobalAd adds the text watcher, so a prefilled name neither
            // sets hasEdited nor enables the confirm button. For example, "Team" shows "4/16" with
            // confirm still dimmed.
            if (!TextUtils.isEmpty(groupName)) {
                nameEdit.setText(groupName);
                countText.setText(groupName.length() + "/16");
            }
        }
        loadGlobalAd();
    }

    private void clearCurrentActivity() {
        toolBarView = (Toolbar) findViewById(R.id.tool_bar);
        nameEdit = (EditText) findViewById(R.id.et_group_name);
        countText = (TextView) findViewById(R.id.tv_name_num);
        confirmButton = (Button) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initWindow() {

    }

    private void loadGlobalAd() {
        setupToolbar(toolBarView, "修改群名称");
        confirmButton.setOnClickListener(this);

        setConfirmEnabled(false);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                hasEdited = true;
                if (editable.length() == 0) {
                    setConfirmEnabled(false);
                } else {
                    setConfirmEnabled(true);
                }
                // The counter only displays the length against 16; nothing here limits the input.
                countText.setText(String.valueOf(editable.toString().length()) + "/16");
            }
        });
        nameEdit.requestFocus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                String groupName = nameEdit.getText().toString();
                if (!TextUtils.isEmpty(groupName)) {
                    // Returns the same intent that started the activity, with its groupName extra
                    // overwritten by the new text.
                    setResult(RESULT_OK, getIntent().putExtra("groupName", groupName));
                    finish();
                } else {
                    Toast.makeText(context, "请输入群名称",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The disabled state is also shown visually by dimming the button to 60% opacity.
     */
    private void setConfirmEnabled(boolean isEnabled) {
        if (isEnabled) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha((float) 0.6);
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // hasEdited is cleared when the dialog opens. A second back press while the dialog is up,
        // or after choosing to keep editing, therefore finishes without asking, unless the text
        // changes again.
        if (hasEdited) {
            hasEdited = false;
            if (exitDialog == null) {
                exitDialog = new ConfirmDialog2(context);
            }
            exitDialog.showInfo("退出此次编辑？","继续编辑","退出");
            exitDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                }
            });
            exitDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }
    }
}
