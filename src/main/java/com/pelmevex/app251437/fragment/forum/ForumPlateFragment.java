/*
 * Shows one forum board: it works out the board id, loads the board's data once through forumApi,
 * and then builds a header list, a tabbed pager of content pages, a sort filter popup and a
 * thread-type popup from that response. The board id comes from the fragment arguments or from the
 * host activity's intent, and that intent may be a VIEW link with query parameters. loadForum is
 * the central call: setup, pull-to-refresh and the retry after a failure all run it again. It
 * shares fid, typeId, sortId, tabs and the loading, refreshing and pagerReady flags with the click
 * listeners and bus handlers. Bus events change the publish button, the selected type, the tab bar
 * and the refresh spinner, and static accessors at the end read and write the fields.
 */
package com.pelmevex.app251437.fragment.forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app251437.activity.Forum.SelectTypeActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.pelmevex.app251437.fragment.adapter.ForumPlatePagerAdapter;
import com.pelmevex.app251437.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app251437.util.ChannelUtil;
import com.pelmevex.app251437.wedgit.AlphaMaskLayout;
import com.pelmevex.app251437.wedgit.FilterPopup;
import com.pelmevex.app251437.wedgit.ForumTypePopup;
import com.pelmevex.app251437.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app251437.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app251437.wedgit.dialog.ShareDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import event.UserUpdateEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.AdUtil;
import com.qianfanyun.base.util.AuthUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.pelmevex.app251437.util.DrawableUtils;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.pelmevex.app251437.wedgit.DoubleTapRelativeLayout;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity.TypesBean;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.wangjing.utilslibrary.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import event.ForumRefreshEvent;
import event.PublishStateEvent;
import com.pelmevex.app251437.model.paging.RefreshEvent;
import event.TypeSelectEvent;

import callback.BaseHttpCallback;

import listener.DoubleClickListener;

import com.pelmevex.app251437.util.UserManager;

import api.ForumApi;

import retrofit2.Call;

import com.pelmevex.app251437.util.ConfigManager;

import http.HttpClient;

/**
 * The base class drives the lifecycle through the overridden hooks: r gives the layout and u runs
 * the setup. The inherited fields d and g are used throughout; d is passed wherever a Context is
 * needed.
 */
