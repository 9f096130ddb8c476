/*
 * Binds MessageAtActivity's five view fields to the views with matching ids under source, and
 * clears them again in unbind.
 */
package com.pelmevex.app251437.activity.Chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class MessageAtActivity_ViewBinding implements Unbinder {
	private MessageAtActivity target;

	public MessageAtActivity_ViewBinding(MessageAtActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type; the quoted field
		// name appears in that error.
		target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
		target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
		MessageAtActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of nulling the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to the views.
		target.rlFinish = null;
		target.tvClean = null;
		target.recyclerView = null;
		target.swiperefreshlayout = null;
		target.toolbar = null;
	}
}
