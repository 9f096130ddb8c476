/*
 * Connects RegistUploadAvatarActivity to its layout. The constructor looks up the required views,
 * fills the activity's view fields, and sends clicks on four views to target.onClick through
 * debouncing listeners. unbind undoes this in the same order, clearing the fields and detaching
 * the listeners so the views no longer reference the activity.
 */
package com.pelmevex.app251437.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RegistUploadAvatarActivity_ViewBinding implements Unbinder {
    private RegistUploadAvatarActivity target;

    private View rlChangeAvatarView;
    private View rlStepOverView;
    private View btnFinishRegistView;
    private View rlFinishView;

    public RegistUploadAvatarActivity_ViewBinding(final RegistUploadAvatarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_finish_regist, "field 'btn_finish_regist' and method 'onClick'");
        target.btn_finish_regist = Utils.castView(view, R.id.btn_finish_regist, "field 'btn_finish_regist'", Button.class);
        btnFinishRegistView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so finishRegist cannot run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_avatar, "field 'rl_change_avatar' and method 'onClick'");
        target.rl_change_avatar = Utils.castView(view, R.id.rl_change_avatar, "field 'rl_change_avatar'", RelativeLayout.class);
        rlChangeAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_step_over, "field 'rl_step_over' and method 'onClick'");
        target.rl_step_over = Utils.castView(view, R.id.rl_step_over, "field 'rl_step_over'", RelativeLayout.class);
        rlStepOverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.icon_avatar = Utils.findRequiredViewAsType(source, R.id.icon_avatar, "field 'icon_avatar'", SimpleDraweeView.class);
        // rl_finish has no field in the activity, only a click handler, so its view is kept here
        // only so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        rlFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegistUploadAvatarActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_finish_regist = null;
        target.rl_change_avatar = null;
        target.rl_step_over = null;
        target.icon_avatar = null;

        // Clearing the listeners drops the anonymous classes, which hold target, so the views no
        // longer keep the activity alive.
        btnFinishRegistView.setOnClickListener(null);
        btnFinishRegistView = null;
        rlChangeAvatarView.setOnClickListener(null);
        rlChangeAvatarView = null;
        rlStepOverView.setOnClickListener(null);
        rlStepOverView = null;
        rlFinishView.setOnClickListener(null);
        rlFinishView = null;
    }
}
