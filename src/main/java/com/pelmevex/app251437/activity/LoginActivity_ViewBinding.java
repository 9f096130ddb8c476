/*
 * Binds LoginActivity's view fields to views in the given source view by resource id, and clears
 * them again on unbind. Each lookup in the constructor goes through Butter Knife's required-view
 * helpers. A view that is missing from the layout fails the binding with a message naming the
 * field, and a typed lookup also checks the view's class. unbind must run at most once: it drops
 * the target reference and nulls each field that the constructor set.
 */
package com.pelmevex.app251437.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.ClearableEditText;
import com.pelmevex.app251437.wedgit.WarningView;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // These two fields take plain View lookups with no type check.
        target.v_edit_password = Utils.findRequiredView(source,R.id.v_edit_password,"field 'v_edit_password'");
        target.v_edit_username = Utils.findRequiredView(source,R.id.v_edit_username,"field 'v_edit_username'");
        target.rl_finish = Utils.findRequiredViewAsType(source,R.id.rl_finish,"field 'rl_finish'", RelativeLayout.class);
        target.btnLogin = Utils.findRequiredViewAsType(source,R.id.btn_login,"field 'btnLogin'", VariableStateButton.class);
        target.btnQq = Utils.findRequiredViewAsType(source,R.id.btn_qq,"field 'btnQq'", ImageView.class);
        target.btnWeibo = Utils.findRequiredViewAsType(source,R.id.btn_weibo,"field 'btnWeibo'", ImageView.class);
        target.btnWeixin = Utils.findRequiredViewAsType(source,R.id.btn_weixin,"field 'btnWeixin'",ImageView.class);
        target.etUserName = Utils.findRequiredViewAsType(source,R.id.username,"field 'etUserName'", ClearableEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source,R.id.password,"field 'etPassword'", ClearableEditText.class);
        target.regist = Utils.findRequiredViewAsType(source,R.id.regist,"field 'regist'",TextView.class);
        target.forget = Utils.findRequiredViewAsType(source,R.id.forget,"field 'forget'", TextView.class);
        // This field is bound to the view with id con rather than to an id matching its name.
        target.rl_thirdlogin_tip = Utils.findRequiredViewAsType(source,R.id.con,"field 'rl_thirdlogin_tip'", RelativeLayout.class);
        target.ll_third = Utils.findRequiredViewAsType(source,R.id.ll_third,"field 'll_third'", LinearLayout.class);

        target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
        target.view_right = Utils.findRequiredView(source,R.id.view_right,"field 'view_right'");

        target.linear_name = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linear_name'", LinearLayout.class);
        target.image_dropdown = Utils.findRequiredViewAsType(source, R.id.image_dropdown, "field 'image_dropdown'", ImageView.class);
        target.rl_drop = Utils.findRequiredViewAsType(source, R.id.rl_drop, "field 'rl_drop'", RelativeLayout.class);
        target.tv_sms_login = Utils.findRequiredViewAsType(source, R.id.tv_sms_login, "field 'tv_sms_login'", TextView.class);
        target.warningView = Utils.findRequiredViewAsType(source, R.id.warningview, "field 'warningView'", WarningView.class);
    }

    @Override
    public void unbind(){
        LoginActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the instance is marked as
        // cleared even while the loop of assignments runs.
        this.target = null;

        // Every field assigned in the constructor is set back to null here, so the activity holds
        // no views after unbinding.
        target.v_edit_password = null;
        target.v_edit_username = null;
        target.rl_finish = null;
        target.btnLogin = null;
        target.btnQq = null;
        target.btnWeibo = null;
        target.btnWeixin = null;
        target.etUserName = null;
        target.etPassword = null;
        target.regist = null;
        target.forget = null;
        target.rl_thirdlogin_tip =null;
        target.ll_third = null;

        target.view_left = null;
        target.view_right = null;

        target.linear_name = null;
        target.image_dropdown = null;
        target.rl_drop = null;
        target.tv_sms_login = null;

        target.warningView = null;

    }
}
