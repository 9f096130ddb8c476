/*
 * Base for red-packet dialog fragments that adds only window setup; the view and dialog creation
 * overrides hand straight back to BaseDialogFragment. configureWindow anchors the window to the
 * bottom with a transparent background. When a current activity is known, it sizes the window to
 * full width and to screen height minus 50 dp and the status bar. It also turns off visible
 * dimming, applies the red-packet window animation style and makes the window non-touch-modal.
 */
package com.pelmevex.app251437.wedgit.dialog.RedPacketDialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseDialogFragment;
import com.pelmevex.app251437.util.ScreenUtil;

public abstract class RedPacketDialogBase extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected void configureWindow(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams lp;

        if(MyApplication.getInstance().getCurrentActivity()!=null){

            // For example, a 1920 px screen, 50 dp as 150 px and a 72 px status bar give a window
            // 1698 px tall.
            int h= ScreenUtil.getScreenHeight(getContext())- ScreenUtil.dp2px(getContext(),50f)- ScreenUtil.getStatusBarHeight(MyApplication.getInstance().getCurrentActivity());
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }


        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp = dialog.getWindow().getAttributes();

        // FLAG_DIM_BEHIND is set, but with a dim amount of 0 the content behind stays undarkened.
        lp.dimAmount = 0f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow()
                .setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.RedPacketDialogTheme);
        // With FLAG_NOT_TOUCH_MODAL, touches outside the window's bounds pass to the windows
        // behind instead of being blocked.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

}
