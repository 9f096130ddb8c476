/*
 * Sets a six-digit payment password after SMS verification. On create it finds the views, wires
 * the listeners and calls checkPayStatus. That call asks the server whether an image captcha is
 * needed: state 1 loads the captcha, while any other state hides its row. The code button sends an
 * SMS code, which needs the captcha text unless the state is 0. Success greys the button for a
 * 90-second countdown. Next checks the code and two matching six-character passwords, then submits
 * an encrypted form; success returns result code 108 and closes the screen. Each resume shows the
 * masked bound phone or offers to bind one.
 */
package com.pelmevex.app251437.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.BindPhoneActivity;
import com.pelmevex.app251437.activity.My.VerifyBindPhoneActivity;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.login.VerifyCodeEntiry;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;

public class SetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private LinearLayout picCodeLayout;
    private LinearLayout changePicLayout;
    private EditText picCodeInput;
    private EditText verifyCodeInput;
    private EditText newPasswordInput;
    private EditText againPasswordInput;
    private ImageView picCodeImage;
    private Button nextButton;
    private Button codeButton;
    private TextView tipsView;
    private TextView changeMobileView;

    /**
     * Non-null only while a countdown runs; setCodeButtonState ignores every state change while it
     * is set.
     */
    private CountDownTimer countDownTimer;
    private ProgressDialog progressDialog;

    /**
     * Stays 0 until the server reply sets it. onClick sends without captcha text only for 0; any
     * other value requires non-empty captcha input.
     */
    private int payOpenState = 0;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pay_password);
        setSlidrCanBack();
        clearCurrentActivity();
        toolbar.setContentInsetsAbsolute(0, 0);
        loadGlobalAd();
        checkPayStatus();
    }

    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        picCodeLayout = (LinearLayout) findViewById(R.id.ll_pic_code);
        changePicLayout = (LinearLayout) findViewById(R.id.ll_change_pic);
        picCodeInput = (EditText) findViewById(R.id.et_pic_code);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        newPasswordInput = (EditText) findViewById(R.id.et_password_new);
        againPasswordInput = (EditText) findViewById(R.id.et_password_again);
        picCodeImage = (ImageView) findViewById(R.id.iv_pic_code);
        nextButton = (Button) findViewById(R.id.btn_next);
        codeButton = (Button) findViewById(R.id.btn_code);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        changeMobileView = (TextView) findViewById(R.id.tv_change_mobile);
    }

    private void loadGlobalAd() {
        nextButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        changePicLayout.setOnClickListener(this);
        changeMobileView.setOnClickListener(this);
        picCodeInput.addTextChangedListener(textWatcher);
        verifyCodeInput.addTextChangedListener(textWatcher);
        newPasswordInput.addTextChangedListener(textWatcher);
        againPasswordInput.addTextChangedListener(textWatcher);
        toolbar.setOnTouchListener(touchListener);
    }

    private void checkPayStatus() {
        // The loading view covers the screen until the status reply arrives; every use here checks
        // it for null first.
        if (loadingView != null) {
            loadingView.showLoading();
        }
        // Created once and reused when a failed-view tap retries the check.
        if (verifyCodeRequest == null) {
            verifyCodeRequest = new AccountApi<>();
        }
        verifyCodeRequest.logout(new ApiCallback<VerifyCodeEntiry>() {
            @Override
            public void onSuccess(VerifyCodeEntiry result) {
                handleVerifyCodeResult(result);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception ex, int responseCode) {
                // Errors raised while showing the failed state are caught and printed, so the
                // callback does not throw.
                try {
                    if (loadingView != null) {
                        loadingView.showFailed(responseCode);
                        // A tap on the failed view reruns the whole status check.
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkPayStatus();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void handleVerifyCodeResult(VerifyCodeEntiry result) {
                // Called from onSuccess; it passes the result to the base callback, then acts on
                // the return code.
                super.onSuccess(result);
                // ret 0 clears the loading view; any other code shows the failed state with the
                // same retry.
                switch (result.getRet()) {
                    case 0:
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                        // With ret 0 but no data, payOpenState keeps its old value and the captcha
                        // row stays visible.
                        if (result.getData() != null) {
                            payOpenState = result.getData().getOpen();
                            if (payOpenState == 1) {
                                loadPicCode();
                            } else {
                                picCodeLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        if (loadingView != null) {
                            loadingView.showFailed(false, result.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkPayStatus();
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    private void loadPicCode() {
        // Also used to refresh the image after a tap on the change area and after each send
        // attempt.
        CaptchaLoader.getInstance().loadImage(picCodeImage, ApiUrls.authCodeUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                if (payOpenState == 0) {
                    // State 0 sends an empty captcha string.
                    sendVerifyCode("");
                } else {
                    String picCode = picCodeInput.getText().toString();
                    if (TextUtils.isEmpty(picCode)) {
                        Toast.makeText(context, "请先填写图形验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        sendVerifyCode(picCode);
                    }
                }
                break;
            case R.id.btn_next:
                // Checks run in order: empty code, either password empty, mismatch, then length.
                // For example "12345" typed twice passes the first three and stops at the length
                // check.
                String code = verifyCodeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                } else {
                    String password = newPasswordInput.getText().toString();
                    String passwordAgain = againPasswordInput.getText().toString();
                    if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
                        Toast.makeText(context, "请填写密码", Toast.LENGTH_SHORT).show();
                    } else if (!password.equals(passwordAgain)) {
                        Toast.makeText(context, "输入密码不一致", Toast.LENGTH_SHORT).show();
                    } else if (password.length() != 6) {
                        Toast.makeText(context, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                    } else {
                        submitPayPassword(code, password);
                    }
                }
                break;
            case R.id.ll_change_pic:
                // A fresh image is loaded and the old answer is cleared, so stale text is not sent
                // with it.
                loadPicCode();
                picCodeInput.setText("");
                break;
            case R.id.tv_change_mobile:
                startActivity(new Intent(context, VerifyBindPhoneActivity.class));
                break;
        }
    }

    private void submitPayPassword(String code, String password) {
        // One ApiClient serves both submitting and sending codes, created on first use by either.
        if (payPasswordRequest == null) {
            payPasswordRequest = new ApiClient<>();
        }
        // Created once; the message is set again on every submit.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage("正在提交中。。。");
        progressDialog.show();
        // The password goes to the server only as ScreenUtil.encryptPassword's output, together
        // with the SMS code.
        payPasswordRequest.setPayPassword(code, ScreenUtil.encryptPassword(password), new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                handleSubmitResult(result);
            }

            @Override
            public void onError(Request request, Exception ex, int responseCode) {
                // A network error only closes the dialog; the user gets no toast.
                progressDialog.dismiss();
            }

            public void handleSubmitResult(BaseResultEntity result) {
                super.onSuccess(result);
                progressDialog.dismiss();
                // Only ret 0 is handled: toast, result 108 for the caller, finish. Other codes
                // close the dialog and leave the form as it is.
                switch (result.getRet()) {
                    case 0:
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        setResult(108);
                        finish();
                        break;
                }
            }
        });
    }

    private void sendVerifyCode(String code) {
        if (payPasswordRequest == null) {
            payPasswordRequest = new ApiClient<>();
        }
        payPasswordRequest.sendCode(1, code, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                handleSendResult(result);
            }

            @Override
            public void onError(Request request, Exception ex, int responseCode) {
                // Only transport errors toast here; an error return code is handled in
                // handleSendResult.
                Toast.makeText(context, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            public void handleSendResult(BaseResultEntity result) {
                super.onSuccess(result);
                // On success the button enters state 3, starting the countdown, and the captcha is
                // refreshed. On an error code the captcha is refreshed and its input cleared, so
                // the user must solve the new one.
                switch (result.getRet()) {
                    case 0:
                        setCodeButtonState(3);
                        loadPicCode();
                        break;
                    default:
                        loadPicCode();
                        picCodeInput.setText("");
                        break;
                }
            }
        });
    }

    private void startCountDown() {
        // Runs 90000 ms with a tick each 1000 ms; a tick at 45300 ms left shows "45S…" through
        // integer division.
        countDownTimer = new CountDownTimer(90000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(String.format("%dS后重新获取", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Cleared before the state change, because setCodeButtonState does nothing while
                // the timer is non-null.
                countDownTimer = null;
                setCodeButtonState(2);
            }
        };
        countDownTimer.start();
    }

    // 1: disabled, 2: clickable, 3: disabled while counting down
    private void setCodeButtonState(int type) {
        // Because of this guard, a second successful send during a countdown cannot start another
        // timer.
        if (countDownTimer == null) {
            switch (type) {
                case 1:
                    codeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    codeButton.setClickable(false);
                    codeButton.setText(R.string.get_sms_code);
                    break;
                case 2:
                    codeButton.setBackgroundResource(R.drawable.corner_orange_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_ff6633));
                    codeButton.setClickable(true);
                    codeButton.setText(R.string.get_sms_code);
                    break;
                case 3:
                    codeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    codeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    codeButton.setClickable(false);
                    // Shows 90 at once, matching the timer length, before the first tick replaces
                    // it.
                    codeButton.setText(String.format("%dS后重新获取", 90));
                    startCountDown();
                    break;
            }
        }
    }

    private InputMethodManager inputMethodManager;
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On a press on the toolbar, the keyboard is hidden if a focused view has a window
            // token. Returning false leaves the touch unconsumed for other handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null) {
                    // Fetched on first use and kept for later touches.
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;

        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit in the four watched fields recomputes the next button.
            updateNextButton();
        }
    };

    private void updateNextButton() {
        // Enabled once the code and both password fields are non-empty; the captcha field is
        // watched but does not affect this check.
        if (TextUtils.isEmpty(verifyCodeInput.getText())
                || TextUtils.isEmpty(newPasswordInput.getText())
                || TextUtils.isEmpty(againPasswordInput.getText())) {
            nextButton.setBackgroundResource(R.drawable.corner_gray);
            nextButton.setEnabled(false);
        } else {
            nextButton.setBackgroundResource(R.drawable.corner_orange);
            nextButton.setEnabled(true);
        }
    }

    private ConfirmDialog2 confirmDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from BindPhoneActivity checks the phone again;
        // nothing happens if there is no user data.
        UserDataEntity entity = UserManager.getInstance().getUserData();
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getPhone())) {
                String tips = "为保障您的支付安全，我们将会发送验证码至您绑定的手机 ";
                // The tip text ends with the phone as masked by ScreenUtil.maskPhone.
                tipsView.setText(tips.concat(ScreenUtil.maskPhone(entity.getPhone())));
            } else {
                if (confirmDialog == null) {
                    // The dialog is built once; its button listeners are set again on every
                    // resume.
                    confirmDialog = new ConfirmDialog2(context);
                }
                confirmDialog.showInfo("还没有绑定手机号，是否立即去绑定？", "去绑定", "取消");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons first close any progress dialog; confirm then opens phone
                        // binding, cancel closes this screen.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        startActivity(new Intent(context, BindPhoneActivity.class));
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Created lazily in checkPayStatus.
     */
    private AccountApi<VerifyCodeEntiry> verifyCodeRequest;

    @Override
    public void onBackPressed() {
        finish();
    }

    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * Created lazily by whichever of submitPayPassword or sendVerifyCode runs first.
     */
    private ApiClient<BaseResultEntity> payPasswordRequest;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it does not keep updating the button after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
