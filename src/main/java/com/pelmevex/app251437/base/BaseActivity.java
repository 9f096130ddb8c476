/*
 * Base activity that applies the saved font scale and the initWindow hook before the window is
 * created. It then records its class name in ActivityStack2 and, while resumed, registers itself
 * with MyApplication as the current activity. setContentView lays a LoadingView over the inflated
 * layout, plus a red class-name label when the debug string resource is "true", unless a subclass
 * turns this off first. onResume clears the ad-shown flag once the day changes and, while
 * app.isOpenApp() holds, requests global ads one second later and shows one random entry in an
 * AdDialog. Helpers attach Slidr swipe-back, set up toolbars, make the system bars transparent and
 * swap root fragments.
 */
package com.pelmevex.app251437.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.activity.StartActivity;
import com.pelmevex.app251437.activity.WebviewActivity;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.home.GlobalAdEntity;
import com.pelmevex.app251437.util.ActivityStack2;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.AdDialog;
import com.pelmevex.app251437.wedgit.LoadingView;
import com.pelmevex.app251437.wedgit.animation.ActivityTransition;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrListener;
import com.r0adkll.slidr.model.SlidrPosition;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public abstract class BaseActivity extends AutoLayoutActivity {

    /**
     * Set to this when the object is built and set again in onCreate, so subclasses can use it
     * from field initializers and from every hook.
     */
    protected Context context = this;
    /** 同 context / loadingView（另一版本的名字） */
    protected Context mContext = this;
    protected LoadingView mLoadingView;

    /** super.onCreate 之前（窗口特性、主题）；默认调用 setAppTheme() */
    protected void initWindow() {
        setAppTheme();
    }

    /** onCreate 里的页面初始化；默认调用 init(savedInstanceState) */
    protected void initAfterCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
    }

    /** 另一版本的名字：设置主题（同 initWindow 的时机） */
    public void setAppTheme() {
    }

    /** 另一版本的名字：页面初始化（同 initAfterCreate 的时机） */
    public void init(Bundle savedInstanceState) {
    }
    /**
     * Stays 0 until setActivityTheme assigns it; every Slidr configuration below passes it as the
     * primary colour, so call setActivityTheme before attaching a swipe-back.
     */
    protected int themeColor;
    protected int secondaryColor; //第二暗的主要的颜色
    /**
     * Read once in onCreate, right after initWindow, so setBarStatus(false) has effect only when
     * called before that point, for example from initWindow or setAppTheme.
     */
    private boolean barStatusEnabled = true;
    /**
     * Stays 0 when bar status is disabled; the LoadingView receives this value when it is created.
     */
    private int statusBarHeight = 0;
    protected MyApplication app;
    /**
     * Read only inside setContentView, so setIsShowLoadingView must be called before the layout is
     * set.
     */
    private boolean showLoadingView = true;
    protected LoadingView loadingView;

    /**是否返回主页**/
    private boolean canBackToMain = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The stored font factor defaults to 1f; for example, 1.2 makes sp text 20% larger. It is
        // written into the resources' configuration before any layout is inflated, so every view
        // in this activity picks it up.
        float fontSize = SettingsManager.getInstance().getFloat("font", 1f);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = fontSize;
        res.updateConfiguration(config, res.getDisplayMetrics());

        // Runs before super.onCreate because a theme set with setTheme has to be in place before
        // the window is created.
        initWindow();
        super.onCreate(savedInstanceState);

        // Checked after initWindow so a subclass can switch the status-bar height off in that
        // hook.
        if (barStatusEnabled) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        }
        app = (MyApplication) getApplicationContext();
        context = this;
        mContext = this;

        // Runs after app, context and statusBarHeight are set, so a subclass init can rely on all
        // three.
        initAfterCreate(savedInstanceState);

        // Pushed by class name and popped by the same name in onDestroy; finishToMain reads the
        // resulting count.
        ActivityStack2.getInstance().pushActivity(getClass().getName());
        PushAgent.getInstance(context).onAppStart();

    }

    /** 建好盖在内容上的 LoadingView（setContentView 会调用；也可在它之前先调用以便使用 mLoadingView） */
    public void initExtraViews() {
        // Created once and reused, so calling initExtraViews early (to use mLoadingView) and then
        // setContentView does not build a second overlay.
        if (loadingView == null) {
            loadingView = new LoadingView(context, statusBarHeight);
        }
        mLoadingView = loadingView;
    }

    /** 同 setSlidrCanBack：左滑返回 */
    public void setSlideBack() {
        setSlidrCanBack();
    }

    /** 左滑返回；滑到底时先回调 listener（由它关闭页面） */
    public void setSlideBack(final com.qianfanyun.base.wedgit.slideback.SwipePanel.SwipeListener listener) {
        // Attaches a left-edge swipe without the scrim or threshold settings that setSlidrCanBack
        // uses.
        Slidr.attach(this, new SlidrConfig.Builder()
                .primaryColor(themeColor)
                .secondaryColor(secondaryColor)
                .position(SlidrPosition.LEFT)
                .edge(true)
                .listener(new SlidrListener() {
                    @Override
                    public void onSlideStateChanged(int state) {
                    }

                    @Override
                    public void onSlideChange(float percentOpen) {
                    }

                    @Override
                    public void onSlideOpened() {
                    }

                    @Override
                    public void onSlideClosed() {
                        // With a null listener, finishing the swipe triggers nothing here;
                        // otherwise the listener gets a new SwipePanel and the value 100.
                        if (listener != null) {
                            listener.onFullSwipe(new com.qianfanyun.base.wedgit.slideback.SwipePanel(BaseActivity.this), 100);
                        }
                    }
                })
                .build());
    }

    /** 状态栏图标深色（浅色背景）或浅色 */
    public void setStatusBarIconDark(boolean dark) {
        if (dark) {
            StatusBarUtil.setStatusBarLightMode(this);
        } else {
            StatusBarUtil.setStatusBarDarkMode(this);
        }
    }

    /** 子类可以自己实现是否显示这个  */
    public void setIsShowLoadingView(boolean isShowLoadingView) {
        this.showLoadingView = isShowLoadingView;
    }

    @Override
    public void setContentView(int layoutResID) {
        // When this is false the layout is set as is, mLoadingView stays null unless
        // initExtraViews was called, and no debug label is added.
        if (showLoadingView) {
            initExtraViews();
            super.setContentView(layoutResID);
            FrameLayout frameLayout = (FrameLayout) findViewById(android.R.id.content);
            // Added after the layout is inflated, so it is the last child of the content
            // FrameLayout and is drawn above the page.
            frameLayout.addView(loadingView);

            //显示当前activity名字
            if (ScreenUtil.getString(R.string.debug).equals("true")) {
                TextView textView = new TextView(this);
                textView.setText(this.getClass().getName());
                textView.setTextColor(Color.RED);
                frameLayout.addView(textView);
                // Layout params are read only after addView, because addView gives the label
                // default FrameLayout params; the 30 dp top margin moves the label down from the
                // top edge.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.setMargins(0, ScreenUtil.dp2px(this, 30.0f), 0, 0);

            }
        } else {
            super.setContentView(layoutResID);
        }
    }

    public void setEnterSwichLayout() {
        // Any exception from the transition is printed and ignored, so a failed animation never
        // stops the caller.
        try {
            ActivityTransition.slideOutActivity(this, false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExitSwichLayout() {
        try {
            ActivityTransition.slideInActivity(this, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Back always finishes this activity and then plays the
        // slide-in exit transition, and any failure is printed instead of thrown.
        try {
            finish();
            setExitSwichLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before the ad checks below, so the getCurrentActivity() instanceof tests look
        // at this activity.
        app.setCurrentActivity(this);
        MobclickAgent.onResume(this);

        /** 日期变化后重置广告显示标记 **/
        String refreshTimeS = SettingsManager.getInstance().getLastAdShowTime();
        // The first 10 digits of a 13-digit millisecond value are whole seconds; for example,
        // 1234567890123 becomes "1234567890", which is then formatted as yyyy-MM-dd.
        String currentTimeS = DateUtil.formatTimestamp(String.valueOf(System.currentTimeMillis()).substring(0, 10), "yyyy-MM-dd");
        DebugLog.logInfoMessage("\u4e0a\u6b21\u6253\u5f00\u7684\u65f6\u95f4\uff1a" + refreshTimeS + " \u5f53\u524d\u65f6\u95f4\uff1a" + currentTimeS);
        // Plain string comparison: for zero-padded yyyy-MM-dd text, sorting after the stored value
        // means a later day, and only then is the flag cleared so an ad may show again.
        if (currentTimeS.compareTo(refreshTimeS) > 0) {
            SettingsManager.getInstance().setAdShown(false);
        }

        /**
         * if 判断条件：是否开启过，今天是否已显示过广告，当前activity是需要排除的(StartActivity、PostActivity和WebviewActivity)
         * **/
        if (app.isOpenApp()
                && !SettingsManager.getInstance().isAdShown()
                && !(app.getCurrentActivity() instanceof StartActivity)
                && !(app.getCurrentActivity() instanceof PostActivity)
                && !(app.getCurrentActivity() instanceof WebviewActivity)
                ) {
            // Created on the main thread in onResume, so the Handler uses the main looper, and
            // loadGlobalAd runs there after 1000 ms.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logInfoMessage("***\u8bf7\u6c42\u5168\u5c40\u5e7f\u544a\u6570\u636e***");
                    loadGlobalAd();
                }
            }, 1000);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so a paused activity is not reported as current.
        clearCurrentActivity();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        clearCurrentActivity();
        // Resets the shared transition state before the activity is removed from the stack count.
        ActivityTransition.reset();
        ActivityStack2.getInstance().popActivity(getClass().getName());
        super.onDestroy();
    }

    private void clearCurrentActivity() {
        // The equality guard matters because the next activity may already have registered itself;
        // an older activity being destroyed then leaves that registration alone.
        if (this.equals(app.getCurrentActivity())) {
            app.setCurrentActivity(null);
        }
    }

    protected void finishToMain(){
        // A count of 1 means this is the only activity on the stack, so MainTabActivity is started
        // with FLAG_ACTIVITY_NEW_TASK before finishing, and the task does not end up empty.
        int stackSize = ActivityStack2.getInstance().getActivityCount();
        if (stackSize == 1) {
            Intent intent = new Intent(context, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    public void setActivityTheme() {

        // Only theme type 0 sets a theme and themeColor; any other value leaves both unchanged,
        // and themeColor then keeps its default of 0.
        switch (SettingsManager.getInstance().getThemeType()) {
            case 0:
                setTheme(R.style.AppTheme);
                themeColor = ContextCompat.getColor(this, R.color.color_traneeeeee);
                break;
            default:
                break;
        }

    }


    /**
     * @param bl  是否返回主页
     *
     */
    public void setSlidrCanBackIsGoMain(boolean bl) {

        // Stored in a field that the listener reads when the swipe completes.
        canBackToMain = bl;

        // Same Slidr settings as setSlidrCanBack: black scrim fading from 0.8 to 0 alpha, a 0.33
        // distance threshold, a 1000 velocity threshold and a 150 edge touch size.
        Slidr.attach(this, new SlidrConfig.Builder()
                .primaryColor(themeColor) //主要的背景颜色色值
                .secondaryColor(secondaryColor) //第二暗的主要的颜色
                .position(SlidrPosition.LEFT)
                .sensitivity(1.0f)
                .scrimColor(0xFF000000)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0.0f)
                .velocityThreshold(1000f)
                .distanceThreshold(0.33f)
                .edge(true)
                .touchSize(150f)
                .listener(new SlidrListener() {
                    @Override
                    public void onSlideStateChanged(int state) {
                    }

                    @Override
                    public void onSlideChange(float percentOpen) {

                    }

                    @Override
                    public void onSlideOpened() {

                    }

                    @Override
                    public void onSlideClosed() {
                        // When enabled, a completed swipe starts MainTabActivity as a new task;
                        // when disabled, it does nothing here.
                        if (canBackToMain) {
                            Intent intent = new Intent(context, MainTabActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                })
                .build());

    }

    public void setSlidrCanBack() {

        // Same configuration as setSlidrCanBackIsGoMain, but every listener callback is empty, so
        // a completed swipe adds no navigation.
        Slidr.attach(this, new SlidrConfig.Builder()
                .primaryColor(themeColor)
                .secondaryColor(secondaryColor)
                .position(SlidrPosition.LEFT)
                .sensitivity(1.0f)
                .scrimColor(0xFF000000)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0.0f)
                .velocityThreshold(1000f)
                .distanceThreshold(0.33f)
                .edge(true)
                .touchSize(150f)
                .listener(new SlidrListener() {
                    @Override
                    public void onSlideStateChanged(int state) {
                    }

                    @Override
                    public void onSlideChange(float percentOpen) {

                    }

                    @Override
                    public void onSlideOpened() {

                    }

                    @Override
                    public void onSlideClosed() {
                    }
                })
                .build());

    }

    public void setSlidrCanBackTransparent() {

        // Differs from setSlidrCanBack by having no listener and a distance threshold of 0.25
        // instead of 0.33.
        Slidr.attach(this, new SlidrConfig.Builder()
                .primaryColor(themeColor)
                .secondaryColor(secondaryColor)
                .position(SlidrPosition.LEFT)
                .sensitivity(1.0f)
                .scrimColor(0xFF000000)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0.0f)
                .velocityThreshold(1000f)
                .distanceThreshold(0.25f)
                .edge(true)
                .touchSize(150f)
                .build());

    }

    public void setStatusBarColor() {
        // Runs only on API 21 or later; on older devices the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The layout flags let content draw behind the status and navigation bars.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Colour 0 is fully transparent ARGB, so the content laid out behind the bars shows
            // through.
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
        }
    }


    public void setBarStatus(boolean barStatusEnabled) {
        this.barStatusEnabled = barStatusEnabled;
    }

    /**
     * Activity prepares the data inside
     *
     * @param returnSceneData the data
     */
    public void onReturnSceneData(HashMap<String, Object> returnSceneData) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1000 | 0xffff evaluates to 0xffff (65535), because 1000 fits inside the low 16 bits,
            // so this case matches only requestCode 65535.
            case 1000 | 0xffff:
                DebugLog.logWarning("BaseActivity", "requestCode===>" + requestCode);
                // The overlay-permission check applies only on API 23 or later; on older versions,
                // or when the permission is missing, a short toast is shown instead.
                if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this)) {
                    /** 注册通知，将miniWebView隐藏 **/
                    MyApplication.getInstance().dealwith_ret(2006);
                } else {
                    Toast.makeText(BaseActivity.this, "\u60ac\u6d6e\u6846\u6743\u9650\u672a\u5f00\u542f", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * 静态设置toolbar
     *
     * @param toolBar
     */
    protected void setupToolbar(Toolbar toolBar, String title) {

        // Zero content insets let the custom title and back views span the whole toolbar.
        toolBar.setContentInsetsAbsolute(0,0);
        TextView tvTitle = (TextView) toolBar.findViewById(R.id.tv_toolbar_title);
        // Both views are looked up by id and skipped when absent, so toolbar layouts without them
        // still work.
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        View finishView = toolBar.findViewById(R.id.rl_finish);
        if (finishView != null) {
            finishView.setVisibility(View.VISIBLE);
            finishView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed, so this back button also plays the exit
                    // transition.
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 静态设置toolbar
     *
     * @param toolBar
     */
    protected void setupToolbarWithBack(Toolbar toolBar, String title, final boolean backToMain) {

        toolBar.setContentInsetsAbsolute(0,0);
        TextView tvTitle = (TextView) toolBar.findViewById(R.id.tv_toolbar_title);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        View finishView = toolBar.findViewById(R.id.rl_finish);
        if (finishView != null) {
            finishView.setVisibility(View.VISIBLE);
            finishView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Neither branch plays the exit transition; backToMain goes through
                    // finishToMain, which may first open MainTabActivity.
                    if (backToMain) {
                        finishToMain();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    /** 收起当前焦点上的软键盘 */
    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void loadRootFragment(int containerId, BaseFragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container already holds before adding this one.
        ft.replace(containerId, fragment);
        // Allowing state loss means a commit after onSaveInstanceState does not throw, but the
        // change can be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void loadGlobalAd() {
        HomeApi<GlobalAdEntity> homeApi = new HomeApi<>();
        homeApi.loadHomeSettings(new ApiCallback<GlobalAdEntity>() {
            @Override
            public void onSuccess(GlobalAdEntity response) {
                super.onSuccess(response);

                try {
                    // Only a ret of 0 with a non-null list continues; any other response shows
                    // nothing and leaves both flags as they were.
                    if (response.getRet() == 0) {
                        if (response.getData() != null) {

                            //从数据中随机选取一个广告图
                            List<GlobalAdEntity.GlobalAdDataEntity> dataEntities = response.getData();
                            Random random = new Random();//产生一个随机数对象
                            // nextInt(size) picks an index from 0 to size-1, so a list of 3 yields
                            // 0, 1 or 2. An empty list makes nextInt throw, and the catch below
                            // absorbs it, so no dialog appears.
                            int num = random.nextInt(dataEntities.size());

                            final GlobalAdEntity.GlobalAdDataEntity dataEntity = response.getData().get(num);
                            // Current time in whole seconds, compared with the entry's start and
                            // end times below.
                            String currentTime = String.valueOf(System.currentTimeMillis()).substring(0, 10);

                            // Cleared before the validity checks, so even an inactive or expired
                            // entry ends further ad requests until the flag is set again.
                            app.setOpenApp(false);
                            // The time window includes both ends: with start 100 and end 200, a
                            // current time of 200 passes and 201 fails. The status must also be 1
                            // and attaches non-null.
                            if (dataEntity.getStatus() == 1
                                    && dataEntity.getAttaches() != null
                                    && dataEntity.getStart_time() <= Long.valueOf(currentTime)
                                    && Long.valueOf(currentTime) <= dataEntity.getEnd_time()) {
                                DebugLog.logInfoMessage("***\u5168\u5c40\u5e7f\u544a\u5f00\u542f***");

                                final AdDialog adDialog = new AdDialog(
                                        context,
                                        dataEntity.getAttaches().getWidth(),
                                        dataEntity.getAttaches().getHeight());

                                //弹出广告
                                String attach_url = dataEntity.getAttaches().getUrl();
                                int is_ad = dataEntity.getIs_ad();
                                // Only a non-empty image URL marks the ad as shown and saves the
                                // time; otherwise later resumes on the same day can still request
                                // an ad while the open flag allows it.
                                if (!StringUtils.isEmpty(attach_url)) {
                                    adDialog.setAdImage(attach_url, is_ad);
                                    //标记显示
                                    SettingsManager.getInstance().setAdShown(true);
                                    //标记显示之后，重新设置显示的时间
                                    String time = DateUtil.formatDate(String.valueOf(System.currentTimeMillis()).substring(0, 10));
                                    SettingsManager.getInstance().setLastAdShowTime(time);
                                    adDialog.getCloseView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            adDialog.dismiss();
                                        }
                                    });
                                    adDialog.getAdView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // A click opens the entry's direct target and then
                                            // dismisses the dialog; statistics are reported only
                                            // for an id other than 0.
                                            ScreenUtil.openDirect(context, dataEntity.getDirect(), 0);
                                            if (dataEntity.getId() != 0) {
                                                AdvertisingStatistics.reportStatistics(dataEntity.getId(), 2, 33);
                                            }
                                            adDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing or showing is printed and swallowed, so the
                    // activity carries on without an ad.
                    e.printStackTrace();
                }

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
            public void onError(Request request, Exception e, int id) {
                // ApiCallback's onError is empty, so a failed request changes neither flag, and
                // the next qualifying onResume tries again.
                super.onError(request, e, id);
            }

        });
    }
}
