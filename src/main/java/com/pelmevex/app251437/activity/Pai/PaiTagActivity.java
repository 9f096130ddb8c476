/*
 * Shows one topic's detail screen: it reads the topic id and name from a VIEW intent's "tid" query
 * parameter or from extras, then builds a two-page ViewPager of newest and hottest post lists
 * under a collapsible header inside a ScrollableLayout. Only page 1 of the "new" list carries
 * topic metadata, which bindTopicInfo writes into the header, the HTML intro WebView, the
 * group-chat row and the share fields. The hot list is fetched separately by loadHotDatas, and the
 * public retry and load-more methods share the newPage and hotPage counters with the network
 * callbacks. followStatus starts from an intent extra, is replaced by the server's value, and is
 * flipped by toggleFollow after a successful request started from the share dialog. Posting needs
 * a logged-in user, and video recording first passes a runtime permission check.
 */
package com.pelmevex.app251437.activity.Pai;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.JoinGroupConfirmActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.pai.PaiFloatEntity;
import com.pelmevex.app251437.entity.pai.Pai_Tag_HotFragmentEntity;
import com.pelmevex.app251437.entity.pai.Pai_Tag_NewFragmentEntity;
import com.pelmevex.app251437.entity.pai.Pai_Tag_NewFragmentEntity.DataEntity.TopicEntity;
import com.pelmevex.app251437.fragment.pai.Pai_Topic_HotFragment;
import com.pelmevex.app251437.fragment.pai.Pai_Topic_NewFragment;
import com.pelmevex.app251437.fragment.pai.pager.FragmentPagerAdapterExt;
import com.pelmevex.app251437.fragment.pai.pager.ScrollableBaseFragment;
import com.pelmevex.app251437.model.flags.Counter;
import com.pelmevex.app251437.util.AppConstants;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.GroupJoinHelper;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app251437.wedgit.PublishChoiceDialog;
import com.pelmevex.app251437.wedgit.TouchWebView;
import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app251437.wedgit.dialog2.ShareDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * 话题详情
 */
