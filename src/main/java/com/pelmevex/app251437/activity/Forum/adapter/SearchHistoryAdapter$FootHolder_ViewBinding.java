/*
 * Binds the search-history footer holder: the constructor looks up search_history_tx_foot in the
 * source view as a required TextView and stores it in tx_foot, and unbind nulls that field,
 * throwing IllegalStateException if called a second time.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelmevex.app251437.R;

public class SearchHistoryAdapter$FootHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.FootHolder target;

  public SearchHistoryAdapter$FootHolder_ViewBinding(SearchHistoryAdapter.FootHolder target,
      View source) {
    this.target = target;

    target.tx_foot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_history_tx_foot, "field 'tx_foot'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.FootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_foot = null;
  }
}
