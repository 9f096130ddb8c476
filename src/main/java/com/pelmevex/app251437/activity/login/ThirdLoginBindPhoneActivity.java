/*
 * Drives phone binding through two requests on one AccountApi. Tapping get-code sends the phone
 * and picture code with checkVerifyCode and, on ret 0, starts a 60-second countdown on the button.
 * Tapping next sends the phone and SMS code with verifyCode and, on ret 0, opens the fill-info
 * screen. A country picked elsewhere arrives over the app event bus in onEvent and sets the prefix
 * that phone() puts before the number. onDestroy undoes the bus registration and stops the
 * countdown.
 */
package com.pelmevex.app251437.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.login.CountryDetailEntity;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.WarningView;

import butterknife.ButterKnife;

/**
 * A new third-party login user whose site requires a phone: the phone is checked with the picture
 * code and an SMS code, then the user fills in the rest (ThirdLoginFillUserInfoActivity, which gets
 * the third_login_* extras of this screen and "phone"); "bind account" links an existing account.
 */
public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * None of these fields is assigned in this class; they are used only after
     * ButterKnife.bind(this) runs.
     */
    TextView tvCountryName;
    EditText etPhone;
    EditText etCheck;
    TextView tvGetMessage;
    RelativeLayout rl_check;
    ImageView imv_check;
    EditText etChecksms;
    TextView tvPhone;
    VariableStateButton btnNext;
    TextView tvBindAccount;
    RelativeLayout rlFinish;
    RelativeLayout rlCountry;
    View countryDivider;
    TextView tvService;
    WarningView warningView;
    View v_phone_divider;
    View v_check_divider;
    View v_sms_divider;

    private final AccountApi<SimpleReplyEntity> accountApi = new AccountApi<>();
    /**
     * Empty until a country event brings a prefix; while it is empty, phone() sends the bare
     * number.
     */
    private String countryCode = "";
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer timer;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_third_login_bind_phone);
        setSlidrCanBack();
        ButterKnife.bind(this);
        // Lets onEvent receive CountryDetailEntity posts; it is paired with unregister in
        // onDestroy.
        MyApplication.getBus().register(this);
        rlFinish.setOnClickListener(this);
        imv_check.setOnClickListener(this);
        // The picture code is loaded once at start, again on each tap of the image, and again
        // after a refused code request.
        refreshImageCode();
    }

    private void refreshImageCode() {
        CaptchaLoader.getInstance().loadImage(imv_check, ApiUrls.authCodeUrl);
    }

    /** The number as the server takes it: "+86 13800000000" once a country is picked. */
    private String phone() {
        String number = etPhone.getText().toString().trim();
        return StringUtils.isEmpty(countryCode) ? number : countryCode + " " + number;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.imv_check:
                refreshImageCode();
                break;
            case R.id.tv_country_name:
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.tv_get_message:
                sendSmsCode();
                break;
            case R.id.btn_next:
                verifyAndContinue();
                break;
            case R.id.tv_bind_account:
                Intent bind = new Intent(this, BindAccountActivity.class);
                // Every extra this screen was started with is passed on to BindAccountActivity.
                bind.putExtras(getIntent());
                startActivity(bind);
                break;
            case R.id.tv_service:
                Bundle extra = new Bundle();
                extra.putBoolean("ischeck", false);
                extra.putBoolean("webview_from_mianze_notice", true);
                IntentHelper.openWebUrl(this, "file:///android_asset/mianzeshenming.html", extra);
                break;
            default:
                break;
        }
    }

    private void sendSmsCode() {
        // An empty phone stops here with a warning. The picture code is sent as typed, untrimmed
        // and unchecked.
        if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            warningView.showWarning(getString(R.string.input_phone));
            return;
        }
        // The button is disabled before the request so it can't be sent twice. It comes back at
        // once on failure, or on success when the countdown ends.
        tvGetMessage.setEnabled(false);
        accountApi.checkVerifyCode(0, phone(), etCheck.getText().toString(), new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                if (response != null && response.getRet() == 0) {
                    startCountDown();
                } else {
                    tvGetMessage.setEnabled(true);
                    // A refused request loads a new picture code before the user tries again.
                    refreshImageCode();
                    if (response != null) {
                        warningView.showWarning("" + response.getText());
                    }
                }
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int id) {
                // A network failure only re-enables the button; the same picture stays.
                tvGetMessage.setEnabled(true);
            }
        });
    }

    private void startCountDown() {
        // Counts 60 seconds in 1-second ticks. The label shows whole seconds by integer division,
        // so 42500 ms left shows "42s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMessage.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetMessage.setText(R.string.get_check_code);
                tvGetMessage.setEnabled(true);
            }
        }.start();
    }

    private void verifyAndContinue() {
        // Built at tap time and made final for the callback, so the phone passed on is the one
        // that was verified.
        final String phone = phone();
        String code = etChecksms.getText().toString().trim();
        // Only the SMS code is checked here; an empty phone goes to the server as it is.
        if (StringUtils.isEmpty(code)) {
            warningView.showWarning(getString(R.string.input_check_code));
            return;
        }
        btnNext.setEnabled(false);
        accountApi.verifyCode(phone, code, null, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                btnNext.setEnabled(true);
                if (response != null && response.getRet() == 0) {
                    Intent intent = new Intent(ThirdLoginBindPhoneActivity.this, ThirdLoginFillUserInfoActivity.class);
                    // The next screen gets this screen's extras plus the phone with its prefix.
                    // This screen closes, so back doesn't return to it.
                    intent.putExtras(getIntent());
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    finish();
                } else if (response != null) {
                    warningView.showWarning("" + response.getText());
                }
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int id) {
                btnNext.setEnabled(true);
            }
        });
    }

    public void onEvent(CountryDetailEntity country) {
        if (country != null) {
            tvCountryName.setText(country.getCountry());
            // A null or empty prefix is stored as an empty string, so phone() falls back to the
            // bare number.
            countryCode = StringUtils.isEmpty(country.getMobile_prefix()) ? "" : country.getMobile_prefix();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Cancelling stops onTick and onFinish from touching the views of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
