/*
 * Shows a user's list entries in a ListView, loaded page by page from the server and gated by
 * viewing rules read from the fragment arguments. init reads the rules, builds the list and
 * adapter, and requests the first page. Later pages come from the scroll listener when the list
 * stops near its end, or from the adapter's retry callback, each time using the page number the
 * adapter reports. For another user's list, every load first asks getCheckTip whether viewing is
 * blocked. handleAlbums turns the reply into adapter data, a load state, or a message on the
 * loading view. Bus refresh events carrying new rule values clear the list and reload from page 0.
 */
package com.pelmevex.app251437.fragment.person;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.pai.UserAlbumEntity;
import com.pelmevex.app251437.fragment.adapter.AlbumListAdapter;
import com.pelmevex.app251437.fragment.adapter.DynamicListAdapter;
import com.pelmevex.app251437.model.ListPagingState;
import com.pelmevex.app251437.model.PagingScrollState;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;

public class AlbumFragment extends BaseFragment implements ru.noties.scrollable.CanScrollVerticallyDelegate {

    /**
     * Set in init and used for the failure toast, while resource strings are read through
     * mContext.
     */
    private Context context;
    /**
     * Set by the scroll listener before a next-page request and cleared after a reply is handled,
     * so another idle scroll does not start a second request meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Only used for the page-0 reloads; other requests take their page from adapter.getPage().
     */
    private int page = 0;
    /**
     * The list owner. It is compared with UserManager's uid2 to tell the viewer's own list from
     * someone else's.
     */
    private int userId = 0;
    private AlbumListAdapter adapter;

