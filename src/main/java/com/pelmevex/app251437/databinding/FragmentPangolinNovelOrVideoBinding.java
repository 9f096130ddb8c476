/*
 * Binds the fragment_pangolin_novel_or_video layout, a LinearLayout root holding several
 * FrameLayout containers, a tab bar, a progress bar and a swipe-refresh layout, to typed fields.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up seven
 * children by id in a fixed order and throws on the first one that is absent. The root itself is
 * exposed twice, as rootView and as contentLayout.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.AllowSwipeRefreshLayout;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;

public final class FragmentPangolinNovelOrVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout gridFrame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MainTabBar mainTabBarCloud;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AllowSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout webLayout;

  /**
   * The constructor only stores the views it is given. bind is the path that checks each one is
   * non-null and that all come from the same inflated root.
   */
  public FragmentPangolinNovelOrVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout gridFrame, @NonNull LinearLayout contentLayout,
      @NonNull MainTabBar mainTabBarCloud, @NonNull ProgressBar progressBar,
      @NonNull AllowSwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout webLayout) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.fragmentContainer = fragmentContainer;
    this.gridFrame = gridFrame;
    this.contentLayout = contentLayout;
    this.mainTabBarCloud = mainTabBarCloud;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPangolinNovelOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPangolinNovelOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attaching is a separate step, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pangolin_novel_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPangolinNovelOrVideoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run fl_container, fragment_container, grid_frame, mainTabBar_cloud,
      // progressbar_pangolin, sw_pangolin, web_layout_pangolin; only the first missing view in
      // this order is reported.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.grid_frame;
      FrameLayout gridFrame = ViewBindings.findChildViewById(rootView, id);
      if (gridFrame == null) {
        break missingId;
      }

      // contentLayout is the root cast, not a child lookup, so it and rootView are one object.
      // ViewBindings.findChildViewById searches only the root's children, so it could not return
      // the root.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.mainTabBar_cloud;
      MainTabBar mainTabBarCloud = ViewBindings.findChildViewById(rootView, id);
      if (mainTabBarCloud == null) {
        break missingId;
      }

      // Several field names differ from their ids: progressBar, swipeRefreshLayout and webLayout
      // come from progressbar_pangolin, sw_pangolin and web_layout_pangolin.
      id = R.id.progressbar_pangolin;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sw_pangolin;
      AllowSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.web_layout_pangolin;
      FrameLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException before the binding is built.
      return new FragmentPangolinNovelOrVideoBinding((LinearLayout) rootView, flContainer,
          fragmentContainer, gridFrame, contentLayout, mainTabBarCloud, progressBar,
          swipeRefreshLayout, webLayout);
    }
    // id holds the last lookup attempted, which is the one that failed; if only the web layout
    // were absent, the message would end in id/web_layout_pangolin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
