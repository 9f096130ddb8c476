/*
 * Shows nearby places in a RecyclerView below a fixed head row, and finishes the hosting Activity
 * with a result when any row is tapped. Adapter positions are list indexes plus one because of the
 * head row, which is why binding reads pois.get(position - 1) and addPois notifies from start + 1.
 * The coordinates given to the latest addPois call are kept and returned with whichever place is
 * chosen; the head row returns empty coordinates instead.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.pai.PaiLocationPoiEntity;

import java.util.List;

/**
 * Places near the user for a new post. Row 0 publishes without a place; a tap on any row returns
 * "poi_name", "mLatitude" and "mLongitude" to the caller.
 */
public class PoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PaiLocationPoiEntity.ResultEntity.PoisEntity> pois;
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Empty until the first addPois call, so a tap before then returns empty coordinates.
     */
    private String latitude = "";
    private String longitude = "";

    public PoiAdapter(List<PaiLocationPoiEntity.ResultEntity.PoisEntity> pois, Activity activity, Handler handler, Context context) {
        this.pois = pois;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public void clearPois() {
        pois.clear();
        notifyDataSetChanged();
    }

    public int getPoiCount() {
        return pois.size();
    }

    public void addPois(List<PaiLocationPoiEntity.ResultEntity.PoisEntity> newPois, int start, String latitude, String longitude) {
        // When the host passes the adapter's own list, it is already filled, and adding it again
        // would double every entry.
        if (newPois != pois) {
            pois.addAll(newPois);
        }
        this.latitude = latitude;
        this.longitude = longitude;
        // start is an index into pois, so the rows begin one later. Example: start 0 with 10
        // places notifies positions 1 to 10.
        notifyItemRangeInserted(start + 1, newPois.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the head layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return pois.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType == 0 ? R.layout.item_choosepoi_head : R.layout.item_choosepoi, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView nameText = (TextView) holder.itemView.findViewById(R.id.poi_info);
        final String name;
        // The head row shows one label but returns a different fixed name; onClick checks for that
        // same name to blank the coordinates.
        if (position == 0) {
            name = "显示位置";
            nameText.setText("不显示位置");
        } else {
            PaiLocationPoiEntity.ResultEntity.PoisEntity poi = pois.get(position - 1);
            name = poi.getName();
            nameText.setText(name);
            ((TextView) holder.itemView.findViewById(R.id.poi_location)).setText(poi.getAddr());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("poi_name", name);
                intent.putExtra("mLatitude", "显示位置".equals(name) ? "" : latitude);
                intent.putExtra("mLongitude", "显示位置".equals(name) ? "" : longitude);
                // The choice reaches the caller through onActivityResult, and this screen closes
                // at once.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }
}
