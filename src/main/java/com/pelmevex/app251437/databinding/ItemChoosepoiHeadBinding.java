/*
 * Binds the item_choosepoi_head layout, a RelativeLayout root with an ImageView, a plain View and
 * a TextView. Both inflate overloads end in bind, which looks the children up by id and throws
 * naming the first one missing. The root is exposed twice, through rootView and rootAlias.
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

public final class ItemChoosepoiHeadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icChoose;

  @NonNull
  public final View line;

  @NonNull
  public final TextView poiInfo;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  public ItemChoosepoiHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icChoose,
      @NonNull View line, @NonNull TextView poiInfo, @NonNull RelativeLayout rootAlias) {
    this.rootView = rootView;
    this.icChoose = icChoose;
    this.line = line;
    this.poiInfo = poiInfo;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosepoiHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosepoiHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is separate, and a null parent
    // with attachToParent true is not supported.
    View root = inflater.inflate(R.layout.item_choosepoi_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosepoiHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_choose;
      // Each lookup searches the root's descendants. The first null result breaks out with its id,
      // so later ids are not checked.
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

      // Cast after all lookups succeed, so every missing child is reported before the root's type
      // is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      // root and rootView are one object, passed once for each root field.
      return new ItemChoosepoiHeadBinding((RelativeLayout) rootView, icChoose, line, poiInfo, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
