/*
 * Lets the user pick a place near them. It gets one location fix from the app-wide LocationService
 * and marks it on a Baidu map. Each time the map stops moving, except after a zoom-button tap, it
 * reverse-geocodes the map centre and lists the returned POIs. Location results go from
 * locationListener to showMyLocation to mainHandler message 3011, which adds the marker. Geocoder
 * results go from requestPois through CaptchaLoader to message 3, showPois and PoiAdapter, with
 * mainHandler, poiList, lastLocation and shouldGeocodeOnMapChange shared across these paths;
 * location failures end in a dialog that either closes the screen or opens system settings.
 */
package com.pelmevex.app251437.activity.Pai;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.adapter.PoiAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.ResultCallback;
import com.pelmevex.app251437.entity.pai.PaiLocationPoiEntity;
import com.pelmevex.app251437.service.LocationService;
import com.pelmevex.app251437.util.MapHelper;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PaiPublishChoosePoiActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.choosepoi_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.choosepoi_title)
    TextView choose_title;

    @BindView(R.id.baidu_mapView)
    TextureMapView mBaiduMapView;

    @BindView(R.id.btn_zoom_in)
    ImageButton btn_zoom_in;

    @BindView(R.id.btn_zoom_out)
    ImageButton btn_zoom_out;

    @BindView(R.id.btn_reset_location)
    ImageButton btn_reset_location;

    /**
     * Plain alias for this, handed to PoiAdapter together with mainHandler.
     */
    private PaiPublishChoosePoiActivity self = this;

    private BaiduMap baiduMap;

    private LocationService locationService;
    private Marker locationMarker;

    private PoiAdapter poiAdapter;
    /**
     * Replaced by each POI result in handler case 3, so after the first result it is no longer the
     * list object given to PoiAdapter at construction; the adapter only gets new rows through
     * addPois.
     */
    private List<PaiLocationPoiEntity.ResultEntity.PoisEntity> poiList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private BaiduEntity baiduEntity;
    /**
     * Last fix that passed the checks in locationListener; when it is non-null, initMap shows it
     * instead of starting a new fix.
     */
    private BDLocation lastLocation = null;
    /**
     * Set false by the zoom buttons so the finish event caused by the zoom skips geocoding, and
     * that event resets it to true. Example: tap zoom in, flag goes false, the zoom ends with no
     * request and the flag returns to true, then the next drag ends and requestPois runs for the
     * new centre.
     */
    private boolean shouldGeocodeOnMapChange = true;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paipublish_choosepoi);
        ButterKnife.bind(this);
        clearCurrentActivity();
        loadGlobalAd();
        // The loading view stays up until case 3011 places the marker or showPois handles a POI
        // result.
        loadingView.showLoading(false);
        initMap();
    }

    /**
     * 初始化标题和POI列表
     */
    private void clearCurrentActivity() {
        choose_title.setText("所在位置");
        // 设置RecyclerView 布局
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // 关闭滑动
        recyclerView.setNestedScrollingEnabled(false);

        // Passing mainHandler lets the adapter post messages into the same switch this activity
        // handles.
        poiAdapter = new PoiAdapter(poiList, self, mainHandler,this);
        recyclerView.setAdapter(poiAdapter);
    }

    /**
     * 设置返回按钮
     */
    private void loadGlobalAd() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });

    }


    private void initMap() {

        baiduMap = mBaiduMapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(false); // 先关闭，改用Marker
        MapHelper.configureMapView(mBaiduMapView, true, true);

        // The service belongs to the application object; this listener is registered here and
        // removed in onStop, and the default option is applied before any start.
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.registerListener(locationListener);
        locationService.updateOption(locationService.getDefaultOption());

        // Without permission nothing starts here; a granted result for request code 124 in
        // onRequestPermissionsResult starts the service instead.
        if (PermissionUtil.checkLocationPermission(this)) {
            if (lastLocation == null) {
                if (locationService != null) {
                    locationService.start();
                }
            } else {
                showMyLocation(lastLocation);
            }
        }

        btn_zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouldGeocodeOnMapChange = false;
                MapHelper.zoomIn(mBaiduMapView);
            }
        });
        btn_zoom_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouldGeocodeOnMapChange = false;
                MapHelper.zoomOut(mBaiduMapView);
            }
        });
        btn_reset_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each start yields one handled fix, because locationListener stops the service
                // after any non-null result other than type 167.
                if (locationService != null) {
                    locationService.start();
                }
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                // Only finish events trigger geocoding, so a drag produces a single request for
                // the final centre rather than one per intermediate change.
                if (shouldGeocodeOnMapChange) {
                    requestPois(mapStatus.target.latitude, mapStatus.target.longitude);
                } else {
                    shouldGeocodeOnMapChange = true;
                }

            }
        });
    }


    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null result or type 167 goes straight to the failure dialog without stopping the
            // service; any other result stops it first.
            if (location != null && location.getLocType() != 167) {
                if (locationService != null) {
                    locationService.stop();
                }
                // Type 62 or a longitude equal to Double.MIN_VALUE counts as no usable position.
                // If the GPS provider is off and Wi-Fi is down, the settings dialog appears;
                // otherwise the failure dialog appears, which closes the screen.
                if (location.getLocType() == 62 || (location.getLongitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE)) {
                    if (!isGpsEnabled() && !isWifiConnected()) {
                        showGpsSettingsDialog();
                    } else {
                        showLocationFailedDialog();
                    }
                } else {
                    lastLocation = location;
                    showMyLocation(lastLocation);
                }
            } else {
                showLocationFailedDialog();
            }
        }
    };



    //    定位我的位置
    private void showMyLocation(BDLocation location) {

        if (location != null) {
            Message msg;
            // The previous marker is removed first, so at most one marker from this class is on
            // the map, even when the new fix is then not drawn.
            if (locationMarker != null) {
                locationMarker.remove();
            }

            // Only location types 161 and 66 are drawn. If MapHelper returns no bundle, no message
            // is sent and the map is left without a marker.
            if (location != null && (location.getLocType() == 161 || location.getLocType() == 66)) {
                msg = mainHandler.obtainMessage(3011);
                Log.e("locateMyPosition","longitude===>"+location.getLongitude()+"\nlatitude===>"+location.getLatitude()
                +"\naddrStr===>"+location.getAddrStr());
                Bundle bundle = MapHelper.getInstance().getLocationBundle(location);
                if (bundle != null) {
                    bundle.putParcelable("my_location", location);
                    msg.setData(bundle);
                    mainHandler.sendMessage(msg);
                }
            }
        }

    }







    private void requestPois(final double latitude, final double longitude) {
        // Latitude comes first: latitude 39.9 and longitude 116.4 give "39.9,116.4".
        String locationValue = latitude + "," + longitude;

        // The app key comes from string resources and the map centre is the location parameter;
        // the parsed PaiLocationPoiEntity is what case 3 reads the POI list from.
        String geocoderUrl = "http://api.map.baidu.com/geocoder/v2/?ak=" + getResources().getString(R.string.location_baidu_appkey)
                + "&output=json&pois=1&location=" + locationValue;
        CaptchaLoader.getAsync(geocoderUrl, new ResultCallback<PaiLocationPoiEntity>() {
            @Override
            public void onSuccess(PaiLocationPoiEntity o) {
                postPoiResult((PaiLocationPoiEntity) o);
            }

            @Override
            public void onError(Request request, Exception e, int captcha) {
                try {
                    loadingView.showFailed(false, captcha);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingView.showLoading(false);
                            requestPois(latitude, longitude);
                        }
                    });
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            public void postPoiResult(PaiLocationPoiEntity paiLocationPoiEntity) {
                Message message = mainHandler.obtainMessage(3, paiLocationPoiEntity);
                Bundle data = new Bundle();
                data.putString("latitude", "" + latitude);
                data.putString("longitude", "" + longitude);
                message.setData(data);
                // The coordinates travel as strings in the bundle for showPois. handleMessage is
                // called directly rather than sending the message, so case 3 runs at once on
                // whatever thread delivers onSuccess instead of being queued on the main looper.
                mainHandler.handleMessage(message);
            }
        });
    }

    /**
     * Clears the adapter before adding, so each result replaces the previous rows. An empty list
     * shows the empty view. A null list throws on size(), which is caught, and shows the failed
     * view with code 888 after the adapter has already been cleared.
     */
    private void showPois(List<PaiLocationPoiEntity.ResultEntity.PoisEntity> poiList, String latitude, String longitude){
        poiAdapter.clearPois();
        loadingView.dismissLoadingView();
        try {
            int poiSize = poiList.size();
            if (poiSize == 0){
                loadingView.showEmpty(false);
            }
            if (poiSize > 0) {
                poiAdapter.addPois(poiList, poiAdapter.getPoiCount(),latitude,longitude);
                loadingView.dismissLoadingView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingView.showFailed(false, 888);
        }
    }



    //处理回调消息
    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    try {
                        // Uses the entity stored by an earlier case 2; if none was stored, the
                        // null access is caught and nothing is requested.
                        requestPois(baiduEntity.getLatitude(), baiduEntity.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        baiduEntity = (BaiduEntity) message.obj;
                        requestPois(baiduEntity.getLatitude(), baiduEntity.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3011:
                    // 获取定位后，在地图上标记当前坐标点
                    try {
                        BDLocation location = message.getData().getParcelable("my_location");
                        // Bundle.getInt yields 0 when the bundle from MapHelper has no iscalculate
                        // entry, and the value is passed through to addLocationMarker.
                        int isCacl=message.getData().getInt("iscalculate");
                        if (location != null) {
                            locationMarker = MapHelper.getInstance().addLocationMarker(location,baiduMap,isCacl);

                            if (loadingView.isShowing()){
                                loadingView.dismissLoadingView();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 3: {
                    try {
                        PaiLocationPoiEntity paiLocationPoiEntity = (PaiLocationPoiEntity) message.obj;
                        // If getResult() is null this throws before showPois, so the adapter is
                        // not cleared and the previous rows stay visible.
                        poiList = paiLocationPoiEntity.getResult().getPois();
                        showPois(poiList, message.getData().getString("latitude", ""), message.getData().getString("longitude", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }

    };

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 124:
                // Only the first grant result is checked. A denial shows the failed view with code
                // 6666 and then the failure dialog, which closes the screen on either button.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (locationService != null) {
                        locationService.start();
                    }
                } else {
                    loadingView.showFailed(false, 6666);
                    showLocationFailedDialog();
                }
                break;
        }
    }


    @Override
    public void onStop() {
        // Unregistering and stopping here means no fix is delivered to this listener after the
        // screen is hidden.
        if (locationService != null) {
            locationService.unregisterListener(locationListener);
            locationService.stop();
        }
        super.onStop();
    }


    private void showLocationFailedDialog() {
        // Both buttons dismiss and finish, so this dialog always ends the screen.
        final ConfirmDialog2 dialog = new ConfirmDialog2(this);
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.showInfo("定位失败，请检查是否打开定位权限", "确定", "取消");
    }


    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, not network-based location.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as not connected.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }





    private void showGpsSettingsDialog() {
        ConfirmDialog2 dialog = createGpsSettingsDialog();
        // Shown only when GPS is off and Wi-Fi is down; unlike the failure dialog, its cancel
        // button leaves the screen open.
        dialog.showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
    }


    private ConfirmDialog2 createGpsSettingsDialog() {
        final ConfirmDialog2 dialog = new ConfirmDialog2(this, R.style.DialogTheme);
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the general system settings screen, not a location-specific one, and does
                // not finish this activity.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        return dialog;
    }

}
