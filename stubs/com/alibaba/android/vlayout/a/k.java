// Stand-in for vlayout's shortened StickyLayoutHelper (layout a.k): a header row, laid out in line with the others.
package com.alibaba.android.vlayout.a;

import com.alibaba.android.vlayout.LayoutHelper;

public class k extends LayoutHelper {
}
