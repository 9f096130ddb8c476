/*
 * Exposes the one-click center layout, two text views inside a LinearLayout root, as typed fields.
 * inflate builds the tree and bind checks for both texts. The root is cast and stored as both
 * rootView and containerOneclickAc, and a missing text view raises a NullPointerException naming
 * its id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class LayoutOneclickCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bindAccountOneclickAc;

  @NonNull
  public final TextView changeBtOneclickAc;

  /**
   * This is the same object as rootView; it is taken from the root by a cast, not found by id.
   */
  @NonNull
  public final LinearLayout containerOneclickAc;

  public LayoutOneclickCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindAccountOneclickAc, @NonNull TextView changeBtOneclickAc,
      @NonNull LinearLayout containerOneclickAc) {
    this.rootView = rootView;
    this.bindAccountOneclickAc = bindAccountOneclickAc;
    this.changeBtOneclickAc = changeBtOneclickAc;
    this.containerOneclickAc = containerOneclickAc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneclickCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneclickCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView below attaches on request and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.layout_oneclick_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneclickCenterBinding bind(@NonNull View rootView) {
    int id;
    // Only the two text views are searched for. The id of whichever lookup returns null first
    // stays in id for the error message.
    missingId: {
      id = R.id.bind_account_oneclick_ac;
      TextView bindAccountOneclickAc = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountOneclickAc == null) {
        break missingId;
      }

      id = R.id.changeBt_oneclick_ac;
      TextView changeBtOneclickAc = ViewBindings.findChildViewById(rootView, id);
      if (changeBtOneclickAc == null) {
        break missingId;
      }

      // The cast runs only after both texts were found, and it throws a ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout containerOneclickAc = (LinearLayout) rootView;

      return new LayoutOneclickCenterBinding(containerOneclickAc, bindAccountOneclickAc,
          changeBtOneclickAc, containerOneclickAc);
    }
    // Example: if changeBt_oneclick_ac is absent, id holds R.id.changeBt_oneclick_ac, and the
    // message ends with package:id/changeBt_oneclick_ac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
