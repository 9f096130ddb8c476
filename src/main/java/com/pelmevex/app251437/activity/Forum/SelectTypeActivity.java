/*
 * Lets a logged-in user pick a posting category for one forum before the publish screen opens.
 * Entry comes either from a VIEW link, with fid and fname in the query, or from intent extras. The
 * activity then registers with ConfigManager and waits for onBaseSettingSucceed. Its success path
 * fills in the default fid and fname, reads the remaining extras, loads any draft and requests the
 * forum rules, whose categories fill the list. A tap, or a lone category after 300 ms, either
 * opens ForumPublishActivity or, when an fchange extra is present, posts a ForumConfig on the app
 * bus and closes.
 */
package com.pelmevex.app251437.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.adapter.SortTypeAdapter;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.forum.ForumInitEntity;
import com.pelmevex.app251437.entity.forum.SortTypeEntity;
import com.pelmevex.app251437.entity.my.MyDraftEntity;
import com.pelmevex.app251437.forum.ForumConfig;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类
 */

public class SelectTypeActivity extends BaseActivity implements ConfigManager.BaseSettingListener {

    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_select_content)
    RecyclerView rv_select_content;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.publish_forum_title)
    TextView publish_forum_title;
    @BindView(R.id.tv_forum_commit)
    TextView tv_forum_commit;

    /**
     * Forum id sent to loadForumRules and forwarded onward. It comes from the link or extras, then
     * the ConfigManager default if still empty, and a draft being edited overrides all of these.
     */
    private String fid = "";
    private String fname = "";
    private String tag = "";
    /**
     * Forwarded as "" + functionName, so a null value arrives at the publish screen as the text
     * "null".
     */
    private String functionName = "";
    private ConfirmDialog2 loadingDialog;
    private ThreadApi<ForumInitEntity> requester;
    private List<SortTypeEntity> sortTypes;
    private SortTypeAdapter adapter;
    /**
     * When true, the draft loaded by loadDraft is being edited, and this flag plus draftId are
     * passed to the publish screen.
     */
    private boolean isEditDraft = false;
    private Long draftId;
    private MyDraftEntity draft = new MyDraftEntity();
    private String befFid;
    private boolean isFromWebView;
    private int befSort;
    /**
     * Read from the fchange extra; when non-empty, picking a category reports back through the bus
     * instead of opening the publish screen.
     */
    private String fchangeFlag;
    /**
     * Static, so every instance shares it; it is used only to delay the single-category auto-pick.
     */
    private static Handler uiHandler = new Handler();
    /**
     * Set from a successful rules response and passed on as PUBLISH_DATA or inside a ForumConfig.
     */
    private ForumInitEntity.DataEntity forumInitData;
    /**
     * True only when the screen was opened by a link as the root of its task, so back must lead to
     * the main screen rather than just closing.
     */
    private boolean isGoToMain = false;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_select);
        ButterKnife.bind(this);
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        tv_forum_commit.setVisibility(View.GONE);
        // Without a login the user is sent to LoginActivity and this screen closes, so no listener
        // is registered and nothing else is set up.
        if (!UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            try {
                if (getIntent() != null) {
                    // 外部跳转
                    if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                        // Either query parameter may be absent; an empty fid or fname is replaced
                        // later in loadGlobalAd by the ConfigManager default.
                        Uri data = getIntent().getData();
                        if (data != null) {
                            fid = data.getQueryParameter("fid");
                            fname = data.getQueryParameter("fname");
                        }
                        // A link that started a fresh task has no screen beneath it, which is why
                        // back then goes through finishToMain.
                        if (isTaskRoot()) {
                            isGoToMain = true;
                        } else {
                            isGoToMain = false;
                        }
                    }
                    // 内部跳转
                    else {
                        // fid and fname default to "" when absent, while tag and functionName can
                        // stay null.
                        if (getIntent().getExtras() != null) {
                            fid = getIntent().getExtras().getString("fid", "");
                            fname = getIntent().getExtras().getString("fname", "");
                            tag = getIntent().getStringExtra("tag");
                            functionName = getIntent().getStringExtra("functionName");
                        }
                    }
                }
            } catch (Exception e) {
                // If reading the intent throws, the fields keep whatever was read before the
                // failure and setup still continues.
                e.printStackTrace();
            }
            if (loadingView != null) {
                loadingView.setLoading(false);
                if (!UserManager.getInstance().isLoggedIn()) {
                    loadingView.showFailed(1122);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    return;
                }
            }
            // The rest of setup runs only when ConfigManager calls onBaseSettingSucceed; nothing
            // after this line builds the list.
            ConfigManager.getInstance().setListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a failure is shown, a login done elsewhere (for example through the failure
        // click's LoginActivity) re-registers the listener on return so setup can start again.
        if (loadingView != null && loadingView.isFailed() && UserManager.getInstance().isLoggedIn()) {
            loadingView.setLoading(false);
            ConfigManager.getInstance().setListener(this);
        }
    }

    @Override
    public void onBaseSettingSucceed(boolean succeed) {
        if (succeed) {
            ConfigManager.getInstance().setListener(null);
            loadGlobalAd();
        } else {
            if (loadingView != null) {
                loadingView.showFailed(9998);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfigManager.getInstance().loadSettingData();
                    }
                });
            }
        }
    }

    /**
     * Builds the screen once settings are ready. It fills a missing fid or fname from
     * ConfigManager, reads the remaining extras, attaches the adapter, then loads the draft and
     * requests the forum rules.
     */
    private void loadGlobalAd() {
        if (loadingView != null) {
            loadingView.setLoading(false);
        }
        try {
            if (StringUtils.isEmpty(fname)) {
                // "" + value turns the default into a String; if the lookup throws, the field is
                // set to empty instead.
                fname = "" + ConfigManager.getInstance().getDefaultFname();
            }
        } catch (Exception e) {
            fname = "";
        }
        try {
            if (StringUtils.isEmpty(fid)) {
                fid = "" + ConfigManager.getInstance().getDefaultFid();
            }
        } catch (Exception e) {
            fid = "";
        }
        loadingDialog = new ConfirmDialog2(this);
        // These extras are read here rather than in initAfterCreate, so they are set only after
        // settings succeed; bef_sort is -1 when absent.
        fchangeFlag = getIntent().getStringExtra("fchange");
        befFid = getIntent().getStringExtra("bef_fid");
        befSort = getIntent().getIntExtra("bef_sort", -1);
        isFromWebView = getIntent().getBooleanExtra("webview_publish_forum", false);
        requester = new ThreadApi<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_select_content.setLayoutManager(manager);
        // The adapter holds this same list instance; handleForumInit appends to it in place and
        // notifies, so it must not be replaced.
        sortTypes = new ArrayList<>();
        adapter = new SortTypeAdapter(this, sortTypes);
        rv_select_content.setAdapter(adapter);
        // loadDraft must run first, so that a draft's type id replaces fid before the rules
        // request is sent.
        loadDraft();
        requestForumInit();

        // Items exist only after handleForumInit has added types, which happens only when
        // forumInitData is non-null, so the bus branch reads it without a check.
        adapter.setOnSortTypeClickListener(new SortTypeAdapter.OnSortTypeClickListener() {
            @Override
            public void onSortTypeClick(View view, int position) {
                if (StringUtils.isEmpty(fchangeFlag)) {
                    // The tapped position goes out as type_position together with the init data,
                    // so the publish screen does not need to request the rules again.
                    Intent intent = new Intent(SelectTypeActivity.this, ForumPublishActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("fname", fname);
                    intent.putExtra("type_position", position);
                    if (forumInitData != null) {
                        intent.putExtra("PUBLISH_DATA", forumInitData);
                    }
                    intent.putExtra("webview_publish_forum", isFromWebView);
                    intent.putExtra("tag", tag);
                    intent.putExtra("functionName", "" + functionName);
                    intent.putExtra("isGoToMain", isGoToMain);
                    intent.putExtra("edit_draft_forum", isEditDraft);
                    intent.putExtra("edit_draft_database_id", draftId);
                    startActivity(intent);
                    finish();
                } else {
                    // The ForumConfig carries fid as title, fname as icon, sort order 1, the
                    // forum's type, the full init data and the tapped position.
                    ForumConfig forumconfig = new ForumConfig();
                    forumconfig.setTitle(fid);
                    forumconfig.setIcon(fname);
                    forumconfig.setSortOrder(1);
                    forumconfig.setThemeType(forumInitData.getType());
                    forumconfig.setInitData(forumInitData);
                    forumconfig.setPosition(position);
                    MyApplication.getBus().post(forumconfig);
                    loadingDialog.dismiss();
                    finish();
                }
            }
        });

        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through onBackPressed, so the isGoToMain rule applies to
                // it too.
                onBackPressed();
            }
        });
    }

    private void loadDraft() {
        // When edit_draft_forum is false, draftId stays null and draft keeps its empty instance.
        // When it is true, the draft is read by its database id (default 0) and its type id
        // becomes fid.
        isEditDraft = getIntent().getBooleanExtra("edit_draft_forum", false);
        if (isEditDraft) {
            draftId = getIntent().getLongExtra("edit_draft_database_id", 0);
            draft = DraftService.getDraftById(draftId);
            fid = draft.getTypeId();
        }
    }

    private void requestForumInit() {
        // Requests the posting rules for the current fid. Each failure path shows an error on
        // loadingView, with a retry click that calls this method again.
        requester.loadForumRules(fid, new ApiCallback<ForumInitEntity>() {
            @Override
            public void onSuccess(ForumInitEntity response) {
                handleForumInit((ForumInitEntity) response);
            }

            public void handleForumInit(ForumInitEntity forumInitEntity) {
                super.onSuccess(forumInitEntity);
                // A ret of 0 counts as success; any other value is shown as the failure code.
                if (forumInitEntity.getRet() == 0) {
                    if (loadingView.isLoading()) {
                        loadingView.dismissLoadingView();
                    }
                    forumInitData = forumInitEntity.getData();
                    // If the response has no sort section there is nothing to choose, so the
                    // publish screen opens directly without a type_position.
                    if (forumInitData != null && forumInitData.getSort() != null) {
                        // 发帖分类
                        final List<SortTypeEntity> types = forumInitData.getSort().getTypes();
                        if (types != null) {
                            sortTypes.addAll(types);
                            adapter.notifyDataSetChanged();
                            // After 300 ms, a list with exactly one category is picked
                            // automatically at position 0, using the same two routes as a tap.
                            // With two or more categories the user must choose.
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (types.size() == 1) {
                                        if (StringUtils.isEmpty(fchangeFlag)) {
                                            Intent intent9 = new Intent(SelectTypeActivity.this, ForumPublishActivity.class);
                                            intent9.putExtra("fid", fid);
                                            intent9.putExtra("fname", fname);
                                            intent9.putExtra("type_position", 0);
                                            if (forumInitData != null) {
                                                intent9.putExtra("PUBLISH_DATA", forumInitData);
                                            }
                                            intent9.putExtra("isGoToMain", isGoToMain);
                                            intent9.putExtra("edit_draft_forum", isEditDraft);
                                            intent9.putExtra("edit_draft_database_id", draftId);
                                            startActivity(intent9);
                                            finish();
                                        } else {
                                            ForumConfig forumconfig = new ForumConfig();
                                            forumconfig.setTitle(fid);
                                            forumconfig.setIcon(fname);
                                            forumconfig.setSortOrder(1);
                                            forumconfig.setThemeType(forumInitData.getType());
                                            forumconfig.setInitData(forumInitData);
                                            forumconfig.setPosition(0);
                                            MyApplication.getBus().post(forumconfig);
                                            loadingDialog.dismiss();
                                            finish();
                                        }
                                    }
                                }
                            }, 300);
                        } else {
                            // If the category list itself is null, the publish screen opens
                            // directly, just as it does when the sort section is missing.
                            Intent intent = new Intent(SelectTypeActivity.this, ForumPublishActivity.class);
                            intent.putExtra("fid", fid);
                            intent.putExtra("fname", fname);
                            intent.putExtra("tag", tag);
                            intent.putExtra("functionName", "" + functionName);
                            intent.putExtra("isGoToMain", isGoToMain);
                            intent.putExtra("webview_publish_forum", isFromWebView);
                            intent.putExtra("edit_draft_forum", isEditDraft);
                            intent.putExtra("edit_draft_database_id", draftId);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(SelectTypeActivity.this, ForumPublishActivity.class);
                        intent.putExtra("fid", fid);
                        intent.putExtra("fname", fname);
                        intent.putExtra("tag", tag);
                        intent.putExtra("functionName", "" + functionName);
                        intent.putExtra("isGoToMain", isGoToMain);
                        intent.putExtra("webview_publish_forum", isFromWebView);
                        intent.putExtra("edit_draft_forum", isEditDraft);
                        intent.putExtra("edit_draft_database_id", draftId);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (loadingView.isLoading()) {
                        loadingView.dismissLoadingView();
                    }
                    // The server's non-zero ret is used as the failure code, and tapping the
                    // failure view repeats the request.
                    loadingView.showFailed(forumInitEntity.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestForumInit();
                        }
                    });
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }


            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // Transport errors are shown with their error code and get the same retry click as
                // a non-zero ret.
                if (loadingView.isLoading()) {
                    loadingView.dismissLoadingView();
                }
                loadingView.showFailed(errorCode);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestForumInit();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // This follows the isGoToMain flag set for links that opened as task root; any other entry
        // simply closes.
        if (isGoToMain) {
            finishToMain();
        } else {
            finish();
        }
    }
}
