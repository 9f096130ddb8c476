/*
 * Shows one card row in a vlayout list: an optional title bar above a horizontal strip of pictures
 * from an InfoFlowCardEntity. The constructor fixes the item count at 1 and builds the layout
 * helper once. Each created CardViewHolder wires its own RecyclerView to a horizontal
 * LinearLayoutManager, a fresh InfoFlowCardAdapter and the RecycledViewPool handed in by the
 * caller. Binding sets up the title bar from show_title and direct, then pushes the entity's items
 * into the holder's inner adapter.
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
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowCardEntity;
import com.pelmevex.app251437.util.ScreenUtil;

public class InfoFlowCardAdapter2 extends DelegateAdapter.Adapter {

    private int itemCount = 0;
    private Context context;
    private LayoutHelper layoutHelper;
    private InfoFlowCardEntity entity;
    /**
     * Pool shared by the inner horizontal lists, so several card rows can reuse one another's
     * picture holders instead of each keeping its own cache.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardHolder((CardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    public InfoFlowCardAdapter2(Context context, InfoFlowCardEntity cardEntity, RecyclerView.RecycledViewPool recycledViewPool) {
        this.context = context;
        this.layoutHelper = new com.alibaba.android.vlayout.a.g();
        this.itemCount = 1;
        this.entity = cardEntity;
        this.recycledViewPool = recycledViewPool;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper instance built in the constructor on every call rather than creating
        // a new one.
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 204;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public CardViewHolder createCardHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(inflater.inflate(R.layout.item_picture_slip, parent, false), context, recycledViewPool);
    }

    public void bindCardHolder(CardViewHolder holder, int position) {
        // Only show_title == 1 shows the title bar; any other value, including 0, hides it with
        // GONE so it takes no space.
        if (entity.getShow_title() == 1) {
            holder.root.setVisibility(View.VISIBLE);
            holder.title.setText(entity.getTitle());
            // A non-empty direct makes the bar navigable: the arrow icon appears and a tap opens
            // the target, honouring need_login. An empty direct hides the arrow.
            if (!TextUtils.isEmpty(entity.getDirect())) {
                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScreenUtil.openDirect(context, entity.getDirect(), entity.getNeed_login());
                    }
                });
            } else {
                holder.rightIcon.setVisibility(View.GONE);
            }
        } else {
            holder.root.setVisibility(View.GONE);
        }
        // Items are handed to the inner adapter on every bind, whichever title branch ran.
        holder.pictureAdapter.setItems(entity.getItems());
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        InfoFlowCardAdapter pictureAdapter;
        TextView title;
        ImageView rightIcon;
        ConstraintLayout root;

        public CardViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView);
            root = (ConstraintLayout) itemView.findViewById(R.id.top);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right);
            // Each holder owns its own InfoFlowCardAdapter, created once here and refilled on each
            // bind.
            pictureAdapter = new InfoFlowCardAdapter(context);
            recyclerView.setRecycledViewPool(recycledViewPool);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(pictureAdapter);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
