/*
 * Binds item_simpleadapter2, a RelativeLayout row that holds a TextView and a second view stored
 * as separatorView. inflate builds the tree and then calls bind. bind resolves tv2 and then view2
 * by id, returns the binding when both exist, and otherwise throws naming the id that was missing.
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

public final class ItemSimpleadapter2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View separatorView;

  public ItemSimpleadapter2Binding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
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
  public static ItemSimpleadapter2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleadapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching then happens
    // manually, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_simpleadapter2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleadapter2Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // When both are missing, the message reports tv2, since that id is tried first.
      id = R.id.tv2;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view2;
      // separatorView is typed as a plain View, so whatever class carries view2 is accepted.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new ItemSimpleadapter2Binding((RelativeLayout) rootView, textView, separatorView);
    }
    // The numeric id is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
