/*
 * Connects PersonHomeActivity to its layout with ButterKnife. The constructor looks up forty-three
 * views by id and assigns them to the activity's fields, and unbind sets the same fields back to
 * null. No click listeners are attached here, so any handler on these views has to come from
 * elsewhere. Each lookup fails at bind time with an IllegalStateException naming the field when
 * the id is missing or the view has another class. For that reason the layout and the declared
 * field types must change together. unbind may run only once.
 */
package com.pelmevex.app251437.activity.My;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app251437.wedgit.UserLevelLayout;
import ru.noties.scrollable.ScrollableLayout;

/**
 * Binds the views declared in PersonHomeActivity by id; unbind reverses it.
 */
public class PersonHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it before clearing anything else, so a second call is
   * detected.
   */
  private PersonHomeActivity target;

  public PersonHomeActivity_ViewBinding(PersonHomeActivity target, View source) {
    this.target = target;

    // divider_bottom is typed as a plain View, so any view class at that id passes the lookup.
    target.divider_bottom = Utils.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
    target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
    target.icon_arrow_left = Utils.findRequiredViewAsType(source, R.id.icon_arrow_left, "field 'icon_arrow_left'", ImageView.class);
    target.icon_more = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'icon_more'", ImageView.class);
    target.icon_vip = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'icon_vip'", ImageView.class);
    // img_head, img_large_userface and sdv_header are SimpleDraweeView, so the layout must hold
    // Fresco drawee views at those ids.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", SimpleDraweeView.class);
    target.img_large_userface = Utils.findRequiredViewAsType(source, R.id.img_large_userface, "field 'img_large_userface'", SimpleDraweeView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_edit_sign = Utils.findRequiredViewAsType(source, R.id.iv_edit_sign, "field 'iv_edit_sign'", ImageView.class);
    target.ll_blacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'll_blacklist'", LinearLayout.class);
    target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    target.ll_follow_operation = Utils.findRequiredViewAsType(source, R.id.ll_follow_operation, "field 'll_follow_operation'", LinearLayout.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.ll_person_header = Utils.findRequiredViewAsType(source, R.id.ll_person_header, "field 'll_person_header'", LinearLayout.class);
    target.ll_sayhi = Utils.findRequiredViewAsType(source, R.id.ll_sayhi, "field 'll_sayhi'", LinearLayout.class);
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.ll_unfollow_operation = Utils.findRequiredViewAsType(source, R.id.ll_unfollow_operation, "field 'll_unfollow_operation'", LinearLayout.class);
    target.ll_userinfo_edit = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_edit, "field 'll_userinfo_edit'", LinearLayout.class);
    target.ll_userinfo_operation = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_operation, "field 'll_userinfo_operation'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.mHeader, "field 'mHeader'", FrameLayout.class);
    // The tab strip and the pager are only stored here; this constructor does not link one to the
    // other.
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.mPagerSlidingTabStrip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.rl_face_img = Utils.findRequiredViewAsType(source, R.id.rl_face_img, "field 'rl_face_img'", RelativeLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rl_person_share = Utils.findRequiredViewAsType(source, R.id.rl_person_share, "field 'rl_person_share'", RelativeLayout.class);
    target.rl_rootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rl_rootview'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // The field name differs from the id: root_userinfo is read from R.id.root, and the view at
    // that id must be a ScrollableLayout from ru.noties.scrollable.
    target.root_userinfo = Utils.findRequiredViewAsType(source, R.id.root, "field 'root_userinfo'", ScrollableLayout.class);
    target.sdv_header = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdv_header'", SimpleDraweeView.class);
    target.tv_bak_name = Utils.findRequiredViewAsType(source, R.id.tv_bak_name, "field 'tv_bak_name'", TextView.class);
    target.tv_black_msg = Utils.findRequiredViewAsType(source, R.id.tv_black_msg, "field 'tv_black_msg'", TextView.class);
    // Whatever its tv_ prefix suggests, tv_chat_operation is bound as a LinearLayout, so the view
    // at that id must be a LinearLayout or a subclass of it.
    target.tv_chat_operation = Utils.findRequiredViewAsType(source, R.id.tv_chat_operation, "field 'tv_chat_operation'", LinearLayout.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_title_bakname = Utils.findRequiredViewAsType(source, R.id.tv_title_bakname, "field 'tv_title_bakname'", TextView.class);
    target.tv_title_username = Utils.findRequiredViewAsType(source, R.id.tv_title_username, "field 'tv_title_username'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // The field is userLevelLayout but the id is user_level_layout, so search by the id when
    // editing the layout. The view must be the app's UserLevelLayout.
    target.userLevelLayout = Utils.findRequiredViewAsType(source, R.id.user_level_layout, "field 'userLevelLayout'", UserLevelLayout.class);
  }

  @Override
  public void unbind() {
    PersonHomeActivity target = this.target;
    // Throws if the bindings were already cleared, for example when unbind is reached from two
    // teardown paths.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity holds no views
    // of the old layout. Code that runs after unbind and reads these fields sees null.
    target.divider_bottom = null;
    target.fl_layout = null;
    target.icon_arrow_left = null;
    target.icon_more = null;
    target.icon_vip = null;
    target.img_head = null;
    target.img_large_userface = null;
    target.iv_edit = null;
    target.iv_edit_sign = null;
    target.ll_blacklist = null;
    target.ll_fans = null;
    target.ll_follow = null;
    target.ll_follow_operation = null;
    target.ll_like = null;
    target.ll_person_header = null;
    target.ll_sayhi = null;
    target.ll_sign = null;
    target.ll_unfollow_operation = null;
    target.ll_userinfo_edit = null;
    target.ll_userinfo_operation = null;
    target.mHeader = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.rl_face_img = null;
    target.rl_finish = null;
    target.rl_person_share = null;
    target.rl_rootview = null;
    target.rl_title = null;
    target.root_userinfo = null;
    target.sdv_header = null;
    target.tv_bak_name = null;
    target.tv_black_msg = null;
    target.tv_chat_operation = null;
    target.tv_distance = null;
    target.tv_edit = null;
    target.tv_fans_num = null;
    target.tv_follow_num = null;
    target.tv_like_num = null;
    target.tv_sign = null;
    target.tv_title_bakname = null;
    target.tv_title_username = null;
    target.tv_username = null;
    target.userLevelLayout = null;
  }
}
