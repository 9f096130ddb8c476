/*
 * Binds info-flow card items (title, description, icon and an optional corner badge) into a
 * RecyclerView and routes taps to each item's target. setItems replaces the backing list and
 * triggers a full rebind. onBindViewHolder reads the badge state from both the item and
 * ScreenUtil's stored read marks, and the click handler writes back to both, so a "latest" badge
 * disappears after a successful open. Each bind gives the icon a randomly chosen placeholder from
 * PlaceholderDrawables.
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
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowCardEntity;
import com.pelmevex.app251437.util.ActionTracker;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InfoFlowCardAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<InfoFlowCardEntity.ItemsBean> items;
    /**
     * Consulted on every bind, so the same row can show a different placeholder after scrolling
     * away and back.
     */
    private Random random;

    public InfoFlowCardAdapter(Context context) {
        this.context = context;
        random = new Random();
        // setItems copies into this list rather than keeping the caller's list, so later changes
        // to the caller's list do not reach the adapter until setItems is called again.
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardViewHolder cardViewHolder = new CardViewHolder(inflater.inflate(R.layout.item_card_item, parent, false));
        return cardViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CardViewHolder cardViewHolder = (CardViewHolder) holder;

        final InfoFlowCardEntity.ItemsBean itemsBean = items.get(position);

        //是否显示角标
        //1-最新 2-最热
        if (itemsBean.getSubscript() == 1) {
            if (ScreenUtil.isSubscriptRead(itemsBean.getId())) {
                cardViewHolder.subscriptView.setVisibility(View.GONE);
            } else {
                cardViewHolder.subscriptView.setVisibility(View.VISIBLE);
                cardViewHolder.subscriptView.setText("最新");
            }
        } else if (itemsBean.getSubscript() == 2) {
            cardViewHolder.subscriptView.setVisibility(View.VISIBLE);
            cardViewHolder.subscriptView.setText("最热");
        } else {
            cardViewHolder.subscriptView.setVisibility(View.GONE);
        }
        cardViewHolder.titleView.setText(itemsBean.getTitle());
        cardViewHolder.descView.setText(itemsBean.getDesc());
        loadIcon(cardViewHolder.iconView, itemsBean.getIcon());


        //点击事件(即跳转到指定页面),同时更新角标
        cardViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtil.isFastClick()) {
                    return;
                }
                // Only a return value of 0 from openDirect is treated as a completed open that
                // clears the badge; any other value leaves the badge in place. The item's
                // need_login flag is passed along for openDirect to act on.
                int loginType = ScreenUtil.openDirect(context, itemsBean.getDirect(), itemsBean.getNeed_login());

                if (loginType == 0) {

                    if (itemsBean.getSubscript() == 1) {
                        // The read mark is stored by id, so the badge stays hidden even after
                        // setItems reloads fresh data. setSubscript(0) plus notifyItemChanged
                        // hides it on this row immediately.
                        ScreenUtil.markSubscriptRead(itemsBean.getId());
                        itemsBean.setSubscript(0);
                        notifyItemChanged(position);

                    }
                }

                // Tracking runs for every tap that passes the fast-click guard, whether or not
                // openDirect returned 0.
                ActionTracker.getInstance().track(itemsBean.getId());


            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        return 1002;
    }

    /**
     * The list is cleared before addAll, so a null argument throws only after the old items are
     * already gone.
     */
    public void setItems(List<InfoFlowCardEntity.ItemsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void loadIcon(SimpleDraweeView simpleDraweeView, String imgUrl) {

        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        // nextInt(7) yields an index from 0 to 6, so the drawables array must hold at least seven
        // entries.
        Drawable drawable = PlaceholderDrawables.drawables[random.nextInt(7)];

        // The same drawable serves as both placeholder and failure image, so a URL that fails to
        // load keeps the placeholder's look.
        hierarchy.setPlaceholderImage(drawable);
        hierarchy.setFailureImage(drawable);
        // String concatenation turns a null URL into the text "null", so Uri.parse never receives
        // null; the failure image then covers the unloadable address.
        simpleDraweeView.setImageURI(Uri.parse("" + imgUrl));

    }

    /**
     * Looks up the row's views once at creation so binds avoid repeated findViewById calls;
     * rootView is the whole item and receives the click.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {

        TextView descView;
        SimpleDraweeView iconView;
        TextView titleView;
        TextView subscriptView;
        View rootView;

        public CardViewHolder(View itemView) {
            super(itemView);

            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            subscriptView = (TextView) itemView.findViewById(R.id.tv_subscript);
            rootView = itemView;
        }
    }
}
