/*
 * Supplies the pages of a ViewPager as fragments. Each page's fragment is kept in the
 * FragmentManager under a tag built from its position. A page that leaves the pager is detached
 * rather than removed, so coming back re-attaches the same fragment instead of calling getItem
 * again. instantiateItem and destroyItem queue their work on one transaction that is begun lazily;
 * finishUpdate commits it and runs it at once. setPrimaryItem tracks the current fragment and
 * turns on the menu and user-visible hint for that fragment alone.
 */
package com.pelmevex.app251437.fragment.pai.pager;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapterExt extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Shared by instantiateItem and destroyItem within one update pass; it is null between passes.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * The page last made primary; new or re-attached fragments that are not this one start hidden.
     */
    private Fragment currentFragment = null;

    public FragmentPagerAdapterExt(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Several pages can be added or detached in one pass, so they all share this transaction
        // until finishUpdate.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);
        final String fragmentTag = getFragmentTag(position);
        // The tag for position 2 is "fragmentPagerAdapterExt:2", so a fragment detached earlier
        // for that position is found here and re-attached.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, getFragmentTag(position));
        }
        // Keeps an off-screen page from contributing menu items or reporting itself as visible
        // before setPrimaryItem picks it.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Detach keeps the fragment in the manager under its tag, which is what lets
        // instantiateItem find it again.
        currentTransaction.detach((Fragment)object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Swaps visibility only when the primary page actually changes, hiding the previous page
        // before showing the new one.
        if(fragment != currentFragment){
            if(currentFragment != null){
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }

            if(fragment != null){
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Clearing the field lets the next pass begin a fresh transaction; executing pending
            // work right away makes the fragment views exist before the pager calls
            // isViewFromObject.
            currentTransaction.commit();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches a page view to its fragment by identity with the fragment's root view.
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    public long getItemId(int position) {
        return position;
    }
    protected String getFragmentTag(int position) {
        // The tag depends only on position, so subclasses that reorder items must override this to
        // keep tags stable.
        return "fragmentPagerAdapterExt" + ":" + position;
    }
}
