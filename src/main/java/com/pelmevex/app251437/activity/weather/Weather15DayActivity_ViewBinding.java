/*
 * ButterKnife binding for Weather15DayActivity: the constructor finds the forecast view by id and
 * stores it in the activity. unbind() clears that field and may run only once.
 */
package com.pelmevex.app251437.activity.weather;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.WeatherView.Weather15DayView;

public class Weather15DayActivity_ViewBinding implements Unbinder {
    private Weather15DayActivity target;

    public Weather15DayActivity_ViewBinding(Weather15DayActivity target, View source) {
        this.target = target;

        // Throws if R.id.weather15DayView is absent or is not a Weather15DayView.
        target.weather15DayView = Utils.findRequiredViewAsType(source, R.id.weather15DayView, "field 'weather15DayView'", Weather15DayView.class);
    }

    @Override
    public void unbind() {
        Weather15DayActivity target = this.target;
        // Calling unbind a second time throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weather15DayView = null;
    }
}
