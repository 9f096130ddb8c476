/*
 * Binds activity_edit_datingname, giving typed access to a back ImageView, save and copy
 * TextViews, the name EditText and a RecyclerView of names. A binding is built by inflate followed
 * by bind, or by bind alone on an existing tree. bind checks the five views in declaration order
 * and throws a NullPointerException naming the first absent id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

/**
 * Binding for R.layout.activity_edit_datingname: back, save and copy buttons, the name input and the suggested names.
 */
public final class ActivityEditDatingnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * A Button in the layout would also fit this type, since Button extends TextView; any view not
   * derived from TextView makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView copyButton;

  /**
   * Declared as EditText so getText returns an Editable the caller can read or change in place.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final RecyclerView nameRecyclerView;

  private ActivityEditDatingnameBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView saveButton, @NonNull TextView copyButton, @NonNull EditText nameInput, @NonNull RecyclerView nameRecyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.copyButton = copyButton;
    this.nameInput = nameInput;
    this.nameRecyclerView = nameRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false there and calling addView
    // afterwards means the returned root is always this layout's LinearLayout, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.activity_edit_datingname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDatingnameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Worked case: a layout with back_button and save_button but no copy_button breaks here with
      // id set to R.id.copy_button. name_input and name_recycler_view are then never searched, and
      // the message names copy_button.
      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_recycler_view;
      RecyclerView nameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nameRecyclerView == null) {
        break missingId;
      }

      return new ActivityEditDatingnameBinding((LinearLayout) rootView, backButton, saveButton, copyButton, nameInput, nameRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
