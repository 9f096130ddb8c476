/*
 * Shows a two-column staggered list of hot videos for one date range (today, this week or this
 * month), and lets the user switch the range from a dropdown title in the tab bar. init registers
 * the fragment on the app event bus, builds the list and adapter, reads the range from the
 * arguments and starts the first request; onDestroy unregisters it. loadData fetches a page
 * through PaiService, taking the page number from the list view, and either replaces or appends
 * the adapter data. Picking a new range resets the page to 1, stores the range in dateType and
 * reloads, so later load-more calls keep that range. Like events from the bus update single items
 * in the adapter.
 */
package com.pelmevex.app251437.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.adapter.PaiHotVedioAdapter;
import com.pelmevex.app251437.util.StaticUtil;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.event.pai.PaiNewLikeEvent;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.pelmevex.app251437.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Left;
import com.qianfanyun.skinlibrary.bean.config.Right;
import com.pelmevex.app251437.util.ScreenUtil;

import event.PaiLikeNumEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import callback.BaseHttpCallback;

import api.PaiService;

import retrofit2.Call;

import http.HttpClient;

/**
 * 热门视频 本周/本月 内容页
 */
public class Pai_WeekorMonthHotWithChooseFragment extends BaseHomeFragment {
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView refreshRecycleView;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    public static final String KEY_TYPE = "type";
    /**
     * Indexed by the TAB_* constants, so a date type value doubles as an index into this array.
     */
    public static final String[] TAB_TITLES = {"今日热门", "本周热门", "本月热门"};
    public static final int TAB_TODAY = 0;
    public static final int TAB_WEEK = 1;
    public static final int TAB_MONTH = 2;
    public static final int DEFAULT_WEEK = TAB_WEEK;
    public PaiHotVedioAdapter adapter;
    public StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE tabType = StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.HOME_TAB;
    /**
     * Range sent to the server and used as an index into TAB_TITLES; stays 0 (today) when the
     * fragment has no arguments.
     */
    public int dateType;
    /**
     * Title view in the tab bar; it is created in applyTitleBar and retitled by the popup
     * handlers.
     */
    public TextView titleView;

    public Pai_WeekorMonthHotWithChooseFragment() {
    }

