/*
 * Shows country search results in a RecyclerView, one row per country with its name and mobile
 * prefix, and reports row taps to a listener. setCountries replaces the whole result list,
 * clearCountries empties it, and both refresh the view.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.login.CountryDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CountrySearchAdapter extends RecyclerView.Adapter<CountrySearchAdapter.CountryHolder> {

    public interface CountryClickListener {
        public void onCountryClick(CountryDetailEntity entity);
    }

    private LayoutInflater inflater;
    private Context context;
    private List<CountryDetailEntity> countries;
    private CountryClickListener listener;

    public CountrySearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        countries = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createHolder and bindHolder, which are public and can also be called from
        // outside the RecyclerView callbacks.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        bindHolder(holder, position);
    }

    public CountryHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_search_country_detail, parent, false);
        return new CountryHolder(v);
    }

    public void bindHolder(final CountryHolder holder, int position) {
        // Any exception while binding is printed, and the row is left with whatever content it had
        // before.
        try {
            final CountryDetailEntity country = countries.get(position);
            holder.nameView.setText(country.getCountry());
            holder.codeView.setText(country.getMobile_prefix());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the row is tapped, so setListener may be called
                    // after the rows are bound.
                    listener.onCountryClick(country);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class CountryHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps its own reference to the row view, which hides the inherited itemView field of the
         * same name.
         */
        View itemView;
        TextView codeView;
        TextView nameView;

        public CountryHolder(View view) {
            super(view);
            itemView = view;
            codeView = (TextView) view.findViewById(R.id.tv_country_code);
            nameView = (TextView) view.findViewById(R.id.tv_country_name);
        }
    }

    /**
     * Copies the entries into the adapter's own list, then redraws every row.
     */
    public void setCountries(List<CountryDetailEntity> list) {
        countries.clear();
        countries.addAll(list);
        notifyDataSetChanged();
    }

    public void clearCountries() {
        countries.clear();
        notifyDataSetChanged();
    }

    public void setListener(CountryClickListener listener) {
        this.listener = listener;
    }

}
