/*
 * Binds ForumFragment's thirteen view fields to views in an inflated layout and later releases
 * them, following the Butter Knife Unbinder contract. The constructor resolves each id in source
 * to a typed view and assigns it to the fragment's package-private field. unbind clears the target
 * reference first and then nulls every field. Because the first unbind clears the target, each
 * binding can be unbound exactly once.
 */
package com.pelmevex.app251437.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app251437.wedgit.PaiViewPager;
import com.pelmevex.app251437.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app251437.wedgit.QfRelativeLayout;
import com.pelmevex.app251437.wedgit.WrapContentHeightViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

import ru.noties.scrollable.ScrollableLayout;

public class ForumFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ForumFragment target;

  public ForumFragment_ViewBinding(ForumFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw with the field
    // description, so the layout must provide every one of these ids.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.sdv_icon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdv_icon'", SimpleDraweeView.class);
    target.imv_publish = Utils.findRequiredViewAsType(source, R.id.imv_publish, "field 'imv_publish'", SimpleDraweeView.class);
    // The layout id is all lower case while the field is camel case; the description string
    // carries the field name for error messages.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", QFSwipeRefreshLayout.class);
    target.rl_search_forum = Utils.findRequiredViewAsType(source, R.id.rl_search_forum, "field 'rl_search_forum'", RelativeLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", QfRelativeLayout.class);
    // The lower-case viewpager id goes to the plate pager viewPager, which is a separate view from
    // the tab pager vp_content bound below.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", PaiViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ScrollableLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", AutoLinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", DoubleTapRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForumFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.sdv_icon = null;
    target.imv_publish = null;
    target.swipeRefreshLayout = null;
    target.rl_search_forum = null;
    target.rl_content = null;
    target.viewPager = null;
    target.circleIndicator = null;
    target.vp_content = null;
    target.tabLayout = null;
    target.sl_root = null;
    target.ll_header = null;
    target.rl_top = null;
  }
}
