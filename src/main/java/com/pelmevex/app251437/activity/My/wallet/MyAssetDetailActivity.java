/*
 * Lists fund records page by page, either balance or gold records depending on the "asset_type"
 * extra. loadData requests the current page and either replaces or appends adapter rows. It then
 * passes a load-state code to the adapter and advances page only on success. The scroll listener,
 * the swipe refresh and handler message 1103 all call loadData. The loading flag keeps the scroll
 * trigger from starting a second request while one is in flight.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app251437.fragment.adapter.AssetBalanceAdapter;
import com.squareup.okhttp.Request;

/**
 * The user's fund records, paged: balance records, or gold records when "asset_type" is 1.
 */
public class MyAssetDetailActivity extends BaseActivity {
    private AssetBalanceAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private int assetType;
    /**
     * Next page to request, starting at 1; a swipe refresh resets it, and only a successful reply
     * advances it.
     */
    private int page = 1;
    /**
     * Set when a request starts and cleared in onAfter; only the scroll trigger checks it.
     */
    private boolean loading;

    /**
     * The handler is given to the adapter, so a message with what 1103 from it loads the current
     * page again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1103) {
                loadData();
            }
        }
    };

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_asset_detail);
        setSlidrCanBack();
        assetType = getIntent().getIntExtra("asset_type", 0);
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), assetType == 1 ? "金币明细" : "资金明细");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AssetBalanceAdapter(this, handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires when scrolling stops with the last row showing: with 12 items, last
                // visible position 11 plus 1 equals 12. There is no end-of-data check here, so an
                // idle scroll at the bottom asks again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadData();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the next success replace the rows instead of appending.
                page = 1;
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        loading = true;
        // State 1103 is shown while the request runs; 1106 is set on failure, and 1104 or 1105
        // after success.
        adapter.setLoadState(1103);
        new ApiClient<MyAssetBalanceEntity>().loadBillList(assetType, page, new ApiCallback<MyAssetBalanceEntity>() {
            @Override
            public void onAfter() {
                loading = false;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                adapter.setLoadState(1106);
            }

            @Override
            public void onSuccess(MyAssetBalanceEntity entity) {
                // A non-zero ret or missing data is treated like a network error.
                if (entity.getRet() != 0 || entity.getData() == null) {
                    adapter.setLoadState(1106);
                    return;
                }
                if (page == 1) {
                    adapter.replaceItems(entity.getData());
                } else {
                    adapter.appendItems(entity.getData());
                }
                // A page of fewer than 10 records sets 1105 and a full page sets 1104; for
                // example, 7 records give 1105.
                adapter.setLoadState(entity.getData().size() < 10 ? 1105 : 1104);
                // Page advances only here, so a failed request leaves page unchanged and the next
                // trigger asks for the same page.
                page++;
            }
        });
    }
}
