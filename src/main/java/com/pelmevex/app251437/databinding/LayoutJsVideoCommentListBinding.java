/*
 * Wraps the comment-list layout so that callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads pass the new view tree to bind. bind finds each
 * required child once and then either returns a binding with every field set or throws, so a
 * caller never holds a binding with a null field. The root LinearLayout is also stored as
 * rlRootJsCommentList, so those two fields point at the same object.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.LoadingView;

public final class LayoutJsVideoCommentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameFullVideo;

  @NonNull
  public final ImageView ivBackJsCommentList;

  @NonNull
  public final ImageView ivCloseJsCommentList;

  @NonNull
  public final LoadingView loadingViewJsCommentList;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it;
   * anything set on one shows on the other.
   */
  @NonNull
  public final LinearLayout rlRootJsCommentList;

  @NonNull
  public final TextView tvNumJsCommentList;

  @NonNull
  public final FrameLayout webLayout;

  public LayoutJsVideoCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameFullVideo, @NonNull ImageView ivBackJsCommentList,
      @NonNull ImageView ivCloseJsCommentList, @NonNull LoadingView loadingViewJsCommentList,
      @NonNull LinearLayout rlRootJsCommentList, @NonNull TextView tvNumJsCommentList,
      @NonNull FrameLayout webLayout) {
    this.rootView = rootView;
    this.frameFullVideo = frameFullVideo;
    this.ivBackJsCommentList = ivBackJsCommentList;
    this.ivCloseJsCommentList = ivCloseJsCommentList;
    this.loadingViewJsCommentList = loadingViewJsCommentList;
    this.rlRootJsCommentList = rlRootJsCommentList;
    this.tvNumJsCommentList = tvNumJsCommentList;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsVideoCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsVideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, while attaching is
    // forced off here and done below only on request. Calling with attachToParent true and a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_js_video_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsVideoCommentListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches. When a view is absent, the break therefore leaves
    // id naming exactly that view, and the fixed order of checks decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.frame_full_video;
      FrameLayout frameFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (frameFullVideo == null) {
        break missingId;
      }

      id = R.id.iv_back_js_comment_list;
      ImageView ivBackJsCommentList = ViewBindings.findChildViewById(rootView, id);
      if (ivBackJsCommentList == null) {
        break missingId;
      }

      id = R.id.iv_close_js_comment_list;
      ImageView ivCloseJsCommentList = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseJsCommentList == null) {
        break missingId;
      }

      id = R.id.loadingView_js_comment_list;
      LoadingView loadingViewJsCommentList = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewJsCommentList == null) {
        break missingId;
      }

      // The root itself is used for this field rather than searched for. The cast throws a
      // ClassCastException if the layout's root is not a LinearLayout, and that happens before the
      // last two lookups run.
      LinearLayout rlRootJsCommentList = (LinearLayout) rootView;

      id = R.id.tv_num_js_comment_list;
      TextView tvNumJsCommentList = ViewBindings.findChildViewById(rootView, id);
      if (tvNumJsCommentList == null) {
        break missingId;
      }

      id = R.id.web_layout;
      FrameLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      return new LayoutJsVideoCommentListBinding((LinearLayout) rootView, frameFullVideo,
          ivBackJsCommentList, ivCloseJsCommentList, loadingViewJsCommentList, rlRootJsCommentList,
          tvNumJsCommentList, webLayout);
    }
    // Example: if iv_close_js_comment_list is absent, id still holds
    // R.id.iv_close_js_comment_list, and the message reads "Missing required view with ID: "
    // followed by that resource's full name in package:id/iv_close_js_comment_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
