/*
 * Shows one Pai row in a vlayout feed and leaves nearly all of its work to InfoFlowPaiHolder.
 * Binding happens only in onBindViewHolderWithOffset. That call gives the holder the entity, the
 * offset total, the fragment manager, the InfoFlowAdapter2 callback, this adapter and one
 * SparseBooleanArray. getPaiEntity lets outside code read the entity this block was built with.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter2;
import com.pelmevex.app251437.activity.infoflow2.holder.InfoFlowPaiHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;

public class PaiAdapter extends DelegateAdapter.Adapter<InfoFlowPaiHolder> {

    private Context context;

    private android.support.v4.app.FragmentManager fragmentManager;

    private InfoFlowAdapter2 callback;

    private InfoFlowPaiEntity paiEntity;

    private LayoutInflater inflater;

    /**
     * Created once in the constructor and passed to the holder on every bind. Whatever the holder
     * writes here survives rebinding and view recycling for as long as this adapter lives.
     */
    private SparseBooleanArray checkedStates;

    public PaiAdapter(Context context, InfoFlowPaiEntity paiEntity, android.support.v4.app.FragmentManager fragmentManager,
                      InfoFlowAdapter2 callback) {
        this.context = context;
        this.paiEntity = paiEntity;
        this.fragmentManager = fragmentManager;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
        checkedStates = new SparseBooleanArray();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 121;
    }

    @Override
    public InfoFlowPaiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is fetched once in the constructor and reused for every holder.
        return new InfoFlowPaiHolder(inflater.inflate(R.layout.item_info_flow_pai, parent, false));
    }

    /**
     * Left empty because the offset variant does all the binding.
     */
    @Override
    public void onBindViewHolder(InfoFlowPaiHolder holder, int position) {
    }

    @Override
    protected void onBindViewHolderWithOffset(InfoFlowPaiHolder holder, int position, int offsetTotal) {
        // offsetTotal is the row's position in the whole combined feed rather than its index
        // within this one-row block.
        holder.bindPaiItem(context, paiEntity, offsetTotal, fragmentManager, callback, this, checkedStates);
    }

    /**
     * Returns the same entity object that was given to the constructor.
     */
    public InfoFlowPaiEntity getPaiEntity() {
        return paiEntity;
    }
}
