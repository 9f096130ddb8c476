/*
 * Opens the upload detail screen for an OldPublishForumTask when its row is tapped, handing the
 * adapter's context and the task to UploadFileDetailActivity.naveToActivity.
 */
package com.pelmevex.app251437.activity.My.fragment;

import com.pelmevex.app251437.activity.My.UploadFileDetailActivity;
import com.pelmevex.app251437.entity.forum.OldPublishForumTask;

public class OldTaskOpenListener implements android.view.View.OnClickListener {

    public final UploadingTaskAdapter adapter;
    public final OldPublishForumTask task;

    public OldTaskOpenListener(UploadingTaskAdapter adapter, OldPublishForumTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(android.view.View view) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
