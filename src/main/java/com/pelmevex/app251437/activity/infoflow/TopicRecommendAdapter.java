/*
 * Shows a section row with an optional header and a horizontal list of recommended topics taken
 * from an InfoFlowTopicRecommendEntity. The constructor builds the layout helper once and keeps a
 * RecycledViewPool supplied by the caller. createHolder passes that pool to each
 * TopicRecommendViewHolder, which builds its own nested RecyclerView and
 * InfoFlowTopicRecommendAdapter. bindData then fills the header and hands the entity's items to
 * that nested adapter.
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
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTopicRecommendEntity;
import com.pelmevex.app251437.util.ScreenUtil;

public class TopicRecommendAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private int itemCount = 0;
    private InfoFlowTopicRecommendEntity entity;
    private LayoutInflater inflater;
    /**
     * Set on every nested horizontal RecyclerView this adapter creates, so the nested lists of
     * different holders can reuse each other's item views.
     */
    private RecyclerView.RecycledViewPool viewPool;

    public TopicRecommendAdapter(Context context, InfoFlowTopicRecommendEntity entity,
                                 RecyclerView.RecycledViewPool viewPool) {
        this.context = context;
        layoutHelper = new g();
        itemCount = 1;
        this.entity = entity;
        this.viewPool = viewPool;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicRecommendViewHolder viewHolder = (TopicRecommendViewHolder) holder;
        bindData(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public TopicRecommendViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TopicRecommendViewHolder(inflater.inflate(R.layout.item_picture_slip, parent, false),
                context, viewPool);
    }

    /**
     * The entity must be non-null, because it is read here without a check. The header shows only
     * when show_title equals 1, and its arrow and click only when direct is non-empty.
     */
    public void bindData(final TopicRecommendViewHolder holder, int position) {
        if (entity.getShow_title() == 1) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(entity.getTitle());
            if (!TextUtils.isEmpty(entity.getDirect())) {
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The header click always passes false as the login argument, whatever the
                        // entity holds.
                        ScreenUtil.openDirect(context, entity.getDirect(), false);
                    }
                });
            } else {
                holder.arrowView.setVisibility(View.GONE);
            }
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        // A rebind reuses the holder's existing nested adapter and only replaces its items. The
        // second argument is true exactly when show_layer equals 0.
        holder.adapter.setItems(entity.getItems(), entity.getShow_layer() == 0 );
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return 0xd4;
    }

    /**
     * Builds the nested list once per inflated row: a horizontal LinearLayoutManager, the shared
     * pool, and a new InfoFlowTopicRecommendAdapter. Later binds only feed it new items.
     */
    static class TopicRecommendViewHolder extends RecyclerView.ViewHolder {
        InfoFlowTopicRecommendAdapter adapter;
        RecyclerView recyclerView;
        ConstraintLayout topLayout;
        TextView titleView;
        ImageView arrowView;

        public TopicRecommendViewHolder(View itemView, Context context,
                                        RecyclerView.RecycledViewPool pool) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.top);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_right);
            adapter = new InfoFlowTopicRecommendAdapter(context);
            recyclerView.setRecycledViewPool(pool);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
