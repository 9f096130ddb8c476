/*
 * Drives the home feed tab: on first visibility it builds a RecyclerView with a virtual layout
 * manager and info-flow adapter, wires the floating publish menu, pull-to-refresh and scroll
 * paging, then loads module data for the selected city. A page-1 response replaces the list and is
 * cached under a fixed key, later pages append, and a failed first page falls back to that cache.
 * When the response's ext block flags weather and no city is selected, the device is located
 * through the location client, the result passes through messageHandler, and weather for that city
 * is fetched and posted on the application bus as a FilterItem. pageIndex and cursor are the
 * shared paging state that resetPaging clears before every fresh load, and loadingMore blocks
 * overlapping load-more requests until onAfter clears it.
 */
package com.pelmevex.app251437.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.model.KeyValuePair;
import com.pelmevex.app251437.model.FilterItem;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;
import com.pelmevex.app251437.entity.weather.HomeWeatherEntity;
import com.pelmevex.app251437.entity.weather.WeatherEntity;
import com.pelmevex.app251437.fragment.adapter.HomeMainAdapter;
import com.pelmevex.app251437.util.AnimationUtil;
import com.pelmevex.app251437.util.CacheManager;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the inherited context and loadingView, and on onFirstVisible being the entry point
 * that builds everything; fields below stay null until then.
 */
public class HomeMainFragment extends BaseFragment2 {

