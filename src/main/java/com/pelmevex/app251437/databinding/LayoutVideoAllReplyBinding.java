/*
 * Wraps the LinearLayout root of layout_video_all_reply with no child lookups. inflate creates the
 * tree, and bind only checks for null and casts it.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

/**
 * Binding for R.layout.layout_video_all_reply; only the root is used.
 */
public final class LayoutVideoAllReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVideoAllReplyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoAllReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoAllReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_all_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoAllReplyBinding bind(@NonNull View rootView) {
    // A null would pass the cast unnoticed, so this makes a null argument fail immediately with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutVideoAllReplyBinding((LinearLayout) rootView);
  }
}
