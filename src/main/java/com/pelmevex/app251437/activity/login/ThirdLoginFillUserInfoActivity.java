/*
 * Second step of a third-party sign-in for a new account: it prefills a username and gender from
 * intent extras, lets the user edit them, and registers the account through AccountApi. The layout
 * is attached first, then ButterKnife fills the annotated view fields and wires onClick, then
 * initView reads the extras and installs the gender and focus listeners. Gender is held in the
 * gender field plus two selection flags, which choseGender keeps consistent with the icons and
 * labels. A reply with ret 0 saves the third-party login, signs in and moves on to
 * RegistUploadAvatarActivity, logging out any account already signed in first.
 */
package com.pelmevex.app251437.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.ClearableEditText;
import com.squareup.okhttp.Request;

public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.et_username)
    ClearableEditText mUsernameEditText;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.v_username_divider)
    View v_username_divider;

    /**
     * Two separate API instances, because each is typed by the reply entity it parses: a simple
     * reply for the name check and a user entity for registration.
     */
    private AccountApi<SimpleReplyEntity> usernameCheckApi;
    private AccountApi<UsersEntity> registerApi;
    /**
     * initView only ever assigns 1 or 2 here. The value is sent as the gender argument of
     * registerThirdParty.
     */
    private int gender = 2;//1男，2女
    private ProgressDialog progressDialog;
    /**
     * Both flags start false. After any choseGender call with 1 or 2, exactly one of them is true.
     */
    private boolean maleSelected = false;
    private boolean femaleSelected = false;
    /**
     * The username received from the previous screen. This is the value forwarded to
     * BindAccountActivity, not whatever the user has since typed into the field.
     */
    private String thirdLoginUsername;

    @Override
    protected void initWindow() {
        setBarStatus(false);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binder requires every bound
        // id to exist and throws otherwise. The ActivityStack registration is undone in onDestroy.
        setContentView(R.layout.activity_regist_user_info);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        setSlidrCanBack();
        initView();
    }

    private void initView() {
        thirdLoginUsername = getIntent().getStringExtra("third_login_username");
        mUsernameEditText.setText(thirdLoginUsername);

        // The spinner dialog is shown in the register call's onBefore and dismissed on error or
        // when the reply arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        tvService.setText(getResources().getString(R.string.term_of_service));

        usernameCheckApi = new AccountApi<SimpleReplyEntity>();
        registerApi = new AccountApi<UsersEntity>();
        String third_login_gender = getIntent().getStringExtra("third_login_gender");
        // Example: an extra equal to the character the gender field comment uses for 1 gives 1; a
        // null, empty or any other value gives 2.
        if (StringUtils.isEmpty(third_login_gender)){
            gender = 2;
        }else if (third_login_gender.equals("男")){
            gender = 1;
        }else {
            gender = 2;
        }
        // Applying the value through choseGender sets one selection flag and the matching visuals,
        // so a gender is already selected before the user taps anything.
        choseGender(gender);
        // A missing or empty phone extra shows the bind-account link and the service terms row; a
        // non-empty phone hides both.
        if (StringUtils.isEmpty(getIntent().getStringExtra("phone"))){
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        }else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }
        initListener();
    }

    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        // Both the icon and the text label of each gender select it, so tapping either one gives
        // the same state.
        icon_regist_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        icon_regist_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });
        tv_male_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        tv_female_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });

        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * The binder routes clicks from btn_next, tv_bind_account, tv_service and rl_finish here, so
     * the switch on the view id is what tells them apart.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_next:
                // Controls are disabled before the request so the name and gender cannot change,
                // and the button cannot resend, while the call runs. onError and a non-zero ret
                // turn them back on.
                setViewEnableStatus(false);
                submitRegister();
                break;
            case R.id.tv_bind_account://绑定账号
                // All third-party identity extras are copied through unchanged, so
                // BindAccountActivity receives the same identity this screen would have
                // registered.
                String third_login_type = getIntent().getStringExtra("third_login_type");
                String third_login_open_id = getIntent().getStringExtra("third_login_open_id");
                String third_login_unionId = getIntent().getStringExtra("third_login_unionId");
                String third_login_nickname = getIntent().getStringExtra("third_login_nickname");
                String third_login_gender = getIntent().getStringExtra("third_login_gender");
                Intent intent = new Intent(context, BindAccountActivity.class);
                intent.putExtra("third_login_username", thirdLoginUsername);
                intent.putExtra("third_login_unionId", third_login_unionId);
                intent.putExtra("third_login_open_id", third_login_open_id);
                intent.putExtra("third_login_type", third_login_type);
                intent.putExtra("third_login_nickname", third_login_nickname);
                intent.putExtra("third_login_gender", third_login_gender);
                context.startActivity(intent);
                break;
            case R.id.tv_service:
                Bundle extra = new Bundle();
                extra.putBoolean("ischeck", false);
                extra.putBoolean("webview_from_mianze_notice", true);
                // Opens a page bundled in the app's assets. The two boolean extras are handed to
                // IntentHelper.openWebUrl for the web screen.
                IntentHelper.openWebUrl(context, "file:///android_asset/mianzeshenming.html", extra);
                break;
            default:
                break;
        }
    }

    private void submitRegister() {
        // The checks run in order and stop at the first failure with a toast: an empty trimmed
        // name, then a name rejected by StringUtils.isValidName, then no gender selected.
        String username = mUsernameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            Toast.makeText(context, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isValidName(username)) {
            Toast.makeText(context, getString(R.string.warn_name), Toast.LENGTH_SHORT).show();
        } else if (!femaleSelected && !maleSelected) {
            Toast.makeText(context, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
        } else {
            String phone = getIntent().getExtras().getString("phone");
            final String third_login_type = getIntent().getStringExtra("third_login_type");
            final String third_login_open_id = getIntent().getStringExtra("third_login_open_id");
            final String third_login_unionId = getIntent().getStringExtra("third_login_unionId");
            final String avatar = getIntent().getStringExtra("third_login_usericon");
            // The constant 1 and the two empty strings are passed as-is. The username is the
            // trimmed text of the edit field, and gender is the current field value.
            registerApi.registerThirdParty(1, third_login_type, third_login_open_id, username, "", phone, gender, third_login_unionId, "", new ApiCallback<UsersEntity>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    progressDialog.show();
                }

                @Override
                public void onSuccess(UsersEntity entity) {
                    // Delegates to handleRegistSuccess, which calls super.onSuccess. Calling
                    // this.onSuccess there instead would loop back into this method.
                    handleRegistSuccess((UsersEntity) entity);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Request request, Exception e, int type) {
                    setViewEnableStatus(true);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                public void handleRegistSuccess(final UsersEntity entity) {
                    super.onSuccess(entity);
                    final int ret = entity.getRet();
                    // The dialog is dismissed for every reply whatever ret is; only ret 0 is
                    // treated as a completed registration.
                    progressDialog.dismiss();
                    if (ret == 0) {
                        // If an account is already signed in, it is logged out first. The new
                        // account is saved and signed in whether that logout succeeds or fails, so
                        // both callbacks repeat the same steps.
                        if (UserManager.getInstance().isLoggedIn()) {
                            AccountUtil.logout2(context, new AccountUtil.LogoutCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess3() {
                                    // Stores the third-party identifiers with the returned user
                                    // data, signs in with the full reply, then opens the avatar
                                    // upload screen with the provider's avatar under the
                                    // THIRD_AVATER extra.
                                    AccountUtil.saveThirdPartyLogin(entity.getData(), third_login_type, third_login_open_id, third_login_unionId);
                                    AccountUtil.onLoginSuccess(context, entity);
                                    Toast.makeText(ThirdLoginFillUserInfoActivity.this, "" + getString(R.string.register_success), Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(context, RegistUploadAvatarActivity.class);
                                    intent.putExtra("THIRD_AVATER",avatar);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    AccountUtil.saveThirdPartyLogin(entity.getData(), third_login_type, third_login_open_id, third_login_unionId);
                                    AccountUtil.onLoginSuccess(context, entity);
                                    Toast.makeText(ThirdLoginFillUserInfoActivity.this, "" + getString(R.string.register_success), Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(context, RegistUploadAvatarActivity.class);
                                    intent.putExtra("THIRD_AVATER",avatar);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            AccountUtil.saveThirdPartyLogin(entity.getData(), third_login_type, third_login_open_id, third_login_unionId);
                            AccountUtil.onLoginSuccess(context, entity);
                            Toast.makeText(ThirdLoginFillUserInfoActivity.this, "" + getString(R.string.register_success), Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(context, RegistUploadAvatarActivity.class);
                            intent.putExtra("THIRD_AVATER",avatar);
                            startActivity(intent);
                        }
                    } else {
                        // A non-zero ret created no account, so the controls disabled by the click
                        // are re-enabled for another attempt.
                        setViewEnableStatus(true);
                    }
                }
            });
        }
    }

    /**
     * 输入昵称界面焦点回调
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when focus leaves the name field: it checks the name and sets the divider to
        // the unselected colour.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.et_username:
                    checkUsername();
                    if (hasFocus) {
                        v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                    } else {
                        v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                    break;
            }
        }
    }

    /**
     * 检查用户名是否存在
     */
    private void checkUsername() {
        // Empty names are skipped silently, invalid ones get the same warning toast as
        // submitRegister, and only a valid name is sent to the server.
        String username = mUsernameEditText.getText().toString().trim();
        if (!StringUtils.isEmpty(username)) {
            if (StringUtils.isValidName(username)) {
                usernameCheckApi.checkUsername(username, new ApiCallback<SimpleReplyEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(SimpleReplyEntity entity) {
                        handleUsernameCheck((SimpleReplyEntity) entity);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    public void handleUsernameCheck(SimpleReplyEntity entity) {
                        // Calls super.onSuccess rather than onSuccess so the reply goes to the
                        // base callback without re-entering this override.
                        super.onSuccess(entity);
                        entity.getRet();
                    }
                });
            } else {
                Toast.makeText(context, getString(R.string.warn_name), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Enables or disables the name field, both gender icons and the next button together, so the
     * form is locked or unlocked as a whole.
     */
    public void setViewEnableStatus(boolean enable) {
        mUsernameEditText.setEnabled(enable);
        icon_regist_female.setEnabled(enable);
        icon_regist_male.setEnabled(enable);
        btn_next.setEnabled(enable);
    }

    /**
     * 选择性别
     *
     * @param gender1 1为男，2为女
     */
    public void choseGender(int gender1) {
        // The field is set before the switch, so a value other than 1 or 2 is stored but leaves
        // the flags, icons and colours unchanged. Example: choseGender(2) sets femaleSelected,
        // clears maleSelected, shows the female-selected and male-normal icons, and colours the
        // labels to match.
        this.gender = gender1;
        switch (gender1) {
            case 1:
                maleSelected = true;
                femaleSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                tv_male_label.setTextColor(ContextCompat.getColor(context, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(context, R.color.color_gender_unselected));
                updateNextButton();
                break;
            case 2:
                femaleSelected = true;
                maleSelected = false;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(context, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(context, R.color.color_gender_unselected));
                updateNextButton();
                break;
            default:
                break;
        }
    }

    private void updateNextButton() {
        // The raw, untrimmed text is tested, so a name made only of spaces makes the button
        // clickable even though submitRegister rejects it after trimming. This check runs only
        // from choseGender, not when the text changes.
        if ((maleSelected || femaleSelected) && !StringUtils.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(true);
        } else {
            btn_next.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call from initAfterCreate so that ActivityStack no longer holds
        // this activity.
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
