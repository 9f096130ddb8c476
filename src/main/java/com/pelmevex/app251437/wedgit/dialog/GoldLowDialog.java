/*
 * Shows a dialog with a description and two buttons: the left one dismisses it, and the right one
 * opens a web link supplied by the caller and then dismisses it. The description and link setters
 * write to bound view fields, so they work only after the view binding has run.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseDialog;
import com.pelmevex.app251437.util.IntentHelper;

public class GoldLowDialog extends BaseDialog {

    /**
     * Set in initViews from getContext() and read when the right button is tapped.
     */
    Context context;

    @BindView(R.id.btn_left)
    Button btn_left;

    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.tv_des)
    TextView tv_des;

    public GoldLowDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_low;
    }

    @Override
    protected void initViews() {
        context = getContext();
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initListeners() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置描述
     */
    public GoldLowDialog setDescription(String des) {
        // A null description shows as the text "null" because of the string concatenation.
        this.tv_des.setText("" + des);
        return this;
    }

    /**
     * 底部点击
     */
    public GoldLowDialog setBottomLink(final String link) {
        // Until this is called, the right button gets no listener in this class; calling it again
        // replaces the link.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转
                IntentHelper.openWebUrl(context, link, null);
                dismiss();
            }
        });
        return this;
    }

    public static class GoldLowDialogFactory {
        public static GoldLowDialog create(Context context) {
            return new GoldLowDialog(context);
        }
    }

    public static class Factory {
        public static GoldLowDialog create(Context context) {
            return new GoldLowDialog(context);
        }
    }

}
