package com.pelmevex.app251437.wedgit.WeatherView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


/**
 * 15 天天气曲线
 */
public class Weather15DayView extends View {

    public Weather15DayView(Context context) {
        this(context, null);
    }

    public Weather15DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
