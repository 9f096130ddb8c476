/*
 * Runs the screen where a user writes a forum post: a title, a list of text-and-image blocks,
 * optional theme tags and a set of classify fields built at run time from a SortTypeEntity.
 * initAfterCreate reads intent extras, restores a failed publish or a saved draft from the
 * ActiveAndroid tables, and then builds the theme and classify views. Picker screens, the content
 * adapter and the upload service report back through event-bus onEvent methods, which write into
 * shared fields such as classifyInfos, addImgTextList, focusedEditText and focusedItemPosition.
 * Submitting validates the form, saves a Forum_PublishEntity plus a linked draft, and hands the
 * record id to UpLoadService. Leaving without publishing goes through saveDraftOnExit, and video
 * blocks are resized on a worker thread whose result returns through MyHandler.
 */
package com.pelmevex.app251437.activity.Forum;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.activity.Forum.adapter.AddImgTextAdapter;
import com.pelmevex.app251437.activity.Forum.adapter.ForumTabPagerAdapter;
import com.pelmevex.app251437.activity.Forum.adapter.ImagePickAdapter;
import com.pelmevex.app251437.activity.Forum.adapter.ThemeAdapter;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.pelmevex.app251437.ui.emoji.EmojiUtils;
import com.pelmevex.app251437.model.ReportModel;
import com.pelmevex.app251437.model.DraftModel;
import com.pelmevex.app251437.profile.ProfileContact;
import com.pelmevex.app251437.forum.ForumConfig;
import com.pelmevex.app251437.forum.ForumPublishState;
import com.pelmevex.app251437.forum.ForumSortIndex;
import com.pelmevex.app251437.forum.MediaInfo;
import com.pelmevex.app251437.model.paging.KeyValue;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.entity.forum.AddImgTextEntity;
import com.pelmevex.app251437.entity.forum.ClassifyInfoEntity;
import com.pelmevex.app251437.entity.forum.ForumInitEntity;
import com.pelmevex.app251437.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app251437.entity.forum.Forum_PublishEntity;
import com.pelmevex.app251437.entity.forum.ResultPublishForumEntity;
import com.pelmevex.app251437.entity.forum.SortInfoEntity;
import com.pelmevex.app251437.entity.forum.SortTypeEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.entity.home.BaseSettingDataEntity;
import com.pelmevex.app251437.entity.home.BaseSettingEntity;
import com.pelmevex.app251437.entity.my.MyDraftEntity;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.ActivityStack2;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.CustomRecyclerView;
import com.pelmevex.app251437.wedgit.MyScrollView;
import com.pelmevex.app251437.wedgit.PasteEditText;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.labelLayout.SingleLabelTextView;
import com.pelmevex.app251437.wedgit.MediaPicker;
import com.pelmevex.app251437.wedgit.ThemeItemDecoration;
import com.baidu.location.LocationClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发布帖子界面
 */
