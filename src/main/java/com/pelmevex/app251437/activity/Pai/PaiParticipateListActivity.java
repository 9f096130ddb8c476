/*
 * Lists the users taking part in a topic, fetched page by page through the nested TopicUserApi.
 * loadData sets the adapter's footer state, requests the current page, and on success clears rows
 * on page 1, appends the reply and advances page. Scroll loading starts only when the footer shows
 * state 6, which a successful reply sets. Swipe refresh and handler message 1204 load without that
 * check.
 */
package com.pelmevex.app251437.activity.Pai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.adapter.PaiParticipateAdapter;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.BaseApi;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.pai.PaiParticipateActivityEntity.DataEntity;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * The users taking part in a topic ("topicId", from PaiTagActivity's participants row), paged by
 * scrolling to the footer; a row opens the user's home page.
 */
public class PaiParticipateListActivity extends BaseActivity {
    private PaiParticipateAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private String topicId;
    /**
     * Next page to send; reset by refresh and advanced only after a successful reply.
     */
    private int page = 1;
    private boolean loading;

    /**
     * Passed to the adapter; a message with what 1204 loads the current page with no footer check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1204) {
                loadData();
            }
        }
    };

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_participate_list);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "参与的人");
        topicId = getIntent().getStringExtra("topicId");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page but not the footer, and it loads even after a failure.
                page = 1;
                loadData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PaiParticipateAdapter(this, handler, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only footer state 6 arms the scroll trigger, so after a failure (8) scrolling
                // alone does not retry.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && adapter.getFooterState() == 6
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadData();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        loading = true;
        // Footer state 5 is set while the request runs, 6 after success and 8 on failure.
        adapter.setFooterState(5);
        new TopicUserApi().loadTopicUsers(topicId, page, new ApiCallback<BaseResponseEntity<List<DataEntity>>>() {
            @Override
            public void onAfter() {
                loading = false;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                adapter.setFooterState(8);
            }

            @Override
            public void onSuccess(BaseResponseEntity<List<DataEntity>> entity) {
                // Only ret is checked; the data list is passed on as it is.
                if (entity.getRet() != 0) {
                    adapter.setFooterState(8);
                    return;
                }
                if (page == 1) {
                    adapter.clearData();
                }
                // State 6 follows every success, even an empty page, so reaching the end by
                // scrolling keeps asking for later pages.
                adapter.setFooterState(6);
                adapter.appendData(entity.getData());
                page++;
            }
        });
    }

    /** side/topic-user-list (ApiUrls.sideTopicUserListUrl): {topic_id, page}. */
    static class TopicUserApi extends BaseApi<BaseResponseEntity<List<DataEntity>>> {
        /**
         * Sends the topic id as given and the current page counter as the two JSON fields, and
         * passes the callback to BaseApi's request.
         */
        void loadTopicUsers(String topicId, int page, ApiCallback<BaseResponseEntity<List<DataEntity>>> callback) {
            JSONObject object = new JSONObject();
            object.put("topic_id", topicId);
            object.put("page", page);
            request(ApiUrls.sideTopicUserListUrl, object, callback);
        }
    }
}
