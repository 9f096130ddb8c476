/*
 * Shows a RecyclerView list of saved cities, optionally preceded by one header row with the
 * current city name, and passes taps back to the hosting Activity. The headerFlag field decides
 * the layout: -1 means no header, and any other value shifts every city down by one row. Binding,
 * the click callbacks and removal therefore add or subtract one to convert between adapter
 * positions and indices into the cities list. City rows are SlidingDeleteViews that report to this
 * adapter, which keeps at most one row slid open at a time.
 */
package com.pelmevex.app251437.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.weather.WeatherDetailActivity;
import com.pelmevex.app251437.entity.weather.CityInfoEntity;
import com.pelmevex.app251437.model.KeyValuePair;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.wedgit.SlidingDeleteView;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter implements SlidingDeleteView.SlidingButtonListener {
	
	/**
	 * Implemented by the hosting context; the index passed is an index into the cities list, not
	 * an adapter position.
	 */
	public interface CityClickListener {
		void onItemClick(View view, int index);
		
		void onDeleteBtnCilck(View view, int index);
	}
	
	private Context context;
	
	private Activity activity;
	
	private int headerFlag;				//带头视图
	
	private String cityName;
	
	private SlidingDeleteView openedSlideView = null;		//当前被打开的条目
	
	private CityClickListener listener;
	
	private List<CityInfoEntity> cities;
	
	/**
	 * The context must be an Activity that also implements CityClickListener, or the casts below
	 * throw ClassCastException when the adapter is built.
	 */
	public CityListAdapter(Context context) {
		this.context = context;
		cities = new ArrayList<>();
		activity = (Activity) context;
		listener = (CityClickListener) context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		// View type 0 is the current-city header and any other type is a city row, matching
		// getItemViewType.
		if (viewType == 0) {
			CurrentCityHolder holder = new CurrentCityHolder(LayoutInflater.from(context).inflate(R.layout.item_current_city, parent, false));
			return holder;
		}
		else {
			CityHolder cityHolder = new CityHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
			return cityHolder;
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// With headerFlag -1 every row is a city; otherwise only position 0 is the header. For
		// example, with headerFlag 0 and three cities, positions 1 to 3 are cities.
		if (headerFlag == -1)
			return 1;
		else if (position == 0)
			return 0;
		else
			return 1;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		
		if (holder instanceof CityHolder) {
			// Converts the adapter position to a list index: with a header, position 1 reads
			// cities.get(0).
			CityInfoEntity entity = headerFlag == -1
					? cities.get(position)
					: cities.get(position - 1);
			
			CityHolder cityHolder = (CityHolder) holder;
			cityHolder.nameView.getLayoutParams().width = ScreenUtil.getScreenWidth(context);
			cityHolder.nameView.setText(entity.getCity_name());
			cityHolder.nameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						//如果有条目被打开，则直接关闭
						if (hasOpenedItem())
							closeOpenedItem();
						else {
							int trueIndex = headerFlag == -1
									? position
									: position - 1;
							listener.onItemClick(view, trueIndex);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			cityHolder.deleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Same position-to-index conversion as the name click, using the position
					// captured when the row was bound.
					int trueIndex = headerFlag == -1
							? position
							: position - 1;
					listener.onDeleteBtnCilck(view, trueIndex);
				}
			});
		}
		else if (holder instanceof CurrentCityHolder) {
			CurrentCityHolder titleHolder = (CurrentCityHolder) holder;
			titleHolder.titleView.setText(cityName);
			titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//如果是当前定位切换天气
					Intent intent = new Intent(context, WeatherDetailActivity.class);
					intent.putExtra("city_name", cityName);
					intent.putExtra("change_city", true);
					context.startActivity(intent);
					activity.finish();
					SettingsManager.getInstance().setWeatherData("");		//清空天气数据
					MyApplication.getBus().post(new KeyValuePair("refresh_data", cityName));
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// One extra row is counted for the header whenever headerFlag is not -1.
		if (headerFlag == -1)
			return cities.size();
		else
			return cities.size() + 1;
	}
	
	/**
	 * 关闭当前被打开的条目
	 */
	public void closeOpenedItem() {
		// Expects a row to be open; closes its menu and forgets it so that hasOpenedItem returns
		// false afterwards.
		openedSlideView.closeMenu();
		openedSlideView = null;
	}
	
	public boolean hasOpenedItem() {
		if (openedSlideView != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list are
	 * not seen until this is called again.
	 */
	public void setCities(List<CityInfoEntity> list) {
		cities.clear();
		cities.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Only stores the name; no notify is issued, so the header shows it on its next bind.
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * No notify is issued here, so set the flag before setCities, which refreshes the whole list.
	 */
	public void setHeaderFlag(int headerFlag) {
		this.headerFlag = headerFlag;
	}

	/**
	 * Called by a SlidingDeleteView, which registers itself through the listener as the currently
	 * open row.
	 */
	@Override
	public void setOpenedSlideView(View view) {
		this.openedSlideView = (SlidingDeleteView) view;
	}
	
	@Override
	public void onSlidingOpened(SlidingDeleteView view) {
		// When a different row starts opening, the row opened earlier is closed first, so at most
		// one stays open.
		if (hasOpenedItem() && openedSlideView != view)
			closeOpenedItem();
	}
	
	/**
	 * index is a list index; when the header is shown, the removed adapter position is one higher,
	 * so index 0 becomes position 1.
	 */
	public void removeCity(int index) {
		cities.remove(index);
		notifyItemRemoved(headerFlag != -1 ? index + 1 : index);
	}
	
	class CityHolder extends RecyclerView.ViewHolder {
		
		private TextView deleteView;
		
		private TextView nameView;
		
		private SlidingDeleteView slidingLayout;
		
		private LinearLayout itemLayout;
		
		public CityHolder(View itemView) {
			super(itemView);
			
			nameView = (TextView) itemView.findViewById(R.id.tv_content);
			deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
			slidingLayout = (SlidingDeleteView) itemView.findViewById(R.id.sdv_layout);
			// Each city row reports its slide events to the enclosing adapter.
			slidingLayout.setSlidingButtonListener(CityListAdapter.this);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
		}
	}
	
	class CurrentCityHolder extends RecyclerView.ViewHolder {
		private TextView titleView;
		
		public CurrentCityHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.tv_content);
		}
	}
}
