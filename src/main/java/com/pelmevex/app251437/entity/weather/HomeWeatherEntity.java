/*
 * Holds weather for display: a city name, weather text, a picture string and an int type code. All
 * of them are set through setters with no checks.
 */
package com.pelmevex.app251437.entity.weather;

import java.io.Serializable;

public class HomeWeatherEntity implements Serializable {
    private String city_name;
    private String weather;
    private String weather_pic;
    /**
     * An int code that defaults to 0. This class gives no mapping from its values to weather kinds
     * or to weather_pic.
     */
    private int weather_type;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeather_pic() {
        return weather_pic;
    }

    public void setWeather_pic(String weather_pic) {
        this.weather_pic = weather_pic;
    }

    public int getWeather_type() {
        return weather_type;
    }

    public void setWeather_type(int weather_type) {
        this.weather_type = weather_type;
    }
}
