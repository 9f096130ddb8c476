/*
 * Shows image addresses as zoomable PhotoImageView pages, each created when the ViewPager asks for
 * it and removed when paged away. Tapping an image sets RESULT_OK without data and closes the
 * activity, so the context must be an Activity. getItemPosition returns POSITION_NONE, so a data
 * change rebuilds every page.
 */
package com.pelmevex.app251437.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.photoview.PhotoImageView.PhotoImageView;
import com.facebook.drawee.drawable.AutoRotateDrawable;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
	private Context context;
	private Activity activity;
	private List<String> imageUrls;

	Drawable defaultDrawable;
	Drawable loadingDrawable;
	Drawable backgroundDrawable;

	public PhotoPagerAdapter(Context context, Activity activity,
			List<String> imageUrls) {
		this.context = context;
		this.activity = activity;
		this.imageUrls = imageUrls;

		defaultDrawable = ContextCompat.getDrawable(this.context,
				R.mipmap.preview_default);
		loadingDrawable = new AutoRotateDrawable(ContextCompat.getDrawable(this.context,
				R.mipmap.loading_01),1000);
		backgroundDrawable = ContextCompat.getDrawable(this.context, R.color.black);
	}

	/**
	 * notifyDataSetChanged时重新创建所有页面
	 */
	@Override
    public int getItemPosition(Object object)   {
        return POSITION_NONE;
    }
	
	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view returned by instantiateItem, found again by identity in
		// isViewFromObject.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoImageView vi = new PhotoImageView(context);
		// Adding "" turns a null entry into the text "null" instead of passing null on.
		vi.setImageUrl("" + imageUrls.get(position));
		vi.setOnTapListener(new PhotoImageView.OnTapListener() {

			@Override
			public void onTap() {
				((Activity) context).setResult(Activity.RESULT_OK);
				((Activity) context).finish();
			}
		});

		container.addView(vi, -1, -1);
		return vi;
	}
}
