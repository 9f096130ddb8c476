/*
 * Drives a paged carousel of friend-recommendation ads from a list that setData replaces in full.
 * For each page, instantiateItem inflates a new view, gives it a randomly chosen placeholder that
 * also serves as the failure image, loads the ad picture through Fresco, and shows the ad badge
 * only when is_ad is 1. A tap first reports a statistic for the ad id and then navigates through
 * ScreenUtil.jumpByType. The inflated view itself is returned as the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.pai.PaiFriendRecommendAdEntity;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaiFriendAdAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared by every page's placeholder pick; instantiateItem recreates it if it is null.
     */
    private Random random;

    private List<PaiFriendRecommendAdEntity.DataBean> adList;

    public PaiFriendAdAdapter(Context context) {
        this.context = context;
        this.random = new Random();
        this.inflater = LayoutInflater.from(context);

        adList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return adList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the key object, so a page matches its key
        // only when both are the same instance.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pai_recommend_ad_img, container, false);
        SimpleDraweeView adImage = (SimpleDraweeView) view.findViewById(R.id.ad_image);
        ImageView imv_ad = (ImageView) view.findViewById(R.id.imv_ad);

        // The pager asks only for positions below getCount, so position stays within adList.
        final PaiFriendRecommendAdEntity.DataBean ad = adList.get(position);

        if (random == null) {
            random = new Random();
        }

        GenericDraweeHierarchy hierarchy = adImage.getHierarchy();
        // nextInt(7) yields an index from 0 to 6. The same drawable is used both while loading and
        // when loading fails.
        Drawable drawable = PlaceholderDrawables.drawables[random.nextInt(7)];
        hierarchy.setPlaceholderImage(drawable);
        hierarchy.setFailureImage(drawable);
        // Concatenating with "" means a null image value becomes the text "null" instead of a null
        // argument to Uri.parse.
        adImage.setImageURI(Uri.parse("" + ad.getImg()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistic is reported before navigation, so a jump that fails has already
                // been counted.
                AdvertisingStatistics.reportStatistics(ad.getId(), 2, 28);
                ScreenUtil.jumpByType(context, ad.getTo_type(), "" + ad.getTo_id(), "", ad.getUrl(), 0, "");
            }
        });

        if(ad.getIs_ad() == 1){
            imv_ad.setVisibility(View.VISIBLE);
        }else{
            imv_ad.setVisibility(View.GONE);
        }

        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //nothing.
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; list must not be null, since addAll rejects null.
     */
    public void setData(List<PaiFriendRecommendAdEntity.DataBean> list) {
        this.adList.clear();
        this.adList.addAll(list);
        notifyDataSetChanged();
    }
}
