/*
 * Binds the fragment_pai__weekor_month_hot_with_choose layout, a LinearLayout root with a tab bar
 * above a pull-refresh list, to typed fields. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the tab bar first and then the list, and throws at the first one
 * missing. The exception names the id of the missing view.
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
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.pelmevex.app251437.wedgit.QfPullRefreshRecycleView;

public final class FragmentPaiWeekorMonthHotWithChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MainTabBar mainTabBar;

  @NonNull
  public final QfPullRefreshRecycleView recyclerView;

  public FragmentPaiWeekorMonthHotWithChooseBinding(@NonNull LinearLayout rootView,
      @NonNull MainTabBar mainTabBar, @NonNull QfPullRefreshRecycleView recyclerView) {
    this.rootView = rootView;
    this.mainTabBar = mainTabBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaiWeekorMonthHotWithChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiWeekorMonthHotWithChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name has a double underscore after pai, unlike the class name. The parent gives
    // layout parameters only, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pai__weekor_month_hot_with_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiWeekorMonthHotWithChooseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The tab bar is checked before the list, so if both are absent, the error names mainTabBar.
      id = R.id.mainTabBar;
      MainTabBar mainTabBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTabBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This list is the base QfPullRefreshRecycleView type, not the app's QfPullRefreshRecycleView.
      QfPullRefreshRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentPaiWeekorMonthHotWithChooseBinding((LinearLayout) rootView, mainTabBar,
          recyclerView);
    }
    // id is whichever lookup failed last; a missing list, for example, gives a message ending in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
