package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

/**
 * Binding for the thick divider layout; it holds only the root View.
 */
public final class InfoFlowItemDividerThickBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public InfoFlowItemDividerThickBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout for a type-safe {@link InfoFlowItemDividerThickBinding} from the
   * {@link LayoutInflater} provided. The new {@link View} is <em>not</em> attached to a parent.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @return a new {@link InfoFlowItemDividerThickBinding} instance bound to the inflated {@link
   *     View}.
   */
  @NonNull
  public static InfoFlowItemDividerThickBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflateAttached with no parent, leaving the view unattached.
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates and binds the layout for a type-safe {@link InfoFlowItemDividerThickBinding} from the
   * {@link LayoutInflater} provided. The created {@link View} is added to the {@code parent} only
   * if {@code attachToParent} is true.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @param parent the {@link ViewGroup} parent of the inflated layout.
   * @param attachToParent if the inflated layout should be attached to the parent or not.
   * @return a new {@link InfoFlowItemDividerThickBinding} instance bound to the inflated {@link
   *     View}.
   */
  @NonNull
  public static InfoFlowItemDividerThickBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.info_flow_item_divider_thick, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} to a new instance of {@link InfoFlowItemDividerThickBinding}.
   *
   * @param rootView root {@link View} of the layout.
   * @return a new {@link InfoFlowItemDividerThickBinding} instance bound to the passed {@link
   *     View}.
   */
  @NonNull
  public static InfoFlowItemDividerThickBinding bind(@NonNull View rootView) {
    // Explicit run-time null check because nothing else in bind touches the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is stored as a View, so no type check applies to it.
    return new InfoFlowItemDividerThickBinding(rootView);
  }
}
