package com.pelmevex.app251437.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.photo.photodraweeview.OnPhotoTapListener;
import com.pelmevex.app251437.activity.photo.photodraweeview.PhotoDraweeView;
import com.pelmevex.app251437.api2.AppConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.Serializable;
import java.util.List;

public class DraweePhotoPagerAdapter extends PagerAdapter {
	private Context context;
	private Activity activity;
	private List<String> imageUrls;

	Drawable defaultDrawable;
	Drawable loadingDrawable;
	Drawable backgroundDrawable;

	public DraweePhotoPagerAdapter(Context context, Activity activity,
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
        // This also means every live page is rebuilt on each notifyDataSetChanged, not only the
        // pages that changed.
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
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final PhotoDraweeView photoView = new PhotoDraweeView(
				container.getContext());
		
		ImageRequest request = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse("file://"+ imageUrls.get(position)))
				.setResizeOptions(new ResizeOptions(AppConfig.screenWidth, AppConfig.screenHeight))
				.build();

		// setOldController lets Fresco reuse the view's current controller, and auto-play starts
		// animated images as soon as they load.
		PipelineDraweeController controller = (PipelineDraweeController) Fresco
				.newDraweeControllerBuilder().setOldController(photoView.getController()).setAutoPlayAnimations(true).setImageRequest(request)
				.setControllerListener(new BaseControllerListener<ImageInfo>() {
					@Override
					public void onFinalImageSet(String id, ImageInfo imageInfo,
							Animatable animatable) {
						super.onFinalImageSet(id, imageInfo, animatable);
						// When imageInfo is null, the view keeps its default size.
						if (imageInfo != null) {
							photoView.setImageSize(imageInfo.getWidth(),
									imageInfo.getHeight());
						}
					}
				}).build();
		
		photoView.setController(controller);
		photoView.setOnPhotoTapListener(new OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				Intent intent = new Intent();
				// The list must be Serializable for this cast to work (ArrayList is), and the
				// context must be an Activity for the casts below.
				intent.putExtra("list", (Serializable) imageUrls);
				((Activity) context).setResult(Activity.RESULT_OK, intent);
				((Activity) context).finish();
			}
		});
		// If adding the view fails, the exception is printed and the view is still returned to the
		// pager.
		try {
			container.addView(photoView, -1, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return photoView;
	}

}
