/*
 * Lets the user pick a nearby place: it obtains a location fix through LocationHelper and the
 * Baidu SDK, then runs paged nearby keyword searches around that point and appends each page's
 * results to a RecyclerView adapter. Typing schedules a debounced search through UiHandler, while
 * submitting or clearing the search bar resets the page counter and the adapter's list. Scrolling
 * to the end asks for the next page. Searches are dropped until a location is known, and the
 * location callback re-runs the search for whatever text is already entered. If no fix arrives, a
 * dialog offers either the system settings or this app's details screen.
 */
package com.pelmevex.app251437.activity.Chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.PickAddressAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.wedgit.SearchForumBar;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class PickAddressActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private PickAddressAdapter adapter;
    private SearchForumBar searchBar;
    private PoiSearch poiSearch;
    /**
     * Stays null until the first successful fix; searchPoi does nothing while it is null.
     */
    private LatLng location;
    private LocationClient locationClient;
    private LinearLayoutManager layoutManager;
    private final int searchDelayMs=500;
    /**
     * Zero-based page passed to the nearby search; reset to 0 whenever the result list is cleared,
     * and incremented only by the end-of-list scroll.
     */
    private int pageIndex=0;
    private UiHandler handler = new UiHandler(this);
    private boolean hasMore=true;
    private  LocationHelper locationHelper;
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_address);
        setSlidrCanBack();
        clearCurrentActivity();
        loadGlobalAd();
        // Before Android M the permission is granted at install, so locating starts at once;
        // otherwise it waits for the request-code-200 callback in permissionListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startLocating();
        } else {
           AndPermission.with(this).requestCode(200).callback(permissionListener).permission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).start();
        }

    }

    @Override
    protected void initWindow() {

    }

    /**
     * Binds the toolbar, list and search bar; it must run before loadGlobalAd, which uses all
     * three.
     */
    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        searchBar = (SearchForumBar) findViewById(R.id.search_forum_Bar);
    }

    /**
     * Sets up the toolbar, the list with its adapter and end-of-list paging, and the search bar
     * listeners that drive every search.
     */
    private void loadGlobalAd() {
        setupToolbar(toolbar, "");
        adapter = new PickAddressAdapter(this, handler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once the last item is fully visible and scrolling stopped
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE&&hasMore) {
                    // With 11 rows, the last fully visible position is 10, and 10 + 1 == 11, so
                    // the next page loads. pageIndex is advanced before searchPoi so the request
                    // asks for the following page.
                    adapter.setFooterState(1103);
                    ++pageIndex;
                    searchPoi(searchBar.getSearchText());
               }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        searchBar.setOnSearchListener(new SearchForumBar.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                hideKeyboard(recyclerView);
                // Only non-blank input starts a new search, at page 0 on an emptied list; blank
                // input just shows a toast.
                if(!key.trim().isEmpty()) {
                    adapter.clearPois();
                    pageIndex=0;
                    searchPoi(key);
                }else{
                    Toast.makeText(PickAddressActivity.this,"请输入搜索内容……",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClear() {
                // Clearing hides the list and resets paging, so the next search starts at page 0.
                recyclerView.setVisibility(View.INVISIBLE);
                adapter.clearPois();
                pageIndex=0;
                adapter.setFooterState(1103);
            }

            @Override
            public void onTextChanged(String key) {
                if (!TextUtils.isEmpty(key)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // Debounce: each keystroke cancels any pending message 1 and schedules a new
                    // one 500 ms later, so typing "ab" quickly triggers one search, 500 ms after
                    // "b".
                    if(handler.hasMessages(1)){
                        handler.removeMessages(1);
                    }
                    handler.sendEmptyMessageDelayed(1, searchDelayMs);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The SDK objects are created only on the first call; later calls reuse them and only request
     * a new fix.
     */
    private void startLocating() {
        if(poiSearch==null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
            locationHelper = new LocationHelper();
            locationClient = new LocationClient(this);
        }
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity locationEntity) {
                // A null longitude or Double.MIN_VALUE is treated as no fix. With GPS off and no
                // Wi-Fi the general settings dialog is shown; otherwise the app-details dialog is
                // shown so the user can check the location permission.
                if (locationEntity.getLongitude() == null || locationEntity.getLongitude() == Double.MIN_VALUE) {
                    if (!isGpsEnabled() && !isWifiConnected(PickAddressActivity.this)) {
                        showGpsDialog();
                    } else {
                        showLocationSettingsDialog();
                    }
                } else {
                    // Once the location is stored, any text typed before the fix is searched now,
                    // because earlier searchPoi calls were dropped.
                    location = new LatLng(locationEntity.getLatitude(), locationEntity.getLongitude());
                    if(TextUtils.isEmpty(searchBar.getSearchText())){
                        recyclerView.setVisibility(View.INVISIBLE);
                    }else{
                        searchPoi(searchBar.getSearchText());
                    }

                }
            }
        });
    }
    /**
     * Each page of results is appended, not replaced, so scroll paging builds one growing list.
     */
    OnGetPoiSearchResultListener poiResultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {

            List<PoiInfo> poiInfos = poiResult.getAllPoi();
            adapter.addPois(poiInfos);
            // With one item or fewer the adapter gets footer state 1105; otherwise it gets 1104.
            if (adapter.getItemCount() <= 1) {
                adapter.setFooterState(1105);
            } else {
                adapter.setFooterState(1104);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * Granting the location permission starts locating; denying it closes the screen.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                startLocating();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
               onBackPressed();
            }
        }
    };

    /**
     * Needs both non-empty text and a known location, otherwise nothing is sent. Results come back
     * asynchronously in poiResultListener, sorted near to far, 10 per page, within radius 100000
     * of the fix.
     */
    private void searchPoi(String poi) {
        if (!TextUtils.isEmpty(poi)&&location!=null) {
            poiSearch
                    .searchNearby(new PoiNearbySearchOption()
                            .keyword(poi)
                            .sortType(PoiSortType.distance_from_near_to_far)
                            .location(location)
                            .pageNum(pageIndex)
                            .radius(100000)
                            .pageCapacity(10));
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Handles the debounced search (message 1) and message 1103. The adapter also receives this
     * handler.
     */
    private class UiHandler extends Handler {
        private WeakReference<Activity> activityRef;

        UiHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                switch (msg.what) {
                    case 1:
                        // A debounced search always starts over, so stale results and the page
                        // counter are cleared first.
                        pageIndex=0;
                        adapter.clearPois();
                        searchPoi(searchBar.getSearchText());
                        break;
                    // Repeats the search for the current text at the current page, without
                    // clearing the list.
                    case 1103:
                        searchPoi(searchBar.getSearchText());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // poiSearch is null if locating never started, for example after the permission was
        // denied, so the null check is needed.
        if(poiSearch!=null) {
            poiSearch.destroy();
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * True only when the active network is Wi-Fi; no active network gives false.
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connectivityInfo = connectivityManager.getActiveNetworkInfo();
        if (connectivityInfo != null && connectivityInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The confirm button opens this app's system details screen, with the package URI built from
     * the package_name string resource.
     */
    private void showLocationSettingsDialog() {
        final ConfirmDialog2 dialog = new ConfirmDialog2(context);
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.addCategory("android.intent.category.DEFAULT");
                localIntent.setData(Uri.parse("package:" + ScreenUtil.getString(R.string.package_name)));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showInfo("请检查是否打开定位权限", "去设置", "取消");
    }

    /**
     * Used when both GPS and Wi-Fi are off; the confirm button opens the general system settings
     * screen.
     */
    private void showGpsDialog() {
        createGpsDialog().showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    private ConfirmDialog2 createGpsDialog() {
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
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        return dialog;
    }
    /**
     * Uses the given view's window token to close the soft keyboard after a search is submitted.
     */
    private void hideKeyboard(View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
