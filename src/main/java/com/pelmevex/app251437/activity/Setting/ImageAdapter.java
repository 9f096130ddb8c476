/*
 * Binds each credential image URL to a row: it loads the URL into iv_image through ImageLoader and
 * attaches an ImageClickListener holding that URL. The listener reaches back through this adapter
 * to the owning activity's list and the adapter's context to open the preview.
 */
package com.pelmevex.app251437.activity.Setting;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelmevex.app251437.R;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.List;

import imageloader.ImageLoader;

public class ImageAdapter extends BaseQuickAdapter<String, BaseView> {

    /**
     * Kept so ImageClickListener can read the activity's full imageUrls list.
     */
    public final CredentialsImageActivity activity;

    public ImageAdapter(CredentialsImageActivity activity, int layoutRes, List data) {
        super(layoutRes, data);
        this.activity = activity;
    }

    // Gives the click listener access to the adapter's context
    public static Context getAdapterContext(ImageAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(@NonNull BaseView helper, String item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
        ImageLoader.INSTANCE.display(imageView, item);
        // A new listener is set on every bind, so a recycled row opens the URL it currently shows.
        imageView.setOnClickListener(new ImageClickListener(this, item));
    }
}
