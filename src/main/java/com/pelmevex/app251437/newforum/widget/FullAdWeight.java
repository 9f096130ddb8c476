/*
 * Shows one start-screen advertisement inside an inflated layout and hands control back through
 * CallBack when it ends. showAd reads a module item: it keeps a dated own ad, stores a third-party
 * splash entity, or asks AdManager for a cloud ad asynchronously. Then showRandomAd picks which
 * one to display in a fixed priority. setQfAd lays out an image or video ad, wires click and skip
 * handling and starts a countdown. Two timers, click handlers and splash callbacks all end in
 * jumpMainTab, which calls CallBack.next and stops observing the top activity's lifecycle; that
 * lifecycle also drives video pausing, player release and timer cancelling.
 */
package com.pelmevex.app251437.newforum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;


import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.ChannelUtil;
import com.pelmevex.app251437.wedgit.BaseCountDownTimer;
import com.pelmevex.app251437.wedgit.LightningConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.qianfanyun.base.entity.QfAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.util.AdManager;
import com.qianfanyun.base.util.AdReport;
import com.qianfanyun.base.util.GdtUtil;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.pelmevex.app251437.util.ActivityStack;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import imageoptions.ImageTransform;
import com.bumptech.glide.request.target.Target;
import jsonutil.JsonUtil;
import screen.ScreenConfig;
import splashad.SplashAdListener;
import com.pelmevex.app251437.util.DateUtil;
import videoplayer.PlayerHelper;

/**
 * Observes the lifecycle of the activity on top of ActivityStack when the widget is built, not one
 * tied to its own context, so the lifecycle methods below follow that activity.
 */
public class FullAdWeight extends LinearLayout implements LifecycleObserver {

    /**
     * Cap on the characters kept from the call-to-action text. Longer text is cut to this many
     * characters and gets "..." appended.
     */
    private static final int MAX_WATCH_AD_LENGTH = 12;
    private Button btn_pass;
    /**
     * Milliseconds for the main skip countdown. setQfAd replaces it with the ad's time, or 3000
     * when that is 0, before startTimer reads it.
     */
    private int show_time = 1000;
    public Context mContext;
    CallBack callBack;
    /**
     * The own ad being shown. showRandomAd sets it to a random pick from the list, and it takes
     * priority over the cloud and third-party ads.
     */
    private QfAdEntity qfAdEntity;
    /**
     * Cloud ad built by merging the slot entity with the loaded content. It is set only from
     * AdManager's update callback and is marked with content type 1.
     */
    private QfAdEntity cloudAdEntity;
    /**
     * Third-party splash entity from a type 501 item. It is the third choice in showRandomAd and
     * is cleared when the cloud load comes back empty.
     */
    private GdtAdEntity gtdAdEntity;
    /**
     * Main countdown that drives the skip button text and ends the ad. Each path that ends the ad
     * early cancels and nulls it, so its onFinish cannot call jumpMainTab a second time.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Media timeout. It starts with the ad's time_skip when that is positive and is cancelled once
     * the image loads or fails or the player reaches state 2. If none of these happens first, it
     * ends the ad when it fires.
     */
    private TimeSkipCountDownTimer timeSkipCountDownTimer;
    public boolean canJump = false;
    private CheckBox cb_voice;
    private ImageView img_start;
    private TextView tvAdTag;
    private AliyunRenderView videoView;
    // 播放器状态，-2 表示尚无状态
    private int mPlayerState = -2;
    private FrameLayout fl_layout;
    private ImageView sdvCloudAd;
    private LightningConstraintLayout lightningConstraintLayout;
    private TextView tvWatchAd;
    private RelativeLayout rlLogo;
    private ImageView img_logo;

    public FullAdWeight(Context context) {
        super(context);
        initView(context);
    }

