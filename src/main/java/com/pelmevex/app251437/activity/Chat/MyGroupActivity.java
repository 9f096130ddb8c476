/*
 * Shows a paged list of groups fetched with listPagedGroups. Pull-to-refresh resets page to 1 and
 * calls getData, and scrolling to the last row asks for the next page. getData's callback replaces
 * the list for page 1 or appends later pages, then sets hasMore from whether that page was
 * non-empty. The canLoad flag is cleared in onBefore and set again in onAfter, which keeps the
 * scroll listener from starting a second request while one runs. Event-bus events update or remove
 * entries by group id, and the bus registration made in initAfterCreate is undone in onDestroy.
 */
package com.pelmevex.app251437.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.MyGroupAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.contact.ContactCounter;
import com.pelmevex.app251437.contact.ContactStatus;
import com.pelmevex.app251437.entity.chat.MyGroupEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;

public class MyGroupActivity extends BaseActivity {
    public static final String TAG = "GroupsActivity";

    private Toolbar toolbar;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager layoutManager;

    private MyGroupAdapter adapter;

    private ApiRequest<MyGroupEntity> dataRequest;

    /**
     * Set false by onBefore and by refresh, and true again by onAfter. The scroll listener checks
     * it, so reaching the end twice does not fire overlapping page requests.
     */
    private boolean canLoad = true;

    /**
     * Starts false, so load-more stays off until a successful response returns a non-empty list.
     */
    private boolean hasMore = false;

    /**
     * 1-based page number sent to listPagedGroups. The scroll listener increments it before the
     * request and nothing decrements it on failure, so a retry asks for the same advanced page.
     */
    private int page = 1;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_group);
        setSlidrCanBack();
        // Registers before the first request so the onEvent handlers can act on events that arrive
        // while the list loads.
        MyApplication.getBus().register(this);
        // Views are looked up first because loadGlobalAd dereferences toolbar, recyclerView and
        // swipeRefreshLayout and would throw if the two calls were swapped.
        clearCurrentActivity();
        loadGlobalAd();

        if (loadingView != null) {
            loadingView.showLoading();
        }

        getData();
    }

    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void loadGlobalAd() {
        setupToolbar(toolbar, "我的聊天室");
        // The adapter gets the handler so it can post messages back; a 1103 message makes the
        // handler re-run getData for the current page.
        adapter = new MyGroupAdapter(this, handler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh blocks load-more and restarts at page 1, so the page-1 branch of
                // onSuccess replaces the adapter's groups instead of appending.
                canLoad = false;
                page = 1;
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped on the final adapter position, no
                // request is running and the last page was non-empty. With 21 items,
                // lastVisiblePosition 20 gives 20 + 1 == 21.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        && canLoad
                        && hasMore) {
                    canLoad = false;
                    adapter.setFooterState(1103);
                    page++;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Cached on every scroll step because onScrollStateChanged itself gets no
                // position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh indicator for every message, whatever its what value.
            swipeRefreshLayout.setRefreshing(false);

            switch (msg.what) {
                case 1103:
                    getData();
                    break;

                default:
                    break;
            }
        }
    };

    public void getData() {
        // Created on first use and reused for all later pages.
        if (dataRequest == null) {
            dataRequest = new ApiRequest<>();
        }

        dataRequest.listPagedGroups(page, new ApiCallback<MyGroupEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                canLoad = false;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                canLoad = true;
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);
                // On failure the refresh indicator is stopped. The error is then shown either in
                // the loading view with tap-to-retry or, when there is no loading view, in the
                // list footer.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (loadingView != null) {
                    loadingView.showFailed(code);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }else{
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onSuccess(MyGroupEntity entity) {
                super.onSuccess(entity);

                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                // Only ret 0 counts as success; any other ret is shown as a failure using ret as
                // the code.
                if (entity.getRet() == 0) {
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                    }

                    if (page == 1) {
                        // Page 1 replaces the whole list, and an empty first page shows the
                        // empty-state text instead.
                        if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                            adapter.setGroups(entity.getData().getList());
                        } else {
                            if (loadingView != null){
                                loadingView.showEmpty("你尚未加入任何群聊\n可以自己创建群聊\n或者去聊天室列表找点感兴趣的");
                            }
                        }
                    } else {
                        // Later pages append whatever list came back.
                        adapter.addGroups(entity.getData().getList());
                    }

                    // hasMore follows the size of this page, so paging stops only after one
                    // request returns an empty list. With two pages of data, page 3 comes back
                    // empty and sets hasMore false.
                    if (entity.getData() != null
                            && entity.getData().getList() != null
                            && entity.getData().getList().size() > 0) {
                        adapter.setFooterState(1104);
                        hasMore = true;
                    } else {
                        adapter.setFooterState(1105);
                        hasMore = false;
                    }
                } else {
                    if (loadingView != null){
                        loadingView.showFailed(entity.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }else{
                        adapter.setFooterState(1106);
                    }
                }
            }
        });
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initAfterCreate so the destroyed activity stops
        // receiving events.
        MyApplication.getBus().unregister(this);
    }

    // 新建的群提交审核后，更新列表中对应群的状态并提示
    public void onEvent(ContactStatus contactStatus) {
        // Acts only on online events with a non-zero level, and matches that level against each
        // group's gid.
        if (contactStatus.isOnline()) {
            if (contactStatus.getLevel() != 0) {
                for (MyGroupEntity.MyGroupList.MyGroupData data : adapter.getGroups()) {
                    if (data.getGid() == contactStatus.getLevel()) {
                        // Only the first group with a matching gid is changed. The list is then
                        // redrawn, a notice is shown and the list is refetched.
                        data.setStatus(3);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();

                final ConfirmDialog2 dialog = new ConfirmDialog2(context);
                dialog.showInfo("你创建的群已提交后台审核，请耐心等待", "确定");

                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Refetches with the current page value; page is not reset to 1 here.
                getData();
            }
        }
    }

    // 从列表中移除对应的群
    public void onEvent(ContactCounter contactCounter) {
        // Removes the first group whose gid equals getUnread(). The break right after remove ends
        // the for-each, because continuing to iterate a standard java.util list after removing
        // from it throws ConcurrentModificationException.
        for (MyGroupEntity.MyGroupList.MyGroupData data : adapter.getGroups()) {
            if (data.getGid() == contactCounter.getUnread()) {
                adapter.getGroups().remove(data);
                break;
            }
        }
        // Redraws even when no group matched.
        adapter.notifyDataSetChanged();
    }
}
