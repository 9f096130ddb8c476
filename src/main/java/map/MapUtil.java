package map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qianfanyun.base.entity.MapAddressResultData;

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
    }
}
