/*
 * Wraps the infoflow_top_title layout, a RelativeLayout root that holds a text view with id title,
 * in a typed binding. Both inflate overloads end in bind, which is also the entry point for views
 * inflated elsewhere. bind either returns a binding with both fields set or throws.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class InfoflowTopTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  public InfoflowTopTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoflowTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and gets no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoflowTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only supplies layout params, and attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.infoflow_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoflowTopTitleBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new InfoflowTopTitleBinding((RelativeLayout) rootView, title);
    }
    // A missing title yields a message ending in ":id/title" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
