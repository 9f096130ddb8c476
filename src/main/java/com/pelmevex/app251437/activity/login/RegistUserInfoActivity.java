/*
 * Runs the registration form's second step: the user enters a username, password, gender and, when
 * the server asks for it, a captcha, and the activity checks them locally before sending one
 * register request. initAfterCreate must call clearCurrentActivity before loadVerifyCode, because
 * it creates the three AccountApi requesters and the progress dialog that the later calls use.
 * validateInput and choseGender write the username, password and gender fields, and submitRegister
 * and its callbacks read them. When the server accepts the registration, the password login is
 * saved, the reply goes to AccountUtil.onLoginSuccess and RegistUploadAvatarActivity opens with
 * the chosen gender. When the server refuses it, a new captcha is loaded and the inputs are
 * unlocked again.
 */
package com.pelmevex.app251437.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.entity.home.BaseSettingDataEntity;
import com.pelmevex.app251437.entity.login.VerifyCodeEntiry;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.WarningView;
import com.squareup.okhttp.Request;

/**
 * The activity is also its own focus listener, so that onFocusChange can check a field's value
 * when the field loses focus.
 */
public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.username)
    EditText mUsernameEditText;

    @BindView(R.id.password)
    EditText mPasswordEditText;

    @BindView(R.id.warningview)
    WarningView mWarningView;

    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;


    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.v_password_divider)
    View v_password_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;

    /**
     * choseGender keeps these two flags opposite: type 1 sets only maleSelected and type 2 sets
     * only femaleSelected. validateInput refuses the form when both are false.
     */
    private boolean maleSelected = false;
    private boolean femaleSelected = false;
    private boolean enabledFlag = true;

    /**
     * Built once in clearCurrentActivity. It is shown in submitRegister's onBefore and dismissed
     * in onError or when a reply arrives.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void initWindow() {
        setBarStatus(false);
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_info);
        ButterKnife.bind(this);
        ActivityStack.getInstance().addActivity(this);
        setSlidrCanBack();
        // Selects female (2) at start-up, which leaves femaleSelected true, so the gender check in
        // validateInput passes unless the user changes the selection.
        choseGender(2);
        // Must run before loadVerifyCode below, which uses the verifyCodeRequester created here.
        clearCurrentActivity();
        loadGlobalAd();
        // When no settings are cached, the captcha and terms rows keep their layout visibility and
        // no captcha setting is requested.
        BaseSettingDataEntity settingDataEntity = ConfigManager.getInstance().getBaseSettingData();
        if (settingDataEntity != null) {
            openPhoneRegType = settingDataEntity.getOpen_phone_reg();
            // A value of 1 hides both the captcha row and the terms row. Any other value, such as
            // 0, shows both rows and asks the server whether a captcha is needed, and that reply
            // may hide the captcha row again.
            if (openPhoneRegType == 1) {
                rl_check.setVisibility(View.GONE);
                ll_tiaokuan.setVisibility(View.GONE);
            } else {
                rl_check.setVisibility(View.VISIBLE);
                ll_tiaokuan.setVisibility(View.VISIBLE);
                loadVerifyCode();
            }
        }
    }

    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.ll_tiaokuan)
    LinearLayout ll_tiaokuan;
    private String phoneNumber;
    /**
     * 1 is male and 2 is female. It starts at 2 to match the choseGender(2) call on create, and it
     * is sent both with the register request and to the avatar activity.
     */
    private int gender = 2;
    private String username;
    private String password;
    /**
     * Set from the captcha setting reply; a value of 1 means the captcha row is shown and an image
     * is loaded into it.
     */
    private int verifyOpen = 0;

    private AccountApi<UsersEntity> registerRequester;
    private AccountApi<SimpleReplyEntity> usernameRequester;
    private AccountApi<VerifyCodeEntiry> verifyCodeRequester;

    private int openPhoneRegType;//为 1 时隐藏验证码和条款

    /**
     * Creates the three requesters, sets the terms label, reads the phone number extra and builds
     * the progress dialog used while the register request runs.
     */
    private void clearCurrentActivity() {
        this.usernameRequester = new AccountApi<SimpleReplyEntity>();
        this.registerRequester = new AccountApi<UsersEntity>();
        this.verifyCodeRequester = new AccountApi<VerifyCodeEntiry>();
        this.tv_service.setText(getResources().getString(R.string.term_of_service));

        try {
            // getExtras() returns null when the intent carries no extras, so the catch also covers
            // that case. The fallback is an empty number, which is passed to register unchanged.
            this.phoneNumber = getIntent().getExtras().getString("regist_key_phone_number", "");
        } catch (Exception e) {
            this.phoneNumber = "";
        }

        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage(this.getString(R.string.registering));
        // Touches outside the dialog do not dismiss it, so the form cannot be reached by tapping
        // past it while the request runs.
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置监听
     */
    private void loadGlobalAd() {

        // Opens the bundled disclaimer page from the app assets through IntentHelper, with both
        // flags put in the bundle.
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
        this.mUsernameEditText.setOnFocusChangeListener(this);
        this.mPasswordEditText.setOnFocusChangeListener(this);
        // These are set after ButterKnife.bind, so they replace the bound onClick listeners on the
        // four gender views. Both routes map the female views to 2 and the male views to 1.
        this.icon_regist_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        this.icon_regist_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        this.tv_male_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        this.tv_female_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });

        this.mUsernameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                String username = mUsernameEditText.getText().toString();
            }
        });

        this.mPasswordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                String password = mPasswordEditText.getText().toString();
            }
        });
        // Each field's underline takes the selected color while the field has focus and returns to
        // the unselected color when focus leaves.
        this.mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        this.mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        this.et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }

    /**
     * The close row ends the screen and the next button starts validation. The gender cases pick
     * the same value as the listeners set in loadGlobalAd.
     */
    @OnClick({R.id.rl_finish, R.id.btn_next, R.id.tv_female_label, R.id.tv_male_label, R.id.icon_regist_female, R.id.icon_regist_male})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                this.finish();
                break;
            case R.id.btn_next:
                this.validateInput();
                break;
            case R.id.icon_regist_male:
            case R.id.tv_male_label:
                choseGender(1);
                break;
            case R.id.icon_regist_female:
            case R.id.tv_female_label:
                choseGender(2);
                break;
        }
    }

    /**
     * Shows the loading overlay and asks the server whether registration needs a captcha. On
     * failure the overlay shows the error code, and tapping it sends this same request again.
     */
    private void loadVerifyCode() {
        loadingView.showLoading();
        this.verifyCodeRequester.requestVerifyCodeSetting(new ApiCallback<VerifyCodeEntiry>() {
            @Override
            public void onSuccess(VerifyCodeEntiry data) {
                handleVerifyCode((VerifyCodeEntiry) data);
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
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadVerifyCode();
                            }
                        });
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // A value of 1 shows the captcha row, makes a tap on the image load a new one, and
            // loads the first image; any other value hides the row. dismissLoadingView is the last
            // step in the try, so the overlay stays up if reading the reply throws.
            public void handleVerifyCode(VerifyCodeEntiry entiry) {
                super.onSuccess(entiry);
                try {
                    verifyOpen = entiry.getData().getOpen();

                    if (verifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refreshCaptcha();
                            }
                        });
                        refreshCaptcha();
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
     * Loads a fresh image from the auth code URL into the captcha view. The answer typed for it
     * goes out with the register request.
     */
    private void refreshCaptcha() {
        CaptchaLoader.getInstance().loadImage(this.imv_check, ApiUrls.authCodeUrl);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing a single warning;
     * submitRegister runs only when all of them pass. For example, "abc12" fails as too short,
     * "12345678" as digits only and "abcdefgh" as letters only, while "abc12345" goes on to
     * submission.
     */
    private void validateInput() {
        try {
            // Both values are trimmed and stored in fields, because submitRegister and the success
            // callback read the fields rather than the text boxes.
            this.username = this.mUsernameEditText.getText().toString().trim();
            this.password = this.mPasswordEditText.getText().toString().trim();

            // 验证用户名是否为空
            if (StringUtils.isEmpty(this.username)) {
                this.mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
                return;
            }

            // 验证用户名是否非法
            if (!StringUtils.isValidName(this.username)) {
                this.mWarningView.showWarning(this.getString(R.string.warn_name));
                return;
            }

            // 验证密码是否为空
            if (StringUtils.isEmpty(this.password)) {
                this.mWarningView.showWarning(getResources().getString(R.string.input_password));
                return;
            }

            // 验证性别是否选择
            if (!this.femaleSelected && !this.maleSelected) {
                this.mWarningView.showWarning(this.getString(R.string.warn_regist_select_gender));
                return;
            }

            //检测密码长度
            if (this.password.length() < 6) {
                this.mWarningView.showWarning(getResources().getString(R.string.password_min));
                return;
            }
            if (this.password.length() > 16) {
                this.mWarningView.showWarning(getResources().getString(R.string.password_max));
                return;
            }
            //检测仅数字
            if (this.password.matches("[0-9]*")) {
                this.mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
                return;
            }
            //检测仅字母
            if (this.password.matches("[a-zA-Z]+")) {
                this.mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
                return;
            }

            // 提交注册
            this.submitRegister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only a loss of focus triggers a check: the username view goes to checkUsername, the password
     * view to checkPassword, and any other view is ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 失去焦点时检测输入合法性
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.username:
                    this.checkUsername();
                    break;
                case R.id.password:
                    this.checkPassword();
                    break;
            }
        }
    }


    /**
     * The captcha answer is read untrimmed and is sent even when the captcha row is hidden.
     */
    private void submitRegister() {
        String checkNum = et_check.getText().toString();
        this.registerRequester.register(0, "", "", this.username, password, this.phoneNumber, this.gender, "", checkNum, new ApiCallback<UsersEntity>() {
            @Override
            public void onSuccess(UsersEntity data) {
                handleSubmitSuccess((UsersEntity) data);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shows the dialog and locks the inputs before the request goes out. onError and
                // handleSubmitSuccess both dismiss the dialog; the inputs are unlocked on error or
                // when ret is non-zero.
                RegistUserInfoActivity.this.progressDialog.show();
                setInputsEnabled(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    setInputsEnabled(true);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            public void handleSubmitSuccess(final UsersEntity entity) {
                super.onSuccess(entity);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A ret of 0 means the server accepted the registration. If the reply carries no
                // data object, a failure toast is shown instead of logging in.
                if (entity.getRet() == 0) {
                    if (entity.getData() == null) {
                        Toast.makeText(context, "注册失败...", Toast.LENGTH_SHORT).show();
                    } else if (UserManager.getInstance().isLoggedIn()) {
                        AccountUtil.logout2(context, new AccountUtil.LogoutCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess3() {
                                AccountUtil.savePasswordLogin(entity.getData(), RegistUserInfoActivity.this.password);
                                AccountUtil.onLoginSuccess(context, entity);
                                Intent i = new Intent(context, RegistUploadAvatarActivity.class);
                                i.putExtra("regist_key_gender", gender);
                                startActivity(i);
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                AccountUtil.savePasswordLogin(entity.getData(), RegistUserInfoActivity.this.password);
                                AccountUtil.onLoginSuccess(context, entity);
                                Intent i = new Intent(context, RegistUploadAvatarActivity.class);
                                i.putExtra("regist_key_gender", gender);
                                startActivity(i);
                            }
                        });
                    } else {
                        // Saves the trimmed password from validateInput together with the returned
                        // user, passes the reply to AccountUtil.onLoginSuccess, then opens the
                        // avatar step with gender under regist_key_gender.
                        AccountUtil.savePasswordLogin(entity.getData(), RegistUserInfoActivity.this.password);
                        AccountUtil.onLoginSuccess(context, entity);
                        Intent i = new Intent(context, RegistUploadAvatarActivity.class);
                        i.putExtra("regist_key_gender", gender);
                        startActivity(i);
                    }
                } else {
                    // The typed captcha is cleared and a new image loaded, so the next attempt
                    // starts from a fresh image, and the form is unlocked for another try.
                    refreshCaptcha();
                    et_check.setText("");
                    setInputsEnabled(true);
                }
            }
        });
    }

    /**
     * Runs only for non-empty trimmed input. An invalid name gets the same local warning as in
     * validateInput; a valid one is sent to the server, and the server's text is shown when ret is
     * non-zero.
     */
    private void checkUsername() {
        String username = this.mUsernameEditText.getText().toString().trim();
        if (!StringUtils.isEmpty(username)) {
            if (StringUtils.isValidName(username)) {
                this.usernameRequester.checkUsername(username, new ApiCallback<SimpleReplyEntity>() {
                    @Override
                    public void onSuccess(SimpleReplyEntity data) {
                        handleUsernameReply((SimpleReplyEntity) data);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    public void handleUsernameReply(SimpleReplyEntity entity) {
                        super.onSuccess(entity);
                        if (entity.getRet() != 0) {
                            mWarningView.showWarning(entity.getText());
                        }
                    }
                });
            } else {
                this.mWarningView.showWarning(this.getString(R.string.warn_name));
            }
        }
    }

    /**
     * Only shows a warning and blocks nothing. It uses StringUtils.isValidPassword, which is
     * separate from the length and mix rules in validateInput.
     */
    private void checkPassword() {
        String password = this.mPasswordEditText.getText().toString().trim();
        if (!StringUtils.isEmpty(password)) {
            if (!StringUtils.isValidPassword(password)) {
                this.mWarningView.showWarning(this.getString(R.string.warn_password));
            }
        }
    }


    /**
     * A type other than 1 or 2 still sets gender but leaves both flags, icons and labels
     * unchanged. For example, choseGender(3) keeps the previous highlight while gender becomes 3.
     */
    public void choseGender(int type) {
        this.gender = type;
        switch (gender) {
            case 1:
                this.maleSelected = true;
                this.femaleSelected = false;
                this.icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                this.icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                this.tv_male_label.setTextColor(ContextCompat.getColor(context, R.color.color_male_selected));
                this.tv_female_label.setTextColor(ContextCompat.getColor(context, R.color.color_gender_unselected));
                break;
            case 2:
                this.maleSelected = false;
                this.femaleSelected = true;
                this.icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                this.icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                this.tv_female_label.setTextColor(ContextCompat.getColor(context, R.color.color_female_selected));
                this.tv_male_label.setTextColor(ContextCompat.getColor(context, R.color.color_gender_unselected));
                break;
        }
    }

    /**
     * Locks or unlocks the form while a register request runs. The captcha field and the gender
     * labels are not part of this set.
     */
    private void setInputsEnabled(boolean b) {
        this.mUsernameEditText.setEnabled(b);
        this.mPasswordEditText.setEnabled(b);
        this.icon_regist_female.setEnabled(b);
        this.icon_regist_male.setEnabled(b);
        this.tv_service.setEnabled(b);
        this.btn_next.setEnabled(b);
    }

    /**
     * 关闭
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 按下返回键
     */
    @Override
    public void onBackPressed() {
        // The back key closes the screen through finish, the same way the close row does.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity calls in initAfterCreate and onResume.
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity again on every resume, including the first resume right after
        // creation.
        ActivityStack.getInstance().addActivity(this);
    }
}
