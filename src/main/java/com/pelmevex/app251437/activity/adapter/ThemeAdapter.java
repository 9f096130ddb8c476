/*
 * Lists forum theme labels, each showing its type name with letter spacing and a border highlight
 * when its isSelect flag is set. Tapping a label sets that flag and posts a ForumOption on the
 * application bus with the label THEME_CHANGE and the theme's type id. setThemes copies the given
 * entries into the adapter's own list.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;
import com.pelmevex.app251437.forum.ForumOption;
import com.pelmevex.app251437.wedgit.TextSpaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛标签的适配器。
 */
public class ThemeAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<ThemeTypeEntity.TypesBean> themes;

    public ThemeAdapter(Context context){
        this.context = context;
        themes = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThemeHolder holder = new ThemeHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_filter_theme, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ThemeHolder viewHolder = (ThemeHolder) holder;
        final ThemeTypeEntity.TypesBean themeEntity = themes.get(i);
        viewHolder.label.setText(themeEntity.getTypename());
        viewHolder.label.setSpacing(4);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets this theme's flag; other themes keep theirs, and with no notify here
                // the highlight changes on a later bind.
                themeEntity.setSelect(true);
                ForumOption forumOption = new ForumOption();
                forumOption.setIndex(themeEntity.getTypeid());
                forumOption.setLabel("THEME_CHANGE");
                MyApplication.getBus().post(forumOption);
            }
        });

        // Both branches set the text color and background, so a recycled row never keeps an
        // earlier highlight; a background of 0 removes it.
        if(themeEntity.isSelect()){
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.color_vice));
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_radius_border);
        }else{
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.itemView.setBackgroundResource(0);
        }
    }


    /**
     * Copies the given themes into the adapter's own list and redraws all rows.
     */
    public void setThemes(List<ThemeTypeEntity.TypesBean> themes) {
        this.themes.clear();
        this.themes.addAll(themes);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return themes.size();
    }

    class ThemeHolder extends RecyclerView.ViewHolder{

        private TextSpaceView label;

        public ThemeHolder(View itemView) {
            super(itemView);
            com.zhy.autolayout.c.b.e(itemView);
            label = (TextSpaceView) itemView.findViewById(R.id.tv_name);
        }
    }


}
