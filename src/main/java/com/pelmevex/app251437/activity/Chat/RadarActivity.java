/*
 * Runs a radar screen that finds nearby users from the device's location and shows them on a
 * RadarView. Setup runs only for a logged-in user: it builds the request, location and dialog
 * objects, wires the click listeners and then starts a search. A location fix flows through
 * showNoticeThenLoad into loadNearby, which pages through nearby results and hands each page to
 * the radar. RadarView's loading-state callbacks hide and show the bottom bar. Clearing the
 * location runs a request and then leaves the screen. The activity registers on the app bus in
 * initAfterCreate and unregisters in onDestroy.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.ProgressDialog;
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.PaiNearActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.chat.NearbyEntity;
import com.pelmevex.app251437.entity.chat.RadarEntity;
import com.pelmevex.app251437.model.CartModel;
import com.pelmevex.app251437.radar.RandomLinearlayout;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.pelmevex.app251437.wedgit.RadarView.RadarLoadingView;
import com.pelmevex.app251437.wedgit.RadarView.RadarView;
import com.pelmevex.app251437.wedgit.dialog.SingleButtonDialog;
import com.baidu.location.LocationClient;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Listens for its own button clicks, clicks on radar ripple items and the radar's loading start
 * and stop.
 */
public class RadarActivity extends BaseActivity implements View.OnClickListener, RandomLinearlayout.RippleClickListener, RadarLoadingView.LoadingStateListener {

    @BindView(R.id.radarView)
    RadarView radarView;

    @BindView(R.id.rl_delete_location)
    RelativeLayout rlDeleteLoacation;
    @BindView(R.id.tv_view_all)
    TextView tvViewAll;
    @BindView(R.id.tv_view_next)
    TextView tvViewNext;
    @BindView(R.id.tv_view_dynamic)
    TextView tvViewDynamic;
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created lazily and then reused; onClick sets its button listeners again each time it is
     * shown.
     */
    private ConfirmDialog4 deleteDialog;
    /**
     * Swapped for a fresh client through the handler after each usable fix, so the next
     * requestLocation starts a new client.
     */
    private LocationClient locationClient;
    private LocationHelper locationHelper;
    private ApiRequest<NearbyEntity> nearbyRequest;

    private List<NearbyEntity.DataEntity> dataList;

    /**
     * One-based page of nearby results. It rises after each non-empty page and goes back to 1 when
     * a later page comes back empty, so "view next" wraps round to the start.
     */
    private int page = 1;

    /**
     * Looked up by ripple position in onRippleViewClicked, so a position must be below its size or
     * get throws.
     */
    private Vector<RadarEntity> radarList = new Vector<>();
    private SingleButtonDialog noticeDialog;
    /**
     * True only when the screen was opened by an ACTION_VIEW intent as the task root;
     * onBackPressed then calls finishToMain instead of finish.
     */
    private boolean isViewAction= false;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the bound views are null.
        setContentView(R.layout.activity_radar);
        ButterKnife.bind(this);
        // Registering makes onEventMainThread receive CartModel events until onDestroy
        // unregisters.
        MyApplication.getBus().register(this);
        setSlidrCanBack();
        // A logged-out user is sent to LoginActivity, and this screen finishes without any setup.
        if (loadingView != null && !UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {

            if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                // A view intent counts only when this activity is the root of its task.
                if (isTaskRoot()) {
                    isViewAction = true;
                }
                else {
                    isViewAction = false;
                }
            }
                // Setup runs for every logged-in start, whatever the intent action.
                clearCurrentActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the base loading view is still showing and the user is now logged in, it is
        // dismissed and the setup that initAfterCreate skipped runs here.
        if (loadingView != null) {
            if (this.loadingView.isShowing() && UserManager.getInstance().isLoggedIn()) {
                this.loadingView.dismissLoadingView();
                clearCurrentActivity();
            }
        }
    }

