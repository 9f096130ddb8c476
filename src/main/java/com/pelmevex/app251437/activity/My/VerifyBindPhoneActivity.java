/*
 * Verifies the user's currently bound phone with an SMS code before binding a new number. The
 * phone number comes from the cached user data and is shown masked. The get-code link disables
 * itself and requests an SMS for that number; on success it runs a 60-second countdown that
 * re-enables it. The next button checks the entered code with verifySmsCode and, on ret 0, opens
 * BindPhoneActivity with the old number. The timer is kept in a field so onDestroy can cancel it.
 */
package com.pelmevex.app251437.activity.My;

import android.content.Intent;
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
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;

/**
 * Checks the bound phone with an SMS code, then opens BindPhoneActivity to bind a new number.
 */
public class VerifyBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeEdit;
    private TextView getCodeText;
    private CountDownTimer countDownTimer;
    private String phone;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_bind_phone);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "验证手机");
        // Requires a logged-in user, since getUserData() is dereferenced without a null check.
        phone = UserManager.getInstance().getUserData().getPhone();
        ((TextView) findViewById(R.id.tv_phone)).setText(ScreenUtil.maskPhone(phone));
        codeEdit = (EditText) findViewById(R.id.et_code);
        getCodeText = (TextView) findViewById(R.id.tv_get_code);
        getCodeText.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code) {
            // Disabled before the request goes out, so repeated taps cannot send another SMS while
            // one is pending.
            getCodeText.setEnabled(false);
            new AccountApi<SimpleReplyEntity>().sendSmsCode(phone, null, new ApiCallback<SimpleReplyEntity>() {
                @Override
                public void onError(Request request, Exception e, int code) {
                    // A network error re-enables the link so the user can ask again.
                    getCodeText.setEnabled(true);
                }

                @Override
                public void onSuccess(SimpleReplyEntity response) {
                    // A server-side failure also re-enables the link and shows the server's text,
                    // and no countdown starts.
                    if (response.getRet() != 0) {
                        getCodeText.setEnabled(true);
                        Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Runs 60000 ms in 1000 ms ticks and shows whole seconds left, e.g. 59400 ms
                    // gives "59s"; the link stays disabled until onFinish restores the label.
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
                    }.start();
                }
            });
            // Returning here keeps a get-code tap from falling through into verification.
            return;
        }
        // The only other registered listener is btn_next, so reaching this point means the next
        // button was tapped.
        String code = codeEdit.getText().toString().trim();
        // An empty code is rejected locally without a request.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        new AccountApi<SimpleReplyEntity>().verifySmsCode(phone, code, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                if (response.getRet() == 0) {
                    // Passes the verified number on as old_phone, and finish removes this step
                    // from the back stack.
                    startActivity(new Intent(context, BindPhoneActivity.class).putExtra("old_phone", phone));
                    finish();
                } else {
                    Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching the view after destroy; the timer is null if no code was ever
        // sent successfully.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
