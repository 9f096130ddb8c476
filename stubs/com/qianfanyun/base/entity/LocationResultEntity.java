// Stand-in for the maker's base library (com.qianfanyun.base): a located place.
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class LocationResultEntity implements Serializable {
    public double latitude;
    public double longitude;
    public String address;
    public String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
