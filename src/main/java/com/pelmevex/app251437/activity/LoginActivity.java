/*
 * Runs a password login screen. It fills the username and password from stored login records, and
 * a drop-down popup lets the user pick or delete a stored account. Credentials go through
 * AccountApi, and QQ, Weibo or WeChat login starts either through ThirdLoginHelper or through a
 * web page whose result comes back as a WebLoginEvent on the application bus. initAfterCreate
 * binds views and calls clearCurrentActivity, which builds dialogs, sets button visibility, wires
 * listeners through loadGlobalAd and prefills the fields. A successful login saves user data and
 * calls goAfterLogin. Every exit funnels through onBackPressed, which can notify the caller before
 * finishing.
 */
package com.pelmevex.app251437.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.LoginDropDownAdapter;
import com.pelmevex.app251437.activity.login.LoginSmsActivity;
import com.pelmevex.app251437.activity.login.RegistIdentifyPhoneActivity;
import com.pelmevex.app251437.activity.login.RegistUserInfoActivity;
import com.pelmevex.app251437.activity.login.ThirdLoginBindPhoneActivity;
import com.pelmevex.app251437.activity.login.ThirdLoginFillUserInfoActivity;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.UsersEntity;
import com.pelmevex.app251437.entity.home.BaseSettingDataEntity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.pelmevex.app251437.model.CountModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.TitleSubtitleItem;
import com.pelmevex.app251437.model.paging.login.WebLoginEvent;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.ActivityStack2;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.LoginNavUtils;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.ThirdLoginHelper;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.ClearableEditText;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ConfirmDialog5;
import com.pelmevex.app251437.wedgit.WarningView;
import com.pelmevex.app251437.wedgit.dialog.SingleButtonDialog;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrListener;
import com.r0adkll.slidr.model.SlidrPosition;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * Implements OnClickListener so one switch in onClick serves every bound button, and
 * BaseSettingListener so onBaseSettingSucceed hears when the config data finishes loading.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ConfigManager.BaseSettingListener {

    /**
     * The ButterKnife-bound views stay null until ButterKnife.bind runs in initAfterCreate, so
     * nothing may touch them before that call.
     */
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.et_username)
    ClearableEditText etUserName;
    @BindView(R.id.et_password)
    ClearableEditText etPassword;
    @BindView(R.id.btn_qq)
    ImageView btnQq;
    @BindView(R.id.btn_weibo)
    ImageView btnWeibo;
    @BindView(R.id.btn_weixin)
    ImageView btnWeixin;
    @BindView(R.id.warning)
    WarningView warningView;
    @BindView(R.id.regist)
    TextView regist;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_drop)
    RelativeLayout rl_drop;
    @BindView(R.id.linear_name)
    LinearLayout linear_name;
    @BindView(R.id.image_dropdown)
    ImageView image_dropdown;
    @BindView(R.id.ll_third)
    LinearLayout ll_third;
    @BindView(R.id.view_left)
    View view_left;
    @BindView(R.id.view_right)
    View view_right;
    @BindView(R.id.rl_thirdlogin_tip)
    RelativeLayout rl_thirdlogin_tip;
    @BindView(R.id.tv_sms_login)
    TextView tv_sms_login;
    /**
     * v_edit_username and v_edit_password are the underline views whose colour follows focus of
     * the username and password fields.
     */
    @BindView(R.id.v_edit_username)
    View v_edit_username;
    @BindView(R.id.v_edit_password)
    View v_edit_password;
    /**
     * Holds the same object as activity, because initAfterCreate assigns this to both; the
     * anonymous callbacks use it as their Context.
     */
    private Context context2;
    private Activity activity;
    /**
     * Spinner shown for a password login; it is dismissed on request error, on a failed result, or
     * just before goAfterLogin on success.
     */
    private ProgressDialog loginDialog;
    /**
     * Shown when a web-login event arrives and cancelled in thirdLogin's onAfter, so it does not
     * linger after the request ends.
     */
    private Toast authSuccessToast;
    private ProgressDialog thirdLoginDialog;
    /**
     * Replaced by a new helper on each QQ, Weibo or WeChat SDK click, so only the latest
     * authorization is referenced.
     */
    private ThirdLoginHelper thirdLoginHelper;
    /**
     * Used only for third-party login; the password login creates its own AccountApi on every
     * call.
     */
    private AccountApi<UsersEntity> loginApi;
    /**
     * False until the first failed password login shows a snackbar; after that, each failure shows
     * tipDialog offering SMS login instead. No code here sets it back to false.
     */
    private boolean snackbarShown = false;
    private boolean loginEnabled = true;
    /**
     * Read from the fill_account extra, default true; when true, the first stored account record
     * is copied into the fields.
     */
    private boolean fillAccount = true;
    /**
     * Read from the extra key isNeedCakkback exactly as spelled, so a caller must use that key;
     * when true, onBackPressed posts a TitleSubtitleItem.
     */
    private boolean needCallback = false;
    /**
     * functionName and tag come from intent extras and are only carried into the TitleSubtitleItem
     * posted by onBackPressed.
     */
    private String functionName;
    private String tag;
    /**
     * From the check_login extra, default true; set to false, it lets the screen open even while a
     * user is logged in.
     */
    private boolean checkLogin = true;
    private ConfirmDialog5 tipDialog;
    /**
     * Stays null when there are no stored accounts, because showAccountDropDown is never called
     * then; the rl_drop click checks for null.
     */
    private PopupWindow dropDownWindow;

    /**
     * Reads the intent options, builds the view, registers for bus events and config callbacks,
     * then prefills the fields.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {

        // With checking on and a user already logged in, a toast is shown and onBackPressed
        // finishes the activity, but the setup below still runs before the finish takes effect.
        checkLogin = getIntent().getBooleanExtra("check_login", true);
        if (checkLogin && UserManager.getInstance().isLogin()) {
            Toast.makeText(this, "您已登录", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_password_login);

        // Paired with addActivity in onResume and removeActivity in onDestroy.
        ActivityStack.getInstance().removeActivity(this);
        setSlidrCanBack2();
        ButterKnife.bind(this);
        // Registration is what delivers onEvent(WebLoginEvent) and onEvent(RangeModel); onDestroy
        // undoes it.
        MyApplication.getBus().register(this);
        activity = this;
        context2 = this;
        fillAccount = getIntent().getBooleanExtra("fill_account", true);
        needCallback = getIntent().getBooleanExtra("isNeedCakkback", false);
        functionName = getIntent().getStringExtra("functionName");
        tag = getIntent().getStringExtra("tag");
        // Must follow ButterKnife.bind because clearCurrentActivity reads and changes bound views.
        clearCurrentActivity();
        // A username extra is applied after clearCurrentActivity, so it replaces any prefilled
        // stored account and clears the password. Example: with fill_account true and a stored
        // record, the record's name is shown first and then overwritten by this extra.
        String userName = getIntent().getStringExtra("username");
        if (!StringUtils.isEmpty(userName)) {
            etUserName.setText(userName);
            etUserName.setSelection(userName.length());
            etPassword.setText("");
        }
        if(loadingView!=null){
            loadingView.showLoading(false);
        }
        // Makes this activity the ConfigManager listener; onBaseSettingSucceed removes it again
        // after a successful load.
        ConfigManager.getInstance().setListener(this);
    }

    /**
     * Attaches a left-edge swipe-back gesture. A swipe counts once it covers a third of the width
     * or passes the velocity threshold, and a finished swipe goes through onBackPressed so the
     * caller callback still fires.
     */
    public void setSlidrCanBack2() {
        Slidr.attach(this, new SlidrConfig.Builder().primaryColor(themeColor)
                .secondaryColor(secondaryColor)
                .position(SlidrPosition.LEFT)
                .sensitivity(1f)
                .scrimColor(Color.BLACK)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0f)
                .velocityThreshold(1000f)
                .distanceThreshold(0.33f).edge(true)
                .touchSize(150f)
                .listener(new SlidrListener() {
                    @Override
                    public void onSlideStateChanged(int state) {
                    }

                    @Override
                    public void onSlideChange(float percent) {
                    }

                    @Override
                    public void onSlideOpened() {
                    }

                    // The only listener method with a body: closing the slide ends the screen by
                    // the same path as the back key.
                    @Override
                    public void onSlideClosed() {
                        onBackPressed();
                    }
                }).build());
    }

    /**
     * Creates the dialogs and API object, sets which third-party buttons and spacers show, wires
     * listeners, picks the username hint, and fills the fields and drop-down from stored
     * password-login records.
     */
    private void clearCurrentActivity() {
        tipDialog = new ConfirmDialog5(this);

        loginApi = new AccountApi<>();

        thirdLoginDialog = new ProgressDialog(this);
        thirdLoginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        thirdLoginDialog.setMessage("授权成功，正在登录...");

        authSuccessToast = Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT);

        loginDialog = new ProgressDialog(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("登录中...");

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The forgot-password link shows only when LoginNavUtils reports the feature enabled.
        if (LoginNavUtils.isForgetPasswordEnabled(this)) {
            forget.setVisibility(View.VISIBLE);
        } else {
            forget.setVisibility(View.GONE);
        }

        // Each third-party flag comes from a string resource; if all three are false, the tip and
        // the whole row are hidden.
        boolean qqVisible = ScreenUtil.getBoolean(R.string.has_qq);
        boolean weixinVisible = ScreenUtil.getBoolean(R.string.has_weixin);
        boolean weiboVisible = ScreenUtil.getBoolean(R.string.has_weibo);
        if (qqVisible || weixinVisible || weiboVisible) {
            rl_thirdlogin_tip.setVisibility(View.VISIBLE);
            ll_third.setVisibility(View.VISIBLE);
            if (!weixinVisible) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!qqVisible) {
                // view_left is shown or hidden together with QQ, and view_right together with
                // Weibo.
                btnQq.setVisibility(View.GONE);
                view_left.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
                view_left.setVisibility(View.VISIBLE);
            }
            if (!weiboVisible) {
                btnWeibo.setVisibility(View.GONE);
                view_right.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
                view_right.setVisibility(View.VISIBLE);
            }


            // With WeChat hidden, one spacer is dropped so none is left unpaired. Example: QQ and
            // Weibo visible gives view_left GONE and view_right VISIBLE; only Weibo hides
            // view_right; only QQ hides view_left.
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


        // Despite its name, loadGlobalAd only attaches the click, editor, clear, focus and text
        // listeners below.
        loadGlobalAd();
        // Set up the login form.
        updateLoginButton();

        // Account type 0 uses the hint that includes phone numbers; any other value uses the
        // no-phone hint.
        if (ConfigManager.getInstance().getLoginAccountType() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        // The currently logged-in account is dropped from the suggestions by uid. The loop does
        // not break, so with duplicate uids it removes only the last match.
        final List<UserLoginEntity> list = AccountUtil.getPasswordLoginList();
        if (UserManager.getInstance().isLogin()) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid() == UserManager.getInstance().getUid2()) {
                    index = i;
                }
            }
            if (index >= 0) {
                list.remove(index);
            }
        }
        // Only the first remaining record is prefilled. Its stored password is restored unless
        // AccountUtil marks that uid's login invalid, in which case the password field is left
        // empty.
        if (list != null && list.size() > 0) {
            if (fillAccount) {
                UserLoginEntity user = list.get(0);
                etUserName.setText(user.getUserName());
                etUserName.setSelection(user.getUserName().length());

                if (AccountUtil.isLoginInvalid(user.getUid()))
                    etPassword.setText("");
                else {
                    etPassword.setText(user.getUserPassword());
                    if (user.getUserPassword() != null)
                        etPassword.setSelection(user.getUserPassword().length());
                }
            }
            // The popup is built even when fillAccount is false, so stored accounts can still be
            // picked by hand.
            showAccountDropDown(list);
        } else {
            rl_drop.setVisibility(View.GONE);
        }

    }


    /**
     * Every button routes to onClick; the two fields get clear, focus and text listeners that keep
     * the password and login button consistent with the username.
     */
    private void loadGlobalAd() {

        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rl_drop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        regist.setOnClickListener(this);
        forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        tv_sms_login.setOnClickListener(this);
        // The action id is not checked, so any IME action on the password field starts a login;
        // returning false leaves the default editor handling in place.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                attemptLogin();
                return false;
            }
        });
        // Clearing the username also clears the password, since the password belongs to that
        // account.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                etUserName.setText("");
                etPassword.setText("");

            }
        });
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_edit_username.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        etPassword.setOnClickClearListener(new ClearableEditText.OnClickClearListener() {
            @Override
            public void onClick() {
                etPassword.setText("");

            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_edit_password.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_edit_password.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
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
                // Emptying the username by typing clears the password too; both watchers then
                // recompute whether the login button can be clicked.
                if (StringUtils.isEmpty(s.toString())) {
                    etPassword.setText("");
                }
                updateLoginButton();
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
                updateLoginButton();
            }
        });

    }

    /**
     * Makes the button clickable only when both raw field texts are non-empty. It uses
     * setClickable, not setEnabled, and attemptLogin still repeats the empty checks on trimmed
     * text.
     */
    private void updateLoginButton() {
        String userName = etUserName.getText().toString();
        String pwd = etPassword.getText().toString();
        if ((!StringUtils.isEmpty(userName))
                && (!StringUtils.isEmpty(pwd))) {
            btnLogin.setClickable(true);
        } else {
            btnLogin.setClickable(false);
        }
    }
    /**
     * Builds the account popup over the given list. pos and i from the adapter index into that
     * same list, so deleting from it shifts later positions.
     */
    private void showAccountDropDown(final List<UserLoginEntity> users) {
        final LoginDropDownAdapter adapter = new LoginDropDownAdapter(this, users);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.pop_loginlist, null, false);
        ListView lv = (ListView) v.findViewById(R.id.id_list_dir);
        lv.setAdapter(adapter);
        adapter.setPhoneClickListener(new LoginDropDownAdapter.PhoneClickListener() {
            @Override
            public void onClick(int pos) {
                UserLoginEntity user = users.get(pos);
                etUserName.setText(user.getUserName());
                etUserName.setSelection(user.getUserName().length());
                // For a record AccountUtil marks invalid, the password is cleared and a one-button
                // dialog asks for a fresh login; otherwise the stored password is filled in with
                // the cursor at its end.
                if (AccountUtil.isLoginInvalid(user.getUid())) {
                    etPassword.setText("");
                    final SingleButtonDialog singleDialog = SingleButtonDialog.newInstance(context2);
                    singleDialog.setTitle("安全提示")
                            .setContent("账号信息已失效，请重新登录")
                            .setContentColor(android.support.v4.content.ContextCompat.getColor(context2, R.color.color_account_dialog_content))
                            .setOkText("确定")
                            .setOkTextColor(android.support.v4.content.ContextCompat.getColor(context2, R.color.color_account_dialog_confirm));
                    singleDialog.show();
                    singleDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            singleDialog.dismiss();
                        }
                    });
                } else {
                    etPassword.setText(user.getUserPassword());
                    if (user.getUserPassword() != null)
                        etPassword.setSelection(user.getUserPassword().length());
                }
                // Dismissing runs the OnDismissListener set below, which restores the expand icon.
                dropDownWindow.dismiss();

            }
        });
        // Deletion waits for a confirm dialog. The index i is fixed when the delete is tapped, and
        // the same i is used on confirm.
        adapter.setDeleteListener(new LoginDropDownAdapter.DeleteListener() {
            @Override
            public void onClick(int i) {
                final String username = users.get(i).getUserName();
                final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                confirmDialog.showInfo("确定删除账号" + username + "?", "确定", "取消");
                confirmDialog.getContentView().setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.color_account_dialog_content));
                confirmDialog.getCancelButton().setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getConfirmButton().setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.color_account_dialog_confirm));
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields are cleared only when the deleted account is the one
                        // currently typed in the username field.
                        if (username.equals(etUserName.getText().toString())) {
                            etUserName.setText("");
                            etPassword.setText("");
                        }
                        // The deleted uid goes out on the bus as a CountModel before the stored
                        // record is removed and the list entry dropped.
                        CountModel countModel = new CountModel();
                        countModel.setCount(users.get(i).getUid());
                        MyApplication.getBus().post(countModel);
                        AccountUtil.deleteLoginRecord(users.get(i).getUid());
                        users.remove(i);
                        dropDownWindow.dismiss();
                        // When the last account is deleted, the drop-down trigger is hidden;
                        // dropDownWindow itself is kept.
                        if (users.size() == 0) {
                            rl_drop.setVisibility(View.GONE);
                        }
                        confirmDialog.dismiss();
                    }
                });
            }
        });
        // More than four accounts caps the popup at 200dp so the list scrolls; four or fewer wrap
        // their content. Example: five accounts give a 200dp popup.
        if (users.size() > 4) {
            dropDownWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context2, 200f), true);
        } else {
            dropDownWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        dropDownWindow.setTouchable(true);
        dropDownWindow.setOutsideTouchable(true);
        dropDownWindow.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable cd = new ColorDrawable(0xc6c2c2);
        dropDownWindow.setBackgroundDrawable(cd);
        // Whatever closes the popup (a pick, a delete, an outside touch or the toggle), the arrow
        // returns to the expand icon.
        dropDownWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                image_dropdown.setImageResource(R.mipmap.icon_topic_expand);
            }
        });
    }


    /**
     * Trimmed values are used only for the empty checks and the isNewUsername test; login receives
     * the untrimmed field text. When isNewUsername returns true, this method does nothing further.
     */
    private void attemptLogin() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            warningView.showWarning("用户名不能为空！");
        } else if (StringUtils.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
        } else if (!AccountUtil.isNewUsername(this, userName)) {
            // Inputs are locked before the request; they unlock in login's onError or failure
            // branch.
            setInputsEnabled(false);
            login(etUserName.getText().toString(), etPassword.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();

                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            // Opens SMS login and closes this screen through onBackPressed, so any caller callback
            // still fires.
            case R.id.tv_sms_login:
                startActivity(new Intent(this, LoginSmsActivity.class));
                onBackPressed();
                break;
            // If the qq_web resource is the string true, login runs in a web page tagged FROM_TYPE
            // from_login and the result returns as a WebLoginEvent. Otherwise the QQ SDK
            // authorizes, with the support_sso flag passed inverted.
            case R.id.btn_qq:
                if (getString(R.string.qq_web).equals("true")) {
                    String url = context2.getString(R.string.qq_web_url);
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "from_login");
                    IntentHelper.openWebUrl(context2, url, bundle);

                } else {
                    boolean supportSSO = Boolean.valueOf(getString(R.string.support_sso_qq)).booleanValue();
                    thirdLoginHelper = new ThirdLoginHelper(QQ.NAME, context2, !supportSSO, activity);
                    thirdLoginHelper.authorize();
                }
                break;
            // Same web-or-SDK choice as QQ, driven by the weibo_web and support_sso_weibo
            // resources.
            case R.id.btn_weibo:
                if (getString(R.string.weibo_web).equals("true")) {
                    String url = getString(R.string.weibo_web_url);
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "from_login");
                    IntentHelper.openWebUrl(this, url, bundle);

                } else {
                    boolean supportSSO = Boolean.valueOf(getString(R.string.support_sso_weibo)).booleanValue();
                    thirdLoginHelper = new ThirdLoginHelper(SinaWeibo.NAME, this, !supportSSO, activity);
                    thirdLoginHelper.authorize();
                }
                break;
            case R.id.btn_weixin:
                if (getString(R.string.weixin_web).equals("true")) {
                    String url = getString(R.string.weixin_web_url);
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TYPE", "from_login");
                    IntentHelper.openWebUrl(this, url, bundle);
                } else {
                    // The WeChat SDK path runs only when the package named in wechat_package_name
                    // is installed; otherwise a reminder toast is shown.
                    boolean isInstalled = ScreenUtil.isAppInstalled(this, getString(R.string.wechat_package_name));
                    if (isInstalled) {
                        boolean supportSSO = Boolean.valueOf(getString(R.string.support_sso_weixin)).booleanValue();
                        thirdLoginHelper = new ThirdLoginHelper(Wechat.NAME, context2, !supportSSO, activity);
                        thirdLoginHelper.authorize();
                    } else {
                        Toast.makeText(this, "" + getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.regist:
                // Registration opens only when showLimitDialogIfFull returns false. open_phone_reg
                // equal to 1 goes to phone verification, any other value to the user-info form,
                // and a null settings object opens nothing.
                if (!AccountUtil.showLimitDialogIfFull(context2)) {
                    BaseSettingDataEntity dataBean = ConfigManager.getInstance().getBaseSettingData();
                    if (dataBean != null) {
                        if (dataBean.getOpen_phone_reg() == 1) {
                            startActivity(new Intent(context2, RegistIdentifyPhoneActivity.class));
                        } else {
                            startActivity(new Intent(context2, RegistUserInfoActivity.class));
                        }
                    }
                }

                break;
            case R.id.forget:
                LoginNavUtils.openForgetPassword(this);
                break;

            // Toggles the popup anchored under the username field, switching the arrow to collapse
            // when it opens.
            case R.id.rl_drop:
                DebugLog.logWarning("linear_dropdown", "linear_dropdown");

                if (dropDownWindow != null) {
                    if (!dropDownWindow.isShowing()) {
                        dropDownWindow.showAsDropDown(etUserName);
                        image_dropdown.setImageResource(R.mipmap.icon_topic_collapse);
                    } else {
                        dropDownWindow.dismiss();
                    }
                }
                break;
            default:
                break;

        }
    }


    /**
     * Sends the credentials with a fresh AccountApi, and keeps the password so it can be saved
     * with the account record after success.
     */
    private void login(final String account, final String pwd) {
        final AccountApi<UsersEntity> accountApi = new AccountApi<>();
        loginDialog.show();
        final String password = pwd;
        accountApi.login(account, pwd, new ApiCallback<UsersEntity>() {

            @Override
            public void onSuccess(UsersEntity entity) {
                handleUsersResult(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                Log.d("QfResultCallback", "before");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                Log.d("QfResultCallback", "after");
            }

            // A request error only unlocks inputs and hides the spinner; no message is shown here.
            @Override
            public void onError(Request request, Exception e, int response) {
                setInputsEnabled(true);
                loginDialog.dismiss();
                Log.d("QfResultCallback", "onerror");

            }

            // Handles the result 1000 ms later on btnLogin's handler. ret 0 is success; if another
            // user is still logged in, logout2 runs first, and both its success and failure
            // continue with the same save, login and navigation steps.
            public void handleUsersResult(final UsersEntity entity) {
                super.onSuccess(entity);
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (entity.getRet() == 0) {
                                ConfigManager.getInstance().clearLoginData();
                                if (UserManager.getInstance().isLogin()) {
                                    AccountUtil.logout2(context2, new AccountUtil.LogoutCallback() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess3() {
                                            // savePasswordLogin stores the record with the typed
                                            // password, which is what later prefills the field and
                                            // the drop-down.
                                            AccountUtil.savePasswordLogin(entity.getData(), password);
                                            AccountUtil.onLoginSuccess(context2, entity);
                                            loginDialog.dismiss();
                                            goAfterLogin();
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            AccountUtil.savePasswordLogin(entity.getData(), password);
                                            AccountUtil.onLoginSuccess(context2, entity);
                                            loginDialog.dismiss();
                                            goAfterLogin();
                                        }
                                    });
                                } else {
                                    AccountUtil.savePasswordLogin(entity.getData(), password);
                                    AccountUtil.onLoginSuccess(context2, entity);
                                    loginDialog.dismiss();
                                    goAfterLogin();
                                }
                            } else {
                                // The first failure shows the server text in a snackbar; each
                                // later failure shows tipDialog, whose confirm opens SMS login.
                                if (snackbarShown) {
                                    tipDialog.showInfo("登录失败，尝试短信快捷登录\n" + entity.getText(), "确定", "取消");
                                    tipDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tipDialog.dismiss();
                                        }
                                    });
                                    tipDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(LoginActivity.this, LoginSmsActivity.class);
                                            startActivity(intent);
                                            tipDialog.dismiss();
                                        }
                                    });
                                } else {
                                    Snackbar snackbar = Snackbar
                                            .make(LoginActivity.this.btnLogin, "" + entity.getText(), Snackbar.LENGTH_LONG);
                                    // The flags centre the message text inside the snackbar.
                                    setSnackbarGravity(snackbar, Gravity.CENTER_HORIZONTAL
                                            | Gravity.CENTER_VERTICAL);
                                    snackbar.show();
                                    snackbarShown = true;
                                }

                                // Inputs unlock and the spinner hides only on failure; on success
                                // the screen leaves through goAfterLogin.
                                setInputsEnabled(true);
                                loginDialog.dismiss();

                            }
                        } catch (Exception e) {
                            // Any exception inside the delayed block is only printed.
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

        });
    }

    /**
     * Starts MainTabActivity only when ActivityStack2 holds none, then leaves through
     * onBackPressed.
     */
    private void goAfterLogin() {
        if (!ActivityStack2.getInstance().containsMainTab()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        onBackPressed();
    }

    /**
     * Only events tagged from_login, the tag the web branches in onClick set, start a third-party
     * login here; any other event is ignored.
     */
    public void onEvent(WebLoginEvent event) {
        if ("from_login".equals(event.getFromType())) {
            String type = event.getType();
            String openId = event.getOpenId();
            String unionId = event.getUnionId();
            String username = event.getUserName();
            DebugLog.logWarning("Webview_ThirdWebLoginEvent", "type: " + type + "; openid: " + openId + "; unionId: " + unionId + "; etUserName: " + username);
            authSuccessToast.show();
            // 第三方登录
            thirdLogin(type, openId, unionId, username);
        }
    }

    /**
     * 第三方登录
     */
    private void thirdLogin(final String thirdType, final String openId, final String unionId, final String username) {
        // onBefore locks inputs and shows the spinner; onAfter unlocks inputs, hides the spinner
        // and cancels the auth toast; onError only logs.
        this.loginApi.loginWithThirdParty(openId, thirdType, unionId, new ApiCallback<UsersEntity>() {

            @Override
            public void onSuccess(UsersEntity result) {
                handleUsersResult(result);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                setInputsEnabled(false);
                if (thirdLoginDialog != null && !thirdLoginDialog.isShowing()) {
                    thirdLoginDialog.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                DebugLog.logWarning("requestThirdLogin", "onAfter");
                try {
                    setInputsEnabled(true);
                    if (thirdLoginDialog != null && thirdLoginDialog.isShowing()) {
                        thirdLoginDialog.dismiss();
                    }
                    authSuccessToast.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int response) {
                DebugLog.logWarning("thirdLogin", "requestError");
            }

            // ret 0 clears the stored login config, the parent forum list and the user data, saves
            // the returned user data and leaves. It then posts a RangeModel whose min is
            // has_received, a type this activity's own onEvent(RangeModel) also handles.
            public void handleUsersResult(final UsersEntity entity) {
                super.onSuccess(entity);

                try {
                    if (entity.getRet() == 0) {
                        ConfigManager.getInstance().clearLoginData();
                        MyApplication.getInstance().getParentForumsList().clear();
                        UserManager.getInstance().clearUserData();

                        final UserDataEntity userData = entity.getData();
                        userData.save();
                        goAfterLogin();
                        RangeModel rangeModel = new RangeModel();
                        rangeModel.setMin(userData.getHas_received());
                        MyApplication.getBus().post(rangeModel);
                    } else if (entity.getRet() == 1008) {
                        //第三方登录，用户未绑定
                        Activity activity = (Activity) context2;
                        // ret 1008 means the third-party account has no binding. Bind type 1 opens
                        // phone binding, any other value opens the fill-user-info form, and both
                        // receive the open id, type, username and union id. This screen stays
                        // open.
                        Intent intent;
                        // 0 输入行数账号密码,1短信验证
                        if (ConfigManager.getInstance().getThirdLoginBindType() == 1) {
                            intent = new Intent(context2, ThirdLoginBindPhoneActivity.class);
                        } else {
                            intent = new Intent(context2, ThirdLoginFillUserInfoActivity.class);
                        }
                        intent.putExtra("third_login_open_id", openId);
                        intent.putExtra("third_login_type", thirdType);
                        intent.putExtra("third_login_username", username);
                        intent.putExtra("third_login_unionId", unionId);
                        activity.startActivity(intent);
                    }

                } catch (Exception e) {
                    // Any exception while handling the result is only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up the design library's snackbar_text view inside the Snackbar to set the message
     * text's gravity.
     */
    private void setSnackbarGravity(Snackbar snackbar, int gravity) {
        ((TextView) snackbar.getView()
                .findViewById(R.id.snackbar_text)).setGravity(gravity);
    }

    /**
     * Locks or unlocks the fields, the register and forgot links and the three third-party
     * buttons; btnLogin and tv_sms_login are not touched.
     */
    private void setInputsEnabled(boolean enabled) {
        try {
            if (enabled) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                regist.setEnabled(true);
                forget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                regist.setEnabled(false);
                forget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initWindow() {
        // Applies a light status bar style for this screen.
        this.setBarStatus(false);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery once the activity is gone.
        MyApplication.getBus().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.getInstance().addActivity(this);
    }

    /**
     * Every exit path here comes through this method. If a callback was requested, it posts a
     * TitleSubtitleItem first; appending an empty string turns a null functionName into the text
     * null. finish is called without super, so default back handling is skipped.
     */
    @Override
    public void onBackPressed() {
        if (needCallback) {
            MyApplication.getBus().post(new TitleSubtitleItem(functionName + "", tag));
        }
        finish();
    }

    /**
     * Any RangeModel on the bus closes this screen through onBackPressed.
     */
    public void onEvent(RangeModel rangeModel) {
        onBackPressed();
    }

    /**
     * On success, the listener is cleared and the loading view dismissed. On failure, the loading
     * view shows its failed state, and its retry calls getBaseSettingData while this activity is
     * still the listener, so the next result comes back here.
     */
    @Override
    public void onBaseSettingSucceed(boolean isSucceed) {
        if (isSucceed) {
            ConfigManager.getInstance().setListener((ConfigManager.BaseSettingListener) null);
            if (loadingView != null) {
                loadingView.dismissLoadingView();
            }
        } else if (loadingView != null) {
            loadingView.showFailed(9998);
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfigManager.getInstance().getBaseSettingData();
                }
            });
        }
    }
}
