/*
 * Opens the camera when the preview surface is created and feeds every preview frame to a ZXing
 * reader. The first frame that decodes sets handled, frees the camera and sends the text on
 * according to type. The camera is also freed on pause and when the surface goes, and handled
 * keeps a result or cancel from being sent twice.
 */
package com.pelmevex.app251437.activity.photo;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.TitledLinkItem;
import com.pelmevex.app251437.util.ScreenUtil;

/**
 * Scans a QR code with the camera. With "type" 0 the scanned text is opened; with "type" 1 it goes
 * back to the web page tagged "tag" as a TitledLinkItem for its "functionName" callback, and
 * leaving without a result sends the cancel marker "qianfan##1024" instead.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String CANCELLED = "qianfan##1024";

    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /**
     * Set once, either by the first decoded frame or by leaving in type 1; later frames and back
     * presses check it.
     */
    private boolean handled;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
        findViewById(R.id.rl_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any failure here is caught and reported with a toast. If open itself failed, camera
            // stays null and releaseCamera skips it.
            camera = Camera.open();
            // Turns only the on-screen preview for portrait; the frames handed to onPreviewFrame
            // keep the camera's own orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handled) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The whole frame is used uncropped: the first width times height bytes of the preview
            // buffer give the luminance.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            onScanned(result.getText());
        } catch (Exception e) {
            // No code in this frame: wait for the next one.
        } finally {
            // Clears the reader's state after every attempt, found or not, since decodeWithState
            // keeps state between calls.
            reader.reset();
        }
    }

    private void onScanned(String content) {
        // Set before anything else so that frames still queued return at once.
        handled = true;
        releaseCamera();
        if (getIntent().getIntExtra("type", 0) == 1) {
            sendToPage(content);
        } else {
            ScreenUtil.openDirect(this, content, false);
        }
        finish();
    }

    private void sendToPage(String content) {
        MyApplication.getBus().post(new TitledLinkItem(getIntent().getStringExtra("tag"), content,
                getIntent().getStringExtra("functionName")));
    }

    @Override
    public void onBackPressed() {
        // Only type 1 sends the cancel marker, and only when no scan result was sent first.
        if (!handled && getIntent().getIntExtra("type", 0) == 1) {
            handled = true;
            sendToPage(CANCELLED);
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame is delivered while the camera stops.
            // camera is nulled last, so a second call does nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
