/*
 * Hosts a two-page view pager, hot and following, and puts its tab strip into the centre of the
 * tab bar. init registers the fragment on the app event bus and builds the pager; onDestroy
 * unregisters it. A tag made from the class name and the current time is handed to the pager
 * adapter, and only RedPointEvents with that tag and type 1 show the red dot, which is hidden
 * again when the second page is selected. User update events and onResume refresh the tab bar.
 */
package com.pelmevex.app251437.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.fragment.adapter.ShortVideoPagerAdapter;
import com.pelmevex.app251437.util.StaticUtil;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import event.UserUpdateEvent;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Left;
import com.qianfanyun.skinlibrary.bean.config.Right;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ColorUtil;
import com.pelmevex.app251437.util.ScreenUtil;

import event.RedPointEvent;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoFragment extends BaseHomeFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    /**
     * Red dot inside the inflated tab strip layout, found in applyTitleBar; the page listener and
     * onEvent change its visibility.
     */
    public ImageView redPoint;
    public ShortVideoPagerAdapter pagerAdapter;
    /**
     * Tells this instance's red point events apart from those of other instances; set in
     * initArguments before the pager adapter is created.
     */
    public String uniqueTag;
    public ShortVideoFragment() {
    }

    /**
     * The type is stored as a Serializable under the key "type" and read back in initArguments.
     */
    public static ShortVideoFragment newInstance(final StaticUtil.ShortVideoFragment.TYPE type) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void init() {
        MyApplication.getBus().register(this);
        initArguments();
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Forwards to the page currently shown; does nothing before the pager is set up.
        if (pagerAdapter != null && viewPager != null) {
            pagerAdapter.scrollToTopAndRefresh(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onVisible() {

    }

    public final void initArguments() {
        // Must be set before setupViewPager, which passes it to the adapter.
        uniqueTag = getClass().getName() + System.currentTimeMillis();
        // NEW_PAGE is the fallback when the fragment has no arguments.
        StaticUtil.ShortVideoFragment.TYPE type = StaticUtil.ShortVideoFragment.TYPE.NEW_PAGE;
        if (getArguments() != null) {
            type = (StaticUtil.ShortVideoFragment.TYPE) getArguments().getSerializable("type");
        }
        //viewpager数据加载
        setupViewPager();
    }


    public final void setupViewPager() {
        // Order fixes the page indexes: 0 is hot and 1 is following, which the listener below
        // depends on.
        String[] titles = new String[]{"热门", "关注"};
        pagerAdapter = new ShortVideoPagerAdapter(getChildFragmentManager(), titles, uniqueTag);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening the following page (index 1) hides its red dot.
                if (position == 1) {
                    redPoint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onInvisible() {
    }


    @Override
    public void applyTitleBar(com.qianfanyun.skinlibrary.bean.config.Module module) {
        if (mainTabBar != null) {
            int titleColor; //标题颜色
            int normalTextColor; //次级文字
            int indicatorColor; //底部指示器颜色
            // With no skin module, builds a default one: a back button that finishes the activity
            // if attached, main-colour title and indicator, dark grey unselected text, and one
            // right entrance linking to video publishing with photo_first=true.
            if (module == null) {
                module = new com.qianfanyun.skinlibrary.bean.config.Module();
                Left left = new Left();
                left.setLeft_option(100);
                module.setLeft(left);
                mainTabBar.getBackView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                String colorMain = ConfigHelper.getColorMain(mContext);
                titleColor = Color.parseColor(colorMain);
                normalTextColor = Color.parseColor("#222222");
                indicatorColor = Color.parseColor(colorMain);
                Right right = new Right();
                List<Entrance> flatEntrances = new ArrayList<>();
                Entrance entrance = new Entrance();
                entrance.setIcon("icon_pai_publish_video");
                entrance.setDirect(ScreenUtil.getString(R.string.app_name_pinyin) + "://paipublishvideo?photo_first=true");
                entrance.setTintColor("#666666");
                flatEntrances.add(entrance);
                right.setFlat_entrances(flatEntrances);
                module.setRight(right);
            } else {
                titleColor = Color.parseColor(module.getCenter().getTitle_color());
                // Unselected tab text is the title colour at 70% alpha.
                normalTextColor = ColorUtil.Companion.applyAlpha(titleColor, 0.7f);
                indicatorColor = Color.parseColor(module.getCenter().getTitle_color());
            }
            mainTabBar.bindModule(module);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_short_video_top, null, false);
            PagerSlidingTabStrip tabLayout = view.findViewById(R.id.tabLayout);
            redPoint = view.findViewById(R.id.imv_red_point);
            tabLayout.setUnselectTextColor(normalTextColor);
            tabLayout.setTextColor(titleColor);
            tabLayout.setIndicatorColor(indicatorColor);
            // Links the strip to viewPager so tab taps and swipes stay in step.
            tabLayout.setViewPager(viewPager);
            // Fixed width of 160 dp, full tab bar height, centred.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.dp2px(mContext, 160.0f), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            mainTabBar.addCenterView(view, params);
        }
    }

    public void onEvent(RedPointEvent eventMessage) {
        // Only events carrying this instance's tag and type 1 show the dot.
        if (uniqueTag.equals(eventMessage.getTag()) && eventMessage.getType() == 1) {
            redPoint.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTabBar();
    }

    public final void refreshTabBar() {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Refreshes the tab bar when the user data changes.
     */
    public void onEvent(UserUpdateEvent event) {
        refreshTabBar();
    }
}
