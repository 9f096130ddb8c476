/*
 * Lists the messages in which the user was mentioned, paged by the id of the last loaded message.
 * loadData requests the page after lastMessageId, and handleMessages either replaces or extends
 * the adapter's list, advances lastMessageId and sets the adapter's footer state. Pull-to-refresh
 * resets lastMessageId to 0; scrolling to the last item while idle loads the next page; the
 * adapter can also ask for a reload by sending FootView_GET_DATA_AGAIN to handler. canLoadMore is
 * false while a request is in flight, which keeps scroll loads from overlapping. On entry the
 * local conversation is marked read and the unread count is refreshed.
 */
package com.pelmevex.app251437.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.adapter.MessageAtAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.easemob.EaseManager;
import com.pelmevex.app251437.entity.chat.ChatMessageEntity;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MessageAtActivity extends BaseActivity {
	/**
	 * The message code that handler turns into another loadData call; the adapter receives handler
	 * so it can send it.
	 */
	public static final int FootView_GET_DATA_AGAIN = 1103;
	/**
	 * Passed as the last argument of every request and to CaptchaLoader.cancel in onDestroy.
	 */
	private static String localClassName;
	@BindView(R.id.rl_finish)
	RelativeLayout rlFinish;
	@BindView(R.id.tv_clean)
	TextView tvClean;
	@BindView(R.id.swiperefreshlayout)
	SwipeRefreshLayout swiperefreshlayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.tool_bar)
	Toolbar toolbar;
	private MessageAtAdapter adapter;
	private ConfirmDialog2 confirmDialog;
	private List<ChatMessageEntity.ChatMessageData> atMessages;
	/**
	 * True until the first response with ret 0; while true, errors replace the whole screen with
	 * the failed view instead of changing the footer.
	 */
	private boolean isFirstLoad = true;
	private LinearLayoutManager layoutManager;
	/**
	 * 0 means no page is loaded, so the next response replaces the list instead of appending to
	 * it.
	 */
	private int lastMessageId = 0;
	private ApiRequest<ChatMessageEntity> chatApi;
	private boolean canLoadMore = true;

	@Override
	protected void initWindow() {
	}

	@Override
	protected void initAfterCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_message_at);
		ButterKnife.bind(this);
		setSlidrCanBack();
		localClassName = getLocalClassName();
		atMessages = new ArrayList<>();
		chatApi = new ApiRequest<>();
		initView();
		// The true argument has the SDK create the conversation if it does not exist yet, so
		// markAllMessagesAsRead has a conversation to act on.
		EMClient.getInstance().chatManager().getConversation("qianfan_at", EMConversation.EMConversationType.Chat, true).markAllMessagesAsRead();
		EaseManager.getInstance().getNotifier().refreshUnreadCount();
		loadData();
	}

	private void initView() {
		toolbar.setContentInsetsAbsolute(0, 0);
		confirmDialog = new ConfirmDialog2(this, R.style.DialogTheme);
		// The adapter gets the atMessages list and handler.
		adapter = new MessageAtAdapter(this, atMessages, handler);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setSmoothScrollbarEnabled(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(layoutManager);
		swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
		                                           android.R.color.holo_green_light,
		                                           android.R.color.holo_orange_light,
		                                           android.R.color.holo_red_light);
		initListener();
	}

	/**
	 * Built with the looper of the thread that constructs the activity, so loadData runs there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case FootView_GET_DATA_AGAIN:
					loadData();
					break;
				default:
					break;
			}
		}
	};

	public void initListener() {
		tvClean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.showInfo("确定清空所有消息？", "确定", "取消");
			}
		});
		confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With lastMessageId 0 nothing has been loaded, so a toast is shown instead of a
				// delete request; the dialog closes in both cases.
				if (lastMessageId != 0) {
					deleteAllMessages();
				} else {
					Toast.makeText(MessageAtActivity.this, "列表为空", Toast.LENGTH_SHORT).show();
				}
				confirmDialog.dismiss();
			}
		});
		confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		rlFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The reset must come first so the response replaces the list instead of appending
				// to it.
				resetPaging();
				loadData();
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// For example, with getItemCount 21 and last fully visible position 20, 20 + 1 ==
				// 21 and scrolling has stopped, so the next page is requested.
				if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount() &&
						(newState == RecyclerView.SCROLL_STATE_IDLE) && canLoadMore) {
					// footer: loading more
					adapter.setFooterState(1103);
					loadData();
				}
			}
		});
	}

	private void loadData() {
		// The id is sent as a string, e.g. "0" for the first page.
		chatApi.listMessages("2", lastMessageId + "", localClassName, new ApiCallback<ChatMessageEntity>() {
			@Override
			public void onSuccess(ChatMessageEntity httpResult) {
				handleResult((ChatMessageEntity) httpResult);
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				// Cleared here and set again in onAfter, so the scroll listener ignores the bottom
				// edge until this request finishes.
				canLoadMore = false;
				if (isFirstLoad) {
					loadingView.showLoading();
				}
			}

			@Override
			public void onAfter() {
				super.onAfter();
				canLoadMore = true;
				if (swiperefreshlayout.isRefreshing()) {
					swiperefreshlayout.setRefreshing(false);
				}
			}

			@Override
			public void onError(Request request, Exception e, int errorCode) {
				// Errors after the first successful load only set the failed footer state and keep
				// the list.
				if (isFirstLoad) {
					loadingView.showFailed(errorCode);
					loadingView.setOnFailedClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadData();
						}
					});
				} else
					// footer: load failed
					adapter.setFooterState(1106);
			}

			public void handleResult(ChatMessageEntity result) {
				// Runs the base callback's success handling before the result is applied.
				super.onSuccess(result);
				handleMessages(result);
			}
		});
	}

	private void resetPaging() {
		lastMessageId = 0;
	}

	private void handleMessages(ChatMessageEntity result) {
		switch (result.getRet()) {
			case 0:
				if (isFirstLoad)//首次加载
				{
					loadingView.dismissLoadingView();
					isFirstLoad = false;
				}
				// A non-empty page shows the clear button and afterwards hides the footer.
				if (result.getData().size() != 0) {
					tvClean.setVisibility(View.VISIBLE);
					if (lastMessageId == 0) {
						adapter.clear();
						adapter.addMessages(result.getData());
						// lastMessageId becomes the id of the page's last item; a page ending with
						// id 31 makes the next request send "31".
						lastMessageId = result.getData().get(result.getData().size() - 1).getId();
					} else {
						adapter.addMessages(result.getData());
						lastMessageId = result.getData().get(result.getData().size() - 1).getId();
					}
					// footer: hidden
					adapter.setFooterState(1104);
				} else {
					// An empty first page shows the empty state and hides the clear button; an
					// empty later page only sets the end-of-list footer state.
					if (lastMessageId == 0)//第一次获取无数据
					{
						tvClean.setVisibility(View.GONE);
						loadingView.showEmpty("啊欧，没有好友提到你哦！");
					} else//已经到底了
					{
						adapter.setFooterState(1105);
					}
				}
				break;
			default://获取数据失败
				// A non-zero ret is handled like a network error: the full failed view before the
				// first success, the failed footer afterwards.
				if (isFirstLoad) {
					loadingView.showFailed(result.getRet());
					loadingView.setOnFailedClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadData();
						}
					});
				} else {
					adapter.setFooterState(1106);
				}
				break;
		}
	}

	private void deleteAllMessages() {
		// The offset comes from adapter.getLastId, not lastMessageId; on ret 0 paging is reset and
		// the adapter cleared, and any other ret shows no message.
		chatApi.listByOffset("2", adapter.getLastId() + "", localClassName, new ApiCallback<ChatMessageEntity>() {
			@Override
			public void onSuccess(ChatMessageEntity httpResult) {
				handleDeleteResult((ChatMessageEntity) httpResult);
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			@Override
			public void onError(Request request, Exception e, int errorCode) {
				Toast.makeText(MessageAtActivity.this, "删除失败,服务器未响应", Toast.LENGTH_SHORT).show();
			}

			public void handleDeleteResult(ChatMessageEntity result) {
				super.onSuccess(result);
				if (result.getRet() == 0) {
					Toast.makeText(MessageAtActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
					loadingView.showEmpty("啊欧，没有好友提到你哦！");
					tvClean.setVisibility(View.GONE);
					resetPaging();
					adapter.clear();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels by this screen's tag and drops pending reload messages so handler does not call
		// loadData after the activity is gone.
		CaptchaLoader.cancel(localClassName);
		handler.removeMessages(FootView_GET_DATA_AGAIN);
		chatApi = null;
		atMessages = null;
		adapter = null;
		layoutManager = null;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
