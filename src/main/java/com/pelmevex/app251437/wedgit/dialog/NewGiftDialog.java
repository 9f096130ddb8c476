/*
 * Presents a full-screen gift dialog fragment whose button either opens NewGiftGetDialog for a
 * logged-in user or sends a guest to LoginActivity. onCreateView binds the views and runs
 * initData, which sets the button label and optional gold name and then attaches listeners.
 * onStart sizes and styles the window once the dialog exists. The button handler passes the gift
 * text and mall URL fields on to whichever path it takes.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.entity.gold.JudgeNewGiftEntity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;

/**
 * @Description :    新用户金币弹框
 */

public class NewGiftDialog extends android.support.v4.app.DialogFragment {

    @BindView(R.id.btn_login_get)
    Button btnLoginGet;
    @BindView(R.id.imv_close)
    ImageView imv_close;
    @BindView(R.id.tv_gold_num)
    TextView tv_gold_num;
    @BindView(R.id.tv_gold_name)
    TextView tv_gold_name;
    private String giftBackStr, mallUrl;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // DialogTheme supplies the dialog style; the content comes from onCreateView.
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(getContext(), R.layout.dialog_new_gift, container);

        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The label depends on the login state read at creation and is not refreshed while the
        // dialog stays open.
        if (UserManager.getInstance().isLoggedIn()) {
            btnLoginGet.setText("立即领取");
        } else {
            btnLoginGet.setText("登录领取");
        }
        // Needs both a config and a non-empty gold name; otherwise the layout's default text
        // stays.
        if (ConfigManager.getInstance().getConfig() != null&& !StringUtils.isEmpty(ConfigManager.getInstance().getGoldName())){
            tv_gold_name.setText(ConfigManager.getInstance().getGoldName());//设置商城金币名称
        }
        initListeners();
    }

    private void initListeners() {


        imv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        btnLoginGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before either path runs.
                dismiss();
                if (UserManager.getInstance().isLoggedIn()) {
                    NewGiftGetDialog.NewGiftGetDialogFactory.create().setGoldNum(giftBackStr).setShopUrl(mallUrl).showIn(getFragmentManager());
                } else {
                    // For guests, the gift text and mall URL are stored on MyApplication through
                    // setJudgeNewData before LoginActivity starts.
                    JudgeNewGiftEntity.DataEntity entity = new JudgeNewGiftEntity.DataEntity();
                    entity.setGift_back_str(giftBackStr);
                    entity.setMall_url(mallUrl);
                    MyApplication.getInstance().setJudgeNewData(entity);
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is adjusted in onStart because the dialog and its window exist by then.
        WindowManager.LayoutParams params;

        //设置大小
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window spans the full display size. ColorDrawable(0) makes the background
        // transparent, and the dimAmount of 0.65 below darkens what lies behind.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置dialog背景透明度
        params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.65f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }
}
