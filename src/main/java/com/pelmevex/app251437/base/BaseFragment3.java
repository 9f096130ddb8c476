package com.pelmevex.app251437.base;

/**
 * 列表页 Fragment：在 BaseFragment2 的基础上加上事件总线注册与选中 / 恢复时刷新的钩子。
 */
public abstract class BaseFragment3 extends BaseFragment2 {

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
        registerBus();
        registerEventBus();
        super.prepare();
    }
}
