/*
 * Binds the views of PaiDetailActivity's layout to its fields and later releases them. The
 * constructor looks up each view by resource id inside the given root view, casts it to the
 * field's type and assigns it to the target activity. unbind must be called at most once; it drops
 * the stored target and sets every bound field back to null. Both methods cover the same set of
 * fields, so a field added to one belongs in the other.
 */
package com.pelmevex.app251437.activity.Pai;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.PasteEditText;

/**
 * Held by the activity as an Unbinder from binding until the activity's views go away.
 */
public class PaiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private PaiDetailActivity target;


  /**
   * Each lookup searches under source, which must already hold the inflated layout. A missing view
   * or a view of another class makes findRequiredViewAsType throw, and the quoted field name
   * appears in that error.
   */
  public PaiDetailActivity_ViewBinding(final PaiDetailActivity target, View source) {
    this.target = target;

    target.pai_comment = Utils.findRequiredViewAsType(source, R.id.pai_comment, "field 'pai_comment'", RelativeLayout.class);
    target.pai_comment_num = Utils.findRequiredViewAsType(source, R.id.pai_comment_num, "field 'pai_comment_num'", TextView.class);
    target.imvComment = Utils.findRequiredViewAsType(source, R.id.imv_comment, "field 'imvComment'", ImageView.class);
    target.pai_zan_num = Utils.findRequiredViewAsType(source, R.id.pai_zan_num, "field 'pai_zan_num'", TextView.class);
    target.imvLike = Utils.findRequiredViewAsType(source, R.id.imv_like, "field 'imvLike'", ImageView.class);
    target.relative_share = Utils.findRequiredViewAsType(source, R.id.relative_share, "field 'relative_share'", RelativeLayout.class);
    target.rl_pai_detail_like = Utils.findRequiredViewAsType(source, R.id.rl_pai_detail_like, "field 'rl_pai_detail_like'", RelativeLayout.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", RelativeLayout.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    // The field toolbar is bound to R.id.toolbar, not R.id.tool_bar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", ViewPager.class);
    target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    // The reply box is the custom PasteEditText, so the layout must declare that class at
    // reply_et.
    target.etReplay = Utils.findRequiredViewAsType(source, R.id.reply_et, "field 'etReplay'", PasteEditText.class);
    target.imgKeboard = Utils.findRequiredViewAsType(source, R.id.img_keboard, "field 'imgKeboard'", ImageView.class);
    target.imvAt = Utils.findRequiredViewAsType(source, R.id.imv_at, "field 'imvAt'", ImageView.class);
    target.imvWriteComment = Utils.findRequiredViewAsType(source, R.id.imv_write_comment, "field 'imvWriteComment'", ImageView.class);
    // btnReplay is bound to the view with id btn_null_replay as a TextView.
    target.btnReplay = Utils.findRequiredViewAsType(source, R.id.btn_null_replay, "field 'btnReplay'", TextView.class);
    target.linReplay = Utils.findRequiredViewAsType(source, R.id.lin_replay, "field 'linReplay'", LinearLayout.class);
    // The list's id, recy_list_detail, differs from the field name recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_list_detail, "field 'recyclerView'", RecyclerView.class);
    // The four gold image fields map in order to pai_gold_1 through pai_gold_4.
    target.gold1 = Utils.findRequiredViewAsType(source, R.id.pai_gold_1, "field 'gold1'", ImageView.class);
    target.gold2 = Utils.findRequiredViewAsType(source, R.id.pai_gold_2, "field 'gold2'", ImageView.class);
    target.gold3 = Utils.findRequiredViewAsType(source, R.id.pai_gold_3, "field 'gold3'", ImageView.class);
    target.gold4 = Utils.findRequiredViewAsType(source, R.id.pai_gold_4, "field 'gold4'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaiDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, while the local copy is still used to null
    // them.
    this.target = null;

    // Nulling each field lets the activity drop its references to these views after unbinding.
    target.pai_comment = null;
    target.pai_comment_num = null;
    target.imvComment = null;
    target.pai_zan_num = null;
    target.imvLike = null;
    target.relative_share = null;
    target.rl_pai_detail_like = null;
    target.btn_finish = null;
    target.rl_share = null;
    target.toolbar = null;
    target.swiperefreshlayout = null;
    target.circleIndicator = null;
    target.emojiViewpager = null;
    target.linFace = null;
    target.linBottom = null;
    target.imgFace = null;
    target.etReplay = null;
    target.imgKeboard = null;
    target.imvAt = null;
    target.imvWriteComment = null;
    target.btnReplay = null;
    target.linReplay = null;
    target.recyclerView = null;
    target.gold1 = null;
    target.gold2 = null;
    target.gold3 = null;
    target.gold4 = null;
  }
}
