/*
 * Hosts a special-topic page: a header with a cover image and summary, one tab per tag, and a
 * child list fragment per tab in a pager under a scrollable layout with pull-to-refresh. Cached
 * page-one data is shown at once, then a refresh runs. Responses pass through the callback into
 * handleData, which redraws the header, builds the tabs on the first response, writes the cache
 * and forwards the list to the child on the selected tab. Both tab listeners keep tagId and
 * tabPosition on the selected tab, so each refresh requests that tag and feeds that tab's child.
 */
package com.pelmevex.app251437.fragment.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.home.HomeSpecialTopicEntity;
import com.pelmevex.app251437.util.CacheManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.wedgit.NoScrollViewPager;
import com.pelmevex.app251437.wedgit.scrollablelayoutlib.ScrollableLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;
import com.wangjing.expandablelayout.ExpandableImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeSpecialTopicFragment extends BaseFragment2 implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Column id from the arguments; it is sent with every request, keys the cache and is passed to
     * each child as its hostId.
     */
    private int colId;
    /**
     * Tag of the selected tab, sent with each request; 0 when the data has no tags.
     */
    private int tagId;
    private int page = 1;
    private int lastTime;
    /**
     * Lets handleData build the tabs only for the first response after creation; onDestroy resets
     * it.
     */
    private boolean firstLoad = true;

    private SwipeRefreshLayout refreshLayout;
    private ScrollableLayout scrollableLayout;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private SimpleDraweeView headerImage;
    private ExpandableImageView expandTextView;
    private TextView descTextView;
    private View divider;
    private LinearLayout tagLayout;
    private List<HomeSpecialTopicEntity.HomeSpecialTopicData.HomeSpecialTopicTag> tags;
    private TopicPagerAdapter pagerAdapter;
    /**
     * Children in tab order; the pager adapter reads this list directly, so setupTabs must refill
     * it before the adapter is notified.
     */
    private List<HomeSpecialTopicChildFragment> fragments;
    /**
     * Index of the selected tab, used by handleData to pick the child that receives a response.
     */
    private int tabPosition;

    //接口api
    private HomeApi<HomeSpecialTopicEntity> dataRequest;
    //缓存数据
    private CacheManager dataCache;
    private String cacheKey = null;

    public static HomeSpecialTopicFragment newInstance(Bundle args) {
        HomeSpecialTopicFragment fragment = new HomeSpecialTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static HomeSpecialTopicFragment newInstance(int colId) {
        Bundle args = new Bundle();
        args.putInt("col_id", colId);
        return HomeSpecialTopicFragment.newInstance(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_special_topic;
    }

    @Override
    public void setupViews() {
        loadingView.showLoading(false);
        initContentViews();
    }

    @Override
    protected void initArgs() {
    }

    private void initContentViews() {
        if (getArguments() != null) {
            colId = getArguments().getInt("col_id", 0);
        }
        refreshLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swiperefreshlayout);
        scrollableLayout = (ScrollableLayout) getContentView().findViewById(R.id.scrollableLayout);
        viewPager = (NoScrollViewPager) getContentView().findViewById(R.id.viewpager);
        headerImage = (SimpleDraweeView) getContentView().findViewById(R.id.smv_topic);
        divider = getContentView().findViewById(R.id.view_line);
        tagLayout = (LinearLayout) getContentView().findViewById(R.id.ll_topic);
        expandTextView = (ExpandableImageView) getContentView().findViewById(R.id.expand_text_view);
        descTextView = (TextView) getContentView().findViewById(R.id.expandable_text);
        tabLayout = (TabLayout) getContentView().findViewById(R.id.tabLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        // The first tab's child reads this same key, since it receives colId as its hostId.
        dataCache = CacheManager.get(context);
        cacheKey = "special_topic_cache_key" + colId;
        HomeSpecialTopicEntity.HomeSpecialTopicData data = (HomeSpecialTopicEntity.HomeSpecialTopicData) dataCache.get(cacheKey);
        if (data != null) {
            page = 1;
            showHeader(data);
        }
        // Posted so the refresh indicator is set once the layout is attached; the refresh runs
        // even when cached data was shown.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
        // Pull-to-refresh is enabled only while the scrollable layout is at its top, so a downward
        // drag inside scrolled content is not taken as a refresh.
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (currentY > 0) {
                    refreshLayout.setEnabled(false);
                } else {
                    refreshLayout.setEnabled(true);
                }
            }
        });
    }

    /**
     * Draws cached data before the network answers; unlike handleData, it links the tab layout and
     * adds both listeners whenever tags exist.
     */
    private void showHeader(HomeSpecialTopicEntity.HomeSpecialTopicData data) {
        if (data.getInfo() != null) {
            HomeSpecialTopicEntity.HomeSpecialTopicData.HomeSpecialTopicInfo info = data.getInfo();
            // The colored spans come from the literal pieces: "摘  要" is 4 characters, so
            // characters 0 to 4 get the first color, and "   |" (also 4 characters) covers 4 to 8
            // in the second color; the description keeps the default color.
            String original = "摘  要   |   " + info.getDesc();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(original);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_4ca2ff)),
                    0,
                    "摘  要".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_DDDDDD)),
                    "摘  要".length(),
                    "摘  要".length() + "   |".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            expandTextView.setText(SpannableLinkHelper.linkifyBuilder(getContext(), descTextView, spannableStringBuilder));

            //设置图片
            float whRadio = 1.0f * info.getCover_w() / (info.getCover_h());
            headerImage.setAspectRatio(whRadio);
            headerImage.setImageURI(Uri.parse(info.getCover() + ""));
        }
        setupTabs(data.getTag());
        if (data.getTag() != null && data.getTag().size() > 0) {
            divider.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            // setupWithViewPager takes its tabs from the pager adapter, so setupTabs above must
            // run first.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        } else {
            divider.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
        loadingView.dismissLoadingView();
    }

    @Override
    public void scrollToTop() {
        try {
            if (scrollableLayout != null) {
                scrollableLayout.scrollTo(0, 0);
                if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                            page = 1;
                            lastTime = 0;
                            requestData();
                        }
                    }, 500);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            if (scrollableLayout != null) {
                scrollableLayout.scrollTo(0, 0);
                if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                            page = 1;
                            lastTime = 0;
                            requestData();
                        }
                    }, 500);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void clearCache() {
        if (dataCache != null) {
            dataCache.remove(cacheKey);
        }
    }

    /**
     * 请求服务器端获取数据
     */
    public void requestData() {
        if (dataRequest == null) {
            dataRequest = new HomeApi<>();
        }
        // Always uses the tag endpoint with colId; page is only ever set to 1 in this class, so
        // this asks for the first page of the current tag.
        dataRequest.loadTagPage(colId, tagId, page, lastTime, callback);
    }

    /**
     * 处理数据
     */
    private void handleData(HomeSpecialTopicEntity.HomeSpecialTopicData data, boolean reOpen) {
        // A first page without info shows the empty view, but its list is still forwarded to the
        // child below.
        if (page == 1 && data.getInfo() == null) {
            loadingView.showEmpty(false);
        }
        if (page == 1) {
            if (data.getInfo() != null) {
                HomeSpecialTopicEntity.HomeSpecialTopicData.HomeSpecialTopicInfo info = data.getInfo();
                String original = "摘  要   |   " + info.getDesc();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(original);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_4ca2ff)),
                        0,
                        "摘  要".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_DDDDDD)),
                        "摘  要".length(),
                        "摘  要".length() + "   |".length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                expandTextView.setText(SpannableLinkHelper.linkifyBuilder(getContext(), descTextView, spannableStringBuilder));

                //设置图片
                float whRadio = 1.0f * info.getCover_w() / (info.getCover_h());
                headerImage.setAspectRatio(whRadio);
                headerImage.setImageURI(Uri.parse(info.getCover() + ""));
            }
            // Tabs are built once per creation, from the first response; reOpen is true when
            // called from the callback, and viewPager is null after onDestroy.
            if (reOpen && firstLoad && viewPager != null) {
                firstLoad = false;
                setupTabs(data.getTag());
                if (data.getTag() != null && data.getTag().size() > 0) {
                    divider.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    HomeSpecialTopicEntity.HomeSpecialTopicData dataCatch =
                            (HomeSpecialTopicEntity.HomeSpecialTopicData) dataCache.get(cacheKey);
                    // A cache entry at this point means showHeader already linked the tabs and
                    // added both listeners from it, so linking happens only without an entry; this
                    // keeps each listener from being registered twice.
                    if (dataCatch == null) {
                        tabLayout.setupWithViewPager(viewPager);
                        tabLayout.addOnTabSelectedListener(tabSelectedListener);
                        viewPager.addOnPageChangeListener(pageChangeListener);
                    }
                } else {
                    divider.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                }
            }
            // Only first-page data for the first tag, or for a topic with no tags, is cached,
            // matching what the first child and showHeader read back. With tags 7 and 9, a refresh
            // while tag 9 is selected is not stored.
            if (reOpen) {
                if (tagId == 0) { //没有标签
                    dataCache.put(cacheKey, data);
                } else if (tags != null && tags.size() > 0 && tagId == tags.get(0).getTag_id()) { //刷新第一个tag 缓存数据
                    dataCache.put(cacheKey, data);
                }
            }
        }
        DebugLog.logWarning("HomeSpecialTopicChildFragment", "onResponseSuccess setData" + tagId);
        // The list goes to the child on the selected tab; the size check guards against a
        // tabPosition left over from a longer tab list.
        if (fragments != null && fragments.size() > tabPosition) {
            fragments.get(tabPosition).setData(data.getLast_time(), data.getList());
        }
    }

    /**
     * Rebuilds titles and children from the tags and reuses the pager adapter once it exists;
     * updateTitles notifies it, and because getItemPosition returns POSITION_NONE the pager
     * replaces every page with the new children.
     */
    private void setupTabs(List<HomeSpecialTopicEntity.HomeSpecialTopicData.HomeSpecialTopicTag> tags) {
        List<String> titles = new ArrayList<>();
        this.tags = tags;
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                // An unnamed tag gets a numbered title; for example, the third tag becomes "专题2".
                if (TextUtils.isEmpty(tags.get(i).getTag_name())) {
                    titles.add("专题" + i);
                } else {
                    titles.add(tags.get(i).getTag_name());
                }
                if (i == 0) { //默认选中第一个，其数据由本页请求
                    tagId = tags.get(i).getTag_id();
                    // The first child does not fetch on its own; its data comes from this
                    // fragment's request through setData, while the other children fetch their
                    // first page themselves.
                    fragments.add(HomeSpecialTopicChildFragment.newInstance(colId, 0, tags.get(i).getTag_id(), false));
                } else {
                    fragments.add(HomeSpecialTopicChildFragment.newInstance(colId, 0, tags.get(i).getTag_id(), true));
                }
            }
        } else {
            // With no tags there is a single child with tag 0 under the title "专题", and requests
            // use tag 0.
            tagId = 0;
            titles.add("专题");
            fragments.add(HomeSpecialTopicChildFragment.newInstance(colId, 0, 0, false));
        }
        if (pagerAdapter == null) {
            pagerAdapter = new TopicPagerAdapter(getChildFragmentManager(), titles);
            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updateTitles(titles);
        }
        if (fragments.size() > 0) {
            // Tells the scrollable layout which child's list to scroll; after this the first tab
            // is current, and the listeners update it on tab changes.
            scrollableLayout.getHelper().setCurrentScrollableChild(fragments.get(0));
        }
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onRefresh() {
        // page and lastTime are reset so the response is handled as a first page.
        page = 1;
        lastTime = 0;
        requestData();
    }

    /**
     * 接口回调
     */
    private ApiCallback<HomeSpecialTopicEntity> callback =
            new ApiCallback<HomeSpecialTopicEntity>() {

                @Override
                public void onSuccess(HomeSpecialTopicEntity entity) {
                    handleResponse(entity);
                }

                @Override
                public void onError(Request request, Exception e, int statusCode) {
                    // On failure, the failed view with a retry handler appears only for a first
                    // page with no cached data; otherwise what is already shown stays.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (page == 1) {
                        HomeSpecialTopicEntity.HomeSpecialTopicData data = (HomeSpecialTopicEntity.HomeSpecialTopicData) dataCache.get(cacheKey);
                        if (data == null) {
                            loadingView.showFailed(false, statusCode);
                            loadingView.setOnFailedClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadingView.showLoading(false);
                                    requestData();
                                }
                            });
                        }
                    }
                }

                public void handleResponse(HomeSpecialTopicEntity entity) {
                    // The loading view and refresh indicator are cleared before ret is examined,
                    // so they end for every outcome.
                    super.onSuccess(entity);
                    loadingView.dismissLoadingView();
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    switch (entity.getRet()) {
                        case 0:
                            if (entity.getData() != null) {
                                HomeSpecialTopicEntity.HomeSpecialTopicData data = entity.getData();
                                HomeSpecialTopicFragment.this.handleData(data, true);
                            }
                            break;
                        case 1301:
                            // For ret 1301, the server's text is shown on the failed view, without
                            // a retry handler.
                            loadingView.showFailedText(false, entity.getText());
                            break;
                        default:
                            //没有缓存数据或没有缓存
                            if (page == 1) {
                                HomeSpecialTopicEntity.HomeSpecialTopicData data = (HomeSpecialTopicEntity.HomeSpecialTopicData) dataCache.get(cacheKey);
                                if (data == null) {
                                    // The ret value itself is passed as the failure code.
                                    loadingView.showFailed(false, entity.getRet());
                                    loadingView.setOnFailedClickListener(new android.view.View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            loadingView.showLoading(false);
                                            requestData();
                                        }
                                    });
                                }
                            }
                            break;
                    }
                }
            };

    /**
     * Keeps tagId and tabPosition on the selected tab and points the scrollable layout at that
     * tab's child; the page listener below does the same for swipes, so either path keeps these
     * fields in step.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabPosition = tab.getPosition();
            if (tags != null && tabPosition < tags.size()) {
                tagId = tags.get(tabPosition).getTag_id();
            }
            scrollableLayout.getHelper().setCurrentScrollableChild(fragments.get(tab.getPosition()));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            tabPosition = position;
            if (tags != null && tabPosition < tags.size()) {
                tagId = tags.get(tabPosition).getTag_id();
            }
            scrollableLayout.getHelper().setCurrentScrollableChild(fragments.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Non-static inner adapter that reads the outer fragments list, so its count and pages follow
     * whatever setupTabs last put there; the titles are kept separately and must match that list
     * in length.
     */
    public class TopicPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> titles;

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public TopicPagerAdapter(FragmentManager fragmentManager, List<String> titles) {
            super(fragmentManager);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        public HomeSpecialTopicChildFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, so
            // rebuilt children replace the old ones.
            return POSITION_NONE;
        }

        public void updateTitles(List<String> titles) {
            this.titles = titles;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
            viewPager = null;
        }
        if (tabLayout != null) {
            tabLayout.clearOnTabSelectedListeners();
        }
        pagerAdapter = null;
        firstLoad = true;
        super.onDestroy();
    }

}
