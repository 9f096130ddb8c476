/*
 * Binds the item_setting_emchat row: a title TextView and the app's own ToggleButton, both found
 * under a LinearLayout root. inflate creates the tree without attaching it, adds it to parent only
 * on request, and then calls bind. bind looks up the title first and the toggle second, and throws
 * naming the first missing id.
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
import com.pelmevex.app251437.wedgit.ToggleButton;

public final class ItemSettingEmchatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ToggleButton toggleButton;

  public ItemSettingEmchatBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingEmchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingEmchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the return value is the layout
    // root that bind expects; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_emchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingEmchatBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // If both views are absent, the error names setting_title because it is checked first.
      id = R.id.setting_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.setting_togglebutton;
      // A view with this id that is not the app's ToggleButton class fails on the cast with
      // ClassCastException.
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root class throws here.
      return new ItemSettingEmchatBinding((LinearLayout) rootView, titleView, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
