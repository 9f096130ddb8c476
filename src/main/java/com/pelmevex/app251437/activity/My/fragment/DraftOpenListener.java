/*
 * Opens the detail screen for a forum upload task when its row is tapped, passing the adapter's
 * context and the task to UploadFileDetailActivity.naveToActivity.
 */
package com.pelmevex.app251437.activity.My.fragment;

import com.pelmevex.app251437.activity.My.UploadFileDetailActivity;

import upload.ForumUploadTask;

public class DraftOpenListener implements android.view.View.OnClickListener {

    public final UploadingTaskAdapter adapter;
    public final ForumUploadTask task;

    public DraftOpenListener(UploadingTaskAdapter adapter, ForumUploadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(android.view.View view) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
