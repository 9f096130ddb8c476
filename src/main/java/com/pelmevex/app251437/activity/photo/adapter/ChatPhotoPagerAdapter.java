/*
 * Pages through a list of image addresses, creating one zoomable PhotoImageView for each page when
 * it is needed and removing it when the pager lets it go. A tap does nothing here itself; it sends
 * message 1203 to the activity's PhotoHandler. Once an image file is ready, a long press opens a
 * shared save dialog for it.
 */
package com.pelmevex.app251437.activity.photo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app251437.photoview.PhotoImageView.PhotoImageView;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog;

import java.io.File;
import java.util.List;

public class ChatPhotoPagerAdapter extends PagerAdapter {
	private Context context;
	private PhotoSeeAndSaveChatActivity.PhotoHandler handler;
	private List<String> urls;
	/**
	 * One dialog serves every page; each long press gives it that page's file and address.
	 */
	private ImageActionDialog saveDialog;

	public ChatPhotoPagerAdapter(Context context  ,List<String> urls,PhotoSeeAndSaveChatActivity.PhotoHandler handler) {
		this.context = context;
		this.urls = urls;
		this.handler = handler;
		
		saveDialog = new ImageActionDialog(context);
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view that instantiateItem returned, which isViewFromObject matches by
		// identity.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final PhotoImageView vi = new PhotoImageView(context);
		vi.setImageUrl( urls.get(position));
		vi.setOnTapListener(new PhotoImageView.OnTapListener() {

			@Override
			public void onTap() {
				 handler.sendEmptyMessage(1203);
			}
		});
		
		vi.setOnFileReadyListener(new PhotoImageView.OnFileReadyListener() {
			
			@Override
			public void onFileReady(final File file, final String url) {
				DebugLog.logDebugMessage("onFileReady");
				// Until a non-null file arrives, a long press on the page has no action.
				if (file!=null) {
					vi.setOnImageLongClickListener(new PhotoImageView.OnImageLongClickListener() {
						
						@Override
						public void onImageLongClick() {
							DebugLog.logDebugMessage("url====>"+url);
							saveDialog.setFile(file,url);
							saveDialog.showDialog();
						}
					});
				}
			}
		});
		container.addView(vi, -1, -1);
		return vi;
	}
}
