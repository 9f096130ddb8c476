/*
 * Wraps a SurfaceView whose holder callbacks drive the camera: surfaceCreated opens it unless a
 * dialog is showing, and surfaceDestroyed stops any recording and releases it. startRecord unlocks
 * the open camera and gives it to a MediaRecorder that writes an MP4 into the record directory.
 * The second runnable on the main-thread handler then counts whole seconds, reports progress and
 * stops at recordMaxTime. stopRecord releases the recorder and locks the camera again. takePhoto,
 * zoom and focus act on whichever camera is open and do nothing when none is.
 */
package com.pelmevex.app251437.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ConfigManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 录小视频与拍照：相机预览、MediaRecorder 录像（最长为配置的 video_time_max 秒，默认 10 秒，每秒回调进度，到时自动停止）、
 * 拍照、切换前后摄像头、缩放与对焦。文件保存在录像目录。
 */
public class MovieRecorderView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Called once a second while recording, with elapsed seconds and the whole-number percent of
     * the limit.
     */
    public interface RecordProgressListener {
        void onProgress(int time, int progress);
    }

    /**
     * Called only when the time limit ends the recording, not on a direct stopRecord call.
     */
    public interface RecordStartListener {
        void onRecordFinish();
    }

    /**
     * Gets the rotated and possibly shrunk bitmap, or null when the JPEG bytes could not be
     * decoded.
     */
    public interface PhotoCallback {
        void onPhotoTaken(Bitmap bitmap);
    }

    private final SurfaceView surfaceView;
    /**
     * Bound to the main looper, so the second ticks and the stopRecord they trigger run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * Starts on the back camera; the facing constant is passed to Camera.open as the camera id.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * In seconds; the constructor replaces it with a positive configured value.
     */
    private int recordMaxTime = 10;
    /**
     * Set to 0 in startRecord and raised by one on each tick.
     */
    private int recordTime;
    private int orientation;
    private boolean showingDialog;
    private File recordFile;
    private String photoFilePath;
    private RecordProgressListener progressListener;
    private RecordStartListener startListener;

    /**
     * First runs one second after recording starts and reposts itself each second; with a 10 s
     * limit the third tick reports (3, 30) and the tenth ends the recording.
     */
    private final Runnable second = new Runnable() {
        @Override
        public void run() {
            recordTime++;
            if (progressListener != null) {
                // Integer division, so with a 7 s limit the first tick reports 14.
                progressListener.onProgress(recordTime, recordTime * 100 / recordMaxTime);
            }
            if (recordTime >= recordMaxTime) {
                stopRecord();
                if (startListener != null) {
                    startListener.onRecordFinish();
                }
            } else {
                // Reposts only while under the limit, so the chain ends on its own; stopRecord
                // removes a pending tick when stopping early.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        // A zero or negative value keeps the 10 s default, which also keeps the percent division
        // away from zero.
        int max = ConfigManager.getInstance().getVideoTimeMax();
        if (max > 0) {
            recordMaxTime = max;
        }
    }

    public void setOnRecordProgressListener(RecordProgressListener listener) { progressListener = listener; }
    public int getRecordMaxTime() { return recordMaxTime; }
    public File getRecordFile() { return recordFile; }
    public String getPhotoFilePath() { return photoFilePath; }
    /** 屏幕方向（度数），录像时写入视频 */
    public void setMediaRecorderOrientation(int orientation) { this.orientation = orientation; }
    public int getmCurrentOrientation() { return orientation; }
    /** 有对话框显示时不自动打开相机 */
    public void setShowingDialog(boolean showing) { showingDialog = showing; }

    /** 准备输出目录 */
    public void prepare() {
        FileUtils.createDir(AppConfig.videoRecordDir);
    }

    /** 打开摄像头并开始预览；预览画面设不上时抛出 IOException */
    public void initCamera() throws IOException {
        // Returning early when a camera is already open lets surfaceCreated, switchCamera and
        // startRecord all call this, since Camera.open throws for a camera that is already in use.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();
            List<String> modes = params.getSupportedFocusModes();
            // Continuous video focus is set only where listed as supported, because setParameters
            // throws on an unsupported mode.
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(params);
            }
            // Turns the preview a quarter turn for a portrait screen; recordings and photos set
            // their own rotation further down.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // Releasing before rethrowing leaves camera null, so a later call can try Camera.open
            // again.
            releaseCamera();
            throw e;
        } catch (RuntimeException e) {
            // Failures to open the camera or set its parameters end here; callers see them only as
            // camera still being null.
            releaseCamera();
        }
    }

    /**
     * Same as initCamera without the checked exception, for callers that just test camera
     * afterwards.
     */
    private void openCamera() {
        try {
            initCamera();
        } catch (IOException ignored) {
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            // stopPreview can throw on a camera in a bad state; release must still run to free the
            // device.
            try {
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    public void switchCamera() {
        releaseCamera();
        // The old camera is released first because only one can be open at a time.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
    }

    /** 按比例增减缩放（-1 到 1） */
    public void setZoom(float change) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            // change is a share of the full range: with maxZoom 30, current zoom 10 and change 0.5
            // the target is 10 + 15 = 25.
            int zoom = params.getZoom() + Math.round(change * params.getMaxZoom());
            // Kept within 0..maxZoom because setParameters rejects a zoom outside that range.
            params.setZoom(Math.max(0, Math.min(params.getMaxZoom(), zoom)));
            camera.setParameters(params);
        }
    }

    /** 对焦到视图里的一点 */
    public void focusOnPoint(float x, float y) {
        if (camera == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.getMaxNumFocusAreas() > 0) {
                // Maps view pixels to the camera's -1000..1000 area space; a tap at x 540 in a
                // 1080 px wide view gives cx 0.
                int cx = (int) (x / getWidth() * 2000 - 1000), cy = (int) (y / getHeight() * 2000 - 1000);
                // A 200-unit square around the point, cut at the edges so it stays within
                // -1000..1000.
                Rect rect = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100), Math.min(1000, cx + 100), Math.min(1000, cy + 100));
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(rect, 1000));
                params.setFocusAreas(areas);
                // Auto mode lets autoFocus run a single scan on the new area; any failure in these
                // steps is ignored.
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(params);
                camera.autoFocus(null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns with no recording when the camera cannot be opened; recordFile then keeps its
     * earlier value.
     */
    public void startRecord(RecordStartListener listener) {
        startListener = listener;
        openCamera();
        if (camera == null) {
            return;
        }
        prepare();
        // The timestamp in the name gives each recording a new file.
        recordFile = new File(AppConfig.videoRecordDir, "record_" + System.currentTimeMillis() + ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder can use it; stopRecord locks it
            // again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs the sources set before the output format and the encoders after
            // it, so this order must stay.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 1024 × 1024 = 1,048,576 bits per second of video.
            recorder.setVideoEncodingBitRate(1024 * 1024);
            // Front output is turned 270 degrees and back 90 so playback is upright in portrait,
            // matching takePhoto.
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Counting starts only after start succeeds, so a failed start posts no tick.
            recordTime = 0;
            handler.postDelayed(second, 1000);
        } catch (Exception e) {
            // Any setup failure tears down the partly built recorder and locks the camera again;
            // no listener is called.
            stopRecord();
        }
    }

    public void stopRecord() {
        // Removing the pending tick first keeps it from firing after the recorder is gone.
        handler.removeCallbacks(second);
        if (recorder != null) {
            try {
                // stop throws when nothing has been recorded yet; release still follows.
                recorder.stop();
            } catch (Exception ignored) {
            }
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                // Takes the camera back from MediaRecorder; lock throws if it is already locked,
                // which is ignored.
                camera.lock();
            } catch (Exception ignored) {
            }
        }
    }

    /** 拍一张照片，按宽高缩放后保存并回调 */
    public void takePhoto(final int width, final int height, final PhotoCallback callback) {
        if (camera == null) {
            return;
        }
        // Only the JPEG callback is given; shutter and raw callbacks are null.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    Matrix m = new Matrix();
                    // Same rotation as the recording hint, to turn the sensor image upright.
                    m.postRotate(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    // Only shrinks, keeping the aspect: a 1080×1920 image with width 720 becomes
                    // 720×1280; a width or height of 0 skips scaling.
                    if (width > 0 && height > 0 && bitmap.getWidth() > width) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
                    }
                    // Updated only for a decoded image, so after a failed decode it still names
                    // the previous photo.
                    photoFilePath = new File(AppConfig.takePhotoDir, "photo_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                    FileUtils.saveBitmap(bitmap, photoFilePath);
                }
                if (callback != null) {
                    callback.onPhotoTaken(bitmap);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // While a dialog is showing the camera stays closed, and the caller has to open it later
        // with initCamera.
        if (!showingDialog) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Recording stops before the camera is released because the recorder is still using it.
        stopRecord();
        releaseCamera();
    }
}
