/*
 * Opens a full-screen preview of all credential images, starting at the tapped one. It converts
 * the activity's URL list into PhotoPreviewEntity objects in the same order.
 */
package com.pelmevex.app251437.activity.Setting;

import android.view.View;

import com.pelmevex.app251437.activity.photo.PhotoSeeAndSaveChatActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

import listener.NoDoubleClickListener;

public class ImageClickListener extends NoDoubleClickListener {

    /**
     * 外部类的引用
     */
    public final ImageAdapter adapter;
    public final String url;

    public ImageClickListener(ImageAdapter adapter, String url) {
        super();
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // indexOf returns the first match, so with duplicate URLs the preview starts at the first
        // copy.
        int index = adapter.activity.imageUrls.indexOf(url);
        ArrayList<PhotoPreviewEntity> mImageForChatList = new ArrayList<>();
        // Entries keep the list's order, so index points at the tapped image.
        for (int i = 0; i < adapter.activity.imageUrls.size(); i++) {
            PhotoPreviewEntity previewEntity = new PhotoPreviewEntity();
            previewEntity.src = adapter.activity.imageUrls.get(i);
            mImageForChatList.add(previewEntity);
        }
        // Skips the launch when the activity's list is empty.
        if (mImageForChatList.size() > 0) {
            PhotoSeeAndSaveChatActivity.navToActivity(ImageAdapter.getAdapterContext(adapter), mImageForChatList, index, true);
        }
    }
}
