/*
 * Lists map search results (PoiInfo) by name in a picker screen, followed by a footer row that
 * shows a loading state the host sets. Tapping a result writes its name and coordinates into the
 * activity's own launch intent, sets that intent as the RESULT_OK result and finishes the
 * activity. The host fills the list with clearPois and addPois and updates the footer with
 * setFooterState. Retry taps are reported through the Handler given to the constructor.
 */
package com.pelmevex.app251437.activity.Chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.DebugLog;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PickAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = PickAddressAdapter.class.getSimpleName();

    private Context context;
    /**
     * The same object as context, kept as an Activity because row taps need getIntent, setResult
     * and finish.
     */
    private Activity activity;
    private List<PoiInfo> poiList;
    private LayoutInflater inflater;
    /**
     * Starts at 1103, which bindFooter draws as the progress bar.
     */
    private int footerType = 1103;
    private Handler handler;

    public PickAddressAdapter(Activity activity, Handler handler) {
        this.context = activity;
        this.activity = activity;
        this.handler = handler;
        poiList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }


    /**
     * The last position is the footer. With 5 results the count is 6, so positions 0 to 4 give
     * 1204 and position 5 gives 1203.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        // the last position is the footer
        if (position < getItemCount() - 1) {
            viewType = 1204;
        } else {
            viewType = 1203;
        }
        return viewType;
    }

    /**
     * Any type other than 1203 or 1204 logs a warning and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1203:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
                break;
            case 1204:
                holder = new PickAddressViewHolder(inflater.inflate(R.layout.item_pick_address, parent, false));
                break;
            default:
                DebugLog.logWarning(TAG, "onCreateViewHolder,no such type");
                break;
        }
        return holder;
    }

    /**
     * Only result rows read poiList; the footer is bound from footerType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PickAddressViewHolder) {
            PickAddressViewHolder addressHolder = (PickAddressViewHolder) holder;
            final PoiInfo poi = poiList.get(position);
            addressHolder.nameText.setText(poi.name);
            addressHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result reuses the intent that started this activity. Coordinates are
                    // turned into strings by concatenating with an empty string, so a latitude of
                    // 31.2 is sent as "31.2".
                    Intent intent = activity.getIntent();
                    intent.putExtra("tvName", poi.name);
                    intent.putExtra("latitude", poi.location.latitude + "");
                    intent.putExtra("longitude", poi.location.longitude + "");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }

    /**
     * poiList.size() plus one footer.
     */
    @Override
    public int getItemCount() {
        return poiList.size() + 1;
    }

    /**
     * Each handled state shows one widget; any other value leaves the footer as it was last bound.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        FooterViewHolder footer = (FooterViewHolder) holder;
        switch (footerType) {
            case 1103:
                footer.progressBar.setVisibility(View.VISIBLE);
                footer.loadMoreText.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                footer.progressBar.setVisibility(View.GONE);
                footer.loadMoreText.setVisibility(View.VISIBLE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                footer.loadMoreText.setVisibility(View.GONE);
                footer.progressBar.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.VISIBLE);
                footer.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                footer.loadMoreText.setVisibility(View.GONE);
                footer.progressBar.setVisibility(View.GONE);
                footer.noMoreText.setVisibility(View.GONE);
                footer.retryText.setVisibility(View.VISIBLE);
                // Retry only sends 1103 to the handler and does not change footerType.
                footer.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Rebinds only the footer position.
     */
    public void setFooterState(int state) {
        footerType = state;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Does not notify the RecyclerView. The next addPois call, which always refreshes, makes the
     * emptied list visible, so call clearPois then addPois to replace results.
     */
    public void clearPois() {
        poiList.clear();
    }

    /**
     * A null list adds nothing but still triggers a full refresh.
     */
    public void addPois(List<PoiInfo> pois) {
        if (pois != null) {
            poiList.addAll(pois);
        }
        notifyDataSetChanged();
    }


    public class PickAddressViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameText;

        /**
         * rootView is the whole row so that a tap anywhere on it selects the result.
         */
        public PickAddressViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView noMoreText;
        TextView retryText;
        TextView loadMoreText;
        LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
}
