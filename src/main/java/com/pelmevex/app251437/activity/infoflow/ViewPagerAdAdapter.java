/*
 * Shows an auto-scrolling ad carousel with page dots and a title line, built from the item list of
 * an InfoFlowViewPagerAdEntity. The constructor keeps the items and works out the header height
 * from the screen width. onBindViewHolderWithOffset calls bindItem, which sizes the header, builds
 * a new AutoViewPagerAdapter with image and badge binding, and attaches it and the indicator to
 * the pager. The currentPage field carries the pager position from the restart callback into later
 * binds.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app251437.util.ActionTracker;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app251437.wedgit.autoviewpager.AutoViewPager;
import com.pelmevex.app251437.wedgit.autoviewpager.AutoViewPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ViewPagerAdAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private List<InfoFlowViewPagerAdEntity.Item> items;
    /**
     * Written by the pager's restart callback and read by setStartPosition on the next bind, so a
     * rebound carousel starts at the last reported position instead of 0.
     */
    private int currentPage = 0;
    private int adHeight;


    public ViewPagerAdAdapter(Context context, InfoFlowViewPagerAdEntity entity) {
        this.context = context;
        // The entity must be non-null here. The list reference is kept as given and shared with
        // every pager adapter created in bindItem.
        this.items = entity.getItems();
        // Worked once, at construction. For example, a screen width of 1080 gives 1080 / 2.38095 ≈
        // 453.6, which truncates to 453 pixels.
        adHeight = (int) (AppConfig.screenWidth / 2.38095);
        currentPage = 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @Override
    public int getItemViewType(int position) {
        return 0x3f1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_info_flow_viewpager_ad_main, parent, false);
        return new BaseViewHolder(root);
    }


    public void bindData(final BaseViewHolder holder, int position) {

    }

    /**
     * Builds a fresh pager adapter and listeners on each bind, all reading the shared items list
     * and writing currentPage.
     */
    protected void bindItem(BaseViewHolder holder, int position, int offsetTotal) {
        RelativeLayout adHeader = (RelativeLayout) holder.getView(R.id.rl_ad);
        final AutoViewPager adViewPager = (AutoViewPager) holder.getView(R.id.viewpager);
        AutoCircleIndicator circleIndicator = (AutoCircleIndicator) holder.getView(R.id.circleIndicator);
        final TextView title = (TextView) holder.getView(R.id.tv_ad_title);
        // -1 is MATCH_PARENT, so the header fills the width and takes the computed height.
        // LinearLayout params mean rl_ad must sit inside a LinearLayout.
        adHeader.setLayoutParams(new LinearLayout.LayoutParams(-1, adHeight));
        final AutoViewPagerAdapter<InfoFlowViewPagerAdEntity.Item> adViewPagerAdapter = new AutoViewPagerAdapter<InfoFlowViewPagerAdEntity.Item>(context, items) {
            @Override
            public void bindImage(SimpleDraweeView imageView, int position, final InfoFlowViewPagerAdEntity.Item item) {
                imageView.setImageURI(ScreenUtil.toUri(item.getImage()));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the item's target first, then records its id with ActionTracker.
                        ScreenUtil.openDirect(ViewPagerAdAdapter.this.context, item.getDirect(), item.getNeed_login());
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
        adViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Wraps the pager position into the list range. With 3 items, position 7 maps to
                // item 1. An empty list makes % throw ArithmeticException.
                int pos = position % items.size();
                title.setText(items.get(pos).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adViewPagerAdapter.attachTo(adViewPager, adViewPagerAdapter);
        // Runs after attachTo, so the start page applies to the pager that now has this adapter.
        adViewPagerAdapter.setStartPosition(currentPage);
        circleIndicator.setViewPager(adViewPager);
        adViewPager.setOnRestartListener(new AutoViewPager.OnRestartListener() {
            @Override
            public void onRestart(int position) {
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
