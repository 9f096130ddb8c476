/*
 * Fills RankLowDialog's two buttons and description text view from the inflated layout by id,
 * failing when a required view is missing. On unbind it nulls them and the target, so a repeated
 * unbind throws IllegalStateException.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class RankLowDialog_ViewBinding implements Unbinder {
	private RankLowDialog target;

	public RankLowDialog_ViewBinding(RankLowDialog target, View source) {
		this.target = target;

		target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
		target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
		target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
	}

	@Override
	public void unbind() {
		RankLowDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btn_left = null;
		target.btn_right = null;
		target.tv_des = null;
	}
}
