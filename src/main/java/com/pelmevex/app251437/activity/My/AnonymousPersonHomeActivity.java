/*
 * Shows a profile page for a user whose details are hidden. getData parses a fixed JSON payload
 * into a CompanyActivityEntity, feeds the header adapter, copies the ext flags into fields, and
 * then either builds the tab pager or shows the privacy panel. initAfterCreate binds the views and
 * runs initViews before getData, because getData relies on headerAdapter and the progress dialog
 * that initViews creates. Events from the application bus refresh the tabs, header or title text;
 * the activity registers in initViews and unregisters in onDestroy. The scroll position of
 * ScrollableLayout drives the title bar's background, text alpha and icon tint.
 */
package com.pelmevex.app251437.activity.My;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;

import androidx.annotation.NonNull;

import api.GreetApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.BaseHttpCallback;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.adapter.UserHeaderDelegateAdapter;
import com.pelmevex.app251437.activity.adapter.CompanyActivityPagerAdapter;
import com.pelmevex.app251437.entity.my.ResultUserCheckRelationEntity;
import com.pelmevex.app251437.fragment.person.AlbumFragment;
import com.pelmevex.app251437.fragment.person.BlendFragment;
import com.pelmevex.app251437.fragment.person.DataListFragment;
import com.pelmevex.app251437.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app251437.wedgit.dialog.ShareDialog;
import com.pelmevex.app251437.wedgit.dialog.ConfirmDialog;
import com.qianfan.qfim.core.MessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.pelmevex.app251437.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.pelmevex.app251437.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.pelmevex.app251437.util.DrawableUtils;
import com.qianfanyun.base.util.RelationResultHolder;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.pelmevex.app251437.wedgit.scrollablelayoutlib.ScrollableHelper;
import com.pelmevex.app251437.wedgit.scrollablelayoutlib.ScrollableLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorUtil;
import com.pelmevex.app251437.util.ScreenUtil;
import com.wangjing.utilslibrary.LogUtils;
import com.pelmevex.app251437.util.StringUtils;

import dialog.ProgressDialogUtil;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import event.HeaderRefreshEvent;
import event.UserUpdateEvent;
import event.UserNameEvent;

import greet.GreetMessageSender;

import http.HttpClient;

import remark.RemarkEvent;

import service.BlacklistService;

import listener.ShareListener;

import com.pelmevex.app251437.util.StatusBarUtil;

import com.pelmevex.app251437.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Description: 匿名用户个人主页
 */
