/*
 * Binds the highlight_pai_friend layout, whose root is a RelativeLayout, to a typed object
 * exposing that root and its single image child ivText. Both inflate overloads inflate the layout
 * and pass the root to bind, which throws if iv_text is absent. A binding built by bind therefore
 * never holds a null field.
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

public final class HighlightPaiFriendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivText;

  public HighlightPaiFriendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivText) {
    this.rootView = rootView;
    this.ivText = ivText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightPaiFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightPaiFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens on the
    // next lines, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.highlight_pai_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightPaiFriendBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      // bind accepts any view, but this cast throws ClassCastException unless the root is a
      // RelativeLayout.
      return new HighlightPaiFriendBinding((RelativeLayout) rootView, ivText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
