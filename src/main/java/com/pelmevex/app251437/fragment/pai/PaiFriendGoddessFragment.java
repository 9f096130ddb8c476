/*
 * Shows a two-column grid of recommended profiles, fetched page by page from PostApi with a page
 * number and an updated_at cursor, and lets the user greet a profile and then send a chat invite.
 * initViews builds the adapter over goddessList and starts the first loadRecommend.
 * Pull-to-refresh, the RangeModel bus event and the scroll-to-top methods reload the list, and
 * stopping the scroll on the last item fetches the next page. The adapter reports clicks through
 * FragmentHandler: what 0 starts loadHiData, which fills FriendRecommendDialog, and a
 * ChatInviteEvent tagged with TAG then leads to sendChatInvite. page, cursor, reloadPending and
 * canLoadMore are shared by all these paths.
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
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.entity.pai.PaiChatEntity;
import com.pelmevex.app251437.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app251437.entity.pai.PaiHiEntity;
import com.pelmevex.app251437.fragment.pai.adapter.PaiFriendGoddessAdapter;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.flags.ChatInviteEvent;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.dialog.FriendRecommendDialog;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PaiFriendGoddessFragment extends BaseFragment3 {
    //fragment处理器的引用
    private FragmentHandler handler = new FragmentHandler(this);

    //静态变量
    private static final String TAG = PaiFriendGoddessFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;


    private GridLayoutManager layoutManager;
    private PaiFriendGoddessAdapter adapter;

    /**
     * Created on first use in loadRecommend and reused for every later page.
     */
    private PostApi<PaiFriendRecommendEntity> recommendRequest;
    //Hi请求部分
    private PostApi<PaiHiEntity> greetRequest;
    /**
     * Set just before each greeting request; handleHi compares it with the time the response
     * arrives to decide whether to delay the dialog.
     */
    private long lastGreetTime; //上次Hi的时间
    //Hi回调内容
    private ProgressDialog progressDialog;
    /**
     * Created on the first successful greeting with TAG, so the ChatInviteEvent it raises can be
     * matched back to this fragment in onEvent.
     */
    private FriendRecommendDialog optionDialog;
    //展示内容部分
    private List<PaiFriendRecommendEntity.PaiFriendRecommendData> goddessList; //Goddess列表

    //是否重载数据
    private boolean reloadPending;
    private PostApi<PaiChatEntity> inviteRequest;
    /**
     * 当前page
     */
    private int page = 1;

    /**
     * Set to false in onBefore and back to true in onAfter of a recommend request, so the scroll
     * listener cannot start a second page load while one is in flight.
     */
    private boolean canLoadMore = true;

    /**
     * 上一页最后一条数据的updated_at，作为加载下一页的查询条件
     */
    private int cursor = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_goddess;
    }

    @Override
    protected void registerBus() {
        MyApplication.getBus().register(this);
    }

    @Override
    public void initViews() {
        if (loadingView != null) {
            loadingView.showLoading(false);
        }

        // This list is handed to the adapter, and handleRecommend appends each page to it before
        // calling notifyDataSetChanged.
        goddessList = new ArrayList<>();

        //swipeRefreshLayout的初始化
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        //recyclerView的初始化
        adapter = new PaiFriendGoddessAdapter(context, goddessList, handler);
        layoutManager = new GridLayoutManager(context, 2);
        // The grid has two spans: items of view type 3 take both and fill the row, and every other
        // item takes one, giving two cards per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型3占满整行
                if (adapter.getItemViewType(position) == 3) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //设置监听器
        setListeners();

        //加载数据
        loadRecommend();
    }

    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 with cursor 0. reloadPending makes the next non-empty
                // response clear the old items before the new ones are appended.
                reloadPending = true;
                page = 1;
                cursor = 0;
                loadRecommend();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every onScrolled call and read only when scrolling stops.
            private int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when the scroll settles with the last adapter position visible
                // and no request running. For example, with 12 items the last visible position
                // must be 11.
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (lastVisiblePosition + 1 == adapter.getItemCount() && canLoadMore) {
                        adapter.setFooterState(1103); //加载更多
                        loadRecommend();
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
     * 加载符合条件的女神推荐
     */
    private void loadRecommend() {
        if (recommendRequest == null) {
            recommendRequest = new PostApi<>();
        }
        // page and cursor change only after a successful non-empty page, so a failed request can
        // be retried with the same values.
        recommendRequest.loadFiltered(page, 2, 0, cursor, new ApiCallback<PaiFriendRecommendEntity>(){
            @Override
            public void onSuccess(PaiFriendRecommendEntity paiFriendRecommendEntity) {
                handleRecommend((PaiFriendRecommendEntity) paiFriendRecommendEntity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                canLoadMore = false;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                canLoadMore = true;
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            // With a loadingView the full-screen failure state is shown and tapping it retries.
            // Without one, only the footer is switched to its failed state.
            @Override
            public void onError(Request request, Exception e, int httpCode) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (loadingView != null) {
                    loadingView.showFailed(httpCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRecommend();
                        }
                    });
                } else {
                    adapter.setFooterState(1106); //加载失败
                }
            }

            // Called from onSuccess. Any exception thrown while handling the response is caught
            // and printed, so a malformed response leaves the list as it was.
            public void handleRecommend(PaiFriendRecommendEntity paiFriendRecommendEntity) {
                super.onSuccess(paiFriendRecommendEntity);
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    switch (paiFriendRecommendEntity.getRet()) {
                        case 0:
                            if (loadingView != null) {
                                loadingView.dismissLoadingView();
                            }
                            // An empty or missing data list only sets the footer to 1105. In that
                            // case page, cursor and reloadPending are left unchanged, and any
                            // items already shown stay.
                            if (paiFriendRecommendEntity.getData() != null && paiFriendRecommendEntity.getData().size() > 0) {
                                if (goddessList == null) {
                                    goddessList = new ArrayList<>();
                                } else {
                                    if (reloadPending) {
                                        goddessList.clear();
                                        reloadPending = false;
                                    }
                                }
                                // For the first page the adapter's clearData runs before the new
                                // items are appended.
                                if (page == 1) {
                                    //重置
                                    adapter.clearData();
                                }

                                goddessList.addAll(paiFriendRecommendEntity.getData());
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    adapter.setFooterState(1104); //加载完成
                                }
                                // The next request continues after the last item of this page. For
                                // example, a 10-item page sets cursor to item 9's updated_at and
                                // moves page from 1 to 2.
                                cursor = paiFriendRecommendEntity.getData().get(paiFriendRecommendEntity.getData().size()-1).getUpdated_at(); //取该页最后一位数据updated_at
                                page++;
                            } else {
                                adapter.setFooterState(1105); //没有更多
                            }
                            break;
                        // Any non-zero ret is treated like a network error, with ret passed to
                        // showFailed in place of an HTTP code.
                        default:
                            if (loadingView != null) {
                                loadingView.showFailed(paiFriendRecommendEntity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadRecommend();
                                    }
                                });
                            } else {
                                adapter.setFooterState(1106); //加载失败
                            }
                            break;
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送打招呼请求
     * @param userId
     */
    private void loadHiData(final int userId) {
        if (greetRequest == null) {
            greetRequest = new PostApi<>(); //初始化打招呼请求
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog is created once and reused. onBefore shows it, and onError or handleHi
            // dismiss it.
            progressDialog.setMessage("正在加载中...");
        }
        // Recorded before the call so the response handler can measure how long the request took.
        lastGreetTime = System.currentTimeMillis();
        greetRequest.loadUser(userId, new ApiCallback<PaiHiEntity>() {
            @Override
            public void onSuccess(PaiHiEntity paiHiEntity) {
                handleHi((PaiHiEntity) paiHiEntity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (progressDialog != null) {
                    progressDialog.show(); // 发送请求，显示dialog
                }
            }

            @Override
            public void onError(Request request, Exception e, int httpCode) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void handleHi(PaiHiEntity paiHiEntity) {
                super.onSuccess(paiHiEntity);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Codes 1560 and 1561 are only logged. Any other code is ignored, and the progress
                // dialog has already been dismissed above.
                switch (paiHiEntity.getRet()) {
                    case 0:
                        if(paiHiEntity.getData() != null && paiHiEntity.getData().size() > 0){
                            if (optionDialog == null) {
                                optionDialog = new FriendRecommendDialog(context, TAG); // 选择对话框
                            }
                            // A response that arrives within one second, for example after 300 ms,
                            // is shown after a further full 1000 ms rather than the remaining 700
                            // ms. A slower response fills the dialog at once.
                            if (System.currentTimeMillis() - lastGreetTime < 1000) {
                                //延时1秒显示
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        optionDialog.updateRecommendList(userId, paiHiEntity.getData());
                                    }
                                }, 1000);

                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                optionDialog.updateRecommendList(userId, paiHiEntity.getData());
                            }
                        }else{
                            Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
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
     * 发送聊天专用接口
     * @param userId
     * @param toId
     */
    private void sendChatInvite(final int userId, final int toId) {
        if (inviteRequest == null) {
            inviteRequest = new PostApi<>();
        }
        // The callback overrides only success handling. For a non-zero ret nothing is shown to the
        // user.
        inviteRequest.loadNotify(userId, toId, new ApiCallback<PaiChatEntity>(){
            @Override
            public void onSuccess(PaiChatEntity paiHiEntity) {
                handleChat((PaiChatEntity) paiHiEntity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleChat(PaiChatEntity paiChatEntity) {

                super.onSuccess(paiChatEntity);
                // Only ret 0 sends the greeting message through ChatUtils with the returned data
                // and shows a success toast.
                if (paiChatEntity.getRet() == 0) {
                    ChatUtils.sendSayHiMessage(paiChatEntity.getData());
                    Toast.makeText(context,"打招呼成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 从第一页重新加载
     * @param rangeModel
     */
    public void onEvent(RangeModel rangeModel) {
        // Unlike onRefresh, this does not reset cursor, so the reload sends the cursor left from
        // the last loaded page.
        page = 1; //初始化为第一页
        reloadPending = true;
        loadRecommend();
    }

    /**
     * 选择对话框，确定发送哪些内容
     * @param inviteEvent
     */
    public void onEvent(ChatInviteEvent inviteEvent) {
        // The dialog is closed for every ChatInviteEvent, but the invite is sent only when the
        // event's tag equals this fragment's TAG.
        if (optionDialog != null && optionDialog.isShowing()) {
            optionDialog.dismiss();
        }
        if (inviteEvent.getTag().equals(TAG)) {
            sendChatInvite(inviteEvent.getUserId(), inviteEvent.getToId());
        }
    }

    @Override
    public void onDestroy() {
        // Removes the adapter from the RecyclerView and undoes the bus registration made in
        // registerBus, so bus events no longer reach this fragment.
        super.onDestroy();
        recyclerView.setAdapter(null);
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRecommend();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRecommend();
                    }
                }, 1000);
            }
        }
    }

    //处理fragment
    private class FragmentHandler extends Handler {
        /**
         * Messages call the enclosing fragment's methods directly. fragmentRef is only checked for
         * null.
         */
        private WeakReference<PaiFriendGoddessFragment> fragmentRef;
        public FragmentHandler(PaiFriendGoddessFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                // For what 0, arg1 carries the user id. A logged-out user is sent to LoginActivity
                // instead. For what 1103 the next page is loaded, and any other what is ignored.
                switch (msg.what) {
                    case 0:
                        //hi一下
                        if (UserManager.getInstance().isLoggedIn()) {
                            loadHiData(msg.arg1); //msg.arg1是userId
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 1103:
                        //加载更多
                        loadRecommend();
                        break;
                }
            }
        }
    }
}
