/*
 * Shows one special topic: a cover image, a coloured summary, an optional share button and a pager
 * of child fragments, one per tag the server returns. Startup reads the topic id from a deep
 * link's sid query parameter or from an int extra, looks up the views, then posts a refresh that
 * calls onRefresh, which resets paging and calls getData. Every response goes to topicCallback. It
 * fills the header, builds the tabs and pager only on the first response that carries data, and
 * hands the list to the fragment at selectedTab. The tab and page listeners keep selectedTab and
 * tagId in step, and the next request sends that tagId.
 */
package com.pelmevex.app251437.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.home.HomeSpecialTopicEntity;
import com.pelmevex.app251437.entity.home.HomeSubjectShareEntity;
import com.pelmevex.app251437.fragment.home.HomeSpecialTopicChildFragment;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.wedgit.NoScrollViewPager;
import com.pelmevex.app251437.wedgit.dialog2.ShareDialog;
import com.pelmevex.app251437.wedgit.scrollablelayoutlib.ScrollableLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;
import com.wangjing.expandablelayout.ExpandableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页
 */
public class HomeSpecialTopicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;  //标题栏
    /**
     * Kept INVISIBLE after setup and made VISIBLE only when a response carries share data.
     */
    private RelativeLayout shareLayout;  //分享布局

    private SwipeRefreshLayout refreshLayout;
    /**
     * Its helper is told which fragment is the current scrollable child whenever the visible tab
     * changes. Its scroll position also decides whether pull-to-refresh is enabled.
     */
    private ScrollableLayout scrollableLayout; //带悬浮头部的布局
    private NoScrollViewPager viewPager;

    private SimpleDraweeView topicImage;  //专题图片
    private View lineView;
    private ExpandableImageView summaryView;  //摘要
    private TextView summaryText;
    private TabLayout tabLayout; //Tab布局

    /**
     * Created lazily on the first share click and reused for every later click.
     */
    private ShareDialog shareDialog; //分享弹层
    /**
     * Index into fragments; the response list is delivered to the fragment at this index.
     */
    private int selectedTab; //当前Tab索引

    /**
     * Stays null until the first response with data, which is how the callback knows to build the
     * tabs only once.
     */
    private TopicPagerAdapter pagerAdapter;
    private List<HomeSpecialTopicChildFragment> fragments;   //viewpgaer 内容
    private List<HomeSpecialTopicEntity.HomeSpecialTopicData.HomeSpecialTopicTag> tags;   //获取tag的标签

    private int topicId; // 专题ID
    /**
     * Set to the first tag's id when the tabs are built, then to the selected tag's id on each tab
     * change. It is sent with every request, so a refresh loads the selected tag.
     */
    private int tagId; // TAG ID
    /**
     * onRefresh resets page and offset to 1 and 0 before each load. The empty-state checks only
     * apply when page is 1.
     */
    private int page = 1; // 页码 从1开始
    private int offset = 0; // 分页偏移
    /**
     * Set from the isGoToMain extra, or for a VIEW intent from whether this activity is the task
     * root. It controls both the back button and swipe-back.
     */
    private boolean goToMain = false; //是否回到首页

    /**
     * 上层Api处理类
     */
    private HomeApi<HomeSpecialTopicEntity> topicRequest;

    /**
     * 专题 回调
     */
    private ApiCallback<HomeSpecialTopicEntity> topicCallback = new ApiCallback<HomeSpecialTopicEntity>() {
        @Override
        public void onSuccess(HomeSpecialTopicEntity homeSpecialTopicEntity) {
            super.onSuccess(homeSpecialTopicEntity);
            // The loading view and refresh spinner are cleared before the ret code is checked, so
            // each branch below starts from a dismissed loader.
            loadingView.dismissLoadingView();
            if (refreshLayout != null){
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
            switch (homeSpecialTopicEntity.getRet()) {
                case 0:
                    if (homeSpecialTopicEntity.getData() != null){
                        HomeSpecialTopicEntity.HomeSpecialTopicData data = homeSpecialTopicEntity.getData();
                        if (data.getInfo() != null){
                            HomeSpecialTopicEntity.HomeSpecialTopicData.HomeSpecialTopicInfo info = data.getInfo();
                            // Shows the empty view only on the first page, when there is no cover
                            // and the list is empty. The header is still filled in below.
                            if (page == 1 && TextUtils.isEmpty(info.getCover()) && data.getList().size() == 0){
                                loadingView.showEmpty();
                            }

                            // The summary is a fixed label, a divider and the description. Both
                            // the label "摘  要" and the divider "   |" are 4 characters long.
                            String summary = "摘  要   |   " + info.getDesc();
                            SpannableStringBuilder summaryStyle = new SpannableStringBuilder(summary);
                            // Colours characters 0 to 3, the label, with one colour. The next span
                            // colours characters 4 to 7, the divider, with another. The
                            // description after it keeps the default colour.
                            summaryStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(HomeSpecialTopicActivity.this,R.color.color_4ca2ff)),0,("摘  要").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            summaryStyle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(HomeSpecialTopicActivity.this,R.color.color_DDDDDD)),("摘  要").length(),("摘  要").length() + ("   |").length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            summaryView.setText(SpannableLinkHelper.linkifyBuilder(HomeSpecialTopicActivity.this,summaryText,summaryStyle));

                            // The 1.0f factor makes the division floating-point. For example, a
                            // 750 by 300 cover gives 2.5, and the image view then sizes its height
                            // from its width with that ratio.
                            float topicRatio = 1.0f * info.getCover_w() / info.getCover_h(); //图片宽高比
                            topicImage.setAspectRatio(topicRatio);
                            // Concatenating with "" turns a null cover into the text "null"
                            // instead of passing null to Uri.parse.
                            topicImage.setImageURI(Uri.parse("" + info.getCover()));

                            // The toolbar keeps the "专题" title set at startup unless the response
                            // has a non-empty name.
                            if (!TextUtils.isEmpty(info.getName())){
                                setupToolbar(toolbar,info.getName()); //标题
                            }
                            //分享
                            if (data.getShare() != null){
                                shareLayout.setVisibility(View.VISIBLE);
                                final HomeSubjectShareEntity share = data.getShare();
                                shareLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (shareDialog == null){
                                            shareDialog = new ShareDialog(context);
                                        }
                                        // Passes the topic id as text along with the share fields.
                                        shareDialog.showDialog(""+topicId,share.getTitle(),share.getUrl(),share.getDesc(),share.getImg(),5);
                                        shareDialog.getCopyUrlLayout().setVisibility(View.VISIBLE);
                                        shareDialog.getCopyUrlLayout().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // An empty URL shows a toast and closes the dialog
                                                // without touching the clipboard.
                                                if (TextUtils.isEmpty(share.getUrl())) {
                                                    Toast.makeText(HomeSpecialTopicActivity.this,"未获取到链接",Toast.LENGTH_SHORT).show();
                                                    shareDialog.dismiss();
                                                    return;
                                                }
                                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                                // 将文本内容放到系统剪贴板里。
                                                cm.setPrimaryClip(ClipData.newPlainText("label", share.getUrl()));
                                                Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                                                shareDialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                        }else {
                            if (page == 1 && data.getList().size() == 0){
                                loadingView.showEmpty();
                            }
                        }

                        // Tabs, fragments and the adapter are built only once. Later refreshes
                        // reuse them and only push new list data into the selected fragment.
                        if (pagerAdapter==null) {
                            setupTabs(data.getTag());
                            // The tab strip and its listeners are attached only when tags exist.
                            // Without tags, setupTabs still creates a single fragment, so index 0
                            // stays valid.
                            if (data.getTag() != null && data.getTag().size() > 0 ){
                                lineView.setVisibility(View.VISIBLE);
                                tabLayout.setVisibility(View.VISIBLE);
                                tabLayout.setupWithViewPager(viewPager);
                                tabLayout.addOnTabSelectedListener(tabSelectedListener);
                                viewPager.addOnPageChangeListener(pageChangeListener);
                            }else {
                                lineView.setVisibility(View.GONE);
                                tabLayout.setVisibility(View.GONE);
                            }
                        }
                        // The list goes to whichever fragment is selected when the response
                        // arrives, so a refresh after switching tabs fills that tab.
                        fragments.get(selectedTab).setData(data.getLast_time(),data.getList());
                        break;
                    }
                    //data 为空时继续按 1301 处理
                case 1301:
                    loadingView.showMessage(false,homeSpecialTopicEntity.getText());
                    break;
                default:
                    // Any ret other than 0 and 1301 shows the code and offers a retry. The retry
                    // calls getData with the current page, offset and tagId.
                    loadingView.showFailed(homeSpecialTopicEntity.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingView.showLoading();
                            getData();
                        }
                    });
                    break;
            }
        }

        @Override
        public void onError(Request request, Exception e, int errorCode) {
            if (refreshLayout != null) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
            // Network failures show the error code and offer the same retry path as an unknown
            // ret.
            loadingView.showFailed(errorCode);
            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingView.showLoading();
                    getData();
                }
            });
        }
    };

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_special_topic);
        if (getIntent()!=null) {
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            // For a deep link, goToMain is decided by isTaskRoot and replaces the isGoToMain
            // extra. When nothing sits below this activity, leaving it goes to the main screen.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {

                if (isTaskRoot()) { //滑动返回回到首页
                    goToMain = true;
                } else {
                    goToMain = false;
                }
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // A missing or non-numeric sid throws inside the try block; the error is
                    // printed and topicId stays 0.
                    try {
                        String sid = uri.getQueryParameter("sid");
                        topicId = Integer.parseInt(sid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                topicId = getIntent().getIntExtra("sid", 0);
            }
        }
        clearCurrentActivity();
    }

    /**
     * Looks up every view, configures the toolbar and refresh colours, and starts the first load.
     * It must run after setContentView, because each findViewById here needs the layout to be set.
     */
    private void clearCurrentActivity() {

        setSlidrCanBackIsGoMain(goToMain); // 是否可以滑动返回

        toolbar = (Toolbar) findViewById(R.id.toolbar);  //标题栏
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);  //分享布局
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout); //带悬浮头部的布局
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);

        topicImage = (SimpleDraweeView) findViewById(R.id.smv_topic);
        lineView = findViewById(R.id.view_line);
        summaryView = (ExpandableImageView) findViewById(R.id.expand_text_view);
        summaryText = (TextView) findViewById(R.id.expandable_text);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        setupToolbarWithBack(toolbar, "专题", goToMain); // 初始化toolbar

        shareLayout.setVisibility(View.INVISIBLE); //分享按钮

        //下拉刷新设置颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);//设置刷新回调
        loadingView.showLoading(); //显示刷新视图

        // Posting defers the call until the view's message queue runs, after layout, so the
        // spinner can show. onRefresh then starts the first request.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        });

        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int duration) {
                // Pull-to-refresh works only while the header is scrolled back to the top (y is 0
                // or less). Otherwise a downward drag would both scroll the content and trigger a
                // refresh.
                if (y > 0 ){
                    refreshLayout.setEnabled(false);
                }else {
                    refreshLayout.setEnabled(true);
                }
            }
        });
    }

    //返回时按需回到首页
    @Override
    public void onBackPressed() {
        if (goToMain) {
            finishToMain();
        }else {
            finish();
        }
    }

    /**
     * 加载专题数据
     */
    public void getData() {
        // The request uses topicId, tagId, page and offset as they are at call time, so callers
        // set these fields first.
        if (topicRequest == null) {
            topicRequest = new HomeApi<>();
        }
        topicRequest.loadSideTagPage(topicId,tagId,page,offset,topicCallback);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectedTab = tab.getPosition();
            // The bounds check protects against a position with no matching tag. In the no-tag
            // case tags is null and tagId keeps its value.
            if (tags != null && selectedTab < tags.size()){
                tagId = tags.get(selectedTab).getTag_id();
            }
            // Points the header layout at the newly shown fragment so that scrolling is handed to
            // that page.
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
            // Repeats the tab listener's update so that selectedTab, tagId and the scrollable
            // child stay right however the page changes.
            selectedTab = position;
            if (tags != null && selectedTab < tags.size()){
                tagId = tags.get(selectedTab).getTag_id();
            }
            scrollableLayout.getHelper().setCurrentScrollableChild(fragments.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    //设置Tabs
    private void setupTabs(List<HomeSpecialTopicEntity.HomeSpecialTopicData.HomeSpecialTopicTag> tags) {
        // Builds one fragment and one title per tag. If there are no tags, it builds a single page
        // with tag id 0 and the title "专题".
        List<String> tabNames = new ArrayList<>();
        this.tags = tags;
        fragments = new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            for (int i=0; i<tags.size(); i++) {
                if (TextUtils.isEmpty(tags.get(i).getTag_name())) {
                    // A tag with no name gets a numbered title; for example, the tag at index 2 is
                    // titled "专题2".
                    tabNames.add("专题" + i);
                }else {
                    tabNames.add(tags.get(i).getTag_name());
                }
                // Only the first tag sets tagId and passes false as the last argument; every later
                // tag passes true.
                if (i == 0){
                    tagId = tags.get(i).getTag_id();
                    fragments.add(HomeSpecialTopicChildFragment.newInstance(0,topicId,tags.get(i).getTag_id(),false));
                }else {
                    fragments.add(HomeSpecialTopicChildFragment.newInstance(0,topicId,tags.get(i).getTag_id(),true));
                }
            }
        } else {
            tabNames.add("专题");
            fragments.add(HomeSpecialTopicChildFragment.newInstance(0,topicId,0,false));
        }

        // The adapter shares this fragments list, so the indices used by the listeners and by
        // setData match the pager positions.
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setNoScroll(true);

        // Binds the first page before any tab event fires, so the header knows its scrollable
        // child from the start.
        scrollableLayout.getHelper().setCurrentScrollableChild(fragments.get(0)); // 绑定当前可滚动子页
        viewPager.setCurrentItem(0); //设置当前页
    }

    /**
     * 跳入时，下拉刷新第一页
     */
    @Override
    public void onRefresh() {
        // Every refresh goes back to the first page with no offset before loading.
        page = 1;
        offset = 0;
        getData();
    }

    //Tabs Adapter
    private class TopicPagerAdapter extends FragmentStatePagerAdapter {

        private List<HomeSpecialTopicChildFragment> fragments;
        private List<String> titles;

        public TopicPagerAdapter(FragmentManager fm, List<HomeSpecialTopicChildFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * 释放 viewpager 与 tab 监听
     */
    @Override
    public void onDestroy() {
        // The listeners are removed before super.onDestroy, so they no longer reach this
        // activity's fields after it is torn down.
        if (viewPager !=null ){
            viewPager.clearOnPageChangeListeners();
        }
        if (tabLayout!=null){
            tabLayout.clearOnTabSelectedListeners();
        }
        super.onDestroy();
    }
}
