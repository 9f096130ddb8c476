/*
 * Shows a single weather row in a vlayout DelegateAdapter, built from the InfoFlowWeatherEntity
 * given at construction: a tips text and an icon taken from a URL or from a bundled fallback. A
 * tap is routed by weather_type: -1 opens city search with a location-failure extra, -2 does
 * nothing, and any other value opens the weather detail page for the entity's city. The entity is
 * held by reference and never replaced, so changes to it show only when the row is rebound.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.weather.SearchCityActivity;
import com.pelmevex.app251437.activity.weather.WeatherDetailActivity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowWeatherEntity;
import com.pelmevex.app251437.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @desc 天气
 */

public class WeatherCardAdapter extends DelegateAdapter.Adapter<WeatherCardAdapter.WeatherViewHolder> {

    /**
     * Built once in the constructor and returned every time the DelegateAdapter asks, so the same
     * helper instance is reused.
     */
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Read on every bind and tap without a null check, so a null entity fails on the first bind.
     */
    private InfoFlowWeatherEntity weather;
    private LayoutInflater inflater;


    public WeatherCardAdapter(Context context, InfoFlowWeatherEntity weatherEntity) {
        this.context = context;
        layoutHelper = new com.alibaba.android.vlayout.a.g();
        this.weather = weatherEntity;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 207;
    }

    @Override
    public WeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WeatherViewHolder weatherHolder = new WeatherViewHolder(inflater.inflate(R.layout.item_weather, parent, false));
        return weatherHolder;
    }

    @Override
    public void onBindViewHolder(WeatherViewHolder holder, int position) {
        // Forced visible on each bind, whatever state the layout or a previous bind left it in.
        holder.layoutRoot.setVisibility(View.VISIBLE);
        holder.tipsView.setText(weather.getTips());
        // When StringUtils.isEmpty reports the icon string empty, the bundled image is used
        // instead of loading a URL.
        if (!StringUtils.isEmpty(weather.getIcon())) {
            holder.iconView.setImageURI(Uri.parse(weather.getIcon()));
        } else {
            holder.iconView.setImageResource(R.mipmap.ic_weather_02);
        }
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定位失败
                if (weather.getWeather_type() == -1) {
                    // The search screen is given -1 under LOCATION_FAIL to mark that it was opened
                    // after a failed location lookup.
                    Intent intent = new Intent(context, SearchCityActivity.class);
                    intent.putExtra("LOCATION_FAIL", -1);
                    context.startActivity(intent);

                } else if (weather.getWeather_type() == -2) {
                    // A type of -2 makes the row ignore taps entirely.
                    return;
                } else { //天气详情页
                    Intent intent = new Intent(context, WeatherDetailActivity.class);
                    // The entity's city name is the only extra the detail screen receives from
                    // this row.
                    intent.putExtra("city_name", weather.getCity());
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     * 简单的ViewHolder
     */
    static
    class WeatherViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutRoot;
        TextView tipsView;
        SimpleDraweeView iconView;

        public WeatherViewHolder(View itemView) {
            super(itemView);
            layoutRoot = (LinearLayout) itemView.findViewById(R.id.ll_weather);
            tipsView = (TextView) itemView.findViewById(R.id.tv_weather);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.imv_weather);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
