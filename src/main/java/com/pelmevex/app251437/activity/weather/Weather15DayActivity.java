/*
 * Screen that shows a city's daily forecast in a Weather15DayView. The city comes from the
 * "city_name" extra, and clearCurrentActivity issues the request and runs again for each retry.
 * The request shows the loading view first; on success the data is drawn, and an error or a
 * non-zero ret shows the failure view with a retry action.
 */
package com.pelmevex.app251437.activity.weather;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.SystemApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.weather.Weather15DayEntity;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.WeatherView.Weather15DayView;
import com.squareup.okhttp.Request;

public class Weather15DayActivity extends BaseActivity {

    @BindView(R.id.weather15DayView)
    Weather15DayView weather15DayView;

    private SystemApi<Weather15DayEntity> weatherRequester;

    private String cityName;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weather15_day);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // A missing or empty extra becomes "", so the request always gets a non-null name.
        cityName = getIntent().getStringExtra("city_name");
        if (StringUtils.isEmpty(cityName)) {
            cityName = "";
        }
        clearCurrentActivity();
    }

    /**
     * Reuses one requester across retries. Each call starts a new request with the same cityName.
     */
    private void clearCurrentActivity() {
        if (weatherRequester == null) {
            weatherRequester = new SystemApi<>();
        }
        weatherRequester.loadPageByName(cityName, new ApiCallback<Weather15DayEntity>() {

            @Override
            public void onSuccess(Weather15DayEntity resp) {
                handleWeatherData((Weather15DayEntity) resp);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The loading view is shown before each request, including retries.
                loadingView.showLoading(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                loadingView.showFailed(false, code);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearCurrentActivity();
                    }
                });

            }

            // Draws at most 15 entries. With 20 days returned, subList(0, 15) shows the first 15;
            // with 10 returned, all 10 are shown. A non-zero ret shows the failure view using ret
            // as its code.
            public void handleWeatherData(final Weather15DayEntity response) {
                super.onSuccess(response);
                loadingView.dismissLoadingView();
                if (response.getRet() == 0) {
                    if (response.getData().size() > 15) {
                        weather15DayView.setData(response.getData().subList(0, 15));
                    } else {
                        weather15DayView.setData(response.getData());
                    }
                } else {
                    loadingView.showFailed(false, response.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCurrentActivity();
                        }
                    });
                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Public method with a View parameter that does what back does, closing this screen.
     */
    public void backClick(View view) {
        onBackPressed();
    }

}
