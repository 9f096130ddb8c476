/*
 * Fills the twenty-two view fields of a HomeAdapter.GridViewHolder from a source view and clears
 * them again on unbind(). The constructor looks up every id eagerly through ButterKnife's Utils,
 * which throws IllegalStateException, naming the field from the description string, if an id is
 * missing or the view has another type. unbind() may run once: it takes the holder, clears its own
 * reference, then nulls each field so the holder keeps no views.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.AutoTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter$GridViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); the null check in unbind() depends on
   * this.
   */
  private HomeAdapter.GridViewHolder holder;

  public HomeAdapter$GridViewHolder_ViewBinding(HomeAdapter.GridViewHolder holder,
      View source) {
    this.holder = holder;

    // gridOne, gridTwo and gridHolder are all cast to LinearLayout, so the layout must use that
    // class or a subclass for each id.
    holder.gridOne = Utils.findRequiredViewAsType(source, R.id.grid_one, "field 'gridOne'", LinearLayout.class);
    holder.gridTwo = Utils.findRequiredViewAsType(source, R.id.grid_two, "field 'gridTwo'", LinearLayout.class);
    holder.gridHolder = Utils.findRequiredViewAsType(source, R.id.grid_holder, "field 'gridHolder'", LinearLayout.class);
    holder.ll_site = Utils.findRequiredViewAsType(source, R.id.ll_site, "field 'll_site'", LinearLayout.class);
    // Three site rows follow, each with a title and a content TextView below; the first, second
    // and third sets must all exist in the layout even if a row is not shown.
    holder.ll_site_first = Utils.findRequiredViewAsType(source, R.id.ll_site_first, "field 'll_site_first'", LinearLayout.class);
    holder.ll_site_second = Utils.findRequiredViewAsType(source, R.id.ll_site_second, "field 'll_site_second'", LinearLayout.class);
    holder.ll_site_third = Utils.findRequiredViewAsType(source, R.id.ll_site_third, "field 'll_site_third'", LinearLayout.class);
    holder.tv_first_site_title = Utils.findRequiredViewAsType(source, R.id.tv_first_site_title, "field 'tv_first_site_title'", TextView.class);
    holder.tv_first_site_content = Utils.findRequiredViewAsType(source, R.id.tv_first_site_content, "field 'tv_first_site_content'", TextView.class);
    holder.tv_second_site_title = Utils.findRequiredViewAsType(source, R.id.tv_second_site_title, "field 'tv_second_site_title'", TextView.class);
    holder.tv_second_site_content = Utils.findRequiredViewAsType(source, R.id.tv_second_site_content, "field 'tv_second_site_content'", TextView.class);
    holder.tv_third_site_title = Utils.findRequiredViewAsType(source, R.id.tv_third_site_title, "field 'tv_third_site_title'", TextView.class);
    holder.tv_third_site_content = Utils.findRequiredViewAsType(source, R.id.tv_third_site_content, "field 'tv_third_site_content'", TextView.class);
    // The weather group has a container, an icon and a text view, each bound under its own id.
    holder.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
    holder.imvWeather = Utils.findRequiredViewAsType(source, R.id.imv_weather, "field 'imvWeather'", ImageView.class);
    holder.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    // findRequiredView applies no cast, so dividerSite and dividerWeather accept any View class in
    // the layout.
    holder.dividerSite = Utils.findRequiredView(source, R.id.divider_site, "field 'dividerSite'");
    holder.spaceGrid = Utils.findRequiredViewAsType(source, R.id.space_grid, "field 'spaceGrid'", Space.class);
    holder.dividerWeather = Utils.findRequiredView(source, R.id.divider_weather, "field 'dividerWeather'");
    // Typed as the app's AutoTextView; the view under tv_content must be that class or extend it.
    holder.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", AutoTextView.class);
    holder.sdv_image_title = Utils.findRequiredViewAsType(source, R.id.sdv_image_title, "field 'sdv_image_title'", SimpleDraweeView.class);
    holder.linHot = Utils.findRequiredViewAsType(source, R.id.lin_hot, "field 'linHot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.GridViewHolder holder = this.holder;
    // A second call finds null here and throws instead of clearing the fields again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so even if a later step failed, another unbind() would still be
    // refused.
    this.holder = null;

    holder.gridOne = null;
    holder.gridTwo = null;
    holder.gridHolder = null;
    holder.ll_site = null;
    holder.ll_site_first = null;
    holder.ll_site_second = null;
    holder.ll_site_third = null;
    holder.tv_first_site_title = null;
    holder.tv_first_site_content = null;
    holder.tv_second_site_title = null;
    holder.tv_second_site_content = null;
    holder.tv_third_site_title = null;
    holder.tv_third_site_content = null;
    holder.llWeather = null;
    holder.imvWeather = null;
    holder.tvWeather = null;
    holder.dividerSite = null;
    holder.spaceGrid = null;
    holder.dividerWeather = null;
    holder.tv_content = null;
    holder.sdv_image_title = null;
    holder.linHot = null;
  }
}
