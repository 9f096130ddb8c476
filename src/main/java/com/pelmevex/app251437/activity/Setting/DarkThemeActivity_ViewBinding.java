/*
 * Connects DarkThemeActivity's seven annotated view fields to views in its layout and clears them
 * again. The one-argument constructor, used by ButterKnife.bind(this) in the activity, searches
 * the window's decor view.
 */
package com.pelmevex.app251437.activity.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.ToggleButton;

public class DarkThemeActivity_ViewBinding implements Unbinder {
    public DarkThemeActivity target;

    @UiThread
    public DarkThemeActivity_ViewBinding(DarkThemeActivity target) {
        // Views are searched under the decor view, so the layout must already be set, as
        // initAfterCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DarkThemeActivity_ViewBinding(DarkThemeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        // ToggleButton is the app's own widget class, so the layout must use that class for this
        // id or binding fails.
        target.tlbFollowSystem = Utils.findRequiredViewAsType(source, R.id.tlb_follow_system, "field 'tlbFollowSystem'", ToggleButton.class);
        target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
        target.tvWhite = Utils.findRequiredViewAsType(source, R.id.tv_white, "field 'tvWhite'", TextView.class);
        target.tvNight = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tvNight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DarkThemeActivity target = this.target;
        // Throws on a second unbind. target is cleared before the fields, so later calls see null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rlFinish = null;
        target.btnSure = null;
        target.tlbFollowSystem = null;
        target.llChoose = null;
        target.tvWhite = null;
        target.tvNight = null;
    }
}
