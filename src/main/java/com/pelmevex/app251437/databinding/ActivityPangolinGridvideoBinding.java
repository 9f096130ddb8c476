/*
 * Connects the activity_pangolin_gridvideo layout to typed fields. inflate creates the view tree
 * from the resource and passes its root to bind. bind then resolves four required children by id,
 * in a fixed order: finish_grid_video, grid_frame, title_grid_video and tool_bar_grid_video. The
 * LinearLayout root and the four children are held in one immutable object whose fields callers
 * read directly. If any child is absent, bind throws, so a returned binding has no null fields.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ActivityPangolinGridvideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout finishGridVideo;

  @NonNull
  public final FrameLayout gridFrame;

  @NonNull
  public final TextView titleGridVideo;

  @NonNull
  public final Toolbar toolBarGridVideo;

  public ActivityPangolinGridvideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout finishGridVideo, @NonNull FrameLayout gridFrame,
      @NonNull TextView titleGridVideo, @NonNull Toolbar toolBarGridVideo) {
    this.rootView = rootView;
    this.finishGridVideo = finishGridVideo;
    this.gridFrame = gridFrame;
    this.titleGridVideo = titleGridVideo;
    this.toolBarGridVideo = toolBarGridVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPangolinGridvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachment off keeps the returned root as the layout's top view. Calling
   * addView manually afterwards then gives the same attached result as inflating straight into
   * parent.
   */
  @NonNull
  public static ActivityPangolinGridvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pangolin_gridvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPangolinGridvideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported. If finish_grid_video and grid_frame resolve
    // but title_grid_video does not, id still holds title_grid_video when the block is left, and
    // tool_bar_grid_video is never searched.
    missingId: {
      id = R.id.finish_grid_video;
      RelativeLayout finishGridVideo = ViewBindings.findChildViewById(rootView, id);
      if (finishGridVideo == null) {
        break missingId;
      }

      id = R.id.grid_frame;
      FrameLayout gridFrame = ViewBindings.findChildViewById(rootView, id);
      if (gridFrame == null) {
        break missingId;
      }

      id = R.id.title_grid_video;
      TextView titleGridVideo = ViewBindings.findChildViewById(rootView, id);
      if (titleGridVideo == null) {
        break missingId;
      }

      id = R.id.tool_bar_grid_video;
      Toolbar toolBarGridVideo = ViewBindings.findChildViewById(rootView, id);
      if (toolBarGridVideo == null) {
        break missingId;
      }

      // Reaching this return means all four lookups succeeded. The cast expects the layout's root
      // element to be a LinearLayout.
      return new ActivityPangolinGridvideoBinding((LinearLayout) rootView, finishGridVideo,
          gridFrame, titleGridVideo, toolBarGridVideo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
