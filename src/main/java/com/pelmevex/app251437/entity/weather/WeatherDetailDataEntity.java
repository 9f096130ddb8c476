/*
 * Holds one place's weather details. These are text fields for area, weather, temperature, wind
 * and lunar date, three WeatherThreeDayEntity slots, hourly and advice lists, and a list of
 * WeatherAdEntity items. Besides plain accessors, two lookup methods turn strings into Android
 * drawable resource ids. getWeatherTermImg maps a solar-term name to one of 24 term images, and
 * getWeatherHeadBgImg maps a weather code string to a header background. Neither reads the
 * object's own fields, so callers pass values in, for example getWeather_code(). Both return 0
 * when nothing matches, so callers must treat 0 as no image.
 */
package com.pelmevex.app251437.entity.weather;

import com.pelmevex.app251437.R;

import java.io.Serializable;
import java.util.List;

public class WeatherDetailDataEntity {

    private String lunar; //农历

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    /**
     * Code string in the form getWeatherHeadBgImg switches on, such as "00" or "301"; it is stored
     * as given and never checked here.
     */
    private String weather_code;

    public String getWeather_code() {
        return weather_code;
    }

    public void setWeather_code(String weather_code) {
        this.weather_code = weather_code;
    }

    private String area;
    private String weather;
    private String weather_pic;

    /**
     * The parameter is named weather, but it sets weather_pic and leaves the weather field alone.
     */
    public void setWeather_pic(String weather) {
        this.weather_pic = weather;
    }

    public String getWeather_pic() {
        return weather_pic;
    }
    /**
     * Temperature and wind are kept as text, so any number in them has to be parsed by the caller.
     */
    private String temperature;
    private String wind_direction;
    private String wind_power;
    //生活指数
    private String uv,uv_power,air,air_quality,season;
    /**
     * Three separate slots rather than a list; each stays null until its setter runs, so readers
     * must check each one on its own.
     */
    private WeatherThreeDayEntity t1,t2,t3;
    // 每小时数据
    private List<WeatherHourEntity> hourData;
    // 分析
    private List<WeatherAdviseEntity> advices;

    /**
     * Items of the inner WeatherAdEntity type; null until setAd is called, and empty and null
     * lists are not told apart here.
     */
    private List<WeatherAdEntity> ad;

    public List<WeatherAdEntity> getAd() {
        return ad;
    }

    public void setAd(List<WeatherAdEntity> ad) {
        this.ad = ad;
    }

    public void setArea(String area){
        this.area = area;
    }
    public String getArea(){
        return this.area;
    }
    public void setWeather(String weather){
        this.weather = weather;
    }
    public String getWeather(){
        return this.weather;
    }
    public void setTemperature(String temperature){
        this.temperature = temperature;
    }
    public String getTemperature(){
        return this.temperature;
    }
    public void setWind_direction(String wind_direction){
        this.wind_direction = wind_direction;
    }
    public String getWind_direction(){
        return this.wind_direction;
    }
    public void setWind_power(String wind_power){
        this.wind_power = wind_power;
    }
    public String getWind_power(){
        return this.wind_power;
    }
    public void setUv(String uv){
        this.uv = uv;
    }
    public String getUv(){
        return this.uv;
    }
    public void setUv_power(String uv_power){
        this.uv_power = uv_power;
    }
    public String getUv_power(){
        return this.uv_power;
    }
    public void setAir(String air){
        this.air = air;
    }
    public String getAir(){
        return this.air;
    }
    public void setAir_quality(String air_quality){
        this.air_quality = air_quality;
    }
    public String getAir_quality(){
        return this.air_quality;
    }
    public void setSeason(String season){
        this.season = season;
    }
    public String getSeason(){
        return this.season;
    }
    public void setT1(WeatherThreeDayEntity t1){
        this.t1 = t1;
    }
    public WeatherThreeDayEntity getT1(){
        return this.t1;
    }
    public void setT2(WeatherThreeDayEntity t2){
        this.t2 = t2;
    }
    public WeatherThreeDayEntity getT2(){
        return this.t2;
    }
    public void setT3(WeatherThreeDayEntity t3){
        this.t3 = t3;
    }
    public WeatherThreeDayEntity getT3(){
        return this.t3;
    }
    public void setHourData(List<WeatherHourEntity> hourData){
        this.hourData = hourData;
    }
    public List<WeatherHourEntity> getHourData(){
        return this.hourData;
    }
    public void setAdvices(List<WeatherAdviseEntity> advices){
        this.advices = advices;
    }
    public List<WeatherAdviseEntity> getAdvices(){
        return this.advices;
    }


