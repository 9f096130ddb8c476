/*
 * Butter Knife view binding for FilePhotoSeeSelectedActivity: the constructor finds seven required
 * child views of the source view by id and assigns each to the matching activity field, and
 * unbind() sets all seven fields back to null. The fields stay usable only between construction
 * and unbind. A second unbind() call throws, because the first call clears the stored target
 * before it nulls the fields.
 */
package com.pelmevex.app251437.activity.photo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.MultiTouchViewPager;

public class FilePhotoSeeSelectedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null afterwards, which is how a repeated
   * unbind is detected.
   */
  private FilePhotoSeeSelectedActivity target;

  public FilePhotoSeeSelectedActivity_ViewBinding(FilePhotoSeeSelectedActivity target,
                                                  View source) {
    this.target = target;

    // Butter Knife's required lookup fails with an exception if the id is missing from the layout
    // or the view has a different type, so the layout must contain all seven ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field \'rl_finish\'", RelativeLayout.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field \'btn_commit\'", Button.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field \'viewpager\'", MultiTouchViewPager.class);
    target.tv_current_select = Utils.findRequiredViewAsType(source, R.id.tv_current_select, "field \'tv_current_select\'", TextView.class);
    target.rel_select = Utils.findRequiredViewAsType(source, R.id.rel_select, "field \'rel_select\'", RelativeLayout.class);
    // The field name and the id must both match the activity and layout exactly as they are
    // spelled here.
    target.cb_seclect = Utils.findRequiredViewAsType(source, R.id.cb_seclect, "field \'cb_seclect\'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FilePhotoSeeSelectedActivity target = this.target;
    // Guard against a second unbind; the stored target is cleared before the fields, so it is null
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl_finish = null;
    target.btn_commit = null;
    target.viewpager = null;
    target.tv_current_select = null;
    target.rel_select = null;
    target.cb_seclect = null;
  }
}
