/*
 * Gives typed access to the im_test_item layout: a LinearLayout root and its one text child,
 * tvMsg. inflate creates the view tree and hands it to bind. bind also accepts trees inflated
 * elsewhere, provided they contain tv_msg and have a LinearLayout root.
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

public final class ImTestItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  public ImTestItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImTestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params taken from its
    // layout_ attributes, so the caller that adds it decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImTestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done manually below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.im_test_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImTestItemBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, even when tv_msg
      // was found inside it.
      return new ImTestItemBinding((LinearLayout) rootView, tvMsg);
    }
    // The message uses the full resource name, in the form package:id/tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
