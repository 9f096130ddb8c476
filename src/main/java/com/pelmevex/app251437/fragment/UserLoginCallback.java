/*
 * HTTP callback for the one-click login request, tied to one OneClickLoginFragment and the phone
 * number used. On success it marks the app as logged in and leaves the auth page. If a user is
 * already logged in it logs out first and lets LoginReportCallback finish, otherwise it records
 * the login and finishes directly. Response code 1008 sends the user to
 * OneClickLoginUserInfoActivity and tears down the auth service, other codes show the response
 * text, and failures show a short toast. fragment and phone are public so LoginReportCallback can
 * reuse them.
 */
package com.pelmevex.app251437.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.pelmevex.app251437.activity.login.OneClickLoginUserInfoActivity;
import com.pelmevex.app251437.util.UserAccountUtil;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.UserDataEntity;

import com.pelmevex.app251437.util.SettingsManager;
import callback.BaseHttpCallback;
import com.pelmevex.app251437.util.UserManager;

import retrofit2.Call;

public class UserLoginCallback extends BaseHttpCallback<BaseResponseEntity<UserDataEntity>> {
    public final OneClickLoginFragment fragment;
    public final String phone;

    public UserLoginCallback(OneClickLoginFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onAfter() {
        // Hides the loading indicator and tells the fragment the request is done, whichever
        // outcome handler ran.
        OneClickLoginFragment.getAuthService(fragment).hideLoginLoading();
        OneClickLoginFragment.onLoginFinished(fragment);
    }

    @Override
    public void onFail(Call<BaseResponseEntity<UserDataEntity>> call, Throwable e, int code) {
        Toast.makeText(fragment.mContext, "一键登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOtherRet(BaseResponseEntity<UserDataEntity> response, int code) {
        // For 1008, the record id, carrier name and phone go to the info screen. The auth page is
        // closed and its listeners and configs removed before the host activity finishes, so
        // nothing calls back into the finishing screen.
        if (code == 1008) {
            Intent intent = new Intent(fragment.mContext, OneClickLoginUserInfoActivity.class);
            intent.putExtra("umeng_record_id", OneClickLoginFragment.getUmengRecordId(fragment));
            intent.putExtra("carrierName", OneClickLoginFragment.getCarrierName(fragment));
            intent.putExtra("phone", phone);
            OneClickLoginFragment.getAuthService(fragment).quitLoginPage();
            fragment.startActivity(intent);
            OneClickLoginFragment.getAuthService(fragment).setAuthListener(null);
            OneClickLoginFragment.getAuthService(fragment).setUIClickListener(null);
            OneClickLoginFragment.getAuthService(fragment).removeAuthRegisterViewConfig();
            OneClickLoginFragment.getAuthService(fragment).removeAuthRegisterXmlConfig();
            fragment.getActivity().finish();
        } else {
            Toast.makeText(fragment.mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuc(BaseResponseEntity<UserDataEntity> data) {
        try {
            SettingsManager.getInstance().putBoolean("is_logined", true);
            OneClickLoginFragment.getAuthService(fragment).quitLoginPage();
            UserDataEntity userDataEntity = data.getData();
            // An existing session is logged out first. LoginReportCallback then saves the login
            // type and calls onLoginSuccess whether the logout succeeds or fails.
            if (UserManager.getInstance().isLogin()) {
                UserAccountUtil.logout(new LoginReportCallback(this, userDataEntity));
            } else {
                UserAccountUtil.saveLoginType("Mobile", userDataEntity.getUser_id());
                OneClickLoginFragment.onLoginSuccess(fragment, userDataEntity, phone);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
