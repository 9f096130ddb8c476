/*
 * Settings page that lists document rows. Each row opens its document through LoginHelper, through
 * the in-app web view with a bundled asset page or a server page under HostManager.HOST, or
 * through CredentialsImageActivity. initViews looks up the rows and sends all their clicks to
 * onClick, which switches on the view id.
 */
package com.pelmevex.app251437.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.retrofit.HostManager;
import com.pelmevex.app251437.util.LoginHelper;
import com.pelmevex.app251437.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app251437.base.BaseActivity;

import com.pelmevex.app251437.util.ConfigManager;

/**
 * 资质说明
 */
public class ExplainActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout backLayout; //返回
    public Toolbar toolbar;
    public RelativeLayout agreementLayout; //用户协议
    public RelativeLayout privacyLayout; //隐私政策
    public RelativeLayout permissionLayout; //应用权限说明
    public RelativeLayout sdkLayout; //三方sdk
    public RelativeLayout credentialsLayout; //相关证照

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explain);
        initViews();
    }

    /**
     * Views are looked up by hand, so every id must exist in activity_explain; a missing one
     * returns null and fails at its setOnClickListener call.
     */
    public final void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_finish);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        agreementLayout = (RelativeLayout) findViewById(R.id.explain_xieyi);
        privacyLayout = (RelativeLayout) findViewById(R.id.explain_yinsi);
        permissionLayout = (RelativeLayout) findViewById(R.id.explain_permission);
        sdkLayout = (RelativeLayout) findViewById(R.id.explain_sdk);
        credentialsLayout = (RelativeLayout) findViewById(R.id.explain_credentials);

        backLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        permissionLayout.setOnClickListener(this);
        sdkLayout.setOnClickListener(this);
        credentialsLayout.setOnClickListener(this);
        // The credentials row is shown only when ConfigManager has a non-null, non-empty image
        // list, so this screen opens CredentialsImageActivity only when there are images.
        if (ConfigManager.getInstance().getCredentialImages() != null && ConfigManager.getInstance().getCredentialImages().size() > 0) {
            credentialsLayout.setVisibility(View.VISIBLE);
        } else {
            credentialsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWindow() {
    }

    @Override
    public void onClick(View v) {
        // Only the six views registered in initViews send clicks here. The back row runs
        // onBackPressed, like the system back key.
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.explain_xieyi://用户协议
                LoginHelper.openUserAgreement(ExplainActivity.this);
                break;
            case R.id.explain_permission://应用权限说明
                SystemWebviewActivity.jump(ExplainActivity.this, "file:///android_asset/apppermissiondes.html", "", false, false, true, 0, false, "");
                break;
            case R.id.explain_sdk://三方sdk说明
                // The page address is built from HostManager.HOST at the moment of the click.
                SystemWebviewActivity.jump(ExplainActivity.this, HostManager.HOST + "wap/download/third-party-sdk-instruction", "", false, false, true, 0, false, "");
                break;
            case R.id.explain_yinsi://隐私政策
                LoginHelper.openPrivacyPolicy(ExplainActivity.this);
                break;
            case R.id.explain_credentials://相关证照
                CredentialsImageActivity.naveToActivity(this);
                break;
        }
    }
}
