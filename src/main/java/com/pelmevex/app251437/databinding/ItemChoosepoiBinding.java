/*
 * Binds the item_choosepoi layout, a RelativeLayout root with an ImageView, a plain View and two
 * TextViews. inflate hands the inflated root to bind, which looks up each child by id and throws
 * naming the first missing one. The root is stored in both rootView and rootAlias.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ItemChoosepoiBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icChoose;

  @NonNull
  public final View line;

  @NonNull
  public final TextView poiInfo;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final TextView poiLocation;

  /**
   * rootAlias is the fifth parameter, between poiInfo and poiLocation, so callers building this
   * directly must keep that order.
   */
  public ItemChoosepoiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icChoose,
      @NonNull View line, @NonNull TextView poiInfo, @NonNull RelativeLayout rootAlias,
      @NonNull TextView poiLocation) {
    this.rootView = rootView;
    this.icChoose = icChoose;
    this.line = line;
    this.poiInfo = poiInfo;
    this.rootAlias = rootAlias;
    this.poiLocation = poiLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosepoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosepoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root matching layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_choosepoi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosepoiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in order, and the first one that returns null ends the block with its id kept.
      id = R.id.ic_choose;
      ImageView icChoose = ViewBindings.findChildViewById(rootView, id);
      if (icChoose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.poi_info;
      TextView poiInfo = ViewBindings.findChildViewById(rootView, id);
      if (poiInfo == null) {
        break missingId;
      }

      // The root is cast after three lookups. With a root that is not a RelativeLayout, a missing
      // ic_choose, line or poi_info is still reported by name, but the poi_location check is never
      // reached before the ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.poi_location;
      TextView poiLocation = ViewBindings.findChildViewById(rootView, id);
      if (poiLocation == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and rootAlias.
      return new ItemChoosepoiBinding((RelativeLayout) rootView, icChoose, line, poiInfo, root,
          poiLocation);
    }
    // Converts the kept numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
