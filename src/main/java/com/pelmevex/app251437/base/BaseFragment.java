/*
 * Wraps the subclass layout in a FrameLayout with a LoadingView on top and binds ButterKnife to
 * that wrapper. It then runs the setup hooks from onViewCreated in the order initArgs, prepare,
 * init, initView, initViews, initData, onViewReady. Several fields hold the same object under
 * different names: the context, the loading view and the layout root. Each group is assigned
 * together, in onAttach or onCreateView. Bindings are released in onDestroyView.
 */
package com.pelmevex.app251437.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevex.app251437.wedgit.LoadingView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：用 getLayoutId 的布局建视图，上面盖一层 LoadingView，绑定 ButterKnife 后调用初始化钩子
 * （子类按需覆盖 init / initView / initViews / initData 之一）。
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Context mContext;
    /** 同 context（另一版本的名字） */
    protected Context baseContext;
    protected Activity activity;
    protected LoadingView loadingView;
    protected LoadingView mLoadingView;
    /** 同 loadingView（另一版本的名字） */
    protected LoadingView stateView;
    protected View rootView;
    protected View mRootView;
    private Unbinder unbinder;

    /** 布局 id；子类覆盖 getLayoutId 或 getLayoutResId 之一 */
    public int getLayoutId() {
        // Subclasses must override one of these two methods; with neither, the id is 0 and
        // inflation fails.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** 读取 getArguments()，在其他初始化钩子之前调用 */
    protected void initArgs() {
    }

    /** 另一版本的一次性设置钩子（AlbumFragment 在 onActivityCreated 里调用） */
    protected void initFragment() {
    }

    /** 所有初始化钩子之后调用 */
    protected void onViewReady() {
    }

    /** 回到顶部 */
    public void scrollToTop() {
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    public void initData() {
    }

    /** 初始化钩子之前运行，供基类扩展 */
    void prepare() {
    }

    /** 主页底部标签被再次点击 */
    public void onTabReselected() {
    }

    /** 回到顶部并刷新，列表页覆盖 */
    public void scrollToTopAndRefresh() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All three context fields point to the same object; activity is taken here, so it is set
        // before any hook runs.
        this.context = context;
        this.mContext = context;
        this.baseContext = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Inflated with the wrapper as parent but not attached, so the layout's own params are
        // built as FrameLayout params; addView then attaches it.
        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content);
        loadingView = new LoadingView(inflater.getContext());
        mLoadingView = loadingView;
        stateView = loadingView;
        // Added last, so it draws above the content.
        root.addView(loadingView);
        rootView = content;
        mRootView = content;
        // Bound against the wrapper, not the content, so ids in both resolve.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run here rather than in onCreateView, so getView() is already set; initArgs
        // goes first so the later hooks can use the arguments.
        initArgs();
        prepare();
        init();
        initView();
        initViews();
        initData();
        onViewReady();
    }

    /** getLayoutId 布局的根视图 */
    public View getContentView() {
        return rootView;
    }

    /** 同 getContentView（供视图绑定类 bind） */
    public View getViewRoot() {
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second onDestroyView does not unbind again.
            unbinder = null;
        }
    }
}
