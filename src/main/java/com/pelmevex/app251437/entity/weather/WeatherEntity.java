/*
 * Wraps a weather payload: a ret code sits beside a data object whose only field is a
 * HomeWeatherEntity, so callers reach the weather through getData().getWeather(). Either link is
 * null until it is set.
 */
package com.pelmevex.app251437.entity.weather;

import java.io.Serializable;

public class WeatherEntity implements Serializable {
    /**
     * Stored as given; nothing here interprets its value.
     */
    private int ret;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Nested holder whose only job is to carry the HomeWeatherEntity.
     */
    public static class DataEntity implements Serializable {
        private HomeWeatherEntity weather;

        public HomeWeatherEntity getWeather() {
            return weather;
        }

        public void setWeather(HomeWeatherEntity weather) {
            this.weather = weather;
        }
    }
}
