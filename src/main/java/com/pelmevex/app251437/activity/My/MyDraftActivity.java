/*
 * Lists the current user's saved drafts with swipe-to-delete and a button that wipes them all.
 * loadGlobalAd reads the drafts through DraftService, and onResume calls it after clearing the
 * adapter, so the list is rebuilt every time the screen returns to the foreground, including its
 * first display. Deleting one draft removes its database rows before its list row. Confirming the
 * wipe removes the user's drafts, rows keyed by uid in five more tables and two cache directories,
 * then shows the empty view.
 */
package com.pelmevex.app251437.activity.My;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Delete;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.adapter.MyDraftAdapter;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.forum.AddImgTextEntity;
import com.pelmevex.app251437.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app251437.entity.forum.Forum_PublishEntity;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.entity.my.MyDraftEntity;
import com.pelmevex.app251437.entity.pai.Pai_PublishEntity;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.List;

public class MyDraftActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    private ConfirmDialog2 clearDraftDialog;
    private MyDraftAdapter adapter;
    private List<MyDraftEntity> drafts;
    private static String TAG = "MyDraftActivity";

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // Views are bound right after setContentView, and setup must come before initListener
        // because that method uses the dialog created in clearCurrentActivity.
        setContentView(R.layout.activity_my_draft);
        ButterKnife.bind(this);
        setSlidrCanBack();
        clearCurrentActivity();
        initListener();

    }

    private void clearCurrentActivity() {
        // Removes the toolbar's default start and end content insets.
        toolbar.setContentInsetsAbsolute(0, 0);
        clearDraftDialog = new ConfirmDialog2(MyDraftActivity.this, R.style.DialogTheme);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loading here is synchronous, so the spinner is stopped right after the list is
                // rebuilt.
                adapter.clear();
                loadGlobalAd();
                swiperefreshlayout.setRefreshing(false);
            }
        });

        // The adapter starts empty and is first filled in onResume.
        adapter = new MyDraftAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(swipeItemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.rl_finish, R.id.tv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_clean:
                // Only shows the dialog; the actual wipe is wired to its confirm button in
                // initListener.
                clearDraftDialog.showDialog("确定是清空草稿箱", "确定", "取消");
                break;
        }
    }

    public void initListener() {
        clearDraftDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the user's drafts through DraftService, then deletes rows matching this
                // user's uid from five more tables.
                DraftService.deleteDraftsByUser(String.valueOf(UserManager.getInstance().getUid2()));
                new Delete().from(Pai_PublishEntity.class).a(" uid = ? ", "" + UserManager.getInstance().getUid2()).b();
                new Delete().from(Forum_PublishEntity.class).a(" uid = ? ", "" + UserManager.getInstance().getUid2()).b();
                new Delete().from(ThemeTypeEntity.TypesBean.class).a(" uid = ? ", "" + UserManager.getInstance().getUid2()).b();
                new Delete().from(AddImgTextEntity.class).a(" uid = ? ", "" + UserManager.getInstance().getUid2()).b();
                new Delete().from(ForumQiNiuKeyEntity.class).a(" uid = ? ", "" + UserManager.getInstance().getUid2()).b();
                // After the wipe the screen matches an empty draft list: cleared adapter, empty
                // view and hidden clean button.
                adapter.clear();
                clearDraftDialog.dismiss();
                loadingView.showEmpty(R.mipmap.draft_empty,
                        "取消发送或发送失败的内容可以被存为草稿", true);
                tv_clean.setVisibility(View.INVISIBLE);
                // The draft cache and temp directories are removed last, after the database rows.
                FileUtils.deleteFile(AppConfig.DRAFT_CACHE_DIR);
                FileUtils.deleteFile(AppConfig.DRAFT_TEMP_DIR);
            }
        });
        clearDraftDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDraftDialog.dismiss();
            }
        });

    }

    private void loadGlobalAd() {
        // Both callers clear the adapter before calling this.
        DraftService.clearReadDrafts();
        drafts = DraftService.getDraftsByUser(String.valueOf(UserManager.getInstance().getUid2()));
        // With no drafts, the empty view is shown and the clean button hidden; the empty list is
        // still passed to addData.
        if (drafts.size() == 0) {
            loadingView.showEmpty(R.mipmap.draft_empty,
                    "取消发送或发送失败的内容可以被存为草稿", true);
            tv_clean.setVisibility(View.INVISIBLE);
        }
        for (MyDraftEntity f : drafts) {
            Log.e(TAG, "type:" + f.getContent() + "title:" + f.getTitle());
        }
        adapter.addData(drafts);
    }

    /*
    删除数据库数据
     */
    public void deleteDateById(Long draft) {
        // Looks up the draft by id; a linked publish row named by pid is deleted from
        // Pai_PublishEntity before the draft row itself.
        MyDraftEntity myDraftEntity = DraftService.getDraftById(draft);

        // Only drafts with a pid have such a row to remove.
        if (myDraftEntity.getPid() != null) {
            new Delete().from(Pai_PublishEntity.class).a(" Id = ? ", myDraftEntity.getPid()).b();
        }
        myDraftEntity.delete();
    }


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // 65dp converted to pixels for the delete button width.
            int width = ScreenUtil.dp2px(context, 65.0F);

            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    private SwipeMenuItemClickListener swipeItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            menuBridge.closeMenu(); // 关闭被点击的菜单。

            if (menuPosition == 0) {
                // The database rows go first because the id is read from the adapter item, which
                // is gone after removeItem.
                deleteDateById(adapter.getItem(adapterPosition).getId());
                adapter.removeItem(adapterPosition);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the list when the activity is destroyed.
        mRecyclerView.setAdapter(null);

    }

    @Override
    protected void onResume() {
        // Reloading on every resume means drafts changed on another screen appear when the user
        // comes back.
        super.onResume();
        adapter.clear();
        loadGlobalAd();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }


}
