/*
 * Runs the password login screen: it fills the username and password from saved accounts, checks
 * the input and the privacy consent, and posts the credentials plus a device fingerprint to
 * LoginApi. It also starts QQ, WeChat and Weibo login and finishes it when a
 * Webview_ThirdWebLoginEvent arrives on the app bus. initData waits for ConfigManager's base
 * settings, then calls initView, which calls setupLoginUi and bindListeners. privacyAgreed,
 * loginFailShown and the dropdown popup are kept as fields so that click handlers, dialogs and
 * HTTP callbacks can share them. On success it saves the user, logs into chat and opens
 * MainTabActivity before closing the host activity.
 */
package com.pelmevex.app251437.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.adapter.LoginDropDownAdapter;
import com.pelmevex.app251437.activity.login.LoginSmsActivity;
import com.pelmevex.app251437.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app251437.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app251437.js.system.SystemCookieUtil;
import com.pelmevex.app251437.util.LoginHelper;
import com.pelmevex.app251437.util.ThirdPartyLoginUtil;
import com.pelmevex.app251437.util.UserAccountUtil;
import com.pelmevex.app251437.util.BgImageUtil;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.ClearableEditText;
import com.pelmevex.app251437.wedgit.WarningView;
import com.pelmevex.app251437.wedgit.dialog.ConfirmDialogBuilder;
import com.pelmevex.app251437.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app251437.wedgit.LoginFailDialog;
import com.google.android.material.snackbar.Snackbar;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.wangjing.utilslibrary.AppStateUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.wangjing.utilslibrary.LogUtils;
import com.pelmevex.app251437.util.StringUtils;

import dialog.ProgressDialogUtil;
import com.pelmevex.app251437.util.ThirdLoginHelper;

import event.AccountRemoveEvent;
import event.LoginSuccessEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.pelmevex.app251437.util.SettingsManager;

import callback.BaseHttpCallback;

import chat.ChatManager;

import listener.BaseSettingListener;
import com.pelmevex.app251437.util.ConfigManager;


import http.HttpClient;

import blackbox.BlackBoxUtil;

import api.LoginApi;

import retrofit2.Call;

import com.pelmevex.app251437.util.UserManager;

