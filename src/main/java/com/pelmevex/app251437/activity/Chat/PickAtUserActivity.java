/*
 * Loads a contact list for the group id passed in the "groupId" intent extra and shows it in an
 * indexable, fast-scrolling list. The same getData call serves the first load, pull-to-refresh and
 * the retry button on the failure view. Each response first stops the refresh spinner. The list is
 * then either filled with the data or replaced by a failed state with a retry button.
 */
package com.pelmevex.app251437.activity.Chat;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.PickAtContactsAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.chat.PickAtUserEntity;
import com.pelmevex.app251437.wedgit.IndexableListView;
import com.squareup.okhttp.Request;

public class PickAtUserActivity extends BaseActivity {
    private Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private IndexableListView listView;
    private PickAtContactsAdapter adapter;
    private int groupId;
    public static final String TAG = PickAtUserActivity.class.getSimpleName();
    private ApiRequest<PickAtUserEntity> dataLoader;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_at_user);
        // A missing extra leaves groupId at 0, and that value is still sent in the request.
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
        }
        setSlidrCanBack();
        clearCurrentActivity();
        loadGlobalAd();
        getData();
    }

    @Override
    protected void initWindow() {

    }

    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        listView = (IndexableListView) findViewById(R.id.listView);
    }

    /**
     * Dismisses any loading view before wiring the toolbar, the adapter and pull-to-refresh;
     * getData depends on the adapter created here.
     */
    private void loadGlobalAd() {
        if (loadingView != null) {
            loadingView.dismissLoadingView();
        }
        setupToolbar(toolbar, "我的聊天室");
        adapter = new PickAtContactsAdapter(this);
        listView.setFastScrollEnabled(true);
        listView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    public void getData() {
        // The request object is created once and reused on every refresh and retry.
        if (dataLoader == null) {
            dataLoader = new ApiRequest<>();
        }
        // Both the success path and the error path stop the spinner, so a pull-to-refresh never
        // stays spinning.
        dataLoader.disbandGroup(groupId, new ApiCallback<PickAtUserEntity>() {
            @Override
            public void onSuccess(PickAtUserEntity model) {
                handleEntity((PickAtUserEntity) model);
            }

            @Override
            public void onError(Request call, Exception e, int id) {
                super.onError(call, e, id);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (loadingView != null) {
                    loadingView.showFailed(id);
                    // The retry listener calls getData again, repeating the same request.
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            public void handleEntity(PickAtUserEntity model) {
                super.onSuccess(model);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Only a response that has data fills the list; otherwise the failed view shows
                // the response's ret value, with a retry button.
                if (model != null && model.getData() != null) {
                    adapter.setContacts(model.getData());
                    loadingView.dismissLoadingView();
                } else {
                    if (loadingView != null) {
                        loadingView.showFailed(model.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Takes a View, so it can be used as a click handler; it simply finishes the screen.
     */
    public void back(View view) {
        finish();
    }
}
