/*
 * Records a voice clip from the microphone into one fixed AAC/MPEG-4 file in the app cache and
 * shows its length in whole seconds. On save it posts a level-15 ProfileInfo with the file path
 * and length on the application bus, then closes. The recorder field also serves as the state:
 * null means idle, non-null means recording, and each tap on the record label switches between
 * them. A length from the "audio" extra is only displayed, so saving needs a take of at least one
 * second recorded on this screen.
 */
package com.pelmevex.app251437.activity.My;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.my.AudioInfoEntity;
import com.pelmevex.app251437.profile.ProfileInfo;

import java.io.File;

/**
 * Records the voice introduction of the dating profile ("audio" holds the current one). A tap
 * starts recording, the next one stops it; saving hands the file to the profile editor as a
 * level-15 ProfileInfo event.
 */
public class RecordAudioActivity extends BaseActivity {
    private MediaRecorder recorder;
    private TextView recordText;
    private TextView timeText;
    private File audioFile;
    private long startTime;
    /**
     * Whole seconds of the last finished take. It stays 0 until a take ends and is set back to 0
     * when stopping fails.
     */
    private int seconds;

    /**
     * The empty body runs none of the base class's initWindow for this screen.
     */
    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_audio);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "语音介绍");
        recordText = (TextView) findViewById(R.id.tv_record);
        timeText = (TextView) findViewById(R.id.tv_time);
        AudioInfoEntity audio = (AudioInfoEntity) getIntent().getSerializableExtra("audio");
        if (audio != null) {
            timeText.setText(audio.getAttach_time() + "\"");
        }
        // Every take uses this same path, so a new recording replaces the previous one and the
        // saved url points at the latest take.
        audioFile = new File(getCacheDir(), "profile_audio.m4a");
        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a running take first so that seconds includes it before the check.
                if (recorder != null) {
                    stopRecording();
                }
                if (seconds == 0) {
                    Toast.makeText(context, "请先录制语音", Toast.LENGTH_SHORT).show();
                    return;
                }
                AudioInfoEntity info = new AudioInfoEntity();
                info.setUrl(audioFile.getAbsolutePath());
                info.setAttach_time(seconds);
                ProfileInfo event = new ProfileInfo();
                event.setLevel(15);
                event.setAudioInfo(info);
                MyApplication.getBus().post(event);
                finish();
            }
        });
    }

    /**
     * MediaRecorder needs this order: source, then output format, then encoder and output file,
     * then prepare and start. Any exception releases the recorder and sets it back to null, so the
     * next tap tries to start again.
     */
    private void startRecording() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Timing starts after start() returns and uses the monotonic elapsedRealtime clock.
            startTime = SystemClock.elapsedRealtime();
            recordText.setText("点击停止");
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            Toast.makeText(context, "无法录音", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        try {
            recorder.stop();
            // Integer division truncates: a take of 2999 ms gives 2, and one of 900 ms gives 0,
            // which save then rejects.
            seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            seconds = 0;
        }
        recorder.release();
        recorder = null;
        recordText.setText("点击录音");
        timeText.setText(seconds + "\"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a recorder that is still running when the screen closes, so the microphone is
        // freed.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
