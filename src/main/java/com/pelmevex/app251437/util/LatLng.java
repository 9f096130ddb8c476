/*
 * An immutable pair of latitude and longitude held in public final fields.
 */
package com.pelmevex.app251437.util;

/**
 * 经纬度
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
