/*
 * Binds the top item of a HomeAdapter.HomeTopItemViewHolder: a cycling view pager, its circle
 * indicator, a container and an ad title in its row. The views use the app's own CycleViewPager,
 * QfRelativeLayout and CircleIndicator classes, so each id must resolve to that class or a
 * subclass. unbind() nulls the five fields once and throws if called again.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.CycleViewPager;
import com.pelmevex.app251437.wedgit.QfRelativeLayout;

public class HomeAdapter$HomeTopItemViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeTopItemViewHolder holder;

  public HomeAdapter$HomeTopItemViewHolder_ViewBinding(
      HomeAdapter.HomeTopItemViewHolder holder, View source) {
    this.holder = holder;

    holder.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewPager'", CycleViewPager.class);
    holder.rl_topad = Utils.findRequiredViewAsType(source, R.id.rl_topad, "field 'rl_topad'", QfRelativeLayout.class);
    // The field is spelled circleIndiator while the id is circleIndicator; the two must be kept as
    // they stand.
    holder.circleIndiator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndiator'", CircleIndicator.class);
    holder.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    holder.ll_top_ad_title = Utils.findRequiredViewAsType(source, R.id.ll_top_ad_title, "field 'll_top_ad_title'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.HomeTopItemViewHolder holder = this.holder;
    // A null reference means unbind() already ran, so this call is rejected.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.homeViewPager = null;
    holder.rl_topad = null;
    holder.circleIndiator = null;
    holder.tv_ad_title = null;
    holder.ll_top_ad_title = null;
  }
}
