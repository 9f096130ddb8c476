/*
 * Builds a two-part screen: a collapsible header (ad carousel, entry blocks, recommended topics
 * and a hot ranking bar) above a two-tab feed pager, inside a ScrollableLayout wrapped by a
 * SwipeRefreshLayout. init wires the views and listeners, then requests recommendation data
 * through PostApi. A successful page-1 response fills the header sections, posts the entity on the
 * application bus and resizes the header to the sum of its visible parts. Pull-to-refresh, tab
 * reselection, a double tap on the title and two bus events all reload through one shared refresh
 * listener. The fragment registers on the bus during init and unregisters in onDestroy, keeps an
 * upload badge in step with stored publish records and the upload service, and ties carousel
 * auto-scroll to resume, pause and hidden state.
 */
package com.pelmevex.app251437.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.RadarActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.PaiFriendActivity;
import com.pelmevex.app251437.activity.Pai.PaiFriendMeetActivity;
import com.pelmevex.app251437.activity.Pai.PaiNearActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.Pai.PaiSubscribeActivity;
import com.pelmevex.app251437.activity.Pai.PaiTopicActivity;
import com.pelmevex.app251437.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app251437.activity.Pai.UploadVideoActivity;
import com.pelmevex.app251437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.model.PaiRecommendHolder;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.entity.pai.PaiRecommendEntity;
import com.pelmevex.app251437.entity.pai.Pai_PublishEntity;
import com.pelmevex.app251437.fragment.adapter.PaiRecommendAdAdapter;
import com.pelmevex.app251437.fragment.adapter.PaiRecommendBarAdapter;
import com.pelmevex.app251437.fragment.adapter.TopicRecommendAdapter;
import com.pelmevex.app251437.fragment.pai.adapter.PaiDynamicPagerAdapter;
import com.pelmevex.app251437.model.publish.UploadPaiSuccessEvent;
import com.pelmevex.app251437.model.publish.ValueHolder;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.CyclePaiViewPager;
import com.pelmevex.app251437.wedgit.DoubleTapTextView;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app251437.wedgit.PaiViewPager;
import com.pelmevex.app251437.wedgit.PublishChoiceDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

/**
 * 拍页面
 */

public class PaiFragment extends BaseFragment2 {

