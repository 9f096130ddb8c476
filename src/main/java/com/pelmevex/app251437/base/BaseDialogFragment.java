/*
 * Builds a dialog without a title whose view is the subclass layout wrapped in a FrameLayout, with
 * a LoadingView stacked on top. All setup hooks run inside onCreateView in a fixed order, before
 * the view is returned. The three window hooks run on every onStart once the dialog and its window
 * exist.
 */
package com.pelmevex.app251437.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.pelmevex.app251437.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * 对话框 Fragment 基类：用 getLayoutId 的布局，绑定 ButterKnife 后依次调用初始化钩子；
 * 显示时调用窗口钩子（setupWindow / configureWindow / adjustWindow）调整窗口。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Added after the layout, so it draws above it; null until onCreateView.
     */
    private LoadingView loadingView;

    protected abstract int getLayoutId();

    /** 盖在布局上的加载 / 失败 / 空数据状态层 */
    private View viewRoot;

    /** getLayoutId 布局的根视图（供视图绑定类 bind） */
    public View getViewRoot() {
        return viewRoot;
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
    }

    protected void initWidgets() {
    }

    protected void initProgress() {
    }

    protected void bindGoldListener() {
    }

    protected void setupWindow(Dialog dialog) {
    }

    protected void configureWindow(Dialog dialog) {
    }

    protected void adjustWindow(Dialog dialog) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the dialog gets its content view, which DialogFragment sets
        // after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutId(), container, false);
        viewRoot = content;
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.addView(content);
        loadingView = new LoadingView(inflater.getContext());
        view.addView(loadingView);
        // Bound against the wrapper, so views in the layout and the loading view both resolve; no
        // Unbinder is kept.
        ButterKnife.bind(this, view);
        // getView() is still null inside these hooks, because the fragment receives the view only
        // when this method returns; use getViewRoot instead.
        initWidgets();
        initProgress();
        initView();
        initViews();
        initData();
        initListener();
        setListeners();
        bindGoldListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then no hook runs.
        // When it is shown, the hooks run again on every restart, after super.onStart has shown
        // the dialog.
        if (dialog != null && dialog.getWindow() != null) {
            setupWindow(dialog);
            configureWindow(dialog);
            adjustWindow(dialog);
        }
    }
}
