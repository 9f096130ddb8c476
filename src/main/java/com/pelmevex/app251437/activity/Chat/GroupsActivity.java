/*
 * Shows a paged list of groups fetched with ApiRequest.listHotPosts, plus a search panel that lays
 * a second list of searchPosts results over it. Pull-to-refresh resets the main list to page 1,
 * and stopping a scroll on its last item loads the next page. The search list pages the same way,
 * and typing in the field starts a search 500 ms later. Both requests share one lazily created
 * loader, and each list has its own page counter and busy flag. Request results become numeric
 * footer states that the two adapters receive.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.JoinGroupAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.chat.GroupsEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.util.List;

public class GroupsActivity extends BaseActivity {

    /**
     * Main list adapter; it gets the shared handler, and the scroll listener compares its item
     * count with the last visible position.
     */
    private JoinGroupAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager searchLayoutManager;
    private JoinGroupAdapter searchAdapter;

    @BindView(R.id.rl_search_group)
    RelativeLayout rlSearchGroup; //搜索按钮
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch; //搜索页面
    @BindView(R.id.tv_search)
    TextView tvSearch;  //取消按钮
    @BindView(R.id.et_search)
    EditText etSearch;  //请输入搜索关键词
    @BindView(R.id.imv_clear)
    ImageView imvClear; //删除按钮
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;  //搜索框下面的结果
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created by whichever of getData or searchGroups runs first, then reused by both.
     */
    private ApiRequest<GroupsEntity> loader;

    /**
     * Given to the main adapter, and also used by the search field's watcher to post its delayed
     * searches.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    //搜索的handler
    private ActivityHandler searchHandler = new ActivityHandler(this);
    private InputMethodManager inputMethodManager;
    /**
     * False from a main-list request's onBefore until its onAfter, so reaching the bottom cannot
     * start another page load while one is running.
     */
    private boolean canLoadMore = true;
    /**
     * 1-based page of the main list, set to 1 by refresh and raised by one for each bottom-reached
     * load.
     */
    private int page = 1;
    private int searchPage = 1; //搜索的页
    /**
     * Set true when scrolling starts the next search page and cleared in that request's onAfter,
     * so one page is requested at a time.
     */
    private boolean isSearching = false;     //判断是不是在搜索


    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {

        // The layout must be in place before ButterKnife.bind, which finds the annotated views in
        // it, and binding must come before setup code reads those fields.
        setContentView(R.layout.activity_groups);
        setSlidrCanBack();

        ButterKnife.bind(this);

        clearCurrentActivity();

        // First load, with page still at its initial value of 1.
        getData();

    }

    /**
     * Sets up the toolbar, main list, scroll paging and refresh, then wires the search panel
     * through loadGlobalAd.
     */
    private void clearCurrentActivity() {

        setupToolbar(toolbar, "聊天室列表");

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        adapter = new JoinGroupAdapter(this, handler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // onScrolled records the last visible index, and when scrolling goes idle with that index
        // plus one equal to the item count the list is at its end; for example, index 19 with 20
        // items triggers a load.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //用于判断RecyclerView 是否在上拉加载里面，判断标准就是最后一个角标的位置 = 总的item数
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    //滑动到底部时候
                    if (canLoadMore) {
                        adapter.setFooterState(1103);
                        // Raised before getData because getData sends the current value of page.
                        page++;
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes handleGroups replace the list instead of appending to it.
                page = 1;
                getData();
            }
        });

        loadGlobalAd();
    }

    /**
     * Creates the search list and hooks up the open, cancel, clear, scroll, touch and text
     * listeners of the search panel.
     */
    private void loadGlobalAd() {

        searchAdapter = new JoinGroupAdapter(this, searchHandler);
        searchLayoutManager = new LinearLayoutManager(this);
        searchLayoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        // The cancel button's click listener compares this label to choose between closing the
        // panel and running a search.
        tvSearch.setText("取消");
        rlSearchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索按钮
                etSearch.requestFocus();
                // Opening the panel drops any earlier results before the list is shown.
                searchAdapter.clearGroups();
                searchAdapter.setFooterState(1107);
                rlSearch.setVisibility(View.VISIBLE);
                searchRecyclerView.setVisibility(View.VISIBLE);

                //显示输入框和输入法
                showSoftInput();
            }
        });
        searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = searchLayoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                //用于判断RecyclerView 是否在上拉加载里面，判断标准就是最后一个角标的位置 = 总的item数
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == searchAdapter.getItemCount()) {
                    //滑动到底部时候

                    if (!isSearching) {

                        isSearching = true;
                        // Raised before searchGroups, which reads searchPage when it builds the
                        // request.
                        searchPage++;
                        String searchKey = "" + etSearch.getText().toString();

                        searchGroups(searchKey);

                        DebugLog.logWarning("onScrollStateChanged==》", "到底啦");

                    }
                }

                // Any scroll state change on the results hides an open keyboard.
                if (inputMethodManager.isActive()) {
                    hideSoftInput();
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // A touch where no result row lies under the finger closes the panel and keyboard;
        // returning false lets the list still handle the touch.
        searchRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                View view = searchRecyclerView.findChildViewUnder(event.getX(), event.getY());
                if (view == null) {
                    hideSearch();
                    hideSoftInput();
                }

                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the label reads "取消" a click closes the panel; otherwise the trimmed text
                // is checked before searching.
                if (tvSearch.getText().toString().equals("取消")) {
                    hideSearch();
                } else {
                    if (StringUtils.isEmpty(etSearch.getText().toString().trim())) {

                        Toast.makeText(context, "请输入搜索关键词", Toast.LENGTH_SHORT).show();

                    } else {

                        String searchKey = "" + etSearch.getText().toString();
                        // A new keyword starts again at page 1, so handleSearchResult clears the
                        // old results before adding.
                        searchPage = 1;
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        searchGroups(searchKey);
                        showSoftInput();
                    }
                }

            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearch();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Empty text hides the clear icon; any other text shows it and schedules a search.
                if (StringUtils.isEmpty(s.toString())) {
                    //隐藏删除键
                    imvClear.setVisibility(View.INVISIBLE);
                    tvSearch.setText("取消");

                } else {

                    //显示删除键
                    imvClear.setVisibility(View.VISIBLE);
                    tvSearch.setText("取消");
                    searchAdapter.setFooterState(1103);
                    //实时搜索页数归1
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchPage = 1;
                            searchGroups("" + s.toString());
                        }
                    }, 500);
                }
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field hides the keyboard.
                if (!hasFocus) {
                    hideSoftInput();
                }
            }
        });
        imvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击删除搜索关键词
                etSearch.setText("");
                searchAdapter.setFooterState(1105);
                //移除数据
                searchAdapter.clearGroups();

            }
        });

    }

    /**
     * Closes the panel: empties the field, drops results, sets footer state 1104, and leaves the
     * result list invisible rather than gone.
     */
    private void hideSearch() {
        rlSearch.setVisibility(View.GONE);  //搜索页面
        etSearch.setText("");
        searchAdapter.clearGroups();
        searchAdapter.setFooterState(1104);
        searchRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Requests the page held in page; onBefore and onAfter close and reopen paging around the
     * call, and results go to handleGroups.
     */
    public void getData() {
        if (loader == null) {
            loader = new ApiRequest<>();
        }
        loader.listHotPosts(page, new ApiCallback<GroupsEntity>() {
            @Override
            public void onSuccess(GroupsEntity response) {
                handleGroups((GroupsEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                canLoadMore = false;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the refresh spinner once the request has finished.
                swipeRefreshLayout.setRefreshing(false);
                canLoadMore = true;
            }

            @Override
            public void onError(Request request, Exception e, int statuCode) {
                super.onError(request, e, statuCode);

                // With a loadingView, the failure screen shows the status code and its retry
                // reloads the same page; without one, only the footer changes to 1106.
                if (loadingView != null) {
                    loadingView.showFailed(statuCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View nv) {
                            getData();
                        }
                    });
                } else {

                    adapter.setFooterState(1106);
                }
            }

            // Ret 0 counts as success: page 1 replaces the list when it has items, and later pages
            // are appended. Afterwards the footer becomes 1104 if the returned list has items and
            // 1105 if not; for example, page 3 with zero items appends nothing and ends at 1105.
            public void handleGroups(GroupsEntity response) {
                super.onSuccess(response);

                if (response.getRet() == 0) {
                    //成功

                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                    }
                    if (page == 1) {
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {

                            /*
                             *
                             * 如果是第一页，直接替换数据即可
                             * */
                            adapter.setGroups(response.getData().getList());

                        } else {

                            if (loadingView != null) {
                                // Shown only when page 1 comes back with a null or empty list.
                                loadingView.showEmpty("你尚未加入任何群聊\n可以自己创建群聊，或者去聊天室列表找点感兴趣的");
                            }
                        }

                    } else {

                        /**
                         *
                         * 加载更多
                         *
                         * */
                        adapter.addGroups(response.getData().getList());

                        adapter.setFooterState(1104);
                    }
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        //有数据
                        adapter.setFooterState(1104);
                    } else {

                        //无数据
                        adapter.setFooterState(1105);
                    }

                } else {
                    // A nonzero ret shows the failure screen with ret as its code and a retry, or
                    // sets footer 1105 when there is no loadingView.
                    if (loadingView != null) {
                        loadingView.showFailed(response.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View nv) {
                                getData();
                            }
                        });
                    } else {

                        adapter.setFooterState(1105);
                    }
                }
            }
        });
    }

    //搜索


    private void searchGroups(String searchKey) {

        if (loader == null) {
            loader = new ApiRequest<>();
        }
        loader.searchPosts(searchKey, searchPage, new ApiCallback<GroupsEntity>() {
            @Override
            public void onSuccess(GroupsEntity response) {
                handleSearchResult((GroupsEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                isSearching = false;
            }

            @Override
            public void onError(Request request, Exception e, int statuCode) {
                super.onError(request, e, statuCode);

            }

            // On page 1 the old results are cleared first; a list with items is appended with
            // footer 1104, an empty one sets 1105, and a null response or nonzero ret sets 1106.
            public void handleSearchResult(GroupsEntity response) {
                super.onSuccess(response);
                if (response != null) {
                    if (response.getRet() == 0) {
                        List<GroupsEntity.GroupsList.GroupsData> searchEntityList = response.getData().getList();

                        if (searchPage == 1) {
                            searchAdapter.clearGroups();
                        }
                        if (searchEntityList.size() > 0) {
                            //有数据
                            searchAdapter.setFooterState(1104);
                            searchAdapter.addGroups(searchEntityList);
                        } else {
                            //无更多数据
                            searchAdapter.setFooterState(1105);
                        }

                    } else {
                        //请求错误
                        searchAdapter.setFooterState(1106);
                    }
                } else {

                    //请求错误
                    searchAdapter.setFooterState(1106);
                }

            }
        });
    }

    /**
     * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown, so the
     * result depends on the keyboard's current state.
     */
    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the search field's window token to ask the system to hide the keyboard.
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * Closes the screen; it takes a View argument, as a click handler does.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Finishes directly, so Back closes the activity even while the search panel is open.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the keyboard whenever the activity is paused.
        hideSoftInput();
    }

    /**
     * Handles messages sent to the handlers that the adapters receive; only code 1103 acts,
     * running a search for the field's text at the current searchPage.
     */
    private class ActivityHandler extends Handler {

        private WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                switch (msg.what) {


                    //重新按当前关键词搜索
                    case 1103:
                        // searchPage is left unchanged here, so the page that was last requested
                        // is fetched again.
                        searchGroups(etSearch.getText().toString());
                        break;

                    default:
                        break;
                }
            }
        }
    }

}
