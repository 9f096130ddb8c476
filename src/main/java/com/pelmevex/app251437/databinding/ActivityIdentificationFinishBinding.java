/*
 * Holds the six required children of the identification finish layout, together with its root
 * ConstraintLayout, in final fields. inflate builds the layout and hands the root to bind, and
 * bind looks up each child in turn. bind either returns a binding with no null field or throws,
 * naming the first id that is absent.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;

public final class ActivityIdentificationFinishBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIdentificationFinish;

  /**
   * Must be the app's VariableStateButton class; a view of another class under
   * bt_identification_finish fails the cast on assignment in bind.
   */
  @NonNull
  public final VariableStateButton btIdentificationFinish;

  @NonNull
  public final TextView desIdentificationFinish;

  @NonNull
  public final ImageView ivIdentificationFinish;

  @NonNull
  public final TextView tvIdentificationFinish;

  @NonNull
  public final TextView tvTimeIdentificationFinish;

  /**
   * Stores its arguments without checks; bind is the path that guarantees each one is non-null.
   */
  public ActivityIdentificationFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIdentificationFinish,
      @NonNull VariableStateButton btIdentificationFinish,
      @NonNull TextView desIdentificationFinish, @NonNull ImageView ivIdentificationFinish,
      @NonNull TextView tvIdentificationFinish, @NonNull TextView tvTimeIdentificationFinish) {
    this.rootView = rootView;
    this.backIdentificationFinish = backIdentificationFinish;
    this.btIdentificationFinish = btIdentificationFinish;
    this.desIdentificationFinish = desIdentificationFinish;
    this.ivIdentificationFinish = ivIdentificationFinish;
    this.tvIdentificationFinish = tvIdentificationFinish;
    this.tvTimeIdentificationFinish = tvTimeIdentificationFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; addView
    // attaches the root afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_identification_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationFinishBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves id set to the id that was not found and jumps past the return to the
    // throw. Example: if the first three views exist but iv_identification_finish does not, the
    // loop of checks stops there, and tv_identification_finish and tv_time_identification_finish
    // are never searched.
    missingId: {
      id = R.id.back_identification_finish;
      ImageView backIdentificationFinish = ViewBindings.findChildViewById(rootView, id);
      if (backIdentificationFinish == null) {
        break missingId;
      }

      id = R.id.bt_identification_finish;
      VariableStateButton btIdentificationFinish = ViewBindings.findChildViewById(rootView, id);
      if (btIdentificationFinish == null) {
        break missingId;
      }

      id = R.id.des_identification_finish;
      TextView desIdentificationFinish = ViewBindings.findChildViewById(rootView, id);
      if (desIdentificationFinish == null) {
        break missingId;
      }

      id = R.id.iv_identification_finish;
      ImageView ivIdentificationFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentificationFinish == null) {
        break missingId;
      }

      id = R.id.tv_identification_finish;
      TextView tvIdentificationFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificationFinish == null) {
        break missingId;
      }

      id = R.id.tv_time_identification_finish;
      TextView tvTimeIdentificationFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIdentificationFinish == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityIdentificationFinishBinding((ConstraintLayout) rootView,
          backIdentificationFinish, btIdentificationFinish, desIdentificationFinish,
          ivIdentificationFinish, tvIdentificationFinish, tvTimeIdentificationFinish);
    }
    // Builds the message from the id's full resource name rather than its number, then reports it
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
