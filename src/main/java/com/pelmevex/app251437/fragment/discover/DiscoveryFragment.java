/*
 * Shows a discovery feed: a swipe-to-refresh list filled by one banner request, under a toolbar
 * that holds either the user's icon and a title or a search bar. init binds the views, prepares
 * the loading view, builds the list and its listeners, sets the icon and starts the first load.
 * After that, pull-to-refresh, the loading view's retry taps, tab reselection, a double tap on the
 * title and two bus events all lead back to loadData. A successful load replaces the adapter's
 * content with the returned modules. The icon is refreshed on every resume, and the fragment
 * leaves the bus in onDestroy.
 */
package com.pelmevex.app251437.fragment.discover;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.ForumSearchActivity;
import com.pelmevex.app251437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter;
import com.pelmevex.app251437.activity.photo.CaptureActivity;
import com.pelmevex.app251437.api.DataLoader;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.DoubleTapTextView;
import com.pelmevex.app251437.wedgit.LoadingView;
import com.pelmevex.app251437.wedgit.QFSwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

public class DiscoveryFragment extends BaseFragment2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    QFSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdv_icon;
    @BindView(R.id.tv_title)
    DoubleTapTextView tv_title;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    private VirtualLayoutManager layoutManager;
    private InfoFlowAdapter adapter;
    /**
     * Kept as a field so the bus handlers can start the same refresh as a pull gesture; it stays
     * null until initContentViews builds it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Created in init before the first loadData; calling loadData earlier would find it null.
     */
    private DataLoader<ModuleDataEntity> dataLoader;

    /**
     * Order matters: the loading view must exist before initContentViews attaches retry listeners
     * to it, and the adapter and data loader must exist before loadData's callback fills the list.
     */
    @Override
    protected void init() {
        ButterKnife.bind(getActivity());
        MyApplication.getBus().register(this);

        try {
            // Creates a loading view only when none is set yet; the whole setup is wrapped so a
            // failure here does not stop the rest of init.
            if (loadingView == null) {
                loadingView = new LoadingView(getActivity());
            }
            loadingView.showLoading(false);
            // Pushes the loading content down by 50 dp, converted to pixels for the current screen
            // density.
            loadingView.setPaddingTop(ScreenUtil.dp2px(context, 50.0f));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataLoader = new DataLoader<>();
        initContentViews();
        updateIcon();
        loadData();
    }

    /**
     * When search is enabled in settings, the search bar replaces both the icon and the title;
     * otherwise the icon and title show and the search bar is hidden. Then builds the list, the
     * refresh gesture and all click handlers.
     */
    private void initContentViews() {
        if (SettingsManager.getInstance().isSearchEnabled()) {
            sdv_icon.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            rl_search.setVisibility(View.VISIBLE);
        } else {
            sdv_icon.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            rl_search.setVisibility(View.GONE);
        }

        layoutManager = new VirtualLayoutManager(context);
        // Lets the layout manager hand its child views back to the recycled pool when the list is
        // detached.
        layoutManager.setRecycleChildrenOnDetach(true);
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        };

        tool_bar.setContentInsetsAbsolute(0, 0);
        // The adapter shares this list's recycled view pool and its layout manager.
        adapter = new InfoFlowAdapter(context, recyclerView.getRecycledViewPool(), layoutManager, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        sdv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainTabActivity) getActivity()).showshawdon();
            }
        });
        // The account screen opens only for a logged-in user. Returning true consumes the long
        // press either way, so the plain click handler does not also run.
        sdv_icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, ManagerAccountActivity.class);
                    context.startActivity(intent);
                }
                return true;
            }
        });

        tv_title.setOnDoubleTapListener(new DoubleTapTextView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                scrollToTopAndRefresh();
            }
        });

        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoveryFragment.this.startActivity(new Intent(getContext(), ForumSearchActivity.class));
            }
        });
        // The failed and the empty state retry the same way: show loading again and repeat the
        // request.
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                loadData();
            }
        });
        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                loadData();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 125; any other code falls through the switch with no effect.
        switch (requestCode) {
            case 125: {
                // Only the first permission's result is checked. When it is granted, the capture
                // screen opens with extra type 0; otherwise a short toast is shown.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private void updateIcon() {
        if (UserManager.getInstance().isLoggedIn()) {
            if (sdv_icon == null) {
                DebugLog.logWarning("DiscoverFragment_setIcon", "setIcon is null");
            } else {
                DebugLog.logWarning("DiscoverFragment_setIcon", "setIcon not null");
                try {
                    // Appending "" turns a null face URL into the text "null" rather than passing
                    // null to Uri.parse; any load error is printed and ignored.
                    ImageUtils2.loadUri(sdv_icon, Uri.parse(UserManager.getInstance().getFaceUrl() + ""));
                    sdv_icon.setColorFilter(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (sdv_icon != null) {
                String url = "res://" + getActivity().getPackageName() + "/" + R.drawable.tab_user_xiao;
                sdv_icon.setColorFilter(ContextCompat.getColor(context, R.color.color_top_icon_tint));
                ImageUtils2.loadUri(sdv_icon, Uri.parse(url));
            }
        }
    }

    /**
     * Requests the banner modules. A ret of 0 counts as success, and any other ret is passed to
     * the loading view's failed state. A network error shows the failed state with the HTTP status
     * code instead.
     */
    private void loadData() {
        dataLoader.fetchBanner(new ApiCallback<ModuleDataEntity>() {
            public void handleSuccess(ModuleDataEntity data) {
                super.onSuccess(data);
                try {
                    if (data.getRet() == 0) {
                        if (loadingView.isShowing())
                            loadingView.dismissLoadingView();
                        // Reset comes before adding, so each successful load replaces the list
                        // instead of appending to it.
                        adapter.reset();
                        adapter.addModuleData(data.getData());

                    } else {
                        loadingView.showFailed(false, data.getRet());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ModuleDataEntity response) {
                handleSuccess(response);
            }


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Stops the pull-to-refresh spinner once the request ends; the null check
                    // covers the field being cleared by unbinding.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {
                loadingView.showFailed(statusCode);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so a login or logout made on another screen shows up in the icon.
        updateIcon();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Bus handler for a RangeModel event: shows the loading view and reloads through the refresh
     * listener. The null check skips this until initContentViews has built the listener.
     */
    public void onEventMainThread(RangeModel rangeModel) {
        if (refreshListener != null) {
            loadingView.showLoading(false);
            refreshListener.onRefresh();
        }
    }

    /**
     * Bus handler for a CouponModel event: puts the default drawable back in the icon without
     * changing its tint, then reloads the same way as for a RangeModel.
     */
    public void onEventMainThread(CouponModel couponModel) {
        String url = "res://" + getActivity().getPackageName() + "/" + R.drawable.tab_user_xiao;
        ImageUtils2.loadUri(sdv_icon, Uri.parse(url));
        if (refreshListener != null) {
            loadingView.showLoading(false);
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Smoothly scrolls to the top. Unless a refresh is already running, it then shows the spinner
     * and loads after 1000 ms. While a refresh is running, repeated reselects do nothing more.
     */
    @Override
    public void onTabReselected() {
        if (recyclerView != null && swipeRefreshLayout != null) {
            recyclerView.smoothScrollToPosition(0);
            if (swipeRefreshLayout.isRefreshing()) {


            } else {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (swipeRefreshLayout.isRefreshing()) {

            } else {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1000);
            }
        }

    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops delivering events to a destroyed
        // fragment.
        MyApplication.getBus().unregister(this);
    }
}
