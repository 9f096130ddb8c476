/*
 * Shows province entries as one name per row in a RecyclerView and reports a tapped entry to an
 * optional listener. setProvinces replaces the whole backing list and refreshes every row.
 * onBindViewHolder reads that list by position and attaches a click handler that forwards the
 * entry bound to that row.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.wallet.AddressAreaEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressProvinceAdapter extends RecyclerView.Adapter {
    private static final String TAG = AddressProvinceAdapter.class.getSimpleName();
    Context context;
    /**
     * Created empty in the constructor and never reassigned, only cleared and refilled by
     * setProvinces, so getItemCount is 0 until the first call.
     */
    List<AddressAreaEntity.AddressAreaData> provinces;
    private LayoutInflater inflater;
    private OnProvinceClickListener listener;

    public AddressProvinceAdapter(Context context) {
        this.context = context;
        provinces = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_address_province, parent, false);
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProvinceViewHolder) {
            ProvinceViewHolder provinceViewHolder = (ProvinceViewHolder) holder;
            // Final so the click handler below captures this row's entry; a recycled holder gets a
            // new handler on every bind, so a tap reports the entry last bound to that row.
            final AddressAreaEntity.AddressAreaData data = provinces.get(position);
            provinceViewHolder.nameView.setText(data.getName());
            provinceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps are ignored.
                    if (listener != null) {
                        listener.onProvinceClick(data);
                    }
                }
            });
        }
    }

    public void setProvinces(List<AddressAreaEntity.AddressAreaData> list) {
        // The entries are copied into the adapter's own list, so later adds or removes on the
        // caller's list do not change the rows shown.
        provinces.clear();
        provinces.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnProvinceClickListener(OnProvinceClickListener listener) {
        this.listener = listener;
    }

    public interface OnProvinceClickListener {
        void onProvinceClick(AddressAreaEntity.AddressAreaData data);
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameView;

        ProvinceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
