/*
 * Supplies a ViewPager with one fragment per column and caches the fragments in a SparseArray
 * keyed by column id, not by position. getItem returns the cached fragment for a column or builds
 * one through FragmentFactory and stores it. setData swaps in a new cache and column list and
 * triggers a refresh. During that refresh, getItemPosition keeps each fragment that still matches
 * a position and evicts any that does not. pauseFragment, resumeFragment and releaseFragments pass
 * lifecycle calls to cached fragments that are BaseFragment2 instances.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.entity.column.ColumnEditEntity;
import com.pelmevex.app251437.util.FragmentFactory;
import com.pelmevex.app251437.wedgit.FragmentPagerBase;

import java.util.ArrayList;
import java.util.List;

public class ColumnPagerAdapter extends FragmentPagerBase {

    /**
     * Cache keyed by column id. setData can replace it with the caller's own array, which the
     * caller and the adapter then share.
     */
    private SparseArray<Fragment> fragments;
    private List<ColumnEditEntity> columns;

    public ColumnPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
        fragments = new SparseArray<>();
        columns = new ArrayList<>();
    }

    /**
     * Returns the column id instead of the position, so the id stays with the column when columns
     * are reordered.
     */
    @Override
    public long getItemId(int position) {
        return columns.get(position).getCol_id();
    }

    @Override
    public int getCount() {
        if (columns == null) {
            return 0;
        }
        return columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getCol_name();
    }

    /**
     * Looks the fragment up by column id. For columns [id 7, id 3], getItem(1) checks key 3: the
     * first call creates and stores a fragment, and later calls return that same instance.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        int colId = columns.get(position).getCol_id();
        if(fragments.get(colId) != null){
            fragment = fragments.get(colId);
        }else{
            fragment = FragmentFactory.createColumnFragment(columns.get(position));
            fragments.put(colId,fragment);
        }
        return fragment;
    }


    /**
     * Each getItem(i) call can create and cache a fragment for a position that had none. A
     * fragment that matches a current position keeps that index. One that matches none is removed
     * from the cache, so a later getItem builds a fresh one, and POSITION_NONE is returned.
     */
    @Override
    public int getItemPosition(Object object) {
        // 遍历内部fragment
        Fragment fragment = (Fragment) object;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).equals(fragment))
                return i;
        }
        // 遍历fragments容器
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.valueAt(i).equals(fragment)) {
                fragments.removeAt(i);
                break;
            }
        }
        return POSITION_NONE;
    }

    /**
     * 设置Fragment缓存和栏目数据
     */
    public void setData(SparseArray<Fragment> fragments,List<ColumnEditEntity> columns) {
        // A null argument leaves the current cache or column list in place, so callers can update
        // only one of them.
        if(fragments != null){
            this.fragments = fragments;
        }
        if(columns != null){
            this.columns = columns;
        }
        notifyDataSetChanged();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        return object;
    }

    /**
     * For example, after the list shrinks from 5 columns to 3, positions 3 and 4 return early
     * here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 超出当前栏目数的位置不交给父类销毁
        if (position > columns.size() - 1)
            return;
        super.destroyItem(container, position, object);
    }

    /**
     * Exceptions thrown by the superclass are printed and swallowed, so a failed page transaction
     * does not crash the caller.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Requires position to be a valid index while the list is non-empty. A column with no cached
     * fragment, or whose fragment is not a BaseFragment2, is skipped.
     */
    public void pauseFragment(final int position) {

        if (columns != null && columns.size() > 0) {
            int colId = columns.get(position).getCol_id();
            if (fragments != null
                    && fragments.get(colId) != null && fragments.get(colId) instanceof BaseFragment2) {
                ((BaseFragment2) fragments.get(colId)).pauseFragment();
            }
        }

    }

    public void resumeFragment(final int position) {
        if (columns != null && columns.size() > 0) {
            int colId = columns.get(position).getCol_id();
            if (fragments != null
                    && fragments.get(colId) != null && fragments.get(colId) instanceof BaseFragment2) {
                ((BaseFragment2) fragments.get(colId)).resumeFragment();
            }
        }
    }

    /**
     * The loop count comes from the cache size, and each index also reads the column at that
     * index. Any exception, such as an out-of-range index, is printed and stops the loop.
     */
    public void releaseFragments() {
        try {
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (columns != null && columns.get(i) != null) {
                        int colId = columns.get(i).getCol_id();
                        if (fragments.get(colId) != null && fragments.get(colId) instanceof BaseFragment2) {
                            ((BaseFragment2) fragments.get(colId)).releaseFragment();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
