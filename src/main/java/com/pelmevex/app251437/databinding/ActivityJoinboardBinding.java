/*
 * Binds the joinboard layout, whose root is a LinearLayout, to two required children: a back image
 * and a RecyclerView. inflate builds the layout and passes the root to bind. bind returns a
 * complete binding or throws, naming the first id it could not find.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ActivityJoinboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackJoinboard;

  @NonNull
  public final RecyclerView rvJoinboard;

  public ActivityJoinboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackJoinboard, @NonNull RecyclerView rvJoinboard) {
    this.rootView = rootView;
    this.ivBackJoinboard = ivBackJoinboard;
    this.rvJoinboard = rvJoinboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_joinboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinboardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // The iv_back_joinboard check runs first, so if both views are absent the error names that id
    // and rv_joinboard is never searched.
    missingId: {
      id = R.id.iv_back_joinboard;
      ImageView ivBackJoinboard = ViewBindings.findChildViewById(rootView, id);
      if (ivBackJoinboard == null) {
        break missingId;
      }

      id = R.id.rv_joinboard;
      RecyclerView rvJoinboard = ViewBindings.findChildViewById(rootView, id);
      if (rvJoinboard == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityJoinboardBinding((LinearLayout) rootView, ivBackJoinboard, rvJoinboard);
    }
    // Turns the failing id into its resource name, so the exception text shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
