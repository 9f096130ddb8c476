/*
 * Resolves a weather code to a mipmap resource id by name at run time.
 */
package com.pelmevex.app251437.wedgit.WeatherView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;

/**
 * 天气代码（如 "00" 晴、"01" 多云）对应的图标 ic_weather_代码；没有该图标时用 ic_weather_02
 */
public class WeatherIconMapper {

    public static int getWeatherIcon(String code) {
        MyApplication app = MyApplication.getInstance();
        // getIdentifier returns 0 when no mipmap has that name, and a null code becomes
        // "ic_weather_null"; both cases use the fallback icon.
        int id = app.getResources().getIdentifier("ic_weather_" + code, "mipmap", app.getPackageName());
        return id != 0 ? id : R.mipmap.ic_weather_02;
    }
}
