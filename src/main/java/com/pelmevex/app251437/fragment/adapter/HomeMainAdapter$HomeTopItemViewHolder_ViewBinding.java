/*
 * Binds the five views of a top item into a HomeMainAdapter.HomeTopItemViewHolder. These are a
 * CycleViewPager, a QfRelativeLayout, a CircleIndicator, a title text and its row. Each is found
 * by id under source and checked against its class. unbind then nulls the five fields and the held
 * holder, once only.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.CycleViewPager;
import com.pelmevex.app251437.wedgit.QfRelativeLayout;

public class HomeMainAdapter$HomeTopItemViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder being filled. It is null after unbind.
    */
   private HomeMainAdapter.HomeTopItemViewHolder target;

   public HomeMainAdapter$HomeTopItemViewHolder_ViewBinding(HomeMainAdapter.HomeTopItemViewHolder target, View source) {
      this.target = target;
      // Three of the five lookups check against the app's own widget classes. A layout that uses
      // framework views for these ids would fail the type check here.
      target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewPager'", CycleViewPager.class);
      target.rl_topad = Utils.findRequiredViewAsType(source, R.id.rl_topad, "field 'rl_topad'", QfRelativeLayout.class);
      // The field is spelled circleIndiator while the id is circleIndicator. The description
      // string follows the field name.
      target.circleIndiator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndiator'", CircleIndicator.class);
      target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
      target.ll_top_ad_title = Utils.findRequiredViewAsType(source, R.id.ll_top_ad_title, "field 'll_top_ad_title'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      HomeMainAdapter.HomeTopItemViewHolder target = this.target;
      // A second unbind finds target null and throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing the stored holder first makes the guard above trip on any later call.
         this.target = null;
         target.homeViewPager = null;
         target.rl_topad = null;
         target.circleIndiator = null;
         target.tv_ad_title = null;
         target.ll_top_ad_title = null;
      }
   }
}
