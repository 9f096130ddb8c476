// Stand-in for the maker's module library (com.qianfan.module_delegate_adapter): the base of the info-flow list adapters, one sub-adapter per module, with a footer state.
package com.qianfan.module_delegate_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BaseQfDelegateAdapter extends DelegateAdapter {
    /** Footer states: loading more, no more data, load failed, nothing shown. */
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_FAILED = 1106;
    public static final int FOOTER_GONE = 1107;

    public interface OnFooterClickListener {
        void onFooterClick(int footerState);
    }

    protected final Context mContext;
    protected final RecyclerView.RecycledViewPool viewPool;
    protected final List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    protected int footerState = FOOTER_GONE;
    protected OnFooterClickListener onFooterClickListener;

    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        super(layoutManager);
        this.mContext = context;
        this.viewPool = viewPool;
    }

    /** Reads a module's data (a JSON object) as the given bean; null when it is not JSON. */
    @SuppressWarnings("unchecked")
    public static <T> T getInfoFlowEntity(Object data, Class<T> clazz) {
        try {
            return JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public List<DelegateAdapter.Adapter> getAdapters() {
        return adapters;
    }

    public void addAdapter(DelegateAdapter.Adapter adapter) {
        adapters.add(adapter);
        setAdapters(adapters);
    }

    public void cleanData() {
        adapters.clear();
        setAdapters(adapters);
    }

    @SuppressWarnings("unchecked")
    public <A> List<A> findAdaptersByType(Class<A> type) {
        List<A> list = new ArrayList<>();
        for (DelegateAdapter.Adapter adapter : adapters) {
            if (type.isInstance(adapter)) {
                list.add((A) adapter);
            }
        }
        return list;
    }

    /** Position in the whole list of the first row of the first sub-adapter of the type, or -1. */
    public int findAdapterPositionByType(Class<?> type) {
        int position = 0;
        for (DelegateAdapter.Adapter adapter : adapters) {
            if (type.isInstance(adapter)) {
                return position;
            }
            position += adapter.getItemCount();
        }
        return -1;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        onFooterClickListener = listener;
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    /** For the footer row: passes a click on it on with the current state. */
    protected void onFooterClicked() {
        if (onFooterClickListener != null) {
            onFooterClickListener.onFooterClick(footerState);
        }
    }
}
