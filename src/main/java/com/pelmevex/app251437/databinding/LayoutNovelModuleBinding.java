/*
 * Gives typed access to the novel-module layout: a divider, a module header, a RecyclerView and a
 * text view for the empty state. inflate builds the tree and bind resolves the four children by
 * id. The root LinearLayout is not looked up; it is cast and stored twice, as rootView and as
 * llNovelModule. A missing child stops the checks at once and throws a NullPointerException naming
 * that id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.qianfan.module.commonview.moduletopview.ClassicModuleTopView;

public final class LayoutNovelModuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View lineNovel;

  /**
   * This is the same object as rootView; bind casts the root into it rather than finding it by id.
   */
  @NonNull
  public final LinearLayout llNovelModule;

  @NonNull
  public final RecyclerView rvNovelCloudCon;

  @NonNull
  public final ClassicModuleTopView topCloudCon;

  @NonNull
  public final TextView tvEmptyNovelCloudCon;

  public LayoutNovelModuleBinding(@NonNull LinearLayout rootView, @NonNull View lineNovel,
      @NonNull LinearLayout llNovelModule, @NonNull RecyclerView rvNovelCloudCon,
      @NonNull ClassicModuleTopView topCloudCon, @NonNull TextView tvEmptyNovelCloudCon) {
    this.rootView = rootView;
    this.lineNovel = lineNovel;
    this.llNovelModule = llNovelModule;
    this.rvNovelCloudCon = rvNovelCloudCon;
    this.topCloudCon = topCloudCon;
    this.tvEmptyNovelCloudCon = tvEmptyNovelCloudCon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNovelModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNovelModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below on request, and it fails if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_novel_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNovelModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This child is typed as a plain View, so any view class under line_novel satisfies the
      // lookup.
      id = R.id.line_novel;
      View lineNovel = ViewBindings.findChildViewById(rootView, id);
      if (lineNovel == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a LinearLayout throws a
      // ClassCastException before rv_novel_cloud_con is searched.
      LinearLayout llNovelModule = (LinearLayout) rootView;

      id = R.id.rv_novel_cloud_con;
      RecyclerView rvNovelCloudCon = ViewBindings.findChildViewById(rootView, id);
      if (rvNovelCloudCon == null) {
        break missingId;
      }

      id = R.id.top_cloud_con;
      ClassicModuleTopView topCloudCon = ViewBindings.findChildViewById(rootView, id);
      if (topCloudCon == null) {
        break missingId;
      }

      id = R.id.tv_empty_novel_cloud_con;
      TextView tvEmptyNovelCloudCon = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNovelCloudCon == null) {
        break missingId;
      }

      // The root is passed for both rootView and llNovelModule, which is why those fields are the
      // same object.
      return new LayoutNovelModuleBinding(llNovelModule, lineNovel, llNovelModule,
          rvNovelCloudCon, topCloudCon, tvEmptyNovelCloudCon);
    }
    // Example: if top_cloud_con is absent, id holds R.id.top_cloud_con after the break, and the
    // exception message ends with that resource's full package:id/top_cloud_con name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
