/*
 * Shows a paged, tabbed feed in a RecyclerView driven by a VirtualLayoutManager and an
 * InfoFlowAdapter2, with toolbar entry points for publishing, account management and upload
 * management. Nothing is built until onLazyLoad, which sets up views and listeners, shows the
 * loading view and requests the first page. Every later request goes through loadFeed: it reads
 * tab, page and cursor from the adapter and writes the results and the new cursor back into it, so
 * the adapter holds the shared paging state. The loading flag stops a second page request while
 * one is in flight. Bus events and onResume keep the upload badge and avatar current, and bus
 * registration lasts from initListeners until onDestroy.
 */
package com.pelmevex.app251437.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.activeandroid.query.Select;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.Pai.UploadVideoActivity;
import com.pelmevex.app251437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter2;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.publish.UploadPaiSuccessEvent;
import com.pelmevex.app251437.model.publish.ValueHolder;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app251437.entity.pai.Pai_PublishEntity;
import com.pelmevex.app251437.entity.pai.ViewState;
import com.pelmevex.app251437.service.UpLoadService;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.DoubleTapTextView;
import com.pelmevex.app251437.wedgit.PublishChoiceDialog;
import com.pelmevex.app251437.wedgit.QFSwipeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PaiCustomFragment extends BaseFragment2 {

    @BindView(R.id.sdv_icon_pai)
    SimpleDraweeView sdv_icon_pai;
    @BindView(R.id.tv_pai)
    DoubleTapTextView tvPai;
    @BindView(R.id.imv_pai)
    SimpleDraweeView imv_pai;

    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;

    @BindView(R.id.tv_upload_size)
    TextView tvUploadSize;

    @BindView(R.id.paifragment_tool_bar)
    Toolbar paifragment_tool_bar;

    @BindView(R.id.swipeRefreshLayout)
    QFSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the current tab, page number, cursor and footer state; loadFeed reads these before
     * each request, and onEntityLoaded updates them afterwards.
     */
    private InfoFlowAdapter2 feedAdapter;
    /**
     * Set true in onBefore and false in onAfter; the scroll listener checks it so that reaching
     * the list end during a fetch does not start another page.
     */
    private boolean loading = false;
    /**
     * Null until initContentViews runs; the event handlers and delayed runnables check for null,
     * so events that arrive before lazy load do nothing.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private PostApi<ModuleDataEntity> dataList = new PostApi<>();

    private VirtualLayoutManager layoutManager;

    /**
     * The three permissions checked before RecordVideoActivity is opened; requestRecordPermission
     * copies the ones not yet granted into pendingPermissions.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Rebuilt on every request; it is cleared first so that results from earlier calls do not pile
     * up.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    public PaiCustomFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_custom;
    }

    /**
     * Left empty; all setup happens in onLazyLoad instead.
     */
    @Override
    public void onFirstVisible() {

    }

    /**
     * Creates feedAdapter and layoutManager, so it must run before any loadFeed, refresh or tab
     * switch; onLazyLoad is its only caller.
     */
    private void initContentViews() {

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Pull-to-refresh first resets adapter state through clearCache, then loads using whatever
        // tab, page and cursor the adapter holds after the reset.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearCache();
                refresh();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // Moves the loading view's content down by 50 dp, converted to pixels for this device.
        loadingView.setPaddingTop(ScreenUtil.dp2px(context, 50.0F));

        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll and read once scrolling stops.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling has stopped on the final adapter item
                // and the adapter reports more to load; with 20 items, position 19 being visible
                // gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == feedAdapter.getItemCount()
                        && feedAdapter.isLoadingMore()) {
                    if (!loading) {
                        // The page is incremented before refresh so that loadFeed reads the new
                        // page number; footer state 1103 is set first.
                        feedAdapter.incrementPage();
                        feedAdapter.setFootState(1103);
                        refresh();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Assigned after the scroll listener is attached, but the listener reads it only inside
        // callbacks, which run after this assignment.
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the RecyclerView's recycled view pool and this layout manager.
        feedAdapter = new InfoFlowAdapter2(context, recyclerView.getRecycledViewPool(), layoutManager, true);
        feedAdapter.setFragment(getChildFragmentManager());
        recyclerView.setAdapter(feedAdapter);
        feedAdapter.setTabListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab e) {
                // The first visible position and its view top are handed to switchTab so the
                // adapter can record where the user was on the tab being left.
                int traceItemPosition = layoutManager.findFirstVisibleItemPosition();
                boolean switchTabReload;
                // Tab position 0 maps to feed tab 1, and any other position maps to tab 2.
                if (e.getPosition() == 0) {
                    switchTabReload = feedAdapter.switchTab(1, traceItemPosition, getViewTop(traceItemPosition));
                } else {
                    switchTabReload = feedAdapter.switchTab(2, traceItemPosition, getViewTop(traceItemPosition));
                }
                // A true result means the new tab needs loading: if the list is at or past the
                // last header it jumps back there at offset 0 (headCount 3 and first visible 5
                // scroll to position 2), then sets footer 1107 and loads with isRefresh true.
                if (switchTabReload) {
                    if (traceItemPosition >= feedAdapter.getHeadCount() - 1) {
                        layoutManager.scrollToPositionWithOffset(feedAdapter.getHeadCount() - 1, 0);
                    }
                    feedAdapter.setFootState(1107);
                    loadFeed(true);
                } else if (traceItemPosition >= feedAdapter.getHeadCount()) {
                    ViewState viewState = feedAdapter.getCurrentViewState();
                    layoutManager.scrollToPositionWithOffset(viewState.getPosition(), viewState.getOffset());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab e) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab e) {

            }
        });

        // A tap on the failure view shows the loader again and repeats the load.
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.showLoading(false);
                refresh();
            }
        });
    }

    /**
     * The order matters: views and the adapter first, then listeners and bus registration, then
     * the first request.
     */
    @Override
    public void onLazyLoad() {
        initContentViews();
        initListeners();
        loadingView.showLoading(false);
        refresh();
    }

    /**
     * Passes isRefresh false, so a first-page failure shows the full-screen failure view instead
     * of a footer retry.
     */
    public void refresh() {
        loadFeed(false);
    }

    public void loadFeed(final boolean isRefresh) {
        // Tab and page are captured when the request is made; the callbacks use these copies, so a
        // response is bound to the tab it was requested for even after a tab switch.
        final int currentTab = feedAdapter.getCurrentTab();
        final int cPage = feedAdapter.getPage();
        final int csize = feedAdapter.getCursor();
        dataList.loadCursor(feedAdapter.getCurrentTab(), cPage, csize, new ApiCallback<ModuleDataEntity>() {

            @Override
            public void onSuccess(ModuleDataEntity response) {
                onEntityLoaded((ModuleDataEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                loading = true;
                super.onBefore(request);
            }

            // Stops the refresh spinner and releases the loading flag; the null check covers a
            // callback that arrives after the view fields were cleared by unbind.
            @Override
            public void onAfter() {
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorState) {
                super.onError(request, e, errorState);
                try {
                    feedAdapter.setFootState(1106);
                    if (cPage == 1) {
                        if (isRefresh) {
                            feedAdapter.setFeedFooterListener(errorState, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadFeed(true);
                                }
                            });
                        } else {
                            loadingView.showFailed(false, errorState);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public void onEntityLoaded(ModuleDataEntity data) {
                super.onSuccess(data);
                try {
                    // ret 0 is the success path. Footer 1104 is set when any of top, head or feed
                    // has items, and 1105 when all three are null or empty.
                    if (data.getRet() == 0) {
                        loadingView.dismissLoadingView();
                        if ((data.getData().getTop() != null && data.getData().getTop().size() > 0)
                                || (data.getData().getHead() != null && data.getData().getHead().size() > 0)
                                || (data.getData().getFeed() != null && data.getData().getFeed().size() > 0)) {
                            feedAdapter.setFootState(1104);
                        } else {
                            feedAdapter.setFootState(1105);
                        }
                        // Page 1 clears the tab's old feed before binding, while later pages
                        // append; the response cursor is then stored for that tab's next request.
                        if (cPage == 1) {
                            feedAdapter.clearFeed(currentTab);
                            feedAdapter.bindData(data.getData(), currentTab);
                        } else {
                            feedAdapter.bindData(data.getData(), currentTab);
                        }
                        feedAdapter.setCursor(data.getData().getCursor(), currentTab);
                    } else {
                        // A non-zero ret sets footer 3, then follows the same first-page split as
                        // onError, passing ret as the error state; on later pages footer 1106
                        // replaces the 3.
                        feedAdapter.setFootState(3);
                        if (cPage == 1) {
                            if (isRefresh) {
                                feedAdapter.setFeedFooterListener(data.getRet(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadFeed(true);
                                    }
                                });
                            } else {
                                loadingView.showFailed(false, data.getRet());
                            }
                        } else {
                            feedAdapter.setFootState(1106);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    /**
     * Delegates to adapter.reset; the refresh listener calls it before every pull or programmatic
     * refresh.
     */
    public void clearCache() {
        feedAdapter.reset();
    }

    private void initListeners() {
        // Registration here is paired with unregister in onDestroy.
        MyApplication.getBus().register(this);
        //设置toolbar
        paifragment_tool_bar.setContentInsetsAbsolute(0, 0);
        // Users who are not logged in go to LoginActivity. Logged-in users must pass
        // ScreenUtil.checkPermission(context, 2) before a dialog offers two choices: the first
        // runs the recording permission check, and the second opens PaiPublishActivity.
        imv_pai.setOnClickListener(v -> {
            //判断是否登录
            if (UserManager.getInstance().isLoggedIn()) {
                // A failed check returns without showing the dialog.
                if (!ScreenUtil.checkPermission(context, 2))
                    return;
                PublishChoiceDialog dialog = new PublishChoiceDialog(context);
                dialog.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点发布
                        requestRecordPermission();
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点发图文
                        Intent intent = new Intent(context, PaiPublishActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        });
        tvPai.setText(R.string.pai_name);

        // A double tap on the title jumps to the top and starts a refresh.
        tvPai.setOnDoubleTapListener(new DoubleTapTextView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                scrollToTopAndRefresh();
            }
        });

        // A long press opens PaiPublishActivity in text mode, with flags set so no photo picker
        // starts; it follows the same login and checkPermission gates as a tap.
        imv_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(UserManager.getInstance().isLoggedIn()){
                    if (!ScreenUtil.checkPermission(context, 2))
                        return false;
                    Intent infoIntent = new Intent(context, PaiPublishActivity.class);
                    infoIntent.putExtra("long_click_publish_text", true);
                    infoIntent.putExtra("need_start_photo_select_activity", false);
                    DebugLog.logWarning("onLongClick_Pai","longClick pai publish text...");
                    startActivity(infoIntent);
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });

        // The cast assumes the host activity is MainTabActivity.
        sdv_icon_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainTabActivity) getActivity()).showshawdon();
            }
        });

        // Opens account management only when logged in; it returns true either way, so the long
        // press is consumed.
        sdv_icon_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    final Intent intent = new Intent(context,
                            ManagerAccountActivity.class);
                    context.startActivity(intent);
                }
                return true;
            }
        });

        // Opens the upload management screen from the badge.
        rlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //点击上传管理图标
                startActivity(new Intent(context, UploadVideoActivity.class));
            }
        });
    }

    /**
     * When logged in, loads the account face URL and removes any tint; when logged out, loads a
     * fixed resource URI tinted with color_top_icon_tint. The "" prefix makes sure Uri.parse
     * always receives a non-null string.
     */
    private void updateIcon() {
        if (UserManager.getInstance().isLoggedIn()) {
            if(sdv_icon_pai == null){
                DebugLog.logWarning("PaiFragment_setIcon","setIcon is null");
            }else {
                DebugLog.logWarning("PaiFragment_setIcon","setIcon not null");
                try {
                    ImageUtils2.loadUri(sdv_icon_pai, Uri.parse("" + UserManager
                            .getInstance().getFaceUrl()));
                    sdv_icon_pai.setColorFilter(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        } else {
            if (sdv_icon_pai != null) {
                ImageUtils2.loadUri(sdv_icon_pai, Uri.parse("res:///2131493231"));
                sdv_icon_pai.setColorFilter(ContextCompat.getColor(context,R.color.color_top_icon_tint));
            }
        }
    }

    /**
     * On API 23 and above, only the permissions not yet granted are requested, with request code
     * 0; when none are missing, or on older APIs where permissions are granted at install,
     * RecordVideoActivity opens at once with a slide-in from the bottom.
     */
    private void requestRecordPermission() {
        //请求访问摄像头,RECORD_AUDIO权限
        pendingPermissions.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(context, permissions[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permissions[i]);
                }
            }
            if (pendingPermissions.size() == 0) {
                startActivity(new Intent(context, RecordVideoActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), 0);
            }
        } else {
            startActivity(new Intent(context, RecordVideoActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Starting from length > 0 means an empty result array, such as one from a cancelled
            // request, counts as denied.
            boolean isAllGranted = grantResults.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                startActivity(new Intent(context, RecordVideoActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(context, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Both event types trigger a recount of the upload badge.
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        updateUploadBadge();
    }

    public void onEvent(ValueHolder event) {
        updateUploadBadge();
    }

    // While the upload service runs, shows the number of pending video uploads;
    // otherwise hides the badge and marks unfinished uploads as cancelled.
    private void updateUploadBadge() {
        // Counts rows that have a video, a state of 1 or 2, and a file still present on disk; rows
        // with states 1, 2 and 4 and existing files give a count of 2. A count of 0 hides the
        // badge.
        if (ScreenUtil.isServiceRunning(context, UpLoadService.class.getName())) {
            int count = 0;
            // Rows come from the Select chain, which is given the current user's getUid2 value.
            List<Pai_PublishEntity> entities = new Select().from(Pai_PublishEntity.class)
                    .a(" uid = ? ", UserManager.getInstance().getUid2()).b(" id desc").b();
            for (Pai_PublishEntity entity : entities) {
                if (entity.getVideo() != null
                        && (entity.getState() == 1 || entity.getState() == 2)
                        && FileUtils.exists(entity.getVideo().getUrl())) {
                    count += 1;
                }
            }
            if (count <= 0) {
                if (rlUpload != null) {
                    rlUpload.setVisibility(View.GONE);
                }
            } else {
                if (rlUpload != null) {
                    rlUpload.setVisibility(View.VISIBLE);
                }
                if (tvUploadSize != null) {
                    tvUploadSize.setText("" + count);
                }
            }
        } else {
            // Each row with state 1 or 2 is set to 4 and saved one at a time; other rows are left
            // unchanged.
            if (rlUpload != null) {
                rlUpload.setVisibility(View.GONE);
            }
            List<Pai_PublishEntity> list1 = new Select()
                    .from(Pai_PublishEntity.class)
                    .a(" uid = ? ", UserManager.getInstance().getUid2())
                    .b(" id desc").b();
            for (Pai_PublishEntity entity : list1) {
                if (entity.getState() == 1 || entity.getState() == 2) {
                    entity.setState(4);
                    entity.save();
                }
            }
        }
    }

    public void onEventMainThread(CouponModel couponModel) {
        // Resets the avatar to a fixed resource addressed by this package's name, then reloads the
        // feed the same way pull-to-refresh does.
        String uri = "res://" + getActivity().getPackageName() + "/2131493231";
        ImageUtils2.loadUri(sdv_icon_pai, Uri.parse(uri));
        if (refreshListener != null) {
            loadingView.showLoading(false);
            refreshListener.onRefresh();
        }
    }

    /**
     * Reloads the feed with the loading view shown, as long as the views have been set up.
     */
    public void onEventMainThread(RangeModel rangeModel) {
        if (refreshListener != null) {
            loadingView.showLoading(false);
            refreshListener.onRefresh();
        }
    }

    /**
     * Smooth-scrolls to the top, shows the spinner, and runs the refresh after 1000 ms; if a
     * refresh is already showing nothing else is queued, so repeated reselects do not stack loads.
     */
    @Override
    public void onReselect() {
        if (recyclerView != null && swipeRefreshLayout != null) {
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }

                }, 1000);
            }
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Same as onReselect but jumps to the top instead of animating; used by the title double
        // tap.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }

                }, 1000);
            }
        }
    }

    @Override
    public void onFragmentHidden() {
    }

    /**
     * Recomputes the badge and avatar every time the fragment returns, since upload state and
     * login may have changed elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUploadBadge();
        updateIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Returns the top of the item's view in pixels, or 0 when that position has no laid-out view.
     */
    private int getViewTop(int position) {
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            return view.getTop();
        }
        return 0;
    }

}
