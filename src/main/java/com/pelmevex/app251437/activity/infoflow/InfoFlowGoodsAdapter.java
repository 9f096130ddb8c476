/*
 * Feeds a list of goods items into a RecyclerView. Each row shows an optional coloured tag with a
 * matching darker arrow, a title, a price and a picture, and a tap opens the item's direct target.
 * setItems replaces the adapter's own list and redraws every row. Binding reads the item at the
 * position, parses its tag colour and loads its picture with a random placeholder.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowGoodsEntity;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.TriangleView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InfoFlowGoodsAdapter extends RecyclerView.Adapter {
    private Random random;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Adapter-owned list, created in the constructor and only refilled by copying in setItems.
     */
    private List<InfoFlowGoodsEntity.ItemsBean> items;

    public InfoFlowGoodsAdapter(Context context) {
        this.context = context;
        random = new Random();
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflater.inflate(R.layout.item_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        final InfoFlowGoodsEntity.ItemsBean item = items.get(position);
        // An empty tag text hides both the tag and the arrow with GONE. Otherwise the tag
        // background takes the parsed colour and the arrow a darker version of it.
        if (TextUtils.isEmpty(item.getTag_text())) {
            viewHolder.tag.setVisibility(View.GONE);
            viewHolder.arrow.setVisibility(View.GONE);
        } else {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.arrow.setVisibility(View.VISIBLE);
            viewHolder.tag.setText(item.getTag_text());
            int color = parseTagColor(item);
            viewHolder.tag.setBackgroundColor(color);
            viewHolder.arrow.setColor(adjustBrightness(color));
        }
        viewHolder.title.setText(item.getTitle());
        // The price is shown in the desc view.
        viewHolder.desc.setText(item.getPrice());
        loadImage(viewHolder.image, item.getImage());

        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ScreenUtil.isFastClick() reports true, the tap is dropped and nothing
                // opens.
                if (ScreenUtil.isFastClick()) {
                    return;
                }
                ScreenUtil.openDirect(context, item.getDirect(), item.getNeed_login());
            }
        });
    }

    /**
     * A colour containing '#' is parsed as is; without one, '#' is prefixed, e.g. "ff5c36" becomes
     * "#ff5c36". Any exception, such as an unparsable string or a null tag_color, falls back to
     * the color_ff5c36 resource.
     */
    private int parseTagColor(InfoFlowGoodsEntity.ItemsBean item) {
        int tag_color;
        try {
            if (item.getTag_color().contains("#")) {
                tag_color = Color.parseColor(item.getTag_color());
            } else {
                tag_color = Color.parseColor("#" + item.getTag_color());
            }
        } catch (Exception e) {
            tag_color = context.getResources().getColor(R.color.color_ff5c36);
        }
        return tag_color;
    }

    /**
     * Keeps hue and saturation and fixes the brightness. For example, pure red #FF0000 is HSV (0,
     * 1, 1), becomes (0, 1, 0.6) and converts back to #990000.
     */
    private int adjustBrightness(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 0.6f; // set value to 60%
        return Color.HSVToColor(hsv);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 1006;
    }

    /**
     * Copies the given list rather than keeping it, then redraws every row, so later changes to
     * the caller's list are not seen.
     */
    public void setItems(List<InfoFlowGoodsEntity.ItemsBean> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    private void loadImage(SimpleDraweeView draweeView, String imageUrl) {
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        // random.nextInt(7) picks index 0 to 6, so PlaceholderDrawables.drawables needs at least
        // seven entries. The same drawable serves as both placeholder and failure image.
        Drawable placeholderImage = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(placeholderImage);
        hierarchy.setFailureImage(placeholderImage);

        // Appending "" turns a null URL into the text "null", so Uri.parse never receives null.
        draweeView.setImageURI(Uri.parse(imageUrl + ""));
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tag;
        TextView title;
        TextView desc;
        TriangleView arrow;
        SimpleDraweeView image;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            this.desc = (TextView) itemView.findViewById(R.id.tv_desc);
            this.image = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
            this.tag = (TextView) itemView.findViewById(R.id.tv_subscript);
            this.arrow = (TriangleView) itemView.findViewById(R.id.iv_arrow);
            this.root = itemView;
        }
    }
}
