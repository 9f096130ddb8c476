/*
 * Lists the strings of one array resource in a dialog and posts the chosen item as a ProfileInfo
 * on the application bus.
 */
package com.pelmevex.app251437.wedgit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.profile.ProfileInfo;

/**
 * 从字符串数组资源里选一项（个人资料的身高、学历等）
 */
public class OptionPickerDialog {

    private final Context context;
    private final int arrayId;

    public OptionPickerDialog(Context context, int arrayId) {
        this.context = context;
        this.arrayId = arrayId;
    }

    /**
     * 显示选项；选中后在事件总线上发出 ProfileInfo：level 为 type，nickname 为选中的文字，
     * age 为选中的序号（身高 type 1、体重 type 2 时为 1 表示选了带单位的数值，0 表示没有）。
     */
    public void showWithType(final int type) {
        // The array is loaded on each show, and the click listener indexes this same array.
        final String[] items = context.getResources().getStringArray(arrayId);
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProfileInfo info = new ProfileInfo();
                info.setLevel(type);
                info.setNickname(items[which]);
                // Types 1 and 2 store a flag instead of the index: 1 when the whole text ends in
                // digits followed by uppercase CM or KG, so 170CM gives 1, and any other text
                // gives 0.
                boolean measure = type == 1 || type == 2;
                info.setAge(measure ? (items[which].matches(".*\\d+(CM|KG)") ? 1 : 0) : which);
                MyApplication.getBus().post(info);
            }
        }).show();
    }
}
