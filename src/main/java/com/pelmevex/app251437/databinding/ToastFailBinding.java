/*
 * Binds the toast_fail layout to a LinearLayout root and one TextView. The TextView is looked up
 * under the same R.id.num_add_experience constant that ToastExperienceUpBinding uses. inflate
 * creates the tree and bind resolves that child or throws.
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

public final class ToastFailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView numAddExperience;

  public ToastFailBinding(@NonNull LinearLayout rootView, @NonNull TextView numAddExperience) {
    this.rootView = rootView;
    this.numAddExperience = numAddExperience;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is done only through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toast_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastFailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block, and id still holds R.id.num_add_experience
    // for the error message.
    missingId: {
      id = R.id.num_add_experience;
      TextView numAddExperience = ViewBindings.findChildViewById(rootView, id);
      if (numAddExperience == null) {
        break missingId;
      }

      // Throws ClassCastException if the toast_fail root is not a LinearLayout.
      return new ToastFailBinding((LinearLayout) rootView, numAddExperience);
    }
    // The ID is turned into its resource name so the exception tells which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
