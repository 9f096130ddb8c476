/*
 * Sets up a TextureVideoView whose callbacks hide the cover once the player is prepared and
 * restart playback on completion when looping. Playback starts right after the path is set, and
 * the view is stopped in onDestroy.
 */
package com.pelmevex.app251437.activity.Pai;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.listVideo.widget.TextureVideoView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Plays the video at "video_path" (a file path or url) full screen over its cover ("cover_url"),
 * looping unless "no_loop" is true. A tap closes it.
 */
public class VideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Looping is the default; only an explicit true for "no_loop" turns it off.
        final boolean loop = !getIntent().getBooleanExtra("no_loop", false);
        final SimpleDraweeView coverView = (SimpleDraweeView) findViewById(R.id.sdv_cover);
        String cover = getIntent().getStringExtra("cover_url");
        if (!TextUtils.isEmpty(cover)) {
            coverView.setImageURI(Uri.parse(cover.startsWith("http") || cover.startsWith("file") ? cover : "file://" + cover));
        }
        // The play icon is hidden because playback starts by itself.
        findViewById(R.id.imv_play).setVisibility(View.GONE);
        findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextureVideoView videoView = (TextureVideoView) findViewById(R.id.videoview_display);
        videoView.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // INVISIBLE rather than GONE keeps the cover's space in the layout while the video
                // shows.
                coverView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (loop) {
                    // Restarting from the completion callback is what makes the video loop.
                    videoView.start();
                }
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }

            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            }

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }

            // Returning false reports the error as not handled.
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // The view is looked up again because no field keeps it; stopping it here ends playback
        // when the screen closes.
        super.onDestroy();
        ((TextureVideoView) findViewById(R.id.videoview_display)).stop();
    }
}
