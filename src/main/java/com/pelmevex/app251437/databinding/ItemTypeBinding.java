/*
 * Binds item_type, a RelativeLayout holding one RTextView with the id type_name. inflate builds
 * the tree, attaches it to parent only when asked, and hands it to bind. bind returns a binding of
 * root and label when the child exists, and otherwise throws naming that id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.qianfanyun.qfui.rlayout.RTextView;

public final class ItemTypeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RTextView typeNameView;

  public ItemTypeBinding(@NonNull RelativeLayout rootView, @NonNull RTextView typeNameView) {
    this.rootView = rootView;
    this.typeNameView = typeNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root; attachToParent true then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // This is the only id checked, so a missing-view error here always reports type_name.
      id = R.id.type_name;
      RTextView typeNameView = ViewBindings.findChildViewById(rootView, id);
      if (typeNameView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemTypeBinding((RelativeLayout) rootView, typeNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
