/*
 * Supplies one vlayout feed block: a single row with an optional title bar over a
 * sideways-scrolling nested list of master entries. The row count is fixed at one, and the master
 * entity and caller's RecycledViewPool are kept from construction. Each holder creates its own
 * MasterRecommendAdapter on that pool when it is inflated. Each bind configures the title bar from
 * the entity and gives the entity's items to that nested adapter.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowMasterEntity;
import com.pelmevex.app251437.util.ScreenUtil;

public class MasterPictureSlipAdapter extends DelegateAdapter.Adapter<MasterPictureSlipAdapter.MasterSlipHolder> {

    private Context context;

    private LayoutInflater inflater;

    private LayoutHelper layoutHelper;

    private InfoFlowMasterEntity master;

    /**
     * Shared pool set on each holder's nested list, so master item views can be reused across
     * every list that is attached to it.
     */
    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Owns the nested adapter for as long as the holder exists. Rebinding a recycled holder only
     * replaces the adapter's items.
     */
    static class MasterSlipHolder extends RecyclerView.ViewHolder {

        ConstraintLayout titleLayout;

        RecyclerView listView;

        TextView titleView;

        ImageView arrowView;

        MasterRecommendAdapter adapter;

        public MasterSlipHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.top);
            listView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_right);
            adapter = new MasterRecommendAdapter(context);
            listView.setRecycledViewPool(viewPool);
            // The horizontal layout is what lets the nested list scroll sideways inside the
            // vertical feed.
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            listView.setAdapter(adapter);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }

    /**
     * The constructor overwrites this 0 with 1, so getItemCount always gives one row.
     */
    private int itemCount = 0;

    public MasterPictureSlipAdapter(Context context, InfoFlowMasterEntity master, RecyclerView.RecycledViewPool viewPool){
        this.context = context;
        // Created once and returned unchanged from every onCreateLayoutHelper call.
        layoutHelper = new g();
        itemCount = 1;
        this.master = master;
        this.viewPool = viewPool;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MasterSlipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MasterSlipHolder(inflater.inflate(R.layout.item_picture_slip, parent, false), context, viewPool);
    }

    @Override
    public void onBindViewHolder(MasterSlipHolder holder, int position) {
        // A show_title of exactly 1 shows the title bar. Any other value hides it with GONE, which
        // also removes its space.
        if (master.getShow_title() == 1) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(master.getTitle());
            // An empty or null direct hides the arrow and adds no listener. Otherwise a tap
            // forwards direct and need_login to ScreenUtil.jump.
            if (!TextUtils.isEmpty(master.getDirect())) {
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScreenUtil.jump(context, master.getDirect(), master.getNeed_login());
                    }
                });
            } else {
                holder.arrowView.setVisibility(View.GONE);
            }
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        // The nested adapter receives the items on every bind, even when the title bar is hidden.
        holder.adapter.setItems(master.getItems());
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type of 211 for every position keeps this row's views apart from those of
        // other blocks in the pool.
        return 211;
    }
}
