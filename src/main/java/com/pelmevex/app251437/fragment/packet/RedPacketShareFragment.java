/*
 * Shows a paged list of red packet shares in a swipe-to-refresh RecyclerView, fetched from
 * RedPacketShareApi by mode and page. Every reload goes through loadData, which reads the shared
 * mode and page fields. Swipe refresh, the RefreshEvent bus event, refreshData and mode toggles
 * reset page to 1 first, while the scroll listener increments it. A page-1 response replaces the
 * adapter data and later pages are appended. hasMore and loadFinished gate the next
 * scroll-triggered load. init uses the bound recyclerView and swipeRefreshLayout directly, so the
 * views must be bound before it runs.
 */
package com.pelmevex.app251437.fragment.packet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.fragment.adapter.RedPacketShareAdapter;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import com.pelmevex.app251437.model.paging.RefreshEvent;

import callback.BaseHttpCallback;

import api.RedPacketShareApi;

import retrofit2.Call;

import http.HttpClient;

public class RedPacketShareFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public RedPacketShareAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Page requested by the next loadData; 1 makes the response replace the list instead of
     * appending to it.
     */
    public int page = 1;
    /**
     * False while a request is pending; the scroll listener only asks for the next page when this
     * is true, so a second page request isn't started on top of the first.
     */
    public boolean loadFinished;
    /**
     * Set from the last response: true only when its list had more than five items, e.g. six items
     * gives true and five gives false.
     */
    public boolean hasMore = false;
    /**
     * Share list mode sent with each request and passed to adapter.setData; handler message 1
     * toggles it between 1 and 2.
     */
    public int mode = 1;

    /**
     * Handed to the adapter in initRecyclerView. Message 1 flips mode and reloads from page 1, and
     * 1103 reloads with the current mode and page. The no-argument Handler constructor ties it to
     * the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //修改模式
                    if (mode == 1) {
                        mode = 2;
                    } else {
                        mode = 1;
                    }
                    // Resetting the page makes the reload replace the list under the new mode
                    // rather than append to it.
                    page = 1;
                    loadData();
                    return;
                case 1103:
                    loadData();
                    return;
            }
        }
    };

    public static RedPacketShareFragment newInstance() {

        // The bundle is empty; the fragment reads nothing from its arguments.
        Bundle args = new Bundle();

        RedPacketShareFragment fragment = new RedPacketShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void init() {
        initRecyclerView();
        initListeners();
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        // Registering lets onEvent receive RefreshEvent; onDestroy unregisters it.
        MyApplication.getBus().register(this);
        loadData();
    }

    public final void initRecyclerView() {
        adapter = new RedPacketShareAdapter(mContext, handler);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    public final void loadData() {
        // Cleared here and set back in onAfter, which holds off scroll paging until this request
        // ends.
        loadFinished = false;
        HttpClient.getInstance().create(RedPacketShareApi.class).getShareList(mode, page).enqueue(new BaseHttpCallback<BaseResponseEntity<RedPacketShareEntity.DataBean>>() {
            @Override
            public void onSuc(BaseResponseEntity<RedPacketShareEntity.DataBean> baseEntity) {
                // The null check matters because the response may arrive after unbind has set
                // swipeRefreshLayout to null.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                //页码 1的话为第一页 否则为加载分页数据
                if (page == 1) {
                    // Page 1 hands the adapter the whole data bean together with the mode, while
                    // later pages append only its list.
                    adapter.setData(mode, baseEntity.getData());
                } else {
                    adapter.addData(baseEntity.getData().getList());
                }
                // More than five items gives footer state 1104 and hasMore true. Five or fewer
                // items, or a missing data bean or list, gives footer state 1105 and hasMore
                // false, which stops scroll paging.
                if (baseEntity.getData() != null && baseEntity.getData().getList() != null && baseEntity.getData().getList().size() > 5) {
                    adapter.setFooterState(1104);
                    hasMore = true;
                } else {
                    adapter.setFooterState(1105);
                    hasMore = false;
                }
            }

            @Override
            public void onFail(Call<BaseResponseEntity<RedPacketShareEntity.DataBean>> call, Throwable t, int errCode) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // With a loading view, the failure fills the screen and tapping it retries
                // loadData with the same mode and page. Without one, the failure shows in the list
                // footer as state 1106.
                if (mLoadingView != null) {
                    mLoadingView.showFailed(errCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onOtherRet(BaseResponseEntity<RedPacketShareEntity.DataBean> dataBeanBaseEntity, int errCode) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (mLoadingView != null) {
                    // A non-success result is reported with the ret code from the response body
                    // rather than errCode.
                    mLoadingView.showFailed(dataBeanBaseEntity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onAfter() {
                loadFinished = true;

            }
        });
    }

    /**
     * Unlike swipe refresh, this also shows the full loading view before reloading page 1.
     */
    public final void refreshData() {
        page = 1;
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        loadData();
    }

    public final void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;
            public int scrolledDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keeps the last visible position and the latest dy so onScrollStateChanged can
                // tell, once scrolling stops, whether the list reached its end while moving down.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();// 最后一个可见的ITEM
                scrolledDistance = dy;
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when the scroll comes to rest with the final adapter item visible,
                // e.g. last visible position 19 in a 20-item adapter.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // dy > 0 means the last scroll step moved downward, so an upward scroll that
                    // ends at the bottom doesn't page. page is incremented before loadData reads
                    // it.
                    if (loadFinished && hasMore && scrolledDistance > 0) {
                        adapter.setFooterState(1103);
                        page++;
                        loadData();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus handler for RefreshEvent: shows the loading view and reloads the first page in the
     * current mode.
     */
    public void onEvent(RefreshEvent event) {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        page = 1;
        loadData();
    }
}
