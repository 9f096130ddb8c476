package tracker;

import android.util.Log;

/** Content analytics (page views and likes); no analytics SDK is linked, so events go to the log. */
public class ContentTracker {
    private static ContentTracker instance;

    public static synchronized ContentTracker getInstance() {
        if (instance == null) {
            instance = new ContentTracker();
        }
        return instance;
    }

    public void trackPageEvent(Object... values) {
        Log.d("ContentTracker", "page " + java.util.Arrays.toString(values));
    }

    public void trackLikeEvent(Object... values) {
        Log.d("ContentTracker", "like " + java.util.Arrays.toString(values));
    }
}
