/*
 * Runs the payment screen for one order. It reads the order id and caller details from the
 * launching intent, loads the order's payment info into PayAdapter, and lets the adapter choose a
 * payment method by sending a message code to PayHandler. requestPay sends the chosen type to the
 * server. Types 4 and 8 pass the reply to the WeChat or Alipay SDK flow; the other types end the
 * payment at once. Results come back through the bus onEvent methods or the Alipay thread's
 * message, are sent to the server by reportPayStatus and, when flagged, are posted on the bus as a
 * ProfileEntry. orderId goes into each server request and addressId into the pay request.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.activity.My.adapter.PayAdapter;
import com.pelmevex.app251437.api2.PayResult;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.model.RequestHolder;
import com.pelmevex.app251437.model.ShippingAddressHolder;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.reward.AddressCancelEvent;
import com.pelmevex.app251437.entity.wallet.MyShippingAddressEntity;
import com.pelmevex.app251437.entity.wallet.PayInfoEntity;
import com.pelmevex.app251437.entity.wallet.PayResultEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.PayPwdEditText;
import com.pelmevex.app251437.wedgit.dialog.PayPwdDialog;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.h.d;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayActivity extends BaseActivity {
    private static final String TAG = PayActivity.class.getSimpleName();

    Toolbar toolbar;
    RecyclerView recyclerView;

    /**
     * Created when the field is initialised and handed to PayAdapter, so the adapter's payment
     * choices arrive as message codes 0 to 3; the Alipay thread sends code 4 through the same
     * handler.
     */
    private PayHandler handler = new PayHandler(this);
    private LinearLayoutManager layoutManager;
    private PayAdapter adapter;

    private ConfirmDialog2 confirmDialog;
    private PayPwdDialog pwdDialog;
    private ProgressDialog progressDialog;

    /**
     * Read from the "pay_info" extra; it stays 0 when the extra or the intent is missing, and the
     * screen then closes.
     */
    private int orderId;
    /**
     * 0 means no shipping address is selected yet; it is filled from the first address in the pay
     * info or from the address picker's result.
     */
    private int addressId = 0;

    private ApiClient<PayInfoEntity> payInfoRequest;
    private ApiClient<PayResultEntity> payRequest;
    private ApiClient<BaseResultEntity> cancelRequest;
    private ApiClient<BaseResultEntity> statusRequest;

    private com.tencent.mm.sdk.h.a wxApi;

    /**
     * When true, showResult skips the success toast; tag and functionName are copied into every
     * ProfileEntry that showResult posts.
     */
    private boolean fromJsFlag = false;
    private String functionName;
    private String tag;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);

        // Registration lets the three onEvent methods receive bus posts; onDestroy undoes it.
        MyApplication.getBus().register(this);
        statusRequest = new ApiClient<>();
        // Binds toolbar and recyclerView, so it must run before the next line and loadGlobalAd,
        // which both dereference them.
        clearCurrentActivity();
        toolbar.setContentInsetsAbsolute(0, 0);
        // Builds the adapter around handler; the adapter has to exist before loadPayInfo's success
        // callback calls setPayInfo on it.
        loadGlobalAd();

        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("pay_info", 0);
            fromJsFlag = getIntent().getBooleanExtra("from_js", false);
            tag = getIntent().getStringExtra("tag");
            functionName = getIntent().getStringExtra("functionName");
        }

        // For example, a missing extra gives orderId 0, which shows the error toast and finishes
        // without any request.
        if (orderId > 0) {
            loadPayInfo();
            if (loadingView != null) {
                loadingView.showLoading();
            }

            // wxApi is only created on this branch; startWxPay uses it later.
            wxApi = d.a(context, null);
        } else {
            Toast.makeText(context, "订单号获取错误，请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void loadGlobalAd() {
        adapter = new PayAdapter(this, handler);
        layoutManager = new LinearLayoutManager(context);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadPayInfo() {
        // Created once and reused, so each retry from the failed view sends the request through
        // the same client.
        if (payInfoRequest == null) {
            payInfoRequest = new ApiClient<>();
        }

        payInfoRequest.loadItemById(orderId, new ApiCallback<PayInfoEntity>() {
            @Override
            public void onSuccess(PayInfoEntity object) {
                handleSuccess((PayInfoEntity) object);
            }

            @Override
            public void onError(Request request, Exception e, int ret) {
                if (loadingView != null) {
                    loadingView.showFailed(ret);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadPayInfo();
                        }
                    });
                }
            }

            public void handleSuccess(PayInfoEntity entity) {
                super.onSuccess(entity);
                // Only ret 0 counts as success; any other code shows the failed view, whose click
                // handler calls loadPayInfo again.
                switch (entity.getRet()) {
                    case 0:
                        // If ret is 0 but data is null, the loading view stays up and the adapter
                        // is not filled.
                        if (entity.getData() != null) {
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                            }
                            adapter.setPayInfo(entity.getData());

                            // The first address in the list becomes the default; an empty list
                            // leaves addressId unchanged.
                            if (entity.getData().getAddress().size() > 0) {
                                addressId = entity.getData().getAddress().get(0).getAid();
                            }
                        }
                        break;
                    default:
                        if (loadingView != null) {
                            loadingView.showFailed(entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadPayInfo();
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: 107 carries the chosen address under
        // "address_detail", and 108 tells the adapter that a pay password was set.
        switch (resultCode) {
            case 107:
                if (data != null) {
                    MyShippingAddressEntity.MyShippingAddressData addressData = (MyShippingAddressEntity.MyShippingAddressData)
                            data.getSerializableExtra("address_detail");
                    if (addressData != null) {
                        adapter.setShippingAddress(addressData);
                        // Updating addressId makes the next pay request use the address just
                        // chosen.
                        addressId = addressData.getAid();
                    }
                }
                break;

            case 108:
                adapter.onPayPasswordSet();
                break;
        }
    }

    /**
     * type comes from PayHandler: 8 for Alipay, 4 for WeChat, 2 for balance with an encrypted
     * password, 1 for the code 3 choice. The progress dialog is created once and shown for every
     * request; onError only dismisses it.
     */
    void requestPay(final int type, String pwd) {
        if (payRequest == null) {
            payRequest = new ApiClient<>();
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中");
        }
        progressDialog.show();

        payRequest.pay(orderId, addressId, type, pwd, adapter.getMessage(),
                new ApiCallback<PayResultEntity>() {
                    @Override
                    public void onSuccess(PayResultEntity object) {
                        handleSuccess((PayResultEntity) object);
                    }

                    @Override
                    public void onError(Request request, Exception e, int ret) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    public void handleSuccess(PayResultEntity entity) {
                        super.onSuccess(entity);
                        progressDialog.dismiss();

                        // Only ret 0 is acted on; for any other ret the dialog is dismissed and
                        // nothing else happens.
                        switch (entity.getRet()) {
                            case 0:
                                if (entity.getData() != null) {
                                    // Types 4 and 8 hand the server data to the SDK, and the
                                    // result arrives later. Any other type counts as paid here, so
                                    // a success result with report is shown and the screen closes.
                                    if (type == 4) {
                                        startWxPay(entity.getData().getWx());
                                    } else if (type == 8) {
                                        startAlipay(entity.getData().getAli());
                                    } else {
                                        showResult(9000, true);
                                        finish();
                                    }
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 启动阿里支付
     *
     */
    private void startAlipay(final String orderString) {
        // An empty order string shows a toast and starts no thread.
        if (TextUtils.isEmpty(orderString)) {
            Toast.makeText(context, "数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map
        // returns to the main thread as message 4.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderString, true);
                DebugLog.logDebug("msp", result.toString());

                Message msg = new Message();
                msg.what = 4;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 启动微信支付
     */
    private void startWxPay(PayResultEntity.PayResultData.PayResultWX data) {
        if (data == null) {
            Toast.makeText(context, "数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        wxApi.a(data.getAppid());
        // Each field of the request is filled from the matching value in the server's WeChat data
        // before the request is passed to wxApi.
        com.tencent.mm.sdk.g.a request = new com.tencent.mm.sdk.g.a();
        request.c = data.getAppid();
        request.d = data.getPartnerid();
        request.e = data.getPrepayid();
        request.h = data.getPackageValue();
        request.f = data.getNoncestr();
        request.g = data.getTimestamp();
        request.i = data.getSign();
        request.j = "app data";

        wxApi.a(request);
    }

    @SuppressWarnings("unused")
    public void onEvent(RequestHolder holder) {
        // Values 0 and 5 report status 1, post a 9000 result and close the screen. -2 and -4
        // report status 0 and show codes 2 and 3 without a bus post. Any other value shows code 4,
        // which maps to the unknown string, and reports nothing to the server.
        switch (holder.getRequest().a) {
            case 5:
            case 0:
                reportPayStatus(orderId, 1);
                showResult(9000, true);
                finish();
                break;
            case -2:    //用户取消
                showResult(2, false);
                reportPayStatus(orderId, 0);
                break;
            case -4:    //拒绝
                showResult(3, false);
                reportPayStatus(orderId, 0);
                break;
            default:
                showResult(4, false);
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(ShippingAddressHolder holder) {
        // With addressId 0 no update happens; otherwise only an edit of the currently selected
        // address refreshes the adapter.
        if (addressId != 0 && addressId == holder.getAddress().getAid()) {
            adapter.setShippingAddress(holder.getAddress());
        }
    }

    /**
     * 作用：显示订单支付结果
     *
     * @param code       支付结果码
     * @param reportFlag 是否发送支付结果事件
     */
    private void showResult(int code, boolean reportFlag) {
        // Maps the code to a message string: 9000 paid, 1, 2 cancel, 3 deny, 6002 network, 6003
        // Alipay, and anything else unknown. Only 9000 shows a toast, and only when the screen was
        // not opened from JS.
        int stringRes;
        switch (code) {
            case 9000:
                stringRes = R.string.errcode_pay;
                if (!fromJsFlag) {
                    Toast.makeText(this, R.string.errcode_pay, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                stringRes = R.string.errcode_success;
                break;
            case 2:
                stringRes = R.string.errcode_cancel;
                break;
            case 3:
                stringRes = R.string.errcode_deny;
                break;
            case 6003:
                stringRes = R.string.errcode_ali;
                break;
            case 6002:
                stringRes = R.string.errcode_network;
                break;
            default:
                stringRes = R.string.errcode_unknown;
                break;
        }
        // For example, the exit dialog calls showResult(2, true), which posts an entry with code
        // 2, the cancel text, orderId, tag and functionName.
        if (reportFlag) {
            ProfileEntry entry = new ProfileEntry(tag, functionName);
            entry.setCode(code);
            entry.setMessage(getString(stringRes));
            entry.setOrderId(orderId);
            MyApplication.getBus().post(entry);
        }
    }

    /**
     * Hides the soft keyboard, then asks for confirmation instead of closing directly.
     */
    public void finish(View view) {
        hideKeyboard();
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only opens the exit dialog.
        showExitDialog();
    }

    private void showExitDialog() {
        // The dialog is built once, but both button listeners are set again on each call.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(context);
        }

        confirmDialog.showInfo("是否退出支付？", "确定", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                // The cancel request is sent and the screen finishes right away, without waiting
                // for the server's reply.
                cancelOrder();
                showResult(2, true);
                finish();
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * status is 1 for a paid order and 0 for a cancelled or failed one; the callback adds nothing
     * beyond the base ApiCallback behaviour.
     */
    private void reportPayStatus(int order_id, int status) {
        statusRequest.orderResult(order_id, status, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(BaseResultEntity object) {
                handleSuccess((BaseResultEntity) object);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleSuccess(BaseResultEntity entity) {
                super.onSuccess(entity);
            }
        });
    }

    /**
     * 退出支付时，取消订单
     */
    private void cancelOrder() {
        if (cancelRequest == null) {
            cancelRequest = new ApiClient<>();
        }
        cancelRequest.cancelOrder(orderId, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity object) {
                handleSuccess((BaseResultEntity) object);
            }

            public void handleSuccess(BaseResultEntity entity) {
                super.onSuccess(entity);
            }
        });

    }

    @SuppressWarnings("unused")
    public void onEvent(AddressCancelEvent event) {
        // Only an event whose isNoneAddress is true changes the adapter, through
        // setSendTypeToSelf.
        if (event.isNoneAddress()) {
            adapter.setSendTypeToSelf();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing handler and the adapter, then unregistering from the bus, stops later messages
        // and events from reaching this screen.
        handler = null;
        recyclerView.setAdapter(null);
        MyApplication.getBus().unregister(this);
    }

    private class PayHandler extends Handler {
        /**
         * The weak reference lets messages be dropped, and the queue cleared, once the activity is
         * gone or finishing.
         */
        private WeakReference<PayActivity> activityRef;

        PayHandler(PayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }

            // Codes 0, 1 and 3 map straight to pay types 8, 4 and 1; code 1 first checks that
            // WeChat is installed. Code 2 asks for a password first, and code 4 handles the Alipay
            // result.
            switch (msg.what) {
                case 0:
                    requestPay(8, "");
                    break;
                case 1:
                    if (ScreenUtil.isWeChatInstalled(context)) {
                        requestPay(4, "");
                    } else {
                        Toast.makeText(context, "请检查微信是否安装", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    float balance = 0;
                    try {
                        // The amount due comes from the adapter as text, for example "12.50"
                        // becomes 12.5. Text that does not parse shows a toast and returns before
                        // the dialog opens.
                        balance = Float.parseFloat(adapter.getBalance2());
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "应付金额获取错误", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (pwdDialog == null) {
                        pwdDialog = new PayPwdDialog(context);
                    }

                    pwdDialog.setAmount(balance);
                    // The listener is replaced on each open, because the dialog is reused; when
                    // the full password is typed, the dialog closes and a type 2 payment starts.
                    pwdDialog.getPayPwdInput().setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                        @Override
                        public void onTextFinish(String password) {
                            pwdDialog.dismiss();
                            // The password is sent only in the form that
                            // ScreenUtil.encryptPassword returns.
                            String pwdRequest = ScreenUtil.encryptPassword(password);
                            requestPay(2, pwdRequest);
                        }
                    });

                    pwdDialog.show();
                    break;
                case 3:
                    requestPay(1, "");
                    break;
                case 4:
                    // msg.obj is the map returned by payV2 on the payment thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success posts the result on the bus, reports status 1 to the server and
                        // closes the screen.
                        showResult(9000, true);

                        reportPayStatus(orderId, 1);
                        finish();
                    } else {
                        // Every status other than 9000 is reported to the server as 0 before the
                        // message is chosen.
                        reportPayStatus(orderId, 0);
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 8000 maps to code 1, and 6001 to code 2. For example, "6002" reports
                            // status 0, then showResult(6002, false) picks the network string; any
                            // other status becomes 6003.
                            showResult(1, false);
                        } else {
                            if (TextUtils.equals(resultStatus, "6001")) {
                                showResult(2, false);
                                // "6001"-用户中途取消
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                showResult(6002, false);
                                // "6002"-网络连接出错
                            } else {
                                // 其它值判断为支付失败
                                showResult(6003, false);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
