/*
 * Connects PaiFriendMeetFragment to its layout: the constructor finds thirteen views by ID in the
 * given root and assigns each one to the matching fragment field, and unbind sets the same fields
 * back to null. Lookups use ButterKnife's findRequiredViewAsType, which throws when a view is
 * missing or has a different type. The layout must therefore contain every listed ID with the
 * listed class.
 */
package com.pelmevex.app251437.fragment.pai;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.DragCardsView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PaiFriendMeetFragment_ViewBinding implements Unbinder {
  private PaiFriendMeetFragment fragment;

  public PaiFriendMeetFragment_ViewBinding(PaiFriendMeetFragment fragment, View source) {
    // Kept so that unbind knows which fragment to clear; unbind sets it to null, which also marks
    // this binding as used.
    this.fragment = fragment;

    fragment.mDragCardsView = Utils.findRequiredViewAsType(source, R.id.dragCardsView, "field 'mDragCardsView'", DragCardsView.class);
    fragment.btn_dislike = Utils.findRequiredViewAsType(source, R.id.btn_dislike, "field 'btn_dislike'", ImageView.class);
    fragment.btn_like = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", ImageView.class);
    fragment.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    fragment.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    fragment.btn_again = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btn_again'", Button.class);
    fragment.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    fragment.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    // Bound as a Fresco SimpleDraweeView, so the layout must declare that exact view class for
    // this ID.
    fragment.smv_pai_friend = Utils.findRequiredViewAsType(source, R.id.smv_pai_friend, "field 'smv_pai_friend'", SimpleDraweeView.class);
    fragment.rl_tips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    fragment.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    fragment.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    fragment.iv_magnifying_glass = Utils.findRequiredViewAsType(source, R.id.iv_magnifying_glass, "field 'iv_magnifying_glass'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaiFriendMeetFragment fragment = this.fragment;
    // Guards against a second unbind; the fragment's fields are nulled once and must not be read
    // as views afterwards.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mDragCardsView = null;
    fragment.btn_dislike = null;
    fragment.btn_like = null;
    fragment.rl_time = null;
    fragment.tv_time = null;
    fragment.btn_again = null;
    fragment.rl_edit = null;
    fragment.btn_edit = null;
    fragment.smv_pai_friend = null;
    fragment.rl_tips = null;
    fragment.tv_tips = null;
    fragment.rl_nodata = null;
    fragment.iv_magnifying_glass = null;
  }
}
