/*
 * An abstract base for pager page fragments that also answers the scrollable container's
 * vertical-scroll question, and must supply a page title.
 */
package com.pelmevex.app251437.fragment.pai.pager;

import com.pelmevex.app251437.base.BaseFragment;

import com.pelmevex.app251437.wedgit.LoadingView;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

public abstract class ScrollableBaseFragment extends BaseFragment implements CanScrollVerticallyDelegate {

    abstract public String getTitle();

    /** The page's loading/empty/failed view, which the hosting activity drives. */
    public LoadingView getStateView() {
        // Returns the stateView field inherited from BaseFragment.
        return stateView;
    }

}
