/*
 * Login screen built around a Wechat authorization button, with an account-password route, links
 * to the agreement and privacy pages, and a privacy checkbox. getLayoutId picks the layout and
 * stores the login style, and initView then sets the button text, the icon visibility and the
 * listeners from whether the Wechat app is installed. onClick dispatches on view id. The main
 * button either swaps to LoginFragment or starts ThirdLoginHelper authorization, asking for
 * privacy consent first when the box is unchecked. onDestroy dismisses any progress the helper
 * still shows.
 */
package com.pelmevex.app251437.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.util.BgImageUtil;
import com.pelmevex.app251437.util.LoginHelper;
import com.pelmevex.app251437.util.ThirdLoginHelper;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.dialog.PrivacyConfirmDialog;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.util.DrawableUtils;
import cn.sharesdk.wechat.friends.Wechat;
import com.pelmevex.app251437.util.ScreenUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_login)
    VariableStateButton btnLogin;
    @BindView(R.id.tv_login_more)
    TextView tvLoginMore;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.iv_select_privacy_loginwx)
    ImageView iv_privacy;
    /**
     * Created anew on each authorization attempt, and read in onDestroy to dismiss its progress.
     */
    public ThirdLoginHelper shareHelper;
    /**
     * Starts unchecked on every new fragment. It is set by the checkbox toggle or by accepting the
     * consent dialog.
     */
    public boolean privacyChecked = false;
    /**
     * "1" selects the no-background layout and untinted privacy icons. Any other value makes the
     * icons tinted white.
     */
    public String loginStyle = "1";

    /**
     * The bundle is passed on unchanged to LoginFragment when the user switches to account login.
     */
    public static LoginWxFragment newInstance(Bundle bundle) {
        LoginWxFragment loginWxFragment = new LoginWxFragment();
        loginWxFragment.setArguments(bundle);
        return loginWxFragment;
    }


    /**
     * Reuses this fragment's arguments so the account login screen receives the same extras.
     */
    private void loginWithAccount() {
        replaceFragment(LoginFragment.newInstance(getArguments()));
    }

    /**
     * The annotation binds the privacy link, finish and checkbox ids. btn_login, tv_login_more and
     * tv_service reach this method through the listeners set in initView.
     */
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:

                // The button text chooses the branch. initView sets it to the account-password
                // label when Wechat is not installed, so pressing it then opens account login and
                // skips authorization.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    loginWithAccount();
                } else {
                    if (!privacyChecked) {
                        // When the box is unchecked, authorization waits for the consent dialog.
                        // Its callback ticks the box, updates the icon for the current style and
                        // then authorizes, so declining the dialog starts nothing.
                        new PrivacyConfirmDialog(mContext).show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                privacyChecked = true;
                                if ("1".equals(loginStyle)) {
                                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                                } else {
                                    iv_privacy.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                                }
                                String ssoSetting = getString(R.string.support_sso_weixin);
                                // Boolean.valueOf is true only for "true" in any case, so the
                                // third argument is true whenever the resource holds anything
                                // else, for example "false" or an empty string.
                                shareHelper = new ThirdLoginHelper(Wechat.NAME, mContext, Boolean.valueOf(ssoSetting) == false, getActivity());
                                shareHelper.authorize();
                                return null;
                            }
                        });
                    } else {
                        String ssoSetting = getString(R.string.support_sso_weixin);
                        shareHelper = new ThirdLoginHelper(Wechat.NAME, mContext, Boolean.valueOf(ssoSetting) == false, getActivity());
                        shareHelper.authorize();
                    }
                }
                break;
            case R.id.tv_login_more:
                loginWithAccount();
                break;
            case R.id.tv_service:
                LoginHelper.openUserAgreement(mContext);
                break;
            case R.id.tv_privacy:
                LoginHelper.openPrivacyPolicy(mContext);
                break;
            // Flips privacyChecked and redraws the icon, tinted white unless the style is "1", so
            // the state and the image stay in step.
            case R.id.iv_select_privacy_loginwx:
                if (privacyChecked) {//切换成没有勾选隐私协议
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                }

                break;
            case R.id.rl_finish:
                // getActivity can be null once the fragment is detached, so back is only forwarded
                // while it is attached.
                if (getActivity()!=null){

                    getActivity().onBackPressed();
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        // shareHelper is null unless authorization was started, so the dismissal is skipped in
        // that case.
        if (shareHelper != null) {
            shareHelper.dismissProgress();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Stores the style as a side effect. The icon branches in initView and onClick read this
        // value, which stays "1" until this method runs.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_wx_nobg;
        }
        return R.layout.fragment_login_wx;
    }

    @Override
    public void initView() {
        // Without the Wechat app the main button becomes account login, and the extra-login link
        // and privacy icon are hidden, since no authorization can start.
        if (!ScreenUtil.isAppInstalled(mContext, getString(R.string.wechat_package_name))) {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        } else {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
            }
        }

        BgImageUtil.load(givBg);
        // These three views get listeners here because the binding's @OnClick set does not include
        // them.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);

    }
}
