/*
 * Shows a two-column staggered feed of hot posts for a week or a month, chosen by the integer
 * "type" extra, and loads it page by page through PostApi.loadTypedPage. initAfterCreate sets up
 * the views and listeners through clearCurrentActivity and loadGlobalAd, then requests page 1. The
 * shared page and loading fields are advanced by scrolling to the end, reset by pull-to-refresh
 * and read by the retry paths. Each response goes through handleResult, which fills the adapter
 * and sets its footer state, or shows an empty or failed view. A publish button opens a choice
 * between recording video, after a runtime permission check, and posting, and like-state events
 * from the bus update the adapter.
 */
package com.pelmevex.app251437.activity.Pai;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.adapter.PaiListAdapter2;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app251437.model.PointModel;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.PublishChoiceDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class Pai_WeekorMonthHotActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.rl_pai)
    RelativeLayout rl_pai;

    private StaggeredGridLayoutManager layoutManager;
    private PaiListAdapter2 adapter;
    /**
     * Next page to request, counted from 1; pull-to-refresh resets it to 1 and the scroll listener
     * increments it.
     */
    private int page = 1;
    /**
     * Starts true so the scroll listener cannot ask for another page before the first load ends;
     * onAfter sets it false, and the scroll listener sets it true again before each next-page
     * request.
     */
    private boolean loading = true;
    /**
     * The list handed to the adapter when it is constructed.
     */
    private List<Pai_WeekorMonthHotEntity.DataEntity> dataList = new ArrayList<>();
    private PostApi<Pai_WeekorMonthHotEntity> hotApi;
    /**
     * 1 selects the weekly title and any other value the monthly one; it is also sent as the type
     * with every page request.
     */
    private int hotType;

    public static final String TYPE = "type";
    public static final int TRYAGAIN = 1;
    /**
     * Reloads the current page with the current type when it receives TRYAGAIN; this handler is
     * handed to the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    loadPage(page, hotType);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initWindow() {

    }


    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_weekhot);
        MyApplication.getBus().register(this);
        ButterKnife.bind(this);
        setSlidrCanBack();
        try {
            // getExtras() returns null when the intent carries no extras, so the catch falls back
            // to 1, and a missing key also gives 1 through the default.
            hotType = getIntent().getExtras().getInt(TYPE, 1);

        } catch (Exception e) {
            hotType = 1;
        }
        // Must run before loadPage, because loadPage uses the hotApi and adapter created there.
        clearCurrentActivity();
        loadGlobalAd();
        loadingView.showLoading(false);
        loadPage(page, hotType);
    }


    private void clearCurrentActivity() {
        if (hotType == 1) {
            tv_name.setText("本周热门");
        } else {
            tv_name.setText("本月热门");
        }

        toolbar.setContentInsetsAbsolute(0, 0);
        hotApi = new PostApi<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so handleResult clears the adapter before
                // inserting the new items.
                page = 1;
                loadPage(page, hotType);
            }
        });

        // Two columns, so the scroll listener below reads exactly two last-visible positions.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Passing null makes the layout manager allocate an array with one entry per span;
                // the larger of the two entries is the furthest item shown.
                int[] into = layoutManager.findLastVisibleItemPositions(null);
                lastVisiblePosition = Math.max(into[0], into[1]);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling has stopped, the last visible item in
                // either column is the adapter's final item, and no load is in flight. Example:
                // with getItemCount() of 21 and a last visible position of 20, page goes from 1 to
                // 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !loading) {
                    loading = true;
                    page++;
                    loadPage(page, hotType);
                    DebugLog.logDebug("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The adapter shares dataList and gets the handler for TRYAGAIN messages.
        adapter = new PaiListAdapter2(this, dataList, handler);
        recyclerView.setAdapter(adapter);
    }

    private void loadGlobalAd() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get the choice dialog; others are sent to the login screen.
                if (UserManager.getInstance().isLoggedIn()) {
                    PublishChoiceDialog dialog = new PublishChoiceDialog(Pai_WeekorMonthHotActivity.this);
                    dialog.setOnClickListeners(new View.OnClickListener() {//录小视频
                        @Override
                        public void onClick(View view) {
                            startRecordVideo();
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(Pai_WeekorMonthHotActivity.this, PaiPublishActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Intent intent = new Intent(Pai_WeekorMonthHotActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        // A long press skips the dialog and opens the publish screen in text mode, without the
        // photo picker.
        rl_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, PaiPublishActivity.class);
                    intent.putExtra("long_click_publish_text", true);
                    intent.putExtra("need_start_photo_select_activity", false);
                    DebugLog.logDebug("onLongClick_Pai", "longClick pai publish text...");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }


    /**
     * Requests one page of the given type. pageNum decides whether a result replaces the list or
     * is appended to it, and whether an error shows the full-screen failed view or only a footer
     * state.
     */
    private void loadPage(final int pageNum, final int type) {

        hotApi.loadTypedPage(pageNum, type, new ApiCallback<Pai_WeekorMonthHotEntity>() {

            @Override
            public void onSuccess(Pai_WeekorMonthHotEntity res) {
                handleResult((Pai_WeekorMonthHotEntity) res);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Clears the in-flight flag and stops the refresh spinner once the request
                    // ends.
                    loading = false;
                    swiperefreshlayout.setRefreshing(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // A failed first page replaces the screen with the failed view; later pages only
                // set the footer state.
                if (pageNum == 1) {
                    loadingView.showFailed(errorCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingView.showLoading();
                            // The retry requests the current value of page, not pageNum.
                            loadPage(page, type);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }

            }

            // Called from onSuccess. It runs the base onSuccess first, then hides the loading view
            // before it reads the result.
            public void handleResult(Pai_WeekorMonthHotEntity res) {
                super.onSuccess(res);
                try {
                    loadingView.dismissLoadingView();
                    // A ret of 0 means success; any other ret is passed to the failed view as its
                    // code.
                    if (res.getRet() == 0) {
                        int size = res.getData().size();
                        // On the first page the old items are cleared, so a refresh replaces the
                        // list, and an empty first page shows the empty view.
                        if (pageNum == 1) {
                            adapter.clearItems();
                            if (size == 0) {
                                loadingView.showEmpty();
                            }
                        }
                        // Appends after the adapter's current item count.
                        adapter.insertItems(res.getData(), adapter.getItemCount());
                        // 1 to 5 new items give footer state 2, and anything else gives 1. For
                        // example, 3 items give 2, while 0 or 10 give 1.
                        if (size > 0 && size <= 5) {
                            adapter.setFooterState(2);
                        } else {
                            adapter.setFooterState(1);
                        }
                    } else {
                        adapter.setFooterState(3);
                        // Only when the shared page is 1 does a failure code replace the screen
                        // with the failed view.
                        if (page == 1) {
                            loadingView.showFailed(res.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading();
                                    loadPage(page, type);
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initAfterCreate, so this activity receives no bus events
        // after it is destroyed.
        MyApplication.getBus().unregister(this);
    }


    /**
     * Bus event carrying a feed id in x and a like flag in y; both are forwarded so the adapter
     * can update the matching item.
     */
    public void onEventMainThread(PointModel pointModel) {
        int feedId = pointModel.getX();
        int isPoint = pointModel.getY();
        adapter.updateLikeState(feedId, isPoint);
    }


    private String[] permissions = new String[]{              //视频录制需要申请的权限
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private List<String> missingPermissions = new ArrayList<>();  //视频录制所缺少的权限

    /**
     * On Android 6.0 and later, it collects the permissions not yet granted, then either opens
     * recording or requests the missing ones with request code 0, which onRequestPermissionsResult
     * handles. Below 6.0 it opens recording at once.
     */
    private void startRecordVideo() {
        // Cleared so entries from an earlier call do not carry over.
        missingPermissions.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {   //检测是否缺少权限，并添加到申请列表
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permissions[i]);
                }
            }
            if (missingPermissions.size() == 0) {        //不缺少权限
                startActivity(new Intent(Pai_WeekorMonthHotActivity.this, RecordVideoActivity.class));
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {                                     //缺少权限，申请权限
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 0);
            }
        } else {//小于6.0 ,不用申请权限
            startActivity(new Intent(Pai_WeekorMonthHotActivity.this, RecordVideoActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code 0 used in startRecordVideo; other codes go to the base class.
        if (requestCode == 0) {
            // an empty result counts as not granted
            boolean isGrantSuccessful = false;
            // Every result must be granted, and the first denial stops the loop with false.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isGrantSuccessful = false;
                    break;
                }
                isGrantSuccessful = true;
            }
            if (isGrantSuccessful) {
                startActivity(new Intent(Pai_WeekorMonthHotActivity.this, RecordVideoActivity.class));
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {//权限被拒绝
                Toast.makeText(this, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly.
        finish();
    }
}
