/*
 * Binds the five footer views of the participant list's footer holder and clears them again. The
 * constructor stores each found view in the holder's fields, and unbind nulls them plus its own
 * holder reference, so it may run only once.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class PaiParticipateAdapter$FooterViewHolder_ViewBinding implements Unbinder {
   private PaiParticipateAdapter.FooterViewHolder target;

   public PaiParticipateAdapter$FooterViewHolder_ViewBinding(PaiParticipateAdapter.FooterViewHolder target, View source) {
      this.target = target;
      // Each lookup throws when the id is absent or the view has a different class, naming the
      // quoted field in the message.
      target.proFooter = Utils.findRequiredViewAsType(source, R.id.pro_footer, "field 'proFooter'", ProgressBar.class);
      target.tvFooterNomore = Utils.findRequiredViewAsType(source, R.id.tv_footer_nomore, "field 'tvFooterNomore'", TextView.class);
      target.tvFooterAgain = Utils.findRequiredViewAsType(source, R.id.tv_footer_again, "field 'tvFooterAgain'", TextView.class);
      target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
      target.tvFooterLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_footer_loadmore, "field 'tvFooterLoadMore'", TextView.class);
   }

   @Override
   public void unbind() {
      PaiParticipateAdapter.FooterViewHolder target = this.target;
      // A repeated unbind sees the reference already cleared and throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.proFooter = null;
         target.tvFooterNomore = null;
         target.tvFooterAgain = null;
         target.llFooter = null;
         target.tvFooterLoadMore = null;
      }
   }
}
