// Stand-in for the maker's base library (com.qianfanyun.base): a home column page of a given column type.
package com.qianfanyun.base.base.fragment;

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

    @Override
    public void scrollToTopAndRefresh() {
        scrollToTop();
        refreshColumn();
    }
}
