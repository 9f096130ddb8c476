/*
 * Runs the first step of phone registration: it shows either a domestic phone field or an
 * international field with a country picker, optionally an image captcha, and sends the number
 * with the captcha to the server. On creation it lays out the form from the cached base settings,
 * wires the input listeners, then fetches whether a captcha is needed. Text watchers enable Next
 * once the required fields are filled. submit validates the number and calls requestSendCode,
 * which on success opens RegistFillCodeActivity. nationalOpen, imageCodeOpen and countryCode are
 * shared by setup, the watchers, bus events and submit.
 */
package com.pelmevex.app251437.activity.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.home.BaseSettingDataEntity;
import com.pelmevex.app251437.entity.login.CountryDetailEntity;
import com.pelmevex.app251437.entity.login.VerifyCodeEntiry;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.ConfirmDialog5;
import com.pelmevex.app251437.wedgit.WarningView;
import com.squareup.okhttp.Request;

public class RegistIdentifyPhoneActivity extends BaseActivity {
    public static final String KEY_UNIONID = "unionid";
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String CN_CODE = "86";
    @BindView(R.id.et_national_phone)
    EditText mPhoneEditText;
    @BindView(R.id.warningview)
    WarningView mWarningView;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.rl_select_country)
    RelativeLayout rl_select_country;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.next)
    VariableStateButton next;
    @BindView(R.id.v_national_divider)
    View v_national_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.rl_cn_phone)
    RelativeLayout rl_cn_phone;
    @BindView(R.id.rl_national_phone)
    RelativeLayout rl_national_phone;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_service)
    TextView tv_service;


    private ConfirmDialog5 tipDialog;

    private String phoneNumber;

    /**
     * Created in clearCurrentActivity and used only for the captcha-config request in
     * loadVerifyConfig.
     */
    private AccountApi<VerifyCodeEntiry> verifyCodeRequest;
    /**
     * Created in clearCurrentActivity and used only to send the number and captcha in
     * requestSendCode.
     */
    private AccountApi<SimpleReplyEntity> sendCodeRequest;
    /**
     * 1 means an image captcha is required; it is set from the config response and read by the
     * phone watchers and by submit. It stays 0 until that response arrives, so Next can be enabled
     * without a captcha before then.
     */
    private int imageCodeOpen = 0;
    /**
     * 1 selects the international layout (mPhoneEditText plus country picker). Any other value,
     * including the default 0 when no base settings are cached, makes submit read tv_phone.
     */
    private int nationalOpen;
    /**
     * Prefix digits without '+', for example '+44' becomes '44'. submit enforces the 11-digit
     * length only while this equals CN_CODE.
     */
    private String countryCode = CN_CODE;

    @Override
    protected void initWindow() {
        setBarStatus(false);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist);
        setSlidrCanBack();
        // Binding has to come before every call below, since each of them dereferences the bound
        // views.
        ButterKnife.bind(this);
        ActivityStack.getInstance().addActivity(this);
        // Checked first so the activity is registered at most once. Registration is what delivers
        // CountryDetailEntity events to onEvent, and onDestroy undoes it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        // The form state, dialogs and request objects are prepared before listeners are attached
        // and before the config request, whose callback uses verifyCodeRequest's result to show or
        // hide rl_check.
        clearCurrentActivity();
        loadGlobalAd();
        loadVerifyConfig();
    }


    /**
     * 初始化数据
     */
    private void clearCurrentActivity() {
        // Next starts disabled; only the text watchers attached in loadGlobalAd turn it on.
        next.setClickable(false);
        verifyCodeRequest = new AccountApi<>();
        sendCodeRequest = new AccountApi<>();
        tipDialog = new ConfirmDialog5(context);
        tv_service.setText(getResources().getString(R.string.term_of_service));
        // With no cached base settings this block is skipped. nationalOpen stays 0, countryCode
        // stays CN_CODE, the layout keeps its XML visibility and no length filter is set.
        BaseSettingDataEntity baseSettingDataEntity = ConfigManager.getInstance().getBaseSettingData();
        if (baseSettingDataEntity != null) {
            nationalOpen = baseSettingDataEntity.getOpen_national();
            if (nationalOpen == 1) {
                rl_cn_phone.setVisibility(View.GONE);
                rl_select_country.setVisibility(View.VISIBLE);
                rl_national_phone.setVisibility(View.VISIBLE);
                tv_country.setText(baseSettingDataEntity.getDefault_national_country());
                tv_country_code.setText(baseSettingDataEntity.getDefault_national_prefix());
                if (!StringUtils.isEmpty(baseSettingDataEntity.getDefault_national_prefix())) {
                    // For example, '+1' gives countryCode '1', which turns off the 11-digit check
                    // in submit. An empty prefix leaves the default '86'.
                    countryCode = baseSettingDataEntity.getDefault_national_prefix().replace("+", "");
                }
                // A default prefix containing '86' caps both phone fields at 11 characters; any
                // other prefix caps them at 20.
                if (baseSettingDataEntity.getDefault_national_prefix().contains("86")) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                    tv_phone.setFilters(filters);
                    mPhoneEditText.setFilters(filters);
                } else {
                    InputFilter[] filters = {new InputFilter.LengthFilter(20)};
                    tv_phone.setFilters(filters);
                    mPhoneEditText.setFilters(filters);
                }

            } else {
                // Domestic layout: only tv_phone is shown and it is capped at 11 characters, the
                // length submit requires while countryCode is CN_CODE.
                rl_cn_phone.setVisibility(View.VISIBLE);
                rl_select_country.setVisibility(View.GONE);
                rl_national_phone.setVisibility(View.GONE);
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                tv_phone.setFilters(filters);
                mPhoneEditText.setFilters(filters);
            }
        }
    }

    /**
     * Attaches all input behaviour: watchers that toggle Next, focus listeners that recolour the
     * dividers, and the click on the terms text.
     */
    private void loadGlobalAd() {
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled when this field has non-blank text and, if imageCodeOpen is 1,
                // the captcha field is non-empty. For example, a typed number with an empty
                // captcha and imageCodeOpen 1 keeps Next disabled.
                if (s.toString().trim().length() > 0) {
                    if (imageCodeOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables Next when the captcha has non-blank text and either phone field is
                // non-empty. This watcher does not consult imageCodeOpen.
                int inputLength = s.toString().trim().length();
                int phoneLength = mPhoneEditText.getText().toString().length();

                int phoneTvLength = tv_phone.getText().toString().length();
                if (inputLength > 0 && phoneLength > 0) {
                    next.setClickable(true);
                } else if (inputLength > 0 && phoneTvLength > 0) {
                    next.setClickable(true);
                } else {
                    next.setClickable(false);
                }
            }
        });
        // Each divider is coloured as selected while its field has focus and as unselected
        // otherwise; et_check below follows the same rule.
        mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_national_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_national_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        tv_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the mPhoneEditText watcher, applied to the domestic field.
                if (s.toString().trim().length() > 0) {
                    if (imageCodeOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });
        // The terms text opens a page bundled in the app assets, passing the two boolean flags in
        // the extras bundle.
        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("ischeck", false);
                bundle.putBoolean("webview_from_mianze_notice", true);
                IntentHelper.openWebUrl(context, "file:///android_asset/mianzeshenming.html",
                        bundle);
            }
        });
    }


    /**
     * 注册页面的配置项数据，主要是显示验证码
     */
    private void loadVerifyConfig() {
        // The loading view covers the form until the config answer arrives. handleVerifyCode
        // dismisses it, and onError turns it into a failure view.
        loadingView.showLoading(false);
        // The response carries the captcha switch in getData().getOpen(), which handleVerifyCode
        // reads.
        verifyCodeRequest.logout(new ApiCallback<VerifyCodeEntiry>() {
            @Override
            public void onSuccess(VerifyCodeEntiry response) {
                handleVerifyCode((VerifyCodeEntiry) response);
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
            public void onError(Request request, Exception e, int errorCode) {
                try {
                    if (loadingView != null) {
                        loadingView.showFailed(errorCode);
                        // Tapping the failure view repeats the whole request, which shows the
                        // loading view again.
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadVerifyConfig();
                            }
                        });
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            // Stores the switch so the watchers and submit can see it. When the value is 1 it
            // shows the captcha row and loads its first image; otherwise it hides the row.
            public void handleVerifyCode(VerifyCodeEntiry result) {
                super.onSuccess(result);
                try {
                    imageCodeOpen = result.getData().getOpen();
                    if (imageCodeOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // Tapping the image fetches a new captcha.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refreshImageCode();
                            }
                        });
                        refreshImageCode();
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                    loadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新验证码
     */
    private void refreshImageCode() {
        // Loads the image from ApiUrls.authCodeUrl into imv_check. It is called on first display,
        // on a tap, and after each rejected submit, so the user always types against the latest
        // image.
        CaptchaLoader.getInstance().loadImage(imv_check, ApiUrls.authCodeUrl);
    }


    /**
     * 跳转至登录界面
     */
    private void goToLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("check_login", false);
        startActivity(intent);
    }

    /**
     * 发送使用手机注册的信息
     */
    private void requestSendCode(final String phone) {

        // phone arrives from submit, normally as prefix, space and number, for example '+44
        // 12345678'. The captcha is read untrimmed at send time.
        String internetMobile = phone;
        String imageValidCode = et_check.getText().toString();
        sendCodeRequest.checkVerifyCode(0, internetMobile, imageValidCode, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                handleSendResult((SimpleReplyEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }


            public void handleSendResult(SimpleReplyEntity result) {
                super.onSuccess(result);
                try {
                    int ret = result.getRet();
                    if (ret == 0) { //当ret为0时，直接跳转至完善验证码界面
                        // The full phone string, including the prefix, is handed on as
                        // regist_phone.
                        Intent intent = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                        intent.putExtra("regist_phone", phone);
                        startActivity(intent);
                    } else {
                        String text = "" + result.getText();
                        // ret 705 gets a dialog instead of the inline warning. It uses the server
                        // text when that text is non-empty and a built-in message otherwise.
                        if (ret == 705) {
                            if (StringUtils.isEmpty(text)) {
                                text = "该手机已被注册";
                            }
                            tipDialog.showInfo(text, "前去登录", "取消");
                            // Cancel resets the form: a fresh captcha, and mPhoneEditText and the
                            // captcha field emptied. Emptying them also disables Next through the
                            // watchers.
                            tipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    refreshImageCode();
                                    mPhoneEditText.setText("");
                                    et_check.setText("");
                                    tipDialog.dismiss();
                                }
                            });
                            // Confirm opens LoginActivity and finishes this screen before closing
                            // the dialog.
                            tipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    goToLogin();
                                    finish();
                                    tipDialog.dismiss();
                                }
                            });
                        } else {
                            // Any other non-zero ret shows the server text inline, reloads the
                            // captcha and clears only the captcha input, so the number is kept.
                            mWarningView.showWarning(text);
                            refreshImageCode();
                            et_check.setText("");
                        }
                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * RegistIdentifyPhoneActivity_ViewBinding routes clicks on these three ids here through
     * debouncing listeners.
     */
    @OnClick(value = {R.id.next, R.id.rl_select_country, R.id.rl_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                submit();
                break;
            case R.id.rl_select_country:
                // No result is requested from SelectCountryActivity; country changes reach this
                // screen only through onEvent.
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.rl_finish:
                finish();
                break;

        }
    }

    /**
     * Validates in order: a non-empty number, then 11 characters when countryCode is CN_CODE, then
     * a captcha when one is required. The first failure shows a warning and nothing is sent.
     */
    private void submit() {
        if (nationalOpen == 1) {
            // The field read here follows nationalOpen, matching the layout chosen in
            // clearCurrentActivity.
            phoneNumber = mPhoneEditText.getText().toString().trim();
        } else {
            phoneNumber = tv_phone.getText().toString().trim();
        }
        if (StringUtils.isEmpty(phoneNumber)) {
            mWarningView.showWarning(getResources().getString(R.string.input_phone));
        } else if (CN_CODE.equals(countryCode) && phoneNumber.length() != 11) {
            mWarningView.showWarning(getString(R.string.mobile_num_no_full));
            return;
        } else {
            if (imageCodeOpen == 1 && StringUtils.isEmpty(et_check.getText().toString())) {
                mWarningView.showWarning(getResources().getString(R.string.input_image_code));
                return;
            }
            // Prefix and number are joined with one space, so '+44' and '12345678' give '+44
            // 12345678'. An empty prefix label sends the bare number.
            requestSendCode(StringUtils.isEmpty(tv_country_code.getText().toString()) ? phoneNumber : tv_country_code.getText().toString() + " " + phoneNumber);
        }
    }


    /**
     * Receives a chosen country through the application bus registered in initAfterCreate. It
     * updates both labels and countryCode; an empty prefix keeps the previous countryCode.
     */
    public void onEvent(CountryDetailEntity countryDetailEntity) {
        if (countryDetailEntity != null) {
            tv_country.setText(countryDetailEntity.getCountry());
            String code = countryDetailEntity.getMobile_prefix();
            tv_country_code.setText(code);
            if (!StringUtils.isEmpty(code)) {
                countryCode = code.replace("+", "");
            }
        }

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds this activity to ActivityStack again on every resume, not only at creation.
        ActivityStack.getInstance().addActivity(this);
    }


    @Override
    protected void onDestroy() {
        // Removes this activity from ActivityStack and unregisters it from the bus, undoing what
        // initAfterCreate set up.
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        MyApplication.getBus().unregister(this);
    }
}
