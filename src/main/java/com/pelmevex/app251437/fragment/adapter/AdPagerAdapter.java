/*
 * Keeps its own copy of the ad list, replaced as a whole by setData, and builds each page view on
 * demand in instantiateItem, removing it again in destroyItem. Each page view is its own key
 * object, so isViewFromObject is a plain identity check. The page count is always the size of the
 * copied list.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.weather.WeatherDetailDataEntity;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad carousel of the weather page: one page per ad, marked as an ad when is_ad is 1; a tap
 * opens the ad's target and reports the click.
 */
public class AdPagerAdapter extends PagerAdapter {

    private Context context;
    private final List<WeatherDetailDataEntity.WeatherAdEntity> ads = new ArrayList<>();

    public AdPagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WeatherDetailDataEntity.WeatherAdEntity> list) {
        ads.clear();
        // Copies the elements, so later changes to the caller's list do not appear until setData
        // is called again. Passing a null list makes addAll throw NullPointerException.
        ads.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_viewpager_adapter, container, false);
        final WeatherDetailDataEntity.WeatherAdEntity ad = ads.get(position);
        ((SimpleDraweeView) view.findViewById(R.id.image_ad)).setImageURI(Uri.parse("" + ad.getImg()));
        // The ad mark is shown only when is_ad is exactly 1; any other value hides it.
        view.findViewById(R.id.imv_ad).setVisibility(ad.getIs_ad() == 1 ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final so the listener can pass the page index to openAd along with
                // the ad's target fields. The click is then reported with the ad id and the fixed
                // values 2 and 23.
                ScreenUtil.openAd(context, ad.getTo_type(), ad.getTo_id(), ad.getName(), ad.getUrl(), position, 0, null);
                AdvertisingStatistics.reportStatistics(ad.getId(), 2, 23);
            }
        });
        // The view is both added and returned, which matches the identity check in
        // isViewFromObject and the View cast in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
