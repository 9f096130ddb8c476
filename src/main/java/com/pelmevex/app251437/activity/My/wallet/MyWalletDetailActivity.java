/*
 * Shows the signed-in user's wallet: balance, gold amount, an optional tip banner and links to
 * detail, recharge, withdrawal and purchase screens. initAfterCreate wires the views, sends users
 * who are not logged in to LoginActivity, and registers with ConfigManager for base settings and
 * with the application bus for refresh events. Wallet data is fetched by loadWalletDetail, from
 * onResume if base settings already exist, from onBaseSettingSucceed once they arrive, and from
 * pull-to-refresh, bus events, result codes and retry clicks. Each successful response re-lays out
 * the rows and buttons from the server's flags and caches the strings that later clicks in onClick
 * need.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.BindPhoneActivity;
import com.pelmevex.app251437.activity.Setting.SetPayPasswordActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.profile.ProfileEntry;
import com.pelmevex.app251437.profile.ProfileStub;
import com.pelmevex.app251437.entity.gold.ResultGoldLevelEntity;
import com.pelmevex.app251437.entity.home.BaseSettingDataEntity;
import com.pelmevex.app251437.entity.wallet.MyWalletDetailEntity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;

/**
 * Acts as the click listener for every wallet control and as ConfigManager's base-settings
 * listener, so both kinds of callback land on this one instance.
 */
public class MyWalletDetailActivity extends BaseActivity implements View.OnClickListener, ConfigManager.BaseSettingListener {

    private static final String TAG = MyWalletDetailActivity.class.getSimpleName();

    Toolbar toolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout rlBalance, rlGold, rlWallet;
    TextView tvAssetDetail, tvConsumptionDetail, tvRewardDetail, tvGiftDetail;
    LinearLayout llTips, llGoldCenter, llGoldMall;
    TextView tvGoldCenter;
    Button btnWithdrawal, btnRecharge, btnPurchase;
    TextView tvGoldMall, tvBalance, tvGold, tvBalance1, tvGold1, tvTips, tvGoldTitle, tvGoldTitle1;

    /**
     * Created lazily on the first load and then reused for every refresh and retry.
     */
    ApiClient<MyWalletDetailEntity> walletDetailClient;

    /**
     * Created once in showTips and reused for every later tip, so all highlighted phrases share
     * the same colour.
     */
    ForegroundColorSpan tipsSpan;

    /**
     * 消费明细
     */
    private String consumptionRecord;

    /**
     * 当前余额-用于提现判断
     */
    private String balance;

    /**
     * 购买结构
     */
    private String buyGoldStr;
    /**
     * Kept as the raw server string and parsed to a double only when the purchase button is
     * clicked.
     */
    private String buyGoldCash;

    /**
     * 提示消息类型
     */
    private int tipsType;

    /**
     * 判断点击通知进入该页面
     */
    private boolean isFromNotification = false;

    @Override
    protected void initWindow() {

    }

