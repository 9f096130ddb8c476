// Stand-in for the maker's base library (com.qianfanyun.base): the gift panel. Gifts are paid, and no pay service is linked, so it tells the user and sends nothing.
package com.qianfanyun.base.wedgit.dialog.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.pelmevex.app251437.MyApplication;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

public class GiftDialog extends DialogFragment {
    private GiftSourceEntity source;

    public void showDialog(FragmentManager manager, GiftSourceEntity source) {
        this.source = source;
        show(manager, "gift");
    }

    public void show(FragmentManager manager, GiftSourceEntity source) {
        showDialog(manager, source);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage("暂不支持送礼物").setPositiveButton("知道了", null).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        GiftResultEvent event = new GiftResultEvent();
        event.setIsSuccess(0);
        if (source != null) {
            event.setType(source.getType());
            event.setTargetId(source.getTargetId());
        }
        MyApplication.getBus().post(event);
    }
}
