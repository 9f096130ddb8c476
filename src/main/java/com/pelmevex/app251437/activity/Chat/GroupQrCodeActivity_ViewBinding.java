/*
 * ButterKnife binding for GroupQrCodeActivity. The constructor finds each annotated view by id in
 * source, casts it to the field's type and assigns it; unbind clears the same fields.
 */
package com.pelmevex.app251437.activity.Chat;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GroupQrCodeActivity_ViewBinding implements Unbinder {
  private GroupQrCodeActivity target;

  /**
   * findRequiredViewAsType fails with a message naming the field when a view is missing or has
   * another type, so the layout must contain all ten ids.
   */
  public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target, View source) {
    this.target = target;

    target.imvFinish = Utils.findRequiredViewAsType(source, R.id.imv_finish, "field 'imvFinish'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.sdvGroup = Utils.findRequiredViewAsType(source, R.id.sdv_group, "field 'sdvGroup'", SimpleDraweeView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tvGroupDesc'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
    target.tvHello = Utils.findRequiredViewAsType(source, R.id.tv_hello, "field 'tvHello'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupQrCodeActivity target = this.target;
    // target is cleared right after this check, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvFinish = null;
    target.tvName = null;
    target.toolBar = null;
    target.sdvGroup = null;
    target.tvGroupName = null;
    target.tvGroupDesc = null;
    target.tvSave = null;
    target.tvShare = null;
    target.rlButton = null;
    target.tvHello = null;
  }
}
