// Stand-in for the maker's base library (com.qianfanyun.base): a fragment that loads its content when it is first shown (built on the app's BaseFragment).
package com.qianfanyun.base.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmevex.app251437.base.BaseFragment;

public abstract class BaseLazyFragment extends BaseFragment {
    private boolean viewReady;
    private boolean loaded;
    private boolean shown;

    /** Sets colours before the content is set up. */
    public void initTheme() {
    }

    /** First time the page is shown: lazyInit, lazyLoad, onFirstVisible, onFirstUserVisible in turn. */
    public void lazyInit() {
    }

    public void lazyLoad() {
    }

    public void onFirstVisible() {
    }

    public void onFirstUserVisible() {
    }

    /** Each time the page is shown or hidden. */
    public void onVisible() {
    }

    public void onUserVisible() {
    }

    public void onInvisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initTheme();
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    @Override
    public void onPause() {
        super.onPause();
        update();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        update();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        loaded = false;
        shown = false;
    }

    private void update() {
        boolean visible = viewReady && isResumed() && getUserVisibleHint() && !isHidden();
        if (visible == shown) {
            return;
        }
        shown = visible;
        if (visible) {
            if (!loaded) {
                loaded = true;
                lazyInit();
                lazyLoad();
                onFirstVisible();
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
            onVisible();
        } else {
            onInvisible();
            onUserInvisible();
        }
    }
}
