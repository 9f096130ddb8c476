// Stand-in for vlayout's shortened LinearLayoutHelper (layout a.g): rows one under another, full width.
package com.alibaba.android.vlayout.a;

import com.alibaba.android.vlayout.LayoutHelper;

public class g extends LayoutHelper {
}
