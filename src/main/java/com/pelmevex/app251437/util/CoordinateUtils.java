/*
 * Single formula that converts a Baidu coordinate pair to GCJ-02.
 */
package com.pelmevex.app251437.util;

/**
 * 坐标转换：百度坐标（BD-09）转火星坐标（GCJ-02，高德等地图使用）
 */
public class CoordinateUtils {

    /**
     * Pi scaled by 3000/180, used in the small sine and cosine corrections below.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** 返回 {纬度, 经度} */
    public static double[] convertCoordinate(double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