    /**
     * Both values go into the arguments as Serializable, with the int boxed; init unboxes it with
     * a cast, so a bundle built elsewhere must use the same keys and types.
     */
    public static Pai_WeekorMonthHotWithChooseFragment newInstance(final int dateType, final StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE tabType) {
        Pai_WeekorMonthHotWithChooseFragment fragment = new Pai_WeekorMonthHotWithChooseFragment();
        Bundle args = new Bundle();
        args.putSerializable("dateType", dateType);
        args.putSerializable("tabType", tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Applies a like toggle to the matching item; it does nothing if the list has not been built
     * yet.
     */
    public void onEvent(PaiNewLikeEvent event) {
        if (adapter != null) {
            adapter.updateLike(event.getSideId(), event.isLike());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai__weekor_month_hot_with_choose;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void init() {
        //注册EventBus
        MyApplication.getBus().register(this);
        // This must run before loadData because the response callbacks write into the adapter it
        // creates.
        initRecycleView();
        // The loading view covers the list until the first response dismisses it, or replaces it
        // with the empty or failed state.
        mLoadingView.showLoading(true);
        if (getArguments() != null) {
            // Needs a dateType entry: a missing one gives null, and the int cast then throws.
            dateType = (int) getArguments().getSerializable("dateType");
            tabType = (StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE) getArguments().getSerializable("tabType");
        }
        loadData(dateType);
    }

    @Override
    public void scrollToTopAndRefresh() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void applyTitleBar(com.qianfanyun.skinlibrary.bean.config.Module module) {
        // mainTabBar is filled in by the view binder, so nothing is done before binding.
        if (mainTabBar != null) {
            titleView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_pai_hot_top, null, false);
            int textColor = Color.BLACK;
            // With no skin module, builds a default one: left option 100 with a back button that
            // finishes the host activity, and one right entrance that opens the photo publish link
            // built from the app_name_pinyin string.
            if (module == null) {
                module = new com.qianfanyun.skinlibrary.bean.config.Module();
                Left left = new Left();
                left.setLeft_option(100);
                module.setLeft(left);
                // The cast assumes mContext is an Activity.
                mainTabBar.getBackView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).finish();
                    }
                });
                Right right = new Right();
                List<Entrance> flatEntrances = new ArrayList<>();
                Entrance entrance = new Entrance();
                entrance.setIcon("ic_pai_photo");
                entrance.setTintColor("#666666");
                entrance.setDirect(ScreenUtil.getString(R.string.app_name_pinyin) + "://paipublish");
                flatEntrances.add(entrance);
                right.setFlat_entrances(flatEntrances);
                module.setRight(right);
            } else {
                // Color.parseColor throws IllegalArgumentException if the module's title colour is
                // not a valid colour string.
                textColor = Color.parseColor(module.getCenter().getTitle_color());
            }
            titleView.setTextColor(textColor);
            // The down arrow gets the same tint as the title text and is sized to its minimum
            // bounds, because setCompoundDrawables draws only drawables that already have bounds.
            Drawable drawable = DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_below), textColor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
            // Any value outside 0 to 2 leaves the title text from the layout unchanged.
            switch (dateType) {
                case TAB_TODAY:
                    titleView.setText(TAB_TITLES[TAB_TODAY]);
                    break;
                case TAB_WEEK:
                    titleView.setText(TAB_TITLES[TAB_WEEK]);
                    break;
                case TAB_MONTH:
                    titleView.setText(TAB_TITLES[TAB_MONTH]);
                    break;
            }
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup lists the two ranges other than the current one; with dateType 1
                    // (week) it offers today (0) and month (2). dateType is read at click time, so
                    // it reflects the latest choice.
                    switch (dateType) {
                        case TAB_TODAY:
                            showChooserPopup(titleView, TAB_WEEK, TAB_MONTH);
                            break;
                        case TAB_WEEK:
                            showChooserPopup(titleView, TAB_TODAY, TAB_MONTH);
                            break;
                        case TAB_MONTH:
                            showChooserPopup(titleView, TAB_TODAY, TAB_WEEK);
                            break;
                    }
                }
            });
            mainTabBar.bindModule(module);
            // Wrap-content size with centre gravity keeps the title in the middle of the tab bar.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            mainTabBar.addCenterView(titleView, params);
        }
    }

    /**
     * Only the date range comes from the argument; the page number is read from
     * refreshRecycleView, so callers must set the page first, as the popup does when it resets to
     * 1.
     */
    public final void loadData(final int date_type) {
        PaiService api = HttpClient.getInstance().create(PaiService.class);
        api.getHotVideoList(refreshRecycleView.getmPage(), date_type).enqueue(new BaseHttpCallback<BaseResponseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Runs once the request ends either way, stopping any refresh indicator.
                refreshRecycleView.stopRefresh();
            }

            @Override
            public void onSuc(BaseResponseEntity<ModuleDataEntity.DataEntity> data) {
                mLoadingView.dismissLoadingView();
                // Page 1 replaces the adapter contents, so a range switch never mixes old and new
                // items; later pages are appended.
                if (refreshRecycleView.getmPage() == 1) {
                    // An empty or null first page shows the empty state, but setData still runs,
                    // so the adapter ends up holding that empty feed.
                    if (data.getData().getFeed() == null || data.getData().getFeed().size() == 0) {
                        mLoadingView.showEmpty("");
                    }
                    adapter.setData(data.getData().getFeed());
                } else {
                    adapter.addData(data.getData().getFeed());
                }
            }

            @Override
            public void onOtherRet(BaseResponseEntity<ModuleDataEntity.DataEntity> data, int code) {
                // A reply with a non-success code shows the failed state with that code and leaves
                // the adapter untouched.
                mLoadingView.showFailed(code);
            }

            @Override
            public void onFail(Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                mLoadingView.showFailed(code);
            }
        });
    }


    public void initRecycleView() {
        //创建网格布局管理器,2列,瀑布流
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout from moving items between columns to fill gaps, so
        // items keep their positions as pages are appended.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        refreshRecycleView.setLayoutManager(layoutManager);
        adapter = new PaiHotVedioAdapter(R.layout.item_home_fragment_topic_content, new ArrayList<>());
        // requireNonNull throws if the fragment is not attached to a context when init runs.
        refreshRecycleView.getRecycleView().setBackgroundColor(Objects.requireNonNull(getContext()).getResources().getColor(R.color.color_f2f2f2));
        // Pull-to-refresh is off and only load-more is wired, with 20 items per page.
        refreshRecycleView
                .setRefreshEnabled(false)
                .setAdapter(adapter, (page, pageSize) -> onLoadMore(page, pageSize))
                .setmPageSize(20);
        refreshRecycleView.setmPage(1);
    }

    /**
     * The page and pageSize passed by the list are ignored; loadData reads the page from
     * refreshRecycleView and uses the current dateType.
     */
    private void onLoadMore(int page, int pageSize) {
        loadData(dateType);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTabBar();
        // Rebinds every visible item when the fragment comes back to the front.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void refreshTabBar() {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

    public final void showChooserPopup(TextView titleView, int first, int second) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_hot_with_choose, null);
        TextView tvFirst = contentView.findViewById(R.id.tv_first);
        TextView tvSecond = contentView.findViewById(R.id.tv_second);
        tvFirst.setText(TAB_TITLES[first]);
        tvSecond.setText(TAB_TITLES[second]);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it is open.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // 点击外部关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Drops down below the title view passed in, which is the same view that the handlers
        // retitle.
        popupWindow.showAsDropDown(titleView);
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old items are cleared and the page reset to 1 before the request, and dateType
                // is set first so any load-more after this uses the new range.
                adapter.clear();
                refreshRecycleView.setmPage(1);
                dateType = first;
                mLoadingView.showLoading(true);
                loadData(first);
                Pai_WeekorMonthHotWithChooseFragment.this.titleView.setText(TAB_TITLES[dateType]);
                popupWindow.dismiss();
            }
        });
        // Same steps as the first option, using the second range.
        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                refreshRecycleView.setmPage(1);
                dateType = second;
                mLoadingView.showLoading(true);
                loadData(second);
                Pai_WeekorMonthHotWithChooseFragment.this.titleView.setText(TAB_TITLES[dateType]);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the like count of the item at the event's adapter index to the new value.
     */
    public void onEventMainThread(PaiLikeNumEvent event) {
        int index = event.getIndex();
        int newLikeNum = event.getNewLikeNum();
        adapter.updateLikeNum(index, newLikeNum);
    }
}
