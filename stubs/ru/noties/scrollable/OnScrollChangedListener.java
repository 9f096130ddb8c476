// Stand-in for Scrollable's OnScrollChangedListener: ScrollableLayout's scroll position, old position and maximum.
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
