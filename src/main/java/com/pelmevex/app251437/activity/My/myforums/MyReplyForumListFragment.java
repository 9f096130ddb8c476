/*
 * Shows a paged list of forum posts the user replied to, with pull-to-refresh and load-more when
 * scrolling reaches the bottom. initView wires the refresh listener, adapter, layout manager and
 * scroll listener, then calls loadData for the first page. loadData asks ApiRequest2 for the
 * current page, and its callback fills the adapter and moves the page counter through
 * updatePageState. The page field is shared by every path: a refresh resets it to 1, and each
 * success with a full page increments it, so the next loadData fetches the following page. The
 * adapter can also start a load by sending message 1 to the handler.
 */
package com.pelmevex.app251437.activity.My.myforums;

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
import com.pelmevex.app251437.activity.adapter.MyForumReplyAdapter;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.entity.my.ResultMyForumEntity;
import com.squareup.okhttp.Request;

public class MyReplyForumListFragment extends BaseFragment {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout swipeRefreshLayout;
	Context context;
	int page = 1;
	ApiRequest2<ResultMyForumEntity> dataLoader;
	private boolean firstLoad = true;
	MyForumReplyAdapter adapter;

	/**
	 * Lets the adapter request the next page: a message with what == 1 runs loadData on the
	 * handler's thread, and other codes are ignored.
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
				// Going back to page 1 makes the success path clear the adapter before adding, so
				// a refresh replaces the list instead of appending to it.
				page = 1;
				loadData();
			}
		});
		context = getContext();
		adapter = new MyForumReplyAdapter(baseContext, handler);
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
					// Loads more when the last adapter position was visible as scrolling stopped;
					// e.g. with an item count of 11, stopping with position 10 visible starts a
					// load.
					if (((lastVisiblePosition) + 1 == adapter.getItemCount())) {
						adapter.setFooterState(1);
						loadData();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Recorded on every scroll event so onScrollStateChanged can compare it with the
				// item count once scrolling stops.
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		// 加载信息
		loadData();
	}

	public void loadData() {
		dataLoader.getMyReplyForumList(page, new ApiCallback<ResultMyForumEntity>() {

			@Override
			public void onSuccess(ResultMyForumEntity response) {
				super.onSuccess(response);

				stateView.dismissLoadingView();
				// A ret of 0 counts as success; any other value goes to the failure branch and is
				// passed to the failed view.
				if (response.getRet() == 0) {
					int size = 0;
					// A failure reading the data list leaves size at 0, so that response is
					// treated as an empty page.
					try {
						size = response.getData().size();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Only the first page clears old rows and may show the empty state; later
					// pages just append.
					if (page == 1) {
						adapter.clearForums();
						if (size == 0) {
							stateView.showEmpty(R.mipmap.icon_empty, "空空如也~还没有回过贴哦~");
						}
					}
					adapter.addForums(response.getData());
					updatePageState(size);
				} else {
					// footer state 3: loading failed
					adapter.setFooterState(3);
					// Only a first-page failure replaces the whole view with the failed state,
					// whose click retries the same page; later pages only mark the footer as
					// failed.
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
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				// The full-screen loading view is shown only for the first request; later loads
				// rely on the refresh spinner and the footer.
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

					// The toast is skipped when the fragment is no longer attached to its
					// activity.
					if (isAdded()) {
						Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.loading_failed),
								Toast.LENGTH_SHORT).show();
					}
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
	 * Treats 10 items as a full page: size 10 moves page from 1 to 2 and shows the load-more
	 * footer, while size 7 or 0 leaves page unchanged and shows the no-more footer.
	 */
	private void updatePageState(int size) {

		// footer state 1: more pages to load, 2: no more data
		if (size >= 10) {
			page++;
			adapter.setFooterState(1);
		} else if (size >= 0 && size < 10) {
			adapter.setFooterState(2);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_reply_forum_list;
	}


}
