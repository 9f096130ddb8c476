/*
 * Fragment for the chat tab: a toolbar with the user's avatar and a settings icon, a two-page
 * ViewPager fed by ChatPagerAdapter, and a banner shown to logged-out users. initViews wires the
 * click handlers, registers with the app bus and builds the tabs. onResume reloads the avatar, and
 * the bus event handlers re-sync the banner with UserManager's login state. The settings icon
 * opens a popup, built once and reused, which dims the window while shown and offers group
 * creation, scanning, the group list and chat settings. Group creation first asks the server
 * through ApiRequest and opens NewGroupActivity only on a ret of 0 with data.
 */
package com.pelmevex.app251437.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Chat.GroupsActivity;
import com.pelmevex.app251437.activity.Chat.NewGroupActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app251437.activity.Setting.SettingEMChatActivity;
import com.pelmevex.app251437.activity.photo.CaptureActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.fragment.chat.conversation.ChatPagerAdapter;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.entity.chat.GroupCanCreateEntity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.PermissionUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.PagerSlidingTabStrip;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

public class ChatFragment extends BaseFragment2 implements View.OnClickListener {

	/**
	 * Created in initTabs; reloadAll uses it without a null check, so reloadAll must not run
	 * before initViews.
	 */
	ChatPagerAdapter pagerAdapter;

	@BindView(R.id.sdv_icon)
	SimpleDraweeView sdv_icon;

	@BindView(R.id.viewpager)
	ViewPager viewPager;
	@BindView(R.id.psts_tab)
	PagerSlidingTabStrip psts_tab;
	@BindView(R.id.btn_gologin)
	Button btn_gologin;

	@BindView(R.id.tool_bar)
	Toolbar tool_bar;
	@BindView(R.id.fragment_Chat)
	RelativeLayout fragment_Chat;

	@BindView(R.id.ll_nologin)
	LinearLayout ll_nologin;
	@BindView(R.id.imv_chat_setting)
	ImageView imvChatSetting; //设置

	private PopupWindow settingPopup; //设置弹窗
	/**
	 * Built together with settingPopup in showSettingPopup; if either is null, both are rebuilt.
	 */
	private View popupView = null;
	/**
	 * Created on the first group-create tap and reused afterwards; both request callbacks dismiss
	 * it if it is showing.
	 */
	private ProgressDialog loadingDialog; //加载对话框
	/**
	 * Created lazily in requestGroupCreate and reused for every later request.
	 */
	private ApiRequest<GroupCanCreateEntity> groupRequest; //查询群聊是否可以创建

	@Override
	public int getLayoutId() { // 获取布局
		return R.layout.fragment_chat;
	}

