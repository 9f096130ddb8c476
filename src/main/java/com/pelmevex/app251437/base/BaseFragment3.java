/*
 * Adds a pull-to-refresh lookup and bus registration hooks to BaseFragment2's prepare step, and
 * maps several scroll-to-top names onto scrollToTopAndRefresh.
 */
package com.pelmevex.app251437.base;

import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.QFSwipeRefreshLayout;

/**
 * 列表页 Fragment：在 BaseFragment2 的基础上加上事件总线注册与选中 / 恢复时刷新的钩子。
 */
public abstract class BaseFragment3 extends BaseFragment2 {

    /** 承载本页的下拉刷新（自己布局里的，没有时取父 Fragment / Activity 里 id 为 swiperefreshlayout 的） */
    protected QFSwipeRefreshLayout refreshLayout;

    private QFSwipeRefreshLayout findRefreshLayout() {
        // Searched in order: this fragment's view, the parent fragment's view, then the activity's
        // whole window. The first view with that id that is a QFSwipeRefreshLayout wins, and the
        // result is null if there is none.
        View[] roots = {getView(),
                getParentFragment() == null ? null : getParentFragment().getView(),
                getActivity() == null ? null : getActivity().getWindow().getDecorView()};
        for (View root : roots) {
            if (root != null) {
                View v = root.findViewById(R.id.swiperefreshlayout);
                if (v instanceof QFSwipeRefreshLayout) {
                    return (QFSwipeRefreshLayout) v;
                }
            }
        }
        return null;
    }

    protected void registerBus() {
    }

    protected void registerEventBus() {
    }

    public void smoothScrollToTopAndRefresh() {
        scrollToTopAndRefresh();
    }

    public void backToTopAndRefresh() {
        scrollToTopAndRefresh();
    }

    /** 标签被选中时刷新 */
    public void refreshOnSelect() {
    }

    /** 页面恢复时刷新 */
    public void refreshOnResume() {
    }

    public void jumpToTopAndRefresh() {
        scrollToTopAndRefresh();
    }

    @Override
    void prepare() {
        // Runs in onViewCreated after initArgs. The refresh layout is found first, then the bus
        // hooks run, then setupViews runs through super, so setupViews can already use
        // refreshLayout.
        refreshLayout = findRefreshLayout();
        registerBus();
        registerEventBus();
        super.prepare();
    }
}
