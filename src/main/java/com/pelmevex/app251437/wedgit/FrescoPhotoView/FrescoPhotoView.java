/*
 * Zoomable photo view that loads one image URL through Fresco's image pipeline. During
 * construction it shows a loading state: a black screen with a white circle whose radius pulses
 * through an endless animator. It then fetches the decoded image, with callbacks delivered on a
 * private single-thread executor. A final result is posted to the UI thread, which sets the
 * bitmap, updates the zoom attacher and ends the loading state. It then looks up the image's
 * encoded file in Fresco's main disk cache, renames it, and makes a long press open a save dialog
 * for that file. On failure, only the data source is closed.
 */
package com.pelmevex.app251437.wedgit.FrescoPhotoView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app251437.wedgit.photoview.PhotoView;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.pelmevex.app251437.util.ScreenUtil;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FrescoPhotoView extends PhotoView{
    private Paint paint;
    private Context context;

    /**
     * A radius of 0 means the pulsing animation has not been started yet. onDraw checks this to
     * start it.
     */
    private float circleRadius=0;
    private String imageUrl="";


    private ImageActionDialog saveDialog;
    /**
     * Fresco delivers the pipeline callbacks on this executor, off the UI thread.
     */
    private ExecutorService executor;

    public FrescoPhotoView(Context context, AttributeSet attrs) {
        // The attrs passed in are not forwarded: this constructor passes null attributes and an
        // empty URL.
        this(context,null,"");
    }

    public FrescoPhotoView(Context context, AttributeSet attrs, String url) {
        this(context, null, 0,url);
    }

    public FrescoPhotoView(Context context, AttributeSet attrs, int defStyleAttr, String url) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        this.imageUrl=url;
        init();
    }
    private void init(){
        paint=new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        this.setBackgroundColor(Color.BLACK);
        executor=Executors.newSingleThreadExecutor();
        saveDialog=new ImageActionDialog(getContext());
        loadImage();

    }
    private void loadImage(){
        startLoading();
        loadUri(context,Uri.parse(imageUrl));
    }
    /**
     * Starts as true, so the first draw shows the loading screen.
     */
    private boolean showLoading=true;
    public void startLoading(){
        showLoading=true;
        invalidate(); //刷新视图界面  ，onDraw 被调用
    }

    /**
     * 停止加载
     */
    private void stopLoading(){
        showLoading=false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runtime exceptions from PhotoView's own drawing are caught and ignored, so the loading
        // overlay still draws.
        try {
            super.onDraw(canvas);
        }catch (RuntimeException e){
        }
        if (showLoading){
            paint.setColor(Color.BLACK);
            // The black cover uses the screen size rather than the view size.
            canvas.drawRect(0,0,
                    ScreenUtil.getScreenWidth(context),
                    ScreenUtil.getScreenHeight(context),
                    paint);
            // The first loading draw starts the animator. Later draws paint the circle at the
            // radius it last set.
            if (circleRadius==0){
                startLoadingAnimation();
            }else {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(0.5f*ScreenUtil.getScreenWidth(context),
                        0.5f*ScreenUtil.getScreenHeight(context),
                        circleRadius,
                        paint);
            }
        }
    }

    /**
     * 画中间的圆
     */
    private void startLoadingAnimation(){
        // On a 1080px-wide screen, the radius goes 54 → 27 → 54 over 1500 ms and repeats forever.
        ObjectAnimator oa=ObjectAnimator.ofFloat(FrescoPhotoView.this,"circle",
                ScreenUtil.getScreenWidth(context)/20f,//起始值
                ScreenUtil.getScreenWidth(context)/40f,//中间值
                ScreenUtil.getScreenWidth(context)/20f)//最后值
                .setDuration(1500);
        oa.setRepeatCount(ObjectAnimator.INFINITE);
        oa.start();
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //取动画当前值作为圆的半径并重绘
                circleRadius= (float) animation.getAnimatedValue();
                 invalidate();
            }
        });
    }

    /**
     * 根据Uri 加载图片
     */
    public void loadUri(Context context, Uri uri) {
        fetchImage(context,uri, new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public  void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Only a finished result is handled; intermediate results are ignored.
                if (dataSource.isFinished()) {
                    CloseableReference<CloseableImage> result = dataSource.getResult();

                    if (result != null) {
                        // The clone and the original are both closed in the finally block once the
                        // bitmap has been read.
                        final CloseableReference<CloseableImage> result2 = result.clone();

                        try {
                            final Bitmap bitmap = result2.get() instanceof CloseableBitmap ? ((CloseableBitmap) result2.get()).getUnderlyingBitmap() : null;

                            if (bitmap != null && !bitmap.isRecycled()) {
                                // This callback runs on the executor thread, so all view changes
                                // are posted to the UI thread.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        FrescoPhotoView.this.setImageBitmap(bitmap);
                                        FrescoPhotoView.this.getAttacher().update();
                                        stopLoading();
                                        //获取缓存目录下对应的文件
                                        ImageRequest imageRequest = ImageRequest.fromUri(imageUrl);
                                        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, this);

                                        com.facebook.binaryresource.BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                                        if (!(resource instanceof FileBinaryResource)) {
                                            return;
                                        }
                                        final File file = ((FileBinaryResource) resource).getFile();
                                        String fileName = file.getName();
                                        // Replaces the last three characters of the name with
                                        // "jpg": "abc.cnt" becomes "abc.jpg".
                                        File newFile = new File(fileName.substring(0, fileName.length() - 3) + "jpg");
                                        file.renameTo(newFile);
                                        FrescoPhotoView.this.getAttacher().setOnLongClickListener(new OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                saveDialog.setFile(file, imageUrl);
                                                saveDialog.showDialog();
                                                // Returning false does not consume the long press.
                                                return false;
                                            }
                                        });
                                    }
                                });
                            }
                        } finally {
                            result.close();
                            result2.close();
                        }
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                dataSource.close();
            }
        });
    }

    /**
     * 通过图片管线获取图片，结果交给 subscriber
     */
    public void fetchImage(Context context, Uri uri, DataSubscriber subscriber) {
        // The decoded-image data source reports to the subscriber on this view's executor.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context).subscribe(subscriber, executor);
    }
}
