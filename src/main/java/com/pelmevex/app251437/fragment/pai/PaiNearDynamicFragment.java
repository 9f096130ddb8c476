/*
 * Loads nearby pai posts, page by page, into a list shared with PaiListAdapter. The first request
 * waits for location: initView starts the location client and calls loadPage from its callback,
 * with or without coordinates. After that, scrolling to the footer, pull to refresh and message 1
 * on the handler all go through loadPage. loadPage marks loading and shows the footer as loading;
 * on success it clears the list for page 1, appends the posts, sets the footer and advances page.
 */
package com.pelmevex.app251437.fragment.pai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.adapter.PaiListAdapter;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.PaiNearDynamicEntity;
import com.pelmevex.app251437.util.LocationHelper;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Pai posts near the user's position, or, with a "side_id" argument, near that post's place.
 * Paged by scrolling to the footer (footer states: 1 loading, 2 no more, 3 failed).
 */
public class PaiNearDynamicFragment extends BaseFragment3 {
    /**
     * Shared with the adapter by reference; loadPage changes it and then notifies the adapter.
     */
    private final List<InfoFlowPaiEntity> items = new ArrayList<>();
    private PaiListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private LocationClient locationClient;
    /**
     * Read from the "side_id" argument in initView; it is 0 when there are no arguments.
     */
    private int sideId;
    private int page = 1;
    private boolean loading;
    /**
     * Coordinates kept as strings; they keep their earlier values unless the location callback
     * reports error code 61 or 161.
     */
    private String latitude = "";
    private String longitude = "";

    public static PaiNearDynamicFragment newInstance(int sideId) {
        PaiNearDynamicFragment fragment = new PaiNearDynamicFragment();
        Bundle args = new Bundle();
        args.putInt("side_id", sideId);
        fragment.setArguments(args);
        return fragment;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 loads the current page again, since page advances only on success.
            if (msg.what == 1) {
                loadPage();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_near_dynamic;
    }

    @Override
    protected void initView() {
        sideId = getArguments() != null ? getArguments().getInt("side_id") : 0;
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PaiListAdapter(getContext(), items, handler, getChildFragmentManager());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadPage();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes the success path clear the old posts before adding the
                // new ones.
                page = 1;
                loadPage();
            }
        });
        locationClient = new LocationClient(getContext());
        new LocationHelper().startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity entity) {
                if (entity.getErrorCode() == 61 || entity.getErrorCode() == 161) {
                    latitude = "" + entity.getLatitude();
                    longitude = "" + entity.getLongitude();
                }
                // Called whatever the error code, so the first page loads with or without
                // coordinates.
                loadPage();
            }
        });
    }

    private void loadPage() {
        loading = true;
        adapter.setFooterState(1);
        new PostApi<PaiNearDynamicEntity>().loadNearby(sideId, page, latitude, longitude, new ApiCallback<PaiNearDynamicEntity>() {
            @Override
            public void onAfter() {
                loading = false;
                // onAfter resets the loading flag and stops the refresh spinner.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                adapter.setFooterState(3);
            }

            @Override
            public void onSuccess(PaiNearDynamicEntity entity) {
                // A non-zero ret or missing data counts as failure and leaves page and the list as
                // they were.
                if (entity.getRet() != 0 || entity.getData() == null) {
                    adapter.setFooterState(3);
                    return;
                }
                if (page == 1) {
                    items.clear();
                }
                items.addAll(entity.getData());
                adapter.notifyDataSetChanged();
                // Fewer than 10 posts set the footer to 2 (no more); 10 or more keep it at 1.
                adapter.setFooterState(entity.getData().size() < 10 ? 2 : 1);
                page++;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Stops the location client started in initView.
            locationClient.stop();
        }
    }
}
