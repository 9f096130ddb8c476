/*
 * Shows the current weather for one city on a single screen. It reads the city name and a
 * change-city flag from the launching intent and asks SystemApi for a WeatherDetailEntity. On a
 * zero return code it fills, in order, the ad banner, the header, the three-day forecast, the
 * 24-hour chart and the four advice cards. Errors and non-zero codes put the loading view into its
 * failed state, and a click on that state reruns the same request. A new intent on an existing
 * instance replaces the city and reloads. Leaving through back or the back icon first posts a
 * refresh event on the application bus when the change-city flag was set.
 */
package com.pelmevex.app251437.activity.weather;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.SystemApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.KeyValuePair;
import com.pelmevex.app251437.entity.weather.WeatherAdviseEntity;
import com.pelmevex.app251437.entity.weather.WeatherDetailDataEntity;
import com.pelmevex.app251437.entity.weather.WeatherDetailEntity;
import com.pelmevex.app251437.entity.weather.WeatherHourEntity;
import com.pelmevex.app251437.fragment.adapter.AdPagerAdapter;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.CyclePaiViewPager;
import com.pelmevex.app251437.wedgit.WeatherView.WeatherIconMapper;
import com.pelmevex.app251437.wedgit.WeatherView.Weather24HourView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气详情
 */

