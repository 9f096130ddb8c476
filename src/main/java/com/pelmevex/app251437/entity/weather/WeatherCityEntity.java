/*
 * Gives a list of CityInfoEntity items a type of its own by binding BaseListEntity to that element
 * type. It adds no members.
 */
package com.pelmevex.app251437.entity.weather;

import com.pelmevex.app251437.entity.BaseListEntity;

public class WeatherCityEntity extends BaseListEntity<CityInfoEntity> {
}
