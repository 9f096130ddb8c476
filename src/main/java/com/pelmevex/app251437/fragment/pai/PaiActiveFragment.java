/*
 * Lazily loads a tab of active items into a pull-to-refresh list, requesting PaiActiveApi pages
 * for the tab id given to newInstance. The QfPullRefreshRecycleView keeps the page number and
 * receives each response or error code; this fragment only issues the requests. Its refresh and
 * load-more callback and scrollToTopAndRefresh both end in loadData. Setup happens in lazyInit
 * rather than init, and ActiveEvent messages from the app bus update single items in place.
 */
package com.pelmevex.app251437.fragment.pai;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app251437.fragment.pai.adapter.PaiActiveDeletgateAdapter;
import com.pelmevex.app251437.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.utilslibrary.LogUtils;

import event.ActiveEvent;

import callback.BaseHttpCallback;

import api.PaiActiveApi;

import retrofit2.Call;

import http.HttpClient;

public class PaiActiveFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;
    public Pai24hActiveAdapter adapter;
    public int tabId = 0;
    public PaiActiveDeletgateAdapter delegateAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    public void init() {
    }

    @Override
    public void lazyInit() {
        MyApplication.getBus().register(this);
        initRecyclerView();
        // newInstance always stores tab_id, so fragments made through it have non-null arguments
        // here.
        tabId = getArguments().getInt("tab_id");
        mLoadingView.showLoading(false);
        loadData();
    }

    public final void loadData() {
        // The page number comes from the pull-refresh view, not from a field here; resetPage in
        // scrollToTopAndRefresh sets it back before a fresh load.
        HttpClient.getInstance().create(PaiActiveApi.class).getActiveList(recyclerView.getmPage(), tabId).enqueue(new BaseHttpCallback<BaseResponseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Ends the pull-refresh spinner once the request finishes.
                recyclerView.stopRefresh();
            }

            @Override
            public void onSuc(BaseResponseEntity<ModuleDataEntity.DataEntity> tabModuleDataEntityBaseEntity) {
                mLoadingView.dismissLoadingView();
                recyclerView.loadSuccess(tabModuleDataEntityBaseEntity);
            }

            @Override
            public void onFail(Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errCode) {
                // A network failure passes errCode to loadFailed; unlike onOtherRet, this path
                // doesn't dismiss mLoadingView.
                recyclerView.loadFailed(errCode);
            }

            @Override
            public void onOtherRet(BaseResponseEntity<ModuleDataEntity.DataEntity> dataEntityBaseEntity, int errCode) {
                mLoadingView.dismissLoadingView();
                recyclerView.loadFailed(errCode);
            }
        });
    }

    public final void initRecyclerView () {
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            // A zero change duration makes item change updates apply without the change animation.
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        // The delegate adapter shares the inner RecyclerView's recycled view pool and layout
        // manager.
        delegateAdapter = new PaiActiveDeletgateAdapter(getActivity(), recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager());
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setOnRefreshOrLoadMoreListener(new QfPullRefreshRecycleView.OnRefreshOrLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int page) {
                loadData();
            }
        });
        recyclerView.setLoadingView(mLoadingView);
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView == null) {
            return;
        }
        // Far down the list, jumping to position 20 first keeps the smooth scroll short. From
        // position 150 it jumps to 20, then animates the remaining 20 items up to 0.
        if (recyclerView.getmLayoutManager().findFirstVisibleItemPosition() > 20) {
            recyclerView.getRecycleView().scrollToPosition(20);
        }
        recyclerView.getRecycleView().smoothScrollToPosition(0);
        recyclerView.setRefreshing(true);
        // The reload runs 1000 ms after the scroll starts, on a Handler bound to the calling
        // thread's looper. It resets the pull-refresh page first so the first page is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setLoadingState(5);
                recyclerView.resetPage();
                loadData();
            }
        }, 1000);
    }

    public static PaiActiveFragment newInstance(int tabId) {

        Bundle args = new Bundle();
        PaiActiveFragment fragment = new PaiActiveFragment();
        args.putInt("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Only active events change the list, by passing the target id and value to
     * adapter.updateItem; inactive events are only logged.
     */
    public void onEventMainThread(ActiveEvent event) {
        LogUtils.e("onEventMainThread", "24 active: " + event.isActive());
        if (event.isActive()) {
            adapter.updateItem(event.getTargetId(), event.getValue());
        }
    }
}