public class AnonymousPersonHomeActivity extends BaseActivity {
    public static final String USER_ID = "uid";
    public static final int REQUEST_ALBUM_CODE = 1000;
    public static final int REQUEST_CODE_LIST = 291;
    /**
     * Built from PersonHomeActivity's simple name. A PaiGreetEvent leads to a greeting only when
     * its tag equals this value.
     */
    public static final String TAG = PersonHomeActivity.class.getSimpleName();
    public static final String BLACK_LIST = "BLACK_LIST";
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;

    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.view_active_company)
    LinearLayout ll_sayhi;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;

    @BindView(R.id.space_company)
    View topSpace;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    @BindView(R.id.rl_title)
    LinearLayout rl_title;

    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Created in initViews. updateBlacklist sets its message and shows it, and the request's
     * onAfter dismisses it.
     */
    ProgressDialog progressDialog;

    PopupWindow popupWindow;
    ShareDialog shareDialog;
    private CompanyActivityPagerAdapter pagerAdapter;
    String username;
    String remarkName; //备注名
    String avatar;
    /**
     * 个人主页页面弹框
     */
    private ConfirmDialog2 twoButtonDialog;
    /**
     * Read from UserManager in initViews. The share dialog offers reporting only when this differs
     * from userId.
     */
    private int myUserId;
    /**
     * Set from ext.user in getData when that object is present, otherwise it keeps its current
     * value, which starts at 0. It is passed to the tab fragments, the share entities, chat and
     * gifts.
     */
    private int userId;
    private String hxId;
    private int gender;
    private int isJoinMeet;
    private ProgressDialog loadingDialog;
    /**
     * Replaced by ext.getTabs() in bindExtInfo. initTabs puts back an empty list if that call left
     * it null.
     */
    private List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();
    /**
     * Stays null until bindExtInfo copies ext.share. While it is null, showShareDialog only shows
     * a loading toast.
     */
    private CompanyActivityEntity.ExtItemEntity.ShareBean share;
    private int isFollow;
    private int isBeFollowed;
    private int isServiceAccount;


    private int inBlacklist;
    private int inHerBlacklistFlag = 0;
    private VirtualLayoutManager layoutManager;
    private UserHeaderDelegateAdapter headerAdapter;

    private String enterFrom;
    private CompanyActivityEntity.DataEntity dataEntity;
    /**
     * Set to true only after a successful album result. From then on bindHead no longer rebuilds
     * the tabs or the privacy panel.
     */
    private boolean needRefresh = false;
    private boolean isLoaded = false;
    private boolean enterFrom24Active = false;
    private boolean enterFromTotalActive = false;
    private boolean enterFromZanActive = false;
    public int activePosition = -1;
    /**
     * userListWho and userListHowLong come from home_page_privacy in bindExtInfo and are handed to
     * AlbumFragment. Each is -1 until that runs.
     */
    int userListWho = -1;
    int userListHowLong = -1;

    /**
     * A value of 1 selects the personal layout: black root, dark status bar mode and a transparent
     * title that fades in on scroll. Any other value selects the white business layout.
     */
    private int isUser;
    //屏蔽他人
    private BlacklistService blacklistService;
    private RelationResultHolder<ResultUserCheckRelationEntity> relationHolder;


    /**
     * Shared between updateBlacklist and its callback: the action label is set before the request,
     * the callbacks fill resultMessage, and onAfter shows resultMessage as a toast.
     */
    String actionMessage = "";
    String resultMessage = "";


    /**
     * Set in initViews to the fallback value computed there.
     */
    String defaultText = "";
    private String intentAvatar = "";   //传入的头像参数

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and initViews must run before getData,
        // because getData uses headerAdapter and the views.
        setContentView(R.layout.activity_anonymous_person);
        setSlideBack();

        ButterKnife.bind(this);
        initViews();
        // Scrolling is enabled first so that bindHead can switch it off when the page has no tabs.
        scrollableLayout.setCanScroll(true);
        getData();
        initScrollListener();
        // Hides the share entry even though onClick still handles it.
        rl_share.setVisibility(View.GONE);

    }

    /**
     * A type of 1 removes the user from the blacklist and 0 adds them. Any other type leaves the
     * previous action label and dialog text in place. rl_share stays unclickable until onAfter, so
     * a second request cannot start while one is pending.
     */
    private void updateBlacklist(int type, String userId) {
        if (blacklistService == null) {
            blacklistService = new BlacklistService();
        }

        if (type == 1) {
            actionMessage = "移出黑名单";
            progressDialog.setMessage("正在移出黑名单...");
        } else if (type == 0) {
            actionMessage = "拉进黑名单";
            progressDialog.setMessage("正在加入黑名单...");
        }

        rl_share.setClickable(false);
        progressDialog.show();
        // The type is sent as its decimal string, for example "0" for adding.
        blacklistService.setBlacklist(String.valueOf(type), userId, new BaseHttpCallback<BaseResponseEntity<Void>>() {
            @Override
            public void onFail(Call<BaseResponseEntity<Void>> call, Throwable t, int id) {
                // On failure or on a non-success return, only resultMessage is set. The toast
                // itself comes from onAfter.
                resultMessage = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseResponseEntity<Void> ret, int id) {
                resultMessage = "" + ret.getText();
            }

            @Override
            public void onSuc(BaseResponseEntity<Void> ret) {
                // After a successful add, an existing share dialog gets
                // updateBlacklistState(false). The message becomes the action label followed by
                // the success word, or the failure word if that update throws.
                try {
                    if (type == 0) {
                        if (shareDialog != null) {
                            shareDialog.updateBlacklistState(false);
                        }
                    }
                    resultMessage = actionMessage + "成功";
                } catch (Exception e) {
                    resultMessage = actionMessage + "失败";
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                // These null checks let the callback finish without error if the dialog or the
                // view is gone by the time the response arrives.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, resultMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and REQUEST_ALBUM_CODE cause a reload. needRefresh makes
        // getData rebind the header while bindHead leaves the existing tabs alone.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM_CODE) {
            try {
                needRefresh = true;
                getData();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.rl_finish, R.id.rl_share})
    public void onClick(View v) {
        // rl_finish behaves like back. rl_share opens the share dialog once share data exists.
        int id = v.getId();
        if (id == R.id.rl_finish) {
            onBackPressed();
        } else if (id == R.id.rl_share) {
            showShareDialog();
        }
    }

    private void onEditClick() {
        // Login is required. A member with isJoinMeet 1 goes to EditPersonInfoActivity with type
        // 3; everyone else goes to PersonDetailActivity.
        if (UserManager.getInstance().isLogin()) {
            if (isJoinMeet == 1) {
                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                startActivity(new Intent(mContext, PersonDetailActivity.class));
            }
        } else {
            goLogin();//登录
        }
    }


    private void showShareDialog() {
        // share is null until ext data is bound; the fixed payload in getData also has a null
        // share.
        if (share == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = share.getTitle();

        // An empty share title is replaced with the username plus a personal-page or business-page
        // phrase, chosen by isUser.
        if (StringUtils.isEmpty(title)) {
            if (isUser == 1) {
                title = username + "的个人主页，快来关注吧";
            } else {
                title = username + "的企业主页，快来关注吧";
            }
        }
        String content = share.getContent();
        String content1 = StringUtils.isEmpty(content) ? getString(R.string.share_default_content) : content;
        String url = share.getUrl();
        String banner = share.getPic();
        // The dialog is built only once. Its blacklist, unfollow and report options are fixed from
        // the values of userId, isFollow and myUserId at that first call and are not recomputed
        // later.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(mContext, 2)
                    .showBlacklist(UserManager.getInstance().getUid2() != userId)
                    .showUnfollow(UserManager.getInstance().getUid2() != userId && isFollow == 1)
                    .showReport(userId != myUserId)
                    .build();
        }

        ShareEntity shareEntity = new ShareEntity("" + userId, title, url, content1, banner, 2, 0, 0, 1, share.getDirect());
        shareEntity.setUserName(username);
        shareEntity.setUserAvatar(avatar);
        shareEntity.setIsUser(isUser);

        // inBlacklist == 1 tells the dialog whether the user is already blacklisted.
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, "" + userId, inBlacklist == 1, remarkName, username, null);
        localShareEntity.setReportBelongId(userId);
        // The report type is 1 for a personal page and 2 for any other.
        if (isUser == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);

        shareDialog.setShareData(shareEntity, localShareEntity, null);

        // The listener is replaced on every call, so the callbacks always use the current field
        // values.
        shareDialog.setShareListener(new ShareListener() {
            @Override
            public void onRemoveFromBlacklist() {
                super.onRemoveFromBlacklist();
                // Removal needs a login. Without one, the login screen opens instead.
                if (!UserManager.getInstance().isLogin()) {
                    goLogin();
                } else {
                    updateBlacklist(1, String.valueOf(userId));
                }
            }

            @Override
            public void onAddToBlacklist() {
                super.onAddToBlacklist();
                if (!UserManager.getInstance().isLogin()) {
                    goLogin();
                } else {
                    // 确认后拉进黑名单
                    if (twoButtonDialog == null) {
                        twoButtonDialog = new ConfirmDialog2(mContext);
                    }
                    twoButtonDialog.showInfo(username, "确定", "取消");
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            updateBlacklist(0, String.valueOf(userId));
                            twoButtonDialog.dismiss();
                        }
                    });

                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            twoButtonDialog.dismiss();
                        }
                    });
                }
            }
        });

    }

    private void startChat() {
        // Passes the uid as a string, together with the nickname and avatar, to ChatActivity.
        // Without a login, the login screen opens instead.
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", userId + "");
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", avatar);
            startActivity(intent);
        } else {
            goLogin();
        }
    }

    GiftDialog giftDialog;

    private void sendGift() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            // The gift uses source type 4, and both the recipient and the target are userId.
            GiftSourceEntity gift = new GiftSourceEntity();
            gift.setType(4);
            gift.setToUid(userId);
            gift.setTargetId(userId);
            giftDialog.showDialog(getSupportFragmentManager(), gift);
            // The field is cleared right after showing, so every call creates a new GiftDialog.
            giftDialog = null;
        } else {
            goLogin();
        }
    }

    private void goLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // The PERSON_HOME extra set to 1 tells LoginActivity where it was opened from.
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    @Override
    public void initWindow() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews.
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(GiftResultEvent data) {
        // The tabs are rebuilt on every gift result, but the data reloads only when getIsSuccess()
        // is 1.
        initTabs();
        if (data.getIsSuccess() == 1) {
            getData();
        }

    }

    private void onDataLoaded() {
    }

    ConfirmDialog confirmDialog;

    public void onEvent(UserUpdateEvent data) {
        initTabs();
        getData();
    }

    public void onEvent(UserNameEvent data) {
        // Updates both the title bar and the header adapter with the new name.
        tv_title_username.setText(data.getUserName());
        headerAdapter.setUserName(data.getUserName());
    }

    public void onEvent(PaiGreetEvent result) {
        // Any open confirmDialog is closed before checking the tag.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        LogUtils.e(TAG, "PaiGreetEvent");
        if (result.getTag().equals(TAG)) {

            sendGreet(result.getUid(), result.getNotifytext_id());

        }
    }

    public void onEvent(RemarkEvent data) {
        // A non-empty remark is shown in full-width parentheses; an empty one hides the remark
        // view and clears its text. The header adapter receives the remark either way.
        remarkName = data.getRemarkName();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.setRemarkName(remarkName);
    }

    public void onEvent(HeaderRefreshEvent data) {
        headerAdapter.refreshHeader();
    }

    private void initViews() {
        // Registration is guarded so that a repeated call does not register the activity twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        Intent intent = getIntent();
        // username and intentAvatar come from the launch intent. Both are shown in the header
        // until bindExtInfo supplies a user object.
        username = intent.getStringExtra("username");
        intentAvatar = "" + intent.getStringExtra("avatar");
        // The gender extra is read under the key "genear".
        gender = intent.getIntExtra("genear", 0);
        intent.getAction();
        enterFrom24Active = intent.getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = intent.getBooleanExtra("enter_from_total_active", false);
        activePosition = intent.getIntExtra("active_position", -1);
        enterFromZanActive = intent.getBooleanExtra("enter_from_zan_active", false);
        myUserId = UserManager.getInstance().getUid2();
        String CVUSTR = null;


        // temp keeps CVUSTR unless StringUtils.isEmpty reports it empty, in which case it becomes
        // "0". The result is stored in defaultText.
        String temp = CVUSTR;
        if (StringUtils.isEmpty(CVUSTR)) {
            temp = "0";
        }
        //处理刘海屏，动态适配
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        // Sets the spacer to the status bar height so the title row sits below the status bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        topSpace.setLayoutParams(layoutParams);
        defaultText = temp;

        layoutManager = new VirtualLayoutManager(this);
        // The header adapter shares the RecyclerView's recycled view pool and this layout manager.
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager);
        //去除动画
        if (rv_header.getItemAnimator() != null) {
            // A change duration of 0 makes repeated notifyHeader refreshes update in place without
            // a cross-fade.
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        // The divider decoration reads the adapter's sub-adapter list to decide where dividers go.
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);
        ll_sayhi.setVisibility(View.GONE);

        // The spinner dialog cannot be dismissed by tapping outside, so it stays up until a
        // request's onAfter closes it.
        progressDialog = ProgressDialogUtil.create(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);

        setUniversalTitle(tv_title_username);
    }
    /**
     * The index of the last tab of type 3, or -1 if there is none. It is used to open on that tab
     * when enterFrom is "enter_jiayou".
     */
    int tabPosition = -1;

    /**
     * Creates one fragment per tab of types 1 to 6. Types 1, 4 and 5 map to BlendFragment, 2 to
     * AlbumFragment with the privacy and follow flags, 3 to DataListFragment, and 6 to a web
     * fragment for the tab URL. Any other type adds no fragment, which leaves the fragment list
     * shorter than tabs.
     */
    private void initTabs() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragments.add(AlbumFragment.newInstance(userId, userListWho, userListHowLong, isFollow, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    tabPosition = i;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    fragments.add(SystemWebViewFragment.newInstance(tabs.get(i).getUrl(), "", false,true));
                default:
                    break;
            }
        }

        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        if (fragments.size() > 0) {
            // The first fragment becomes the scroll target of ScrollableLayout. The cast requires
            // every fragment placed here to implement ScrollableContainer.
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switches the scroll target to the selected page by its index in fragments, which
                // assumes that fragment indexes match tab indexes.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This tab jump only happens if enterFrom equals "enter_jiayou" and a type 3 tab was
        // found.
        if ("enter_jiayou".equals(enterFrom)) {
            if(tabPosition != -1){
                mViewPager.setCurrentItem(tabPosition);
            }
        }
    }

    private void getData() {

        // The fixed payload has is_user 1, empty tabs, a null share and a null user. Its head
        // holds one type 140 entry with a privacy message. Traced through, the personal branch
        // runs, userId keeps its value, and bindHead shows the no-data panel with scrolling turned
        // off.
        dataEntity = JSON.parseObject("{\"data\":{\"top\":[{\"data\":{\"user\":{\"uid\":0,\"user_id\":0,\"avatar\":\"用户头像\",\"is_avatar_verify\":0,\"gender\":0,\"is_vip\":0,\"badges\":[],\"username\":\"用户名\",\"signature\":\"\",\"is_followed\":-1,\"direct\":\"\",\"tags\":{\"is_join_meet\":0,\"groups\":[]}},\"remark_name\":\"\",\"fans\":0,\"follows\":0,\"hot\":0,\"cover\":1,\"attach\":null,\"ip_city\":\"IP归属地：未知\",\"title\":\"\",\"sub_title\":\"\",\"show_title\":0,\"items\":[],\"desc_status\":0,\"desc_content\":\"\",\"desc_direct\":\"\"},\"type\":134,\"line\":3}],\"head\":[{\"data\":{\"type\":404,\"text\":\"对方设置了隐私保护，\\n您无法查看他的信息\"},\"type\":140,\"line\":0}],\"feed\":[],\"ext\":{\"share\":null,\"wxMiniProgram\":null,\"tabs\":[],\"in_her_blacklist\":0,\"in_blacklist\":0,\"login_uid\":0,\"is_service_account\":0,\"is_follow\":0,\"is_be_followed\":0,\"home_page_privacy\":{\"user_list_who\":0,\"user_list_how_long\":0},\"is_user\":1,\"is_join_meet\":0,\"user\":null,\"remark_name\":\"\",\"store_type\":\"\",\"is_logoff\":0},\"cursor\":0,\"cursors\":\"0\"},\"ret\":0,\"text\":\"\",\"hasaffair\":0,\"expire_at\":0,\"affair\":null}", CompanyActivityEntity.class).getData();
        CompanyActivityEntity.ExtItemEntity ext = dataEntity.getExt();
        // The try block covers a null ext as well as the user lookup. A null hx_id becomes an
        // empty string.
        try {
            if (ext.getUser() != null) {
                CompanyActivityEntity.ExtItemEntity.UserInfo user = ext.getUser();
                userId = user.getUser_id();
                hxId = user.getHx_id() == null ? "" : user.getHx_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Personal pages bind the header, fields and title bar. Other pages load a web fragment
        // for share.url into the shop container, a path that needs a non-null share.
        if(dataEntity.getExt().getIs_user() == 1){

            headerAdapter.setData(dataEntity);
            bindExtInfo(ext);
            bindHead(dataEntity);
            // Runs after bindExtInfo so that the isUser field holds the payload's value.
            updateTitleBar(isUser);
        }else {
            flShopContainer.setVisibility(View.VISIBLE);
            loadRootFragment(R.id.fl_shop_container,SystemWebViewFragment.newRootInstance(dataEntity.getExt().getShare().getUrl(),"",true));
        }

        try{
            // A logged-off account hides the say-hi view, which initViews has already hidden.
            if(dataEntity.getExt().getIs_logoff() == 1){
                ll_sayhi.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //用户名头像
        headerAdapter.setUserName(username);
        // intentAvatar was built with "" + extra, so a missing avatar extra arrives here as the
        // text "null".
        headerAdapter.setAvatar(intentAvatar);
        headerAdapter.notifyHeader();
    }

    private void sendGreet(final int shopid, final int text_id) {
        // Sends the greeting with the third argument set to 0. Failures and other return codes are
        // silently ignored.
        HttpClient.getInstance().create(GreetApi.class).greet(shopid,text_id,0).enqueue(new BaseHttpCallback<BaseResponseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onFail(Call<BaseResponseEntity<PaiChatEntity.PaiChatData>> call, Throwable t, int id) {

            }

            @Override
            public void onOtherRet(BaseResponseEntity<PaiChatEntity.PaiChatData> ret, int id) {

            }

            @Override
            public void onSuc(BaseResponseEntity<PaiChatEntity.PaiChatData> ret) {
                PaiChatEntity.PaiChatData data = ret.getData();
                // The returned message is forwarded through GreetMessageSender only when the data
                // and a non-empty message are present. The success toast is shown on every onSuc,
                // whether or not a message was sent.
                if (data != null) {
                    if(data.getMessage() != null){
                        if (data.getMessage().length() > 0) {
                            GreetMessageSender.INSTANCE.send(data, new MessageSender.SendCallback() {
                                @Override
                                public void onFailure(@NonNull QfMessage qfMessage, int code, @NonNull String text) {

                                }

                                @Override
                                public void onSuccess(@NonNull QfMessage qfMessage) {


                                }

                            });
                        }
                    }
                }
                Toast.makeText(AnonymousPersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void bindExtInfo(CompanyActivityEntity.ExtItemEntity ext) {
        // Copies the ext flags into fields. The name, avatar and remark are overwritten only when
        // ext.user is present.
        if (ext != null) {
            inHerBlacklistFlag = ext.getIn_her_blacklist();
            tabs = ext.getTabs();
            isFollow = ext.getIs_follow();
            isBeFollowed = ext.getIs_be_followed();
            isServiceAccount = ext.getIs_service_account();
            isUser = ext.getIs_user();
            if (ext.getUser() != null) {
                username = ext.getUser().getUsername();
                avatar = ext.getUser().getAvatar();
                remarkName = ext.getRemark_name();
                tv_title_username.setText(username);
                // A ratio of 0 makes the title text fully transparent, so it only appears as the
                // page scrolls.
                updateTitleAlpha(0);

            }
            isJoinMeet = ext.getIs_join_meet();
            PrivacyEntity homePagePrivacy = ext.getHome_page_privacy();
            // These values are read directly from home_page_privacy without a null check.
            userListHowLong = homePagePrivacy.getUser_list_how_long();
            userListWho = homePagePrivacy.getUser_list_who();
            share = ext.getShare();
            inBlacklist = ext.getIn_blacklist();
            // A personal page gets a black root and dark status bar mode; any other page gets a
            // white root and light mode.
            if (isUser == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarUtil.setStatusBarDarkMode(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtil.setStatusBarLightMode(this);
            }
        }
    }

    private void initScrollListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // On a personal page, the ratio is currentY / maxY. For example, 150 of 300 gives
                // 0.5, which means a half-opaque white bar and half-visible title with white
                // icons. Only at a ratio of exactly 1 does the divider appear and the icons turn
                // grey.
                if (isUser == 1) {
                    float ratio = (float) currentY / maxY;
                    rl_title.setBackgroundColor(ColorUtil.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.white), ratio));
                    //更新标题文字透明度
                    updateTitleAlpha(ratio);
                    if (ratio == 1) {
                        divider_bottom.setVisibility(View.VISIBLE);
                        updateIconColor(0);
                    } else {
                        divider_bottom.setVisibility(View.GONE);
                        updateIconColor(1);
                    }
                } else {
                    // On other pages, the title fades in over the first 200 px; for example, 50
                    // gives an alpha of 0.25. Beyond 200 the last alpha that was set remains.
                    if (currentY <= 200) {
                        updateTitleAlpha(currentY / 200f);
                    }
                }
            }
        });
    }

    private void updateTitleAlpha(float ratio) {
        // Each call also refreshes the remark text and its visibility, and the username text,
        // before applying the alpha.
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(username);
        // Both title texts use color_333333 with the given alpha, from 0 (invisible) to 1
        // (opaque).
        tv_title_bakname
        .setTextColor(ColorUtil.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), ratio));
        tv_title_username
        .setTextColor(ColorUtil.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), ratio));
    }

    private void updateTitleBar(int isUser) {
        // A personal page starts with white icons on a transparent bar. The toolbar height of 43
        // dp plus the status bar tells ScrollableLayout where the header stops collapsing.
        if (isUser == 1) {
            updateIconColor(isUser);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(ScreenUtil.dp2px(this, 43.0f) + StatusBarUtil.getStatusBarHeight(this));
        } else {
            // Other pages keep a fixed white bar with a divider and grey icons.
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIconColor(isUser);

        }
    }

    private void updateIconColor(int isUser) {
        // A value of 1 tints both icons white; any other value tints them color_666666. The same
        // two drawables are used in both cases.
        if (isUser == 1) {
            //更新icon颜色
            icon_arrow_left.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));

            icon_more.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));

        } else {
            //更新icon颜色
            icon_arrow_left.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));

            icon_more.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    private void bindHead(CompanyActivityEntity.DataEntity data) {
        // Only the first head entry of type 140 is parsed into the no-data description, and the
        // search stops there.
        List<ModuleItemEntity> head = data.getHead();
        NoDataEntity noDataEntity = null;
        if (head != null && head.size() > 0) {
            for (int i = 0; i < head.size(); i++) {
                ModuleItemEntity moduleItemEntity = head.get(i);
                if (moduleItemEntity.getType() == 140) {
                    noDataEntity = getInfoFlowEntity(moduleItemEntity.getData(), NoDataEntity.class);
                    break;
                }
            }
        }

        // Skipped after an album refresh, so the tabs or panel built on the first load stay as
        // they are.
        if (!needRefresh) {
            // When tabs exist, the pager is shown and the privacy panel is hidden.
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);

                ll_blacklist.setVisibility(View.GONE);
                initTabs();

                onDataLoaded();


            } else {
                //无权查看
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);

                ll_blacklist.setVisibility(View.VISIBLE);

                // The panel uses the entry's image, looked up by its type, and its text. Without
                // such an entry, only the say-hi view is hidden.
                if (noDataEntity != null) {
                    onDataLoaded();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    ll_sayhi.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            }
        }
    }

    /**
     * fastjson解析异常捕获
     */
    private <T> T getInfoFlowEntity(Object object, Class tClass) {
        // Turns the JSONObject back into text and parses it into the requested class. Input that
        // is not a JSONObject returns null through the ClassCastException catch.
        try {
            JSONObject jsonObject = (JSONObject) object;
            return (T) JSON.parseObject(jsonObject.toJSONString(), tClass);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * 打招呼
     */
    public int getSayHi(Context context) {
        // Reads say_hi from the global chat icon settings. It returns 0 when any step of that
        // lookup throws or when the icon or chat entry is null.
        try {
            int sayHi = 0;
            Global_icon globalIcon = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (globalIcon != null) {
                Chat chat = globalIcon.getChat();
                if (chat != null) {
                    sayHi = chat.getSay_hi();
                }
            }
            return sayHi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