    public FullAdWeight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FullAdWeight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Registers on the top activity's lifecycle first, which requires that activity to be an
     * AppCompatActivity. Inflating with this as root attaches the layout's views directly under
     * this LinearLayout, so the findViewById calls below find them.
     */
    private void initView(Context context) {
        ((AppCompatActivity) ActivityStack.getTopActivity()).getLifecycle().addObserver(this);
        mContext = context;
        View view = View.inflate(context, R.layout.layout_full_ad, this);
        btn_pass = view.findViewById(R.id.btn_pass);
        cb_voice = view.findViewById(R.id.cb_voice);
        img_start = view.findViewById(R.id.img_start);
        tvAdTag = view.findViewById(R.id.tv_ad_tag);
        videoView = view.findViewById(R.id.videoView);
        fl_layout = view.findViewById(R.id.fl_layout);
        sdvCloudAd = view.findViewById(R.id.sdv_cloud_ad);
        tvWatchAd = view.findViewById(R.id.tv_watch_ad);
        lightningConstraintLayout = view.findViewById(R.id.rl_watch_ad);
        lightningConstraintLayout.setAutoRun(true);
        rlLogo = view.findViewById(R.id.rl_logo);
    }

    /**
     * Single exit for every path that ends the ad. It notifies the host through CallBack.next when
     * one is set, then removes this observer so later lifecycle events of that activity no longer
     * reach the widget.
     */
    private void jumpMainTab() {
        if (null != callBack) {
            callBack.next();
        }
        ((AppCompatActivity) ActivityStack.getTopActivity()).getLifecycle().removeObserver(this);
    }

