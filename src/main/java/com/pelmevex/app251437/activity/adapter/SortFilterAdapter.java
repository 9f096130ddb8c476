/*
 * Builds the forum post filter panel, with one row per filter category showing its name and a
 * four-column grid of its options. Binding a row stamps each option with the category's sort and
 * kind ids, selects the first option when none is selected, and attaches a new nested
 * FilterOptionAdapter. Picking a different option deselects the others in that category, marks the
 * new one and posts a ForumFilter carrying it on the application bus.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.SortData;
import com.pelmevex.app251437.forum.ForumFilter;

import java.util.List;

/**
 * 帖子筛选视图Adapter
 *
 */
public class SortFilterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SortData> sortList;

    public SortFilterAdapter(Context context, List<SortData> sortList) {
        this.context = context;
        this.sortList = sortList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ClassifyHolder viewHolder = (ClassifyHolder) holder;
        // options is the category's own list, so the flags and ids set below stay in the shared
        // data.
        final List<SortData.DataEntity> options = sortList.get(i).getSelect();
        SortData sortData = sortList.get(i);
        int sortId = sortData.getSortid();
        int kindId = sortData.getKindid();
        boolean isSelectedSelect = false;
        // Copies the category ids onto each option, so the option posted later carries them.
        for (int j = 0; j < options.size(); j++) {
            SortData.DataEntity data = options.get(j);
            data.setSortid(sortId);
            data.setKindid(kindId);
            if (data.isSelect()) {
                isSelectedSelect = true;
            }
        }
        // Defaults to the first option; this expects each category to have at least one option.
        if (!isSelectedSelect) {
            options.get(0).setSelect(true);
        }
        // A new nested adapter and grid layout manager are created each time this row is bound.
        final FilterOptionAdapter optionAdapter = new FilterOptionAdapter(context, options);
        GridLayoutManager layoutManager =
                new GridLayoutManager(context, 4);

        viewHolder.optionList.setLayoutManager(layoutManager);
        viewHolder.optionList.setAdapter(optionAdapter);
        // Turns off item change animations in the option grid.
        viewHolder.optionList.setItemAnimator(null);
        optionAdapter.setItemClickListener(new FilterOptionAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(View v, int postion) {
                TextView view = (TextView) v;
                for (int j = 0; j < options.size(); j++) {
                    SortData.DataEntity data = options.get(j);
                    if (j == postion) {
                        // Tapping the option that is already selected returns at once, so nothing
                        // is deselected and no event is posted.
                        if (data.isSelect())
                            return;
                        // Styles the tapped label at once; the notifyDataSetChanged below then
                        // rebinds every label from its flag.
                        view.setTextColor(context.getResources().getColor(R.color.color_vice));
                        view.setBackgroundResource(R.drawable.single_select_selected);
                        data.setSelect(true);
                        Log.e("FILTER", "选择" + data.getContent());
                        ForumFilter filter = new ForumFilter();
                        // Tags the event with the title fliter_select, spelled exactly as here.
                        filter.setTitle("fliter_select");
                        filter.setSortData(data);
                        MyApplication.getBus().post(filter);
                    } else {
                        // Deselects every other option in the category, so together with the early
                        // return exactly one option stays selected.
                        data.setSelect(false);
                    }
                }
                optionAdapter.notifyDataSetChanged();

            }
        });
        viewHolder.nameView.setText(sortList.get(i).getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassifyHolder viewHolder = new ClassifyHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_filter_content,
                        parent, false));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    private class ClassifyHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private RecyclerView optionList;

        public ClassifyHolder(View itemView) {
            super(itemView);
            com.zhy.autolayout.c.b.e(itemView);
            nameView =
                    (TextView) itemView.findViewById(R.id.tv_classify_name);
            optionList =
                    (RecyclerView) itemView.findViewById(R.id.rv_select);
        }
    }
}
