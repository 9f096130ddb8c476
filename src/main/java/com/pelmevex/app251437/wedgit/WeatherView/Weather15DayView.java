/*
 * Draws a daily forecast chart from a list of entries. setData stores the list and requests layout
 * and a redraw. onMeasure sizes the view from the number of days, and onDraw lays out one column
 * per day. Both temperature lines are scaled against the lowest minimum and the highest maximum in
 * the whole list, and each day's points are joined to the previous day's by one segment per line.
 */
package com.pelmevex.app251437.wedgit.WeatherView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pelmevex.app251437.entity.weather.Weather15DayEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 15 天天气：每天一列，从上到下是日期、天气图标、天气、最高温与最低温两条折线
 */
public class Weather15DayView extends View {

    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint high = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint low = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setData replaces a null argument with an empty list; onMeasure and
     * onDraw call size() without a check.
     */
    private List<Weather15DayEntity.DataEntity> data = new ArrayList<>();

    public Weather15DayView(Context context) {
        this(context, null);
    }

    public Weather15DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(Color.DKGRAY);
        text.setTextSize(28);
        text.setTextAlign(Paint.Align.CENTER);
        high.setColor(Color.parseColor("#ff961b"));
        high.setStrokeWidth(4);
        low.setColor(Color.parseColor("#15bfff"));
        low.setStrokeWidth(4);
    }

    public void setData(List<Weather15DayEntity.DataEntity> list) {
        data = list == null ? new ArrayList<Weather15DayEntity.DataEntity>() : list;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each column is four text heights wide, 112 px with the 28 px text. The width grows with
        // the number of days and ignores the width spec. The height defaults to 560 px unless the
        // spec forces a different size.
        int step = (int) (text.getTextSize() * 4);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), step * data.size()), resolveSize(step * 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        // min is taken from the daily lows and max from the daily highs, so both lines share one
        // scale.
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Weather15DayEntity.DataEntity e : data) {
            min = Math.min(min, e.getTemperature_min());
            max = Math.max(max, e.getTemperature_max());
        }
        float ts = text.getTextSize();
        float step = (float) getWidth() / data.size();
        // The lines stay between six text heights from the top, below the date, icon and weather
        // rows, and two text heights above the bottom, which leaves room for the low labels.
        float top = ts * 6, bottom = getHeight() - ts * 2;
        float pxh = 0, pyh = 0, pxl = 0, pyl = 0;
        for (int i = 0; i < data.size(); i++) {
            Weather15DayEntity.DataEntity e = data.get(i);
            float x = step * i + step / 2;
            canvas.drawText(String.valueOf(e.getDate()), x, ts * 1.2f, text);
            // The drawable is looked up on every draw; if the lookup returns null the icon is
            // skipped.
            Drawable icon = ContextCompat.getDrawable(getContext(), WeatherIconMapper.getWeatherIcon(e.getWeather_code()));
            if (icon != null) {
                int s = (int) ts;
                // The icon is a square two text heights wide, centred on the column and starting
                // 1.8 text heights from the top.
                icon.setBounds((int) x - s, (int) (ts * 1.8f), (int) x + s, (int) (ts * 1.8f) + 2 * s);
                icon.draw(canvas);
            }
            canvas.drawText(String.valueOf(e.getWeather()), x, ts * 5, text);
            // Temperature maps linearly to y. With top 168, bottom 504, min 10 and max 30, a high
            // of 20 lands at 504 - 336 * 10 / 20 = 336. When every temperature is equal the
            // divisor would be zero, so highs are placed at top and lows at bottom instead.
            float yh = max == min ? top : bottom - (bottom - top) * (e.getTemperature_max() - min) / (max - min);
            float yl = max == min ? bottom : bottom - (bottom - top) * (e.getTemperature_min() - min) / (max - min);
            // The first day has no previous point, so segments start from the second day.
            if (i > 0) {
                canvas.drawLine(pxh, pyh, x, yh, high);
                canvas.drawLine(pxl, pyl, x, yl, low);
            }
            // The high label sits 10 px above its point and the low label one text height below
            // its point, which keeps both labels off the lines.
            canvas.drawText(e.getTemperature_max() + "°", x, yh - 10, text);
            canvas.drawText(e.getTemperature_min() + "°", x, yl + ts, text);
            pxh = x;
            pyh = yh;
            pxl = x;
            pyl = yl;
        }
    }
}
