/*
 * Shows a cloud game web page to a logged-in user. initWindow reads the "history" and "show_type"
 * extras first, because the status bar style and initAfterCreate's title and background both
 * depend on them. initAfterCreate then shows either a prompt to log in or calls getData. getData
 * fetches a link through CloudApi and, on success, places a SystemWebViewFragment for it in the
 * container; from then on, back key presses go to that fragment first. Refresh and logout events
 * from the application bus, and taps on the failure view, each call getData again.
 */
package com.pelmevex.app251437.activity.pangolin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.Toolbar;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.CloudDataEntity;
import com.pelmevex.app251437.util.LoginHelper;
import com.pelmevex.app251437.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app251437.wedgit.dialog.ConfirmDialogBuilder;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import com.pelmevex.app251437.util.SettingsManager;

import event.RefreshGameEvent;

import callback.BaseHttpCallback;

import com.pelmevex.app251437.util.UserManager;

import retrofit2.Call;

import api.CloudApi;

import http.HttpClient;

public class CloudGameActivity extends BaseActivity {

    @BindView(R.id.root_article)
    LinearLayout root;

    @BindView(R.id.tool_bar_article)
    Toolbar toolbar;
    @BindView(R.id.finish_article)
    RelativeLayout rl_finish;
    @BindView(R.id.title_article)
    TextView titleTv;

    /**
     * Chosen from history and shown in titleTv.
     */
    public String title;
    /**
     * Link from the latest successful response; when it is empty, the load is treated as failed.
     */
    public String url;
    /**
     * Read from the intent in initWindow with a default of 0; a value of 1 in either showType or
     * history selects the dark background and light status bar icons.
     */
    public int showType;
    public int history;
    /**
     * Stays null until the first successful load; onKeyDown checks it before passing on the back
     * key.
     */
    public Fragment webFragment;
    public static void showDisclaimer(final Context context) {
        // The disclaimer is shown only once
        if (SettingsManager.getInstance().getBoolean("isShowDisclaimer_Game", true)) {
            // The flag is cleared before the dialog is built, so later calls skip the dialog
            // however this one is closed.
            SettingsManager.getInstance().putBoolean("isShowDisclaimer_Game", false);
            final ConfirmDialogBuilder dialog = ConfirmDialogBuilder.create(context);
            dialog.setTitle("免责申明");
            dialog.setContent("本服务由闪电玩提供。相关服务和责任将由该第三方承担，如有问题请咨询该公司。");
            dialog.setConfirmText("我知道了");
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
    /**
     * Each call shows the loading state and sends a new request with the current showType and
     * history values. Results are handled in the callbacks: a usable link loads the web fragment,
     * and anything else goes to showFail.
     */
    public final void getData() {
        loadingView.showLoading(false);
        HttpClient.getInstance().create(CloudApi.class).getCloudGameData(showType, history).enqueue(new BaseHttpCallback<BaseResponseEntity<CloudDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseResponseEntity<CloudDataEntity.DataEntity>> call, Throwable throwable, int errCode) {
                // Request failures and non-success return codes both reach showFail, each with its
                // own code.
                showFail(errCode);
            }

            @Override
            public void onOtherRet(BaseResponseEntity<CloudDataEntity.DataEntity> baseEntity, int code) {
                showFail(code);
            }

            @Override
            public void onSuc(BaseResponseEntity<CloudDataEntity.DataEntity> baseEntity) {
                url = baseEntity.getData().getLink();
                if (!TextUtils.isEmpty(url)) {
                    webFragment = SystemWebViewFragment.newInstance(url, "", false, false);
                    ((SystemWebViewFragment) webFragment).setCloudGameMode(true);
                    // commitNow applies the replace at once, so the fragment is in place before
                    // the loading view is dismissed and the disclaimer appears.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, webFragment).commitNow();
                    loadingView.dismissLoadingView();
                    showDisclaimer(context);
                } else {
                    // -1 is the code showFail maps to its fixed error text.
                    showFail(-1);
                }
            }
        });
    }

    /**
     * Code -1 shows the fixed text, while any other code goes to showFailed. The retry listener is
     * set again on every call, so tapping the failure view always restarts getData.
     */
    public final void showFail(int errCode) {
        if (errCode == -1) {
            loadingView.showFailedText(false, "出错啦~");
        } else {
            loadingView.showFailed(false, errCode);
        }
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void initWindow() {
        history = getIntent().getIntExtra("history", 0);
        showType = getIntent().getIntExtra("show_type", 0);
        // Example: history=1 with show_type=0 calls setStatusBarIconDark(false), which matches the
        // dark background that initAfterCreate sets later.
        if (showType == 1 || history == 1) {
            setStatusBarIconDark(false);
        } else {
            setStatusBarIconDark(true);
        }
    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article);
        // Registered here and unregistered in onDestroy, so the event handlers below receive bus
        // events only during the activity's lifetime.
        MyApplication.getBus().register(this);
        ButterKnife.bind(this);
        setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar is still installed as the action bar but is hidden from view.
        toolbar.setVisibility(View.GONE);
        if (history == 1) {
            title = "我玩过的游戏";
        } else {
            title = "云游戏";
        }
        root.setBackgroundColor(Color.WHITE);
        // Uses the same condition as initWindow, so the dark background always goes with the light
        // status bar icons.
        if (showType == 1 || history == 1) {
            root.setBackgroundColor(Color.parseColor("#2D313D"));
        }
        titleTv.setText(title);
        // When the user is not logged in, no request is sent; tapping the empty view opens login.
        if (!UserManager.getInstance().isLogin()) {
            loadingView.showEmptyWithDrawable(ConfigHelper.getGoLoginDrawable(context), getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
            loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginHelper.toLogin(context);
                }
            });
        } else {
            getData();
        }
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Both handlers reload through getData, which does not check the login state again.
     */
    public void onEvent(RefreshGameEvent e) {
        getData();
    }

    public void onEventMainThread(LoginOutEvent loginOutEvent) {
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // If handleBackPressed returns true, the key is consumed and the activity stays open;
            // otherwise the default handling runs.
            if (webFragment != null && ((SystemWebViewFragment) webFragment).handleBackPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
