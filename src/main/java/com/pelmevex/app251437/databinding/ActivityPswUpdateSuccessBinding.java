/*
 * Binds the activity_psw_update_success layout to typed references for its root and its confirm
 * button. Inflation goes through the inflate overloads into bind. bind throws with the id's
 * resource name if the button is missing. The one id checked is btn_confirm, so that is the only
 * name the error can carry.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;

public final class ActivityPswUpdateSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VariableStateButton confirmButton;

  /**
   * Not a separate view: bind fills it with the root cast to LinearLayout, so it is always
   * identical to rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  public ActivityPswUpdateSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull VariableStateButton confirmButton, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPswUpdateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPswUpdateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens on the next step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_psw_update_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPswUpdateSuccessBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      VariableStateButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This step sets no id and cannot take the break, so a root of the wrong type fails with
      // ClassCastException rather than the missing-id message.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new ActivityPswUpdateSuccessBinding((LinearLayout) rootView, confirmButton,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
