package com.pelmevex.app251437.activity.My.fragment;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * Dismisses the confirmation dialog and leaves the task running.
 */
public class PaiTaskDismissListener implements android.view.View.OnClickListener {

    public final PaiTaskCancelListener cancelListener;
    public final Custom2btnDialog dialog;

    public PaiTaskDismissListener(PaiTaskCancelListener cancelListener, Custom2btnDialog dialog) {
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
