/*
 * Closes the cancel dialog for a forum upload task and does not change the task.
 */
package com.pelmevex.app251437.activity.My.fragment;

import com.pelmevex.app251437.wedgit.ConfirmDialog2;

public class DraftDismissListener implements android.view.View.OnClickListener {

    public final DraftCancelListener cancelListener;
    public final ConfirmDialog2 dialog;

    public DraftDismissListener(DraftCancelListener cancelListener, ConfirmDialog2 dialog) {
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        // Only the dialog is dismissed, so the upload row is left as it was.
        dialog.dismiss();
    }
}
