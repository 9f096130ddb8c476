/*
 * Puts one static row into a vlayout feed using the participate-list empty layout. The row has no
 * data, so the holder keeps no view references and binding does nothing. The count is one and the
 * view type is 1012.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;

public class ParticipateEmptyAdapter extends DelegateAdapter.Adapter<ParticipateEmptyAdapter.EmptyHolder> {

    private LayoutInflater inflater;

    private LayoutHelper layoutHelper;

    private Context context;

    /**
     * Only wraps the inflated view; nothing in it changes after inflation.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }

    /**
     * Starts at 0, and the constructor sets it to 1.
     */
    private int itemCount = 0;

    public ParticipateEmptyAdapter(Context context){
        this.context = context;
        // Built once and returned by every onCreateLayoutHelper call.
        layoutHelper = new g();
        itemCount = 1;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public EmptyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmptyHolder(inflater.inflate(R.layout.item_participate_list_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(EmptyHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return 1012;
    }
}
