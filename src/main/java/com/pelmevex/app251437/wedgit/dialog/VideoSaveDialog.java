/*
 * Long-press bottom sheet that saves a video into the app's video folder. The constructor inflates
 * the layout and places the window full-width at the bottom of the screen. setVideoPath must run
 * before the buttons do anything, because it both stores the path and attaches the save and cancel
 * listeners. Saving copies the source file byte by byte into a new timestamped file and asks the
 * media scanner to index it. It then shows a toast for the outcome and dismisses the sheet.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bottom sheet that copies a video file into AppConfig.saveVideosDir under a timestamped .mp4 name and
 * reports the result with a toast.
 */
public class VideoSaveDialog extends Dialog {

    private Context context;
    private String videoPath;
    private TextView saveText, cancelText;
    private ProgressDialog progressDialog;

    public VideoSaveDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    public VideoSaveDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("保存中...");
        this.setContentView(R.layout.long_click_dialog);
        saveText = (TextView)this.findViewById(R.id.tv_save);
        cancelText = (TextView)this.findViewById(R.id.tv_cancel);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        saveText.setText("保存视频");
        // Width equals the screen width and height wraps the content; with bottom gravity this
        // makes the dialog a sheet along the bottom edge.
        this.getWindow().setLayout(ScreenUtil.getScreenWidth(getContext()),
                LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * The save listener reads videoPath when the button is clicked, so a later call here changes
     * which file is saved.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVideo(new File(VideoSaveDialog.this.videoPath));
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    private void saveVideo(File file){
        // The directory string and the millisecond count are joined with no separator, so
        // saveVideosDir must end with one; for example "/x/videos/" at 12345 ms gives
        // "/x/videos/12345.mp4".
        File dest = new File(AppConfig.saveVideosDir + System.currentTimeMillis() + ".mp4");
        File destDir = new File(AppConfig.saveVideosDir);
        if(!destDir.exists()){
            destDir.mkdir();
        }
        if(dest.exists()){
            dest.delete();
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        FileOutputStream fileOutputStream = null;
        FileInputStream sourceStream = null;
        String financial = "";
        boolean failed = false;
        try {
            fileOutputStream = new FileOutputStream(dest);
            // The copy opens its own stream on the source; any IOException, including a missing
            // source or an unwritable destination, marks the save as failed.
            sourceStream = new FileInputStream(file);
            copyStream(sourceStream, fileOutputStream);
        }catch (IOException e){
            e.printStackTrace();
            // A "Permission denied" message adds a storage-permission hint to the failure toast.
            if(e.getMessage().contains("Permission denied")){
                financial = "请检查存储权限";
            }
            failed = true;
        } finally{
            // Each stream is closed only if it was opened, and close errors are just logged. The
            // scan broadcast, toast and dismiss after this run whether or not the copy succeeded.
            if (sourceStream != null){
                try {
                    sourceStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(dest);
            intent.setData(uri);
            context.sendBroadcast(intent);
            // Success gets a long toast; a failure gets a short toast, with the permission hint
            // appended when one was set.
            if(!failed) {
                Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
            }else if(StringUtils.isEmpty(financial)) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "保存失败," + financial, Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
            this.dismiss();
        }
    }

    /**
     * Reads 1024-byte chunks until read returns -1 and writes only the bytes read, so a 2500-byte
     * file goes out as 1024, 1024 and 452 bytes. The caller closes both streams.
     */
    private void copyStream(FileInputStream fileInputStream, FileOutputStream fileOutputStream) throws IOException {
        int bytesRead=0;
        byte[] buf = new byte[1024];
        while ((bytesRead = fileInputStream.read(buf)) != -1) {
            fileOutputStream.write(buf, 0, bytesRead);
        }
    }
}
