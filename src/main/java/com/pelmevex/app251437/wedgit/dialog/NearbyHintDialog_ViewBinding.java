/*
 * Fills NearbyHintDialog's checkbox and button fields from the inflated view and nulls them on
 * unbind, which may run only once.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.pelmevex.app251437.R;

public class NearbyHintDialog_ViewBinding implements Unbinder {
    private NearbyHintDialog target;

    public NearbyHintDialog_ViewBinding(NearbyHintDialog target, View source) {
        this.target = target;

        // Each call throws if its id is missing or of another class; the checkbox view must be an
        // AppCompatCheckBox.
        target.checkbox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
        target.btnCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnSure = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    }

    @Override
    public void unbind() {
        NearbyHintDialog target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox = null;
        target.btnCancel = null;
        target.btnSure = null;
    }
}
