/*
 * Binds the activity_publish_edit_photo layout, whose root is a ConstraintLayout, to typed
 * references for two guidelines, the back and next-step images, a back container and a main image.
 * The inflate overloads inflate the layout and hand the root to bind. bind looks up the six
 * children in order and throws with the resource name of the first one it cannot find. Every
 * reference is final and is set only in the constructor.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ActivityPublishEditPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines are kept because constraints are laid out against them, and bind treats them as
   * required like any visible view.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvNextStep;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Typed as a plain ImageView despite its name, so bind accepts any ImageView with the
   * simpleDraweeView id.
   */
  @NonNull
  public final ImageView simpleDraweeView;

  public ActivityPublishEditPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView imvBack, @NonNull ImageView imvNextStep, @NonNull RelativeLayout rlBack,
      @NonNull ImageView simpleDraweeView) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imvBack = imvBack;
    this.imvNextStep = imvNextStep;
    this.rlBack = rlBack;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the root itself, so the manual addView keeps the
    // value handed to bind the same in both cases; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.activity_publish_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishEditPhotoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The six lookups run in this fixed order. If, say, imv_back and rl_back are both missing,
      // id is left at imv_back and that name is reported.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_next_step;
      ImageView imvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (imvNextStep == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      ImageView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast comes only after every lookup has passed.
      return new ActivityPublishEditPhotoBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, imvBack, imvNextStep, rlBack, simpleDraweeView);
    }
    // id still holds the id whose lookup returned null when a break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