public class ForumPublishActivity
        extends BaseActivity
        implements ConfigManager.BaseSettingListener, MediaPicker.Callback
{
    /**
     * Intent extra key under which addCheckboxField passes the field definition to
     * MultipleSelectActivity.
     */
    public static final String MU_SELECT = "MU_SELECT";
    /**
     * Intent extra key under which addRadioField passes the field definition to
     * SingleSelectActivity.
     */
    public static final String SINGLE_SELECT = "SINGLE_SELECT";
    /**
     * Intent extra key that carries the previously chosen multi-select items, so the selection
     * screen can show them as already checked.
     */
    public static final String SELECTED = "SELECTED";
    public static final String MU_LEV_SELECT = "";
    /**
     * Request codes handled in onActivityResult. The first three update a content block's images,
     * and REQUEST_CODE_CLASSIFY_PHOTO updates an image classify field.
     */
    public static final int REQUEST_CODE_PHOTO = 520;
    public static final int REQUEST_CODE_CLASSIFY_PHOTO = 521;
    public static final int REQUEST_CODE_ADD_PHOTO = 522;
    public static final int REQUEST_CODE_TAKE_PHOTO = 523;
    /**
     * Result-intent keys: BACK_POSITION gives the content block index and BACK_OPTIONID gives the
     * classify field kindid used as a key in optionViews.
     */
    public static final String BACK_POSITION = "BACK_POSITION";
    public static final String BACK_OPTIONID = "BACK_OPTIONID";
    /**
     * Marker URL of the trailing "add more" placeholder in a block's image list. It is stripped
     * before saving a draft or submitting, and it is skipped when the global image list is
     * rebuilt.
     */
    public static final String ADD = "add";
    /**
     * Message codes for MyHandler. The handler is also passed to AddImgTextAdapter, so the adapter
     * is another place these messages can come from.
     */
    public static final int MSG_COMPRESS_ING = 100;
    public static final int MSG_COMPRESS_SUCCESS = 101;
    public static final int MSG_HIDE_KEYBROAD = 102;
    public static final int MSG_REFRESH_IMAG = 103;
    @BindView(R.id.edit_forumPublishTitle)
    EditText edit_forumPublishTitle;
    @BindView(R.id.rv_themes)
    RecyclerView rv_themes;
    @BindView(R.id.tv_select_theme)
    TextView tv_select_theme;
    @BindView(R.id.view_pager)
    ViewPager emojiViewpager;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.rv_add_content)
    CustomRecyclerView rv_add_content;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.img_at)
    ImageView img_at;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.iv_fun_splash)
    ImageView iv_fun_splash;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_face)
    LinearLayout linFace;
    @BindView(R.id.publish_forum_title)
    TextView publish_forum_title;
    @BindView(R.id.sv_input_content)
    MyScrollView sv_input_content;
    @BindView(R.id.sv_root)
    MyScrollView sv_root;
    @BindView(R.id.ll_select_theme)
    LinearLayout ll_select_theme;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.ll_classify_info)
    LinearLayout ll_classify_info;
    @BindView(R.id.v_divider)
    View v_divider;
    @BindView(R.id.v_classify_divider)
    View v_classify_divider;
    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_publish)
    FrameLayout activity_publish;
    /**
     * Backing list of themeAdapter. initThemeAndSort fills it from themeType, and the ForumConfig
     * event clears it before a rebuild. Selection state lives in each TypesBean's select flag.
     */
    private List<ThemeTypeEntity.TypesBean> themeTypes;
    private ForumTabPagerAdapter emojiPagerAdapter;
    private HomeApi<BaseSettingEntity> homeApi;
    private ThreadApi<ResultPublishForumEntity> threadApi = new ThreadApi<>();

    /**
     * Id returned by saveDraft during submitPublish. The "qiniu_image_fail" event uses it to clear
     * that draft.
     */
    private Long draftId;// 草稿,发布失败时需要
    /**
     * Id of the Forum_PublishEntity saved by submitPublish. saveDraft writes it into each block's
     * failId when called with failId 1, tying the draft blocks to the publish record.
     */
    private Long publishId;
    private LinearLayoutManager contentLayoutManager;
    private AddImgTextAdapter contentAdapter;
    /**
     * Live content blocks shared by reference with contentAdapter. initContentList starts the list
     * with one empty block, and loadGlobalAd may replace its contents.
     */
    private ArrayList<AddImgTextEntity> addImgTextList;
    /**
     * Snapshot of the blocks loaded for a failed publish. hasDraftChanged compares the live list
     * against it, so it stays empty when editing a plain draft or a new post.
     */
    private ArrayList<AddImgTextEntity> originalImgTextList;
    /**
     * Edit text and block index of the content block that has focus, set by the type_focus and
     * TYPE_FIRST_ITEM events. An index of -1 means the title or a classify field has focus.
     */
    private PasteEditText focusedEditText;
    private int focusedItemPosition = -1;
    /**
     * One entry per classify field, holding the field's definition plus the current value in
     * select, or image for image fields. checkClassifyFields validates these entries and
     * submitPublish serialises them.
     */
    private List<ClassifyInfoEntity> classifyInfos;
    private ProgressDialog progressDialog;
    private ThemeAdapter themeAdapter;
    /**
     * For a failed publish, the id of its linked draft as stored in the publish row.
     * saveDraftOnExit parses it as a Long to delete that draft.
     */
    private String cid;
    private Long editDbId;
    /**
     * Sort id written into the publish record. It comes from initData's sort type at typePosition
     * or from the failed publish row.
     */
    private int sortId;
    /**
     * Classify-field definition. A null value means the classify section is hidden, and a non-null
     * value is saved as JSON so it can be restored later.
     */
    private SortTypeEntity sortType;
    private ThemeTypeEntity themeType;
    /**
     * Index into the sort types of initData, chosen by the caller or by a ForumConfig event.
     */
    private int typePosition;
    private ForumInitEntity.DataEntity initData;
    private LayoutInflater inflater;
    /**
     * Maps a classify field's kindid to the view that shows its value: a TextView for select,
     * radio, checkbox and calendar fields, or a RecyclerView for image fields.
     */
    private SparseArray<View> optionViews;
    private String forumId = "";
    private String forumName = "";
    private String forumTitle = "";
    private String tag = "";
    private String functionName = "";
    private boolean fromWebviewPublish = false;
    /**
     * Set true just before finish in submitPublish, so finish exits directly instead of offering
     * to save a draft.
     */
    private boolean published = false;// 是否已提交发布
    /**
     * Last multi-select result. It is sent back to MultipleSelectActivity so earlier choices show
     * as selected.
     */
    private ArrayList<String> selectedMultiItems = new ArrayList<>();// 保存用户选择的多选分类项
    /**
     * Type id of the selected theme, with 0 meaning none selected. submitPublish rejects 0 when
     * requiredTheme is 1.
     */
    private int themeTypeId = 0;
    /**
     * Copied from the theme data's required flag, where 1 forces a theme choice. The initial -1
     * leaves the submit check off until theme data is loaded.
     */
    private int requiredTheme = -1;
    /**
     * Draft being edited, loaded in loadGlobalAd. deleteDraft removes its rows before saveDraft
     * writes a replacement, so editing does not duplicate the draft.
     */
    private MyDraftEntity draft = new MyDraftEntity();
    private boolean isEditingDraft = false;
    private ThemeTypeEntity originalThemeType;
    private boolean isEditingFailedPublish = false;
    /**
     * Database id, as a string, of the failed publish row being edited. submitPublish reuses that
     * row and deletes its old image paths and linked draft.
     */
    public String editItemDB_id = "";
    /**
     * Passed through unchanged to UpLoadService as publish_item_sending_index.
     */
    private int sendingIndex = 0;
    /**
     * Posted in a ForumSortIndex event after a failed publish is saved back as a draft.
     */
    private int tagTab;
    private ConfirmDialog2 confirmDialog;
    /**
     * 键盘弹出监听
     */
    private MediaPicker mediaPicker;
    /**
     * 压缩视频时显示的SnackBar
     */
    private Snackbar videoSnackbar;
    /**
     * Main-thread handler shared with the content adapter and the compression thread. It also runs
     * delayed tasks such as showKeyboardTask.
     */
    private MyHandler messageHandler = new MyHandler(this);
    /**
     * Target video size. computeCompressSize or setCompressSize sets it before compression, and
     * both the new image entries and the compressed entry record it.
     */
    private int compressWidth = 0;
    private int compressHeight = 0;
    /**
     * 视频位置
     */
    private int compressPosition = -1;
    /**
     * Orientation of the picked media: 1 fixes the height at 900 in computeCompressSize, and any
     * other value fixes the width. It comes from the photo result intent or from setCompressSize.
     */
    private int orientation = 1;
    /**
     * 控制键盘弹出的的定时任务
     */
    private Runnable showKeyboardTask = new Runnable()
    {
        // Posted with a 300 ms delay after a contact is inserted, so the keyboard opens once the
        // refreshed block has its edit text ready.
        @Override
        public void run()
        {
            showKeyboard();
        }
    };
    /**
     * 压缩视频后是否删除源视频
     */
    private boolean deleteVideoAfterCompress = false;
    /**
     * 压缩后的视频名称
     */
    private String compressedVideoName;
    /**
     * 定位帮助类
     */
    private LocationHelper locationHelper;
    private LocationClient locationClient;
    /**
     * 定位经纬度
     */
    private Double latitude;
    /**
     * Coordinates stay null until the location callback accepts a result. They are sent to
     * UpLoadService as extras either way.
     */
    private Double longitude;
    /**
     * When true and this is the only activity on ActivityStack2, exitActivity opens
     * MainTabActivity so the user does not leave the app.
     */
    private boolean backToMainTab = false;

    @Override
    protected void initWindow()
    {

    }

    /**
     * Setup order matters here. The content list must exist before loadGlobalAd restores blocks
     * into it, and loadGlobalAd must set isEditingDraft, isEditingFailedPublish, sortType and
     * themeType before initThemeAndSort reads them. initPublishViews then shows the restored title
     * and forum name.
     */
    @Override
    protected void initAfterCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_forum_publish);
        ButterKnife.bind(this);
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Registers the onEvent methods. onDestroy unregisters them, and both calls must stay
        // paired.
        MyApplication.getBus().register(this);
        locationHelper = new LocationHelper();
        locationClient = new LocationClient(this);
        // 列表id
        try
        {
            // getExtras returns null when no extras were passed, so each read is wrapped, and a
            // failure falls back to an empty string.
            forumId = getIntent().getExtras().getString("fid", "");
        }
        catch (Exception e)
        {
            forumId = "";
        }
        // 列表名称
        try
        {
            forumName = getIntent().getExtras().getString("fname", "");
        }
        catch (Exception e)
        {
            forumName = "";
        }
        // id
        try
        {
            // With no fid passed in, ConfigManager's default forum is used. Any exception leaves
            // the id empty, and the later check then waits for base settings.
            if (StringUtils.isEmpty(forumId))
            {
                forumId = "" + ConfigManager.getInstance().getDefaultFid();
            }
        }
        catch (Exception e)
        {
            forumId = "";
        }
        // 名称
        try
        {
            if (StringUtils.isEmpty(forumName))
            {
                forumName = "" + ConfigManager.getInstance().getDefaultFname();
            }
        }
        catch (Exception e)
        {
            forumName = "";
        }
        if (getIntent() != null)
        {
            backToMainTab = getIntent().getBooleanExtra("isGoToMain", false);
        }
        // Uses Integer.MAX_VALUE as the duration so the snackbar stays up until MyHandler
        // dismisses it on MSG_COMPRESS_SUCCESS.
        videoSnackbar = Snackbar.make(activity_publish, "视频正在处理...", Integer.MAX_VALUE);
        // 如果有专题数据
        themeType = (ThemeTypeEntity) getIntent().getSerializableExtra("ftheme");
        if (themeType != null)
        {
            List< ThemeTypeEntity.TypesBean > types = themeType.getTypes();
            if (null != types)
            {
                for (int i = 0; i < types.size(); i++)
                {
                    types.get(i).setRequired(themeType.getRequired());
                    types.get(i).setFid(forumId);
                }
            }
        }

        sendingIndex = getIntent().getIntExtra("publish_item_sending_index", 0);
        tagTab = getIntent().getIntExtra("tag_tab", 0);
        // 分类信息
        initData = (ForumInitEntity.DataEntity) getIntent().getSerializableExtra("PUBLISH_DATA");
        // 分类位置
        typePosition = getIntent().getIntExtra("type_position", 0);

        // Non-cancelable spinner. The "qiniu_image_fail" event dismisses it when it is showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.forum_publish));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        optionViews = new SparseArray< View >();
        // 网页发帖
        fromWebviewPublish = getIntent().getBooleanExtra("webview_publish_forum", false);
        tag = getIntent().getStringExtra("tag");
        functionName = getIntent().getStringExtra("functionName");
        // 表情适配器
        emojiPagerAdapter = new ForumTabPagerAdapter(getSupportFragmentManager());
        homeApi = new HomeApi< BaseSettingEntity >();
        // 专题适配器
        themeTypes = new ArrayList<>();
        // Horizontal strip of theme labels. It is not focusable so it cannot take focus from the
        // title or content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_themes.setFocusable(false);
        rv_themes.setLayoutManager(linearLayoutManager);
        themeAdapter = new ThemeAdapter(this, themeTypes);
        rv_themes.setAdapter(themeAdapter);
        // 专题之间的间隔
        ThemeItemDecoration linerDecoration = new ThemeItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        rv_themes.addItemDecoration(linerDecoration);
        // 标题提示和底部栏
        if (ConfigManager.getInstance().getTitleMust() == 1)
        {
            edit_forumPublishTitle.setHint(getResources().getString(R.string.forum_title_hint));
            setBottomBarVisible(false);
        }
        else
        {
            edit_forumPublishTitle.setHint(getResources().getString(R.string.forum_title_hint_no));
            setBottomBarVisible(true);
        }
        // 初始化内容列表
        initContentList();
        // 加载发布失败的帖子或草稿
        loadGlobalAd();
        // 初始化专题和楼层
        initThemeAndSort();
        clearCurrentActivity();
        initPublishViews();
        bindPublishClick();
        // 及时更新对应的ID与名称
        if (StringUtils.isEmpty(forumId) || StringUtils.isEmpty(forumName))
        {
            tv_forum_publish.setEnabled(false);
            ConfigManager.getInstance().setListener(this);
        }
        try
        {
            // Wrapped because the call runs before layout, and a failure only means the screen
            // does not scroll to the top.
            sv_root.smoothScrollTo(0, 0);
        }
        catch (Exception e)
        {

        }
        // MediaPicker calls back into onKeyboardShown and onKeyboardClosed through
        // MediaPicker.Callback.
        mediaPicker = new MediaPicker(this);
        mediaPicker.setCallback(this);

        // On ACTION_DOWN, makes the title focusable, focuses it, resets focusedItemPosition to -1
        // and hides the content toolbar. Returning false lets the EditText still handle the touch
        // and place the cursor.
        edit_forumPublishTitle.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    try
                    {
                        edit_forumPublishTitle.setFocusable(true);// 设置输入框可聚集
                        edit_forumPublishTitle.setFocusableInTouchMode(true);// 设置触摸聚焦
                        edit_forumPublishTitle.requestFocus();// 请求焦点
                        edit_forumPublishTitle.findFocus();
                        focusedItemPosition = -1;
                        setBottomBarVisible(false);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        // Hides the bottom bar when the title gains focus by any route, not only by touch.
        edit_forumPublishTitle.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    setBottomBarVisible(false);
                }
            }
        });
    }

    /**
     * Fires once base settings load after initAfterCreate found no forum id or name. On success it
     * clears the listener so it fires only once, applies the default forum, and updates the search
     * flag. The publish button is re-enabled whether or not loading succeeded.
     */
    @Override
    public void onBaseSettingSucceed(boolean success)
    {
        if (success)
        {
            ConfigManager.getInstance().setListener((ConfigManager.BaseSettingListener) null);
            BaseSettingDataEntity data = ConfigManager.getInstance().getBaseSettingData();
            if (!StringUtils.isEmpty(data.getSearch_url()))
            {
                // Posts a ReportModel event after 2.5 seconds and marks search as available.
                messageHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MyApplication.getBus().post(new ReportModel());
                        MyApplication.getInstance().setIsHasSearch(1);
                    }
                }, 2500);
            }
            else
            {
                MyApplication.getInstance().setIsHasSearch(0);
            }
            // Replaces whatever forum was set with the configured default, then shows its name.
            forumId = "" + data.getDefault_fid();
            forumName = data.getDefault_fname();
            publish_forum_title.setText(forumName);
        }
        tv_forum_publish.setEnabled(true);

    }

    /**
     * Starts the location request. The callback copies coordinates only when the error code is 61
     * or 161, so every other code leaves latitude and longitude null. Any exception in the
     * callback is logged and ignored.
     */
    private void clearCurrentActivity()
    {
        // 获取当前位置
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback()
        {
            @Override
            public void response(BaiduEntity location)
            {
                try
                {
                    if (location.getErrorCode() == 61 || location.getErrorCode() == 161)
                    {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * 加载发布失败的帖子或草稿
     */
    private void loadGlobalAd()
    {

        // Everything runs inside one try with an empty catch, so a missing row or a parse error
        // leaves the screen with whatever was loaded so far, at worst the single empty block. The
        // failed-publish branch runs first, so when both intent flags are set the draft branch
        // overwrites its title, forum and blocks.
        try
        {
            // 处理发布失败的帖子
            isEditingFailedPublish = getIntent().getBooleanExtra("editPublishFailedForum", false);
            if (isEditingFailedPublish)
            {
                editItemDB_id = getIntent().getStringExtra("edit_item_database_id");
                Forum_PublishEntity failedForumEntity = new Select().from(Forum_PublishEntity.class)
                        .where("id = ?", editItemDB_id).executeSingle();
                forumTitle = failedForumEntity.getForumTitle();
                forumId = String.valueOf(failedForumEntity.getFid());
                forumName = String.valueOf(failedForumEntity.getFname());
                editDbId = failedForumEntity.getId();
                cid = failedForumEntity.getCid();
                sortId = failedForumEntity.getSortid();
                // A null cid becomes empty so getThemeTypes gets a string.
                if (StringUtils.isEmpty(cid))
                {
                    cid = "";
                }
                // 专题
                List< ThemeTypeEntity.TypesBean > themeTypes1 =
                        DraftService.getThemeTypes(cid, forumId);
                if (themeTypes1 != null && themeTypes1.size() > 0)
                {
                    if (themeType == null)
                    {
                        themeType = new ThemeTypeEntity();
                    }
                    themeType.setRequired(themeTypes1.get(0).getRequired());
                    themeType.setTypes(themeTypes1);
                    // Builds a field-by-field copy of each TypesBean into originalThemeType.
                    // hasDraftChanged compares the live select flags against this copy, so it must
                    // not share objects with themeType.
                    originalThemeType = new ThemeTypeEntity();
                    if (themeType.getTypes() != null && themeType.getTypes().size() > 0)
                    {
                        int length = themeType.getTypes().size();
                        List< ThemeTypeEntity.TypesBean > types = new ArrayList< ThemeTypeEntity.TypesBean >();
                        for (int i = 0; i < length; i++)
                        {
                            ThemeTypeEntity.TypesBean originalTypesBean = themeType.getTypes()
                                    .get(i);
                            ThemeTypeEntity.TypesBean typesBean = new ThemeTypeEntity.TypesBean();
                            typesBean.setRequired(originalTypesBean.getRequired());
                            typesBean.setSelect(originalTypesBean.isSelect());
                            typesBean.setTypeid(originalTypesBean.getTypeid());
                            typesBean.setFid(originalTypesBean.getFid());
                            typesBean.setUid(originalTypesBean.getUid());
                            typesBean.setPid(originalTypesBean.getPid());
                            typesBean.setTypename(originalTypesBean.getTypename());
                            types.add(typesBean);
                        }
                        originalThemeType.setTypes(types);
                        originalThemeType.setRequired(themeType.getRequired());
                    }
                }

                // 图片和内容
                List< AddImgTextEntity > publishImages =
                        DraftService.getFailedAddImgTexts(failedForumEntity.getId());
                if (publishImages != null && publishImages.size() > 0)
                {
                    // The default empty block from initContentList is removed only when saved
                    // blocks exist.
                    addImgTextList.clear();
                    for (int i = 0; i < publishImages.size(); i++)
                    {
                        AddImgTextEntity originalImgTextEntity = new AddImgTextEntity();
                        AddImgTextEntity addImgTextEntity = new AddImgTextEntity();
                        AddImgTextEntity imgTextEntity = publishImages.get(i);
                        List< ForumQiNiuKeyEntity > imagePaths =
                                DraftService.getQiNiuKeysByItemId(imgTextEntity.getId());
                        imgTextEntity.setImagePath(imagePaths);
                        addImgTextEntity.setPosition(imgTextEntity.getPosition());
                        addImgTextEntity.setDraftId(imgTextEntity.getDraftId());
                        addImgTextEntity.setImagePath(imgTextEntity.getImagePath());
                        addImgTextEntity.setInputContent(imgTextEntity.getInputContent());
                        addImgTextEntity.setHintName(imgTextEntity.getHintName());
                        addImgTextEntity.setUid(imgTextEntity.getUid());
                        addImgTextEntity.setFailId(imgTextEntity.getFailId());
                        addImgTextEntity.setAtUids(imgTextEntity.getAtUids());
                        addImgTextEntity.setAtUidsInt(imgTextEntity.getAtUidsInt());
                        addImgTextEntity.setAtContent(imgTextEntity.getAtContent());
                        addImgTextList.add(addImgTextEntity);
                        originalImgTextEntity.setPosition(imgTextEntity.getPosition());
                        originalImgTextEntity.setDraftId(imgTextEntity.getDraftId());
                        originalImgTextEntity.setImagePath(imgTextEntity.getImagePath());
                        originalImgTextEntity.setInputContent(imgTextEntity.getInputContent());
                        originalImgTextEntity.setHintName(imgTextEntity.getHintName());
                        originalImgTextEntity.setUid(imgTextEntity.getUid());
                        originalImgTextEntity.setFailId(imgTextEntity.getFailId());
                        originalImgTextEntity.setAtUids(imgTextEntity.getAtUids());
                        originalImgTextEntity.setAtUidsInt(imgTextEntity.getAtUidsInt());
                        originalImgTextEntity.setAtContent(imgTextEntity.getAtContent());
                        originalImgTextList.add(originalImgTextEntity);
                    }
                    contentAdapter.notifyDataSetChanged();
                }

                // 楼层
                String sortTypeJson = SettingsManager.getInstance().getSortTypeJson();
                if (!StringUtils.isEmpty(sortTypeJson))
                {
                    sortType = JSONObject.parseObject(sortTypeJson, SortTypeEntity.class);
                }
            }

            // 处理草稿
            isEditingDraft = getIntent().getBooleanExtra("edit_draft_forum", false);
            if (isEditingDraft)
            {
                Long draftId1 = getIntent().getLongExtra("edit_draft_database_id", 0);
                draft = DraftService.getDraftById(draftId1);

                if (draft != null)
                {
                    // 标题
                    forumTitle = draft.getTitle();
                    // 板块的id
                    forumId = draft.getTypeId();
                    // 板块名
                    forumName = draft.getTypeString();

                    // 专题
                    List< ThemeTypeEntity.TypesBean > themeTypes = DraftService.getThemeTypes(
                            String.valueOf(draftId1), forumId);
                    if (themeTypes != null && themeTypes.size() > 0)
                    {
                        if (themeType == null)
                        {
                            themeType = new ThemeTypeEntity();
                        }
                        themeType.setRequired(themeTypes.get(0).getRequired());
                        themeType.setTypes(themeTypes);
                    }
                }

                // 图片和内容
                if (draft != null)
                {
                    // Draft blocks are used directly with no snapshot, so hasDraftChanged is not
                    // meaningful for drafts. Only the failed-publish path calls it.
                    List< AddImgTextEntity > draftImages =
                            DraftService.getAddImgTextsByDraftId(draft.getId());
                    if (draftImages != null && draftImages.size() > 0)
                    {
                        for (int i = 0; i < draftImages.size(); i++)
                        {
                            AddImgTextEntity imgTextEntity = draftImages.get(i);
                            List< ForumQiNiuKeyEntity > imagePaths =
                                    DraftService.getQiNiuKeysByItemId(imgTextEntity.getId());
                            imgTextEntity.setImagePath(imagePaths);
                        }
                        addImgTextList.clear();
                        addImgTextList.addAll(draftImages);
                        contentAdapter.notifyDataSetChanged();
                    }
                }

                // 楼层
                String sortTypeJson = SettingsManager.getInstance().getSortTypeJson();
                if (!StringUtils.isEmpty(sortTypeJson))
                {
                    sortType = JSONObject.parseObject(sortTypeJson, SortTypeEntity.class);
                }
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * 初始化内容列表
     */
    private void initContentList()
    {
        // One empty block is added so the editor always has a text field. The adapter receives
        // messageHandler so it can post MSG_* messages back to this activity.
        addImgTextList = new ArrayList<>();
        originalImgTextList = new ArrayList<>();
        AddImgTextEntity imgTextEntity = new AddImgTextEntity();
        addImgTextList.add(imgTextEntity);
        contentLayoutManager = new LinearLayoutManager(this);
        rv_add_content.setLayoutManager(contentLayoutManager);
        contentAdapter =
                new AddImgTextAdapter(this, addImgTextList, 1, messageHandler);
        contentAdapter.setFocusFirstItem(true);
        rv_add_content.setAdapter(contentAdapter);
        // Clears focus when the user starts dragging the content list, so a recycled row's edit
        // text does not keep focus while scrolled away.
        rv_add_content.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState)
                {
                    View focus = getCurrentFocus();
                    if (focus != null)
                    {
                        focus.clearFocus();
                    }
                }
            }
        });

    }

    /**
     * 初始化专题和楼层
     */
    private void initThemeAndSort()
    {
        // Two sources of theme and classify data. initData, from the intent or a ForumConfig
        // event, gives both sort types and themes. Without it only themeType is used, and the
        // classify section appears only for a draft or failed edit that restored sortType. Every
        // path ends by installing the single-selection click handler on the theme adapter.
        if (initData != null)
        {
            SortInfoEntity sortInfo = initData.getSort();
            sortId = sortInfo.getTypes().get(typePosition).getSortid();
            // 专题
            if (initData.getType() != null && initData.getType().getTypes() != null
                    && initData.getType().getTypes().size() > 0)
            {
                // The theme section shows only when initData has at least one theme. Each theme
                // gets the group's required flag and the current forum id.
                tv_select_theme.setVisibility(View.VISIBLE);
                ll_select_theme.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                themeType = initData.getType();
                requiredTheme = themeType.getRequired();
                List< ThemeTypeEntity.TypesBean > types = themeType.getTypes();
                if (types != null && types.size() > 0)
                {
                    for (int i = 0; i < types.size(); i++)
                    {
                        types.get(i).setRequired(requiredTheme);
                        types.get(i).setFid(forumId);
                    }
                    // One required theme is pre-selected so the required-theme check in
                    // submitPublish passes. For example, a single required theme with typeid 12
                    // becomes selected and themeTypeId becomes 12.
                    if (types.size() == 1 && requiredTheme == 1) // 如果只有一个专题项并且必选
                    {
                        types.get(0).setSelect(true);
                        themeTypeId = types.get(0).getTypeid();
                    }
                    this.themeTypes.addAll(types);
                    themeAdapter.notifyDataSetChanged();
                }
                else
                {
                    tv_select_theme.setVisibility(View.GONE);
                    ll_select_theme.setVisibility(View.GONE);
                    v_divider.setVisibility(View.GONE);
                }
            }
            else
            {
                // With no themes in initData, requiredTheme still follows a themeType already set
                // from the intent or from a restored draft.
                if (themeType != null)
                {
                    requiredTheme = themeType.getRequired();
                }
                tv_select_theme.setVisibility(View.GONE);
                ll_select_theme.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
            }
            ll_classify_info.setVisibility(View.VISIBLE);
            v_classify_divider.setVisibility(View.VISIBLE);
            // 隐藏输入法
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                                 | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A new list is created each time the classify views are rebuilt. Each add*Field call
            // then appends one entry per field.
            classifyInfos = new ArrayList< ClassifyInfoEntity >();
            // 楼层
            List< SortTypeEntity > types = sortInfo.getTypes();
            if (types != null && types.size() > 0)
            {
                // The sort type at typePosition defines the fields. addClassifyViews builds them
                // and also decides where focus starts.
                sortType = types.get(typePosition);
                addClassifyViews();
            }
            else
            {
                // No sort types, so focus falls back to the title when a title is required, or
                // otherwise to the first content block with the bottom bar shown.
                if (ConfigManager.getInstance().getTitleMust() == 1)
                {
                    edit_forumPublishTitle.setFocusable(true);// 设置输入框可聚集
                    contentAdapter.setFocusFirstItem(false);
                    setBottomBarVisible(false);
                }
                else
                {
                    contentAdapter.setFocusFirstItem(true);
                    setBottomBarVisible(true);
                }
            }
        }
        else
        {
            // No initData: themes come only from themeType, which may come from the intent, a
            // restored draft, a failed publish or a ForumConfig event.
            if (themeType != null)
            {
                // 专题
                tv_select_theme.setVisibility(View.VISIBLE);
                ll_select_theme.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                requiredTheme = themeType.getRequired();
                List< ThemeTypeEntity.TypesBean > types = themeType.getTypes();
                if (types != null && types.size() > 0)
                {
                    for (int i = 0; i < types.size(); i++)
                    {
                        types.get(i).setRequired(requiredTheme);
                        types.get(i).setFid(forumId);
                    }
                    // 如果只有一个专题项并且必选
                    if (types.size() == 1 && requiredTheme == 1)
                    {
                        types.get(0).setSelect(true);
                        themeTypeId = types.get(0).getTypeid();
                    }
                    this.themeTypes.addAll(types);
                    themeAdapter.notifyDataSetChanged();
                }
                else
                {
                    tv_select_theme.setVisibility(View.GONE);
                    ll_select_theme.setVisibility(View.GONE);
                    v_divider.setVisibility(View.GONE);
                }
            }
            else
            {
                tv_select_theme.setVisibility(View.GONE);
                ll_select_theme.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
            }
            // Only a draft or failed-publish edit can show classify fields without initData, using
            // the sortType that loadGlobalAd restored from JSON.
            if (isEditingDraft || isEditingFailedPublish)
            {
                if (sortType != null)
                {
                    v_classify_divider.setVisibility(View.VISIBLE);
                    // 隐藏输入法
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                                         | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    classifyInfos = new ArrayList< ClassifyInfoEntity >();
                    addClassifyViews();
                }
                else
                {
                    sortType = null;
                    ll_classify_info.setVisibility(View.GONE);
                    v_classify_divider.setVisibility(View.GONE);
                    // 弹出输入法
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                                                         | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // 将焦点置于标题
                    if (ConfigManager.getInstance().getTitleMust() == 1)
                    {
                        edit_forumPublishTitle.setFocusable(true);// 设置输入框可聚集
                        contentAdapter.setFocusFirstItem(false);
                        setBottomBarVisible(false);
                    }
                    else
                    {
                        contentAdapter.setFocusFirstItem(true);
                        setBottomBarVisible(true);
                    }
                }
            }
            else
            {
                // A fresh post without initData has no classify section. The keyboard is asked to
                // open and focus goes to the title or the first block.
                sortType = null;
                ll_classify_info.setVisibility(View.GONE);
                v_classify_divider.setVisibility(View.GONE);
                // 弹出输入法
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                                                     | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // 将焦点置于标题
                if (ConfigManager.getInstance().getTitleMust() == 1)
                {
                    edit_forumPublishTitle.setFocusable(true);// 设置输入框可聚集
                    contentAdapter.setFocusFirstItem(false);
                    setBottomBarVisible(false);
                }
                else
                {
                    contentAdapter.setFocusFirstItem(true);
                    setBottomBarVisible(true);
                }
            }
        }

        // Single selection: tapping an unselected theme selects it, and tapping the selected theme
        // clears it. Every other theme is deselected. For example, tapping item 1 sets themeTypeId
        // to its typeid, and tapping it again resets themeTypeId to 0. The tapped label is
        // recoloured at once, and notifyDataSetChanged redraws the rest.
        themeAdapter.setOnItemClickListener(new ThemeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                SingleLabelTextView textView = (SingleLabelTextView) view;
                for (int i = 0; i < themeTypes.size(); i++)
                {
                    ThemeTypeEntity.TypesBean typesBean = themeTypes.get(i);
                    if (i == position)
                    {
                        if (!typesBean.isSelect())
                        {
                            textView.setTextColor(ContextCompat.getColor(ForumPublishActivity.this, R.color.color_vice));
                            textView.setBackgroundResource(R.drawable.label_selected_themecolor);
                            typesBean.setSelect(true);
                            themeTypeId = typesBean.getTypeid();
                        }
                        else
                        {
                            textView.setTextColor(ContextCompat.getColor(ForumPublishActivity.this, R.color.label_unselected));
                            textView.setBackgroundResource(R.drawable.label_unselected);
                            typesBean.setSelect(false);
                            themeTypeId = 0;
                        }
                    }
                    else
                    {
                        typesBean.setSelect(false);
                    }
                }
                themeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 添加自定义字段
     */
    private void addClassifyViews()
    {
        // Builds one view per field in sortType.getData by type. kindid records the kindid of the
        // first typed-input field (text, number, textarea, range, email or url), and each of those
        // builders focuses itself only when its own kindid matches. Unknown types are skipped. Any
        // exception is logged and the fields added so far remain.
        try
        {
            List< SortTypeEntity.DataBean > customsList = sortType.getData();
            // Stored in the field because every add*Field method inflates its row with this
            // inflater.
            inflater = LayoutInflater.from(this);
            int size = customsList.size();
            if (size > 0)
            {
                // For example, with fields [select kind 5, text kind 7, number kind 9], kindid
                // stays -1 at the select, becomes 7 at the text field, and stays 7. The text field
                // requests focus (7 == 7) and the number field does not (9 != 7).
                int kindid = -1;
                for (int i = 0; i < size; i++)
                {
                    SortTypeEntity.DataBean customsEntity = customsList.get(i);
                    switch (customsEntity.getType())
                    {
                        case "checkbox":
                            addCheckboxField(customsEntity);
                            break;
                        case "text":
                            kindid = kindid == -1 ? customsEntity.getKindid()
                                    : kindid;
                            addTextField(customsEntity, kindid,
                                         customsEntity.getKindid());
                            break;
                        case "number":
                            kindid = kindid == -1 ? customsEntity.getKindid()
                                    : kindid;
                            addNumberField(customsEntity, kindid,
                                           customsEntity.getKindid());
                            break;
                        case "textarea":
                            kindid = kindid == -1 ? customsEntity.getKindid()
                                    : kindid;
                            addTextAreaField(customsEntity, kindid,
                                             customsEntity.getKindid());
                            break;
                        case "calendar":
                            addCalendarField(customsEntity);
                            break;
                        case "select":
                            addSelectField(customsEntity);
                            break;
                        case "range":
                            kindid = kindid == -1 ? customsEntity.getKindid()
                                    : kindid;
                            addRangeField(customsEntity, kindid,
                                          customsEntity.getKindid());
                            break;
                        case "email":
                            kindid = kindid == -1 ? customsEntity.getKindid()
                                    : kindid;
                            addEmailField(customsEntity, kindid,
                                          customsEntity.getKindid());
                            break;
                        case "radio":
                            addRadioField(customsEntity);
                            break;
                        case "image":
                            addImageField(customsEntity);
                            break;
                        case "url":
                            kindid = kindid == -1 ? customsEntity.getKindid()
                                    : kindid;
                            addUrlField(customsEntity, kindid,
                                        customsEntity.getKindid());
                            break;
                    }
                }
                // 没有可输入的楼层选项时,焦点置于标题或内容
                if (kindid == -1)
                {
                    // No typed-input field exists, so focus goes to the title when one is
                    // required, or otherwise to the first content block.
                    if (ConfigManager.getInstance().getTitleMust() == 1)
                    {
                        edit_forumPublishTitle.setFocusable(true);// 设置输入框可聚集
                        edit_forumPublishTitle.setFocusableInTouchMode(true);// 设置触摸聚焦
                        edit_forumPublishTitle.requestFocus();// 请求焦点
                        edit_forumPublishTitle.findFocus();
                        contentAdapter.setFocusFirstItem(false);
                        setBottomBarVisible(false);
                    }
                    else
                    {
                        edit_forumPublishTitle.setFocusable(false);// 设置输入框不可聚集
                        contentAdapter.setFocusFirstItem(true);
                        setBottomBarVisible(true);
                    }
                }
                else
                {
                    // A typed-input field already requested focus, so the title is made
                    // unfocusable and the content block does not take focus.
                    edit_forumPublishTitle.setFocusable(false);// 设置输入框不可聚集
                    contentAdapter.setFocusFirstItem(false);
                    setBottomBarVisible(false);
                }
                contentAdapter.notifyDataSetChanged();
                // With no field rows, such as when sortType had no data, the divider is hidden and
                // the keyboard may open. Otherwise the keyboard stays hidden so the fields remain
                // visible.
                if (ll_classify_info.getChildCount() == 0)
                {
                    v_classify_divider.setVisibility(View.GONE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                                                         | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                else
                {
                    v_classify_divider.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                                         | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 初始化发帖控制
     */
    private void initPublishViews()
    {
        // Created here because saveDraftOnExit and exitActivity both use confirmDialog, and they
        // can run at any time after setup.
        confirmDialog = new ConfirmDialog2(context);

        // The emoji panel starts hidden, and the title field hides it whenever it is clicked or
        // focused.
        initFaceAndEditor();

        // 设置版块名称
        publish_forum_title.setText(forumName);
        edit_forumPublishTitle.setText(forumTitle);
        LinearLayoutManager emoLayoutManager = new LinearLayoutManager(this);
        emoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The emoji pages come from ForumTabPagerAdapter, and the indicator tracks the current
        // page.
        emojiViewpager.setAdapter(emojiPagerAdapter);
        circleIndicator.setViewPager(emojiViewpager);
    }

    /**
     * 绑定发帖事件
     */
    private void bindPublishClick()
    {
        // Publishing is refused while MyApplication's compressing flag is set.
        // MSG_COMPRESS_SUCCESS and exitActivity clear that flag.
        tv_forum_publish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (MyApplication.getInstance().isComressing())
                {
                    Toast.makeText(context, "视频正在处理中", Toast.LENGTH_LONG).show();
                }
                else
                {//点击发布
                    hideKeyboard();
                    submitPublish();
                }
            }
        });
    }

    /**
     * 初始化表情面板
     */
    private void initFaceAndEditor()
    {
        // The face icon toggles the emoji panel, and its tint shows the state: the vice colour
        // while the panel is open and grey while it is closed. The keyboard is hidden on every
        // toggle so the panel and keyboard are not both on screen.
        linFace.setVisibility(View.GONE);
        imgFace.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (linFace.getVisibility() == View.VISIBLE)
                {// 如果表情可见，则隐藏:显示切换表情图
                    imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
                    linFace.setVisibility(View.GONE);
                }
                else
                {// 表情不可见,显示隐藏键盘图标
                    imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_vice));
                    linFace.setVisibility(View.VISIBLE);
                }
                // 隐藏键盘
                hideKeyboard();
            }
        });
        // The title also hides the emoji panel when clicked or focused.
        bindEditTextFocus(edit_forumPublishTitle);
    }

    @OnClick({R.id.rl_finish, R.id.ll_add_imgtxt, R.id.img_at, R.id.publish_forum_title})
    public void onClick(View view)
    {
        Intent intent;
        // rl_finish goes through the overridden finish, which may show the save-draft prompt.
        switch (view.getId())
        {
            case R.id.rl_finish:// 退出
                finish();
                break;
            case R.id.img_at: // @
                hideKeyboard();
                // Passes the focused block index and cursor position to the contact picker. The
                // chosen contact comes back as a ProfileContact event, where the same index and
                // position are read back.
                IntentHelper.openContactSelector(
                        context, String.valueOf(focusedItemPosition), focusedEditText.getSelectionStart());
                break;
            case R.id.ll_add_imgtxt: // 添加文字图片
                if (linFace.getVisibility() == View.VISIBLE)
                {// 如果表情可见，则隐藏:显示切换表情图
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
                }
                // At most 9 blocks. With 9 already present a toast is shown and nothing is added.
                if (addImgTextList.size() >= 9)
                {
                    Toast.makeText(this, getResources().getString(R.string.forum_image_max),
                                   Toast.LENGTH_LONG).show();
                }
                else
                {
                    AddImgTextEntity addImgTextEntity = new AddImgTextEntity();
                    contentAdapter.addItem(addImgTextEntity);
                    // Scrolling is posted so it runs after the new row is laid out. Scrolling at
                    // once would stop short of it.
                    messageHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                sv_root.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    });
                }
                hideKeyboard();
                break;
            case R.id.publish_forum_title:
                // Opens the forum selector. has_classify is 1 only when sortType exists with a
                // nonzero sort id. The choice returns as a ForumConfig event.
                intent = new Intent(context, ForumPublishSelectActivity.class);
                intent.putExtra("fid", forumId);
                intent.putExtra("has_classify", sortType != null && !(sortType.getSortid() == 0) ? 1 : 0);
                startActivity(intent);
                break;
        }
    }

    /**
     * 检查楼层选项是否填写正确
     */
    private boolean checkClassifyFields()
    {
        // Returns false at the first required field that is empty, except image fields.
        // Type-specific checks then set check to false but keep looping, so several toasts can
        // appear at once. Any exception outside the number and range case, such as a non-numeric
        // text maxlength, shows a generic failure toast and returns false.
        boolean check = true;
        try
        {
            if (classifyInfos != null && classifyInfos.size() > 0)
            {
                int size = classifyInfos.size();
                for (int i = 0; i < size; i++)
                {
                    ClassifyInfoEntity classifyInfoEntity = classifyInfos.get(i);
                    int required = classifyInfoEntity.getRequired();
                    String select = classifyInfoEntity.getSelect();
                    // Image fields hold their value in image rather than select, so the image case
                    // checks their required flag instead.
                    if (required == 1 && StringUtils.isEmpty(select) && !"image".equals(classifyInfoEntity.getType()))
                    {
                        Toast.makeText(this, classifyInfoEntity.getName() +
                                getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    switch (classifyInfoEntity.getType())
                    {
                        case "url":// 链接
                            if (!StringUtils.isEmpty(select))
                            {
                                if (!StringUtils.isUrl(select))
                                {
                                    Toast.makeText(this, getResources().getString(R.string.forum_message_url), Toast.LENGTH_SHORT).show();
                                    check = false;
                                }
                            }
                            break;
                        case "number":
                        case "range":
                            // maxlength holds "min,max". Both sides equal to "0" means no bound,
                            // so "0,0" runs none of the three checks. For example, "0,100" with
                            // value 150 fails the max check, and "10,0" with value 5 fails the min
                            // check. Exceptions in this case are logged and leave check unchanged.
                            try
                            {
                                String maxlength = classifyInfoEntity.getMaxlength();
                                String min = "";
                                String max = "";
                                if (!StringUtils.isEmpty(maxlength))
                                {
                                    String[] split;
                                    try
                                    {
                                        split = maxlength.split(",");
                                        min = split[0];
                                        max = split[1];
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                if (StringUtils.isEmpty(min))
                                {
                                    min = "";
                                }
                                if (StringUtils.isEmpty(max))
                                {
                                    max = "";
                                }
                                if (!StringUtils.isEmpty(select))
                                {
                                    if ("0".equals(min) && !"0".equals(max))
                                    {
                                        if (StringUtils.isGreater(select, max))
                                        {
                                            Toast.makeText(this, classifyInfoEntity.getName() +
                                                    getResources().getString(R.string.forum_message_range_max) + max, Toast.LENGTH_SHORT).show();
                                            check = false;
                                        }
                                    }
                                    else if (!"0".equals(min) && "0".equals(max))
                                    {
                                        if (!StringUtils.isGreater(select, min))
                                        {
                                            Toast.makeText(this, classifyInfoEntity.getName() +
                                                    getResources().getString(R.string.forum_message_range_min) + min, Toast.LENGTH_SHORT).show();
                                            check = false;
                                        }
                                    }
                                    else if (!"0".equals(min))
                                    {
                                        if (!StringUtils.isGreater(select, min) || StringUtils.isGreater(select, max))
                                        {
                                            Toast.makeText(this, classifyInfoEntity.getName() + "必须在最小值" + min + "" + max + "", Toast.LENGTH_SHORT).show();
                                            check = false;
                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            break;
                        case "text":
                            // Length is counted in chars against maxlength parsed as an int. A
                            // non-numeric maxlength throws into the outer catch.
                            if (!StringUtils.isEmpty(classifyInfoEntity.getSelect()))
                            {
                                int length = classifyInfoEntity.getSelect().length();
                                if (!StringUtils.isEmpty(classifyInfoEntity.getMaxlength()))
                                {
                                    int max = Integer.valueOf(classifyInfoEntity.getMaxlength());
                                    if (length > max)
                                    {
                                        Toast.makeText(this, classifyInfoEntity.getName() + "最大不能超过" + max + "", Toast.LENGTH_SHORT).show();
                                        check = false;
                                    }
                                }
                            }
                            break;
                        case "textarea":
                            if (!StringUtils.isEmpty(classifyInfoEntity.getSelect()))
                            {
                                int length = classifyInfoEntity.getSelect().length();
                                if (!StringUtils.isEmpty(classifyInfoEntity.getMaxlength()))
                                {
                                    int max = Integer.valueOf(classifyInfoEntity.getMaxlength());
                                    if (length > max)
                                    {
                                        Toast.makeText(this, classifyInfoEntity.getName() + "最大不能超过" + max + "", Toast.LENGTH_SHORT).show();
                                        check = false;
                                    }
                                }
                            }
                            break;
                        case "email":
                            if (!StringUtils.isEmpty(select))
                            {
                                if (!StringUtils.isEmail(select))
                                {
                                    Toast.makeText(this, getResources().getString(R.string.forum_message_email), Toast.LENGTH_LONG).show();
                                    check = false;
                                }
                            }
                            break;
                        case "image":
                            // A required image field passes only after the upload result set its
                            // image through the classify_qiniu_image_key event.
                            if (required == 1)
                            {
                                if (classifyInfoEntity.getImage() == null)
                                {
                                    Toast.makeText(this, getResources().getString(R.string.forum_message_image_not_null), Toast.LENGTH_SHORT).show();
                                    check = false;
                                }
                            }
                            break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.forum_message_publish_fail),
                           Toast.LENGTH_LONG).show();
            return false;
        }
        return check;
    }

    /**
     * Photo results rebuild one content block's images from MyApplication's selected list. A
     * classify photo result hands the first selected image to the field's adapter and starts
     * UpLoadService type 10 for it. That upload's result returns as the classify_qiniu_image_key
     * event.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case REQUEST_CODE_PHOTO: // 多图
            case REQUEST_CODE_ADD_PHOTO:// 添加了一个图片选择项
            case REQUEST_CODE_TAKE_PHOTO://拍照结束:添加图片
                if (data != null)
                {
                    // A missing BACK_POSITION gives -1, which updateContentImages ignores.
                    int pos = data.getIntExtra(BACK_POSITION, -1);
                    int cursorIndex = data.getIntExtra("CURSOR_INDEX", 0);
                    orientation = data.getIntExtra("orientation", 1);
                    updateContentImages(pos, cursorIndex);
                }
                break;
            case REQUEST_CODE_CLASSIFY_PHOTO: // 楼层图片
                if (data != null)
                {
                    int optionId = data.getIntExtra(BACK_OPTIONID, -1);
                    if (optionId != -1)
                    {
                        // The view is found by the kindid registered in addImageField, and nothing
                        // happens if that field is no longer shown.
                        RecyclerView recyclerView = (RecyclerView) optionViews.get(optionId);
                        if (recyclerView != null)
                        {
                            ImagePickAdapter adapter = (ImagePickAdapter) recyclerView.getAdapter();
                            if (adapter != null)
                            {
                                // The first path is read before the shared selection list is
                                // cleared, because it is sent to the upload service below.
                                String imagePath = (String) MyApplication.getmSeletedImg().get(0);
                                adapter.setImages(MyApplication.getmSeletedImg());
                                MyApplication.getmSeletedImg().clear();
                                Intent intentPhoto = new Intent(context, UpLoadService.class);
                                intentPhoto.putExtra("type", 10);
                                intentPhoto.putExtra("option_id", optionId);
                                intentPhoto.putExtra("classify_image", imagePath);
                                startService(intentPhoto);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * @param position    修改的图片位置
     * @param cursorIndex 当前光标位置
     */
    private void updateContentImages(int position, int cursorIndex)
    {
        // Replaces block position's image list with MyApplication's current selection, refreshes
        // that row through a message, and rebuilds the global list of all images across blocks. A
        // position of -1 leaves everything unchanged. The method reads the selection list but does
        // not clear it.
        if (position != -1)
        {

            // When the selection count equals the configured upload limit, the trailing
            // placeholder is removed from the block's existing list.
            if (MyApplication.getmSeletedImg().size() == ConfigManager.getInstance().getBbsUploadNum())
            {
                List< ForumQiNiuKeyEntity > imagePath =
                        addImgTextList.get(position).getImagePath();
                ForumQiNiuKeyEntity addPathEntity = imagePath.get(imagePath.size() - 1);
                if (addPathEntity.getUrl().equals(ADD))
                {
                    imagePath.remove(addPathEntity);
                }
            }
            // Each selected path becomes a new entry carrying the current compress size. The
            // block's previous entries are discarded.
            List< ForumQiNiuKeyEntity > pathEntitiesList = new ArrayList<>();
            for (int i = 0; i < MyApplication.getmSeletedImg().size(); i++)
            {
                ForumQiNiuKeyEntity pathEntity = new ForumQiNiuKeyEntity();
                String url = (String) MyApplication.getmSeletedImg().get(i);
                if (url.endsWith(""))
                {
                    pathEntity.setWidth(compressWidth);
                    pathEntity.setHeight(compressHeight);
                    pathEntity.setType(1);
                }
                else
                {
                    pathEntity.setType(0);
                }
                pathEntity.setUrl(url);
                pathEntitiesList.add(pathEntity);
            }
            addImgTextList.get(position).setImagePath(pathEntitiesList);
            // Resets the adapter's @-mention state to an empty name and id 0 at the returned
            // cursor position.
            contentAdapter.setAtInfo("", 0, cursorIndex);
            // The refresh goes through the handler, so it runs after this result handling
            // finishes.
            Message message = new Message();
            message.what = MSG_REFRESH_IMAG;
            message.arg1 = position;
            messageHandler.sendMessage(message);
            // Rebuilt from every block, skipping placeholders. For example, blocks [a, ADD] and
            // [b] give [a, b].
            MyApplication.getAllImageList().clear();
            for (int i = 0; i < addImgTextList.size(); i++)
            {
                List< ForumQiNiuKeyEntity > imagePath =
                        addImgTextList.get(i).getImagePath();
                for (int i1 = 0; i1 < imagePath.size(); i1++)
                {
                    if (!imagePath.get(i1).getUrl().equals(ADD))
                    {
                        MyApplication.getAllImageList().add(imagePath.get(i1).getUrl());
                    }
                }
            }
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard()
    {
        // Opens the keyboard on the last content edit text reported by an event and closes the
        // emoji panel. It does nothing when no block has reported focus yet.
        try
        {
            if (focusedEditText != null)
            {
                focusedEditText.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(focusedEditText, 2);
                imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
                linFace.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard()
    {

        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(toolbar.getWindowToken(),
                                                                                              0);

    }

    @Override
    protected void onDestroy()
    {
        // Releases the picker, then unregisters from the bus after super.onDestroy. It also clears
        // the image lists kept in MyApplication so the next publish screen starts empty, and stops
        // the location client.
        if (mediaPicker != null)
        {
            mediaPicker.release();
        }
        hideKeyboard();
        super.onDestroy();
        MyApplication.removemSeletedImg();
        MyApplication.getBus().unregister(this);
        MyApplication.getAllImageList().clear();
        if (locationClient != null)
        {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * Does not call super.finish directly. A published post exits at once, and otherwise
     * saveDraftOnExit may show a dialog, leaving the activity open until the user answers. The
     * compressing flag is cleared either way.
     */
    @Override
    public void finish()
    {
        if (published)
        {
            exitActivity();
        }
        else
        {
            saveDraftOnExit();
        }
        MyApplication.getInstance().setComressing(false);
        hideKeyboard();
    }

    /**
     * 退出时保存草稿
     */
    private void saveDraftOnExit()
    {
        // Counts the post as having content when any block has text or any block has more than one
        // image-list entry. For example, one block whose only entry is the placeholder exits
        // without a prompt, while [photo, ADD] shows the save-draft dialog. An exception falls
        // back to calling finish again.
        try
        {
            boolean hasText = false;
            String inputContent = null;
            if (addImgTextList != null && addImgTextList.size() > 0)
            {
                for (int i = 0; i < addImgTextList.size(); i++)
                {
                    String inputText = addImgTextList.get(i).getInputContent();
                    if (!StringUtils.isEmpty(inputText))
                    {
                        hasText = true;
                        inputContent = inputText;
                        break;
                    }
                }
                if (addImgTextList.size() == 1)
                {
                    // A single block with one image entry clears MyApplication's selected images
                    // before the content check.
                    if (addImgTextList.get(0).getImagePath().size() == 1)
                    {
                        MyApplication.getmSeletedImg().clear();
                    }
                }
                int addImgTextListSize = addImgTextList.size();
                for (int i = 0; i < addImgTextListSize; i++)
                {
                    if (addImgTextList.get(i).getImagePath().size() > 1)
                    {
                        hasText = true;
                        break;
                    }
                }
            }
            if (!StringUtils.isEmpty(inputContent) || hasText)
            {
                // The OK button saves and Cancel discards. Each path calls exitActivity itself, so
                // the activity stays open until one is tapped.
                confirmDialog.showInfo(context.getString(R.string.publish_finish_remind_draft), context.getString(R.string.ok),
                                       context.getString(R.string.cancel));
                confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A failed publish is saved as a new draft only when hasDraftChanged
                        // reports a difference. The old publish row, the linked draft and its
                        // blocks, theme rows and the row referenced by the draft's pid are deleted
                        // first. If nothing changed, no rows are written.
                        if (isEditingFailedPublish)
                        {
                            if (hasDraftChanged())
                            {
                                DraftService.deleteForumPublish(editDbId);
                                List< AddImgTextEntity > draftImages =
                                        DraftService.getAddImgTextsByDraftId(Long.valueOf(cid));
                                if (draftImages != null && draftImages.size() > 0)
                                {
                                    for (AddImgTextEntity draftImage : draftImages)
                                    {
                                        DraftService.deleteImage(draftImage.getId());
                                    }
                                }
                                MyDraftEntity draft =
                                        DraftService.getDraftById(Long.valueOf(cid));
                                if (draft.getPid() != -1)
                                {
                                    int uid = UserManager.getInstance().getUid2();
                                    new Delete().from(Forum_PublishEntity.class).where(" uid = ? and id = ?", uid,
                                                                                        draft.getPid()).execute();
                                }
                                DraftService.deleteDraftById(Long.valueOf(cid));
                                DraftService.deleteDraftImages(Long.valueOf(cid));
                                DraftService.deleteThemeTypes(forumId, String.valueOf(draft.getId()));
                                // pid -1 means no publish row is linked, and failId 0 leaves each
                                // block's failId at -1.
                                saveDraft(Long.parseLong("-1"), 0);

                            }
                        }
                        else
                        {
                            saveDraft(Long.parseLong("-1"), 0);
                        }
                        // The classify definition is stored so loadGlobalAd can restore the
                        // classify section for this draft.
                        if (sortType != null)
                        {
                            String json = JSON.toJSONString(sortType);
                            SettingsManager.getInstance().setSortTypeJson(json);
                        }
                        exitActivity();
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        // Only a failed-publish edit posts the tab index, so the list showing
                        // failed posts can reposition.
                        if (isEditingFailedPublish)
                        {
                            ForumSortIndex event = new ForumSortIndex();
                            event.setSortIndex(tagTab);
                            MyApplication.getBus().post(event);
                        }
                    }
                });

                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Declining deletes the draft being edited, if any. A fresh post's stored
                        // classify JSON is cleared, but not a failed edit's, which still needs it.
                        deleteDraft();// 不保存草稿会将原本的草稿删掉
                        if (!isEditingFailedPublish)
                        {
                            SettingsManager.getInstance().setSortTypeJson("");
                        }
                        deleteCompressedVideos();
                        exitActivity();
                    }
                });
            }
            else
            {
                exitActivity();
            }
        }
        catch (Exception e)
        {
            finish();
        }
    }

    /**
     * 删除压缩生成的视频
     */
    private void deleteCompressedVideos()
    {
        try
        {
            List< String > videoPaths = new ArrayList<>();
            for (int i = 0; i < addImgTextList.size(); i++)
            {
                AddImgTextEntity addImgTextEntity = addImgTextList.get(i);
                List< ForumQiNiuKeyEntity > imagePath = addImgTextEntity.getImagePath();
                for (int j = 0; j < imagePath.size(); j++)
                {
                    ForumQiNiuKeyEntity forumQiNiuKeyEntity = imagePath.get(j);
                    if (forumQiNiuKeyEntity.getType() == 1 && forumQiNiuKeyEntity.getUrl().endsWith("comp.mp4"))
                    {
                        videoPaths.add(forumQiNiuKeyEntity.getUrl());
                    }
                }
            }
            for (int i = 0; i < videoPaths.size(); i++)
            {
                FileUtils.deleteFile(videoPaths.get(i).replace("file://", ""));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Exits without further prompts. It dismisses the confirm dialog, clears the compressing flag,
     * may open the main tabs, and calls super.finish to skip the overridden finish.
     */
    private void exitActivity()
    {
        if (confirmDialog.isShowing())
        {
            confirmDialog.dismiss();
        }
        MyApplication.getInstance().setComressing(false);
        // isGoToMain plus a stack count of 1 means nothing lies beneath this screen, so
        // MainTabActivity is started with FLAG_ACTIVITY_NEW_TASK.
        if (backToMainTab && ActivityStack2.getInstance().getActivityCount() == 1)
        {
            Intent intent = new Intent(context, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.finish();
        // A web-started post that was not published reports the cancellation as a KeyValue of tag
        // and functionName.
        if (fromWebviewPublish && !published)
        {
            MyApplication.getBus().post(new KeyValue("" + tag, functionName));
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through the same save-or-discard prompt as the close button.
        saveDraftOnExit();
    }

    /**
     * 保存草稿
     */
    private Long saveDraft(final Long pid, final int failId)
    {
        // Writes the current post as a new draft and returns its id. A draft being edited is
        // deleted first, so the new one replaces it. pid links the draft to a publish row, with -1
        // meaning none, and failId 1 stamps each block with publishId. Theme rows, blocks and
        // image entries are written in one ActiveAndroid transaction.
        List< AddImgTextEntity > imgList = new ArrayList<>();
        // Blocks are copied into new entities before deleteDraft runs, so the values written below
        // come from these copies.
        for (int i = 0; i < addImgTextList.size(); i++)
        {
            AddImgTextEntity draftImg = new AddImgTextEntity();
            AddImgTextEntity originalImg = addImgTextList.get(i);
            draftImg.setPosition(originalImg.getPosition());
            draftImg.setDraftId(originalImg.getDraftId());
            draftImg.setImagePath(originalImg.getImagePath());
            draftImg.setInputContent(originalImg.getInputContent());
            draftImg.setHintName(originalImg.getHintName());
            draftImg.setUid(originalImg.getUid());
            draftImg.setFailId(originalImg.getFailId());
            draftImg.setAtUids(originalImg.getAtUids());
            draftImg.setAtUidsInt(originalImg.getAtUidsInt());
            draftImg.setAtContent(originalImg.getAtContent());
            imgList.add(draftImg);
        }
        deleteDraft();

        String imagePath = "";
        String atContent = "";
        boolean isImage = false;
        String inputContent = "";
        String title = "";
        // The draft preview uses only the first block: its first image, unless that is the
        // placeholder, and its text and mention content.
        if (imgList.size() > 0)
        {
            if ((imgList.get(0)).getImagePath().size() > 0 && (imgList.get(0)).getImagePath().get(0) != null && !ADD.equals((imgList.get(0)).getImagePath().get(0).getUrl()))
            {
                imagePath = imgList.get(0).getImagePath().get(0).getUrl();
                if (imagePath.endsWith(""))
                {
                    isImage = true;
                }
                else
                {
                    isImage = false;
                }
            }
            inputContent = imgList.get(0).getInputContent();
            atContent = imgList.get(0).getAtContent();
        }
        title = edit_forumPublishTitle.getText().toString().trim();
        Long myDraftId = DraftService.saveDraft("" + UserManager.getInstance().getUid2(),
                                                  title, inputContent, atContent, 0,
                                                  forumId, forumName, imagePath, isImage ? 1 : 0,
                                                  failId, pid, 0, "", "", "", false, false);
        // Links the publish row back to the new draft through its cid column. loadGlobalAd and
        // saveDraftOnExit read that link.
        if (pid != -1)
        {
            new Update(Forum_PublishEntity.class).set("cid = ?", myDraftId).where("id = ?", pid).execute();
        }

        // 保存专题
        ActiveAndroid.beginTransaction();
        try
        {
            if (themeType != null)
            {
                List< ThemeTypeEntity.TypesBean > types = themeType.getTypes();
                if (types != null && types.size() > 0)
                {
                    for (int i = 0; i < types.size(); i++)
                    {
                        ThemeTypeEntity.TypesBean typesBean = types.get(i);
                        ThemeTypeEntity.TypesBean dbTypesBean = new ThemeTypeEntity.TypesBean();
                        dbTypesBean.setRequired(typesBean.getRequired());
                        dbTypesBean.setSelect(typesBean.isSelect());
                        dbTypesBean.setFid(typesBean.getFid());
                        // Theme rows are keyed by the draft id as pid, which is the key
                        // getThemeTypes reads back for drafts.
                        dbTypesBean.setPid("" + myDraftId);
                        dbTypesBean.setTypeid(typesBean.getTypeid());
                        dbTypesBean.setTypename(typesBean.getTypename());
                        dbTypesBean.setUid("" + UserManager.getInstance().getUid2());
                        dbTypesBean.save();
                    }
                }
            }

            int addImgTextListSize = imgList.size();
            for (int i = 0; i < addImgTextListSize; i++)
            {
                AddImgTextEntity addImgText = imgList.get(i);
                AddImgTextEntity entity = new AddImgTextEntity();
                entity.setDraftId(myDraftId);
                // 发布失败的标识
                if (failId == 1)
                {
                    entity.setFailId(publishId);
                }
                else
                {
                    entity.setFailId(-1L);
                }
                entity.setUid("" + UserManager.getInstance().getUid2());
                entity.setInputContent(addImgText.getInputContent());
                entity.setAtContent(addImgText.getAtContent());
                // The block is saved first so its generated id exists for the image rows below,
                // which reference it through itemId.
                entity.save();
                List< ForumQiNiuKeyEntity > imgPaths = addImgText.getImagePath();
                if (imgPaths != null && imgPaths.size() > 0)
                {
                    // The trailing placeholder is not stored. Only real images are saved, each
                    // keeping its position, size and type.
                    ForumQiNiuKeyEntity lastItem = imgPaths.get(imgPaths.size() - 1);
                    if (ADD.equals(lastItem.getUrl()))
                    {
                        imgPaths.remove(lastItem);
                    }
                    for (int j = 0, imgPathsSize = imgPaths.size(); j < imgPathsSize; j++)
                    {
                        ForumQiNiuKeyEntity imgPath = imgPaths.get(j);
                        ForumQiNiuKeyEntity forumQiNiuKeyEntity = new ForumQiNiuKeyEntity();
                        forumQiNiuKeyEntity.setItemId(entity.getId());
                        forumQiNiuKeyEntity.setPosition(imgPath.getPosition());
                        forumQiNiuKeyEntity.setUrl(imgPath.getUrl());
                        forumQiNiuKeyEntity.setHeight(imgPath.getHeight());
                        forumQiNiuKeyEntity.setWidth(imgPath.getWidth());
                        forumQiNiuKeyEntity.setType(imgPath.getType());
                        forumQiNiuKeyEntity.setUid("" + UserManager.getInstance().getUid2());
                        forumQiNiuKeyEntity.save();
                    }
                }
            }
            // Marked successful only if every save above completed. endTransaction in finally then
            // commits, or rolls back after an exception.
            ActiveAndroid.setTransactionSuccessful();
        }
        finally
        {
            ActiveAndroid.endTransaction();
        }
        return myDraftId;
    }

    /**
     * 删除草稿
     */
    private void deleteDraft()
    {
        // Runs only when a draft loaded by loadGlobalAd is being edited. It deletes the draft's
        // blocks, the publish row named by its pid, the draft row, its images and its theme rows.
        if (isEditingDraft && draft.getId() != null)
        {

            List< AddImgTextEntity > draftImages =
                    DraftService.getAddImgTextsByDraftId(draft.getId());
            if (draftImages != null && draftImages.size() > 0)
            {
                for (AddImgTextEntity draftImage : draftImages)
                {
                    DraftService.deleteImage(draftImage.getId());
                }
            }
            MyDraftEntity draft = DraftService.getDraftById(this.draft.getId());
            if (draft != null && draft.getPid() != -1)
            {
                int uid = UserManager.getInstance().getUid2();
                new Delete().from(Forum_PublishEntity.class).where(" uid = ? and id = ?", uid, draft.getPid()).execute();
            }
            DraftService.deleteDraftById(this.draft.getId());
            DraftService.deleteDraftImages(this.draft.getId());
            DraftService.deleteThemeTypes(forumId,
                                          String.valueOf(draft.getId()));
        }
    }

    /**
     * Receives results from selection screens, the content adapter and the upload service,
     * dispatching on the category string. Selection results update the value view found in
     * optionViews by the event's media type, used as the kindid, and then store the value in
     * classifyInfos.
     */
    public void onEvent(ForumPublishState mu)
    {
        ll_classify_info.setFocusable(true);
        if ("mu_commite".equals(mu.getCategory()))
        // 多选提交
        {
            // Multi-select: display names come from getImagePaths and ids from getSelectedImages,
            // joined with commas. For example, ["A","B"] and ["3","7"] show "A,B" and store "3,7".
            // Both lists must be the same length.
            List< String > selectedItems = mu.getImagePaths();
            List< String > selectedImages = mu.getSelectedImages();
            selectedMultiItems.clear();
            selectedMultiItems.addAll(selectedItems);
            TextView textView = (TextView) optionViews.get(mu.getMediaType());
            StringBuilder show = new StringBuilder();
            StringBuilder selectedID = new StringBuilder();
            int itemSize = selectedItems.size();
            for (int i = 0; i < itemSize; i++)
            {
                if (i == selectedItems.size() - 1)
                {
                    show.append(selectedItems.get(i));
                    selectedID.append(selectedImages.get(i));
                }
                else
                {
                    show.append(selectedItems.get(i)).append(",");
                    selectedID.append(selectedImages.get(i)).append(",");
                }
            }
            textView.setText(show.toString());
            setClassifySelect(selectedID.toString(), mu.getSortType());
        }
        else if ("single_select".equals(mu.getCategory()))
        {
            TextView textView = (TextView) optionViews.get(mu.getMediaType());
            textView.setText(mu.getKeyword());
            setClassifySelect(mu.getSortKey(), mu.getSortType());
        }
        else if ("".equals(mu.getCategory()))
        {
            TextView textView = (TextView) optionViews.get(mu.getMediaType());
            textView.setText(mu.getKeyword());
            setClassifySelect(mu.getSortKey(), mu.getSortType());
        }
        else if ("type_focus".equals(mu.getCategory()))
        {
            // A content block took focus. The event's uploading flag decides whether the bottom
            // bar shows. Its anchor view and page number become focusedEditText and
            // focusedItemPosition, which the @ button and keyboard code use.
            try
            {
                if (mu.isUploading())
                {// 显示输入框:可编辑
                    setBottomBarVisible(true);
                    if (linFace.getVisibility() == View.VISIBLE)
                    {// 如果表情可见，则隐藏:显示切换表情图
                        linFace.setVisibility(View.GONE);
                        imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
                    }
                }
                else
                {
                    setBottomBarVisible(false);
                }
                focusedEditText = (PasteEditText) mu.getAnchorView();
                focusedItemPosition = mu.getPageNum();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if ("".equals(mu.getCategory()))
        {// 表情点击
            if (focusedEditText != null)
            {
                if (mu.getPageNum() + 1 != mu.getItems().size())
                {
                    EmojiUtils.insertEmoji(
                            focusedEditText, (EmojiItem) mu.getSpinner().getAdapter().getItem(mu.getPageNum()));
                }
                else
                {
                    EmojiUtils.sendBackspace(focusedEditText);
                }
            }
        }
        else if ("classify_qiniu_image_key".equals(mu.getCategory()))
        { // 自定义选项图片
            ForumQiNiuKeyEntity qiNiuKeyEntity = mu.getQiniuKey();
            int size = classifyInfos.size();
            for (int i = 0; i < size; i++)
            {
                ClassifyInfoEntity classifyInfoEntity = classifyInfos.get(i);
                int kindid = classifyInfoEntity.getKindid();
                if (kindid == qiNiuKeyEntity.getPosition())
                {
                    ClassifyInfoEntity.ImageData image = new ClassifyInfoEntity.ImageData();
                    image.setUrl(qiNiuKeyEntity.getUrl());
                    image.setWidth(qiNiuKeyEntity.getWidth());
                    image.setHeight(qiNiuKeyEntity.getHeight());
                    classifyInfoEntity.setImage(image);
                }
            }
        }
        else if ("type_hide_emoji".equals(mu.getCategory()))
        {
            linFace.setVisibility(View.GONE);
            imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
        }
        else if ("qiniu_image_fail".equals(mu.getCategory()))
        {
            DraftService.clearDraftsByIdAndType(0, draftId);
            Toast.makeText(getApplicationContext(), "发布帖子失败", Toast.LENGTH_SHORT).show();
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        else if ("TYPE_FIRST_ITEM".equals(mu.getCategory()))
        {
            focusedEditText = (PasteEditText) mu.getAnchorView();
            focusedItemPosition = 0;
        }
    }

    /**
     * 添加链接
     *
     * @param customsEntity 对象
     */
    private void addUrlField(final SortTypeEntity.DataBean customsEntity, int kindid, final int i)
    {
        // Adds a one-line text row for a url field and registers it in classifyInfos. Typing
        // updates the value at once. Leaving the field shows a toast when it is required and
        // empty, or when the text fails isUrl, and submitPublish checks again through
        // checkClassifyFields. Focus is requested only when this field is the first typed-input
        // field.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) classifyInfo.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);
        final EditText et_num_content = (EditText) classifyInfo.findViewById(R.id.et_num_content);
        et_num_content.setInputType(InputType.TYPE_CLASS_TEXT);
        et_num_content.setHint(customsEntity.getDesc());
        if (i == kindid)
        {
            et_num_content.setFocusable(true);// 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();

        }
        tv_num.setText(customsEntity.getName());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        // A view keeps only one focus listener and one click listener, so the listeners set below
        // replace the ones bindEditTextFocus installs here.
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(classifyInfo);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());

        classifyInfos.add(classifyInfoEntity);
        // Every edit copies the full text into the matching classifyInfos entry through
        // setClassifySelect.
        et_num_content.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String select = s.toString();
                setClassifySelect(select, customsEntity);
            }
        });
        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    int number = et_num_content.getText().length();
                    if (customsEntity.getRequired() == 1)
                    {
                        if (number == 0)
                        {
                            Toast.makeText(ForumPublishActivity.this, customsEntity.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (!StringUtils.isUrl(et_num_content.getText().toString()))
                    {
                        Toast.makeText(ForumPublishActivity.this, getResources().getString(R.string.forum_message_url), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // Gaining focus marks no content block as focused and hides the content
                    // toolbar.
                    focusedItemPosition = -1;
                    setBottomBarVisible(false);
                }
            }
        });
        addEditTextClickBinding(et_num_content);
    }

    /**
     * 添加文本域
     *
     * @param customsEntity
     * @param kindid
     * @param i
     */
    private void addTextAreaField(final SortTypeEntity.DataBean customsEntity, int kindid, final int i)
    {
        // Same layout and flow as the url field. On blur it checks required and, when maxlength is
        // set, the character count. For example, maxlength "20" with 25 characters shows the limit
        // toast.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) classifyInfo.findViewById(R.id.tv_num);// 名称
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);// 是否必选
        final EditText et_num_content = (EditText) classifyInfo.findViewById(R.id.et_num_content);
        et_num_content.setInputType(InputType.TYPE_CLASS_TEXT);
        et_num_content.setHint(customsEntity.getDesc());
        if (i == kindid)
        {
            et_num_content.setFocusable(true);// 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();

        }
        tv_num.setText(customsEntity.getName());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(classifyInfo);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);
        et_num_content.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String select = s.toString();
                setClassifySelect(select, customsEntity);
            }
        });
        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    int number = et_num_content.getText().length();
                    if (customsEntity.getRequired() == 1)
                    {
                        if (number == 0)
                        {
                            Toast.makeText(ForumPublishActivity.this, customsEntity.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The blur check parses maxlength with Integer.valueOf, so a non-numeric value
                    // throws here.
                    if (!StringUtils.isEmpty(customsEntity.getMaxlength()))
                    {
                        int max = Integer.valueOf(customsEntity.getMaxlength());
                        if (number > max)
                        {
                            Toast.makeText(ForumPublishActivity.this, "最大不能超过" + max + "", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                else
                {
                    focusedItemPosition = -1;
                    setBottomBarVisible(false);
                }
            }
        });
        addEditTextClickBinding(et_num_content);
    }

    /**
     * 添加文本框操作
     *
     * @param customsEntity  对象
     * @param i              第一个可输入项的kindid
     * @param customsEntityi
     */
    private void addTextField(final SortTypeEntity.DataBean customsEntity, int i,
                              final int customsEntityi)
    {
        // Text field: same flow as the textarea, but the required check uses StringUtils.isEmpty
        // on the text instead of its length. The i argument is the first typed-input kindid from
        // addClassifyViews.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) classifyInfo.findViewById(R.id.tv_num);// 名称
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);// 是否必选
        final EditText et_num_content = (EditText) classifyInfo.findViewById(R.id.et_num_content);
        et_num_content.setInputType(InputType.TYPE_CLASS_TEXT);
        et_num_content.setHint(customsEntity.getDesc());
        if (customsEntityi == i)
        {
            et_num_content.setFocusable(true);// 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();
        }
        tv_num.setText(customsEntity.getName());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(classifyInfo);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);
        et_num_content.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String select = s.toString();
                setClassifySelect(select, customsEntity);
            }
        });
        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    if (customsEntity.getRequired() == 1)
                    {
                        if (StringUtils.isEmpty(et_num_content.getText().toString()))
                        {
                            Toast.makeText(ForumPublishActivity.this, customsEntity.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    int number = et_num_content.getText().length();
                    if (!StringUtils.isEmpty(customsEntity.getMaxlength()))
                    {
                        int max = Integer.valueOf(customsEntity.getMaxlength());
                        if (number > max)
                        {
                            Toast.makeText(ForumPublishActivity.this, "最大不能超过" + max + "", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                else
                {
                    focusedItemPosition = -1;
                    setBottomBarVisible(false);
                }
            }
        });
        addEditTextClickBinding(et_num_content);
    }

    /**
     * 添加多级选择框:点击后跳转选择
     *
     * @param customsEntity
     */
    private void addSelectField(final SortTypeEntity.DataBean customsEntity)
    {
        // Select field: a tappable row that opens MultiLevelSelectActivity. The value view is
        // registered in optionViews under the kindid, so the returning ForumPublishState event can
        // show the choice.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_select, ll_classify_info, false);
        TextView tv_select = (TextView) classifyInfo.findViewById(R.id.tv_select);
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);
        RelativeLayout ll_select = (RelativeLayout) classifyInfo.findViewById(R.id.ll_select);
        TextView tv_select_content = (TextView) classifyInfo.findViewById(R.id.tv_select_content);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        tv_select.setText(customsEntity.getName());
        tv_select_content.setHint(customsEntity.getDesc());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(classifyInfo);
        optionViews.put(customsEntity.getKindid(), tv_select_content);
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);

        ll_select.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(ForumPublishActivity.this, MultiLevelSelectActivity.class);
                // The field definition is passed under the literal key "MU_LEV_SELECT".
                intent.putExtra("MU_LEV_SELECT", customsEntity);
                startActivity(intent);
            }
        });
    }

    /**
     * 添加范围输入框
     *
     * @param customsEntity
     */
    private void addRangeField(final SortTypeEntity.DataBean customsEntity, int kindid,
                               final int i)
    {
        // Range field: numeric keyboard, and the same "min,max" checks as checkClassifyFields run
        // on blur. Here they only show toasts. For example, "10,100" with value 150 shows the
        // min-max message. Parsing errors are logged.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) classifyInfo.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);
        final EditText et_num_content = (EditText) classifyInfo.findViewById(R.id.et_num_content);
        et_num_content.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_num_content.setHint(customsEntity.getDesc());
        if (i == kindid)
        {
            et_num_content.setFocusable(true);// 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();

        }
        tv_num.setText(customsEntity.getName());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(classifyInfo);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);
        et_num_content.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String select = s.toString();
                setClassifySelect(select, customsEntity);
            }
        });
        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                try
                {
                    if (!hasFocus)
                    {
                        String maxlength = customsEntity.getMaxlength();
                        String min = "";
                        String max = "";
                        if (!StringUtils.isEmpty(maxlength))
                        {
                            String[] split;
                            try
                            {
                                split = maxlength.split(",");
                                min = split[0];
                                max = split[1];
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                        if (StringUtils.isEmpty(min))
                        {
                            min = "";
                        }
                        if (StringUtils.isEmpty(max))
                        {
                            max = "";
                        }
                        String select = et_num_content.getText().toString();
                        if (customsEntity.getRequired() == 1)
                        {
                            if (StringUtils.isEmpty(select))
                            {
                                Toast.makeText(ForumPublishActivity.this, customsEntity.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (!StringUtils.isEmpty(select))
                        {
                            if ("0".equals(min) && !"0".equals(max))
                            {
                                if (StringUtils.isGreater(select, max))
                                {
                                    Toast.makeText(ForumPublishActivity.this, customsEntity.getName() +
                                            getResources().getString(R.string.forum_message_range_max) + max, Toast.LENGTH_SHORT).show();

                                }
                            }
                            else if (!"0".equals(min) && "0".equals(max))
                            {
                                if (!StringUtils.isGreater(select, min))
                                {
                                    Toast.makeText(ForumPublishActivity.this, customsEntity.getName() +
                                            getResources().getString(R.string.forum_message_range_min) + min, Toast.LENGTH_SHORT).show();
                                }
                            }
                            else if (!"0".equals(min))
                            {
                                if (!StringUtils.isEmpty(select) && (!StringUtils.isGreater(select, min) || StringUtils.isGreater(select, max)))
                                {
                                    Toast.makeText(ForumPublishActivity.this, customsEntity.getName() + "必须在最小值" + min + "" + max + "", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }

                    }
                    else
                    {
                        focusedItemPosition = -1;
                        setBottomBarVisible(false);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();

                }
            }
        });
        addEditTextClickBinding(et_num_content);
    }

    /**
     * 添加单选框
     *
     * @param customsEntity
     */
    private void addRadioField(final SortTypeEntity.DataBean customsEntity)
    {
        // Radio field: opens SingleSelectActivity. The result arrives as a single_select event,
        // which sets the text of the TextView registered here.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_select, ll_classify_info, false);
        TextView tv_select = (TextView) classifyInfo.findViewById(R.id.tv_select);
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);
        RelativeLayout ll_select = (RelativeLayout) classifyInfo.findViewById(R.id.ll_select);
        TextView tv_select_content = (TextView) classifyInfo.findViewById(R.id.tv_select_content);
        tv_select.setText(customsEntity.getName());
        tv_select_content.setHint(customsEntity.getDesc());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(classifyInfo);
        optionViews.put(customsEntity.getKindid(), tv_select_content);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);

        ll_select.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(ForumPublishActivity.this, SingleSelectActivity.class);
                intent.putExtra(SINGLE_SELECT, customsEntity);
                startActivity(intent);
            }
        });
    }

    /**
     * 添加数字输入框操作
     *
     * @param customsEntity  对象
     * @param i              第一个可输入项的kindid
     * @param customsEntityi
     */
    private void addNumberField(final SortTypeEntity.DataBean customsEntity, int i,
                                final int customsEntityi)
    {
        // Number field: identical to the range field, with a numeric keyboard and "min,max" checks
        // on blur that show toasts only.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) classifyInfo.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);
        final EditText et_num_content = (EditText) classifyInfo.findViewById(R.id.et_num_content);
        et_num_content.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_num_content.setHint(customsEntity.getDesc());
        if (customsEntityi == i)
        {
            et_num_content.setFocusable(true);// 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();

        }
        tv_num.setText(customsEntity.getName());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(classifyInfo);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);
        et_num_content.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String select = s.toString();
                setClassifySelect(select, customsEntity);
            }
        });
        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                try
                {
                    if (!hasFocus)
                    {
                        String maxlength = customsEntity.getMaxlength();
                        String min = "";
                        String max = "";
                        if (!StringUtils.isEmpty(maxlength))
                        {
                            String[] split;
                            try
                            {
                                split = maxlength.split(",");
                                min = split[0];
                                max = split[1];
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                        if (StringUtils.isEmpty(min))
                        {
                            min = "";
                        }
                        if (StringUtils.isEmpty(max))
                        {
                            max = "";
                        }
                        String select = et_num_content.getText().toString();
                        if (customsEntity.getRequired() == 1)
                        {
                            if (StringUtils.isEmpty(select))
                            {
                                Toast.makeText(ForumPublishActivity.this, customsEntity.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (!StringUtils.isEmpty(select))
                        {
                            if ("0".equals(min) && !"0".equals(max))
                            {
                                if (StringUtils.isGreater(select, max))
                                {
                                    Toast.makeText(ForumPublishActivity.this, customsEntity.getName() +
                                            getResources().getString(R.string.forum_message_range_max) + max, Toast.LENGTH_SHORT).show();

                                }
                            }
                            else if (!"0".equals(min) && "0".equals(max))
                            {
                                if (!StringUtils.isGreater(select, min))
                                {
                                    Toast.makeText(ForumPublishActivity.this, customsEntity.getName() +
                                            getResources().getString(R.string.forum_message_range_min) + min, Toast.LENGTH_SHORT).show();
                                }
                            }
                            else if (!"0".equals(min))
                            {
                                if (!StringUtils.isEmpty(select) && (!StringUtils.isGreater(select, min) || StringUtils.isGreater(select, max)))
                                {
                                    Toast.makeText(ForumPublishActivity.this, customsEntity.getName() + "必须在最小值" + min + "" + max + "", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }

                    }
                    else
                    {
                        focusedItemPosition = -1;
                        setBottomBarVisible(false);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();

                }
            }
        });
        addEditTextClickBinding(et_num_content);
    }

    /**
     * 添加图片
     *
     * @param customsEntity
     */
    private void addImageField(final SortTypeEntity.DataBean customsEntity)
    {
        // Image field: a horizontal picker list backed by ImagePickAdapter built with the field's
        // kindid. The list is registered in optionViews so onActivityResult can find it by the
        // BACK_OPTIONID of a classify photo result.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_image, ll_classify_info, false);
        TextView tv_num = (TextView) classifyInfo.findViewById(R.id.tv_image);
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);
        RecyclerView rv_add_image = (RecyclerView) classifyInfo.findViewById(R.id.rv_add_image);
        // Kept unfocusable so the picker list does not take focus from the text fields.
        rv_add_image.setFocusable(false);
        tv_num.setText(customsEntity.getName());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(classifyInfo);
        optionViews.put(customsEntity.getKindid(), rv_add_image);

        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);
        ImagePickAdapter imagePickAdapter =
                new ImagePickAdapter(this, customsEntity.getKindid());
        rv_add_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_add_image.setAdapter(imagePickAdapter);
    }

    /**
     * 添加邮箱
     *
     * @param customsEntity
     * @param kindid
     * @param i
     */
    private void addEmailField(final SortTypeEntity.DataBean customsEntity, int kindid,
                               final int i)
    {
        // Email field. On blur it shows a toast when a required value is empty or the text fails
        // isEmail, and submitPublish checks again.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) classifyInfo.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);
        final EditText et_num_content = (EditText) classifyInfo.findViewById(R.id.et_num_content);
        et_num_content.setHint(customsEntity.getDesc());
        et_num_content.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (i == kindid)
        {
            et_num_content.setFocusable(true);// 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();
        }
        tv_num.setText(customsEntity.getName());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(classifyInfo);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);
        et_num_content.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String select = s.toString();
                setClassifySelect(select, customsEntity);
            }
        });
        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    int number = et_num_content.getText().length();
                    if (customsEntity.getRequired() == 1)
                    {
                        if (number == 0)
                        {
                            Toast.makeText(ForumPublishActivity.this, customsEntity.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (!StringUtils.isEmail(et_num_content.getText().toString()))
                    {
                        Toast.makeText(ForumPublishActivity.this, getResources().getString(R.string.forum_message_email), Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    focusedItemPosition = -1;
                    setBottomBarVisible(false);
                }
            }
        });
        addEditTextClickBinding(et_num_content);
    }

    /**
     * 添加多选框
     *
     * @param customsEntity
     */
    private void addCheckboxField(final SortTypeEntity.DataBean customsEntity)
    {
        // Checkbox field: opens MultipleSelectActivity with the previous choices in
        // selectedMultiItems. The result comes back as an "mu_commite" event.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_select, ll_classify_info, false);
        TextView tv_select = (TextView) classifyInfo.findViewById(R.id.tv_select);
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);
        RelativeLayout ll_select = (RelativeLayout) classifyInfo.findViewById(R.id.ll_select);
        TextView tv_select_content = (TextView) classifyInfo.findViewById(R.id.tv_select_content);
        tv_select.setText(customsEntity.getName());
        tv_select_content.setHint(customsEntity.getDesc());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(classifyInfo);
        optionViews.put(customsEntity.getKindid(), tv_select_content);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);

        ll_select.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(ForumPublishActivity.this, MultipleSelectActivity.class);
                intent.putExtra(MU_SELECT, customsEntity);
                intent.putStringArrayListExtra(SELECTED, selectedMultiItems);
                startActivity(intent);
            }
        });
    }

    /**
     * 添加日历操作
     *
     * @param customsEntity
     */
    private void addCalendarField(final SortTypeEntity.DataBean customsEntity)
    {
        // Calendar field: tapping the value opens a date picker. The chosen date is shown as
        // yyyy-MM-dd and written into the classifyInfos entry with the same kindid.
        View classifyInfo =
                inflater.inflate(R.layout.layout_classify_info_select, ll_classify_info, false);
        TextView tv_select = (TextView) classifyInfo.findViewById(R.id.tv_select);
        TextView tv_not_null = (TextView) classifyInfo.findViewById(R.id.tv_not_null);
        final TextView tv_select_content =
                (TextView) classifyInfo.findViewById(R.id.tv_select_content);
        tv_select.setText(customsEntity.getName());
        tv_select_content.setHint(customsEntity.getDesc());
        if (customsEntity.getRequired() == 1)
        {
            tv_not_null.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(classifyInfo);
        optionViews.put(customsEntity.getKindid(), tv_select_content);
        ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
        classifyInfoEntity.setType(customsEntity.getType());
        classifyInfoEntity.setKindid(customsEntity.getKindid());
        classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
        classifyInfoEntity.setName(customsEntity.getName());
        classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
        classifyInfoEntity.setRequired(customsEntity.getRequired());
        classifyInfos.add(classifyInfoEntity);
        tv_select_content.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                                          int dayOfMonth)
                    {
                        // Acts only while the picker is shown, so a set callback from a picker no
                        // longer on screen does not overwrite the value.
                        if (datePicker.isShown())
                        {
                            try
                            {
                                StringBuilder strBuf = new StringBuilder();
                                strBuf.append(year).append("-");
                                // DatePicker months start at 0, so 1 is added, and single digits
                                // are zero-padded. For example, monthOfYear 2 and dayOfMonth 5
                                // give the parts "03" and "05".
                                if (monthOfYear + 1 < 10)
                                {
                                    strBuf.append("0").append(monthOfYear + 1).append("-");
                                }
                                else
                                {
                                    strBuf.append(monthOfYear + 1).append("-");
                                }
                                if (dayOfMonth < 10)
                                {
                                    strBuf.append("0").append(dayOfMonth);
                                }
                                else
                                {
                                    strBuf.append(dayOfMonth);
                                }
                                tv_select_content.setText(strBuf.toString());
                                // Writes straight into classifyInfos rather than through
                                // setClassifySelect. An entry with this kindid already exists
                                // because it was registered above.
                                for (int i = 0; i < classifyInfos.size(); i++)
                                {
                                    if (classifyInfos.get(i).getKindid() == customsEntity.getKindid())
                                    {
                                        classifyInfos.get(i).setSelect(strBuf.toString());
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }
                };

                ForumPublishActivity.this.showDatePicker(listener, tv_select_content);

            }
        });
    }

    /**
     * 点击时让输入框获取焦点
     *
     * @param et_num_content
     */
    private void addEditTextClickBinding(final EditText et_num_content)
    {
        // Replaces any click listener set earlier on the field. A click makes it focusable and
        // requests focus, which also triggers the field's own focus listener.
        et_num_content.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                et_num_content.setFocusable(true);// 设置输入框可聚集
                et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
                et_num_content.requestFocus();// 请求焦点
                et_num_content.findFocus();
            }
        });
    }

    /**
     * 设置选项的选择值
     *
     * @param select       选择之项的值
     * @param customsEntity 自定义选项
     */
    private void setClassifySelect(String select, SortTypeEntity.DataBean customsEntity)
    {
        // Stores the value on the first classifyInfos entry with the same kindid. If none exists,
        // it appends a new entry built from the field definition, so a value is never dropped. For
        // example, kindid 7 present means only its select changes, and kindid 7 absent means one
        // entry is added.
        boolean isSetSuccess = false;
        int kindId = customsEntity.getKindid();
        for (int j = 0; j < classifyInfos.size(); j++)
        {
            ClassifyInfoEntity classifyInfoEntity1 = classifyInfos.get(j);
            if (classifyInfoEntity1.getKindid() == kindId)
            {
                classifyInfoEntity1.setSelect(select);
                isSetSuccess = true;
                break;
            }
        }
        if (!isSetSuccess)
        {
            ClassifyInfoEntity classifyInfoEntity = new ClassifyInfoEntity();
            classifyInfoEntity.setSelect(select);
            classifyInfoEntity.setType(customsEntity.getType());
            classifyInfoEntity.setKindid(customsEntity.getKindid());
            classifyInfoEntity.setIdentifier(customsEntity.getIdentifier());
            classifyInfoEntity.setName(customsEntity.getName());
            classifyInfoEntity.setMaxlength(customsEntity.getMaxlength());
            classifyInfoEntity.setRequired(customsEntity.getRequired());
            classifyInfos.add(classifyInfoEntity);
        }
    }

    /**
     * 文本框绑定:点击或获取焦点时隐藏表情面板
     *
     * @param et_num_content 文本域
     */
    private void bindEditTextFocus(EditText et_num_content)
    {
        // Both listeners close the emoji panel and grey the face icon, so the panel never covers
        // an input the user is typing into.
        et_num_content.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                linFace.setVisibility(View.GONE);
                imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
            }
        });
        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                linFace.setVisibility(View.GONE);
                imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
            }
        });
    }

    /**
     * 显示选择日期框
     *
     * @param listener      监听器
     * @param tv_select_content 选择文本框
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener listener, TextView tv_select_content)
    {
        // Opens the date dialog at the date already shown, or at today when the field is empty.
        // The text must follow yyyy-MM-dd, because the year, month and day are cut at fixed
        // positions 0-4, 5-7 and 8-10. Any parse failure is logged and no dialog appears.
        String date = tv_select_content.getText().toString();
        try
        {
            date = stripAtSuffix(date);
            if (TextUtils.isEmpty(date))
            {
                date = formatDate(new Date());
            }

            String yearStr = date.substring(0, 4);
            // A year of "1970" is replaced by DateUtil's current year minus 23. Any other year is
            // used as written.
            String year = yearStr.equals("1970") ? "" + (DateUtil.getCurrentYear() - 23) : yearStr;
            String month = date.substring(5, 7);
            String day = date.substring(8, 10);
            // The month is converted back to DatePickerDialog's 0-based index.
            showDatePickerDialog(tv_select_content, listener, Integer.parseInt(year),
                                 Integer.parseInt(month) - 1, Integer.parseInt(day));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 去除文本框后缀
     *
     * @param date
     * @return
     */
    private static String stripAtSuffix(String date)
    {
        try
        {
            String at = "";
            if (date.contains(at))
            {
                date = date.substring(0, date.indexOf(at));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式化日期
     *
     * @param date
     * @return
     */
    private static String formatDate(Date date)
    {
        // Formats with the default locale's SimpleDateFormat. It returns an empty string if
        // formatting throws.
        String dateStr = "";
        try
        {
            dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 显示时间选择框
     *
     * @param date     文本框
     * @param listener 监听器
     * @param year     年
     * @param month    月
     * @param day      日
     */
    private void showDatePickerDialog(TextView date, DatePickerDialog.OnDateSetListener listener,
                                      int year, int month, int day)
    {
        // Shows a plain DatePickerDialog with the listener and the starting date given.
        Context ctx = context;
        DatePickerDialog dialog = new DatePickerDialog(ctx, listener, year, month, day);
        dialog.show();
    }

    /**
     * Checks run in order: login, then the required theme, the required title, the classify fields
     * with at least one block, and some block with text. Each failure shows a toast and returns.
     * On success it saves a publish row and a linked draft, stores image paths and the classify
     * JSON, and starts UpLoadService type 9 with the row id. It then sets published before finish
     * so no draft prompt appears.
     */
    private void submitPublish()
    {
        if (!UserManager.getInstance().isLogin())
        {
            Toast.makeText(ForumPublishActivity.this, getResources().getString(R.string.login_first),
                           Toast.LENGTH_SHORT).show();
            // The user is sent to LoginActivity and nothing is saved. Submitting again after login
            // repeats all checks.
            tv_forum_publish.setClickable(true);
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (requiredTheme == 1 && themeTypeId == 0)
        {
            Toast.makeText(ForumPublishActivity.this, getResources().getString(R.string.forum_message_theme),
                           Toast.LENGTH_SHORT).show();
            return;
        }
        if (ConfigManager.getInstance().getTitleMust() == 1 && StringUtils.isEmpty(edit_forumPublishTitle.getText().toString().trim()))
        {
            Toast.makeText(ForumPublishActivity.this, getResources().getString(R.string.forum_title_msg),
                           Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkClassifyFields() && addImgTextList.size() > 0)
        {
            boolean hasText = false;
            for (int i = 0, addImgTextListSize = addImgTextList.size(); i < addImgTextListSize; i++)
            {
                AddImgTextEntity addImgText = addImgTextList.get(i);
                if (!StringUtils.isEmpty(addImgText.getInputContent()))
                {
                    hasText = true;
                    break;
                }
            }
            if (!hasText)
            {
                Toast.makeText(this, "帖子内容不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The global post-content list is rebuilt from copies of each block, with the
            // placeholder removed from every image list.
            MyApplication.getForumPTList().clear();//清空帖子内容（包括图片和内容信息）
            List< String > imgPathList = new ArrayList<>(); // 用来获取点击发布后的列表中的所有图片
            for (int i = 0; i < addImgTextList.size(); i++)
            {
                AddImgTextEntity addImgTextEntity = addImgTextList.get(i);
                List< ForumQiNiuKeyEntity > imgPaths = addImgTextEntity.getImagePath();
                if (imgPaths.size() >= 1)
                {
                    ForumQiNiuKeyEntity lastItem = imgPaths.get(imgPaths.size() - 1);
                    if (lastItem.getUrl().equals(ADD))
                    {
                        imgPaths.remove(lastItem);
                    }
                }
                for (int j = 0; j < imgPaths.size(); j++)
                {
                    imgPathList.add(imgPaths.get(j).getUrl());
                }
                AddImgTextEntity addImgTextEntity1 = new AddImgTextEntity();
                addImgTextEntity1.setFailId(addImgTextEntity.getFailId());
                addImgTextEntity1.setHintName(addImgTextEntity.getHintName());
                addImgTextEntity1.setInputContent(addImgTextEntity.getInputContent());
                addImgTextEntity1.setImagePath(addImgTextEntity.getImagePath());
                addImgTextEntity1.setDraftId(addImgTextEntity.getDraftId());
                addImgTextEntity1.setPosition(addImgTextEntity.getPosition());
                addImgTextEntity1.setAtUids(addImgTextEntity.getAtUids());
                addImgTextEntity1.setAtUidsInt(addImgTextEntity.getAtUidsInt());
                addImgTextEntity1.setAtContent(addImgTextEntity.getAtContent());
                MyApplication.getForumPTList().add(addImgTextEntity1);
            }
            String forumTitle = edit_forumPublishTitle.getText().toString();
            Forum_PublishEntity forumEntity = new Forum_PublishEntity();
            // A failed publish reuses its existing row, so the id stays the same. The old
            // image-path rows, the linked draft and its blocks, and its theme rows are deleted
            // before new ones are written.
            if (isEditingFailedPublish)
            {
                MyDraftEntity draft = new Select().from(MyDraftEntity.class)
                        .where("pid = ? and type = ?", editItemDB_id, 0).executeSingle();
                forumEntity = new Select().from(Forum_PublishEntity.class)
                        .where("id = ?", editItemDB_id).executeSingle();
                new Delete().from(Forum_PublishEntity.ForumImagePathEntity.class)
                        .where(" forumimagepath = ? ", editItemDB_id).execute();

                List< AddImgTextEntity > draftImages =
                        DraftService.getAddImgTextsByDraftId(draft.getId());
                int size = draftImages.size();
                if (size > 0)
                {
                    for (int i = 0; i < size; i++)
                    {
                        AddImgTextEntity addImgText = draftImages.get(i);
                        DraftService.deleteImage(addImgText.getId());
                    }
                }
                DraftService.deleteDraftById(draft.getId());
                DraftService.deleteDraftsByPidAndType(0, Long.valueOf(Long.parseLong(editItemDB_id)));
                DraftService.deleteThemeTypes(forumId, editItemDB_id);
            }
            forumEntity.setUid("" + UserManager.getInstance().getUid2());
            forumEntity.setFid(Integer.valueOf(forumId));
            forumEntity.setFname("" + forumName);
            forumEntity.setForumTitle("" + forumTitle);
            // The stored preview is the first block's text cut to 25 characters. For example, a
            // 40-character text keeps its first 25.
            String content = ((AddImgTextEntity) MyApplication.getForumPTList().get(0)).getInputContent();
            forumEntity.setForumContent(StringUtils.isEmpty(content) ? content :
                                                content.length() > 25 ?
                                                        content.substring(0, 25) :
                                                        content);
            forumEntity.setSortid(sortId);
            forumEntity.setTypeid(themeTypeId);
            forumEntity.save();
            publishId = forumEntity.getId();
            // The draft copy is tied to this publish row with failId 1, so a failed upload can be
            // reopened as a failed publish.
            draftId = saveDraft(publishId, 1);
            for (String url : imgPathList)
            {
                Forum_PublishEntity.ForumImagePathEntity imagePath =
                        new Forum_PublishEntity.ForumImagePathEntity();
                imagePath.setForumPublish(forumEntity);
                if (url.startsWith("file://"))
                {
                    url = url.replace("file://", "");
                }
                imagePath.setLocalImagePath(url);
                imagePath.save();
            }
            // The classify definition and the current values are stored in SettingsManager as
            // JSON.
            if (sortType != null)
            {
                String json = JSON.toJSONString(sortType);
                SettingsManager.getInstance().setSortTypeJson(json);
            }
            String json = JSON.toJSONString(classifyInfos);
            SettingsManager.getInstance().setClassifyInfoJson(json);
            Intent intentPhoto = new Intent(context, UpLoadService.class);
            intentPhoto.putExtra("type", 9);
            intentPhoto.putExtra("postid", publishId);
            intentPhoto.putExtra("publish_item_sending_index", sendingIndex);
            intentPhoto.putExtra("latitude", latitude);
            intentPhoto.putExtra("longitude", longitude);
            this.startService(intentPhoto);
            // A normal post opens the forum list. A web-started post returns to its caller
            // instead.
            if (!fromWebviewPublish)
            {
                Intent intent = new Intent(context, ForumListActivity.class);
                intent.putExtra("fid", "" + forumId);
                intent.putExtra("FNAME", "" + forumName);
                intent.putExtra("enter_after_publish_forum", true);
                intent.putExtra("isGoToMain", backToMainTab);
                startActivity(intent);
            }
            published = true;
            finish();
        }
    }

    /**
     * Used only for failed-publish edits. It reports a change when any theme's select flag differs
     * from originalThemeType at the same index, when the title differs from the loaded title, or
     * when the block count, any block's text, image count or image URLs differ from the snapshot.
     * For example, the same title and two blocks where one block gained an image returns true.
     */
    private boolean hasDraftChanged()
    {
        if (themeTypes != null && themeTypes.size() > 0)
        {
            boolean result = false;
            for (int i = 0; i < themeTypes.size(); i++)
            {
                ThemeTypeEntity.TypesBean typesBean = themeTypes.get(i);
                ThemeTypeEntity.TypesBean compareTheme = originalThemeType.getTypes().get(i);
                if (Boolean.valueOf(typesBean.isSelect()).compareTo(compareTheme.isSelect()) != 0)
                {
                    result = true;
                    break;
                }
            }
            if (result)
                return true;
        }
        String title = edit_forumPublishTitle.getText().toString();
        // A null loaded title counts as empty, so an empty title field compares equal to it.
        if (forumTitle == null)
        {
            forumTitle = "";
        }
        if (!title.equals(forumTitle))
        {
            return true;
        }
        else
        {
            if (originalImgTextList.size() == addImgTextList.size())
            {
                for (int i = 0; i < addImgTextList.size(); i++)
                {
                    AddImgTextEntity addImgTextEntity = addImgTextList.get(i);
                    AddImgTextEntity originalAddImg = originalImgTextList.get(i);
                    // 对比内容
                    if (!addImgTextEntity.getInputContent().equals(originalAddImg.getInputContent()))
                    {
                        return true;
                    }
                    if (addImgTextEntity.getImagePath().size() != originalAddImg.getImagePath().size())
                    {
                        return true;
                    }
                    for (int j = 0; j < addImgTextEntity.getImagePath().size(); j++)
                    {
                        ForumQiNiuKeyEntity imagePath = addImgTextEntity.getImagePath().get(j);
                        ForumQiNiuKeyEntity originalImagePath = originalAddImg.getImagePath().get(j);
                        if (!imagePath.getUrl().equals(originalImagePath.getUrl()))
                        {
                            return true;
                        }
                    }
                }
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * A forum was chosen in ForumPublishSelectActivity. The event's title carries the forum id and
     * its icon carries the forum name. Theme items get the required flag and the new id, and the
     * classify views and theme strip are rebuilt from the event's initData by initThemeAndSort.
     */
    public void onEvent(ForumConfig forumConfig)
    {
        rv_themes.setFocusable(false);
        forumId = forumConfig.getTitle();
        forumName = forumConfig.getIcon();
        themeType = forumConfig.getThemeType();
        if (themeType != null)
        {
            List< ThemeTypeEntity.TypesBean > types = themeType.getTypes();
            if (null != types)
            {
                for (int i = 0; i < types.size(); i++)
                {
                    types.get(i).setRequired(themeType.getRequired());
                    types.get(i).setFid(forumId);
                }
            }
        }
        typePosition = forumConfig.getPosition();
        if (!StringUtils.isEmpty(forumName))
        {
            publish_forum_title.setText(forumName);
        }
        initData = forumConfig.getInitData();
        // The old field rows and theme items are removed first, because initThemeAndSort adds to
        // both without clearing them.
        ll_classify_info.removeAllViews();
        themeTypes.clear();
        initThemeAndSort();
    }

    /**
     * A contact was picked for @. The alias is the block index sent by openContactSelector, and
     * the rank is the cursor position. A block whose whole text is "@" is emptied and the mention
     * goes in at position 0. The row is refreshed and the keyboard reopens after 300 ms.
     */
    public void onEvent(ProfileContact event)
    {
        try
        {
            int location = event.getRank();
            String itemPosition = event.getAlias();
            ContactsDetailEntity contact = event.getContact();
            int lineNum = 0;
            if (!StringUtils.isEmpty(itemPosition))
            {
                lineNum = Integer.valueOf(itemPosition);
            }
            AddImgTextEntity addImgTextEntity = addImgTextList.get(lineNum);
            String inputContent = addImgTextEntity.getInputContent();
            if ("@".equals(inputContent))
            {
                addImgTextEntity.setInputContent("");
                location = 0;
            }
            contentAdapter.setAtInfo(contact.getNickname(), contact.getUser_id(), location);
            contentAdapter.refreshItem(lineNum);
            // 显示键盘
            messageHandler.postDelayed(showKeyboardTask, 300);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 键盘弹出后,会调用这个函数:动态调节输入框的位置
     *
     * @param keyboardHeight 键盘高度
     */
    @Override
    public void onKeyboardShown(int keyboardHeight)
    {
        // Keyboard height comes from MediaPicker. With more than one block, the root scrolls by
        // the keyboard height when the focused block is the last visible row. It scrolls by a
        // further 180 px when the focused block is the exact middle of an odd count of visible
        // rows. For example, rows 0 to 4 give centre 2, and a focused row 2 scrolls 180 px.
        // Exceptions are ignored.
        int firstItemPosition = contentLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = contentLayoutManager.findLastVisibleItemPosition();
        try
        {
            if (addImgTextList.size() != 1)
            {
                if (contentLayoutManager.findLastVisibleItemPosition() == focusedItemPosition)
                {
                    sv_root.smoothScrollBy(0, keyboardHeight);
                }
                int centerPosition = (firstItemPosition + lastItemPosition) / 2;
                if ((firstItemPosition + lastItemPosition) % 2 == 0)
                {
                    if (focusedItemPosition == centerPosition)
                    {
                        sv_root.smoothScrollBy(0, 180);
                    }
                }
            }
        }
        catch (Exception ignored)
        {

        }
    }

    /**
     * 底部栏可见性
     *
     * @param bool
     */
    private void setBottomBarVisible(boolean bool)
    {
        // The 40 dp bottom margin keeps the root scroll view clear of the bar. Hiding the bar
        // resets the margin to 0.
        if (bool)
        {
            linBottom.setVisibility(View.VISIBLE);
            ((FrameLayout.LayoutParams) sv_root.getLayoutParams()).bottomMargin = ScreenUtil.dp2px(this, 40.0F);
        }
        else
        {
            linBottom.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) sv_root.getLayoutParams()).bottomMargin = ScreenUtil.dp2px(this, 0.0F);
        }
    }

    @Override
    public void onKeyboardClosed()
    {

    }

    /**
     * Holds the activity weakly, so queued or delayed messages cannot keep a closed activity in
     * memory. Once the activity is collected, messages are dropped.
     */
    private static class MyHandler
            extends Handler
    {
        private WeakReference< ForumPublishActivity > activityWeakReference;

        public MyHandler(ForumPublishActivity mainActivity)
        {
            super();
            activityWeakReference = new WeakReference< ForumPublishActivity >(mainActivity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            ForumPublishActivity forumPublishActivity = activityWeakReference.get();
            if (forumPublishActivity == null)
            {
                return;
            }
            switch (msg.what)
            {
                case MSG_HIDE_KEYBROAD:
                    forumPublishActivity.hideKeyboard();
                    break;
                // Compression requested. The snackbar is shown, and the bundle gives the video
                // path, the block index and whether the source should be deleted afterwards.
                case MSG_COMPRESS_ING:
                    forumPublishActivity.videoSnackbar.show();
                    String videoPath = msg.getData().getString("VIDEO_PATH");
                    forumPublishActivity.compressPosition = msg.getData()
                            .getInt("ADD_POSITION");
                    forumPublishActivity.deleteVideoAfterCompress = msg.getData().getBoolean("IS_DELETE");
                    forumPublishActivity.startCompress(videoPath);
                    break;
                // Compression finished. The snackbar is dismissed and publishing is unblocked. In
                // the block at compressPosition, the entry whose derived name equals
                // COMPRESS_VIDEO_NAME gets the compressed path, the compress size and type 1, and
                // the row is refreshed.
                case MSG_COMPRESS_SUCCESS:
                    try
                    {
                        forumPublishActivity.videoSnackbar.dismiss();
                        MyApplication.getInstance().setComressing(false);
                        if (forumPublishActivity.compressPosition != -1)
                        {
                            String compressedVideo = msg.getData().getString("COMPRESS_VIDEO_PATH");
                            String compressVideoName = msg.getData().getString("COMPRESS_VIDEO_NAME");
                            List< ForumQiNiuKeyEntity > imagePath = forumPublishActivity.addImgTextList
                                    .get(forumPublishActivity.compressPosition)
                                    .getImagePath();
                            for (int i = 0; i < imagePath.size(); i++)
                            {
                                ForumQiNiuKeyEntity image = imagePath.get(i);
                                String imageUrl = image.getUrl();

                                if (!ADD.equals(imageUrl))
                                {
                                    String originName =
                                            imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                                    originName = originName.replace("", forumPublishActivity.compressedVideoName);
                                    if (originName.equals(compressVideoName))
                                    {
                                        image.setUrl(compressedVideo);
                                        image.setWidth(forumPublishActivity.compressWidth);
                                        image.setHeight(forumPublishActivity.compressHeight);
                                        image.setType(1);
                                    }
                                }
                            }
                            forumPublishActivity.contentAdapter.refreshItem(forumPublishActivity.compressPosition);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Posted by updateContentImages, with arg1 as the block index to redraw.
                case MSG_REFRESH_IMAG:
                    forumPublishActivity.contentAdapter.refreshItem(msg.arg1);
                    break;
            }
        }
    }

    /**
     * Computes the target size first, then starts compression 200 ms later on the main looper
     * through messageHandler.
     */
    private void startCompress(final String videoPath)
    {
        computeCompressSize();
        messageHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                compressVideo(videoPath);
            }
        }, 200);
    }

    /**
     * Keeps the screen's aspect ratio with one side fixed at 900. For example, a 1080x1920 screen
     * gives 506x900 when orientation is 1, and 900x506 otherwise. getRealMetrics exists from API
     * 17, so older devices use getMetrics.
     */
    private void computeCompressSize()
    {
        // 获取屏幕的宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        }
        else
        {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        if (orientation == 1)
        {
            compressHeight = 900;
            compressWidth = (int) (900 * ((float) width / height));
        }
        else
        {
            compressWidth = 900;
            compressHeight = (int) (900 * ((float) width / height));
        }
    }

    /**
     * Runs on a new thread. It checks that the source exists, names the output with the current
     * time plus "comp.mp4", makes sure the output directory exists, and starts the compressor with
     * the computed size. The callback below hands the result to the main thread through
     * messageHandler.
     */
    private void compressVideo(final String videoPath)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                compressVideoInBackground();
            }

            private void compressVideoInBackground()
            {
                String path = "";
                if (videoPath.startsWith("file://"))
                {
                    path = videoPath.replace("file://", "");
                }
                final File originVideo = new File(path);
                if (!originVideo.exists())
                {
                    DebugLog.logError("没有找到原视频文件");
                    return;
                }
                final String originName = originVideo.getName();
                // Written on this worker thread and later read on the main thread by
                // MSG_COMPRESS_SUCCESS handling. The "comp.mp4" suffix is also what
                // deleteCompressedVideos matches.
                compressedVideoName = System.currentTimeMillis() + "comp.mp4";
                final String compressVideoName =
                        originName.replace("", compressedVideoName);
                final String desVideoPath = AppConfig.forumCompressVideosDir + compressVideoName;
                File dirFile = new File(AppConfig.forumCompressVideosDir);
                if (!dirFile.exists())
                {
                    try
                    {
                        dirFile.mkdirs();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                ScreenUtil.clearDirectory(AppConfig.forumCompressVideosDir);
                try
                {
                    final File compressedVideo = new File(desVideoPath);
                    File workFile = new File(ForumPublishActivity.this.getApplicationInfo().dataDir);
                    org.ffmpeg.android.a compressor =
                            new org.ffmpeg.android.a(ForumPublishActivity.this.context, workFile);
                    compressor.a(originVideo.getCanonicalPath(),
                                 compressedVideo.getCanonicalPath(), compressWidth,
                                 compressHeight, new org.ffmpeg.android.b.a()
                            {
                                @Override
                                public void a(String data)
                                {
                                    DebugLog.logDebug("shellout", "shellout:" + data);
                                }

                                @Override
                                public void a(int result)
                                {
                                    if (deleteVideoAfterCompress)
                                    {
                                        originVideo.delete();
                                    }
                                    Message msg = new Message();
                                    msg.what = MSG_COMPRESS_SUCCESS;
                                    Bundle data = new Bundle();
                                    data.putString("COMPRESS_VIDEO_PATH",
                                                   "file://" + compressedVideo.getPath());
                                    data.putString("COMPRESS_VIDEO_NAME", compressVideoName);
                                    msg.setData(data);
                                    messageHandler.sendMessage(msg);
                                    DebugLog.logInfoMessage("压缩成功的地址:" + compressedVideo.getPath());

                                }
                            });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Picked media info: sets the compress size from the media's own dimensions, then rebuilds
     * images for the block whose index the event carries in its duration field, with cursor 0.
     */
    public void onEvent(MediaInfo mediaInfo)
    {
        setCompressSize(mediaInfo.getWidth(), mediaInfo.getHeight());
        updateContentImages(mediaInfo.getDuration(), 0);
    }

    /**
     * Fixes the height at 900 and scales the width by the media ratio. The orientation is 1 when
     * the height is the larger side. For example, 720x1280 gives 506x900 with orientation 1, and
     * 1920x1080 gives 1600x900 with orientation 2. A zero height makes the ratio infinite, and the
     * int cast turns that into Integer.MAX_VALUE.
     */
    private void setCompressSize(int mediaWidth, int mediaHeight)
    {
        compressHeight = 900;
        compressWidth = (int) (900 * ((float) mediaWidth / mediaHeight));
        if (compressHeight > compressWidth)
        {
            orientation = 1;
        }
        else
        {
            orientation = 2;
        }
    }

    /**
     * 收到事件后延时显示键盘
     *
     * @param event
     */
    public void onEvent(DraftModel event)
    {
        // 显示键盘
        messageHandler.postDelayed(showKeyboardTask, 300);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, so it does not stay open
        // over the next screen.
        hideKeyboard();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        hideKeyboard();
    }
}
