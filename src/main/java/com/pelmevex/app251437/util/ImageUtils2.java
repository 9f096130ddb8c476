/*
 * Collects helpers for loading images into Fresco views, sizing them, decoding bitmaps and
 * orienting them. Loads pass through buildImageUri and then an ImageRequest with ResizeOptions,
 * set on a controller that reuses the view's old one. decodeSampledBitmap reads the image bounds
 * first, fits the request with computeTargetSize, and picks a power-of-two sample with
 * computeSampleSize. It then scales down whatever still exceeds the target. The EXIF readers map
 * orientation tags to 0, 90, 180 or 270 degrees.
 */
package com.pelmevex.app251437.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.IOException;
import java.util.Random;

public class ImageUtils2 {

    /**
     * get image thumb path by imageName
     * @param thumbRemoteUrl
     * @return
     */
    public static String getThumbPath(String thumbRemoteUrl){
        // Takes everything after the last '/' and prefixes "th", so a URL ending in /img/abc.jpg
        // gives <directory>/thabc.jpg. A string with no '/' is used whole, because lastIndexOf
        // returns -1.
        String thumbImageName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
        String path = com.hyphenate.util.j.a().b() + "/" + "th"+ thumbImageName;

        com.hyphenate.util.d.a("msg", "thum image path:" + path);
        return path;
    }

    // escape '#' so it is not read as the start of a URI fragment
    public static String escapeHash(String url) {
        return url.replace("#", "%23");
    }