public class ForumPlateFragment extends BaseHomeFragment {
    public static final String TAG = "ForumPlateActivity";
    /**
     * The same key names the board id in the newInstance argument bundle and in the host
     * activity's intent extras.
     */
    public static final String FID_KEY = "fid";
    public static final String FNAME_KEY = "FNAME";
    /**
     * These two keys are read from the host activity's intent in u, and share() only uses their
     * values to build its LocalShareEntity.
     */
    public static final String FROM_ALLPLAT_KEY = "from_source_by_allplat";
    public static final String CHILD_PLAT_INDEX_KEY = "f_child_plat_index";

    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;//返回键
    @BindView(R.id.imv_search)
    ImageView imvSearch;//搜索
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;//内容标题，有分类的板块会显示分类名
    @BindView(R.id.icon_share)
    LinearLayout icon_share;//分享的按钮
    @BindView(R.id.iv_forward)
    ImageView iv_forward;//板块名称后面的箭头
    @BindView(R.id.imv_filter)
    ImageView imv_filter;//筛选按钮
    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;

    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewpager)
    NoHScrollFixedViewPager viewpager;//内容滑动容器
    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;//发帖按钮
    @BindView(R.id.appBar)
    AppBarLayout barLayout;//头部需要收缩的区域
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_refresh)
    QFSwipeRefreshLayout srf_refresh;

    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;


    /**
     * Stays null until the first successful load builds it. After that the same adapter is kept,
     * because pagerReady stops any rebuild.
     */
    public ForumPlatePagerAdapter pagerAdapter;
    public boolean fromAllPlat = false;
    /**
     * Stays -1 when the host intent has no CHILD_PLAT_INDEX_KEY extra.
     */
    public int childPlatIndex = -1;

    public String[] titles = new String[3];

    /**
     * Set from the arguments first, then replaced by the host intent's value unless fromModule is
     * true. It is sent as a string to the API, the search URL, the pager adapter and the publish
     * screens.
     */
    public String fid = null;
    public String fname = null;
    public boolean taskRoot = false;//通过链接打开时，当前activity是否为任务栈的根
    public ForumApi forumApi = HttpClient.i().f(ForumApi.class);
    public InfoFlowForumExtEntity forumInfo;
    /**
     * Stays -1 until the first load picks the starting tab, then follows the selected page.
     * Pull-to-refresh posts it in a ForumRefreshEvent.
     */
    public int tabId = -1;
    /**
     * True from the start of loadForum until onAfter runs. share() refuses to open while it is
     * set.
     */
    public boolean loading;
    /**
     * Pull-to-refresh sets it to true; within this class only setRefreshing clears it. While it is
     * true, later loads skip seeding the filter popup, so the sort choice the user made there is
     * kept.
     */
    public boolean refreshing = false;

    /**
     * Comes straight from the response's ext. Position i here is the pager page i, which is how
     * onPageSelected maps a page to its tab id.
     */
    public List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    /**
     * Once the pager adapter is built this becomes true, so later loads refresh the header,
     * filter, types and share data but leave the existing pages in place.
     */
    public boolean pagerReady = false;

    /**
     * 0 means no type filter and also no sort. Both values can come from a VIEW link and go into
     * every forumApi request and into the pager adapter when it is created. A TypeSelectEvent
     * later changes typeId.
     */
    public int typeId = 0;
    public int sortId = 0;

    /**
     * Read from a string resource in initView. Only "1" lets the publish button show, in initView
     * and also on PublishStateEvent.
     */
    public String publishFlag = "1";//发帖权限标识

    public InfoFlowForumExtEntity forumExt;
    /**
     * When true, the intent is not consulted for the board id, and the pager uses the child
     * fragment manager.
     */
    public boolean fromModule;
    public String pageTitle = "";
    public VirtualLayoutManager layoutManager;
    public ForumPlateHeadDelegateAdapter headAdapter;
    public ShareDialog shareDialog;
    public ForumPlateShareEntity shareEntity;
    public List<ForumPlateFilterEntity> filterList;
    public boolean filterSelected;
    public ForumTypePopup typePopup;
    public FilterPopup filterPopup;
    /**
     * Holds a copy of the server's type list with a "全部" entry (typeid 0) at the front. This is
     * the list handed to typePopup, and it is what TypeSelectEvent walks to mark the selection.
     */
    public List<TypesBean> typeList;
    public int sortFlag;//用来判断是否直接跳转分类页面的
    public ThemeTypeEntity themeType;


    /**
     * @param isFromModule 标记是否是刷新模块页时使用的此activity，true为刷新模块页
     */
    public static ForumPlateFragment newInstance(String fid, boolean isFromModule, String pagettitle) {
        // These key names must match the ones u() reads back; "pagettitle" is spelled the same way
        // in both places.
        Bundle bundle = new Bundle();
        bundle.putString(FID_KEY, fid);
        bundle.putBoolean("isFromModule", isFromModule);
        bundle.putString("pagettitle", pagettitle);
        ForumPlateFragment fragment = new ForumPlateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int r() {
        return R.layout.fragment_forum_plate;
    }

    /**
     * Runs the setup in this order: register on the bus, resolve fid, typeId, sortId and fname,
     * set up views and listeners, start loadForum, then create the two popups. The load callback
     * uses both popups, so they have to exist before that callback runs.
     */
    @Override
    public void u() {

        // The check stops a repeat call from registering the same subscriber twice; onDestroy
        // unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // When there are no arguments, fid stays null and fromModule stays false, so the intent
        // alone decides the board.
        if (getArguments() != null) {
            fromModule = getArguments().getBoolean("isFromModule");
            fid = getArguments().getString(FID_KEY);
            pageTitle = getArguments().getString("pagettitle");
        }
        if (!fromModule) {
            try {
                //判断是否other app
                String action = getActivity().getIntent().getAction();
                // A VIEW intent carries the board in its data URI. Any other intent carries it in
                // the FID_KEY and FNAME_KEY extras.
                if (Intent.ACTION_VIEW.equals(action)) {
                    Uri uri = getActivity().getIntent().getData();
                    if (uri != null) {
                        // For example, a link with fid=12&typeid=abc&sortid=3 gives fid "12",
                        // typeId left at 0 because the parse fails and is only logged, and sortId
                        // 3. A sortid that fails to parse resets sortId to 0.
                        fid = "" + uri.getQueryParameter("fid");
                        String typeId_temp = uri.getQueryParameter("typeid");
                        String sortId_temp = uri.getQueryParameter("sortid");
                        try {
                            if (!TextUtils.isEmpty(typeId_temp)) {
                                typeId = Integer.parseInt(typeId_temp);
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        try {
                            if (!TextUtils.isEmpty(sortId_temp)) {
                                sortId = Integer.parseInt(sortId_temp);
                            }

                        } catch (NumberFormatException e) {
                            sortId = 0;
                            e.printStackTrace();
                        }

                        // A link gives no board name, so the title stays empty until setForumName
                        // fills it from the response.
                        fname = "";
                        // Records whether the link started a fresh task, with this activity at its
                        // root.
                        if (getActivity().isTaskRoot()) {//应用未打开 首次启动
                            taskRoot = true;
                        } else {
                            taskRoot = false;
                        }
                    }

                } else {
                    // fid is assigned before getExtras() is called. If the intent has no extras
                    // bundle, the exception thrown by the next line is caught below, fid is kept
                    // and fname stays null.
                    fid = getActivity().getIntent().getStringExtra(FID_KEY);
                    fname = getActivity().getIntent().getExtras().getString(FNAME_KEY, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When StringUtils.c(fid) is true, only g.z(true) is called. No views, listeners or
        // request are set up, but the popups below are still created.
        if (StringUtils.c(fid)) {
            g.z(true);
        } else {
            g.U(true);
            initView();
            bindListeners();
            loadForum();
        }

        // These are read after the load has started; they matter only later, when share() runs.
        fromAllPlat = getActivity().getIntent().getBooleanExtra(FROM_ALLPLAT_KEY, false);
        childPlatIndex = getActivity().getIntent().getIntExtra(CHILD_PLAT_INDEX_KEY, -1);
        initTypePopup();
        initFilterPopup();
        // Starts the filter popup on page 0. onPageSelected later passes it the index of each page
        // the user selects.
        filterPopup.l(0);
    }

    @Override
    public void w() {
    }

    /**
     * The filter icon toggles the popup, and filterSelected records which state the icon is in.
     */
    public final void initFilterPopup() {
        filterPopup = new FilterPopup(getActivity());
        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap tints the icon with the main color and calls
                // filterPopup.n(toolbar). A second tap restores the grey icon and calls
                // filterPopup.j(). Either way aml_layout.i() runs afterwards.
                if (!filterSelected) {
                    imv_filter.setImageDrawable(DrawableUtils.b(ContextCompat.getDrawable(d, R.mipmap.ic_filtrer_select), ConfigHelper.getColorMainInt(d)));
                    filterSelected = true;
                    filterPopup.n(toolbar);
                } else {
                    filterSelected = false;
                    imv_filter.setImageDrawable(DrawableUtils.b(ContextCompat.getDrawable(d, R.mipmap.ic_filtrer_normal), ContextCompat.getColor(d, R.color.color_666666)));
                    if (filterPopup != null) {
                        filterPopup.j();
                    }
                }
                aml_layout.i();
            }
        });

        // However the popup is closed, this resets filterSelected and the icon, so the next tap
        // opens it again. It also calls aml_layout.h().
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.h();
                filterSelected = false;
                imv_filter.setImageDrawable(DrawableUtils.b(ContextCompat.getDrawable(d, R.mipmap.ic_filtrer_normal), ContextCompat.getColor(d, R.color.color_666666)));
            }
        });
    }

    /**
     * The title and the arrow next to it open the same popup, anchored at the title. The isShowing
     * check stops it from being shown again while it is already open.
     */
    public final void initTypePopup() {

        typeList = new ArrayList<>();
        typePopup = new ForumTypePopup(getActivity());

        // initView disables the title and loadForum only enables it when the board has types. A
        // disabled view gets no clicks, so boards without types never show this popup.
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!typePopup.isShowing()) {
                    typePopup.c(tv_forum_name);
                }
            }
        });

        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopup.isShowing()) {
                    typePopup.c(tv_forum_name);
                }
            }
        });
    }

    /**
     * Builds the static part of the screen before the first response arrives. The filter icon
     * starts hidden and the title is disabled until loadForum decides otherwise.
     */
    public final void initView() {
        refreshTabBar();
        publishFlag = ScreenUtil.d(R.string.bbs_publish);
        if ("1".equals(publishFlag)) {
            iv_publish.show();
        } else {
            iv_publish.hide();
        }

        // 设置下拉进度的主题颜色
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        toolbar.setContentInsetsAbsolute(0, 0);

        tv_forum_name.setText(fname + "");
        tv_forum_name.setEnabled(false);

        imv_filter.setVisibility(View.GONE);

        // The search icon appears only when ConfigManager.P().y0() returns 2.
        if (ConfigManager.P().y0() == 2) {
            imvSearch.setVisibility(View.VISIBLE);
            imvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search link is built from the app's pinyin name with type "thread" and
                    // category_id set to the current fid, and ChannelUtil.u opens it.
                    HashMap<String, String> urlValue = new HashMap<String, String>();
                    urlValue.put("type", "thread");
                    urlValue.put("category_id", getFid(ForumPlateFragment.this));
                    String uri = UrlUtil.Helper.c(ScreenUtil.d(R.string.app_name_pinyin), "powerfulsearch", urlValue);
                    ChannelUtil.u(d, uri, false);
                }
            });
        } else {
            imvSearch.setVisibility(View.GONE);
        }
        // The head adapter shares the recycler's view pool and this layout manager. ModuleDivider
        // gets the same list of sub-adapters so its dividers line up with the header items.
        layoutManager = new VirtualLayoutManager(d);
        rv_content.setLayoutManager(layoutManager);
        headAdapter = new ForumPlateHeadDelegateAdapter(d, rv_content.getRecycledViewPool(), layoutManager);
        // A change duration of 0 makes header item updates appear at once, with no change
        // animation.
        if (rv_content.getItemAnimator() != null) {
            rv_content.getItemAnimator().setChangeDuration(0);
        }
        rv_content.addItemDecoration(new ModuleDivider(d, headAdapter.getAdapters()));
        rv_content.setAdapter(headAdapter);

        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh only works while the app bar is fully expanded. An offset of 0
                // enables it; an offset of -40, with the bar partly collapsed, disables it so the
                // swipe goes to scrolling instead.
                if (verticalOffset >= 0) {
                    srf_refresh.setEnabled(true);
                } else {
                    srf_refresh.setEnabled(false);
                }
            }
        });
        C(tv_forum_name, pageTitle);
    }

    /**
     * The board name replaces the title only when no type is selected; otherwise the type name
     * stays. fname is always updated because the "全部" choice and the publish screens read it.
     */
    public void setForumName(InfoFlowForumExtEntity forumExt) {
        if (typeId == 0) {
            tv_forum_name.setText(forumExt.getName());
        }

        fname = forumExt.getName() + "";
    }


    /**
     * Calls mainTabBar.l() only when the view is bound. It is called from onResume, from the
     * login-out and user-update events, and from initView.
     */
    public final void refreshTabBar() {
        if (mainTabBar != null) {
            mainTabBar.l();
        }
    }


    @Override
    public void K() {

    }

    @Override
    public void o() {

    }

    /**
     * With a non-null module, the tab bar replaces the toolbar and the publish button is hidden. A
     * double tap on the tab bar calls pagerAdapter.a with the current page index.
     */
    @Override
    public void N(Module module) {
        if (module != null) {
            mainTabBar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            mainTabBar.h(module);
            iv_publish.hide();
            mainTabBar.setOnDoubleClickListener(new DoubleClickListener() {
                @Override
                public void a() {
                    if (pagerAdapter != null) {
                        pagerAdapter.a(viewpager.getCurrentItem());
                    }
                }
            });
        }
    }

    @Override
    public void G() {

    }

    /**
     * The first child of the ad container, if there is one, goes to AdUtil.a. Then the fragment
     * leaves the bus and the filter popup is closed and dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flAd != null && flAd.getChildCount() > 0) {
            AdUtil.a(flAd.getChildAt(0));
        }
        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.j();
            filterPopup = null;
        }
    }


    /**
     * State 0 hides the publish button. State 1 shows it only if publishFlag is "1". Any other
     * state changes nothing.
     */
    public void onEvent(PublishStateEvent publishStateEvent) {
        if (publishStateEvent.a() == 0) {
            if (iv_publish != null) {
                iv_publish.hide();
            }
        } else if (publishStateEvent.a() == 1) {
            if (iv_publish != null && "1".equals(publishFlag)) {
                iv_publish.show();
            }
        }
    }

    public void onEventMainThread(LoginOutEvent loginOutEvent) {
        refreshTabBar();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshTabBar();
    }

    /**
     * Works only after a successful load has supplied shareEntity. While a load is running it
     * shows a toast instead. The dialog is built once, on first use, and reused; 6 is passed as
     * the share type to the builder and to both entities.
     */
    public final void share() {
        if (loading) {
            Toast.makeText(d, "正在初始化...", Toast.LENGTH_SHORT).show();
        } else {
            if (shareEntity != null) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog.Builder(d, 6).h();

                }
                ShareEntity shareEntityTemp = new ShareEntity(fid, shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(), shareEntity.getImage(), 6, 0, 0, 1, shareEntity.getDirect());
                LocalShareEntity localShareEntity = new LocalShareEntity(fid, shareEntity.getUrl(), 6, forumInfo.getIsfavor(), fromAllPlat, childPlatIndex, forumInfo);
                shareDialog.h(shareEntityTemp, localShareEntity, null);
            }
        }
    }

    /**
     * Each call sends forumApi.s with the current typeId, fid and sortId and marks loading until
     * onAfter. A success rebuilds the header, the ad, the filter, the types, the share data and
     * the board name, but it builds the pager only once.
     */
    public final void loadForum() {
        loading = true;

        Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> callback = forumApi.s(1, typeId, fid, 0, sortId, null);
        callback.f(new BaseHttpCallback<BaseResponseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                loading = false;
            }

            @Override
            public void onOtherRet(BaseResponseEntity<ModuleDataEntity.DataEntity> t, int ret) {
                // For a reply with a different return code, that code is passed to g.I.
                g.I(t.getRet());
            }

            @Override
            public void onSuc(BaseResponseEntity<ModuleDataEntity.DataEntity> t) {
                g.e();
                ModuleDataEntity.DataEntity data = t.getData();
                if (data != null) {
                    // The header data is cleared before it is set, so a refresh replaces the
                    // earlier items instead of adding to them.
                    headAdapter.cleanData();
                    headAdapter.setData(data.getHead());
                    // The top ad is loaded into flAd only when AdUtil.c is set.
                    if (AdUtil.c) {
                        AdUtil.j(getActivity(), data.getTop(), flAd, "8_3");
                    }
                    ModuleDataEntity.DataEntity.ExtEntity ext = data.getExt();
                    if (ext != null) {
                        int tab_id = ext.getTab_id();
                        new StringBuilder().append("getTab_id: ").append(tab_id);
                        tabs = ext.getTabs();
                        for (int i = 0; i < tabs.size(); i++) {
                            new StringBuilder().append("getTab_name: ").append(tabs.get(i).getTab_name());
                            new StringBuilder().append("getTab_id: ").append(tabs.get(i).getTab_id());

                        }
                        // The pager is built on the first success only. If no fragment manager can
                        // be found, the early return leaves pagerReady false, so the next load
                        // tries again.
                        if (!pagerReady) {
                            viewpager.removeAllViews();
                            FragmentManager fm = null;
                            // Pages for a module page are nested under this fragment; otherwise
                            // they use the manager this fragment is attached to, falling back to
                            // the activity's.
                            if (fromModule) {//刷新的模块页Activity,使用子FM
                                fm = getChildFragmentManager();
                            } else {
                                fm = getFragmentManager();
                                if (fm == null && isAdded()) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    fm = getActivity().getSupportFragmentManager();
                                }
                            }
                            pagerAdapter = new ForumPlatePagerAdapter(fm, getFid(ForumPlateFragment.this), getTypeId(ForumPlateFragment.this), tabs, getSortId(ForumPlateFragment.this));
                            viewpager.setAdapter(pagerAdapter);
                            tabLayout.setViewPager(viewpager);
                            // Keeps up to three pages on each side of the current one alive, so
                            // switching between nearby tabs does not recreate them.
                            viewpager.setOffscreenPageLimit(3);
                            // Starts on the tab whose id equals ext.getTabid(), and a later match
                            // overrides an earlier one. For example, tab ids 5, 7 and 9 with tabid
                            // 7 give index 1 and tabId 7.
                            int index = -1;
                            for (int i = 0; i < tabs.size(); i++) {
                                if (ext.getTabid() == tabs.get(i).getTab_id()) {
                                    index = i;
                                }
                            }
                            viewpager.setCurrentItem(index);
                            tabId = tabs.get(index).getTab_id();
                            pagerReady = true;
                        }

                        forumExt = ext.getForum();

                        if (forumExt != null) {
                            // The filter icon shows only for a non-empty sort list. The popup is
                            // filled with that list and the current sortId, except during a
                            // pull-to-refresh.
                            filterList = forumExt.getSort();
                            if (filterList != null && filterList.size() > 0) {
                                imv_filter.setVisibility(View.VISIBLE);
                                if (!refreshing) {
                                    filterPopup.m(filterList, sortId);
                                }

                            } else {
                                imv_filter.setVisibility(View.GONE);
                            }
                            themeType = forumExt.getType();
                            if (themeType != null) {
                                List<TypesBean> typesBeans = themeType.getTypes();
                                if (typesBeans != null && typesBeans.size() > 0) {

                                    // A "全部" entry with typeid 0 is put first in the server's
                                    // list. For example, typeId 3 with types 2 and 3 gives the
                                    // list 0, 2, 3 with type 3 selected and its name as the title.
                                    // If no type matches, "全部" is selected and the title goes back
                                    // to the forum name.
                                    if (typeId > 0) {
                                        boolean hasTypeId = false;
                                        for (TypesBean typesBean : typesBeans) {
                                            if (typesBean.getTypeid() == typeId) {
                                                hasTypeId = true;
                                                typesBean.setSelect(true);
                                                tv_forum_name.setText(typesBean.getTypename() + "");
                                                break;
                                            }
                                        }

                                        TypesBean all = new TypesBean();
                                        all.setTypeid(0);
                                        all.setTypename("全部");
                                        all.setSelect(!hasTypeId);
                                        typesBeans.add(0, all);

                                        if (!hasTypeId) {
                                            tv_forum_name.setText(ext.getForum().getName() + "");
                                        }

                                    } else {
                                        TypesBean all = new TypesBean();
                                        all.setTypeid(0);
                                        all.setTypename("全部");
                                        all.setSelect(true);
                                        typesBeans.add(0, all);
                                    }


                                    // typeList is a separate copy of that list. The publish click
                                    // later removes "全部" from the server list without touching the
                                    // copy in the popup.
                                    typeList.clear();
                                    typeList.addAll(typesBeans);
                                    iv_forward.setVisibility(View.VISIBLE);
                                    tv_forum_name.setEnabled(true);
                                    typePopup.b(typeList);
                                } else {
                                    iv_forward.setVisibility(View.GONE);
                                    tv_forum_name.setEnabled(false);
                                }
                            }

                            // A value of 1 sends the publish button to SelectTypeActivity.
                            sortFlag = forumExt.getIs_sort();//为1时点击发帖按钮直接跳转到分类页

                        }


                        // shareEntity and forumInfo are set in the same pass, and share() needs
                        // both of them.
                        shareEntity = ext.getShare();

                        setForumName(ext.getForum());

                        setForumInfo(ForumPlateFragment.this, ext.getForum());
                    }
                }
            }

            // The failure code goes to g.I, and the failure click listener runs loadForum again
            // with the same fid, typeId and sortId.
            @Override
            public void onFail(retrofit2.Call<BaseResponseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int ret) {
                g.I(ret);
                g.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadForum();
                    }
                });
            }
        });

    }

    /**
     * Attaches all listeners that need the views set up by initView. u calls it only when a board
     * id was found.
     */
    public final void bindListeners() {

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If UserManager.l().r() is false, the user is sent to LoginActivity. Otherwise
                // AuthUtil.a(d, 1) must pass before any publish screen opens.
                if (UserManager.l().r()) {

                    if (!AuthUtil.a(d, 1)) return;

                    if (sortFlag == 1) {
                        Intent forumSelect = new Intent(d, SelectTypeActivity.class);
                        forumSelect.putExtra("fname", "" + getFname(ForumPlateFragment.this));
                        forumSelect.putExtra("fid", "" + getFid(ForumPlateFragment.this));

                        d.startActivity(forumSelect);
                    } else {
                        // ConfigManager.P().s0() chooses the publish screen: 0 opens
                        // ForumPublishActivity and 1 opens NewForumPublish2Activity. Any other
                        // value opens nothing.
                        if (ConfigManager.P().s0() == 0) {
                            // Publishing stops here when FaceAuthLimitUtil.a.g(0) returns true.
                            if (FaceAuthLimitUtil.a.g(0)) {
                                return;
                            }
                            // Takes out the "全部" entry that loadForum added, so the themeType
                            // passed to the publish screen holds only the server's real types.
                            TypesBean selectedType = null;
                            if (themeType != null) {
                                List<TypesBean> typesBeans = themeType.getTypes();
                                if (typesBeans != null && typesBeans.size() > 0) {
                                    for (int i = 0; i < typesBeans.size(); i++) {
                                        TypesBean typesBean = typesBeans.get(i);
                                        if (typesBean.getTypeid() == 0) {
                                            selectedType = typesBean;
                                            break;
                                        }
                                    }
                                    if (selectedType != null) {
                                        typesBeans.remove(selectedType);
                                    }
                                }
                            }
                            Intent forumPublish = new Intent(d,
                                    ForumPublishActivity.class);
                            forumPublish.putExtra("fname", "" + getFname(ForumPlateFragment.this));
                            forumPublish.putExtra("fid", "" + getFid(ForumPlateFragment.this));
                            forumPublish.putExtra("ftheme", themeType);
                            forumPublish.putExtra("f_is_sort", sortFlag);
                            d.startActivity(forumPublish);
                        } else if (ConfigManager.P().s0() == 1) {
                            // Integer.valueOf needs fid to be a decimal integer here; anything
                            // else throws NumberFormatException.
                            NewForumPublish2Activity.navToActivityWithFid(d, Integer.valueOf(getFid(ForumPlateFragment.this)));
                        }

                    }
                } else {

                    Intent login = new Intent(d, LoginActivity.class);
                    d.startActivity(login);
                }
            }
        });

        // A double tap on the toolbar calls pagerAdapter.a with the current page index, the same
        // as a double tap on the tab bar.
        rl_toolbar.b(new DoubleClickListener() {
            @Override
            public void a() {
                pagerAdapter.a(viewpager.getCurrentItem());
            }
        });

        // Reloads the board data and posts the current tabId so that tab's page can reload as
        // well. The spinner keeps going until a RefreshEvent arrives.
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadForum();
                ForumRefreshEvent event = new ForumRefreshEvent();
                event.b(getTabId(ForumPlateFragment.this));
                MyApplication.getBus().post(event);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page index 2 never shows the filter icon. On other pages the icon is shown when
                // there are filters, and the popup is told the page index.
                if (i == 2) {

                    imv_filter.setVisibility(View.GONE);
                } else {
                    if (filterList != null && filterList.size() > 0) {

                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    if (filterPopup != null) {
                        filterPopup.l(i);
                    }
                }
                if (tabs != null) {
                    // Updates tabId from the same position in tabs, so the next refresh event
                    // names the page the user is looking at.
                    tabId = tabs.get(i).getTab_id();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        icon_share.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    public void onEvent(UserUpdateEvent updateUserInfoEvent) {
        refreshTabBar();
    }


    /**
     * Static accessors from here down read or write single fields of the fragment passed in; they
     * add no checks of their own.
     */
    public static int getTypeId(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.typeId;
    }

    public static ForumTypePopup getTypePopup(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.typePopup;
    }

    public static int getSortId(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.sortId;
    }

    public static FilterPopup getFilterPopup(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.filterPopup;
    }

    public static ThemeTypeEntity getThemeType(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.themeType;
    }

    public static List getTypeList(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.typeList;
    }

    public static List getFilterList(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.filterList;
    }

    public static void setShareEntity(ForumPlateFragment forumPlateFragment, ForumPlateShareEntity shareEntity) {
        forumPlateFragment.shareEntity = shareEntity;
    }

    public static void setPagerAdapter(ForumPlateFragment forumPlateFragment, ForumPlatePagerAdapter forumPlatePagerAdapter) {
        forumPlateFragment.pagerAdapter = forumPlatePagerAdapter;
    }

    public static int getSortFlag(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.sortFlag;
    }

    public static void setSortFlag(ForumPlateFragment forumPlateFragment, int sortFlag) {
        forumPlateFragment.sortFlag = sortFlag;
    }

    public static void setForumExt(ForumPlateFragment forumPlateFragment, InfoFlowForumExtEntity forumExt) {
        forumPlateFragment.forumExt = forumExt;
    }

    public static InfoFlowForumExtEntity getForumExt(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.forumExt;
    }

    public static ForumPlateHeadDelegateAdapter getHeadAdapter(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.headAdapter;
    }

    public static int getTabId(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.tabId;
    }

    public static void setTabId(ForumPlateFragment forumPlateFragment, int tabId) {
        forumPlateFragment.tabId = tabId;
    }

    public static void setRefreshing(ForumPlateFragment forumPlateFragment, boolean refreshing) {
        forumPlateFragment.refreshing = refreshing;
    }

    public static boolean isRefreshing(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.refreshing;
    }

    public static void setLoading(ForumPlateFragment forumPlateFragment, boolean loading) {
        forumPlateFragment.loading = loading;
    }

    public static void setFilterSelected(ForumPlateFragment forumPlateFragment, boolean filterSelected) {
        forumPlateFragment.filterSelected = filterSelected;
    }

    public static void setFilterList(ForumPlateFragment forumPlateFragment, List filterList) {
        forumPlateFragment.filterList = filterList;
    }

    public static void setThemeType(ForumPlateFragment forumPlateFragment, ThemeTypeEntity themeType) {
        forumPlateFragment.themeType = themeType;
    }

    public static boolean isFromModule(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.fromModule;
    }

    /**
     * Calls typePopup.a(), marks only the matching entry selected and records its id as typeId.
     * For example, id 3 over entries 0, 2 and 3 marks only 3 and shows its name, while id 0 shows
     * fname. If nothing matches, every entry is cleared and typeId is unchanged. Any exception
     * thrown is swallowed.
     */
    public void onEvent(TypeSelectEvent selectEvent) {

        typePopup.a();

        try {
            for (int i = 0; i < typeList.size(); i++) {

                TypesBean bean = typeList.get(i);

                if (bean.getTypeid() == selectEvent.b()) {
                    bean.setSelect(true);
                    if (bean.getTypeid() == 0) {

                        tv_forum_name.setText(fname);
                    } else {
                        tv_forum_name.setText(bean.getTypename());
                    }


                    typeId = selectEvent.b();
                } else {
                    bean.setSelect(false);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stops the pull-to-refresh spinner that onRefresh started.
     */
    public void onEvent(RefreshEvent refreshEvent) {
        srf_refresh.setRefreshing(false);
    }

    public static void setPagerReady(ForumPlateFragment forumPlateFragment, boolean pagerReady) {
        forumPlateFragment.pagerReady = pagerReady;
    }

    public static List getTabs(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.tabs;
    }

    public static void setTabs(ForumPlateFragment forumPlateFragment, List tabs) {
        forumPlateFragment.tabs = tabs;
    }

    public static boolean isPagerReady(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.pagerReady;
    }

    public static boolean isFilterSelected(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.filterSelected;
    }

    /**
     * Goes through share(), so the loading and shareEntity checks still apply.
     */
    public static void shareFromIcon(ForumPlateFragment forumPlateFragment) {
        forumPlateFragment.share();
    }

    public static void setForumInfo(ForumPlateFragment forumPlateFragment, InfoFlowForumExtEntity forumInfo) {
        forumPlateFragment.forumInfo = forumInfo;
    }

    /**
     * Runs the same request as pull-to-refresh, but without setting refreshing or posting a
     * ForumRefreshEvent.
     */
    public static void reloadForum(ForumPlateFragment forumPlateFragment) {
        forumPlateFragment.loadForum();
    }

    public static String getFname(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.fname;
    }

    public static String getFid(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.fid;
    }

    public static ForumPlatePagerAdapter getPagerAdapter(ForumPlateFragment forumPlateFragment) {
        return forumPlateFragment.pagerAdapter;
    }
}
