/*
 * Adds one header row to a vlayout DelegateAdapter. The row holds a TabLayout with two fixed tabs
 * and forwards tab selections to the listener given to the constructor. Tabs are created and the
 * listener is attached in the holder's constructor, so binding does no work. The titles are fixed
 * when the adapter is built.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelmevex.app251437.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Tab标签
 */

public class TabHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor always fills this with exactly two titles, and TabViewHolder reads indexes 0
     * and 1.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Not copied or wrapped; every holder registers this same listener instance.
     */
    private TabLayout.OnTabSelectedListener tabListener;


    public TabHeaderAdapter(Context context, TabLayout.OnTabSelectedListener listener) {
        this.context = context;
        this.tabListener = listener;
        this.inflater = LayoutInflater.from(this.context);

        tabTitles.add("最新动态");
        tabTitles.add("好友动态");

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.a.k();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1013;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(inflater.inflate(R.layout.item_info_flow_pai_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        TabLayout tabLayout;


        public TabViewHolder(View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.tabLayout);
            // Every new holder adds its own two tabs and registers the listener, so if more than
            // one holder is created, the listener receives events from each TabLayout.
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
            tabLayout.addOnTabSelectedListener(tabListener);
        }
    }

}
