/*
 * Connects the five view fields of ChatAllHistoryFragment to views found by id in the inflated
 * layout, and clears those fields again on unbind.
 */
package com.pelmevex.app251437.fragment.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class ChatAllHistoryFragment_ViewBinding implements Unbinder {
  private ChatAllHistoryFragment target;

  public ChatAllHistoryFragment_ViewBinding(ChatAllHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_error_item, "field 'errorItemContainer'", LinearLayout.class);
    target.tv_connect_errormsg = Utils.findRequiredViewAsType(source, R.id.tv_connect_errormsg, "field 'tv_connect_errormsg'", TextView.class);
    target.fragment_Chat = Utils.findRequiredViewAsType(source, R.id.fragment_Chat, "field 'fragment_Chat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatAllHistoryFragment target = this.target;
    // A second unbind throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.swiperefreshlayout = null;
    target.recyclerView = null;
    target.errorItemContainer = null;
    target.tv_connect_errormsg = null;
    target.fragment_Chat = null;
  }
}
