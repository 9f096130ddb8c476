/*
 * Shows one section row in a vlayout list: an optional header with a title and an arrow, then up
 * to three picture tiles, all read from an InfoFlowTasksEntity. The constructor fixes the row
 * count at one and builds the layout helper once, and onCreateLayoutHelper hands back that same
 * helper. onCreateViewHolder inflates item_picture_tasks through createHolder. onBindViewHolder
 * passes the holder to bindData, which fills the header and tiles and sets click listeners that
 * open targets through ScreenUtil.openDirect.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowTasksEntity;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Random;

public class PictureTasksAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Only the constructor assigns this, setting it to 1, and getItemCount returns it, so the
     * section is one row.
     */
    private int itemCount = 0;
    private InfoFlowTasksEntity entity;
    private Random random;
    private LayoutInflater inflater;

    public PictureTasksAdapter(Context context, InfoFlowTasksEntity entity) {
        this.context = context;
        layoutHelper = new g();
        itemCount = 1;
        this.entity = entity;
        random = new Random();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PictureTasksViewHolder viewHolder = (PictureTasksViewHolder) holder;
        bindData(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public PictureTasksViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PictureTasksViewHolder(inflater.inflate(R.layout.item_picture_tasks, parent, false));
    }

    /**
     * A null entity leaves the holder untouched. The header shows only when show_title equals 1,
     * and any other value hides it. Within a shown header, the arrow and the header click are set
     * up only when direct is non-empty.
     */
    public void bindData(final PictureTasksViewHolder holder, int position) {
        if (entity != null) {
            if (entity.getShow_title() == 1) {
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.titleView.setText(entity.getTitle());
                if (!TextUtils.isEmpty(entity.getDirect())) {
                    holder.arrowView.setVisibility(View.VISIBLE);
                    holder.topLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ScreenUtil.openDirect(context, entity.getDirect(), entity.getNeed_login());
                        }
                    });
                } else {
                    holder.arrowView.setVisibility(View.GONE);
                }
            } else {
                holder.topLayout.setVisibility(View.GONE);
            }
            // Tiles are filled from the list in order, so item 0 goes to the first title/image
            // pair, item 1 to the second, and so on.
            List<InfoFlowTasksEntity.ItemsBean> items = entity.getItems();
            if (null != items) {
                final int size = items.size();
                for (int i = 0; i < size; i++) {
                    // The holder has exactly three slots, so indices 3 and up are skipped to stay
                    // inside titles and images. A list of five items binds items 0 to 2 and
                    // ignores 3 and 4.
                    if (i > 2) continue;
                    // The item is final so that each tile's listener opens its own item's direct
                    // target with its own need_login value.
                    final InfoFlowTasksEntity.ItemsBean item = items.get(i);
                    holder.titles[i].setText(item.getTitle());
                    // String concatenation turns a null image value into the text "null" instead
                    // of passing a null reference to loadImage.
                    loadImage(holder.images[i], "" + item.getImage(), i);
                    holder.images[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScreenUtil.openDirect(context, item.getDirect(), item.getNeed_login());
                        }
                    });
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
        return 0xd8;
    }

    /**
     * Gives each tile a placeholder picked by its slot index, used both while loading and on
     * failure, then starts the load from the parsed URI.
     */
    private void loadImage(SimpleDraweeView imageView, String url, int position) {
        // Masking with 7 keeps the index between 0 and 7. Slots 0, 1 and 2 map to drawables 0, 1
        // and 2, and a position of 9 would map to 1.
        Drawable drawable = PlaceholderDrawables.drawables[position & 7];
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setPlaceholderImage(drawable, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setFailureImage(drawable, com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY);
        imageView.setImageURI(Uri.parse("" + url));
    }


    /**
     * Looks up the header views and the three title/image pairs once, when the row is inflated.
     * titles[i] and images[i] belong to the same tile, paired by the numbered ids 1 to 3.
     */
    static class PictureTasksViewHolder extends RecyclerView.ViewHolder {
        TextView[] titles;
        SimpleDraweeView[] images;
        ConstraintLayout topLayout;
        TextView titleView;
        ImageView arrowView;

        public PictureTasksViewHolder(View itemView) {
            super(itemView);
            titles = new TextView[3];
            images = new SimpleDraweeView[3];
            topLayout = itemView.findViewById(R.id.top);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_right);
            titles[0] = itemView.findViewById(R.id.tv_title1);
            images[0] = itemView.findViewById(R.id.smv_image1);
            titles[1] = itemView.findViewById(R.id.tv_title2);
            images[1] = itemView.findViewById(R.id.smv_image2);
            titles[2] = itemView.findViewById(R.id.tv_title3);
            images[2] = itemView.findViewById(R.id.smv_image3);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
