/*
 * Shows a two-column grid of recommended users, fetched page by page from the server and appended
 * as the user scrolls. Pull-to-refresh, the scroll-to-top methods and a RangeModel bus event all
 * trigger loadRecommendations, whose callback fills recommendList, advances page and stores the
 * last item's updated_at in lastUpdatedAt as the cursor for the next request. The adapter receives
 * FragmentHandler, whose messages either start a greeting through sayHi or load another page. A
 * greeting result fills FriendRecommendDialog, and a ChatInviteEvent carrying this fragment's TAG
 * then sends the chat invite through sendChatInvite. Paging and refresh state live in fields
 * shared by the listeners, the network callbacks and the handler.
 */
package com.pelmevex.app251437.fragment.pai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.flags.ChatInviteEvent;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.entity.pai.PaiChatEntity;
import com.pelmevex.app251437.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app251437.entity.pai.PaiHiEntity;
import com.pelmevex.app251437.fragment.pai.adapter.PaiFriendGoddessAdapter;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.dialog.FriendRecommendDialog;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐好友列表
 */
public class PaiFriendManFragment extends BaseFragment3 {
    /**
     * Used as the log tag and handed to FriendRecommendDialog; onEvent(ChatInviteEvent) only sends
     * an invite when the event's tag equals this value.
     */
    private static final String TAG = PaiFriendManFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private PaiFriendGoddessAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Created at field initialisation so it already exists when initView passes it to the adapter.
     */
    private FragmentHandler handler = new FragmentHandler(this);
    private PostApi<PaiFriendRecommendEntity> recommendRequest;
    private PostApi<PaiHiEntity> hiRequest;
    private PostApi<PaiChatEntity> chatRequest;
    /**
     * The same list object is given to the adapter, so it is cleared and appended in place and the
     * adapter sees each change after notifyDataSetChanged.
     */
    private List<PaiFriendRecommendEntity.PaiFriendRecommendData> recommendList;
    private FriendRecommendDialog greetingDialog;
    /**
     * 1-based number of the next page to request; it is incremented after each non-empty page and
     * set back to 1 by the refresh paths.
     */
    private int page = 1;
    /**
     * False while a page request is in flight (onBefore clears it, onAfter restores it), so the
     * scroll listener cannot start a second load on top of a pending one.
     */
    private boolean canLoadMore = true;
    /**
     * Paging cursor: the updated_at of the last item received, or 0 to start from the top.
     */
    private int lastUpdatedAt = 0;
    /**
     * When true, the next successful non-empty result replaces the list instead of being appended;
     * the flag is cleared once that happens.
     */
    private boolean isRefreshing;

