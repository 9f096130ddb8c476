// Stand-in for the Baidu map SDK's PoiSearch: searches the places this device knows (those of the "baidu.location" setting).
package com.baidu.mapapi.search.poi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places whose name holds the keyword, within the radius, nearest first; the result comes on the main thread. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        // Searches only the places of the stored location fix, not Baidu's online place database,
        // so what is found depends wholly on that setting.
        BDLocation here = BDLocation.fromSetting();
        List<PoiInfo> found = new ArrayList<>();
        final List<Float> distances = new ArrayList<>();
        float[] d = new float[1];
        for (Poi p : here.getPoiList()) {
            Location.distanceBetween(option.location.latitude, option.location.longitude, here.getLatitude(), here.getLongitude(), d);
            if (p.getName().contains(option.keyword) && d[0] <= option.radius) {
                int i = 0;
                while (i < distances.size() && distances.get(i) <= d[0]) {
                    i++;
                }
                PoiInfo info = new PoiInfo();
                info.name = p.getName();
                info.location = new LatLng(here.getLatitude(), here.getLongitude());
                found.add(i, info);
                distances.add(i, d[0]);
            }
        }
        int from = option.pageNum * option.pageCapacity;
        final PoiResult result = new PoiResult(from < found.size()
                ? new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity))) : null);
        final OnGetPoiSearchResultListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onGetPoiResult(result);
                }
            });
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
