/*
 * Shows one paged list of forum plates ordered by the SELECT_ORDER argument, which defaults to
 * "hits". init registers on the bus, builds the adapter, loads page 1 and starts watching scrolls.
 * Reaching the last item while idle requests the next page; page 1 replaces the list, and later
 * pages append to it. A ForumTag event whose tag equals this order either reloads from page 1 or,
 * when the tag is selected, jumps to the top and reloads after a second. The adapter's footer
 * state is set before each request and after each reply.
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
import com.pelmevex.app251437.fragment.adapter.ForumHomePlateAdapter;
import com.pelmevex.app251437.forum.ForumTag;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.squareup.okhttp.Request;

public class Forum24HotFragment extends BaseFragment3 {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Page to request next; reset to 1 on every full reload and raised by one for each load-more.
     */
    private int page = 1;
    private String selectOrder;
    private ThreadApi<ResultForumPlateEntity> dataLoader;
    private ForumHomePlateAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Passed to the adapter at construction; any message with what equal to 1 restarts the list
     * from page 1.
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content;
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    protected void init() {
        // Guarded so that running init again does not register this fragment on the bus twice.
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);
        if (getArguments() != null) {
            selectOrder = getArguments().getString("SELECT_ORDER");
        }
        // A missing or empty SELECT_ORDER argument falls back to "hits".
        if (StringUtils.isEmpty(selectOrder)) {
            selectOrder = "hits";
        }
        dataLoader = new ThreadApi<>();
        // The adapter must exist before loadData, whose callbacks write footer states into it.
        initAdapter();
        loadData();
        initScrollListener();
    }

    private void initAdapter() {
        adapter = new ForumHomePlateAdapter(getActivity(), handler);
        rv_content.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.setNestedScrollingEnabled(false);
    }

    private void initScrollListener() {
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every stop of scrolling dismisses the loading view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingView.dismissLoadingView();
                    DebugLog.logWarning("ForumFragment", "hideSearchBarScrollStateChanged");
                }
                // Load-more rule: the list is idle and the last visible position is the adapter's
                // final item. Example: with 11 items and last visible position 10, 10 + 1 == 11,
                // so page goes up by one and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    page++;
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

        });
    }

    private void loadData() {
        dataLoader.loadPageOrdered(page, selectOrder, new ApiCallback<ResultForumPlateEntity>() {
            public void handleSuccess(ResultForumPlateEntity data) {
                super.onSuccess(data);
                try {
                    if (data.getRet() == 0) {
                        int size = data.getData().size();
                        // Page 1 clears the old items first, so a reload replaces the list; later
                        // pages append.
                        if (page == 1)
                            adapter.clearData();
                        adapter.addData(data.getData());
                        showFooterState(size);
                        if (loadingView != null && loadingView.isShowing())
                            loadingView.dismissLoadingView();

                    } else {
                        // A non-zero ret sets footer state 3 and drops the loading view, the same
                        // as a network error does.
                        adapter.setFooterState(3);
                        loadingView.dismissLoadingView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ResultForumPlateEntity response) {
                handleSuccess(response);
            }


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    // Footer state 1 is set as each request starts.
                    adapter.setFooterState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // Shows the request-failed text as a toast, sets footer state 3 and dismisses the
            // loading view.
            @Override
            public void onError(Request request, Exception e, int statusCode) {
                try {
                    String errorMsg = getString(R.string.http_request_failed);
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    adapter.setFooterState(3);
                    loadingView.dismissLoadingView();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        });

    }

    /**
     * Reports whether the list can still scroll toward its top; the result is false when the view
     * is gone or the check throws.
     */
    public boolean canScrollUp() {
        boolean canScroll = false;
        try {
            if (rv_content != null) {
                canScroll = rv_content.canScrollVertically(-1);
            }
        } catch (Exception e) {
        }
        return canScroll;
    }

    /**
     * Only the fragment whose order equals the tag's value reacts. An unselected tag reloads page
     * 1 at once. A selected tag jumps the list to the top, going through position 20 first when
     * the first visible item lies beyond it, and reloads after 1000 ms once the adapter is
     * prepared.
     */
    public void onEvent(ForumTag tag) {
        if (selectOrder.equals(tag.getTag())) {
            if (!tag.isSelected()) {
                page = 1;
                loadData();
            } else {
                if (rv_content != null) {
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
    }

    /**
     * A page of 10 or more items sets footer state 4, and fewer items set state 2. Example: 10
     * items give 4, while 7 items or an empty page give 2.
     */
    private void showFooterState(int size) {
        if (size >= 10) {
            adapter.setFooterState(4);
        } else if (size >= 0 && size < 10) {
            adapter.setFooterState(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the bus registration made in init.
        MyApplication.getBus().unregister(this);
    }

}
