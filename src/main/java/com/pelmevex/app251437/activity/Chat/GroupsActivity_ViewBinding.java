/*
 * Fills the nine view fields of GroupsActivity from a source view and clears them again on unbind.
 * The constructor looks up each id, checks the view's type and assigns it to the activity's
 * package-visible field. Utils.findRequiredViewAsType throws when a required view is missing or
 * has another type. unbind sets every bound field and the stored target to null.
 */
package com.pelmevex.app251437.activity.Chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class GroupsActivity_ViewBinding implements Unbinder {
	private GroupsActivity target;

	public GroupsActivity_ViewBinding(GroupsActivity target, View source) {
		this.target = target;

		target.rlSearchGroup = Utils.findRequiredViewAsType(source, R.id.rl_search_group, "field 'rlSearchGroup'", RelativeLayout.class);
		target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
		target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
		target.imvClear = Utils.findRequiredViewAsType(source, R.id.imv_clear, "field 'imvClear'", ImageView.class);
		target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		GroupsActivity target = this.target;
		// A null target means unbind already ran, so a second call throws instead of clearing the
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlSearchGroup = null;
		target.rlSearch = null;
		target.tvSearch = null;
		target.etSearch = null;
		target.imvClear = null;
		target.searchRecyclerView = null;
		target.toolbar = null;
		target.recyclerView = null;
		target.swipeRefreshLayout = null;
	}
}
