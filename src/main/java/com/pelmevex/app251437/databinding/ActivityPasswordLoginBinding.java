/*
 * Binds the activity_password_login layout, whose FrameLayout root holds a WindowInsertFrameLayout
 * container. inflate creates the views from the resource and then calls bind. bind looks up only
 * the container by id, since the other exposed field is the root view itself.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.WindowInsertFrameLayout;

public final class ActivityPasswordLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WindowInsertFrameLayout flContainer;

  @NonNull
  public final FrameLayout frameLayout;

  public ActivityPasswordLoginBinding(@NonNull FrameLayout rootView,
      @NonNull WindowInsertFrameLayout flContainer, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attachment makes the returned view the layout root. Adding it to parent
   * afterwards keeps that root as the value bound below.
   */
  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only fl_container can be missing here, so it is the only id that can reach the exception.
    missingId: {
      id = R.id.fl_container;
      WindowInsertFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // No lookup is needed because frameLayout is the root itself. rootView and frameLayout
      // therefore refer to the same object, and both casts require the root element to be a
      // FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new ActivityPasswordLoginBinding((FrameLayout) rootView, flContainer, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
