/*
 * Binds and releases the fragment's six @BindView fields through ButterKnife. The constructor
 * finds each view in source by id and assigns it to the matching field, failing when a view is
 * missing or has the wrong type. unbind sets those fields and its own target to null, so it can
 * run only once per binding.
 */
package com.pelmevex.app251437.fragment.pai;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.CustomRecyclerView;
import com.pelmevex.app251437.wedgit.CustomScrollView;
import com.pelmevex.app251437.wedgit.CyclePaiViewPager;

public class PaiFriendRecommendFragment_ViewBinding implements Unbinder {
	private PaiFriendRecommendFragment target;

	public PaiFriendRecommendFragment_ViewBinding(PaiFriendRecommendFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
		target.cycleViewpager = Utils.findRequiredViewAsType(source, R.id.cycleViewpager, "field 'cycleViewpager'", CyclePaiViewPager.class);
		target.indicator_default = Utils.findRequiredViewAsType(source, R.id.indicator_default, "field 'indicator_default'", CircleIndicator.class);
		target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", CustomScrollView.class);
	}

	@Override
	public void unbind() {
		PaiFriendRecommendFragment target = this.target;
		// A second unbind finds target already null and throws instead of clearing the fields
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.swipeRefreshLayout = null;
		target.rl_ad = null;
		target.cycleViewpager = null;
		target.indicator_default = null;
		target.sv_content = null;
	}
}
