package com.pelmevex.app251437.entity.weather;

import java.io.Serializable;

public class HomeWeatherEntity implements Serializable {
}
