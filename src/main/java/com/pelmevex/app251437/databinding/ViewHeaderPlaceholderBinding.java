/*
 * Binds the view_header_placeholder layout, whose single element is both the root and the
 * headerPlaceholder view. inflate creates it and bind wraps it without any cast or child lookup.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

public final class ViewHeaderPlaceholderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Holds the same object as rootView, because the layout's root is the placeholder itself.
   */
  @NonNull
  public final View headerPlaceholder;

  public ViewHeaderPlaceholderBinding(@NonNull View rootView, @NonNull View headerPlaceholder) {
    this.rootView = rootView;
    this.headerPlaceholder = headerPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and addView attaches the view, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_header_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same view. Because the fields are typed as plain View, this bind
    // cannot fail on the view's class.
    return new ViewHeaderPlaceholderBinding(rootView, rootView);
  }
}
