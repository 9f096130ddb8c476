/*
 * Plays a bundled video on a SurfaceView as a guide page, and once the video has finished, a tap
 * on the surface opens MainTabActivity and finishes the host activity. initView creates the player
 * and registers for surface callbacks. surfaceCreated attaches the display and prepares the video,
 * setUserVisibleHint starts playback when the page is shown, and onDestroy stops and releases the
 * player. The surface stays disabled until the completion listener enables it, so leaving the
 * guide needs a finished video.
 */
package com.pelmevex.app251437.activity.guide;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseFragment;

public class GuideSurfaceViewFragment extends BaseFragment implements SurfaceHolder.Callback {

    @BindView(R.id.surfaceview)
    SurfaceView surfaceView;

    private SurfaceHolder surfaceHolder;

    private MediaPlayer mediaPlayer;

    /**
     * This can run before initView, so mediaPlayer and surfaceView may still be null here; both
     * are checked before use.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.start();
            }
        } else {
            // Hiding the page disables the surface again, so a tap cannot open the main screen
            // until the completion listener re-enables it.
            if (surfaceView != null) {
                surfaceView.setEnabled(false);
            }
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(getActivity());
        initSurfaceView();
        setListeners();
    }

    private void initSurfaceView() {
        // The surface is disabled from the start, and only the completion listener turns it on, so
        // the click handler below cannot fire before playback ends.
        surfaceView.setEnabled(false);
        mediaPlayer = new MediaPlayer();
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    private void setListeners() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Enabling the surface here is what makes the click listener registered below
                // reachable.
                surfaceView.setEnabled(true);
            }
        });

        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainTabActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_surfaceview;
    }


    /**
     * This only attaches the display and prepares the video; playback itself is started from
     * setUserVisibleHint.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // MediaPlay 用于播放动画
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 绑定我们的surfaceview
        mediaPlayer.setDisplay(surfaceHolder);
        //加载动画
        try {
            // The video is addressed as an android.resource URI built from the package name and a
            // numeric resource id. prepare runs synchronously, and any failure is only printed,
            // which leaves the player unprepared.
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131558400"));
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * stop ends any playback still running before release frees the player; after release the
     * player cannot be used again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }
}
