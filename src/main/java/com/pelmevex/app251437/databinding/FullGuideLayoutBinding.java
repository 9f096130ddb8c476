/*
 * Holds typed references to the RelativeLayout root of the full_guide_layout resource and four of
 * its descendants: two images, a nested RelativeLayout and a text view. An instance comes either
 * from one of the inflate overloads, which both end in bind, or from passing an already inflated
 * root to bind directly. bind looks up each child by id and throws a NullPointerException naming
 * the first one it cannot find. As a result, a binding built by bind never holds a null field.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class FullGuideLayoutBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it was given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView guideline;

  @NonNull
  public final ImageView ivKnow;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvTip;

  public FullGuideLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideline,
      @NonNull ImageView ivKnow, @NonNull RelativeLayout rlContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivKnow = ivKnow;
    this.rlContent = rlContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the new root detached, and its layout_ attributes are not turned into
    // layout params, so whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent only provides layout
    // params here and the view is added by hand below. A null parent combined with attachToParent
    // true therefore throws at addView.
    View root = inflater.inflate(R.layout.full_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullGuideLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.guideline;
      ImageView guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_know;
      ImageView ivKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException even when all four children were found.
      return new FullGuideLayoutBinding((RelativeLayout) rootView, guideline, ivKnow, rlContent,
          tvTip);
    }
    // getResourceName returns the package:type/entry form, so a missing guideline gives a message
    // ending in ":id/guideline" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
