/*
 * Supplies one full-height placeholder row to a vlayout DelegateAdapter. The row wraps a
 * LoadingView shown in its empty state with a fixed image and message, and a tap on that empty
 * view opens LoginActivity. getItemCount always returns 1, so adding this adapter to the composed
 * list always adds exactly one row.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.LoadingView;

public class EmptyLoginAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context context;

    public EmptyLoginAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.a.g();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a LoadingView built in code rather than inflated, so the parent
        // ViewGroup is not used.
        BaseViewHolder loadingVM = new BaseViewHolder(new LoadingView(context));
        return loadingVM;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final LoadingView view = (LoadingView) holder.getView();
        // Layout params are reset on every bind: the height is the stored screen height minus 95
        // dp as converted by ScreenUtil.dp2px. For example, if that conversion yields 285 px, a
        // 1920 px screen gives a 1635 px row.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppConfig.screenHeight - ScreenUtil.dp2px(context, 95.0F)));
        view.showEmpty(R.mipmap.draft_empty, context.getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
        view.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //跳转到登陆页面
                Intent intent = new Intent(context, LoginActivity.class);
                // The listener opens login on every tap; nothing here checks whether a user is
                // already logged in.
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // LoadingStateAdapter returns this same view type and builds the same holder class, so a
        // holder made by either adapter binds correctly in the other.
        return 1014;
    }
}