	@Override
	protected void initViews() {
		// Registration lets the onEventMainThread handlers below receive RangeModel and
		// CouponModel events.
		MyApplication.getBus().register(this);//检测状态改变

		tool_bar.setContentInsetsAbsolute(0, 0);
		btn_gologin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
		});

		// Sets the banner's starting state. Later, onResume can only hide it, while the bus events
		// can both show and hide it.
		if (UserManager.getInstance().isLoggedIn()) {
			ll_nologin.setVisibility(View.GONE);
		} else {
			ll_nologin.setVisibility(View.VISIBLE);
		}

		// The cast assumes the host is MainTabActivity; any other host throws ClassCastException
		// on tap.
		sdv_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainTabActivity) getActivity()).showshawdon();
			}
		});
		sdv_icon.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the short-click handler does not also
				// fire; logged-out users get no action.
				if (UserManager.getInstance().isLoggedIn()) {
					Intent intent = new Intent(activity,
							ManagerAccountActivity.class);
					activity.startActivity(intent);
				}
				return true;
			}
		});
		initTabs();

		// An empty listener makes the banner clickable, so taps on it are consumed rather than
		// passed to views beneath it.
		ll_nologin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		imvChatSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserManager.getInstance().isLoggedIn()) {
					showSettingPopup();
				} else {
					Intent intent = new Intent(activity, LoginActivity.class);
					startActivity(intent);
				}
			}
		});

	}

	private void initTabs() {
		// Keeps the title color's RGB and sets its alpha to 0xb2 (178 of 255). For example, a
		// color of 0xFF336699 gives r 0x33, g 0x66, b 0x99 and yields 0xB2336699.
		psts_tab.setUnselectTextColor(
				Color.argb(0xb2, //70%
						(getResources().getColor(R.color.color_top_title) & 0xFF0000) >> 16,
						(getResources().getColor(R.color.color_top_title) & 0x00FF00) >> 8,
						getResources().getColor(R.color.color_top_title)
								& 0x0000FF)
		);
		String[] titles = {"通讯录", "消息"};
		pagerAdapter = new ChatPagerAdapter(getChildFragmentManager(), titles);
		viewPager.setAdapter(pagerAdapter);
		psts_tab.setViewPager(viewPager);
		// Opens on index 1, the second title, rather than the first page.
		viewPager.setCurrentItem(1);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				onPageChanged(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * When logged in, loads the user's face URL and clears any tint. Otherwise, loads a local
	 * image and tints it. Load errors are caught and only printed.
	 */
	private void refreshHeadIcon() {
		if (UserManager.getInstance().isLoggedIn()) {
			if (sdv_icon == null) {
				DebugLog.logWarning("ChatFragment_setIcon", "setIcon is null");
			} else {
				DebugLog.logWarning("ChatFragment_setIcon", "setIcon not null");
				try {
					// String concatenation turns a null face URL into the text "null" instead of
					// passing null to Uri.parse.
					ImageUtils2.loadUri(sdv_icon, Uri.parse(UserManager.getInstance().getFaceUrl() + ""));
					sdv_icon.setColorFilter(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (ll_nologin != null) {
				ll_nologin.setVisibility(View.GONE);
			}

		} else {
			try {
				if (sdv_icon != null) {
					// 未登录时的默认头像资源
					String imgUrl =
							"res://" + getActivity()
									.getPackageName() + "/2131493231";
					ImageUtils2.loadUri(sdv_icon, Uri.parse(imgUrl));
					sdv_icon.setColorFilter(ContextCompat.getColor(activity, R.color.color_top_icon_tint));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshHeadIcon();
	}

	private void onPageChanged(int position) {
	}

	//刷新聊天记录
	public void refreshChatList() {
		// Safe to call before initTabs; it does nothing while the adapter is null.
		if (pagerAdapter != null) pagerAdapter.refreshHistory();
	}


	@Override
	public void onClick(View v) {
	}

	public void reloadAll() {
		pagerAdapter.refreshContacts();
	}

	/**
	 * Reports the adapter's contacts readiness, and false before initTabs has built the adapter.
	 */
	public boolean hasChats() {
		return pagerAdapter != null ? pagerAdapter.isContactsReady() : false;
	}

	/**
	 * Both event handlers ignore the event's content and only re-sync the banner with the current
	 * login state.
	 */
	public void onEventMainThread(RangeModel event) {
		if (UserManager.getInstance().isLoggedIn()) {
			ll_nologin.setVisibility(View.GONE);
		} else {
			ll_nologin.setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(CouponModel event) {
		if (UserManager.getInstance().isLoggedIn()) {
			ll_nologin.setVisibility(View.GONE);
		} else {
			ll_nologin.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void refreshCurrentPage() {
		if (pagerAdapter != null && viewPager != null) {
			// Passes the visible page index so only that page refreshes; it does nothing before
			// the views and adapter exist.
			pagerAdapter.refreshPage(viewPager.getCurrentItem());
		}
	}

	@Override
	public void onPageHidden() {
	}


	@Override
	public void onPageShown() {
	}

	/**
	 * 显示设置弹窗，弹窗只在第一次调用时创建
	 */
	private void showSettingPopup() {
		// Builds the popup and its click handlers on the first call only; later calls reuse them
		// and just show it again.
		if (settingPopup == null || popupView == null) {
			popupView = getLayoutInflater().inflate(R.layout.popup_chat_setting, null);
			LinearLayout ll_create_group = (LinearLayout) popupView.findViewById(R.id.ll_create_group);
			LinearLayout ll_scan = (LinearLayout) popupView.findViewById(R.id.ll_scan);
			LinearLayout ll_chat_group = (LinearLayout) popupView.findViewById(R.id.ll_chat_group);
			LinearLayout ll_chat_setting = (LinearLayout) popupView.findViewById(R.id.ll_chat_setting);
			// Focusable plus outside-touchable with a background drawable lets a tap outside
			// dismiss the popup, which then runs the listener that restores the window alpha.
			settingPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			settingPopup.setAnimationStyle(R.style.popup_window_fade);
			settingPopup.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent));
			settingPopup.setFocusable(true);
			settingPopup.setTouchable(true);
			settingPopup.setOutsideTouchable(true);
			settingPopup.update();
			settingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setWindowAlpha(1f);
				}
			});
			// The group-create item's visibility is decided only when the popup is built, so later
			// config changes do not affect a reused popup.
			if (ConfigManager.getInstance().getConfig().getChat_group_create() == 1) {
				ll_create_group.setVisibility(View.VISIBLE);
			} else {
				ll_create_group.setVisibility(View.GONE);
			}
			ll_create_group.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//创建群聊
					if (loadingDialog == null) {
						loadingDialog = new ProgressDialog(activity);
					}
					loadingDialog.setMessage("正在加载中");
					// Dismissing first runs the dismiss listener, which restores full window alpha
					// before the loading dialog appears.
					settingPopup.dismiss();
					loadingDialog.show();
					requestGroupCreate();
				}
			});
			ll_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//检查权限
					if (PermissionUtil.checkCameraPermission(getContext(), ChatFragment.this)) {
						openScanner();
					}
					settingPopup.dismiss();
				}
			});
			ll_chat_group.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//群聊列表
					Intent intent = new Intent(activity, GroupsActivity.class);
					startActivity(intent);
					settingPopup.dismiss();
				}
			});
			ll_chat_setting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//聊天设置
					Intent intent = new Intent(activity, SettingEMChatActivity.class);
					startActivity(intent);
					settingPopup.dismiss();
				}
			});
		}
		// Dims the whole activity window to 0.7 while the popup shows; every path that dismisses
		// the popup restores it to 1.
		setWindowAlpha(.7f);
		settingPopup.showAsDropDown(imvChatSetting);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes an open popup when the fragment stops, so neither the popup nor the dimming
		// outlasts the page.
		if(settingPopup != null && settingPopup.isShowing()){
			settingPopup.dismiss();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This hint can arrive before the views exist, hence the null check; switching tabs closes
		// an open popup.
		if(settingPopup != null && settingPopup.isShowing()){
			settingPopup.dismiss();
		}
	}

	@Override
	public void onLazyLoad() {

	}


	/**
	 * 设置屏幕的背景透明度
	 */
	private void setWindowAlpha(float bgAlpha) {
		// The alpha applies to the activity's whole window, not just this fragment's views.
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * 群聊创建的接口
	 */
	private void requestGroupCreate() {
		if (groupRequest == null) {
			groupRequest = new ApiRequest<>();
		}
		// The callback runs handleGroupCanCreate on success; both outcomes close the loading
		// dialog.
		groupRequest.fetchTopics(new ApiCallback<GroupCanCreateEntity>() {
			@Override
			public void onSuccess(GroupCanCreateEntity requester) { // 响应成功

				handleGroupCanCreate(requester);
			}

			@Override
			public void onError(Request request, Exception e, int responseCode) {
				super.onError(request, e, responseCode);
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}

			public void handleGroupCanCreate(GroupCanCreateEntity requester) {
				super.onSuccess(requester);
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// Any ret other than 0 only closes the dialog and shows the user nothing further.
				if (requester.getRet() == 0) {
					if (requester.getData() != null) {
						//清空本地数据
						SettingsManager.getInstance().putString("tempGroupAvatar", "");
						Intent intent = new Intent(activity, NewGroupActivity.class);
						// limit, max and now are copied straight from the response data into the
						// intent extras.
						intent.putExtra("limit", requester.getData().getLimit());
						intent.putExtra("max", requester.getData().getMax());
						intent.putExtra("now", requester.getData().getNow());
						startActivity(intent);
					} else {
						Toast.makeText(activity, "服务器数据解析异常", Toast.LENGTH_SHORT).show();
					}
				}
			}


		});

	}


	/**
	 * 打开扫描
	 */
	private void openScanner() {
		Intent intent = new Intent(getContext(), CaptureActivity.class);
		// Passes type 0 to CaptureActivity; this fragment sends no other value.
		intent.putExtra("type", 0);
		startActivity(intent);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 125 is handled, and only the first grant result is checked; any other
		// outcome shows the toast.
		if (requestCode == 125) {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openScanner();
			} else {
				Toast.makeText(getActivity(), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();

			}
		}
	}
}
