/*
 * Supplies a RecyclerView with a fixed run of thirty rows. Each row is inflated from the new item
 * layout and shows only its own position as text, so no data list is held.
 */
package com.pelmevex.app251437.fragment.pai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;

public class PaiCustomFragmentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public PaiCustomFragmentNewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pai_custom_fragment_new_adapter, parent, false));
    }

    /**
     * Binding casts to NewViewHolder without a check, which holds because onCreateViewHolder
     * creates no other type; position 7 reads "7+Fragment".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {
        ((NewViewHolder) h).text.setText(p + "+Fragment");
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the list always has positions 0 to 29.
        return 30;
    }

    static class NewViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public NewViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
