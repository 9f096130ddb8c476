package com.pelmevex.app251437.activity.My.fragment;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * Dismisses the confirmation dialog and leaves the task running.
 */
public class OldTaskDismissListener implements android.view.View.OnClickListener {

    public final OldTaskCancelListener cancelListener;
    public final Custom2btnDialog dialog;

    public OldTaskDismissListener(OldTaskCancelListener cancelListener, Custom2btnDialog dialog) {
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
