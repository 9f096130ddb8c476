/*
 * Binds the fragment_pai24hactive layout: a LinearLayout root and one RecyclerView of the support
 * library type, written with its fully qualified name. inflate builds the tree from the layout
 * resource and passes the root to bind. bind finds the list by ID and returns a binding holding
 * both views. If the list is absent, bind throws a NullPointerException carrying the recyclerView
 * resource name.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.QfPullRefreshRecycleView;

/**
 * View binding for fragment_pai24hactive, a LinearLayout root holding a RecyclerView.
 */
public final class FragmentPai24hactiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  public FragmentPai24hactiveBinding(@NonNull LinearLayout root,
      @NonNull android.support.v7.widget.RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPai24hactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPai24hactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters. When
    // attachToParent is true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pai24hactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPai24hactiveBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold recyclerView if the block exits early, so that is the
    // name the exception reports.
    missingId: {
      id = R.id.recyclerView;
      // The child under the recyclerView ID must be a RecyclerView, or the generic
      // lookup fails on the cast.
      android.support.v7.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,
          R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentPai24hactiveBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
