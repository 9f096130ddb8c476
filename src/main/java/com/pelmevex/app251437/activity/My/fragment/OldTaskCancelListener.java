/*
 * Handles a tap on the cancel control of an old-style forum publish task by opening a confirmation
 * dialog. The negative button only closes the dialog. The confirm button stops the task's file
 * uploads and cancels the OldPublishForumTask. Both listeners are given this object so they can
 * reach the task.
 */
package com.pelmevex.app251437.activity.My.fragment;

import androidx.core.content.ContextCompat;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.OldPublishForumTask;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

public class OldTaskCancelListener implements android.view.View.OnClickListener {

    /**
     * Provides the context for the dialog and its text colours.
     */
    public final UploadingTaskAdapter adapter;
    public final OldPublishForumTask task;

    public OldTaskCancelListener(UploadingTaskAdapter adapter, OldPublishForumTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(android.view.View view) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.getContentView().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.getCancelButton().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        dialog.getCancelButton().setOnClickListener(new OldTaskDismissListener(this, dialog));
        // OldTaskDismissListener and OldTaskConfirmCancelListener share the dialog instance so
        // either one can close it.
        dialog.getConfirmButton().setOnClickListener(new OldTaskConfirmCancelListener(this, dialog));
    }
}
