/*
 * Binds the item_choose_watch_limits layout, a LinearLayout root with two ImageViews, a plain View
 * and two TextViews. Both inflate overloads funnel into bind, which searches the root's
 * descendants by id in a fixed order. If any child is absent, bind builds no instance and throws
 * naming that id, so every field of a constructed binding is non-null.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ItemChooseWatchLimitsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNimingTip;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  public ItemChooseWatchLimitsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNimingTip, @NonNull ImageView ivSelect, @NonNull View line,
      @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivNimingTip = ivNimingTip;
    this.ivSelect = ivSelect;
    this.line = line;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseWatchLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseWatchLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by hand below, and requesting
    // it with a null parent is not supported.
    View root = inflater.inflate(R.layout.item_choose_watch_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseWatchLimitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order. If iv_niming_tip and tv_tip are both absent, the error
      // names iv_niming_tip.
      id = R.id.iv_niming_tip;
      ImageView ivNimingTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNimingTip == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so any view class under the line id satisfies this lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root type is checked only here, after all five children are found. A root that is not
      // a LinearLayout then fails with ClassCastException.
      return new ItemChooseWatchLimitsBinding((LinearLayout) rootView, ivNimingTip, ivSelect, line,
          tvName, tvTip);
    }
    // id still holds the value set just before the failed lookup, which gives the message the
    // right resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
