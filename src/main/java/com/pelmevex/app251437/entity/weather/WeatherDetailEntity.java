/*
 * Response wrapper holding a ret number, a text string and a WeatherDetailDataEntity payload in
 * data; it only stores what its setters receive, and data stays null until setData runs.
 */
package com.pelmevex.app251437.entity.weather;

public class WeatherDetailEntity {
    private WeatherDetailDataEntity data;
    private int ret;
    private String text;
    private int hasaffair;

    public void setData(WeatherDetailDataEntity data) {
        this.data = data;
    }

    public WeatherDetailDataEntity getData() {
        return data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
