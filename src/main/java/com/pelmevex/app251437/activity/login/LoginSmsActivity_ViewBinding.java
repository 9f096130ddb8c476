/*
 * Wires LoginSmsActivity's view fields to the views under a given root. The constructor finds each
 * view by id and assigns it to the matching field of the target. unbind sets every one of those
 * fields back to null and forgets the target, after which a second unbind throws.
 */
package com.pelmevex.app251437.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.WarningView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

/**
 * Binds the views of LoginSmsActivity; it sets its click listeners itself.
 */
public class LoginSmsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what marks the bindings as cleared.
   */
  private LoginSmsActivity target;

  /**
   * source is the root to search. Each findRequired call fails with an exception naming the field
   * if the id is absent, and the typed calls also fail when the view is of another class.
   */
  public LoginSmsActivity_ViewBinding(LoginSmsActivity target, View source) {
    this.target = target;

    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    target.tv_country_name = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_country_name'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", VariableStateButton.class);
    target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_check_sms = Utils.findRequiredViewAsType(source, R.id.et_check_sms, "field 'et_check_sms'", EditText.class);
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_get_message = Utils.findRequiredViewAsType(source, R.id.tv_get_message, "field 'tv_get_message'", TextView.class);
    target.rl_thirdlogin_tip = Utils.findRequiredViewAsType(source, R.id.rl_thirdlogin_tip, "field 'rl_thirdlogin_tip'", RelativeLayout.class);
    // The field name and the id differ only in case: warningView against R.id.warningview.
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    target.rl_country = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rl_country'", RelativeLayout.class);
    // Plain View fields such as the dividers use the untyped lookup, so those views need only
    // exist.
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
    target.country_divider = Utils.findRequiredView(source, R.id.country_divider, "field 'country_divider'");
    target.smsCodeDivider = Utils.findRequiredView(source, R.id.smsCodeDivider, "field 'smsCodeDivider'");
    target.picCodeDivider = Utils.findRequiredView(source, R.id.picCodeDivider, "field 'picCodeDivider'");
    target.phoneDivider = Utils.findRequiredView(source, R.id.phoneDivider, "field 'phoneDivider'");
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    target.ll_third = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", LinearLayout.class);
    // These field names don't follow the id names: btnQq is bound to btn_qq, and likewise for the
    // two after it.
    target.btnQq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQq'", ImageView.class);
    target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", ImageView.class);
    target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnWeibo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after the target reference itself is dropped.
    LoginSmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated call hits the exception
    // above instead of clearing twice.
    this.target = null;

    // Each of the 26 fields bound in the constructor is nulled here. A field added to one list
    // needs the same line in the other, or the activity keeps holding that view after unbind.
    target.rl_finish = null;
    target.tv_password_login = null;
    target.tv_country_name = null;
    target.btn_login = null;
    target.et_check = null;
    target.et_phone = null;
    target.et_check_sms = null;
    target.tv_forget = null;
    target.tv_regist = null;
    target.tv_phone = null;
    target.tv_get_message = null;
    target.rl_thirdlogin_tip = null;
    target.warningView = null;
    target.rl_country = null;
    target.view_left = null;
    target.view_right = null;
    target.country_divider = null;
    target.smsCodeDivider = null;
    target.picCodeDivider = null;
    target.phoneDivider = null;
    target.rl_check = null;
    target.imv_check = null;
    target.ll_third = null;
    target.btnQq = null;
    target.btnWeixin = null;
    target.btnWeibo = null;
  }
}
