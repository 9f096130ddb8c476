/*
 * Binds the five footer views of a FooterViewHolder from a root view and later releases them. The
 * constructor looks up each view by its resource id, casts it to the field's type, and stores it
 * directly in the holder's fields. unbind nulls those same fields and may run only once.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelmevex.app251437.R;

public class PaiFriendGoddessAdapter$FooterViewHolder_ViewBinding implements Unbinder{
/**
 * Held until unbind is called; null afterwards marks the bindings as cleared.
 */
private PaiFriendGoddessAdapter.FooterViewHolder target;

public PaiFriendGoddessAdapter$FooterViewHolder_ViewBinding(PaiFriendGoddessAdapter.FooterViewHolder target,View source){
        this.target=target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted field name is used in that error message.
        target.proFooter=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.pro_footer,"field 'proFooter'",ProgressBar.class);
        target.tvFooterNomore=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.tv_footer_nomore,"field 'tvFooterNomore'",TextView.class);
        target.tvFooterAgain=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.tv_footer_again,"field 'tvFooterAgain'",TextView.class);
        target.llFooter=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.ll_footer,"field 'llFooter'",LinearLayout.class);
        target.tvFooterLoadmore=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.tv_footer_loadmore,"field 'tvFooterLoadmore'",TextView.class);
        }

@Override
public void unbind(){
        PaiFriendGoddessAdapter.FooterViewHolder target=this.target;
        // A second unbind call fails here rather than quietly doing nothing.
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so this binding stops referencing the holder even though
        // the holder's fields are nulled next.
        this.target=null;

        target.proFooter=null;
        target.tvFooterNomore=null;
        target.tvFooterAgain=null;
        target.llFooter=null;
        target.tvFooterLoadmore=null;
        }
        }
