/*
 * Lists options with a check mark and lets the user toggle any number of them. Each tap flips the
 * option's select flag on the entity in the caller's list. It then posts a ForumPublishState with
 * category "mu_select" on the application bus, so subscribers can read the new selection back from
 * that list.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.MultiLevelEntity;
import com.pelmevex.app251437.forum.ForumPublishState;
import com.pelmevex.app251437.util.StringUtils;

import java.util.List;

public class MultiSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list; selection is stored on these entity objects, not in the adapter.
     */
    private List<MultiLevelEntity> items;

    public MultiSelectAdapter(Context context, List<MultiLevelEntity> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mu_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MultiSelectViewHolder viewHolder = (MultiSelectViewHolder) holder;

        final MultiLevelEntity entity = items.get(position);
        // When StringUtils.isEmpty reports the content empty, the label is cleared instead of
        // showing that value.
        if (StringUtils.isEmpty(entity.getContent())) {
            viewHolder.label.setText("");
        } else {
            viewHolder.label.setText(entity.getContent());
        }
        // Tints the check mark with color_two_tab on every bind.
        viewHolder.checkIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_two_tab));
        // Binding from isSelect keeps a recycled holder from showing another option's check state.
        if (entity.isSelect()) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible check mark, set from isSelect at bind, decides the toggle; the flag
                // and the icon change together so they stay in step.
                if (viewHolder.checkIcon.getVisibility() == View.GONE) {
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                    entity.setSelect(true);
                } else {
                    viewHolder.checkIcon.setVisibility(View.GONE);
                    entity.setSelect(false);
                }
                // A fresh event is posted after every toggle in either direction and carries only
                // its category, not which option changed.
                ForumPublishState publishState = new ForumPublishState();
                publishState.setCategory("mu_select");
                MyApplication.getBus().post(publishState);
            }
        });
    }

    static class MultiSelectViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView checkIcon;
        TextView label;

        public MultiSelectViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_select_content);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            label = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
