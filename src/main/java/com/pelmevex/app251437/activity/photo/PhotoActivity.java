/*
 * Loads device media paths on a background thread into paths and shows them in a four-column grid
 * after an optional camera cell. The user's picks go into selected, which the tap handler caps at
 * maxNum. Nothing reaches the shared list until finishWithSelection copies selected into it. Both
 * the commit button and a successful camera shot end there, while the close button leaves the
 * shared list as it was.
 */
package com.pelmevex.app251437.activity.photo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.ImageUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "PHOTO_NUM" (default 9) images, and videos too with "SHOW_VIDEO", from the device;
 * "show_take_photo" (default true) adds a camera cell first. The selection starts from and is
 * returned in MyApplication.getmSeletedImg(); the result intent hands back "ADD_POSITION" as
 * "BACK_POSITION" and "OPTION_ID" as "BACK_OPTIONID".
 */
public class PhotoActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 1;

    /**
     * Every image, then every video, found on the device; written only on the UI thread once the
     * query finishes.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Chosen paths in the order they were picked, seeded from the shared list.
     */
    private final List<String> selected = new ArrayList<>();
    private int maxNum;
    private boolean showCamera;
    /**
     * Where the camera was told to save; checked for a file when the camera returns.
     */
    private String cameraPath;
    private Button commitButton;
    private PhotoGridAdapter adapter;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_choose);
        setSlidrCanBack();
        maxNum = getIntent().getIntExtra("PHOTO_NUM", 9);
        showCamera = getIntent().getBooleanExtra("show_take_photo", true);
        selected.addAll(MyApplication.getmSeletedImg());
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        findViewById(R.id.rl_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PhotoGridAdapter();
        recyclerView.setAdapter(adapter);
        // For example, 2 picks with a limit of 9 read "完成(2/9)" with the button enabled; with no
        // picks the button is disabled.
        updateCommitText();
        // The media query runs off the main thread; only the final swap into paths and the refresh
        // are posted back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> found = queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (getIntent().getBooleanExtra("SHOW_VIDEO", false)) {
                    // Videos come after all images rather than being merged by date, and each
                    // group is sorted newest first.
                    found.addAll(queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        paths.clear();
                        paths.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /** File paths of the media in the store, newest first. */
    private List<String> queryMedia(Uri uri) {
        List<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path != null && new File(path).exists()) {
                    result.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void updateCommitText() {
        commitButton.setText("完成(" + selected.size() + "/" + maxNum + ")");
        commitButton.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        File dir = new File(Environment.getExternalStorageDirectory(), getPackageName() + "/camera");
        dir.mkdirs();
        // The file is named with the current time in milliseconds and sits under the package name
        // plus /camera on external storage.
        cameraPath = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shot is kept only if the camera reports success, the file exists and the limit isn't
        // reached. For example, with 9 of 9 picked, the photo is dropped and the screen stays
        // open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null
                && new File(cameraPath).exists() && selected.size() < maxNum) {
            selected.add(cameraPath);
            // A taken photo ends the picker at once, returning it together with the earlier picks.
            finishWithSelection();
        }
    }

    private void finishWithSelection() {
        // The shared list is overwritten with the local picks, not merged with them.
        MyApplication.getmSeletedImg().clear();
        MyApplication.getmSeletedImg().addAll(selected);
        Intent data = new Intent();
        // The caller's extras are echoed back, or -1 when they were not given.
        data.putExtra("BACK_POSITION", getIntent().getIntExtra("ADD_POSITION", -1));
        data.putExtra("BACK_OPTIONID", getIntent().getIntExtra("OPTION_ID", -1));
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Returns 1 when the camera cell takes position 0; in that case grid position 3 shows
         * paths.get(2).
         */
        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return paths.size() + offset();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(PhotoActivity.this)
                    .inflate(R.layout.item_photo_choose, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SimpleDraweeView image = (SimpleDraweeView) holder.itemView.findViewById(R.id.sdv_photo);
            ImageView check = (ImageView) holder.itemView.findViewById(R.id.imv_check);
            if (position < offset()) {
                check.setVisibility(View.GONE);
                image.setImageURI(Uri.parse("res://" + getPackageName() + "/" + R.mipmap.ic_take_photo));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return;
            }
            final String path = paths.get(position - offset());
            ImageUtils2.loadUri(image, Uri.fromFile(new File(path)));
            check.setVisibility(View.VISIBLE);
            check.setSelected(selected.contains(path));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a picked item unpicks it. An unpicked item is added only while under
                    // maxNum; otherwise a toast names the limit.
                    if (selected.contains(path)) {
                        selected.remove(path);
                    } else if (selected.size() < maxNum) {
                        selected.add(path);
                    } else {
                        Toast.makeText(PhotoActivity.this, "最多选择" + maxNum + "张", Toast.LENGTH_SHORT).show();
                    }
                    updateCommitText();
                    // The whole grid is rebound so the check marks and the button text match
                    // selected.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
