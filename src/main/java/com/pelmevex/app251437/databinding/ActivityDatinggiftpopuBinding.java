/*
 * Gathers the eight required views of activity_datinggiftpopu into final fields. These are the
 * back ImageView and title TextView, the PagerSlidingTabStrip with its ViewPager, the bottomButton
 * LinearLayout, and the rank, avatar and name views. bind checks them in that order and throws on
 * the first one absent, so a binding object exists only when the whole layout matches. The inflate
 * overloads create the tree and then bind it, and getRoot returns the LinearLayout root for the
 * caller to display.
 */
package com.pelmevex.app251437.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;

/**
 * Binding for R.layout.activity_datinggiftpopu: title bar, tab strip and pages, and the bottom bar with the own rank.
 */
public final class ActivityDatinggiftpopuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final TextView tvRankBottomDatingpopu;

  @NonNull
  public final ImageView ivavatarBottomDatingpopu;

  @NonNull
  public final TextView tvNameBottomDatingpopu;

  /**
   * Takes all eight views plus the root, and only bind calls it, once every lookup has succeeded.
   */
  private ActivityDatinggiftpopuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull PagerSlidingTabStrip tabStrip, @NonNull ViewPager viewPager, @NonNull LinearLayout bottomButton, @NonNull TextView tvRankBottomDatingpopu, @NonNull ImageView ivavatarBottomDatingpopu, @NonNull TextView tvNameBottomDatingpopu) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
    this.bottomButton = bottomButton;
    this.tvRankBottomDatingpopu = tvRankBottomDatingpopu;
    this.ivavatarBottomDatingpopu = ivavatarBottomDatingpopu;
    this.tvNameBottomDatingpopu = tvNameBottomDatingpopu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent so the root's layout_ attributes become layout params of that parent's
    // type, then added by hand if requested.
    View root = inflater.inflate(R.layout.activity_datinggiftpopu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatinggiftpopuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.bottom_button;
      // The generic lookup is cast to the declared type at assignment, so a view with this id that
      // is not a LinearLayout throws ClassCastException instead of reaching the null check.
      LinearLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      // Worked case: if the first five views exist and tv_rank_bottom_datingpopu is missing, id
      // holds that resource when the break runs. The avatar and name lookups are skipped, and the
      // exception message ends with id/tv_rank_bottom_datingpopu.
      id = R.id.tv_rank_bottom_datingpopu;
      TextView tvRankBottomDatingpopu = ViewBindings.findChildViewById(rootView, id);
      if (tvRankBottomDatingpopu == null) {
        break missingId;
      }

      id = R.id.ivavatar_bottom_datingpopu;
      ImageView ivavatarBottomDatingpopu = ViewBindings.findChildViewById(rootView, id);
      if (ivavatarBottomDatingpopu == null) {
        break missingId;
      }

      id = R.id.tv_name_bottom_datingpopu;
      TextView tvNameBottomDatingpopu = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBottomDatingpopu == null) {
        break missingId;
      }

      return new ActivityDatinggiftpopuBinding((LinearLayout) rootView, ivBack, tvTitle, tabStrip, viewPager, bottomButton, tvRankBottomDatingpopu, ivavatarBottomDatingpopu, tvNameBottomDatingpopu);
    }
    // This local shares its name with the block label without conflict, because Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
