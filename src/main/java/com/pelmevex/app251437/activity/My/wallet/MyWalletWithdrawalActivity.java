/*
 * Lets a logged-in user withdraw wallet balance to a bound WeChat account. Startup fetches the
 * withdrawal settings into withdrawalData. These include balance, limits, fee rates, and whether a
 * pay password, phone and WeChat nickname exist. Those settings then drive the live fee preview on
 * each edit of the amount and the checks run when the withdraw button is pressed. A press walks a
 * chain of prerequisites before validating the amount and asking for the pay password, whose
 * completion submits the request. WeChat binding runs through ThirdLoginHelper, whose result
 * arrives on ThirdLoginHandler and reaches the server through bindWechatAccount.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.BindPhoneActivity;
import com.pelmevex.app251437.activity.Setting.SetPayPasswordActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.profile.ProfileStub;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.wallet.MyWithdrawalEntity;
import com.pelmevex.app251437.util.ThirdLoginHelper;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.PayPwdEditText;
import com.pelmevex.app251437.wedgit.dialog.PayPwdDialog;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Handles clicks for both the withdraw button and the bind link. The network clients are created
 * lazily and reused across retries.
 */
public class MyWalletWithdrawalActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView btnPurchase;
    private EditText etMoney;
    private TextView tvWithdrawalTips;
    private TextView tvAccountWx;
    private TextView tvAccountBind;
    private LinearLayout mainLayout;

    private PayPwdDialog pwdDialog;
    /**
     * Defaults to true. It is overwritten from the server's pwd flag, where 0 means missing, and
     * cleared when result code 108 comes back.
     */
    private boolean payPasswordMissing = true;

    /**
     * One dialog is reused for the WeChat, phone and pay-password prompts. Each caller re-sets
     * both button listeners after showInfo so they act for the prompt just shown.
     */
    private ConfirmDialog4 confirmDialog;

    /**
     * Created with the activity and handed to each ThirdLoginHelper as its callback handler. It
     * holds the activity only weakly.
     */
    private MyWalletWithdrawalActivity.ThirdLoginHandler handler = new MyWalletWithdrawalActivity.ThirdLoginHandler(this);
    private ProgressDialog progressDialog;
    /**
     * Null until the settings request succeeds with non-null data. The withdraw checks and the fee
     * preview both read their limits and rates from it.
     */
    private MyWithdrawalEntity.MyWithdrawalData withdrawalData;
    /**
     * Balance kept as the server's string. It is shown in the hint and parsed as a float for the
     * insufficient-balance check.
     */
    private String balance;
    private ApiClient<MyWithdrawalEntity> balanceApi;
    private ApiClient<BaseResultEntity> submitApi;
    private ApiClient<BaseResultEntity> bindApi;
    private ThirdLoginHelper thirdLoginHelper;
    /**
     * False until the settings report a nickname or a bind succeeds. It is the first check on a
     * withdraw press.
     */
    private boolean wechatBound;
    private TextView tvFee;
    /**
     * True only when the screen was opened by an ACTION_VIEW intent as the task's root. In that
     * case back goes through finishToMain instead of plain finish.
     */
    private boolean returnToHome = false;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The content view must be set before clearCurrentActivity looks up the views. Those
        // lookups must come before the toolbar inset call and the listener setup that use them.
        setContentView(R.layout.activity_my_wallet_withdrawal);
        setSlidrCanBack();
        clearCurrentActivity();
        toolbar.setContentInsetsAbsolute(0, 0);
        loadGlobalAd();
        // A logged-out user is sent to login, and this screen closes without loading anything.
        if (!UserManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        } else {
            if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                if (isTaskRoot()) {
                    returnToHome = true;
                } else {
                    returnToHome = false;
                }
            }
            loadWithdrawalInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when a previous load ended in the failed state. A successful load is not
        // repeated on resume.
        if (loadingView != null && loadingView.isFailed()) {
            if (UserManager.getInstance().isLoggedIn()) {
                loadWithdrawalInfo();
            }
        }
    }

    /**
     * Only looks up the view fields with findViewById; nothing is cleared.
     */
    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        btnPurchase = (TextView) findViewById(R.id.btn_purchase);
        etMoney = (EditText) findViewById(R.id.et_money);
        tvWithdrawalTips = (TextView) findViewById(R.id.tv_withdrawal_tips);
        tvAccountWx = (TextView) findViewById(R.id.tv_account_wx);
        tvAccountBind = (TextView) findViewById(R.id.tv_account_bind);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        tvFee = (TextView) findViewById(R.id.tv_fee);
    }

    /**
     * Wires the click, text and touch listeners and restricts etMoney to decimal input. It needs
     * the views found by clearCurrentActivity.
     */
    private void loadGlobalAd() {
        btnPurchase.setOnClickListener(this);
        tvAccountBind.setOnClickListener(this);
        etMoney.addTextChangedListener(amountWatcher);
        toolbar.setOnTouchListener(hideKeyboardListener);
        mainLayout.setOnTouchListener(hideKeyboardListener);
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // At most two decimal places and ten characters; a leading "." becomes "0."
        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null accepts the typed text unchanged, while an empty string rejects
                // it.
                String disableClickStr = null;
                // Typing a dot into an empty field yields "0.".
                if (source.equals(".")
                        && dest.toString().length() == 0)
                    return "0.";
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Once the text from the first dot on is three characters, every further
                    // insertion is rejected wherever the cursor is. For example, "12.34" gives
                    // ".34".
                    if (dest.toString().substring(index).length() == 3)
                        return "";
                }
                // Ten characters is the cap, so "1234567.89" accepts nothing more.
                if (dest.toString().length() >= 10)
                    return "";
                return disableClickStr;
            }
        }});
    }

    /**
     * Shows the loading view, then asks balanceApi for the settings. Each outcome ends either by
     * dismissing the loading view or in a failed state whose click retries this method.
     */
    private void loadWithdrawalInfo() {
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        if (balanceApi == null) {
            balanceApi = new ApiClient<>();
        }
        balanceApi.loadGoldDefault(new ApiCallback<MyWithdrawalEntity>() {
            @Override
            public void onSuccess(MyWithdrawalEntity data) {
                handleResult((MyWithdrawalEntity) data);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request call, Exception e, int resultCode) {
                // A network error shows the failed state with the result code. Tapping it retries,
                // and onResume also retries while this state remains.
                if (loadingView != null) {
                    loadingView.showFailed(resultCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadWithdrawalInfo();
                        }
                    });
                }
            }

            public void handleResult(MyWithdrawalEntity entity) {
                super.onSuccess(entity);
                // ret 0 is success. Any other ret is shown as a failure with the same retry.
                switch (entity.getRet()) {
                    case 0: {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                        // A success without data dismisses the loading view but leaves every field
                        // at its default. A press then still stops at the WeChat prompt.
                        if (entity.getData() != null) {
                            withdrawalData = entity.getData();
                            balance = withdrawalData.getBalance();
                            etMoney.setHint(String.format("可提现余额%s元", balance));
                            if (withdrawalData.getPwd() == 0) {
                                payPasswordMissing = true;
                            } else {
                                payPasswordMissing = false;
                            }
                            // An empty nickname means no WeChat account is bound. The bind link is
                            // shown and presses are stopped at the bind prompt.
                            if (TextUtils.isEmpty(withdrawalData.getNickname())) {
                                tvAccountWx.setText("还没有绑定微信");
                                tvAccountBind.setVisibility(View.VISIBLE);
                                wechatBound = false;
                            } else {
                                wechatBound = true;
                                tvAccountWx.setText(withdrawalData.getNickname());
                                tvAccountBind.setVisibility(View.GONE);
                            }
                            tvWithdrawalTips.setText(withdrawalData.getTips());
                        }
                        break;
                    }
                    default: {
                        if (loadingView != null) {
                            loadingView.showFailed(false, entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadWithdrawalInfo();
                                }
                            });
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_purchase: {
                // Prerequisites are checked in this order, and the first unmet one opens its
                // prompt: WeChat binding, then phone (phone flag 0), then pay password.
                if (!wechatBound) {
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog4(context);
                    }
                    confirmDialog.showInfo("提示", "微信尚未绑定", "去绑定", "取消");
                    confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            startWechatBind();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                } else if (withdrawalData != null && withdrawalData.getPhone() == 0) {
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog4(context);
                    }
                    confirmDialog.showInfo("提示", "尚未绑定手机号", "去设置", "取消");
                    confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            startActivity(new Intent(context, BindPhoneActivity.class));
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                } else if (payPasswordMissing) {
                    showSetPayPasswordDialog();
                } else {
                    // Amount checks run in order: non-empty, parseable, above zero, within
                    // balance, at least min, at most max. The first failure shows a toast and
                    // stops.
                    if (TextUtils.isEmpty(etMoney.getText().toString())) {
                        Toast.makeText(context, "请输入提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final float amount;
                    try {
                        amount = Float.parseFloat(etMoney.getText().toString());
                    } catch (NumberFormatException ex) {
                        Toast.makeText(context, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (amount <= 0) {
                        Toast.makeText(context, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The limit is the balance from the settings. For example, 50 entered against
                    // a balance of "30.5" is refused.
                    if (amount > Float.parseFloat(balance)) {
                        Toast.makeText(context, "余额不足哦~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (withdrawalData != null) {
                        if (amount < withdrawalData.getMin()) {
                            Toast.makeText(context, "提现金额过低哦~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // A max the parser rejects skips the upper-limit check, leaving min
                            // and balance as the only bounds.
                            if (amount > Float.parseFloat(withdrawalData.getMax())) {
                                Toast.makeText(context, "提现金额超过单次限制哦~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (NumberFormatException ignored) {

                        }
                    }
                    // The password dialog is reused, but its finish listener is replaced on each
                    // press so it captures this press's amount.
                    if (pwdDialog == null) {
                        pwdDialog = new PayPwdDialog(context);
                    }
                    pwdDialog.setAmount(amount);
                    pwdDialog.getPayPwdInput().setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {

                        @Override
                        public void onFinish(String pwd) {
                            // A complete password closes the dialog and submits with the amount
                            // captured above.
                            pwdDialog.dismiss();
                            submitWithdrawal(amount, pwd);
                        }

                    });
                    pwdDialog.show();
                }
                break;
            }
            case R.id.tv_account_bind: {
                startWechatBind();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Without the WeChat app installed, only a toast is shown. Otherwise a new helper is created
     * per attempt, and its result returns through handler to ThirdLoginHandler.
     */
    private void startWechatBind() {
        if (!ScreenUtil.isAppInstalled(context, getString(R.string.wechat_package_name))) {
            Toast.makeText(context, "" + getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
        } else {
            thirdLoginHelper = new ThirdLoginHelper(Wechat.NAME, context, false, this);
            thirdLoginHelper.setCallbackHandler(handler);
            thirdLoginHelper.authorize();
        }
    }

    /**
     * 提示钱包尚未激活，可跳转到设置支付密码页面
     */
    private void showSetPayPasswordDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog4(context);
        }
        confirmDialog.showInfo("提示", "钱包尚未激活", "去设置", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // Request code 100 is not checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(new Intent(context, SetPayPasswordActivity.class), 100);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is switched on. Result 108 from any launched activity marks the pay
        // password as set without reloading the settings.
        switch (resultCode) {
            case 108: {
                payPasswordMissing = false;
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Shows the shared progress dialog, encrypts the password with ScreenUtil.encryptPassword and
     * sends it with the amount. Every outcome dismisses the dialog.
     */
    void submitWithdrawal(float amount, String password) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中。。。");
        }
        progressDialog.show();
        if (submitApi == null) {
            submitApi = new ApiClient<>();
        }
        String encryptPassword = ScreenUtil.encryptPassword(password);
        submitApi.requestWithdrawal(amount, encryptPassword, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity data) {
                handleResult((BaseResultEntity) data);
            }

            @Override
            public void onError(Request call, Exception e, int resultCode) {
                progressDialog.dismiss();
            }

            public void handleResult(BaseResultEntity entity) {
                super.onSuccess(entity);
                progressDialog.dismiss();
                // On ret 0 a ProfileStub is posted to the application bus and the screen closes.
                // Other ret values only dismiss the dialog and keep the screen open.
                switch (entity.getRet()) {
                    case 0: {
                        Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                        MyApplication.getBus().post(new ProfileStub());
                        finish();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Sends the authorized account to the server, sharing the progress dialog with
     * submitWithdrawal. The UI switches to bound only on ret 0, using the nickname captured from
     * the authorization, so any other outcome leaves the bind link visible.
     */
    private void bindWechatAccount(int authorizeType, int thirdType, final String openId, String unionId, final String nickname) {
        if (bindApi == null) {
            bindApi = new ApiClient<>();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中。。。");
        }
        progressDialog.show();
        bindApi.bindThird(authorizeType, thirdType, openId, unionId, nickname, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity data) {
                handleResult((BaseResultEntity) data);
            }

            @Override
            public void onError(Request call, Exception e, int resultCode) {
                progressDialog.dismiss();
            }

            public void handleResult(BaseResultEntity entity) {
                super.onSuccess(entity);
                progressDialog.dismiss();
                switch (entity.getRet()) {
                    case 0: {
                        tvAccountWx.setText("" + nickname);
                        tvAccountBind.setVisibility(View.GONE);
                        wechatBound = true;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Recomputes the button after every edit, including edits the input filter rewrote, such as
     * "0.".
     */
    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateWithdrawButton();
        }
    };

    /**
     * Enables the button and shows the fee and net amount only for an amount inside [min, max].
     * Empty text disables the button and clears the fee line.
     */
    private void updateWithdrawButton() {
        if (TextUtils.isEmpty(etMoney.getText())) {
            btnPurchase.setBackgroundResource(R.drawable.corner_wallet_gray);
            btnPurchase.setEnabled(false);
            btnPurchase.setText("提现");
            tvFee.setText("");
        } else {
            Double amount;
            Double max;
            try {
                amount = Double.parseDouble(etMoney.getText().toString());
                max = Double.parseDouble(withdrawalData.getMax());
            } catch (NumberFormatException ex) {
                // If either number fails to parse, amount becomes 0 and max becomes 10000000. The
                // button then stays disabled whenever min is above zero.
                amount = 0D;
                max = 10000000D;
            }
            if (amount < withdrawalData.getMin() || amount > max) {
                btnPurchase.setBackgroundResource(R.drawable.corner_wallet_gray);
                btnPurchase.setEnabled(false);
                btnPurchase.setText("提现");
                tvFee.setText("");
            } else {
                // Fee is a percentage of the amount, clamped to [fee_min, fee_max]
                Double fee = (amount * withdrawalData.getFee()) / 100;
                Double feeRounded = new BigDecimal(fee).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (feeRounded < withdrawalData.getFee_min()) {
                    feeRounded = withdrawalData.getFee_min();
                } else if (feeRounded > withdrawalData.getFee_max()) {
                    feeRounded = withdrawalData.getFee_max();
                }
                // The net amount is rounded half-up to two places before formatting. The
                // BigDecimal is built from the double, so rounding applies to its exact binary
                // value.
                Double income = new BigDecimal(amount - feeRounded).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                btnPurchase.setText("确认可到账" + String.format("%.2f", income) + "元");
                btnPurchase.setBackgroundResource(R.drawable.corner_wallet_orange);
                btnPurchase.setEnabled(true);
                tvFee.setText("已扣除手续费" + String.format("%.2f", feeRounded) + "元");
            }
        }
    }

    /**
     * Receives the third-party authorization result; a WeChat result binds the account.
     */
    class ThirdLoginHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while messages are still queued.
         */
        private WeakReference<MyWalletWithdrawalActivity> activityWeakReference;

        ThirdLoginHandler(MyWalletWithdrawalActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyWalletWithdrawalActivity activity = activityWeakReference.get();
            // Messages for a finishing or collected activity are dropped, and the handler's queue
            // is cleared.
            if (activity != null && !activity.isFinishing()) {
                // The authorization data arrives as a Bundle in msg.obj; a null bundle is ignored.
                Bundle bundle = (Bundle) msg.obj;
                if (bundle != null) {
                    String openId = bundle.getString("third_login_open_id");
                    String unionId = bundle.getString("third_login_unionId");
                    String loginType = bundle.getString("third_login_type");
                    String nickname = bundle.getString("third_login_nickname");
                    // Only a WeChat result triggers binding; QQ and Sina Weibo results fall
                    // through with no action.
                    if (QQ.NAME.equals(loginType)) {
                    } else if (Wechat.NAME.equals(loginType)) {
                        bindWechatAccount(2, 0, openId, unionId, nickname);
                    } else if (SinaWeibo.NAME.equals(loginType)) {
                    }
                }
            } else {
                this.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Hides the soft keyboard on touch-down on the toolbar or main layout. Returning false lets
     * the touch continue to the view's normal handling.
     */
    View.OnTouchListener hideKeyboardListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getCurrentFocus() != null
                        && getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };
    /**
     * Fetched on first use by hideKeyboardListener and then reused.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Drops this activity's handler reference and asks any helper created for binding to dismiss
     * its progress.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
        if(thirdLoginHelper!=null){
            thirdLoginHelper.dismissProgress();
        }
    }

    /**
     * Has the click-handler signature and routes through onBackPressed, so the returnToHome rule
     * also applies here.
     */
    public void finish(View view) {
        onBackPressed();
    }

    /**
     * Deep-link launches that were the task root go through finishToMain; all others just finish.
     */
    @Override
    public void onBackPressed() {
        if (returnToHome) {
            finishToMain();
        } else {
            finish();
        }
    }

}
