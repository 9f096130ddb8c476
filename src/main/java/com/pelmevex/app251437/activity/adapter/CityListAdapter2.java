/*
 * Shows a list of city names followed by one footer row whose spinner or empty-list text follows
 * footerState. Tapping a city stores a local record for it if DraftService finds none for its id,
 * opens WeatherDetailActivity with the city name, finishes the host activity, saves the name in
 * SettingsManager and posts a "refresh_data" event on the application bus. Callers load rows with
 * setCities and drive the footer with setFooterState, clearCities or resetWithState.
 */
package com.pelmevex.app251437.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.weather.WeatherDetailActivity;
import com.pelmevex.app251437.entity.weather.CityInfoEntity;
import com.pelmevex.app251437.model.KeyValuePair;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.util.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<CityInfoEntity> cities;
    /**
     * Footer mode: 0 hides both the spinner and the empty text, 1 (the initial value) shows the
     * spinner, 2 shows the empty-list text.
     */
    private int footerState = 1;
    private Context context;
    private static final int[] colorResIds = {
            R.color.color_1
            , R.color.color_2
            , R.color.color_3
            , R.color.color_4
            , R.color.color_5
            , R.color.color_6
            , R.color.color_7
            , R.color.color_8
    };
    private Activity activity;


    /**
     * The context must be an Activity, because it is cast here so a city tap can finish it; any
     * other Context makes this constructor throw ClassCastException.
     */
    public CityListAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        cities = new ArrayList<>();
        activity = (Activity) context;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer (type 1) and every earlier one is a city (type
        // 0); with 3 cities the count is 4, so position 3 gets type 1.
        return position + 1 == getItemCount() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty city list still shows one row.
        return cities.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_search_city, parent, false);
            holder = new CityViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_city_footer, parent, false);
            holder = new FooterViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).container.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            // Values other than 0, 1 and 2 match no case, so the spinner and text keep whatever
            // visibility the recycled holder already had.
            switch (footerState) {
                case 0:
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).emptyText.setVisibility(View.GONE);
                    break;
                case 1:
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).emptyText.setVisibility(View.GONE);
                    break;
                case 2:
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).emptyText.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (holder instanceof CityViewHolder) {
            try {
                final CityInfoEntity city = cities.get(i);
                ((CityViewHolder) holder).cityName.setText("" + city.getCity_name());
                ((CityViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Stored records are looked up by city id first, so tapping the same
                            // city again does not save a second entry.
                            List<CityInfoEntity> entities = DraftService.getCityInfos(city.getCity_id());
                            if (entities == null || entities.size() == 0) {
                                CityInfoEntity entity = new CityInfoEntity();
                                entity.setCity_id(city.getCity_id());
                                entity.setCity_name(city.getCity_name());
                                entity.setProvince(city.getProvince());
                                entity.save();
                            }
                            // The detail screen is started before this activity finishes, and only
                            // then are the name saved in settings and the refresh event posted; an
                            // exception at any step skips the remaining steps and is only printed.
                            Intent intent = new Intent(context, WeatherDetailActivity.class);
                            intent.putExtra("city_name", city.getCity_name());
                            intent.putExtra("change_city", true);
                            context.startActivity(intent);
                            activity.finish();
                            SettingsManager.getInstance().setCityName(city.getCity_name());
                            MyApplication.getBus().post(new KeyValuePair("refresh_data", city.getCity_name()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the given entries into the adapter's own list and redraws every row; footerState is
     * left as it was.
     */
    public void setCities(List<CityInfoEntity> lists) {
        cities.clear();
        cities.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * 清空城市列表
     */
    public void clearCities() {
        cities.clear();
        // State 0 leaves the footer blank, showing neither loading nor the empty text.
        this.footerState = 0;
        notifyDataSetChanged();
    }


    public void setFooterState(int state) {
        this.footerState = state;
        // The footer is always the last row, so only that row is rebound.
        notifyItemChanged(getItemCount()-1);
    }

    /**
     * Works like clearCities but lets the caller pick the footer state, for example 1 to show the
     * spinner while new results load.
     */
    public void resetWithState(int footState){
        this.footerState = footState;
        cities.clear();
        notifyDataSetChanged();
    }


    static class CityViewHolder extends RecyclerView.ViewHolder {

        TextView cityName;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }


    static class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView emptyText;
        ProgressBar progressBar;
        LinearLayout container;

        public FooterViewHolder(View itemView) {
            super(itemView);
            emptyText = (TextView) itemView.findViewById(R.id.tv_footer_nocity);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            container = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }


}
