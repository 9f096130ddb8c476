// Stand-in for the Baidu location SDK's BDLocation: one fix, read from the "baidu.location" setting (see LocationClient).
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation implements Parcelable {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation l = new BDLocation(in.readString());
            l.locType = in.readInt();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.city = in.readString();
            l.district = in.readString();
            l.address = in.readString();
            for (int n = in.readInt(); n > 0; n--) {
                l.poiList.add(new Poi(in.readString(), in.readString(), in.readDouble()));
            }
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };

    private int locType = TypeCriteriaException;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String city;
    private String district;
    private String address;
    private final ArrayList<Poi> poiList = new ArrayList<>();
    private final String time;

    private BDLocation(String time) {
        this.time = time;
    }

    /** The place the setting names, or a failed fix when it is unset or unreadable (also read by the map search stand-in). */
    public static BDLocation fromSetting() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        BDLocation l = new BDLocation(now);
        // The setting splits into at most five parts, so commas stay inside the address; for
        // "31.2,121.5,Ames" the fix is type 161 with city Ames, no district or address and no Poi,
        // while a missing or unparsable number gives a blank type-62 fix.
        String[] p = System.getProperty("baidu.location", "").split(",", 5);
        try {
            l.latitude = Double.parseDouble(p[0].trim());
            l.longitude = Double.parseDouble(p[1].trim());
        } catch (RuntimeException e) {
            return new BDLocation(now);
        }
        l.locType = TypeNetWorkLocation;
        l.city = p.length > 2 ? p[2].trim() : null;
        l.district = p.length > 3 ? p[3].trim() : null;
        l.address = p.length > 4 ? p[4].trim() : null;
        if (l.address != null && !l.address.isEmpty()) {
            l.poiList.add(new Poi("0", l.address, 1));
        }
        return l;
    }

    public int getLocType() {
        return locType;
    }

    /** The same code as getLocType. */
    public int getErrorCode() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locType == TypeNetWorkLocation ? "location from setting" : "no location set";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    /**
     * From here on the measured values are fixed (0, false, -1 or null), where the SDK reports
     * those of the fix.
     */
    public float getRadius() {
        return 0;
    }

    public float getSpeed() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public boolean hasAltitude() {
        return false;
    }

    public double getAltitude() {
        return 0;
    }

    public float getDirection() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }

    public int getUserIndoorState() {
        return -1;
    }

    public int getGpsAccuracyStatus() {
        return 0;
    }

    public String getCountry() {
        return null;
    }

    public String getCountryCode() {
        return null;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return null;
    }

    public String getAddrStr() {
        return address;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationDescribe() {
        return address;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeInt(locType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeInt(poiList.size());
        for (Poi p : poiList) {
            dest.writeString(p.getId());
            dest.writeString(p.getName());
            dest.writeDouble(p.getRank());
        }
    }
}
