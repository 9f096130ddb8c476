package com.pelmevex.app251437.activity.My.fragment;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * Dismisses the confirmation dialog and leaves the task running.
 */
public class DraftDismissListener implements android.view.View.OnClickListener {

    public final DraftCancelListener cancelListener;
    public final Custom2btnDialog dialog;

    public DraftDismissListener(DraftCancelListener cancelListener, Custom2btnDialog dialog) {
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
