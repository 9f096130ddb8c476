/*
 * Shows the signed-in user's collected items in a swipeable list and pages through them with two
 * cursor ids rather than a page offset. Creation binds the views, builds the list and starts the
 * first request. Pull-to-refresh resets the cursors and reloads, and reaching the list's end while
 * idle asks for the next batch. Each response goes through the callback in loadCollections, which
 * fills the adapter, sets the footer state and stores the cursors for the next call through
 * saveLastIds. The loading flag is shared by the scroll listener and the callback, so only one
 * next-batch request is pending at a time.
 */
package com.pelmevex.app251437.activity.My;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.CollectionListAdapter;
import com.pelmevex.app251437.api.CollectionApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.collection.CollectionEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.listView)
    SwipeMenuRecyclerView mListView;

    @BindView(R.id.coll_swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.coll_title)
    TextView collTitle;

    /**
     * Key under which the launching intent's extras carry a user id; it is read into userId during
     * setup.
     */
    public static final String USER_ID = "uid";
    private String userId = null;
    /**
     * Starts at 1 and only tells the first batch from later ones; the request itself is positioned
     * by lastSideId and lastPostId.
     */
    private int page = 1;
    private CollectionApi<CollectionEntity> collectionApi;
    private CollectionListAdapter adapter;
    /**
     * True while a next-batch request is outstanding or when no more data is expected; the scroll
     * listener skips loading while it is set.
     */
    private boolean loading = false;
    private LinearLayoutManager layoutManager;
    private List<CollectionEntity.DataEntity> collections = new ArrayList<>();
    /**
     * Message code the adapter can post through handler to reload with the current page value.
     */
    public static final int TRYAGAIN = 0x001;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // Must run before loadCollections, because it creates collectionApi and the adapter that
        // the callback writes into.
        clearCurrentActivity();
        loadCollections(page);
    }

    private void clearCurrentActivity() {
        // setContentView must come before ButterKnife.bind so that the bound views exist.
        setContentView(R.layout.activity_personal_collection);
        setSlidrCanBack();
        ButterKnife.bind(this);
        // getExtras() returns null when the intent has no extras, so this screen expects to be
        // started with at least one extra.
        userId = getIntent().getExtras().getString(USER_ID, "");
        collTitle.setText("我的收藏");
        collectionApi = new CollectionApi<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both cursors and setting page back to 1 makes the callback clear the
                // adapter before adding the new batch.
                page = 1;
                lastSideId = "";
                lastPostId = "";
                loadCollections(page);
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Despite its name, loadGlobalAd only builds the list: adapter, layout manager, swipe menu
        // and the end-of-list scroll listener.
        loadGlobalAd();
    }


    private void loadGlobalAd() {
        // The adapter receives handler so it can post TRYAGAIN back to this activity.
        adapter = new CollectionListAdapter(context, handler);
        layoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(layoutManager);
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setSwipeMenuCreator(swipeMenuCreator);
        mListView.setSwipeMenuItemClickListener(swipeItemClickListener);
        mListView.setAdapter(adapter);

        // footer states: 10 loaded, 11 loading, 12 no more data, 13 error
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll event, so the idle check below sees the last position that
            // was on screen.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last adapter item visible; with 21 items,
                // for example, the last visible position must be 20, since 20 + 1 == 21.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    // loading is set before the request, so further idle events at the end do
                    // nothing until onLoaded clears it.
                    if (!loading) {
                        loading = true;
                        adapter.setFooterState(11);
                        page++;
                        loadCollections(page);
                        return;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    /**
     * Created when the activity object is built, so it is already non-null when loadGlobalAd hands
     * it to the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    loadCollections(page);
                    break;
            }
        }
    };


    /**
     * onError and onLoaded judge first-batch behaviour by the captured pageNumber, while onBefore
     * and the retry clicks read the field page.
     */
    private void loadCollections(final int pageNumber) {

        // The request carries the current user's uid and the two cursors saved from the previous
        // response.
        collectionApi.listSidePosts("" + UserManager.getInstance().getUid2(), lastSideId, lastPostId, new ApiCallback<CollectionEntity>() {
            @Override
            public void onSuccess(CollectionEntity object) {
                // All handling of a successful response is in onLoaded below.
                onLoaded((CollectionEntity) object);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    // Only the first batch shows the full-screen loading view; later batches rely
                    // on the footer state that the scroll listener sets.
                    if (page == 1) {
                        loadingView.showLoading(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing())
                        swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Request request, Exception e, int code) {
                try {
                    // The footer shows the error state; on the first batch the full-screen failure
                    // view also appears, and tapping it repeats the request with the current page.
                    adapter.setFooterState(13);
                    if (pageNumber == 1) {
                        loadingView.showFailed(code);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadCollections(page);
                            }
                        });
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Called from onSuccess; the parameter shadows the collections field, so every use
            // here refers to the response.
            public void onLoaded(CollectionEntity collections) {
                super.onSuccess(collections);
                try {
                    loadingView.dismissLoadingView();
                    // A ret of 0 counts as success; any other value goes to the error branch,
                    // where it is passed to showFailed as the code.
                    if (collections.getRet() == 0) {
                        int count = collections.getData().size();
                        // A first batch replaces the list instead of appending to it, and an empty
                        // first batch shows the empty view.
                        if (pageNumber == 1) {
                            adapter.clearEntities();
                            if (count == 0) {
                                loadingView.showEmpty(R.mipmap.icon_empty, "空空如也~收藏点什么吧~", true);
                            }
                        }

                        // A non-empty batch allows further loading; an empty one sets loading so
                        // the scroll listener stops asking.
                        if (count > 0) {
                            loading = false;
                            adapter.setFooterState(10);
                        } else {
                            loading = true;
                            adapter.setFooterState(12);
                        }

                        adapter.addEntities(collections.getData(), adapter.getItemCount());

                        //如果条目不足5个, 就设置此页为无更多.
                        if (count < 5) {
                            // With a batch of 3, for example, the footer is set to 10 above and
                            // ends at 12 here.
                            adapter.setFooterState(12);
                        }
                        // The cursors are taken from this batch alone and sent with the next
                        // request.
                        saveLastIds(collections.getData());
                    }else {
                        adapter.setFooterState(13);

                        if (pageNumber == 1) {
                            loadingView.showFailed(collections.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadCollections(page);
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


    /**
     * Cursor ids for the two item sources; they are reset to empty strings on refresh and set by
     * saveLastIds after each successful response.
     */
    private String lastSideId = "";
    private String lastPostId = "";

    /**
     * Both cursors default to "0"; the last item's source picks which cursor it sets, and the
     * other cursor takes the tid of the last earlier item with the other source, staying "0" if
     * there is none. Example: sources 1,0,1,0 with tids 5,9,4,7 give lastPostId "7" from the final
     * item, and the scan over the first three sets lastSideId to 5, then 4, ending at "4".
     */
    private void saveLastIds(List<CollectionEntity.DataEntity> collections) {
        lastPostId = "0";
        lastSideId = "0";
        // An empty batch leaves both cursors at "0".
        if (collections.size() == 0) return;
        if(collections.get(collections.size()-1).getSource() == 0) {
            lastPostId = collections.get(collections.size() - 1).getTid() + "";
            for (int i = 0; i < collections.size()-1 ; i++) {
                if (collections.get(i).getSource() == 1){
                    lastSideId = collections.get(i).getTid() + "";
                    DebugLog.logWarning("last_post_id", lastPostId);
                    DebugLog.logWarning("last_side_id", lastSideId);
                }
            }
            return  ;
        }else {
            // Any source other than 0 lands here, so the final item sets lastSideId and the scan
            // looks for source 0 items.
            lastSideId = collections.get(collections.size() - 1).getTid()+ "";
            for (int i = 0; i < collections.size()-1 ; i++) {
                if (collections.get(i).getSource() == 0){
                    lastPostId = collections.get(i).getTid() + "";
                    DebugLog.logWarning("last_post_id", lastPostId);
                    DebugLog.logWarning("last_side_id", lastSideId);
                }
            }
            return  ;
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // 70dp converted to pixels for the button width.
            int width = ScreenUtil.dp2px(context, 70.0F);

            // The menu holds this one full-height delete button, so it is always at menu position
            // 0.
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    private SwipeMenuItemClickListener swipeItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            menuBridge.closeMenu(); // 关闭被点击的菜单。

            // The only menu index is 0; it removes the row at the swiped adapter position through
            // the adapter.
            if (menuPosition == 0) {
                adapter.deleteItem(adapterPosition);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }

}
