/*
 * Binds the five view fields of MyDraftActivity and routes clicks on rl_finish and tv_clean to its
 * onClick through ButterKnife's debouncing listener, which ignores back-to-back clicks. The two
 * clickable views are kept in fields so that unbind can detach their listeners and drop the
 * references. unbind also nulls the activity's fields, and a second unbind throws
 * IllegalStateException because target is cleared on the first.
 */
package com.pelmevex.app251437.activity.My;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyDraftActivity_ViewBinding implements Unbinder {
  private MyDraftActivity target;

  private View finishView;

  private View cleanView;

  public MyDraftActivity_ViewBinding(final MyDraftActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the error message names both.
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyDraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.tv_clean = null;
    target.mRecyclerView = null;
    target.swiperefreshlayout = null;
    target.toolbar = null;

    // Detaching the listeners stops them from reaching the activity after unbind.
    finishView.setOnClickListener(null);
    finishView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
