package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.support.v4.view.ViewPager;

import com.pelmevex.app251437.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;

/**
 * Binding for R.layout.activity_pai_friend; rlTips is a nested binding for an included layout, not
 * a plain view.
 */
public final class ActivityPaiFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingActionButton floatButton;

  @NonNull
  public final MainTabBar mainTabBar;

  @NonNull
  public final LayoutTipsBinding rlTips;

  @NonNull
  public final ViewPager viewPager;

  public ActivityPaiFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FloatingActionButton floatButton,
      @NonNull MainTabBar mainTabBar, @NonNull LayoutTipsBinding rlTips,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.floatButton = floatButton;
    this.mainTabBar = mainTabBar;
    this.rlTips = rlTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaiFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaiFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pai_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaiFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container aliases the root and is not looked up by ID, so it cannot trigger the
      // missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.floatButton;
      FloatingActionButton floatButton = ViewBindings.findChildViewById(rootView, id);
      if (floatButton == null) {
        break missingId;
      }

      id = R.id.mainTabBar;
      MainTabBar mainTabBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTabBar == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      // The include is first found as a plain View, then handed to LayoutTipsBinding.bind, which
      // applies its own required-view checks.
      View rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there, naming the tips layout's view, not one
      // of this layout's.
      LayoutTipsBinding binding_rlTips = LayoutTipsBinding.bind(rlTips);

      // The field is viewPager but the looked-up ID is viewpager; the lowercase resource name is
      // the one that must exist.
      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPaiFriendBinding((LinearLayout) rootView, container, floatButton,
          mainTabBar, binding_rlTips, viewPager);
    }
    // Only IDs from this layout reach here; errors from the nested tips binding never pass through
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
