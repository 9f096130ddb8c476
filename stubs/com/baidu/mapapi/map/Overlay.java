// Stand-in for the Baidu map SDK's Overlay: something laid on a map, kept in its list until removed.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
