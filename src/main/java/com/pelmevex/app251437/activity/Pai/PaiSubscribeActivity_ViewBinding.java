/*
 * Wires the toolbar, tab layout, pager and close icon of PaiSubscribeActivity to views under a
 * source view, failing on any missing id or wrong type, and clears them on unbind.
 */
package com.pelmevex.app251437.activity.Pai;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class PaiSubscribeActivity_ViewBinding implements Unbinder {
  private PaiSubscribeActivity target;

  public PaiSubscribeActivity_ViewBinding(PaiSubscribeActivity target, View source) {
    this.target = target;

    // The quoted field names only appear in the failure message of a lookup.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.subscribe_tabLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_tabLayout, "field 'subscribe_tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaiSubscribeActivity target = this.target;
    // Target is nulled before the fields, so only the first unbind succeeds and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.subscribe_tabLayout = null;
    target.viewpager = null;
    target.iv_finish = null;
  }
}
