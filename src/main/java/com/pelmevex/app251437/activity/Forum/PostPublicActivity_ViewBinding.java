/*
 * Binds the activity's annotated views and click handler. The constructor looks up each id in the
 * source view, assigns it to the matching activity field and, for the five clickable views,
 * installs a debouncing listener that forwards to the activity's onClick. The clickable views are
 * also kept here so unbind can detach their listeners after the activity fields are nulled. unbind
 * works once; a second call throws.
 */
package com.pelmevex.app251437.activity.Forum;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.CustomRecyclerView;

public class PostPublicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the guard against clearing the bindings twice.
   */
  private PostPublicActivity target;

  /**
   * Kept so unbind can remove the listeners even after the activity's own fields are cleared.
   */
  private View imgPhotoView;

  private View addImageTextView;

  private View forumPublishView;

  private View finishView;

  private View imgAtView;

  public PostPublicActivity_ViewBinding(final PostPublicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted description is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.publish_forum_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_add_content = Utils.findRequiredViewAsType(source, R.id.rv_add_content, "field 'rv_add_content'", CustomRecyclerView.class);
    // The view is looked up and cast in two steps because the same view needs both a field
    // assignment and a click listener.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    imgPhotoView = view;
    // The debouncing listener ignores repeat clicks until it resets on the main thread, so a
    // double tap doesn't call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_image_text, "field 'tv_add_image_text' and method 'onClick'");
    target.tv_add_image_text = Utils.castView(view, R.id.tv_add_image_text, "field 'tv_add_image_text'", TextView.class);
    addImageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.emoji_viewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emoji_viewpager'", ViewPager.class);
    target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_forum_publish, "field 'tv_forum_publish' and method 'onClick'");
    target.tv_forum_publish = Utils.castView(view, R.id.tv_forum_publish, "field 'tv_forum_publish'", TextView.class);
    forumPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_at, "field 'img_at' and method 'onClick'");
    target.img_at = Utils.castView(view, R.id.img_at, "field 'img_at'", ImageView.class);
    imgAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PostPublicActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_add_content = null;
    target.img_photo = null;
    target.tv_add_image_text = null;
    target.circleIndicator = null;
    target.emoji_viewpager = null;
    target.linFace = null;
    target.imgFace = null;
    target.sv_root = null;
    target.tv_forum_publish = null;
    target.rl_finish = null;
    target.img_at = null;

    // The listeners are removed so the views no longer hold a reference back to the activity
    // through the callbacks.
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    addImageTextView.setOnClickListener(null);
    addImageTextView = null;
    forumPublishView.setOnClickListener(null);
    forumPublishView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    imgAtView.setOnClickListener(null);
    imgAtView = null;
  }
}