    /**
     * Non-static inner class, so creating one needs an enclosing WeatherDetailDataEntity instance;
     * all fields are stored exactly as set, and the ints default to 0.
     */
    public class WeatherAdEntity implements Serializable{
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int to_type;
        private String url;
        private int to_id;
        private String name;
        private String desc;
        private String img;
        private int is_ad;

        public int getTo_type() {
            return to_type;
        }

        public void setTo_type(int to_type) {
            this.to_type = to_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getTo_id() {
            return to_id;
        }

        public void setTo_id(int to_id) {
            this.to_id = to_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }
    }



    /**
     * Maps a solar-term name to its text image by exact string match. The cases run in yearly
     * order from 立春, numbered 1 to 24; for example "春分" is the fourth case and returns
     * R.mipmap.text_weather_term_4. A null name throws NullPointerException, because a String
     * switch calls hashCode on it.
     */
    public int getWeatherTermImg(String name){
        int rid = 0;
        // Matching is exact, so a name with extra spaces or in another script falls to default.
        switch (name){
            case "立春":
                rid = R.mipmap.text_weather_term_1;
                break;
            case "雨水":
                rid = R.mipmap.text_weather_term_2;
                break;
            case "惊蛰":
                rid = R.mipmap.text_weather_term_3;
                break;
            case "春分":
                rid = R.mipmap.text_weather_term_4;
                break;
            case "清明":
                rid = R.mipmap.text_weather_term_5;
                break;
            case "谷雨":
                rid = R.mipmap.text_weather_term_6;
                break;
            case "立夏":
                rid = R.mipmap.text_weather_term_7;
                break;
            case "小满":
                rid = R.mipmap.text_weather_term_8;
                break;
            case "芒种":
                rid = R.mipmap.text_weather_term_9;
                break;
            case "夏至":
                rid = R.mipmap.text_weather_term_10;
                break;
            case "小暑":
                rid = R.mipmap.text_weather_term_11;
                break;
            case "大暑":
                rid = R.mipmap.text_weather_term_12;
                break;
            case "立秋":
                rid = R.mipmap.text_weather_term_13;
                break;
            case "处暑":
                rid = R.mipmap.text_weather_term_14;
                break;
            case "白露":
                rid = R.mipmap.text_weather_term_15;
                break;
            case "秋分":
                rid = R.mipmap.text_weather_term_16;
                break;
            case "寒露":
                rid = R.mipmap.text_weather_term_17;
                break;
            case "霜降":
                rid = R.mipmap.text_weather_term_18;
                break;
            case "立冬":
                rid = R.mipmap.text_weather_term_19;
                break;
            case "小雪":
                rid = R.mipmap.text_weather_term_20;
                break;
            case "大雪":
                rid = R.mipmap.text_weather_term_21;
                break;
            case "冬至":
                rid = R.mipmap.text_weather_term_22;
                break;
            case "小寒":
                rid = R.mipmap.text_weather_term_23;
                break;
            case "大寒":
                rid = R.mipmap.text_weather_term_24;
                break;
            // Unknown names leave rid at 0, which is not a valid resource id.
            default:
                break;
        }
        return rid;
    }

    /**
     * Folds many weather code strings onto seven backgrounds: sunny, cloud, overcast, rain, snow,
     * fog and thunder. Codes compare as exact strings, so "0" or "3" without the leading zero do
     * not match "00" or "03" and return 0. A null code throws NullPointerException.
     */
    public int getWeatherHeadBgImg(String weatherCode){
        int rid = 0;
        // The case labels are not in numeric order. Before adding a code, search every group,
        // because Java rejects a duplicate case label at compile time.
        switch (weatherCode){
            case "00":
                rid = R.mipmap.bg_sunny;
                break;
            case "01":
                rid = R.mipmap.bg_cloud;
                break;
            case "02":
                rid = R.mipmap.bg_overcast;
                break;
            // Fifteen codes share the rain background, including the three-digit "301"; for
            // example "19" lands here and returns R.mipmap.bg_rain.
            case "03":
            case "06":
            case "09":
            case "10":
            case "11":
            case "12":
            case "19":
            case "07":
            case "08":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "301":
                rid = R.mipmap.bg_rain;
                break;
            // Nine codes, including "302", give the snow background.
            case "13":
            case "14":
            case "15":
            case "16":
            case "17":
            case "26":
            case "27":
            case "28":
            case "302":
                rid = R.mipmap.bg_snow;
                break;
            // Six codes give the fog background; for example "53" returns R.mipmap.bg_fog.
            case "18":
            case "30":
            case "31":
            case "53":
            case "20":
            case "29":
                rid = R.mipmap.bg_fog;
                break;
            // Only "04" and "05" give the thunder background.
            case "04":
            case "05":
                rid = R.mipmap.bg_thunder;
                break;
            default:
                break;
        }
        return rid;
    }
}
