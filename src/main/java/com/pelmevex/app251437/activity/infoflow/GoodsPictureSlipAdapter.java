/*
 * Supplies one block of a vlayout DelegateAdapter feed: a single row with an optional title bar
 * above a horizontally scrolling nested list of goods. The constructor fixes the row count at one
 * and keeps the goods entity and the caller's RecycledViewPool. Each holder made in
 * onCreateViewHolder builds its own InfoFlowGoodsAdapter and attaches it to that pool.
 * onBindViewHolder then sets up the title bar from the entity and hands the entity's items to that
 * nested adapter.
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
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowGoodsEntity;
import com.pelmevex.app251437.util.ScreenUtil;

public class GoodsPictureSlipAdapter extends DelegateAdapter.Adapter<GoodsPictureSlipAdapter.GoodsSlipHolder> {

    private Context context;

    private LayoutInflater inflater;

    private LayoutHelper layoutHelper;

    private InfoFlowGoodsEntity goods;

    /**
     * Pool from the caller, set on the nested list of every holder this adapter creates, so goods
     * item views are taken from and returned to that one pool.
     */
    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Made once per inflated row and kept by the RecyclerView. The nested adapter it owns lives as
     * long as the holder, so a rebind only swaps the items and does not rebuild the list.
     */
    static class GoodsSlipHolder extends RecyclerView.ViewHolder {

        ConstraintLayout titleLayout;

        RecyclerView listView;

        TextView titleView;

        ImageView arrowView;

        InfoFlowGoodsAdapter adapter;

        public GoodsSlipHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.top);
            listView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_right);
            adapter = new InfoFlowGoodsAdapter(context);
            // A horizontal, non-reversed LinearLayoutManager makes the goods scroll sideways
            // inside the vertical feed.
            listView.setRecycledViewPool(viewPool);
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            listView.setAdapter(adapter);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }

    /**
     * Starts at 0, but the constructor sets it to 1, so this block always reports exactly one row.
     */
    private int itemCount = 0;

    public GoodsPictureSlipAdapter(Context context, InfoFlowGoodsEntity goods, RecyclerView.RecycledViewPool viewPool){
        this.context = context;
        // Built once here; onCreateLayoutHelper returns this same instance on every call.
        layoutHelper = new g();
        itemCount = 1;
        this.goods = goods;
        this.viewPool = viewPool;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GoodsSlipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsSlipHolder(inflater.inflate(R.layout.item_picture_slip, parent, false), context, viewPool);
    }

    @Override
    public void onBindViewHolder(GoodsSlipHolder holder, int position) {
        // The title bar shows only when show_title is exactly 1. Any other value, for example 0 or
        // 2, sets it to GONE so it takes no space.
        if (goods.getShow_title() == 1) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(goods.getTitle());
            // The arrow appears only when a direct target is set. A tap on the title bar then
            // passes that target and need_login to ScreenUtil.jump.
            if (!TextUtils.isEmpty(goods.getDirect())) {
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScreenUtil.jump(context, goods.getDirect(), goods.getNeed_login());
                    }
                });
            } else {
                holder.arrowView.setVisibility(View.GONE);
            }
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        // The items are handed over on every bind, whether or not the title bar is shown.
        holder.adapter.setItems(goods.getItems());
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type, 215, so this row is recycled only with
        // views of that type.
        return 215;
    }
}
