/*
 * Lists the upload tasks in state 1 and keeps that list current. The list is rebuilt from
 * UploadTaskManager's tasks, and the same list object feeds the adapter. Reloads come from three
 * sources: a self-reposting 3-second timer started in init, the bus events handled by the onEvent
 * methods, and the fragment becoming visible again. onDestroy unregisters from the bus and stops
 * the timer.
 */
package com.pelmevex.app251437.activity.My.fragment;

import android.os.Handler;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.LinearSpacesBottomItemDecoration;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.pelmevex.app251437.entity.photo.FileEntity;
import com.pelmevex.app251437.wedgit.QfPullRefreshRecycleView;
import com.pelmevex.app251437.util.ScreenUtil;

import upload.UploadTask;
import upload.UploadTaskManager;

import java.util.ArrayList;
import java.util.List;

import event.ForumPublishEvent;
import event.PaiPublishEvent;
import event.DraftEvent;
import event.UploadProgressEvent;

public class PublishUploadingFragment extends BaseLazyFragment {

    @BindView(R.id.pull_recyclerView)
    QfPullRefreshRecycleView pullRecyclerView;

    /**
     * Handed to the adapter in setupTaskList. reloadTasks clears and refills this same object,
     * then calls notifyDataSetChanged.
     */
    public List<UploadTask> taskList = new ArrayList<>();
    public Handler handler;
    public Runnable refreshRunnable;
    /**
     * Set on first visibility, so onVisible does not reload before the fragment has been shown
     * once.
     */
    public boolean isVisibleToUser = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_uploading;
    }

    @Override
    public void initTheme() {

    }

    @Override
    public void init() {
        MyApplication.getBus().register(this);
        loadingView.showLoading(false);
        setupTaskList();

        handler = new Handler();
        // Reposts itself after each run, which gives a reload every 3000 ms until onDestroy
        // removes the callback.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                reloadTasks();
                handler.postDelayed(this, 3000);
            }
        };
        handler.postDelayed(refreshRunnable, 3000);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        isVisibleToUser = true;
    }

    @Override
    public void onVisible() {
        if (isVisibleToUser) {
            pullRecyclerView.resetState();
            reloadTasks();
        }
    }

    /**
     * Builds the initial list and configures the recycler view, and is called once from init. An
     * empty result shows the empty-state message in place of the list.
     */
    public final void setupTaskList() {
        for (UploadTask task : UploadTaskManager.getInstance().tasks) {
            if (task.getTaskState() == 1) {
                taskList.add(task);
            }
        }
        if (taskList.size() == 0) {
            loadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            loadingView.dismissLoadingView();
        }

        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        pullRecyclerView.setAdapter(new UploadingTaskAdapter(this, R.layout.item_my_draft_uploading, taskList));
        pullRecyclerView.setmPageSize(999);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(ScreenUtil.dp2px(getActivity(), 14.0f), true));
    }

    public final void reloadTasks() {
        // Clearing first means each call rebuilds the list from the full task set without
        // duplicating earlier entries.
        taskList.clear();
        for (UploadTask task : UploadTaskManager.getInstance().tasks) {
            if (task.getTaskState() == 1) {
                taskList.add(task);
            }
        }
        pullRecyclerView.notifyDataSetChanged();
        if (taskList.size() == 0) {
            loadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            loadingView.dismissLoadingView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Removing the pending runnable ends the repeating reload, which would otherwise keep
        // reposting itself after destruction.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Each bus event below triggers a full reload, and the event contents are not read.
     */
    public void onEvent(UploadProgressEvent event) {
        reloadTasks();
    }

    public void onEvent(FileEntity event) {
        reloadTasks();
    }

    public void onEvent(ForumPublishEvent event) {
        reloadTasks();
    }

    public void onEvent(DraftEvent event) {
        reloadTasks();
    }

    public void onEvent(PaiPublishEvent event) {
        reloadTasks();
    }

}
