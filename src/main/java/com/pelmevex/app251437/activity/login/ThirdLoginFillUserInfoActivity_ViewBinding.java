/*
 * Connects ThirdLoginFillUserInfoActivity to its layout. The constructor finds each required id,
 * casts it to the field type and assigns it. For four views it also attaches a debouncing listener
 * that forwards to the activity's single onClick. rl_finish gets only a listener and no field,
 * since the activity declares none for it. unbind nulls the ten view fields, detaches the four
 * listeners, and may run only once.
 */
package com.pelmevex.app251437.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.ClearableEditText;

public class ThirdLoginFillUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private ThirdLoginFillUserInfoActivity target;

  /**
   * Kept solely so unbind can remove the listeners set in the constructor.
   */
  private View nextButtonView;
  private View bindAccountView;
  private View serviceView;
  private View finishView;

  public ThirdLoginFillUserInfoActivity_ViewBinding(ThirdLoginFillUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so the layout must contain all of these ids.
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEditText'", ClearableEditText.class);
    target.icon_regist_male = Utils.findRequiredViewAsType(source, R.id.icon_regist_male, "field 'icon_regist_male'", ImageView.class);
    target.icon_regist_female = Utils.findRequiredViewAsType(source, R.id.icon_regist_female, "field 'icon_regist_female'", ImageView.class);
    target.tv_female_label = Utils.findRequiredViewAsType(source, R.id.tv_female_label, "field 'tv_female_label'", TextView.class);
    target.tv_male_label = Utils.findRequiredViewAsType(source, R.id.tv_male_label, "field 'tv_male_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", VariableStateButton.class);
    nextButtonView = view;
    // Clicks go to onClick, whose switch on the view id runs submitRegister for this button. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
    bindAccountView = view;
    bindAccountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    serviceView = view;
    serviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v_username_divider = Utils.findRequiredView(source, R.id.v_username_divider, "field 'v_username_divider'");
    // Looked up only for its click: the finish row closes the activity through the rl_finish case
    // in onClick.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    finishView = view;
    finishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginFillUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameEditText = null;
    target.icon_regist_male = null;
    target.icon_regist_female = null;
    target.tv_female_label = null;
    target.tv_male_label = null;
    target.btn_next = null;
    target.tvBindAccount = null;
    target.llService = null;
    target.tvService = null;
    target.v_username_divider = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity
    // after unbinding.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    bindAccountView.setOnClickListener(null);
    bindAccountView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
