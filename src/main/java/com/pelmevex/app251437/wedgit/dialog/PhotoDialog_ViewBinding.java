/*
 * Fills PhotoDialog's three clickable row fields from the inflated dialog layout and clears them
 * on unbind. Each lookup is by id, with a cast to the field's layout type, and fails when the view
 * is missing. unbind drops the target first, so a second call throws.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class PhotoDialog_ViewBinding implements Unbinder {
	private PhotoDialog target;

	public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
		this.target = target;

		target.linear_cancel = Utils.findRequiredViewAsType(source, R.id.linear_cancel, "field 'linear_cancel'", LinearLayout.class);
		target.relative_camera = Utils.findRequiredViewAsType(source, R.id.relative_camera, "field 'relative_camera'", RelativeLayout.class);
		target.relative_album = Utils.findRequiredViewAsType(source, R.id.relative_album, "field 'relative_album'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		PhotoDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.linear_cancel = null;
		target.relative_camera = null;
		target.relative_album = null;
	}
}
