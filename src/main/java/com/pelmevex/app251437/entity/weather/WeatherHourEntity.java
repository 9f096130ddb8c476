/*
 * One hourly weather entry: a time string, the temperature both as a string and as an int, an
 * image reference in weather_pic, and a weather_code. The two temperature fields are set
 * independently, so nothing keeps them consistent, and the int reads 0 when never set.
 */
package com.pelmevex.app251437.entity.weather;

public class WeatherHourEntity {
    private String time;
    private int temperature_int;
    private String temperature;
    private String weather_pic;

    public void setTime(String time){
        this.time = time;
    }
    public String getTime(){
        return this.time;
    }
    public void setTemperature_int(int temperature_int){
        this.temperature_int = temperature_int;
    }
    public int getTemperature_int(){
        return this.temperature_int;
    }
    public void setTemperature(String temperature){
        this.temperature = temperature;
    }
    public String getTemperature(){
        return this.temperature;
    }
    public void setWeather_pic(String weather_pic){
        this.weather_pic = weather_pic;
    }
    public String getWeather_pic(){
        return this.weather_pic;
    }

    private String weather_code;

    public void setWeather_code(String weather_code) {
        this.weather_code = weather_code;
    }

    public String getWeather_code() {
        return weather_code;
    }
}
