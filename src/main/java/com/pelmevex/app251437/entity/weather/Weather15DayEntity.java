/*
 * Holds a day-by-day forecast list: BaseListEntity is bound to the nested DataEntity, so each
 * element carries one day's date, weather text, weather code and whole-number lowest and highest
 * temperatures. It is a plain serializable bean with only getters and setters.
 */
package com.pelmevex.app251437.entity.weather;

import com.pelmevex.app251437.entity.BaseListEntity;
import java.io.Serializable;

public class Weather15DayEntity extends BaseListEntity<Weather15DayEntity.DataEntity> {

    /**
     * One forecast day. Every field is stored exactly as given, with no checks on its value.
     */
    public static class DataEntity implements Serializable {
        private String date;
        private String weather;
        private String weather_code;
        /**
         * Temperatures are ints, so they cannot hold fractional degrees. If they are never set,
         * they read as 0.
         */
        private int temperature_min;
        private int temperature_max;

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

        public String getWeather_code() {
            return weather_code;
        }

        public void setWeather_code(String weather_code) {
            this.weather_code = weather_code;
        }

        public int getTemperature_min() {
            return temperature_min;
        }

        public void setTemperature_min(int temperature_min) {
            this.temperature_min = temperature_min;
        }

        public int getTemperature_max() {
            return temperature_max;
        }

        public void setTemperature_max(int temperature_max) {
            this.temperature_max = temperature_max;
        }
    }
}
