// Stand-in for vlayout's DelegateAdapter: one RecyclerView adapter concatenating the rows of its sub-adapters.
package com.alibaba.android.vlayout;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final Map<Adapter, RecyclerView.AdapterDataObserver> observers = new HashMap<>();
    /** View type handed to the RecyclerView -> adapter that creates its holders, and the type that adapter knows. */
    private final SparseArray<Adapter> typeAdapters = new SparseArray<>();
    private final SparseArray<Integer> typeLocal = new SparseArray<>();
    private final Map<Adapter, SparseArray<Integer>> globalTypes = new HashMap<>();
    private int nextType = 1 << 20;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    /** With hasConsistItemType, equal view types of different sub-adapters share holders. */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        // The layout manager is ignored here, unlike vlayout, which keeps it and hands it each
        // sub-adapter's LayoutHelper; onCreateLayoutHelper is never called, so every row falls to
        // the plain vertical list of VirtualLayoutManager.
        this.hasConsistItemType = hasConsistItemType;
    }

    public void setAdapters(List<Adapter> list) {
        for (Map.Entry<Adapter, RecyclerView.AdapterDataObserver> e : observers.entrySet()) {
            e.getKey().unregisterAdapterDataObserver(e.getValue());
        }
        observers.clear();
        adapters.clear();
        if (list != null) {
            for (Adapter adapter : list) {
                addObserved(adapters.size(), adapter);
            }
        }
        notifyDataSetChanged();
    }

    /** setAdapters. */
    public void b(List<Adapter> list) {
        setAdapters(list);
    }

    private void addObserved(int index, final Adapter adapter) {
        adapters.add(index, adapter);
        if (observers.containsKey(adapter)) {
            return;
        }
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                int offset = offsetOf(adapter);
                if (offset >= 0) {
                    notifyItemRangeChanged(offset + start, count);
                }
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                int offset = offsetOf(adapter);
                if (offset >= 0) {
                    notifyItemRangeChanged(offset + start, count, payload);
                }
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                int offset = offsetOf(adapter);
                if (offset >= 0) {
                    notifyItemRangeInserted(offset + start, count);
                }
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                int offset = offsetOf(adapter);
                if (offset >= 0) {
                    notifyItemRangeRemoved(offset + start, count);
                }
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        observers.put(adapter, observer);
    }

    /** The position of the adapter's first row in this adapter, or -1 when it is not a sub-adapter. */
    private int offsetOf(Adapter adapter) {
        int offset = 0;
        for (Adapter a : adapters) {
            if (a == adapter) {
                return offset;
            }
            offset += a.getItemCount();
        }
        return -1;
    }

    /** The sub-adapter index holding a position, or -1. */
    private int indexAt(int position) {
        int offset = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < offset + count) {
                return i;
            }
            offset += count;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (Adapter a : adapters) {
            total += a.getItemCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int index = indexAt(position);
        if (index < 0) {
            return RecyclerView.INVALID_TYPE;
        }
        Adapter adapter = adapters.get(index);
        int local = adapter.getItemViewType(position - offsetOf(adapter));
        if (hasConsistItemType) {
            typeAdapters.put(local, adapter);
            typeLocal.put(local, local);
            return local;
        }
        SparseArray<Integer> types = globalTypes.get(adapter);
        if (types == null) {
            types = new SparseArray<>();
            globalTypes.put(adapter, types);
        }
        Integer global = types.get(local);
        if (global == null) {
            // Types are numbered from 1 << 20 in the order they are first met, so the first new
            // pair gets 1048576 and the next 1048577; vlayout instead derives the type from the
            // local type and the sub-adapter's index, so the numbers differ, though each
            // sub-adapter and local type pair still maps to one type.
            global = nextType++;
            types.put(local, global);
            typeAdapters.put(global, adapter);
            typeLocal.put(global, local);
        }
        return global;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Adapter adapter = typeAdapters.get(viewType);
        if (adapter == null) {
            throw new IllegalStateException("No sub-adapter for view type " + viewType);
        }
        return adapter.onCreateViewHolder(parent, typeLocal.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = indexAt(position);
        if (index < 0) {
            return;
        }
        Adapter adapter = adapters.get(index);
        int local = position - offsetOf(adapter);
        adapter.onBindViewHolder(holder, local);
        adapter.onBindViewHolderWithOffset(holder, local, position);
    }

    /** A part of the list: a plain adapter that also names the LayoutHelper its rows use. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder with the row's position in the whole list. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }
}
