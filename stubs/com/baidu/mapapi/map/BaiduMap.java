// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status and tells its listener of changes; nothing is drawn.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(null, 12);
    private OnMapStatusChangeListener listener;
    final List<Overlay> overlays = new ArrayList<>();

    /** Keeps the overlay (a marker …) on this map until it is removed. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Applies the change at once; the listener present now hears of it on the main thread, as after an animation. */
    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus old = status;
        status = update.applyTo(status);
        final MapStatus now = status;
        final OnMapStatusChangeListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onMapStatusChangeStart(old);
                    l.onMapStatusChange(now);
                    l.onMapStatusChangeFinish(now);
                }
            });
        }
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }
}
