/*
 * Runs the account-management screen, where the user changes the password, binds or changes a
 * phone number, binds or unbinds three third-party login platforms, sets the payment password and
 * opens shipping-address management. initAfterCreate looks up the views, hides rows according to
 * the cached settings and string resources, and then fetches the binding status from the server
 * into three 0/1 flags. Row taps go through onClick. A bind starts either a web page tagged
 * "from_acc_set", whose result onEvent handles, or an SDK authorization, whose result
 * ActivityHandler handles. Both bind paths and every confirmed unbind end in bindThird, which
 * updates the flags and redraws the buttons through setBindButtonState.
 */
package com.pelmevex.app251437.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.activity.My.BindPhoneActivity;
import com.pelmevex.app251437.activity.My.VerifyBindPhoneActivity;
import com.pelmevex.app251437.activity.My.wallet.ManageShippingAddressActivity;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.home.BaseSettingDataEntity;
import com.pelmevex.app251437.entity.wallet.BindThirdEntity;
import com.pelmevex.app251437.model.paging.login.WebLoginEvent;
import com.pelmevex.app251437.util.ThirdLoginHelper;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;

/**
 * 账号管理
 */
public class SettingAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in clearCurrentActivity and null before that; initAfterCreate reads it right
     * afterwards to zero the content insets.
     */
    private Toolbar toolbar;
    /**
     * Row containers looked up in clearCurrentActivity and given this activity as their click
     * listener in bindClickListeners, so every tap is dispatched by view id in onClick.
     */
    private LinearLayout layoutChangePassword, layoutBindMobile, layoutBindQq, layoutBindWx, layoutBindWeibo,
            layoutSettingPay, layoutFindPay, layoutManageAddress, layoutPay;

    /**
     * Divider views hidden by loadGlobalAd together with the rows they belong to.
     */
    private View lineQq, lineWeibo;
    /**
     * tvMobile shows the masked phone number once onResume finds one in userData.
     */
    private TextView tvMobile, tvSettingPay;
    /**
     * The three platform TextViews act as state buttons that only setBindButtonState changes;
     * tvBindMobile and tvChangeMobile are swapped by onResume when a phone number exists.
     */
    private TextView tvBindMobile, tvBindQq, tvBindWx, tvBindWeibo,tvChangeMobile;
    /**
     * Filled in onResume from UserManager. Every phone-dependent tap checks it for null and only
     * shows a toast in that case.
     */
    private UserDataEntity userData;

    //第三方授权帮助类
    private ThirdLoginHelper thirdPartyLogin;
    /**
     * Passed to each ThirdLoginHelper as its callback handler, so SDK authorization results come
     * back through ActivityHandler.handleMessage; onDestroy sets it to null.
     */
    private ActivityHandler handler = new ActivityHandler(this);

    /**
     * Created on the first loadBindStatus call and reused by every retry.
     */
    private ApiClient<BindThirdEntity> bindThirdLoader;
    /**
     * Each flag is 1 while its platform is bound and 0 otherwise. loadBindStatus and a successful
     * bindThird set them, and refreshBindStatus reads them. Their sum is the number of bound
     * platforms, which the unbind branches in onClick use to decide whether an unbind would leave
     * an account without a phone number with no login method.
     */
    private int qqBound, wxBound, weiboBound;
    /**
     * Created on the first bindThird call and shared by all bind and unbind requests.
     */
    private ApiClient<BaseResultEntity> bindResultLoader;
    /**
     * Created on first need and reused. Each time it is shown, its button listeners are replaced,
     * so only the action of the latest tap runs.
     */
    private ConfirmDialog4 bindDialog;
    /**
     * Same lazy reuse as bindDialog; used only when a payment-password row is tapped without a
     * phone number.
     */
    private ConfirmDialog2 payDialog;

    /**
     * Overrides the BaseActivity hook with an empty body, so this screen makes no window changes.
     */
    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before any view lookup, because clearCurrentActivity reads views
        // from it.
        setContentView(R.layout.activity_set_account);
        setSlidrCanBack();
        //为了可以接收到事件
        if (!MyApplication.getBus().isRegistered(this)) {
            // The guard keeps this activity registered on the bus only once. Once registered,
            // onEvent receives WebLoginEvent posts until onDestroy unregisters it.
            MyApplication.getBus().register(this);
        }

        // Must run before the next line, because it assigns toolbar and every other view field,
        // which are null until then.
        clearCurrentActivity();
        toolbar.setContentInsetsAbsolute(0, 0);
        // Runs after the lookup because it changes the visibility of the looked-up rows.
        loadGlobalAd();
        bindClickListeners();
        // Started last, so the loading view covers a fully prepared layout while the status
        // request is in flight.
        loadBindStatus();
    }

    /**
     * Looks up each view by id and stores it in its field; it sets no listeners and no data.
     */
    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutChangePassword = (LinearLayout) findViewById(R.id.ll_change_password);
        layoutBindMobile = (LinearLayout) findViewById(R.id.ll_bind_mobile);
        layoutBindQq = (LinearLayout) findViewById(R.id.ll_bind_qq);
        layoutBindWx = (LinearLayout) findViewById(R.id.ll_bind_wx);
        layoutBindWeibo = (LinearLayout) findViewById(R.id.ll_bind_weibo);
        layoutSettingPay = (LinearLayout) findViewById(R.id.ll_setting_pay);
        layoutFindPay = (LinearLayout) findViewById(R.id.ll_find_pay);
        layoutManageAddress = (LinearLayout) findViewById(R.id.ll_manage_address);
        layoutPay = (LinearLayout) findViewById(R.id.ll_pay);

        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvSettingPay = (TextView) findViewById(R.id.tv_setting_pay);
        tvBindMobile = (TextView) findViewById(R.id.tv_bind_mobile);
        tvBindQq = (TextView) findViewById(R.id.tv_bind_qq);
        tvBindWx = (TextView) findViewById(R.id.tv_bind_wx);
        tvBindWeibo = (TextView) findViewById(R.id.tv_bind_weibo);
        tvChangeMobile = (TextView) findViewById(R.id.tv_change_mobile);

        lineQq = findViewById(R.id.line_qq);
        lineWeibo = findViewById(R.id.line_weibo);

    }

    private void loadGlobalAd() {

        // Cached base settings; when they are null the pay row keeps the visibility it was
        // inflated with.
        BaseSettingDataEntity data = ConfigManager.getInstance().getBaseSettingData();

        if (data != null) {
            // Example: open_pay 0 or 2 hides the pay row, and only the value 1 shows it.
            if (data.getOpen_pay() != 1) {
                layoutPay.setVisibility(View.GONE);
            } else {
                layoutPay.setVisibility(View.VISIBLE);
            }
        }

        // 判断是否有qq登录
        if (getString(R.string.has_qq).equals("false")) {
            // The resource is compared with "false", so any other value, including "true", leaves
            // the row visible.
            layoutBindQq.setVisibility(View.GONE);
            lineQq.setVisibility(View.GONE);
        }

        // 判断是否有微信登录
        if (getString(R.string.has_weixin).equals("false")) {
            layoutBindWx.setVisibility(View.GONE);
            lineWeibo.setVisibility(View.GONE);
        }

        // 判断是否有微博登录
        if (getString(R.string.has_weibo).equals("false")) {
            layoutBindWeibo.setVisibility(View.GONE);
            lineWeibo.setVisibility(View.GONE);
        }

    }

    private void bindClickListeners() {
        // Every row, including the pay row, uses this activity as its listener, so onClick is the
        // single dispatch point.
        layoutChangePassword.setOnClickListener(this);
        layoutBindMobile.setOnClickListener(this);
        layoutBindQq.setOnClickListener(this);
        layoutBindWx.setOnClickListener(this);
        layoutBindWeibo.setOnClickListener(this);
        layoutSettingPay.setOnClickListener(this);
        layoutFindPay.setOnClickListener(this);
        layoutManageAddress.setOnClickListener(this);
        layoutPay.setOnClickListener(this);
    }

    // 加载绑定的状态
    private void loadBindStatus() {

        // Every use of loadingView is null-checked, so the request still runs and updates the
        // buttons when no loading view exists.
        if (loadingView != null) {
            loadingView.showLoading();
        }

        if (bindThirdLoader == null) {
            bindThirdLoader = new ApiClient<>();
        }
        // The callback decides what the screen shows: the failure view on error or a non-zero ret,
        // and button states on success.
        bindThirdLoader.loadCr(new ApiCallback<BindThirdEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onError(Request request, Exception e,  int ret) {
                if (loadingView != null) {
                    // Shows the failure with the returned code. Tapping the failure view calls
                    // loadBindStatus again, which reuses bindThirdLoader.
                    loadingView.showFailed(ret);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadBindStatus();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(BindThirdEntity entity) {
                super.onSuccess(entity);

                // A ret of 0 is the only success. Every other code goes to the default branch,
                // which shows the failure view with the same retry.
                switch (entity.getRet()) {
                    case 0:
                        if (loadingView != null) { // 加载成功
                            loadingView.dismissLoadingView();
                        }
                        if (entity.getData() != null) {
                            BindThirdEntity.BindThirdData data = entity.getData();

                            // A platform counts as bound only when the server reports 1 and its
                            // has_* resource is "true". Example: if the server reports QQ and
                            // Wechat bound but has_weixin is "false", only qqBound becomes 1, so
                            // the bound count is 1.
                            if (data.getIs_bind_qq() == 1 && getString(R.string.has_qq).equals("true")) {
                                qqBound = 1;
                                setBindButtonState(tvBindQq, 2);
                            }
                            if (data.getIs_bind_wx() == 1 && getString(R.string.has_weixin).equals("true")) {
                                wxBound = 1;
                                setBindButtonState(tvBindWx, 2);
                            }
                            if (data.getIs_bind_wb() == 1 && getString(R.string.has_weibo).equals("true")) {
                                weiboBound = 1;
                                setBindButtonState(tvBindWeibo, 2);
                            }

                        }
                        break;
                    default:
                        if (loadingView != null) {
                            loadingView.showFailed(false, entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadBindStatus();
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Returns early when ScreenUtil.isFastClick reports true, which drops the tap before any
        // dialog or authorization starts.
        if (ScreenUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // 修改密码
            case R.id.ll_change_password:
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            // 绑定手机-换绑新手机
            case R.id.ll_bind_mobile:
                // Without user data nothing opens. An empty phone number leads to the bind-phone
                // flow, and an existing one leads to the verification step that comes before
                // changing it.
                if (userData == null) {
                    Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(userData.getPhone())) {
                    startActivity(new Intent(context, BindPhoneActivity.class));
                } else {
                    startActivity(new Intent(context, VerifyBindPhoneActivity.class));
                }
                break;
            // 绑定QQ
            case R.id.ll_bind_qq:
                // A flag of 0 starts binding; otherwise the tap starts an unbind confirmation.
                if (qqBound == 0) {
                    // When qq_web is "true", a web page opens with FROM_TYPE "from_acc_set", the
                    // tag onEvent checks before binding. Otherwise the SDK helper authorizes and
                    // reports back to handler.
                    if (getString(R.string.qq_web).equals("true")) {
                        String url = getString(R.string.qq_web_url);
                        Bundle bundle = new Bundle();
                        bundle.putString("FROM_TYPE", "from_acc_set");
                        IntentHelper.openWebUrl(this, url, bundle);
                    } else {
                        // A new helper replaces the previous one on every tap; onDestroy dismisses
                        // the progress of only the latest helper.
                        thirdPartyLogin = new ThirdLoginHelper(QQ.NAME, context, false, this);
                        thirdPartyLogin.setCallbackHandler(handler);
                        thirdPartyLogin.authorize();
                    }
                } else {
                    if (bindDialog == null) {
                        bindDialog = new ConfirmDialog4(context);
                    }

                    // The dialog has already been created at this point, but it is not shown when
                    // user data is missing.
                    if (userData == null) {
                        Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 没有手机号且只绑定了一个第三方账号时，需要提示先绑定手机
                    if (TextUtils.isEmpty(userData.getPhone()) && qqBound + weiboBound + wxBound == 1) {
                        bindDialog.showConfirm("解绑账号", "解绑后，你将不能再用QQ登录，如要解绑，请先绑定手机号，立即去绑定？",
                                "确定", "取消");
                        bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                                startActivity(new Intent(context, BindPhoneActivity.class));
                            }
                        });
                        bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                            }
                        });
                    } else {
                        bindDialog.showConfirm("解绑账号", "解绑后，你将不能再用QQ登录这个账号哦~要继续解绑吗？",
                                "确定", "取消");
                        bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                                // State 3 disables the button before the request. On success
                                // bindThird sets it to 0; on failure refreshBindStatus restores 2
                                // because qqBound is still 1.
                                setBindButtonState(tvBindQq, 3);
                                // Type 1 is the QQ.NAME platform and action 1 means unbind. No
                                // account identifiers are sent for an unbind, so all three strings
                                // are empty.
                                bindThird(1, 1, "", "", "");
                            }
                        });
                        bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                            }
                        });
                    }
                }

                break;
            // 绑定微信
            case R.id.ll_bind_wx:
                if (wxBound == 0) {
                    if (getString(R.string.weixin_web).equals("true")) {
                        String url = getString(R.string.weixin_web_url);
                        Bundle bundle = new Bundle();
                        bundle.putString("FROM_TYPE", "from_acc_set");
                        IntentHelper.openWebUrl(this, url, bundle);
                    } else {
                        // The SDK branch first checks that the package named by
                        // wechat_package_name is installed; if it is not, it shows a reminder
                        // toast and starts nothing.
                        if (!ScreenUtil.isAppInstalled(context, getString(R.string.wechat_package_name))) {
                            Toast.makeText(context,"" + getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        thirdPartyLogin = new ThirdLoginHelper(Wechat.NAME, context, false, this);
                        thirdPartyLogin.setCallbackHandler(handler);
                        thirdPartyLogin.authorize();
                    }
                } else {
                    if (bindDialog == null) {
                        bindDialog = new ConfirmDialog4(context);
                    }
                    if (userData == null) {
                        Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 没有手机号且只绑定了一个第三方账号时，需要提示先绑定手机
                    if (TextUtils.isEmpty(userData.getPhone()) && qqBound + weiboBound + wxBound == 1) {
                        bindDialog.showConfirm("解绑账号", "解绑后，你将不能再用微信号登录，如要解绑，请先绑定手机号，立即去绑定？",
                                "确定", "取消");
                        bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();

                                startActivity(new Intent(context, BindPhoneActivity.class));
                            }
                        });
                        bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                            }
                        });
                    } else {
                        bindDialog.showConfirm("解绑账号", "解绑后，你将不能再用微信号登录这个账号哦~要继续解绑吗？",
                                "确定", "取消");
                        bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                                setBindButtonState(tvBindWx, 3);
                                // Type 2 is the Wechat.NAME platform; the button shows the
                                // unbinding state until bindThird finishes.
                                bindThird(2, 1, "", "", "");
                            }
                        });
                        bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                            }
                        });
                    }
                }

                break;
            // 绑定微博
            case R.id.ll_bind_weibo:
                if (weiboBound == 0) {
                    if (getString(R.string.weibo_web).equals("true")) {
                        String url = getString(R.string.weibo_web_url);
                        Bundle bundle = new Bundle();
                        bundle.putString("FROM_TYPE", "from_acc_set");
                        // Uses the same "from_acc_set" tag as the other web flows, so onEvent
                        // tells the result apart by its platform name.
                        IntentHelper.openWebUrl(this, url, bundle);
                    } else {
                        thirdPartyLogin = new ThirdLoginHelper(SinaWeibo.NAME, context, false, this);
                        thirdPartyLogin.setCallbackHandler(handler);
                        thirdPartyLogin.authorize();
                    }
                } else {
                    if (bindDialog == null) {
                        bindDialog = new ConfirmDialog4(context);
                    }

                    if (userData == null) {
                        Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 没有手机号且只绑定了一个第三方账号时，需要提示先绑定手机
                    if (TextUtils.isEmpty(userData.getPhone()) && qqBound + weiboBound + wxBound == 1) {
                        bindDialog.showConfirm("解绑账号", "解绑后，你将不能再用微博登录，如要解绑，请先绑定手机号，立即去绑定？",
                                "确定", "取消");
                        bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                                startActivity(new Intent(context, BindPhoneActivity.class));
                            }
                        });
                        bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                            }
                        });
                    } else {
                        bindDialog.showConfirm("解绑账号", "解绑后，你将不能再用微博登录这个账号哦~要继续解绑吗？",
                                "确定", "取消");
                        bindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                                setBindButtonState(tvBindWeibo, 3);
                                // Type 3 is the SinaWeibo.NAME platform; bindThird's else branches
                                // handle it.
                                bindThird(3, 1, "", "", "");
                            }
                        });
                        bindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            // 设置/找回支付密码
            case R.id.ll_setting_pay:
            // Both payment-password rows share this branch: they open SetPayPasswordActivity only
            // when a phone number exists and otherwise offer phone binding.
            case R.id.ll_find_pay:
                if (userData == null) {
                    Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(userData.getPhone())) {
                    startActivity(new Intent(context, SetPayPasswordActivity.class));
                } else {
                    if (payDialog == null) {
                        payDialog = new ConfirmDialog2(context);
                    }
                    // The dialog is reused, and both listeners are set again after each showInfo
                    // call.
                    payDialog.showInfo("还没有绑定手机号，是否立即去绑定？","去绑定","取消");
                    payDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payDialog.dismiss();
                            startActivity(new Intent(context, BindPhoneActivity.class));
                        }
                    });
                    payDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payDialog.dismiss();
                        }
                    });
                }
                break;
            // 管理收货地址
            case R.id.ll_manage_address:
                // Opens the address screen with no extras and no result handling.
                startActivity(new Intent(context, ManageShippingAddressActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only finishes this screen; nothing is saved or returned to the caller.
        finish();
    }

    /**
     * 头部返回按钮
     */
    public void backClick(View v) {
        // Delegates to onBackPressed, so this click handler and the system back key both end in
        // finish().
        onBackPressed();
    }

    /**
     * type comes from the call sites (1 for QQ.NAME, 2 for Wechat.NAME, 3 for SinaWeibo.NAME) and
     * action is 0 to bind or 1 to unbind. The flags change only on ret 0; an error or any other
     * ret redraws the buttons from the unchanged flags.
     */
    private void bindThird(final int type, final int action, String openid, String unionid, String nickname) {
        if (bindResultLoader == null) {
            bindResultLoader = new ApiClient<BaseResultEntity>();
        }
        bindResultLoader.bindThird(type, action, openid, unionid, nickname , new ApiCallback<BaseResultEntity>() {
            @Override
            public void onError(Request request, Exception e,  int ret) {
                // 刷新授权按钮状态
                refreshBindStatus();
            }

            @Override
            public void onSuccess(BaseResultEntity entity) {
                super.onSuccess(entity);

                // Example: bindThird(2, 0, ...) returning ret 0 sets wxBound to 1 and shows
                // tvBindWx as bound. Any type other than 1 or 2 falls into the SinaWeibo.NAME
                // branches.
                switch (entity.getRet()) {
                    case 0:
                        if (action == 0) { // 绑定
                            if (type == 1) {
                                qqBound = 1;
                                setBindButtonState(tvBindQq, 2);
                            } else if (type == 2) {
                                wxBound = 1;
                                setBindButtonState(tvBindWx, 2);
                            } else {
                                weiboBound = 1;
                                setBindButtonState(tvBindWeibo, 2);
                            }
                        } else { // 解绑
                            if (type == 1) {
                                qqBound = 0;
                                setBindButtonState(tvBindQq, 0);
                            } else if (type == 2) {
                                wxBound = 0;
                                setBindButtonState(tvBindWx, 0);
                            } else {
                                weiboBound = 0;
                                setBindButtonState(tvBindWeibo, 0);
                            }
                        }
                        // After this, the flags agree with the server, so later unbind guards
                        // count the new state.
                        break;
                    default:
                        // 刷新授权按钮状态
                        refreshBindStatus();
                        break;
                }
            }
        });
    }

    /**
     * Redraws the buttons from the local flags without asking the server, and only for platforms
     * whose has_* resource is "true"; hidden rows are left as they are.
     */
    private void refreshBindStatus() {
        // 刷新授权按钮状态
        if (getString(R.string.has_qq).equals("true")) {
            // A pending unbind (state 3) becomes 2 again here, because a failed request never
            // cleared the flag.
            if (qqBound == 1) {
                setBindButtonState(tvBindQq, 2);
            } else {
                setBindButtonState(tvBindQq, 0);
            }
        }
        if (getString(R.string.has_weixin).equals("true")) {
            if (wxBound == 1) {
                setBindButtonState(tvBindWx, 2);
            } else {
                setBindButtonState(tvBindWx, 0);
            }
        }
        if (getString(R.string.has_weibo).equals("true")) {
            if (weiboBound == 1) {
                setBindButtonState(tvBindWeibo, 2);
            } else {
                setBindButtonState(tvBindWeibo, 0);
            }
        }

    }

    /**
     * 设置按钮可用不可用状态
     */
    void setBindButtonState(TextView btn, int type) {
        // 0 未绑定：可用，绿色背景
        // 1 绑定中：不可用，绿色背景
        // 2 已绑定：可用，灰色背景
        // 其他 解绑中：不可用，灰色背景
        if (type == 0) {
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.corner_green_25);
            btn.setText("绑定");
        } else if (type == 1) {
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.corner_green_25);
            btn.setText("绑定中");
        } else if (type == 2) {
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.corner_gray_25);
            btn.setText("已绑");
        } else {
            // Every value other than 0, 1 and 2 lands here; the unbind confirmations pass 3.
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.corner_gray_25);
            btn.setText("解绑中");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched only while userData is null, so later resumes reuse the first object obtained.
        if (userData == null) {
            userData = UserManager.getInstance().getUserData();
        }
        // With a phone number, the change label replaces the bind label and the number is shown
        // masked. Without one, these views keep their inflated state.
        if (userData != null && !TextUtils.isEmpty(userData.getPhone())) {
            tvChangeMobile.setVisibility(View.VISIBLE);
            tvBindMobile.setVisibility(View.GONE);
            tvMobile.setText(ScreenUtil.maskPhone(userData.getPhone()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field keeps the activity from referring to the handler after destruction;
        // the handler itself holds the activity only weakly.
        handler = null;
        if (thirdPartyLogin != null) {
            // Only the most recently created helper is reached here, because each bind tap
            // replaced the field.
            thirdPartyLogin.dismissProgress();
        }
        // Unconditional, while registration in initAfterCreate was guarded; this is the matching
        // release of that registration.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus subscriber for web authorization results. Only events tagged "from_acc_set" are handled,
     * the platform name picks the bindThird type, and only the Wechat.NAME platform passes its
     * nickname.
     */
    public void onEvent(WebLoginEvent s) {
        if ("from_acc_set".equals(s.getFromType())) {
            String openid = s.getOpenId();
            String unionid = s.getUnionId();
            String type = s.getPlatform();
            String nickname = s.getNickname();
            if (QQ.NAME.equals(type)) {
                bindThird(1, 0, openid, unionid, "");
            } else if (Wechat.NAME.equals(type)) {
                bindThird(2, 0, openid, unionid, nickname);
            } else if (SinaWeibo.NAME.equals(type)) {
                bindThird(3, 0, openid, unionid, "");
            }
        }
    }

    /**
     * 绑定回调
     */
    class ActivityHandler extends Handler {
        /**
         * Holds the activity only weakly, so a queued message does not keep a destroyed activity
         * reachable through this handler.
         */
        private WeakReference<SettingAccountActivity> activityRef;

        ActivityHandler(SettingAccountActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingAccountActivity activity = activityRef.get();
            // When the activity is gone or finishing, all queued messages are dropped instead of
            // being handled.
            if (activity != null && !activity.isFinishing()) {
                // msg.obj is expected to be a Bundle with third_login_* keys; a null bundle is
                // ignored without feedback to the user.
                Bundle bundle = (Bundle) msg.obj;
                if (bundle != null) {
                    String openid = bundle.getString("third_login_open_id");
                    String unionid = bundle.getString("third_login_unionId");
                    String type = bundle.getString("third_login_type");
                    String nickname = bundle.getString("third_login_nickname");
                    // The platform names map to the same types as in onEvent (1, 2, 3), always
                    // with action 0, meaning bind.
                    if (QQ.NAME.equals(type)) {
                        SettingAccountActivity.this.bindThird(1, 0, openid, unionid, "");
                    } else if (Wechat.NAME.equals(type)) {
                        SettingAccountActivity.this.bindThird(2, 0, openid, unionid, nickname);
                    } else if (SinaWeibo.NAME.equals(type)) {
                        SettingAccountActivity.this.bindThird(3, 0, openid, unionid, "");
                    }
                }
            } else {
                // Passing null removes every pending callback and message queued on this handler.
                removeCallbacksAndMessages(null);
            }
        }
    }
}
