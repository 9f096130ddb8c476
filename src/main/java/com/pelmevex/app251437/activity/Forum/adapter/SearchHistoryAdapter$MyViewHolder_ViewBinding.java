/*
 * Binds a search-history keyword row: the constructor resolves the keyword TextView, the delete
 * ImageView and the container RelativeLayout from the source view into the holder's fields, and
 * unbind nulls all three. Clearing target first makes a second unbind throw IllegalStateException.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelmevex.app251437.R;

public class SearchHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.MyViewHolder target;

  public SearchHistoryAdapter$MyViewHolder_ViewBinding(SearchHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted name appears in that error message.
    target.tx_keyword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_history_tx, "field 'tx_keyword'", TextView.class);
    target.btn_del = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_history_img_del, "field 'btn_del'", ImageView.class);
    target.container = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_keyword = null;
    target.btn_del = null;
    target.container = null;
  }
}
