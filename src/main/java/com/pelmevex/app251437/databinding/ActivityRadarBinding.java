/*
 * Binds the activity_radar layout, whose root is a RelativeLayout, to typed references for a
 * finish button, the RadarView, a bottom bar, a delete-location area, a toolbar and four text
 * views. The inflate overloads inflate the layout and pass the root to bind. bind checks nine
 * children by id in a fixed order and throws with the first missing id's resource name.
 * rootContainer is the root itself, so it needs no lookup. All references are final and set once
 * in the constructor.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.RadarView.RadarView;

public final class ActivityRadarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnFinish;

  /**
   * Always identical to rootView, because bind fills it from the root cast.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Declared as the app's RadarView class, so the view with the radarView id must be that type, or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final RadarView radarView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlDeleteLocation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewDynamic;

  @NonNull
  public final TextView tvViewNext;

  /**
   * Keeps the arguments without validation; only bind proves that each one was found.
   */
  public ActivityRadarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnFinish, @NonNull RelativeLayout rootContainer,
      @NonNull RadarView radarView, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlDeleteLocation, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle, @NonNull TextView tvViewAll, @NonNull TextView tvViewDynamic,
      @NonNull TextView tvViewNext) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.rootContainer = rootContainer;
    this.radarView = radarView;
    this.rlBottom = rlBottom;
    this.rlDeleteLocation = rlDeleteLocation;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.tvViewDynamic = tvViewDynamic;
    this.tvViewNext = tvViewNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters; with false the inflater returns the root itself, and
    // the manual addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The finish button is checked before anything else, so a layout missing it reports
      // btn_finish regardless of what else is absent.
      id = R.id.btn_finish;
      RelativeLayout btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // This step sets no id and cannot break; a root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.radarView;
      RadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_delete_location;
      RelativeLayout rlDeleteLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteLocation == null) {
        break missingId;
      }

      // The Toolbar type here must match the class actually used in the layout, or the assignment
      // fails with ClassCastException rather than the missing-id message.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The three tv_view lookups run in the order all, dynamic, next; if tv_view_dynamic and
      // tv_view_next are both missing, only tv_view_dynamic is named.
      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tv_view_dynamic;
      TextView tvViewDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDynamic == null) {
        break missingId;
      }

      id = R.id.tv_view_next;
      TextView tvViewNext = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNext == null) {
        break missingId;
      }

      return new ActivityRadarBinding((RelativeLayout) rootView, btnFinish, rootContainer,
          radarView, rlBottom, rlDeleteLocation, toolbar, tvTitle, tvViewAll, tvViewDynamic,
          tvViewNext);
    }
    // id holds the failed lookup's id, which getResourceName turns into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
