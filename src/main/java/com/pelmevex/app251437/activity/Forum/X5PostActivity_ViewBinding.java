/*
 * Wires an X5PostActivity to its inflated layout. The constructor looks up each required view by
 * id in the given source view, checks it against the field's type and stores it on the activity.
 * It also attaches a debounced click listener to the finish view that forwards to the activity's
 * onClick. unbind reverses this by nulling every view field and detaching that listener. It may be
 * called once; a second call throws because the target reference has already been cleared.
 */
package com.pelmevex.app251437.activity.Forum;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class X5PostActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as cleared, which is what the
   * second-unbind check tests.
   */
  private X5PostActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it; the other views get no listener
   * and so need no such reference.
   */
  private View viewFinish;

  /**
   * Every lookup is required: Utils.findRequiredView and findRequiredViewAsType throw if the id is
   * absent from source or the view is not of the stated class, and the quoted description names
   * the field or method in that error.
   */
  public X5PostActivity_ViewBinding(final X5PostActivity target, View source) {
    this.target = target;

    View view;
    target.rl_forum_detail_like = Utils.findRequiredViewAsType(source, R.id.rl_forum_detail_like, "field 'rl_forum_detail_like'", RelativeLayout.class);
    target.imgWriteComment = Utils.findRequiredViewAsType(source, R.id.img_write_comment, "field 'imgWriteComment'", ImageView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_poi_detail_bottom, "field 'linBottom'", LinearLayout.class);
    target.post_share = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'post_share'", RelativeLayout.class);
    target.post_comment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'post_comment'", RelativeLayout.class);
    target.post_zan_num = Utils.findRequiredViewAsType(source, R.id.post_zan_num, "field 'post_zan_num'", TextView.class);
    target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tv_reply_num'", TextView.class);
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", LinearLayout.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    // cover is stored as a plain View, so no class check is made for it.
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");
    target.rotate_header_web_view_frame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'rotate_header_web_view_frame'", PtrClassicFrameLayout.class);
    target.imvCollect = Utils.findRequiredViewAsType(source, R.id.imv_collect, "field 'imvCollect'", ImageView.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    // The description names a method rather than a field because this view is looked up only to
    // receive the click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewFinish = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a rapid double tap reaches the activity's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the field can be cleared before the view fields,
    // which leaves the binder marked as cleared even if a later step throws.
    X5PostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the old view hierarchy.
    target.rl_forum_detail_like = null;
    target.imgWriteComment = null;
    target.linBottom = null;
    target.post_share = null;
    target.post_comment = null;
    target.post_zan_num = null;
    target.imvComment = null;
    target.ll_bottom = null;
    target.tv_reply_num = null;
    target.imvLike = null;
    target.rel_root = null;
    target.icon_share = null;
    target.toolbar = null;
    target.progressbar = null;
    target.tvPage = null;
    target.cover = null;
    target.rotate_header_web_view_frame = null;
    target.imvCollect = null;
    target.rlCollect = null;

    // Removing the listener breaks the link from the view back to this binder and, through the
    // anonymous class, to the activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
