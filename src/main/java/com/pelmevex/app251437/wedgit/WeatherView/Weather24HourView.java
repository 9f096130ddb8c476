package com.pelmevex.app251437.wedgit.WeatherView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


/**
 * 24 小时天气曲线
 */
public class Weather24HourView extends View {

    public Weather24HourView(Context context) {
        this(context, null);
    }

    public Weather24HourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
