/*
 * Bare activity that hands the recording to the device camera app through ACTION_VIDEO_CAPTURE,
 * limited to 30 seconds. It passes the returned content uri back to its caller, then closes.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Records a video with the device camera app and returns its content uri as the "uri" extra.
 */
public class RecorderVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches the camera only on first creation, so a recreated activity does not open a
        // second capture.
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a uri the result is never set, so the caller gets RESULT_CANCELED. The activity
        // closes either way.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra("uri", data.getData()));
        }
        finish();
    }
}
