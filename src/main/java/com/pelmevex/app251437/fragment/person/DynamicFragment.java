/*
 * Pages through one user's feed in a ListView, or shows why it cannot be shown. init reads the uid
 * and viewing-rule values from the arguments, registers on the bus and sends the first request.
 * Next pages load when scrolling stops on the last row or when the footer's retry is tapped.
 * Before each request for someone else's feed, getCheckTip may block it with a message. Each
 * request carries page plus paging keys taken from the rows already loaded. setUserParams and the
 * two bus events replace the rule values and call reload, which empties the list and starts again
 * at page 1.
 */
package com.pelmevex.app251437.fragment.person;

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
import com.pelmevex.app251437.entity.my.ResultUserDynamicEntity;
import com.pelmevex.app251437.fragment.adapter.DynamicListAdapter;
import com.pelmevex.app251437.model.ListPagingState;
import com.pelmevex.app251437.model.PagingScrollState;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * First tab of a user's home page (activity/My/PersonHomeActivity): the user's dynamics (threads
 * and pai posts, grouped by day, see fragment/adapter/DynamicListAdapter), paged from
 * ApiRequest2.loadUserFeed. Someone else's list obeys the owner's viewing rule (who may see it,
 * and for how long back), given in the arguments or by setUserParams and refreshed by
 * PagingScrollState / ListPagingState events on the bus.
 * <p>
 * Arguments: "uid" (String), "user_list_who", "user_list_how_long", "user_list_is_follow",
 * "user_list_is_fan" (int, -1 = not given). Layout: fragment_album (a ListView lv_ablum), the same
 * list shape as the album tab.
 */
public class DynamicFragment extends BaseFragment implements ru.noties.scrollable.CanScrollVerticallyDelegate {

    /** Footer states of DynamicListAdapter. */
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NORMAL = 2;
    private static final int FOOTER_RETRY = 3;

    @BindView(R.id.lv_ablum)
    ListView mListView;

    /**
     * Shared with DynamicListAdapter; handleDynamics appends to it and reload clears it.
     */
    private final List<ResultUserDynamicEntity.UserDynamicEntity> dynamics = new ArrayList<>();
    private DynamicListAdapter adapter;
    private ApiRequest2<ResultUserDynamicEntity> dataLoader;

    private String uid;
    /**
     * -1 means not known; init takes an argument value only while the field is still -1, so values
     * given earlier by setUserParams are kept.
     */
    private int listWho = -1;
    private int listHowLong = -1;
    private int isFollow = -1;
    private int isFan = -1;

    /** Next page to ask for (1 = first); paging also sends the last thread / pai id and year. */
    private int page = 1;
    /**
     * True while a request is out; loadDynamics and the scroll listener both refuse to start
     * another.
     */
    private boolean isLoading = false;
    /**
     * Set when a page comes back empty; only reload clears it.
     */
    private boolean noMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    /**
     * The relation and viewing rule, set by the home page when its data arrives (arguments can no
     * longer be set once the fragment is added).
     */
    public void setUserParams(String uid, int who, int howLong, int followState, int isBeFollowed) {
        // A reload is needed only when a uid was already known and a rule value differs. Example:
        // uid set and who going from 1 to 2 reloads; a first call with uid still null only stores
        // the values.
        boolean changed = this.uid != null && (who != listWho || howLong != listHowLong
                || followState != isFollow || isBeFollowed != isFan);
        // A null uid keeps the current one.
        if (uid != null) {
            this.uid = uid;
        }
        this.listWho = who;
        this.listHowLong = howLong;
        this.isFollow = followState;
        this.isFan = isBeFollowed;
        // Before init the adapter is null, so values are only stored and init's first request uses
        // them.
        if (changed && adapter != null) {
            reload();
        }
    }