    /**
     * 加载图片为随机图片作为placeholder
     *
     * @param context
     * @param view
     * @param imageUrl
     */
    public static void loadRandomPlaceholder(Context context, SimpleDraweeView view, String imageUrl) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        Random random = new Random();
        // nextInt(7) yields 0 to 6, so PlaceholderDrawables.drawables needs at least seven
        // entries. The same drawable serves as both the placeholder and the failure image.
        int rand = random.nextInt(7);
        Drawable mPlaceholder = PlaceholderDrawables.drawables[rand];
        hierarchy.setPlaceholderImage(mPlaceholder);
        hierarchy.setFailureImage(mPlaceholder);
        loadImage(context, view, imageUrl);
    }

    private static Uri buildImageUri(String imageUrl, Context context) {
        if(imageUrl.contains("file://")){
            imageUrl = imageUrl.replace("file://", "");
        }
        Uri uri;
        if ((imageUrl).startsWith("/storage/")) {
            // to fix: '#' will truncate the uri as part in URI ,two children in one img
            imageUrl = escapeHash(imageUrl);
            uri = Uri.parse("file://" + context.getPackageName() + "/" + imageUrl);
        } else {
            uri = Uri.parse("" + imageUrl);
        }
        return uri;
    }

    public static void loadImage(Context context, SimpleDraweeView view, String imageUrl) {
        Uri uri = buildImageUri(imageUrl, context);
        loadUri(view, uri);
    }

    public static void loadUri(SimpleDraweeView view, Uri uri) {
        // Decoding is resized toward 200x200 with preview-frame decoding on. setOldController lets
        // the view reuse its current controller.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(200, 200))
                .setImageDecodeOptions(new com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder().setDecodePreviewFrame(true).build())
                .build();
        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(view.getController()).setImageRequest(imageRequest).build());
    }

    public static void loadUriResized(SimpleDraweeView view, Uri uri, int sizePx) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(sizePx, sizePx))
                .build();
        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(view.getController()).setImageRequest(imageRequest).build());
    }

    /**
     * 计算图片显示大小
     *
     * @param realWidth   真实宽度
     * @param realheight  真实高度
     * @param minWidth    最小宽度
     * @param maxHeight   最大高度
     * @param minHeight   最小高度
     * @param constHeight 保持高度
     * @return 实际大小
     */
    public static String formatSize(float realWidth, float realheight,
                                    float maxHeight, float minHeight, float constHeight, float minWidth) {
        // ratio is height over width. For landscape or square images, the width is fixed at
        // constHeight and the height is scaled, with minHeight as a floor; 400x300 with
        // constHeight 200 gives "200#150". For portrait images, the height is fixed at maxHeight
        // and the width is scaled, with minWidth as a floor; 300x600 with maxHeight 240 gives
        // "120#240".
        float ratio = realheight / realWidth;
        if (realWidth >= realheight) { // 横图
            float h = constHeight * ratio;
            h = h < minHeight ? minHeight : h;
            return (int) constHeight + "#" + (int) h;
        } else { // 竖图
            float w = maxHeight / ratio;
            w = w < minWidth ? minWidth : w;
            return (int) w + "#" + (int) maxHeight;
        }
    }

    /**
     * 加载图片
     *
     * @param filename
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmap(String filename, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int specWidth = computeTargetSize(reqWidth, reqHeight, width, height);
        // Calling computeTargetSize with the axes swapped gives the fitted height. For a 4000x3000
        // file and an 800x800 request, the target is 800x600. The sample size min(5, 5) rounds
        // down to 4, the decode gives 1000x750, and that is scaled to 800x600.
        int specHeight = computeTargetSize(reqHeight, reqWidth, height, width);
        options.inJustDecodeBounds = false;
        options.inSampleSize = computeSampleSize(width, height, specWidth, specHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(filename, options);
        if (bitmap != null && (bitmap.getWidth() > specWidth || bitmap.getHeight() > specHeight)) {
            Bitmap out = Bitmap.createScaledBitmap(bitmap, specWidth, specHeight, true);
            // The larger decode is recycled once the scaled copy exists. A null result from
            // decodeFile is returned as is.
            bitmap.recycle();
            bitmap = out;
        }
        return bitmap;
    }

    /**
     * 计算宽高
     *
     * @param reqWidth
     * @param reqHeight
     * @param oriWidth
     * @param oriHeight
     * @return
     */
    public static int computeTargetSize(int reqWidth, int reqHeight, int oriWidth, int oriHeight) {
        int targetWidth = reqWidth;
        // If both requested sizes are zero, the original width is kept. If only the width is zero,
        // it is derived from the requested height. If both are set, the width shrinks until the
        // height fits reqHeight. If only the width is set, it is returned unchanged.
        if (targetWidth == 0 && reqHeight == 0) {
            targetWidth = oriWidth;
        } else if (targetWidth == 0) {
            double ratio = (double) reqHeight / oriHeight;
            targetWidth = (int) (ratio * oriWidth);
        } else if (reqHeight != 0) {
            double ratio = (double) oriHeight / oriWidth;
            if (targetWidth * ratio > reqHeight) {
                targetWidth = (int) (reqHeight / ratio);
            }
        }
        return targetWidth;
    }

    public static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Uses the smaller axis ratio so that neither decoded side falls below the request, then
        // takes the largest power of two not above it, never less than 1. A scale of 5 gives 4,
        // and 1.5 gives 1.
        double scale = Math.min((double) width / reqWidth, (double) height / reqHeight);

        float log = 1;
        while (log * 2 <= scale) {
            log *= 2;
        }

        return (int) (log);
    }

    /**
     * get picture rotate degree
     **/
    public static int getRotationFromExif(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing tag defaults to NORMAL. Flips and other orientations fall through as 0,
            // and an IOException also leaves 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap oriented = null;
        try {
            // createBitmap can throw OutOfMemoryError for large images; the original is then
            // returned unrotated.
            oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (oriented == null) {
            oriented = bitmap;
        }
        // createBitmap can hand back the same instance, for example at rotation 0, so the source
        // is recycled only when a new bitmap was made. After a real rotation, the caller must use
        // the return value, not the bitmap passed in.
        if (bitmap != oriented) {
            bitmap.recycle();
        }
        return oriented;
    }

    public static float getMeasuredWidthOf(View view) {
        // UNSPECIFIED specs ask the view for its natural size regardless of its parent. This
        // overwrites the view's current measured dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public static float getMeasuredHeightOf(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static void rotateImageView(ImageView src, int rotation) {
        Matrix matrix = src.getImageMatrix();
        // setRotate replaces the matrix content, so repeated calls do not add up; the pivot is the
        // view's measured centre.
        matrix.setRotate(rotation, getMeasuredWidthOf(src) / 2, getMeasuredHeightOf(src) / 2);
        src.setImageMatrix(matrix);
    }

    public static int readExifRotation(String imagePath) {
        ExifInterface exif = null;
        int rotation = 0;

        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException ex) {
            DebugLog.logVerbose("yc", "cannot read exif" + ex);
        }

        if (exif != null) {
            // A missing tag reads as -1 and a failed open is logged through DebugLog; both cases
            // return 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            }
        }
        return rotation;
    }

}
