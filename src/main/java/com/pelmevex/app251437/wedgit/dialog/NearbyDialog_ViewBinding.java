/*
 * Binds each view field of NearbyDialog to its id in the inflated layout and clears the fields
 * again on unbind. ButterKnife.bind finds this class by name and calls the constructor with the
 * dialog and the root view. unbind is the matching teardown and may run only once.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelmevex.app251437.R;

/**
 * Holds the dialog only until unbind; a null target marks a finished binding.
 */
public class NearbyDialog_ViewBinding implements Unbinder {
    private NearbyDialog target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is absent from the source
     * view or the view is not the given class; the quoted field name goes into that error. Lookups
     * run in field order, so the first missing view stops binding and later fields stay unset.
     */
    public NearbyDialog_ViewBinding(NearbyDialog target, View source) {
        this.target = target;

        target.linAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
        target.linMale = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_male, "field 'linMale'", LinearLayout.class);
        target.linFemale = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_female, "field 'linFemale'", LinearLayout.class);
        // The 15-minute row is bound like the others, even though initView hides it afterwards.
        target.lin15Min = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_15_min, "field 'lin15Min'", LinearLayout.class);
        target.lin1Hour = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_1_hour, "field 'lin1Hour'", LinearLayout.class);
        target.lin1Day = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_1_day, "field 'lin1Day'", LinearLayout.class);
        target.lin3Day = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_3_day, "field 'lin3Day'", LinearLayout.class);
        // The age row is a RelativeLayout, unlike the LinearLayout option rows, and the class
        // given here must match the layout.
        target.relAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rel_age, "field 'relAge'", RelativeLayout.class);
        target.linCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_cancel, "field 'linCancel'", LinearLayout.class);
        target.linConfirm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_confirm, "field 'linConfirm'", LinearLayout.class);
        target.linAllTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lin_all_time, "field 'linAllTime'", LinearLayout.class);
        // The text views from here on are bound so that onClick and the age listener can recolour
        // or relabel them.
        target.txAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_age, "field 'txAge'", TextView.class);
        target.txAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_all, "field 'txAll'", TextView.class);
        target.txMale = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_male, "field 'txMale'", TextView.class);
        target.txFemale = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_female, "field 'txFemale'", TextView.class);
        target.txAllTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_all_time, "field 'txAllTime'", TextView.class);
        target.tx15Min = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_15_min, "field 'tx15Min'", TextView.class);
        target.tx1Hour = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_1_hour, "field 'tx1Hour'", TextView.class);
        target.tx1Day = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_1_day, "field 'tx1Day'", TextView.class);
        target.tx3Day = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_3_day, "field 'tx3Day'", TextView.class);
        target.txCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_cancel, "field 'txCancel'", TextView.class);
        target.txConfirm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tx_confirm, "field 'txConfirm'", TextView.class);
    }

    /**
     * Throws on a second call, so a double teardown fails loudly rather than passing silently.
     */
    @Override
    public void unbind() {
        NearbyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes this instance single-use. The dialog's fields are then
        // nulled, after which any handler touching them would throw NullPointerException.
        this.target = null;

        target.linAll = null;
        target.linMale = null;
        target.linFemale = null;
        target.lin15Min = null;
        target.lin1Hour = null;
        target.lin1Day = null;
        target.lin3Day = null;
        target.relAge = null;
        target.linCancel = null;
        target.linConfirm = null;
        target.linAllTime = null;
        target.txAge = null;
        target.txAll = null;
        target.txMale = null;
        target.txFemale = null;
        target.txAllTime = null;
        target.tx15Min = null;
        target.tx1Hour = null;
        target.tx1Day = null;
        target.tx3Day = null;
        target.txCancel = null;
        target.txConfirm = null;
    }
}