public class WeatherDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.sdv_weather_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.imv_weather_term)
    ImageView imvWeatherTerm;
    @BindView(R.id.tv_header_temperature)
    TextView tvHeaderTemperature;
    @BindView(R.id.tv_header_city)
    TextView tvHeaderCity;
    @BindView(R.id.tv_lunar)
    TextView tv_lunar;
    @BindView(R.id.view_header_line)
    View viewHeaderLine;
    @BindView(R.id.tv_header_weather)
    TextView tvHeaderWeather;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_wind_value)
    TextView tvWindValue;
    @BindView(R.id.tv_ray)
    TextView tvRay;
    @BindView(R.id.weather24HourView)
    Weather24HourView weather24HourView;
    @BindView(R.id.tv_ray_value)
    TextView tvRayValue;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_index_value)
    TextView tvIndexValue;
    @BindView(R.id.imv_weather_first)
    ImageView imvWeatherFirst;
    @BindView(R.id.tv_first_day)
    TextView tvFirstDay;
    @BindView(R.id.tv_first_day_weather)
    TextView tvFirstDayWeather;
    @BindView(R.id.view_first_day_line)
    View viewFirstDayLine;
    @BindView(R.id.tv_first_day_index)
    TextView tvFirstDayIndex;
    @BindView(R.id.tv_first_day_temperature)
    TextView tvFirstDayTemperature;
    @BindView(R.id.imv_weather_second)
    ImageView imvWeatherSecond;
    @BindView(R.id.tv_second_day)
    TextView tvSecondDay;
    @BindView(R.id.tv_second_day_weather)
    TextView tvSecondDayWeather;
    @BindView(R.id.view_second_day_line)
    View viewSecondDayLine;
    @BindView(R.id.tv_second_day_index)
    TextView tvSecondDayIndex;
    @BindView(R.id.tv_second_day_temperature)
    TextView tvSecondDayTemperature;
    @BindView(R.id.imv_weather_third)
    ImageView imvWeatherThird;
    @BindView(R.id.tv_third_day)
    TextView tvThirdDay;
    @BindView(R.id.tv_third_day_weather)
    TextView tvThirdDayWeather;
    @BindView(R.id.view_third_day_line)
    View viewThirdDayLine;
    @BindView(R.id.tv_third_day_index)
    TextView tvThirdDayIndex;
    @BindView(R.id.tv_third_day_temperature)
    TextView tvThirdDayTemperature;
    @BindView(R.id.tv_see_15_day)
    TextView tvSee15Day;
    @BindView(R.id.imv_advise_temperature)
    ImageView imvAdviseTemperature;
    @BindView(R.id.tv_advise_temperature)
    TextView tvAdviseTemperature;
    @BindView(R.id.tv_advise_temperature_detail)
    TextView tvAdviseTemperatureDetail;
    @BindView(R.id.imv_advise_ray)
    ImageView imvAdviseRay;
    @BindView(R.id.tv_advise_ray)
    TextView tvAdviseRay;
    @BindView(R.id.tv_advise_ray_detail)
    TextView tvAdviseRayDetail;
    @BindView(R.id.imv_advise_pm)
    ImageView imvAdvisePm;
    @BindView(R.id.tv_advise_pm)
    TextView tvAdvisePm;
    @BindView(R.id.tv_advise_pm_detail)
    TextView tvAdvisePmDetail;
    @BindView(R.id.imv_advise_clothes)
    ImageView imvAdviseClothes;
    @BindView(R.id.tv_advise_clothes)
    TextView tvAdviseClothes;
    @BindView(R.id.tv_advise_clothes_detail)
    TextView tvAdviseClothesDetail;
    @BindView(R.id.activity_weather_detail)
    FrameLayout activityWeatherDetail;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_add_city)
    ImageView iv_add_city;

    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    @BindView(R.id.cycleViewpager)
    CyclePaiViewPager cycleViewpager;
    @BindView(R.id.indicator_default)
    CircleIndicator indicator_default;
    @BindView(R.id.tv_ad_divide)
    View tv_ad_divide;




    /**
     * One loader serves every request. It is created in initAfterCreate before the first load and
     * kept for the activity's lifetime.
     */
    private SystemApi<WeatherDetailEntity> dataLoader;

    /**
     * Backing list for the ad pager. It is created once in clearCurrentActivity, then cleared and
     * refilled on each successful load, so each new adapter gets the latest set.
     */
    private List<WeatherDetailDataEntity.WeatherAdEntity> adList;
    /**
     * The city used as the request key and forwarded to the 15-day screen. Each new intent
     * replaces it, and an empty extra is stored as an empty string.
     */
    private String cityName;
    /**
     * When true, finishWithRefresh posts a refresh event before closing. It comes from the
     * change_city extra and is false when that extra is absent.
     */
    private boolean changeCity;
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the required-view lookups find
        // nothing and throw.
        setContentView(R.layout.activity_weather_detail);


        StatusBarUtil.setTranslucent(this);
        setBarStatus(false);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // On API 18 and below the toolbar keeps a zero top margin. On newer versions it is pushed
        // down by the status bar height, so it does not sit under the translucent status bar set
        // above.
        if (Build.VERSION.SDK_INT <= 18){//4.3及之前
            ((FrameLayout.LayoutParams)rl_toolbar.getLayoutParams()).topMargin = 0;
        }else{
            ((FrameLayout.LayoutParams)rl_toolbar.getLayoutParams()).topMargin = ScreenUtil.getStatusBarHeight(this);
        }

        // This must exist before loadGlobalAd below, which uses it straight away.
        dataLoader = new SystemApi<>();

        //获得当前城市
        cityName = getIntent().getStringExtra("city_name");
        //是否更改过城市
        changeCity = getIntent().getBooleanExtra("change_city",false);
        // An empty value is replaced by an empty string before it is used as the request key and
        // passed on to the 15-day screen.
        if (StringUtils.isEmpty(cityName)){
            cityName = "";
        }
        // This runs before loadGlobalAd because showAd clears adList, which must already exist.
        clearCurrentActivity();
        loadGlobalAd();

        iv_add_city.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * Creates the ad list and sizes the banner and pager as a fixed fraction of the screen width.
     * For a 1080-pixel width, 1080 / 3.3023 is about 327.04, which the cast truncates to 327
     * pixels.
     */
    private void clearCurrentActivity(){
        adList = new ArrayList<>();

        //高度适配
        rl_ad.getLayoutParams().height = (int) (AppConfig.screenWidth / 3.3023);
        cycleViewpager.getLayoutParams().height = (int) (AppConfig.screenWidth / 3.3023);
    }


    /**
     * Overrides the base window hook with no work.
     */
    @Override
    protected void initWindow() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first. The next lines read the city from the parameter but
        // change_city from getIntent(), so without this change_city would come from the old
        // intent.
        setIntent(intent);
        cityName = intent.getStringExtra("city_name");
        changeCity = getIntent().getBooleanExtra("change_city",false);
        if (StringUtils.isEmpty(cityName)){
            cityName = "";
        }

        // Reloads for the new city, reusing the adList and banner sizes set up at first creation.
        loadGlobalAd();
    }

    /**
     * Requests the weather detail for cityName. The callback shows the loading view before the
     * call. Success, error and non-zero return codes all come back here, and both failure paths
     * attach a retry that calls this method again.
     */
    private void loadGlobalAd(){
        dataLoader.loadModuleByName(cityName,new ApiCallback<WeatherDetailEntity>(){

            @Override
            public void onSuccess(WeatherDetailEntity result) {
                handleResult(result);
            }
            @Override
            public void onBefore(Request response) {
                super.onBefore(response);
                loadingView.showLoading(false);
            }
            @Override
            public void onAfter() {
                super.onAfter();
            }
            @Override
            public void onError(Request response, Exception e, int larger) {
                // The third argument goes to showFailed unchanged, as the return code does in the
                // other failure branch.
                loadingView.showFailed(false,larger);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadGlobalAd();
                    }
                });
            }
            // Calls the base onSuccess and hides the loading view, then fills each section when
            // the return code is 0. showAd catches its own exceptions, but the later calls do not,
            // so an exception in showHeader stops the forecast, hourly and advice updates.
            public void handleResult(WeatherDetailEntity result) {
                super.onSuccess(result);
                loadingView.dismissLoadingView();
                if (result.getRet() == 0){
                    showAd(result.getData());
                    showHeader(result.getData());
                    showForecast(result.getData());
                    showHourly(result.getData().getHourData());
                    showAdvises(result.getData().getAdvices());
                } else {
                    loadingView.showFailed(false,result.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadGlobalAd();
                        }
                    });
                }
            }
        });
    }

    /**
     * Hides the banner and divider when the data or its ad list is null or empty. Otherwise it
     * builds a new adapter over adList. More than one ad uses pager type 1 and shows the
     * indicator, while a single ad uses type 0 and hides it. For example, three ads give item
     * count 3, type 1 and a visible indicator. Exceptions are printed and swallowed, so the rest
     * of handleResult still runs.
     */
    private void showAd(WeatherDetailDataEntity result){
        try{
            if(result!=null&&result.getAd() != null){
                adList.clear();
                this.adList.addAll(result.getAd());
                if(adList.size() == 0){
                    rl_ad.setVisibility(View.GONE);
                    tv_ad_divide.setVisibility(View.GONE);
                }else{
                    rl_ad.setVisibility(View.VISIBLE);
                    tv_ad_divide.setVisibility(View.VISIBLE);
                    AdPagerAdapter pagerAdapter = new AdPagerAdapter(context);
                    pagerAdapter.setData(adList);
                    cycleViewpager.setAdapter(pagerAdapter);
                    cycleViewpager.setItemCount(adList.size());
                    indicator_default.setViewPager(cycleViewpager);
                    if(adList.size() > 1){
                        cycleViewpager.setPagerType(1);
                        indicator_default.setVisibility(View.VISIBLE);
                        indicator_default.setViewPager(cycleViewpager);
                    }else{
                        cycleViewpager.setPagerType(0);
                        indicator_default.setVisibility(View.GONE);
                    }
                    // Auto-scroll starts in both the single-ad and multi-ad cases.
                    cycleViewpager.startAutoScroll();
                }
            }else{
                rl_ad.setVisibility(View.GONE);
                tv_ad_divide.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showHeader(WeatherDetailDataEntity result) {
        tvHeaderTemperature.setText(result.getTemperature());
        tvHeaderCity.setText(result.getArea());
        tv_lunar.setText(result.getLunar());
        tvHeaderWeather.setText(result.getWeather());
        tvWind.setText(result.getWind_direction());
        tvWindValue.setText(result.getWind_power());
        tvRay.setText(result.getUv());
        tvRayValue.setText(result.getUv_power());
        tvIndex.setText(result.getAir());
        tvIndexValue.setText(result.getAir_quality());
        imvWeatherTerm.setImageResource(result.getWeatherTermImg(result.getSeason()));
        sdvHead.setImageURI(Uri.parse("res:///" + result.getWeatherHeadBgImg(result.getWeather_code())));
    }
    /**
     * Fills three fixed day slots from T1, T2 and T3, each of which must be non-null. This
     * activity gives the 15-day link its click listener only here, so the link responds only after
     * a successful load.
     */
    private void showForecast(WeatherDetailDataEntity result) {

        tvFirstDay.setText(result.getT1().getDate());
        tvFirstDayWeather.setText(result.getT1().getWeather());
        tvFirstDayTemperature.setText(result.getT1().getTemperature());
        tvFirstDayIndex.setText(result.getT1().getAir_quality());
        imvWeatherFirst.setImageResource(WeatherIconMapper.getWeatherIcon(result.getT1().getWeather_code()));
        tvSecondDay.setText(result.getT2().getDate());
        tvSecondDayWeather.setText(result.getT2().getWeather());
        tvSecondDayTemperature.setText(result.getT2().getTemperature());
        tvSecondDayIndex.setText(result.getT2().getAir_quality());
        imvWeatherSecond.setImageResource(WeatherIconMapper.getWeatherIcon(result.getT2().getWeather_code()));
        tvThirdDay.setText(result.getT3().getDate());
        tvThirdDayWeather.setText(result.getT3().getWeather());
        tvThirdDayTemperature.setText(result.getT3().getTemperature());
        tvThirdDayIndex.setText(result.getT3().getAir_quality());
        imvWeatherThird.setImageResource(WeatherIconMapper.getWeatherIcon(result.getT3().getWeather_code()));

        tvSee15Day.setOnClickListener(this);
    }

    private void showHourly(List<WeatherHourEntity> list) {
        weather24HourView.setData(list);
    }
    /**
     * Expects at least four advice entries, read directly at indexes 0 to 3. They go in order to
     * the temperature, ray, PM and clothes cards.
     */
    private void showAdvises(List<WeatherAdviseEntity> list) {
        tvAdviseTemperature.setText(list.get(0).getTitle());
        tvAdviseTemperatureDetail.setText(list.get(0).getDetail());
        tvAdviseRay.setText(list.get(1).getTitle());
        tvAdviseRayDetail.setText(list.get(1).getDetail());
        tvAdvisePm.setText(list.get(2).getTitle());
        tvAdvisePmDetail.setText(list.get(2).getDetail());
        tvAdviseClothes.setText(list.get(3).getTitle());
        tvAdviseClothesDetail.setText(list.get(3).getDetail());

    }



    @Override
    public void onBackPressed() {
        finishWithRefresh();
    }

    /**
     * Delegates to onBackPressed, so it follows the same refresh-then-finish path.
     */
    public void backClick(View view){
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back://返回
                finishWithRefresh();
                break;
            case R.id.iv_add_city://添加城市
                Intent addIntent = new Intent(this,SearchCityActivity.class);
                startActivity(addIntent);
                break;
            // Passes the current cityName, which may be empty, to the 15-day screen.
            case R.id.tv_see_15_day:
                Intent todayIntent = new Intent(this,Weather15DayActivity.class);
                todayIntent.putExtra("city_name",cityName);
                startActivity(todayIntent);
                break;
        }
    }

    /**
     * Posts a KeyValuePair with key refresh_action and a null value on the application bus only
     * when changeCity is set, then finishes in every case.
     */
    private void finishWithRefresh(){
        if (changeCity){
            MyApplication.getBus().post(new KeyValuePair("refresh_action", null));
        }
        finish();
    }
}
