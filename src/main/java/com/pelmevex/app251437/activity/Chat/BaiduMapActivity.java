/*
 * Map screen for a shared location. It reads the coordinates and address from the intent, shows
 * the address, and centres the map on the point at zoom 17.
 */
package com.pelmevex.app251437.activity.Chat;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

/**
 * Shows the place of a chat location message ("latitude", "longitude", "address") on the map.
 */
public class BaiduMapActivity extends BaseActivity {

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_baidu_map);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "位置信息");
        // A missing extra reads as 0, so without coordinates the map centres on latitude 0,
        // longitude 0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        TextureMapView mapView = (TextureMapView) findViewById(R.id.mapView);
        // Zoom 17 is a close, street-level view.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
    }
}
