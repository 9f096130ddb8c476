/*
 * Runs a three-page pager of friend lists backed by fragment state pages. getItem creates each
 * page fragment on first request and keeps it in a field, so later requests for that position
 * return the same instance. refreshPage, resumeRefresh and the show/hide notifications reach those
 * kept instances by position. When the pager destroys a page, it is also removed from its fragment
 * manager, but the field keeps its reference.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.fragment.pai.PaiFriendGoddessFragment;
import com.pelmevex.app251437.fragment.pai.PaiFriendManFragment;
import com.pelmevex.app251437.fragment.pai.PaiFriendRecommendFragment;

public class PaiFriendPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
   /**
    * The three fields start null and are filled only by getItem, or by nothing else shown here.
    */
   private PaiFriendGoddessFragment goddessFragment;
   private PaiFriendManFragment manFragment;
   private PaiFriendRecommendFragment recommendFragment;
   private String[] titles;

   public PaiFriendPagerAdapter(FragmentManager fragmentManager, String[] titles) {
      super(fragmentManager);
      this.titles = titles;
   }

   // also removes the destroyed fragment from its fragment manager
   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // A separate transaction is started on the fragment's own manager and committed at once,
      // apart from the transaction the base class keeps pending.
      FragmentTransaction transaction = ((Fragment)object).getFragmentManager().beginTransaction();
      transaction.remove((Fragment)object);
      transaction.commit();
   }

   @Override
   public int getCount() {
      // The count is fixed at 3 whatever the titles array holds, so titles needs at least three
      // entries or getPageTitle throws for a missing index.
      return 3;
   }

   @Override
   public Fragment getItem(int position) {
      BaseFragment3 fragment;
      switch(position) {
      case 0:
         if(this.recommendFragment == null) {
            this.recommendFragment = new PaiFriendRecommendFragment();
         }

         fragment = this.recommendFragment;
         break;
      case 1:
         if(this.goddessFragment == null) {
            this.goddessFragment = new PaiFriendGoddessFragment();
         }

         fragment = this.goddessFragment;
         break;
      case 2:
         if(this.manFragment == null) {
            this.manFragment = new PaiFriendManFragment();
         }

         fragment = this.manFragment;
         break;
      // Any position outside 0 to 2 falls back to the recommend page, the same instance as
      // position 0.
      default:
         if(this.recommendFragment == null) {
            this.recommendFragment = new PaiFriendRecommendFragment();
         }

         fragment = this.recommendFragment;
      }

      return fragment;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.titles[position];
   }

   /**
    * Position 0 uses the recommend page's select refresh, while 1 and 2 scroll their list to the
    * top and refresh. Any other position does nothing. The page must already have been made by
    * getItem, since the field is read without a null check.
    */
   public void refreshPage(int position) {
      if(position == 0) {
         this.recommendFragment.refreshOnSelect();
      } else if(position == 1) {
         this.goddessFragment.scrollToTopAndRefresh();
      } else if(position == 2) {
         this.manFragment.scrollToTopAndRefresh();
      }

   }

   /**
    * This uses the same position mapping as refreshPage, but with the resume refresh and the
    * smooth-scrolling variants.
    */
   public void resumeRefresh(int position) {
      if(position == 0) {
         this.recommendFragment.refreshOnResume();
      } else if(position == 1) {
         this.goddessFragment.smoothScrollToTopAndRefresh();
      } else if(position == 2) {
         this.manFragment.smoothScrollToTopAndRefresh();
      }

   }

   /** Tells the page at position (if made yet) that the hosting tab was shown / hidden. */
   public void notifyPageShown(int position) {
      BaseFragment3 page = pageAt(position);
      if(page != null) {
         page.onFragmentShow();
      }
   }

   public void notifyPageHidden(int position) {
      BaseFragment3 page = pageAt(position);
      if(page != null) {
         page.onFragmentHide();
      }
   }

   /**
    * Every position other than 1 and 2, negatives included, maps to the recommend page. The result
    * is null while that page has not been made, which both callers check.
    */
   private BaseFragment3 pageAt(int position) {
      return position == 1 ? this.goddessFragment : position == 2 ? this.manFragment : this.recommendFragment;
   }
}
