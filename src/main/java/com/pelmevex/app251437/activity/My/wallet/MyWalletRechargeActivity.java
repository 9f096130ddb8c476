/*
 * Lets the user enter a cash amount to recharge and checks it against a minimum taken from the
 * configuration. On a valid click it sends a recharge request, and a positive value in the reply
 * opens PayActivity with that value as pay_info. The minimum is read once when the screen is built
 * and is shown as a hint. The screen listens on the application bus between creation and destroy,
 * and closes on a ProfileEntry with position 9000.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseIntEntity;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

public class MyWalletRechargeActivity extends BaseActivity {

    private static final String logTag = MyWalletRechargeActivity.class.getSimpleName();
    private Button nextButton;
    private EditText amountInput;
    /**
     * Lowest accepted amount. It is 0 when no setting data is loaded, and then only the positive
     * check applies.
     */
    private float minCharge;//最低充值限额
    private TextView minChargeView;
    private ApiClient<BaseIntEntity> rechargeRequest;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_recharge);
        setSlidrCanBack();
        MyApplication.getBus().register(MyWalletRechargeActivity.this);
        // Fills the view fields, which the toolbar call and the listener setup right after it
        // depend on.
        clearCurrentActivity();
        toolbar.setContentInsetsAbsolute(0, 0);
        loadGlobalAd();

        if (ConfigManager.getInstance().loadSettingData() != null) {
            minCharge = ConfigManager.getInstance().getPayChargeMin();
        } else {
            minCharge = 0;
        }
        // Formats with two decimals, so a minimum of 5 is shown as 5.00.
        minChargeView.setText(String.format("提示：单次充值不得低于%.2f元", minCharge));
    }

    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        amountInput = (EditText) findViewById(R.id.et_recharge);
        nextButton = (Button) findViewById(R.id.btn_next);
        minChargeView = (TextView) findViewById(R.id.tv_pay_charge_min);
    }

    /**
     * Attaches a watcher that only toggles the button, plus the click handler that validates the
     * amount and sends the request.
     */
    private void loadGlobalAd() {
        amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button. The amount is not parsed until a click.
                if (!TextUtils.isEmpty(amountInput.getText().toString())) {
                    nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_wallet_orange));
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_wallet_gray));
                    nextButton.setEnabled(false);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (TextUtils.isEmpty(amountInput.getText().toString())) {
                    Toast.makeText(context, "请输入充值金额", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                float price = 0;
                try {
                    // Fractional amounts are accepted, so 9.5 is valid. Non-numeric text stops
                    // here with a toast.
                    price = Float.parseFloat(amountInput.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "请输入正确的金额", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // Checks run in order: non-positive first, then below minCharge. With a minimum of
                // 10, entering 9.5 shows the minimum toast, whose value is printed by float
                // concatenation as 10.0 rather than in the two-decimal hint format.
                if (price <= 0) {
                    Toast.makeText(context, "提示：单次充值不得低于0元", Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (price < minCharge) {
                    Toast.makeText(context, "提示：单次充值不得低于" + minCharge + "元", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                requestRecharge(price);
            }
        });
    }

    /**
     * Uses the same lazy dialog and client reuse as the purchase flow: show the dialog, send the
     * request, then dismiss it in either callback.
     */
    private void requestRecharge(float price) {
        if (rechargeRequest == null)
            rechargeRequest = new ApiClient<BaseIntEntity>();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中。。。");
        }
        progressDialog.show();
        rechargeRequest.recharge(price, new ApiCallback<BaseIntEntity>(){

            @Override
            public void onSuccess(BaseIntEntity t) {
                handleRecharge((BaseIntEntity) t);
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                progressDialog.dismiss();
            }

            public void handleRecharge(BaseIntEntity data) {
                super.onSuccess(data);
                progressDialog.dismiss();
                // Only ret 0 with a positive data value moves on to payment. A zero or negative
                // value gives a toast, and other ret values do nothing beyond closing the dialog.
                switch (data.getRet()) {
                    case 0:
                        if (data.getData() > 0) {
                            Intent intent = new Intent(context, PayActivity.class);
                            intent.putExtra("pay_info", data.getData());
                            startActivity(intent);
                        } else
                            Toast.makeText(context, "订单号不能为空", Toast.LENGTH_SHORT)
                                    .show();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Bus callback. Position 9000 closes the screen, and anything else is only logged.
     */
    public void onEvent(final ProfileEntry event) {
        DebugLog.logWarning(logTag, "onEvent---PayResultEvent");
        if (event.getPosition() == 9000)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initAfterCreate.
        MyApplication.getBus().unregister(MyWalletRechargeActivity.this);
    }

    /**
     * The signature suits a View click handler, and it simply closes the screen.
     */
    public void finish(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