    /**
     * Must run before any click or location callback, because they use nearbyRequest,
     * progressDialog and locationClient. Listeners are attached through loadGlobalAd before
     * requestLocation starts the first search.
     */
    private void clearCurrentActivity() {
        ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" + getPackageName() + "/" + R.drawable.ic_bg_radar))
                .setResizeOptions(new ResizeOptions(400, 400))
                .build();
        nearbyRequest = new ApiRequest<>();
        dataList = new ArrayList<>();
        locationClient = new LocationClient(this);
        locationHelper = new LocationHelper();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载中...");
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog4(context);
        }
        deleteDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        loadGlobalAd();
        requestLocation();
    }

    /**
     * Sends the five buttons to onClick and the radar's loading changes to onLoadingStart and
     * onLoadingStop.
     */
    private void loadGlobalAd() {
        rlDeleteLoacation.setOnClickListener(this);
        tvViewAll.setOnClickListener(this);
        tvViewNext.setOnClickListener(this);
        tvViewDynamic.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        radarView.setOnLoadingStateChangedListener(this);
    }

    /**
     * Shows the spinner and calls fetchDefault. On ret 0 it shows a toast, dismisses the spinner
     * and leaves the screen through onBackPressed.
     */
    private void clearLocation() {
        progressDialog.show();
        nearbyRequest.fetchDefault(new ApiCallback<NearbyEntity>() {
            @Override
            public void onSuccess(NearbyEntity nearbyEntity) {
                super.onSuccess(nearbyEntity);
                if (nearbyEntity.getRet() == 0) {
                    Toast.makeText(context, "已清除地理位置", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    onBackPressed();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    private ProgressDialog progressDialog;
    public static final int RESET_LOACTIONCLIENT = 1205;
    /**
     * With no looper given, the Handler binds to the thread that builds the activity. On
     * RESET_LOACTIONCLIENT it stops the current client and builds a new one for the next lookup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESET_LOACTIONCLIENT:
                    locationClient.stop();
                    locationClient = new LocationClient(RadarActivity.this);
                    break;
            }
        }
    };

    /**
     * The radar animation starts first, so it runs while the fix is pending. When the permission
     * check returns false, no location is started here; onRequestPermissionsResult handles request
     * code 124 with the same callback.
     */
    private void requestLocation() {
        radarView.startSearch();
        if (PermissionUtil.checkLocationPermission(RadarActivity.this)) {
            locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
                @Override
                public void response(BaiduEntity locationEntity) {
                   // A usable longitude loads nearby users. With no fix, GPS on or Wi-Fi connected
                   // means a provider was available, so the permission dialog is shown. With GPS
                   // off and no Wi-Fi, the GPS tip is shown.
                   if(locationEntity.getLongitude()!=Double.MIN_VALUE&&locationEntity.getLongitude()!=null){
                       showNoticeThenLoad(locationEntity.getLongitude().toString(), locationEntity.getLatitude().toString());
                   }else {
                       if(isGpsEnabled()||isWifiConnected(RadarActivity.this)){
                           showPermissionDialog();
                       }else {
                           showGpsTip();
                       }
                   }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // location permission request
        if (requestCode == 124) {
            // On a grant the fix is handled exactly as in requestLocation. An empty or denied
            // result shows the permission dialog, which ends the activity whichever button is
            // pressed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
                    @Override
                    public void response(BaiduEntity locationEntity) {
                        if(locationEntity.getLongitude()!=Double.MIN_VALUE&&locationEntity.getLongitude()!=null){
                            showNoticeThenLoad(locationEntity.getLongitude().toString(), locationEntity.getLatitude().toString());
                        }else {
                            if(isGpsEnabled()||isWifiConnected(RadarActivity.this)){
                                showPermissionDialog();
                            }else {
                                showGpsTip();
                            }
                        }
                    }
                });
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Unlike the permission dialog, this one leaves the activity open; its OK button opens the
     * system settings.
     */
    private void showGpsTip() {
        ConfirmDialog2 dialog = createSettingsDialog();
        dialog .showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    private void showPermissionDialog() {
        // It cannot be cancelled, so the user must pick a button. Both buttons finish the
        // activity, and OK first opens this app's details page, built from the package_name
        // string.
        final ConfirmDialog2 dialog = new ConfirmDialog2(context);
        dialog.setCancelable(false);
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + ScreenUtil.getString(R.string.package_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.showInfo("请检查是否打开定位权限", "去设置", "取消");
    }

    private void showNoticeThenLoad(final String longitude, final String latitude) {
        // The flag is cleared before the dialog appears, so the notice is shown at most once. When
        // it is shown, loading waits until the user taps OK.
        if (SettingsManager.getInstance().isFirstShowRadarNotice()) {
            SettingsManager.getInstance().setFirstShowRadarNotice(false);
            if (noticeDialog == null) {
                noticeDialog = SingleButtonDialog.show(context)
                        .setTitle("请注意")
                        .setContent("你可以看到你附近使用此功能的人和TA的动态，同样你也会被他们看到。\n\n你的地理位置信息会被自动保存一定时间，你也可以手动清除位置信息。\n\n不要轻信附近的陌生人，加为好友时要谨慎核实对方身份。如果对方发布的信息对你造成了骚扰，可向我们举报。")
                        .setOkText("知道了")
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                noticeDialog.dismiss();
                                loadNearby(longitude, latitude);
                                // The client is reset only after the request has been sent with
                                // this fix's coordinates.
                                handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
                            }
                        });
                noticeDialog.setCancelable(false);
                noticeDialog.show();
            } else {
                noticeDialog.show();
            }
        } else {
            loadNearby(longitude, latitude);
            handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
        }
    }

    private void loadNearby(String longitude, String latitude) {
        // Asks for the current page. The "RadarActivity" tag is the same string passed to
        // CaptchaLoader.cancel in onDestroy.
        nearbyRequest.searchNearby(longitude, latitude, 0, 0, 0, page, "RadarActivity", new ApiCallback<NearbyEntity>() {
            @Override
            public void onSuccess(NearbyEntity nearbyEntity) {
                super.onSuccess(nearbyEntity);
                Log.e("data", "data:" + nearbyEntity.getData());
                if (nearbyEntity.getRet() == 0) {
                    // An empty later page restarts from page 1 with a new fix. For example, if
                    // page 3 is empty, page becomes 1 and requestLocation runs again. An empty
                    // first page only stops the radar.
                    if (nearbyEntity.getData() == null || nearbyEntity.getData().isEmpty()) {
                        if (page != 1) {
                            page = 1;
                            requestLocation();
                        } else {
                            // 未检索到数据
                            radarView.stopSearch();
                        }
                    } else {
                        // The page count rises before showing the data, so with page 1 shown the
                        // next "view next" asks for page 2.
                        page++;
                        radarView.setUserData(nearbyEntity.getData());
                        radarView.stopSearch();
                    }

                } else {
                    // For a non-zero ret the bottom bar is shown on the UI thread so the user can
                    // still act. The radar search is not stopped on this path.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rlBottom != null) {
                                rlBottom.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

            }

            @Override
            public void onError(Request request, Exception e, int id) {
                // A failed request stops the radar animation and shows a network toast.
                radarView.stopSearch();
                Toast.makeText(RadarActivity.this, "网络开小差了……", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    public void onRippleViewClicked(View view, int position) {
        Intent intent = new Intent(this, PersonHomeActivity.class);
        // The uid is passed as a String extra, built by string concatenation.
        intent.putExtra("uid", "" + radarList.get(position).getUid());
        startActivity(intent);
    }

    private ConfirmDialog2 createSettingsDialog() {
        // Built with DialogTheme. Cancel only dismisses it, and OK opens the general system
        // settings page.
        final ConfirmDialog2 dialog = new ConfirmDialog2(this, R.style.DialogTheme);
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Cancels work tagged with the same string loadNearby uses, then unregisters from the bus
        // before the base teardown.
        CaptchaLoader.cancel("RadarActivity");
        handler.removeMessages(1);
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened as a view-intent task root, back goes to finishToMain rather
        // than just closing.
        if(isViewAction){
            finishToMain();
        }else {
            finish();
        }

    }

    private static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null and the result is false, so only an active Wi-Fi
        // connection counts.
        NetworkInfo wifiInfo = cm.getActiveNetworkInfo();
        return wifiInfo != null && wifiInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private boolean isGpsEnabled() {
        // Reports whether the GPS provider is switched on, not whether a fix exists.
        LocationManager manager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        boolean gpsIsOpen = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsIsOpen;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_finish:
                onBackPressed();
                break;
            case R.id.rl_delete_location:
                if (deleteDialog == null) {
                    deleteDialog = new ConfirmDialog4(context);
                }
                // The confirm button clears the location and then leaves the screen through
                // clearLocation's success path.
                final ConfirmDialog4 dialog = deleteDialog;
                dialog.showInfo("清除位置信息并退出", "清除位置信息后，别人将不能查看到你", "确定", "取消");
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                        clearLocation();
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_view_all:
                intent = new Intent(this, PaiNearActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_view_dynamic:
                intent = new Intent(this, PaiNearActivity.class);
                // Opens the same screen as "view all", with the show_dynamic extra set to true.
                intent.putExtra("show_dynamic", true);
                startActivity(intent);
                break;
            case R.id.tv_view_next:
                // Gets a new fix and loads the next page, or page 1 again after the last page.
                requestLocation();
                break;
        }
    }

    @Override
    public void onLoadingStart() {
        // While the radar is searching the bottom bar is hidden, so no action can start a second
        // search.
        if (rlBottom != null) {
            rlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingStop() {
        if (rlBottom != null) {
            // When searching ends, the bottom bar and the clear-location button are shown
            // together.
            rlBottom.setVisibility(View.VISIBLE);
            rlDeleteLoacation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any CartModel posted on the bus closes this screen.
     */
    public void onEventMainThread(CartModel cartModel) {
        finish();
    }
}
