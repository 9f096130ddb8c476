/*
 * Shows a paged list of the user's own posts, with a synthetic entry placed first on page one,
 * plus pull-to-refresh and load-more on scroll. initView wires the views and starts loadData.
 * loadData calls loadPoUser with the page number as a string, and its callback fills the adapter
 * and advances the page via updatePageState. A loading flag, set in onBefore and cleared when
 * onSuccess finishes, is checked by the scroll listener before it starts another request.
 * onDestroy unregisters the adapter from its bus before the fragment is destroyed.
 */
package com.pelmevex.app251437.activity.My.mypai;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.MyPublishPaiAdapter;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.my.MyPublishPaiEntity;
import com.pelmevex.app251437.entity.my.PaiImageEntity;
import com.pelmevex.app251437.entity.my.ResultMyPublishPaiEntity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyPublishPaiFragment extends BaseFragment {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout swipeRefreshLayout;
	Context context;
	int page = 1;
	private boolean firstLoad = true;
	/**
	 * True from onBefore until onSuccess finishes; the scroll listener reads it before loading
	 * more.
	 */
	private boolean loading = false;
	private ApiRequest2<ResultMyPublishPaiEntity> dataLoader;
	private MyPublishPaiAdapter adapter;


	/**
	 * Lets the adapter request the next page: what == 1 runs loadData, and other codes are
	 * ignored.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
				case 1:// loadmore
					loadData();
					break;
				default:
					break;
			}
			return false;
		}
	});

	@Override
	protected void initView() {
		ButterKnife.bind(getActivity());

		dataLoader = new ApiRequest2<>();
		context = getContext();

		swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
				R.color.holo_orange_light, R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Back to page 1, so the success path clears the adapter and rebuilds the leading
				// entry.
				page = 1;
				loadData();
			}
		});

		adapter = new MyPublishPaiAdapter(baseContext, handler);
		recyclerView.setAdapter(adapter);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setNestedScrollingEnabled(false);
		//增加滚动监听
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			private int lastVisiblePosition;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// 停止滚动
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Loads more only when the last position was visible as scrolling stopped and
					// loading is false; e.g. with 11 items, stopping at position 10 starts a load.
					if (((lastVisiblePosition) + 1 == adapter.getItemCount()) && !loading) {
						adapter.setFooterState(1);
						loadData();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		loadData();
	}

	private void loadData() {
		// The page number is sent as a string, and the second argument is an empty string.
		dataLoader.loadPoUser(page + "", "", new ApiCallback<ResultMyPublishPaiEntity>() {

			@Override
			public void onSuccess(ResultMyPublishPaiEntity response) {
				super.onSuccess(response);
				stateView.dismissLoadingView();
				if (response.getRet() == 0) {
					// size is read before the synthetic entry is inserted, so that entry never
					// counts toward paging.
					int size = response.getData().size();
					// Page one clears old rows and prepends one synthetic entry with a single 111
					// by 111 image, the current time in seconds and empty content, so page one
					// always has at least one row and no empty state is shown.
					if (page == 1) {
						adapter.clearEntities();

						// placeholder item shown at the top of the first page
						MyPublishPaiEntity placeHolder = new MyPublishPaiEntity();
						List<PaiImageEntity> images = new ArrayList<>();
						PaiImageEntity image = new PaiImageEntity();
						image.setUrl("2131493549");
						image.setH("111");
						image.setW("111");
						images.add(image);
						placeHolder.setImages(images);
						// Milliseconds divided by 1000 give whole seconds as a string; e.g. 5000
						// ms becomes "5".
						placeHolder.setDateline(System.currentTimeMillis() / 1000+"");
						placeHolder.setContent("");
						// Inserting into the response list itself means addEntities receives the
						// synthetic entry at index 0.
						response.getData().add(0, placeHolder);
					}
					adapter.addEntities(response.getData());
					updatePageState(size);
				} else {
					// footer state 3: loading failed
					adapter.setFooterState(3);
					// Only a first-page failure shows the full failed view, whose click retries
					// the same page.
					if (page == 1) {
						stateView.showFailed(false, response.getRet());
						stateView.setOnFailedClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadData();
							}
						});
					}
				}
				loading = false;
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				// Marks a request in flight before it is sent, so scrolling cannot start a second
				// load in the meantime.
				loading = true;
				// The full-screen loading view appears only for the first request.
				if (firstLoad) {
					stateView.showLoading(false);
					firstLoad = false;
				}
			}

			@Override
			public void onAfter() {
				super.onAfter();
				try {
					// Stops the refresh spinner if a pull-to-refresh started this load.
					if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
						swipeRefreshLayout.setRefreshing(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Request request, Exception e, int httpcode) {
				try {
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.loading_failed),
							Toast.LENGTH_SHORT).show();
					// The footer shows the failed state for a page after the first; page one also
					// gets the full failed view.
					adapter.setFooterState(3);
					if (page == 1) {
						stateView.showFailed(false, httpcode);
						stateView.setOnFailedClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadData();
							}
						});
					}
				} catch (Resources.NotFoundException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	/**
	 * Any non-empty page advances: e.g. 3 items moves page from 1 to 2 and shows the load-more
	 * footer; only an empty page shows the no-more footer and leaves page as is.
	 */
	private void updatePageState(int size) {

		// footer state 1: more pages to load, 2: no more data
		if (size != 0) {
			page++;
			adapter.setFooterState(1);
		} else {
			adapter.setFooterState(2);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_publish_pai_list;
	}


	@Override
	public void onDestroy() {
		// Runs before super.onDestroy so the adapter stops receiving bus events once the fragment
		// ends.
		adapter.unregisterBus();
		super.onDestroy();
	}

}
