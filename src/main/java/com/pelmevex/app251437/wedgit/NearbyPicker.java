/*
 * Shows a list dialog of five age ranges and passes the tapped index, 0 to 4, to the listener;
 * index 0 is the 不限 entry.
 */
package com.pelmevex.app251437.wedgit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 年龄段选择：不限、18-22、23-26、27-35、35以上，选中后回调序号
 */
public class NearbyPicker {

    public interface AgeSelectListener {
        void onAgeSelected(int ageFilter);
    }

    private static final String[] AGES = {"不限", "18-22岁", "23-26岁", "27-35岁", "35岁以上"};
    private final Context context;
    private AgeSelectListener listener;

    public NearbyPicker(Context context) {
        this.context = context;
    }

    public void setAgeSelectListener(AgeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new dialog on each call; with no listener set, a tap only closes the dialog.
     */
    public void show() {
        new AlertDialog.Builder(context).setItems(AGES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onAgeSelected(which);
                }
            }
        }).show();
    }
}
