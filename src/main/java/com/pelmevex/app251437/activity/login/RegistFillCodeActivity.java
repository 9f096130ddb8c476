/*
 * Screen where the user types the SMS code for a phone number passed in the intent extra
 * "regist_phone". That number is shown, sent to AccountApi.verifyCode together with the code, and
 * forwarded to RegistUserInfoActivity when the reply's ret is 0. A 90-second CountDownTimer keeps
 * the tv_time label disabled and counting down; when it ends, the label becomes clickable, and a
 * click starts a new countdown. The activity adds itself to ActivityStack on create and on each
 * resume, and removes itself on destroy. Leaving goes through a confirm dialog, because the back
 * key does nothing here.
 */
package com.pelmevex.app251437.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.WarningView;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;

public class RegistFillCodeActivity extends BaseActivity{
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.regist_commit)
    VariableStateButton regist_commit;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Reused by every call to showBackDialog, which resets its button listeners each time.
     */
    private ConfirmDialog2 confirmDialog;
    /**
     * Set from the intent in loadGlobalAd; it stays null if the extra is missing, and it is passed
     * on unchanged to verifyCode and to the next screen.
     */
    private String phone;
    private AccountApi<SimpleReplyEntity> request;
    /**
     * Non-null only while a countdown runs. updateTimeButton ignores every request during that
     * time, so two timers never overlap.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_code);
        setSlidrCanBack();
        ActivityStack.getInstance().addActivity(this);
        // Binding must come before clearCurrentActivity and loadGlobalAd, which both use the bound
        // views.
        ButterKnife.bind(this);
        clearCurrentActivity();
        loadGlobalAd();
    }

    private void clearCurrentActivity() {
        // The countdown starts as soon as the screen opens, so tv_time is disabled for the first
        // 90 seconds.
        updateTimeButton(3);
        regist_commit.setClickable(false);
        request = new AccountApi<SimpleReplyEntity>();
        // This watcher sits on the submit button itself and enables it only when the trimmed code
        // has exactly 6 characters. The watcher on et_sms_code below enables it for any non-empty
        // input, so whichever watcher fires last decides clickability.
        regist_commit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_sms_code.getText().toString().trim().length() ==6) {
                    regist_commit.setClickable(true);
                }else {
                    regist_commit.setClickable(false);
                }
            }
        });
        confirmDialog = new ConfirmDialog2(this);
        et_sms_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty input, for example "1", makes the submit button clickable;
                // clearing the field disables it.
                if (s.toString().length() > 0) {
                    regist_commit.setClickable(true);
                }else {
                    regist_commit.setClickable(false);
                }
            }
        });
    }
    private void loadGlobalAd() {
        try {
            // If the extra is missing, phone and the shown text are both null; the catch only
            // guards against exceptions thrown during the lookup itself.
            phone = getIntent().getStringExtra("regist_phone");
            tv_phone.setText(phone);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * No ids are listed here; the generated binding attaches this handler to tv_time,
     * regist_commit and rl_finish.
     */
    @OnClick
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_finish:
                showBackDialog();
                break;
            case R.id.regist_commit:
                submitCode();
                break;
            case R.id.tv_time:
                // tv_time is clickable only after a countdown has finished and countDownTimer is
                // back to null, so this call always starts a fresh 90-second run.
                updateTimeButton(3);
                break;
        }
    }

    private void showBackDialog() {
        confirmDialog.showInfo(getResources().getString(R.string.back_sms),"返回","等待");
        // Listeners are set anew on each show, replacing those from an earlier call. The OK button
        // finishes the activity, and the cancel button only closes the dialog.
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegistFillCodeActivity.this.finish();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    private void submitCode() {
        // The code is sent untrimmed, unlike the length check in the button watcher.
        String code = et_sms_code.getText().toString();
        request.verifyCode(phone, code, null, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity data) {
                handleSuccess((SimpleReplyEntity) data);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
            public void handleSuccess(SimpleReplyEntity data) {
                super.onSuccess(data);
                try {
                    // Only ret 0 moves on to RegistUserInfoActivity; any other value gives no
                    // visible response. This activity is not finished, so it stays beneath the
                    // next screen.
                    if (data.getRet() == 0){
                        Bundle bundle = new Bundle();
                        // The phone number travels under a different key than the one this screen
                        // read it from.
                        bundle.putString("regist_key_phone_number",phone);
                        Intent intent = new Intent(RegistFillCodeActivity.this.context,RegistUserInfoActivity.class);
                        intent.putExtras(bundle);
                        RegistFillCodeActivity.this.context.startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Overriding without calling super ignores the back key, so the rl_finish dialog is the only
     * way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initWindow() {
        // status bar style
        setBarStatus(false);
        StatusBarUtil.setStatusBarLightMode(this);
    }
    /**
     * Status 2 shows the clickable label and status 3 disables it and starts the countdown; any
     * other value does nothing. Both cases are skipped while a timer is running.
     */
    private void updateTimeButton(int status) {
        if (countDownTimer == null) {
            switch (status) {
                case 2://发送短信按钮
                    tv_time.setClickable(true);
                    tv_time.setEnabled(true);
                    tv_time.setTextColor(getResources().getColor(R.color.color_507daf));
                    tv_time.setText("重获验证码");
                    break;
                case 3://倒计时按钮
                    tv_time.setClickable(false);
                    tv_time.setEnabled(false);
                    tv_time.setTextColor(getResources().getColor(R.color.color_507daf));
                    tv_time.setText("(90)");
                    startCountDown();
                    break;
            }
        }
    }
    private void startCountDown() {
        // Runs 90000 ms in total with a tick every 1000 ms. Each tick shows whole seconds left, so
        // 45300 ms remaining displays "(45)".
        countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
            // The field must be cleared before updateTimeButton(2), or that method's null check
            // would skip the label reset.
            countDownTimer = null;
            updateTimeButton(2);
            }
        };
        countDownTimer.start();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume in addition to the registration in initAfterCreate.
        ActivityStack.getInstance().addActivity(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //倒计时取消
        if (countDownTimer != null) {
            // Cancelling stops ticks and onFinish from updating tv_time after the activity is
            // gone.
            countDownTimer.cancel();
        }
        // Pairs with the additions made on create and on resume.
        ActivityStack.getInstance().removeActivity(this);
    }
}
