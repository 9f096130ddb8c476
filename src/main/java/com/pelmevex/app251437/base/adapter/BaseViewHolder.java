package com.pelmevex.app251437.base.adapter;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.wedgit.YcNineImageLayout.YcNineGridView;

/**
 * 通用的 ViewHolder：按 id 缓存子视图，提供常用的设置方法；也用作列表底部的"加载更多"行
 * （item_footer 布局：pro_footer、tv_footer_loadmore、tv_footer_nomore、tv_footer_again）。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** 底部行的状态：加载中、可加载更多、没有更多、加载失败（点击重试） */
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_LOAD_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_FAILED = 1106;

    private final SparseArray<View> views = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 整行视图 */
    public final View footerView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        footerView = itemView;
    }

    /** 整行视图 */
    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public <T extends View> T findViewById(int id) {
        return getView(id);
    }

    public <T extends View> T findView(int id) {
        return getView(id);
    }

    /** 九宫格图片：id 处的 YcNineGridView 记下动态（作 tag）并显示其图片 */
    public void bindImageLayout(int position, int id, InfoFlowPaiEntity entity) {
        YcNineGridView grid = findImageLayout(id);
        if (grid != null && entity != null) {
            grid.setTag(entity);
            grid.loadImages(entity, false, entity.getIs_ad());
        }
    }

    /** id 处的九宫格，tag 设为 entity（滚动停止后按 tag 重新加载图片） */
    public YcNineGridView getImageLayout(int id, InfoFlowPaiEntity entity) {
        YcNineGridView grid = findImageLayout(id);
        if (grid != null) {
            grid.setTag(entity);
        }
        return grid;
    }

    public YcNineGridView findImageLayout(int id) {
        View view = getView(id);
        return view instanceof YcNineGridView ? (YcNineGridView) view : null;
    }

    public Handler getHandler() {
        return handler;
    }

    public BaseViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setImageUrl(int id, String url) {
        ((SimpleDraweeView) getView(id)).setImageURI(Uri.parse("" + url));
        return this;
    }

    public BaseViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setGone(int id) {
        getView(id).setVisibility(View.GONE);
        return this;
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    private void show(int id, boolean visible) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** 按状态显示底部行；失败时点击"重试"向 handler 发出 FOOTER_LOADING */
    public void bindFooter(int status, final Handler target) {
        show(R.id.pro_footer, status == FOOTER_LOADING);
        show(R.id.tv_footer_loadmore, status == FOOTER_LOAD_MORE);
        show(R.id.tv_footer_nomore, status == FOOTER_NO_MORE);
        show(R.id.tv_footer_again, status == FOOTER_FAILED);
        View again = getView(R.id.tv_footer_again);
        if (again != null) {
            again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (target != null) {
                        target.sendEmptyMessage(FOOTER_LOADING);
                    }
                }
            });
        }
    }
}
