/*
 * Connects a footer holder of PaiTotalActiveAdapter to its views. The constructor looks up the
 * progress bar, the three footer texts and the footer container by id in the given root view and
 * stores them in the holder's fields. unbind later clears those fields. It is the binding class
 * that the holder's ButterKnife.bind call resolves to.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class PaiTotalActiveAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private PaiTotalActiveAdapter.FooterViewHolder target;

    public PaiTotalActiveAdapter$FooterViewHolder_ViewBinding(PaiTotalActiveAdapter.FooterViewHolder target, View source) {
        this.target = target;

        target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
        target.tvFooterNomore = Utils.findRequiredViewAsType(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
        target.tvFooterAgain = Utils.findRequiredViewAsType(source, R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
        target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
        target.tvFooterLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
    }

    @Override
    public void unbind() {
        PaiTotalActiveAdapter.FooterViewHolder target = this.target;
        // A second unbind throws because target is cleared on the first call; the fields are
        // nulled so the holder no longer keeps its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.proFooter = null;
        target.tvFooterNomore = null;
        target.tvFooterAgain = null;
        target.llFooter = null;
        target.tvFooterLoadmore = null;
    }
}
