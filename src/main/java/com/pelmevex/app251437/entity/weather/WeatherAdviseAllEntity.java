/*
 * Bean grouping four WeatherAdviseEntity values under the keys wd, uv, pm and cy, with plain
 * getters and setters; nothing is computed, and each field stays null until its setter is called.
 */
package com.pelmevex.app251437.entity.weather;

public class WeatherAdviseAllEntity {
    private WeatherAdviseEntity wd;
    private WeatherAdviseEntity uv;
    private WeatherAdviseEntity pm;
    private WeatherAdviseEntity cy;

    public void setWd(WeatherAdviseEntity wd) {
        this.wd = wd;
    }

    public WeatherAdviseEntity getWd() {
        return wd;
    }

    public void setUv(WeatherAdviseEntity uv) {
        this.uv = uv;
    }

    public WeatherAdviseEntity getUv() {
        return uv;
    }

    public void setPm(WeatherAdviseEntity pm) {
        this.pm = pm;
    }

    public WeatherAdviseEntity getPm() {
        return pm;
    }

    public void setCy(WeatherAdviseEntity cy) {
        this.cy = cy;
    }

    public WeatherAdviseEntity getCy() {
        return cy;
    }
}
