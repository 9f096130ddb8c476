// Stand-in for the Baidu map SDK's Marker: a mark on a map that is not drawn here.
package com.baidu.mapapi.map;

public class Marker {
    public void remove() {
    }
}