    /**
     * One-based page number sent with each module request; 1 means a fresh load that replaces the
     * adapter contents, anything higher appends. Only the scroll listener increments it.
     */
    private int pageIndex = 1;
    @BindView(R.id.home_fragment_recyclerview)
    RecyclerView home_recyclerview;
    @BindView(R.id.fab_video)
    FloatingActionButton fabVideo;
    @BindView(R.id.fab_pai)
    FloatingActionButton fabPai;
    @BindView(R.id.fam_home)
    FloatingActionsMenu famHome;
    @BindView(R.id.action_bar_cover)
    View cover;
    @BindView(R.id.swipe_refresh_layout)
    QFSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fab_forum)
    FloatingActionButton fabForum;
    /**
     * Looked up inside famHome instead of bound, and read without a null check by the scroll
     * listener.
     */
    AddFloatingActionButton expandMenuButton;
    private Animation showAnimation, hideAnimation;
    private CacheManager cacheManager;
    private VirtualLayoutManager layoutManager;
    private InfoFlowAdapter contentAdapter;
    /**
     * Position token returned by each successful response and sent back with the next page
     * request; 0 together with pageIndex 1 starts over.
     */
    private int cursor = 0;
    private LocationClient locationClient;
    /**
     * Re-read from SettingsManager at the start of every loadModuleData; when empty, the city
     * comes from device location instead.
     */
    private String selectedCity;
    private LocationHelper locationHelper;
    /**
     * Last located city, in the form "city" or "city-district", written by messageHandler case 2.
     */
    private String locationCity;
    /**
     * Last data read back from the cache after a failed first page.
     */
    private ModuleDataEntity.DataEntity cachedData;
    /**
     * True when the last page-1 response had a non-empty top list; copied into the checked flag of
     * every FilterItem this fragment posts.
     */
    private boolean hasWeatherInfo;

    /**
     * Icon from the weather module, kept only when no city is selected, and reused when location
     * fails.
     */
    private String weatherIcon;
    private ConfirmDialog2 settingsDialog;
    /**
     * Separate request holders for the module feed and the weather lookup, so the two calls run
     * independently.
     */
    private HomeApi<ModuleDataEntity> moduleRequest = new HomeApi<>();
    private HomeApi<WeatherEntity> weatherRequest = new HomeApi<>();

    /**
     * Set by the scroll listener when it starts a page and cleared in onAfter, so one idle event
     * at the list end cannot fire a second request while one is pending.
     */
    private boolean loadingMore = false;
    private String pendingCity = "", pendingDistrict = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    protected void init() {
        DebugLog.logWarning("HomeMainFragment", "init");
    }

    @Override
    public void onFirstVisible() {
        // Shows the loading view before anything is built so the first request has a visible state
        // to dismiss or replace.
        loadingView.showLoading(false);
        DebugLog.logWarning("HomeMainFragment", "onFirstUserVisible");
        // Guarantees the first request asks for page 1 with cursor 0, which is the path that fills
        // and caches the list.
        resetPaging();
        // Order matters: initListeners dereferences contentAdapter, famHome and cover, and the
        // load callbacks use contentAdapter and cacheManager, so views must be created first.
        initContentViews();
        initUnused();
        initListeners();
        loadModuleData();
    }

    private void initUnused() {
    }

    private void initContentViews() {
        // Any exception is only printed, so a failure partway leaves later fields such as
        // contentAdapter or the animations null.
        try {
            settingsDialog = createSettingsDialog();
            locationHelper = new LocationHelper();
            locationClient = new LocationClient(context);
            // Registers for bus events delivered to onEvent; both onDestroyView and onDestroy
            // unregister.
            MyApplication.getBus().register(this);

            cacheManager = CacheManager.get(context);
            layoutManager = new VirtualLayoutManager(context);
            // Makes the layout manager recycle its children when detached from the window.
            layoutManager.setRecycleChildrenOnDetach(true);
            home_recyclerview.setLayoutManager(layoutManager);
            // The adapter is given the RecyclerView's own recycled view pool and the layout
            // manager it lays out with.
            contentAdapter = new InfoFlowAdapter(context, home_recyclerview.getRecycledViewPool(), layoutManager, true);
            home_recyclerview.setAdapter(contentAdapter);
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light, android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            if (famHome != null) {
                expandMenuButton = (AddFloatingActionButton) famHome.findViewById(R.id.fab_expand_menu_button);
            }
            // The hide animation ends by hiding the whole menu, while the scroll listener only
            // hides the expand button before starting it.
            hideAnimation = AnimationUtil.createHideAnimation(context, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    famHome.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Show animation is started on the expand button when scrolling stops.
            showAnimation = AnimationUtil.createShowAnimation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {
        try {
            // Expanding the menu shows a clickable cover over the content; collapsing removes it.
            famHome.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
                @Override
                public void onMenuExpanded() {
                    // The cover fades in 100 ms after expansion, not immediately.
                    famHome.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cover.startAnimation(AnimationUtil.createFadeInAnimation(context));
                            cover.setVisibility(View.VISIBLE);
                            cover.setClickable(true);
                            cover.setEnabled(true);
                        }
                    }, 100);
                }

                @Override
                public void onMenuCollapsed() {
                    // On collapse the cover is hidden and disabled at once, before its fade-out
                    // starts, so it stops intercepting taps immediately.
                    cover.setVisibility(View.GONE);
                    cover.setEnabled(false);
                    cover.setClickable(false);
                    cover.startAnimation(AnimationUtil.createFadeOutAnimation(context));
                }
            });
            // Tapping the cover collapses the menu, which in turn runs onMenuCollapsed and removes
            // the cover.
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    famHome.collapse();
                }
            });

            // Pull-to-refresh always restarts from page 1; the spinner is stopped in the request's
            // onAfter.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    resetPaging();
                    loadModuleData();
                }
            });

            home_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Updated on every scroll callback and read when scrolling stops, to know whether
                // the footer is on screen.
                private int lastVisiblePosition;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    //滑动停止且已到最后一项时开始加载更多
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            lastVisiblePosition + 1 == contentAdapter.getItemCount() &&
                            contentAdapter.isFooterLoading() && !loadingMore) {

                        // Example: 21 items with the last visible at position 20 gives 20 + 1 ==
                        // 21, so pageIndex goes from 1 to 2 and the footer is set to state 1103
                        // before the request starts.
                        loadingMore = true;
                        pageIndex++;
                        contentAdapter.setFooterState(1103);
                        loadModuleData();
                    }
                    //显示FloatingActionsMenu
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && expandMenuButton.getVisibility() != View.VISIBLE && ConfigManager.getInstance().getHomePagePublish() == 1 && famHome != null) {
                        // The menu reappears only when the home publish setting is 1, and only
                        // after scrolling settles.
                        expandMenuButton.setVisibility(View.VISIBLE);
                        expandMenuButton.startAnimation(showAnimation);
                        famHome.setVisibility(View.VISIBLE);
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only scrolls larger than 10 pixels in one callback hide the button: dy of 8
                    // leaves it visible, dy of -12 hides it.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    //隐藏FloatingActionsMenu
                    if ((dy > 10 || dy < -10) && famHome != null && expandMenuButton.getVisibility() == View.VISIBLE && ConfigManager.getInstance().getHomePagePublish() == 1) {
                        expandMenuButton.setVisibility(View.GONE);
                        expandMenuButton.startAnimation(hideAnimation);
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // Footer retry repeats the current pageIndex and cursor unchanged, so a failed page is
            // asked for again rather than skipped.
            contentAdapter.setRetryListener(new HomeMainAdapter.FooterClickListener() {
                @Override
                public void onFooterClick() {
                    loadModuleData();
                }
            });

            fabForum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forum publishing needs no login check here; the menu collapses after
                    // launching it.
                    ScreenUtil.startForumPublish(context);
                    famHome.collapse();
                }
            });

            fabPai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without login the login screen opens; with login, a false bind check returns
                    // early, so the menu is left expanded.
                    if (UserManager.getInstance().isLoggedIn()) {
                        if (!ScreenUtil.checkBindStatus(context, 2)) {
                            return;
                        }
                        Intent intent = new Intent(context, PaiPublishActivity.class);
                        startActivity(intent);
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    famHome.collapse();
                }
            });

            fabVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same login and bind gate as the photo button, but recording first goes
                    // through the runtime permission check.
                    if (UserManager.getInstance().isLoggedIn()) {
                        if (!ScreenUtil.checkBindStatus(context, 2)) {
                            return;
                        }
                        requestRecordPermissions();
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    famHome.collapse();
                }
            });

            // The failed and empty views both retry the current page after showing the loading
            // state again.
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingView.showLoading(false);
                    loadModuleData();
                }
            });
            loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingView.showLoading(false);
                    loadModuleData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页数据中带有天气模块时，通知更新天气图标
     */
    private void handleWeatherModule(List<ModuleItemEntity> datas) {
        // Only the first top item is parsed as the weather module, and its icon becomes the
        // FilterItem title. Content is the selected city if set, otherwise the located city, which
        // may still be null on a first load. The item is posted only when a city is selected;
        // otherwise posting waits for loadWeather or for the location failure case in
        // messageHandler. Example: an empty top list sets hasWeatherInfo to false and leaves the
        // item unchecked.
        FilterItem filterItem = new FilterItem();
        if (datas.size() > 0) {
            hasWeatherInfo = true;
            // parseJsonObject yields null when the item's data is not a fastjson JSONObject.
            InfoFlowWeatherEntity infoFlowWeatherEntity = parseJsonObject(datas.get(0).getData(), InfoFlowWeatherEntity.class);
            if (!StringUtils.isEmpty(selectedCity)) {
                filterItem.setContent(selectedCity);
            } else {
                weatherIcon = infoFlowWeatherEntity.getIcon();
                filterItem.setContent(locationCity);
            }
            filterItem.setTitle(infoFlowWeatherEntity.getIcon());
        } else {
            hasWeatherInfo = false;
        }
        filterItem.setChecked(hasWeatherInfo);
        if (!StringUtils.isEmpty(selectedCity)) {
            MyApplication.getBus().post(filterItem);
        }
    }

    /**
     * 定位
     */
    private void locateCity() {
        // Runs only when no city is selected. A placeholder entry of type -2 with a loading text
        // is shown first, then the location result is handed to messageHandler: what 2 carries the
        // city, what 1 reports failure. A denied permission check sends what 1 at once; a grant
        // arriving later through onRequestPermissionsResult with code 124 starts the same flow.
        if (StringUtils.isEmpty(selectedCity)) {
            HomeWeatherEntity entity = new HomeWeatherEntity();
            entity.setWeather_type(-2);
            entity.setWeather("获取天气中…");
            contentAdapter.updateWeather(entity);
            if (PermissionUtil.checkLocationPermission(context, this)) {
                locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
                    @Override
                    public void response(BaiduEntity baiduEntity) {
                        // Only GPS and network fix types count as a located city; any other code
                        // takes the failure branch.
                        if (baiduEntity.getErrorCode() == BDLocation.TypeGpsLocation
                                || baiduEntity.getErrorCode() == BDLocation.TypeNetWorkLocation) {
                            DebugLog.logInfoMessage("定位城市：" + baiduEntity.getCity());
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if (StringUtils.isEmpty(baiduEntity.getDistrict())) {
                                bundle.putString("LOCATION_CITY", baiduEntity.getCity());
                            } else {
                                // Example: city "X" and district "Y" give "X-Y"; an empty district
                                // gives just "X".
                                bundle.putString("LOCATION_CITY", baiduEntity.getCity() + "-" + baiduEntity.getDistrict());
                            }
                            message.setData(bundle);
                            message.what = 2;
                            // Posting through messageHandler processes the result on the thread
                            // that created the fragment rather than inside the location callback.
                            messageHandler.sendMessage(message);
                        } else {
                            messageHandler.sendEmptyMessage(1);
                            // The settings prompt is shown only if it is not already up, so
                            // repeated failures do not stack dialogs.
                            if (settingsDialog != null && !settingsDialog.isShowing()) {
                                settingsDialog.showInfo("请检查是否开启GPS或Wifi及地理位置权限", "去设置", "取消");
                            }
                        }
                    }
                });
            } else {
                messageHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Requests page pageIndex with cursor and the freshly read city; callers set pageIndex and
     * cursor first. onSuccess goes through handleSuccess, onAfter stops the spinner and clears
     * loadingMore, onError falls back to the cache.
     */
    private void loadModuleData() {
        selectedCity = SettingsManager.getInstance().getSelectedCity();
        moduleRequest.loadTabCityPage(pageIndex, cursor, selectedCity, new ApiCallback<ModuleDataEntity>() {
            @Override
            public void onSuccess(ModuleDataEntity object) {
                // handleSuccess also calls super.onSuccess itself.
                handleSuccess((ModuleDataEntity) object);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Clearing the flag here is what lets the scroll listener start the next page.
                    loadingMore = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                try {
                    // Footer gets state 1106, the same one handleSuccess sets for a failed later
                    // page.
                    contentAdapter.setFooterState(1106);
                    // Only a failed first page touches the cache or the full-screen failed view; a
                    // failed later page keeps the current list and just updates the footer.
                    if (pageIndex == 1) {
                        cachedData = (ModuleDataEntity.DataEntity) cacheManager.get("home_fragment_cache_key");
                        if (cachedData != null) {
                            loadingView.dismissLoadingView();
                            //先重置一下缓存，避免重复
                            contentAdapter.reset();
                            contentAdapter.addModuleData(cachedData);
                            DebugLog.logWarning("HomeFragment", "onError===>ACache get ASObjet");
                        } else {
                            loadingView.showFailed(id);
                            // Replaces the failed-click listener set in initListeners with one
                            // that reloads without calling showLoading first.
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadModuleData();
                                }
                            });
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // A ret of 0 is success. The footer gets 1104 if any of top, head or feed is non-empty
            // and 1105 if all are null or empty; for example an empty top, null head and feed of 3
            // items gives 1104.
            public void handleSuccess(ModuleDataEntity moduleDataEntity) {
                super.onSuccess(moduleDataEntity);
                try {
                    if (moduleDataEntity.getRet() == 0) {
                        if (loadingView.isShowing())
                            loadingView.dismissLoadingView();

                        if ((moduleDataEntity.getData().getTop() != null && moduleDataEntity.getData().getTop().size() > 0) ||
                                (moduleDataEntity.getData().getHead() != null && moduleDataEntity.getData().getHead().size() > 0) ||
                                (moduleDataEntity.getData().getFeed() != null && moduleDataEntity.getData().getFeed().size() > 0)) {
                            contentAdapter.setFooterState(1104);
                        } else {
                            contentAdapter.setFooterState(1105);
                        }

                        // Page 1 replaces the list, caches it, sets menu visibility from the
                        // publish setting (0 hides, anything else shows), refreshes the weather
                        // module, and locates the device when ext has weather equal to 1.
                        if (pageIndex == 1) {
                            contentAdapter.reset();
                            contentAdapter.addModuleData(moduleDataEntity.getData());
                            cacheManager.put("home_fragment_cache_key", moduleDataEntity.getData());
                            if (ConfigManager.getInstance().getHomePagePublish() == 0) {
                                famHome.setVisibility(View.GONE);
                            } else {
                                famHome.setVisibility(View.VISIBLE);
                            }
                            List<ModuleItemEntity> datas = moduleDataEntity.getData().getTop();
                            handleWeatherModule(datas);
                            ModuleDataEntity.DataEntity.WeatherInfoEntity weatherInfoEntity = moduleDataEntity.getData().getExt();
                            if (weatherInfoEntity != null && weatherInfoEntity.getWeather() == 1) {
                                locateCity();
                            }
                        } else {
                            contentAdapter.addModuleData(moduleDataEntity.getData());
                        }
                        // The next page continues from the position the server just returned.
                        cursor = moduleDataEntity.getData().getCursor();
                    } else {
                        // A non-zero ret sets footer state 3; page 1 then shows cached data or a
                        // failed view carrying the ret code, while a later page overwrites state 3
                        // with 1106.
                        contentAdapter.setFooterState(3);
                        if (pageIndex == 1) {
                            cachedData = (ModuleDataEntity.DataEntity) cacheManager.get("home_fragment_cache_key");
                            if (cachedData != null) {
                                contentAdapter.addModuleData(cachedData);
                                DebugLog.logWarning("HomeFragment", "onResponse===>ACache get ASObjet");
                            } else {
                                loadingView.showFailed(false, moduleDataEntity.getRet());
                            }
                        } else {
                            contentAdapter.setFooterState(1106);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * "refresh_data" reloads from page 1. "refresh_action" only acts when no refresh is running:
     * it turns the spinner on, scrolls up, and sends what 3 after 2000 ms to turn the spinner off.
     */
    public void onEvent(KeyValuePair keyValuePair) {
        if ("refresh_data".equals(keyValuePair.getName())) {
            DebugLog.logWarning("HomeMainFragment", "SelectCityEvent");
            resetPaging();
            loadModuleData();
        } else if ("refresh_action".equals(keyValuePair.getName())) {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                scrollToTopAndRefresh();
                messageHandler.sendEmptyMessageDelayed(3, 2000);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops location while the fragment is paused; the client object is kept so a later locate
        // can reuse it.
        super.onPause();
        if (locationClient != null)
            locationClient.stop();
    }

    @Override
    public void onDestroyView() {
        // Same cleanup as onDestroy; the isRegistered check means whichever runs second does not
        // unregister again.
        super.onDestroyView();
        if (MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().unregister(this);
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (MyApplication.getBus().isRegistered(this)) {
                MyApplication.getBus().unregister(this);
            }
            if (locationClient != null) {
                locationClient.stop();
                locationClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void scrollToTopAndRefresh() {
        // The reload runs 1000 ms later on a new Handler, after the scroll has started; when a
        // refresh is already running the call only scrolls.
        if (home_recyclerview != null) {
            //离顶部较远时先跳到第20项，再回到顶部
            if (layoutManager.findFirstVisibleItemPosition() > 20)
                home_recyclerview.scrollToPosition(20);
            home_recyclerview.smoothScrollToPosition(0);

            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPaging();
                        loadModuleData();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void resetToTopAndRefresh() {
        // Same as scrollToTopAndRefresh except the final move to position 0 is an instant jump
        // instead of a smooth scroll.
        if (home_recyclerview != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 20)
                home_recyclerview.scrollToPosition(20);
            home_recyclerview.scrollToPosition(0);

            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPaging();
                        loadModuleData();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onVisibleNothing() {
    }


    /**
     * Fetches weather by city name. A ret of 0 shows the entry as type 1 and posts a FilterItem
     * with the weather picture and city name; a request error, a null entity, a non-zero ret or an
     * exception each show a type -3 entry with the failure text.
     */
    private void loadWeather(String city) {
        weatherRequest.searchByName(city, new ApiCallback<WeatherEntity>() {
            @Override
            public void onSuccess(WeatherEntity object) {
                handleSuccess((WeatherEntity) object);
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
                // Request failures show the same failure entry as a bad response.
                HomeWeatherEntity entity1 = new HomeWeatherEntity();
                entity1.setWeather_type(-3);
                entity1.setWeather("获取天气信息失败，稍后会自动重试");
                contentAdapter.updateWeather(entity1);
            }

            public void handleSuccess(WeatherEntity weatherEntity) {
                super.onSuccess(weatherEntity);
                try {
                    if (weatherEntity != null && weatherEntity.getRet() == 0) {
                        HomeWeatherEntity entity = weatherEntity.getData().getWeather();
                        // Type 1 is set on the server's weather entry before it is shown, so the
                        // adapter renders it as received data.
                        entity.setWeather_type(1);
                        contentAdapter.updateWeather(entity);
                        FilterItem filterItem = new FilterItem();
                        filterItem.setTitle(entity.getWeather_pic());
                        filterItem.setContent(entity.getCity_name());
                        // The checked flag reflects the last page-1 response, not this weather
                        // result.
                        filterItem.setChecked(hasWeatherInfo);
                        MyApplication.getBus().post(filterItem);
                    } else {
                        HomeWeatherEntity entity1 = new HomeWeatherEntity();
                        entity1.setWeather_type(-3);
                        entity1.setWeather("获取天气信息失败，稍后会自动重试");
                        contentAdapter.updateWeather(entity1);
                    }
                } catch (Exception e) {
                    HomeWeatherEntity entity = new HomeWeatherEntity();
                    entity.setWeather_type(-3);
                    entity.setWeather("获取天气信息失败，稍后会自动重试");
                    contentAdapter.updateWeather(entity);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the request from requestRecordPermissions and needs every permission granted;
        // an empty result array starts isGrantedAll as false. Example: GRANTED, DENIED, GRANTED
        // stops at the second entry and shows the toast.
        if (requestCode == 0) {
            boolean isGrantedAll = grantResults.length > 0;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isGrantedAll = false;
                    break;
                }
            }
            if (isGrantedAll) {
                startActivity(new Intent(context, RecordVideoActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(context, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 124) {
            // Code 124 checks only the first result; a grant runs the same location flow as
            // locateCity, and a denial reports failure and stores the permission as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
                    @Override
                    public void response(BaiduEntity baiduEntity) {
                        if (baiduEntity.getErrorCode() == BDLocation.TypeGpsLocation
                                || baiduEntity.getErrorCode() == BDLocation.TypeNetWorkLocation) {
                            DebugLog.logInfoMessage("定位城市：" + baiduEntity.getCity());
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            if (StringUtils.isEmpty(baiduEntity.getDistrict())) {
                                bundle.putString("LOCATION_CITY", baiduEntity.getCity());
                            } else {
                                bundle.putString("LOCATION_CITY", baiduEntity.getCity() + "-" + baiduEntity.getDistrict());
                            }
                            message.setData(bundle);
                            message.what = 2;
                            messageHandler.sendMessage(message);
                        } else {
                            messageHandler.sendEmptyMessage(1);
                            if (settingsDialog != null && !settingsDialog.isShowing()) {
                                settingsDialog.showInfo("请检查是否开启GPS或Wifi及地理位置权限", "去设置", "取消");
                            }
                        }
                    }
                });
            } else {
                messageHandler.sendEmptyMessage(1);
                SettingsManager.getInstance().setLocationPermissionGranted(false);
            }
        } else {
            // Any other request code goes to the base implementation.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Everything recording needs; only the ones not yet granted are requested.
     */
    private String[] cameraPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Reused across calls and cleared at the start of each one, so stale entries never carry over.
     */
    private List<String> permissionsToRequest = new ArrayList<>();

    /**
     * On API 23 and above, missing permissions are requested with code 0 and the recorder opens
     * only from onRequestPermissionsResult; with none missing it opens at once. Below API 23 it
     * always opens directly. Example: camera granted but audio and storage not requests just those
     * two.
     */
    private void requestRecordPermissions() {
        permissionsToRequest.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int j = 0; j < cameraPermissions.length; j++) {
                if (!(ActivityCompat.checkSelfPermission(context, cameraPermissions[j]) == PackageManager.PERMISSION_GRANTED)) {
                    permissionsToRequest.add(cameraPermissions[j]);
                }
            }

            if (permissionsToRequest.size() == 0) {
                startActivity(new Intent(context, RecordVideoActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 0);
            }
        } else {
            startActivity(new Intent(context, RecordVideoActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
        }

    }

    /**
     * Called before every fresh load: first visibility, pull-to-refresh, the refresh_data event
     * and the delayed top refreshes.
     */
    private void resetPaging() {
        pageIndex = 1;
        cursor = 0;
    }

    /**
     * Built once in initContentViews and reused by both location failure paths; confirm dismisses
     * and opens the system settings screen, cancel only dismisses.
     */
    private ConfirmDialog2 createSettingsDialog() {
        final ConfirmDialog2 dialog = new ConfirmDialog2(context, R.style.DialogTheme);
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //跳转系统设置界面
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        return dialog;
    }

    /**
     * what 1 is location failure, what 2 carries a located city and what 3 stops the refresh
     * spinner. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    if (locationClient != null) {
                        locationClient.stop();
                    }
                    // A failed locate records failure, shows a type -1 entry asking for a manual
                    // city, and posts a FilterItem with the saved icon and empty content.
                    SettingsManager.getInstance().setLocationSuccess(false);
                    HomeWeatherEntity entity = new HomeWeatherEntity();
                    entity.setWeather_type(-1);
                    entity.setWeather("定位失败，请手动设置城市");
                    contentAdapter.updateWeather(entity);
                    FilterItem filterItem = new FilterItem();
                    filterItem.setTitle(weatherIcon);
                    filterItem.setContent("");
                    filterItem.setChecked(hasWeatherInfo);
                    MyApplication.getBus().post(filterItem);
                    break;
                case 2:
                    SettingsManager.getInstance().setLocationSuccess(true);
                    String locationCity = message.getData().getString("LOCATION_CITY");
                    if (locationClient != null) {
                        locationClient.stop();
                    }
                    // The stopped client is replaced with a new one, so a later locateCity has a
                    // client to start.
                    locationClient = new LocationClient(context);
                    // The local variable shadows the field, hence the qualified assignment.
                    HomeMainFragment.this.locationCity = locationCity;
                    loadWeather(locationCity);
                    break;
                case 3:
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Serializes the fastjson object to a string and parses it into clazz; input that is not a
     * JSONObject throws ClassCastException, which is swallowed, and null is returned. The result
     * is an unchecked cast to whatever T the caller expects.
     */
    private <T> T parseJsonObject(Object jsonObject, Class clazz) {
        T t = null;
        try {
            t = (T) JSON.parseObject(((JSONObject) jsonObject).toJSONString(), clazz);
        } catch (ClassCastException e) {

        }
        return t;
    }
}
