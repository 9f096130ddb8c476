/*
 * A bottom sheet for one reply that handles only cancel and the admin link itself. It uses the
 * same layout as PaiReplyDialog. The caller supplies the behaviour of the copy and report rows
 * through setCopyListener and setReportListener, and can relabel the report row through
 * getReportView. Until those setters are called, the copy and report rows do nothing when tapped.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.util.IntentHelper;

public class SimpleReplyDialog extends Dialog {

    TextView copyView;
    TextView reportView;
    TextView cancelView;
    TextView managerView;
    Context context;
    /**
     * Used only to build the admin URL.
     */
    int replyId;

    /**
     * Returns the report row so the caller can set its text or visibility.
     */
    public TextView getReportView() {
        return reportView;
    }

    public SimpleReplyDialog(Context context, int replyId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.replyId = replyId;
        initView();
    }


    /**
     * The content view is set first, because bindViews looks the rows up in the window.
     */
    public void initView() {
        setContentView(R.layout.pai_reply_dialog);
        bindViews();
        setupWindow();
        setupListeners();
    }

    private void bindViews() {
        // The inflated view is not kept. The fields come from the window content.
        LayoutInflater.from(context).inflate(R.layout.pai_reply_dialog, null);
        copyView = (TextView) getWindow().findViewById(R.id.copy);
        cancelView = (TextView) getWindow().findViewById(R.id.cancel);
        reportView = (TextView) getWindow().findViewById(R.id.report);
        managerView = (TextView) getWindow().findViewById(R.id.tv_manager);

        // The admin row is visible only when the application-wide admin flag is set.
        if (MyApplication.getInstance().getIsAdmin()) {
            managerView.setVisibility(View.VISIBLE);
        } else {
            managerView.setVisibility(View.GONE);
        }
    }

    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }


    /**
     * Only cancel and the admin row are wired here. Copy and report wait for the public setters.
     */
    private void setupListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        managerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the URL as replyManageUrl followed by the decimal replyId.
                String url = ApiUrls.replyManageUrl + "" + replyId;
                IntentHelper.openWebUrl(context, url, null);
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier copy handler. The caller's handler must close the sheet itself if it
     * should close.
     */
    public void setCopyListener(View.OnClickListener listener) {
        copyView.setOnClickListener(listener);
    }

    /**
     * Replaces any earlier report handler. The caller's handler must close the sheet itself if it
     * should close.
     */
    public void setReportListener(View.OnClickListener listener) {
        reportView.setOnClickListener(listener);
    }

}
