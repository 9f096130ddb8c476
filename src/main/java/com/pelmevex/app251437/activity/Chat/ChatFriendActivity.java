/*
 * Shows the user's chat friends as a paged list and lets the user clear them all. Each page comes
 * from friendRequest.listAfterId using lastId as the offset. Pulling to refresh resets lastId to
 * 0, so the next page replaces the list. Stopping the scroll on the last row asks for the
 * following page. Clearing needs a dialog confirm, then calls listBeforeId with the current lastId
 * and empties the local list. friendList is the same list instance the adapter displays, so every
 * change to it is followed by notifyDataSetChanged.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.ChatFriendAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.chat.ChatFriendEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatFriendActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private ImageView backButton;

    private TextView clearButton;

    private ConfirmDialog2 clearDialog;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Passed to the adapter, which can send message 1103 here to trigger another load.
     */
    private ChatFriendHandler handler = new ChatFriendHandler(this);

    private LinearLayoutManager layoutManager;

    private ChatFriendAdapter adapter;

    /**
     * The adapter keeps this exact instance. Change its contents in place and never reassign it,
     * or the adapter will go on showing the old list.
     */
    private List<ChatFriendEntity.ChatFriendData> friendList;

    private ApiRequest<ChatFriendEntity> friendRequest;

    private ApiRequest<BaseResultEntity> deleteRequest;

    /**
     * 0 means "start from the first page". After each non-empty page it holds the id of that
     * page's last item, and the clear request sends the same value.
     */
    private int lastId = 0;

    /**
     * Scroll-triggered paging runs only while this is true.
     */
    private boolean hasMore = true;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_friend);
        backButton = (ImageView) findViewById(R.id.iv_finish);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        clearButton = (TextView) findViewById(R.id.tv_clear);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSlidrCanBack();
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The list must exist before the adapter is built on it.
        friendList = new ArrayList<>();
        adapter = new ChatFriendAdapter(this, friendList, handler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        clearCurrentActivity();
        loadGlobalAd();
        // The full-screen loading state stays until handleSuccess dismisses it or a failure
        // replaces it.
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    private void clearCurrentActivity() {
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With lastId back at 0, handleSuccess clears friendList before appending, so the
                // refreshed page does not duplicate rows.
                lastId = 0;
                loadGlobalAd();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The adapter count includes the footer row. For example, with 10 friends the
                    // count is 11, and only a last visible position of 10 triggers a load.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()
                            && hasMore) {
                        adapter.setFooterState(1103);
                        loadGlobalAd();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The position is cached on every scroll event because onScrollStateChanged gets
                // no position of its own, and it reads this value once scrolling goes idle.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Lazily creates the request once and reuses it. Each call fetches the page after the current
     * lastId.
     */
    private void loadGlobalAd() {
        if (friendRequest == null) {
            friendRequest = new ApiRequest<>();
        }
        friendRequest.listAfterId(lastId, new ApiCallback<ChatFriendEntity>() {
            @Override
            public void onSuccess(ChatFriendEntity data) {
                handleSuccess((ChatFriendEntity) data);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the swipe spinner when the request finishes. Loads started by scrolling
                // leave it untouched because it is not refreshing then.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // With a loading view, a failure becomes a full-screen error whose retry reloads
                // from the same lastId. Without one, the failure only changes the footer to state
                // 1106.
                if (loadingView != null) {
                    loadingView.showFailed(errorCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadGlobalAd();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            // A ret of 0 is success. Any other ret takes the same path as a network error, using
            // ret as the error code.
            public void handleSuccess(ChatFriendEntity response) {
                super.onSuccess(response);
                switch (response.getRet()) {
                    case 0:
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                        if (response.getData() != null
                                && response.getData().size() > 0) {
                            // A lastId of 0 means a first load or a refresh, so the old rows are
                            // replaced instead of extended.
                            if (lastId == 0) {
                                friendList.clear();
                            }
                            clearButton.setVisibility(View.VISIBLE);
                            friendList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            adapter.setFooterState(1104);
                            // The id of the last loaded item is the offset of the next page
                            lastId = response.getData().get(response.getData().size() - 1).getId();
                        } else {
                            // An empty page sets the footer to 1105. The empty view appears only
                            // when no friend rows remain at all.
                            adapter.setFooterState(1105);
                            // Only the footer is left, so the list is empty
                            if (adapter.getItemCount() == 1 && adapter.getItemViewType(0) == 1203) {
                                loadingView.showEmpty(R.mipmap.icon_empty, "加照片，填资料，寻找有缘人哦～", true);
                            }
                        }
                        break;
                    default:
                        if (loadingView != null) {
                            loadingView.showFailed(response.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadGlobalAd();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_clear:
                // One dialog is built and reused. Its button listeners are set again on every
                // open.
                if (clearDialog == null) {
                    clearDialog = new ConfirmDialog2(this);
                }
                clearDialog.showInfo("确定清空？", "确定", "取消");
                clearDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAllFriends();
                        clearDialog.dismiss();
                    }
                });
                clearDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Sends listBeforeId with the lastId of the last loaded page. For example, if the last row has
     * id 57, the request carries 57. The local list is emptied right after the request is sent,
     * without waiting for the outcome.
     */
    private void deleteAllFriends() {
        if (deleteRequest == null) {
            deleteRequest = new ApiRequest<>();
        }
        deleteRequest.listBeforeId(lastId, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity data) {
                handleSuccess((BaseResultEntity) data);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                if (loadingView != null) {
                    loadingView.showFailed(errorCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteAllFriends();
                        }
                    });
                }
            }

            public void handleSuccess(BaseResultEntity response) {
                super.onSuccess(response);
                switch (response.getRet()) {
                    case 0:
                        Toast.makeText(ChatFriendActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // After a successful clear, the empty view is shown. lastId returns to 0
                        // so a tap on the empty view reloads from the first page, and the clear
                        // button is hidden until a non-empty page arrives.
                        loadingView.showEmpty(R.mipmap.icon_empty, "加照片，填资料，寻找有缘人哦～", true);
                        lastId = 0;
                        clearButton.setVisibility(View.GONE);
                        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGlobalAd();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        // This runs synchronously after the request is queued, so the rows disappear even if the
        // server later fails.
        friendList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the RecyclerView, and the request fields are dropped.
        recyclerView.setAdapter(null);
        friendRequest = null;
        deleteRequest = null;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Keeps only a weak reference to the activity and handles message 1103 by reloading the list.
     */
    public class ChatFriendHandler extends Handler {
        private WeakReference<ChatFriendActivity> activityRef;

        ChatFriendHandler(ChatFriendActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                switch (msg.what) {
                    // Sent through the adapter to load the list again
                    case 1103:
                        loadGlobalAd();
                        break;
                }
            }
        }
    }
}
