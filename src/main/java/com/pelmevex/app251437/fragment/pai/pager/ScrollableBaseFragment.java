package com.pelmevex.app251437.fragment.pai.pager;

import com.pelmevex.app251437.base.BaseFragment;

import ru.noties.scrollable.a;

/**
 * Base for pager pages that also answer the scroll-container callback; each page supplies the
 * title shown for its tab.
 */
public abstract class ScrollableBaseFragment extends BaseFragment implements a {

    abstract public String getTitle();

}
