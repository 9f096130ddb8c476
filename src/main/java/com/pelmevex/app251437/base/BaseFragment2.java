/*
 * Turns the fragment lifecycle and ViewPager visibility hints into callbacks. The first-visible
 * event fires once, when the fragment is resumed, has a view and has a true user-visible hint.
 * Either setUserVisibleHint or onResume can complete these conditions, whichever happens last. The
 * lazy pause, stop and destroy hooks fire only after that event. Show and hide callbacks come from
 * hint changes while resumed, from onHiddenChanged, and from each onResume of a visible, shown
 * fragment.
 */
package com.pelmevex.app251437.base;

import android.support.design.widget.TabLayout;
import android.view.View;

/**
 * 主页标签页用的 Fragment：第一次对用户可见时回调 onFirstVisible / onLazyLoad，另有双击标题、重复点击标签的钩子。
 */
public abstract class BaseFragment2 extends BaseFragment {

    /**
     * Mirrors the last hint passed to setUserVisibleHint. It starts false while getUserVisibleHint
     * starts true, so the first call with true counts as a change.
     */
    protected boolean isVisibleToUser;
    /**
     * Set once and never reset, so the first-visible callbacks fire at most once per instance.
     */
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

    public void onLoadMore() {
    }

    /** 栏目页被切走时暂停（如停止播放），切回时恢复，移除时释放 */
    public void pauseFragment() {
    }

    public void resumeFragment() {
    }

    public void releaseFragment() {
    }

    /*************** 子类按需覆盖的钩子（基类只在下面的生命周期里调用其中一部分） ***************/

    /** 视图建好、初始化钩子跑完后（同 onViewReady 的时机） */
    public void onPrepared() {
    }

    /** 第一次可见、开始加载（与 onLazyLoad 同时） */
    protected void onStartLoad() {
    }

    /** 每次变为可见 / 不可见 */
    public void onVisible() {
    }

    public void onVisibleNothing() {
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    public void onFragmentShow() {
    }

    public void onFragmentHide() {
    }

    public void onFragmentHidden() {
    }

    /** 视图建好 / 销毁 */
    public void onFragmentCreate() {
    }

    public void onFragmentDestroy() {
    }

    /** 懒加载完成后的 pause / stop / destroy */
    public void onPauseLazy() {
    }

    public void onStopLazy() {
    }

    public void onDestroyLazy() {
    }

    /** 标签被再次点击 */
    public void onReselect() {
    }

    @Override
    public void onTabReselected() {
        super.onTabReselected();
        onReselect();
    }

    protected void setupViews() {
    }

    public void clearCache() {
    }

    public void resetToTopAndRefresh() {
    }

    public void refreshAndScrollTop() {
    }

    public void scrollTopAndRefresh() {
    }

    public void refreshCurrentPage() {
    }

    public void onFooterClick() {
    }

    public void onEmptyClick() {
    }

    public void onLoadStart() {
    }

    public void onReload() {
    }

    public void refresh() {
    }

    public void reset() {
    }

    /** 嵌在 ScrollableLayout 里时可滚动的视图 */
    public View getScrollableView() {
        return getView();
    }

    /** 是否已做过懒加载 */
    public boolean isLazyLoaded() {
        return firstVisibleDone;
    }

    @Override
    void prepare() {
        // Runs setupViews between initArgs and init; BaseFragment3 calls this after its own steps.
        setupViews();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Both run after BaseFragment's setup hooks, onPrepared first.
        onPrepared();
        onFragmentCreate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Computed before the fields change, so the comparison is against the previous hint.
        boolean changed = this.isVisibleToUser != isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A change made before resume is not dispatched here; if the fragment is visible, onResume
        // reports it later.
        if (changed && isResumed() && getView() != null) {
            dispatchVisibility(isVisibleToUser);
        }
        // Tried on every hint call, but it fires only if the fragment is already resumed with a
        // view, as when a ViewPager page is selected after it resumed.
        dispatchFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reported whenever a view exists, even when the fragment is not resumed and whatever the
        // user-visible hint is.
        if (getView() != null) {
            dispatchVisibility(!hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first-visible callbacks come before onVisible on the same resume.
        dispatchFirstVisible();
        if (getUserVisibleHint() && !isHidden()) {
            // Runs on every resume, so the show callbacks repeat each time the fragment returns to
            // the foreground, not only on changes.
            dispatchVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause, stop and destroy lazy hooks are gated on the first-visible flag.
        if (firstVisibleDone) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (firstVisibleDone) {
            onStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        // Called before super, so the views and ButterKnife bindings still exist; BaseFragment
        // unbinds inside super.
        onFragmentDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (firstVisibleDone) {
            onDestroyLazy();
        }
    }

    private void dispatchVisibility(boolean visible) {
        // Show runs onVisible, onPageShown, onFragmentShow; hide runs onPageHidden,
        // onFragmentHide, onFragmentHidden, in that order.
        if (visible) {
            onVisible();
            onPageShown();
            onFragmentShow();
        } else {
            onPageHidden();
            onFragmentHide();
            onFragmentHidden();
        }
    }

    private void dispatchFirstVisible() {
        // The flag is set before the callbacks, so a callback that re-enters cannot fire them
        // twice.
        if (!firstVisibleDone && getUserVisibleHint() && isResumed() && getView() != null) {
            firstVisibleDone = true;
            onFirstVisible();
            onLazyLoad();
            onStartLoad();
        }
    }
}
