/*
 * Binds LoginFragment's views and click handlers from an inflated layout, then releases them
 * again. The constructor looks up each required view by id, casts it and stores it in the
 * fragment's field. It attaches debouncing listeners that all forward to the fragment's single
 * onClick, and it keeps those clickable views in its own fields. unbind must be called at most
 * once after construction: it clears the fragment's view fields and detaches the listeners.
 */
package com.pelmevex.app251437.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.ClearableEditText;
import com.pelmevex.app251437.wedgit.WarningView;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state marks the binding as already
   * released.
   */
  public LoginFragment target;

  /**
   * Kept only so unbind can remove its click listener. The same holds for the three view fields
   * below, including the finish view, which has no fragment field of its own.
   */
  public View viewTvService;

  public View viewTvPrivacy;

  public View viewIvPrivacy;

  public View viewRlFinish;

  /**
   * Runs on the UI thread. Each findRequiredView lookup throws if the id is missing from source or
   * has the wrong type, so the layout must contain every id listed here.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", VariableStateButton.class);
    target.btnQq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQq'", ImageView.class);
    target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnWeibo'", ImageView.class);
    target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'etUserName'", ClearableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", ClearableEditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.regist, "field 'tvRegister'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.forget, "field 'tvForget'", TextView.class);
    target.rlThirdloginTip = Utils.findRequiredViewAsType(source, R.id.con, "field 'rlThirdloginTip'", RelativeLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.linearName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    target.imageDropdown = Utils.findRequiredViewAsType(source, R.id.image_dropdown, "field 'imageDropdown'", ImageView.class);
    target.rlDrop = Utils.findRequiredViewAsType(source, R.id.rl_drop, "field 'rlDrop'", RelativeLayout.class);
    target.tvSmsLogin = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
    // The view is looked up once and used twice: it is cast into the fragment field and also kept
    // here for its listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", VariableStateButton.class);
    viewTvService = view;
    // Debouncing filters out rapid repeat clicks before they reach the fragment's onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", VariableStateButton.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDescPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_des_privacy, "field 'tvDescPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = Utils.castView(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
    viewIvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.givBg = Utils.findRequiredViewAsType(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
    // Only a click handler is bound here, with no field on the fragment, so this view stays
    // reachable only through viewRlFinish.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is read and nulled first, so a second call throws IllegalStateException instead of
   * clearing twice. After this the fragment's view fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnQq = null;
    target.btnWeibo = null;
    target.btnWeixin = null;
    target.etUserName = null;
    target.etPassword = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.rlThirdloginTip = null;
    target.llThird = null;
    target.linearName = null;
    target.imageDropdown = null;
    target.rlDrop = null;
    target.tvSmsLogin = null;
    target.warningView = null;
    target.llInputPassword = null;
    target.tvService = null;
    target.tvPrivacy = null;
    target.tvDescPrivacy = null;
    target.iv_privacy = null;
    target.givBg = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment after unbinding.
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewIvPrivacy.setOnClickListener(null);
    viewIvPrivacy = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
  }
}
