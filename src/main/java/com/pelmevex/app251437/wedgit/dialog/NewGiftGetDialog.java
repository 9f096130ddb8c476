/*
 * Shows a full-screen dialog fragment with a gold amount and a button that opens a stored link.
 * Callers build it through the factory, set the gold text and link with the chaining setters, then
 * call showIn. The base class inflates getLayoutId's layout and calls setupWindow, initData and
 * setListeners. goldNum is read only when initData fills the text view, while shopUrl is read at
 * click time.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseDialogFragment;
import com.pelmevex.app251437.util.ScreenUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class NewGiftGetDialog extends BaseDialogFragment {

    @BindView(R.id.imv_close)
    ImageView imvClose;

    @BindView(R.id.imv_gift)
    ImageView imvGift;

    @BindView(R.id.tx_gold_num)
    TextView txGoldNum;

    @BindView(R.id.btn_login_get)
    Button imvEnterShop;

    @BindView(R.id.ll_gold)
    AutoLinearLayout llGold;

    private String shopUrl;
    private String goldNum;

    @Override
    protected void setupWindow(Dialog dialog) {
        // Sizes the window to the display's full pixel width and height and makes the window's own
        // background transparent so only the layout draws. It also sets the dim amount behind the
        // dialog to 0.65.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_gift_get;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Concatenation turns a null goldNum into the text "null", so setGoldNum must run before
        // this. A later setGoldNum call does not change the shown text, because the setter never
        // touches the view.
        txGoldNum.setText("" + goldNum);
    }

    public void showIn(FragmentManager fragmentManager) {
        this.show(fragmentManager, "newGiftGet");
    }

    @Override
    protected void setListeners() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imvEnterShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopUrl is read here at tap time, so it may be set at any point before the
                // button is pressed.
                ScreenUtil.openLink(getContext(), shopUrl);
                dismiss();
            }
        });
    }

    public NewGiftGetDialog setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
        return this;
    }

    public NewGiftGetDialog setGoldNum(String goldNum) {
        this.goldNum = goldNum;
        return this;
    }

    public static class NewGiftGetDialogFactory {
        public static NewGiftGetDialog create() {
            final NewGiftGetDialog dialog = new NewGiftGetDialog();
            return dialog;
        }
    }
}
