/*
 * Shows hot-photo items as tiles, each with a large image, an author name and an avatar, all
 * inflated from one layout. setData replaces the held list and refreshes the view.
 * onBindViewHolder then takes the item at each position, loads its image through loadImage with a
 * randomly picked placeholder, and wires two taps that pass the item's targets to
 * ScreenUtil.openDirect.
 */
package com.pelmevex.app251437.activity.infoflow.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiHotEntity;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaiHotAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<InfoFlowPaiHotEntity.Item> items;
    private Random random;

    public PaiHotAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        random = new Random();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports 1011, so all rows share one holder type, and a recycled pool
        // keyed on that type can reuse any of them for any row.
        return 1011;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_today_hot, viewGroup, false);
        return new PaiHotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaiHotViewHolder paiHotHolder = (PaiHotViewHolder) holder;
        // Declared final so the click listeners below capture this bind's item. Both listeners are
        // set again on every bind, so a recycled holder never opens an item it showed earlier.
        final InfoFlowPaiHotEntity.Item item = items.get(position);
        loadImage(paiHotHolder.image, item.getImage());
        paiHotHolder.name.setText(item.getAuthor());
        paiHotHolder.avatar.setImageURI(item.getAvatar());
        paiHotHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenUtil.openDirect(context, item.getDirect(), item.getNeed_login());
            }
        });
        paiHotHolder.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The author row always passes true as the login flag, while the image tap passes
                // the item's own need_login value.
                ScreenUtil.openDirect(context, item.getUser_direct(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Copies the elements into the held list, so later changes to the caller's list are not seen
     * until the next call. The list must not be null, because ArrayList.addAll throws on null.
     */
    public void setData(List<InfoFlowPaiHotEntity.Item> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    private void loadImage(SimpleDraweeView draweeView, String url) {
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        // random placeholder drawable out of the first seven
        Drawable drawable = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(drawable);
        // The same drawable serves as both placeholder and failure image, so a failed load looks
        // the same as one still loading.
        hierarchy.setFailureImage(drawable);
        // Concatenating with "" turns a null url into the text "null" rather than passing null to
        // Uri.parse.
        draweeView.setImageURI(Uri.parse("" + url));
    }

    class PaiHotViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView name;
        ImageView likeView;
        RelativeLayout holderLayout;
        SimpleDraweeView avatar;
        RelativeLayout bottomLayout;

        public PaiHotViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            likeView = (ImageView) itemView.findViewById(R.id.imv_like);
            holderLayout = (RelativeLayout) itemView.findViewById(R.id.rl_holder);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_avatar);
            bottomLayout = (RelativeLayout) itemView.findViewById(R.id.rl_bottom);

        }
    }
}
