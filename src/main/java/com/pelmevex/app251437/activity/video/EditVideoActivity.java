/*
 * Lets the user choose a segment of a picked video and passes the result on. At startup a
 * background task reads a thumbnail only to learn the video's pixel size. The UI thread then sizes
 * and starts the player, sets up the two-sided seek bar and fills a horizontal strip of frame
 * thumbnails, which a shared 12-thread pool extracts lazily and caches as JPEG files. The strip's
 * scroll position gives the start time and the seek bar gives the length. On commit, a new thread
 * passes both to org.ffmpeg.android.a; its callback then either posts a MediaInfo on the app bus
 * through the handler or opens the publish screen, depending on the FROM_FORUM extra.
 */
package com.pelmevex.app251437.activity.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.entity.photo.FileEntity;
import com.pelmevex.app251437.entity.video.VideoImageEntity;
import com.pelmevex.app251437.forum.MediaInfo;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ImageLoader;
import com.pelmevex.app251437.util.ImageUtils;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.VideoUtils;
import com.pelmevex.app251437.video.edit.TwoSideSeekBar;
import com.pelmevex.app251437.wedgit.listVideo.widget.TextureVideoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoFrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EditVideoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.videoView)
    TextureVideoView videoView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.seekBar)
    TwoSideSeekBar seekBar;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read from the "video" extra; initAfterCreate finishes the activity when it is absent.
     */
    private FileEntity videoFile;
    //缩略图列表
    private List<VideoImageEntity> imageEntities;
    private String videoName;
    private int videoWidth;
    private int videoHeight;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * X coordinate in pixels of the seek bar's left side, set to 30dp by initSeekBar and then
     * updated by the seek bar listener; getCurrentTime looks up the strip cell at this point.
     */
    private float startOffset;
    /**
     * Passed with startOffset as the point looked up in getCurrentTime; updated by
     * onPositionChanged.
     */
    private float endOffset = 0;
    private ThumbAdapter thumbAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * True while the strip is moving, so that thumbnail jobs are neither queued nor run; onDestroy
     * also sets it so that jobs still in the queue do nothing.
     */
    private boolean scrolling = false;
    /**
     * Shared by the startup size lookup and every thumbnail job; once it is shut down (on commit
     * or destroy), onBindViewHolder queues no more work.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(12);   //表示允许的并发数
    private ProgressDialog progressDialog;
    /**
     * A non-empty value selects the bus branch in crop, and "from_edit_info" picks the edit output
     * directory over the forum one.
     */
    private String fromForum;
    private String savePath;
    /**
     * Read from ADD_POSITION with a default of -1, and copied into MediaInfo through setDuration
     * in the bus branch.
     */
    private int addPosition;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_video);
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        videoFile = getIntent().getParcelableExtra("video");
        fromForum = getIntent().getStringExtra("FROM_FORUM");
        addPosition = getIntent().getIntExtra("ADD_POSITION", -1);
        if (videoFile == null) {
            finish();
            return;
        }
        DebugLog.logDebugMessage("file path====>" + videoFile.getPath());
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        clearCurrentActivity();
    }

    /**
     * Shows a non-cancelable dialog while a pool thread reads the video thumbnail to get
     * videoWidth and videoHeight; every sizing step depends on them, so they run on the UI thread
     * only afterwards.
     */
    private void clearCurrentActivity() {
        progressDialog.setTitle("正在处理视频...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = VideoUtils.getVideoThumbnail(getContentResolver(), videoFile.getVideoId());
                videoWidth = bitmap.getWidth();
                videoHeight = bitmap.getHeight();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: the player layout needs the size just read, and the seek
                        // bar receives its total duration before the strip is built from its grid
                        // values.
                        loadGlobalAd();
                        initSeekBar();
                        //初始化滑动图
                        initThumbnails();
                        // The click listeners are attached only here, so commit cannot start a
                        // crop before the sizes and the strip exist.
                        btnCommit.setOnClickListener(EditVideoActivity.this);
                        rlFinish.setOnClickListener(EditVideoActivity.this);
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }


    @Override
    protected void initWindow() {
        setBarStatus(false);
        StatusBarUtil.setTranslucent(this);
    }

    /**
     * Sizes the player to fit the free screen area while keeping the video's aspect ratio,
     * computes the thumbnail size and starts playback; videoName becomes the prefix of the cached
     * thumbnail files.
     */
    private void loadGlobalAd() {
        videoName = new File(videoFile.getPath()).getName().replace(".mp4", "");
        DebugLog.logVerbose("initVideoSize", "video_name==>" + videoName);
        DebugLog.logDebugMessage("width====>" + videoView.getWidth() + "height====>" + videoView.getHeight());
        //如果方向为横向，缩放参考宽度为screenWidth,如果方向为竖向，缩放参考宽度为maxheight
        int maxHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dp2px(context, 50f) - ScreenUtil.dp2px(context, 95f);
        DebugLog.logDebugMessage("maxHeight=====>" + maxHeight);
        thumbWidth = ScreenUtil.dp2px(this, 100f);
        thumbHeight = (int) (thumbWidth * ((float) videoHeight / videoWidth));
        // An XOR swap that keeps thumbWidth as the larger side: for 300 wide and 533 high, the
        // result is 533 by 300.
        if (thumbHeight > thumbWidth) {
            thumbHeight = thumbHeight ^ thumbWidth;
            thumbWidth = thumbHeight ^ thumbWidth;
            thumbHeight = thumbHeight ^ thumbWidth;
        }
        DebugLog.logDebugMessage("thumbWidth===>" + thumbWidth + "thumbHeight===>" + thumbHeight);
        int screenWidth = ScreenUtil.getScreenWidth(this);
        Log.d("video", "width====>" + videoWidth + "height======>" + videoHeight);
        int targetWidth;
        int targetHeight;
        AutoFrameLayout.LayoutParams layoutParams = (AutoFrameLayout.LayoutParams) videoView.getLayoutParams();
        // A video taller relative to its width than the free area is limited by height, otherwise
        // by width. With a 1080 wide screen, maxHeight 1500 and a 720x1280 video, 1.78 > 1.39, so
        // the player becomes 843x1500.
        if ((float) videoHeight / videoWidth > (float) maxHeight / screenWidth) {
            targetHeight = maxHeight;
            targetWidth = (int) (maxHeight * ((float) videoWidth / videoHeight));
            layoutParams.height = targetHeight;
            layoutParams.width = targetWidth;
        } else {
            targetWidth = screenWidth;
            targetHeight = (int) (screenWidth * ((float) videoHeight / videoWidth));
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
        }
        Log.d("video", "targetWidth=====>" + targetWidth + "targetHeight======>" + targetHeight);
        videoView.setLayoutParams(layoutParams);
        videoView.setVideoPath(videoFile.getPath());
        videoView.start();
    }

    /**
     * 初始化缩略图
     */
    private void initThumbnails() {
        // Builds one entry per strip cell, each pointing at the cache file that a bind job will
        // write, then attaches the adapter, a horizontal layout manager and a scroll listener.
        imageEntities = new ArrayList<>();
        final File file = new File(AppConfig.videoImageCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        ScreenUtil.prepareDirectory(AppConfig.videoImageCacheDir);
        // Videos longer than the seek bar's default span get one cell per grid duration plus 2,
        // for example 60000 ms with a 1000 ms grid gives 62 cells; shorter ones always get 12.
        // This must stay in step with getItemCount.
        if (videoFile.getDuration() > seekBar.getmDefaultTotalDuration() * 1000) {
            for (int i = 0; i < videoFile.getDuration() / seekBar.getDurationPerGrid() + 2; i++) {
                imageEntities.add(new VideoImageEntity(AppConfig.videoImageCacheDir + videoName + "_" + i + ".jpeg"));
            }
        } else {
            for (int i = 0; i < 12; i++) {
                imageEntities.add(new VideoImageEntity(AppConfig.videoImageCacheDir + videoName + "_" + i + ".jpeg"));
            }
        }
        thumbAdapter = new ThumbAdapter();
        recyclerView.setAdapter(thumbAdapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the strip stops, the flag is cleared, the player seeks to the new start,
                // and rebinding all cells lets missing thumbnails be queued, since binds during
                // scrolling skip them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                    videoView.seekTo(getCurrentTime(startOffset, endOffset));
                    seekBar.resetProgress();
                    thumbAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolling = true;
            }
        });
        thumbAdapter.notifyDataSetChanged();
    }

    private void initSeekBar() {
        // The initial start offset is 30dp, and the total duration is passed in seconds, converted
        // from the file's milliseconds.
        startOffset = ScreenUtil.dp2px(this, (float) 30);
        seekBar.setTotalDuration((int) (videoFile.getDuration() / 1000));
        seekBar.setOnVideoStateChangeListener(new TwoSideSeekBar.OnVideoStateChangeListener() {
            @Override
            public void onPositionChanged(float startLeft, float endLeft) {
                // Moving the seek bar stores both offsets and seeks the player at once, so the
                // preview follows the handles.
                startOffset = startLeft;
                endOffset = endLeft;
                videoView.seekTo(getCurrentTime(startOffset, endOffset));
            }

            @Override
            public void onDragStart() {
                // Playback pauses while dragging; onDragEnd only seeks and does not resume.
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            }

            @Override
            public void onDragEnd() {
                videoView.seekTo(getCurrentTime(startOffset, endOffset));
            }
        });
    }

    /**
     * 获取当前时间
     */
    private int getCurrentTime(float startOffset, float endOffset) {
        // Maps the strip cell found at the point (startOffset, endOffset) to a time in ms as
        // (position - 1) * grid. Position 3 with a 1000 ms grid gives 2000. When no cell is found
        // the position is -1, which gives -2 * grid; crop clamps that to 0.
        int position = recyclerView.getChildAdapterPosition(recyclerView.findChildViewUnder(startOffset, endOffset));
        Log.d("currentTime", "currentTime====>" + ((position - 1) * seekBar.getDurationPerGrid()));
        return (position - 1) * seekBar.getDurationPerGrid();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // The pool is shut down before the crop so that no new thumbnail jobs compete with
                // it.
                executor.shutdown();
                DebugLog.logDebugMessage("currentTime====>" + getCurrentTime(startOffset, endOffset) + "current length===>" + seekBar.getCropTime());
                crop();
                break;
            case R.id.rl_finish:
                finish();
                break;
        }
    }


    /**
     * Stops the seek bar and the player, shows a non-cancelable dialog, then works on a new
     * thread. Every exception is caught and only printed, which leaves the dialog showing.
     */
    public void crop() {
        seekBar.stopProgress();
        videoView.stop();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setTitle("正在处理视频...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long startTime = getCurrentTime(startOffset, endOffset);
                    // A negative start from getCurrentTime is clamped to 0.
                    startTime = startTime < 0 ? 0 : startTime;
                    long cropTime = seekBar.getCropTime();
                    Log.d("crop", "startTime======>" + startTime + "cropTime=====>" + cropTime);
                    // The app's private data directory is passed to the org.ffmpeg.android.a
                    // constructor.
                    final File file = new File(getApplicationInfo().dataDir);
                    final org.ffmpeg.android.a ffmpeg = new org.ffmpeg.android.a(EditVideoActivity.this, file);
                    File cropPathDir = new File(AppConfig.CROP_DIR);
                    if (!cropPathDir.exists()) {
                        cropPathDir.mkdirs();
                    }
                    if (!StringUtils.isEmpty(fromForum)) {
                        if ("from_edit_info".equals(fromForum)) {
                            savePath = AppConfig.editCompressVideosDir;
                        } else {
                            savePath = AppConfig.forumCompressVideosDir;
                        }
                        // The timestamp in the name keeps repeated crops from overwriting each
                        // other.
                        final String targetFilePath = savePath + "crop_" + System.currentTimeMillis() + "comp.mp4";
                        ffmpeg.a(videoFile.getPath(), targetFilePath, startTime, cropTime, videoWidth, videoHeight, new org.ffmpeg.android.b.a() {

                            @Override
                            public void a(String message) {
                                Log.d("shellout", "shellLine====>" + message);
                            }

                            @Override
                            public void a(int flag) {
                                // The save directory is created here, inside the callback, when it
                                // is missing.
                                File saveDir = new File(savePath);
                                if (!saveDir.exists()) {
                                    try {
                                        saveDir.mkdirs();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The dialog belongs to the UI, so it is dismissed on the UI
                                // thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                    }
                                });
                                String resultEndWithFilePaht = targetFilePath;
                                if (!targetFilePath.startsWith("file://")) {
                                    resultEndWithFilePaht = "file://" + targetFilePath;
                                }
                                DebugLog.logInfoMessage("压缩结束后视频地址====>" + targetFilePath);
                                MyApplication.getmSeletedImg().add(resultEndWithFilePaht);
                                final MediaInfo mediaInfo = new MediaInfo();
                                mediaInfo.setUrl(targetFilePath);
                                mediaInfo.setDuration(addPosition);
                                mediaInfo.setWidth(videoWidth);
                                mediaInfo.setHeight(videoHeight);
                                mediaInfo.setTimestamp(videoFile.getVideoId());
                                // The bus post and finish go through the handler with what=1, the
                                // only code it acts on.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = mediaInfo;
                                handler.sendMessage(message);
                            }
                        });
                    } else {
                        final String targetFilePath = AppConfig.CROP_DIR + "crop_" + System.currentTimeMillis() + ".mp4";
                        // Unlike the forum branch, this call passes no width or height.
                        ffmpeg.a(videoFile.getPath(), targetFilePath, startTime, cropTime, new org.ffmpeg.android.b.a() {

                            @Override
                            public void a(String message) {
                                Log.d("shellout", "shellLine====>" + message);
                            }

                            @Override
                            public void a(int flag) {
                                ScreenUtil.prepareDirectory(AppConfig.CROP_DIR);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                    }
                                });
                                /**
                                 * 裁剪分支：将裁剪之后的目标视频传给发布界面
                                 */
                                DebugLog.logDebugMessage("bitmap width====>" + videoWidth + "height===>" + videoHeight);
                                Intent selectIntent = new Intent(context, PaiPublishActivity.class);
                                // NEW_TASK is added because the start goes through context, which
                                // need not be an Activity.
                                selectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                selectIntent.putExtra("path", targetFilePath);
                                selectIntent.putExtra("width", videoWidth);
                                selectIntent.putExtra("height", videoHeight);
                                selectIntent.putExtra("video_id", videoFile.getVideoId());
                                DebugLog.logDebugMessage("targetFilePaht===>" + targetFilePath);
                                // Tells the publish screen not to open photo selection again; this
                                // activity finishes right after starting it.
                                selectIntent.putExtra("need_start_photo_select_activity", false);
                                context.startActivity(selectIntent);
                                finish();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Created when the activity is constructed on the main thread, so messages sent from the
     * callback thread are handled there. Overriding dispatchMessage runs the switch for every
     * message; only what=1 posts the MediaInfo and closes the screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    MediaInfo mediaInfo = (MediaInfo) msg.obj;
                    MyApplication.getBus().post(mediaInfo);
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting this makes any thumbnail job still in the queue skip its work.
        scrolling = true;
        if (videoView != null) {
            videoView.stop();
        }
        // Deletes the whole thumbnail cache, so a reopened editor extracts the frames again.
        File file = new File(AppConfig.videoImageCacheDir);
        FileUtils.deleteFile(file);
        if (seekBar != null) {
            seekBar.release();
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Binds each strip cell to its cached frame, and queues extraction on the pool when the file
     * is missing.
     */
    class ThumbAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new ThumbHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_video, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ThumbHolder thumbHolder = ((ThumbHolder) holder);
            // Every cell takes the seek bar's cell size, so the strip's pixel positions map to
            // grid times.
            thumbHolder.thumbView.setLayoutParams(new LinearLayout.LayoutParams(seekBar.getSingleWidth(), seekBar.getSingleHeight()));
            final VideoImageEntity imageEntity = imageEntities.get(position);
            // The image is requested even before the file exists; the later notifyItemChanged
            // binds it again once the file is written.
            ImageLoader.loadImage(thumbHolder.thumbView, "file://" + imageEntity.getImagePath(), seekBar.getSingleWidth(), seekBar.getSingleHeight());
            // An existing file marks the entry as handled, so no job is ever queued for it.
            if (!TextUtils.isEmpty(imageEntity.getImagePath()) && new File(imageEntity.getImagePath()).exists()) {
                Log.e("onBindViewHolder", "position=>" + position + "图片存在");
                imageEntity.setAsync(true);
            } else {
                Log.e("onBindViewHolder", "position=>" + position + "图片不存在");
                // isAsync stops duplicate jobs for the same cell, and no work is queued after
                // shutdown or during scrolling.
                if (!imageEntity.isAsync() && !executor.isShutdown() && !scrolling) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolling is checked again because the job may start long after it
                            // was queued. Since the flag is set first, a failed extraction is not
                            // retried.
                            if (!scrolling) {
                                imageEntity.setAsync(true);
                                MediaMetadataRetriever media = null;
                                try {
                                    Log.e("doInBackground", position + "--start==>" + System.currentTimeMillis());
                                    media = new MediaMetadataRetriever();
                                    media.setDataSource(videoFile.getPath());
                                    // MediaMetadataRetriever takes microseconds, so cell 5 with a
                                    // 1000 ms grid reads the sync frame nearest 5,000,000 µs.
                                    Bitmap bitmap = media.getFrameAtTime(position * seekBar.getDurationPerGrid() * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                    if (bitmap != null) {
                                        // The factor is twice the cell width over the frame width:
                                        // a 720 wide frame with a 150 pixel cell gives 300/720.
                                        bitmap = ImageUtils.scaleBitmap(bitmap, seekBar.getSingleWidth() * 2.0f / bitmap.getWidth(), bitmap.getWidth(), bitmap.getHeight());
                                        // The file name matches the path stored in the entity, so
                                        // the next bind finds it and stops queueing.
                                        boolean success = ImageUtils.saveBitmapToDir(bitmap, AppConfig.videoImageCacheDir, videoName + "_" + position + ".jpeg");
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                        if (success) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    thumbAdapter.notifyItemChanged(position);
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        media.release();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // Must give the same count as initThumbnails builds, otherwise onBindViewHolder
            // indexes past the list or leaves entries unused.
            return videoFile.getDuration() > seekBar.getmDefaultTotalDuration() * 1000 ? (int) (videoFile.getDuration() / seekBar.getDurationPerGrid() + 2) : 12;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
        }

        class ThumbHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView thumbView;

            public ThumbHolder(View itemView) {
                super(itemView);
                thumbView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_crop);
            }
        }
    }
}