    private ProgressDialog progressDialog;
    /**
     * Moment sayHi sent its request; handleHiResult compares it with the current time to decide
     * whether to delay showing the result.
     */
    private long requestStartTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_goddess;
    }

    @Override
    protected void registerBus() {
        MyApplication.getBus().register(this);
    }

    @Override
    public void initView() {
        // The inherited loading view stays up until the first result dismisses it or an error
        // turns it into a failure screen.
        if (loadingView != null) {
            loadingView.showLoading(false);
        }

        recommendList = new ArrayList<>();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        adapter = new PaiFriendGoddessAdapter(context, recommendList, handler);

        layoutManager = new GridLayoutManager(context, 2);
        // 底部条目占满两列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 3 spans both columns and every other type takes one, so a type-3
                // footer at the end fills a whole row instead of sitting beside the last card.
                return adapter.getItemViewType(position) == 3 ? 2 : 1;
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        initListeners();
        loadRecommendations();
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page and cursor makes this request fetch the first page, and
                // isRefreshing makes its result replace the current list.
                isRefreshing = true;
                page = 1;
                lastUpdatedAt = 0;
                loadRecommendations();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll event so that, once scrolling stops, onScrollStateChanged
            // can tell whether the last adapter item is on screen.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the final item visible; with 21
                // items, for example, the last visible position must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (canLoadMore) {
                        adapter.setFooterState(1103);
                        loadRecommendations();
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
     * 获取推荐列表信息
     */
    private void loadRecommendations() {
        // One PostApi instance is created lazily and reused for every page request.
        if (recommendRequest == null) {
            recommendRequest = new PostApi<>();
        }

        // Sends the current page and the lastUpdatedAt cursor; the 1 and 0 arguments are the same
        // for every request from this list.
        recommendRequest.loadFiltered(page,1, 0, lastUpdatedAt,
                new ApiCallback<PaiFriendRecommendEntity>() {
                    @Override
                    public void onSuccess(PaiFriendRecommendEntity response) {
                        handleRecommendResult(response);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Blocks load-more from the scroll listener until onAfter re-enables it.
                        canLoadMore = false;
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        canLoadMore = true;
                        // View fields can be null here because the view binding's unbind clears
                        // them, and this callback may run after that.
                        if (swipeRefreshLayout != null) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e, int ret) {
                        if (swipeRefreshLayout != null) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        // With a loading view the failure is shown full-screen, and a click on it
                        // reruns the same request; without one, only the footer changes to state
                        // 1106.
                        if(loadingView != null){
                            loadingView.showFailed(ret);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadRecommendations();
                                }
                            });
                        }else {
                            adapter.setFooterState(1106);
                        }
                    }

                    // Called from onSuccess; any exception thrown while applying the result is
                    // caught and printed, so it does not escape the callback.
                    public void handleRecommendResult(PaiFriendRecommendEntity result) {
                        super.onSuccess(result);
                        try {
                            if (swipeRefreshLayout != null) {
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }

                            // A ret of 0 is the only success case; any other value is handled like
                            // a request error.
                            switch (result.getRet()) {
                                case 0:
                                    if (loadingView != null) {
                                        loadingView.dismissLoadingView();
                                    }
                                    // Missing or empty data leaves page and cursor unchanged and
                                    // sets footer state 1105, so a later load-more asks for the
                                    // same page again.
                                    if (result.getData() != null && result.getData().size() > 0) {
                                        if (recommendList == null) {
                                            recommendList = new ArrayList<>();
                                        } else {
                                            // The list is cleared only when a refresh is pending,
                                            // so ordinary load-more pages are appended.
                                            if (isRefreshing) {
                                                recommendList.clear();
                                                isRefreshing = false;
                                            }
                                        }
                                        recommendList.addAll(result.getData());
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                            adapter.setFooterState(1104);
                                        }
                                        // The next request continues after the last item received:
                                        // a page whose last item has updated_at 1500 sets
                                        // lastUpdatedAt to 1500 and moves page from 1 to 2.
                                        lastUpdatedAt = result.getData().get(result.getData().size() - 1).getUpdated_at();
                                        page++;
                                    } else {
                                        adapter.setFooterState(1105);
                                    }

                                    break;

                                default:
                                    if (loadingView != null) {
                                        loadingView.showFailed(result.getRet());
                                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                loadRecommendations();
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
                });
    }

    /**
     * 打招呼
     */
    private void sayHi(final int userId) {

        if (hiRequest == null) {
            hiRequest = new PostApi<>();
        }

        // The progress dialog is built once and reused; onBefore shows it and both the error and
        // result paths dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载中...");
        }

        // Recorded before the request starts so that the result handler can measure how long the
        // server took.
        requestStartTime = System.currentTimeMillis();


        hiRequest.loadItem(userId, new ApiCallback<PaiHiEntity>() {
            @Override
            public void onSuccess(PaiHiEntity response) {
                handleHiResult(response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            @Override
            public void onError(Request request, Exception e, int ret) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            public void handleHiResult(final PaiHiEntity result) {
                super.onSuccess(result);

                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                switch (result.getRet()) {
                    case 0:
                        if (result.getData() != null && result.getData().size() > 0) {
                            // The greeting dialog is created once, with TAG, and reused for later
                            // greetings.
                            if (greetingDialog == null) {
                                greetingDialog = new FriendRecommendDialog(context, TAG);
                            }
                            // A response that arrives in under one second is shown after a further
                            // fixed 1000 ms; one arriving after 300 ms, for example, reaches the
                            // dialog about 1300 ms after the request began. Slower responses are
                            // shown at once.
                            if ((System.currentTimeMillis() - requestStartTime) < 1000) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                        greetingDialog.updateRecommendList(userId, result.getData());
                                    }
                                }, 1000);
                            } else {
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                greetingDialog.updateRecommendList(userId, result.getData());
                            }


                        } else {
                            // A success code with no data only shows a toast, and no dialog is
                            // updated.
                            Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Codes 1560 and 1561 are only logged (the messages describe the day's total
                    // limit and the per-user daily limit being exceeded); other codes get no
                    // handling here.
                    case 1560:
                        Log.e(TAG, "判断总次数，当天总次数超过限定");
                        break;
                    case 1561:
                        Log.e(TAG, "判断对某个用户总次数，当天总次数超过限定");
                        break;

                }

            }
        });

    }

    /**
     * 聊天邀请
     */
    private void sendChatInvite(int invitee_uid, final int ret) {
        if (chatRequest == null) {
            chatRequest = new PostApi<>();
        }

        // The invitee's uid is sent together with the event's type value, which is passed through
        // as the ret argument.
        chatRequest.loadNotify(invitee_uid, ret, new ApiCallback<PaiChatEntity>() {
            @Override
            public void onSuccess(PaiChatEntity response) {
                handleChatResult(response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleChatResult(PaiChatEntity result) {
                super.onSuccess(result);
                // Only a ret of 0 sends the greeting chat message with the returned data and shows
                // the success toast; other results give no feedback.
                if (result.getRet() == 0) {
                    ChatUtils.sendSayHiMessage(result.getData());
                    Toast.makeText(context, "打招呼成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Delivered by the bus registered in registerBus. Any ChatInviteEvent closes an open greeting
     * dialog, but only events whose tag equals this fragment's TAG send an invite.
     */
    public void onEvent(ChatInviteEvent event) {
        if (greetingDialog != null && greetingDialog.isShowing()) {
            greetingDialog.dismiss();
        }
        if (event.getTag().equals(TAG)) {
            sendChatInvite(event.getUid(), event.getType());
        }
    }

    /**
     * Reloads from page 1 and marks the load as a refresh, so its result replaces the list.
     */
    public void onEvent(RangeModel rangeModel) {
        page = 1;
        isRefreshing = true;
        loadRecommendations();
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter drops the RecyclerView's reference to it; unregistering pairs with
        // registerBus so the bus stops delivering events to this fragment.
        super.onDestroy();
        recyclerView.setAdapter(null);
        MyApplication.getBus().unregister(this);
    }


    /**
     * Smoothly scrolls to the top, shows the refresh spinner and starts a load one second later;
     * nothing is started while a refresh is already showing.
     */
    @Override
    public void scrollToTopAndRefresh() {

        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRecommendations();
                    }
                }, 1000);
            }
        }

    }

    /**
     * Works like scrollToTopAndRefresh but jumps to the top without animation.
     */
    @Override
    public void jumpToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRecommendations();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Passed to the adapter in initView; it dispatches on msg.what and keeps only a WeakReference
     * to the fragment.
     */
    private class FragmentHandler extends Handler {
        private WeakReference<PaiFriendManFragment> fragmentRef;

        public FragmentHandler(PaiFriendManFragment fragment) {
            this.fragmentRef = new WeakReference<PaiFriendManFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                switch (msg.what) {
                    case 0:
                        // For what 0, arg1 carries the target user id; a user who is not logged in
                        // is sent to LoginActivity instead of greeting.
                        if (UserManager.getInstance().isLoggedIn()) {
                            sayHi(msg.arg1);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    // For what 1103, another page is loaded with the current page and cursor.
                    case 1103:
                        loadRecommendations();
                        break;
                }
            }
        }
    }
}
