package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

/**
 * Binding for the transparent thread divider layout; only the root View is exposed.
 */
public final class InfoFlowItemDividerTransparentThreadBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public InfoFlowItemDividerTransparentThreadBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout for a type-safe {@link
   * InfoFlowItemDividerTransparentThreadBinding} from the {@link LayoutInflater} provided. The new
   * {@link View} is <em>not</em> attached to a parent.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @return a new {@link InfoFlowItemDividerTransparentThreadBinding} instance bound to the
   *     inflated {@link View}.
   */
  @NonNull
  public static InfoFlowItemDividerTransparentThreadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root itself.
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates and binds the layout for a type-safe {@link
   * InfoFlowItemDividerTransparentThreadBinding} from the {@link LayoutInflater} provided. The
   * created {@link View} is added to the {@code parent} only if {@code attachToParent} is true.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the layout.
   * @param parent the {@link ViewGroup} parent of the inflated layout.
   * @param attachToParent if the inflated layout should be attached to the parent or not.
   * @return a new {@link InfoFlowItemDividerTransparentThreadBinding} instance bound to the
   *     inflated {@link View}.
   */
  @NonNull
  public static InfoFlowItemDividerTransparentThreadBinding inflateAttached(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that attaching happens only through the flag below.
    View root = inflater.inflate(R.layout.info_flow_item_divider_transparent_thread, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} to a new instance of {@link
   * InfoFlowItemDividerTransparentThreadBinding}.
   *
   * @param rootView root {@link View} of the layout.
   * @return a new {@link InfoFlowItemDividerTransparentThreadBinding} instance bound to the passed
   *     {@link View}.
   */
  @NonNull
  public static InfoFlowItemDividerTransparentThreadBinding bind(@NonNull View rootView) {
    // Fails fast on a null root, since bind otherwise does no lookup that would expose it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Keeps the root as a plain View, so the root type is never checked.
    return new InfoFlowItemDividerTransparentThreadBinding(rootView);
  }
}
