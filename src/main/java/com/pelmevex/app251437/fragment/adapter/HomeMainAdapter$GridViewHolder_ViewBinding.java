/*
 * Fills 22 view fields of a HomeMainAdapter.GridViewHolder from one inflated layout, and clears
 * them again later. The constructor resolves, by id under source, these views: two grid rows and
 * their container, three site blocks that each have a title and a content text, a weather block,
 * two dividers, a space, a content text, a title image and one more row. unbind nulls the same 22
 * fields and forgets the holder. It throws if it is called again.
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

public class HomeMainAdapter$GridViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields are written. It is non-null from construction until the first unbind.
    */
   private HomeMainAdapter.GridViewHolder target;

   /**
    * Lookups run in the order written and nothing is rolled back. If, say, the ninth id is
    * missing, the first eight fields already hold views, and the error stops the rest from being
    * assigned.
    */
   public HomeMainAdapter$GridViewHolder_ViewBinding(HomeMainAdapter.GridViewHolder target, View source) {
      this.target = target;
      target.gridOne = Utils.findRequiredViewAsType(source, R.id.grid_one, "field 'gridOne'", LinearLayout.class);
      target.gridTwo = Utils.findRequiredViewAsType(source, R.id.grid_two, "field 'gridTwo'", LinearLayout.class);
      target.gridHolder = Utils.findRequiredViewAsType(source, R.id.grid_holder, "field 'gridHolder'", LinearLayout.class);
      target.ll_site = Utils.findRequiredViewAsType(source, R.id.ll_site, "field 'll_site'", LinearLayout.class);
      target.ll_site_first = Utils.findRequiredViewAsType(source, R.id.ll_site_first, "field 'll_site_first'", LinearLayout.class);
      target.ll_site_second = Utils.findRequiredViewAsType(source, R.id.ll_site_second, "field 'll_site_second'", LinearLayout.class);
      target.ll_site_third = Utils.findRequiredViewAsType(source, R.id.ll_site_third, "field 'll_site_third'", LinearLayout.class);
      target.tv_first_site_title = Utils.findRequiredViewAsType(source, R.id.tv_first_site_title, "field 'tv_first_site_title'", TextView.class);
      target.tv_first_site_content = Utils.findRequiredViewAsType(source, R.id.tv_first_site_content, "field 'tv_first_site_content'", TextView.class);
      target.tv_second_site_title = Utils.findRequiredViewAsType(source, R.id.tv_second_site_title, "field 'tv_second_site_title'", TextView.class);
      target.tv_second_site_content = Utils.findRequiredViewAsType(source, R.id.tv_second_site_content, "field 'tv_second_site_content'", TextView.class);
      target.tv_third_site_title = Utils.findRequiredViewAsType(source, R.id.tv_third_site_title, "field 'tv_third_site_title'", TextView.class);
      target.tv_third_site_content = Utils.findRequiredViewAsType(source, R.id.tv_third_site_content, "field 'tv_third_site_content'", TextView.class);
      target.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
      target.imvWeather = Utils.findRequiredViewAsType(source, R.id.imv_weather, "field 'imvWeather'", ImageView.class);
      target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
      // dividerSite, and dividerWeather two lines down, use the untyped lookup, so they are plain
      // View references and get no class check.
      target.dividerSite = Utils.findRequiredView(source, R.id.divider_site, "field 'dividerSite'");
      // spaceGrid must be an android.widget.Space in the layout, or the typed lookup fails.
      target.spaceGrid = Utils.findRequiredViewAsType(source, R.id.space_grid, "field 'spaceGrid'", Space.class);
      target.dividerWeather = Utils.findRequiredView(source, R.id.divider_weather, "field 'dividerWeather'");
      // tv_content is checked against the app's AutoTextView class. The layout element with this
      // id must be that widget, not a plain TextView.
      target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", AutoTextView.class);
      // The title image must be a SimpleDraweeView so that it can be typed as one here.
      target.sdv_image_title = Utils.findRequiredViewAsType(source, R.id.sdv_image_title, "field 'sdv_image_title'", SimpleDraweeView.class);
      target.linHot = Utils.findRequiredViewAsType(source, R.id.lin_hot, "field 'linHot'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      HomeMainAdapter.GridViewHolder target = this.target;
      // Guards against a second unbind. After the first call target is null, and the call throws
      // here.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Dropping the reference first means any later call hits the guard above, even though the
         // holder fields below are cleared one by one.
         this.target = null;
         target.gridOne = null;
         target.gridTwo = null;
         target.gridHolder = null;
         target.ll_site = null;
         target.ll_site_first = null;
         target.ll_site_second = null;
         target.ll_site_third = null;
         target.tv_first_site_title = null;
         target.tv_first_site_content = null;
         target.tv_second_site_title = null;
         target.tv_second_site_content = null;
         target.tv_third_site_title = null;
         target.tv_third_site_content = null;
         target.llWeather = null;
         target.imvWeather = null;
         target.tvWeather = null;
         target.dividerSite = null;
         target.spaceGrid = null;
         target.dividerWeather = null;
         target.tv_content = null;
         target.sdv_image_title = null;
         target.linHot = null;
      }
   }
}
