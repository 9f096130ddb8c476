package imagesave;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Writes a bitmap to a JPEG (PNG for a .png name) file; gives the file's path, or null if it failed. */
public class BitmapSaveUtils {
    public static String saveBitmap(Bitmap bitmap, File file, int quality, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
