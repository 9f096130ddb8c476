/*
 * Shows an image in a Fresco drawee view and asks the pipeline to decode it at a given size, so
 * large sources are not kept at full resolution.
 */
package com.pelmevex.app251437.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 按指定尺寸解码并显示图片（如视频缩略图）
 */
public class ImageLoader {

    public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
        // Math.max(1, …) keeps the resize options positive when the view has not been measured yet
        // and its width or height is 0.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(Math.max(1, width), Math.max(1, height)))
                .build();
        // Passing the old controller lets Fresco reuse it when the same view is bound again, for
        // example in a recycled list row.
        view.setController(Fresco.newDraweeControllerBuilder().setOldController(view.getController()).setImageRequest(request).build());
    }
}
