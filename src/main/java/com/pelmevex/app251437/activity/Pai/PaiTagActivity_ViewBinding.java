/*
 * Fills the tag screen activity's view fields from its layout and empties them again. The
 * constructor finds thirty-four views under source by id, checks each against its declared type,
 * and writes them into the activity. unbind nulls the same thirty-four fields and forbids a second
 * run. The saved target is the only state the two share.
 */
package com.pelmevex.app251437.activity.Pai;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app251437.wedgit.TouchWebView;
import ru.noties.scrollable.ScrollableLayout;

/**
 * Its only state is the bound activity; apart from the constructor, unbind is its sole method.
 */
public class PaiTagActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private PaiTagActivity target;


  /**
   * Lookups run in source order. Each one throws if its id is missing from source or the view
   * found is not the stated class. So a layout lacking any of these ids stops binding at that
   * point, with the earlier fields already written.
   */
  public PaiTagActivity_ViewBinding(final PaiTagActivity target, View source) {
    // Stored so unbind can reach the activity later, even though the views below are assigned
    // directly through the parameter.
    this.target = target;

    // The quoted label appears only in the exception text of a failed lookup, naming the field
    // that could not be bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The view under icon_pai_photo must be a FloatingActionButton; a different widget there fails
    // the type check.
    target.icon_pai_photo = Utils.findRequiredViewAsType(source, R.id.icon_pai_photo, "field 'icon_pai_photo'", FloatingActionButton.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // Several fields use the app's own widget classes or library ones, such as
    // DoubleTapRelativeLayout and ScrollableLayout. The layout must inflate exactly those classes,
    // or subclasses, under these ids.
    target.rl_top_doubletap = Utils.findRequiredViewAsType(source, R.id.rl_top_doubletap, "field 'rl_top_doubletap'", DoubleTapRelativeLayout.class);
    target.scrollable_layout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollable_layout'", ScrollableLayout.class);
    target.pai_topic_detail = Utils.findRequiredViewAsType(source, R.id.pai_topic_detail, "field 'pai_topic_detail'", LinearLayout.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", LinearLayout.class);
    target.tv_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tv_topic_title'", TextView.class);
    target.tv_topic_participate_num = Utils.findRequiredViewAsType(source, R.id.tv_topic_participate_num, "field 'tv_topic_participate_num'", TextView.class);
    target.topic_image_bg = Utils.findRequiredViewAsType(source, R.id.topic_image_bg, "field 'topic_image_bg'", SimpleDraweeView.class);
    target.img_author = Utils.findRequiredViewAsType(source, R.id.img_author, "field 'img_author'", SimpleDraweeView.class);
    target.tv_participants_num = Utils.findRequiredViewAsType(source, R.id.tv_participants_num, "field 'tv_participants_num'", TextView.class);
    // The five head images are bound one field per id, from sdv_head_one through sdv_head_five;
    // the third keeps the name sdv_head_thress in both the id and the field.
    target.sdv_head_one = Utils.findRequiredViewAsType(source, R.id.sdv_head_one, "field 'sdv_head_one'", SimpleDraweeView.class);
    target.sdv_head_two = Utils.findRequiredViewAsType(source, R.id.sdv_head_two, "field 'sdv_head_two'", SimpleDraweeView.class);
    target.sdv_head_thress = Utils.findRequiredViewAsType(source, R.id.sdv_head_thress, "field 'sdv_head_thress'", SimpleDraweeView.class);
    target.sdv_head_four = Utils.findRequiredViewAsType(source, R.id.sdv_head_four, "field 'sdv_head_four'", SimpleDraweeView.class);
    target.sdv_head_five = Utils.findRequiredViewAsType(source, R.id.sdv_head_five, "field 'sdv_head_five'", SimpleDraweeView.class);
    target.ll_participants = Utils.findRequiredViewAsType(source, R.id.ll_participants, "field 'll_participants'", LinearLayout.class);
    target.ll_topic_detail = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail, "field 'll_topic_detail'", LinearLayout.class);
    target.ll_view_topic_detail = Utils.findRequiredViewAsType(source, R.id.ll_view_topic_detail, "field 'll_view_topic_detail'", LinearLayout.class);
    target.tv_view_operate = Utils.findRequiredViewAsType(source, R.id.tv_view_operate, "field 'tv_view_operate'", TextView.class);
    target.tip_arrow = Utils.findRequiredViewAsType(source, R.id.tip_arrow, "field 'tip_arrow'", SimpleDraweeView.class);
    // The web content is bound as a TouchWebView, so a plain WebView under this id would fail the
    // check.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", TouchWebView.class);
    // Typed as plain View, so any widget class under view_webview_top passes the check.
    target.view_webview_top = Utils.findRequiredViewAsType(source, R.id.view_webview_top, "field 'view_webview_top'", View.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.llChat, "field 'llChat'", LinearLayout.class);
    target.smvGroupHead = Utils.findRequiredViewAsType(source, R.id.smvGroupHead, "field 'smvGroupHead'", SimpleDraweeView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.tvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tvGroupDesc, "field 'tvGroupDesc'", TextView.class);
    target.ivJoinGroup = Utils.findRequiredViewAsType(source, R.id.ivJoinGroup, "field 'ivJoinGroup'", ImageView.class);
    target.tvFill = Utils.findRequiredViewAsType(source, R.id.tvFill, "field 'tvFill'", TextView.class);
  }

  @Override
  public void unbind() {
    PaiTagActivity target = this.target;
    // If the bindings were already cleared, this throws instead of clearing twice, so unbind may
    // run at most once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is released before the fields are touched; from here on the binding holds
    // no reference to the activity.
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views; any use of them after
    // this point sees null.
    target.toolbar = null;
    target.viewpager = null;
    target.rl_share = null;
    target.rl_finish = null;
    target.tabLayout = null;
    target.icon_pai_photo = null;
    target.swiperefreshlayout = null;
    target.rl_top_doubletap = null;
    target.scrollable_layout = null;
    target.pai_topic_detail = null;
    target.top_view = null;
    target.tv_topic_title = null;
    target.tv_topic_participate_num = null;
    target.topic_image_bg = null;
    target.img_author = null;
    target.tv_participants_num = null;
    target.sdv_head_one = null;
    target.sdv_head_two = null;
    target.sdv_head_thress = null;
    target.sdv_head_four = null;
    target.sdv_head_five = null;
    target.ll_participants = null;
    target.ll_topic_detail = null;
    target.ll_view_topic_detail = null;
    target.tv_view_operate = null;
    target.tip_arrow = null;
    target.webview = null;
    target.view_webview_top = null;
    target.llChat = null;
    target.smvGroupHead = null;
    target.tvGroupName = null;
    target.tvGroupDesc = null;
    target.ivJoinGroup = null;
    // The last field cleared matches the last one bound, so the two lists must be kept in step
    // when an id is added or removed.
    target.tvFill = null;
  }
}
