/*
 * A bottom-anchored action sheet that uses the same row layout as the admin sheet but performs no
 * actions itself. The constructor inflates the layout, sizes the window and binds click handlers.
 * configure then hides rows by ownership and admin status and stores the listener. Each row click
 * except cancel is passed to the matching listener method, so the caller decides what happens and
 * whether the sheet closes.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public class PaiItemDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LinearLayout rootView;
    private LinearLayout managerItem, copyItem, blacklistItem, deleteItem, reportItem, cancelItem;

    /**
     * Stays null until configure runs, and each click checks for null, so row clicks before then
     * do nothing.
     */
    public PaiItemActionListener listener;

    public PaiItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pai_item, null);
        setContentView(rootView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(ScreenUtil.getScreenWidth(this.context), LinearLayout.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        bindViews();
    }

    private void bindViews() {
        managerItem = (LinearLayout) rootView.findViewById(R.id.pai_item_manager);
        copyItem = (LinearLayout) rootView.findViewById(R.id.pai_item_copy);
        blacklistItem = (LinearLayout) rootView.findViewById(R.id.pai_item_blacklist);
        deleteItem = (LinearLayout) rootView.findViewById(R.id.pai_item_delete);
        reportItem = (LinearLayout) rootView.findViewById(R.id.pai_item_report);
        cancelItem = (LinearLayout) rootView.findViewById(R.id.pai_item_cancel);

        managerItem.setOnClickListener(this);
        copyItem.setOnClickListener(this);
        blacklistItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        reportItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only cancel closes the sheet here. For the other rows the listener has to call dismiss.
        switch (view.getId()) {
            case R.id.pai_item_manager:
                if (listener != null) listener.onManager();
                break;
            case R.id.pai_item_copy:
                if (listener != null) listener.onCopy();
                break;
            case R.id.pai_item_blacklist:
                if (listener != null) listener.onBlacklist();
                break;
            case R.id.pai_item_delete:
                if (listener != null) listener.onDelete();
                break;
            case R.id.pai_item_report:
                if (listener != null) listener.onReport();
                break;
            case R.id.pai_item_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Call this after construction, because the row views are bound in the constructor. It only
     * ever hides rows, so calling it again cannot bring back a row that is already hidden.
     */
    public void configure(boolean isSelf, boolean isAdmin, PaiItemActionListener listener) {
        if (isSelf) {
            blacklistItem.setVisibility(View.GONE);
            reportItem.setVisibility(View.GONE);
        } else {
            deleteItem.setVisibility(View.GONE);
        }

        if (! isAdmin) {
            managerItem.setVisibility(View.GONE);
        }

        this.listener = listener;
    }

    /** 各项的回调，默认不做事；实现方只覆盖用到的项 */
    public interface PaiItemActionListener {
        /**
         * onShare has no row in this sheet, so onClick never calls it.
         */
        default void onManager() {}
        default void onCopy() {}
        default void onBlacklist() {}
        default void onDelete() {}
        default void onReport() {}
        default void onShare() {}
    }
}
