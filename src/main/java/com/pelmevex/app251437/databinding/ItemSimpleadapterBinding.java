/*
 * Binds item_simpleadapter, a RelativeLayout row with a TextView and a second view stored as
 * separatorView, looked up by the ids tv and view. inflate creates the tree, optionally adds it to
 * parent, and passes it to bind. bind returns the binding only when both ids resolve; otherwise it
 * throws with the missing id's resource name.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ItemSimpleadapterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View separatorView;

  public ItemSimpleadapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.textView = textView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so bind always sees the layout root; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_simpleadapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleadapterBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Order matters for the error: with both children absent, the exception names tv.
      id = R.id.tv;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view;
      // Any view class with this id is accepted because the field is a plain View.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new ItemSimpleadapterBinding((RelativeLayout) rootView, textView, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
