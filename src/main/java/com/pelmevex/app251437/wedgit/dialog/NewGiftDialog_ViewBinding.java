/*
 * Binds NewGiftDialog's button, close icon and two text views from the inflated view, and nulls
 * them on an unbind allowed only once.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelmevex.app251437.R;

public class NewGiftDialog_ViewBinding implements Unbinder {
    private NewGiftDialog target;

    public NewGiftDialog_ViewBinding(NewGiftDialog target, View source) {
        this.target = target;

        // Each call throws if its id is missing or the view is not the stated class, naming the
        // field in the message.
        target.btnLoginGet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_login_get, "field 'btnLoginGet'", Button.class);
        target.imv_close = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imv_close'", ImageView.class);
        target.tv_gold_num = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tv_gold_num'", TextView.class);
        target.tv_gold_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_gold_name, "field 'tv_gold_name'", TextView.class);
    }

    @Override
    public void unbind() {
        NewGiftDialog target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLoginGet = null;
        target.imv_close = null;
        target.tv_gold_num = null;
        target.tv_gold_name = null;
    }
}
