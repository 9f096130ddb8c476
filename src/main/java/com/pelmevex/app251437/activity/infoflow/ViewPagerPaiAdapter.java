/*
 * Shows an auto-scrolling image carousel with page dots from the item list of an
 * InfoFlowViewPagerAdEntity. Its height comes from the caller, and unlike the ad carousel it has
 * no title line. The constructor keeps the items and the height. onBindViewHolderWithOffset calls
 * bindItem, which sizes the pager, builds a new AutoViewPagerAdapter, and attaches it and the
 * indicator. The currentPage field carries the pager position from the restart callback into the
 * next bind.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app251437.util.ActionTracker;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app251437.wedgit.autoviewpager.AutoViewPager;
import com.pelmevex.app251437.wedgit.autoviewpager.AutoViewPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ViewPagerPaiAdapter extends DelegateAdapter.Adapter {
    private Context context;
    /**
     * The entity passed to the constructor must be non-null. This list is shared with every pager
     * adapter created in bindItem.
     */
    private List<InfoFlowViewPagerAdEntity.Item> items;
    private int currentPage = 0;
    /**
     * Pixel height of the pager as given by the caller. It is applied on every bind and never
     * recomputed.
     */
    private int height;


    public ViewPagerPaiAdapter(Context context, InfoFlowViewPagerAdEntity entity, int height) {
        this.context = context;
        this.items = entity.getItems();
        this.height = height;
        currentPage = 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @Override
    public int getItemViewType(int position) {
        return 0x3f2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_info_flow_viewpager_ad_pai, parent, false);
        return new BaseViewHolder(root);
    }


    public void bindData(final BaseViewHolder holder, int position) {

    }

    protected void bindItem(BaseViewHolder holder, int position, int offsetTotal) {
        final AutoViewPager adViewPager = (AutoViewPager) holder.getView(R.id.viewpager);
        AutoCircleIndicator circleIndicator = (AutoCircleIndicator) holder.getView(R.id.circleIndicator);
        // RelativeLayout params mean the viewpager must sit inside a RelativeLayout. The width
        // matches the parent, and the height is the value from the constructor.
        adViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // A new pager adapter is built on each bind. Each image opens its item's target and then
        // records the item id with ActionTracker.
        final AutoViewPagerAdapter<InfoFlowViewPagerAdEntity.Item> adViewPagerAdapter = new AutoViewPagerAdapter<InfoFlowViewPagerAdEntity.Item>(context, items) {
            @Override
            public void bindImage(SimpleDraweeView imageView, int position, final InfoFlowViewPagerAdEntity.Item item) {
                imageView.setImageURI(ScreenUtil.toUri(item.getImage()));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScreenUtil.openDirect(ViewPagerPaiAdapter.this.context, item.getDirect(), item.getNeed_login());
                        ActionTracker.getInstance().track(item.getId());
                    }
                });
            }

            @Override
            public void bindBadge(ImageView imageView, InfoFlowViewPagerAdEntity.Item item) {
                // The badge shows only for an advert id above 0. A value of 0 or less hides it.
                if (item.getAdvert_id() > 0) {
                    imageView.setVisibility(View.VISIBLE);

                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        };
        adViewPagerAdapter.attachTo(adViewPager, adViewPagerAdapter);
        // Starts from the position last stored by onRestart, or from 0 before any restart, so a
        // rebind does not always jump back to the first page.
        adViewPagerAdapter.setStartPosition(currentPage);
        circleIndicator.setViewPager(adViewPager);
        adViewPager.setOnRestartListener(new AutoViewPager.OnRestartListener() {
            @Override
            public void onRestart(int position) {
                // Keeps the restart position in the adapter rather than in the holder, so it
                // survives the holder being recycled and bound again.
                currentPage = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        bindData(viewHolder, position);
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        bindItem(viewHolder, position, offsetTotal);
    }

}
