/*
 * Butter Knife binding for MakeFriendPhotoActivity: it assigns rv_content and wires rl_finish so a
 * click forwards to target.onClick through a debouncing listener. The rl_finish view is stored so
 * unbind() can remove that listener; unbind() may run only once.
 */
package com.pelmevex.app251437.activity.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class MakeFriendPhotoActivity_ViewBinding implements Unbinder {
  private MakeFriendPhotoActivity target;

  /**
   * Stored only so unbind() can detach the click listener it added.
   */
  private View finishView;

  public MakeFriendPhotoActivity_ViewBinding(final MakeFriendPhotoActivity target,
                                             View source) {
    this.target = target;

    View view;
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field \'rv_content\'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "method \'onClick\'");
    finishView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MakeFriendPhotoActivity target = this.target;
    // A second unbind throws because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;

    // Removing the listener drops the anonymous class, which is the last reference from the view
    // back to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
