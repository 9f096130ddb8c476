/*
 * Connects the quick-login screen's views to the fields of a QuickLoginActivity and later clears
 * them. The constructor looks up each view by resource id inside the given source view and stores
 * it in the matching activity field. Most lookups are typed, while the plain View fields use an
 * untyped lookup. unbind nulls the same fields and drops the activity reference, so it can run
 * only once after construction; a second call throws.
 */
package com.pelmevex.app251437.activity.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.dd.processbutton.iml.ActionProcessButton;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private QuickLoginActivity target;

  public QuickLoginActivity_ViewBinding(QuickLoginActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error that quotes the given description if the id is
    // absent from the source view or the view has another type. Every field below must therefore
    // exist in the layout with a compatible class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.tv_regist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    target.btn_sms = Utils.findRequiredViewAsType(source, R.id.btn_sms, "field 'btn_sms'", Button.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.icon_phone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'icon_phone'", ImageView.class);
    target.icon_code = Utils.findRequiredViewAsType(source, R.id.icon_code, "field 'icon_code'", ImageView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", ActionProcessButton.class);
    target.btnQq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQq'", ImageView.class);
    target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnWeibo'", ImageView.class);
    target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", ImageView.class);
    // The view_left, view_right and view_check fields are plain View, so no type check or cast is
    // needed and the untyped lookup is used.
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
    // The field rl_thirdlogin_tip is filled from id con, not from an id of the same name. A rename
    // of either the layout id or the field must keep this pairing.
    target.rl_thirdlogin_tip = Utils.findRequiredViewAsType(source, R.id.con, "field 'rl_thirdlogin_tip'", RelativeLayout.class);
    target.ll_third = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", LinearLayout.class);
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.view_check = Utils.findRequiredView(source, R.id.view_check, "field 'view_check'");
    target.imv_check = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imv_check'", ImageView.class);
    target.et_check = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'et_check'", EditText.class);
    target.icon_check = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'icon_check'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuickLoginActivity target = this.target;
    // The guard turns a second unbind into an IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call reaches the guard
    // above.
    this.target = null;

    target.toolbar = null;
    target.et_phone = null;
    target.tv_password_login = null;
    target.rl_finish = null;
    target.tv_regist = null;
    target.tv_forget = null;
    target.btn_sms = null;
    target.et_verify_code = null;
    target.icon_phone = null;
    target.icon_code = null;
    target.btn_login = null;
    target.btnQq = null;
    target.btnWeibo = null;
    target.btnWeixin = null;
    target.view_left = null;
    target.view_right = null;
    target.rl_thirdlogin_tip = null;
    target.ll_third = null;
    target.rl_check = null;
    target.view_check = null;
    target.imv_check = null;
    target.et_check = null;
    target.icon_check = null;
  }
}
