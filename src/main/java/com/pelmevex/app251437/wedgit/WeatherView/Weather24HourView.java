/*
 * Hourly temperature chart. setData stores the list and requests layout and a redraw. onMeasure
 * widens the view for each entry, and onDraw plots each temperature as a dot joined to the
 * previous one, scaled between the list's own minimum and maximum.
 */
package com.pelmevex.app251437.wedgit.WeatherView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelmevex.app251437.entity.weather.WeatherHourEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 24 小时温度折线：每小时一个点，点上写温度，下方写时间
 */
public class Weather24HourView extends View {

    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setData replaces null with an empty list.
     */
    private List<WeatherHourEntity> data = new ArrayList<>();

    public Weather24HourView(Context context) {
        this(context, null);
    }

    public Weather24HourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.parseColor("#15bfff"));
        line.setStrokeWidth(4);
        text.setColor(Color.DKGRAY);
        text.setTextSize(28);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<WeatherHourEntity> list) {
        data = list == null ? new ArrayList<WeatherHourEntity>() : list;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each hour gets three text heights, 84 px with the 28 px text. The width ignores the
        // width spec, and the height defaults to 252 px unless the spec sets a different size.
        int step = (int) (text.getTextSize() * 3);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), step * data.size()), resolveSize(step * 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (WeatherHourEntity e : data) {
            min = Math.min(min, e.getTemperature_int());
            max = Math.max(max, e.getTemperature_int());
        }
        float step = (float) getWidth() / data.size();
        // Two text heights are kept free above the line for the labels and below it for the time
        // row.
        float top = text.getTextSize() * 2, bottom = getHeight() - text.getTextSize() * 2;
        float px = 0, py = 0;
        for (int i = 0; i < data.size(); i++) {
            WeatherHourEntity e = data.get(i);
            float x = step * i + step / 2;
            // With top 56, bottom 196, min 20 and max 27, a 24° hour sits at 196 - 140 * 4 / 7 =
            // 116. If every hour has the same temperature the divisor would be zero, so the line
            // is drawn across the middle.
            float y = max == min ? (top + bottom) / 2 : bottom - (bottom - top) * (e.getTemperature_int() - min) / (max - min);
            if (i > 0) {
                canvas.drawLine(px, py, x, y, line);
            }
            canvas.drawCircle(x, y, 6, line);
            canvas.drawText(e.getTemperature_int() + "°", x, y - 12, text);
            // The time baseline is half a text height above the bottom edge, in the space below
            // the line area.
            canvas.drawText(String.valueOf(e.getTime()), x, getHeight() - text.getTextSize() / 2, text);
            px = x;
            py = y;
        }
    }
}
