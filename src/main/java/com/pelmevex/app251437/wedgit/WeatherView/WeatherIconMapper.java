package com.pelmevex.app251437.wedgit.WeatherView;


/**
 * 天气代码对应的图标
 */
public class WeatherIconMapper {
}
