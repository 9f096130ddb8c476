package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

/**
 * Binding for a layout with no id'd children, so the root View is the only field.
 */
public final class InfoFlowItemDividerShortThreadBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public InfoFlowItemDividerShortThreadBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout for a type-safe {@link InfoFlowItemDividerShortThreadBinding}
   * from the {@link LayoutInflater} provided. The new {@link View} is <em>not</em> attached to a
   * parent.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @return a new {@link InfoFlowItemDividerShortThreadBinding} instance bound to the inflated
   *     {@link View}.
   */
  @NonNull
  public static InfoFlowItemDividerShortThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Unlike the sibling classes, the parent-taking overload is named inflateAttached; this one
    // passes no parent and never attaches.
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates and binds the layout for a type-safe {@link InfoFlowItemDividerShortThreadBinding}
   * from the {@link LayoutInflater} provided. The created {@link View} is added to the
   * {@code parent} only if {@code attachToParent} is true.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @param parent the {@link ViewGroup} parent of the inflated layout.
   * @param attachToParent if the inflated layout should be attached to the parent or not.
   * @return a new {@link InfoFlowItemDividerShortThreadBinding} instance bound to the inflated
   *     {@link View}.
   */
  @NonNull
  public static InfoFlowItemDividerShortThreadBinding inflateAttached(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflation from attaching, so a view is never added twice when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.info_flow_item_divider_short_thread, parent, false);
    if (attachToParent) {
      // parent is nullable; a null parent combined with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} to a new instance of {@link InfoFlowItemDividerShortThreadBinding}.
   *
   * @param rootView root {@link View} of the layout.
   * @return a new {@link InfoFlowItemDividerShortThreadBinding} instance bound to the passed
   *     {@link View}.
   */
  @NonNull
  public static InfoFlowItemDividerShortThreadBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only check is on the root itself, which fails fast despite
    // the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is kept as a plain View, so any root type the layout declares is accepted.
    return new InfoFlowItemDividerShortThreadBinding(rootView);
  }
}
