/*
 * Binds the photo view, the back container, the back icon and the next-step icon of
 * NewPublishEditPhotoActivity from its layout, and nulls them again on unbind. The one-argument
 * constructor searches the window's decor view, so setContentView must come first. A missing id or
 * a mismatched type makes the lookup throw.
 */
package com.pelmevex.app251437.activity.photo.refactor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class NewPublishEditPhotoActivity_ViewBinding implements Unbinder {
  public NewPublishEditPhotoActivity target;

  @UiThread
  public NewPublishEditPhotoActivity_ViewBinding(NewPublishEditPhotoActivity target) {
    // The decor view is the root of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPublishEditPhotoActivity_ViewBinding(NewPublishEditPhotoActivity target, View source) {
    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", ImageView.class);
    // The layout ids use a different style from the field names, such as rl_back for rlBack; only
    // the id decides which view is found.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.imvNextStep = Utils.findRequiredViewAsType(source, R.id.imv_next_step, "field 'imvNextStep'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPublishEditPhotoActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.rlBack = null;
    target.imvBack = null;
    // Once cleared, the activity's click listeners and showPhoto cannot reach these views.
    target.imvNextStep = null;
  }
}
