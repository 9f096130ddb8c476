/*
 * Connects DiscoveryFragment's six annotated view fields to views in its inflated layout and later
 * clears them. The constructor looks up each id in the source view and casts the result to the
 * field's type. A view that is missing or of another type makes ButterKnife's lookup throw, with
 * the quoted field name in the message.
 */
package com.pelmevex.app251437.fragment.discover;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.DoubleTapTextView;
import com.pelmevex.app251437.wedgit.QFSwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", QFSwipeRefreshLayout.class);
    target.sdv_icon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdv_icon'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", DoubleTapTextView.class);
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryFragment target = this.target;
    // unbind may run only once: it forgets the target first, so a second call finds null and
    // throws. Afterwards every field is null, which the fragment's null checks on these views
    // allow for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.sdv_icon = null;
    target.tv_title = null;
    target.tool_bar = null;
    target.rl_search = null;
  }
}
