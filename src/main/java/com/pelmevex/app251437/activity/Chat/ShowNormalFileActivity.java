/*
 * Downloads the remote file of a file message to the local path stored in its body through the
 * Hyphenate chat manager, showing progress in a bar. Every download callback posts its work to the
 * UI thread. On success it hands the file to a Hyphenate helper and closes. On failure it deletes
 * the file, shows a toast and closes.
 */
package com.pelmevex.app251437.activity.Chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMNormalFileMessageBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads the file of a chat file message ("msgbody") with a progress bar, then opens it.
 */
public class ShowNormalFileActivity extends BaseActivity {
    private ProgressBar progressBar;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_normal_file);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The "msgbody" extra is required. The local path it holds is both the download target and
        // the file that is later handed on or deleted.
        EMNormalFileMessageBody body = getIntent().getParcelableExtra("msgbody");
        final File file = new File(body.getLocalUrl());
        Map<String, String> headers = new HashMap<>();
        // The share-secret header is added only when the body carries a non-empty secret.
        // Otherwise the download goes out with no extra headers.
        if (!TextUtils.isEmpty(body.getSecret())) {
            headers.put("share-secret", body.getSecret());
        }
        EMClient.getInstance().chatManager().downloadFile(body.getRemoteUrl(), body.getLocalUrl(), headers, new EMCallBack() {
            @Override
            public void onSuccess() {
                // runOnUiThread posts the work to the main thread, where views may be touched and
                // the activity finished.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.hyphenate.util.f.a(file, ShowNormalFileActivity.this);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes whatever was written, so no partial file is left at the local
                        // path.
                        file.delete();
                        Toast.makeText(ShowNormalFileActivity.this, "下载文件失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(final int progress, String status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bar receives the int progress reported by the SDK.
                        progressBar.setProgress(progress);
                    }
                });
            }
        });
    }
}
