/*
 * Binds picture items (a cover, a title and a corner badge) into a RecyclerView and opens each
 * item's target on tap. The placeholderMode flag switches binding between two looks: a plain grey
 * one with no mask and no title, and the normal one with a position-coloured mask and the item
 * title. The flag starts false and nothing in this class sets it. Badge handling matches
 * InfoFlowCardAdapter: a "latest" badge stays until ScreenUtil records the id as read after a
 * successful open.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPictureSlipEntity;
import com.pelmevex.app251437.util.ActionTracker;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PictureSlipAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<InfoFlowPictureSlipEntity.ItemsBean> items;

    /**
     * When true, rows hide the mask, blank the title and use a single colour for the cover's
     * placeholder and failure image.
     */
    private boolean placeholderMode = false;


    public PictureSlipAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PictureSlipViewHolder pictureSlipViewHolder = new PictureSlipViewHolder(inflater.inflate(R.layout.item_picture_slip_item, parent, false));
        return pictureSlipViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PictureSlipViewHolder pictureSlipViewHolder = (PictureSlipViewHolder) holder;
        final InfoFlowPictureSlipEntity.ItemsBean itemsBean = items.get(position);

        //占位
        if (placeholderMode) {
            // The title is explicitly blanked because a recycled holder would otherwise keep the
            // previous row's text.
            pictureSlipViewHolder.coverMask.setVisibility(View.GONE);
            pictureSlipViewHolder.titleView.setText("");
        } else {
            pictureSlipViewHolder.coverMask.setVisibility(View.VISIBLE);
            // The mask colour cycles by position; for example, with five backgrounds, position 7
            // uses index 2.
            pictureSlipViewHolder.coverMask.setBackgroundResource(PlaceholderDrawables.backgrounds[position % PlaceholderDrawables.backgrounds.length]);
            pictureSlipViewHolder.titleView.setText(itemsBean.getTitle());
        }

        //封面图片
        loadCover(pictureSlipViewHolder.coverView, itemsBean.getIcon(), position);

        //是否显示角标
        //1-最新 2-最热
        if (itemsBean.getSubscript() == 1) {
            if (ScreenUtil.isSubscriptRead(itemsBean.getId())) {
                pictureSlipViewHolder.subscriptView.setVisibility(View.GONE);
            } else {
                pictureSlipViewHolder.subscriptView.setVisibility(View.VISIBLE);
                pictureSlipViewHolder.subscriptView.setText("最新");
            }
        } else if (itemsBean.getSubscript() == 2) {
            pictureSlipViewHolder.subscriptView.setVisibility(View.VISIBLE);
            pictureSlipViewHolder.subscriptView.setText("最热");
        } else {
            pictureSlipViewHolder.subscriptView.setVisibility(View.GONE);
        }


        //点击事件(即跳转到指定页面),同时更新角标
        pictureSlipViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtil.isFastClick()) {
                    return;
                }

                // Only a return of 0 clears the badge; other results leave it showing.
                int loginType = ScreenUtil.openDirect(context, itemsBean.getDirect(), itemsBean.getNeed_login());

                if (loginType == 0) {

                    if (itemsBean.getSubscript() == 1) {
                        // The stored read mark keeps the badge hidden across later setItems
                        // reloads, while setSubscript(0) plus notifyItemChanged update this row
                        // now.
                        ScreenUtil.markSubscriptRead(itemsBean.getId());
                        itemsBean.setSubscript(0);
                        notifyItemChanged(position);

                    }
                }

                // Every tap past the fast-click guard is tracked, whatever openDirect returned.
                ActionTracker.getInstance().track(itemsBean.getId());


            }
        });


    }


    @Override
    public int getItemViewType(int position) {
        return 1001;
    }

    /**
     * Replaces the contents and rebinds everything; a null argument throws after the clear.
     */
    public void setItems(List<InfoFlowPictureSlipEntity.ItemsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    //加载封面图片
    private void loadCover(SimpleDraweeView coverView, String imgUrl, int position) {
        GenericDraweeHierarchy hierarchy = coverView.getHierarchy();
        //若占位，统一使用同一颜色
        if (placeholderMode) {
            hierarchy.setPlaceholderImage(R.color.color_ddddddd);
            hierarchy.setFailureImage(R.color.color_ddddddd);
        } else {
            // The placeholder is chosen by position, so a row keeps the same colour across
            // rebinds, unlike the random choice in InfoFlowCardAdapter.
            Drawable drawable = PlaceholderDrawables.drawables[position % PlaceholderDrawables.backgrounds.length];
            hierarchy.setPlaceholderImage(drawable);
            hierarchy.setFailureImage(drawable);
        }
        // Concatenation turns a null URL into "null", so Uri.parse is never given null and the
        // failure image shows instead.
        coverView.setImageURI(Uri.parse("" + imgUrl));
    }

    /**
     * Clicks go to rootLayout, which is found by id inside the inflated layout, rather than to
     * itemView itself.
     */
    class PictureSlipViewHolder extends RecyclerView.ViewHolder {
        View coverMask;
        SimpleDraweeView coverView;
        TextView titleView;
        TextView subscriptView;
        ConstraintLayout rootLayout;


        public PictureSlipViewHolder(View itemView) {
            super(itemView);
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.rl_root);

            coverView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            titleView = (TextView) itemView.findViewById(R.id.tv_topic_name);
            subscriptView = (TextView) itemView.findViewById(R.id.tv_subscript);

            coverMask = itemView.findViewById(R.id.cover);
        }

    }
}
