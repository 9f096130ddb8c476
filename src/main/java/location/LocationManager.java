/*
 * requestLocation asks the best enabled provider for one update, and when it arrives toResult
 * fills in latitude and longitude and tries the geocoder for an address line. Every failure path
 * reports a text message through locationError instead of throwing.
 */
package location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.qianfanyun.base.entity.LocationResultEntity;

import java.util.List;
import java.util.Locale;

/** One-shot location through the system location service, with the address looked up when possible. */
public class LocationManager {
    private static LocationManager instance;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void requestLocation(final Context context, final LocationCallback callback) {
        final android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            callback.locationError("no location service");
            return;
        }
        try {
            // Passing true limits the choice to enabled providers, so null means none is on.
            String provider = manager.getBestProvider(new Criteria(), true);
            if (provider == null) {
                callback.locationError("no location provider enabled");
                return;
            }
            // A single update, delivered on the main looper, so the callback and the geocoder
            // lookup in toResult run on the main thread.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.locationSuccess(toResult(context, location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // Turning the provider off while waiting is reported as an error; status and
                    // enable changes are ignored.
                    callback.locationError("location provider disabled");
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Thrown by requestSingleUpdate when location permission has not been granted.
            callback.locationError("no location permission");
        }
    }

    private static LocationResultEntity toResult(Context context, Location location) {
        LocationResultEntity result = new LocationResultEntity();
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // Only the first match's first line is used; with no match or a lookup error, the
            // result still carries the coordinates but no address.
            if (list != null && !list.isEmpty() && list.get(0).getMaxAddressLineIndex() >= 0) {
                result.setAddress(list.get(0).getAddressLine(0));
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
