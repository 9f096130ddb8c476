/*
 * Shows one info-flow module as a single row: an optional title bar above a horizontally scrolling
 * list. Each holder builds its own PictureSlipAdapter and horizontal RecyclerView once, when it is
 * created. bindHolder then only sets up the header and pushes the entity's items into that inner
 * adapter. The RecycledViewPool given to the constructor is attached to every inner RecyclerView,
 * so item views recycled in one row can be reused by another row.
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
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPictureSlipEntity;
import com.pelmevex.app251437.util.ScreenUtil;

public class PictureSlipAdapter2 extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    private int itemCount = 0;
    private InfoFlowPictureSlipEntity entity;
    /**
     * Supplied by the caller and only passed on to each holder's inner list; this adapter never
     * reads it itself.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;


    public PictureSlipAdapter2(Context context, InfoFlowPictureSlipEntity entity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.layoutHelper = new g();
        // Fixed at one row; nothing else writes itemCount.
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
    public PictureSlipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PictureSlipHolder) holder, position);
    }

    public PictureSlipHolder createHolder(ViewGroup parent, int viewType) {
        // The context and the shared pool go to the holder so that the inner list is configured
        // once at creation rather than on every bind.
        return new PictureSlipHolder(inflater.inflate(R.layout.item_picture_slip, parent, false), context, recycledViewPool);
    }

    /**
     * A show_title of 1 shows the bar and sets its text. The bar's click, which passes the
     * entity's need_login, is attached only when direct is non-empty.
     */
    public void bindHolder(PictureSlipHolder holder, int position) {

        if (entity.getShow_title() == 1) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(entity.getTitle());
            if (!TextUtils.isEmpty(entity.getDirect())) {
                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScreenUtil.openDirect(context, entity.getDirect(), entity.getNeed_login());
                    }
                });
            } else {
                holder.rightIcon.setVisibility(View.GONE);
            }
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        // Every bind hands the whole item list to the inner adapter, and this is the only data the
        // inner list receives from this class.
        holder.itemAdapter.setItems(entity.getItems());
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant for every position, since there is only one row layout.
        return 202;
    }

    /**
     * Owns the header views and the inner horizontal list together with its adapter, and all of
     * them are created once for the holder's lifetime.
     */
    static class PictureSlipHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        PictureSlipAdapter itemAdapter;
        ConstraintLayout topLayout;
        TextView titleView;
        ImageView rightIcon;

        public PictureSlipHolder(View itemView, Context context, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView);
            topLayout = (ConstraintLayout) itemView.findViewById(R.id.top);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right);

            itemAdapter = new PictureSlipAdapter(context);
            // The shared pool is set before the layout manager and the adapter are attached to the
            // inner list.
            recyclerView.setRecycledViewPool(recycledViewPool);
            // The list is horizontal and not reversed, so items run from the start edge in list
            // order.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(itemAdapter);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

    }

}
