/*
 * Holds one weather block for the info flow: city, icon and tips strings and an int weather_type,
 * with getters and setters and no logic.
 */
package com.pelmevex.app251437.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowWeatherEntity implements Serializable {
    private String city;
    private String icon;
    private String tips;
    /**
     * An int, so a missing value reads 0 rather than null.
     */
    private int weather_type;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getWeather_type() {
        return weather_type;
    }

    public void setWeather_type(int weather_type) {
        this.weather_type = weather_type;
    }
}
