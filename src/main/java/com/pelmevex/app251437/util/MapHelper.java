/*
 * Wraps Baidu map calls for a place-picking screen: toggling map controls, stepping the zoom,
 * turning a location fix into a Bundle and dropping a marker. getLocationBundle writes latitude,
 * longitude and an iscalculate value of 1, which is the same value that makes addLocationMarker
 * recentre the map. The control and zoom helpers are static, while the location helpers go through
 * the singleton.
 */
package com.pelmevex.app251437.util;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

/**
 * 选地点页面的地图操作：缩放、当前位置标记
 */
public class MapHelper {

    private static final MapHelper instance = new MapHelper();

    public static MapHelper getInstance() {
        return instance;
    }

    /** 是否显示缩放按钮与比例尺 */
    public static void configureMapView(TextureMapView mapView, boolean showZoom, boolean showScale) {
        mapView.showZoomControls(showZoom);
        mapView.showScaleControl(showScale);
    }

    public static void zoomIn(TextureMapView mapView) {
        // Each call changes the zoom by one step from the current map status; zoomOut below does
        // the same in the other direction.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    public static void zoomOut(TextureMapView mapView) {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    /** 定位成功时带上经纬度，定位失败时为 null */
    public Bundle getLocationBundle(BDLocation location) {
        // A fix at exactly 0,0 is handled like a missing fix and gives null, so callers must check
        // for null before reading the extras.
        if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", location.getLatitude());
        bundle.putDouble("longitude", location.getLongitude());
        // iscalculate is always 1 here, so a marker placed from these extras moves the map to the
        // point.
        bundle.putInt("iscalculate", 1);
        return bundle;
    }

    /** 在地图上标出位置；isCalculate 为 1 时把地图移到该点 */
    public Marker addLocationMarker(BDLocation location, BaiduMap map, int isCalculate) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        // addOverlay returns a general overlay, and the cast relies on MarkerOptions producing a
        // Marker; the icon is a stock Android drawable.
        Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation)));
        if (isCalculate == 1) {
            // Only the map centre moves; the zoom level stays as it was.
            map.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        }
        return marker;
    }
}
