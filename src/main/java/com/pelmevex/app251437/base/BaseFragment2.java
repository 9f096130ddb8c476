package com.pelmevex.app251437.base;

import android.support.design.widget.TabLayout;
import android.view.View;

/**
 * 主页标签页用的 Fragment：第一次对用户可见时回调 onFirstVisible / onLazyLoad，另有双击标题、重复点击标签的钩子。
 */
public abstract class BaseFragment2 extends BaseFragment {

    protected boolean isVisibleToUser;
    private boolean firstVisibleDone;

    /** 第一次可见 */
    public void onFirstVisible() {
    }

    /** 懒加载：第一次可见时加载数据 */
    public void onLazyLoad() {
    }

    public void onDoubleTap() {
    }

    public void onDoubleTap(View view) {
        onDoubleTap();
    }

    public void onTabReselected(TabLayout.Tab tab) {
        onTabReselected();
    }

    public void scrollToTop() {
    }

    public void onLoadMore() {
    }

    /** 栏目页被切走时暂停（如停止播放），切回时恢复，移除时释放 */
    public void pauseFragment() {
    }

    public void resumeFragment() {
    }

    public void releaseFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        dispatchFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchFirstVisible();
    }

    private void dispatchFirstVisible() {
        if (!firstVisibleDone && getUserVisibleHint() && isResumed() && getView() != null) {
            firstVisibleDone = true;
            onFirstVisible();
            onLazyLoad();
        }
    }
}
