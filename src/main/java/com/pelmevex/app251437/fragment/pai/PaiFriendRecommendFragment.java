/*
 * Shows a two-column grid of recommended users under an ad banner, fetching the grid page by page
 * with a page number and the updated_at of the last item received as a cursor. Loads start from
 * initViews, pull-to-refresh, reaching the bottom of either the scroll view or the grid, bus
 * events, and tab select or resume, and canLoadMore keeps these triggers from overlapping. The
 * handler given to the adapter turns a message with what 0 and a user id in arg1 into sendHi,
 * which fills FriendRecommendDialog. A ChatInviteEvent carrying this fragment's TAG then sends the
 * chosen greeting through sendGreeting.
 */
package com.pelmevex.app251437.fragment.pai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.entity.pai.PaiChatEntity;
import com.pelmevex.app251437.entity.pai.PaiFriendRecommendAdEntity;
import com.pelmevex.app251437.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app251437.entity.pai.PaiHiEntity;
import com.pelmevex.app251437.fragment.adapter.PaiFriendAdAdapter;
import com.pelmevex.app251437.fragment.adapter.PaiFriendRecommendAdapter;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.flags.ChatInviteEvent;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.CustomRecyclerView;
import com.pelmevex.app251437.wedgit.CustomScrollView;
import com.pelmevex.app251437.wedgit.CyclePaiViewPager;
import com.pelmevex.app251437.wedgit.dialog.FriendRecommendDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PaiFriendRecommendFragment extends BaseFragment3 {
	private static final String TAG = PaiFriendRecommendFragment.class
			.getSimpleName();
	@BindView(R.id.recyclerView)
	CustomRecyclerView recyclerView;

	private PaiFriendRecommendAdapter adapter;

	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout swipeRefreshLayout;

	@BindView(R.id.rl_ad)
	RelativeLayout rl_ad;

	@BindView(R.id.cycleViewpager)
	CyclePaiViewPager cycleViewpager;

	@BindView(R.id.indicator_default)
	CircleIndicator indicator_default;

	@BindView(R.id.sv_content)
	CustomScrollView sv_content;

	/**
	 * Holds the fragment through a weak reference and is handed to the adapter, so messages sent
	 * from the grid items come back to handleMessage below.
	 */
	private WeakHandler handler = new WeakHandler(this);

	private PostApi<PaiFriendRecommendEntity> recommendRequest;
	private PostApi<PaiFriendRecommendAdEntity> adRequest;
	private PostApi<PaiHiEntity> hiRequest;
	private PostApi<PaiChatEntity> chatRequest;
	private FriendRecommendDialog greetDialog;
	private ProgressDialog progressDialog;

	/**
	 * Banner data; cleared and refilled on each successful ad response rather than replaced.
	 */
	private List<PaiFriendRecommendAdEntity.DataBean> adList;

	private boolean refreshing;
	/**
	 * Next page to request. Refresh resets it to 1, and it is incremented only after a non-empty
	 * page has been appended, so an empty or failed response asks for the same page again.
	 */
	private int page = 1;
	/**
	 * False while a recommendation request is pending: loadRecommendations and onBefore clear it
	 * and onAfter sets it again. Every scroll trigger checks it, so repeated bottom callbacks
	 * issue one request.
	 */
	private boolean canLoadMore = true;

	/**
	 * Guards the clear, append, cursor and page update in handleRecommendations so they happen as
	 * one step.
	 */
	private Object lock = new Object();
	/**
	 * Cursor sent with each request: the updated_at of the last item on the latest non-empty page,
	 * and 0 after a pull-to-refresh.
	 */
	private int lastUpdatedAt = 0;

	private GridLayoutManager layoutManager;

	/**
	 * Set when sendHi starts; handleHiResult uses it to keep the greeting dialog from appearing
	 * sooner than 1000 ms after the request began.
	 */
	private long requestStartTime;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_pai_friend_recommend;
	}

	@Override
	public void initViews() {
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		adapter = new PaiFriendRecommendAdapter(context, handler);
		// The adapter is created first because the span lookup asks it for each position's view
		// type.
		layoutManager = new GridLayoutManager(context, 2);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// view type 3 spans both columns
				return adapter.getItemViewType(position) == 3 ? 2 : 1;
			}
		});
		// With nested scrolling off, the outer sv_content scrolls the content, and its
		// scroll-to-bottom callback pages the grid alongside the grid's own scroll listener.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		initBanner();
		bindRefreshAndScroll();
		// canLoadMore starts true, so the first setup loads ads and page 1; if the views are set
		// up again while a request is pending, no second load starts.
		if (canLoadMore) {
			loadAds();
			loadRecommendations();
		}

		sv_content.smoothScrollTo(0, 0);

		if (loadingView != null) {
			loadingView.showLoading(false);
		}

		sv_content.setOnScrollToBottomLintener(new CustomScrollView.ScrollToBottomListener() {
			@Override
			public void onScrollToBottom(boolean isBottom) {
				// The footer is set to 1103 before loading, and loadRecommendations clears
				// canLoadMore at once, so further bottom callbacks are ignored until onAfter.
				if (isBottom && canLoadMore) {
					adapter.setFooterState(1103);
					loadRecommendations();
				}
			}
		});
	}

	private void initBanner() {
		adList = new ArrayList<>();
		// The banner is sized from the screen height, for example 1920 / 3.3023 = 581.4, truncated
		// to 581 px; the container and the pager get the same value.
		rl_ad.getLayoutParams().height = (int) (AppConfig.screenHeight / 3.3023);
		cycleViewpager.getLayoutParams().height = (int) (AppConfig.screenHeight / 3.3023);

		bindSwipeRefreshTouch(cycleViewpager);
	}

	// Disables pull-to-refresh while the banner is being dragged
	private void bindSwipeRefreshTouch(ViewGroup viewGroup) {
		// Returning false leaves the gesture to the pager; the listener only turns refresh off on
		// a move and back on at up or cancel, so a sideways swipe does not start a refresh.
		viewGroup.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_CANCEL:
						swipeRefreshLayout.setEnabled(true);
						break;
					case MotionEvent.ACTION_MOVE:
						if (swipeRefreshLayout.isEnabled()) {
							swipeRefreshLayout.setEnabled(false);
						}
						break;
					case MotionEvent.ACTION_UP:
						swipeRefreshLayout.setEnabled(true);
						break;
				}
				return false;
			}
		});
	}

	private void loadAds() {
		// A single PostApi per request kind is created lazily and reused for every later call.
		if (adRequest == null) {
			adRequest = new PostApi<>();
		}
		adRequest.loadConfig(new ApiCallback<PaiFriendRecommendAdEntity>() {
			@Override
			public void onSuccess(PaiFriendRecommendAdEntity response) {
				showAds((PaiFriendRecommendAdEntity) response);
			}

			@Override
			public void onBefore(com.squareup.okhttp.Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			@Override
			public void onError(com.squareup.okhttp.Request request, Exception e, int errorCode) {
				// A failed ad request hides the whole banner area.
				rl_ad.setVisibility(View.GONE);
			}

			public void showAds(PaiFriendRecommendAdEntity adEntity) {
				super.onSuccess(adEntity);
				// The banner shows only for ret 0 with a non-empty list; any other response hides
				// it.
				if (adEntity != null && adEntity.getRet() == 0 && adEntity.getData().size() > 0) {
					adList.clear();
					adList.addAll(adEntity.getData());
					if (adList.size() == 0) {
						rl_ad.setVisibility(View.GONE);
					} else {
						rl_ad.setVisibility(View.VISIBLE);
						PaiFriendAdAdapter adAdapter = new PaiFriendAdAdapter(context);
						adAdapter.setData(adList);
						cycleViewpager.setAdapter(adAdapter);
						cycleViewpager.setItemCount(adList.size());
						indicator_default.setViewPager(cycleViewpager);
						// Several ads use pager type 1 with a visible indicator, and a single ad
						// uses type 0 with the indicator hidden; auto-scroll starts in both cases.
						if (adList.size() > 1) {
							cycleViewpager.setPagerType(1);
							indicator_default.setVisibility(View.VISIBLE);
							indicator_default.setViewPager(cycleViewpager);
						} else {
							cycleViewpager.setPagerType(0);
							indicator_default.setVisibility(View.GONE);
						}
						cycleViewpager.startAutoScroll();
					}
				} else {
					rl_ad.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void registerEventBus() {
		MyApplication.getBus().register(this);
	}

	private void bindRefreshAndScroll() {
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh resets the page and cursor so that the response replaces the
				// list (page 1 clears the adapter), and it reloads the ads too.
				refreshing = true;

				page = 1;
				lastUpdatedAt = 0;
				loadAds();
				loadRecommendations();
			}
		});
		recyclerView.a(new RecyclerView.OnScrollListener() {
			// Updated by onScrolled, so the idle check below sees the last position that was
			// visible when scrolling stopped.
			private int lastVisibleItem;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Loads when scrolling stops on the last adapter item, for example position 19 of
				// 20 items, and no request is pending.
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& lastVisibleItem + 1 == adapter.getItemCount() && canLoadMore) {
					adapter.setFooterState(1103);
					loadRecommendations();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			}
		});
	}

	private void loadRecommendations() {
		// Cleared right away, not only in onBefore, so a trigger that fires before the request
		// begins already sees it false.
		canLoadMore = false;
		if (recommendRequest == null) {
			recommendRequest = new PostApi<>();
		}
		recommendRequest.loadRecommended(page, 1, lastUpdatedAt, new ApiCallback<PaiFriendRecommendEntity>() {
			@Override
			public void onSuccess(PaiFriendRecommendEntity response) {
				handleRecommendations((PaiFriendRecommendEntity) response);
			}

			@Override
			public void onBefore(com.squareup.okhttp.Request request) {
				super.onBefore(request);
				canLoadMore = false;
			}

			@Override
			public void onAfter() {
				super.onAfter();
				// Paging is enabled again and the refresh spinner stopped however the request
				// ended; onError also stops the spinner itself.
				canLoadMore = true;
				if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
					swipeRefreshLayout.setRefreshing(false);
				}
			}

			@Override
			public void onError(com.squareup.okhttp.Request request, Exception e, int errorCode) {
				// With a loading view, the failure is shown there with a retry that calls
				// loadRecommendations again; otherwise the footer is set to 1106.
				if (loadingView != null) {
					loadingView.showFailed(errorCode);
					loadingView.setOnFailedClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadRecommendations();
						}
					});
				} else {
					adapter.setFooterState(1106);
				}
				if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
					swipeRefreshLayout.setRefreshing(false);
				}
			}

			public void handleRecommendations(PaiFriendRecommendEntity recommendEntity) {
				super.onSuccess(recommendEntity);
				// For ret 0 with data, page 1 clears the list, the items are appended, and the
				// cursor and page move on: 10 items whose last updated_at is 1500 give
				// lastUpdatedAt 1500 and page 2. An empty list sets footer 1105 and leaves the
				// page unchanged. Any other ret fails like onError, and exceptions here are
				// printed and swallowed.
				try {
					switch (recommendEntity.getRet()) {
						case 0:
							if (loadingView != null) {
								loadingView.dismissLoadingView();
							}
							if (recommendEntity.getData() != null
									&& recommendEntity.getData().size() > 0) {
								synchronized (lock) {
									if (page == 1) {
										adapter.clearList();
									}
									adapter.appendList(recommendEntity.getData());
									adapter.setFooterState(1104);
									lastUpdatedAt = recommendEntity.getData()
											.get(recommendEntity.getData().size() - 1).getUpdated_at();
									page++;
								}
							} else {
								adapter.setFooterState(1105);
							}
							break;
						default:
							if (loadingView != null) {
								loadingView.showFailed(recommendEntity.getRet());
								loadingView.setOnFailedClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										loadRecommendations();
									}
								});
							} else {
								adapter.setFooterState(1106);
							}
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void sendHi(final int userId) {
		if (hiRequest == null) {
			hiRequest = new PostApi<>();
		}
		// The spinner dialog is built once and reused; onBefore shows it, and success or error
		// dismisses it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在加载中...");
		}
		requestStartTime = System.currentTimeMillis();
		hiRequest.loadUser(userId, new ApiCallback<PaiHiEntity>() {
			@Override
			public void onSuccess(PaiHiEntity response) {
				handleHiResult((PaiHiEntity) response);
			}

			@Override
			public void onBefore(com.squareup.okhttp.Request request) {
				super.onBefore(request);
				if (progressDialog != null) {
					progressDialog.show();
				}
			}

			@Override
			public void onError(com.squareup.okhttp.Request request, Exception e, int errorCode) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			public void handleHiResult(final PaiHiEntity hiEntity) {
				super.onSuccess(hiEntity);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				switch (hiEntity.getRet()) {
					case 0:
						if (hiEntity.getData() != null && hiEntity.getData().size() > 0) {
							if (greetDialog == null) {
								greetDialog = new FriendRecommendDialog(context, TAG);
							}

							// Show the dialog no sooner than one second after the request started
							long requestElapseTime = System.currentTimeMillis() - requestStartTime;
							// A response after 300 ms posts the dialog update 700 ms later, and
							// one after 1200 ms updates it at once; both paths pass the user id
							// and the returned list.
							if (requestElapseTime < 1000) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										if (progressDialog != null && progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										greetDialog.updateRecommendList(userId, hiEntity.getData());
									}
								}, 1000 - requestElapseTime);
							} else {
								if (progressDialog != null && progressDialog.isShowing()) {
									progressDialog.dismiss();
								}

								greetDialog.updateRecommendList(userId, hiEntity.getData());
							}
						} else {
							Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
						}
						break;
					// These two ret codes are only logged; no dialog or toast follows.
					case 1560:
						Log.e(TAG, "判断总次数，当天总次数超过限定");
						break;
					case 1561:
						Log.e(TAG, "判断对某个用户总次数，当天总次数超过限定");
						break;
				}

			}
		});
	}

	private void sendGreeting(final int userId, final int greetType) {
		if (chatRequest == null) {
			chatRequest = new PostApi<>();
		}
		// On ret 0 the returned data is sent as a chat message through ChatUtils and a toast
		// confirms it; any other ret or an error does nothing visible.
		chatRequest.loadNotify(userId, greetType, new ApiCallback<PaiChatEntity>() {
			@Override
			public void onSuccess(PaiChatEntity response) {
				handleChatResult((PaiChatEntity) response);
			}

			@Override
			public void onBefore(com.squareup.okhttp.Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			public void handleChatResult(PaiChatEntity chatEntity) {
				super.onSuccess(chatEntity);
				if (chatEntity.getRet() == 0) {
					ChatUtils.sendSayHiMessage(chatEntity.getData());
					Toast.makeText(context, "打招呼成功", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Bus subscriber: any invite event closes an open greeting dialog, but a greeting is sent only
	 * when the event's tag equals TAG, the tag this fragment gives its FriendRecommendDialog.
	 */
	public void onEvent(ChatInviteEvent emnEntity) {
		if (greetDialog != null && greetDialog.isShowing()) {
			greetDialog.dismiss();
		}
		DebugLog.logWarning(TAG, "PaiGreetEvent");
		if (emnEntity.getTag().equals(TAG)) {
			sendGreeting(emnEntity.getUid(), emnEntity.getGreetType());
		}
	}

	/**
	 * Bus subscriber that restarts the list from page 1, so the response replaces the grid.
	 */
	public void onEvent(RangeModel rangeModel) {
		refreshing = true;
		page = 1;
		loadRecommendations();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaching the adapter and leaving the bus here pair with initViews and registerEventBus.
		if (recyclerView != null) {
			recyclerView.setAdapter(null);
		}
		MyApplication.getBus().unregister(this);
	}

	@Override
	public void refreshOnSelect() {
		// Skipped while a refresh is already running; otherwise it scrolls to the top, shows the
		// spinner and loads 1000 ms later, and onAfter stops the spinner.
		if (sv_content != null) {
			sv_content.smoothScrollTo(0, 0);
			if (!swipeRefreshLayout.isRefreshing()) {
				swipeRefreshLayout.setRefreshing(true);
				swipeRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadRecommendations();
					}
				}, 1000);
			}
		}
	}

	@Override
	public void refreshOnResume() {
		// Same sequence as refreshOnSelect, run when the fragment resumes.
		if (sv_content != null) {
			sv_content.smoothScrollTo(0, 0);
			if (!swipeRefreshLayout.isRefreshing()) {
				swipeRefreshLayout.setRefreshing(true);
				swipeRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadRecommendations();
					}
				}, 1000);

			}
		}
	}

	/**
	 * An inner class, so handleMessage can call the fragment's methods directly.
	 */
	public class WeakHandler extends Handler {
		private WeakReference<PaiFriendRecommendFragment> fragmentRef;

		WeakHandler(PaiFriendRecommendFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (fragmentRef != null) {
				// what 0 carries a user id in arg1 and starts sendHi for a logged-in user,
				// otherwise it opens LoginActivity; what 1103 loads the next page.
				switch (msg.what) {
					case 0:
						if (UserManager.getInstance().isLoggedIn()) {
							sendHi(msg.arg1);
						} else {
							Intent intent = new Intent(context, LoginActivity.class);
							startActivity(intent);
						}
						break;
					case 1103:
						loadRecommendations();
						break;
				}
			}
		}
	}

}
