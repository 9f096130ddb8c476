/*
 * Shows the signed-in user's created and followed topics in a paged, pull-to-refresh list with
 * sticky section headers. Setup binds the views, registers on the app event bus, wires the back
 * control and the list, then requests page 1. loadTopics fetches a page through PostApi and feeds
 * both topic lists into PaiMyTopicAdapter. The page field, the loading flag and the adapter's item
 * count are shared by the scroll listener, the refresh listener and the callback: loading blocks
 * the next-page request, and a response of at least 20 items lifts that block. Bus events are
 * forwarded to the adapter by position until onDestroy unregisters.
 */
package com.pelmevex.app251437.activity.Pai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.adapter.PaiMyTopicAdapter;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.pai.PaiMyTopicActivityEntity;
import com.pelmevex.app251437.entity.pai.PaiMyTopicActivity_AdapterEntity;
import com.pelmevex.app251437.model.flags.Counter;
import com.pelmevex.app251437.util.DebugLog;
import com.squareup.okhttp.Request;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.List;

public class PaiMyTopicActivity extends BaseActivity {


    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Reused for every page request; it is created in loadGlobalAd, so that method must run before
     * loadTopics.
     */
    private PostApi<PaiMyTopicActivityEntity> topicLoader;
    private PaiMyTopicAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * 1-based page number of the latest request; pull-to-refresh resets it to 1 and the scroll
     * listener increments it.
     */
    private int page = 1;
    /**
     * True until the first successful response, which installs the sticky header decoration once.
     */
    private boolean firstLoad = true;
    /**
     * Number of created topics in the first successful response; clicking the second section's
     * header scrolls to this position.
     */
    private int createdCount = 0;
    /**
     * Starts true, so reaching the end does nothing until a response with at least 20 items sets
     * it false; it is set true again before each next-page request so repeated idle events cannot
     * fire duplicate loads.
     */
    private boolean loading = true;

    /**
     * Backing list shared with the adapter; it is cleared when a page-1 response arrives.
     */
    private List<PaiMyTopicActivity_AdapterEntity> topics = new ArrayList<>();

    /**
     * Message code the adapter can send through the handler it receives, asking for a reload.
     */
    public static final int TRYAGAIN = 1;


