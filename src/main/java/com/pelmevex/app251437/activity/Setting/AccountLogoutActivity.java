/*
 * Lets a logged-in user apply to delete their account. On start it shows the deletion agreement,
 * taken from the launching intent or, when that is empty, fetched through PrivateStatusApi.
 * Tapping the check image enables the apply button. The button sends LogoutApi.logout(); on
 * success a dialog says the request is under review, and its confirm button logs out locally
 * through doLogout, which clears user data, posts logout events and closes the screen. Other
 * return codes show the server's text, and transport failures show a toast.
 */
package com.pelmevex.app251437.activity.Setting;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.UserAccountUtil;
import com.pelmevex.app251437.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.my.PrivateStatusEntity;

import com.pelmevex.app251437.wedgit.dialog.SingleButtonDialog;
import dialog.ProgressDialogUtil;

import event.UserUpdateEvent;

import callback.BaseHttpCallback;


import com.pelmevex.app251437.util.UserManager;

import api.PrivateStatusApi;

import retrofit2.Call;

import api.LogoutApi;

import http.HttpClient;

/**
 * describe：账号注销
 */
public class AccountLogoutActivity extends BaseActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in initAfterCreate through
     * AccountLogoutActivity_ViewBinding, so they are null before that call.
     */
    @BindView(R.id.toolbar_logout)
    Toolbar toolbar;
    @BindView(R.id.tv_con)
    TextView conTv;
    @BindView(R.id.iv_check)
    ImageView checkIv;
    @BindView(R.id.applyBtn_logout)
    TextView btn_logout;
    public ProgressDialog progressDialog;
    /**
     * Agreement HTML shown in conTv. It comes from the intent extra or, if that is empty, from
     * getData.
     */
    public String agreement = null;
    public String agreementLink;
    /**
     * Follows the check image: it flips on every tap and decides whether the apply button is
     * enabled.
     */
    public boolean agreed = false;

    public void agreeClick(View view) {
        SystemWebviewActivity.jump(this, agreementLink + "");
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Asynchronous fallback used only when the intent brought no agreement. Success overwrites
     * agreement and agreementLink and redraws conTv; failures and other return codes are ignored,
     * so the text stays as it was.
     */
    public final void getData() {
        Call<BaseResponseEntity<PrivateStatusEntity.Data>> privataCall = HttpClient.getInstance().create(PrivateStatusApi.class).execute();
        privataCall.enqueue(new BaseHttpCallback<BaseResponseEntity<PrivateStatusEntity.Data>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseResponseEntity<PrivateStatusEntity.Data>> call, Throwable throwable, int ret) {
            }

            @Override
            public void onOtherRet(BaseResponseEntity<PrivateStatusEntity.Data> t, int ret) {
            }

            @Override
            public void onSuc(BaseResponseEntity<PrivateStatusEntity.Data> entity) {
                agreement = entity.getData().getDelete_user_agreement();
                agreementLink = entity.getData().getDelete_user_agreement_link();
                conTv.setText(Html.fromHtml(agreement + ""));
            }
        });
    }


    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_accountlogout);
        setSlideBack();
        ButterKnife.bind(this);
        // Removes the toolbar's default start and end insets so its content sits flush with the
        // edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        // This guard returns before any listener is attached, so a logged-out user never reaches
        // the delete request. The toast says users who are not logged in cannot delete the account
        // and must log in first.
        if (!UserManager.getInstance().isLogin()) {
            Toast.makeText(context, "未登录用户不可注销,请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (getIntent() != null) {
            getIntent().getIntExtra("delete_user_mobile", 0);
            agreement = getIntent().getStringExtra("delete_user_agreement");
            agreementLink = getIntent().getStringExtra("delete_user_agreement_link");
            conTv.setText(Html.fromHtml(agreement + ""));
        }
        progressDialog = ProgressDialogUtil.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("注销中...");
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDelete();
            }
        });
        // Each tap flips agreed and updates the check icon, the button's enabled state and its
        // text color together. For example, the first tap sets agreed to true, shows the checked
        // icon and enables the button.
        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreed) {
                    agreed = false;
                    checkIv.setImageResource(R.mipmap.icon_checkbox_unselect);
                    btn_logout.setEnabled(false);
                    btn_logout.setTextColor(Color.parseColor("#CCCBCB"));
                } else {
                    agreed = true;
                    checkIv.setImageResource(R.mipmap.icon_checked);
                    btn_logout.setEnabled(true);
                    btn_logout.setTextColor(Color.parseColor("#4B8DFF"));
                }
            }
        });
        // TextUtils.isEmpty is true for both null and "", so a missing or blank extra triggers the
        // network fetch.
        if (TextUtils.isEmpty(agreement)) {
            getData();
        }


    }

    @Override
    public void initWindow() {

    }

    /**
     * Runs only after the server accepted the request. The success callback clears user data,
     * posts UserUpdateEvent and then LoginOutEvent on the app bus so other screens can react, and
     * finishes this activity.
     */
    public final void doLogout() {
        UserManager.getInstance().clearUserData();
        UserAccountUtil.logout(new UserAccountUtil.SyncCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                UserManager.getInstance().clearUserData();
                MyApplication.getBus().post(new UserUpdateEvent());
                MyApplication.getBus().post(new LoginOutEvent());
                finish();
            }

            @Override
            public void onFailure(final String message) {
                // A toast needs a looper thread, so it is posted to the UI thread. An empty
                // message gives the plain "logout failed..." text; otherwise the message follows a
                // comma.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = TextUtils.isEmpty(message) ? "退出登录失败..." : "退出登录失败," + message;
                        Toast.makeText(AccountLogoutActivity.this.context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
    }

    public final void requestDelete() {

        submitDeleteAccount();
    }


    /**
     * Every outcome dismisses progressDialog first. Success shows a one-button dialog saying the
     * application was received and will be reviewed within 2 to 15 working days, and only tapping
     * its button runs doLogout. A transport failure shows a toast. Any other return code shows the
     * server's text in a dialog whose button only closes it.
     */
    public final void submitDeleteAccount() {
        Call<BaseResponseEntity<String>> call = HttpClient.getInstance().create(LogoutApi.class).logout();
        call.enqueue(new BaseHttpCallback<BaseResponseEntity<String>>() {
            @Override
            public void onAfter() {


            }

            @Override
            public void onSuc(BaseResponseEntity<String> t) {
                progressDialog.dismiss();
                final SingleButtonDialog confirmDialog = new SingleButtonDialog(context);
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        doLogout();
                    }
                });
                confirmDialog.show("审核中", "您的申请我们已经收到，我们会在2-15个工作日内审核完成。", "好的");
            }

            @Override
            public void onFail(Call<BaseResponseEntity<String>> call, Throwable t, int ret) {
                progressDialog.dismiss();
                Toast.makeText(context, "注销账号出错了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseResponseEntity<String> t, int ret) {
                progressDialog.dismiss();
                String msg = t.getText();

                final SingleButtonDialog confirmDialog = new SingleButtonDialog(context);
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show("提示", msg, "好的");
            }
        });
    }
}
