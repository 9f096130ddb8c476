/*
 * Fills NewGiftGetDialog's five bound view fields from an inflated view tree and clears them again
 * on unbind. The constructor looks each view up by id and casts it to the field's type, failing if
 * a required view is absent. unbind nulls the same fields and the stored target.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.zhy.autolayout.AutoLinearLayout;

public class NewGiftGetDialog_ViewBinding implements Unbinder {
	private NewGiftGetDialog target;

	public NewGiftGetDialog_ViewBinding(NewGiftGetDialog target, View source) {
		this.target = target;

		target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
		target.imvGift = Utils.findRequiredViewAsType(source, R.id.imv_gift, "field 'imvGift'", ImageView.class);
		target.txGoldNum = Utils.findRequiredViewAsType(source, R.id.tx_gold_num, "field 'txGoldNum'", TextView.class);
		target.imvEnterShop = Utils.findRequiredViewAsType(source, R.id.btn_login_get, "field 'imvEnterShop'", Button.class);
		target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", AutoLinearLayout.class);
	}

	@Override
	public void unbind() {
		NewGiftGetDialog target = this.target;
		// A second unbind finds target already null and throws here rather than clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imvClose = null;
		target.imvGift = null;
		target.txGoldNum = null;
		target.imvEnterShop = null;
		target.llGold = null;
	}
}
