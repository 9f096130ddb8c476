/*
 * Shows wallet notification messages in a paged list, with pull-to-refresh and load-more on
 * scroll. initAfterCreate binds views, builds the list and listeners through clearCurrentActivity,
 * marks the "qianfan_wallet_notice" conversation read and loads the first page. Paging is keyed by
 * lastId: loadGlobalAd asks apiClient.listAfter for items after it, and showResult appends them
 * and moves lastId to the last item's id. resetPage sets lastId back to 0 so the next result
 * replaces the list. canLoadMore is false while a request is in flight, and firstLoad decides
 * whether failures go to loadingView or to the adapter footer.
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
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.WalletDetailAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.easemob.EaseManager;
import com.pelmevex.app251437.entity.chat.WalletEntity;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WalletDetailActivity extends BaseActivity{
    /**
     * The tag sent with every request and cancelled through CaptchaLoader in onDestroy. It is
     * static, so all instances share it.
     */
    private static String activityTag;
    private WalletDetailAdapter adapter;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_clean)
    RelativeLayout rl_clean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    /**
     * Passed to the adapter. Messages posted to it with FootView_GET_DATA_AGAIN trigger another
     * page load.
     */
    private WalletDetailActivity.MessageHandler handler = new WalletDetailActivity.MessageHandler(this);

    /**
     * Stays true until the first response with ret 0. While true, loading and failures are shown
     * full-screen through loadingView.
     */
    private boolean firstLoad = true;
    private ConfirmDialog2 dialog;
    /**
     * 0 means no page has loaded yet. The clear-list confirm button also reads it as an empty-list
     * test.
     */
    private int lastId = 0;//当前迭代的id
    /**
     * Cleared in onBefore and set again in onAfter, so the scroll listener never starts a second
     * request while one is running.
     */
    private boolean canLoadMore = true;
    private ApiRequest<WalletEntity> apiClient;
    /**
     * The footer state set while more items load, and also the message code MessageHandler reacts
     * to.
     */
    public static final int FootView_GET_DATA_AGAIN = 1103;
    /**
     * Taken from each successful response. While it is still empty, tapping rl_clean shows a
     * network error toast.
     */
    private String detailUrl = "";
    private List<WalletEntity.WalletDetailData.WalletMessageData> messages;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_detail);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // The local class name becomes the request tag used for cancelling requests later.
        activityTag = getLocalClassName();
        messages = new ArrayList<>();
        apiClient = new ApiRequest<WalletEntity>();
        clearCurrentActivity();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(
                "qianfan_wallet_notice",
                EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        //通知刷新未读消息小红点
        EaseManager.getInstance().getNotifier().refreshUnreadCount();
        // The first load, made with lastId still 0.
        loadGlobalAd();
    }

    /**
     * 初始化视图
     */
    private void clearCurrentActivity() {
        toolbar.setContentInsetsAbsolute(0, 0);
        dialog = new ConfirmDialog2(this, R.style.DialogTheme);
        // The handler field is initialised before this call, so the adapter receives a live
        // handler.
        adapter = new WalletDetailAdapter(this, messages, handler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);  // 禁用嵌套滑动
        recyclerView.setHasFixedSize(true);//保证RecyclerView的尺寸不受内容变化的影响
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置默认条目动画
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        initListener();
    }

    @OnClick({R.id.rl_finish, R.id.rl_clean})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_clean:
                if (!StringUtils.isEmpty(detailUrl)) {
                    IntentHelper.openWebUrl(context, detailUrl, null);
                } else {
                    Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 初始化监听器
     */
    public void initListener() {
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {//清空列表
            @Override
            public void onClick(View v) {
                // lastId stays 0 until a page with items arrives, so 0 is reported here as an
                // empty list.
                if (lastId != 0) {
                    onConfirmed();
                } else {
                    Toast.makeText(WalletDetailActivity.this, "列表为空", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //下拉刷新，重新加载第一页
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting lastId to 0 makes showResult clear the adapter before adding the fresh
                // first page. The old items stay on screen until the response comes back.
                resetPage();
                loadGlobalAd();
            }
        });
        //设置滚动事件的监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last adapter position visible and
                // no request running. lastVisibleItem comes from onScrolled. Example: with
                // getItemCount 11 and last visible position 10, 10 + 1 == 11 triggers a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && canLoadMore) {// 已经是最后一个item了
                    adapter.setFooterState(FootView_GET_DATA_AGAIN);
                    loadGlobalAd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadGlobalAd() {
        // lastId is sent as a string cursor, and the response is handled in onSuccessEntity.
        apiClient.listAfter("" + lastId, activityTag, new ApiCallback<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity response) {
                onSuccessEntity(response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    // Blocks load-more for the duration of the request. Only the first load shows
                    // the full-screen loading view.
                    canLoadMore = false;
                    if (firstLoad) {
                        loadingView.showLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Runs after both success and error: it re-enables load-more and stops the
                    // pull-to-refresh spinner.
                    canLoadMore = true;
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                // On the first load, the failure page is shown with a retry that calls
                // loadGlobalAd again. Later failures only set the footer to 1106.
                if (firstLoad) {
                    loadingView.showFailed(code);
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

            // onSuccess forwards here so that super.onSuccess runs before showResult.
            public void onSuccessEntity(WalletEntity wallet) {
                super.onSuccess(wallet);
                showResult(wallet);
            }
        });
    }

    private void showResult(WalletEntity wallet) {
        try {
            // Only ret 0 is success. Any other ret gets the same handling as a request error,
            // split between the first load and later pages.
            switch (wallet.getRet()) {
                case 0:
                    if (firstLoad) {
                        loadingView.dismissLoadingView();
                        firstLoad = false;
                    }
                    detailUrl = wallet.getData().getDetail_url();
                    Log.e("wallet", "url" + detailUrl);
                    // For a non-empty page, lastId 0 replaces the adapter contents and any other
                    // value appends. Both paths move lastId to the last item's id; for example, a
                    // page with ids 50 down to 41 makes the next request ask for items after 41.
                    // The footer is then set to 1104.
                    if (wallet.getData().getList().size() != 0) {
                        if (lastId == 0) {
                            adapter.clearData();
                            adapter.addData(wallet.getData().getList());
                            lastId = wallet.getData().getList().get((wallet.getData().getList().size() - 1)).getId();
                        } else {
                            adapter.addData(wallet.getData().getList());
                            lastId = wallet.getData().getList().get((wallet.getData().getList().size() - 1)).getId();
                        }
                        adapter.setFooterState(1104);
                    } else {
                        // For an empty page the footer is set to 1105. The empty view appears when
                        // the adapter has no items, or only one item whose view type is 1203.
                        adapter.setFooterState(1105);
                        if (adapter.getItemCount() == 0) {
                            loadingView.showEmpty(R.mipmap.icon_empty, "文章被打赏，或邀请好友成功，\n都会在这里收到消息哦", true);
                        } else if (adapter.getItemCount() == 1 && adapter.getItemViewType(0) == 1203) {
                            loadingView.showEmpty(R.mipmap.icon_empty, "文章被打赏，或邀请好友成功，\n都会在这里收到消息哦", true);
                        }
                    }
                    break;
                default:
                    if (firstLoad) {
                        loadingView.showFailed(wallet.getRet());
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onConfirmed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests sent with activityTag, drops references and detaches the adapter from
        // the RecyclerView.
        CaptchaLoader.cancel(activityTag);
        layoutManager = null;
        handler = null;
        apiClient = null;
        recyclerView.setAdapter(null);
    }

    private void resetPage() {//重置页数
        lastId = 0;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    //////////////////////////////Handler///////////////////////////////////
    private class MessageHandler extends Handler {
        /**
         * A weak reference, so the queued handler does not keep a finished activity alive.
         */
        private WeakReference<WalletDetailActivity> activityRef;

        MessageHandler(WalletDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WalletDetailActivity activity = activityRef.get();
            // When the activity is gone or finishing, all pending messages are dropped instead of
            // handled.
            if (activity == null || activity.isFinishing()) {
                removeCallbacksAndMessages(null);
            } else {
                switch (msg.what) {
                    case WalletDetailActivity.FootView_GET_DATA_AGAIN:
                        // Calls loadGlobalAd on the enclosing activity to fetch the next page.
                        loadGlobalAd();
                        break;
                }
            }

        }
    }
}
