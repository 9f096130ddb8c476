/*
 * Binds item_special_topic_top, a LinearLayout that holds a divider view and the app's
 * CustomRecyclerView. inflate creates the view tree, attaches it to parent only when asked, and
 * passes it to bind. bind checks divider_module before rv_content, returns a binding of both, and
 * otherwise throws with the resource name of the first id not found.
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
import com.pelmevex.app251437.wedgit.CustomRecyclerView;

public final class ItemSpecialTopicTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CustomRecyclerView contentRecyclerView;

  public ItemSpecialTopicTopBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull CustomRecyclerView contentRecyclerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.contentRecyclerView = contentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialTopicTopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialTopicTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root comes back to bind; attachToParent true
    // then relies on parent being non-null.
    View root = inflater.inflate(R.layout.item_special_topic_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialTopicTopBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // With both children missing, the error names divider_module because it is checked first.
      id = R.id.divider_module;
      // dividerView is a plain View, so any widget class with this id satisfies the lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // A view with rv_content that is not a CustomRecyclerView fails on the cast with
      // ClassCastException.
      CustomRecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      // Needs a LinearLayout root for this cast to succeed.
      return new ItemSpecialTopicTopBinding((LinearLayout) rootView, dividerView,
          contentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
