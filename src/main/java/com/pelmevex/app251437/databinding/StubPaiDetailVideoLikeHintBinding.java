/*
 * Wraps the stub_pai_detail_video_like_hint layout so callers get its LinearLayout root and its
 * VideoLikeHintView child as typed fields instead of looking them up each time. Both inflate
 * overloads build the view tree and pass it to bind, which finds the child and builds the holder.
 * bind can also be called directly on a tree that is already inflated.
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
import com.pelmevex.app251437.wedgit.VideoLikeHintView;

public final class StubPaiDetailVideoLikeHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VideoLikeHintView videoLikeHintView;

  public StubPaiDetailVideoLikeHintBinding(@NonNull LinearLayout rootView,
      @NonNull VideoLikeHintView videoLikeHintView) {
    this.rootView = rootView;
    this.videoLikeHintView = videoLikeHintView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubPaiDetailVideoLikeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubPaiDetailVideoLikeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false defers attaching so
    // the addView below is the only attach; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_pai_detail_video_like_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubPaiDetailVideoLikeHintBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.videoLikeHintView;
      VideoLikeHintView videoLikeHintView = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeHintView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new StubPaiDetailVideoLikeHintBinding((LinearLayout) rootView, videoLikeHintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
