/*
 * Lets the user pick the forum to publish into from a two-level list: parent forums in one
 * RecyclerView and the sub-forums of the selected parent in the other. Parent forums come from the
 * application-wide cache in MyApplication when it has entries, and otherwise from a network load;
 * every change to the selection, favor state or loaded pages is written back into that cache.
 * Parent selection, favor changes and loading more sub-forums all go through Messages handled by a
 * single Handler, which keeps selectedParentIndex and subForumPage in step with what is shown.
 * Picking a sub-forum either posts a ForumConfig on the application bus or opens
 * SelectTypeActivity, and then closes this screen. When the incoming has_classify extra is not 0,
 * a confirm dialog is shown first.
 */
package com.pelmevex.app251437.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.adapter.ParentForumAdapter;
import com.pelmevex.app251437.activity.Forum.adapter.SubForumAdapter;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.forum.ForumInitEntity;
import com.pelmevex.app251437.entity.forum.ResultAllForumEntity;
import com.pelmevex.app251437.entity.forum.ResultSubForumEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.forum.ForumConfig;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ForumPublishSelectActivity extends BaseActivity {

    /**
     * Message.what codes for the handler below. EVENT_CLICK_PARENT_FORUM carries the parent index
     * in arg1, EVENT_FOLLOW_CHILD_FORUM carries the sub-forum index in arg1 and the new favor flag
     * in arg2, and EVENT_LOAD_MORE_FORUM carries no arguments.
     */
    public static final int EVENT_CLICK_PARENT_FORUM = 0;
    public static final int EVENT_FOLLOW_CHILD_FORUM = 1;
    public static final int EVENT_LOAD_MORE_FORUM = 2;

    public static final int CODE_RESULT_OK = 1000;

    ThreadApi<ResultAllForumEntity> allForumRequester;
    ThreadApi<ResultSubForumEntity> subForumRequester;

    ParentForumAdapter parentForumAdapter;
    SubForumAdapter childForumAdapter;
    /**
     * Working copy of the parent forums, each holding its own sub-forum list; the whole list is
     * pushed back to MyApplication after each change.
     */
    List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForums;

    @BindView(R.id.parent_fourm_recyclerview)
    RecyclerView parent_forum_recyclerview;
    @BindView(R.id.child_forum_recyclerview)
    RecyclerView child_forum_recyclerview;
    private ConfirmDialog2 confirmDialog;
    private String fid;
    /**
     * Read from the has_classify extra, and -1 when the extra is absent. Any value other than 0,
     * including that default, sends a sub-forum choice through the confirm dialog.
     */
    private int hasClassify;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publishing_all_forum);
        setSlidrCanBack();
        // Binding must come after setContentView, because it looks up the RecyclerViews and
        // rl_finish in that layout, and before initRecyclerViews, which uses them.
        ButterKnife.bind(this);

        allForumRequester = new ThreadApi<>();
        subForumRequester = new ThreadApi<>();
        parentForums = new ArrayList<>();

        // The forum the caller started from; it is passed on as bef_fid when SelectTypeActivity is
        // opened.
        fid = getIntent().getStringExtra("fid");
        hasClassify = getIntent().getIntExtra("has_classify", -1);

        initRecyclerViews();

        DebugLog.logWarning("MyApplication size", MyApplication.getInstance().getParentForumsList().size() + "");

        // With an empty cache the list is fetched, and handleAllForums later selects the first
        // parent; otherwise the cached forums are shown at once.
        if (MyApplication.getInstance().getParentForumsList().size() == 0) {
            loadAllForums();
        } else {
            parentForums.clear();
            parentForums.addAll(MyApplication.getInstance().getParentForumsList());
            // sendMessage only queues the message on this thread's looper, so it is handled after
            // this method returns. The handler then flags index 0 as selected, rebuilds the parent
            // adapter and fills the sub-forum list, while the two adapter calls below fill the
            // parent list in the meantime.
            Message message = new Message();
            message.what = EVENT_CLICK_PARENT_FORUM;
            message.arg1 = 0;
            handler.sendMessage(message);
            parentForumAdapter.clearItems();
            parentForumAdapter.addItems(parentForums);
        }

    }

    private void initRecyclerViews() {
        confirmDialog = new ConfirmDialog2(this);
        // Both adapters are given the handler, and its cases below are the only place this screen
        // reacts to parent clicks, favor changes and load-more requests.
        parentForumAdapter = new ParentForumAdapter(context, handler);
        parent_forum_recyclerview.setAdapter(parentForumAdapter);
        LinearLayoutManager parentLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        parent_forum_recyclerview.setLayoutManager(parentLinearLayoutManager);
        parent_forum_recyclerview.setItemAnimator(new DefaultItemAnimator());

        childForumAdapter = new SubForumAdapter(context, handler);
        child_forum_recyclerview.setAdapter(childForumAdapter);
        LinearLayoutManager childLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        child_forum_recyclerview.setLayoutManager(childLinearLayoutManager);
        child_forum_recyclerview.setItemAnimator(new DefaultItemAnimator());
        child_forum_recyclerview.setNestedScrollingEnabled(false);
        childForumAdapter.setOnForumClickListener(new SubForumAdapter.OnForumClickListener() {
            @Override
            public void onForumClick(String fid, String name, int type, ThemeTypeEntity themeType) {
                // Type 0 ends the choice here by posting a ForumConfig; any other type needs a
                // further step in SelectTypeActivity.
                if (type == 0) {
                    if (hasClassify != 0) {
                        confirmDialog.showInfo(context.getString(R.string.forum_message_change), context.getString(R.string.forum_change), context.getString(R.string.forum_cancel));
                        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // fid is passed through setTitle, name through setIcon and type
                                // through setSortOrder, and the init data is cleared. The config
                                // is posted on the application bus before this screen finishes.
                                ForumConfig forumConfig = new ForumConfig();
                                forumConfig.setTitle(fid);
                                forumConfig.setIcon(name);
                                forumConfig.setSortOrder(type);
                                forumConfig.setThemeType(themeType);
                                forumConfig.setInitData((ForumInitEntity.DataEntity) null);

                                MyApplication.getBus().post(forumConfig);
                                finish();
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                    } else {

                        ForumConfig forumConfig = new ForumConfig();
                        forumConfig.setTitle(fid);
                        forumConfig.setIcon(name);
                        forumConfig.setSortOrder(type);
                        forumConfig.setThemeType(themeType);
                        forumConfig.setInitData((ForumInitEntity.DataEntity) null);

                        MyApplication.getBus().post(forumConfig);
                        finish();
                    }
                } else {
                    if (hasClassify != 0) {
                        confirmDialog.showInfo(context.getString(R.string.forum_message_change), context.getString(R.string.forum_change), context.getString(R.string.forum_cancel));
                        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SelectTypeActivity.class);
                                // Prefixing with an empty string turns a null name or fid into the
                                // text "null" rather than leaving the extra missing.
                                intent.putExtra("fname", "" + name);
                                intent.putExtra("fid", "" + fid);
                                intent.putExtra("bef_fid", "" + ForumPublishSelectActivity.this.fid);
                                intent.putExtra("fchange", "change");
                                context.startActivity(intent);
                                confirmDialog.dismiss();
                                finish();
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                    } else {
                        Intent intent = new Intent(context, SelectTypeActivity.class);
                        intent.putExtra("fname", "" + name);
                        intent.putExtra("fid", "" + fid);
                        intent.putExtra("bef_fid", "" + ForumPublishSelectActivity.this.fid);
                        intent.putExtra("fchange", "change");
                        context.startActivity(intent);
                        finish();
                    }
                }
            }
        });

    }

    private int selectedParentIndex = 0;

    private void loadAllForums() {
        // Loading is shown in onBefore and removed in handleAllForums or onError; both failure
        // paths offer a retry that calls this method again.
        allForumRequester.loadItemByType(0, 2, new ApiCallback<ResultAllForumEntity>() {
            @Override
            public void onSuccess(ResultAllForumEntity obj) {
                handleAllForums((ResultAllForumEntity) obj);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                loadingView.showLoading(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                loadingView.dismissLoadingView();
                loadingView.showFailed(code);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadAllForums();
                    }
                });
            }

            // ret 0 means success: the list is replaced, the first parent is flagged, the cache is
            // refreshed, and a click on index 0 is queued so the sub-forum list is filled the same
            // way a user click would fill it. Any other ret is shown as a failure code with a
            // retry.
            public void handleAllForums(ResultAllForumEntity res) {
                super.onSuccess(res);
                loadingView.dismissLoadingView();
                if (res.getRet() == 0) {
                    parentForums.clear();
                    parentForums.addAll(res.getData().getForums());
                    parentForums.get(0).setIsSelected(true);
                    parentForumAdapter.clearItems();
                    parentForumAdapter.addItems(parentForums);
                    MyApplication.getInstance().addAllForumData(parentForums);
                    Message message = new Message();
                    message.what = EVENT_CLICK_PARENT_FORUM;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                } else {
                    loadingView.showFailed(res.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadAllForums();
                        }
                    });
                }
            }
        });
    }

    /**
     * Next page to request for the selected parent. It starts at 1, grows by one after each
     * successful response and is reset to 1 whenever a parent is selected; for example, after
     * pages 1 and 2 have loaded, the next request asks for page 3.
     */
    private int subForumPage = 1;

    private void loadSubForums() {
        // The fid is read when the request starts, but handleSubForums reads selectedParentIndex
        // again when the response arrives.
        subForumRequester.loadForumPage(parentForums.get(selectedParentIndex).getFid() + "", subForumPage + "", new ApiCallback<ResultSubForumEntity>() {
            @Override
            public void onSuccess(ResultSubForumEntity obj) {
                handleSubForums((ResultSubForumEntity) obj);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The sub-forum adapter's buttons are disabled while the request runs and enabled
                // again in onAfter.
                childForumAdapter.applyToButtons(new SubForumAdapter.OnButtonStateListener() {
                    @Override
                    public void applyToButton(Button button) {
                        button.setEnabled(false);
                    }
                });
            }

            @Override
            public void onAfter() {
                super.onAfter();
                childForumAdapter.applyToButtons(new SubForumAdapter.OnButtonStateListener() {
                    @Override
                    public void applyToButton(Button button) {
                        button.setEnabled(true);
                    }
                });
            }

            public void handleSubForums(ResultSubForumEntity res) {
                super.onSuccess(res);
                if (res.getRet() == 0) {
                    // The counter advances even when the page is empty. Converted items are
                    // appended to the selected parent's stored sub-forum list, and the adapter is
                    // then refilled with that whole filtered list rather than with just the new
                    // page.
                    subForumPage++;
                    List<ResultSubForumEntity.SubForumEntity> subForumEntities = res.getData();
                    if (subForumEntities != null && subForumEntities.size() > 0) {
                        for (ResultSubForumEntity.SubForumEntity subForum : subForumEntities) {
                            ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity forumEntity = new ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity();
                            forumEntity.setFid(subForum.getFid());
                            forumEntity.setLogo(subForum.getLogo());
                            forumEntity.setIsfavor(subForum.getIsfavor());
                            forumEntity.setFavors(subForum.getFavors());
                            forumEntity.setName(subForum.getName());
                            parentForums.get(selectedParentIndex).getSubforum().add(forumEntity);
                        }
                        MyApplication.getInstance().addAllForumData(parentForums);
                        childForumAdapter.clearData();
                        List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> subforum = removeSkippedSubforums(parentForums.get(selectedParentIndex).getSubforum());
                        childForumAdapter.addData(subforum);
                    } else {
                        // An empty page sets showextra to 0 on the parent, so the value survives
                        // switching away and back, and on the adapter for the current view. A
                        // non-zero ret changes nothing.
                        parentForums.get(selectedParentIndex).setShowextra(0);
                        MyApplication.getInstance().addAllForumData(parentForums);
                        childForumAdapter.setShowExtra(0);
                    }
                }
            }
        });
    }


    /**
     * Handler(Callback) binds to the looper of the thread that constructs the activity. Returning
     * false lets Handler also call its own handleMessage, which does nothing by default.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_CLICK_PARENT_FORUM:
                    // Every parent's flag is cleared before the chosen one is set, so exactly one
                    // parent is flagged.
                    selectedParentIndex = msg.arg1;
                    for (ResultAllForumEntity.DataEntity.ForumsEntity entity : parentForums) {
                        entity.setIsSelected(false);
                    }
                    parentForums.get(selectedParentIndex).setIsSelected(true);
                    parentForumAdapter.clearItems();
                    parentForumAdapter.addItems(parentForums);
                    MyApplication.getInstance().addAllForumData(parentForums);

                    childForumAdapter.clearData();
                    List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> subforum = removeSkippedSubforums(parentForums.get(selectedParentIndex).getSubforum());
                    childForumAdapter.addData(subforum);
                    // showextra is restored from the parent and the page counter is reset, so the
                    // next load-more request for this parent asks for page 1.
                    childForumAdapter.setShowExtra(parentForums.get(selectedParentIndex).getShowextra());
                    subForumPage = 1;
                    break;
                case EVENT_FOLLOW_CHILD_FORUM:
                    // childIndex is used as an index into the selected parent's stored sub-forum
                    // list; removeSkippedSubforums filters the list it receives in place before
                    // handing it to the adapter.
                    int childIndex = msg.arg1;
                    int isFav = msg.arg2;
                    parentForums.get(selectedParentIndex).getSubforum().get(childIndex).setIsfavor(isFav);
                    MyApplication.getInstance().addAllForumData(parentForums);
                    break;
                case EVENT_LOAD_MORE_FORUM:
                    loadSubForums();
                    break;
            }
            return false;
        }
    });

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // Drops sub-forums that only jump to an external URL
    private List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> removeSkippedSubforums(List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> subforums) {
        try {
            // Matches are collected first and removed afterwards, so the list is never changed
            // while it is being looped over. Example: [A with is_skip 1 and a url, B with is_skip
            // 1 and an empty url, C with is_skip 0] becomes [B, C].
            List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> removeTemp = new ArrayList<>();
            for (int ii = 0; ii < subforums.size(); ii++) {
                ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity temp = subforums.get(ii);
                if (temp.getIs_skip() == 1) {
                    if (!StringUtils.isEmpty(temp.getUrl())) {
                        removeTemp.add(temp);
                    }
                }
            }
            // removeAll edits the given list itself, and that same list object is returned.
            subforums.removeAll(removeTemp);
            return subforums;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as one from a null list, yields a new empty list, so the
            // sub-forum view shows nothing.
            return new ArrayList<>();
        }
    }
}
