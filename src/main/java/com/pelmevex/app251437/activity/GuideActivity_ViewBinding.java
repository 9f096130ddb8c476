/*
 * Finds GuideActivity's pager, dot row, enter button and surface view in source and writes them
 * into its fields. If one is absent or of another type, it fails at once with an exception naming
 * the field. unbind reverses this once: it drops the target first, so a second call throws
 * IllegalStateException instead of clearing again.
 */
package com.pelmevex.app251437.activity;

import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

/**
 * Binds the views of GuideActivity; it sets its listeners itself.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llGuidePoints = Utils.findRequiredViewAsType(source, R.id.ll_guide_points, "field 'llGuidePoints'", LinearLayout.class);
    target.btn_enter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btn_enter'", ImageButton.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no views.
    target.viewpager = null;
    target.llGuidePoints = null;
    target.btn_enter = null;
    target.surfaceView = null;
  }
}
