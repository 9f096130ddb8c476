/*
 * Decodes the picture downsampled to roughly 1080 px on its long side and shows it. On confirm it
 * writes the centre square as a JPEG at quality 90. The bitmap field is set once in
 * initAfterCreate and read by saveCrop; an unreadable file closes the screen before the button is
 * wired.
 */
package com.pelmevex.app251437.activity.My;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at "path" to its centre square. The result goes to AppConfig.faceImagePath, or,
 * when "isPhoto" is "photo", to a new file in the temp folder that becomes the only entry of the
 * selected-image list. Returns RESULT_OK once the file is written.
 */
public class CropImageActivity extends BaseActivity {
    private Bitmap bitmap;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crop_image);
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "裁剪");
        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Bounds are read first, without decoding pixels. Example: 4000 x 3000 gives 4000 / 1080 =
        // 3, and the decoder rounds a sample size down to a power of two, so the bitmap is 2000 x
        // 1500. An unreadable file reports sizes of -1, which the max with 1 turns into 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1080);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(bitmap);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        // The shorter side sets the square, and the excess is split evenly on both sides: for 2000
        // x 1500 the crop is 1500 x 1500, starting at x = 250, y = 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        boolean photo = "photo".equals(getIntent().getStringExtra("isPhoto"));
        String out = photo ? AppConfig.tempPicturesDir + "crop" + System.currentTimeMillis() + ".jpg" : AppConfig.faceImagePath;
        try {
            new File(out).getParentFile().mkdirs();
            FileOutputStream stream = new FileOutputStream(out);
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The selected-image list is replaced only after the file is written, so a failed save
        // leaves it as it was.
        if (photo) {
            MyApplication.getmSeletedImg().clear();
            MyApplication.getmSeletedImg().add(out);
        }
        setResult(RESULT_OK);
        finish();
    }
}
