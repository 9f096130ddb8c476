/*
 * Two-pane forum browser: the left list shows top-level forums, and the right list shows the
 * selected forum's subforums, next to a publish button. initAfterCreate binds the views, registers
 * on the app event bus, decides where back leads, sets up both lists, empties the cached forum
 * list in MyApplication and requests the full forum tree. Selection, follow changes and load-more
 * requests all go through one Handler, which updates parentIndex and subPage and copies each
 * change of parentForums into MyApplication through addAllForumData. Follow changes are posted on
 * the bus as ListItemState, and onEventMainThread applies checked states that arrive from it.
 */
package com.pelmevex.app251437.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.adapter.ParentForumAdapter;
import com.pelmevex.app251437.activity.Forum.adapter.SubforumAdapter;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.forum.ResultAllForumEntity;
import com.pelmevex.app251437.entity.forum.ResultSubForumEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.model.ListItemState;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛主页面
 * <br>
 * 左侧显示一级论坛，默认选中第一个。
 * 右侧显示选中的一级论坛下面的二级论坛，可以关注，也可以取消关注。
 * <br>
 * 部分一级论坛可能出现"更多"按钮，点击就可以加载更多的二级论坛
 * <br>
 * Activity使用RecyclerView实现
 * <br>
 */

public class Forum_AllActivity extends BaseActivity {
    @BindView(R.id.parent_fourm_recyclerview)
    RecyclerView parent_forum_recyclerview;

    @BindView(R.id.child_forum_recyclerview)
    RecyclerView child_forum_recyclerview;


    ParentForumAdapter parentAdapter;
    SubforumAdapter childAdapter;
    ThreadApi<ResultAllForumEntity> parentLoader;
    ThreadApi<ResultSubForumEntity> subLoader;

    /**
     * Top-level forums, each carrying its own subforum list; the handler and callbacks change
     * these entities in place and copy the list to MyApplication after each change.
     */
    List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForums;
    /**
     * Position of the selected forum in parentForums; it is set from msg.arg1 by
     * EVENT_CLICK_PARENT_FORUM and used for every subforum lookup.
     */
    private int parentIndex = 0;

    //子论坛分页属性
    private int subPage = 1;

    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;

