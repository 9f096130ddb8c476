/*
 * Shows the forum home screen: a header with a paged grid of hot plates, a search bar and a
 * publish button, and below it a tabbed pager of thread lists ordered by hits, post date or last
 * reply. init wires the views, picks the configured default order, fetches the plate list through
 * ThreadApi and builds the tabs. The same loadData path serves pull-to-refresh, double-tap on the
 * top bar, retry after a failure and RangeModel events. Each result refills the shared forums
 * list, with an all-forums entry interleaved, before the list is handed to the plate pager.
 * currentOrder follows the selected tab and is posted in a ForumTag on the application bus on
 * refresh and on double-tap.
 */
package com.pelmevex.app251437.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app251437.activity.Forum.ForumSearchActivity;
import com.pelmevex.app251437.activity.Forum.SelectTypeActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.entity.forum.ResultForumHotPlatEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.fragment.adapter.ForumHotPlatPagerAdapter;
import com.pelmevex.app251437.fragment.adapter.ForumPagerAdapter;
import com.pelmevex.app251437.forum.ForumTag;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app251437.wedgit.PaiViewPager;
import com.pelmevex.app251437.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app251437.wedgit.QfRelativeLayout;
import com.pelmevex.app251437.wedgit.WrapContentHeightViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

public class ForumFragment extends BaseFragment2 {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdv_icon;
    @BindView(R.id.swiperefreshlayout)
    QFSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_search_forum)
    RelativeLayout rl_search_forum;
    @BindView(R.id.imv_publish)
    SimpleDraweeView imv_publish;
    @BindView(R.id.rl_content)
    QfRelativeLayout rl_content;
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.vp_content)
    PaiViewPager vp_content;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.sl_root)
    ScrollableLayout sl_root;
    @BindView(R.id.ll_header)
    AutoLinearLayout ll_header;
    @BindView(R.id.rl_top)
    DoubleTapRelativeLayout rl_top;

    /**
     * Pager adapter for the order tabs; it stays null until setupTabs runs, which the scroll
     * delegate checks for.
     */
    private ForumPagerAdapter tabsAdapter;
    /**
     * Loader whose loadDefault fetches the hot-plate data; it is created in init before the first
     * loadData call.
     */
    private ThreadApi<ResultForumHotPlatEntity> loadHolder;

    private ForumHotPlatPagerAdapter forumAdapter;

    /**
     * Plate list shared with forumAdapter; each successful load clears and refills it, including
     * the inserted all-forums entries.
     */
    private List<ResultForumHotPlatEntity.ForumAllPlatEntity.ForumHotPlatEntity> forums = new ArrayList();
    /**
     * Insertion indexes computed by addAllForum, rebuilt on every call.
     */
    private List<Integer> adPositions = new ArrayList<>();

    /**
     * Default order key from the config, or "hits" when that is empty; it decides which tab comes
     * first.
     */
    private String orderType;
    /**
     * Order key of the selected tab; page changes update it, and every ForumTag carries it.
     */
    private String currentOrder;
    /**
     * Order keys in the same order as the tab titles, so a page position maps to its key.
     */
    private List<String> orderValues=new ArrayList<>();
    /**
     * True until a successful load scrolls past the search bar; a RangeModel event sets it again.
     */
    private boolean shouldScrollToSearch=true;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum;
    }

    @Override
    protected void init() {
        ButterKnife.bind(getActivity());
        loadHolder = new ThreadApi<>();
        // The loading indicator is pushed 50 dp down before showLoading is called for the first
        // request.
        if (loadingView != null) {
            loadingView.setPaddingTop(ScreenUtil.dp2px(context, 50.0F));
            loadingView.showLoading(false);

        }
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A missing default order falls back to "hits", so orderType is non-empty by the time
        // setupTabs runs.
        orderType= ConfigManager.getInstance().getDefaultOrder();
        if(StringUtils.isEmpty(orderType)){
            orderType="hits";
        }
        currentOrder=orderType;
        updateIcon();
        // The call order matters: setupHeader creates forumAdapter, which handleResult later
        // attaches. setupHeader also sets a refresh listener, which initListeners then replaces.
        // orderType must be set before setupTabs builds the tabs.
        setupHeader();
        initListeners();
        loadData();
        setupTabs();

    }

    private void setupHeader() {
        // Removes the toolbar's content insets so the custom header content starts at the edges.
        tool_bar.setContentInsetsAbsolute(0, 0);


        loadingView.setPaddingTop(ScreenUtil.dp2px(context, 50.0F));

        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        // initListeners later replaces this listener with one that also posts a ForumTag.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // A value of 0 from setIsHasSearch hides the search bar; scrollPastSearch checks the same
        // value before scrolling.
        if (MyApplication.getInstance().setIsHasSearch() == 0) {
            rl_search_forum.setVisibility(View.GONE);
        } else {
            rl_search_forum.setVisibility(View.VISIBLE);
        }

        // Created here, but attached to viewPager only once a load returns entries.
        forumAdapter = new ForumHotPlatPagerAdapter(context);

    }


    /**
     * Called from init and onResume, so the avatar follows changes in login state.
     */
    private void updateIcon() {
        if (UserManager.getInstance().isLoggedIn()) {
            if (sdv_icon == null) {
                DebugLog.logWarning("ForumFragment_setIcon", "setIcon is null");
            } else {
                if (UserManager.getInstance().isLoggedIn()) {
                    DebugLog.logWarning("ForumFragment_setIcon", "setIcon not null");
                    try {
                        // Exceptions from parsing or loading are caught and printed. The color
                        // filter is cleared only when loading did not throw, so a loaded avatar
                        // shows untinted.
                        ImageUtils2.loadUri(sdv_icon, Uri.parse(UserManager.getInstance().getFaceUrl() + ""));
                        sdv_icon.setColorFilter(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        } else {
            if (sdv_icon != null) {
                // bundled placeholder image, referenced by resource id
                String imgUri = "res://" + getActivity().getPackageName() + "/2131493231";
                ImageUtils2.loadUri(sdv_icon, Uri.parse(imgUri));
                // While logged out, the placeholder is tinted with color_top_icon_tint; the
                // logged-in branch removes that tint.
                sdv_icon.setColorFilter(ContextCompat.getColor(context, R.color.color_top_icon_tint));
            }

        }
    }

    private void initListeners() {

        // Replaces the listener from setupHeader: a pull reloads the plates and posts a ForumTag
        // for currentOrder on the bus.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                ForumTag tag=new ForumTag(currentOrder);
                MyApplication.getBus().post(tag);
            }
        });


        // ScrollableLayout asks this delegate whether the content can still scroll. It defers to
        // tabsAdapter.canRefresh for the visible tab page, and answers false before the tabs exist
        // or if the check throws.
        sl_root.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int i) {
                try {
                    return tabsAdapter != null ? tabsAdapter.canRefresh(vp_content.getCurrentItem()) : false;
                } catch (Exception e) {
                    return false;
                }
            }
        });

        imv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing requires a login and a passing checkBindStatus(context, 1). A
                // home-page publish setting of 0 opens the publish screen directly; any other
                // value opens the type picker first.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(context, 1)) {
                        if (ConfigManager.getInstance().getHomePagePublish() == 0)
                        {
                            Intent intent = new Intent(context, ForumPublishActivity.class);
                            // A stored publish theme in JSON is parsed into a ThemeTypeEntity and
                            // passed as the "ftheme" extra; with no stored theme the extra is
                            // absent.
                            if (!StringUtils.isEmpty(ConfigManager.getInstance().getPublishTheme())) {
                                ThemeTypeEntity entityType = JSON.parseObject(ConfigManager.getInstance().getPublishTheme(), ThemeTypeEntity.class);
                                intent.putExtra("ftheme", entityType);
                            }
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context, SelectTypeActivity.class));

                        }


                    }

                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }


            }
        });

        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentOrder in step with the visible tab through the parallel orderValues
                // list.
                currentOrder=orderValues.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rl_search_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ForumSearchActivity.class);
                context.startActivity(intent);
            }
        });

        rl_top.setOnDoubleTapListener(new DoubleTapRelativeLayout.OnDoubleTapListener() {
            @Override
            public void onDoubleTap(View view) {

                // If the layout is below its maximum scroll, a() is called and the scroll is reset
                // to the top.
                if (sl_root.getScrollY() < sl_root.getMaxScrollY()) {
                    sl_root.a();
                    sl_root.setScrollY(0);
                }

                // A reload starts only when the layout sits at the top: the spinner shows at once
                // and loadData runs 300 ms later. For example, with scrollY equal to a maximum
                // above 0, both blocks are skipped and only the tag is posted.
                if (sl_root.getScrollY() == 0) {
                    swipeRefreshLayout.setRefreshing(true);
                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    }, 300);


                }
                // Every double tap posts a ForumTag marked selected for the current order, whether
                // or not a reload started.
                ForumTag tag=new ForumTag(currentOrder);
                tag.setSelected(true);
                MyApplication.getBus().post(tag);


            }
        });

        // getActivity() is cast to MainTabActivity for showshawdon, so this tap needs that
        // activity as the host.
        sdv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ( (MainTabActivity)getActivity()).showshawdon();
            }
        });
        // A long press opens account management only when logged in. Returning true consumes the
        // event, so no click follows.
        sdv_icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, ManagerAccountActivity.class);
                    context.startActivity(intent);
                }


                return true;
            }

        });

    }

    private void loadData() {
        // Each call issues a new request through loadHolder; the callback sends a success to
        // handleResult.
        loadHolder.loadDefault(new ApiCallback<ResultForumHotPlatEntity>() {
            @Override
            public void onSuccess(ResultForumHotPlatEntity json) {
                handleResult((ResultForumHotPlatEntity) json);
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
            public void onError(Request request, Exception e, int id) {
                try {
                    swipeRefreshLayout.setRefreshing(false);
                    loadingView.showFailed(id);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            public void handleResult(ResultForumHotPlatEntity json) {
                super.onSuccess(json);

                try {
                    swipeRefreshLayout.setRefreshing(false);
                    // A ret of 0 marks success; any other code shows the failed state with that
                    // code and a retry tap.
                    if (json.getRet() == 0) {
                        // Runs before the plate list is rebuilt, and acts only on the first
                        // success after init or after a RangeModel event.
                        scrollPastSearch();
                        forums.clear();
                        forums.addAll(json.getData().getForums());
                        ResultForumHotPlatEntity.ForumAllPlatEntity.ForumHotPlatEntity allforum = json.getData().getAllforum();
                        // With an all-forums entry present, forums is non-empty even when the
                        // server sends no plates, so rl_content stays visible.
                        if (allforum != null) {
                            addAllForum(allforum);
                        }


                        if (forums.size() == 0) {
                            rl_content.setVisibility(View.GONE);
                        } else {
                            rl_content.setVisibility(View.VISIBLE);
                            viewPager.setAdapter(forumAdapter);
                            forumAdapter.setPlates(forums);
                            // Up to four entries hide the page indicator; five or more show it and
                            // tie it to viewPager.
                            if (forums.size() <=4) {
                                circleIndicator.setVisibility(View.GONE);
                            } else {
                                circleIndicator.setVisibility(View.VISIBLE);
                                circleIndicator.setViewPager(viewPager);
                            }


                        }


                    // The loading view is dismissed only on a successful result.
                    loadingView.dismissLoadingView();
                    } else {
                        loadingView.showFailed(false, json.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });


    }

    private void setupTabs() {
        // index is 1, 2 or 3 for hits, postdate or lastpost, and 0 for any other key; it is passed
        // to ForumPagerAdapter together with the titles.
        int index=1;
        List<String> nameValues = new ArrayList<>();
        // Titles and order keys are built in matching order with the configured order first. For
        // example, "postdate" gives the keys postdate, hits, lastpost.
        if (StringUtils.isEmpty(orderType)) {
            orderValues.clear();
            orderValues.add("hits");
            orderValues.add("postdate");
            orderValues.add("lastpost");
            nameValues.add(context.getString(R.string.plate_24_hot));
            nameValues.add(context.getString(R.string.plate_latest_publish));
            nameValues.add(context.getString(R.string.plate_last_reply));
        } else {
            switch (orderType) {
                case "hits":

                    nameValues.clear();
                    nameValues.add(context.getString(R.string.plate_24_hot));
                    nameValues.add(context.getString(R.string.plate_latest_publish));
                    nameValues.add(context.getString(R.string.plate_last_reply));
                    orderValues.clear();
                    orderValues.add("hits");
                    orderValues.add("postdate");
                    orderValues.add("lastpost");
                    break;
                case "postdate":
                    index=2;
                    nameValues.clear();
                    nameValues.add(context.getString(R.string.plate_latest_publish));
                    nameValues.add(context.getString(R.string.plate_24_hot));
                    nameValues.add(context.getString(R.string.plate_last_reply));
                    orderValues.clear();
                    orderValues.add("postdate");
                    orderValues.add("hits");
                    orderValues.add("lastpost");
                    break;
                case "lastpost":
                    index=3;
                    nameValues.clear();
                    nameValues.add(context.getString(R.string.plate_last_reply));
                    nameValues.add(context.getString(R.string.plate_24_hot));
                    nameValues.add(context.getString(R.string.plate_latest_publish));
                    orderValues.clear();
                    orderValues.add("lastpost");
                    orderValues.add("hits");
                    orderValues.add("postdate");
                    break;
                // An unrecognised key adds no titles and leaves orderValues as it was.
                default:
                    index=0;
                    break;
            }
        }
        // tabLayout is given vp_content only after the adapter is set, so the strip binds to the
        // populated pager.
        tabsAdapter=new ForumPagerAdapter(getChildFragmentManager(), nameValues,index);
        vp_content.setAdapter(tabsAdapter);
        tabLayout.setViewPager(vp_content);

    }


    // inserts the "all forums" entry after every 7th plate and at the end
    private void addAllForum(ResultForumHotPlatEntity.ForumAllPlatEntity.ForumHotPlatEntity
                                     allforum) {
        // Trace with 15 plates: i=6 gives position 7 and i=13 gives 15, and since 15 % 7 is 1, a
        // final position 17 is added. Inserting in that order places the entry after plates 7 and
        // 14 and at the end, because each earlier insert shifts the later plates by one. With
        // exactly 7 plates only position 7 is added, which is the end of the list.
        adPositions.clear();
        int size = forums.size();
        if (size != 0) {
            int addCount = 0;
            for (int i = 0; i < size; i++) {
                if ((i+1) % 7 == 0) {
                    addCount += 1;
                    adPositions.add(i+addCount );
                }
            }
            if (size%7!=0){
                adPositions.add(addCount+size);
            }

            for (int index :adPositions){
                forums.add(index, allforum);
            }
        } else {
            // With no plates, the list holds only the all-forums entry.
            forums.add(allforum);
        }
    }

    private void scrollPastSearch() {

        try {
            // Runs only while the search bar is shown and the flag is set; clearing the flag
            // afterwards leaves later refreshes at the user's scroll position.
            if (shouldScrollToSearch&&MyApplication.getInstance()
		            .setIsHasSearch() != 0) {
                // Measuring with UNSPECIFIED specs gives the bar's natural height, even before
                // layout has run.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                rl_search_forum.measure(w, h);
                int height = rl_search_forum.getMeasuredHeight();
                // Scrolls to the bar's height plus 16 px short of the maximum scroll; for example,
                // a maximum of 600 and a height of 120 give a scrollY of 464.
                sl_root.scrollTo(0,sl_root.getMaxScrollY()-height-16);

	            shouldScrollToSearch=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A RangeModel event re-arms the search-bar scroll and reloads the plates.
     */
    public void onEvent(RangeModel rangeModel){
        shouldScrollToSearch=true;
        loadData();

    }

    /**
     * A CouponModel event resets the icon to the placeholder image without the tint that
     * updateIcon applies.
     */
    public void onEventMainThread(CouponModel couponModel) {
        String imgUri = "res://" + getActivity().getPackageName() + "/2131493231";
        sdv_icon.setImageURI(Uri.parse(imgUri));
    }


    /**
     * The lazy lifecycle hooks do nothing: all loading starts in init, and the icon refresh
     * happens in onResume.
     */
    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        updateIcon();
    }

    @Override
    public void onPauseLazy() {

    }

    @Override
    public void onStopLazy() {

    }

    @Override
    public void onDestroyLazy() {

    }
}
