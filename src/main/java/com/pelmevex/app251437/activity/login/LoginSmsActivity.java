/*
 * SMS-code login screen: the user enters a phone number, an optional four-character image captcha
 * and an SMS code, or starts a QQ, Weibo or WeChat login. On creation, the screen reads server
 * settings to choose between a country selector and a plain phone field, and asks the server
 * whether the image captcha is enabled. The result is stored in imageVerifyOpen, which all text
 * watchers and validators then consult. Requesting a code goes through requestSmsCode and
 * setSmsButtonState, which guards a 90-second countdown. Logging in goes through doLogin,
 * loginWithSms and navigateToMain, and may log out a previous session first.
 */
package com.pelmevex.app251437.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.entity.home.BaseSettingDataEntity;
import com.pelmevex.app251437.entity.login.CountryDetailEntity;
import com.pelmevex.app251437.entity.login.VerifyCodeEntiry;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.LoginNavUtils;
import com.pelmevex.app251437.util.LoginReturnHelper;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.ThirdLoginHelper;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.WarningView;
import com.squareup.okhttp.Request;

/**
 * Registered as its own click listener. It is also a subscriber on the application bus, whose
 * CountryDetailEntity events change the shown country and prefix.
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_country_name)
    TextView tv_country_name;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_check_sms)
    EditText et_check_sms;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_get_message)
    TextView tv_get_message;
    @BindView(R.id.rl_thirdlogin_tip)
    RelativeLayout rl_thirdlogin_tip;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    @BindView(R.id.view_left)
    View view_left;
    @BindView(R.id.view_right)
    View view_right;
    @BindView(R.id.country_divider)
    View country_divider;
    @BindView(R.id.smsCodeDivider)
    View smsCodeDivider;
    @BindView(R.id.picCodeDivider)
    View picCodeDivider;
    @BindView(R.id.phoneDivider)
    View phoneDivider;

    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    /**
     * Spinner shown while the SMS login request and any follow-up logout run; created in
     * initThirdLoginButtons, so it must not be used before initAfterCreate has run.
     */
    private ProgressDialog loginDialog;
    @BindView(R.id.ll_third)
    LinearLayout ll_third;
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    private Activity activity;
    private Context mContext;
    /**
     * Request object for the captcha-enabled query made once in isAllowOpenImageVerify.
     */
    private AccountApi<VerifyCodeEntiry> verifyCodeRequest;
    /**
     * Shared request object for every send-code call; created in initThirdLoginButtons, which
     * therefore must run before any click on the get-code text.
     */
    private AccountApi<SimpleReplyEntity> smsRequest;
    private ProgressDialog sendingDialog;
    /**
     * Holds the most recent third-party login helper so onResume and onDestroy can dismiss its
     * progress indicator; null until a third-party button is used.
     */
    private ThirdLoginHelper thirdLoginHelper;

    /**
     * 1 when the server reports the image captcha as enabled, otherwise 0; it stays 0 until the
     * query answers, so early typing is validated as if no captcha were required.
     */
    private int imageVerifyOpen = 0;

    /**
     * Non-null exactly while a resend countdown runs; setSmsButtonState ignores every state change
     * while it is set.
     */
    private CountDownTimer countDownTimer;

    /**
     * Order matters here: views are bound before any listener or setting touches them, and dialogs
     * and smsRequest are created in initThirdLoginButtons before the captcha query can trigger
     * button-state updates. A "phone" extra, when non-empty, pre-fills the number, and its text
     * watcher then updates the buttons.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sms_login);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so onEvent receives country selections.
        MyApplication.getBus().register(this);
        ActivityStack.getInstance().clearCurrent(this);
        setSlidrCanBack();
        activity = this;
        mContext = this;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String phone = getIntent().getStringExtra("phone");
        if (!StringUtils.isEmpty(phone)) {
            et_phone.setText(phone);
        }
        initListeners();
        initThirdLoginButtons();
        // Despite its name, this call configures the country row and phone length limit from the
        // base settings.
        clearCurrentActivity();
        isAllowOpenImageVerify();
    }

    @Override
    protected void initWindow() {
        setBarStatus(false);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Lays out the phone section from ConfigManager base settings. With open_national equal to 1,
     * it shows the country row with the default country and prefix, pushes the login button down
     * 25dp, and caps the number at 11 digits when the default prefix contains "86", or 20
     * otherwise. Without it, the prefix label shows a fixed account string and the cap is 11.
     */
    private void clearCurrentActivity() {
        BaseSettingDataEntity settings = ConfigManager.getInstance().getBaseSettingData();
        boolean openNation = settings.getOpen_national() == 1;
        if (openNation) {
            rl_country.setVisibility(View.VISIBLE);
            country_divider.setVisibility(View.VISIBLE);
            CharSequence countryName = settings.getDefault_national_country();
            CharSequence phonePrefix = settings.getDefault_national_prefix();
            tv_country_name.setText(countryName);
            tv_phone.setText(phonePrefix);
            tv_country_name.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            layoutParams.setMargins(0, ScreenUtil.dp2px(this, 25.0F), 0, 0);
            btn_login.setLayoutParams(layoutParams);
            // The check is a substring match, so any prefix text containing "86" gets the 11-digit
            // limit.
            if (settings.getDefault_national_prefix().contains("86")) {
                InputFilter[] filters = { new InputFilter.LengthFilter(11) };
                et_phone.setFilters(filters);
            } else {
                InputFilter[] filters = { new InputFilter.LengthFilter(20) };
                et_phone.setFilters(filters);
            }
        } else {
            rl_country.setVisibility(View.GONE);
            country_divider.setVisibility(View.GONE);
            tv_phone.setText(ScreenUtil.getString(R.string.login_sms_account));
            InputFilter[] filters = { new InputFilter.LengthFilter(11) };
            et_phone.setFilters(filters);
        }
    }

    /**
     * Bus callback that replaces the shown country name and prefix. It does not change the length
     * filter set in clearCurrentActivity; a null event is ignored.
     */
    public void onEvent(CountryDetailEntity event) {
        if (event != null) {
            tv_country_name.setText(event.getCountry());
            String phonePrefix = event.getMobile_prefix();
            tv_phone.setText(phonePrefix);
        }
    }

    /**
     * Asks the server, through verifyCodeRequest.logout, whether the image captcha is on, and
     * stores getOpen() in imageVerifyOpen. When it is 1, the captcha row is shown, the third-party
     * tip gets a 20dp top margin, tapping the image reloads it and a first image is loaded;
     * otherwise the row is hidden and the margin is 40dp. Any exception while reading the response
     * is printed and the layout is left as it was.
     */
    public void isAllowOpenImageVerify() {
        verifyCodeRequest = new AccountApi<>();
        loadingView.showLoading(false);
        verifyCodeRequest.logout(new ApiCallback<VerifyCodeEntiry>() {
            @Override
            public void onSuccess(VerifyCodeEntiry data) {
                super.onSuccess(data);
                try {
                    imageVerifyOpen = data.getData().getOpen();
                    if (imageVerifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, ScreenUtil.dp2px(mContext, 20.0F), 0, 0);
                        rl_thirdlogin_tip.setLayoutParams(layoutParams);
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGlobalAd();
                            }
                        });
                        loadGlobalAd();
                    } else {
                        rl_check.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, ScreenUtil.dp2px(mContext, 40.0F), 0, 0);
                        rl_thirdlogin_tip.setLayoutParams(layoutParams);
                    }
                    loadingView.dismissLoadingView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int code) {
            }
        });
    }

    /**
     * Clears the typed captcha before loading a new image into imv_check from the auth-code URL,
     * so an answer to the old image cannot be sent with the new one.
     */
    private void loadGlobalAd() {
        et_check.setText("");
        CaptchaLoader.getInstance().loadImage(imv_check, ApiUrls.authCodeUrl);
    }

    /**
     * 初始化第三方登录按钮
     */
    private void initThirdLoginButtons() {
        // Login stays unclickable until updateLoginButtonState finds the required fields filled.
        btn_login.setClickable(false);
        // Each provider flag comes from a string resource read as a boolean, so enabled providers
        // are set per build through resources.
        boolean qq = ScreenUtil.getBoolean(R.string.has_qq);
        boolean weixin = ScreenUtil.getBoolean(R.string.has_weixin);
        boolean weibo = ScreenUtil.getBoolean(R.string.has_weibo);
        sendingDialog = new ProgressDialog(this);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage("正在获取验证码");
        loginDialog = new ProgressDialog(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");

        // Each provider button is shown or hidden by its flag. The QQ button carries the left
        // separator and the Weibo button the right one; the tip and row are hidden entirely when
        // no provider is enabled.
        if (qq || weixin || weibo) {
            rl_thirdlogin_tip.setVisibility(View.VISIBLE);
            ll_third.setVisibility(View.VISIBLE);
            if (!weixin) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!qq) {
                btnQq.setVisibility(View.GONE);
                view_left.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
                view_left.setVisibility(View.VISIBLE);
            }
            if (!weibo) {
                btnWeibo.setVisibility(View.GONE);
                view_right.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
                view_right.setVisibility(View.VISIBLE);
            }

            // When WeChat is hidden, separators are trimmed so none dangles. With only Weibo, the
            // right one is hidden; with only QQ, the left one is hidden; with both, the left is
            // dropped and the right one sits between them.
            if (btnWeixin.getVisibility() == View.GONE) {
                if (btnWeibo.getVisibility() == View.VISIBLE && btnQq.getVisibility() == View.GONE) {
                    view_right.setVisibility(View.GONE);
                } else if (btnWeibo.getVisibility() == View.GONE && btnQq.getVisibility() == View.VISIBLE) {
                    view_left.setVisibility(View.GONE);
                } else if (btnWeibo.getVisibility() == View.VISIBLE && btnQq.getVisibility() == View.VISIBLE) {
                    view_left.setVisibility(View.GONE);
                }
            }
        } else {
            rl_thirdlogin_tip.setVisibility(View.GONE);
            ll_third.setVisibility(View.GONE);
        }
        smsRequest = new AccountApi<>();
        // Starts the get-code text in its initial clickable state before any input arrives.
        setSmsButtonState(1);
    }

    private void initListeners() {
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);
        // Phone watcher. Without captcha, any non-empty number enables the get-code state; with
        // captcha, the captcha must also be exactly four characters, untrimmed. For example, phone
        // "13800000000" with captcha "ab1" gives state 1, and adding a fourth character in the
        // captcha field gives state 2.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (imageVerifyOpen == 0) {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        setSmsButtonState(2);
                    } else {
                        setSmsButtonState(1);
                    }
                } else {
                    if (!StringUtils.isEmpty(editable.toString()) && et_check.getText().toString().length() == 4) {
                        setSmsButtonState(2);
                    } else {
                        setSmsButtonState(1);
                    }
                }
                updateLoginButtonState();
            }
        });
        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the phone watcher, this checks the trimmed captcha length and applies
                // whether or not the captcha is enabled.
                if (editable.toString().trim().length() == 4 && !StringUtils.isEmpty(et_phone.getText().toString())) {
                    setSmsButtonState(2);
                } else {
                    setSmsButtonState(1);
                }
                updateLoginButtonState();
            }
        });
        et_check_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        // The three focus listeners recolor each field's divider between selected and unselected
        // resource colors as focus moves.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    phoneDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    picCodeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    picCodeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    smsCodeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    smsCodeDivider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    /**
     * Recomputed after every edit of any of the three fields. Login becomes clickable when phone
     * and SMS code are non-empty, plus, if the captcha is enabled, a captcha of exactly four
     * characters. The "" + prefix only forces a String and adds no characters.
     */
    private void updateLoginButtonState() {
        String phone = "" + et_phone.getText().toString();
        String check = "" + et_check.getText().toString();
        String smsCode = "" + et_check_sms.getText().toString();
        if (imageVerifyOpen == 0) {
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(smsCode)) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        } else {
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(smsCode) && check.length() == 4) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_country_name:
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.rl_finish: {
                finish();
                break;
            }
            case R.id.tv_password_login: {
                // Opens the password login screen with check_login set to false and closes this
                // one, so back navigation does not return here.
                startActivity(new Intent(LoginSmsActivity.this, LoginActivity.class).putExtra("check_login", false));
                finish();
                break;
            }
            case R.id.tv_forget: {
                LoginNavUtils.toForgetPassword(LoginSmsActivity.this);
                break;
            }
            // Checks that a phone number is present and, when the captcha is on, that some captcha
            // text is entered. Its length is not checked here, before requestSmsCode runs its own
            // checks.
            case R.id.tv_get_message: {
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
                } else if (imageVerifyOpen == 1) {
                    if (StringUtils.isEmpty(et_check.getText().toString())) {
                        Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        requestSmsCode();
                    }
                } else {
                    requestSmsCode();
                }
                break;
            }
            case R.id.tv_regist: {
                startActivity(new Intent(mContext, RegistIdentifyPhoneActivity.class));
                break;
            }
            case R.id.btn_login:
                doLogin();
                break;
            // For each third-party button, a resource flag equal to "true" opens the configured
            // web URL with FROM_TYPE set to from_login and skips native login. Otherwise a
            // ThirdLoginHelper is built with the inverted SSO flag, so a support_sso value of
            // "true" passes false, and authorization starts.
            case R.id.btn_qq: {
                if (getString(R.string.qq_web).equals("true")) {
                    String qqUrl = mContext.getString(R.string.qq_web_url);
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "from_login");
                    IntentHelper.openWebUrl(mContext, qqUrl, bundle);
                    return;
                }
                String isUseSso = getString(R.string.support_sso_qq);
                thirdLoginHelper = new ThirdLoginHelper(QQ.NAME, mContext,
                        Boolean.valueOf(isUseSso) ? false : true, activity);
                thirdLoginHelper.authorize();
                break;
            }
            case R.id.btn_weibo: {
                if (getString(R.string.weibo_web).equals("true")) {
                    String wbUrl = mContext.getString(R.string.weibo_web_url);
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "from_login");
                    IntentHelper.openWebUrl(mContext, wbUrl, bundle);
                    return;
                }
                String isUseSso = getString(R.string.support_sso_weibo);
                thirdLoginHelper = new ThirdLoginHelper(SinaWeibo.NAME, mContext,
                        Boolean.valueOf(isUseSso) ? false : true, activity);
                thirdLoginHelper.authorize();
                break;
            }
            case R.id.btn_weixin: {
                if (getString(R.string.weixin_web).equals("true")) {
                    String wbUrl = mContext.getString(R.string.weixin_web_url);
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "from_login");
                    IntentHelper.openWebUrl(mContext, wbUrl, bundle);
                    return;
                }
                // WeChat native login additionally requires the configured WeChat package to be
                // installed; otherwise only a warning is shown.
                if (!ScreenUtil.isAppInstalled(mContext, mContext.getString(R.string.wechat_package_name))) {
                    warningView.showWarning(mContext.getString(R.string.remind_install_wechat));
                    return;
                }
                String isUseSso = getString(R.string.support_sso_weixin);
                thirdLoginHelper = new ThirdLoginHelper(Wechat.NAME, mContext,
                        Boolean.valueOf(isUseSso) ? false : true, activity);
                thirdLoginHelper.authorize();
                break;
            }
        }
    }

    /**
     * 点击登录
     */
    private void doLogin() {
        // The phone sent to the server depends on ConfigManager's national flag. When on, it is
        // the prefix label, a space and the trimmed number, for example "+86" and "13800000000"
        // give "+86 13800000000"; when off, it is just the trimmed number. The SMS code is sent
        // untrimmed.
        final String phone;
        final String smsCode;
        if (ConfigManager.getInstance().getOpenNational() == 1) {
            phone = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
        } else {
            phone = et_phone.getText().toString().trim();
        }
        smsCode = et_check_sms.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
        } else if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
        } else if (!AccountUtil.isNewPhone(mContext, phone)) {
            setInputEnabled(false);
            loginDialog.show();
            loginWithSms(phone, smsCode);
        }
    }

    /**
     * Verifies the code with the server. With ret 0 it waits 1000 ms on the login button's
     * handler, then stores the SMS login and user data, runs the shared login-success handling and
     * leaves the screen. When a user is already logged in, logout2 runs first, and both its
     * success and failure callbacks continue the same way. A non-zero ret or a network error
     * closes the dialog and re-enables the inputs disabled by doLogin.
     */
    private void loginWithSms(final String phone, String smsCode) {
        new AccountApi<UsersEntity>().verifySmsCode(phone, smsCode, new ApiCallback<UsersEntity>() {
            @Override
            public void onSuccess(UsersEntity data) {
                super.onSuccess(data);
                if (data.getRet() == 0 && data != null) {
                    final UsersEntity entity = data;
                    btn_login.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (UserManager.getInstance().isLoggedIn()) {
                                AccountUtil.logout2(mContext,
                                        new AccountUtil.LogoutCallback() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess3() {
                                                AccountUtil.saveSmsLogin(entity.getData(), phone);
                                                AccountUtil.onLoginSuccess(mContext, entity);
                                                navigateToMain();
                                                loginDialog.dismiss();
                                            }

                                            @Override
                                            public void onFailure(String strMsg) {
                                                AccountUtil.saveSmsLogin(entity.getData(), phone);
                                                AccountUtil.onLoginSuccess(mContext, entity);
                                                navigateToMain();
                                                loginDialog.dismiss();
                                            }
                                        });

                            } else {
                                AccountUtil.saveSmsLogin(entity.getData(), phone);
                                AccountUtil.onLoginSuccess(mContext, entity);
                                navigateToMain();
                                loginDialog.dismiss();
                            }
                        }
                    }, 1000);


                } else {
                    loginDialog.dismiss();
                    setInputEnabled(true);
                }
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                setInputEnabled(true);
                loginDialog.dismiss();
            }
        });
    }


    /**
     * 导航到主页
     */
    private void navigateToMain() {
        // When LoginReturnHelper asks to return to the caller, this screen just finishes and the
        // previous activity reappears; otherwise the main tab screen is started first.
        boolean returnToCaller = LoginReturnHelper.getInstance().isReturnToCaller();
        if (!returnToCaller) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        activity.finish();
    }

    /**
     * Validates and sends the code request. In plain mode a non-empty number must be exactly 11
     * characters after trimming, so "1380000000" (10 digits) is rejected with a warning; in
     * national mode, prefix and number are joined with a space as in doLogin. With the captcha on,
     * its text is passed along; with it off, check stays null.
     */
    private void requestSmsCode() {
        String phone = null;
        if (ConfigManager.getInstance().getOpenNational() == 1) {
            phone = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phone = et_phone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        String check = null;
        if (imageVerifyOpen == 1) {
            check = et_check.getText().toString();
            if (StringUtils.isEmpty(check)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }
        sendingDialog.show();
        // The SMS field is cleared before each send so a code from an earlier request is not
        // submitted with the new one.
        et_check_sms.setText("");
        smsRequest.sendSmsCode(phone, check, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity data) {
                super.onSuccess(data);
                try {
                    // Success starts the 90-second lock. A non-zero ret loads a fresh captcha
                    // image, because a new image is needed before retrying; the dialog is closed
                    // in onAfter on either path.
                    if (data.getRet() == 0) {
                        setSmsButtonState(3);
                    } else {
                        loadGlobalAd();
                        et_check.setText("");
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                sendingDialog.dismiss();
            }

            @Override
            public void onError(Request request, Exception e, int code) {
            }
        });
    }

    /**
     * States: 1 and 2 both make the get-code text clickable with its normal label; 3 makes it
     * unclickable, shows the 90-second label and starts the countdown. Other values do nothing.
     * While countDownTimer is non-null, every call returns without change, so typing during a
     * countdown cannot re-enable the button.
     */
    private void setSmsButtonState(int state) {
        if (countDownTimer == null) {
            switch (state) {
                case 1:
                    tv_get_message.setClickable(true);
                    tv_get_message.setTextColor(Color.parseColor("#507daf"));
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                case 2: // 可以点击
                    tv_get_message.setClickable(true);
                    tv_get_message.setTextColor(Color.parseColor("#507DAF"));
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                case 3: // 倒计时无法点击
                    tv_get_message.setClickable(false);
                    tv_get_message.setTextColor(Color.parseColor("#507daf"));
                    tv_get_message.setText("90秒后重获");
                    startCountDown();
                    break;
                default:
                    break;
            }
        }
    }

    private void startCountDown() {
        // Ticks every second for 90000 ms, showing the whole seconds left by integer division, for
        // example 89500 ms shows 89.
        countDownTimer = new CountDownTimer(90000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_message.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // The timer is cleared before calling setSmsButtonState, whose null guard would
                // otherwise skip the switch back to the clickable state.
                countDownTimer = null;
                setSmsButtonState(2);
            }
        };
        countDownTimer.start();
    }

    /**
     * Enables or disables the phone and captcha fields, register and forgot links and all three
     * provider buttons together. The SMS code field and login button are not touched here. Any
     * exception is printed and the remaining views keep their state.
     */
    private void setInputEnabled(boolean enabled) {
        try {
            if (enabled) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the bus registration from initAfterCreate, hides any third-party progress still
     * shown, and clears this screen as the current activity in ActivityStack.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (thirdLoginHelper != null) {
            thirdLoginHelper.dismissProgress();
        }
        ActivityStack.getInstance().clearCurrent(this);
    }

    /**
     * Hides leftover third-party progress when returning from an external login and marks this
     * screen current in ActivityStack.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (thirdLoginHelper != null) {
            thirdLoginHelper.dismissProgress();
        }
        ActivityStack.getInstance().setCurrent(this);
    }

    /**
     * Back simply finishes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
