/*
 * Edits the user's signature and saves it. The editor is pre-filled from the "signature" extra,
 * and the save button passes the trimmed text to save. save shows a progress dialog and calls
 * updateProfile with field code 3. On ret 0 it writes the new value into the cached user data,
 * posts a FeedbackModel on the application bus and closes; any failure keeps the screen open with
 * a toast.
 */
package com.pelmevex.app251437.activity.My;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.model.FeedbackModel;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;

/**
 * Edits the user's signature, given in the "signature" extra, and saves it to the profile.
 */
public class SignatureActivity extends BaseActivity {
    private EditText signatureEdit;
    private ProgressDialog progressDialog;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signature);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "个性签名");
        signatureEdit = (EditText) findViewById(R.id.et_signature);
        String signature = getIntent().getStringExtra("signature");
        if (signature != null) {
            signatureEdit.setText(signature);
            // Setting the selection to the text length puts the cursor after the existing
            // signature instead of at the start.
            signatureEdit.setSelection(signature.length());
        }
        // Created once here and reused for each save attempt.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在保存...");
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops leading and trailing spaces before sending, and a signature that
                // trims to empty is still sent.
                save(signatureEdit.getText().toString().trim());
            }
        });
    }

    private void save(final String signature) {
        progressDialog.show();
        new ApiRequest2<SimpleReplyEntity>().updateProfile(3, signature, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onError(Request request, Exception e, int code) {
                // The dialog is dismissed first on the error path as well, so a failed request
                // never leaves it on screen.
                progressDialog.dismiss();
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SimpleReplyEntity response) {
                progressDialog.dismiss();
                if (response.getRet() == 0) {
                    // Updating the cached user lets screens that read UserManager see the new
                    // signature without refetching; a null user skips this step but still posts
                    // the event and finishes.
                    UserDataEntity userData = UserManager.getInstance().getUserData();
                    if (userData != null) {
                        userData.setSign(signature);
                        UserManager.getInstance().setUserData(userData);
                    }
                    // Lets bus subscribers react to the saved change before this screen closes.
                    MyApplication.getBus().post(new FeedbackModel());
                    finish();
                } else {
                    // A non-zero ret keeps the editor open with the server's message so the user
                    // can retry.
                    Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
