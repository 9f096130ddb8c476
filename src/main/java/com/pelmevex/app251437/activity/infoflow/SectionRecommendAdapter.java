/*
 * Shows recommended sections as image-and-name tiles in a RecyclerView. Tapping a tile opens its
 * direct target through ScreenUtil, unless the fast-click guard rejects the tap. setItems replaces
 * the list and rebinds everything, and each bind picks a random placeholder that is stretched to
 * fill the tile.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowSectionRecommendEntity;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @desc 板块推荐
 */

public class SectionRecommendAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<InfoFlowSectionRecommendEntity.ItemsBean> items;
    /**
     * Used on every bind, so a tile's placeholder can change each time it is rebound.
     */
    private Random random;
    private LayoutInflater inflater;

    public SectionRecommendAdapter(Context context) {
        this.context = context;
        random = new Random();
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionViewHolder sectionViewHolder = new SectionViewHolder(inflater.inflate(R.layout.item_section_recommmend_item, parent, false));
        return sectionViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        final InfoFlowSectionRecommendEntity.ItemsBean itemsBean = items.get(position);

        loadImage(sectionViewHolder.imageView, itemsBean.getImage());
        sectionViewHolder.nameView.setText(itemsBean.getName());

        //跳转到指定页面
        sectionViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ScreenUtil.isFastClick()) {
                    // openDirect's result is not used because these tiles carry no badge to clear.
                    ScreenUtil.openDirect(context, itemsBean.getDirect(), itemsBean.getNeed_login());
                }
            }
        });

    }


    /**
     * Clears and then copies the caller's list; a null argument throws from addAll after the
     * clear.
     */
    public void setItems(List<InfoFlowSectionRecommendEntity.ItemsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        return 1005;
    }

    private void loadImage(SimpleDraweeView icon, String imgUrl) {


        GenericDraweeHierarchy hierarchy = icon.getHierarchy();
        // nextInt(7) gives an index from 0 to 6, so PlaceholderDrawables.drawables needs at least
        // seven entries.
        Drawable drawable = PlaceholderDrawables.drawables[random.nextInt(7)];

        // FIT_XY stretches the placeholder and failure image to the view bounds, ignoring aspect
        // ratio.
        hierarchy.setPlaceholderImage(drawable, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setFailureImage(drawable, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY);
        // A null image string becomes "null" through concatenation, so Uri.parse never sees null
        // and the failure image is shown.
        icon.setImageURI(Uri.parse("" + imgUrl));
    }


    /**
     * The whole item view takes the click; the image and name are looked up once at creation.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        SimpleDraweeView imageView;
        View rootView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            nameView = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }
}
