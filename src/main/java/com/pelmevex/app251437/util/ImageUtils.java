package com.pelmevex.app251437.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.pelmevex.app251437.api2.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片：类型与尺寸、压缩、截图、保存、Uri 转路径
 */
public class ImageUtils {

    /** 图片宽高 */
    public static class ImageSize {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** 按文件头判断：1 GIF，2 JPEG，3 PNG，0 其他 */
    public static int getImageType(String path) {
        // Only the first four bytes are read, which is enough to tell the three signatures apart.
        byte[] head = new byte[4];
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // A file shorter than four bytes cannot match any signature, so it is reported as 0
            // before the header is examined.
            if (in.read(head) < 4) {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        } finally {
            // Closing in finally releases the file handle on the early returns and on read
            // failures too.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return 1;
        }
        // JPEG is recognised by its first two bytes alone; the & 0xff makes the signed Java byte
        // comparable with the unsigned value.
        if ((head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8) {
            return 2;
        }
        if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return 3;
        }
        return 0;
    }

    /** 只读尺寸，不解码像素 */
    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decoder only fills outWidth and outHeight and returns
        // no bitmap, so even a huge file costs almost no memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = getBitmapOptions(path);
        return new ImageSize(options.outWidth, options.outHeight);
    }

    /**
     * 把图片缩放到 width x height 以内并按质量压缩，保存到目录 dir，返回新文件路径；失败时返回原路径。
     */
    public static String compressImageToFile(String path, String dir, float width, float height, int quality) {
        try {
            ImageSize size = getImageSize(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The sample size is the smaller ratio of source to target. For example, a 4000x3000
            // file with a 1280x960 target gives min(3.125, 3.125) = 3. A source smaller than the
            // target gives 0, which is clamped to 1. The decoder may round the value down to a
            // power of two, so the decoded bitmap stays at least as large as the target before the
            // exact scale below.
            options.inSampleSize = Math.max(1, (int) Math.min(size.getWidth() / width, size.getHeight() / height));
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A null decode (an unreadable or non-image file) returns the original path, the same
            // fallback used when an exception is thrown.
            if (bitmap == null) {
                return path;
            }
            // The decoded bitmap is scaled to exactly width x height; the float targets are
            // truncated to int and kept at least 1.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) width), Math.max(1, (int) height), true);
            // PNG input is written as PNG so its transparency survives; GIF, JPEG and unknown
            // types are written as JPEG.
            boolean png = getImageType(path) == 3;
            new File(dir).mkdirs();
            // The millisecond timestamp in the name keeps successive outputs in the same directory
            // from overwriting each other.
            File out = new File(dir, "compress_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
            OutputStream os = new FileOutputStream(out);
            // For PNG the quality argument has no effect, because the Android encoder ignores it
            // for that lossless format.
            scaled.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, os);
            os.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    /** 压缩到缓存目录，最长边 1280，质量 80 */
    public static String compressImage(String path) {
        // Delegates to ImageCompressor with the app cache directory and quality 80; the returned
        // path comes from there.
        return ImageCompressor.compressImage(path, AppConfig.CACHE_PATH, 80);
    }

    /** 把视图画成图片 */
    public static Bitmap getViewBitmap(View view) {
        // A zero-sized or unmeasured view would make createBitmap throw, so null is returned
        // instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 网页整页截图（按内容高度） */
    public static Bitmap captureWebView(WebView webView) {
        // Content height is in CSS pixels and the scale converts it to screen pixels; for example,
        // 2000 at scale 1.5 gives a 3000-pixel-tall bitmap.
        int height = (int) (webView.getContentHeight() * webView.getScale());
        if (webView.getWidth() <= 0 || height <= 0) {
            // Before the page has laid out, the content height is 0, so only the visible view is
            // captured, and that capture may itself be null.
            return getViewBitmap(webView);
        }
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // width and height cut a region from the source starting at 0,0 before scaling, so they
        // must fit inside the bitmap; the result is about width*scale by height*scale.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static boolean saveBitmapToDir(Bitmap bitmap, String dir, String name) {
        // Joins dir and name into an absolute path; FileUtils.saveBitmap does the writing and
        // reports whether it succeeded.
        return FileUtils.saveBitmap(bitmap, new File(dir, name).getAbsolutePath());
    }

    /** content:// 或 file:// 的 Uri 对应的文件路径 */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, and its first row is taken as the path; the
            // cursor is closed in finally on every path out.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the query throws, returns no cursor or has no row; the raw URI path is the
        // last resort.
        return uri.getPath();
    }

    /** 选图结果（本地路径或 file:// / content:// 地址）对应的文件路径 */
    public static String getImagePath(String image) {
        if (image == null) {
            return null;
        }
        // Other strings are treated as local paths and returned as they are; only the two URI
        // schemes go through the application context.
        if (image.startsWith("file://") || image.startsWith("content://")) {
            return getImagePath(com.pelmevex.app251437.MyApplication.getInstance(), Uri.parse(image));
        }
        return image;
    }
}
