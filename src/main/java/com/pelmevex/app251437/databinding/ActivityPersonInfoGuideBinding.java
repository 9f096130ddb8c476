/*
 * Binds activity_person_info_guide and exposes its close ImageView, the only required child. bind
 * throws NullPointerException naming close_button if the layout lacks it.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

/**
 * Binding for R.layout.activity_person_info_guide.
 */
public final class ActivityPersonInfoGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single bound child; any other view a caller needs has to be reached through getRoot().
   */
  @NonNull
  public final ImageView closeButton;

  private ActivityPersonInfoGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching, then adding by hand, keeps the result of
    // inflate equal to the layout root even when attaching, so bind receives the LinearLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_person_info_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // bind does no check of the root's type itself; a root of another type throws
      // ClassCastException here.
      return new ActivityPersonInfoGuideBinding((LinearLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
