package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

/**
 * Binding for the thread divider layout, whose only field is the root View.
 */
public final class InfoFlowItemDividerThreadBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public InfoFlowItemDividerThreadBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout for a type-safe {@link InfoFlowItemDividerThreadBinding} from the
   * {@link LayoutInflater} provided. The new {@link View} is <em>not</em> attached to a parent.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @return a new {@link InfoFlowItemDividerThreadBinding} instance bound to the inflated {@link
   *     View}.
   */
  @NonNull
  public static InfoFlowItemDividerThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls inflateAttached with a null parent, so the result is never attached.
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates and binds the layout for a type-safe {@link InfoFlowItemDividerThreadBinding} from the
   * {@link LayoutInflater} provided. The created {@link View} is added to the {@code parent} only
   * if {@code attachToParent} is true.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @param parent the {@link ViewGroup} parent of the inflated layout.
   * @param attachToParent if the inflated layout should be attached to the parent or not.
   * @return a new {@link InfoFlowItemDividerThreadBinding} instance bound to the inflated {@link
   *     View}.
   */
  @NonNull
  public static InfoFlowItemDividerThreadBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, which would otherwise add the view before the flag
    // check.
    View root = inflater.inflate(R.layout.info_flow_item_divider_thread, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} to a new instance of {@link InfoFlowItemDividerThreadBinding}.
   *
   * @param rootView root {@link View} of the layout.
   * @return a new {@link InfoFlowItemDividerThreadBinding} instance bound to the passed {@link
   *     View}.
   */
  @NonNull
  public static InfoFlowItemDividerThreadBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so any root type is accepted.
    return new InfoFlowItemDividerThreadBinding(rootView);
  }
}
