package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

/**
 * Binding for the left-hand short thread divider layout, which exposes only its root View.
 */
public final class InfoFlowItemDividerShortThreadLeftBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public InfoFlowItemDividerShortThreadLeftBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout for a type-safe {@link InfoFlowItemDividerShortThreadLeftBinding}
   * from the {@link LayoutInflater} provided. The new {@link View} is <em>not</em> attached to a
   * parent.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @return a new {@link InfoFlowItemDividerShortThreadLeftBinding} instance bound to the inflated
   *     {@link View}.
   */
  @NonNull
  public static InfoFlowItemDividerShortThreadLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a parent.
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates and binds the layout for a type-safe {@link InfoFlowItemDividerShortThreadLeftBinding}
   * from the {@link LayoutInflater} provided. The created {@link View} is added to the
   * {@code parent} only if {@code attachToParent} is true.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @param parent the {@link ViewGroup} parent of the inflated layout.
   * @param attachToParent if the inflated layout should be attached to the parent or not.
   * @return a new {@link InfoFlowItemDividerShortThreadLeftBinding} instance bound to the inflated
   *     {@link View}.
   */
  @NonNull
  public static InfoFlowItemDividerShortThreadLeftBinding inflateAttached(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of inflate so the attachToParent flag alone decides it.
    View root = inflater.inflate(R.layout.info_flow_item_divider_short_thread_left, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null; callers attaching must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} to a new instance of {@link InfoFlowItemDividerShortThreadLeftBinding}.
   *
   * @param rootView root {@link View} of the layout.
   * @return a new {@link InfoFlowItemDividerShortThreadLeftBinding} instance bound to the passed
   *     {@link View}.
   */
  @NonNull
  public static InfoFlowItemDividerShortThreadLeftBinding bind(@NonNull View rootView) {
    // Guards the annotated non-null argument at run time, since there is no child lookup to catch
    // a bad root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so this never fails on the root's type.
    return new InfoFlowItemDividerShortThreadLeftBinding(rootView);
  }
}
