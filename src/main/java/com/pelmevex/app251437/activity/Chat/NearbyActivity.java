/*
 * Lists nearby people, filtered by the type, sort and range chosen in NearbyDialog. Every load
 * goes through loadLocation, whether it comes from first open, pull-to-refresh, a filter change,
 * an end-of-list scroll or a retry. loadLocation asks LocationHelper for a location and then calls
 * loadNearby with the coordinates, filters and current page. After each usable location the
 * handler stops and replaces the LocationClient, so the next load uses a new client. The
 * initialLoad flag decides whether results and errors go to the full-screen loading view or to the
 * list footer, and handleNearbyEntity advances page only after a ret 0 response.
 */
package com.pelmevex.app251437.activity.Chat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.ChatNearbyAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.chat.NearbyEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.dialog.NearbyDialog;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;

public class NearbyActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.rl_select)
    RelativeLayout rl_select;

    @BindView(R.id.nearby_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout_nearby)
    SwipeRefreshLayout swiperefreshlayout;

    private LocationClient locationClient;
    private LocationHelper locationHelper;

    private LinearLayoutManager layoutManager;
    private ChatNearbyAdapter adapter;
    private ApiRequest<NearbyEntity> dataRequest;

    /**
     * Class name used both as the log tag and as an argument to searchNearby.
     */
    private String className;
    /**
     * True until a ret 0 response arrives, and set back to true when page 1 comes back empty.
     * While it is true, loading, failure and retry use the full-screen loading view instead of the
     * footer.
     */
    private boolean initialLoad = true;
    private NearbyDialog filterDialog;
    /**
     * Next page to request. handleNearbyEntity increments it after each ret 0 response, and
     * refresh and filter changes reset it to 1.
     */
    private int page = 1;
    private boolean flag = true;
    /**
     * Filter values from NearbyDialog; they stay 0 until the user picks some and are sent with
     * every search.
     */
    private int filterType = 0;
    private int filterSort = 0;
    private int filterRange = 0;
    /**
     * Starts true so the scroll listener cannot start a load before the first response. It is
     * cleared on every success or error and set again when scrolling triggers a load.
     */
    private boolean isLoading = true;

    /**
     * Message codes handled by handler; the handler is passed to the adapter so it can post them.
     */
    public static final int FootView_GET_DATA_AGAIN = 1204;
    public static final int RESET_LOACTIONCLIENT = 1205;
    /**
     * Coordinates of the last usable location, kept as strings for searchNearby.
     */
    private String longitude;
    private String latitude;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nearby);
        ButterKnife.bind(this);
        setSlidrCanBack();
        tool_bar.setContentInsetsAbsolute(0, 0);
        className = this.getClass().getName();

        // Without a login the activity finishes before any view, adapter or location client is set
        // up.
        if (!UserManager.getInstance().isLoggedIn()) {
            finish();
        } else {
            clearCurrentActivity();
            loadingView.showLoading(true);

            dataRequest = new ApiRequest<>();
            locationHelper = new LocationHelper();
            locationClient = new LocationClient(this);

            loadLocation();
        }
    }

    private void clearCurrentActivity() {
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatNearbyAdapter(this, handler);
        recyclerView.setAdapter(adapter);
        filterDialog = new NearbyDialog(this);
        // The filter dialog must already exist here, because loadGlobalAd attaches its listener.
        loadGlobalAd();
    }

    private void loadGlobalAd() {

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the same footer state that the other load triggers set before fetching. The
                // adapter is not cleared here; the page-1 success branch clears it when new data
                // arrives.
                adapter.setFooterState(5);
                page = 1;
                loadLocation();
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                           @Override
                           public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                               super.onScrollStateChanged(recyclerView, newState);
                               // Requests more only when the list has stopped on its last position
                               // and no load is running. For example, 11 items with position 10
                               // visible gives 10 + 1 == 11.
                               if (((layoutManager.findLastVisibleItemPosition() + 1) == adapter.getItemCount())
                                       && newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading) {
                                   adapter.setFooterState(5);
                                   isLoading = true;
                                   loadLocation();
                               }
                           }

                           @Override
                           public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                               super.onScrolled(recyclerView, dx, dy);
                           }
                       }
        );

        rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the filter button are ignored during a refresh, so the filters cannot
                // change mid-request.
                if (!swiperefreshlayout.isRefreshing()) {
                    filterDialog.show();
                }
            }
        });

        filterDialog.setFilterListener(new NearbyDialog.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(int type, int sort, int range) {
                filterType = type;
                filterSort = sort;
                filterRange = range;
                // A new filter restarts at page 1 and clears the current rows at once. It also
                // shows the refresh spinner until onAfter hides it.
                page = 1;
                swiperefreshlayout.setRefreshing(true);
                adapter.clearData();
                loadLocation();
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FootView_GET_DATA_AGAIN:
                    // Footer retry re-runs the whole location-then-search flow.
                    loadLocation();
                    adapter.setFooterState(5);
                    break;
                case RESET_LOACTIONCLIENT:
                    // Stops the client that produced the location and creates a new one for the
                    // next loadLocation call.
                    locationClient.stop();
                    locationClient = new LocationClient(NearbyActivity.this);
                    break;
            }
        }
    };

    private void showPermissionDialog() {
        final ConfirmDialog2 dialog = new ConfirmDialog2(context);
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the system details screen for the package named by R.string.package_name,
                // where location permission can be granted.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + ScreenUtil.getString(R.string.package_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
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

    private void loadLocation() {
        // When the check fails this method does nothing more. The same location flow runs in
        // onRequestPermissionsResult when request code 124 is granted.
        if (PermissionUtil.checkLocationPermission(this)) {
            locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
                @Override
                public void response(BaiduEntity entity) {
                    // A longitude equal to Double.MIN_VALUE is treated as no location.
                    if (entity.getLongitude() != Double.MIN_VALUE && entity.getLongitude() != null) {
                        longitude = entity.getLongitude().toString();
                        latitude = entity.getLatitude().toString();

                        if (StringUtils.isEmpty(longitude)) {
                            longitude = "";
                        }
                        if (StringUtils.isEmpty(latitude)) {
                            latitude = "";
                        }
                        loadNearby(longitude, latitude);
                        // Queued after the search is started, so the client is replaced once this
                        // callback returns.
                        handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
                    } else {
                        // When there is no location but GPS or Wi-Fi is on, the app-settings
                        // dialog is shown; otherwise the user is asked to turn GPS or Wi-Fi on.
                        if (isGpsEnabled() || isWifiConnected(NearbyActivity.this)) {
                            showPermissionDialog();
                        } else {
                            showGpsDialog();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 124) {
            // Only the first grant result is checked. A grant starts location directly, without
            // the permission check in loadLocation.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
                    @Override
                    public void response(BaiduEntity entity) {
                        if (entity.getLongitude() != Double.MIN_VALUE && entity.getLongitude() != null) {
                            longitude = entity.getLongitude().toString();
                            latitude = entity.getLatitude().toString();

                            if (StringUtils.isEmpty(longitude)) {
                                longitude = "";
                            }
                            if (StringUtils.isEmpty(latitude)) {
                                latitude = "";
                            }
                            loadNearby(longitude, latitude);
                            handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
                        } else {
                            if (isGpsEnabled() || isWifiConnected(NearbyActivity.this)) {
                                showPermissionDialog();
                            } else {
                                showGpsDialog();
                            }
                        }
                    }
                });

            } else {
                // Denial closes the screen and then shows a short toast.
                finish();
                Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showGpsDialog() {
        ConfirmDialog2 dialog = createGpsDialog();
        dialog.showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    private void loadNearby(final String longitude, final String latitude) {
        if (dataRequest == null) {
            dataRequest = new ApiRequest<>();
        }
        // Each search sends the coordinates, the three filter values, the current page and
        // className.
        dataRequest.searchNearby(longitude, latitude, filterType, filterSort, filterRange, page, className, new ApiCallback<NearbyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                DebugLog.logVerbose(className, longitude + "," + latitude + "," + filterType + "," + filterSort + "," + filterRange + "," + page);
                // Until the first ret 0 response, each attempt shows the full-screen loading view.
                if (initialLoad) {
                    loadingView.showLoading(true);
                }
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                isLoading = false;
                // Errors reset isLoading so scrolling can try again. They are shown in the loading
                // view with retry while initialLoad is true, and in the footer otherwise.
                if (initialLoad) {
                    loadingView.showFailed(true, code);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadLocation();
                        }
                    });
                } else {
                    adapter.setFooterState(8);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after both success and failure, so the refresh spinner stops either way.
                if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(NearbyEntity entity) {
                super.onSuccess(entity);
                isLoading = false;

                handleNearbyEntity(entity);
            }
        });
    }

    /**
     * Handles a search response: ret 0 adds rows and advances page, and any other ret is shown as
     * a failure.
     */
    private void handleNearbyEntity(NearbyEntity entity) {
        switch (entity.getRet()) {
            case 0:
                if (initialLoad) {
                    loadingView.dismissLoadingView();
                    initialLoad = false;
                }
                if (entity.getData().size() != 0) {
                    if (page == 1) {
                        // On page 1 the old rows are dropped first, so refresh and filter changes
                        // replace the list.
                        adapter.clearData();
                        adapter.addData(entity.getData());
                        page++;
                    } else {
                        adapter.addData(entity.getData());
                        page++;
                    }
                    adapter.setFooterState(6);
                } else {
                    //没有更多数据啦
                    if (page == 1) {
                        initialLoad = true;
                        loadingView.showEmpty(R.mipmap.icon_empty, "附近咋一个人都没有呢");
                        // This decrement and the increment below cancel out. An empty page 1 goes
                        // from 1 to 0 and back to 1, so tapping the empty view asks for page 1
                        // again.
                        page--;
                        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.showLoading(true);
                                loadLocation();
                            }
                        });
                    } else {
                        //page没有更多了
                        adapter.setFooterState(7);
                    }
                    // For later pages the increment still runs: an empty page 3 sets the end
                    // footer and leaves page at 4.
                    page++;
                }
                break;
            default:
                // Non-zero ret goes to the loading view with retry before the first ret 0
                // response, and to the footer after it.
                if (initialLoad) {
                    loadingView.showFailed(true, entity.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadLocation();
                        }
                    });
                } else {
                    adapter.setFooterState(8);
                }
                break;
        }
    }

    /**
     * Builds the GPS/Wi-Fi dialog: OK opens the general system settings and cancel only closes the
     * dialog.
     */
    private ConfirmDialog2 createGpsDialog() {
        final ConfirmDialog2 dialog = new ConfirmDialog2(NearbyActivity.this, R.style.DialogTheme);
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Queued messages are dropped before the fields are cleared. A pending RESET message would
        // otherwise call stop() on the locationClient that is nulled below.
        handler.removeMessages(FootView_GET_DATA_AGAIN);
        handler.removeMessages(RESET_LOACTIONCLIENT);

        layoutManager = null;
        dataRequest = null;
        locationClient = null;
        locationHelper = null;
        filterDialog = null;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 判断Wifi网络是否可用
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and is Wi-Fi; with no active network the result
        // is false.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    private boolean isGpsEnabled() {
        LocationManager gpsStatus = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network-based location does not count.
        return gpsStatus.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
