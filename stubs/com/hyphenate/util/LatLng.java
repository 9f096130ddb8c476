// Stand-in for the Easemob IM SDK's LatLng: a point, latitude a and longitude b.
package com.hyphenate.util;

public class LatLng {
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }
}
