/*
 * Shows a paged list of the user's replies with pull-to-refresh and load-more. initView wires the
 * views and loads page one. loadData calls loadUserPage with the page as a string, and the success
 * callback fills the adapter and moves page via updatePageState. Instead of a loading flag, the
 * scroll listener stops asking for more once the footer is in the no-more state 2. The refresh
 * spinner is stopped inside onSuccess and onError, since onAfter is not overridden here.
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
import com.pelmevex.app251437.activity.adapter.MyReplyPaiAdapter;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.my.ResultMyReplyPaiEntity;
import com.squareup.okhttp.Request;

public class MyReplyPaiFragment extends BaseFragment {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout swipeRefreshLayout;
	Context context;
	int page = 1;
	private boolean firstLoad = true;
	private ApiRequest2<ResultMyReplyPaiEntity> dataLoader;
	private MyReplyPaiAdapter adapter;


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
		swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
				R.color.holo_orange_light, R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Back to page 1, so the success path clears the adapter before adding the fresh
				// rows.
				page = 1;
				loadData();
			}
		});
		context = getContext();
		adapter = new MyReplyPaiAdapter(context, handler);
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
				// 停止滚动; footer state 2 means there is no more data
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Triggers when the last position was visible as scrolling stopped, unless the
					// footer is 2; e.g. after an empty page sets state 2, scrolling to the bottom
					// makes no request until a later load sets another state.
					if (((lastVisiblePosition) + 1 == adapter.getItemCount()) && adapter.getFooterState() != 2) {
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
		dataLoader.loadUserPage(page + "", new ApiCallback<ResultMyReplyPaiEntity>() {

			@Override
			public void onSuccess(ResultMyReplyPaiEntity response) {
				super.onSuccess(response);
				// Any exception while handling the response is caught and printed, which skips the
				// remaining steps, including stopping the spinner.
				try {
					stateView.dismissLoadingView();

					if (response.getRet() == 0) {
						int size = response.getData().size();
						// Only the first page clears old rows and may show the empty state; later
						// pages append.
						if (page == 1) {
							adapter.clearEntities();
							if (size == 0) {
								stateView.showEmpty(R.mipmap.icon_empty, "空空如也，暂时还没有回复哦~");
							}
						}
						adapter.addEntities(response.getData());
						updatePageState(size);
						// Stopped here on success, because this callback has no onAfter to do it.
						swipeRefreshLayout.setRefreshing(false);
					} else {
						// footer state 3: loading failed
						adapter.setFooterState(3);
						// Only a first-page failure shows the full failed view, whose click
						// retries the same page.
						if (page == 1) {
							stateView.showFailed(false, response.getRet());
							stateView.setOnFailedClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									loadData();
								}
							});
						}
						swipeRefreshLayout.setRefreshing(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				// The full-screen loading view appears only for the first request.
				if (firstLoad) {
					stateView.showLoading();
					firstLoad = false;
				}
			}

			@Override
			public void onError(Request request, Exception e, int httpcode) {
				try {
					Toast.makeText(getActivity(), getResources().getString(R.string.loading_failed), Toast.LENGTH_SHORT)
							.show();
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
					// Stops the spinner if this failed load came from a pull-to-refresh.
					if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
						swipeRefreshLayout.setRefreshing(false);
					}
				} catch (Resources.NotFoundException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	/**
	 * Any non-empty page advances: e.g. 5 items moves page from 2 to 3 with footer 1; an empty
	 * page sets footer 2, which the scroll listener then uses to stop further loads.
	 */
	private void updatePageState(int size) {
		// footer state 1: more pages to load, 2: no more data
		if (size > 0) {
			page++;
			adapter.setFooterState(1);
		} else if (size == 0) {
			adapter.setFooterState(2);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_reply_pai_list;
	}

}
