/*
 * Runs a forum post editor that builds a PublishForumPageData model, shows its content items in a
 * RecyclerView under a header with the title and type tags, and lets side pickers set address,
 * visible range, cover, music, summary, topics, mentions and emoji. init reads the pageParmer
 * extra and takes one of three paths: mode 3 loads an existing post and then its forum's publish
 * config, mode 4 starts an empty post for a forum, and mode 2 rebuilds a saved draft from JSON. On
 * success, each path stores the config in the ForumPublishDataManager singleton, points
 * forumItemEntities at the page data's items_data and calls refreshUi, which builds the list once
 * and then re-syncs the toolbar. A back press can save the content through DraftService before the
 * screen closes. A ForumTypeEvent from the app bus changes the target forum and reloads its
 * config.
 */
package com.pelmevex.app251437.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import reactive.RxObservable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.ForumPublishSelectActivity;
import com.pelmevex.app251437.activity.My.SelectContactsActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishChoosePoiActivity;
import com.pelmevex.app251437.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.pelmevex.app251437.newforum.adapter.ForumPublishAdapter;
import com.pelmevex.app251437.newforum.adapter.TypesBeanAdapter;
import com.pelmevex.app251437.newforum.callback.PostItemTouchCallback;
import com.pelmevex.app251437.newforum.entity.ForumPublishPageParmer;
import com.pelmevex.app251437.newforum.utils.ForumPublishDataManager;
import com.pelmevex.app251437.newforum.widget.ExpressionView;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.retrofit.rx.ApiSubscriber;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.retrofit.rx.RxThreads;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.pelmevex.app251437.entity.my.MyDraftEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity.TypesBean;
import com.wangjing.utilslibrary.AppTypeUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.pelmevex.app251437.util.StringUtils;

import functions.RxFunction;

import java.util.ArrayList;
import java.util.List;

import com.pelmevex.app251437.util.ConfigManager;

import com.pelmevex.app251437.service.DraftService;

import keyboard.SoftInputUtils;

import com.pelmevex.app251437.util.UserManager;

import callback.DataCallback;

import http.HttpClient;

import service.ForumService;

import event.ForumTypeEvent;

/**
 * publishForumPageData is the one mutable model that every picker callback, the title watcher, the
 * draft save and the preview read or write, so it must be set before any of them run.
 */
