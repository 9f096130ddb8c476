/*
 * Binds JoinGroupConfirmActivity's seven view fields to the views with matching ids under source,
 * and clears them again in unbind.
 */
package com.pelmevex.app251437.activity.Chat;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class JoinGroupConfirmActivity_ViewBinding implements Unbinder {
	private JoinGroupConfirmActivity target;

	public JoinGroupConfirmActivity_ViewBinding(JoinGroupConfirmActivity target, View source) {
		this.target = target;

		// ButterKnife's findRequiredViewAsType throws when the id is missing or the view has
		// another type; the quoted field name is used in that error message.
		target.sdvGroup = Utils.findRequiredViewAsType(source, R.id.sdv_group, "field 'sdvGroup'", SimpleDraweeView.class);
		target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
		target.tvGroupDes = Utils.findRequiredViewAsType(source, R.id.tv_group_des, "field 'tvGroupDes'", TextView.class);
		target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
		target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		JoinGroupConfirmActivity target = this.target;
		// A second unbind throws, because target is cleared before the fields are nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to the views.
		target.sdvGroup = null;
		target.tvGroupName = null;
		target.tvGroupDes = null;
		target.tvNum = null;
		target.btnJoin = null;
		target.toolbar = null;
		target.btnBack = null;
	}
}
