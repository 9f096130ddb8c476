/*
 * Fills a RecyclerView with a fixed set of forty rows from item_pai_friend_dynamic, each labelled
 * "item" followed by its position, with no data source behind them.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;

public class PaiPlaceholderAdapter extends RecyclerView.Adapter{
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pai_friend_dynamic, parent, false);
        return new PlaceholderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PlaceholderViewHolder) holder).itemText.setText("item " + position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so positions run from 0 to 39.
        return 40;
    }

    class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        TextView itemText;
        public PlaceholderViewHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(R.id.tv_item);
        }
    }
}
