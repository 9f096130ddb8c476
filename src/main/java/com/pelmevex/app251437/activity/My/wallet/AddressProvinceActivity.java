/*
 * Shows a three-level region picker in one list: provinces, then the cities of the chosen
 * province, then that city's areas. The level on screen is inferred from provinceName and
 * cityName: an empty province means provinces, a province without a city means cities, and both
 * set means areas. Each tap stores the choice and loads the next level, and a tap at the area
 * level returns the three names with result code 103 and finishes. Back steps up one level instead
 * of leaving, and the loading flag ignores taps while a request runs. Province and city lists are
 * cached, so stepping back reuses them while they are still held.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.adapter.AddressProvinceAdapter;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.wallet.AddressAreaEntity;
import com.squareup.okhttp.Request;

import java.util.List;

public class AddressProvinceActivity extends BaseActivity {

    /**
     * Each level has its own client, created lazily and reused for retries.
     */
    private ApiClient<AddressAreaEntity> provinceRequest;
    private ApiClient<AddressAreaEntity> cityRequest;
    private ApiClient<AddressAreaEntity> areaRequest;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private AddressProvinceAdapter adapter;

    /**
     * Cached province list; once filled, loadProvinces shows it again without sending a request.
     */
    private List<AddressAreaEntity.AddressAreaData> provinces;
    /**
     * Cities of the current province, kept when stepping back from areas to cities and cleared
     * when stepping back to provinces, so a different province fetches its own list.
     */
    private List<AddressAreaEntity.AddressAreaData> cities;

    /**
     * Ids of the chosen province and city, sent as the parameter of the next level's request and
     * reset to 0 when that level is backed out of.
     */
    private int provinceId, cityId;
    /**
     * Empty names mark levels not yet chosen; onBackPressed resets them to empty strings, which
     * TextUtils.isEmpty treats the same as null.
     */
    private String provinceName, cityName, areaName;

    /**
     * True from the start of a load until its success, failure or cache hit; the click listener
     * checks it so a second tap cannot skip ahead while a list is loading.
     */
    private boolean loading;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_province);
        setSlidrCanBack();
        // Views are bound, then the adapter is set up, then provinces are requested; the adapter
        // must exist before loadProvinces hands it data.
        clearCurrentActivity();
        toolbar.setContentInsetsAbsolute(0, 0);
        loadGlobalAd();

        loadProvinces();
    }

    /**
     * 绑定控件
     */
    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * 初始化列表，逐级选择省、市、区
     */
    private void loadGlobalAd() {
        // One adapter serves all three levels, and each load replaces its items through
        // setProvinces.
        adapter = new AddressProvinceAdapter(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnProvinceClickListener(new AddressProvinceAdapter.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(AddressAreaEntity.AddressAreaData data) {
                // For example, the first tap on a province stores its id and name and loads its
                // cities; the next tap stores the city and loads areas; a third tap, with both
                // names set, takes the area name and returns.
                if (!loading) {
                    if (TextUtils.isEmpty(provinceName)) {
                        provinceId = data.getId();
                        provinceName = data.getName();
                        loadCities();
                    } else if (TextUtils.isEmpty(cityName)) {
                        cityId = data.getId();
                        cityName = data.getName();
                        loadAreas();
                    } else {
                        areaName = data.getName();

                        // The result reuses the Intent that started this screen, with the three
                        // names added under the keys the caller reads.
                        Intent intent = getIntent();
                        intent.putExtra("address_province_name", provinceName);
                        intent.putExtra("address_city_name", cityName);
                        intent.putExtra("address_area_name", areaName);
                        // Result code 103 is the value AddShippingAddressActivity checks in
                        // onActivityResult.
                        setResult(103, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 加载省数据
     */
    private void loadProvinces() {
        // loading is raised before the cache check so both branches follow the same rule, and the
        // cache branch clears it at once.
        loading = true;

        if (provinces != null && provinces.size() > 0) {
            adapter.setProvinces(provinces);
            loading = false;
        } else {
            // loadingView comes from the base class and may be null, so every use of it is
            // guarded.
            if (loadingView != null) {
                loadingView.showLoading(true);
            }

            if (provinceRequest == null) {
                provinceRequest = new ApiClient<>();
            }
            provinceRequest.loadClientEmpty(new ApiCallback<AddressAreaEntity>() {
                @Override
                public void onSuccess(AddressAreaEntity response) {
                    handleResult((AddressAreaEntity) response);
                }

                @Override
                public void onError(Request request, Exception call, int errorCode) {
                    if (loadingView != null) {
                        loadingView.showFailed(false, errorCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadProvinces();
                            }
                        });
                    }
                    loading = false;
                }

                public void handleResult(AddressAreaEntity entity) {
                    super.onSuccess(entity);
                    switch (entity.getRet()) {
                        case 0:
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                            }
                            // A null or empty list leaves the adapter showing what it had and does
                            // not fill the cache.
                            if (entity.getData() != null && entity.getData().size() > 0) {
                                provinces = entity.getData();
                                adapter.setProvinces(entity.getData());
                            }
                            break;
                        // A non-zero ret is shown like a network failure, with ret passed as the
                        // error code and the same retry.
                        default:
                            if (loadingView != null) {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadProvinces();
                                    }
                                });
                            }
                            break;
                    }
                    // Cleared after either branch so the list can be tapped again.
                    loading = false;
                }
            });
        }
    }

    /**
     * 加载市数据
     */
    private void loadCities() {
        loading = true;

        // Reached from a province tap or when stepping back out of the area level; in the second
        // case the cached list is shown without a request.
        if (cities != null && cities.size() > 0) {
            adapter.setProvinces(cities);
            loading = false;
        } else {
            if (loadingView != null) {
                loadingView.showLoading(true);
            }

            if (cityRequest == null) {
                cityRequest = new ApiClient<>();
            }
            // Requests the cities of provinceId.
            cityRequest.loadClientById(provinceId, new ApiCallback<AddressAreaEntity>() {
                @Override
                public void onSuccess(AddressAreaEntity response) {
                    handleResult((AddressAreaEntity) response);
                }

                @Override
                public void onError(Request request, Exception call, int errorCode) {
                    if (loadingView != null) {
                        loadingView.showFailed(false, errorCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadCities();
                            }
                        });
                    }
                    loading = false;
                }

                public void handleResult(AddressAreaEntity entity) {
                    super.onSuccess(entity);
                    switch (entity.getRet()) {
                        case 0:
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                            }
                            if (entity.getData() != null && entity.getData().size() > 0) {
                                cities = entity.getData();
                                adapter.setProvinces(entity.getData());
                            }
                            break;
                        default:
                            if (loadingView != null) {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadCities();
                                    }
                                });
                            }
                            break;
                    }
                    loading = false;
                }
            });
        }
    }

    /**
     * 加载区数据
     */
    private void loadAreas() {
        // Areas are not cached, so every visit to this level sends a request for cityId.
        loading = true;

        if (loadingView != null) {
            loadingView.showLoading(true);
        }

        if (areaRequest == null) {
            areaRequest = new ApiClient<>();
        }
        areaRequest.loadClientAid(cityId, new ApiCallback<AddressAreaEntity>() {
            @Override
            public void onSuccess(AddressAreaEntity response) {
                handleResult((AddressAreaEntity) response);
            }

            @Override
            public void onError(Request request, Exception call, int errorCode) {
                if (loadingView != null) {
                    loadingView.showFailed(false, errorCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadAreas();
                        }
                    });
                }
                loading = false;
            }

            public void handleResult(AddressAreaEntity entity) {
                super.onSuccess(entity);
                switch (entity.getRet()) {
                    case 0:
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            adapter.setProvinces(entity.getData());
                        }
                        break;
                    default:
                        if (loadingView != null) {
                            loadingView.showFailed(false, entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadAreas();
                                }
                            });
                        }
                        break;
                }
                loading = false;
            }
        });
    }

    /**
     * 点击返回按钮
     */
    public void backClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // For example, with a province and a city chosen, back clears the city and shows the
        // cached cities; back again clears the province, empties the city cache and shows
        // provinces; a third back closes the picker without a result.
        if (!TextUtils.isEmpty(cityName)) {
            cityName = "";
            cityId = 0;
            loadCities();
        } else if (!TextUtils.isEmpty(provinceName)) {
            provinceName = "";
            provinceId = 0;
            if (cities != null) {
                // Clearing matters because loadCities reuses any non-empty list; without it, the
                // next province chosen would show these same cities.
                cities.clear();
            }
            loadProvinces();
        } else {
            finish();
        }
    }
}
