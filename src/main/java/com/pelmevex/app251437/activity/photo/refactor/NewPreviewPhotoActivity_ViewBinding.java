/*
 * Looks up thirteen views in the layout of NewPreviewPhotoActivity, stores each in a field of that
 * activity, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, so the activity must already have set its content view. The two-argument
 * form accepts any root view. Each lookup throws if its id is missing or the view has another
 * type, so the layout and the field types must match.
 */
package com.pelmevex.app251437.activity.photo.refactor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.MultiTouchViewPager;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.wangjing.recyclerview_drag.DragRecyclerView;

public class NewPreviewPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value afterwards marks this binder as
   * spent.
   */
  public NewPreviewPhotoActivity target;

  @UiThread
  public NewPreviewPhotoActivity_ViewBinding(NewPreviewPhotoActivity target) {
    // Delegates with the decor view as the search root, which covers the whole window, including
    // the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPreviewPhotoActivity_ViewBinding(NewPreviewPhotoActivity target, View source) {
    this.target = target;

    // The quoted field description only shows up in the exception message when a lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
    target.tv_current_select = Utils.findRequiredViewAsType(source, R.id.tv_current_select, "field 'tv_current_select'", TextView.class);
    target.rel_select = Utils.findRequiredViewAsType(source, R.id.rel_select, "field 'rel_select'", RelativeLayout.class);
    target.cb_seclect = Utils.findRequiredViewAsType(source, R.id.cb_seclect, "field 'cb_seclect'", CheckBox.class);
    // The class argument casts the found view, so recyclerView must be a DragRecyclerView in the
    // layout, just as viewpager must be a MultiTouchViewPager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", DragRecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_orginal_pic = Utils.findRequiredViewAsType(source, R.id.ll_orginal_pic, "field 'll_orginal_pic'", LinearLayout.class);
    target.iv_show_orginal = Utils.findRequiredViewAsType(source, R.id.iv_show_orginal, "field 'iv_show_orginal'", ImageView.class);
    // tv_edit is cast to RTextView, not a plain TextView, so the layout element must be that class
    // or a subclass.
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", RTextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPreviewPhotoActivity target = this.target;
    // A second unbind call throws here instead of passing silently, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binder cannot be reused even though the
    // activity still holds its view references for a moment.
    this.target = null;

    // Nulling each view field lets the activity drop its references to the views; any code
    // touching these fields after unbind sees null.
    target.toolbar = null;
    target.rl_finish = null;
    target.btn_commit = null;
    target.viewpager = null;
    target.tv_current_select = null;
    target.rel_select = null;
    target.cb_seclect = null;
    target.recyclerView = null;
    target.ll_bottom = null;
    target.ll_orginal_pic = null;
    target.iv_show_orginal = null;
    target.tv_edit = null;
    target.tv_select = null;
  }
}
