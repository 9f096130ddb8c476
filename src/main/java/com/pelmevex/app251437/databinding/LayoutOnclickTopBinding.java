/*
 * Binds the one-click title bar layout, with its back image, title and description texts,
 * finishing container and a plain view, to typed final fields. inflate creates the tree from
 * R.layout.layout_onclick_top and passes it to bind. bind checks the five children in a fixed
 * order and either returns a fully set binding or throws a NullPointerException naming the first
 * absent id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class LayoutOnclickTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backTitleOneclickAc;

  @NonNull
  public final TextView desOneclickAc;

  @NonNull
  public final RelativeLayout rlFinishTitleOneclickAc;

  @NonNull
  public final TextView titleOneclickAc;

  /**
   * This field is typed as a plain View, so any view class under view_title_oneclick_ac satisfies
   * bind.
   */
  @NonNull
  public final View viewTitleOneclickAc;

  public LayoutOnclickTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backTitleOneclickAc, @NonNull TextView desOneclickAc,
      @NonNull RelativeLayout rlFinishTitleOneclickAc, @NonNull TextView titleOneclickAc,
      @NonNull View viewTitleOneclickAc) {
    this.rootView = rootView;
    this.backTitleOneclickAc = backTitleOneclickAc;
    this.desOneclickAc = desOneclickAc;
    this.rlFinishTitleOneclickAc = rlFinishTitleOneclickAc;
    this.titleOneclickAc = titleOneclickAc;
    this.viewTitleOneclickAc = viewTitleOneclickAc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnclickTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnclickTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params without attaching; the explicit addView below runs
    // only when attachToParent is true and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_onclick_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnclickTopBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so the break hands the missing view's id to the error
    // path. If several children are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.back_title_oneclick_ac;
      ImageView backTitleOneclickAc = ViewBindings.findChildViewById(rootView, id);
      if (backTitleOneclickAc == null) {
        break missingId;
      }

      id = R.id.des_oneclick_ac;
      TextView desOneclickAc = ViewBindings.findChildViewById(rootView, id);
      if (desOneclickAc == null) {
        break missingId;
      }

      id = R.id.rl_finish_title_oneclick_ac;
      RelativeLayout rlFinishTitleOneclickAc = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishTitleOneclickAc == null) {
        break missingId;
      }

      id = R.id.title_oneclick_ac;
      TextView titleOneclickAc = ViewBindings.findChildViewById(rootView, id);
      if (titleOneclickAc == null) {
        break missingId;
      }

      id = R.id.view_title_oneclick_ac;
      View viewTitleOneclickAc = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleOneclickAc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here instead of the missing-view error.
      return new LayoutOnclickTopBinding((LinearLayout) rootView, backTitleOneclickAc, desOneclickAc,
          rlFinishTitleOneclickAc, titleOneclickAc, viewTitleOneclickAc);
    }
    // Example: with rl_finish_title_oneclick_ac missing, the third check breaks, and the message
    // ends with package:id/rl_finish_title_oneclick_ac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