    @BindView(R.id.lv_ablum)
    ListView mListView;
    /**
     * These viewing-rule values default to -1 when the argument is absent and are replaced by
     * refresh events.
     */
    private int listWho = -1;
    private int listHowLong = -1;
    private ApiRequest2<UserAlbumEntity> dataLoader;
    private boolean firstLoad = true;
    private int isFollow = -1;
    private int isFan = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initFragment();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void init() {
        // Registration lets the onEvent handlers receive refresh events; the guard stops a
        // repeated init from registering this fragment twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        context = getContext();
        // The "uid" argument must be a decimal string, or parseInt throws.
        userId = Integer.parseInt(getArguments().getString("uid"));
        dataLoader = new ApiRequest2<>();
        if (getArguments() != null) {
            listWho = getArguments().getInt("user_list_who", -1);
            listHowLong = getArguments().getInt("user_list_how_long", -1);
            isFollow = getArguments().getInt("user_list_is_follow", -1);
            isFan = getArguments().getInt("user_list_is_fan", -1);
        }

        // Inflated against the list without attaching, then added as a header, so it takes list
        // position 0 ahead of every adapter item.
        View footer = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_header_placeholder, mListView, false);
        mListView.addHeaderView(footer);
        adapter = new AlbumListAdapter(mContext, userId);
        mListView.setAdapter(adapter);
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        loadAlbums(userId, page);
        mListView.setOnScrollListener(new AlbumFragment.AlbumScrollListener());
        // A retry asks again for whatever page the adapter currently reports.
        adapter.setOnRetryListener(new DynamicListAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                loadAlbums(userId, adapter.getPage());
            }
        });
    }

    public class AlbumScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With the header at position 0 and 10 adapter items, positions run 0..10, so
            // lastPosition >= 9 holds once position 9 or 10 is visible.
            int lastPosition = mListView.getLastVisiblePosition();
            int count = adapter.getCount();
            DebugLog.logDebugMessage("lastposition:" + lastPosition + "____count:" + count);
            if (scrollState == SCROLL_STATE_IDLE && lastPosition >= count - 1 && !isLoading) {
                isLoading = true;
                loadAlbums(userId, adapter.getPage());
                //设置加载中
                adapter.setLoadState(1);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    private void loadAlbums(int targetUserId, final int pageIndex) {
        try {
            // 如果是查看用户的个人动态，需要进行是否能查看校验
            if (userId != UserManager.getInstance().getUid2()) {
                // A non-empty tip is shown on the loading view and the method returns before any
                // request is sent.
                String errorTip = getCheckTip();
                if (!StringUtils.isEmpty(errorTip)) {
                    mLoadingView.showMessage(errorTip);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataLoader.loadUserLast(targetUserId, pageIndex, new ApiCallback<UserAlbumEntity>(){

            @Override
            public void onSuccess(UserAlbumEntity object) {
                // The reply is routed to handleAlbums.
                handleAlbums((UserAlbumEntity) object);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // super.onSuccess here calls ApiCallback's own implementation, not the anonymous
            // override above, so there is no recursion.
            public void handleAlbums(UserAlbumEntity response) {
            super.onSuccess(response);
            mLoadingView.dismissLoadingView();
            try {
                // A ret other than 0 sets load state 3 and toasts the server's text.
                if (response.getRet() == 0) {
                    // An adapter count of at most 1 takes this first-page path; larger counts
                    // treat the reply as a further page appended below.
                    if (adapter.getCount() <= 1) {//数据为空
                        if (response.getData() != null) {
                            if (response.getData().size() == 0) {
                                if (userId != UserManager.getInstance().getUid2()) {
                                    if (!UserManager.getInstance().isLoggedIn()) {
                                        // When logged out, a message appears only for listWho 0;
                                        // other values leave the dismissed loading view blank.
                                        if (listWho == 0) {
                                            String empty_tip = mContext.getResources().getString(
                                                    R.string.check_no_login_dynamic);
                                            mLoadingView.showMessage(empty_tip);
                                        }
                                    } else {
                                        //如果用户已登陆，则需要判断一下是否存在查看规则
                                        String tip = null;
                                        // The period word for check_time_daynamic follows
                                        // listHowLong: 3 gives "十天", 2 gives "一个月", 1 gives "半年".
                                        if (listHowLong == 3) {// 十天
                                            tip = mContext.getResources().getString(
                                                    R.string.check_time_daynamic, "十天");
                                        } else if (listHowLong == 2) {// 一个月
                                            tip = mContext.getResources().getString(
                                                    R.string.check_time_daynamic, "一个月");
                                        } else if (listHowLong == 1) {// 半年
                                            tip = mContext.getResources().getString(
                                                    R.string.check_time_daynamic, "半年");
                                        }
                                        // For 0 or the default -1 the generic empty-list image and
                                        // text are shown instead of a period rule.
                                        if (listHowLong == 0 || listHowLong == -1) {
                                            mLoadingView.showMessage(R.mipmap.draft_empty, "并没有发表过动态哦");
                                        } else {
                                            mLoadingView.showMessage(tip);
                                        }
                                    }
                                } else {// 查看的是自己的动态
                                    mLoadingView.showMessage(R.mipmap.draft_empty, "并没有发表过动态哦");
                                }
                            } else {
                                // For a non-empty first page the same rules build a tip, which is
                                // shown in the adapter next to the data rather than in place of
                                // it.
                                String exception = null;
                                if (userId != UserManager.getInstance().getUid2()) {
                                    //如果不是查看自己的动态
                                        if (!UserManager.getInstance().isLoggedIn()) {
                                        if (listWho == 0) {
                                            exception = mContext.getResources().getString(R.string.check_no_login_dynamic);
                                        }
                                    } else {
                                        if (listHowLong == 3) {// 十天
                                            exception = mContext.getResources().getString(
                                                    R.string.check_time_daynamic, "十天");
                                        } else if (listHowLong == 2) {// 一个月
                                            exception = mContext.getResources().getString(
                                                    R.string.check_time_daynamic, "一个月");
                                        } else if (listHowLong == 1) {// 半年
                                            exception = mContext.getResources().getString(
                                                    R.string.check_time_daynamic, "半年");
                                        }
                                    }
                                }
                                adapter.setData(response.getData());//设置动态列表
                                adapter.setLoadState(2);
                                if (!StringUtils.isEmpty(exception)) {
                                    adapter.setTip(exception);
                                }
                            }
                        } else {
                            // A successful reply with null data on the first page sets state 3.
                            adapter.setLoadState(3);
                        }
                    } else {
                        // On a later page, an empty reply sets state 2 and a non-empty reply is
                        // appended with state 4.
                        if (response.getData().size() == 0) {//没有数据
                            adapter.setLoadState(2);
                        } else {
                            adapter.addData(response.getData());
                            adapter.setLoadState(4);
                        }
                    }
                } else {//接口返回结果不成功
                    adapter.setLoadState(3);
                    Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                }
                // Clearing the flag here lets the next idle scroll near the end request another
                // page.
                isLoading = false;
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        });
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Lets the scrollable container ask whether the list can still scroll in the given
        // direction (negative for up, positive for down) before the container scrolls itself.
        return mListView.canScrollVertically(direction);
    }

    /**
     * 获取用户动态查看规则校验提示语
     */
    private String getCheckTip() {
        // Example: logged in, listWho 2, isFollow 0, isFan 1 gives null, so the load proceeds; the
        // same values while logged out give check_no_follow. When no rule matches, null is
        // returned.
        String tip = null;
        if (!UserManager.getInstance().isLoggedIn()) {// 未登录状态
            if (listWho == 1) {
                tip = mContext.getResources()
                        .getString(R.string.check_no_login);
            } else if (listWho == 3 || listWho == 4) {
                tip = mContext.getResources().getString(R.string.check_no_permission);
            } else if (listWho == 2) {
                tip = mContext.getResources().getString(R.string.check_no_follow);
            }
        } else {// 已登录状态
            if (listWho == 4) {
                tip = mContext.getResources().getString(R.string.check_no_permission);
            } else if (listWho == 2) {
                if (isFollow != 1 && isFan != 1) {
                    // 校验查看人和被查看人是否存在关注关系
                    tip = mContext.getResources().getString(R.string.check_no_follow);
                }
            } else if (listWho == 3) {
                if (isFan != 1) {
                    tip = mContext.getResources().getString(R.string.check_no_permission);
                }
            }
        }
        return tip;
    }

    //监听刷新,用于权限刷新
    public void onEvent(PagingScrollState event) {
        // Only refresh events act. Both handlers replace the four rule values, reset to page 0,
        // empty the adapter, and reload.
        if (event.isRefresh()) {
            isFan = event.getIsFan();
            isFollow = event.getIsFollow();
            listHowLong = event.getHowLong();
            listWho = event.getWho();
            page = 0;
            adapter.clear();
            loadAlbums(userId, page);
        }
    }

    public void onEvent(ListPagingState event) {
        if (event.isRefresh()) {
            isFan = event.getIsFan();
            isFollow = event.getIsFollow();
            listHowLong = event.getHowLong();
            listWho = event.getWho();
            page = 0;
            adapter.clear();
            loadAlbums(userId, page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in init.
        MyApplication.getBus().unregister(this);
    }
}
