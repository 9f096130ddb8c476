// Stand-in for vlayout's LayoutHelper: says how a sub-adapter's rows are laid out by VirtualLayoutManager.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