/**
 * 说明:登录
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.username)
    ClearableEditText etUserName;
    @BindView(R.id.password)
    ClearableEditText etPassword;

    @BindView(R.id.image_dropdown)
    ImageView imageDropdown;
    @BindView(R.id.rl_drop)
    RelativeLayout rlDrop;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    /**
     * Bound to the "con" layout, which is shown or hidden together with llThird, so it is treated
     * as the header above the third-party login icons.
     */
    @BindView(R.id.con)
    RelativeLayout rlThirdloginTip;
    @BindView(R.id.regist)
    TextView tvRegister;
    @BindView(R.id.forget)
    TextView tvForget;
    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.tv_service)
    VariableStateButton tvService;
    @BindView(R.id.tv_privacy)
    VariableStateButton tvPrivacy;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    @BindView(R.id.giv_bg)
    ImageView givBg;

    /**
     * Created in setupLoginUi. authDialog covers third-party login and loginDialog covers password
     * login, so both are null until initView has run with arguments.
     */
    public ProgressDialog authDialog;
    public ProgressDialog loginDialog;
    public ThirdLoginHelper thirdLoginHelper;
    public Toast toast;
    /**
     * Turns true after the first rejected login has shown a Snackbar. From then on each further
     * rejection opens LoginFailDialog, which offers SMS login.
     */
    public boolean loginFailShown = false;
    public PopupWindow dropDownPopup;
    public View usernameDivider;
    public View passwordDivider;
    public LoginFailDialog loginFailDialog;
    /**
     * Read from the "fill_account" argument (default true). When true, setupLoginUi puts the first
     * saved account into the inputs.
     */
    public boolean fillAccount = true;
    /**
     * Read from the "canStPrivacy" argument (default true). When true, password and third-party
     * login are blocked by showPrivacyDialog until privacyAgreed is set.
     */
    public boolean privacyRequired = false;
    /**
     * Set in getLayoutId, which runs before initView. The value "1" selects the layout without a
     * background, plain privacy and arrow icons, and divider focus colouring.
     */
    public String loginStyle;
    /**
     * Set by tapping the privacy checkbox or by agreeing in PrivacyConfirmDialog. A second tap on
     * the checkbox clears it again.
     */
    public boolean privacyAgreed = false;

    /**
     * The bundle becomes the fragment arguments. initView reads fill_account, username and
     * canStPrivacy from it, and the SMS handler writes comeType into it before passing it on.
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The button stays clickable only when both fields are non-empty. For example, username "abc"
     * with an empty password makes it unclickable. The text watchers call this after every edit of
     * either field.
     */
    public final void refreshLoginButton() {
        String userid = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(userid)
                || StringUtils.isEmpty(password)
        ) {
            btnLogin.setClickable(false);
        } else {
            btnLogin.setClickable(true);
        }
    }


    /**
     * Everything after the bus registration depends on arguments being present. Without a bundle,
     * the dialogs, listeners and saved-account prefill are never set up.
     */
    public final void initView() {
        // This local copy shadows the loginStyle field. The divider views are only looked up for
        // style "1", and bindListeners uses them under the same condition.
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            usernameDivider = mRootView.findViewById(R.id.v_edit_username);
            passwordDivider = mRootView.findViewById(R.id.v_edit_pwd);
        }

        MyApplication.getBus().register(this);
        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
        }
        if (getArguments() != null) {
            fillAccount = getArguments().getBoolean("fill_account", true);
            String userId = getArguments().getString("username", "");
            // setupLoginUi runs before the username argument is applied, so a username passed in
            // the bundle replaces any saved-account prefill and clears the password.
            privacyRequired = getArguments().getBoolean("canStPrivacy", true);
            if (LoginHelper.isOneClickEnabled(mContext)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }

            setupLoginUi();

            BgImageUtil.load(givBg);
            if (!StringUtils.isEmpty(userId)) {
                etUserName.setText(userId);
                etUserName.setSelection(userId.length());
                etPassword.setText("");
            }
            if (privacyRequired) {
                tvDescPrivacy.setText("阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                //隐私条款不用勾选，默认同意
                iv_privacy.setVisibility(View.GONE);
            }
            // Runs last, so the hint and the visibility of the SMS link follow the current
            // ConfigManager hint type.
            updateAccountHint();
        }
    }


    /**
     * Checks run in order: empty username, then empty password, then missing privacy consent. The
     * first check that fails shows its warning or dialog and stops. Input is trimmed for these
     * checks, but startLogin receives the untrimmed field text.
     */
    public final void attemptLogin() {
        // Store values at the time of the login attempt.
        String username = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            warningView.showWarning("用户名不能为空！");
            return;
        } else if (StringUtils.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
            return;
        } else if (privacyRequired && !privacyAgreed) {
            showPrivacyDialog("account");
            return;
        }

        // The request is only sent when UserAccountUtil.isUsernameValid returns false. In that
        // case the inputs are locked until the HTTP callback unlocks them again.
        if (!UserAccountUtil.isUsernameValid(mContext, username)) {
            setInputsEnabled(false);
            startLogin(etUserName.getText().toString(), etPassword.getText().toString());
        }
    }


    /**
     * MainTabActivity is started only if AppStateUtil reports a logged-in state, but the host
     * activity is closed either way as long as the fragment is still added. LoginActivity is
     * closed through its own finishActivity. Any exception, for example from a detached activity,
     * is printed and swallowed.
     */
    public final void finishToMain() {
        try {
            if (AppStateUtil.isLoggedIn())
                startActivity(new Intent(mContext, MainTabActivity.class));
            if (isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The BlackBoxUtil value is logged and sent as the black_box parameter. loginDialog must
     * already exist, so this relies on setupLoginUi having run.
     */
    public final void startLogin(String userid, String pass) {
        String deviceId = BlackBoxUtil.getBlackBox(getContext());
        LogUtils.e("LoginFragment", deviceId);
        loginDialog.show();
        requestLogin(userid, pass, deviceId);
    }


    /**
     * Builds both progress dialogs and keeps the soft keyboard hidden on entry. It shows the
     * forget link and the third-party icons according to configuration and binds the listeners. It
     * then prefills from saved accounts and builds the account dropdown.
     */
    public final void setupLoginUi() {

        authDialog = ProgressDialogUtil.create(mContext);
        authDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        authDialog.setMessage("授权成功，正在登录...");

        loginDialog = ProgressDialogUtil.create(mContext);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("登录中...");

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        if (LoginHelper.isForgetEnabled(mContext)) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }

        // When no platform is enabled, the whole third-party section and its tip are hidden.
        // Otherwise each icon is shown or hidden on its own flag.
        boolean hasQq = ScreenUtil.getBoolean(R.string.has_qq);
        boolean hasWeixin = ScreenUtil.getBoolean(R.string.has_weixin);
        boolean hasWeibo = ScreenUtil.getBoolean(R.string.has_weibo);
        if (!hasQq && !hasWeixin && !hasWeibo) {
            rlThirdloginTip.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);

        } else {
            rlThirdloginTip.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
            if (!hasWeixin) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!hasQq) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }
            if (!hasWeibo) {
                btnWeibo.setVisibility(View.GONE);

            } else {
                btnWeibo.setVisibility(View.VISIBLE);
            }
        }

        bindListeners();
        refreshLoginButton();

        // The current user is removed from the saved list by matching uid against getUid2. If
        // several entries match, the last match is the one removed. The list then feeds both the
        // prefill and the dropdown.
        final List<UserLoginEntity> userList = UserAccountUtil.getUserLoginList();
        if (UserManager.getInstance().isLogin()) {
            int index = -1;
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getUid() == UserManager.getInstance().getUid2()) {
                    index = i;
                }
            }
            if (index >= 0) {
                userList.remove(index);
            }
        }

        // For an invalid saved account only the username is filled and the password is left empty.
        // The dropdown trigger rlDrop is hidden when no other saved account remains.
        if (userList != null && userList.size() > 0) {
            if (fillAccount) {
                final UserLoginEntity userLoginEntity = userList.get(0);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                if (UserAccountUtil.isAccountInvalid(userLoginEntity.getUid())) {
                    etPassword.setText("");
                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    if (userLoginEntity.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                    }
                }
            }
            showAccountDropDown(userList);
        } else {
            rlDrop.setVisibility(View.GONE);
        }
    }


    public final void bindListeners() {
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rlDrop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);
        // Any editor action on the password field, whatever its action id, runs attemptLogin.
        // Returning false lets the default IME handling go on as well.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                attemptLogin();
                return false;
            }
        });
        // Clearing the username also clears the password, so a saved password never stays next to
        // a different account name.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etUserName.setText("");
                etPassword.setText("");
            }
        });
        etPassword.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the username by typing also empties the password, the same as the clear
                // button does.
                if (StringUtils.isEmpty(s.toString())) {
                    etPassword.setText("");
                }
                refreshLoginButton();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginButton();
            }
        });
        // The divider views are only looked up for style "1", so focus colouring is bound under
        // the same condition.
        if ("1".equals(LoginActivity.getLoginStyle(getActivity()))) {
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        usernameDivider.setBackgroundColor(
                                getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        usernameDivider.setBackgroundColor(
                                getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        passwordDivider.setBackgroundColor(
                                getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        passwordDivider.setBackgroundColor(
                                getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }


    /**
     * Builds, but does not show, the saved-account popup. onClick shows it under the username
     * field when rlDrop is tapped. The list given here is the one passed to the adapter, and item
     * and delete callbacks index into it by adapter position.
     */
    public final void showAccountDropDown(final List<UserLoginEntity> list) {
        final LoginDropDownAdapter dropDownAdapter = new LoginDropDownAdapter(mContext, list);
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_loginlist, null, false);
        ListView listView = contentView.findViewById(R.id.id_list_dir);
        listView.setAdapter(dropDownAdapter);

        dropDownAdapter.setOnItemClickListener(new LoginDropDownAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final UserLoginEntity userLoginEntity = list.get(position);
                etUserName.setText(userLoginEntity.getUserName());
                etUserName.setSelection(userLoginEntity.getUserName().length());
                // For an account marked invalid, the password is cleared and a security notice is
                // shown instead of filling the stored password.
                if (UserAccountUtil.isAccountInvalid(userLoginEntity.getUid())) {
                    etPassword.setText("");
                    final ConfirmDialogBuilder dialogBuilder = ConfirmDialogBuilder.create(mContext);
                    dialogBuilder.setTitle("安全提示")
                            .setContent("账号信息已失效，请重新登录")
                            .setContentColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content))
                            .setConfirmText("确定")
                            .setConfirmColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                    dialogBuilder.show();
                    dialogBuilder.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    });
                } else {
                    etPassword.setText(userLoginEntity.getDecodeUserPassword());
                    if (userLoginEntity.getDecodeUserPassword() != null) {
                        etPassword.setSelection(userLoginEntity.getDecodeUserPassword().length());
                    }
                }
                dropDownPopup.dismiss();
            }
        });
        // Deletion asks for confirmation first. On confirm, an AccountRemoveEvent is posted on the
        // app bus before the account is dropped from UserAccountUtil and from the list.
        dropDownAdapter.setOnItemDeleteListener(new LoginDropDownAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                String name = list.get(position).getUserName();
                final ConfirmDialog2 dialog = new ConfirmDialog2(mContext);
                dialog.showInfo(
                        "确定删除账号" + name + "?",
                        "确定", "取消");
                dialog.getContentView().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content));
                dialog.getCancelButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.getConfirmButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the deleted account is the one currently in the inputs, both fields
                        // are cleared so that its password is not left behind.
                        if (name.equals(etUserName.getText().toString())) {
                            etUserName.setText("");
                            etPassword.setText("");
                        }
                        AccountRemoveEvent accountRemoveEvent = new AccountRemoveEvent();
                        accountRemoveEvent.setUid(list.get(position).getUid());
                        MyApplication.getBus().post(accountRemoveEvent);
                        UserAccountUtil.removeAccount(list.get(position).getUid());
                        list.remove(position);
                        dropDownPopup.dismiss();
                        if (list.size() == 0) {
                            rlDrop.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
            }

        });
        // With more than four accounts the popup height is fixed at 200dp so the list scrolls. For
        // example, five accounts give a 200dp popup, while three accounts wrap their content.
        if (list.size() > 4) {
            dropDownPopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(mContext, 200), true);
        } else {
            dropDownPopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        dropDownPopup.setTouchable(true);
        dropDownPopup.setOutsideTouchable(true);
        dropDownPopup.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0xc6c2c2);
        dropDownPopup.setBackgroundDrawable(dw);
        // Restores the collapsed arrow icon, which the rl_drop click switches to the expanded icon
        // when the popup opens.
        dropDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("1".equals(loginStyle)) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }
        });
    }


    /**
     * The password is Base64-encoded from pass.getBytes() in the platform default charset and
     * marked with encode=1. Every callback outcome except success re-enables the inputs and
     * dismisses loginDialog.
     */
    public final void requestLogin(final String userid, final String pass, String fingerPrint) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", userid);
        params.put("password", Base64.encodeToString(pass.getBytes(), Base64.DEFAULT));
        params.put("black_box", fingerPrint);
        params.put("encode", 1);
        HttpClient.getInstance().create(LoginApi.class).post(params).enqueue(new BaseHttpCallback<BaseResponseEntity<UserDataEntity>>() {

            @Override
            public void onFail(Call<BaseResponseEntity<UserDataEntity>> call, Throwable e, int errorCode) {
                setInputsEnabled(true);
                loginDialog.dismiss();
                new StringBuilder().append("onFail:").append(errorCode);
            }

            // The login flag is stored at once, and the rest runs on the button after a 1000ms
            // delay. Any exception in the delayed block is printed and swallowed, which leaves
            // loginDialog showing.
            @Override
            public void onSuc(final BaseResponseEntity<UserDataEntity> entity) {
                SettingsManager.getInstance().put("is_logined", true);
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserDataEntity data = entity.getData();
                            UserManager.saveUser(mContext, data, "password");
                            ChatManager.getInstance().login(
                                    String.valueOf(UserManager.getInstance().getUid2()));
                            ConfigManager.getInstance().loadSettingData();
                            SystemCookieUtil.removeCookie();
                            // If UserManager reports a login after saveUser,
                            // UserAccountUtil.logout runs first. Both its success and failure
                            // callbacks then save the account, the login type and the user info,
                            // fetch the IM account and go to the main screen, as the else branch
                            // does directly.
                            if (UserManager.getInstance().isLogin()) {
                                UserAccountUtil.logout(new UserAccountUtil.SyncCallback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        UserAccountUtil.saveLoginType(null, data.getUser_id());
                                        UserAccountUtil.saveAccountInfo(data, pass);
                                        UserAccountUtil.saveUserInfo(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        loginDialog.dismiss();
                                        finishToMain();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        UserAccountUtil.saveAccountInfo(data, pass);
                                        UserAccountUtil.saveLoginType(null, data.getUser_id());
                                        UserAccountUtil.saveUserInfo(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        loginDialog.dismiss();
                                        finishToMain();
                                    }
                                });
                            } else {
                                UserAccountUtil.saveAccountInfo(data, pass);
                                UserAccountUtil.saveLoginType(null, data.getUser_id());
                                UserAccountUtil.saveUserInfo(data);
                                LoginActivity.getImAccount(false, data.getUser_id());
                                loginDialog.dismiss();
                                finishToMain();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);

            }

            // Also delayed by 1000ms. For ret 4 and 5 the inputs are only re-enabled and the
            // dialog dismissed, with no message shown. For any other ret the server text is shown.
            @Override
            public void onOtherRet(final BaseResponseEntity<UserDataEntity> entity, int ret) {
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (entity.getRet() == 4) {
                                setInputsEnabled(true);
                                loginDialog.dismiss();
                            } else if (entity.getRet() == 5) {
                                setInputsEnabled(true);
                                loginDialog.dismiss();
                            } else {
                                // The first rejection shows the server text in a centred Snackbar.
                                // Later rejections open LoginFailDialog with the same text.
                                if (loginFailShown) {
                                    showLoginFailDialog(entity.getText());
                                } else {
                                    Snackbar snackbar = Snackbar.make(btnLogin, "" + entity.getText(), Snackbar.LENGTH_LONG);
                                    setSnackbarTextGravity(snackbar, Gravity.CENTER);
                                    snackbar.show();
                                    loginFailShown = true;
                                }
                                setInputsEnabled(true);
                                loginDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);


            }

            @Override
            public void onAfter() {
            }


        });
    }

    public final void onThirdPartyLogin(String type, String openId, String unionId, String nickname) {
        requestThirdPartyLogin(type, openId, unionId, nickname);
    }


    /**
     * Locks or unlocks the fields, the register and forget links and the three platform icons. The
     * login button is not in this set, since refreshLoginButton controls whether it is clickable.
     */
    public final void setInputsEnabled(boolean enabled) {
        try {
            if (enabled) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Looks up the Snackbar's own text view by the Material id snackbar_text to change its
     * gravity.
     */
    public final void setSnackbarTextGravity(Snackbar snackbar, int gravity) {
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setGravity(gravity);
    }

    /**
     * A hint type of 0 selects login_account_hint, and any other value selects
     * login_account_no_phone_hint. The SMS login link is always made visible here.
     */
    public final void updateAccountHint() {
        if (ConfigManager.getInstance().getLoginHintType() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        tvSmsLogin.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is created once and reused, and its click listeners are replaced on each call.
     * The confirm button only dismisses it, while the cancel button opens LoginSmsActivity.
     */
    public final void showLoginFailDialog(String errorText) {
        if (loginFailDialog == null) {
            loginFailDialog = new LoginFailDialog(mContext);
        }
        String message = "登录失败，尝试短信快捷登录\n" + errorText;
        loginFailDialog.showInfo(message, "确定", "取消");
        loginFailDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginFailDialog.dismiss();
            }
        });
        loginFailDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginSmsActivity.class);
                startActivity(intent);
                loginFailDialog.dismiss();
            }
        });
    }

    /**
     * Undoes the bus registration made in initView, so that onEvent stops receiving events after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


    /**
     * One handler serves both the Butterknife-bound views and the views given this listener in
     * bindListeners. Each platform case returns early after opening the privacy dialog when
     * consent is missing.
     */
    @Override
    @OnClick({R.id.tv_privacy,
            R.id.tv_service,
            R.id.rl_finish,
            R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            // Tapping toggles the popup, which opens 15dp below the username field with an
            // expanded icon chosen by loginStyle. Nothing happens if the popup was never built
            // because there were no saved accounts.
            case R.id.rl_drop:
                LogUtils.e("linear_dropdown", "linear_dropdown");
                if (dropDownPopup != null) {
                    if (!dropDownPopup.isShowing()) {
                        dropDownPopup.showAsDropDown(etUserName, 0, ScreenUtil.dp2px(mContext, 15));
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }
                    } else {
                        dropDownPopup.dismiss();
                    }
                }
                break;
            case R.id.btn_weixin:
                if (privacyRequired && !privacyAgreed) {
                    showPrivacyDialog("wechat");
                    return;
                }
                ThirdPartyLoginUtil.loginWechat(mContext, getActivity(), true);
                break;
            case R.id.btn_qq:
                if (privacyRequired && !privacyAgreed) {
                    showPrivacyDialog("qq");
                    return;
                }
                ThirdPartyLoginUtil.loginQq(mContext, getActivity(), true);
                break;
            case R.id.btn_weibo:
                if (privacyRequired && !privacyAgreed) {
                    showPrivacyDialog("weibo");
                    return;
                }
                ThirdPartyLoginUtil.loginWeibo(mContext, getActivity(), true);
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.regist:
                // Registration opens only when UserAccountUtil.isRegisterBlocked returns false.
                if (!UserAccountUtil.isRegisterBlocked(mContext)) {
                    LoginHelper.openRegister(mContext);
                }
                break;
            case R.id.forget:
                LoginHelper.openForgetPassword(mContext);
                break;
            // Flips privacyAgreed and swaps the checkbox icon. Styles other than "1" tint the icon
            // white.
            case R.id.iv_select_privacy_login:
                if (privacyAgreed) {
                    privacyAgreed = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    privacyAgreed = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                }
                break;
            case R.id.tv_service:
                LoginHelper.openUserAgreement(mContext);
                break;
            case R.id.tv_privacy:
                LoginHelper.openPrivacyPolicy(mContext);
                break;
            // With one-click login enabled, comeType "pwd" is written into this fragment's own
            // arguments bundle, and the bundle is handed to OneClickLoginFragment in its place.
            // Otherwise LoginSmsActivity opens and the host activity is closed.
            case R.id.tv_sms_login:
                if (LoginHelper.isOneClickEnabled(mContext)) {
                    getArguments().putString("comeType", "pwd");
                    replaceFragment(OneClickLoginFragment.newInstance(getArguments()));
                    return;
                }
                Intent intent = new Intent(mContext, LoginSmsActivity.class);
                startActivity(intent);
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called through the app bus registered in initView. Only events whose fromType is
     * "from_login" are handled. The "授权成功" toast is created once, reused, and cancelled later in
     * requestThirdPartyLogin's onAfter.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {
        if ("from_login".equals(event.getFromType())) {
            String type = event.getThirdLoginPlatType();
            String openId = event.getThirdLoginOpenId();
            String unionId = event.getThirdLoginUnionId();
            String nickname = event.getUsername();
            LogUtils.e("Webview_ThirdWebLoginEvent", "type: " + type + "; openid: " + openId + "; unionId: " + unionId + "; etUserName: " + nickname);
            if (toast == null) {
                toast = Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT);
            }
            toast.show();
            onThirdPartyLogin(type, openId, unionId, nickname);

        }
    }


    /**
     * type tells the agree callback what to resume after consent: "qq", "weibo" or "wechat" start
     * that platform login, and any other value, such as "account", repeats the password-login step
     * from attemptLogin.
     */
    public final void showPrivacyDialog(final String type) {
        PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
        privacyConfirmDialog.setOnAgreeListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                privacyAgreed = true;
                if ("1".equals(loginStyle)) {
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                } else {
                    iv_privacy.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                }
                if (type.equals("qq")) {
                    ThirdPartyLoginUtil.loginQq(mContext, getActivity(), true);
                } else if (type.equals("weibo")) {
                    ThirdPartyLoginUtil.loginWeibo(mContext, getActivity(), true);
                } else if (type.equals("wechat")) {
                    ThirdPartyLoginUtil.loginWechat(mContext, getActivity(), true);
                } else {
                    // Mirrors attemptLogin's final step: it sends the request only when
                    // isUsernameValid returns false and reads the current field text again.
                    if (!UserAccountUtil.isUsernameValid(mContext, etUserName.getText().toString().trim())) {
                        setInputsEnabled(false);
                        startLogin(etUserName.getText().toString(), etPassword.getText().toString());
                    }
                }
                return null;
            }
        });
    }

    /**
     * Locks the inputs and shows authDialog before posting the platform ids and nickname. The
     * onAfter callback unlocks the inputs and dismisses authDialog for every outcome.
     */
    public final void requestThirdPartyLogin(final String platType, final String openId,
                                             final String unionId, final String nickName) {
        setInputsEnabled(false);
        if (authDialog != null && !authDialog.isShowing()) authDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyType", platType);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("nickname", nickName);

        HttpClient.getInstance().create(LoginApi.class).postThirdParty(map).enqueue(new BaseHttpCallback<BaseResponseEntity<UserDataEntity>>() {
            @Override
            public void onFail(Call<BaseResponseEntity<UserDataEntity>> call, Throwable e, int errorCode) {
                new StringBuilder().append("onFail:").append(errorCode);
            }

            // Only ret 1008 is handled. The server's nickname and the platform ids are forwarded
            // to ThirdLoginBindPhoneActivity when the register type is 1, and otherwise to
            // ThirdLoginFillUserInfoActivity with comeType "phone".
            @Override
            public void onOtherRet(BaseResponseEntity<UserDataEntity> entity, int ret) {
                new StringBuilder().append("onOtherRet:").append(ret);
                if (entity.getRet() == 1008) {
                    String nickname = entity.getData().getNickname();
                    Intent intent;
                    if (ConfigManager.getInstance().getRegisterType() == 1) {
                        intent = new Intent(mContext, ThirdLoginBindPhoneActivity.class);
                    } else {
                        intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                        intent.putExtra("comeType", "phone");
                    }
                    intent.putExtra("third_login_open_id", openId);
                    intent.putExtra("third_login_type", platType);
                    intent.putExtra("third_login_username", nickname);
                    intent.putExtra("third_login_unionId", unionId);
                    Toast.makeText(mContext, "" + entity.getText(), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
            }

            // Acts only on ret 0. It reloads settings, clears cookies, cached parent forums and
            // the old user data, then saves the login type and the new user before going to the
            // main screen and posting LoginSuccessEvent.
            @Override
            public void onSuc(final BaseResponseEntity<UserDataEntity> entity) {
                try {
                    if (entity.getRet() == 0) {
                        ConfigManager.getInstance().loadSettingData();
                        SystemCookieUtil.removeCookie();
                        MyApplication.getParentForumsList().clear();
                        UserManager.getInstance().clearUserData();
                        UserDataEntity data = entity.getData();
                        UserAccountUtil.saveLoginType(platType, data.getUser_id());
                        UserManager.getInstance().saveUser(data);
                        finishToMain();
                        LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                        MyApplication.getBus().post(loginSuccessEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after every outcome. Any exception here is printed and ignored, so it cannot
            // stop the inputs from being re-enabled earlier in the block.
            @Override
            public void onAfter() {
                try {
                    setInputsEnabled(true);
                    if (authDialog != null && authDialog.isShowing()) authDialog.dismiss();
                    toast.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Also stores loginStyle in the field, which runs before initView and the click handlers read
     * it. Style "1" selects fragment_login_nobg, and any other value selects fragment_login.
     */
    @Override
    public int getLayoutId() {
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_nobg;
        }
        return R.layout.fragment_login;
    }


    /**
     * initView runs at once when the base settings are ready. Otherwise a loading view is shown
     * and initView waits for the ConfigManager listener. Tapping the failure view goes through
     * finishToMain.
     */
    @Override
    public void initData() {
        if (ConfigManager.getInstance().isBaseSettingReady()) {
            initView();
        } else {
            mLoadingView.showFailed(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishToMain();
                }
            }, 0);
            mLoadingView.showLoading(false);
            // initView runs when the settings callback arrives, whatever the value of isSuccess.
            ConfigManager.getInstance().setListener(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.hideFailed();
                    initView();
                }
            });
        }

    }
}
