package com.pelmevex.app251437.entity.weather;

import java.io.Serializable;
import java.util.List;

public class WeatherCityEntity implements Serializable {
    private int ret;
    private List<CityInfoEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<CityInfoEntity> getData() {
        return data;
    }

    public void setData(List<CityInfoEntity> data) {
        this.data = data;
    }
}
