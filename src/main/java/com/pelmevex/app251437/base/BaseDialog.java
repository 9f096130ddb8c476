/*
 * Full-screen base dialog: the constructor inflates the subclass layout, binds ButterKnife, then
 * calls initViews, initData and initListeners in that order; onStart sizes the window to the
 * screen with a transparent background, 0.65 dim and a custom animation.
 */
package com.pelmevex.app251437.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ScreenUtil;

public abstract class BaseDialog extends Dialog {

    Context context;

    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // Runs inside the constructor, so the subclass's field initializers have not yet run when
        // the three hooks are called.
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        setContentView(view);
        // Binding comes before the hooks so bound views are ready in initViews.
        ButterKnife.bind(this, view);
        initViews();
        initData();
        initListeners();
    }


    @Override
    protected void onStart() {
        super.onStart();
        //宽度和高度设为屏幕的宽高
        getWindow().setLayout(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(context));

        //dialog背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }
}
