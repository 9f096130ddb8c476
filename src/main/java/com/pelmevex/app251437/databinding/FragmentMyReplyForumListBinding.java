/*
 * Binds the fragment_my_reply_forum_list layout, exposing a LinearLayout root, a RecyclerView and
 * a SwipeRefreshLayout. inflate produces the view tree and bind looks up the two children by ID,
 * the RecyclerView first. If either child is missing, no binding is built and a
 * NullPointerException names the child that was absent. getRoot hands back the root given to the
 * constructor.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class FragmentMyReplyForumListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentMyReplyForumListBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMyReplyForumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReplyForumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, using parent only for layout parameters. It is attached below
    // only when asked, and that path dereferences parent.
    View root = inflater.inflate(R.layout.fragment_my_reply_forum_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReplyForumListBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the code after the block know which lookup failed without
    // tracking it separately. A successful pass returns from inside the block instead.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView,
          R.id.swiperefreshlayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMyReplyForumListBinding((LinearLayout) rootView, recyclerView,
          swipeRefreshLayout);
    }
    // The numeric ID is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
