/*
 * Edits a group announcement and submits it with updateNotice. A TextWatcher keeps the commit
 * button enabled or disabled. Committing asks for confirmation first, with different wording for
 * clearing and for publishing. On a ret of 0, the screen posts a ContactTag on the application
 * bus, shows a toast and finishes. One ConfirmDialog2 serves both the submit and the
 * leave-without-saving prompts, with its listeners replaced on each use.
 */
package com.pelmevex.app251437.activity.Chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.contact.ContactTag;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;

public class GroupAnnouncementEditActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private TextView commitButton;

    private EditText noticeEdit;

    private ConfirmDialog2 confirmDialog;

    private ApiRequest<BaseResultEntity> submitRequest;

    private int groupId;

    /**
     * Set by any text change after the watcher is attached. Back uses it to decide whether to ask
     * before leaving.
     */
    private boolean edited;

    /**
     * The announcement passed in, and possibly null. It decides whether an empty field may be
     * submitted.
     */
    private String originalText;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_announcement_edit);
        setSlidrCanBack();
        initView();
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
            originalText = getIntent().getStringExtra("announcement");
            if (!TextUtils.isEmpty(originalText)) {
                noticeEdit.setText(originalText);
            } else {
                // If there was no announcement to begin with, commit stays disabled until
                // something is typed.
                setCommitEnabled(false);
            }
        }
        // The watcher is added only here, after the prefill above, so setText does not mark the
        // text as edited.
        loadGlobalAd();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        noticeEdit = (EditText) findViewById(R.id.et_notice);
        commitButton = (TextView) findViewById(R.id.btn_commit);
    }

    private void loadGlobalAd() {
        setupToolbar(toolbar, "群公告");
        commitButton.setOnClickListener(this);

        noticeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                edited = true;
                // Clearing is allowed only when there was an announcement before
                if (TextUtils.isEmpty(s) && TextUtils.isEmpty(originalText)) {
                    setCommitEnabled(false);
                } else {
                    setCommitEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Hides the keyboard before the dialog opens over the editor.
                hideKeyboard();
                // The text is captured when commit is clicked. The confirm listener submits this
                // value, not whatever the field holds later.
                final String text = noticeEdit.getText().toString();
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog2(context);
                }
                if (TextUtils.isEmpty(text)) {
                    confirmDialog.showInfo("确定要清空群公告？", "确定", "取消");
                } else {
                    confirmDialog.showInfo("该公告会通知全部群成员，是否发布？", "发布", "取消");
                }
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitAnnouncement(text);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                break;
        }
    }

    private void submitAnnouncement(final String text) {
        if (submitRequest == null) {
            submitRequest = new ApiRequest<>();
        }
        // Sends the group id and text. The request object is created once and reused for retries.
        submitRequest.updateNotice(groupId, text, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity data) {
                handleSuccess((BaseResultEntity) data);
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
            }

            public void handleSuccess(BaseResultEntity response) {
                super.onSuccess(response);
                // On a non-zero ret nothing happens, and the editor stays open with the text
                // intact.
                if (response.getRet() == 0) {
                    // The event carries the group id and the new text. The announcement screen
                    // finishes when it receives it.
                    MyApplication.getBus().post(new ContactTag(groupId, text));
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(context, "清空群公告成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            }
        });
    }

    /**
     * A disabled button is also drawn at 0.6 alpha so the state is visible.
     */
    private void setCommitEnabled(boolean flag) {
        if (flag) {
            commitButton.setEnabled(true);
            commitButton.setAlpha(1.0f);
        } else {
            commitButton.setEnabled(false);
            commitButton.setAlpha(0.6f);
        }
    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // edited is cleared before prompting, so a second back press with no further typing exits
        // without asking. In the dialog, confirm only dismisses it and keeps editing, while cancel
        // dismisses it and finishes.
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

    /**
     * Uses the editor's window token, so it works only while noticeEdit is attached.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(noticeEdit.getWindowToken(), 0);
        }
    }

}
