/*
 * Collects a phone number and an SMS code, requests the code through checkVerifyCode and submits
 * both through changePhone. changePhone gets mode 0 for a first binding and mode 1 when old_phone
 * is present. One onClick serves both the get-code label and the commit button, and neither acts
 * until a phone number is entered. On success the cached user data takes the new number and the
 * screen finishes with RESULT_OK.
 */
package com.pelmevex.app251437.activity.My;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;

/**
 * Binds a phone number to the account with an SMS code. Opened with "old_phone" (a number already
 * checked by VerifyBindPhoneActivity) it replaces that number instead.
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeText;
    private ProgressDialog progressDialog;
    private CountDownTimer countDownTimer;
    /**
     * Null or empty means a first binding; the value picks the toolbar title and the changePhone
     * mode.
     */
    private String oldPhone;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        setSlidrCanBack();
        oldPhone = getIntent().getStringExtra("old_phone");
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), TextUtils.isEmpty(oldPhone) ? "绑定手机" : "更换手机");
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        getCodeText = (TextView) findViewById(R.id.tv_get_code);
        getCodeText.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
    }

    @Override
    public void onClick(View v) {
        final String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The label is disabled before the request, so repeated taps cannot send several codes. It
        // is re-enabled on a network error or a non-zero ret; otherwise it stays disabled until
        // the countdown finishes.
        if (v.getId() == R.id.tv_get_code) {
            getCodeText.setEnabled(false);
            new AccountApi<SimpleReplyEntity>().checkVerifyCode(0, phone, "", new ApiCallback<SimpleReplyEntity>() {
                @Override
                public void onError(Request request, Exception e, int code) {
                    getCodeText.setEnabled(true);
                }

                @Override
                public void onSuccess(SimpleReplyEntity response) {
                    if (response.getRet() == 0) {
                        startCountDown();
                    } else {
                        getCodeText.setEnabled(true);
                        Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return;
        }
        // Only the commit button reaches this check, since the get-code branch has already
        // returned.
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        // When replacing, mode 1 and the old number are sent; a null oldPhone is sent as an empty
        // string. A network error only closes the dialog and leaves the form as entered.
        new AccountApi<BaseResultEntity>().changePhone(TextUtils.isEmpty(oldPhone) ? 0 : 1, oldPhone == null ? "" : oldPhone,
                phone, code, new ApiCallback<BaseResultEntity>() {
                    @Override
                    public void onError(Request request, Exception e, int code) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseResultEntity response) {
                        progressDialog.dismiss();
                        if (response.getRet() == 0) {
                            // Only the phone field of the cached user is changed and written back.
                            // If no user data is cached, the server change still counts as
                            // success.
                            UserDataEntity userData = UserManager.getInstance().getUserData();
                            if (userData != null) {
                                userData.setPhone(phone);
                                UserManager.getInstance().setUserData(userData);
                            }
                            Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void startCountDown() {
        // A 60 s timer that ticks each second. The label shows whole seconds left: e.g. 45,300 ms
        // remaining gives 45300 / 1000 = 45, shown as "45s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getCodeText.setText("获取验证码");
                getCodeText.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancelling the timer stops it from writing to the label after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
