// Stand-in for the Baidu map SDK's BitmapDescriptor: the picture of a marker (a resource id here).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
