/*
 * Runs a two-page pager holding a nearby-person list and a nearby-dynamic feed. Each page fragment
 * is created on first request and kept in a field, so repeated getItem calls for a position return
 * the same instance. Destroyed pages are also removed from their fragment manager.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.fragment.pai.PaiNearDynamicFragment;
import com.pelmevex.app251437.fragment.pai.PaiNearPersonFragment;

public class PaiNearPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
   private PaiNearDynamicFragment dynamicFragment;
   private PaiNearPersonFragment personFragment;
   private String[] titles;

   public PaiNearPagerAdapter(FragmentManager fragmentManager, String[] titles) {
      super(fragmentManager);
      this.titles = titles;
   }

   // also removes the destroyed fragment from its fragment manager
   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // A separate transaction on the fragment's own manager is committed immediately, apart from
      // the base class's pending one.
      FragmentTransaction transaction = ((Fragment)object).getFragmentManager().beginTransaction();
      transaction.remove((Fragment)object);
      transaction.commit();
   }

   @Override
   public int getCount() {
      // The count follows the titles array, but only positions 0 and 1 have distinct pages. With
      // three titles, position 2 would get the person fragment again through the default branch.
      return this.titles.length;
   }

   @Override
   public Fragment getItem(int position) {
      BaseFragment3 fragment;
      switch(position) {
      case 0:
         if(this.personFragment == null) {
            this.personFragment = new PaiNearPersonFragment();
         }

         fragment = this.personFragment;
         break;
      case 1:
         if(this.dynamicFragment == null) {
            this.dynamicFragment = new PaiNearDynamicFragment();
         }

         fragment = this.dynamicFragment;
         break;
      default:
         if(this.personFragment == null) {
            this.personFragment = new PaiNearPersonFragment();
         }

         fragment = this.personFragment;
      }

      return fragment;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.titles[position];
   }
}
