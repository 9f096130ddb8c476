/*
 * Runs the screen for writing a reply to a forum thread or post. The reply is a list of
 * text-and-image blocks, with an emoji pager and an @-contact picker. Intent extras fix the reply
 * target, and a location request starts at creation. Publishing checks the login state and the
 * first block's text, then removes the trailing "add" tile from each block and counts the real
 * images. With no images it submits at once; with images it starts the upload service and waits
 * for "qiniu_image_key" bus events until every image has reported, then submitForum posts the
 * JSON. The bus registration made in initAfterCreate is undone in onDestroy, and the image
 * selections are shared through MyApplication's global lists.
 */
package com.pelmevex.app251437.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.adapter.AddImgTextAdapter;
import com.pelmevex.app251437.activity.Forum.adapter.ForumTabPagerAdapter;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.pelmevex.app251437.ui.emoji.EmojiUtils;
import com.pelmevex.app251437.entity.BaiduEntity;
import com.pelmevex.app251437.entity.chat.ContactsDetailEntity;
import com.pelmevex.app251437.entity.forum.AddImgTextEntity;
import com.pelmevex.app251437.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app251437.entity.forum.ResultPublishForumEntity;
import com.pelmevex.app251437.model.DraftModel;
import com.pelmevex.app251437.forum.ForumPublishState;
import com.pelmevex.app251437.profile.ProfileContact;
import com.pelmevex.app251437.model.request.ReplySuccessEvent;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.LocationHelper;
import com.pelmevex.app251437.util.NetworkInfo2;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.CustomRecyclerView;
import com.pelmevex.app251437.wedgit.PasteEditText;
import com.baidu.location.LocationClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PostPublicActivity extends BaseActivity {
    /**
     * Keys for the intent extras read in initAfterCreate; the R_ID and TOUCH_ID values are
     * compared there to decide whether the reply-to id becomes "0".
     */
    public static final String T_ID = "t_id";
    public static final String F_ID = "fid";
    public static final String R_ID = "r_Id";
    public static final String R_NAME = "r_Name";
    public static final String P_ID = "p_id";
    public static final String TOUCH_ID = "replyId";
    public static final String R_HINT_NAME = "r_hint_Name";
    public static final int REQUEST_CODE_PHOTO = 0x208;              // 从相册或照相获取图片
    public static final int REQUEST_CODE_ADD_PHOTO = 0x20a;              // 从相册或照相获取图片
    public static final String F_TITLE = "threadtitle";
    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_add_content)
    CustomRecyclerView rv_add_content;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.tv_add_image_text)
    TextView tv_add_image_text;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.emoji_viewpager)
    ViewPager emoji_viewpager;
    @BindView(R.id.lin_face)
    LinearLayout linFace;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;
    @BindView(R.id.rl_finish)
    Button rl_finish;
    @BindView(R.id.img_at)
    ImageView img_at;
    private ForumTabPagerAdapter emojiPagerAdapter;//表情适配器
    private AddImgTextAdapter contentAdapter;    //添加图片文字适配器
    private String hintName;
    private ArrayList<AddImgTextEntity> contentItems;
    private String forumId;
    private ProgressDialog progressDialog;
    /**
     * Sends the final post in submitForum; its callback dismisses the progress dialog and, when
     * ret is 0, closes the screen.
     */
    private ThreadApi<ResultPublishForumEntity> publishRequest = new ThreadApi<>();
    /**
     * Summed in publish over every block after the "add" tile is stripped; the "qiniu_image_key"
     * handler compares uploadedImageKeys.size() against it to know when every upload has reported.
     */
    private int pendingImageCount;      // 正在发布中的图片数目
    /**
     * Filled by the "qiniu_image_key" events; each key carries the index of the block it belongs
     * to, and submitForum uses that index to attach it.
     */
    private List<ForumQiNiuKeyEntity> uploadedImageKeys = new ArrayList<>();
    private LocationHelper locationHelper;
    /**
     * Stay null until the location callback reports code 61 or 161; in that case String.valueOf in
     * submitForum sends the text "null".
     */
    private Double latitude, longitude;
    private LocationClient locationClient;
    /**
     * Both fields are set by "type_focus" events; emoji insertion, the @ picker and the refocus
     * runnable act on whichever block last reported focus.
     */
    private int focusedPosition;
    private PasteEditText contentEditText;
    private String forumJson;
    private ConfirmDialog2 remindDialog;
    private String threadId = "";
    private String postId = "";
    private String replyId = "";
    private String replyToId = "";
    private String replyToName = "";
    private String placeholderText = "";
    private String threadTitle = "";
    private Handler handler = new Handler();
    /**
     * Once true, finish() closes without the discard prompt, so the finish() call after a
     * successful post doesn't ask the user to confirm.
     */
    private boolean publishRequested = false;
    /**
     * Posted with a 300 ms delay after a contact pick or a DraftModel event, so focus and the
     * keyboard return to the edited block once the adapter has redrawn it.
     */
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {

            showKeyboardForFocus();
        }
    };

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_public);
        ButterKnife.bind(this);
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        MyApplication.getBus().register(this);
        // Each extra is read in its own try because getExtras() is null when no extras were
        // passed; a missing key yields "" through the default argument. hintName uses "回复" only
        // when the extras bundle itself is missing.
        try {
            threadId = getIntent().getExtras().getString(T_ID, "");
        } catch (Exception e) {
            threadId = "";
        }
        try {
            postId = getIntent().getExtras().getString(P_ID, "");
        } catch (Exception e) {
            postId = "";
        }

        try {
            replyToId = getIntent().getExtras().getString(R_ID, "");
        } catch (Exception e) {
            replyToId = "";
        }
        try {
            replyToName = getIntent().getExtras().getString(R_NAME, "");
        } catch (Exception e) {
            replyToName = "";
        }

        try {
            replyId = getIntent().getExtras().getString(TOUCH_ID, "");
        } catch (Exception e) {
            replyId = "";
        }
        try {
            threadTitle = getIntent().getExtras().getString(F_TITLE, "");
        } catch (Exception e) {
            threadTitle = "";
        }

        try {
            hintName = getIntent().getExtras().getString(R_HINT_NAME, "");
        } catch (Exception e) {
            hintName = "回复";
        }

        // A reply-to id equal to the touched reply id is sent as "0": for example "15" and "15"
        // become "0". When both extras are absent, "" equals "", so the value is also "0".
        if (replyToId.equals(replyId)) {
            replyToId = "0";
        }
        locationHelper = new LocationHelper();
        locationClient = new LocationClient(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("评论发布中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Read without a default, so forumId is null when the extra is absent, and it is passed to
        // publishPost as it is.
        forumId = getIntent().getStringExtra(F_ID);
        emojiPagerAdapter = new ForumTabPagerAdapter(getSupportFragmentManager());
        // Must run after emojiPagerAdapter is created on the line above, because it hands that
        // adapter to the ViewPager.
        clearCurrentActivity();
        requestLocation();
    }

    @Override
    protected void initWindow() {
    }


    /**
     * Builds the discard dialog, wires the emoji toggle, creates the content list and links the
     * emoji pager to its page indicator.
     */
    private void clearCurrentActivity() {
        remindDialog = new ConfirmDialog2(context);
        loadGlobalAd();
        initContentList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        emoji_viewpager.setAdapter(emojiPagerAdapter);
        circleIndicator.setViewPager(emoji_viewpager);
    }

    /**
     * The emoji panel starts hidden. Each tap on the face icon flips its visibility, tints the
     * icon to show the new state and hides the soft keyboard, so the keyboard and the panel don't
     * both take the screen.
     */
    private void loadGlobalAd() {
        linFace.setVisibility(View.GONE);
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linFace.getVisibility() == View.VISIBLE) {
                    imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
                    linFace.setVisibility(View.GONE);
                } else {
                    imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_pai_zan_tint));
                    linFace.setVisibility(View.VISIBLE);
                }
                hideKeyboard();
            }
        });
    }

    private void requestLocation() {
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity baiduEntity) {
                try {
                    // Only error codes 61 or 161 store coordinates; any other code, or an
                    // exception while reading them, leaves them null.
                    if (baiduEntity.getErrorCode() == 61 || baiduEntity.getErrorCode() == 161) {
                        latitude = baiduEntity.getLatitude();
                        longitude = baiduEntity.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化图文列表
     */
    private void initContentList() {
        // The list starts with one block carrying the hint text; block 0 is the one publish and
        // the discard check inspect for text.
        contentItems = new ArrayList<>();
        AddImgTextEntity addImgTextEntity = new AddImgTextEntity();
        addImgTextEntity.setHintName(hintName);
        contentItems.add(addImgTextEntity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_add_content.setLayoutManager(layoutManager);
        // The handler is shared with the adapter, which receives it as a constructor argument
        // alongside the list and the value 2.
        contentAdapter = new AddImgTextAdapter(this, contentItems, 2, handler);
        rv_add_content.setAdapter(contentAdapter);
    }

    @OnClick({R.id.tv_add_image_text, R.id.img_photo,
            R.id.tv_forum_publish, R.id.rl_finish, R.id.img_at})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_at:
                // Passes the focused block index as a string and the cursor position; the
                // ProfileContact handler below parses the returned alias back into that block
                // index.
                IntentHelper.openContactSelector(context,
                        String.valueOf(focusedPosition), contentEditText.getSelectionStart());
                break;
            case R.id.tv_add_image_text:
            case R.id.img_photo:
                // Closes the emoji panel before a new block is added, so the added row isn't
                // hidden behind it.
                if (linFace.getVisibility() == View.VISIBLE) {
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
                }
                // The limit is 9 blocks: with 9 already present, a tap only shows the toast.
                if (contentItems.size() >= 9) {
                    Toast.makeText(this, "最多只能添加9个图文", Toast.LENGTH_LONG).show();
                    return;
                }
                AddImgTextEntity addImgTextEntity = new AddImgTextEntity();
                contentAdapter.addItem(addImgTextEntity);
                // Posted rather than called directly, so the scroll runs after the new row has
                // been laid out and the bottom really includes it.
                handler.post(new Runnable() {
                    public void run() {
                        sv_root.fullScroll(View.FOCUS_DOWN);
                    }
                });  //滚动到底部,确保显示的是视图的底端
                break;
            case R.id.tv_forum_publish:
                // Set before publish so the finish() call that follows a successful post skips the
                // discard prompt.
                publishRequested = true;
                hideKeyboard();
                publish();
                break;
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
            case REQUEST_CODE_ADD_PHOTO:
                // The picker returns the index of the block it edited as BACK_POSITION; missing
                // data or an index of -1 leaves every list unchanged.
                if (data == null) {
                    return;
                }

                int lastPositin = data.getIntExtra("BACK_POSITION", -1);
                Log.e("LUYS", "lastPositin : " + lastPositin);
                if (lastPositin == -1) {
                    return;
                }
                // When the global selection has reached the configured upload count, the block's
                // trailing "add" tile is removed so no more images can be picked for it.
                if (MyApplication.getmSeletedImg().size() == ConfigManager.getInstance().getBbsUploadNum()) {
                    // 已选满时去掉末尾的添加项
                    List<ForumQiNiuKeyEntity> temps = contentItems.get(lastPositin).getImagePath();
                    ForumQiNiuKeyEntity addItem = temps.get(temps.size() - 1);
                    if (addItem.getUrl().equals("add")) {
                        temps.remove(addItem);
                    }
                }
                // 更新当前列表，用户修改了
                List<ForumQiNiuKeyEntity> currentHeadList = new ArrayList<>();
                for (int i = 0; i < MyApplication.getmSeletedImg().size(); i++) {
                    ForumQiNiuKeyEntity temp = new ForumQiNiuKeyEntity();
                    temp.setUrl(MyApplication.getmSeletedImg().get(i));
                    currentHeadList.add(temp);
                }

                contentItems.get(lastPositin).setImagePath(currentHeadList);
                contentAdapter.refreshItem(lastPositin);

                // clear all add image and add current head list
                MyApplication.getAllImageList().clear();
                // Refills the global list from every block, skipping "add" tiles, so it holds the
                // real image paths across all blocks.
                for (int i = 0; i < contentItems.size(); i++) {
                    List<ForumQiNiuKeyEntity> temps = contentItems.get(i).getImagePath();
                    for (int j = 0; j < temps.size(); j++) {
                        if (!temps.get(j).getUrl().equals("add")) {
                            MyApplication.getAllImageList().add(temps.get(j).getUrl());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        if (publishRequested){
            closeActivity();
        }else {
            finishWithConfirm();
        }
        hideKeyboard();
    }

    private void finishWithConfirm() {

        // Prompts only when block 0 has text or any image is selected globally; OK closes the
        // screen and Cancel only dismisses the dialog. With nothing entered, it closes at once.
        if (!StringUtils.isEmpty(contentItems.get(0).getInputContent())
                || (MyApplication.getmSeletedImg() != null && MyApplication.getmSeletedImg().size() != 0)) {
            remindDialog.showInfo(context.getString(R.string.forum_publish_finish_remind),
                    context.getString(R.string.ok), context.getString(R.string.cancel));

            remindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeActivity();
                }
            });
            remindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    remindDialog.dismiss();
                }
            });
        } else {
            closeActivity();
        }
    }

    private void closeActivity() {
        hideKeyboard();
        remindDialog.dismiss();
        // Calls the base finish to bypass the overridden finish(), which would otherwise route
        // back into the confirmation path.
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Same check as finishWithConfirm. The else branch calls finish(), which repeats the
        // check, finds nothing entered and closes.
        if (!StringUtils.isEmpty(contentItems.get(0).getInputContent())
                || (MyApplication.getmSeletedImg() != null && MyApplication.getmSeletedImg().size() != 0)) {
            remindDialog.showInfo(context.getString(R.string.forum_publish_finish_remind),
                    context.getString(R.string.ok), context.getString(R.string.cancel));

            remindDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeActivity();
                }
            });
            remindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    remindDialog.dismiss();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
    }

    /**
     * Dispatches bus events on their type string; an unknown type is ignored.
     */
    public void onEvent(ForumPublishState state) {
        if ("qiniu_image_key".equals(state.getType())) {        //添加图片
            ForumQiNiuKeyEntity forumQiNiuKeyEntity = state.getKeyEntity();
            uploadedImageKeys.add(forumQiNiuKeyEntity);
            // The upload that brings the count to the pending total triggers the submit. For
            // example, with 3 images the third key event calls submitForum.
            if (uploadedImageKeys.size() == pendingImageCount) {
                submitForum();
            }
        } else if ("type_hide_emoji".equals(state.getType())) { //隐藏表情列表
            linFace.setVisibility(View.GONE);
            imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
        } else if ("type_emoji".equals(state.getType())) {      //添加表情
            if (contentEditText == null) {
                return;
            }

            // The last item of the emoji list acts as delete. For a list of 21 items, positions 0
            // to 19 insert an emoji and position 20 sends a backspace.
            int count = state.getPosition();
            if ((count + 1) != state.getEmojiList().size()) {
                EmojiUtils.insertEmoji(contentEditText, (EmojiItem) state.getAdapterView().getAdapter().getItem(count));
            } else {
                EmojiUtils.sendBackspace(contentEditText);
            }
        } else if ("type_focus".equals(state.getType())) {      //焦点
            // Tapping into a text box closes an open emoji panel, so the keyboard and the panel
            // aren't shown together.
            if (state.hasFocus() && linFace.getVisibility() == View.VISIBLE) { //编辑界面点击文字输入框
                linFace.setVisibility(View.GONE);
                imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
            }
            focusedPosition = state.getPosition();
            contentEditText = (PasteEditText) state.getEditText();
        }else if("comment_image_fail".equals(state.getType())){//发布帖子回复失败
            Toast.makeText(getApplicationContext(),"帖子回复失败",Toast.LENGTH_LONG).show();
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    private void showKeyboardForFocus() {
        try {
            if (contentEditText == null) {
                return;
            }
            // Any exception, such as a detached view, is printed and ignored, so a late runnable
            // can't crash the screen.
            contentEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(contentEditText, InputMethodManager.SHOW_FORCED);
            imgFace.setColorFilter(ContextCompat.getColor(context, R.color.color_999999));
            linFace.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the toolbar's window token, which belongs to the same window as the edit boxes, so
        // whichever box holds the keyboard loses it.
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
    }

    /**
     * 发布帖子从此处开始
     */
    private void publish() {
        // A logged-out user is sent to the login screen, and empty text in block 0 is refused.
        // Only then are the images counted and the upload or the submit started.
        if (!UserManager.getInstance().isLoggedIn()) {
            Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (StringUtils.isEmpty(contentItems.get(0).getInputContent())) {
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // The global post list is cleared and refilled with the current blocks, then
            // serialized into forumJson.
            MyApplication.getForumPTList().clear();
            try {
                for (int i = 0; i < contentItems.size(); i++) {
                    List<ForumQiNiuKeyEntity> items = contentItems.get(i).getImagePath();
                    // The trailing "add" tile is removed from the block's own list, so it is
                    // neither counted nor uploaded. The removal stays in place if the user later
                    // edits again.
                    if (items.size() >= 1) {
                        ForumQiNiuKeyEntity foucsItem = items.get((items.size() - 1));
                        if (foucsItem.getUrl().equals("add")) {
                            items.remove(foucsItem);
                        }
                    }
                    pendingImageCount += items.size();
                }
                // save the photowall changes to the global list.
                MyApplication.getForumPTList().addAll(contentItems);
                forumJson = JSON.toJSONString(MyApplication.getForumPTList());
                progressDialog.show();
                // With images present, the upload service gets type 11 and the coordinates, and
                // the submit continues in the "qiniu_image_key" handler. Without images, it
                // submits at once.
                if (pendingImageCount > 0) {
                    Intent intent = new Intent(context, UpLoadService.class);
                    intent.putExtra("type", 11);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startService(intent);
                } else {                   //没有图直接发
                    submitForum();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 发布论坛
     */
    private void submitForum() {
        // Copies only each block's text and @ content into new entities, so the image paths picked
        // locally are not sent; only the uploaded keys are attached.
        List<AddImgTextEntity> list = new ArrayList<>();
        for (int j = 0; j < contentItems.size(); j++) {
            AddImgTextEntity temp = new AddImgTextEntity();
            temp.setInputContent(contentItems.get(j).getInputContent());
            temp.setAtContent(contentItems.get(j).getAtContent());
            list.add(temp);
        }
        // Each uploaded key goes to the block whose index equals the key's position. For example,
        // a key with position 1 is added to list[1]. Every entity's position is set to its index
        // along the way.
        for (int indexAll = 0; indexAll < uploadedImageKeys.size(); indexAll++) {
            ForumQiNiuKeyEntity indexItem = uploadedImageKeys.get(indexAll);
            for (int indexPosition = 0; indexPosition < list.size(); indexPosition++) {
                AddImgTextEntity dataItem = list.get(indexPosition);
                dataItem.setPosition(indexPosition);
                if (indexItem.getPosition() == indexPosition) {
                    dataItem.addImage(indexItem);
                }
            }
        }
        List<String> atList = new ArrayList<>();

        // When a block has @ content, that text replaces the plain input, and the mentioned user
        // ids are collected from it.
        for (int index = 0; index < list.size(); index++) {
            String atContent = list.get(index).getAtContent();
            if (!StringUtils.isEmpty(atContent)) {
                list.get(index).setInputContent(atContent);
            }
            atList.addAll(SpannableLinkHelper.getAtUserIds(atContent));
        }
        // Converts the ids for the request with Integer.valueOf, which throws
        // NumberFormatException on any id that isn't numeric.
        int[] atIntList = new int[atList.size()];
        if (atList.size() > 0) {
            for (int i = 0; i < atList.size(); i++) {
                atIntList[i] = Integer.valueOf(atList.get(i));
            }
        }
        final String json = JSON.toJSONString(list);
        publishRequest.publishPost(forumId, threadId, threadTitle, postId, replyId, json,
                replyToId, null, 3, String.valueOf(latitude), String.valueOf(longitude)
                , NetworkInfo2.getDeviceModel(), NetworkInfo2.getOsVersion(), MyApplication.getNetworkName(), "310", atIntList, new ApiCallback<ResultPublishForumEntity>() {
                    @Override
                    public void onSuccess(ResultPublishForumEntity responseObj) {
                        handlePublishResult((ResultPublishForumEntity) responseObj);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Clears the global image selection once the request completes, so the
                        // discard check on a later finish doesn't count old images.
                        if (null != MyApplication.getmSeletedImg())
                            MyApplication.getmSeletedImg().clear();
                    }

                    @Override
                    public void onError(Request request, Exception e, int httpCode) {
                        super.onError(request, e, httpCode);
                        Toast.makeText(getApplicationContext(),"帖子回复失败",Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                    // A ret of 0 clears the global image list, posts ReplySuccessEvent with the
                    // sent JSON and the post id, and closes the screen. Any other ret leaves the
                    // screen open with only the dialog dismissed.
                    public void handlePublishResult(ResultPublishForumEntity requestData) {
                        super.onSuccess(requestData);
                        progressDialog.dismiss();
                        if (requestData.getRet() == 0) {
                            MyApplication.getAllImageList().clear();
                            int hasaffair = MyApplication.getInstance().getHasaffair();
                            MyApplication.getBus().post(new ReplySuccessEvent(null, json, hasaffair, postId));
                            PostPublicActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Handles the contact picked for an @-mention. The alias is parsed as the block index, with 0
     * when empty. A block holding just "@" is cleared and the rank is forced to 0 before the
     * adapter records the mention and redraws that row. Any failure, such as a bad index, is
     * printed and ignored.
     */
    public void onEvent(ProfileContact profileContact) {
        try {
            int isFriend = profileContact.getRank();
            String p = profileContact.getAlias();
            ContactsDetailEntity contactsDetailEntity = profileContact.getContact();
            int position = 0;
            if (!StringUtils.isEmpty(p)) {
                position = Integer.valueOf(p);
            }

            AddImgTextEntity addImgTextEntity = contentItems.get(position);
            if ("@".equals(addImgTextEntity.getInputContent())) {
                addImgTextEntity.setInputContent("");
                isFriend = 0;
            }
            contentAdapter.setAtInfo(contactsDetailEntity.getNickname(), contactsDetailEntity.getUser_id(), isFriend);
            contentAdapter.notifyItemChanged(position);
            handler.postDelayed(focusRunnable, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A DraftModel event only schedules the refocus runnable.
     */
    public void onEvent(DraftModel draft) {
        handler.postDelayed(focusRunnable, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        MyApplication.getBus().unregister(this);
        if (null != locationClient) {
            locationClient.stop();
            locationClient = null;
        }
    }
}
