/*
 * Lets the user buy a chosen number of gold units with cash. The intent supplies a display string
 * and a cash price per unit, and a units-per-cash rate is derived from that price. As digits are
 * typed, a watcher shows the cash cost and enables the next button. A click validates the count
 * and sends an exchange request, and a positive value in the reply opens PayActivity. The screen
 * registers on the application bus when built, unregisters on destroy, and closes itself when a
 * ProfileEntry event with position 9000 arrives.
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
import com.pelmevex.app251437.entity.gold.ResultGoldLevelEntity;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.squareup.okhttp.Request;

public class MyWalletPurchaseActivity extends BaseActivity {

    private static final String logTag = MyWalletPurchaseActivity.class.getSimpleName();
    private Button nextButton;
    private TextView titleView;
    private EditText numberInput;
    private TextView moneyView;
    private TextView goldView;
    /**
     * Gold units per one unit of cash. In initAfterCreate this default is replaced by the
     * reciprocal of the intent price, or the screen is closed before any input can be priced.
     */
    double exchangeRate = 10;//默认是10
    private ProgressDialog progressDialog;
    /**
     * Created on the first order and reused for later orders.
     */
    ApiClient<BaseIntEntity> orderRequest;
    private Toolbar toolbar;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_purchase);
        setSlidrCanBack();
        MyApplication.getBus().register(MyWalletPurchaseActivity.this);
        // Must run before the toolbar call and the listener setup below, because it fills in the
        // view fields those steps dereference.
        clearCurrentActivity();
        toolbar.setContentInsetsAbsolute(0, 0);
        loadGlobalAd();

        String buyGoldStr = "", buyGoldCash = "";
        try {
            if (getIntent() != null) {
                buyGoldStr = getIntent().getStringExtra("buy_gold_str");
                // If the extra is missing, the default 0 becomes the string "0.0", which the zero
                // check below rejects.
                buyGoldCash = getIntent().getDoubleExtra("buy_gold_cash", 0) + "";
            }
        } catch (Exception e) {
            buyGoldStr = "";
            buyGoldCash = "";
        }
        // Default label. It is replaced by the configured gold name when the application holds a
        // gold level with a non-empty name.
        String goldName = "金币";
        ResultGoldLevelEntity.GoldLevelEntity level = MyApplication.getInstance().getGoldLevelEntity();
        if (level != null && !TextUtils.isEmpty(level.getGold_name())) {
            goldName = level.getGold_name();
        }
        titleView.setText("购买" + goldName);
        // A missing string or a zero price closes the screen after a toast, so exchangeRate is
        // only ever set from a nonzero price.
        if (StringUtils.isEmpty(buyGoldStr)
                || StringUtils.isEmpty(buyGoldCash) || Double.valueOf(buyGoldCash) == 0) {
            Toast.makeText(context, goldName + "兑换比例错误，请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            double rate = 0;
            // Takes the reciprocal of the price per unit, so a price of 0.1 gives a rate of 10
            // units per cash unit.
            rate = 1 / Double.valueOf(buyGoldCash);
            this.exchangeRate = rate;
            goldView.setText(buyGoldStr);

        }
    }

    /**
     * Looks up every view field from the layout. The fields stay null until this runs.
     */
    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        titleView = (TextView) findViewById(R.id.tv_title);
        nextButton = (Button) findViewById(R.id.btn_next);
        numberInput = (EditText) findViewById(R.id.et_num);
        moneyView = (TextView) findViewById(R.id.tv_money);
        goldView = (TextView) findViewById(R.id.tv_gold);
    }

    /**
     * Wires the input watcher and the next-button click handler. Nothing is sent until a click
     * passes validation.
     */
    private void loadGlobalAd() {
        numberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!TextUtils.isEmpty(numberInput.getText().toString())) {
                        nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_wallet_orange));
                        nextButton.setEnabled(true);
                        // Dividing the count by the rate equals the count times the intent price,
                        // so 50 units at rate 10 cost 5.00. Non-digit text, or text beyond int
                        // range, throws NumberFormatException and shows a toast. By then the
                        // button has already been enabled.
                        double money = Integer.parseInt(numberInput.getText().toString()) / exchangeRate;
                        moneyView.setText(String.format("%.2f元", money));
                    } else {
                        moneyView.setText("0.00元");
                        nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_wallet_gray));
                        nextButton.setEnabled(false);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "输入格式不正确", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Drops rapid repeat clicks, as judged by ScreenUtil.isFastClick.
                if (ScreenUtil.isFastClick())
                    return;
                if (TextUtils.isEmpty(numberInput.getText().toString())) {
                    Toast.makeText(context, "请输入购买数量", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                int count = 0;
                try {
                    count = Integer.parseInt(numberInput.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "请输入正确的数量", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // Zero and negative counts are refused before any request is made.
                if (count <= 0) {
                    Toast.makeText(context, "请输入正确的数量", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                requestOrder(count);
            }
        });
    }

    /**
     * Shows one shared progress dialog, created lazily, then sends the exchange request for the
     * given count. Both callbacks dismiss the dialog.
     */
    private void requestOrder(int mount) {
        if (orderRequest == null)
            orderRequest = new ApiClient<BaseIntEntity>();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中。。。");
        }
        progressDialog.show();
        orderRequest.exchangeGold(mount, new ApiCallback<BaseIntEntity>(){

            @Override
            public void onSuccess(BaseIntEntity t) {
                handleOrder((BaseIntEntity) t);
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                progressDialog.dismiss();
            }

            public void handleOrder(BaseIntEntity data) {
                super.onSuccess(data);
                progressDialog.dismiss();
                // Only ret 0 is acted on. Any other ret leaves the screen open with the dialog
                // dismissed. A positive data value is passed to PayActivity as the pay_info extra.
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
     * Called through the application bus this activity registers with. Position 9000 closes the
     * screen, and other positions are only logged.
     */
    public void onEvent(final ProfileEntry event) {
        DebugLog.logWarning(logTag, "onEvent---PayResultEvent");
        if (event.getPosition() == 9000)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initAfterCreate, so the bus no longer calls onEvent once
        // the activity is destroyed.
        MyApplication.getBus().unregister(MyWalletPurchaseActivity.this);
    }

    /**
     * Takes a View so it matches the click-handler signature, and it simply closes the screen.
     */
    public void finish(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
