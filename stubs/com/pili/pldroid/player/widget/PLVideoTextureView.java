// Stand-in for the PLDroid player SDK's PLVideoTextureView: a plain view; there is no player here, so nothing ever plays (a = isPlaying, b = pause, c = start, d = stopPlayback).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;

public class PLVideoTextureView extends FrameLayout {
    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setVolume(float left, float right) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setLooping(boolean looping) {
    }

    public void setVideoPath(String path) {
    }
}