    /**
     * Counts down show_time in one-second steps, showing the remaining whole seconds on the skip
     * button and leaving the ad when it finishes.
     */
    public class MyCountDownTimer extends BaseCountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The field is nulled before jumpMainTab, so a later onStop or onDestroy finds no
            // timer left to cancel.
            btn_pass.setText("跳过");
            if (null != myCountDownTimer) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            jumpMainTab();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int outTime = 0;
            try {
                // Rounds up so the label never reads 0 while time remains. For example, 2400 ms
                // left gives ceil(2.4) = 3 and the text "跳过 3s".
                outTime = (int) Math.ceil(Float.valueOf(millisUntilFinished) / 1000f);
                btn_pass.setText("跳过 " + outTime + "s");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Silent timer whose only effect is to end the ad when time_skip runs out before the media is
     * ready.
     */
    public class TimeSkipCountDownTimer extends BaseCountDownTimer {
        public TimeSkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            jumpMainTab();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Makes the given view the ad's clickable area for opening its direct link.
     */
    private void setOnStartOnClickListener(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps and ads with an empty direct link. Both timers are
                // cancelled first so neither can call jumpMainTab again after this click has
                // already ended the ad.
                if (!ScreenUtil.isFastClick() && !StringUtils
                        .isEmpty("" + qfAdEntity.getDirect())) {
                    if (null != myCountDownTimer) {
                        myCountDownTimer.cancel();
                        myCountDownTimer = null;
                    }
                    if (null != timeSkipCountDownTimer) {
                        timeSkipCountDownTimer.cancel();
                        timeSkipCountDownTimer = null;
                    }
                    // Reports the click twice, once through AdReport.report with the ad type and
                    // once through reportEvent with the ad name, before opening the link.
                    AdReport.report(mContext, qfAdEntity.getAd_type(), "1",
                            String.valueOf(qfAdEntity.getAd_id()));
                    AdReport.reportEvent(qfAdEntity.getAd_id(), "1",
                            qfAdEntity.getName());
                    ChannelUtil.openUrl(mContext, qfAdEntity.getDirect(), false);
                    // gotoWebView runs before jumpMainTab, so the host learns that a link was
                    // opened before it receives next.
                    callBack.gotoWebView();
                    jumpMainTab();
                }
            }
        });
    }

    /**
     * Lays out one own or cloud ad and starts its countdown. Callers must pass an entity with at
     * least one attach entry, because the first entry's type and url decide between video and
     * image display.
     */
    private void setQfAd(QfAdEntity qfAdEntity) {
        displayBottomLogo(qfAdEntity.getFull_screen() == 1, qfAdEntity);
        // 广告标记
        if (qfAdEntity.getShow_ad() == 1) {
            tvAdTag.setVisibility(View.VISIBLE);
        } else {
            tvAdTag.setVisibility(View.GONE);
        }
        // Content type 1 marks a merged cloud ad, whose own tag text replaces the default label.
        if (qfAdEntity.getAdContentType() == 1) {
            tvAdTag.setText(qfAdEntity.getTag_text());
        } else {
            tvAdTag.setText("广告");
        }
        // getTime is used directly as milliseconds. A value of 5000 gives a five-second countdown,
        // and 0 falls back to 3000.
        show_time = qfAdEntity.getTime() != 0 ? qfAdEntity.getTime() : 3000;

        {
            // The button text falls back to a default when the tip is empty and is then capped.
            // For example, a 15-character tip keeps its first 12 characters plus "...".
            String buttonText;
            if (StringUtils.isEmpty(qfAdEntity.getButton_tip())) {
                buttonText = "点击立刻观看";
            } else {
                buttonText = qfAdEntity.getButton_tip();
            }
            if (buttonText.length() > MAX_WATCH_AD_LENGTH) {
                buttonText = buttonText.substring(0, MAX_WATCH_AD_LENGTH) + "...";
            }
            tvWatchAd.setText(buttonText);
            lightningConstraintLayout.reset();
        }
        int time_skip = qfAdEntity.getTime_skip();
        // Show pass type 0 shows the skip button and any other value hides it; the countdown still
        // runs either way and can end the ad.
        if (qfAdEntity.getShow_pass_type() == 0) {
            btn_pass.setVisibility(View.VISIBLE);
        } else {
            btn_pass.setVisibility(View.GONE);
        }
        // Attach type 2 selects video playback; any other type is shown as an image.
        if (qfAdEntity.getAttach().get(0).getType() == 2) {
            img_start.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            cb_voice.setVisibility(View.VISIBLE);
            // Skips setting up the player again when the recorded player state is already 3.
            if (null != videoView && mPlayerState != 3) {
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(qfAdEntity.getAttach().get(0).getUrl());
                PlayerHelper playerHelper = PlayerHelper.INSTANCE;
                // The player is set up through the shared PlayerHelper singleton with aspect-fit
                // scaling, and onStop later releases that same instance.
                playerHelper.setup(ActivityStack.getTopActivity(), videoView,
                        IPlayer.ScaleMode.SCALE_ASPECT_FIT, true);
                videoView.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                    @Override
                    public void onStateChanged(int i) {
                        // 播放器状态变为 2 时取消超时跳转计时
                        if (i == 2 && null != timeSkipCountDownTimer) {
                            timeSkipCountDownTimer.cancel();
                            timeSkipCountDownTimer = null;
                        }
                        mPlayerState = i;
                    }
                });
                playerHelper.load(urlSource);
                // The checkbox is the inverse of mute. is_mute 1 starts muted and unchecked,
                // is_mute 0 starts with sound and checked, and the listener below keeps that
                // mapping when the user toggles it.
                videoView.setMute(qfAdEntity.getIs_mute() == 1);
                cb_voice.setChecked(qfAdEntity.getIs_mute() == 0);
                // Starts the media timeout only for a positive time_skip. Any running timeout is
                // cancelled first so two timers cannot both end the ad.
                if (time_skip > 0) {
                    if (null != timeSkipCountDownTimer) {
                        timeSkipCountDownTimer.cancel();
                        timeSkipCountDownTimer = null;
                    }
                    timeSkipCountDownTimer = new TimeSkipCountDownTimer(time_skip, 1000);
                    timeSkipCountDownTimer.start();
                }
                cb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            videoView.setMute(false);
                        } else {
                            videoView.setMute(true);
                        }
                    }
                });
            }
        } else {
            // Content type 0 is an own image ad shown in img_start inside fl_layout. Other types
            // are cloud ads shown in sdvCloudAd, which is resized to the image's aspect ratio.
            if (qfAdEntity.getAdContentType() == 0) {
                img_start.setVisibility(View.VISIBLE);
                fl_layout.setVisibility(View.VISIBLE);
                sdvCloudAd.setVisibility(View.GONE);
                setSdvAttribute(qfAdEntity, img_start, false, time_skip);
            } else {
                img_start.setVisibility(View.GONE);
                fl_layout.setVisibility(View.GONE);
                sdvCloudAd.setVisibility(View.VISIBLE);
                {
                    // For cloud ads, a click on the chosen area is reported to AdManager as a
                    // click.
                    View clickView;
                    if (qfAdEntity.getStart_ad_click_area() == 1) {
                        clickView = lightningConstraintLayout;
                    } else {
                        clickView = sdvCloudAd;
                    }
                    clickView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdManager.INSTANCE.reportClick(qfAdEntity.getAd_id(), qfAdEntity.getAd_type(), 1);
                        }
                    });
                }
                setSdvAttribute(qfAdEntity, sdvCloudAd, true, time_skip);
            }
        }
        // Click area 1 puts the link handler on the call-to-action layout, otherwise on fl_layout.
        // displayBottomLogo shows that layout only in the first case.
        if (qfAdEntity.getStart_ad_click_area() == 1) {
            setOnStartOnClickListener(lightningConstraintLayout);
        } else {
            setOnStartOnClickListener(fl_layout);
        }
        // The countdown starts last, after all views and listeners are in place.
        startTimer();
    }

    /**
     * Shared image path for own and cloud ads. It hides the video controls, starts the media
     * timeout for a positive timeSkip, and loads the first attach url into sdv with Glide.
     */
    private void setSdvAttribute(QfAdEntity qfAdEntity, ImageView sdv, boolean isNeedAdjust, int timeSkip) {
        cb_voice.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        if (timeSkip > 0) {
            if (null != timeSkipCountDownTimer) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            timeSkipCountDownTimer = new TimeSkipCountDownTimer(timeSkip, 1000);
            timeSkipCountDownTimer.start();
        }
        Glide.with(sdv)
                .load(Uri.parse("" + qfAdEntity.getAttach().get(0).getUrl()))
                .J1(ImageTransform.withDuration(300))
                .z(R.color.transparent)
                .y0(R.color.transparent)
                .j()
                .p1(new StartSdvControllerListener(qfAdEntity, sdv, isNeedAdjust))
                .into(sdv);
    }

    /**
     * Fits the image to the screen width and keeps its aspect ratio. For example, a 1080 by 1920
     * image on a 720-pixel-wide screen gets a height of 1920 / 1080 * 720 = 1280. Nothing changes
     * when the drawable is null.
     */
    private void adjustSdv(ImageView sdv, Drawable drawable) {
        if (drawable != null) {
            ViewGroup.LayoutParams ps = sdv.getLayoutParams();
            int imgWidth = ScreenConfig.screenWidth;
            ps.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int imgHeight = (int) ((float) drawable.getIntrinsicHeight()
                    / drawable.getIntrinsicWidth() * imgWidth);
            ps.height = imgHeight;
            sdv.setLayoutParams(ps);
        }
    }

    /**
     * Glide result listener for image ads. Either outcome stops the media timeout, so after a
     * failed load the ad stays until the main countdown ends. Both methods return false, so Glide
     * still updates the target itself.
     */
    public class StartSdvControllerListener implements RequestListener<Drawable> {

        private QfAdEntity qfAdEntity;
        private boolean isNeedAdjust;
        private ImageView sdv;

        public StartSdvControllerListener(QfAdEntity qfAdEntity, ImageView sdv, boolean isNeedAdjust) {
            this.qfAdEntity = qfAdEntity;
            this.isNeedAdjust = isNeedAdjust;
            this.sdv = sdv;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (null != timeSkipCountDownTimer) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (null != timeSkipCountDownTimer) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }

            // Applies the skip button visibility again once the image is ready, using the same
            // show_pass_type rule as setQfAd.
            if (qfAdEntity.getShow_pass_type() == 0) {
                btn_pass.setVisibility(View.VISIBLE);
            } else {
                btn_pass.setVisibility(View.GONE);
            }
            if (isNeedAdjust) {
                adjustSdv(sdv, resource);
            }
            return false;
        }
    }

    /**
     * Chooses what to display in a fixed priority: a random own ad from the list, then a cloud ad
     * with a nonzero id, then the third-party splash when the open_gdt resource is true. When none
     * of these applies, no view is set up and no timer starts.
     */
    private void showRandomAd(List<QfAdEntity> qfAdEntityList) {
        Random random = new Random();
        if (qfAdEntityList.size() > 0) {
            // An empty list leaves qfAdEntity as it was, so it is set here only when at least one
            // ad passed the checks in showAd.
            qfAdEntity = qfAdEntityList.get(random.nextInt(qfAdEntityList.size()));
        }
        if (null != qfAdEntity) {
            fl_layout.setVisibility(View.VISIBLE);
            sdvCloudAd.setVisibility(View.INVISIBLE);
            setQfAd(qfAdEntity);
        } else if (null != cloudAdEntity && cloudAdEntity.getAd_id() != 0) {
            fl_layout.setVisibility(View.INVISIBLE);
            sdvCloudAd.setVisibility(View.VISIBLE);
            setQfAd(cloudAdEntity);
        } else if (null != gtdAdEntity && ScreenUtil.getBoolean(
                        R.bool.open_gdt)) {
            fl_layout.setVisibility(View.VISIBLE);
            sdvCloudAd.setVisibility(View.INVISIBLE);
            displayBottomLogo(gtdAdEntity.getFull_screen() == 1, null);
            // The third-party timeout is given in seconds, so 5 becomes 5000 ms, and 0 falls back
            // to 3000 ms.
            int timeOutGdt = gtdAdEntity.getTimeout() != 0 ? gtdAdEntity.getTimeout() * 1000 : 3000;
            tvAdTag.setVisibility(View.GONE);
            // fl_layout is emptied to hold the splash, and the skip button starts invisible before
            // both are handed to GdtUtil.showSplash.
            fl_layout.removeAllViews();
            btn_pass.setVisibility(View.INVISIBLE);
            GdtUtil.showSplash(ActivityStack.getTopActivity(), fl_layout, btn_pass, gtdAdEntity.getAndroid_media_id(),
                    gtdAdEntity.getAndroid_ad_id(), new SplashAdListener() {
                        @Override
                        public void onClick() {
                            AdReport.report(mContext, gtdAdEntity.getAd_type(), "1",
                                    gtdAdEntity.getAndroid_ad_id());
                            AdReport.reportEvent(gtdAdEntity.getAndroid_ad_id(), "1", "");
                        }

                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onADPresent() {

                        }

                        @Override
                        public void onADTick(long millisUntilFinished) {
                            // Rounds to the nearest second but never shows less than 1. For
                            // example, 2400 ms shows 2, and 400 ms shows 1 rather than 0.
                            int time = (int) Math.max(1, Math.round(millisUntilFinished / 1000f));
                            btn_pass.setText(String.format("跳过 %ds", time));
                        }

                        // Dismissal and no-ad both end the ad through next, so a splash that fails
                        // to show still hands control back.
                        @Override
                        public void onADDismissed() {
                            next();
                        }

                        @Override
                        public void onNoAD() {
                            next();
                        }
                    }, timeOutGdt);
        }
    }


    /**
     * Places the call-to-action layout and the bottom logo. The layout is visible only for an ad
     * whose click area is 1, so the third-party path, which passes null, always hides it.
     */
    private void displayBottomLogo(boolean full_screen, QfAdEntity qfAdEntity) {
        if (null != qfAdEntity && qfAdEntity.getStart_ad_click_area() == 1) {
            lightningConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            lightningConstraintLayout.setVisibility(View.GONE);
        }
        // The cast requires the layout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lightningConstraintLayout.getLayoutParams();
        // Full screen hides the logo and pins the layout 150dp above the parent's bottom.
        // Otherwise the layout sits 55dp above rl_logo, which is shown only when the configured
        // bottom logo is non-empty.
        if (full_screen) {
            rlLogo.setVisibility(View.GONE);
            layoutParams.bottomMargin = ScreenUtil.dp2px(mContext, 150.0f);
            // Each rule is removed before its alternative is added because the same LayoutParams
            // are reused across calls, and keeping both ALIGN_PARENT_BOTTOM and ABOVE would leave
            // the position conflicting.
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            if (StringUtils.isEmpty(ConfigProvider.getInstance(mContext).getConfig().getBase_setting().getApp_start_ad_logo_bottom())) {
                rlLogo.setVisibility(View.GONE);
            } else {
                rlLogo.setVisibility(View.VISIBLE);
            }
            layoutParams.bottomMargin = ScreenUtil.dp2px(mContext, 55.0f);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_logo);
        }
        lightningConstraintLayout.setLayoutParams(layoutParams);
    }


    /**
     * Wires the skip button and starts the main countdown from show_time. A tap cancels the
     * countdown and ends the ad at once, and any previous countdown is cancelled first so this
     * method leaves only one running.
     */
    private void startTimer() {
        btn_pass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtil.isFastClick()) {
                    return;
                }
                if (null != myCountDownTimer) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                jumpMainTab();
            }
        });
        if (null != myCountDownTimer) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        myCountDownTimer = new MyCountDownTimer(show_time, 1000);
        myCountDownTimer.start();
    }

    /**
     * description: 获取回调
     **/
    public CallBack getCallBack() {
        return callBack;
    }


    /**
     * Cancels the main countdown and releases the call-to-action layout when the observed activity
     * is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (null != myCountDownTimer) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        if (null != lightningConstraintLayout) {
            lightningConstraintLayout.release();
        }
    }

    /**
     * Pauses the video only while it is shown and the recorded state is 3.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (videoView.getVisibility() == View.VISIBLE && mPlayerState == 3) {
            videoView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    /**
     * Releases the shared player when the video is shown and some player state has been recorded.
     * It also cancels the main countdown, so a stopped activity is not left by the countdown
     * later.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (videoView.getVisibility() == View.VISIBLE && mPlayerState != -2) {
            PlayerHelper.INSTANCE.release();
        }
        if (null != myCountDownTimer) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Host-side hooks. next is called whenever the ad ends, and gotoWebView is called just before
     * it when a user has opened the ad link.
     */
    public interface CallBack {

        public void next();

        public void gotoWebView();
    }

    /**
     * Ends the ad from the third-party splash callbacks.
     */
    private void next() {
        jumpMainTab();
    }

    /**
     * Entry point that builds the ad from one module item. Type 500 is parsed as an own ad and
     * kept only if it is non-null, within its start and expiry dates, and has a first attachment
     * with a non-empty url. Type 501 stores the third-party entity and type 510 loads a cloud ad.
     * Other types reach showRandomAd with an empty list.
     */
    public void showAd(ModuleItemEntity moduleItemEntity) {
        List<QfAdEntity> qfAdEntityList = new ArrayList<>();
        boolean adWaitType = false;
        switch (moduleItemEntity.getType()) {
            case 500:
                QfAdEntity qfAdEntity = JsonUtil
                        .fromJson(moduleItemEntity.getData(), QfAdEntity.class);
                if (qfAdEntity != null && DateUtil.isInRange(qfAdEntity.getStart_at(), qfAdEntity.getExpire_at())
                        && qfAdEntity.getAttach() != null && qfAdEntity.getAttach().size() > 0 && qfAdEntity.getAttach().get(0) != null
                        && !TextUtils.isEmpty(qfAdEntity.getAttach().get(0).getUrl())) {
                    qfAdEntityList.add(qfAdEntity);
                }
                break;
            case 501:
                gtdAdEntity = JsonUtil.fromJson(moduleItemEntity.getData(), GdtAdEntity.class);
                break;

            case 510:
                // adWaitType defers showRandomAd to the load callbacks, so the choice is made only
                // once the cloud result is known. If the parse yields null or a zero position
                // type, showRandomAd is not called for this item.
                adWaitType = true;
                SmartCloudAdEntity smartCloudAdEntity = JsonUtil.fromJson(moduleItemEntity.getData(), SmartCloudAdEntity.class);
                if (smartCloudAdEntity != null && smartCloudAdEntity.getPosition_type() != 0) {
                    AdManager.INSTANCE.loadAd(smartCloudAdEntity.getPosition_type(), 1, new AdManager.AdLoadListener() {
                        @Override
                        public void loadEmpty() {
                            // An empty cloud load also drops any stored third-party entity,
                            // leaving only an own ad that can still be shown.
                            gtdAdEntity = null;
                            showRandomAd(qfAdEntityList);
                        }

                        @Override
                        public void loadFail() {
                            showRandomAd(qfAdEntityList);
                        }

                        @Override
                        public void update(@Nullable AdContentEntity adEntity) {
                            // Only content with a nonzero image show type is merged; otherwise
                            // cloudAdEntity keeps its previous value.
                            if (adEntity != null && adEntity.getImg_show_type() != 0) {
                                cloudAdEntity = AdManager.INSTANCE.merge(smartCloudAdEntity, adEntity);
                                if (cloudAdEntity != null) {
                                    cloudAdEntity.setAdContentType(1);
                                }
                            }
                            showRandomAd(qfAdEntityList);
                        }
                    });
                }
                break;
            default:
                break;
        }
        if (!adWaitType) {
            showRandomAd(qfAdEntityList);
        }
    }
}
