/*
 * Screen that sends a request to join a group. It reads the group id and a hint text from the
 * intent, then posts the trimmed reason through ApiRequest when the commit button is tapped. A
 * progress dialog covers the request, and the screen closes only when the server returns ret 0.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.squareup.okhttp.Request;

/**
 * Applies to join the group "add_gid" with a reason; "add_tips" is the server's hint shown above.
 */
public class ApplyAddGroupActivity extends BaseActivity {
    private EditText reasonEdit;
    private ProgressDialog progressDialog;
    /**
     * Falls back to 0 when the intent carries no "add_gid"; that value is then sent as is.
     */
    private int gid;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_add_group);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "申请入群");
        gid = getIntent().getIntExtra("add_gid", 0);
        ((TextView) findViewById(R.id.tv_tips)).setText(getIntent().getStringExtra("add_tips"));
        reasonEdit = (EditText) findViewById(R.id.et_reason);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
    }

    /**
     * Shows the dialog before the request starts. Both callbacks dismiss it before their toast, so
     * it never stays up after a reply or an error.
     */
    private void apply() {
        progressDialog.show();
        new ApiRequest<BaseResultEntity>().applyJoinGroup(gid, reasonEdit.getText().toString().trim(), new ApiCallback<BaseResultEntity>() {
            @Override
            public void onError(Request request, Exception e, int code) {
                progressDialog.dismiss();
                Toast.makeText(context, "申请失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResultEntity response) {
                progressDialog.dismiss();
                // A ret of 0 confirms the request and closes the screen. Any other ret keeps the
                // screen open and shows the server's text, so the user can edit the reason and
                // resend.
                if (response.getRet() == 0) {
                    Toast.makeText(context, "申请已发送", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
