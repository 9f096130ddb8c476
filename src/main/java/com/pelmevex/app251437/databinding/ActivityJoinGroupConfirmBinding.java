/*
 * Binds the join group confirm layout, whose root is a LinearLayout, to final fields for its
 * toolbar, buttons, image and text views. inflate creates the layout and passes the root to bind.
 * bind looks up each required child by id and throws, naming the first one missing. rootContainer
 * is not looked up at all: it is the root itself, so rootView and rootContainer always point to
 * the same view.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ActivityJoinGroupConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ImageView ivGroup;

  /**
   * Filled by casting the root, not by an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView title;

  /**
   * Declared with the android.support.v7 Toolbar class, so the view with id toolbar must be an
   * instance of that class for the cast in bind to pass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGroupDes;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvNum;

  /**
   * Trusts its arguments; only bind checks that they are non-null, and it passes the root twice,
   * as rootView and as rootContainer.
   */
  public ActivityJoinGroupConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull Button btnJoin, @NonNull ImageView ivGroup,
      @NonNull LinearLayout rootContainer, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tvGroupDes, @NonNull TextView tvGroupName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnJoin = btnJoin;
    this.ivGroup = ivGroup;
    this.rootContainer = rootContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.tvGroupDes = tvGroupDes;
    this.tvGroupName = tvGroupName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinGroupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinGroupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attaching happens through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_join_group_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinGroupConfirmBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Leaving this labeled block early keeps id at the lookup that failed, so the throw below can
    // name it. Example: with btn_back and btn_join present but iv_group absent, the error names
    // iv_group.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      // The cast runs before the title, toolbar and text lookups, so a root that is not a
      // LinearLayout throws ClassCastException here, after three views were already found.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_group_des;
      TextView tvGroupDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDes == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Passes one instance for both the root and the container arguments.
      return new ActivityJoinGroupConfirmBinding((LinearLayout) rootView, btnBack, btnJoin, ivGroup,
          rootContainer, title, toolbar, tvGroupDes, tvGroupName, tvNum);
    }
    // Converts the failing id to its full resource name for the message, then throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
