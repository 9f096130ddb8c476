/*
 * Shows and manages the settings screen for one chat group. It reads the group id from the
 * launching intent, fetches the group's details from the app server, and fills in the name,
 * avatar, notice, description, member grid and two toggles. Actions either open other screens with
 * extras taken from the cached groupDetail, or send requests (search visibility, quit, dissolve)
 * through a shared groupOperationRequest. Message blocking goes straight to the EMClient push
 * manager instead. Bus events posted elsewhere update the notice, member count and edit state in
 * place; the activity registers on the bus at creation and unregisters in onDestroy.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.GroupMemberAdapter;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.contact.ContactBook;
import com.pelmevex.app251437.contact.ContactCounter;
import com.pelmevex.app251437.contact.ContactPage;
import com.pelmevex.app251437.contact.ContactState;
import com.pelmevex.app251437.contact.ContactTag;
import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.chat.GroupDetailEntity;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.pelmevex.app251437.wedgit.ToggleButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The activity itself is the click listener for all plain views, and onClick dispatches on the
 * view id.
 */
public class GroupDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = GroupDetailActivity.class.getSimpleName();
    /**
     * Taken from the "eid" extra, a null value ends the activity before any view is set up. It
     * keys the EMClient push, group and conversation calls and the detail request, while later
     * app-server operations use groupDetail.getGid() instead.
     */
    private String groupId = null;
    private String nickname = null;

    private Toolbar toolbar;
    private SimpleDraweeView avatarView;
    private TextView groupNameView, noticeView, noticeEmptyView, descriptionView, descriptionEmptyView, clearConversationView, editButton;
    private ToggleButton msgBlockedToggle, canSearchToggle;
    private Button exitGroupButton;
    private RecyclerView recyclerView;
    private RelativeLayout groupNoticeLayout;
    private FrameLayout memberMoreLayout;
    private ConfirmDialog2 clearDialog;
    private ConfirmDialog4 exitDialog;
    private ProgressDialog progressDialog;
    private LinearLayout announcementEmptyLayout, groupQrLayout, reportLayout, canSearchLayout;
    private ImageView noticeEmptyArrow;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Created lazily in loadGroupDetail and reused for every load: initial, pull-to-refresh and
     * retry from the failed view.
     */
    private ApiRequest<GroupDetailEntity> groupDetailRequest;
    /**
     * Shared by the search-setting, dissolve and quit calls; whichever of them runs first creates
     * it.
     */
    private ApiRequest<BaseResultEntity> groupOperationRequest;
    /**
     * The last successful detail response, null until the first load succeeds. Click handlers and
     * bus events read it and mutate it, so local edits such as the notice or member count last
     * until the next reload replaces it.
     */
    private GroupDetailEntity.GroupDetailData groupDetail;
    private GroupMemberAdapter memberAdapter;

    @Override
    protected void initAfterCreate(Bundle bundle) {
        setContentView(R.layout.activity_chat_room_detail);
        setSlidrCanBack();
        // Registering before the groupId check keeps it paired with the unregister in onDestroy,
        // which also runs when the activity finishes early.
        MyApplication.getBus().register(this);

        // An exception while reading extras is only printed; whether the screen then closes
        // depends on whether groupId was already read.
        if (getIntent() != null) {
            try {
                groupId = getIntent().getStringExtra("eid");
                nickname = getIntent().getStringExtra("nickname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (groupId == null) {
            finish();
        } else {
            // findViews must run before loadGlobalAd, which dereferences every view it assigns.
            findViews();
            loadGlobalAd();

            // 在后台线程清除群头像缓存，并从环信服务器获取群组信息
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Evicts the "headimg" URL from Fresco's memory and disk caches, so an image
                    // cached under that URL is fetched again when shown later.
                    if (getIntent() != null) {
                        String headImg = getIntent().getStringExtra("headimg");
                        if (!TextUtils.isEmpty(headImg)) {
                            ImagePipeline imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
                            Uri uri = Uri.parse(headImg);
                            imagePipeline.evictFromMemoryCache(uri);
                            imagePipeline.evictFromDiskCache(uri);
                            imagePipeline.evictFromCache(uri);
                            DebugLog.logWarning(TAG, "清除群头像缓存");
                        }
                    }
                    try {
                        // Called on the worker thread; the returned group is used only for the
                        // debug log, and a HyphenateException is logged without touching the
                        // screen.
                        EMGroup emGroup = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                        DebugLog.logDebug(TAG, "环信群组名称：" + emGroup.getGroupName() + ",人数：" + emGroup.getMemberCount());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        DebugLog.logWarning(TAG, "" + e.getMessage());
                    }
                }
            });

            // Started on the UI thread right away, alongside the worker above; neither waits for
            // the other.
            loadGroupDetail();
        }
    }

    private void loadGlobalAd() {
        // Prepares the parts of the screen that need no data: the loading overlay, toolbar, a
        // five-column member grid, refresh colors, click and toggle listeners, and the initial
        // block-toggle state. The overlay stays up until a detail response dismisses it or shows a
        // failure.
        loadingView.showLoading();
        setupToolbar(toolbar, "群组设置");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        memberAdapter = new GroupMemberAdapter(this);
        recyclerView.setAdapter(memberAdapter);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        clearConversationView.setOnClickListener(this);
        exitGroupButton.setOnClickListener(this);
        groupNoticeLayout.setOnClickListener(this);
        memberMoreLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        announcementEmptyLayout.setOnClickListener(this);
        groupQrLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        // 消息屏蔽开关
        msgBlockedToggle.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                // Updates the toggle's own display first, then persists the change;
                // updateGroupPush flips it back if the push update fails.
                if (on) {
                    msgBlockedToggle.toggleOn();
                } else {
                    msgBlockedToggle.toggleOff();
                }
                updateGroupPush(on);
            }
        });
        // 群聊搜索
        canSearchToggle.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                // Same pattern as the block toggle; updateSearchSetting restores the opposite
                // value when the request errors or returns a nonzero ret.
                if (on) {
                    canSearchToggle.toggleOn();
                } else {
                    canSearchToggle.toggleOff();
                }
                updateSearchSetting(on);
            }
        });

        // The initial block state comes from EMClient's local no-push group list, not from the
        // server detail, so it is set before loadGroupDetail returns.
        if (EMClient.getInstance().pushManager().getNoPushGroups().contains(groupId)) {
            msgBlockedToggle.setToggleOn(false);
        } else {
            msgBlockedToggle.setToggleOff(false);
        }

        // Hidden until a detail response decides the edit state through updateEditButton.
        editButton.setVisibility(View.GONE);

        // 下拉刷新组详情
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGroupDetail();
            }
        });
    }

    /**
     * Looks up every view the other methods use in activity_chat_room_detail; an id missing from
     * that layout leaves its field null.
     */
    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        groupNameView = (TextView) findViewById(R.id.tv_group_name);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        noticeEmptyView = (TextView) findViewById(R.id.tv_notice_empty);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        descriptionEmptyView = (TextView) findViewById(R.id.tv_description_empty);
        msgBlockedToggle = (ToggleButton) findViewById(R.id.btn_msg_blocked);
        clearConversationView = (TextView) findViewById(R.id.tv_clear_conversion);
        exitGroupButton = (Button) findViewById(R.id.btn_exit_group);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        groupNoticeLayout = (RelativeLayout) findViewById(R.id.rl_group_notice);
        memberMoreLayout = (FrameLayout) findViewById(R.id.fl_member_more);
        editButton = (TextView) findViewById(R.id.btn_edit);
        avatarView = (SimpleDraweeView) findViewById(R.id.simpleDraweeView);
        announcementEmptyLayout = (LinearLayout) findViewById(R.id.ll_announcement_empty);
        canSearchToggle = (ToggleButton) findViewById(R.id.btn_can_search);
        groupQrLayout = (LinearLayout) findViewById(R.id.ll_group_qr);
        noticeEmptyArrow = (ImageView) findViewById(R.id.iv_notice_empty_arrow);
        canSearchLayout = (LinearLayout) findViewById(R.id.ll_can_search);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        reportLayout = (LinearLayout) findViewById(R.id.ll_report);
    }

    /**
     * 加载组详情
     */
    private void loadGroupDetail() {
        if (groupDetailRequest == null) {
            groupDetailRequest = new ApiRequest<>();
        }
        // The detail is requested by groupId, the chat id, while the quit, dissolve and search
        // requests later use the numeric gid returned here.
        groupDetailRequest.getEventDetail(groupId, new ApiCallback<GroupDetailEntity>() {
            @Override
            public void onSuccess(GroupDetailEntity response) {
                // Delegates to handleSuccess, a plain method of this callback that also calls the
                // base onSuccess.
                handleSuccess((GroupDetailEntity) response);
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);
                // The refresh spinner is stopped on both outcomes, so a failed pull-to-refresh
                // does not keep spinning.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (loadingView != null) {
                    // The failed view retries by calling loadGroupDetail again with the same
                    // request object.
                    loadingView.showFailed(code);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadGroupDetail();
                        }
                    });
                }
            }

            public void handleSuccess(GroupDetailEntity response) {
                super.onSuccess(response);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Success needs both ret 0 and a data object. Any other ret is passed to
                // showFailed as its code, the same way the error path passes the request's failure
                // code.
                if (response.getRet() == 0 && response.getData() != null) {
                    GroupDetailEntity.GroupDetailData data = response.getData();
                    // Replaces the cached detail wholesale, discarding any local edits made
                    // earlier by bus events.
                    groupDetail = response.getData();

                    if (data.getCan_search() == 1) {
                        canSearchToggle.setToggleOn(false);
                    } else {
                        canSearchToggle.setToggleOff(false);
                    }

                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                    }
                    ImageUtils2.loadUri(avatarView, Uri.parse(data.getCover()));
                    groupNameView.setText(data.getName());
                    updateNotice(data.getNotice());
                    updateDescription(data.getDesc());
                    // The second argument is true when the group is full: num 50 with max_num 50
                    // gives true, while num 49 gives false.
                    memberAdapter.resetMembers(data.getUsers(), data.getNum() >= data.getMax_num(), data.getIs_admin(), data.getGid());
                    // This runs before the admin branch, so for non-admins the branch below hides
                    // the edit button again whatever is_edit says.
                    updateEditButton(data.getIs_edit());
                    if (data.getIs_admin() == 1) {
                        // The label doubles as the role flag. onClick compares exitGroupButton's
                        // text against this exact string to choose dissolving over quitting, so
                        // both places must change together.
                        exitGroupButton.setText("解散群聊");
                        noticeEmptyArrow.setVisibility(View.VISIBLE);
                        noticeEmptyView.setVisibility(View.VISIBLE);
                        canSearchLayout.setVisibility(View.VISIBLE);
                        // Only admins can tap the empty-announcement row; for everyone else it is
                        // shown but disabled.
                        announcementEmptyLayout.setEnabled(true);
                    } else {
                        exitGroupButton.setText("删除并退出");
                        noticeEmptyArrow.setVisibility(View.GONE);
                        noticeEmptyView.setVisibility(View.GONE);
                        canSearchLayout.setVisibility(View.GONE);
                        editButton.setVisibility(View.GONE);
                        announcementEmptyLayout.setEnabled(false);
                    }
                    // 群人数少于10人时隐藏查看更多成员的入口
                    if (data.getNum() < 10) {
                        // For example, num 9 hides the more-members row, while num 10 shows it.
                        memberMoreLayout.setVisibility(View.GONE);
                    } else {
                        memberMoreLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (loadingView != null) {
                        loadingView.showFailed(response.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGroupDetail();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Maps is_edit to the edit button: 1 is editable, 2 is shown as pending review and disabled,
     * and any other value hides it. onEvent(ContactState) also calls it with 2.
     */
    private void updateEditButton(int status) {
        if (status == 1) {
            editButton.setText("编辑");
            editButton.setVisibility(View.VISIBLE);
            editButton.setTextColor(getResources().getColor(R.color.color_666666));
            editButton.setEnabled(true);
        } else if (status == 2) {
            editButton.setText("审核中");
            editButton.setVisibility(View.VISIBLE);
            editButton.setTextColor(getResources().getColor(R.color.color_cccccc));
            editButton.setEnabled(false);
        } else {
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty notice shows the empty-announcement row instead of the notice row, so the
     * two are never visible together.
     */
    private void updateNotice(String notice) {
        if (!TextUtils.isEmpty(notice)) {
            groupNoticeLayout.setVisibility(View.VISIBLE);
            announcementEmptyLayout.setVisibility(View.GONE);
            noticeView.setText(notice);
        } else {
            noticeView.setText("");
            groupNoticeLayout.setVisibility(View.GONE);
            announcementEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does the same swap for the description and its empty placeholder.
     */
    private void updateDescription(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionEmptyView.setVisibility(View.GONE);
            descriptionView.setText(desc);
        } else {
            descriptionView.setText("");
            descriptionView.setVisibility(View.GONE);
            descriptionEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initWindow() {

    }

    @Override
    public void onClick(View v) {
        // All cases except edit and member-more assume groupDetail has already been loaded.
        switch (v.getId()) {
            case R.id.ll_report:
                // The report screen gets fixed values user_id 0, belong_type 4 and type 0, with
                // the group gid as belong_id.
                Intent reportIntent = new Intent(context, ReportActivity.class);
                reportIntent.putExtra("user_id", 0);
                reportIntent.putExtra("belong_type", 4);
                reportIntent.putExtra("type", 0);
                reportIntent.putExtra("belong_id", groupDetail.getGid());
                startActivity(reportIntent);
                break;
            case R.id.btn_edit:
                if (groupDetail != null) {
                    // The stored tempGroupAvatar value is reset on every entry to the editor,
                    // while the current cover, name and description travel to it as extras.
                    SettingsManager.getInstance().putString("tempGroupAvatar", "");
                    Intent intent = new Intent(this, GroupEditInfoActivity.class);
                    intent.putExtra("groupId", groupDetail.getGid());
                    intent.putExtra("groupImage", groupDetail.getCover());
                    intent.putExtra("groupName", groupDetail.getName());
                    intent.putExtra("groupDescription", groupDetail.getDesc());
                    startActivity(intent);
                }
                break;
            // 清空聊天记录
            case R.id.tv_clear_conversion:
                // The dialog is built once and reused, and its button listeners are replaced each
                // time it opens.
                if (clearDialog == null) {
                    clearDialog = new ConfirmDialog2(context);
                }
                clearDialog.showInfo("确定要清空聊天记录？", "确定", "取消");
                clearDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDialog.dismiss();
                        // Clears only the local EMClient conversation; the toast appears whether
                        // or not a conversation existed.
                        clearConversation();
                        Toast.makeText(context, "清除成功！", Toast.LENGTH_SHORT).show();
                    }
                });
                clearDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDialog.dismiss();
                    }
                });
                break;
            case R.id.ll_group_qr:// 二维码
                Intent qrcodeIntent = new Intent(this, GroupQrCodeActivity.class);
                qrcodeIntent.putExtra("qrcode_url", groupDetail.getQr_url());
                qrcodeIntent.putExtra("group_name", groupDetail.getName());
                qrcodeIntent.putExtra("group_desc", groupDetail.getDesc());
                qrcodeIntent.putExtra("group_avatar", groupDetail.getCover());
                startActivity(qrcodeIntent);
                break;
            case R.id.btn_exit_group:
                if (exitDialog == null) {
                    exitDialog = new ConfirmDialog4(context);
                }
                // The title and text depend on the button label set in handleSuccess, not on
                // groupDetail directly.
                if ("解散群聊".equals(exitGroupButton.getText().toString())) {
                    exitDialog.showInfo("解散群聊",
                            "一旦解散，群组会被删除，所有的成员都会被踢出",
                            "确认解散", "取消");
                } else {
                    exitDialog.showInfo("退出群聊",
                            "退出后，不会再接收到此群的消息",
                            "确定", "取消");
                }
                exitDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        // The progress dialog must exist before dissolveGroup or quitGroup runs,
                        // since both call show() on it first.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(context);
                        }
                        if ("解散群聊".equals(exitGroupButton.getText().toString())) {
                            progressDialog.setMessage(getString(R.string.chatting_is_dissolution));
                        } else {
                            progressDialog.setMessage(getString(R.string.is_quit_the_group_chat));
                        }
                        if ("解散群聊".equals(exitGroupButton.getText().toString())) {
                            // 解散群聊
                            dissolveGroup();
                        } else {
                            quitGroup();
                        }
                    }
                });
                exitDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                });
                break;
            case R.id.fl_member_more:
                // 跳转到组成员页面
                if (groupDetail == null || groupDetail.getGid() == 0) {
                    // With no detail yet, or a gid of 0, there is no member list to open.
                    return;
                }
                Intent intent = new Intent(this, GroupMembersActivity.class);
                intent.putExtra("groupId", groupDetail.getGid());
                intent.putExtra("is_admin", groupDetail.getIs_admin()); // 标明是否是群主
                intent.putExtra("groupNum", groupDetail.getNum());
                intent.putExtra("groupMaxNum", groupDetail.getMax_num());
                startActivity(intent);
                break;
            // 群组公告
            case R.id.ll_announcement_empty:    // 公告为空
            // Both rows lead here. With no notice, the editor opens with an empty announcement;
            // otherwise the detail screen gets the text and its notice_at line.
            case R.id.rl_group_notice:
                // 公告为空时进入编辑页面，否则进入公告详情
                if (TextUtils.isEmpty(groupDetail.getNotice())) {
                    Intent intentEdit = new Intent(this, GroupAnnouncementEditActivity.class);
                    intentEdit.putExtra("is_admin", groupDetail.getIs_admin());
                    intentEdit.putExtra("announcement", "");
                    intentEdit.putExtra("groupId", groupDetail.getGid());
                    startActivity(intentEdit);
                    break;
                }
                Intent groupNoticeIntent = new Intent(this, GroupAnnouncementActivity.class);
                groupNoticeIntent.putExtra("is_admin", groupDetail.getIs_admin());
                groupNoticeIntent.putExtra("announcement", groupDetail.getNotice());
                groupNoticeIntent.putExtra("noticeAt", groupDetail.getNotice_at());
                groupNoticeIntent.putExtra("groupId", groupDetail.getGid());
                startActivity(groupNoticeIntent);
                break;
            case R.id.simpleDraweeView:// 群头像
                // The cover is wrapped as a one-item list and opened at position 0 in the photo
                // viewer.
                List<AttachesEntity> attachesEntitys = new ArrayList<>();
                AttachesEntity attachesEntity = new AttachesEntity();
                attachesEntity.setBig_url(groupDetail.getCover());
                attachesEntitys.add(attachesEntity);
                Intent photoIntent = new Intent(this, PhotoSeeAndSaveActivity.class);
                photoIntent.putExtra("photo_list", (Serializable) attachesEntitys);
                photoIntent.putExtra("position", 0);
                startActivity(photoIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 设置群屏蔽或接收
     */
    private void updateGroupPush(final boolean on) {
        com.hyphenate.util.d.a(TAG, "change to unblock group msg");
        // Passing true adds this group to the push-blocked list and false removes it, each on its
        // own worker thread. On failure the toggle is restored on the UI thread: a failed unblock
        // turns it back on, and a failed block turns it back off.
        if (!on) {
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<String> groups = new ArrayList<>();
                        groups.add(groupId);
                        // 移除此组的屏蔽
                        EMClient.getInstance().pushManager().updatePushServiceForGroup(groups, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                msgBlockedToggle.toggleOn();
                                Toast.makeText(getApplicationContext(),
                                        "解除群屏蔽失败，请检查网络或稍后重试", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });
        } else {
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<String> groups = new ArrayList<String>();
                        groups.add(groupId);
                        // 添加此组的屏蔽
                        EMClient.getInstance().pushManager().updatePushServiceForGroup(groups, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                msgBlockedToggle.toggleOff();
                                Toast.makeText(getApplicationContext(),
                                        "群屏蔽失败，请检查网络或稍后重试", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * 修改群搜索配置
     *
     * @param on 是否允许搜索到本群
     */
    private void updateSearchSetting(final boolean on) {
        if (groupOperationRequest == null)
            groupOperationRequest = new ApiRequest<>();
        // Sends 1 when on and 0 otherwise for the group gid. The toggle already shows the new
        // value, so only a failure changes the UI.
        groupOperationRequest.setGroupType(groupDetail.getGid(), on ? 1 : 0, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity response) {
                handleSuccess((BaseResultEntity) response);
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);
                // Restores the value the toggle had before the tap.
                canSearchToggle.setToggle(!on);
            }

            public void handleSuccess(BaseResultEntity response) {
                super.onSuccess(response);
                if (response.getRet() != 0) {
                    canSearchToggle.setToggle(!on);
                }
            }
        });
    }

    /**
     * 清空聊天记录
     */
    private void clearConversation() {
        // Looks up the local group-chat conversation by groupId; if it is null, for example before
        // any message exists, nothing is cleared.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
    }

    /**
     * 解散群，完成后退出页面
     */
    private void dissolveGroup() {
        // Needs progressDialog to have been created by the exit confirm handler.
        progressDialog.show();
        if (groupOperationRequest == null)
            groupOperationRequest = new ApiRequest<>();
        // Sends the gid with the value 2 through getGroupMembers; only the response's ret decides
        // the outcome.
        groupOperationRequest.getGroupMembers(groupDetail.getGid(), 2, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity response) {
                handleSuccess((BaseResultEntity) response);
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void handleSuccess(BaseResultEntity response) {
                super.onSuccess(response);
				// The dialog is dismissed before ret is checked, so a nonzero ret leaves the user
				// on this screen and nothing here reports it.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
                if (response.getRet() == 0) {
                    // On success, a ContactCounter carrying the gid is posted on the bus, the
                    // local conversation is cleared, and RESULT_OK is set before the activity
                    // finishes.
                    MyApplication.getBus().post(new ContactCounter(groupDetail.getGid()));
                    clearConversation();
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * 退出群并删除此群聊，完成后退出页面
     */
    private void quitGroup() {
        progressDialog.show();
        if (groupOperationRequest == null)
            groupOperationRequest = new ApiRequest<>();
        // Follows the same flow as dissolveGroup, but calls quitGroup and shows a different toast.
        groupOperationRequest.quitGroup(groupDetail.getGid(), new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity response) {
                handleSuccess((BaseResultEntity) response);
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void handleSuccess(BaseResultEntity response) {
                super.onSuccess(response);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
                if (response.getRet() == 0) {
                    MyApplication.getBus().post(new ContactCounter(groupDetail.getGid()));
                    clearConversation();
                    Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * 群公告编辑完成时执行
     *
     * @param contactTag 群信息编辑完成，修改文本框
     */
    public void onEvent(ContactTag contactTag) {
        // Takes the label as the new notice and updates both the view and the cached detail.
        // notice_at is rebuilt locally from the current username and time, so the announcement
        // screen shows the edit without a reload.
        if (contactTag != null) {
            String notice = contactTag.getLabel();
            updateNotice(notice);
            groupDetail.setNotice(notice);
            groupDetail.setNotice_at(UserManager.getInstance().getUsername2() + " 编辑于" + DateUtil.getCurrentTime());
        }
    }

    /**
     * 群组添加成员
     *
     * @param contactPage 添加的消息
     */
    public void onEvent(ContactPage contactPage) {
        // Applies only to events whose getTotal equals this group's gid and that carry at least
        // one contact. For example, num 8 plus 3 contacts gives 11, and the full flag passed on is
        // 11 >= max_num.
        if (contactPage != null && groupDetail.getGid() == contactPage.getTotal() &&
                contactPage.getContacts() != null && contactPage.getContacts().size() > 0) {
            groupDetail.setNum(groupDetail.getNum() + contactPage.getContacts().size());
            memberAdapter.appendMembers(contactPage.getContacts(), groupDetail.getNum() >= groupDetail.getMax_num());
        }
    }

    /**
     * 群组删除成员
     *
     * @param contactBook 删除的消息
     */
    public void onEvent(ContactBook contactBook) {
        // Uses the same matching as onEvent(ContactPage); the count drops by the number of
        // contacts removed, so 11 minus 2 gives 9.
        if (contactBook != null && groupDetail.getGid() == contactBook.getTotal() &&
                contactBook.getContacts() != null && contactBook.getContacts().size() > 0) {
            memberAdapter.removeMembers(contactBook.getContacts());
            groupDetail.setNum(groupDetail.getNum() - contactBook.getContacts().size());
        }
    }

    /**
     * 修改了需要审核的资料，在提交请求后返回此接口检查是否在审核中
     *
     * @param state 资料提交后的审核状态
     */
    public void onEvent(ContactState state) {
        // When isMuted returns true, a one-button notice appears and the edit button switches to
        // the disabled review state 2 until the next reload.
        if (state.isMuted()) {
            final ConfirmDialog2 dialog = new ConfirmDialog2(context);
            dialog.showInfo("你修改的群资料已提交审核，修改的内容会在审核通过后更新显示", "知道了");
            dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            updateEditButton(2);
        }
    }

    /**
     * Routes to onBackPressed, which only finishes the activity.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initAfterCreate; without it the bus would keep delivering
        // events to this finished activity.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
