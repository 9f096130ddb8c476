/*
 * Shows a paged list of forum threads for the forum id given in the fragment's arguments, with
 * pull-to-refresh and loading more at the end of the list. Each request goes through
 * ThreadApi.loadFilteredThreads using the fragment's page, sort, filter and keyword fields. The
 * callback clears the list and re-adds topped threads on page 1, appends the returned threads, and
 * sets the adapter's footer state. Stopping at the last item increments page and loads again,
 * while pull-to-refresh and ForumOption events reset page to 1. Scroll activity and the response's
 * sort info are posted on the application bus as ForumPosition and ForumFilter objects.
 */
package com.pelmevex.app251437.activity.Forum;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.activity.Forum.adapter.ForumListAdapter;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.forum.ForumFilter;
import com.pelmevex.app251437.forum.ForumOption;
import com.pelmevex.app251437.forum.ForumPosition;
import com.pelmevex.app251437.entity.forum.ForumListActivityEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ForumListHotFragment extends BaseFragment3 {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    private ThreadApi<ForumListActivityEntity> forumLoader;
    private ForumListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Filled from the "fid" argument in initData and sent unchanged with every request.
     */
    private String forumId = null;
    /**
     * -1 is the sort id sent until a ForumOption event supplies an index.
     */
    private int sortId = -1;
    /**
     * The page is 1-based and is the value the request actually sends; refresh and option changes
     * reset it to 1, and reaching the list end increments it.
     */
    private int page = 1;
    private int filterMode = 0;
    private int displayType = 1;
    private int sortFlag = 0;
    private String keyword;
    /**
     * Passed to the adapter when it is constructed; this class does not otherwise read or change
     * it.
     */
    private List<ForumListActivityEntity.DataEntity.ThreadEntity> threadList = new ArrayList<>();
    private List<ForumListActivityEntity.DataEntity.ForumEntity> forumList = new ArrayList<>();


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void onLazyLoad() {

    }

    /**
     * Given to the adapter; a message with what 1 re-requests the current page using the current
     * field values, and any other code is ignored.
     */
    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadForumList(page, sortId, forumId, filterMode, displayType, sortFlag, keyword);
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_forumlist_latest_publish;
    }

    @Override
    public void initData() {
        // getArguments() returns null if the fragment was created without arguments, and this line
        // then throws.
        forumId = getArguments().getString("fid");
        ButterKnife.bind(getActivity());
        initRecyclerView();
        // The loading view stays up until handleEntity dismisses it or a first-page failure
        // replaces it with the failure view.
        loadingView.showLoading(false);
        loadForumList(page, sortId, forumId, filterMode, displayType, sortFlag, keyword);
    }


    private void initRecyclerView() {
        forumLoader = new ThreadApi<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the success handler clear the old rows before adding
                // new ones.
                page = 1;
                loadForumList(page, sortId, forumId, filterMode, displayType, sortFlag, keyword);
            }
        });
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Stored so that onScrollStateChanged can check whether the last item was visible
                // when scrolling stopped.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
                ForumPosition forumPosition = new ForumPosition();
                // A ForumPosition is posted on every scroll callback, but only vertical movement
                // sets index 0; otherwise it keeps its default value.
                if (dy != 0) {
                    forumPosition.setCurrentIndex(0);
                }
                MyApplication.getBus().post(forumPosition);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // For example, with 21 adapter items and last visible position 20, 20 + 1 == 21,
                // so the footer is set to state 1 and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    adapter.setFooterState(1);
                    page++;
                    loadForumList(page, sortId, forumId, filterMode, displayType, sortFlag, keyword);
                    DebugLog.logWarning("onScrollStateChanged==》", "到底啦");
                }
                // Index 1 is posted whenever scrolling stops, after any load-more request started
                // above.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumPosition forumPosition = new ForumPosition();
                    forumPosition.setCurrentIndex(1);
                    MyApplication.getBus().post(forumPosition);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        adapter = new ForumListAdapter(getActivity(), threadList, loadHandler, 2);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The page parameter is read only by the callbacks to decide first-page handling, while the
     * request itself sends the field this.page and a fixed 0 as its fourth argument.
     */
    private void loadForumList(final int page, int sortId, final String forumId, final int filterMode, final int displayType, final int sortFlag, final String keyword) {
        forumLoader.loadFilteredThreads(this.page, sortId, forumId, 0, filterMode, displayType, sortFlag, keyword, new ApiCallback<ForumListActivityEntity>() {
            @Override
            public void onSuccess(ForumListActivityEntity response) {
                ForumListActivityEntity flat = (ForumListActivityEntity) response;
                handleEntity(flat);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // The null check covers callbacks that arrive after the views are unbound; the
                    // spinner is stopped after both success and failure.
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int ret) {
                try {
                    // A first-page failure shows the failure view, whose click retries with the
                    // fragment's current page and sortId; failures on later pages only set the
                    // footer to state 3.
                    if (page == 1) {
                        loadingView.showFailed(false, ret);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.showLoading(false);
                                loadForumList(ForumListHotFragment.this.page, ForumListHotFragment.this.sortId, forumId, filterMode, displayType, sortFlag, keyword);
                            }
                        });


                    } else {
                        adapter.setFooterState(3);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // This is called from onSuccess. A ret of 0 means the data is used, and any other ret
            // is handled like an error, with footer state 3 and the failure view on page 1.
            public void handleEntity(ForumListActivityEntity entity) {
                super.onSuccess(entity);
                //成功隐藏占位的View
                try {
                    loadingView.dismissLoadingView();
                    if (entity.getRet() == 0) {
                        // Publishes the response's type and is_sort values on the bus as a
                        // ForumFilter titled "is_sort".
                        ForumFilter forumFilter = new ForumFilter();
                        forumFilter.setTitle("is_sort");
                        forumFilter.setSelectedIndex(entity.getData().getType());
                        forumFilter.setViewCount(entity.getData().getIs_sort());
                        MyApplication.getBus().post(forumFilter);
                        // Clearing only on page 1 lets later pages append below the existing rows;
                        // topped threads are added first, together with top_limit.
                        if (page == 1) {
                            adapter.clearData();
                            //添加置顶数据
                            adapter.addToppedData(entity.getData().getTopped(), entity.getData().getTop_limit());
                        }
                        List<ForumListActivityEntity.DataEntity.ThreadEntity> conversationItemList = entity.getData().getThread();
                        if (conversationItemList == null) {
                            conversationItemList = new ArrayList<>();
                        }
                        // The count comes from the null-guarded list, so a missing thread list
                        // counts as 0.
                        int nextCount = 0;
                        try {
                            nextCount = conversationItemList.size();

                        } catch (Exception e) {
                            nextCount = 0;
                            e.printStackTrace();
                        }
                        adapter.addData(entity.getData().getThread());
                        // Fewer than 20 threads sets footer state 2 and a full page sets state 1:
                        // 20 threads gives 1, while 7 threads or a null list gives 2.
                        if (0 <= nextCount && nextCount < 20) {
                            adapter.setFooterState(2);
                        } else {
                            adapter.setFooterState(1);
                        }
                    } else {
                        adapter.setFooterState(3);
                        if (page == 1) {
                            loadingView.showFailed(entity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    loadForumList(ForumListHotFragment.this.page, ForumListHotFragment.this.sortId, forumId, filterMode, displayType, sortFlag, keyword);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // Jumping to 20 first keeps the smooth scroll short: from item 150 the list snaps to
            // 20 and then animates to 0, while from item 15 it animates directly.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Changing the sort restarts at page 1 with the option's index as sortId; forumId, filterMode,
     * displayType, sortFlag and keyword are kept.
     */
    public void onEvent(ForumOption forumOption) {
        page = 1;
        sortId = forumOption.getIndex();
        loadForumList(page, sortId, forumId, filterMode, displayType, sortFlag, keyword);
    }
}
