/*
 * Pages through home-page top ads in a ViewPager, with each page inflated as its own view. A page
 * shows the ad image and an ad marker when is_ad is 1. Its AdClickListener opens the ad's target
 * through ScreenUtil and reports a statistic. The ads list starts null and is created on the first
 * addAds call, so addAds must run before the pager asks for the count. Because getItemPosition
 * always returns POSITION_NONE, every refresh rebuilds all pages.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.home.HomeMainEntity;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeAdPagerAdapter extends PagerAdapter {

    private List<HomeMainEntity.HomeDataEntity.TopAdEntity> ads;

    private LayoutInflater inflater;

    private Context context;

    @Override
    public int getCount() {
        return ads.size();
    }

    /**
     * The page object returned by instantiateItem is the inflated view itself, so identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = inflater.inflate(R.layout.item_home_viewpager_adapter, null);
        SimpleDraweeView adImage = (SimpleDraweeView) view.findViewById(R.id.image_ad);
        ImageView adTag = (ImageView) view.findViewById(R.id.imv_ad);
        // The page view is added to the container here and must be removed in destroyItem, or the
        // container would keep stale pages.
        final HomeMainEntity.HomeDataEntity.TopAdEntity ad = ads.get(position);


        if (ad.getIs_ad() == 1) {

            adTag.setVisibility(View.VISIBLE);
        } else {
            adTag.setVisibility(View.GONE);
        }

        adImage.setImageURI(Uri.parse("" + ad.getImg()));
        view.setOnClickListener(new AdClickListener(position));

        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Does nothing, not even a refresh, while the list is still null.
     */
    public void clearAds() {
        if (ads != null) {
            ads.clear();
            notifyDataSetChanged();
        }
    }

    public void addAds(List<HomeMainEntity.HomeDataEntity.TopAdEntity> list) {
        if (ads == null) {
            ads = new ArrayList<>();
        }
        ads.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Marking every page as gone makes notifyDataSetChanged rebuild pages after ads are cleared or
     * added, rather than keep outdated views.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private class AdClickListener implements View.OnClickListener {
        private HomeMainEntity.HomeDataEntity.TopAdEntity ad;
        private int position = -1;

        /**
         * Captures the ad when the page is created, so the click uses that ad even after the list
         * changes.
         */
        public AdClickListener(int i) {
            this.ad = ads.get(i);
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            int type = ad.getTo_type();
            DebugLog.logWarning("homeadpagerAdapter", "onClick===type ===>" + type);
            // to_id is parsed as an int, so a non-numeric value throws NumberFormatException
            // before the ad opens or the statistic is reported.
            ScreenUtil.openAd(context, type, Integer.parseInt(ad.getTo_id()),
                    ad.getName(), ad.getUrl(), position, ad.getIs_skip(),
                    ad.getDirect_url());
            AdvertisingStatistics.reportStatistics(ad.getId(), 2, 23);
        }
    }
}