public class PaiTagActivity extends BaseActivity {
    /**
     * Assigned in loadGlobalAd and used there to look up fragments already registered under their
     * tags, so that existing fragment instances are reused instead of duplicated.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.icon_pai_photo)
    FloatingActionButton icon_pai_photo;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.rl_top_doubletap)
    DoubleTapRelativeLayout rl_top_doubletap;

    @BindView(R.id.scrollable_layout)
    ScrollableLayout scrollable_layout;
    @BindView(R.id.pai_topic_detail)
    LinearLayout pai_topic_detail;

    @BindView(R.id.top_view)
    LinearLayout top_view;
    @BindView(R.id.tv_topic_title)
    TextView tv_topic_title;
    @BindView(R.id.tv_topic_participate_num)
    TextView tv_topic_participate_num;
    @BindView(R.id.topic_image_bg)
    SimpleDraweeView topic_image_bg;
    @BindView(R.id.img_author)
    SimpleDraweeView img_author;
    @BindView(R.id.tv_participants_num)
    TextView tv_participants_num;
    @BindView(R.id.sdv_head_one)
    SimpleDraweeView sdv_head_one;
    @BindView(R.id.sdv_head_two)
    SimpleDraweeView sdv_head_two;
    @BindView(R.id.sdv_head_thress)
    SimpleDraweeView sdv_head_thress;
    @BindView(R.id.sdv_head_four)
    SimpleDraweeView sdv_head_four;
    @BindView(R.id.sdv_head_five)
    SimpleDraweeView sdv_head_five;
    @BindView(R.id.ll_participants)
    LinearLayout ll_participants;
    @BindView(R.id.ll_topic_detail)
    LinearLayout ll_topic_detail;
    @BindView(R.id.ll_view_topic_detail)
    LinearLayout ll_view_topic_detail;
    @BindView(R.id.tv_view_operate)
    TextView tv_view_operate;
    @BindView(R.id.tip_arrow)
    SimpleDraweeView tip_arrow;
    @BindView(R.id.webview)
    TouchWebView webview;
    @BindView(R.id.view_webview_top)
    View view_webview_top;
    @BindView(R.id.llChat)
    LinearLayout llChat;
    @BindView(R.id.smvGroupHead)
    SimpleDraweeView smvGroupHead;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.tvGroupDesc)
    TextView tvGroupDesc;
    @BindView(R.id.ivJoinGroup)
    ImageView ivJoinGroup;
    @BindView(R.id.tvFill)
    TextView tvFill;

    /**
     * Extra keys a caller uses to pass the topic id and the topic name; either one alone is enough
     * to start loading.
     */
    public static final String TAG_ID = "tag_id";
    public static final String TAG_NAME = "tag_name";
    /**
     * Each list has its own API instance, so a request for the new list and one for the hot list
     * can be in flight together.
     */
    private PostApi<Pai_Tag_NewFragmentEntity> newListApi;
    private PostApi<Pai_Tag_HotFragmentEntity> hotListApi;
    private ShareDialog shareDialog;
    private ImageActionDialog imageActionDialog;
    /**
     * Starts as null and is filled by initAfterCreate. bindTopicInfo later replaces it with the id
     * from the server, so refreshes and follow calls use that id even when the screen was opened
     * by name only.
     */
    private String tagId = null;
    private String tagName = null;
    /**
     * Both counters are 1-based. A refresh resets them to 1, and the LoadMore methods increment
     * them before requesting.
     */
    private int newPage = 1;
    private int hotPage = 1;
    /**
     * All share fields stay empty until page 1 of the new list returns a topic; rl_share is
     * disabled until then.
     */
    private String shareTopicId = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImage = "";
    private String shareUrl = "";
    private int followStatus = 0;// 0 未关注 1 已关注
    /**
     * Tracks whether ll_topic_detail is currently shown; the click listener on
     * ll_view_topic_detail reads it and flips it.
     */
    private boolean detailExpanded = true;
    /**
     * The order must match topicFragments, where index 0 is the new list and index 1 is the hot
     * list; the refresh and double-tap handlers rely on the same indexes.
     */
    private static final String[] tabTitles = new String[]{"最新", "最赞"};
    private List<ScrollableBaseFragment> topicFragments = new ArrayList<>();
    private TopicPagerAdapter topicPagerAdapter;
    /**
     * Decides what back does: true goes to the main screen through finishToMain, and false simply
     * finishes.
     */
    private boolean openedFromLink = false;
    /**
     * Position of the list item that opened this screen. toggleFollow sends it back in a Counter
     * event after an unfollow; -1 means the caller gave none.
     */
    private int followItemPosition = -1;
    private Drawable joinGroupIcon;
    /**
     * Tint colours for the join-group icon: joinColor while the group accepts members, fullColor
     * once it is full.
     */
    private int joinColor = Color.parseColor("#15BFFF");
    private int fullColor = Color.parseColor("#FFDCD7D7");
    /**
     * Makes the full-screen loading view appear only before the first new-list request, not on
     * refreshes or load-more.
     */
    private boolean firstLoad = true;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_topic_detail);
        ButterKnife.bind(this);
        // The guard avoids registering twice; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);
        try {
            //从其他应用启动
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                // In an external VIEW launch the topic comes from the link's "tid" query
                // parameter; no name is expected from this path.
                Uri uri = getIntent().getData();
                if (uri != null) {
                    try {
                        tagId = uri.getQueryParameter("tid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When this activity is the task root, no app screen lies below it, so back
                    // must open the main screen rather than leave the app.
                    if (isTaskRoot()) {
                        openedFromLink = true;
                    } else {
                        openedFromLink = false;
                    }
                }
            } else {
                // For in-app launches the caller decides through "isGoToMain". If the intent has
                // no extras, getExtras() returns null, the call throws, and the outer catch sets
                // tagId to "".
                openedFromLink = getIntent().getBooleanExtra("isGoToMain", false);
                tagId = getIntent().getExtras().getString(TAG_ID, "");
            }

        } catch (Exception e) {
            tagId = "";
        }

        try {
            // Every '#' is removed, so "#abc#" becomes "abc". Missing extras make getExtras()
            // null, and the catch then leaves tagName as "".
            tagName = getIntent().getExtras().getString(TAG_NAME, "");
            if (tagName.contains("#")) {
                tagName = tagName.replace("#", "");
            }
        } catch (Exception e) {
            tagName = "";
        }

        // Follow state and list position as given by the list that opened this screen; the follow
        // state is overwritten once the topic loads.
        followStatus = getIntent().getIntExtra("pai_follow_topic", 0);// 0 取消关注 1 关注
        followItemPosition = getIntent().getIntExtra("pai_follo_topic_item_position", -1);


        // Only when both id and name are empty does the screen give up with "not found"; otherwise
        // all UI setup and the first load happen in loadGlobalAd.
        if (StringUtils.isEmpty(tagId) && StringUtils.isEmpty(tagName)) {
            loadingView.showNotFound(true);
        } else {
            loadGlobalAd();
        }
    }

    /**
     * Builds the whole screen: toolbar, both fragments, pager and tabs, scroll coordination,
     * listeners, the WebView and the header height tracker. It also starts the first new-list
     * load. The fragments must exist before bindListeners runs, because it attaches scroll
     * callbacks to them.
     */
    private void loadGlobalAd() {
        fragmentManager = getSupportFragmentManager();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);

        // Passes the same openedFromLink flag that onBackPressed uses to the base class.
        setSlidrCanBackIsGoMain(openedFromLink);
        imageActionDialog = new ImageActionDialog(this);
        // 创建Fragment
        hotTopicFragment = (Pai_Topic_HotFragment) fragmentManager.findFragmentByTag(AppConstants.FragmentTag.PAI_TOPIC_HOT);
        // A fragment that the FragmentManager already holds under this tag, for example after a
        // restore, is reused; only when none exists is a new one created.
        if (hotTopicFragment == null) {
            hotTopicFragment = Pai_Topic_HotFragment.newInstance();
        }
        newTopicFragment = (Pai_Topic_NewFragment) fragmentManager.findFragmentByTag(AppConstants.FragmentTag.PAI_TOPIC_NEW);
        if (newTopicFragment == null) {
            newTopicFragment = Pai_Topic_NewFragment.newInstance();
        }
        // The order defines the pager positions: new at 0, hot at 1.
        topicFragments.add(newTopicFragment);
        topicFragments.add(hotTopicFragment);
        DebugLog.logWarning("tag_name", "tag_name==>" + tagName);
        newListApi = new PostApi<>();
        hotListApi = new PostApi<>();
        shareDialog = new ShareDialog(context);
        rl_share.setEnabled(false); // 等到数据返回成功以及topicId获取成功后启动点击

        // A limit of 2 keeps both pages alive, so the network callbacks can always reach either
        // fragment's adapter and state view.
        viewpager.setOffscreenPageLimit(2);
        topicPagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), topicFragments);

        // Drags on the tab strip move the ScrollableLayout too, so the header can be collapsed by
        // pulling the tabs.
        scrollable_layout.setDraggableView(tabLayout);
        scrollable_layout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int i) {
                // The layout asks the visible page's fragment whether its list can still scroll in
                // direction i, so the header moves only when the inner list cannot.
                return topicPagerAdapter.canScrollChildAt(viewpager.getCurrentItem(), i);
            }
        });
        scrollable_layout.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                try {
                    float tabsTranslationY = 0;

                    // Past the maximum, the tabs move down by the excess, so they stay pinned:
                    // y=620 and maxY=600 give translationY 20. Below the maximum they stay at 0.
                    if (y >= maxY) {
                        tabsTranslationY = y - maxY;
                    } else {
                        tabsTranslationY = 0;
                    }

                    tabLayout.setTranslationY(tabsTranslationY);

                    // The header itself is never translated here; its motion comes from the
                    // layout's own scrolling.
                    top_view.setTranslationY(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewpager.setAdapter(topicPagerAdapter);
        // setupWithViewPager links tab selection and paging; the tab labels come from
        // TopicPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(topicPagerAdapter);
        viewpager.setCurrentItem(0);

        // Loaded once and tinted per state in bindTopicInfo and in the group-full callback.
        joinGroupIcon = ContextCompat.getDrawable(context, R.mipmap.icon_join_group);

        bindListeners();

        // Only the new list loads at start. This call also fetches the topic metadata, and the hot
        // list waits for HotListLoadDatas or a refresh on its tab.
        getNewDatas(newPage, tagId, tagName);// 加载最新数据

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with the app_name_pinyin string are treated as the app's own
                // scheme and sent as ACTION_VIEW only if some activity resolves them; otherwise
                // nothing opens. Other links go to IntentHelper.openWebUrl. Returning true stops
                // the WebView from navigating away from the intro in every case.
                if (url.startsWith(getString(R.string.app_name_pinyin))) {
                    // 自定义链接
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else {
                    IntentHelper.openWebUrl(context, url, null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    view.requestDisallowInterceptTouchEvent(false); // 不拦截事件
                    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The intro gets 12dp side margins and 5dp top and bottom margins.
                    int hor_content_margin = ScreenUtil.dp2px(context, 12.0f);
                    int vet_content_margin = ScreenUtil.dp2px(context, 5.0f);
                    contentParams.setMargins(hor_content_margin, vet_content_margin, hor_content_margin, vet_content_margin);


                    // After the intro renders, the pager height is set to the refresh layout's
                    // height minus the tab height, for example 1600 - 120 = 1480px, so a page
                    // fills the space below the pinned tabs.
                    int tabHeight = tabLayout.getMeasuredHeight();
                    int height = swiperefreshlayout.getMeasuredHeight() - tabHeight;
                    FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, height);
                    viewpager.setLayoutParams(pagerParams);

                    view.setLayoutParams(contentParams);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only long presses on an image open the image action dialog, with the image URL
                // from getExtra(). Returning false leaves the event unconsumed.
                WebView.HitTestResult result = webview.getHitTestResult();
                DebugLog.logDebugMessage("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    imageActionDialog.showImageActions(result.getExtra());
                }
                return false;
            }
        });


        try {
            // 按头部高度设置最大滚动距离
            top_view.getViewTreeObserver()
                    .addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {

                                @Override
                                public boolean onPreDraw() {
                                    // The listener stays registered and runs before every draw, so
                                    // the maximum scroll follows the header height as the intro
                                    // loads or the details collapse. Returning true lets the draw
                                    // go ahead.
                                    int height = top_view.getMeasuredHeight();
                                    scrollable_layout.setMaxScrollY(height);
                                    return true;
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the click, refresh, publish, double-tap and fragment scroll listeners. It needs
     * both fragment fields set, because it calls setScrollCallback on them directly.
     */
    private void bindListeners() {
        // topbar点击返回
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // topbar点击分享
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        // 点击收起话题详情
        ll_view_topic_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailExpanded) {
                    ll_topic_detail.setVisibility(View.GONE);
                    tv_view_operate.setText(context.getString(R.string.plate_expand));
                    tip_arrow.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131493554"));
                    detailExpanded = false;
                } else {
                    ll_topic_detail.setVisibility(View.VISIBLE);
                    tv_view_operate.setText(context.getString(R.string.plate_collapse));
                    tip_arrow.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131493552"));
                    detailExpanded = true;
                }
            }
        });

        swiperefreshlayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh reloads page 1 of the visible tab only; the other tab's counter and
                // content stay unchanged.
                if (viewpager.getCurrentItem() == 0) {
                    newPage = 1;
                    getNewDatas(newPage, tagId, tagName);

                } else if (viewpager.getCurrentItem() == 1) {
                    hotPage = 1;
                    loadHotDatas(hotPage, tagId);
                }

            }
        });


        //发帖点击事件
        icon_pai_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-out users are sent to login instead of seeing any publish option.
                if (!UserManager.getInstance().isLoggedIn()) {
                    // 弹出登陆窗口
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // The choice dialog appears only when ScreenUtil.checkBindStatus returns true
                    // for this context.
                    if (ScreenUtil.checkBindStatus(context, 2)){
                        final PublishChoiceDialog publishChoiceDialog = new PublishChoiceDialog(PaiTagActivity.this);
                        publishChoiceDialog.setOnClickListeners(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //发布视频(点击拍摄按钮)
                                checkPermissionsAndRecord();
                                publishChoiceDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //发布文字或图片(点击文字按钮)
                                Intent intent = new Intent(PaiTagActivity.this, PaiPublishActivity.class);
                                // The editor is prefilled with the topic title wrapped in '#',
                                // read from the header TextView, so it is empty until the topic
                                // has loaded.
                                intent.putExtra("content", "#" + tv_topic_title.getText().toString() + "#");
                                startActivity(intent);
                                publishChoiceDialog.dismiss();
                            }
                        });
                        publishChoiceDialog.show();
                    }

                }
            }
        });

        //发帖长按事件
        icon_pai_photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press skips the choice dialog and checkBindStatus, and opens the text
                // editor directly with the topic tag and two flags for PaiPublishActivity.
                if (!UserManager.getInstance().isLoggedIn()) {
                    // 弹出登陆窗口
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PaiPublishActivity.class);
                    intent.putExtra("content", "#" + tv_topic_title.getText().toString() + "#");
                    intent.putExtra("long_click_publish_text", true);
                    intent.putExtra("need_start_photo_select_activity", false);
                    context.startActivity(intent);
                }
                return false;
            }
        });

        //顶部TabLayout双击事件
        rl_top_doubletap.setOnDoubleTapListener(new DoubleTapRelativeLayout.OnDoubleTapListener() {
            @Override
            public void onDoubleTap(View view) {
                // A double tap on the top bar scrolls the visible list back to the top.
                if (viewpager.getCurrentItem() == 0) {
                    newTopicFragment.scrollToTop();
                } else if (viewpager.getCurrentItem() == 1) {
                    hotTopicFragment.scrollToTop();
                }
            }
        });
        // Both lists share this behaviour: scrolling down hides the post button and scrolling up
        // shows it again.
        hotTopicFragment.setScrollCallback(new Pai_Topic_HotFragment.ScrollCallback() {
            @Override
            public void onScrollUp() {
                if (icon_pai_photo != null) {
                    icon_pai_photo.show();
                }

            }

            @Override
            public void onScrollDown() {
                if (icon_pai_photo != null) {
                    icon_pai_photo.hide();
                }

            }
        });
        newTopicFragment.setScrollCallback(new Pai_Topic_NewFragment.ScrollCallback() {
            @Override
            public void onScrollUp() {
                if (icon_pai_photo != null) {
                    icon_pai_photo.show();
                }
            }

            @Override
            public void onScrollDown() {
                if (icon_pai_photo != null) {
                    icon_pai_photo.hide();
                }
            }
        });

    }

    /**
     * Pushes the current follow state and share fields into the dialog before showing it, so the
     * dialog reflects the latest topic load or follow toggle.
     */
    private void showShareDialog() {
        shareDialog.setFollowState(followStatus);
        shareDialog.showDialog(shareTopicId, shareTitle, shareUrl, shareContent, shareImage, 4);
        shareDialog.getFollowLayout().setVisibility(View.VISIBLE);

        // The listener is attached again on each show. A tap closes the dialog and sends the
        // follow request.
        shareDialog.getFollowLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                toggleFollow();
            }
        });
    }

    /**
     * A retry requests the current page again without changing the counter.
     */
    public void NewListTryAgain() {
        getNewDatas(newPage, tagId, tagName);
    }

    public void HotListTryAgain() {
        loadHotDatas(hotPage, tagId);
    }

    /**
     * Load-more raises the counter first, so page 2 is requested after page 1.
     */
    public void NewListLoadMore() {
        newPage++;
        getNewDatas(newPage, tagId, tagName);
    }

    public void HotListLoadMore() {
        hotPage++;
        loadHotDatas(hotPage, tagId);
    }

    /**
     * Requests only while hotPage is 1; after a load-more has raised the counter, this does
     * nothing.
     */
    public void HotListLoadDatas() {
        if (hotPage == 1) {
            loadHotDatas(hotPage, tagId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取最新数据
     */
    public void getNewDatas(final int pageNum, final String tid, final String tag_name) {
        // Loads one page of the newest posts for the id and name. Page 1 also carries the topic,
        // the chat group and the follow state, so it drives the whole header, not just the list.
        newListApi.loadTopicPage(pageNum, tid, tag_name, new ApiCallback<Pai_Tag_NewFragmentEntity>() {

            @Override
            public void onSuccess(Pai_Tag_NewFragmentEntity retObj) {
                Pai_Tag_NewFragmentEntity entity = (Pai_Tag_NewFragmentEntity) retObj;
                handleNewDatas(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The flag is cleared after the first request, so later requests never show the
                // full-screen loader.
                if (firstLoad) {
                    loadingView.showLoading(true);
                    firstLoad = false;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after success or failure, so a pull-to-refresh spinner always stops.
                if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                try {
                    // Only a failed first page replaces the screen with the failure view; later
                    // pages fail silently. The retry reads the newPage field when clicked, not the
                    // captured pageNum.
                    if (pageNum == 1) {
                        rl_share.setEnabled(false);
                        loadingView.showFailed(true, id);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getNewDatas(newPage, tid, tag_name);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Dispatches on ret: 0 fills the list and, on page 1, the header; 404 shows a
            // retryable empty view; 1211 shows a topic error and limits sharing; any other value
            // marks the footer failed.
            public void handleNewDatas(Pai_Tag_NewFragmentEntity pai_tag_newFragmentEntity) {
                super.onSuccess(pai_tag_newFragmentEntity);
                try {
                    if (loadingView != null) {
                        // Any server answer removes the activity-wide loading view before the
                        // response is examined.
                        loadingView.dismissLoadingView();
                    }
                    if (pai_tag_newFragmentEntity.getRet() == 0) {
                        if (icon_pai_photo.getVisibility() != View.VISIBLE) {
                            icon_pai_photo.setVisibility(View.VISIBLE);
                        }
                        // Stays 0 when the list is missing, so a response without a list counts as
                        // an empty page.
                        int size = 0;
                        try {
                            size = pai_tag_newFragmentEntity.getData().getList().size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Page 1 enables sharing, binds the topic, clears the old list and shows
                        // the empty state when the page has no posts.
                        if (pageNum == 1) {
                            rl_share.setEnabled(true);
                            TopicEntity topic = pai_tag_newFragmentEntity.getData().getTopic();
                            if (topic != null) {
                                PaiTagActivity.this.bindTopicInfo(topic, pai_tag_newFragmentEntity.getData().getChat_group());
                                // The intro WebView and its divider show only when the topic has
                                // non-empty introduce HTML, loaded with a null base URL.
                                if (StringUtils.isEmpty(topic.getIntroduce())) {
                                    webview.setVisibility(View.GONE);
                                    view_webview_top.setVisibility(View.GONE);

                                } else {
                                    webview.setVisibility(View.VISIBLE);
                                    view_webview_top.setVisibility(View.VISIBLE);
                                    webview.loadDataWithBaseURL(null, topic.getIntroduce() + "", "text/html", "UTF-8", null);
                                }

                                shareTopicId = topic.getId() + "";
                                // The title combines the app name, a fixed label and the topic
                                // name. If share_introduce is empty, a default invitation built
                                // from the topic name is used as the text.
                                shareTitle = context.getString(R.string.app_name) + "话题 : " + topic.getName();
                                if (StringUtils.isEmpty(topic.getShare_introduce())) {
                                    shareContent = "快来参加" + topic.getName() + "话题";
                                } else {
                                    shareContent = topic.getShare_introduce() + "";
                                }
                                shareUrl = topic.getShare_url() + "";
                                shareImage = topic.getBanner() + "";

                                // The server's follow state replaces the value that came with the
                                // intent.
                                followStatus = topic.getIs_followed();
                            }
                            if (newTopicFragment != null) {
                                newTopicFragment.adapter.clearEntities();
                            }
                            if (size == 0) {
                                newTopicFragment.getStateView().showEmpty(context.getString(R.string.pai_topic_empty), false);
                            }
                        }

                        // Items are appended after the adapter's current count. A page with items
                        // sets footer 1 and an empty page sets footer 2 with loadingMore true. Any
                        // page under 5 items then forces footer 2: for 3 items the footer goes 1,
                        // then 2.
                        if (size > 0) {
                            newTopicFragment.loadingMore = false;
                            newTopicFragment.adapter.setFooterState(1);
                        } else {
                            newTopicFragment.loadingMore = true;
                            newTopicFragment.adapter.setFooterState(2);
                        }
                        newTopicFragment.adapter.addEntities(pai_tag_newFragmentEntity.getData().getList(), newTopicFragment.adapter.getItemCount());
                        // 不足5条时视为没有更多数据
                        if (size < 5) {
                            newTopicFragment.adapter.setFooterState(2);
                        }


                    } else if (pai_tag_newFragmentEntity.getRet() == 404) {
                        loadingView.showEmpty(pai_tag_newFragmentEntity.getText() + "", true);
                        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getNewDatas(newPage, tagId, tagName);
                            }
                        });
                        rl_share.setEnabled(false);
                    } else if (pai_tag_newFragmentEntity.getRet() == 1211) {
                        // For ret 1211 the share button stays enabled only if the topic is already
                        // followed, so the dialog can still offer its follow row. The dialog's
                        // copy-link row and share list are hidden, and shareEnabled=false tells
                        // toggleFollow to disable the button again after an unfollow.
                        shareEnabled = false;
                        if (followStatus == 1) {
                            rl_share.setEnabled(true);
                        } else {
                            rl_share.setEnabled(false);
                        }
                        shareDialog.getCopyUrlLayout().setVisibility(View.GONE);
                        shareDialog.getRecyclerView().setVisibility(View.GONE);

                        loadingView.showEmpty(PaiTagActivity.this.getString(R.string.pai_topic_error), true);
                    } else {
                        rl_share.setEnabled(false);
                        // Other codes mark the list footer failed (state 3); only a failed first
                        // page also shows the retryable failure view.
                        newTopicFragment.adapter.setFooterState(3);
                        if (pageNum == 1) {
                            loadingView.showFailed(true, pai_tag_newFragmentEntity.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getNewDatas(newPage, tagId, tagName);
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Cleared only by the 1211 response. toggleFollow reads it after an unfollow to decide whether
     * the share button must be disabled again.
     */
    private boolean shareEnabled = true;

    /**
     * 加载热门数据
     */
    private void loadHotDatas(final int page, final String tid) {
        // Loads one page of the hot list for the topic id; the fixed third argument is passed
        // unchanged. Unlike the new list, it carries no topic data and reports through the hot
        // fragment's own state view.
        hotListApi.loadTopicAndroid(page, tid, 1, new ApiCallback<Pai_Tag_HotFragmentEntity>() {

            @Override
            public void onSuccess(Pai_Tag_HotFragmentEntity retObj) {
                Pai_Tag_HotFragmentEntity entity = (Pai_Tag_HotFragmentEntity) retObj;
                handleHotDatas(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            public void handleHotDatas(Pai_Tag_HotFragmentEntity pai_tag_hotDatasEntity) {
                super.onSuccess(pai_tag_hotDatasEntity);
                try {
                    // The hot fragment's loading view is dismissed for every server answer,
                    // whatever the ret value.
                    hotTopicFragment.getStateView().dismissLoadingView();
                    if (pai_tag_hotDatasEntity.getRet() == 0) {
                        if (icon_pai_photo.getVisibility() != View.VISIBLE) {
                            icon_pai_photo.setVisibility(View.VISIBLE);
                        }
                        int size = 0;
                        try {
                            size = pai_tag_hotDatasEntity.getData().size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Page 1 replaces the list, and an empty first page shows the fragment's
                        // empty state.
                        if (page == 1) {
                            if (hotTopicFragment != null) {
                                hotTopicFragment.adapter.clearItems();
                            }
                            if (size == 0) {
                                hotTopicFragment.getStateView().showEmpty(context.getString(R.string.pai_topic_empty), false);
                            }
                        }

                        // Same footer rules as the new list: footer 1 when items came, footer 2
                        // when none or fewer than 5, for example 4 items end at footer 2.
                        if (size > 0) {
                            hotTopicFragment.loadingMore = false;
                            hotTopicFragment.adapter.setFooterState(1);
                        } else {
                            hotTopicFragment.loadingMore = true;
                            hotTopicFragment.adapter.setFooterState(2);
                        }
                        hotTopicFragment.adapter.insertItems(pai_tag_hotDatasEntity.getData(), hotTopicFragment.adapter.getItemCount());
                        // 不足5条时视为没有更多数据
                        if (size < 5) {
                            hotTopicFragment.adapter.setFooterState(2);
                        }
                    } else {

                        hotTopicFragment.adapter.setFooterState(3);
                        // A failed first page shows a retryable failure in the fragment. The retry
                        // reuses the captured page and id, not the current counter.
                        if (page == 1) {
                            hotTopicFragment.getStateView().showFailed(false, pai_tag_hotDatasEntity.getRet());
                            hotTopicFragment.getStateView().setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadHotDatas(page, tid);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关注或者取消关注
     */
    private void toggleFollow() {
        // Sends a single request for the topic id whether following or unfollowing. The direction
        // is decided locally from followStatus only when ret is 0; any other ret leaves the state
        // untouched and shows nothing.
        PostApi<SimpleReplyEntity> followApi = new PostApi<>();
        followApi.loadTopic(tagId + "", new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity retObj) {
                SimpleReplyEntity entity = (SimpleReplyEntity) retObj;
                handleSimpleReply(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleSimpleReply(SimpleReplyEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    String text = "";
                    if (followStatus == 1) {
                        text = "取消关注成功";
                        // 更新为未关注状态
                        MyApplication.getBus().post(new Counter(followItemPosition));
                        followStatus = 0;

                        // For a topic in the 1211 state sharing was only allowed while following,
                        // so the share button is disabled again.
                        if (!shareEnabled) {
                            rl_share.setEnabled(false);
                        }
                    } else if (followStatus == 0) {
                        text = "关注成功";
                        // 更新为关注状态
                        followStatus = 1;
                    }
                    Toast.makeText(PaiTagActivity.this, text + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 绑定话题信息
    private void bindTopicInfo(final TopicEntity entity, final Pai_Tag_NewFragmentEntity.DataEntity.PaiGroupEntity groupEntity) {
        // Fills the header from the topic and chat group. The tagId replacement means later
        // refreshes, follow calls and participant lists use the server id.
        tagId = entity.getId() + "";
        tv_topic_title.setText(entity.getName() + "");
        tv_topic_participate_num.setText(entity.getJoin_img_numStr() + "");
        // The banner's aspect ratio is width over height as a float: 750 wide and 300 high gives
        // 2.5.
        topic_image_bg.setAspectRatio(Float.valueOf(entity.getBanner_w() + "") / entity.getBanner_h());
        topic_image_bg.setImageURI(Uri.parse(entity.getBanner() + ""));
        ImageUtils2.loadUri(img_author, Uri.parse(entity.getOwner().getIcon() + ""));
        tv_participants_num.setText(entity.getJoin_user_count() + "");

        // The chat row is hidden when there is no group or its gid is 0.
        if (groupEntity == null || groupEntity.getGid() == 0) {
            llChat.setVisibility(View.GONE);
        } else {
            // 展示群聊
            llChat.setVisibility(View.VISIBLE);
            // 展示群聊头像
            ImageUtils2.loadUri(smvGroupHead, Uri.parse(groupEntity.getCover()));
            // 展示群聊名字
            tvGroupName.setText(groupEntity.getName());
            // 展示群聊介绍
            tvGroupDesc.setText(groupEntity.getDesc());
            // 判断是否满员
            if (groupEntity.getIs_max() == 1) {
                // A full group (is_max 1) shows the full label and a disabled join icon in
                // fullColor. Otherwise the icon is joinColor and enabled.
                tvFill.setVisibility(View.VISIBLE);
                ivJoinGroup.setImageDrawable(DrawableUtils.tintDrawable(joinGroupIcon, fullColor));
                ivJoinGroup.setEnabled(false);
            } else {
                tvFill.setVisibility(View.GONE);
                ivJoinGroup.setImageDrawable(DrawableUtils.tintDrawable(joinGroupIcon, joinColor));
                ivJoinGroup.setEnabled(true);
            }

            // 添加跳转到群聊查看群聊的事件
            llChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the group confirmation screen for this gid; only the
                    // icon joins directly.
                    Intent intent = new Intent(context, JoinGroupConfirmActivity.class);
                    intent.putExtra("gid", groupEntity.getGid());
                    PaiTagActivity.this.startActivity(intent);
                }
            });
            // 添加加入群聊事件
            ivJoinGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // GroupJoinHelper handles the join. If it reports the group full, the icon is
                    // disabled and retinted at once, without reloading the topic.
                    GroupJoinHelper.openGroupChat(context, groupEntity.getGid(), groupEntity.getEid(), groupEntity.getName(), groupEntity.getCover(), new GroupJoinHelper.GroupFullCallback() {
                        @Override
                        public void onFull() {
                            ivJoinGroup.setEnabled(false);
                            ivJoinGroup.setImageDrawable(DrawableUtils.tintDrawable(joinGroupIcon, fullColor));
                            Toast.makeText(context, "啊哦~你来晚了一步，看看别的群吧！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }


        // Shows up to the first five participants' avatars. Unused slots are INVISIBLE rather than
        // GONE, so the avatars keep fixed positions, and six or more participants still show only
        // the first five.
        if (entity.getJoin_user() != null && entity.getJoin_user().size() != 0) {
            ll_participants.setVisibility(View.VISIBLE);
            if (entity.getJoin_user().size() == 1) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.INVISIBLE);
                sdv_head_thress.setVisibility(View.INVISIBLE);
                sdv_head_four.setVisibility(View.INVISIBLE);
                sdv_head_five.setVisibility(View.INVISIBLE);

                ImageUtils2.loadUri(sdv_head_one, Uri.parse(entity.getJoin_user().get(0).getAvatar() + ""));
            } else if (entity.getJoin_user().size() == 2) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.VISIBLE);
                sdv_head_thress.setVisibility(View.INVISIBLE);
                sdv_head_four.setVisibility(View.INVISIBLE);
                sdv_head_five.setVisibility(View.INVISIBLE);

                ImageUtils2.loadUri(sdv_head_one, Uri.parse(entity.getJoin_user().get(0).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_two, Uri.parse(entity.getJoin_user().get(1).getAvatar() + ""));
            } else if (entity.getJoin_user().size() == 3) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.VISIBLE);
                sdv_head_thress.setVisibility(View.VISIBLE);
                sdv_head_four.setVisibility(View.INVISIBLE);
                sdv_head_five.setVisibility(View.INVISIBLE);

                ImageUtils2.loadUri(sdv_head_one, Uri.parse(entity.getJoin_user().get(0).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_two, Uri.parse(entity.getJoin_user().get(1).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_thress, Uri.parse(entity.getJoin_user().get(2).getAvatar() + ""));
            } else if (entity.getJoin_user().size() == 4) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.VISIBLE);
                sdv_head_thress.setVisibility(View.VISIBLE);
                sdv_head_four.setVisibility(View.VISIBLE);
                sdv_head_five.setVisibility(View.INVISIBLE);

                ImageUtils2.loadUri(sdv_head_one, Uri.parse(entity.getJoin_user().get(0).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_two, Uri.parse(entity.getJoin_user().get(1).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_thress, Uri.parse(entity.getJoin_user().get(2).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_four, Uri.parse(entity.getJoin_user().get(3).getAvatar() + ""));
            } else if (entity.getJoin_user().size() >= 5) {
                sdv_head_one.setVisibility(View.VISIBLE);
                sdv_head_two.setVisibility(View.VISIBLE);
                sdv_head_thress.setVisibility(View.VISIBLE);
                sdv_head_four.setVisibility(View.VISIBLE);
                sdv_head_five.setVisibility(View.VISIBLE);

                ImageUtils2.loadUri(sdv_head_one, Uri.parse(entity.getJoin_user().get(0).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_two, Uri.parse(entity.getJoin_user().get(1).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_thress, Uri.parse(entity.getJoin_user().get(2).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_four, Uri.parse(entity.getJoin_user().get(3).getAvatar() + ""));
                ImageUtils2.loadUri(sdv_head_five, Uri.parse(entity.getJoin_user().get(4).getAvatar() + ""));
            }
        } else {
            ll_participants.setVisibility(View.GONE);
        }

        // Opens the participant list for this topic's id.
        ll_participants.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiParticipateListActivity.class);
                intent.putExtra("topicId", entity.getId() + "");
                context.startActivity(intent);
            }
        });

        // 作者点击
        img_author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author avatar opens the owner's profile by uid.
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", entity.getOwner().getId() + "");
                context.startActivity(intent);
            }
        });
    }

    public void onEvent(PaiFloatEntity event) {
        if (event.isScrollUp()) {
        }
    }

    /**
     * Permissions checked before recording; on Android M and later, any that are not granted are
     * requested together.
     */
    private String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private List<String> mPermissionList = new ArrayList<>();

    /**
     * On M and later, missing permissions are collected. If none are missing, recording starts;
     * otherwise they are requested with code 0 and onRequestPermissionsResult continues. Below M
     * they were granted at install, so recording starts directly.
     */
    private void checkPermissionsAndRecord() {
        // The list is cleared so missing permissions from an earlier attempt do not pile up.
        mPermissionList.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                int checkRet = ActivityCompat.checkSelfPermission(PaiTagActivity.this, permissions[i]);
                if (checkRet != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.size() == 0) {
                Intent intent = new Intent(PaiTagActivity.this, RecordVideoActivity.class);
                intent.putExtra("content", "#" + tv_topic_title.getText().toString() + "#");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), 0);
            }
        } else {
            Intent intent = new Intent(PaiTagActivity.this, RecordVideoActivity.class);
            intent.putExtra("content", "#" + tv_topic_title.getText().toString() + "#");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Starts false for an empty result array, so a request that returns no results counts
            // as denied; any single denial also blocks recording.
            boolean allPermissionSet = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allPermissionSet = false;
                    break;
                }
            }
            if (allPermissionSet) {
                Intent intent = new Intent(PaiTagActivity.this, RecordVideoActivity.class);
                intent.putExtra("content", "#" + tv_topic_title.getText().toString() + "#");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(this, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Results for other request codes go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // 从外部链接打开时回到首页
    @Override
    public void onBackPressed() {
        // After an external link launch, back opens the main screen instead of leaving the app.
        if (openedFromLink) {
            finishToMain();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the bus registration in initAfterCreate.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Assigned in loadGlobalAd; bindListeners and both load callbacks dereference them, so they
     * are only set after that method has run.
     */
    private Pai_Topic_NewFragment newTopicFragment;
    private Pai_Topic_HotFragment hotTopicFragment;

    /**
     * Pager adapter over the activity's own topicFragments list, held by reference, so position 0
     * is the new list and position 1 is the hot list.
     */
    class TopicPagerAdapter extends FragmentPagerAdapterExt {
        private List<ScrollableBaseFragment> fragments;

        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }

        public TopicPagerAdapter(FragmentManager fm, List<ScrollableBaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the static tabTitles array by position, so it must have as many
            // entries as the fragment list.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // With no list the pager has 0 pages.
            return fragments != null ? fragments.size() : 0;
        }

        public ScrollableBaseFragment getFragmentAt(int position) {
            return fragments.get(position);
        }

        @Override
        public String getFragmentTag(int position) {
            // Each fragment's getTitle() value is returned as its tag.
            return fragments.get(position).getTitle();
        }

        /**
         * Passes the scroll direction to the fragment at this position; the ScrollableLayout
         * delegate calls it with the current page.
         */
        public boolean canScrollChildAt(int position, int i) {
            return getFragmentAt(position).canScrollVertically(i);
        }
    }

}
