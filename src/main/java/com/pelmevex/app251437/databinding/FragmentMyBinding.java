/*
 * Binds the fragment_my layout: a LinearLayout root, also exposed as rootLayout, plus a
 * MainTabBar, a RecyclerView and a SwipeRefreshLayout found by id. inflate creates the tree and
 * passes it to bind. bind builds the binding only if all three children exist; otherwise it
 * throws, naming the first missing id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MainTabBar mainTabBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull MainTabBar mainTabBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.mainTabBar = mainTabBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back even when a parent is given; attaching
    // is done manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is also bound as rootLayout
      LinearLayout rootLayout = (LinearLayout) rootView;

      // rootLayout was cast before this first lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check. rootLayout and rootView hold the same
      // object.
      id = R.id.mainTabBar;
      MainTabBar mainTabBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTabBar == null) {
        break missingId;
      }

      // The order is mainTabBar, recyclerView, swiperefreshlayout. If mainTabBar resolves but
      // recyclerView does not, id is R.id.recyclerView and the last lookup is skipped.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMyBinding((LinearLayout) rootView, rootLayout, mainTabBar, recyclerView,
          swipeRefreshLayout);
    }
    // Reached only through a break. The message names the single view that failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
