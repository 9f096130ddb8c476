/*
 * Serializable carrier for one location result. It holds an error code, coordinates, city,
 * district, address text and the Baidu SDK's points of interest.
 */
package com.pelmevex.app251437.entity;

import com.baidu.location.Poi;
import java.io.Serializable;
import java.util.List;

/**
 * One location fix as the location helper hands it on.
 */
public class BaiduEntity implements Serializable {
    /**
     * errorCode is a primitive int, so it reads 0 when it was never set.
     */
    private int errorCode;
    /**
     * latitude and longitude are boxed Double and can be null. Unboxing them straight into a
     * double then throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String city;
    private String district;
    private String address;
    /**
     * The setter stores the given list reference itself, and the field stays null until it is set.
     */
    private List<Poi> poiList;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }
}
