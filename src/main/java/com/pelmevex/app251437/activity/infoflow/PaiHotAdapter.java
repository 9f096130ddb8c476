/*
 * Shows one hot-Pai row: a title bar above a horizontally scrolling nested list. Unlike the slip
 * adapters, the nested adapter and its horizontal layout manager are created once in the
 * constructor and held by this outer adapter, not by the holder. Each bind finds views through the
 * holder's getView and shows or hides the title. It then attaches the pool, layout manager and
 * nested adapter to the list and passes the entity's items to setData.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflow2.holder.InfoFlowArticleHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiHotEntity;
import com.pelmevex.app251437.util.ScreenUtil;

public class PaiHotAdapter extends DelegateAdapter.Adapter<InfoFlowArticleHolder> {

    private Context context;

    private InfoFlowPaiHotEntity hotEntity;

    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Made once in the constructor and set on the nested list at every bind, instead of a new one
     * per holder.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Written with its full package name because its simple name is the same as this class's.
     */
    private com.pelmevex.app251437.activity.infoflow.recommend.PaiHotAdapter hotAdapter;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 213;
    }

    @Override
    public InfoFlowArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_pai_hot, parent, false);
        return new InfoFlowArticleHolder(view);
    }

    @Override
    public void onBindViewHolder(InfoFlowArticleHolder holder, int position) {
        // Views are looked up by id on every bind, since this holder type keeps no typed fields
        // for them.
        ConstraintLayout layout = (ConstraintLayout) holder.getView(R.id.top);
        TextView titleView = (TextView) holder.getView(R.id.tv_title);
        RecyclerView listView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A show_title of exactly 1 shows the title. Any other value sets the bar to GONE.
        if (hotEntity.getShow_title() == 1) {
            layout.setVisibility(View.VISIBLE);
            titleView.setText(hotEntity.getTitle());
        } else {
            layout.setVisibility(View.GONE);
        }
        // The listener is set whether or not the bar is visible. It always passes false as the
        // login argument, where the slip adapters pass need_login.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.jump(context, hotEntity.getDirect(), false);
            }
        });
        // The same pool, layout manager and nested adapter objects are reattached on each bind.
        // The items are pushed in last.
        listView.setRecycledViewPool(viewPool);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(hotAdapter);
        hotAdapter.setData(hotEntity.getItems());
    }

    /**
     * Overridden empty; this block binds only through onBindViewHolder.
     */
    @Override
    protected void onBindViewHolderWithOffset(InfoFlowArticleHolder holder, int position, int offsetTotal) {
    }

    public PaiHotAdapter(Context context, InfoFlowPaiHotEntity hotEntity, RecyclerView.RecycledViewPool viewPool){
        this.context = context;
        this.hotEntity = hotEntity;
        this.viewPool = viewPool;
        // Horizontal and not reversed, so the hot items scroll sideways.
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        hotAdapter = new com.pelmevex.app251437.activity.infoflow.recommend.PaiHotAdapter(this.context);
    }
}
