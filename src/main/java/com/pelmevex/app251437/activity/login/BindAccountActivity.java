/*
 * Links a third-party login to an existing account. The user types a username and password, which
 * are sent with the third-party ids received through the intent. On success, the app logs in
 * through the third party and closes every activity registered on ActivityStack. initAfterCreate
 * builds the dialog and toast, clearCurrentActivity reads the intent and configures the form, and
 * loadData wires the listeners. attemptBind and loginAfterBind run in that order, the second only
 * after the bind reply returns ret 0.
 */
package com.pelmevex.app251437.activity.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.entity.home.BaseSettingDataEntity;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.LoginNavUtils;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.squareup.okhttp.Request;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.v_edit_username)
    View v_edit_username;
    @BindView(R.id.v_edit_password)
    View v_edit_password;
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_password)
    EditText edit_password;
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.btn_finish)
    RelativeLayout btn_finish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private boolean isFirstShow = true;

    /**
     * These are replaced by intent extras in clearCurrentActivity; getStringExtra returns null
     * when an extra is absent, so these empty defaults may become null.
     */
    private String openId = "";

    private String loginType = "";
    private String unionId = "";

    private String username = "";
    private String nickname = "";

    /**
     * Two separate request objects are used, one typed for the bind reply and one for the login
     * reply.
     */
    private AccountApi<SimpleReplyEntity> bindRequest = new AccountApi<>();
    private AccountApi<UsersEntity> loginRequest = new AccountApi<>();

    private ProgressDialog progressDialog;

    /**
     * The toast is created once, so loginAfterBind can show it before the login request and cancel
     * it when that request ends.
     */
    private Toast toast;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle bundle) {
        setContentView(R.layout.activity_bind_account);
        // Registering here lets finishAll in the login handler close this screen together with the
        // others; onDestroy removes the entry again.
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        toast = Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT);

        clearCurrentActivity();
    }

    private void clearCurrentActivity() {
        // Zero content insets let the toolbar's content start at its edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        //检测是否启用用户找回功能，隐藏找回密码按钮
        if (LoginNavUtils.isFindPasswordOpen(context)) {
            tv_forget.setVisibility(View.VISIBLE);
            tv_forget.setOnClickListener(this);
        } else {
            tv_forget.setVisibility(View.GONE);
        }

        openId = getIntent().getStringExtra("third_login_open_id");
        loginType = getIntent().getStringExtra("third_login_type");

        unionId = getIntent().getStringExtra("third_login_unionId");
        username = getIntent().getStringExtra("third_login_username");
        nickname = getIntent().getStringExtra("third_login_nickname");


        BaseSettingDataEntity baseSettingDataEntity = ConfigManager.getInstance().getBaseSettingData();
        if (baseSettingDataEntity != null) {
            int openNational = baseSettingDataEntity.getOpen_national();
            // Any positive open_national value only changes the username hint. When the base
            // settings are absent, the layout's hint stays.
            if (openNational > 0) {
                edit_username.setHint("请输用户名");
            }
        }

        DebugLog.logDebug("BindAccountActivity", "initView===>>>mUnionId: " + unionId + "\n"
                + "thirdLoginNickname===>" + nickname);

        loadData();
    }

    private void loadData() {
        btn_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        // Runs once before any typing, so the button starts disabled while both fields are empty.
        updateButtonState();

        edit_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus only recolours the divider view under the field.
                    v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so the button tracks whether both fields hold
                // text.
                updateButtonState();
            }
        });

        edit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_edit_password.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_edit_password.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });
    }

    private void updateButtonState() {
        // TextUtils.isEmpty counts spaces as text, so fields holding only spaces enable the
        // button; attemptBind then trims them and rejects that case with a toast.
        if (TextUtils.isEmpty(edit_username.getText()) || TextUtils.isEmpty(edit_password.getText())) {
            btn_login.setEnabled(false);
            btn_login.setClickable(false);
        } else {
            btn_login.setEnabled(true);
            btn_login.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                finish();
                break;

            case R.id.tv_forget:
                LoginNavUtils.toFindPassword(context);
                break;

            case R.id.btn_login:
                attemptBind();
                break;
        }
    }

    private void attemptBind() {
        // The trimmed values are what gets validated and sent.
        String username = edit_username.getText().toString().trim();
        String password = edit_password.getText().toString().trim();

        if (StringUtils.isEmpty(username)) {
            Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isValidName(username)) {
            Toast.makeText(this, "" + context.getString(R.string.warn_name), Toast.LENGTH_SHORT).show();
        } else {
            // An empty union id is sent as null rather than as an empty string.
            if (StringUtils.isEmpty(unionId)) {
                unionId = null;
            }

            bindRequest.bindThirdParty(openId,
                    unionId,
                    loginType,
                    "" + username,
                    "" + password,
                    nickname,
                    new ApiCallback<SimpleReplyEntity>() {
                        @Override
                        public void onSuccess(SimpleReplyEntity data) {
                            handleReply((SimpleReplyEntity) data);
                        }

                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            // Locks the form and shows the spinner while the bind request is
                            // running.
                            setInputsEnabled(false);

                            progressDialog.setMessage("正在绑定账号");
                            progressDialog.show();
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            // Undoes the locking from onBefore and dismisses the spinner if it is
                            // still up.
                            setInputsEnabled(true);

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        public void handleReply(SimpleReplyEntity entity) {
                            // The base onSuccess runs first. Only ret 0 continues to the login;
                            // any other value ends the flow with no message here.
                            super.onSuccess(entity);

                            switch (entity.getRet()) {
                                case 0:
                                    loginAfterBind();
                                    break;
                            }
                        }
                    });
        }
    }

    private void loginAfterBind() {
        // Logs in with the same openId, loginType and unionId used for binding; the typed username
        // and password are not sent again.
        loginRequest.loginWithThirdParty(openId, loginType, unionId,
                new ApiCallback<UsersEntity>() {
                    @Override
                    public void onSuccess(UsersEntity data) {
                        handleLogin((UsersEntity) data);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        setInputsEnabled(false);
                        toast.show();
                        // The message is changed only if the dialog is still showing at this
                        // point.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setMessage("绑定账号成功，正在登录");
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        setInputsEnabled(true);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (toast != null) {
                            toast.cancel();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e, int id) {
                        // A failed login request shows the http_request_failed string as a toast.
                        String string = context.getString(R.string.http_request_failed);
                        Toast.makeText(BindAccountActivity.this, "" + string, Toast.LENGTH_SHORT).show();
                    }

                    public void handleLogin(UsersEntity entity) {
                        super.onSuccess(entity);
                        int ret = entity.getRet();
                        switch (ret) {
                            // The cached login data, forum list and user data are cleared before
                            // the new user entity is saved, so the clearing cannot remove the
                            // freshly saved user.
                            case 0:
                                //将缓存置空
                                ConfigManager.getInstance().clearLoginData();
                                //清空栏目列表
                                MyApplication.getInstance().getParentForumsList().clear();
                                //清空个人中心数据
                                UserManager.getInstance().clearUserData();
                                entity.getData().save();
                                // Posts a RangeModel whose min is the new user's has_received
                                // value to the application bus.
                                RangeModel model = new RangeModel();
                                model.setMin(entity.getData().getHas_received());
                                MyApplication.getBus().post(model);

                                // finishAll closes the activities registered with ActivityStack,
                                // and finish then closes this one.
                                ActivityStack.getInstance().finishAll();
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * Locks or unlocks the form during requests. Unlike updateButtonState, it enables btn_login
     * without looking at the field contents.
     */
    private void setInputsEnabled(boolean enabled) {
        edit_username.setEnabled(enabled);
        edit_password.setEnabled(enabled);
        btn_login.setEnabled(enabled);
        tv_forget.setEnabled(enabled);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this screen.
        finish();
    }
}
