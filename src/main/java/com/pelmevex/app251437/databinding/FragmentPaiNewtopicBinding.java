/*
 * Binds the fragment_pai_newtopic layout, a LinearLayout root with a back button area, a toolbar,
 * a title text and a pull-refresh list, to typed fields. Both inflate overloads inflate the layout
 * and hand the root to bind. bind looks up each child by id in a fixed order and stops at the
 * first one that is absent, then throws an exception naming that id.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.QfPullRefreshRecycleView;

public final class FragmentPaiNewtopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final QfPullRefreshRecycleView recyclerView;

  @NonNull
  public final TextView title;

  public FragmentPaiNewtopicBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backButton, @NonNull LinearLayout container,
      @NonNull Toolbar toolbar, @NonNull QfPullRefreshRecycleView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaiNewtopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiNewtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters; attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pai_newtopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiNewtopicBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run back button, toolbar, list, then title; when several views are absent,
      // only the first in this order is reported.
      id = R.id.pai_newtopic_imb_back;
      RelativeLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // container is the root itself, not a looked-up child, so container and rootView refer to
      // the same view. ViewBindings.findChildViewById searches only the root's children, so the
      // root is taken by cast instead.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pai_newtopic_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      QfPullRefreshRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPaiNewtopicBinding((LinearLayout) rootView, backButton, container, toolbar,
          recyclerView, title);
    }
    // id holds the failed lookup; a missing title, for example, gives a message ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