public class NewForumPublishActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_choose_address)
    TextView tv_choose_address;

    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;

    @BindView(R.id.tv_choose_watch_limit)
    TextView tv_choose_watch_limit;

    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;

    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;

    @BindView(R.id.iv_zaiyao)
    ImageView ivZaiyao;

    @BindView(R.id.iv_yingyue)
    ImageView ivYingyue;

    @BindView(R.id.iv_huati)
    ImageView ivHuati;

    @BindView(R.id.iv_at)
    ImageView ivAt;

    @BindView(R.id.iv_emoje)
    ImageView ivEmoje;

    @BindView(R.id.iv_dashang)
    ImageView ivDashang;

    @BindView(R.id.tv_forum_preview)
    TextView tv_forum_preview;

    @BindView(R.id.expression_view)
    ExpressionView expression_view;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Flipped by each iv_emoje tap; when it is true, the emoji panel was last opened from that
     * button.
     */
    private boolean isShowExpression = false;

    /**
     * Built by the first updataUi call, so it stays null until a config load succeeds; of the
     * callbacks that use it, only the @-mention one checks it for null first.
     */
    private ForumPublishAdapter adapter;

    @BindView(R.id.activity_publish)
    RelativeLayout activityPublish;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    /**
     * These header views are found in initHeardView, so they exist only after the adapter has been
     * created and the header inflated.
     */
    private RecyclerView typeRecycleView;

    private EditText et_title;
    TypesBeanAdapter typesBeanAdapter;

    /**
     * forumPublishEnterFrom in this object picks the init path: 2 is a draft, 3 is an existing
     * post by forumId, and 4 is a new post in fid.
     */
    private ForumPublishPageParmer pageParmer; // 页面输入参数
    /**
     * Mode 3 replaces it with the detail response and mode 2 with the parsed draft, while mode 4
     * builds it here with target_type 0.
     */
    private PublishForumPageData publishForumPageData;  // 发帖网络请求全部数据
    /**
     * Holds the same list reference as publishForumPageData.items_data, and the adapter and drag
     * callback keep that reference too, so edits and reorders in the list reach the saved and
     * previewed data.
     */
    private List<ForumItemEntity> forumItemEntities;  // 发帖内容项
    /**
     * Stays -1 unless the screen was opened from a draft.
     */
    Long draftId = -1L;

    private RelativeLayout topTip;

    private TextView zhifu_tip_message;


    private ConfirmDialog2 dialog;

    private View heardView;

    private boolean isWebviewPublishForum = false;

    private boolean finishActiityByPublishBtn = false;

    /**
     * Binding, bus registration and initView run before the extra is read, so the emoji panel and
     * keyboard listener exist even if loading later fails. The loading view stays up until
     * updataUi dismisses it or a failure callback replaces it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_forum_publish);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        initView();
        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");

        mLoadingView.showLoading(true);
        // Chains two requests: the post detail becomes the page data inside flatMap, and its
        // target_fid is then used to fetch the publish config, so the config always belongs to the
        // post's own forum.
        if (3 == pageParmer.forumPublishEnterFrom) {  //来自帖子详情发帖
            //获取帖子详情数据
            HttpClient.getInstance().create(ForumService.class).getForumDetail(0, pageParmer.forumId)
                    .compose(RxSchedulers.ioToMain())
                    .flatMap(new RxFunction<PublishForumPageData, RxObservable<PublishInitConfig>>() {

                        @Override
                        public RxObservable<PublishInitConfig> apply(PublishForumPageData t) throws Exception {
                            // Stored before the second request, so onSuccess can read items_data
                            // from the activity rather than from the response.
                            setPublishForumPageData(NewForumPublishActivity.this, t);
                            LogUtils.d("currentthread" + Thread.currentThread());
                            return HttpClient.getInstance().create(ForumService.class).getPublishInitConfig(t.target_fid, 0).compose(RxSchedulers.ioToMain());
                        }
                    })
                    .compose(RxThreads.io())
                    .subscribe(new ApiSubscriber<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig bean) {
                            // Kept in the shared manager because updataUi later reads its
                            // show_range list when the page's range is "3".
                            ForumPublishDataManager.getInstance().publishInitConfig = bean;
                            setForumItemEntities(NewForumPublishActivity.this, getPublishForumPageData(NewForumPublishActivity.this).items_data);
                            // Forum name and type tags from the config overwrite whatever the
                            // detail response carried.
                            getPublishForumPageData(NewForumPublishActivity.this).forum_name = bean.forum_name;
                            getPublishForumPageData(NewForumPublishActivity.this).themeTypeEntity = bean.forum_type;
                            refreshUi(NewForumPublishActivity.this);
                        }

                        @Override
                        public void onOtherRet(BaseResponseEntity entity, int flag) {
                            // Both non-success outcomes hand their flag to the loading view, which
                            // shows the failed state in place of the editor.
                            mLoadingView.showFailed(flag);
                        }

                        @Override
                        public void onFail(Throwable e, int flag) {
                            mLoadingView.showFailed(flag);
                        }

                        @Override
                        public void onAfter() {
                        }
                    });


        } else if (4 == pageParmer.forumPublishEnterFrom) {
            // 来自下级论坛
            publishForumPageData = new PublishForumPageData();
            // The new model's items_data becomes the working list. One empty type-7 item with an
            // empty attaches list gives the editor a first text block, and insertIntoMyDraft reads
            // attaches.size() on that item.
            forumItemEntities = publishForumPageData.items_data;
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            ForumItemEntity forumItemEntity = new ForumItemEntity();
            // Type 7 is the item type that checkInputPublishContent and insertIntoMyDraft treat as
            // the body text block.
            forumItemEntity.setType(7);
            forumItemEntity.attaches = new ArrayList<>();
            forumItemEntities.add(forumItemEntity);

            // Only the config is fetched here, because the page data already exists locally with
            // target_fid set from pageParmer.fid.
            HttpClient.getInstance().create(ForumService.class).getPublishInitConfig(publishForumPageData.target_fid, 0).compose(RxThreads.io())
                    .compose(RxSchedulers.ioToMain()).subscribe(new ApiSubscriber<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig bean) {
                    ForumPublishDataManager.getInstance().publishInitConfig = bean;
                    setForumItemEntities(NewForumPublishActivity.this, getPublishForumPageData(NewForumPublishActivity.this).items_data);
                    getPublishForumPageData(NewForumPublishActivity.this).forum_name = bean.forum_name;
                    getPublishForumPageData(NewForumPublishActivity.this).themeTypeEntity = bean.forum_type;
                    refreshUi(NewForumPublishActivity.this);
                }

                @Override
                public void onOtherRet(BaseResponseEntity entity, int flag) {
                    mLoadingView.showFailed(flag);
                }

                @Override
                public void onFail(Throwable e, int flag) {
                    mLoadingView.showFailed(flag);
                }

                @Override
                public void onAfter() {

                }
            });


        } else if (2 == pageParmer.forumPublishEnterFrom) {
            // The draft JSON is the whole page data serialized by insertIntoMyDraft, so reopening
            // restores the fields that were written then, including items_data.
            publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
            // This draft id is kept so that a later save passes it to DraftService.saveDraft
            // instead of -1.
            draftId = pageParmer.myDraftEntity.getDraftId();

            // forumItemEntities is still unset at this point; it is assigned only in onSuccess
            // from the parsed items_data.
            HttpClient.getInstance().create(ForumService.class).getPublishInitConfig(publishForumPageData.target_fid, 0).compose(RxThreads.io())
                    .compose(RxSchedulers.ioToMain()).subscribe(new ApiSubscriber<PublishInitConfig>() {
                @Override
                public void onSuccess(PublishInitConfig bean) {
                    ForumPublishDataManager.getInstance().publishInitConfig = bean;
                    setForumItemEntities(NewForumPublishActivity.this, getPublishForumPageData(NewForumPublishActivity.this).items_data);
                    getPublishForumPageData(NewForumPublishActivity.this).forum_name = bean.forum_name;
                    getPublishForumPageData(NewForumPublishActivity.this).themeTypeEntity = bean.forum_type;
                    refreshUi(NewForumPublishActivity.this);
                }

                // Unlike modes 3 and 4, these callbacks do not pass errors to mLoadingView.
                @Override
                public void onOtherRet(BaseResponseEntity entity, int flag) {

                }

                @Override
                public void onFail(Throwable e, int flag) {

                }

                @Override
                public void onAfter() {

                }
            });
        }


    }


    /**
     * The forum title starts hidden; updataUi shows it with the forum name once data has loaded.
     */
    private void initView() {

        publishForumTitle.setVisibility(View.GONE);

        //表情面板
        expression_view.initView(getSupportFragmentManager(), new DataCallback<Emojicon>() {
            @Override
            public void getData(final Emojicon data) {
                LogUtils.d("" + data.getEmojiStr());
                // The chosen emoji goes to the adapter, which inserts it into the item being
                // edited.
                adapter.addEmojicon(data);
            }
        });

        SoftInputUtils.addSoftInputListener(this, new SoftInputUtils.SoftInputListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Any positive keyboard height hides the emoji panel, so the two never show
                // together; a height of 0 leaves the panel as it is.
                if (height > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Left empty, so this screen applies no theme step of its own.
     */
    @Override
    public void setAppTheme() {
    }


    @Override
    public void onDestroy() {

        // Pairs with the register in init, so ForumTypeEvent stops reaching this activity once it
        // is destroyed.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }


    /**
     * Inflated once, from the first updataUi, with no parent because the adapter attaches it as
     * the list header. Its title watcher copies every edit into publishForumPageData.title, so the
     * draft and preview always see the current title.
     */
    private View initHeardView() {
        heardView = LayoutInflater.from(this).inflate(R.layout.item_forum_heard, null);
        topTip = heardView.findViewById(R.id.top_tip);
        zhifu_tip_message = (TextView) heardView.findViewById(R.id.zhifu_tip_message);
        et_title = (EditText) heardView.findViewById(R.id.et_title);
        typeRecycleView = heardView.findViewById(R.id.rv_biao_qian);
        line = heardView.findViewById(R.id.line);

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getPublishForumPageData(NewForumPublishActivity.this).title = editable.toString();
            }
        });

        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });


        return heardView;
    }

    /**
     * Back never finishes directly; checkInputPublishContent decides whether to offer a draft save
     * first.
     */
    @Override
    public void onBackPressed() {
        checkInputPublishContent();
    }

    /**
     * 检查输入数据
     */
    private void checkInputPublishContent() {
        // Any exception in the check, such as the page data still being null after a failed load,
        // skips the dialog and falls through to a plain finish().
        try {
            // 正文没有输入内容时直接关闭页面
            List<ForumItemEntity> forumItemEntities = publishForumPageData.items_data;
            // Only type-7 items with non-empty content count as input. For example, a post whose
            // only type-7 item has empty content closes with no dialog, whatever its other items
            // hold.
            boolean hasPublishData = false;
            for (ForumItemEntity item : forumItemEntities) {
                if (item.getItemType() == 7) {
                    if (!StringUtils.isEmpty(item.content)) {
                        hasPublishData = true;
                    }
                    if (item.getItemType() != 7) {
                        hasPublishData = true;
                    }
                }
            }

            // Confirm saves and cancel discards; both leave through finishForumPublishActivity,
            // which also dismisses this dialog.
            if (hasPublishData) {
                dialog = new ConfirmDialog2(mContext);
                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));

                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 保存到草稿箱的方法
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            //数据库删除当前数据然后保存
                            DraftService.deleteDraftById(pageParmer.myDraftEntity.getDraftId());
                        }
                        // In draft mode the original row was deleted by id just above; the current
                        // page data is then saved with the kept draftId.
                        insertIntoMyDraft();
                        finishForumPublishActivity();
                        // The toast uses mContext, which stays valid while finish() runs.
                        Toast.makeText(mContext, "保存成功",
                                Toast.LENGTH_SHORT).show();
                    }
                });

                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //从草稿箱进入时删除原草稿
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            // In draft mode, cancelling throws away both the unsaved edits and the
                            // original stored draft.
                            DraftService.deleteDraftById(pageParmer.myDraftEntity.getDraftId());
                        }
                        finishForumPublishActivity();
                    }
                });
            } else {
                finishForumPublishActivity();
            }

            // This return means the finish() below runs only after an exception.
            return;
        } catch (Exception e) {

        }

        finish();
    }

    private boolean isGoToMain = false;

    /**
     * Common exit path: dismisses any open dialog so it does not outlive the window, hides the
     * keyboard, then finishes.
     */
    private void finishForumPublishActivity() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // When isGoToMain is true and the app type is 1, MainTabActivity is started in a new task
        // before this screen closes.
        if (isGoToMain && AppTypeUtils.getAppType() == 1) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        SoftInputUtils.hideSoftInput(this);

        finish();
    }


    /**
     * Only the first type-7 item is used: its contentWithOutHtml becomes the summary, and its
     * first attachment supplies the type and URL. If that item has no attachments, type 0 and an
     * empty URL are saved. For example, with items [text "hi" plus one image, text "bye"], the
     * summary is "hi" and the cover is that image.
     */
    private void insertIntoMyDraft() {
        // 草稿摘要和封面取第一个正文项
        String summary = "";
        String url = "";
        int firstAttachType = 0;
        for (ForumItemEntity entity : publishForumPageData.items_data) {
            if (entity.getItemType() == 7) {
                summary = entity.contentWithOutHtml;
                if (entity.attaches.size() > 0) {
                    firstAttachType = entity.attaches.get(0).getType();
                    url = entity.attaches.get(0).getUrl();
                }
                break;
            }
        }
        // draftId is -1 for a fresh post or the opened draft's id, the uid and target_fid are
        // passed as strings, and the whole page data goes in as JSON so navToActivityFromDraft can
        // later rebuild it.
        Long resultId = DraftService.saveDraft(draftId, publishForumPageData.target_id, UserManager.getInstance().getUid2() + "", publishForumPageData.title, summary, 0, publishForumPageData.target_fid + "", publishForumPageData.forum_name, firstAttachType, url, JSON.toJSONString(publishForumPageData), 2);
        LogUtils.d("插入返回的resultId" + resultId);
    }

    /**
     * Uses the RecyclerView's window token, so the keyboard is hidden no matter which view in this
     * window has focus.
     */
    private void hideKeyboard() {
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }

    /**
     * Each nav method returns silently when FaceAuthLimitUtil reports a limit; otherwise it packs
     * a ForumPublishPageParmer with the mode init switches on. This one sets mode 3 with the post
     * id in forumId.
     */
    public static void navToActivityWithTid(Context mContext, int tid) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(mContext, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.forumId = tid;
        pageParmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", pageParmer);
        mContext.startActivity(intent);
    }

    /**
     * Mode 4: a new post in forum fid, which init fills with a single empty text item.
     */
    public static void navToActivityWithFid(Context mContext, int fid) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(mContext, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.fid = fid;
        pageParmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", pageParmer);
        mContext.startActivity(intent);
    }

    /**
     * Mode 2: init parses this entity's publish JSON and keeps its draft id for the later save or
     * delete.
     */
    public static void navToActivityFromDraft(Context mContext, MyDraftEntity newDraftEntity) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(mContext, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.forumPublishEnterFrom = 2;
        pageParmer.myDraftEntity = newDraftEntity;
        intent.putExtra("pageParmer", pageParmer);
        mContext.startActivity(intent);
    }

    /**
     * Runs after each config load and after most picker callbacks. The first call builds the
     * adapter, header, drag helper and layout manager, while later calls only notify the adapter;
     * each call then re-derives the toolbar labels and icons from publishForumPageData.
     */
    private void updataUi() {
        publishForumTitle.setVisibility(View.VISIBLE);
        mLoadingView.dismissLoadingView();
        if (adapter == null) {
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);
            adapter.addHeaderView(initHeardView());
            // The drag callback gets the same list as the adapter, so dragging an item reorders
            // items_data itself.
            ItemTouchHelper.Callback callback = new PostItemTouchCallback(adapter, forumItemEntities);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // For range "3", the tip message is shown and the config's ranges are searched for a
        // type-"3" entry with a non-empty need_cash.
        if (publishForumPageData.show_range.equals("3")) {
            zhifu_tip_message.setVisibility(View.VISIBLE);
            for (ShowRangeBean showRangeBean : ForumPublishDataManager.getInstance().publishInitConfig.show_range) {
                if (showRangeBean.type.equals("3")) {
                    if (!StringUtils.isEmpty(showRangeBean.need_cash)) {
                        ConfigHelper.getAnonymous(mContext);
                    }
                }
            }
        }

        publishForumTitle.setText(publishForumPageData.forum_name);


        // An empty address shows the placeholder label; the address picker callback compares
        // against this same string.
        if (StringUtils.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }
        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        // A show_type of -1 shows the normal cover icon, and any other value shows the selected
        // one.
        if (publishForumPageData.show_type == -1) {
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }
        if (StringUtils.isEmpty(publishForumPageData.summary)) {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }
        if (StringUtils.isEmpty(publishForumPageData.music.url)) {
            ivYingyue.setImageResource(R.mipmap.music_normal);
        } else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }

        // setText fires the title watcher, which writes the same string back into title, so the
        // model and field stay equal.
        et_title.setText(publishForumPageData.title);
        // The tag whose typeid equals target_sid is marked selected before a fresh
        // TypesBeanAdapter is built, so the stored type shows as chosen, and the adapter callback
        // writes each pick back into target_sid.
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes() != null) {
            line.setVisibility(View.VISIBLE);
            for (TypesBean bean : publishForumPageData.themeTypeEntity.getTypes()) {
                if (publishForumPageData.target_sid == bean.getTypeid()) {
                    bean.setSelect(true);
                }
            }
            typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            typeRecycleView.setAdapter(typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new DataCallback<Integer>() {
                @Override
                public void getData(Integer data) {
                    getPublishForumPageData(NewForumPublishActivity.this).target_sid = data;
                }
            }));
        } else {
            line.setVisibility(View.GONE);
        }
        // Anonymous status 1 picks the other title hint string.
        if (ConfigManager.getInstance().getAnonymousStatus() == 1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        } else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }
    }

    /**
     * Divider in the header, shown only when the forum's type entity has a types list.
     */
    private View line;


    /**
     * One ButterKnife handler for the toolbar and header buttons. Each picker returns through a
     * callback that writes into publishForumPageData, and most then call updataUi to refresh
     * icons.
     */
    @OnClick({R.id.tv_cancel, R.id.publish_forum_title, R.id.iv_fengmian, R.id.iv_zaiyao,
            R.id.iv_yingyue, R.id.iv_huati, R.id.iv_at, R.id.iv_emoje, R.id.tv_forum_preview, R.id.tv_choose_address,
            R.id.tv_choose_watch_limit, R.id.iv_dashang, R.id.iv_delete_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel goes through onBackPressed, so it gets the same draft prompt as the
                // system back key.
                onBackPressed();
                break;
            case R.id.tv_choose_address:
                PaiPublishChoosePoiActivity.startWithCallBack(NewForumPublishActivity.this, publishForumPageData.latitude, publishForumPageData.longitude, new DataCallback<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData data) {
                        getPublishForumPageData(NewForumPublishActivity.this).latitude = data.latitude;
                        getPublishForumPageData(NewForumPublishActivity.this).longitude = data.lontitude;
                        tv_choose_address.setText(data.poi_name);
                        // A poi_name equal to the placeholder label is stored as an empty address,
                        // so the delete icon stays hidden and updataUi keeps showing the
                        // placeholder.
                        if ("显示位置".equals(data.poi_name)) {
                            getPublishForumPageData(NewForumPublishActivity.this).address = "";
                            iv_delete_address.setVisibility(View.GONE);
                        } else {
                            getPublishForumPageData(NewForumPublishActivity.this).address = data.poi_name;
                            iv_delete_address.setVisibility(View.VISIBLE);
                        }
                        LogUtils.e("latitude:======" + getPublishForumPageData(NewForumPublishActivity.this).latitude, "lontitude:======" + getPublishForumPageData(NewForumPublishActivity.this).longitude + "address" + getPublishForumPageData(NewForumPublishActivity.this).address);
                    }
                });
                break;
            case R.id.iv_delete_address:
                // Clears the address and both coordinates to empty strings, which undoes a picked
                // location in the model and the label.
                publishForumPageData.address = "";
                publishForumPageData.latitude = "";
                publishForumPageData.longitude = "";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;
            case R.id.tv_choose_watch_limit:
                // After a range change, a full updataUi runs as well, so the tip block for range
                // "3" is re-checked.
                ChooseWatchLimitsActivity.navToActivity(NewForumPublishActivity.this, publishForumPageData.show_range, showRange -> {
                    publishForumPageData.show_range = showRange;
                    tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
                    updataUi();
                });
                break;
            case R.id.iv_fengmian:
                // Collects the attachments of every content item in list order. For example, items
                // holding 2 and 1 attachments give the cover picker a list of 3.
                List<CommonAttachEntity> list = new ArrayList<>();
                for (ForumItemEntity entity : forumItemEntities) {
                    if (entity.attaches != null && entity.attaches.size() != 0) {
                        list.addAll(entity.attaches);
                    }
                }
                SetCoverActivity.navToActivity(mContext, list, publishForumPageData.title, (attaches, showType) -> {
                    publishForumPageData.attaches = attaches;
                    publishForumPageData.show_type = showType;
                    updataUi();
                });
                break;
            case R.id.iv_yingyue:
                // isAdd is true when a music URL is already set; the callback replaces only the
                // URL in the existing music object.
                boolean isAdd = !StringUtils.isEmpty(publishForumPageData.music.url);
                ChooseMusicActivity.Instance.navToActivity(mContext, isAdd, publishForumPageData.music, Position.FORUM, (entity) -> {
                    publishForumPageData.music.url = entity.getFileUrl();
                    updataUi();
                });
                break;
            case R.id.iv_zaiyao:
                // isZaiYao is true when a summary exists; the callback stores the returned text,
                // which may replace or clear it.
                boolean isZaiYao = !StringUtils.isEmpty(publishForumPageData.summary);
                SummaryActivity.Instance.navToActivity(mContext, isZaiYao, publishForumPageData.summary, (summary -> {
                    publishForumPageData.summary = summary;
                    updataUi();
                }));
                break;
            case R.id.iv_huati:
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new DataCallback<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity data) {
                        // The chosen topic is inserted by the adapter into the editable content.
                        adapter.addTopic(data);
                    }
                });
                break;
            case R.id.iv_at:
                // The keyboard is hidden before the contact picker opens; the chosen person is
                // added by the adapter only if it exists.
                hideKeyboard();
                SelectContactsActivity.navToActivityFromForum(NewForumPublishActivity.this, new DataCallback<ContactsDetailEntity>() {
                    @Override
                    public void getData(ContactsDetailEntity data) {
                        if (adapter != null) {
                            adapter.addAtPerson(data);
                        }
                    }
                });
                break;
            case R.id.iv_emoje:
                // Opening the panel hides the keyboard; closing it does not bring the keyboard
                // back.
                isShowExpression = !isShowExpression;
                if (isShowExpression) {
                    expression_view.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    expression_view.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_forum_preview:
                // Preview opens only when judgeIsPublishEnable(2) passes; otherwise
                // unablePublishTip(2) supplies the toast text.
                if (publishForumPageData.judgeIsPublishEnable(2)) {
                    ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                } else {
                    showToast(publishForumPageData.unablePublishTip(2));
                }
                break;
            case R.id.publish_forum_title: {
                // Starts the forum chooser with the current target_fid and has_classify 0; this
                // method sets no result callback, and onEvent is where a ForumTypeEvent changes
                // the target forum.
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
            }

        }
    }


    /**
     * 设置发帖数据
     */
    public static void setPublishForumPageData(NewForumPublishActivity newForumPublishActivity, PublishForumPageData forumPublishPageData) {
        // Plain field replacement that leaves forumItemEntities untouched, so callers set that
        // list afterwards from the new items_data.
        newForumPublishActivity.publishForumPageData = forumPublishPageData;
    }

    /**
     * 保存发帖节点集合
     *
     * @param forumItemEntities  发帖布局集合
     */
    public static void setForumItemEntities(NewForumPublishActivity newForumPublishActivity, List<ForumItemEntity> forumItemEntities) {
        // Must point at the current items_data before the first updataUi, because the adapter and
        // drag callback keep whichever list is set at that moment.
        newForumPublishActivity.forumItemEntities = forumItemEntities;
    }


    /**
     * 获取发帖页面输入数据集合
     *
     * @return ForumPublishPageParmer 发帖页面输入数据集合
     */
    public static ForumPublishPageParmer getPageParmer(NewForumPublishActivity newForumPublishActivity) {
        // Returns the intent parameters read in init, or null before init has run.
        return newForumPublishActivity.pageParmer;
    }

    public static PublishForumPageData getPublishForumPageData(NewForumPublishActivity newForumPublishActivity) {
        // Null until one of the init paths assigns it, which is after a network response in mode
        // 3.
        return newForumPublishActivity.publishForumPageData;
    }

    public static ForumPublishAdapter getAdapter(NewForumPublishActivity newForumPublishActivity) {
        // Null until the first updataUi.
        return newForumPublishActivity.adapter;
    }


    public static void callInsertIntoMyDraft(NewForumPublishActivity newForumPublishActivity){
        // Exposes the private draft save to code that holds only the activity instance.
        newForumPublishActivity.insertIntoMyDraft();
    }

    public static void callFinishForumPublishActivity(NewForumPublishActivity newForumPublishActivity){
        // Exposes the common exit, including dialog dismissal and keyboard hiding.
        newForumPublishActivity.finishForumPublishActivity();
    }

    public static void refreshUi(NewForumPublishActivity newForumPublishActivity){
        // Runs updataUi, so the first call builds the list and later calls refresh it.
        newForumPublishActivity.updataUi();
    }

    /**
     * Copies fid, name and type tags from the event and resets show_range to "0" so the old
     * forum's range is not carried over. It then reloads that forum's config and refreshes; any
     * exception, such as the page data still being null, is only printed.
     */
    public void onEvent(ForumTypeEvent forumTypeEvent){
        try {
            publishForumPageData.target_fid = forumTypeEvent.getFid();
            publishForumPageData.forum_name = forumTypeEvent.getForumName();
            publishForumPageData.themeTypeEntity = forumTypeEvent.getThemeTypeEntity();
            publishForumPageData.show_range = "0";
            HttpClient.getInstance().create(ForumService.class).getPublishInitConfig(publishForumPageData.target_fid, 0).compose(RxThreads.io())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new ApiSubscriber<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig bean) {
                            ForumPublishDataManager.getInstance().publishInitConfig = bean;
                            setForumItemEntities(NewForumPublishActivity.this, NewForumPublishActivity.getPublishForumPageData(NewForumPublishActivity.this).items_data);
                            // On success, the config's type tags and forum name replace the values
                            // just copied from the event.
                            NewForumPublishActivity.getPublishForumPageData(NewForumPublishActivity.this).themeTypeEntity = bean.forum_type;
                            NewForumPublishActivity.getPublishForumPageData(NewForumPublishActivity.this).forum_name = bean.forum_name;
                            refreshUi(NewForumPublishActivity.this);
                        }

                        @Override
                        public void onOtherRet(BaseResponseEntity entity, int flag) {
                        }

                        @Override
                        public void onFail(Throwable e, int flag) {

                        }

                        @Override
                        public void onAfter() {

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
