/*
 * Fills the four view fields of PhotoSeeAndSaveActivity by id from the source view, and unbind
 * sets them back to null.
 */
package com.pelmevex.app251437.activity.photo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.MultiTouchViewPager;

public class PhotoSeeAndSaveActivity_ViewBinding implements Unbinder {
  private PhotoSeeAndSaveActivity target;

  public PhotoSeeAndSaveActivity_ViewBinding(PhotoSeeAndSaveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, and the quoted field name
    // appears in that error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoSeeAndSaveActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tv_num = null;
    target.btn_save = null;
    target.tvContent = null;
  }
}