    /**
     * Chooses whether back goes to the main screen through finishToMain or simply finishes.
     */
    private boolean gotoMain = false;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_forum);
        setSlidrCanBack();
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        parentLoader = new ThreadApi<>();
        subLoader = new ThreadApi<>();

        parentForums = new ArrayList<>();

        // The isGoToMain extra gives the default. A VIEW intent overrides it: true only when this
        // activity is the task root, so back leads to the main screen only when nothing lies
        // beneath it in the task.
        gotoMain = getIntent().getBooleanExtra("isGoToMain", false);
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            if (isTaskRoot()) {
                gotoMain = true;
            } else {
                gotoMain = false;
            }
        }

        clearCurrentActivity();
        // Empties the app-wide forum cache before loading; a successful loadGlobalAd answer
        // refills it.
        if (MyApplication.getInstance().getParentForumsList().size() != 0) {
            MyApplication.getInstance().getParentForumsList().clear();
        }
        loadGlobalAd();
        ConfigManager.getInstance().getConfig();
    }

    private void clearCurrentActivity() {
        // Both adapters get the same handler, which handles the EVENT_ codes declared further
        // down.
        parentAdapter = new ParentForumAdapter(context, handler);
        parent_forum_recyclerview.setAdapter(parentAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        parent_forum_recyclerview.setLayoutManager(layoutManager);
        parent_forum_recyclerview.setItemAnimator(new DefaultItemAnimator());


        childAdapter = new SubforumAdapter(context, handler);
        child_forum_recyclerview.setAdapter(childAdapter);
        LinearLayoutManager childLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        child_forum_recyclerview.setLayoutManager(childLayoutManager);
        child_forum_recyclerview.setItemAnimator(new DefaultItemAnimator());
        child_forum_recyclerview.setNestedScrollingEnabled(false);

        child_forum_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The publish button hides while the subforum list moves vertically and comes back
                // once scrolling stops.
                if (dy != 0) {
                    if (iv_publish != null) {
                        iv_publish.hide();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (iv_publish != null) {
                        iv_publish.show();
                    }
                }

            }
        });
    }

    /**
     * 加载全部论坛
     */
    private void loadGlobalAd() {
        // Requests the whole forum tree; loading is shown in onBefore, and an error shows a retry
        // view that calls loadGlobalAd again.
        parentLoader.loadItemByType(0, 1, new ApiCallback<ResultAllForumEntity>() {
            @Override
            public void onSuccess(ResultAllForumEntity result) {
                handleParentForums((ResultAllForumEntity) result);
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
            public void onError(Request request, Exception e, int resid) {
                loadingView.dismissLoadingView();
                loadingView.showFailed(resid);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadGlobalAd();
                    }
                });
            }


            public void handleParentForums(ResultAllForumEntity result) {
                super.onSuccess(result);
                loadingView.dismissLoadingView();
                // On ret 0 this replaces parentForums, marks the first forum selected, refills the
                // left adapter and the cache, then sends EVENT_CLICK_PARENT_FORUM with arg1 0. The
                // right pane is therefore filled by the same path a user click takes.
                if (result.getRet() == 0) {
                    parentForums.clear();
                    parentForums.addAll(result.getData().getForums());
                    //默认选中left的第一条
                    parentForums.get(0).setIsSelected(true);

                    parentAdapter.clearItems();
                    parentAdapter.addItems(parentForums);
                    MyApplication.getInstance().addAllForumData(parentForums);
                    Message message = new Message();
                    message.what = EVENT_CLICK_PARENT_FORUM;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                } else {
                    loadingView.showFailed(result.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadGlobalAd();
                        }
                    });
                }
            }
        });

    }

    private void loadSubForums() {
        // Requests page subPage of the selected forum's subforums, with both values passed as
        // strings; for example, fid 12 and subPage 2 become "12" and "2".
        subLoader.loadForumPage(parentForums.get(parentIndex).getFid() + "", subPage + "", new ApiCallback<ResultSubForumEntity>() {
            @Override
            public void onSuccess(ResultSubForumEntity result) {
                handleSubForums((ResultSubForumEntity) result);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // While the request runs, clicking load-more disables the clicked button; onAfter
                // swaps in a listener that enables it again.
                childAdapter.setOnLoadMoreListener(new SubforumAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreClick(Button tv) {
                        tv.setEnabled(false);
                    }
                });
            }

            @Override
            public void onAfter() {
                super.onAfter();
                childAdapter.setOnLoadMoreListener(new SubforumAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreClick(Button tv) {
                        tv.setEnabled(true);
                    }
                });
            }

            @Override
            public void onError(Request request, Exception e, int resid) {
                // A failure only shows a toast; subPage is unchanged, so the next load-more asks
                // for the same page.
                String text = context.getString(R.string.http_request_failed);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }


            public void handleSubForums(ResultSubForumEntity result) {
                super.onSuccess(result);
                if (result.getRet() == 0) {
                    // subPage advances on every ret 0 answer, including an empty one.
                    subPage++;
                    List<ResultSubForumEntity.SubForumEntity> subList = result.getData();
                    if (subList != null && subList.size() > 0) {
                        // Each returned item is converted to the tree's subforum type and appended
                        // to the selected forum. The right pane is then rebuilt with old and new
                        // entries; for example, 10 existing plus 5 returned shows 15.
                        for (ResultSubForumEntity.SubForumEntity entity : subList) {
                            ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforumEntity = new ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity();
                            subforumEntity.setFid(entity.getFid());
                            subforumEntity.setLogo(entity.getLogo());
                            subforumEntity.setIsfavor(entity.getIsfavor());
                            subforumEntity.setFavors(entity.getFavors());
                            subforumEntity.setName(entity.getName());
                            parentForums.get(parentIndex).getSubforum().add(subforumEntity);
                        }
                        MyApplication.getInstance().addAllForumData(parentForums);
                        childAdapter.clearSubforums();
                        childAdapter.addSubforums(parentForums.get(parentIndex).getSubforum());
                    } else {
                        // On an empty page, showextra 0 is stored and applied through
                        // setLoadState(0). EVENT_CLICK_PARENT_FORUM restores the same value
                        // through getShowextra when this forum is selected again.
                        parentForums.get(parentIndex).setShowextra(0);
                        MyApplication.getInstance().addAllForumData(parentForums);
                        childAdapter.setLoadState(0);
                    }

                }
            }
        });
    }

    /**
     * Message codes 0, 1 and 2, each derived from the previous one, so they stay distinct.
     */
    public static final int EVENT_CLICK_PARENT_FORUM = 0;
    public static final int EVENT_FOLLOW_CHILD_FORUM = EVENT_CLICK_PARENT_FORUM + 1;
    public static final int EVENT_LOAD_MORE_FORUM = EVENT_FOLLOW_CHILD_FORUM + 1;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_CLICK_PARENT_FORUM:
                    // arg1 carries the clicked position. The handler clears every selection flag,
                    // marks that forum, and rebuilds the left list and the cache. It then rebuilds
                    // the right list from the stored subforums and restores their load state.
                    parentIndex = msg.arg1;
                    //选中一级论坛，取消其他的选中状态
                    for (ResultAllForumEntity.DataEntity.ForumsEntity entity : parentForums) {
                        entity.setIsSelected(false);
                    }

                    //更新一级论坛选中状态
                    parentForums.get(parentIndex).setIsSelected(true);
                    parentAdapter.clearItems();
                    parentAdapter.addItems(parentForums);
                    MyApplication.getInstance().addAllForumData(parentForums);
                    //点击的一级论坛发生了变化
                    //更新二级论坛
                    childAdapter.clearSubforums();
                    childAdapter.addSubforums(parentForums.get(parentIndex).getSubforum());
                    childAdapter.setLoadState(parentForums.get(parentIndex).getShowextra());
                    // Resetting subPage makes load-more for the newly selected forum begin at page
                    // 1.
                    subPage = 1;
                    break;
                case EVENT_FOLLOW_CHILD_FORUM:
                    //改变关注状态
                    int level = msg.arg1;
                    int index = msg.arg2;
                    parentForums.get(parentIndex).getSubforum().get(level).setIsfavor(index);
                    MyApplication.getInstance().addAllForumData(parentForums);

                    ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforumEntity = parentForums.get
                            (parentIndex).getSubforum().get(level);
                    String subFid = subforumEntity.getFid();
                    String subName = subforumEntity.getName();
                    String subAvatar = subforumEntity.getLogo();

                    ListItemState itemState = new ListItemState();
                    // The fid must be a decimal integer string, because Integer.valueOf throws
                    // otherwise. The state carries the fid in count, the logo in content and the
                    // favor value in index.
                    itemState.setCount(Integer.valueOf(subFid));
                    itemState.setTitle(subName);
                    itemState.setContent(subAvatar);
                    itemState.setIndex(index);
                    itemState.setChecked(false);

                    // Posted with checked false, so this class's own onEventMainThread ignores it.
                    MyApplication.getBus().post(itemState);
                    break;
                case EVENT_LOAD_MORE_FORUM:
                    loadSubForums();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; this Handler does
            // not override it.
            return false;
        }
    });

    @OnClick({R.id.btn_finish, R.id.iv_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                //退出当前页面
                onBackPressed();
                break;
            case R.id.iv_publish:
                // A user who is not logged in goes to LoginActivity. A logged-in user must pass
                // checkBindStatus and have a loaded config. Then ft 0 opens ForumPublishActivity
                // directly, and any other value opens SelectTypeActivity first.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!ScreenUtil.checkBindStatus(context, 1)) {
                        return;
                    }

                    if (ConfigManager.getInstance().getConfig() == null) {
                        Toast.makeText(context, "数据初始化失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int ft = ConfigManager.getInstance().getHomePagePublish();
                    //ft 为0时直接去发帖，否则先选择分类
                    if (ft == 0) {
                        //直接去发帖
                        Intent data = new Intent(context, ForumPublishActivity.class);
                        String tmp = ConfigManager.getInstance().getThemeJson();
                        if (!StringUtils.isEmpty(tmp)) {
                            // The stored theme JSON is parsed with fastjson into ThemeTypeEntity
                            // and passed as the "ftheme" extra; an empty string skips the extra.
                            ThemeTypeEntity typeEntity = JSON.parseObject(tmp, ThemeTypeEntity.class);
                            data.putExtra("ftheme", typeEntity);
                        }
                        context.startActivity(data);
                    } else {
                        Intent data = new Intent(context, SelectTypeActivity.class);
                        context.startActivity(data);
                    }
                } else {
                    Intent data = new Intent(context, LoginActivity.class);
                    context.startActivity(data);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initAfterCreate.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Only checked states are applied: getLevel is the subforum position in the selected forum,
     * and getIndex is the favor value. The cached entity and the adapter row are both updated. Any
     * exception, such as an out-of-range position, is printed and ignored.
     */
    public void onEventMainThread(ListItemState ds) {
        try {
            if (ds.isChecked()) {
                ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforumEntity = MyApplication.getInstance()
                        .getParentForumsList().get
                                (parentIndex).getSubforum().get(ds.getLevel());
                subforumEntity.setIsfavor(ds.getIndex());
                childAdapter.updateFavor(ds.getLevel(), ds.getIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (gotoMain) {
            finishToMain();
        } else {
            finish();
        }
    }
}