    /**
     * Created while the activity is being built, so retry messages from the adapter are handled on
     * the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    // Reloads the page number currently in the field, so a failed next page is
                    // requested again with the same number.
                    loadTopics(page);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_paimytopic);
        ButterKnife.bind(this);
        // Registration lets onEvent receive Counter events; onDestroy undoes it.
        MyApplication.getBus().register(this);

        setSlidrCanBack();

        loadGlobalAd();

        clearCurrentActivity();

        // loadingView comes from BaseActivity and covers the screen until the first response or
        // error.
        loadingView.showLoading(true);
        // Must follow loadGlobalAd, which creates the topicLoader and adapter that the callback
        // uses.
        loadTopics(page);

    }

    /**
     * Wires the toolbar's back control to finish the activity; it does nothing else.
     */
    private void clearCurrentActivity() {

        //返回接口
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Sets the toolbar insets, the loader, pull-to-refresh and the RecyclerView with its adapter
     * and end-of-list paging.
     */
    private void loadGlobalAd() {

        toolbar.setContentInsetsAbsolute(0, 0);

        topicLoader = new PostApi<>();

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1; the callback then clears the old items before
                // adding the new ones.
                page = 1;
                loadTopics(page);
            }
        });


        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll so the idle check uses the last position laid out.
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires once scrolling stops with the final item visible. For example, with 21
                // items and last visible position 20, 20 + 1 == 21, so page 1 advances to 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == adapter.getItemCount() && !loading) {
                    loading = true;
                    page++;
                    loadTopics(page);
                    DebugLog.logWarning("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The adapter shares the topics list and the handler, which it can use to post TRYAGAIN.
        adapter = new PaiMyTopicAdapter(this, topics, handler);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The page parameter shadows the field. Checks written as plain page use the requested number,
     * while PaiMyTopicActivity.this.page reads the field, which may change before the response
     * arrives.
     */
    private void loadTopics(int page) {

        topicLoader.loadFeed(page, new ApiCallback<PaiMyTopicActivityEntity>() {
            @Override
            public void onSuccess(PaiMyTopicActivityEntity result) {
                super.onSuccess(result);

                try {
                    loadingView.dismissLoadingView();
                    // On a non-zero ret the footer is set to state 3; on the first page the
                    // full-screen failed view also offers a retry.
                    if (result.getRet() != 0) {
                        adapter.setFooterState(3);
                        if (PaiMyTopicActivity.this.page == 1) {
                            loadingView.showFailed(true, result.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadingView.showLoading(true);
                                    loadTopics(PaiMyTopicActivity.this.page);
                                }
                            });
                        }
                        return;
                    }

                    int created = 0;
                    int followed = 0;

                    // Each count falls back to 0 if the data or its list is missing, so one absent
                    // section does not stop the other.
                    try {
                        created = result.getData().getMy_created_topics().size();
                    } catch (Exception e) {
                    }

                    try {
                        followed = result.getData().getMy_followed_topics().size();
                    } catch (Exception e) {
                    }
                    int totalItem = created + followed;

                    // A first page replaces the list instead of appending; with 0 items the empty
                    // view is shown and can be tapped to reload.
                    if (page == 1) {
                        adapter.clearData();
                        topics.clear();

                        if (totalItem == 0) {
                            loadingView.showEmpty(PaiMyTopicActivity.this.context.getString(R.string.pai_mytopic_empty), true);
                            loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadingView.showLoading(true);
                                    loadTopics(PaiMyTopicActivity.this.page);
                                }
                            });
                        }
                    }

                    // Appends after the current item count, so later pages extend the list.
                    adapter.addData(result.getData().getMy_created_topics(),
                            result.getData().getMy_followed_topics(), adapter.getItemCount());

                    // The threshold check below sets the footer again, so its state is the one
                    // that remains.
                    if (created < 5 || followed < 5) {
                        adapter.setFooterState(2);
                    }

                    // Paging continues only after a full page. For example, 12 created plus 8
                    // followed gives 20, which unblocks loading; 10 plus 5 gives 15, which keeps
                    // further loads blocked.
                    if (totalItem >= 20) {
                        PaiMyTopicActivity.this.loading = false;
                        adapter.setFooterState(1);
                    } else {
                        PaiMyTopicActivity.this.loading = true;
                        adapter.setFooterState(2);
                    }

                    // Runs only on the first success, since the decoration and touch listener
                    // would otherwise be added again for every page.
                    if (PaiMyTopicActivity.this.firstLoad) {
                        PaiMyTopicActivity.this.firstLoad = false;
                        PaiMyTopicActivity.this.createdCount = created;

                        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
                        recyclerView.addItemDecoration(headersDecor);

                        StickyRecyclerHeadersTouchListener sectionItemDecoration =
                                new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
                        //点击分组头部，跳到对应分组的起始位置
                        sectionItemDecoration.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                            @Override
                            public void onHeaderClick(View itemView, int position, long headerId) {
                                // Header id 1 jumps to the top; any other header jumps to the
                                // position held in createdCount.
                                if (headerId == 1) {
                                    recyclerView.smoothScrollToPosition(0);
                                } else {
                                    recyclerView.smoothScrollToPosition(createdCount);
                                }

                            }
                        });
                        recyclerView.addOnItemTouchListener(sectionItemDecoration);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null data object, is
                    // only logged, and the list keeps its current items.
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner once the request finishes, whatever the
                // outcome.
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e, int responseCode) {

                // A failed first page takes over the screen with a retry; a failed later page only
                // sets footer state 3 and keeps the loaded items.
                if (page == 1) {
                    loadingView.showFailed(true, responseCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingView.showLoading(true);
                            loadTopics(PaiMyTopicActivity.this.page);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }


            }
        });
    }

    /**
     * Called through the app bus while the activity is registered; the event's count is passed on
     * as an adapter position.
     */
    public void onEvent(Counter event) {
        int position = event.getCount();
        adapter.onTopicEvent(position);
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initAfterCreate so the bus stops delivering events to a
        // destroyed activity.
        MyApplication.getBus().unregister(this);
    }
}
