/*
 * Sets RemoveLBSDialog's one button field from the inflated view by id, failing when the view is
 * missing. unbind clears the field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class RemoveLBSDialog_ViewBinding implements Unbinder {
	private RemoveLBSDialog target;

	public RemoveLBSDialog_ViewBinding(RemoveLBSDialog target, View source) {
		this.target = target;

		target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
	}

	@Override
	public void unbind() {
		RemoveLBSDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnSure = null;
	}
}
