/*
 * Provides one full-height status row to a vlayout DelegateAdapter. The row shows a LoadingView
 * spinner until setLoadFailed switches it to a failure display carrying a server code. viewState
 * starts at 1 and is only ever set to 2 here, so once failed, this instance cannot return to the
 * loading display.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.LoadingView;

public class LoadingStateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context context;

    /**
     * A value of 1 binds the loading spinner; any other value binds the failure view with
     * failureCode.
     */
    private int viewState = 1;

    private int failureCode;

    public LoadingStateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.a.g();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder loadingVM = new BaseViewHolder(new LoadingView(context));
        return loadingVM;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        LoadingView view = (LoadingView) holder.getView();
        // Uses the same height rule as EmptyLoginAdapter: screen height less 95 dp converted to
        // pixels, reapplied on each bind.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppConfig.screenHeight - ScreenUtil.dp2px(context, 95.0F)));
        if (viewState == 1) {
            view.showLoading(false);
        } else {
            view.showFailed(false, failureCode);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    /**
     * State and code are stored before notifyDataSetChanged, so the bind that follows reads the
     * failure values.
     */
    public void setLoadFailed(int serverFailureCode, View.OnClickListener listener) {
        viewState = 2;
        failureCode = serverFailureCode;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return 1014;
    }
}
