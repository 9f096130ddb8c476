/*
 * Handles a tap on a forum upload row's cancel control by opening a confirmation dialog. The
 * dialog's negative button only closes it. The positive button stops the task's file uploads and
 * then cancels the task. Both button listeners receive this object, which is how they reach the
 * ForumUploadTask.
 */
package com.pelmevex.app251437.activity.My.fragment;

import androidx.core.content.ContextCompat;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import upload.ForumUploadTask;

public class DraftCancelListener implements android.view.View.OnClickListener {

    /**
     * Supplies the context used to build the dialog and to resolve its text colours.
     */
    public final UploadingTaskAdapter adapter;
    public final ForumUploadTask task;

    public DraftCancelListener(UploadingTaskAdapter adapter, ForumUploadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(android.view.View view) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.getContentView().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.getCancelButton().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        // The negative button gets DraftDismissListener and the positive button gets
        // DraftConfirmCancelListener, each with the same dialog so it can dismiss it.
        dialog.getCancelButton().setOnClickListener(new DraftDismissListener(this, dialog));
        dialog.getConfirmButton().setOnClickListener(new DraftConfirmCancelListener(this, dialog));
    }
}
