/*
 * Runs the first-launch guide, either as a full-screen intro video or as swipeable image pages,
 * and then opens MainTabActivity. The guide_need_video string picks the mode in initAfterCreate.
 * In video mode a SurfaceHolder callback starts playback once the surface exists: a MediaCodec
 * decode thread on API 16 and above, a MediaPlayer below that. The surface ignores taps until
 * playback ends, after which a tap moves on. In image mode the ViewPager shows one image per
 * guide_imgs entry and indicator dots follow the page. On the last page, a leftward fling or the
 * enter button (when isshow_guide_btn allows it) moves on.
 */
package com.pelmevex.app251437.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.PhotoPagerAdapter;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_guide_points)
    LinearLayout llGuidePoints;
    @BindView(R.id.btn_enter)
    ImageButton btn_enter;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;

    /**
     * One view per guide image. indicatorViews holds one dot per page at the same index.
     */
    private List<View> pageViews;
    private List<View> indicatorViews;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Log tag, also used by DecodeThread.
     */
    public String TAG = "GuideActivity";
    private String[] guideImages = null;
    /**
     * Overwritten in initAfterCreate from the guide_need_video string.
     */
    private boolean needVideo = true;
    /**
     * Created on the first surfaceCreated and interrupted in surfaceDestroyed.
     */
    private DecodeThread decodeThread = null;
    /**
     * Used only below API 16, where it replaces DecodeThread.
     */
    private MediaPlayer mediaPlayer;
    private GestureDetector gestureDetector;
    private SurfaceHolder surfaceHolder;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        // The guide is marked as shown as soon as it opens, so leaving it early also counts as
        // seen.
        SettingsManager.getInstance().setGuideShown(true);
        setEnterSwichLayout();
        ButterKnife.bind(this);
        guideImages = getResources().getStringArray(R.array.guide_imgs);
        gestureDetector = new GestureDetector(this, new GestureListener());

        // Only the exact text "true" enables video. Any other value, such as "True", selects
        // images.
        if (getString(R.string.guide_need_video).equals("true")) {
            needVideo = true;
        } else {
            needVideo = false;
        }
        if (needVideo) {
            viewpager.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
            //显示视频
            clearCurrentActivity();

        } else {
            //加载图片
            viewpager.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
            // Despite its name, this call builds the image pages and their indicators.
            loadGlobalAd();
        }
    }

    /**
     * Sets up video mode. The surface starts disabled so its click listener cannot fire until
     * playback re-enables it. The callback starts playback only once the surface has been created.
     */
    private void clearCurrentActivity() {
        surfaceView.setEnabled(false);
        surfaceHolder = surfaceView.getHolder();
        SurfaceCallback callback = new SurfaceCallback();
        surfaceHolder.addCallback(callback);
        //设置点击事件
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainTabActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Builds one SimpleDraweeView per guide_imgs name, the matching dots, and the listener that
     * swaps the last-page behaviour in and out.
     */
    private void loadGlobalAd() {
        pageViews = new ArrayList<>();
        indicatorViews = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            SimpleDraweeView draweeView = new SimpleDraweeView(this);

            // Each name is resolved as a mipmap in the package named by the package_name resource.
            // getIdentifier returns 0 for a name it cannot find.
            int drawableId = getResources().getIdentifier(guideImages[i], "mipmap", getResources().getString(R.string.package_name));
            draweeView.setImageURI(Uri.parse("res:///" + drawableId));
            draweeView.setBackgroundResource(drawableId);
            draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pageViews.add(draweeView);
        }
        pagerAdapter = new PhotoPagerAdapter(pageViews);
        initIndicators();

        btn_enter.setOnClickListener(this);
        viewpager.setAdapter(pagerAdapter);
        try {
            // Keeps every page attached at once; for example, 4 images give a limit of 3.
            viewpager.setOffscreenPageLimit(guideImages.length - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last page is index length - 1; for example, with 4 images it is position 3.
                if (guideImages.length - 1 == position) {
                    // isshow_guide_btn decides whether the last page offers an enter button.
                    if (ScreenUtil.getBoolean(R.string.isshow_guide_btn)) {
                        //显示开启按钮
                        btn_enter.setVisibility(View.VISIBLE);
                    } else {
                        //隐藏开启按钮
                        btn_enter.setVisibility(View.INVISIBLE);
                    }

                    //最后一页左划进入主界面
                    viewpager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // onDown and onScroll return true, so this listener consumes those
                            // touches and the pager no longer receives them on the last page.
                            return gestureDetector.onTouchEvent(event);
                        }
                    });
                } else {
                    btn_enter.setVisibility(View.INVISIBLE);
                    // Removing the listener on other pages lets swipes scroll the pager normally.
                    viewpager.setOnTouchListener(null);
                }
                updateIndicators(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 生成引导页面指示点
     */
    private void initIndicators() {
        // setMargins takes raw pixels, so the 8 here is not scaled by screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 8, 8, 8);

        int length = pageViews.size();
        for (int i = 0; i < length; i++) {
            // 循环新建底部点点
            ImageView imageView = new ImageView(this);
            // The first dot starts active because the pager opens on page 0, and onPageSelected is
            // not called for that initial page.
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.ic_indicator_on);
            } else {
                imageView.setBackgroundResource(R.mipmap.ic_indicator_off);
            }
            imageView.setLayoutParams(params);
            llGuidePoints.addView(imageView);

            indicatorViews.add(imageView);
        }

    }

    /**
     * 更新引导页面指示点
     */
    private void updateIndicators(int position) {
        // Marks only the dot at position as active and resets all the others.
        int length = indicatorViews.size();
        for (int i = 0; i < length; i++) {
            if (i == position) {
                indicatorViews.get(i).setBackgroundResource(R.mipmap.ic_indicator_on);
            } else {
                indicatorViews.get(i).setBackgroundResource(R.mipmap.ic_indicator_off);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the main screen and finishes, so Back cannot return to the guide.
            case R.id.btn_enter:
                startActivity(new Intent(this, MainTabActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases any MediaPlayer from the pre-API-16 path. The decode thread is
        // stopped by surfaceDestroyed instead.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

    }

    /**
     * Only onFling acts. onDown returns true so the detector keeps tracking the gesture and can
     * later report a fling.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean isSwipeHandled = false;
            // Either event may be null when the detector did not see the matching down event.
            if (e1 == null || e2 == null) {
                return false;
            }
            try {
                // A leftward swipe of more than 100 pixels opens the main screen. For example, x
                // going from 500 to 350 gives 150 and counts; a rightward swipe gives a negative
                // difference and is ignored.
                if (e1.getX() - e2.getX() > 100) {
                    Intent intent = new Intent(GuideActivity.this, MainTabActivity.class);
                    startActivity(intent);
                    finish();
                    isSwipeHandled = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isSwipeHandled;
        }
    }


    /**
     * Decodes the first video track of the raw beep resource straight onto the given surface,
     * pacing frames by their timestamps. When the loop ends it re-enables the surface so a tap can
     * move on.
     */
    private class DecodeThread extends Thread {
        private MediaExtractor extractor;
        private MediaCodec codec;
        private Surface surface;

        public DecodeThread(Surface surface) {
            this.surface = surface;
        }

        @Override
        @TargetApi(16)
        public void run() {
            // The resource is read through a file descriptor with its start offset and length,
            // since it sits inside the APK.
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.beep);

            extractor = new MediaExtractor();
            try {
                extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } catch (IOException e) {
                Log.e(TAG, "extractor:" + e.toString());
                return;
            }

            // Picks the first track whose MIME type starts with "video/". The keys set on each
            // format above do not affect that choice.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);

                format.setInteger(MediaFormat.KEY_BIT_RATE, 44100 * 16);
                format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
                String mime = format.getString(MediaFormat.KEY_MIME);
                Log.e(TAG, mime);
                if (mime.startsWith("video/")) {
                    extractor.selectTrack(i);
                    try {
                        codec = MediaCodec.createDecoderByType(mime);
                    } catch (IOException e) {
                        Log.e(TAG, "decoder:" + e.toString());
                        return;
                    }
                    // Passing the surface makes the codec render decoded frames to it directly, so
                    // output buffer contents are never read.
                    codec.configure(format, surface, null, 0);
                    break;
                }
            }
            // Without a video track there is no codec: the thread ends here and the surface stays
            // disabled.
            if (codec == null) {
                Log.e(TAG, "Can't find video info!");
                return;
            }
            codec.start();
            ByteBuffer[] inputBuffers = codec.getInputBuffers();
            ByteBuffer[] outputBuffers = codec.getOutputBuffers();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean sawInputEOS = false;
            // Wall-clock start time, used to line frame timestamps up with real time.
            final long startMs = System.currentTimeMillis();
            while (!Thread.interrupted()) {
                if (!sawInputEOS) {
                    // Waits up to 10000 microseconds (10 ms) for a free input buffer. A negative
                    // index skips feeding on this pass.
                    int inputIndex = codec.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputIndex];
                        int readSampleData = extractor.readSampleData(inputBuffer, 0);
                        // A negative read means the extractor has no more samples. An empty buffer
                        // flagged END_OF_STREAM tells the codec, and no further input is fed.
                        if (readSampleData < 0) {
                            sawInputEOS = true;
                            Log.d(TAG, "InputBuffer BUFFER_FLAG_END_OF_STREAM");
                            codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            long presentationTimeUs = extractor.getSampleTime();
                            codec.queueInputBuffer(inputIndex, 0, readSampleData, presentationTimeUs, 0);
                            extractor.advance();
                        }
                    }
                }

                // The output side also waits up to 10 ms. Negative results are the status codes
                // handled below; anything else is a buffer index.
                int outputIndex = codec.dequeueOutputBuffer(info, 10000);
                switch (outputIndex) {
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        Log.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                        // The output buffer array must be fetched again after this status, or
                        // later indexes would point into the old array.
                        outputBuffers = codec.getOutputBuffers();
                        break;
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        Log.d(TAG, "New format " + codec.getOutputFormat());
                        break;
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        Log.d(TAG, "dequeueOutputBuffer timed out!");
                        break;
                    default:
                        ByteBuffer buffer = outputBuffers[outputIndex];
                        Log.v(TAG, "We can't use this buffer but render it due to the API limit, " + buffer);
                        // Sleeps in 10 ms steps until the frame is due. For example, a frame with
                        // presentationTimeUs 2,000,000 is held until 2000 ms after startMs.
                        while (info.presentationTimeUs / 1000 > System.currentTimeMillis() - startMs) {
                            try {
                                sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // An interrupt ends the wait, and the frame is rendered at once.
                                break;
                            }
                        }
                        // true renders this buffer to the surface as it is released.
                        codec.releaseOutputBuffer(outputIndex, true);
                        break;
                }

                // The loop ends once the codec emits its end-of-stream buffer.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(TAG, "OutputBuffer BUFFER_FLAG_END_OF_STREAM");
                    break;
                }
            }
            // Enabling the surface has to run on the UI thread. It lets the surface's click
            // listener open the main screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    surfaceView.setEnabled(true);
                }
            });

            // The codec and extractor are released on the decode thread after the loop ends.
            codec.stop();
            codec.release();
            extractor.release();
        }
    }

    /**
     * Starts playback when the surface is created and stops it when it is destroyed, choosing the
     * path by API level.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (decodeThread == null) {
                    decodeThread = new DecodeThread(holder.getSurface());
                }
                decodeThread.start();
            } else {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            surfaceView.setEnabled(true);
                        }
                    });
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        // The player reads a resource through an android.resource URI. Errors are
                        // printed, and preparation still runs below.
                        mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName()
                                + "/2131558400"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                        }
                    });

                }
                mediaPlayer.setDisplay(surfaceHolder);
                // prepareAsync returns at once. onPrepared above starts playback, and onCompletion
                // later re-enables the surface.
                mediaPlayer.prepareAsync();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (decodeThread != null) {
                    // The interrupt is seen by the decode loop's Thread.interrupted() check, which
                    // ends the loop. The thread then releases its codec.
                    decodeThread.interrupt();
                }
            } else {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                }
            }
        }
    }
}