    /**
     * Outer scroll container; its scrollY compared with getMaxScrollY decides whether reselect and
     * double tap refresh the whole screen or only the current tab page.
     */
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.ll_header_container)
    LinearLayout llHeaderContainer;
    /**
     * Two-page feed pager; its current item picks the page the adapter refreshes and the page
     * whose readiness lets the outer layout scroll.
     */
    @BindView(R.id.view_pager)
    PaiViewPager viewPager;
    @BindView(R.id.div_block)
    View dividerBlock;
    @BindView(R.id.tab_layout)
    PagerSlidingTabStrip tabLayout;

    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.cycle_view_pager)
    CyclePaiViewPager cycleViewPager;

    @BindView(R.id.ll_recommend_topic)
    LinearLayout llRecommendTopic;
    @BindView(R.id.div_recommend)
    View dividerRecommend;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.rl_recommend_topic_top)
    RelativeLayout rlRecommendTopicTop;

    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.ll_recommend_hot)
    LinearLayout llRecommendHot;
    @BindView(R.id.rl_day_hot_top)
    RelativeLayout rlDayHotTop;
    /**
     * Spacer shown and hidden together with the ranking section, and counted in the header height
     * when visible.
     */
    @BindView(R.id.tab_div)
    View tabHold;
    @BindView(R.id.div_tab)
    View dividerTab;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_block)
    LinearLayout llBlock;
    @BindView(R.id.rl_block_nearby)
    RelativeLayout rlBlockNearby;
    @BindView(R.id.rl_block_talent)
    RelativeLayout rlBlockTalent;
    @BindView(R.id.rl_block_friend)
    RelativeLayout rlBlockFriend;
    @BindView(R.id.rl_block_topic)
    RelativeLayout rlBlockTopic;
    @BindView(R.id.tv_upload_size)
    TextView tvUploadSize;
    @BindView(R.id.rl_block_meet)
    RelativeLayout rl_block_meet;

    @BindView(R.id.sdv_icon_pai)
    SimpleDraweeView sdv_icon_pai;
    @BindView(R.id.imv_red_point)
    ImageView imvRedPoint;

    @BindView(R.id.imv_pai)
    SimpleDraweeView imv_pai;
    @BindView(R.id.tv_pai)
    DoubleTapTextView tvPai;

    @BindView(R.id.paifragment_tool_bar)
    Toolbar paifragment_tool_bar;

    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;

    /**
     * Paging cursor sent with each recommendation request; both start at 0, a refresh sets page to
     * 1 and lastId to 0, and the failure retry reads these fields at click time rather than the
     * values of the failed call.
     */
    private int lastId;
    private int page;
    /**
     * Loader for the header data, created in init before the first request is made.
     */
    private PostApi<PaiRecommendEntity> recommendLoader;
    private TopicRecommendAdapter topicAdapter;
    private PaiRecommendBarAdapter hotBarAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private PaiDynamicPagerAdapter pagerAdapter;
    /**
     * Kept in a field so tab reselect, double tap and bus events can run the same refresh as a
     * swipe.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    PaiRecommendAdAdapter topAdAdapter;
    /**
     * Permissions checked before recording; only the ones not yet granted are requested.
     */
    private String[] permissions;
    /**
     * Reused list of permissions found not granted during the latest recording attempt.
     */
    private List<String> deniedPermissions = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai;
    }

    //初始化
    @Override
    protected void init() {
        // Steps run in a fixed order: listeners and bus registration first, then the loader, which
        // the final loadRecommend call needs. The header height is sized once here from the
        // initial visibilities and again after data arrives. page and lastId still hold their
        // field defaults of 0 on this first request.
        ButterKnife.bind(getActivity());
        initClickListeners();
        updateIcon();
        recommendLoader = new PostApi<PaiRecommendEntity>();
        // loadingView comes from the base class and is checked for null; when present it is pushed
        // down by 50dp, converted to pixels for this screen, before the spinner shows.
        if (loadingView != null) {
            loadingView.setPaddingTop(ScreenUtil.dp2px(mContext, 50.0F));
            loadingView.showLoading(false);
        }
        initScrollableLayout();
        initRefresh();
        initAdBanner();
        initBlocks();
        initRecommendTopic();
        initHotBar();
        initTabTitles();
        initPagerAdapter();
        loadRecommend(page, lastId);
    }

    //初始化listener
    private void initClickListeners() {
        // Registered here and unregistered only in onDestroy, so the fragment stays registered
        // while paused or hidden.
        MyApplication.getBus().register(this);


        // Zero insets let the toolbar content reach its left and right edges.
        paifragment_tool_bar.setContentInsetsAbsolute(0, 0);

        imv_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs a logged-in user and a passing bind check; a guest is sent to
                // LoginActivity, while a failed bind check starts nothing here.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(mContext, 2)) {

                        // The dialog is final so both listeners can dismiss it; the first runs the
                        // permission-checked recording flow, the second opens PaiPublishActivity.
                        final PublishChoiceDialog dialog = new PublishChoiceDialog(mContext);
                        dialog.setOnClickListeners(new View.OnClickListener() {//录制
                                     @Override
                                     public void onClick(View view) {
                                         startRecordVideo();
                                         dialog.dismiss();
                                     }
                                 }, new View.OnClickListener() {//发帖
                                     @Override
                                     public void onClick(View view) {
                                         Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                         startActivity(intent);
                                         dialog.dismiss();
                                     }
                                 }
                        );
                        dialog.show();
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });


        tvPai.setText(R.string.pai_name);

        // Double tapping the title runs the fragment's own onDoubleTap, the same scroll-to-top and
        // refresh flow.
        tvPai.setOnDoubleTapListener(new DoubleTapTextView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                PaiFragment.this.onDoubleTap();
            }
        });
        imv_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ScreenUtil.checkBindStatus(mContext, 2)) {

                        // 设置一个Tag，进入后跳过选择图片的页面，直接进入发图文的界面
                        Intent intent = new Intent(mContext, PaiPublishActivity.class);
                        intent.putExtra("long_click_publish_text", true);
                        intent.putExtra("need_start_photo_select_activity", false);
                        DebugLog.logWarning("onLongClick_Pai", "longClick pai publish text...");
                        startActivity(intent);

                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });

        // The cast requires the host activity to be a MainTabActivity.
        sdv_icon_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainTabActivity) getActivity()).showshawdon();
            }
        });

        // Long press opens account management only for logged-in users; returning true consumes
        // the press so the click handler above does not also run on release.
        sdv_icon_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(mContext, ManagerAccountActivity.class);
                    mContext.startActivity(intent);
                }
                return true;
            }
        });

        // The upload bar, made visible by refreshUploadCount, leads to UploadVideoActivity.
        rlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UploadVideoActivity.class));
            }
        });

    }

    // 登录时显示头像, 未登录时显示默认图标并着色
    private void updateIcon() {

        // Runs at init and on every onResume, so a login or logout made elsewhere shows once the
        // fragment resumes.
        if (UserManager.getInstance().isLoggedIn()) {
            if (sdv_icon_pai == null) {
                DebugLog.logWarning("PaiFragment_setIcon", "setIcon is null");
            } else {
                DebugLog.logWarning("PaiFragment_setIcon", "setIcon not null");
                try {
                    // Concatenating with an empty string turns a null face URL into the text null
                    // instead of throwing; exceptions from parsing or loading are caught and
                    // printed. Clearing the color filter removes the tint the guest branch
                    // applies.
                    String uri = UserManager.getInstance().getFaceUrl() + "";
                    ImageUtils2.loadUri(sdv_icon_pai, Uri.parse(uri));
                    sdv_icon_pai.setColorFilter(null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        } else {
            if (sdv_icon_pai != null) {
                ImageUtils2.loadUri(sdv_icon_pai, Uri.parse("res:///" + R.mipmap.icon_login_head));
                sdv_icon_pai.setColorFilter(ContextCompat.getColor(mContext, R.color.color_top_icon_tint));
            }
        }

    }

    //初始化ScrollableLayout
    private void initScrollableLayout() {
        updateHeaderHeight();
        // The layout asks this delegate whether the inner content can scroll vertically; the
        // answer is whether the pager page now shown is ready. pagerAdapter is read at call time,
        // and init assigns it before returning.
        slRoot.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                return pagerAdapter.isPageReady(viewPager.getCurrentItem());
            }
        });
    }

    //初始化SwipeRefreshLayout
    private void initRefresh() {
        if (swipeRefreshLayout == null) {
            if (loadingView != null) {
                loadingView.showLoading(false);
            }
        }
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Each refresh restarts paging at page 1 with lastId 0, reloads the header data and posts
        // a holder of type 2 on the bus.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                lastId = 0;
                loadRecommend(page, lastId);
                PaiRecommendHolder holder = new PaiRecommendHolder();
                holder.setType(2);
                MyApplication.getBus().post(holder);
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    //初始化广告banner
    private void initAdBanner() {
        // Both the ad area and the carousel get a height of screen width divided by 3.3023; a 1080
        // pixel wide screen gives 327.04, truncated to 327. calcHeaderHeight adds this same height
        // when the ad area is visible.
        rlAd.getLayoutParams().height = (int) (AppConfig.screenWidth / 3.3023);
        cycleViewPager.getLayoutParams().height = (int) (AppConfig.screenWidth / 3.3023);
        // Dragging the carousel must not start a pull-to-refresh.
        lockRefreshOnTouch(cycleViewPager);
    }

    //初始化模块
    private void initBlocks() {

        // A hide flag of 1 removes the whole block row, which calcHeaderHeight then leaves out;
        // any other value shows it.
        if (ConfigManager.getInstance().getIsNeedHide() == 1) {
            llBlock.setVisibility(View.GONE);
        } else {
            llBlock.setVisibility(View.VISIBLE);
        }
        // Captured once here; the click handlers below test this snapshot, not the live setting.
        final boolean redPointRead = SettingsManager.getInstance().isFriendRedPointRead();
        if (!redPointRead) {
            imvRedPoint.setVisibility(View.VISIBLE);
        } else {
            imvRedPoint.setVisibility(View.GONE);
        }
        // Friend block type 0 shows both the friend and meet entries with in-app screens. Any
        // other type depends on the configured friend URL: an empty one hides both entries;
        // otherwise the meet entry is hidden and the friend entry opens the URL through
        // IntentHelper.
        if (ConfigManager.getInstance().getFriendBlockType() == 0) {
            rlBlockFriend.setVisibility(View.VISIBLE);
            rlBlockFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first click persists the red point as read and hides the dot before
                    // navigating.
                    if (!redPointRead) {
                        SettingsManager.getInstance().setFriendRedPointRead(true);
                        imvRedPoint.setVisibility(View.GONE);
                    }
                    Intent intent = new Intent(mContext, PaiFriendActivity.class);
                    // Flags the launch source with a boolean extra.
                    intent.putExtra("IsFromPaiFragment", true);

                    startActivity(intent);
                }
            });

            rl_block_meet.setVisibility(View.VISIBLE);
            rl_block_meet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, PaiFriendMeetActivity.class);
                    startActivity(intent);

                }
            });
        } else {
            if (StringUtils.isEmpty(ConfigManager.getInstance().getFriendBlockUrl())) {
                rlBlockFriend.setVisibility(View.GONE);
                rl_block_meet.setVisibility(View.GONE);
            } else {
                rl_block_meet.setVisibility(View.GONE);
                // 配置了链接时, 好友入口打开该链接
                rlBlockFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!redPointRead) {
                            SettingsManager.getInstance().setFriendRedPointRead(true);
                            imvRedPoint.setVisibility(View.GONE);
                        }
                        IntentHelper.openWebUrl(mContext, ConfigManager.getInstance().getFriendBlockUrl(), null);
                    }
                });

                rl_block_meet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, PaiFriendMeetActivity.class);
                        startActivity(intent);

                    }
                });
            }
        }


        rlBlockTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaiTopicActivity.class);
                startActivity(intent);
            }
        });

        rlBlockNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nearby requires login; logged-in users get RadarActivity when the radar switch
                // is on and PaiNearActivity otherwise.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (ConfigManager.getInstance().isOpenRadar()) {
                        Intent intent = new Intent(mContext, RadarActivity.class);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, PaiNearActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        rlBlockTalent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaiSubscribeActivity.class);
                startActivity(intent);
            }
        });
    }

    //初始化推荐话题
    private void initRecommendTopic() {
        // The topic section header and the topic block both open PaiTopicActivity.
        rlRecommendTopicTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaiTopicActivity.class);
                startActivity(intent);
            }
        });
        // The horizontal topic list locks pull-to-refresh while it is dragged.
        lockRefreshOnTouch(rvTopic);
    }

    //初始化排行榜
    private void initHotBar() {
        rlDayHotTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Pai_WeekorMonthHotActivity.class);
                startActivity(intent);
            }
        });
        // Same refresh lock for the horizontal ranking list.
        lockRefreshOnTouch(rvHot);
    }

    //初始化tab
    private void initTabTitles() {
        // Titles are in tab order, so indexes 0 and 1 match the pager positions used by
        // refreshPage and updatePage.
        tabTitles.add("\u6700\u65b0\u52a8\u6001");
        tabTitles.add("\u597d\u53cb\u52a8\u6001");
    }

    private void initPagerAdapter() {
        // The child fragment manager nests the tab pages under this fragment; the tab strip is
        // attached after the adapter is set, since it reads page titles from the pager's adapter.
        pagerAdapter = new PaiDynamicPagerAdapter(getChildFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    private void updateHeaderHeight() {
        // Width -1 is MATCH_PARENT; the height is the sum from calcHeaderHeight, so this has to
        // run again whenever a header section changes visibility.
        llHeaderContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, calcHeaderHeight()));
    }

    //加载推荐列表
    private void loadRecommend(int page, int lastId) {
        // Success goes through handleRecommend; a request error shows the failure code on
        // loadingView and installs a retry.
        recommendLoader.loadById(page, lastId, new ApiCallback<PaiRecommendEntity>() {
            @Override
            public void onSuccess(PaiRecommendEntity data) {
                PaiRecommendEntity entity = (PaiRecommendEntity) data;
                handleRecommend(entity);
            }

            @Override
            public void onError(Request request, Exception e, int ret) {
                loadingView.showFailed(ret);
                // The retry uses the current page and lastId fields, so a refresh started in
                // between changes what is retried.
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadRecommend(PaiFragment.this.page, PaiFragment.this.lastId);
                    }
                });
            }

            public void handleRecommend(PaiRecommendEntity entity) {
                super.onSuccess(entity);
                // The swipe spinner stops on every delivered response, whether ret signals success
                // or an error.
                swipeRefreshLayout.setRefreshing(false);
                // ret 0 is success; only a request for page 1 updates the header and posts on the
                // bus, and page here is the argument given to loadRecommend, not the field.
                if (entity.getRet() == 0) {
                    if (page == 1) {
                        PaiRecommendHolder holder = new PaiRecommendHolder();
                        holder.setType(1);
                        holder.setRecommend(entity);
                        MyApplication.getBus().post(holder);

                        // Each section is updated only when its list is present: null leaves it as
                        // it was, an empty list hides it.
                        List<PaiRecommendEntity.DataEntity.TopAdEntity> ads = entity.getData().getTop_ad();
                        if (ads != null) {
                            showTopAds(ads);
                        }

                        List<PaiRecommendEntity.DataEntity.TopicsEntity> topics = entity.getData().getTopics();
                        if (topics != null) {
                            showTopics(topics, entity.getData().isClose_topics_cover());
                        }

                        List<PaiRecommendEntity.DataEntity.BarEntity> bars = entity.getData().getBar();
                        if (bars != null) {
                            showHotBars(bars);
                        }

                        // Recomputed after the show methods change visibilities; hiding an empty
                        // ad area, for example, takes its 327 pixels out of the total.
                        updateHeaderHeight();
                        loadingView.dismissLoadingView();

                    }
                } else {
                    // A non-zero ret shows that code as a failure with the same retry as a request
                    // error.
                    loadingView.showFailed(entity.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRecommend(PaiFragment.this.page, PaiFragment.this.lastId);
                        }
                    });
                }
            }
        });
    }

    /**
     * An empty list hides the ad area; otherwise the adapter is created once and reused. Two or
     * more ads give pager type 1 with the indicator shown, a single ad gives type 0 with it
     * hidden, and auto-scroll is started in both cases.
     */
    private void showTopAds(List<PaiRecommendEntity.DataEntity.TopAdEntity> newData) {
        if (newData.size() == 0) {
            rlAd.setVisibility(View.GONE);
        } else {
            rlAd.setVisibility(View.VISIBLE);

            if (topAdAdapter == null) {
                topAdAdapter = new PaiRecommendAdAdapter(mContext);
            }

            topAdAdapter.setData(newData);
            cycleViewPager.setAdapter(topAdAdapter);
            cycleViewPager.setItemCount(newData.size());
            indicator.setViewPager(cycleViewPager);
            if (newData.size() > 1) {

                cycleViewPager.setPagerType(1);
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(cycleViewPager);
            } else {
                cycleViewPager.setPagerType(0);
                indicator.setVisibility(View.GONE);

            }
            cycleViewPager.startAutoScroll();
        }
    }

    /**
     * An empty list hides the topic section and its divider; a non-empty list shows the section
     * but leaves the divider's visibility as it was. The adapter and its horizontal layout manager
     * are created on first use only; later calls replace the topics and apply the hide-details
     * flag from the response.
     */
    private void showTopics(List<PaiRecommendEntity.DataEntity.TopicsEntity> newData, boolean hideTopicDetails) {
        if (newData.size() == 0) {
            llRecommendTopic.setVisibility(View.GONE);
            dividerRecommend.setVisibility(View.GONE);
        } else {
            llRecommendTopic.setVisibility(View.VISIBLE);

            if (topicAdapter == null) {
                topicAdapter = new TopicRecommendAdapter(mContext);
                rvTopic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvTopic.setAdapter(topicAdapter);
            }

            topicAdapter.replaceTopics(newData);
            topicAdapter.setHideDetails(hideTopicDetails);
        }
    }

    /**
     * The ranking section and the tab spacer follow whether the list is empty, but the adapter is
     * still created and given the data, even when it is an empty list.
     */
    private void showHotBars(List<PaiRecommendEntity.DataEntity.BarEntity> newData) {
        if (newData.size() == 0) {
            llRecommendHot.setVisibility(View.GONE);
            tabHold.setVisibility(View.GONE);
        } else {
            llRecommendHot.setVisibility(View.VISIBLE);
            tabHold.setVisibility(View.VISIBLE);
        }
        if (hotBarAdapter == null) {
            hotBarAdapter = new PaiRecommendBarAdapter(mContext);
            rvHot.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvHot.setAdapter(hotBarAdapter);
        }
        hotBarAdapter.setData(newData);

    }


    /**
     * While a finger moves on the given view, pull-to-refresh is disabled so horizontal drags are
     * not taken as a refresh pull; release or cancel enables it again. Returning false leaves the
     * event to the view's own handling.
     */
    private void lockRefreshOnTouch(ViewGroup view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (swipeRefreshLayout.isEnabled()) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Sums the layout heights of header pieces whose visibility is VISIBLE; GONE or INVISIBLE
     * pieces add nothing. Example: ad area 327, block row 200 and tab strip 120 visible,
     * everything else hidden, gives 647. The values come from layout params, not measured sizes.
     */
    private int calcHeaderHeight() {
        int result = 0;
        if (rlAd.getVisibility() == View.VISIBLE) {
            result += rlAd.getLayoutParams().height;
        }

        if (llBlock.getVisibility() == View.VISIBLE) {
            result += llBlock.getLayoutParams().height;
        }

        if (dividerBlock.getVisibility() == View.VISIBLE) {
            result += dividerBlock.getLayoutParams().height;
        }

        if (llRecommendTopic.getVisibility() == View.VISIBLE) {
            result += llRecommendTopic.getLayoutParams().height;
        }

        if (dividerRecommend.getVisibility() == View.VISIBLE) {
            result += dividerRecommend.getLayoutParams().height;
        }

        if (llRecommendHot.getVisibility() == View.VISIBLE) {
            result += llRecommendHot.getLayoutParams().height;
        }

        if (tabLayout.getVisibility() == View.VISIBLE) {
            result += tabLayout.getLayoutParams().height;
        }


        if (tabHold.getVisibility() == View.VISIBLE) {
            result += tabHold.getLayoutParams().height;
        }

        if (dividerTab.getVisibility() == View.VISIBLE) {
            result += dividerTab.getLayoutParams().height;
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume refreshes the upload badge, restarts the carousel and reloads the avatar.
        refreshUploadCount();
        startCycle();
        updateIcon();
    }

    /**
     * Upload events only recompute the badge.
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        refreshUploadCount();
    }

    /**
     * ValueHolder events recompute the badge the same way.
     */
    public void onEvent(ValueHolder event) {
        refreshUploadCount();
    }

    /**
     * With the upload service running, counts this user's records that have a video, state 1 or 2
     * and a file still on disk, shows the count on the upload bar and hides the bar at zero.
     * Example: one record without video, one in state 1 with its file and one in state 2 whose
     * file is gone gives a count of 1.
     */
    private void refreshUploadCount() {
        if (ScreenUtil.isServiceRunning(mContext, UpLoadService.class.getName())) {
            int count = 0;
            // Scoped to the current user's uid2; the id desc ordering does not change the count.
            List<Pai_PublishEntity> pai_publishEntityList = new Select().from(Pai_PublishEntity.class).where(" uid = ? ", UserManager.getInstance().getUid2()).orderBy(" id desc").execute();
            Iterator<Pai_PublishEntity> it = pai_publishEntityList.iterator();
            while (it.hasNext()) {
                Pai_PublishEntity pai_publishEntity = it.next();
                if (pai_publishEntity.getVideo() != null) {
                    if (pai_publishEntity.getState() == 1 || pai_publishEntity.getState() == 2) {
                        if (FileUtils.exists(pai_publishEntity.getVideo().getUrl())) {
                            count++;
                        }
                    }
                }
            }

            if (count <= 0) {
                if (rlUpload != null) {
                    rlUpload.setVisibility(View.GONE);
                }
            } else {
                if (rlUpload != null) {
                    rlUpload.setVisibility(View.VISIBLE);
                }
                if (tvUploadSize != null) {
                    tvUploadSize.setText(count + "");
                }
            }
        } else {
            // Without the service the bar is hidden, and here the video and file checks of the
            // counting branch do not apply: every record in state 1 or 2 is saved with state 4.
            if (rlUpload != null) {
                rlUpload.setVisibility(View.GONE);
            }
            //如果service没有启动, 将所有上传中的/重试中的 都设置为失败状态
            List<Pai_PublishEntity> pai_publishEntityList = new Select().from(Pai_PublishEntity.class).where(" uid = ? ", UserManager.getInstance().getUid2()).orderBy(" id desc").execute();

            Iterator<Pai_PublishEntity> it = pai_publishEntityList.iterator();
            while (it.hasNext()) {
                Pai_PublishEntity pai_publishEntity = it.next();
                if (pai_publishEntity.getState() == 1 || pai_publishEntity.getState() == 2) {
                    pai_publishEntity.setState(4);
                    pai_publishEntity.save();
                }
            }
        }
    }

    public void onEventMainThread(CouponModel model) {
        // Resets the avatar to the bundled head icon through a package-qualified res URI, then
        // runs the same refresh as a pull; the null check covers events arriving before
        // initRefresh.
        String uri = "res://" + getActivity().getPackageName() + "/" + R.mipmap.icon_login_head;
        ImageUtils2.loadUri(sdv_icon_pai, Uri.parse(uri));
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * RangeModel events trigger a full refresh.
     */
    public void onEventMainThread(RangeModel model) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initClickListeners.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onFirstVisible() {
    }

    //录制
    private void startRecordVideo() {
        // Cleared first because the list is a field reused across attempts.
        deniedPermissions.clear();

        // Runtime permissions exist from Android 6.0 (M); on older versions they are granted at
        // install, so the recorder opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(mContext, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {

                    deniedPermissions.add(permissions[i]);
                }
            }

            // With every permission granted the recorder opens with a slide-in-from-bottom
            // animation; otherwise only the missing ones are requested with code 0, answered in
            // onRequestPermissionsResult.
            if (deniedPermissions.size() == 0) {

                startActivity(new Intent(mContext, RecordVideoActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);

            } else {

                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 0);
            }

        } else {
            startActivity(new Intent(mContext, RecordVideoActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 0 is the recording request; other codes go to the base class. u becomes true only
        // if every result is granted: a denial breaks out with false, and an empty result array,
        // as when the request is interrupted, also leaves it false and shows the failure toast.
        if (requestCode == 0) {
            boolean u = false;
            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    u = false;
                    break;
                }
                u = true;
            }
            if (u) {

                startActivity(new Intent(mContext, RecordVideoActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);

            } else {
                Toast.makeText(mContext, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onTabReselected() {
        // Returns early if the views are not bound yet.
        if (slRoot == null || swipeRefreshLayout == null) {
            return;
        }

        // Example with a max scroll of 600: scrollY 250 is reset to 0, the spinner shows and the
        // full refresh runs 300 ms later through the view's handler; scrollY 600 keeps the header
        // collapsed and only the current tab page is refreshed.
        if (slRoot.getScrollY() < slRoot.getMaxScrollY()) {
            slRoot.a();
            slRoot.setScrollY(0);
        }
        DebugLog.logDebugMessage("sl root scrollY===>" + slRoot.getScrollY());
        if (slRoot.getScrollY() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            }, 300);
        } else if (viewPager != null) {
            int position = viewPager.getCurrentItem();
            // Any position other than 0 maps to page 1.
            if (position == 0) {
                pagerAdapter.refreshPage(0);
            } else {
                pagerAdapter.refreshPage(1);
            }
        }
    }

    @Override
    public void onDoubleTap() {


        // Same flow as onTabReselected, without its null guard, and calling updatePage instead of
        // refreshPage when the header is collapsed.
        if (slRoot.getScrollY() < slRoot.getMaxScrollY()) {
            slRoot.a();
            slRoot.setScrollY(0);
        }
        DebugLog.logDebugMessage("sl root scrollY===>" + slRoot.getScrollY());
        if (slRoot.getScrollY() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            }, 300);
        } else if (viewPager != null) {
            int position = viewPager.getCurrentItem();
            if (position == 0) {
                pagerAdapter.updatePage(0);
            } else {
                pagerAdapter.updatePage(1);
            }
        }
    }

    @Override
    public void onLazyLoad() {
    }

    private void startCycle() {
        // The null and visibility checks make calls before binding, or on an invisible carousel,
        // do nothing.
        if (cycleViewPager != null && cycleViewPager.getVisibility() == View.VISIBLE) {
            cycleViewPager.startAutoScroll();
        }
    }

    private void stopCycle() {
        if (cycleViewPager != null && cycleViewPager.getVisibility() == View.VISIBLE) {
            cycleViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while paused and restarts in onResume.
        stopCycle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the carousel and showing it again restarts it, as onPause and onResume do.
        if (hidden) {
            stopCycle();
        } else {
            startCycle();
        }
    }


}
