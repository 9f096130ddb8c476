/*
 * Connects MessageLikeActivity's annotated view fields to views in its inflated layout, and
 * disconnects them. The constructor finds each view by id and casts it to the field's type. unbind
 * sets the five fields back to null and succeeds only once.
 */
package com.pelmevex.app251437.activity.Chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;

public class MessageLikeActivity_ViewBinding
  implements Unbinder
{
  private MessageLikeActivity target;
  
  public MessageLikeActivity_ViewBinding(MessageLikeActivity target, View source)
  {
    this.target = target;
    
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must provide all five.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rl_clean = Utils.findRequiredViewAsType(source, R.id.rl_clean, "field 'rl_clean'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }
  
  @Override
  public void unbind()
  {
    MessageLikeActivity target = this.target;
    // A repeated call fails here because target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.toolbar = null;
    target.rl_finish = null;
    target.rl_clean = null;
    target.recyclerView = null;
    target.swiperefreshlayout = null;
  }
}
