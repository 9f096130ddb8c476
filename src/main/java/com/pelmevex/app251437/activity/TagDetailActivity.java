/*
 * Shows a paged feed of module data for one tag, fetched through TagService and appended into an
 * InfoFlowAdapter laid out by a VirtualLayoutManager. initAfterCreate binds the views, reads the
 * tag id and type from the intent, wires the adapter and listeners, then requests page 1. Pull to
 * refresh, scrolling near the end, the footer retry and the failure view's retry all go through
 * getData, which always requests the current value of page. Its callback then updates hasMore, the
 * footer state, the list and the title. The loading flag is set only by onLoadMore and cleared in
 * onAfter, so scroll-triggered loads do not overlap.
 */
package com.pelmevex.app251437.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter;
import com.pelmevex.app251437.fragment.adapter.HomeMainAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;

import loadmore.LoadMoreListener;

import callback.BaseHttpCallback;

import api.TagService;

import retrofit2.Call;

import http.HttpClient;

public class TagDetailActivity extends BaseActivity {

    @BindView(R.id.back_tag_detail)
    ImageView backIv;
    @BindView(R.id.title_tag_detail)
    TextView titleTv;
    @BindView(R.id.share_tag_detail)
    ImageView shareIv;
    @BindView(R.id.rv_tag_detail)
    RecyclerView rv;
    @BindView(R.id.sw_tag_detail)
    SwipeRefreshLayout swipeRefreshLayout;

    public VirtualLayoutManager layoutManager;
    public String tagId;
    public String type;
    public InfoFlowAdapter adapter;
    /**
     * Only onLoadMore sets this, so refreshes and retries never block a scroll load.
     */
    public boolean loading = false;
    /**
     * Starts true so that scrolling is allowed to trigger a load before any response has arrived.
     */
    public boolean hasMore = true;
    public int page = 1;

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tag_detail);
        ButterKnife.bind(this);
        setSlideBack();
        // If either extra is missing, the field stays null and is passed to getTagDetail as it is.
        try {
            tagId = getIntent().getStringExtra("tag_id");
            type = getIntent().getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.layoutManager = new VirtualLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // The adapter must exist before the divider, because the divider is built from
        // adapter.getAdapters().
        adapter = new InfoFlowAdapter(this, rv.getRecycledViewPool(), layoutManager, true);
        rv.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));
        rv.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Shows the full loading view for the first request of page 1.
        loadingView.showLoading(true);
        getData();
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(true);
                getData();
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuc reset the adapter before it adds the fresh
                // data.
                page = 1;
                getData();
            }
        });
        // The scroll listener asks these callbacks whether to load, and calls onLoadMore only
        // while a load is allowed: not already loading and hasMore still true.
        rv.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {
            @Override
            public int getPreloadCount() {
                return 4;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLoadMoreEnabled() {
                return true;
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void onLoadMore() {
                loading = true;
                // footer state: loading
                adapter.setFooterState(1103);
                // Page is advanced before the request and is not rolled back on failure. For
                // example, if page 2 fails, page stays 2 and a footer retry requests page 2 again.
                page++;
                getData();
            }
        }));
        adapter.setRetryListener(new HomeMainAdapter.FooterClickListener() {
            @Override
            public void onFooterClick() {
                // footer state: load failed, retry (the only state showing the retry text).
                // Retries the current page without changing it, repeating the request that failed.
                getData();
            }
        });
    }

    public final void getData() {
        HttpClient.getInstance().create(TagService.class).getTagDetail(tagId, page, type).enqueue(new BaseHttpCallback<BaseResponseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Guards against the view field being null, since the binding's unbind sets it to
                // null.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Runs for success and failure alike, re-enabling scroll-triggered loads.
                loading = false;
            }

            @Override
            public void onFail(Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int code) {
                // A failure on any page, not only the first, shows the loading view's failed state
                // with this code. Its retry click then re-requests the current page.
                loadingView.showFailed(true, code);
            }

            @Override
            public void onOtherRet(BaseResponseEntity<ModuleDataEntity.DataEntity> baseEntity, int code) {
                loadingView.showFailed(true, code);
            }

            @Override
            public void onSuc(BaseResponseEntity<ModuleDataEntity.DataEntity> baseEntity) {
                loadingView.dismissLoadingView();
                // A page without module data ends paging. hasMore stays false until a later
                // response for a refresh or retry does carry data.
                if (baseEntity.getData().hasModuleData()) {
                    // footer state: normal
                    adapter.setFooterState(1104);
                    hasMore = true;
                } else {
                    hasMore = false;
                    // footer state: no more data
                    adapter.setFooterState(1105);
                }
                // On the first page the old items are cleared first. An empty first page also
                // shows the empty view, and its data is still passed to addModuleData.
                if (page == 1) {
                    if (!baseEntity.getData().hasModuleData()) {
                        loadingView.showEmpty(true);
                    }
                    adapter.reset();
                }
                adapter.addModuleData(baseEntity.getData());
                // The title changes only when the response carries a non-empty tag name; otherwise
                // it keeps its previous text.
                if (!TextUtils.isEmpty(baseEntity.getData().getExt().getTag_name())) {
                    titleTv.setText("" + baseEntity.getData().getExt().getTag_name());
                }
            }
        });
    }


    @Override
    public void initWindow() {
    }
}
