/*
 * Screen for choosing a weather city: a list of cities saved in the local database, headed by the
 * located city, plus a second list filled by a network search as the user types. Setup runs in a
 * fixed order: views and adapters are built, saved cities are loaded, a Baidu location request
 * starts when PermissionUtil.checkLocationPermission passes, and then the input listeners are
 * wired. Location results reach the screen as locationHandler messages that set the saved list's
 * header. Tapping a saved city opens its detail screen, stores it as the chosen city unless it is
 * the located one, and posts a refresh event on the app bus.
 */
package com.pelmevex.app251437.activity.weather;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Delete;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.SystemApi;
import com.pelmevex.app251437.activity.adapter.CityListAdapter;
import com.pelmevex.app251437.activity.adapter.CityListAdapter2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.KeyValuePair;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.weather.CityInfoEntity;
import com.pelmevex.app251437.entity.weather.WeatherCityEntity;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class SearchCityActivity extends BaseActivity implements CityListAdapter.CityClickListener {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.et_input_city)
    EditText et_input_city;
    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private CityListAdapter2 cityAdapter;
    private CityListAdapter contentAdapter;

    private SystemApi<WeatherCityEntity> cityRequester;
    /**
     * City name from the last successful location fix. It starts empty so the equals check in
     * onItemClick never meets null before a fix arrives.
     */
    private String locationCity = "";
    private LocationHelper locationHelper;
    private LocationClient locationClient;

    /**
     * Message codes that the location callbacks send to locationHandler. BAIDU_LBS_SUCCESS
     * messages also carry the city under the "LOCATION_CITY" key.
     */
    public static final int BAIDU_LBS_FAIL = 0X01;
    public static final int BAIDU_LBS_SUCCESS = 0X02;

    private List<CityInfoEntity> cityList;
    /**
     * Only the value -1 makes onItemClick close this screen after opening the detail screen.
     */
    private int openMode;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // clearCurrentActivity must run before loadGlobalAd, because loadGlobalAd uses
        // contentAdapter, locationHelper and locationClient, which clearCurrentActivity creates.
        setContentView(R.layout.activity_search_city);
        ButterKnife.bind(this);
        setSlidrCanBack();
        clearCurrentActivity();
        loadGlobalAd();
        bindListeners();
    }

    /**
     * Creates the location objects and both adapters. rv_content shows saved cities through a
     * CityListAdapter, and rv_city shows search results through a CityListAdapter2.
     */
    private void clearCurrentActivity() {
        locationHelper = new LocationHelper();
        locationClient = new LocationClient(SearchCityActivity.this);
        cityList = new ArrayList<>();
        if (cityRequester == null) {
            cityRequester = new SystemApi<>();
        }

        contentAdapter = new CityListAdapter(SearchCityActivity.this);
        // Header flag -1 is the same value the failure message sets. It stays until a successful
        // fix switches the flag to 1.
        contentAdapter.setHeaderFlag(-1);
        rv_content.setLayoutManager(new LinearLayoutManager(SearchCityActivity.this));
        rv_content.setAdapter(contentAdapter);

        cityAdapter = new CityListAdapter2(SearchCityActivity.this);
        rv_city.setLayoutManager(new LinearLayoutManager(SearchCityActivity.this));
        rv_city.setAdapter(cityAdapter);
        // Footer state 0 is also what a non-empty search result sets.
        cityAdapter.setFooterState(0);
    }

    /**
     * Replaces the empty cityList with the stored cities. The list is passed to the adapter only
     * when it has entries, and onItemClick and onDeleteBtnCilck index into this same list by
     * adapter position.
     */
    private void loadGlobalAd() {
        cityList = DraftService.getAllCityInfos();
        if (cityList != null && cityList.size() > 0) {
            contentAdapter.setCities(cityList);
        }
        // Without the permission, no location request starts here; onRequestPermissionsResult
        // starts it when request 124 is granted.
        if (PermissionUtil.checkLocationPermission(SearchCityActivity.this)) {
            locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
                @Override
                public void response(BaiduEntity bdInfo) {
                    // 61 and 161 are the Baidu codes for a successful GPS or network fix
                    if (bdInfo.getErrorCode() == 61 || bdInfo.getErrorCode() == 161) {
                        DebugLog.logInfoMessage("定位城市：" + bdInfo.getCity());
                        // The city is wrapped in a Message so the header is updated in
                        // locationHandler.
                        Message mec = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("LOCATION_CITY", bdInfo.getCity());
                        mec.setData(bundle);
                        mec.what = BAIDU_LBS_SUCCESS;
                        locationHandler.sendMessage(mec);
                    } else {
                        locationHandler.sendEmptyMessage(BAIDU_LBS_FAIL);
                        // Besides the failure message, a failed fix also opens a dialog whose
                        // confirm button opens the system settings screen.
                        createLocationDialog().show("请检查是否开启GPS或Wifi及地理位置权限", "去设置", "取消");
                    }
                }
            });
        }
    }

    private void bindListeners() {
        // Drops input only when the inserted text is exactly one space or one newline; returning
        // null keeps the inserted text unchanged. A pasted "New York" passes whole, because its
        // source is not a lone space.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
        et_input_city.setFilters(new InputFilter[]{filter});

        et_input_city.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves non-blank text starts its own search request. Clearing the
                // field empties the result list instead.
                String cityName = s.toString().trim();
                if (!StringUtils.isEmpty(cityName)) {
                    // The result list is reset to footer state 1 before the request; the response
                    // then sets state 0 or 2.
                    cityAdapter.resetWithState(1);
                    searchCity(cityName);
                } else {
                    cityAdapter.clearCities();
                }
            }
        });

        et_input_city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus shows the result list. It is hidden again by the cancel
                // button or by back.
                if (hasFocus) {
                    rv_city.setVisibility(View.VISIBLE);
                }
            }
        });

        // Two-stage cancel, matching onBackPressed: the first press closes the open result list,
        // and the next press leaves the screen.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rv_city.getVisibility() == View.VISIBLE) {
                    rv_city.setVisibility(View.GONE);
                    hideKeyboard();
                    et_input_city.clearFocus();
                    // setText("") fires afterTextChanged with empty text, which clears the results
                    // once more. No search starts.
                    et_input_city.setText("");
                    cityAdapter.clearCities();
                } else {
                    finish();
                }
            }
        });

    }

    @SuppressWarnings("ResourceAsColor")
    private void searchCity(final String cityName) {
        // onSuccess sends the response to handleCityResult.
        cityRequester.loadResourceByName(cityName, new ApiCallback<WeatherCityEntity>() {

            @Override
            public void onSuccess(WeatherCityEntity resp) {

                handleCityResult((WeatherCityEntity) resp);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                // Shows a toast and the failure view. Its retry reads the field's current text, so
                // a retry searches what is typed now, not the original cityName.
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                loadingView.showFailed(true, code);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cityName = "" + et_input_city.getText().toString();
                        searchCity(cityName);
                    }
                });
            }

            // Only ret 0 changes the list. An empty or null data list sets footer state 2 and
            // leaves the old rows in place; a non-empty one replaces the rows and sets footer 0.
            // Any other ret changes nothing.
            public void handleCityResult(final WeatherCityEntity response) {
                super.onSuccess(response);
                if (response.getRet() == 0) {
                    if (response.getData() == null || response.getData().size() <= 0) {
                        cityAdapter.setFooterState(2);
                    } else {
                        cityAdapter.setCities(response.getData());
                        cityAdapter.setFooterState(0);
                    }
                }

            }

        });
    }

    @Override
    protected void initWindow() {
        // The light status bar is applied below Lollipop and from Marshmallow up; API 21 and 22
        // keep the default window setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBarStatus(false);
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    /**
     * The same two-stage behaviour as the cancel button: an open result list is closed and cleared
     * first, and only a press with it hidden finishes.
     */
    @Override
    public void onBackPressed() {
        if (rv_city.getVisibility() == View.VISIBLE) {
            rv_city.setVisibility(View.GONE);
            hideKeyboard();
            cityAdapter.clearCities();
            et_input_city.clearFocus();
            et_input_city.setText("");
        } else {
            finish();
        }
    }

    // 隐藏软键盘
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(et_input_city.getWindowToken(), 0);

    }

    /**
     * Position -1 is ignored. The exception handler also catches a position outside cityList.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (position != -1) {
            try {
                Intent intent = new Intent(SearchCityActivity.this, WeatherDetailActivity.class);
                intent.putExtra("city_name", cityList.get(position).getCity_name());
                intent.putExtra("change_city", true);
                startActivity(intent);
                // A tapped city equal to the located one is not saved as the chosen city. For
                // example, with a fix of "Beijing", tapping "Beijing" opens it without calling
                // setCityName.
                if (!locationCity.equals(cityList.get(position).getCity_name())) {
                    SettingsManager.getInstance().setCityName(cityList.get(position).getCity_name());
                }
                // finish() runs before the bus post, so the refresh event is still posted after
                // the screen starts closing.
                if (openMode == -1) {
                    finish();
                }
                MyApplication.getBus().post(new KeyValuePair("refresh_data", cityList.get(position).getCity_name()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Deletes every stored row whose city_id matches the tapped entry, then removes that row from
     * the adapter. If the lookup or the delete throws, the adapter is left unchanged.
     */
    @Override
    public void onDeleteBtnCilck(View view, int position) {
        try {
            new Delete().from(CityInfoEntity.class).where("city_id=?", cityList.get(position).getCity_id()).execute();
            contentAdapter.removeCity(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Created with the no-argument Handler constructor while the activity is built, so its
     * messages run on that thread's looper. dispatchMessage first calls the default dispatch, then
     * switches on what.
     */
    private Handler locationHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case BAIDU_LBS_FAIL:
                    contentAdapter.setHeaderFlag(-1);
                    contentAdapter.notifyDataSetChanged();
                    break;
                case BAIDU_LBS_SUCCESS:
                    String city = msg.getData().getString("LOCATION_CITY");
                    locationCity = city;
                    // After a fix, the client is stopped and replaced with a new LocationClient.
                    // Later startLocation calls, such as from onRequestPermissionsResult, get that
                    // new instance.
                    locationClient.stop();
                    locationClient = new LocationClient(SearchCityActivity.this);
                    contentAdapter.setCityName(city);
                    contentAdapter.setHeaderFlag(1);
                    contentAdapter.notifyDataSetChanged();
                    break;

            }
        }

    };
    /**
     * Builds a dialog each time it is called. Cancel only dismisses it; confirm dismisses it and
     * opens the system settings screen.
     */
    private ConfirmDialog2 createLocationDialog() {
        final ConfirmDialog2 cDialog = new ConfirmDialog2(SearchCityActivity.this, R.style.DialogTheme);
        cDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
            }
        });
        cDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
                //打开设置界面
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        return cDialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 124 is handled here. A denial, or an empty result array, sends the
        // failure message so the header keeps flag -1. Other codes go to the superclass.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
                    @Override
                    public void response(BaiduEntity bdInfo) {
                        if (bdInfo.getErrorCode() == 61 || bdInfo.getErrorCode() == 161) {
                            DebugLog.logInfoMessage("定位城市：" + bdInfo.getCity());
                            Message mec = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("LOCATION_CITY", bdInfo.getCity());
                            mec.setData(bundle);
                            mec.what = BAIDU_LBS_SUCCESS;
                            locationHandler.sendMessage(mec);
                        } else {
                            locationHandler.sendEmptyMessage(BAIDU_LBS_FAIL);
                            createLocationDialog().show("请检查是否开启GPS或Wifi及地理位置权限", "去设置", "取消");
                        }

                    }
                });
            } else {
                locationHandler.sendEmptyMessage(BAIDU_LBS_FAIL);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
