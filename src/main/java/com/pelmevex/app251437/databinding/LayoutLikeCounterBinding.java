/*
 * Gives typed access to the like-counter layout. inflate builds the view tree, and bind checks for
 * its two required children, returning a binding only when both exist and otherwise throwing a
 * NullPointerException that names the first absent id.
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
import com.pelmevex.app251437.wedgit.LikeJet.LikeNumber;

public final class LayoutLikeCounterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is found under R.id.imv_count, a name that differs from the field's own, so search
   * the layout by that id when tracing this view.
   */
  @NonNull
  public final LikeNumber likeNumber;

  /**
   * This field is found under R.id.imv_txt.
   */
  @NonNull
  public final ImageView textImage;

  public LayoutLikeCounterBinding(@NonNull LinearLayout rootView,
      @NonNull LikeNumber likeNumber, @NonNull ImageView textImage) {
    this.rootView = rootView;
    this.likeNumber = likeNumber;
    this.textImage = textImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout params; with attachToParent true
    // and a null parent, the addView call below throws.
    View root = inflater.inflate(R.layout.layout_like_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeCounterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break carries the missing view's id to the error
    // below. If imv_count is absent, imv_txt is never checked.
    missingId: {
      id = R.id.imv_count;
      LikeNumber likeNumber = ViewBindings.findChildViewById(rootView, id);
      if (likeNumber == null) {
        break missingId;
      }

      id = R.id.imv_txt;
      ImageView textImage = ViewBindings.findChildViewById(rootView, id);
      if (textImage == null) {
        break missingId;
      }

      return new LayoutLikeCounterBinding((LinearLayout) rootView, likeNumber, textImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
