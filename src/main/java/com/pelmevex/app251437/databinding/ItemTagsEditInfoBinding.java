/*
 * Wraps item_tags_edit_info, a layout whose root is itself a TextView. inflate creates it,
 * attaches it to parent only on request, and calls bind. bind null-checks the view, casts it, and
 * stores that same object as both rootView and contentView.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

public final class ItemTagsEditInfoBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView contentView;

  public ItemTagsEditInfoBinding(@NonNull TextView rootView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagsEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagsEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the TextView root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_tags_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagsEditInfoBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so this gives a null argument a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place, so contentView and rootView are the same instance; a root that
    // is not a TextView throws ClassCastException here.
    TextView contentView = (TextView) rootView;

    return new ItemTagsEditInfoBinding((TextView) rootView, contentView);
  }
}
