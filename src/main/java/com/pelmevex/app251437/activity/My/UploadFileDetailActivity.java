/*
 * Shows the files of one upload task and their states. naveToActivity must be called to open this
 * screen: it stores the task in the static openTask, and initAfterCreate reads it back. The
 * adapter reads the task's file list each time it binds or counts rows, so it always shows the
 * current state of that list. Registering on the application bus makes every UploadProgressEvent
 * redraw all rows, and onDestroy removes the registration.
 */
package com.pelmevex.app251437.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;

import event.UploadProgressEvent;
import upload.FileUploadTask;
import upload.UploadTask;

/**
 * The files of one running publish upload (a row of PublishUploadingFragment), each with its
 * upload state; redrawn on every UploadProgressEvent.
 */
public class UploadFileDetailActivity extends BaseActivity {
    /** The task opened last; tasks live in memory (UploadTaskManager), not in the intent. */
    private static UploadTask openTask;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Use this instead of starting the activity directly, because the intent carries no extras and
     * the screen relies on openTask being set first.
     */
    public static void naveToActivity(Context context, UploadTask task) {
        openTask = task;
        context.startActivity(new Intent(context, UploadFileDetailActivity.class));
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload_file_detail);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "上传详情");
        // With no stored task there is nothing to show, so the screen closes before registering on
        // the bus.
        if (openTask == null) {
            finish();
            return;
        }
        MyApplication.getBus().register(this);
        // Captured in a final local so the anonymous adapter keeps using this task.
        final UploadTask task = openTask;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_upload_file_detail, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FileUploadTask file = task.getFileUploadTasks().get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(file.file.getPath());
                // State 2 shows 已上传 and state 3 shows 上传失败; any other state shows the progress as
                // a whole percent, e.g. getProgress() 0.456 gives (int) 45.6 = "45%".
                int state = file.file.getUploadState();
                ((TextView) holder.itemView.findViewById(R.id.tv_state)).setText(
                        state == 2 ? "已上传" : state == 3 ? "上传失败" : (int) (file.getProgress() * 100) + "%");
            }

            @Override
            public int getItemCount() {
                return task.getFileUploadTasks().size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ignores the event's content and rebinds every row on each progress event.
     */
    public void onEventMainThread(UploadProgressEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check covers the early finish above, where register was never called.
        if (MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().unregister(this);
        }
    }
}
