/*
 * Shows a paged vertical list of forum entries that ThreadApi fetches in the order named by the
 * SELECT_ORDER argument, with "hits" as the default. init registers on the app bus, builds the
 * RecyclerView, loads page 1 and then attaches the scroll listener that requests the next page
 * when the last row is visible at rest. The page counter is reset to 1 by an adapter message and
 * by ForumTag bus events. Each response either replaces the rows (page 1) or appends to them, then
 * sets the adapter's footer state. onDestroy undoes the bus registration made in init.
 */
package com.pelmevex.app251437.fragment.forum;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.entity.forum.ResultForumPlateEntity;
import com.pelmevex.app251437.forum.ForumTag;
import com.pelmevex.app251437.fragment.adapter.ForumHomePlateAdapter;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.squareup.okhttp.Request;

/**
 * 最新发表
 */

public class ForumLatestPublishFragment extends BaseFragment3 {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    private ForumHomePlateAdapter adapter;
    private ThreadApi<ResultForumPlateEntity> loader;
    private LinearLayoutManager layoutManager;
    private String selectOrder;
    /**
     * ForumHomePlateAdapter is given this handler. A message with what == 1 restarts from page 1
     * and reloads.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                page = 1;
                loadData();
            }
        }
    };
    /**
     * Shared by the scroll listener, the handler, onEvent and the response callback. The callback
     * reads it when the result arrives, so page == 1 at that moment decides whether old rows are
     * cleared.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content;
    }


    @Override
    public void initData() {

    }

    @Override
    protected void init() {

        // The guard keeps a repeated init from registering the same fragment twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        if (getArguments() != null) {
            selectOrder = getArguments().getString("SELECT_ORDER");
        }
        if (StringUtils.isEmpty(selectOrder)) {
            selectOrder = "hits";
        }
        // The loader has to exist before the loadData call below.
        loader = new ThreadApi<>();
        initRecyclerView();
        loadData();
        setupScrollListener();
    }


    private void initRecyclerView() {
        adapter = new ForumHomePlateAdapter(getActivity(), handler);
        rv_content.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.setNestedScrollingEnabled(false);

    }

    private void setupScrollListener() {
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last visible row position, refreshed on every scroll step and compared when
            // scrolling stops.
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, final int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshLayout.hideRefresh();
                    DebugLog.logWarning("ForumFragment", "hideSearchBarScrollStateChanged");
                }

                // reached the last item: load the next page
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // Example: with 10 items in the adapter and last visible position 9, 9 + 1 ==
                    // 10, so page advances and the next page is requested.
                    page++;
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });


    }


    private void loadData() {

        loader.loadPageOrdered(page, selectOrder, new ApiCallback<ResultForumPlateEntity>() {
            public void handleResult(ResultForumPlateEntity entity) {
                // Runs the base callback's success step before the list is changed. Any exception
                // below, such as from a missing data list, is printed and not rethrown.
                super.onSuccess(entity);
                try {
                    // A ret of 0 marks a usable result. Any other code sets footer state 3, the
                    // same state a network error sets.
                    if (entity.getRet() == 0) {
                        int size = entity.getData().size();
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(entity.getData());
                        // The footer follows only this response's size, not the total rows shown.
                        updateFooter(size);
                        if (refreshLayout != null) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.hideRefresh();
                            }
                        }
                    } else {
                        adapter.setFooterState(3);
                        refreshLayout.hideRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    // Footer state 1 is set as each request begins.
                    adapter.setFooterState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                try {
                    String errorStr = getString(R.string.http_request_failed);
                    Toast.makeText(context, errorStr, Toast.LENGTH_SHORT).show();
                    adapter.setFooterState(3);
                    refreshLayout.hideRefresh();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ResultForumPlateEntity data) {
                // Passes every successful response to handleResult.
                handleResult((ResultForumPlateEntity) data);
            }
        });

    }

    /**
     * Direction -1 asks whether the list can still move toward its top. A null view or any
     * exception gives false.
     */
    public boolean canScrollUp() {
        boolean canScrollUp = false;
        try {
            if (rv_content != null) {
                canScrollUp = rv_content.canScrollVertically(-1);
            }
        } catch (Exception e) {
        }
        return canScrollUp;
    }

    /**
     * Acts only when the tag names this fragment's order. An unselected tag reloads page 1 at
     * once. A selected one scrolls the list to the top, then one second later resets the page,
     * calls prepareReload on the adapter and reloads.
     */
    public void onEvent(ForumTag tag) {

        if (selectOrder.equals(tag.getTag())) {
            if (!tag.isSelected()) {
                page = 1;
                loadData();
            } else {
                if (rv_content == null) {
                    return;
                }
                // When the first visible row is past 20, the list jumps to row 20 before jumping
                // to row 0.
                if (layoutManager.findFirstVisibleItemPosition() > 20) {
                    rv_content.scrollToPosition(20);
                }

                rv_content.scrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        adapter.prepareReload();
                        loadData();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Example: 10 or more items set footer state 4; 7 items, or none, set state 2. A list size is
     * never negative, so one of the two states is always set.
     */
    private void updateFooter(int size) {
        // a full page of 10 means more may follow
        if (size >= 10) {
            adapter.setFooterState(4);
        } else if (size >= 0 && size < 10) {
            adapter.setFooterState(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the bus stops sending ForumTag events once the
        // fragment is destroyed.
        MyApplication.getBus().unregister(this);
    }
}
