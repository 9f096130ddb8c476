/*
 * Renders one info-flow module as a single row with an optional title bar and up to three picture
 * cards, each with a title, a description, an image, a click target and a badge. The entity passed
 * in is used by every method: createHolder and getItemViewType both test its style, so that style
 * 1 gets the left layout with view type 1015 and any other value gets the right layout with 1016.
 * bindHolder copies the entity into the holder. A card click that opens its target with result 0
 * clears a subscript of 1, records the id as read, and rebinds the row through notifyItemChanged
 * so that the badge is hidden.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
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
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPictureMixEntity;
import com.pelmevex.app251437.util.ActionTracker;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PictureMixAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    /**
     * Only the constructor writes this, setting it to 1, so the adapter contributes exactly one
     * row.
     */
    private int itemCount = 0;
    /**
     * Read again on every bind, so changes made to its items, such as the subscript reset in the
     * click handler, show up on the next bind.
     */
    private InfoFlowPictureMixEntity entity;


    public PictureMixAdapter(Context context, InfoFlowPictureMixEntity entity) {
        this.context = context;
        // Created once and returned as the same instance by every onCreateLayoutHelper call.
        this.layoutHelper = new g();
        this.itemCount = 1;
        this.entity = entity;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public PictureMixHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PictureMixHolder) holder, position);
    }


    /**
     * Style 1 picks the left layout and every other value picks the right one. getItemViewType
     * makes the same test, so a recycled holder is only rebound into the layout it was inflated
     * with.
     */
    public PictureMixHolder createHolder(ViewGroup parent, int viewType) {
        if (entity.getStyle() == 1) {
            return new PictureMixHolder(inflater.inflate(R.layout.item_picture_mix_left, parent, false));
        } else {
            return new PictureMixHolder(inflater.inflate(R.layout.item_picture_mix_right, parent, false));

        }
    }

    /**
     * Nothing is touched when entity is null, and the holder keeps whatever it showed before.
     */
    public void bindHolder(final PictureMixHolder holder, final int position) {

        if (entity != null) {

            // A show_title of 1 shows the header, the divider line and the top spacer together,
            // and any other value hides all three. The header click is attached only when a direct
            // target is present, and it passes the entity's own need_login.
            if (entity.getShow_title() == 1) {
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.topView.setVisibility(View.VISIBLE);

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
                holder.lineView.setVisibility(View.GONE);
                holder.topView.setVisibility(View.GONE);

            }

            List<InfoFlowPictureMixEntity.ItemsBean> items = entity.getItems();

            if (items != null) {
                // At most three items are bound, one for each slot in the holder arrays. With five
                // items, i stops after 2, so items 3 and 4 are never shown.
                for (int i = 0; i < items.size() && i <= 2; i++) {
                    final InfoFlowPictureMixEntity.ItemsBean item = items.get(i);
                    holder.titleViews[i].setText(item.getTitle());

                    holder.descViews[i].setText(item.getDesc());
                    // Appending "" turns a null icon into the text "null" before parsing, so
                    // Uri.parse is never given a null.
                    holder.imageViews[i].setImageURI(Uri.parse(item.getIcon() + ""));

                    // isFastClick filters out rapid repeats. Tracking then runs for every accepted
                    // click, whatever openDirect returned.
                    holder.goodsLayouts[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ScreenUtil.isFastClick()) {
                                // The item is marked read only when openDirect returns 0 and its
                                // subscript is 1. The subscript is set to 0 before
                                // notifyItemChanged, so the rebind takes the final else branch and
                                // hides both badges.
                                if (ScreenUtil.openDirect(context, item.getDirect(), item.getNeed_login()) == 0) {
                                    if (item.getSubscript() == 1) {
                                        // 已读标记
                                        ScreenUtil.markRead(item.getId());
                                        item.setSubscript(0);
                                        notifyItemChanged(position);
                                    }
                                }
                                ActionTracker.getInstance().track(item.getId());
                            }

                        }
                    });
                    // Subscript 1 shows the new badge unless the id is already recorded as read.
                    // Subscript 2 makes both badge views visible and puts the hot image on the
                    // second. Any other value hides both.
                    if (item.getSubscript() == 1) {
                        if (ScreenUtil.isRead(item.getId())) {
                            // 已读
                            holder.newBadges[i].setVisibility(View.GONE);
                            holder.hotBadges[i].setVisibility(View.GONE);
                        } else {
                            holder.newBadges[i].setVisibility(View.VISIBLE);
                            holder.hotBadges[i].setVisibility(View.GONE);
                            holder.newBadges[i].setImageResource(R.mipmap.icon_new_pic);
                        }
                    } else {
                        if (item.getSubscript() == 2) {
                            holder.newBadges[i].setVisibility(View.VISIBLE);
                            holder.hotBadges[i].setVisibility(View.VISIBLE);
                            holder.hotBadges[i].setImageResource(R.mipmap.icon_hot_pic);
                        } else {
                            holder.newBadges[i].setVisibility(View.GONE);
                            holder.hotBadges[i].setVisibility(View.GONE);
                        }
                    }

                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same style test as createHolder, which keeps the view type and the inflated
        // layout in step.
        if (entity.getStyle() == 1) {
            return 1015;
        } else {
            return 1016;
        }

    }

    /**
     * Holds the header views plus three parallel arrays, where index i in every array belongs to
     * the same card slot in the layout.
     */
    static class PictureMixHolder extends RecyclerView.ViewHolder {
        TextView[] titleViews = new TextView[3];
        TextView[] descViews = new TextView[3];
        SimpleDraweeView[] imageViews = new SimpleDraweeView[3];
        ConstraintLayout[] goodsLayouts = new ConstraintLayout[3];
        ImageView[] newBadges = new ImageView[3];
        ImageView[] hotBadges = new ImageView[3];

        ConstraintLayout topLayout;
        TextView titleView;
        ImageView rightIcon;
        View lineView, topView;

        public PictureMixHolder(View itemView) {
            super(itemView);
            topLayout = (ConstraintLayout) itemView.findViewById(R.id.top);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right);
            lineView = itemView.findViewById(R.id.line);
            topView = itemView.findViewById(R.id.view_top);

            // Slot 0 uses the ids ending in 1. Its hot badge uses the id ending in 11, and slots 1
            // and 2 follow with 12 and 13.
            titleViews[0] = (TextView) itemView.findViewById(R.id.tv_title1);
            descViews[0] = (TextView) itemView.findViewById(R.id.tv_desc1);
            imageViews[0] = (SimpleDraweeView) itemView.findViewById(R.id.smv_image1);
            goodsLayouts[0] = (ConstraintLayout) itemView.findViewById(R.id.cl_goods1);
            newBadges[0] = (ImageView) itemView.findViewById(R.id.iv_subscript1);
            hotBadges[0] = (ImageView) itemView.findViewById(R.id.iv_subscript11);

            titleViews[1] = (TextView) itemView.findViewById(R.id.tv_title2);
            descViews[1] = (TextView) itemView.findViewById(R.id.tv_desc2);
            imageViews[1] = (SimpleDraweeView) itemView.findViewById(R.id.smv_image2);
            goodsLayouts[1] = (ConstraintLayout) itemView.findViewById(R.id.cl_goods2);
            newBadges[1] = (ImageView) itemView.findViewById(R.id.iv_subscript2);
            hotBadges[1] = (ImageView) itemView.findViewById(R.id.iv_subscript12);

            titleViews[2] = (TextView) itemView.findViewById(R.id.tv_title3);
            descViews[2] = (TextView) itemView.findViewById(R.id.tv_desc3);
            imageViews[2] = (SimpleDraweeView) itemView.findViewById(R.id.smv_image3);
            goodsLayouts[2] = (ConstraintLayout) itemView.findViewById(R.id.cl_goods3);
            newBadges[2] = (ImageView) itemView.findViewById(R.id.iv_subscript3);
            hotBadges[2] = (ImageView) itemView.findViewById(R.id.iv_subscript13);

        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

    }

}
