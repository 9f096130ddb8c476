/*
 * Lists people near the device's position in pages and lets the user filter them. initView wires
 * the list, pull-to-refresh and a location request, and the location callback sends the first
 * loadPage with whatever coordinates it got. Later pages come from scrolling onto the footer or
 * from a message the adapter can post to the handler. Pull-to-refresh and a filter event from the
 * bus reset page to 1 first. All these paths share page, the loading flag and the filter fields,
 * and page only advances after a successful response.
 */
package com.pelmevex.app251437.fragment.pai;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.NearbyActivity;
import com.pelmevex.app251437.activity.Chat.adapter.ChatNearbyAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.chat.NearbyEntity;
import com.pelmevex.app251437.entity.pai.PaiNearbyDiaogEntity;
import com.pelmevex.app251437.util.LocationHelper;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;

/**
 * People near the user's position, paged by scrolling to the footer.
 */
public class PaiNearPersonFragment extends BaseFragment3 {
    private ChatNearbyAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private LocationClient locationClient;
    private int page = 1;
    private boolean loading;
    private String latitude = "";
    private String longitude = "";
    /** the filter chosen on PaiNearActivity's dialog: gender, time (expirelimit) and age; 0 = any */
    private int gender, expireLimit, age;

    /**
     * The adapter is built with this handler, so a FootView_GET_DATA_AGAIN message asks for the
     * current page again; page has not moved after a failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NearbyActivity.FootView_GET_DATA_AGAIN) {
                loadPage();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_near_person;
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatNearbyAdapter(getContext(), handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling has stopped, no request is running and the last
                // adapter row is visible; the loading check keeps repeated idle events from
                // sending duplicate requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadPage();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess clear the old rows before adding the new ones.
                page = 1;
                loadPage();
            }
        });
        // Registration is what delivers filter events to onEventMainThread; onDestroy unregisters.
        MyApplication.getBus().register(this);
        locationClient = new LocationClient(getContext());
        new LocationHelper().startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity entity) {
                // Coordinates are taken only for error codes 61 or 161; otherwise the previous
                // values (empty strings at first) stay and the page is still requested.
                if (entity.getErrorCode() == 61 || entity.getErrorCode() == 161) {
                    latitude = "" + entity.getLatitude();
                    longitude = "" + entity.getLongitude();
                }
                loadPage();
            }
        });
    }

    private void loadPage() {
        loading = true;
        // Footer state 5 while requesting; 8 on failure; after success 7 when fewer than 10 rows
        // came, else 6.
        adapter.setFooterState(5);
        new ApiRequest<NearbyEntity>().listNearby(longitude, latitude, gender, expireLimit, age, page, getClass().getName(), new ApiCallback<NearbyEntity>() {
            @Override
            public void onAfter() {
                // Clears the flag the scroll listener checks and stops the pull-to-refresh
                // spinner.
                loading = false;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                adapter.setFooterState(8);
            }

            @Override
            public void onSuccess(NearbyEntity entity) {
                if (entity.getRet() != 0 || entity.getData() == null) {
                    adapter.setFooterState(8);
                    return;
                }
                if (page == 1) {
                    adapter.clearData();
                }
                adapter.addData(entity.getData());
                // Example: 4 rows give state 7 and 10 rows give 6; page advances either way.
                adapter.setFooterState(entity.getData().size() < 10 ? 7 : 6);
                page++;
            }
        });
    }

    public void onEventMainThread(PaiNearbyDiaogEntity filter) {
        gender = filter.getGender();
        // The dialog's distance value is stored in expireLimit and sent in that slot of
        // listNearby.
        expireLimit = filter.getDistance();
        age = filter.getAge();
        page = 1;
        loadPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
