/*
 * Builds a typed holder for the activity_pangolin_fullvideo layout. inflate turns the layout
 * resource into views, and bind looks up the two FrameLayout children by id and wraps them with
 * the RelativeLayout root. Callers use getRoot as the screen content and reach the frames through
 * the public final fields. bind throws instead of returning a holder with a null field.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ActivityPangolinFullvideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout drawStyle1Frame;

  @NonNull
  public final FrameLayout drawStyle1Frame2;

  public ActivityPangolinFullvideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout drawStyle1Frame, @NonNull FrameLayout drawStyle1Frame2) {
    this.rootView = rootView;
    this.drawStyle1Frame = drawStyle1Frame;
    this.drawStyle1Frame2 = drawStyle1Frame2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPangolinFullvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachment off, so the returned view is the layout's own root
   * rather than parent. It is added to parent by hand afterwards, so bind gets the same root
   * either way.
   */
  @NonNull
  public static ActivityPangolinFullvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pangolin_fullvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPangolinFullvideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id behind. For example,
    // if draw_style1_frame is found but draw_style1_frame2 is not, the exception names
    // draw_style1_frame2.
    missingId: {
      id = R.id.draw_style1_frame;
      FrameLayout drawStyle1Frame = ViewBindings.findChildViewById(rootView, id);
      if (drawStyle1Frame == null) {
        break missingId;
      }

      id = R.id.draw_style1_frame2;
      FrameLayout drawStyle1Frame2 = ViewBindings.findChildViewById(rootView, id);
      if (drawStyle1Frame2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityPangolinFullvideoBinding((RelativeLayout) rootView, drawStyle1Frame,
          drawStyle1Frame2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
