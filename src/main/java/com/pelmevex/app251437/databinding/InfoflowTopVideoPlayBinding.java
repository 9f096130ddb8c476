/*
 * Binds the infoflow_top_video_play layout, a LinearLayout root, to eleven typed fields. These are
 * the root, praise and comment containers, a praise image, five text views for titles and
 * counters, and two playback views of the app's ContentPayVideoPlayView and WebViewPlayView types.
 * Both inflate overloads end in bind, which looks up the ten children in a fixed order and throws
 * on the first one that is absent. A binding built by bind therefore never holds a null field. The
 * binding only stores references; it sets no text and starts no playback.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.playvideo.ContentPayVideoPlayView;
import com.pelmevex.app251437.wedgit.playvideo.WebViewPlayView;

public final class InfoflowTopVideoPlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llPraise;

  /**
   * The view with id play_video must be a ContentPayVideoPlayView or a subclass of it; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ContentPayVideoPlayView playVideo;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvJianjianTitle;

  @NonNull
  public final TextView tvPraiseNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Likewise, the view with id web_play_view must be a WebViewPlayView or a subclass of it.
   */
  @NonNull
  public final WebViewPlayView webPlayView;

  /**
   * The constructor stores the views without checking them. Only bind guarantees that none is
   * null, so code calling the constructor directly must pass non-null views itself.
   */
  public InfoflowTopVideoPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPraise,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llPraise,
      @NonNull ContentPayVideoPlayView playVideo, @NonNull TextView tvCommentNumber,
      @NonNull TextView tvJianjianTitle, @NonNull TextView tvPraiseNumber,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCount, @NonNull WebViewPlayView webPlayView) {
    this.rootView = rootView;
    this.ivPraise = ivPraise;
    this.llComment = llComment;
    this.llPraise = llPraise;
    this.playVideo = playVideo;
    this.tvCommentNumber = tvCommentNumber;
    this.tvJianjianTitle = tvJianjianTitle;
    this.tvPraiseNumber = tvPraiseNumber;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.webPlayView = webPlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoflowTopVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoflowTopVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true, the view is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.infoflow_top_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoflowTopVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and that order decides which id a failure reports.
      // For example, with both ll_comment and tv_title missing, the message names ll_comment.
      id = R.id.iv_praise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.play_video;
      // The generic lookup is cast to ContentPayVideoPlayView on assignment, so a view with this
      // id but a different class throws here rather than breaking the block.
      ContentPayVideoPlayView playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.tv_comment_number;
      TextView tvCommentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tv_jianjian_title;
      TextView tvJianjianTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJianjianTitle == null) {
        break missingId;
      }

      id = R.id.tv_praise_number;
      TextView tvPraiseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.web_play_view;
      WebViewPlayView webPlayView = ViewBindings.findChildViewById(rootView, id);
      if (webPlayView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all ten
      // children were found.
      return new InfoflowTopVideoPlayBinding((LinearLayout) rootView, ivPraise, llComment,
          llPraise, playVideo, tvCommentNumber, tvJianjianTitle, tvPraiseNumber, tvTitle, tvViewCount,
          webPlayView);
    }
    // getResourceName gives the full package:id/entry name. A missing web_play_view, for instance,
    // produces a message ending in ":id/web_play_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
