/*
 * Holds typed references to the views of the activity_private_protect layout, so a screen can
 * reach them without repeated lookups. Both inflate overloads inflate the layout and end in bind,
 * and a caller with an already inflated root can call bind directly. bind looks up each required
 * child by id in a fixed order and builds the holder only when every lookup succeeds. Otherwise it
 * throws with the resource name of the first id it could not find. The fields are final and are
 * set once in the constructor.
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
import com.pelmevex.app251437.wedgit.ToggleButton;
import com.pelmevex.app251437.wedgit.CustomRecyclerView;

/**
 * Every field points into one inflated view tree, so holding this object keeps that whole tree
 * reachable for as long as the holder lives.
 */
public final class ActivityPrivateProtectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself instead of looking up a child, so both
   * names refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final TextView paiParticipateTitle;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout personInfoGuideLayout;

  @NonNull
  public final ToggleButton readToggleButton;

  @NonNull
  public final ToggleButton searchToggleButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView permissionTitle;

  /**
   * Stores the arguments without checking them; bind is the path that makes sure each one was
   * found.
   */
  public ActivityPrivateProtectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull RelativeLayout btnBack,
      @NonNull TextView paiParticipateTitle, @NonNull CustomRecyclerView recyclerView,
      @NonNull RelativeLayout personInfoGuideLayout, @NonNull ToggleButton readToggleButton,
      @NonNull ToggleButton searchToggleButton, @NonNull Toolbar toolbar,
      @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.btnBack = btnBack;
    this.paiParticipateTitle = paiParticipateTitle;
    this.recyclerView = recyclerView;
    this.personInfoGuideLayout = personInfoGuideLayout;
    this.readToggleButton = readToggleButton;
    this.searchToggleButton = searchToggleButton;
    this.toolbar = toolbar;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateProtectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only to build layout parameters and returns the
    // inflated root itself, so bind receives the root rather than the parent. Attaching is done by
    // hand afterwards, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_private_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateProtectBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      // The root must itself be a LinearLayout, or this cast throws ClassCastException before any
      // child is looked up.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // Lookups run in this order, so when several ids are missing, only the earliest in this
      // sequence is reported.
      id = R.id.btn_back;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pai_participate_title;
      TextView paiParticipateTitle = ViewBindings.findChildViewById(rootView, id);
      if (paiParticipateTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_person_info_guide;
      RelativeLayout personInfoGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (personInfoGuideLayout == null) {
        break missingId;
      }

      id = R.id.tb_read;
      // The result type comes from the assignment, so a view that has this id but is not a
      // ToggleButton fails with ClassCastException instead of the missing-id error.
      ToggleButton readToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (readToggleButton == null) {
        break missingId;
      }

      id = R.id.tb_search;
      ToggleButton searchToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (searchToggleButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      return new ActivityPrivateProtectBinding((LinearLayout) rootView, rootContainer, btnBack,
          paiParticipateTitle, recyclerView, personInfoGuideLayout, readToggleButton,
          searchToggleButton, toolbar, permissionTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // the first four lookups succeed and tb_read is absent, the message ends with the name of
    // tb_read in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
