/*
 * Saves an image to a fixed folder from a two-item list dialog. save() prefers a local file set
 * through setFile, and otherwise downloads an http or https address into the temp folder. Both
 * paths end in copyToAlbum, which copies the file and asks the media scanner to index it. Failures
 * show a toast.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.entity.ResultCallback;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 长按图片的操作：保存到相册。图片可以是网址（先下载）或已在本地的文件。
 */
public class ImageActionDialog {

    private final Context context;
    private File file;
    private String url;

    public ImageActionDialog(Context context) {
        this.context = context;
    }

    /** 已下载好的图片文件及其地址 */
    public void setFile(File file, String url) {
        this.file = file;
        this.url = url;
    }

    public void showDialog() {
        new AlertDialog.Builder(context).setItems(new String[]{"保存图片", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is the save action. Item 1 needs no code, since picking any item closes
                // the list.
                if (which == 0) {
                    save();
                }
            }
        }).show();
    }

    /** 对网页里的图片地址显示操作 */
    public void showImageActions(String imageUrl) {
        // Clearing file forces save() down the address path.
        setFile(null, imageUrl);
        showDialog();
    }

    private void save() {
        // A file that was set but has since been deleted falls through to the address check.
        if (file != null && file.exists()) {
            copyToAlbum(file);
        } else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            // The download runs asynchronously; copying starts only in onSuccess, using the path
            // it returns.
            CaptchaLoader.getInstance().download(url, AppConfig.tempDir, new ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e, int code) {
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String path) {
                    copyToAlbum(new File(path));
                }
            });
        } else {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void copyToAlbum(File source) {
        File dir = new File(AppConfig.IMAGE_SAVE_DIR);
        // If the folder cannot be created, opening the output stream below throws and the failure
        // toast appears.
        dir.mkdirs();
        // Names without a dot get .jpg appended, e.g. img becomes img.jpg, while a.png is kept as
        // it is.
        String name = source.getName().contains(".") ? source.getName() : source.getName() + ".jpg";
        // The millisecond prefix gives repeated saves of the same name different files, unless two
        // saves happen in the same millisecond.
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        try {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            // The scan broadcast lets the gallery list the new file without waiting for a full
            // rescan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            Toast.makeText(context, "已保存到 " + target.getParent(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
