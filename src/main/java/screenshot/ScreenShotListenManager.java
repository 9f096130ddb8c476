/*
 * Registers a content observer on external images from startListen and, on each change, reads the
 * newest image row. It reports that row's path only when the image was added after listening began
 * and its lowercased path contains "screenshot". stopListen unregisters the observer and clears
 * it. Each startListen resets the start time and registers a new observer.
 */
package screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/** Watches the media store while listening and reports the path of each new screenshot. */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String path);
    }

    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    private long startTime;

    private ScreenShotListenManager(Context context) {
        // The application context is kept, so the manager holds no activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        startTime = System.currentTimeMillis();
        // The main-looper handler delivers onChange, and so runs the query in check, on the main
        // thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                check();
            }
        };
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void check() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Reading the store without storage permission throws SecurityException, which is
        // swallowed so changes just go unreported.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // An empty result or a null cursor ends the check without a report.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds, so it is multiplied by 1000 to compare with startTime in
            // milliseconds; for example, 5 seconds gives 5000.
            long added = cursor.getLong(1) * 1000;
            // Images added before startListen, paths without "screenshot", and changes with no
            // listener set are ignored.
            if (path != null && added >= startTime && path.toLowerCase().contains("screenshot") && listener != null) {
                listener.onShot(path);
            }
        } catch (SecurityException ignored) {
        }
    }
}