    /**
     * Assigned only in onBaseSettingSucceed; until then the gold centre and gold mall clicks do
     * nothing.
     */
    private BaseSettingDataEntity settingDataEntity;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_detail);
        // The views must be found before the toolbar inset and listener calls below, because those
        // use the fields that findViews fills.
        setSlidrCanBack();
        //注册EventBus
        MyApplication.getBus().register(this);
        // 初始化控件
        findViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initViews();
        setListeners();

        // 检查登陆
        if (loadingView != null) {
            loadingView.setLoading(false);

            if (!UserManager.getInstance().isLoggedIn()) {

                startActivity(new Intent(context,
                        LoginActivity.class));
                finish();

                return;
            }
        }

        // Opened through a view intent: marked as coming from a notification only when no other
        // activity is under it in the task, so Back has somewhere to go.
        if (getIntent()!=null){
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())){
                if (isTaskRoot()) {   //判断是不是task的根activity
                    isFromNotification = true;//返回时回到首页
                }else{
                    isFromNotification = false;
                }
            }
        }
        // Registered last, so onBaseSettingSucceed can load the wallet once the settings arrive.
        ConfigManager.getInstance().setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while the loading view is still showing and the user is logged in, so a data
        // screen that is already on display is not refetched on every resume.
        if (loadingView != null && loadingView.isShowing() && UserManager.getInstance().isLoggedIn()) {
            loadingView.setLoading(false);

            // If base settings are already cached the wallet loads at once; otherwise the listener
            // is cleared and set again so the pending settings result still reaches this activity.
            if (ConfigManager.getInstance().getBaseSettingData() != null) {
                loadWalletDetail();
            }else {
                ConfigManager.getInstance().setListener(null);
                ConfigManager.getInstance().setListener(this);
            }

        }

    }
    @Override
    public void onBaseSettingSucceed(boolean succeed) {
        DebugLog.logWarning("onBaseSettingSucceed", "收到onBaseSettingSucceed ==" + succeed);
        if (succeed) {
            ConfigManager.getInstance().setListener(null);
            settingDataEntity = ConfigManager.getInstance().getBaseSettingData();
            if (UserManager.getInstance().isLoggedIn()) {
               loadWalletDetail();
            }
        }else {
            if (loadingView != null) {
                loadingView.showFailed(9998);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry handler here asks ConfigManager for the base settings again
                        // and discards the return value.
                        ConfigManager.getInstance().getBaseSettingData();
                    }
                });
            }
        }
    }
    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        btnWithdrawal = (Button) findViewById(R.id.btn_withdrawal);
        btnRecharge = (Button) findViewById(R.id.btn_recharge);
        btnPurchase = (Button) findViewById(R.id.btn_purchase);
        llGoldCenter = (LinearLayout) findViewById(R.id.ll_gold_center);
        llGoldMall = (LinearLayout) findViewById(R.id.ll_gold_mall);
        llTips = (LinearLayout) findViewById(R.id.ll_tips);
        rlBalance = (RelativeLayout) findViewById(R.id.rl_balance);
        rlGold = (RelativeLayout) findViewById(R.id.rl_gold);
        rlWallet = (RelativeLayout) findViewById(R.id.rl_wallet);
        tvConsumptionDetail = (TextView) findViewById(R.id.tv_consumption_detail);
        tvRewardDetail = (TextView) findViewById(R.id.tv_reward_detail);
        tvGiftDetail = (TextView) findViewById(R.id.tv_gift_detail);
        tvAssetDetail = (TextView) findViewById(R.id.tv_asset_detail);
        tvGoldCenter = (TextView) findViewById(R.id.tv_gold_center);
        tvGoldMall = (TextView) findViewById(R.id.tv_gold_mall);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvGold = (TextView) findViewById(R.id.tv_gold);
        tvBalance1 = (TextView) findViewById(R.id.tv_balance1);
        tvGold1 = (TextView) findViewById(R.id.tv_gold1);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvGoldTitle = (TextView) findViewById(R.id.tv_gold_title);
        tvGoldTitle1 = (TextView) findViewById(R.id.tv_gold_title1);
    }

    /**
     * Sets up pull-to-refresh and the gold-based labels before any wallet data has arrived.
     */
    private void initViews() {
        // 配置刷新控件
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh() {
                loadWalletDetail();
            }
        });

        ResultGoldLevelEntity.GoldLevelEntity goldLevelEntity = MyApplication.getInstance().getGoldLevelEntity();
        // With no gold name the layout's own labels stay; otherwise the name is followed by "商城"
        // (mall) and "中心" (centre), and a later gold_store_name from the server replaces the mall
        // text.
        if (goldLevelEntity == null || TextUtils.isEmpty(goldLevelEntity.getGold_name())) {

        } else {
            tvGoldMall.setText(goldLevelEntity.getGold_name().concat("商城"));
            tvGoldCenter.setText(goldLevelEntity.getGold_name().concat("中心"));
        }

        // Fixes the combined-row balance width to screen width divided by 2.7; a 1080 px wide
        // screen gives 1080 / 2.7 = 400 px.
        tvBalance1.setWidth((int) (ScreenUtil.getScreenWidth(context) / 2.7f));

    }

    /**
     * 绑定点击事件
     */
    private void setListeners() {
        btnWithdrawal.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        btnPurchase.setOnClickListener(this);
        llGoldCenter.setOnClickListener(this);
        llGoldMall.setOnClickListener(this);
        tvAssetDetail.setOnClickListener(this);
        tvConsumptionDetail.setOnClickListener(this);
        tvRewardDetail.setOnClickListener(this);
        tvGiftDetail.setOnClickListener(this);
    }

    /**
     * 获取查询数据
     *
     */
    private void loadWalletDetail() {
        // One shared client is kept, so repeated loads from refresh, events and retries all go
        // through the same instance.
        if (walletDetailClient == null) {
            walletDetailClient = new ApiClient<>();
        }
        walletDetailClient.execute(new ApiCallback<MyWalletDetailEntity>() {
            @Override
            public void onSuccess(MyWalletDetailEntity o) {
                // Passes the response on to showWalletDetail, which dispatches on the server's ret
                // code.
                showWalletDetail((MyWalletDetailEntity) o);
            }

            @Override
            public void onBefore(Request v) {
                super.onBefore(v);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner only if it is running, so loads started by
                // other paths leave it alone.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // A failed request replaces the content with the failure view, and tapping that
                // view runs the whole load again.
                if (loadingView != null) {
                    loadingView.showFailed(errorCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadWalletDetail();
                        }
                    });
                }
            }

            public void showWalletDetail(MyWalletDetailEntity entity) {
                super.onSuccess(entity);
                // ret 0 means success and lays out the wallet; any other value is shown as a
                // failure code with the same retry as a network error.
                switch (entity.getRet()) {
                    case 0:
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                            if (entity.getData() != null) {
                                MyWalletDetailEntity.MyWalletDetailData data = entity.getData();
                                // An empty tip hides the banner; otherwise showTips formats the
                                // text and makes the banner clickable.
                                if (TextUtils.isEmpty(data.getTips())) {
                                    llTips.setVisibility(View.GONE);
                                } else {
                                    showTips(data);
                                }
                                if (!TextUtils.isEmpty(data.getGold_store_name())) {
                                    tvGoldMall.setText(data.getGold_store_name());
                                }
                            /*
                                如果pay==0
                            */
                                if (data.getPay() == 0) {
                                    // 隐藏可用余额
                                    rlBalance.setVisibility(View.GONE);
                                    // 隐藏购买按钮
                                    if (data.getBuy_gold() == 0) {
                                        // Views are only ever set to GONE in this branch and the
                                        // next, so a button hidden by one response stays hidden
                                        // after a later refresh.
                                        btnPurchase.setVisibility(View.GONE);
                                    }
                                    // With pay 0 only the gold row remains, and balance is not
                                    // updated, so withdrawal receives whatever value it held
                                    // before.
                                    tvGoldTitle.setText(data.getGold_name());
                                    tvGold.setText(data.getGold());
                                    tvGold.setOnClickListener(MyWalletDetailActivity.this);
                                } else if (data.getCash() == 0 && data.getBuy_gold() == 0 && data.getCharge() == 0) {//若allow_cash == allow_buy_gold ==
                                    //allow_charge == 0
                                    rlWallet.setVisibility(View.VISIBLE);
                                    rlBalance.setVisibility(View.GONE);
                                    rlGold.setVisibility(View.GONE);
                                    tvGoldTitle1.setText(data.getGold_name());
                                    tvBalance1.setText(data.getBalance());
                                    tvGold1.setText(data.getGold());
                                    balance = data.getBalance();
                                    tvBalance1.setOnClickListener(MyWalletDetailActivity.this);
                                    tvGold1.setOnClickListener(MyWalletDetailActivity.this);
                                } else {
                                    // In the default case both separate rows are shown, and each
                                    // of the three buttons is hidden on its own when its flag is
                                    // 0.
                                    rlWallet.setVisibility(View.GONE);
                                    rlBalance.setVisibility(View.VISIBLE);
                                    rlGold.setVisibility(View.VISIBLE);
                                    tvGoldTitle.setText(data.getGold_name());
                                    tvBalance.setText(data.getBalance());
                                    tvGold.setText(data.getGold());
                                    balance = data.getBalance();
                                    // 若allow_buy_gold == 0的话购买按钮不显示
                                    if (data.getBuy_gold() == 0) {
                                        btnPurchase.setVisibility(View.GONE);
                                    }
                                    //若allow_cash == 0，提现按钮不显示
                                    if (data.getCash() == 0) {
                                        btnWithdrawal.setVisibility(View.GONE);
                                    }
                                    // 充值按钮状态
                                    if (data.getCharge() == 0) {
                                        btnRecharge.setVisibility(View.GONE);
                                    }
                                    // The tapped values open MyAssetDetailActivity, with
                                    // asset_type 1 for gold.
                                    tvBalance.setOnClickListener(MyWalletDetailActivity.this);
                                    tvGold.setOnClickListener(MyWalletDetailActivity.this);
                                }
                                // 消费明细
                                consumptionRecord = data.getRecord();
                                // 购买汇率与金额
                                buyGoldStr = data.getBuy_gold_str();
                                buyGoldCash = data.getBuy_gold_cash();
                                // 若allow_gift == 0的话赠送明细隐藏
                                if (data.getGift() == 0) {
                                    // The gift detail link is hidden when gift is 0 and is never
                                    // shown again during this activity's life.
                                    tvGiftDetail.setVisibility(View.GONE);
                                }

                            }
                        break;

                    default:
                        if (loadingView != null) {
                            loadingView.showFailed(entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadWalletDetail();
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    /**
     * 添加提示消息
     */
    private void showTips(final MyWalletDetailEntity.MyWalletDetailData m_data) {
        // Creates the highlight colour once and reuses it for later tips.
        if (tipsSpan == null) {
            tipsSpan = new ForegroundColorSpan(Color.parseColor("#3d8ec1"));
        }
        // 将提示消息记录
        tipsType = m_data.getTips_type();
        // Tip type 1 colours the last "绑定手机号" (5 characters) and type 2 the last "去设置" (3
        // characters); with "请先绑定手机号" the phrase starts at index 2, so the span covers 2 to 7, the
        // end of the text.
        SpannableString sp = new SpannableString(m_data.getTips());
        switch (m_data.getTips_type()){
            case 1:
                int index_btn = m_data.getTips().lastIndexOf("绑定手机号");
                sp.setSpan(tipsSpan,index_btn,index_btn+5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                break;

            case 2:
                int index_to = m_data.getTips().lastIndexOf("去设置");
                sp.setSpan(tipsSpan, index_to, index_to + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:

                // Type 3 shows the text with no highlight and, in the click handler below, does
                // nothing when tapped.
                break;

            default:
                // Unknown types still show the plain text, plus a toast with the type number.
                Toast.makeText(context, "提示语类型错误"+m_data.getTips_type(), Toast.LENGTH_SHORT).show();
                break;
        }
        tvTips.setText(sp);
        llTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 1 and 2 open phone binding or pay-password setup with request code 100;
                // what happens next is handled in onActivityResult, by result code.
                switch (m_data.getTips_type()){
                    case 1: //跳转绑定手机号
                        MyWalletDetailActivity.this.startActivityForResult(new Intent(MyWalletDetailActivity.this
                                .context, BindPhoneActivity.class),100);
                        break;

                    case 2: //跳转设置支付密码
                        MyWalletDetailActivity.this.startActivityForResult(new Intent(MyWalletDetailActivity.this
                                .context, SetPayPasswordActivity.class),100);
                        break;
                    case 3:

                        break;

                    default:
                        Toast.makeText(context, "提示语类型错误"+m_data.getTips_type(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdrawal://提现
                // Each action button checks isFastClick to ignore rapid repeated taps, so the same
                // screen is not opened twice.
                if (!ScreenUtil.isFastClick()){
                    Intent intent = new Intent(this,MyWalletWithdrawalActivity.class);
                    // Passes the balance cached by the last successful load as the withdrawal
                    // amount.
                    intent.putExtra("withdrawal_number",balance);
                    startActivity(intent);
                }
                break;

            case R.id.btn_recharge: // 充值
                if (!ScreenUtil.isFastClick()) {
                    startActivity(new Intent(this, MyWalletRechargeActivity.class));
                }
                break;

            case R.id.btn_purchase: // 购买货币
                if (!ScreenUtil.isFastClick()){
                    // Converts the cached cash string to a double before passing it, so the
                    // purchase screen receives a number under "buy_gold_cash".
                    double W_price = Double.parseDouble(buyGoldCash);
                    Intent intent = new Intent(this,MyWalletPurchaseActivity.class);
                    intent.putExtra("buy_gold_str",buyGoldStr);
                    intent.putExtra("buy_gold_cash",W_price);
                    startActivity(intent);
                }
                break;
            case R.id.ll_gold_center://点击货币中心
                if (!ScreenUtil.isFastClick()){
                    if (settingDataEntity != null) {
                        // Prefixing "" turns a null URL into the text "null", which is not empty,
                        // so openUrl does not show its toast for it.
                        openUrl("" + settingDataEntity.getGold_url());
                    }
                }
                break;

            case R.id.ll_gold_mall: //点击货币商城
                if (!ScreenUtil.isFastClick()){
                    if (settingDataEntity != null) {
                        openUrl("" + settingDataEntity.getMall_url());
                    }
                }
                break;

            case R.id.tv_balance:
            // Both layouts' balance views open the asset detail screen with no asset type extra,
            // the same as the asset detail link.
            case R.id.tv_balance1: // 点击可用余额

                startActivity(new Intent(this, MyAssetDetailActivity.class));
                break;

            case R.id.tv_gold:
            case R.id.tv_gold1: // 点击货币
                Intent intent1 = new Intent(this, MyAssetDetailActivity.class);
                intent1.putExtra("asset_type", 1);
                startActivity(intent1);
                break;

            case R.id.tv_consumption_detail: // 点击消费明细

                // Opens the record URL cached from the last response; before any response it is
                // null and openUrl shows a toast instead.
                openUrl(consumptionRecord);
                break;

            case R.id.tv_reward_detail: // 点击赏赐明细
                startActivity(new Intent(this, MyRewardDetailActivity.class));
                break;

            case R.id.tv_gift_detail: //  点击赠送明细
                startActivity(new Intent(this, MyGiftDetailActivity.class));
                break;

            case R.id.tv_asset_detail: // 点击资金明细
                startActivity(new Intent(this, MyAssetDetailActivity.class));
                break;

        }


    }
    // 刷新活动的回调
    public void onEvent(ProfileEntry profileEntry) {
        DebugLog.logWarning(TAG, "onEvent---PayResultEvent");
        loadWalletDetail();
    }
    // 刷新活动的回调
    public void onEvent(ProfileStub profileStub) {
        DebugLog.logWarning(TAG, "onEvent---PayResultRefreshEvent");
        loadWalletDetail();
    }

    /**
     * A null or empty URL shows the "网络错误" toast instead of opening a page.
     */
    private void openUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            IntentHelper.openWebUrl(context, url, null);
        } else {
            Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code, not the request code: 0x6c (108) hides the tip banner and
        // 0x6d (109) reloads the wallet.
        switch (resultCode){
            case 0x6c: //消息隐藏
                llTips.setVisibility(View.GONE);
                break;
            case 0x6d: // 重新获取数据刷新
                loadWalletDetail();
                break;
        }
    }

    /**
     * Takes a View so it can serve as a click handler; the view is ignored and Back handling takes
     * over.
     */
    public void finish(View view) {
       onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A notification-launched root activity goes to the main screen instead of leaving an
        // empty task.
        if (isFromNotification){
            finishToMain();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus it joined in initAfterCreate, so no refresh events reach this
        // activity after it is destroyed.
        MyApplication.getBus().unregister(this);
    }


}
