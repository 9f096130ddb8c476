/*
 * Serializable bean for one forecast day that holds date, weather text, temperature, air quality
 * and weather code, all as strings. Unlike the day entries of Weather15DayEntity, temperature is
 * one string rather than separate integer lowest and highest values. Callers that need numbers
 * must parse it themselves.
 */
package com.pelmevex.app251437.entity.weather;

import java.io.Serializable;

public class WeatherThreeDayEntity implements Serializable {
    private String date;
    private String weather;
    private String temperature;
    private String air_quality;
    private String weather_code;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getAir_quality() {
        return air_quality;
    }

    public void setAir_quality(String air_quality) {
        this.air_quality = air_quality;
    }

    public String getWeather_code() {
        return weather_code;
    }

    public void setWeather_code(String weather_code) {
        this.weather_code = weather_code;
    }
}
