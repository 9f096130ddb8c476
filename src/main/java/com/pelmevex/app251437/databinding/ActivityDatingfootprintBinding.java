/*
 * Binds the activity_datingfootprint layout: a LinearLayout root holding a back ImageView, a
 * PagerSlidingTabStrip and a ViewPager, each kept in a final public field. Every instance is
 * created inside bind, either directly or after one of the inflate methods. bind either returns a
 * fully populated binding or throws, so there is no partly bound state. The binding keeps no other
 * state, so it can be recreated whenever the view tree is.
 */
package com.pelmevex.app251437.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;

/**
 * Binding for R.layout.activity_datingfootprint: back button, tab strip over the footprint pages.
 */
public final class ActivityDatingfootprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that only bind can build an instance, after every view has been checked.
   */
  private ActivityDatingfootprintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull PagerSlidingTabStrip tabStrip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatingfootprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatingfootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_datingfootprint, parent, false);
    if (attachToParent) {
      // addView uses the layout params the inflater derived from parent, since inflation was done
      // with that parent but without attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatingfootprintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tabStrip;
      PagerSlidingTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDatingfootprintBinding((LinearLayout) rootView, ivBack, tabStrip, viewPager);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
