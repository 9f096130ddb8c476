/*
 * Connects a footer holder's five view fields to the views in its inflated row, and releases them
 * later. The constructor fills every field from the source view. unbind nulls them all, once; the
 * target reference records whether the bindings are still live.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class Pai24hActiveAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private Pai24hActiveAdapter.FooterViewHolder target;

    /**
     * Each lookup searches the source view tree by id and casts the result to the field's type. A
     * missing id or a view of another type makes the library throw, and the quoted text names the
     * field.
     */
    public Pai24hActiveAdapter$FooterViewHolder_ViewBinding(Pai24hActiveAdapter.FooterViewHolder target, View source) {
        this.target = target;
        target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
        target.tvFooterNomore = Utils.findRequiredViewAsType(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
        target.tvFooterAgain = Utils.findRequiredViewAsType(source, R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
        target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
        target.tvFooterLoadmore = Utils.findRequiredViewAsType(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadmore'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the fields can still
        // be nulled. A second unbind finds null and throws IllegalStateException.
        Pai24hActiveAdapter.FooterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.proFooter = null;
        target.tvFooterNomore = null;
        target.tvFooterAgain = null;
        target.llFooter = null;
        target.tvFooterLoadmore = null;
    }
}
