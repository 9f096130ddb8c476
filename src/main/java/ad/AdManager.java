package ad;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Loads third-party feed ads into a container. No ad network is linked into this build, so every
 * load reports loadFail and the slot stays hidden.
 */
public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadAd(Context context, String adId, ViewGroup container, AdListener listener) {
        container.removeAllViews();
        if (listener != null) {
            listener.loadFail();
        }
    }

    public void release() {
    }
}
