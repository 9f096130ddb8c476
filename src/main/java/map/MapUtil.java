package map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.content.Intent;
import android.net.Uri;

import com.qianfanyun.base.entity.MapAddressResultData;

import java.util.List;
import java.util.Locale;

import callback.DataCallback;

/** Map helpers. */
public class MapUtil {

    public static class MapAddressHelper {
        /**
         * Shows a place in the device's map app and hands back the place as a result
         * (with showInMap false only the result is given).
         */
        public static void showAddress(Context context, String lat, String lng, String address, boolean showInMap,
                                       DataCallback<MapAddressResultData> callback) {
            if (showInMap) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(address == null ? "" : address) + ")"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
            if (callback != null) {
                MapAddressResultData data = new MapAddressResultData();
                data.latitude = lat;
                data.longitude = lng;
                data.address = address;
                callback.getData(data);
            }
        }

        /**
         * Looks up the address of a point (off the main thread, with the system geocoder) and hands
         * back the place; the given address is kept when none is found. With showInMap the point is
         * also shown in the map app.
         */
        public static void reverseGeocode(final Context context, final String lat, final String lng, final String address,
                                          final boolean showInMap, final DataCallback<MapAddressResultData> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String found = address;
                    try {
                        List<Address> list = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(Double.parseDouble(lat), Double.parseDouble(lng), 1);
                        if (list != null && !list.isEmpty() && list.get(0).getMaxAddressLineIndex() >= 0) {
                            found = list.get(0).getAddressLine(0);
                        }
                    } catch (Exception ignored) {
                    }
                    final String result = found;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            showAddress(context, lat, lng, result, showInMap, callback);
                        }
                    });
                }
            }).start();
        }
    }
}
