/*
 * Hosts two tabs, nearby people and nearby posts, for a signed-in user and sends signed-out users
 * to login. Setup reads the show_dynamic extra, builds the ViewPager with PaiNearPagerAdapter, and
 * wires the filter and clear-location icons, which are visible only on the first tab. The filter
 * dialog posts the chosen gender, distance and age on the app bus. Clearing the location sends a
 * request, waits 500 ms after the reply, then reports the result and leaves. When an ACTION_VIEW
 * intent opened the activity as the task root, back goes to the main screen through finishToMain
 * instead of simply finishing.
 */
package com.pelmevex.app251437.activity.Pai;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.adapter.PaiNearPagerAdapter;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.chat.NearbyEntity;
import com.pelmevex.app251437.entity.pai.PaiNearbyDiaogEntity;
import com.pelmevex.app251437.model.CartModel;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.pelmevex.app251437.wedgit.dialog.NearbyDialog;

public class PaiNearActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 顶部tab控件
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Tab titles in page order; index 0 is the people tab, which shows the filter and clear icons.
     */
    private final String[] titles = {
            "附近的人",
            "附近动态"
    };
    private Toolbar toolbar;
    private ImageView filterIcon;
    private ImageView clearAddressIcon;
    /**
     * 筛选动态对话框
     */
    private NearbyDialog nearbyDialog;
    /**
     * 清除地理位置对话框
     */
    private ConfirmDialog4 clearDialog;
    /**
     * 清空定位的请求
     */
    private ApiRequest<NearbyEntity> nearbyRequest;
    /**
     * Created on first use and reused for later clear requests.
     */
    private ProgressDialog progressDialog;
    //请求开始时间
    private long requestStartTime;
    private Unbinder unbinder;

    private PaiNearPagerAdapter pagerAdapter;

    //是否直接显示动态
    private boolean showDynamic = false;
    /**
     * True only when an ACTION_VIEW intent opened this activity as the root of its task;
     * onBackPressed reads it.
     */
    private boolean isTaskRootLaunch = false;
    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        //需要登录才能访问这个界面
        setContentView(R.layout.activity_pai_near);
        unbinder=ButterKnife.bind(this);
        // A signed-out user is sent to the login screen and this activity closes; setup runs only
        // in the else branch.
        if(loadingView!=null&&!UserManager.getInstance().isLoggedIn()){
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        }else{
            Intent intent = getIntent();
            if (intent != null) {
                String action = getIntent().getAction();
                if (android.content.Intent.ACTION_VIEW.equals(action)) {
                    // isTaskRoot reports whether this activity is at the bottom of its task, which
                    // means the link started it directly.
                    if (isTaskRoot()) {
                        isTaskRootLaunch = true;
                    } else {
                        isTaskRootLaunch = false;
                    }
                }
            }

            clearCurrentActivity();
        }
    }

    /**
     * Looks up the views, applies the toolbar insets and back-swipe, builds the pager, and makes
     * this activity the click listener for both icons.
     */
    private void clearCurrentActivity() {
        //是否显示动态
        showDynamic = getIntent().getBooleanExtra("show_dynamic", false);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        filterIcon = (ImageView) findViewById(R.id.iv_filter);
        clearAddressIcon = (ImageView) findViewById(R.id.iv_clear_address);
        toolbar.setContentInsetsAbsolute(0, 0);

        setSlidrCanBack();

        loadGlobalAd();
        filterIcon.setOnClickListener(this);
        clearAddressIcon.setOnClickListener(this);
    }

    private void loadGlobalAd() {
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new PaiNearPagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        //监听滑动事件，是否显示筛选图标
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Filtering and clearing apply only to the people tab, so both icons are hidden on
                // the other tab; INVISIBLE keeps their space in the toolbar.
                if (position == 0) {
                    filterIcon.setVisibility(View.VISIBLE);
                    clearAddressIcon.setVisibility(View.VISIBLE);
                } else {
                    filterIcon.setVisibility(View.INVISIBLE);
                    clearAddressIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the listener is attached, so selecting tab 1 also hides the icons.
        if (showDynamic) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_address:

                // The icon stays tinted as selected until the dialog's dismiss listener restores
                // the unselected image.
                clearAddressIcon.setImageDrawable(
                        DrawableUtils.tintDrawable(
                                ContextCompat.getDrawable(context, R.mipmap.icon_clear_address_choose),
                                ContextCompat.getColor(context, R.color.color_vice)
                        )
                );

                // The dialog is created once and reused; its texts and listeners are set again on
                // every click.
                if (clearDialog == null) {
                    clearDialog = new ConfirmDialog4(context);
                }

                clearDialog.setTexts("清除位置信息并退出",
                        "清除位置信息后，别人将不能查看到你",
                        "确定",
                        "取消");

                clearDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearDialog.dismiss();

                        // Dismisses the dialog first, so the progress dialog from clearLocation is
                        // the only one on screen.
                        clearLocation();
                    }
                });

                clearDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearDialog.dismiss();
                    }
                });



                clearDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        clearAddressIcon.setImageResource(R.mipmap.icon_clear_address_unchoose);
                    }
                });

                break;
            case R.id.iv_filter:
                // Reused across clicks, so the listener set below replaces the previous one.
                if (nearbyDialog == null) {
                    nearbyDialog = new NearbyDialog(context);
                }

                filterIcon.setImageDrawable(
                        DrawableUtils.tintDrawable(
                                ContextCompat.getDrawable(context, R.mipmap.icon_filter_choose),
                                ContextCompat.getColor(context, R.color.color_vice)
                        )
                );

                nearbyDialog.setFilterListener(new NearbyDialog.OnFilterSelectedListener() {
                    @Override
                    public void onFilterSelected(int gender, int distance, int age) {
                        // Bus subscribers receive the chosen filter; this activity does not apply
                        // it itself.
                        MyApplication.getBus().post(new PaiNearbyDiaogEntity(gender, distance, age));
                    }
                });

                nearbyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        filterIcon.setImageResource(R.mipmap.icon_filter_unchoose);
                    }
                });

                // Shown after the listeners are set, so dismissing it restores the icon.
                nearbyDialog.show();
                break;
        }
    }
    /**
     * 清空地理位置
     */
    private void clearLocation() {

        // The request object and the progress dialog are built once and kept for later attempts.
        if (nearbyRequest == null) {
            nearbyRequest = new ApiRequest<>();
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载中...");
        }

        progressDialog.show();

        requestStartTime = System.currentTimeMillis();

        nearbyRequest.fetchDefault(new ApiCallback<NearbyEntity>() {
            @Override
            public void onSuccess(NearbyEntity result) {
                super.onSuccess(result);

                long requestTime = System.currentTimeMillis() - requestStartTime;

                // On success a CartModel is posted on the app bus right away, before the delayed
                // result handling.
                if (result.getRet() == 0) {
                    //清空定位成功
                    MyApplication.getBus().post(new CartModel());
                }

                // Waits 500 ms before dismissing the progress dialog and reporting, so the spinner
                // stays visible that long after the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClearLocationResult(result);
                    }
                }, 500);
            }
        });
    }

    /**
     * Closes the progress dialog if it is still showing. On ret 0 it turns off the location
     * setting and leaves through onBackPressed, so a link launch returns to the main screen; any
     * other ret only shows a retry message.
     */
    private void onClearLocationResult(NearbyEntity entity) {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (entity.getRet() == 0) {
            Toast.makeText(context, "清除地理位置成功", Toast.LENGTH_SHORT).show();

            SettingsManager.getInstance().setLocationEnabled(false);

            onBackPressed();
        } else {
            Toast.makeText(context, "清除地理位置失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the activity's window goes away, which avoids leaking
        // their windows.
        if (nearbyDialog != null && nearbyDialog.isShowing()) {
            nearbyDialog.dismiss();
        }
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
        }
        // Clears the view bindings made in initAfterCreate.
        unbinder.unbind();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the return from login: if the loading view is still up and the user is now signed
        // in, it is hidden and setup runs.
        if(loadingView!=null){
            if(loadingView.isShowing()&&UserManager.getInstance().isLoggedIn()){
                loadingView.dismissLoadingView();
                clearCurrentActivity();
            }
        }


    }

    /**
     * 作为任务根通过链接打开时，返回跳转到首页
     */
    @Override
    public void onBackPressed()
    {
        if(isTaskRootLaunch){
            finishToMain();
        }else{
            finish();
        }

    }

    /**
     * Takes a View so it can serve as a click handler; it delegates to onBackPressed so link
     * launches still return to the main screen.
     */
    public void finish(View view) {
        onBackPressed();
    }
}
