/*
 * Shows one section-recommend module as a single row: an optional title bar above a horizontal
 * list, reusing the item_picture_slip layout. Each holder creates its own SectionRecommendAdapter
 * and horizontal RecyclerView once, and bindHolder only sets up the header and passes the entity's
 * items to that inner adapter. The RecycledViewPool from the constructor is attached to every
 * holder's inner list, so the rows share recycled item views.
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
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowSectionRecommendEntity;
import com.pelmevex.app251437.util.ScreenUtil;

public class SectionRecommendAdapter2 extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    private int itemCount = 0;
    private InfoFlowSectionRecommendEntity entity;
    /**
     * Only passed on to the holders; this adapter does not read it otherwise.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;


    public SectionRecommendAdapter2(Context context, InfoFlowSectionRecommendEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.layoutHelper = new g();
        // The only write to itemCount, so this adapter always shows one row.
        this.itemCount = 1;
        this.entity = entity;
        this.recycledViewPool = recycledViewPool;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public SectionRecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SectionRecommendHolder) holder, position);

    }

    public SectionRecommendHolder createHolder(ViewGroup parent, int viewType) {
        // The shared pool and the context go to the holder, which wires up its inner list once
        // rather than on every bind.
        return new SectionRecommendHolder(inflater.inflate(R.layout.item_picture_slip, parent, false), context, recycledViewPool);
    }

    /**
     * A show_title of 1 shows the bar and sets its text. The bar's click is attached only when
     * direct is non-empty, and any other value hides the bar.
     */
    public void bindHolder(SectionRecommendHolder holder, int position) {

        if (entity.getShow_title() == 1) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(entity.getTitle());
            if (!TextUtils.isEmpty(entity.getDirect())) {
                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes false for the login argument here, whereas the other modules pass
                        // the entity's need_login value.
                        ScreenUtil.openDirect(context, entity.getDirect(), false);
                    }
                });
            } else {
                holder.rightIcon.setVisibility(View.GONE);
            }
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        // The whole item list goes to the inner adapter on every bind.
        holder.itemAdapter.setItems(entity.getItems());
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type, since every position uses the same layout.
        return 214;
    }

    /**
     * Owns the header views and an inner horizontal list whose adapter lives as long as the
     * holder.
     */
    static class SectionRecommendHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SectionRecommendAdapter itemAdapter;
        ConstraintLayout topLayout;
        TextView titleView;
        ImageView rightIcon;


        public SectionRecommendHolder(View itemView, Context context, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView);
            topLayout = (ConstraintLayout) itemView.findViewById(R.id.top);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right);

            itemAdapter = new SectionRecommendAdapter(context);
            // The shared pool is attached before the layout manager and the adapter.
            recyclerView.setRecycledViewPool(recycledViewPool);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(itemAdapter);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

    }

}
