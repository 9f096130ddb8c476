/*
 * Closes the cancel dialog for an old forum publish task and does not change the task.
 */
package com.pelmevex.app251437.activity.My.fragment;

import com.pelmevex.app251437.wedgit.ConfirmDialog2;

public class OldTaskDismissListener implements android.view.View.OnClickListener {

    public final OldTaskCancelListener cancelListener;
    public final ConfirmDialog2 dialog;

    public OldTaskDismissListener(OldTaskCancelListener cancelListener, ConfirmDialog2 dialog) {
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        // Dismissal is the only effect, so the task keeps its current state.
        dialog.dismiss();
    }
}
