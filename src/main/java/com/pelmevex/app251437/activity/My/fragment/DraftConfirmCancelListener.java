/*
 * Performs the cancel once the user confirms it, reaching the ForumUploadTask through the
 * DraftCancelListener that built the dialog.
 */
package com.pelmevex.app251437.activity.My.fragment;

import com.pelmevex.app251437.wedgit.ConfirmDialog2;

import upload.FileUploadTask;

import java.util.List;

import listener.NoDoubleClickListener;

public class DraftConfirmCancelListener extends NoDoubleClickListener {

    public final DraftCancelListener cancelListener;
    public final ConfirmDialog2 dialog;

    public DraftConfirmCancelListener(DraftCancelListener cancelListener, ConfirmDialog2 dialog) {
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(android.view.View view) {
        // Each file upload in the task is stopped first, then the task itself is cancelled, and
        // the dialog is closed last.
        List<FileUploadTask> uploadTasks = cancelListener.task.getFileUploadTasks();
        for (FileUploadTask uploadTask : uploadTasks) {
            uploadTask.stop();
        }

        cancelListener.task.cancel();
        dialog.dismiss();
    }
}
