/*
 * Binds the activity_publish_edit_video layout, whose root is a ConstraintLayout, to typed
 * references for its next-step button, the UnClickGLSurfaceView, the cover and filter rows, a back
 * container and the filter description text. The inflate overloads inflate the layout and then
 * call bind. bind looks up all six children in order and builds the holder only when every one is
 * present. Otherwise it throws with the first missing id's resource name.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.camera.UnClickGLSurfaceView;

public final class ActivityPublishEditVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * Declared as UnClickGLSurfaceView, so the view with the glSurfaceView id must be that class; a
   * plain GLSurfaceView with this id fails with ClassCastException.
   */
  @NonNull
  public final UnClickGLSurfaceView glSurfaceView;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvFilterDesc;

  public ActivityPublishEditVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextStep, @NonNull UnClickGLSurfaceView glSurfaceView,
      @NonNull LinearLayout llCover, @NonNull LinearLayout llFilter, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvFilterDesc) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.glSurfaceView = glSurfaceView;
    this.llCover = llCover;
    this.llFilter = llFilter;
    this.rlBack = rlBack;
    this.tvFilterDesc = tvFilterDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root instead of parent because false is passed; attaching
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_publish_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishEditVideoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      // Order matters only for the error: with btn_next_step present and both ll_cover and
      // tv_filter_desc missing, the message names ll_cover.
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.glSurfaceView;
      UnClickGLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout llCover = ViewBindings.findChildViewById(rootView, id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      // R.id.rl_back is the same constant that other layouts use, but the lookup only searches
      // this root's tree, so matching ids elsewhere do not interfere.
      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_filter_desc;
      TextView tvFilterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDesc == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws only after all
      // children were found.
      return new ActivityPublishEditVideoBinding((ConstraintLayout) rootView, btnNextStep,
          glSurfaceView, llCover, llFilter, rlBack, tvFilterDesc);
    }
    // getResourceName turns the failed id back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
