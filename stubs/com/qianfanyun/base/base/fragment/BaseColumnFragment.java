// Stand-in for the maker's base library (com.qianfanyun.base): a home column page of a given column type.
package com.qianfanyun.base.base.fragment;

import android.view.View;

import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

public abstract class BaseColumnFragment extends BaseHomeFragment {

    public abstract int getColumnType();

    public void scrollToTop() {
    }

    public void refreshColumn() {
    }

    public void release() {
    }

    public FloatEntrance getFloatEntrance() {
        return null;
    }

    /** The column's own title bar (null = none). */
    public View getTitleView() {
        return null;
    }

    public String getColumnTitle() {
        return "";
    }

    @Override
    public void scrollToTopAndRefresh() {
        scrollToTop();
        refreshColumn();
    }
}