    @Override
    protected void init() {
        // The check keeps a repeated init from registering twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            if (args.getString("uid") != null) {
                uid = args.getString("uid");
            }
            if (listWho == -1) {
                listWho = args.getInt("user_list_who", -1);
            }
            if (listHowLong == -1) {
                listHowLong = args.getInt("user_list_how_long", -1);
            }
            if (isFollow == -1) {
                isFollow = args.getInt("user_list_is_follow", -1);
            }
            if (isFan == -1) {
                isFan = args.getInt("user_list_is_fan", -1);
            }
        }
        dataLoader = new ApiRequest2<>();

        // The placeholder header is added before setAdapter, which ListView requires on older
        // platform versions.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_placeholder, mListView, false);
        mListView.addHeaderView(header);
        adapter = new DynamicListAdapter(mContext, dynamics);
        mListView.setAdapter(adapter);
        adapter.setRetryListener(new DynamicListAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                adapter.setFooterState(FOOTER_LOADING);
                loadDynamics();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // next page when scrolling stops on the footer
                if (scrollState == SCROLL_STATE_IDLE && !isLoading && !noMore
                        && mListView.getLastVisiblePosition() >= mListView.getCount() - 1) {
                    adapter.setFooterState(FOOTER_LOADING);
                    loadDynamics();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        loadDynamics();
    }

    private boolean isMine() {
        // Compares the uid text with the current user's uid turned into text.
        return uid != null && uid.equals("" + UserManager.getInstance().getUid2());
    }

    /** Back to page 1 (viewing rule or relation changed). */
    private void reload() {
        // Also clears noMore and the footer message left from the previous rule before asking
        // again.
        page = 1;
        noMore = false;
        dynamics.clear();
        adapter.setFooterMessage(null);
        adapter.setFooterState(FOOTER_LOADING);
        loadDynamics();
    }

    private void loadDynamics() {
        // A call while a request is running returns without queuing anything.
        if (uid == null || isLoading) {
            return;
        }
        // Only someone else's feed is checked; a blocking tip shows in the loading view instead of
        // a request.
        if (!isMine()) {
            String tip = getCheckTip();
            if (!StringUtils.isEmpty(tip)) {
                if (mLoadingView != null) {
                    mLoadingView.showMessage(tip);
                }
                return;
            }
        }
        // paging keys: the last thread, the last pai post and the year of the last row
        long lastPostId = 0;
        long lastSideId = 0;
        String year = "";
        // Walks back from the newest loaded row, keeping the first show_year found, the last tid
        // with source 0 and the last with source 1. Example: rows ending with source 0 tid 40,
        // source 1 tid 37, source 0 tid 52 give lastPostId 52 and lastSideId 37; an empty list
        // sends 0, 0 and an empty year.
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            ResultUserDynamicEntity.UserDynamicEntity d = dynamics.get(i);
            if (StringUtils.isEmpty(year) && d.getShow_year() != null) {
                year = d.getShow_year();
            }
            if (d.getSource() == 0 && lastPostId == 0) {
                lastPostId = d.getTid();
            } else if (d.getSource() == 1 && lastSideId == 0) {
                lastSideId = d.getTid();
            }
        }
        // Set only after the checks, so a blocked or skipped call leaves it false.
        isLoading = true;
        dataLoader.loadUserFeed(uid, "" + page, lastPostId, lastSideId, year, new ApiCallback<ResultUserDynamicEntity>() {
            @Override
            public void onSuccess(ResultUserDynamicEntity response) {
                isLoading = false;
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                handleDynamics(response);
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e, int code) {
                isLoading = false;
                // A failing first page with nothing shown gets the full failure view with retry; a
                // later page gets the footer retry.
                if (page == 1 && dynamics.isEmpty() && mLoadingView != null) {
                    mLoadingView.showFailed(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading(false);
                            loadDynamics();
                        }
                    }, code);
                } else if (adapter != null) {
                    adapter.setFooterState(FOOTER_RETRY);
                }
            }
        });
    }

    private void handleDynamics(ResultUserDynamicEntity response) {
        // A null response or non-zero ret sets the retry footer; the server's text, when there is
        // any, is toasted.
        if (response == null || response.getRet() != 0) {
            adapter.setFooterState(FOOTER_RETRY);
            if (response != null && !StringUtils.isEmpty(response.getText())) {
                Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        List<ResultUserDynamicEntity.UserDynamicEntity> data = response.getData();
        if (data == null) {
            data = new ArrayList<>();
        }
        // An empty first page ends paging and shows a message in place of the list: the
        // time-window tip for someone else when one applies, otherwise the empty picture and text.
        if (page == 1 && data.isEmpty()) {
            // nothing to show: say why (the viewing rule's time window, or nothing posted)
            String tip = isMine() ? null : getTimeTip();
            if (StringUtils.isEmpty(tip)) {
                mLoadingView.showMessage(R.mipmap.draft_empty, "并没有发表过动态哦");
            } else {
                mLoadingView.showMessage(tip);
            }
            noMore = true;
            return;
        }
        dynamics.addAll(data);
        page++;
        // An empty later page ends paging; for someone else the footer also shows the time-window
        // tip.
        if (data.isEmpty()) {
            noMore = true;
            if (!isMine()) {
                adapter.setFooterMessage(getTimeTip());
            }
            adapter.setFooterState(FOOTER_NORMAL);
        } else {
            // A non-empty page keeps the loading footer so that the next scroll fetches more.
            adapter.setFooterState(FOOTER_LOADING);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mListView != null && mListView.canScrollVertically(direction);
    }

    /** The tip of the owner's time window (how far back others may look), or null. */
    private String getTimeTip() {
        if (!UserManager.getInstance().isLoggedIn()) {
            // Logged out, only rule value 0 gives a tip; logged in, the time window decides.
            return listWho == 0 ? mContext.getResources().getString(R.string.check_no_login_dynamic) : null;
        }
        // listHowLong 3, 2 and 1 fill check_time_daynamic with 十天, 一个月 and 半年; any other value
        // gives null.
        if (listHowLong == 3) {
            return mContext.getResources().getString(R.string.check_time_daynamic, "十天");
        } else if (listHowLong == 2) {
            return mContext.getResources().getString(R.string.check_time_daynamic, "一个月");
        } else if (listHowLong == 1) {
            return mContext.getResources().getString(R.string.check_time_daynamic, "半年");
        }
        return null;
    }

    /** Why the viewer may not see the list at all (owner's "who may see"), or null. */
    private String getCheckTip() {
        String tip = null;
        // Logged out, who values 1 to 4 each block. Logged in, 4 always blocks, 2 blocks unless
        // isFollow or isFan is 1, and 3 blocks unless isFan is 1; other values block nothing.
        // Example: logged in with who 2, isFollow 0 and isFan 1 gives null, so the feed loads.
        if (!UserManager.getInstance().isLoggedIn()) {
            if (listWho == 1) {
                tip = mContext.getResources().getString(R.string.check_no_login);
            } else if (listWho == 3 || listWho == 4) {
                tip = mContext.getResources().getString(R.string.check_no_permission);
            } else if (listWho == 2) {
                tip = mContext.getResources().getString(R.string.check_no_follow);
            }
        } else {
            if (listWho == 4) {
                tip = mContext.getResources().getString(R.string.check_no_permission);
            } else if (listWho == 2) {
                if (isFollow != 1 && isFan != 1) {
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

    /** The viewing rule changed (follow / privacy): reload from page 1. */
    public void onEvent(PagingScrollState event) {
        // Only refresh events change anything; the new values replace all four rule fields before
        // the reload.
        if (event.isRefresh()) {
            isFan = event.getIsFan();
            isFollow = event.getIsFollow();
            listHowLong = event.getHowLong();
            listWho = event.getWho();
            if (adapter != null) {
                reload();
            }
        }
    }

    /**
     * Handled the same way as PagingScrollState.
     */
    public void onEvent(ListPagingState event) {
        if (event.isRefresh()) {
            isFan = event.getIsFan();
            isFollow = event.getIsFollow();
            listHowLong = event.getHowLong();
            listWho = event.getWho();
            if (adapter != null) {
                reload();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        MyApplication.getBus().unregister(this);
    }
}
