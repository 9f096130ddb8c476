// Stand-in for the maker's base library (com.qianfanyun.base): saves a web image to the app's picture folder.
package com.qianfanyun.base.util;

import android.os.Handler;
import android.os.Looper;

import com.pelmevex.app251437.api2.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageSaveUtils {
    public interface OnSaveListener {
        void onSuccess(String savePath);

        void onError(String msg);
    }

    /** Downloads the image off the main thread; the listener is called on the main thread. */
    public static void saveImage(final String url, final OnSaveListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(AppConfig.appPicturesDir);
                dir.mkdirs();
                String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[^\\w.]", "");
                final File file = new File(dir, System.currentTimeMillis() + "_" + (name.isEmpty() ? "image.jpg" : name));
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
