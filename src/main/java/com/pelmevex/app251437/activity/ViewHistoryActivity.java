/*
 * Lists the current user's locally stored browsing history and lets the user delete entries by
 * swiping or clear them all. On creation, clearCurrentActivity reads ViewHistoryItemEntity rows
 * for UserManager's uid2 into the adapter, or shows an empty-state message. It then always calls
 * loadGlobalAd, which attaches the adapter and swipe handling to the RecyclerView and hooks up the
 * back and clear buttons. The deletion itself is left to the adapter's removeItem and
 * clearHistory.
 */
package com.pelmevex.app251437.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.c;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.ViewHistoryAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.ViewHistoryItemEntity;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import java.util.List;

/**
 * @Description: 浏览历史
 */
public class ViewHistoryActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_clear_msg)
    RelativeLayout rl_clear_msg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    /**
     * Created before the query so rows can be handed to it before it is attached to the list.
     */
    ViewHistoryAdapter adapter;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_history);
        ButterKnife.bind(this);
        setSlidrCanBack();
        adapter = new ViewHistoryAdapter(this);
        clearCurrentActivity();
    }

    private void clearCurrentActivity() {
        try {
            // The chained call is given the strings "id DESC" and "uid=?", with UserManager's
            // getUid2() as the argument, and its returned list feeds the adapter.
            List<ViewHistoryItemEntity> libraryCacheEntities = new c()
                    .a(ViewHistoryItemEntity.class)
                    .b("id DESC")
                    .a("uid=?", UserManager.getInstance().getUid2())
                    .b();
            // The clear button appears only when at least one row exists; an empty list shows the
            // empty-state view instead.
            if(libraryCacheEntities.size()>0){
                adapter.setItems(libraryCacheEntities);
                rl_clear_msg.setVisibility(View.VISIBLE);
            }else{
                rl_clear_msg.setVisibility(View.GONE);
                loadingView.showEmpty(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs whether or not the query succeeded, so the list and buttons are always wired up.
        loadGlobalAd();
    }

    /**
     * @description 初始化列表及侧滑删除
     */
    private void loadGlobalAd() {
        // Zero insets let the toolbar's custom content use its full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 侧滑删除
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, 4) {
            // Drag flags of 0 turn off dragging, so onMove just returns false. Swipe flags of 4
            // equal ItemTouchHelper.LEFT, so only left swipes are allowed.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The position is read from the adapter at swipe time, so it refers to the item
                // shown in that row now.
                final int position = viewHolder.getAdapterPosition();
                adapter.removeItem(position);
            }
        }).attachToRecyclerView(recyclerView);
        setClickListeners();
    }

    /**
     * @description 添加监听
     */
    private void setClickListeners() {
        rl_finish.setOnClickListener(this);
        rl_clear_msg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_clear_msg:
                // Clearing is confirmed first; cancel only closes the dialog.
                final ConfirmDialog2 dialog = new ConfirmDialog2(this);
                dialog.showInfo("确定要清空吗", "清空", "取消");
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter wipes its history, then the empty-state view takes the
                        // list's place.
                        adapter.clearHistory();
                        loadingView.showEmpty(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", true);
                        dialog.dismiss();
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }
}
