/*
 * Shows a two-button message dialog. The left button closes it; the right button, once
 * setRightAction is called, opens a web address and closes. The base class supplies the layout and
 * calls initData and initListeners. The chaining setters write straight into the bound views.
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

public class RankLowDialog extends BaseDialog {

    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;

    Context context32;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rank_low;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The right button's handler reads this context at click time, so it stays null until this
        // runs.
        context32 = this.getContext();
    }

    @Override
    protected void initListeners() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public RankLowDialog(Context context) {
        super(context);
    }


    public RankLowDialog setDesText(String text) {
        // Appending "" turns a null text into the word "null".
        tv_des.setText(text + "");
        return this;
    }

    public RankLowDialog setRightAction(final String url) {
        // Without this call the right button gets no handler from this class, and a second call
        // replaces the first handler.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentHelper.openWebUrl(context32, url, null);
                dismiss();
            }
        });
        return this;
    }

    public static class RankLowDialogFactory {
        public static RankLowDialog create(Context context) {
            final RankLowDialog dialog = new RankLowDialog(context);
            return dialog;
        }
    }
}
