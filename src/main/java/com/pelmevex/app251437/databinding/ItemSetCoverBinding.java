/*
 * Wraps the item_set_cover layout and exposes its five children: two select markers, a play icon,
 * a cover image and a plain overlay view. The inflate overloads create the tree and always finish
 * in bind. bind resolves each child by id in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws with the name of the first id that failed.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RTextView;

public final class ItemSetCoverBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RTextView multiSelectView;

  @NonNull
  public final ImageView singleSelectView;

  @NonNull
  public final ImageView playIconView;

  @NonNull
  public final RImageView coverImageView;

  @NonNull
  public final View overlayView;

  public ItemSetCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView multiSelectView, @NonNull ImageView singleSelectView,
      @NonNull ImageView playIconView, @NonNull RImageView coverImageView,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.multiSelectView = multiSelectView;
    this.singleSelectView = singleSelectView;
    this.playIconView = playIconView;
    this.coverImageView = coverImageView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false here so bind always receives the layout's own root; when
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_set_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetCoverBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // The first failed lookup decides the message: if both iv_single_select and sdv_cover are
    // missing, the exception names iv_single_select, because the block exits before sdv_cover is
    // tried.
    missingId: {
      id = R.id.iv_mulite_select;
      // The lookup result is cast to the declared type, so a view that has this id but is a
      // different class fails with ClassCastException rather than the missing-view error.
      RTextView multiSelectView = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectView == null) {
        break missingId;
      }

      id = R.id.iv_single_select;
      ImageView singleSelectView = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectView == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIconView = ViewBindings.findChildViewById(rootView, id);
      if (playIconView == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      RImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.view_zhe_zao;
      // overlayView is typed as a plain View, so any widget class with this id is accepted.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemSetCoverBinding((RelativeLayout) rootView, multiSelectView, singleSelectView,
          playIconView, coverImageView, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
